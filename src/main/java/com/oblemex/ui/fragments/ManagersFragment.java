/*
 * Lists the managers of one team in a two-column grid, grouped under position headers. newInstance
 * stores the team id as an argument. onCreateView reads shared settings and terms from
 * MyApplication, builds a ManagersAdapter, publishes it under "managersAdapter" and fills it
 * through addRecyclerItems. That method picks the stored manager list for the team id, collects
 * distinct positions in first-seen order and adds a HeaderItem followed by the matching ChildItems
 * for each. refreshData clears the adapter and fills it again, and leaves the grid alone once
 * onDestroyView has nulled the adapter.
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
import com.oblemex.models.pojo.Managers;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.managers.ChildItem;
import com.oblemex.ui.adapters.managers.HeaderItem;
import com.oblemex.ui.adapters.managers.ManagersAdapter;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagersFragment extends Fragment {
    private List<String> sectionNamesList = new ArrayList<>();
    private ManagersAdapter mAdapter;
    private View view;
    private Context context;
    private List<Managers> managersList;
    private RecyclerView mRecyclerView;
    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String teamIDKey = "teamID";
    private String teamID;


    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlNorification;
    private TextView tvHeader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_managers, container, false);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Both values must be stored with exactly these boxed types, Long and Integer, or the
        // casts throw.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        context = getContext();
        tvHeader = view.findViewById(R.id.tvTitle);
        if (appTerms.get("menuManag") == null) {
            tvHeader.setText("");
            Log.d("Display", "term is null");
        } else {
            tvHeader.setText(appTerms.get("menuManag").getTerm());
        }
        Bundle bundle = getArguments();
        // getArguments is dereferenced directly, so the fragment must be given arguments, as
        // newInstance does. A missing id becomes "" and selects the default team.
        teamID = bundle.getString(teamIDKey, "");

        mRecyclerView = view.findViewById(R.id.managersRecycler);
        FragmentManager manager = getFragmentManager();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        // The adapter receives the same layout manager the RecyclerView is given below, plus this
        // fragment.
        mAdapter = new ManagersAdapter(getContext(), mLayoutManager, manager, this, null);
        MyApplication.getInstance().set("managersAdapter", mAdapter);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        addRecyclerItems(teamID);

        return view;
    }


    /**
     * Team id "" or "1" uses "managementInfo" and the "menuManag" title. "2" uses
     * "managementInfo2" and the "menuManag1" title. "3" to "6" use their numbered lists and keep
     * the current title. Any other id leaves managersList as it was. Items are appended, never
     * replaced, so a rebuild must clear the adapter first, as refreshData does.
     */
    public void addRecyclerItems(String teamID) {

        if (!teamID.isEmpty() && !teamID.equals("1")) {
            if (teamID.equals("2")) {
                if (appTerms.get("menuManag1") == null) {
                    tvHeader.setText("");
                } else {
                    tvHeader.setText(appTerms.get("menuManag1").getTerm());
                }
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo2");
            } else if (teamID.equals("3")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo3");
            } else if (teamID.equals("4")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo4");
            } else if (teamID.equals("5")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo5");
            } else if (teamID.equals("6")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo6");
            }
        } else {
            if (appTerms.get("menuManag") == null) {
                tvHeader.setText("");
            } else {
                tvHeader.setText(appTerms.get("menuManag").getTerm());
            }
            managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo");
        }


        List<List<Managers>> allManagers = new ArrayList<>();
        // Managers with a null or empty position get no section. Each position is added once, in
        // order of first appearance. sectionNamesList is a field, emptied first on each call.
        sectionNamesList.clear();
        for (Managers manager : managersList) {
            if ((manager.getManagerPosition() == null) || (manager.getManagerPosition().isEmpty())) {
                continue;
            }
            addSectionNames();
            if (!sectionNamesList.contains(manager.getManagerPosition())) {
                sectionNamesList.add(manager.getManagerPosition());
            }
        }

        Log.d("", "");
        // Each section yields one header followed by its managers. Example: positions [Coach,
        // Doctor, Coach] give sections [Coach, Doctor] and the items Coach header, both coaches,
        // Doctor header, the doctor.
        for (String mSectionName :
                sectionNamesList) {
            mAdapter.addItem(new HeaderItem(mSectionName));
            fillChilds(mSectionName);
        }
    }

    /**
     * Adds every manager whose position equals sectionName, in list order. Null positions are
     * skipped before equals is called. Managers with an empty position match no section, since
     * empty names never enter sectionNamesList, so they are not shown.
     */
    private void fillChilds(String sectionName) {

        for (Managers manager : managersList) {
            if (manager.getManagerPosition() == null){
                continue;
            } else if (manager.getManagerPosition().equals(sectionName)){
                mAdapter.addItem(new ChildItem(manager));
            }
        }
    }

    private void addSectionNames() {
        for (String names : sectionNamesList) {

        }
    }

    /**
     * Shows an error notification with the "noData" term in rlNorification, sized by the stored
     * height and text size. The term must exist in appTerms, because getTerm is called on it
     * directly.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    /**
     * Nulling the adapter here is what makes refreshData skip the rebuild after the view is gone.
     */
    @Override
    public void onDestroyView() {
        mAdapter = null;
        super.onDestroyView();
    }

    /**
     * Registers this fragment under "fragment" in MyApplication and sends a usage stat. The user
     * value comes from getUserR when logged in and from getUserD otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37",
                    Settings.getUserR(context), "200");
        } else {
            Util.collectUserStats(context, "37",
                    Settings.getUserD(context), "200");
        }
    }

    /**
     * Creates the fragment with the team id in its arguments; onCreateView reads it back under
     * teamIDKey.
     */
    public static ManagersFragment newInstance(String teamID) {
        Bundle bundle = new Bundle();
        bundle.putString(teamIDKey, teamID);
        ManagersFragment fragment = new ManagersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Reloads managersList and the title for the stored team id by the same rules as
     * addRecyclerItems, then clears and refills the adapter. After onDestroyView only the title
     * and list fields are updated, and the grid is untouched.
     */
    public void refreshData() {


        if (!teamID.isEmpty() && !teamID.equals("1")) {
            if (teamID.equals("2")) {
                if (appTerms.get("menuManag1") == null) {
                    tvHeader.setText("");
                } else {
                    tvHeader.setText(appTerms.get("menuManag1").getTerm());
                }
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo2");
            } else if (teamID.equals("3")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo3");
            } else if (teamID.equals("4")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo4");
            } else if (teamID.equals("5")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo5");
            } else if (teamID.equals("6")) {
                managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo6");
            }
        } else {
            if (appTerms.get("menuManag") == null) {
                tvHeader.setText("");
            } else {
                tvHeader.setText(appTerms.get("menuManag").getTerm());
            }
            managersList = (List<Managers>)  MyApplication.getInstance().get("managementInfo");
        }
        
        if (mAdapter != null) {
            mAdapter.clearItems();
            addRecyclerItems(teamID);
        }
    }
}
