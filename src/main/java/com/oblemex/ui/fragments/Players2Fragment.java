/*
 * Shows the players grouped by position in a two-column grid. onCreateView reads terms and
 * notification settings from the MyApplication store, builds a PlayersAdapter, publishes it under
 * "playersAdapter" and calls addRecyclerItems. That method takes the position groups stored under
 * "playerInfoHash2" and, for each group, adds a header and one ChildItem per player, padding odd
 * groups. onResume registers the fragment under "fragment" and reports a usage stat.
 */
package com.oblemex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Player;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.football_players.ChildItem;
import com.oblemex.ui.adapters.football_players.HeaderItem;
import com.oblemex.ui.adapters.football_players.PlayersAdapter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Players2Fragment extends Fragment
{
    private RecyclerView mRecyclerView;
    private View view;
    private PlayersAdapter mAdapter;
    private LinkedHashMap<String, ArrayList<Player>> players;

    private RelativeLayout rlNorification;

    private LinkedHashMap<String, AppTerm> appTerms;

    private long notificationHeight;
    private int notificationTextSize;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_players, container, false);
        context = getContext();

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The casts unbox, so these entries must be stored as Long and Integer; a missing entry
        // throws NullPointerException.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // A missing menuPlayers term leaves the title blank instead of failing.
        if (appTerms.get("menuPlayers") == null) {
            tvTitle.setText("");
            Log.d("Display", "term is null");
        } else {
            tvTitle.setText(appTerms.get("menuPlayers").getTerm());
        }

        mRecyclerView = view.findViewById(R.id.playersRecycler);

        FragmentManager fragmentManager = getFragmentManager();
        GridLayoutManager lLayout = new GridLayoutManager(context, 2);

        // The adapter gets the same GridLayoutManager that is set on the RecyclerView below, along
        // with the fragment manager and this fragment.
        mAdapter = new PlayersAdapter(context, lLayout, fragmentManager, null, this);
        MyApplication.getInstance().set("playersAdapter", mAdapter);

        mRecyclerView.setLayoutManager(lLayout);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        addRecyclerItems();

        return view;
    }

    /**
     * Adds groups in the map's insertion order. The key list is collected first, and each key is
     * then matched back to its entry, so each group is added once. A null or empty map adds
     * nothing.
     */
    public void addRecyclerItems() {
        players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");
        List<String> strings = new ArrayList<>();
        if (players != null) {
            if (!players.isEmpty()) {
                for (Map.Entry<String, ArrayList<Player>> e : players.entrySet()) {
                    strings.add(e.getKey());
                }
                for (int i = 0; i < strings.size(); i++) {
                    for (Map.Entry<String, ArrayList<Player>> e : players.entrySet()) {
                        if (e.getKey().equals(strings.get(i))) {
                            ArrayList<Player> value = e.getValue();
                            fillChilds(strings.get(i), value);
                        }
                    }
                }
            }
        }
    }


    /**
     * The header text comes from the first player's position, so the list must be non-empty and
     * its first entry non-null.
     */
    private void fillChilds(String title, ArrayList<Player> ChildList) {

        mAdapter.addItem(new HeaderItem(ChildList.get(0).getPlayerPosition()));

        int added = 0;
        // Null entries are skipped and not counted, so padding depends on the real count: 5
        // players plus one null add 5 items, then one placeholder, filling three rows.
        for (int i = 0; i < ChildList.size(); i++) {
            if (ChildList.get(i) != null) {
                    mAdapter.addItem(new ChildItem(ChildList.get(i)));
                    added++;
            }
        }


        // Pad odd-sized groups with a placeholder so the two-column grid stays aligned
        if ((added % 2) != 0) {
            Player playerNotVisible = new Player();
            playerNotVisible.setPlayerName("Fake");
            mAdapter.addItem(new ChildItem(playerNotVisible));
        }

    }

    /**
     * Needs a noData term in appTerms. The notification appears in rlNorification with the stored
     * height and text size.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(),
                appTerms.get("noData").getTerm(),
                notificationHeight, notificationTextSize,
                rlNorification, 2000, 500);
    }


    @Override
    public void onDestroyView() {
        // Drops this fragment's adapter reference when the view goes away; the entry stored under
        // playersAdapter in MyApplication is not cleared here.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Marks this fragment as the current one in the shared store each time it resumes. The
        // stat call passes the user identifier from Settings.getUserR when logged in, and from
        // Settings.getUserD otherwise.
        MyApplication.getInstance().set("fragment", this);
        if (Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context,
                    "37",
                    Settings.getUserR(context),
                    "191");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context,
                    "37",
                    Settings.getUserD(context),
                    "191");
        }

    }
}
