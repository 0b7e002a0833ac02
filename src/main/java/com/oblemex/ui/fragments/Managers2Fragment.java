/*
 * Shows the managers stored under "managementInfo2" in a two-column grid, grouped by position: a
 * header row for each distinct non-empty position, followed by that position's managers. Sections
 * follow the order in which positions first appear, and managers with a null or empty position
 * appear in no section. onCreateView reads the terms and notification settings, sets the title,
 * builds the adapter, publishes it under "managersAdapter" and fills it. noListErr shows the
 * "noData" error, and onResume registers the fragment and sends a usage statistic.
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

public class Managers2Fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private View view;
    private Context context;
    private List<Managers> managersList;
    private ManagersAdapter mAdapter;
    /**
     * Distinct position names in first-seen order; the contains check in addRecyclerItems keeps
     * each name once.
     */
    private List<String> sectionNamesList=new ArrayList<>();
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlNorification;
    /**
     * Notification height and text size are read once in onCreateView and reused by noListErr.
     */
    private long notificationHeight;
    private int notificationTextSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_managers, container, false);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight=(Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize=(Integer) MyApplication.getInstance().get("textSizeNotification");
        rlNorification= view.findViewById(R.id.rlSplashScreenMessageNotification);
        context=getContext();
        TextView title = view.findViewById(R.id.tvTitle);
        // A missing "menuManag" term leaves the title empty and logs it instead of failing.
        if((appTerms.get("menuManag"))==null){
            title.setText("");
            Log.d("Display","term is null");
        }else {
            title.setText((appTerms.get("menuManag")).getTerm());
        }
        mRecyclerView = view.findViewById(R.id.managersRecycler);
        final FragmentManager fragmentManager = getFragmentManager();
        // Two columns, which fillChilds relies on when it pads odd sections.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mAdapter = new ManagersAdapter(getContext(), gridLayoutManager,fragmentManager ,null,this );
        MyApplication.getInstance().set("managersAdapter",mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
        return view;
    }

    /**
     * For example, positions "CEO", "Coach", "CEO", "" give the rows: header CEO, two CEO
     * managers, header Coach, one Coach manager, and a placeholder that keeps the grid even.
     */
    public void addRecyclerItems(){
        managersList=(List<Managers>) MyApplication.getInstance().get("managementInfo2");
        List<String>sectionNames =new ArrayList<String>();
        for (Managers managers:managersList){
            if(managers.getManagerPosition()!=null&& !managers.getManagerPosition().isEmpty()) {
                if (!sectionNamesList.contains(managers.getManagerPosition())) {
                    sectionNamesList.add(managers.getManagerPosition());
                }
            }
        }
        Log.d("","");
        for (String s: sectionNamesList){
            mAdapter.addItem(new HeaderItem(s));
            fillChilds(s);
        }
    }

    /**
     * Scans the whole list for each section, adding the managers whose position equals the section
     * name, in list order.
     */
    private void fillChilds(String s) {
        int listSize=0;
        for(Managers m: managersList){
            if(m.getManagerPosition()!=null && m.getManagerPosition().equals(s)){
                listSize++;
                mAdapter.addItem(new ChildItem(m));
            }
        }
        // Pad odd-sized sections with a placeholder so the two-column grid stays even
        if(listSize%2!=0){
            Managers managers =new Managers();
            managers.setManagerName("Fake");
            mAdapter.addItem(new ChildItem(managers));
        }
    }

    private void addSectionNames(){
        for(String s : sectionNamesList){

        }
    }
    /**
     * Shows the "noData" term as an error notification in rlNorification, using the height and
     * text size read in onCreateView.
     */
    public void noListErr(){
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(),
                appTerms.get("noData").getTerm(), notificationHeight,
                notificationTextSize, rlNorification, 2000, 500);

    }
    /**
     * Drops this fragment's reference to the adapter when its view goes.
     */
    @Override
    public void onDestroyView() {
        mAdapter=null;
        super.onDestroyView();
    }

    /**
     * Registers this fragment as the current "fragment", then sends the same stat as the home
     * screen, but with "200" as the last value.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment",this);
        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "200");
        }else{
            Util.collectUserStats(context, "37", Settings.getUserD(context), "200");
        }
    }
}
