/*
 * Builds the history screen as a vertical list of three rows: an intro text row, a swipeable image
 * gallery and a strip of year labels. The rows and a shared list of dated gallery images are
 * handed to HistoryMainRvAdapter. While the fragment is started it listens on the default EventBus
 * for ChangeYearEvent and forwards each position to the adapter's scrollDecorationAndGalleryRV.
 * Each time the screen resumes, it records a usage statistic whose user value depends on login
 * state.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends Fragment {

    View view = null;
    private Context context;
    /**
     * Localized UI terms keyed by name, read from the application-wide store; the "appTerms" entry
     * must be present before this view is created, or the lookups below fail on null.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private HistoryMainRvAdapter historyMainRvAdapter;
    private RecyclerView historyRV;

    public HistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(com.oblemex.R.layout.fragment_history_2, container, false);
        context = view.getContext();
        // Unchecked cast: the store returns Object, and whatever sits under "appTerms" is assumed
        // to be this map type.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                .get("appTerms");


        // When no "menuHistory" term exists, the title falls back to fixed text instead of the
        // localized term.
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // Title
        if (appTerms.get("menuHistory") == null)
            tvTitle.setText("HISTORIA".toUpperCase());
        else
            tvTitle.setText(appTerms.get("menuHistory").getTerm());

        historyRV = view.findViewById(R.id.mainHistoryRV);
        // Row order fixes the screen layout: index 0 is the text row, 1 the gallery and 2 the year
        // strip.
        List<HistoryMainItem> mainItems = new ArrayList<>();
        mainItems.add(new HistoryMainItem(HistoryMainItem.VIEW_TYPE.HISTORY_TEXT, ""));
        mainItems.add(
                new HistoryMainItem(HistoryMainItem.VIEW_TYPE.HISTORY_SWIPEABLE_GALLERY));

        mainItems.add(
                new HistoryMainItem(HistoryMainItem.VIEW_TYPE.GALLERY_DECORATION)
        );

        // One item per image, in chronological order, so a year can repeat (1956, 1973 and 1995
        // each have several images). Positions therefore count images, not distinct years. Only
        // the first item is created selected, so the strip starts with the first label
        // highlighted.
        List<HistoryGalleryItem> galleryItems = new ArrayList<>();

        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1902_x1, "1902", true));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1931_x1, "1931"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1933_x1, "1933"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1944_x1, "1944"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1946_x1, "1946"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1956_01_x1, "1956"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1956_x1, "1956"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1973_01_x1, "1973"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1973_a_x1, "1973"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1973_x1, "1973"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1974_x1, "1974"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1983_x1, "1983"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1991_x1, "1991"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1995_01_x1, "1995"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1995_x1, "1995"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img1998_x1, "1998"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img2001_x1, "2001"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img2002_x1, "2002"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img2003_x1, "2003"));
        galleryItems.add(
                new HistoryGalleryItem(com.oblemex.R.drawable.img2004_x1, "2004"));

        // Vertical LinearLayoutManager, so the three rows stack top to bottom.
        historyRV.setLayoutManager(new LinearLayoutManager(context));

        historyMainRvAdapter = new HistoryMainRvAdapter(new DiffUtil.ItemCallback<HistoryMainItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull HistoryMainItem oldItem, @NonNull HistoryMainItem newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull HistoryMainItem oldItem, @NonNull HistoryMainItem newItem) {
                return false;
            }
        }, galleryItems);

        // The list is submitted before the adapter is attached; for a first list, ListAdapter
        // stores it directly without running a diff.
        historyMainRvAdapter.submitList(mainItems);
        historyRV.setAdapter(historyMainRvAdapter);



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same statistic arguments; only the user value differs, taken from
        // the logged-in or the default settings entry.
        if (Settings.isLoggedIn(this.context)) {
            Util.collectUserStats(this.context, "37", Settings.getUserR(context), "140");
        } else {
            Util.collectUserStats(this.context, "37", Settings.getUserD(context), "140");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps each call paired, so events
        // arrive only while the fragment is visible. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread. historyRV is already set at that point
     * because onStart runs after onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeYearEvent changeYearEvent) {
        // Posting runs the scroll as a later UI-queue message instead of inside event delivery.
        historyRV.post(() -> {
            historyMainRvAdapter.scrollDecorationAndGalleryRV(changeYearEvent.getPosition());
        });
    }
}
