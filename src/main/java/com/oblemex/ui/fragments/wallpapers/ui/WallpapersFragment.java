/*
 * Shows a two-column grid of wallpapers whose list is downloaded and parsed on an IO thread, then
 * handed to WallpapersAdapter on the main thread with a header item in front. The fragment is the
 * adapter's click listener. A click on an item either saves that image to the public Pictures
 * directory through WallpapersUtil or opens a preview dialog. Screen width and height are read
 * once in onViewCreated and reused for the adapter and as the download size. Both Rx subscriptions
 * are kept in fields so onDestroyView can dispose them, and storage permissions go through
 * EasyPermissions.
 */
package com.oblemex.ui.fragments.wallpapers.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.fragments.wallpapers.network.DataDownload;
import com.oblemex.ui.fragments.wallpapers.network.WallpapersParser;
import com.oblemex.ui.fragments.wallpapers.pojo.WallpaperItem;
import com.oblemex.ui.fragments.wallpapers.util.WallpapersUtil;
import com.oblemex.util.fonts.BariolBoldtv;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WallpapersFragment extends Fragment implements WallpapersClickListener, EasyPermissions.PermissionCallbacks {

    private RecyclerView wallpapersRecyclerView;
    /**
     * Screen size in pixels, filled by getDisplayMetrics before anything reads it; width goes to
     * the adapter and both go to the image download.
     */
    private int height,width;
    /**
     * Assigned on the IO thread and read on the main thread only after the Completable completes;
     * gains a header item at index 0.
     */
    private List<WallpaperItem> items;
    private Disposable downloadWallpapersList, saveWallpaper;
    private String wallpaperLink;
    /**
     * Result of the latest save, written by the background action and read in doOnComplete on the
     * main thread.
     */
    boolean success = false;
    /**
     * wallTitle stays empty when no menuPhoto term exists.
     */
    private String wallHeader = "", wallTitle = "";
    BariolBoldtv wallHeaderTxt;


    private static final int RC_STORAGE = 100;
    private String EXT_STORAGE;
    private static final String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpapers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDisplayMetrics();
        // Save target, set here so it exists before any click can start a save.
        EXT_STORAGE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        ProgressBar pbLoading = view.findViewById(R.id.pbLoading);
        
        // Terms come from a shared map stored under appTerms. A missing wallHeader entry falls
        // back to the built-in text below, and a missing menuPhoto entry leaves the title empty.
        if(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("wallHeader"))!=null) {
            this.wallHeader = ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("wallHeader")).getTerm();
        } else {
            this.wallHeader = "HC \"¡Descarga tus wallpapers favoritos para tu computadora o teléfono celular!\"";
        }

        if(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuPhoto"))!=null) {
            this.wallTitle = ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuPhoto")).getTerm();
        }
        TextView wallHT = view.findViewById(R.id.tvTitle);
        wallHT.setText(this.wallTitle);
        wallpapersRecyclerView = view.findViewById(R.id.wallpapersList);
        RelativeLayout rlMessage = view.findViewById(R.id.rlSplashScreenMessageNotification);
        wallpaperLink = "http://content.example/wallpapers/37/pics/wallpapers.txt";
        // The list is fetched and parsed off the main thread; the callbacks below run on the main
        // thread, so views are only touched there.
        downloadWallpapersList = Completable.fromAction(() -> {
                //items fetching data from the network
                DataDownload dataDownload=new DataDownload();
                WallpapersParser parser=new WallpapersParser();
                String listText=dataDownload.downloadData(wallpaperLink);
                items=parser.getWallpaperList(new StringBuffer(listText));})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                        pbLoading.setVisibility(View.GONE);
                        // The header item takes position 0, so wallpaper entries start at index 1
                        // of the list the adapter receives.
                        WallpaperItem headerItem = new WallpaperItem(true);
                        headerItem.setWallpaperName(this.wallHeader);
                        items.add(0, headerItem);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                        WallpapersAdapter wallpapersAdapter = new WallpapersAdapter(items, this, gridLayoutManager, width);
                        wallpapersRecyclerView.setLayoutManager(gridLayoutManager);
                        wallpapersRecyclerView.setAdapter(wallpapersAdapter);
                    })
                .doOnError(throwable -> {
                    throwable.printStackTrace();
                    pbLoading.setVisibility(View.GONE);
                })
                .subscribe(()->{},throwable -> {});
        // The permission request runs while the download is still in flight; neither waits for the
        // other.
        requestStoragePermissions();
    }

    /**
     * EasyPermissions calls this again once every permission for RC_STORAGE is granted; when they
     * are already held nothing happens.
     */
    @AfterPermissionGranted(RC_STORAGE)
    public void requestStoragePermissions() {
        if(!hasPermissions()) {
            EasyPermissions.requestPermissions(this, "REQUEST STORAGE", RC_STORAGE, permission);
        }
    }

    public boolean hasPermissions(){
        // Needs an attached fragment, because requireContext throws otherwise.
        return EasyPermissions.hasPermissions(requireContext(), permission);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the user identifier depends on login state; the other arguments are fixed.
        if(Settings.isLoggedIn(this.getContext())){
            Util.collectUserStats(getContext(),"37", Settings.getUserR(this.getContext()),"260");
        } else{
            Util.collectUserStats(getContext(),"37", Settings.getUserD(this.getContext()),"260");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions dispatch to the callbacks below and rerun
        // requestStoragePermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Both callbacks are empty; a grant is acted on only through the annotated method, and a
     * denial does nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void downloadWallpaper(WallpaperItem wallpaperItem, View view) {
        // Dispatch by the id of the tapped view inside the item.
        switch (view.getId()) {
            case R.id.ivSetWallpaper:
                // The request does not block: the save below starts in the same call whatever the
                // current grant.
                if(!hasPermissions()) { requestStoragePermissions(); }
                // The blocking download and copy run on an IO thread. Each tap replaces
                // saveWallpaper, so onDestroyView disposes only the most recent save.
                saveWallpaper = Completable.fromAction(() -> success = WallpapersUtil.saveAndDownloadImage(EXT_STORAGE, wallpaperItem.getWallpaperResource(), wallpaperItem.getFileName(), requireContext(), width, height))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            // Only a successful save shows a toast; a false result or an error
                            // shows nothing.
                            if(success){ Toast.makeText(requireContext(),"Descarga exitosa.",Toast.LENGTH_SHORT).show(); }
                        })
                        .doOnError(Throwable::printStackTrace)
                        .subscribe(()->{},throwable -> {});
                break;
            // Both image views open the same preview dialog for the wallpaper resource under the
            // tag dialog.
            case R.id.ivWallpaper:
                WallpaperPreviewDialogFragment newFragment = WallpaperPreviewDialogFragment.newInstance(wallpaperItem.getWallpaperResource()); newFragment.show(requireFragmentManager(), "dialog");
                break;
            case R.id.ivPreviewWallpaper:
                WallpaperPreviewDialogFragment dialogFragment=WallpaperPreviewDialogFragment.newInstance(wallpaperItem.getWallpaperResource()); dialogFragment.show(requireFragmentManager(), "dialog");
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops the main-thread callbacks from touching views of a
        // destroyed layout.
        if (downloadWallpapersList != null && !downloadWallpapersList.isDisposed()) { downloadWallpapersList.dispose(); }
        if (saveWallpaper != null && !saveWallpaper.isDisposed()) { saveWallpaper.dispose(); }
        super.onDestroyView();
    }
    /**
     * Reads the default display's full pixel size; must run after attach because of
     * requireContext.
     */
    public void getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
    }
    /**
     * Arguments are an empty Bundle, and the fragment reads none of them.
     */
    public static WallpapersFragment newInstance() {
        Bundle args = new Bundle();
        WallpapersFragment fragment = new WallpapersFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
