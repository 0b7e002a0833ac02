/*
 * Shows one team's players in a two-column RecyclerView, with a header for each position group.
 * onCreateView reads display settings and terms from the MyApplication singleton. It then builds
 * the adapter, publishes it under "playersAdapter" and fills it through addRecyclerItems, which
 * picks the player map for the team id given to newInstance. refreshPlayers later selects that map
 * again and hands it to the adapter, but only while the view exists, because onDestroyView clears
 * the adapter reference. onResume registers the fragment as the current "fragment" and records a
 * usage stat.
 */
package com.oblemex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayersFragment extends Fragment {
    View view;
    private PlayersAdapter mAdapter;
    /**
     * Bundle key shared by newInstance, which writes the team id, and onCreateView, which reads it
     * back.
     */
    private static final String teamIDKey = "teamID";
    private Context context;
    private String teamID;
    /**
     * Notification size settings read from the singleton in onCreateView and reused by noListErr.
     */
    private long notificationHeight;
    private int notificationTextSize, counter;
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlNorification;
    private TextView tvHeader;
    private RecyclerView mRecyclerView;
    /**
     * Player lists keyed by group, iterated in the map's insertion order; the first player of each
     * list supplies that group's header text.
     */
    private LinkedHashMap<String, ArrayList<Player>> players;

    public PlayersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_players, container, false);
        context = getContext();
        // The casts assume the singleton holds exactly these types; notificationHeight and
        // textSizeNotification are unboxed, so both values must be present.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        tvHeader = view.findViewById(R.id.tvTitle);
        // Arguments must have been set, as newInstance does; a missing team id falls back to "",
        // which addRecyclerItems treats like "1".
        teamID = getArguments().getString(teamIDKey, "");
        mRecyclerView = view.findViewById(R.id.playersRecycler);
        FragmentManager manager = getFragmentManager();
        // The adapter receives the same layout manager the list is given below.
        GridLayoutManager lManager = new GridLayoutManager(context, 2);
        mAdapter = new PlayersAdapter(context, lManager, manager, this, null);
        MyApplication.getInstance().set("playersAdapter", mAdapter);
        mRecyclerView.setLayoutManager(lManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems(teamID);
        return view;
    }

    /**
     * Maps the team id to a singleton key: "" or "1" uses playerInfoHash, and "2" to "6" use
     * playerInfoHash2 to playerInfoHash6. Only "", "1" and "2" set the header, from menuPlayers or
     * menuPlayers1, and leave it blank if that term is missing. Any other id leaves players as it
     * was, so a first call with such an id adds nothing.
     */
    public void addRecyclerItems(String id) {
        if (id.isEmpty() || id.equals("1")) {
            if (appTerms.get("menuPlayers") == null) {
                tvHeader.setText("");
            } else {
                tvHeader.setText(appTerms.get("menuPlayers").getTerm());
            }
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash");
        } else if (id.equals("2")) {
            if (appTerms.get("menuPlayers1") == null) {
                tvHeader.setText("");
            } else {
                tvHeader.setText(appTerms.get("menuPlayers1").getTerm());
            }
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");
        } else if (id.equals("3")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash3");
        } else if (id.equals("4")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash4");
        } else if (id.equals("5")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash5");
        } else if (id.equals("6")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash6");
        }

        // Keys are copied first, then each key is matched back to its entry, so groups are added
        // in insertion order, and unique map keys add each group once; keys A then B add A's
        // header and players, then B's.
        List<String> keys = new ArrayList<>();
        if (players != null) {
            for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                keys.add(entry.getKey());
            }
            for (int i = 0; i < keys.size(); i++) {
                for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                    if (entry.getKey().equals(keys.get(i))) {
                        ArrayList<Player> value = entry.getValue();
                        fillChilds(keys.get(i), value);
                    }
                }
            }
        }
    }

    /**
     * The list must hold a non-null first player, whose position titles the group; null entries
     * are skipped when adding ChildItems.
     */
    private void fillChilds(String key, ArrayList<Player> childArray) {
        String playerPosition = childArray.get(0).getPlayerPosition();
        mAdapter.addItem(new HeaderItem(playerPosition));
        for (int i = 0; i < childArray.size(); i++) {
            if (childArray.get(i) != null)
                mAdapter.addItem(new ChildItem(childArray.get(i)));
        }
    }

    /**
     * Shows an error notification with the noData term inside rlNorification, sized by the
     * settings from onCreateView; the term must exist because getTerm is called on it directly.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        // Cleared so refreshPlayers stops passing data once the view is gone.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes this fragment as the current one in the singleton; the stats call chooses
        // between the two Settings user values by login state.
        MyApplication.getInstance().set("fragment", this);
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "190");
        } else {
            Util.collectUserStats(context, "37", Settings.getUserD(context), "190");
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param teamID id of the team whose players are shown
     * @return A new instance of fragment PlayersFragment.
     */
    public static PlayersFragment newInstance(String teamID) {
        // Stores the team id under teamIDKey for onCreateView to read.
        PlayersFragment fragment = new PlayersFragment();
        Bundle args = new Bundle();
        args.putString(teamIDKey, teamID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Repeats addRecyclerItems' mapping from id to key for the stored teamID, then passes the
     * whole map to refreashList instead of adding items one by one. It does nothing after
     * onDestroyView, when mAdapter is null.
     */
    public void refreshPlayers() {
        if (teamID.isEmpty() || teamID.equals("1")) {
            if (appTerms.get("menuPlayers") == null) {
                tvHeader.setText("");
            } else {
                tvHeader.setText(appTerms.get("menuPlayers").getTerm());
            }
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash");
        } else if (teamID.equals("2")) {
            if (appTerms.get("menuPlayers1") == null) {
                tvHeader.setText("");
            } else {
                tvHeader.setText(appTerms.get("menuPlayers1").getTerm());
            }
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");
        } else if (teamID.equals("3")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash3");
        } else if (teamID.equals("4")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash4");
        } else if (teamID.equals("5")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash5");
        } else if (teamID.equals("6")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash6");
        }
        if (mAdapter != null)
            mAdapter.refreashList(players);
    }
}
