/*
 * Runs the app's main screen and routes every navigation request to MainPresenterImpl. onCreate
 * registers the activity in the MyApplication store, builds the drawer rows from the menu and
 * opens section "1". Drawer rows, the two header buttons and the EventBus subscribers call
 * presenter methods, and the presenter reports back through the MainView methods below. EventBus
 * delivery is limited to the span between onStart and onStop. onStop raises redownload when the
 * whole app leaves the foreground, and the next onResume uses it up, reloading unless a Custom Tab
 * caused the stop.
 */
package com.oblemex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.oblemex.R;
import com.oblemex.models.HistoryScreenEvent;
import com.oblemex.models.OpenWebLinkEvent;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.pushnotifications.NotificationUtils;
import com.oblemex.ui.activities.main.AsyncResponse;
import com.oblemex.ui.activities.main.MainPresenterImpl;
import com.oblemex.ui.activities.main.MainView;
import com.oblemex.ui.download.DownloadDataPresenterImpl;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.VersionProtectDialog;
import com.oblemex.util.WebChromeLoader;
import com.commericalmeritum.OpenWeb;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.dinamicmeritummenu.pojo.MenuItem;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The app's main shell: a navigation drawer built from the server's menu (WraperParser) over the
 * container R.id.fragment_main. Drawer taps, news, history and web link events go to
 * MainPresenterImpl. A return from the background reloads the app data.
 */
public class MainActivity extends AppCompatActivity implements MainView, AsyncResponse, UtilResponse, DataDialogResponse {

    /**
     * Opens a banner's link in a Custom Tab; handed to every Commercial.
     */
    public OpenWeb openWeb;
    /**
     * This activity, for the commercials that need one.
     */
    public Activity mainActivity;
    /**
     * Notification host of the main screens (GONE while no message is shown).
     */
    public RelativeLayout notification;
    /**
     * Set in onCreate from getSupportFragmentManager(); it is null before that.
     */
    public FragmentManager fragmentManager;
    /**
     * True while a Custom Tab opened from a list is in front; the return from it is not a return
     * from the background.
     */
    public boolean openedWebTab = false;

    /**
     * Built in onCreate together with downloadPresenter, which it receives; every section switch,
     * reload and detail screen goes through it.
     */
    private MainPresenterImpl presenter;
    /**
     * Created with this activity and handed to the presenter, so both talk to this same screen.
     */
    private DownloadDataPresenterImpl downloadPresenter;
    private DrawerLayout drawerLayout;
    private LinearLayout drawerList;
    private ImageView profilePicture;
    /**
     * Menu taken from the intent extra "wparser", or else from the store key wParser; when both
     * are null the drawer stays empty.
     */
    private WraperParser wparser;
    /**
     * Holds the dialog last shown by showNoInternetDialog, whose delegate is set to this activity
     * so its answer comes back here.
     */
    private NoInternetDialog noConnection;
    /**
     * Holds the dialog last shown by showNoDataDialog, with this activity as its delegate.
     */
    private NoDataDialog noDataDialog;
    /**
     * Start of the visible span; onStart sets it and onStop turns the elapsed time into whole
     * seconds.
     */
    private long currentTime;
    /**
     * Raised by onStop only when the whole app went to the background, and cleared by the next
     * onResume so each stop causes at most one reload.
     */
    private boolean redownload = false;
    /**
     * Created with the activity on the main thread, so the delayed hide in showMessage runs on the
     * UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        // Both store entries point at this activity; onResume writes them again because other
        // screens overwrite the same keys.
        MyApplication.getInstance().set("mainActivity", this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        fragmentManager = getSupportFragmentManager();
        notification = findViewById(R.id.rlNotificationMain);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.drawer_list);
        profilePicture = findViewById(R.id.iv_profile_picture);

        // The tab marks the click in the store and raises openedWebTab before it opens, so the
        // stop and resume caused by the tab are not taken for a return from the background.
        openWeb = new OpenWeb() {
            @Override
            public void openWeb(String link) {
                MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, true);
                openedWebTab = true;
                new WebChromeLoader(link, MainActivity.this);
            }
        };

        downloadPresenter = new DownloadDataPresenterImpl(this);
        // The presenter shares the download presenter built above, so a reload started from this
        // screen reports to this same activity.
        presenter = new MainPresenterImpl(this, downloadPresenter, null);

        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.tv_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header buttons open fixed section ids through the two-argument
                // setupFragments, without a row spinner.
                presenter.setupFragments("300", v);
            }
        });
        findViewById(R.id.tv_tickets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setupFragments("340", v);
            }
        });

        // Only the splash screen passes the menu; the other screens start this one without it.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("wparser") != null) {
            wparser = (WraperParser) getIntent().getExtras().getSerializable("wparser");
        } else {
            wparser = MyApplication.getInstance().get(SingletoneMapKeys.wParser);
        }
        // The drawer has to be built before the first section opens, because the Home row it
        // returns carries the spinner and icon passed to setupFragments.
        View homeRow = buildDrawer();

        // The app opens on Home, as if its drawer row had been tapped.
        if (savedInstanceState == null) {
            // Without a Home row in the menu, the drawer list stands in as the view and the
            // spinner and icon are null; closeDrawer accepts nulls for this case.
            if (homeRow != null) {
                presenter.setupFragments("1", homeRow, (AVLoadingIndicatorView) homeRow.findViewById(R.id.drawer_item_animation),
                        (ImageView) homeRow.findViewById(R.id.drawer_item_icon));
            } else {
                presenter.setupFragments("1", drawerList, null, null);
            }
        }

        // The profile picture is only fetched when one is stored; the result comes back through
        // showFBImage or showFBImageErr.
        String facebookPicture = com.oblemex.settings.Settings.getFacebookProfilePicture(this);
        if (facebookPicture != null && !facebookPicture.isEmpty()) {
            presenter.downloadFBImage();
        }
    }

    /**
     * Adds one row per menu entry (sub-entries indented below their parent) and returns the Home
     * row ("1"), or null when the menu has none.
     */
    private View buildDrawer() {
        drawerList.removeAllViews();
        if (wparser == null || wparser.getMenuItems() == null) {
            return null;
        }
        return addRows(wparser.getMenuItems(), 0);
    }

    /**
     * Adds the rows depth-first into one flat list, so each parent is followed straight away by
     * its children. The Home row is the first row with id "1" in that order, and a parent's own
     * match takes precedence over its children.
     */
    private View addRows(List<MenuItem> items, int depth) {
        View homeRow = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final MenuItem item : items) {
            final View row = inflater.inflate(R.layout.drawer_menu_row, drawerList, false);
            final ImageView icon = row.findViewById(R.id.drawer_item_icon);
            final AVLoadingIndicatorView anim = row.findViewById(R.id.drawer_item_animation);
            TextView title = row.findViewById(R.id.drawer_item_title);
            title.setText(item.getTitle());
            // The indent adds to the layout's own left padding: at depth 2 with a 16 px
            // drawer_sub_indent, the row gains 32 px.
            row.setPadding(row.getPaddingLeft() + depth * getResources().getDimensionPixelSize(R.dimen.drawer_sub_indent),
                    row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
            if (item.getIcon() != null && !item.getIcon().isEmpty()) {
                // Glide is given the application context, so the icon load is not tied to this
                // activity's lifecycle; rows without an icon keep the layout's default image.
                Glide.with(getApplicationContext()).load(item.getIcon()).into(icon);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner replaces the icon until the section has opened.
                    icon.setVisibility(View.INVISIBLE);
                    anim.setVisibility(View.VISIBLE);
                    presenter.setupFragments(item.getId(), row, anim, icon);
                }
            });
            drawerList.addView(row);
            if (homeRow == null && "1".equals(item.getId())) {
                homeRow = row;
            }
            if (item.getItems() != null && !item.getItems().isEmpty()) {
                View childHome = addRows(item.getItems(), depth + 1);
                if (homeRow == null) {
                    homeRow = childHome;
                }
            }
        }
        return homeRow;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events posted while the screen is
        // stopped do not reach it; the subscribers run on the main thread.
        EventBus.getDefault().register(this);
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // A stop caused by another of the app's screens covering this one does not count; only a
        // move of the whole app to the background arms the reload and sends the statistics.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(this)) {
                // Both reports run in parallel on the shared thread pool and are skipped when
                // there is no network.
                new SendUserImpressionsAndClicks(this, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(this, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division drops the remainder: started at 10 000 ms and stopped at 75 500 ms
        // gives 65 seconds.
        long seconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), seconds);
    }

    @Override
    protected void onResume() {
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        MyApplication.getInstance().set("mainActivity", this);
        if (redownload) {
            redownload = false;
            Boolean webSocial = MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool);
            // webSocialBool may be absent from the store, so null counts as false; both flags are
            // cleared so the next real return from the background reloads again.
            if (openedWebTab || (webSocial != null && webSocial)) {
                // Back from a Custom Tab: the app was only covered by the page.
                openedWebTab = false;
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
            } else {
                startRefresh();
            }
        }
        super.onResume();
    }

    /**
     * Reloads the app data; the download announces the new data to the screens with
     * RefreshDataEvent.
     */
    private void startRefresh() {
        presenter.redownloadData();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then pops a fragment only while more than one entry is
        // stacked, so the first section is never popped off.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // With a single section left, the task moves to the background and the activity is not
            // finished.
            moveTaskToBack(true);
        }
    }

    /**
     * Closes the drawer; the tapped row's spinner (if any) gives way to its icon again.
     */
    public void closeDrawer(AVLoadingIndicatorView anim, ImageView icon) {
        // Either view may be null, as with the drawer-list fallback in onCreate.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (anim != null) {
            anim.setVisibility(View.INVISIBLE);
        }
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }
    }

    public void unLockNavigationDrawer() {
        // Restores opening the drawer by swipe after it has been locked elsewhere.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * A web page shown in WebSocialFragment has finished loading.
     */
    @Override
    public void loadedSite(boolean queryResult) {
        presenter.loadedSite(queryResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsDetailsEvent(NewsDetailsEvent event) {
        presenter.openNewsDetails(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMoreNewsEvent(OpenMoreNewsEvent event) {
        presenter.openMoreNews(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWebLinkEvent(OpenWebLinkEvent event) {
        presenter.interceptWebLink(event.getUrl(), event.isClearBackStack());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryScreenEvent(HistoryScreenEvent event) {
        presenter.openHistoryDetail(event.getItem(), event.getPosition());
    }

    @Override
    public void showNoDataDialog(NoDataDialog no) {
        // Nothing is shown once the activity is finishing, and a null dialog is ignored.
        if (!isFinishing() && no != null) {
            noDataDialog = no;
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        }
    }

    /**
     * The predictions need a connection: shows the network problem message.
     */
    @Override
    public void showNotificationErr() {
        LinkedHashMap<String, AppTerm> appTerms = MyApplication.getInstance().get("appTerms");
        String text = "Este aplicativo requer conexão com a internet.";
        // The server's "networkProblem" term takes precedence, and the fixed text is used when the
        // terms or that entry are missing.
        if (appTerms != null && appTerms.get("networkProblem") != null) {
            text = appTerms.get("networkProblem").getTerm();
        }
        showMessage(GFMinimalNotificationStyle.ERROR, text);
    }

    private void showMessage(GFMinimalNotificationStyle style, String text) {
        // Only one message shows at a time: while the host is visible, later calls are dropped.
        // The host is hidden 2500 ms later, which lets the next message in.
        if (notification.getVisibility() == View.GONE) {
            notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(style, this, text,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    notification, 2000, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    @Override
    public void showFBImage(Bitmap facebookImage) {
        profilePicture.setImageBitmap(facebookImage);
    }

    @Override
    public void showFBImageErr(String message) {
        Log.d("FacebookPicture", message);
        // The same text goes to the log and to the on-screen message.
        showMessage(GFMinimalNotificationStyle.ERROR, message);
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionDialog) {
        if (!isFinishing()) {
            versionDialog.showDialog();
        }
    }

    @Override
    public void showNoInternetDialog(NoInternetDialog noInternetDialog) {
        if (!isFinishing()) {
            noConnection = noInternetDialog;
            noConnection.delegate = this;
            noConnection.showNoInternetDialog();
        }
    }

    /**
     * A guest's data is reloaded by the guest screen, which this one gives way to.
     */
    @Override
    public void goToGuest() {
        // The flag must be set before the guest screen starts; finish() keeps Back from returning
        // to this screen.
        MyApplication.getInstance().set("redownloadData", true);
        startActivity(new Intent(this, GuestActivity.class));
        finish();
    }

    @Override
    public boolean checkData(boolean status) {
        // Both dialog answers restart the data download when status is true; the return value is
        // always false.
        if (status) {
            startRefresh();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean status) {
        if (status) {
            startRefresh();
        }
        return false;
    }
}
