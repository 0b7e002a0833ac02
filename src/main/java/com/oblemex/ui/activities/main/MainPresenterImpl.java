/*
 * Turns menu selections and in-app events from MainActivity into screen changes: native fragments
 * swapped into R.id.fragment_main, links opened through WebChromeLoader or a WebSocialFragment, or
 * separate activities for quiz and video. The four-argument setupFragments is the main entry
 * point. It records the tapped item's spinner and icon, and the next call or loadedSite restores
 * them, so those views pass from one call to the next. The FragmentManager and the current
 * fragment are kept in fields and also stored in the MyApplication map under "fragment", next to
 * the webSocialBool flag. openHistoryDetail and loadedSite depend on those fields having been set
 * by an earlier navigation call.
 */
package com.oblemex.ui.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Fade;

import com.oblemex.R;
import com.oblemex.fantasygame.FantasyLoginDialog;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HistoryItem;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.Standing;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.network.asynctasks.DownloadFacebookPicture;
import com.oblemex.quizconcept.QuizActivity;
import com.oblemex.quizconcept.parsers.SendQuestions;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.download.DownloadDataPresenter;
import com.oblemex.ui.download.DownloadDataPresenterImpl;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;
import com.oblemex.ui.fragments.HomeScreenDetailsNewWayFragment;
import com.oblemex.ui.fragments.ManagersFragment;
import com.oblemex.ui.fragments.NewsFragment;
import com.oblemex.ui.fragments.PlayersFragment;
import com.oblemex.ui.fragments.SponsorsFragment;
import com.oblemex.ui.fragments.VideoFragment;
import com.oblemex.ui.fragments.WebSocialFragment;
import com.oblemex.ui.fragments.aboutUs.CasaClubFragment;
import com.oblemex.ui.fragments.aboutUs.CemaFragment;
import com.oblemex.ui.fragments.aboutUs.EstadioVictoriaFragment;
import com.oblemex.ui.fragments.aboutUs.GrupoBIFEFragment;
import com.oblemex.ui.fragments.aboutUs.HimnoFragment;
import com.oblemex.ui.fragments.aboutUs.HistoriaDetailsFragment;
import com.oblemex.ui.fragments.aboutUs.MundoTuzoFragment;
import com.oblemex.ui.fragments.aboutUs.RayosDeLuzFragment;
import com.oblemex.ui.fragments.aboutUs.SociosFragment;
import com.oblemex.ui.fragments.aboutUs.StoreFragment;
import com.oblemex.ui.fragments.aboutUs.TuzomaniaFragment;
import com.oblemex.ui.fragments.aboutUs.UFDFragment;
import com.oblemex.ui.fragments.aboutUs.history.HistoryFragment;
import com.oblemex.ui.fragments.aboutUs.torneos.TorneosFragment;
import com.oblemex.ui.fragments.contactUs.ContactUsFragment;
import com.oblemex.ui.fragments.home.CuriosidadesFragment;
import com.oblemex.ui.fragments.home_tabbed.HomeTabbedFragment;
import com.oblemex.ui.fragments.livescores.LiveScoresFragment;
import com.oblemex.ui.fragments.predicitions.PredictionsFragment;
import com.oblemex.ui.fragments.rankings.LeaguesFragment;
import com.oblemex.ui.fragments.rankings.TeamRankingScoreFragment;
import com.oblemex.ui.fragments.wallpapers.ui.WallpapersFragment;
import com.oblemex.util.FragmentUtils;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.QuizUtil;
import com.oblemex.util.StringUtils;
import com.oblemex.util.WebChromeLoader;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Presenter for MainActivity. It also acts as the AsyncResponse callback for
 * DownloadFacebookPicture, which is why onImgDownloadSucces and onImgDownloadError live here.
 */
public class MainPresenterImpl implements MainPresenter, AsyncResponse {
    /**
     * View that receives every result. It supplies the support FragmentManager and the context for
     * settings, toasts and activity starts, and it opens and closes the drawer.
     */
    private MainActivity mainActivity;
    /**
     * Injected presenter. redownloadData only uses it when the user check lets the download go
     * ahead.
     */
    private DownloadDataPresenter downloadPresenter;
    /**
     * One shared fade animation that each handled menu tap starts on the tapped view.
     */
    private AlphaAnimation animation;
    /**
     * Reassigned from mainActivity.getSupportFragmentManager() by most navigation branches.
     * openHistoryDetail and loadedSite read it without refreshing it, so they use whatever manager
     * the last branch stored.
     */
    private FragmentManager fragmentManager;
    /**
     * Typeface read from the MyApplication map under "BariolDefault" when the presenter is built.
     */
    private Typeface bariol;
    /**
     * Popup passed in by the caller. loadedSite dismisses it if it is not null.
     */
    private PopupWindow pw;
    /**
     * Terms map loaded from the MyApplication map under "appTerms" when item "820" is handled.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * The fragment most recently created by a navigation branch. loadedSite shows this instance
     * when a site finishes loading.
     */
    private Fragment fragment;
    /**
     * Spinner of the last tapped menu item, kept so the next setupFragments call or loadedSite can
     * hide it again.
     */
    private AVLoadingIndicatorView anim;
    /**
     * Icon of the last tapped menu item. It is also compared by reference to detect a repeated tap
     * on the same item.
     */
    private ImageView imageItem;
    private NoInternetDialog noConnection;
    private FantasyLoginDialog fantasyLoginDialog;

    /**
     * Stores the collaborators and prepares the shared animation and typeface. anim, imageItem,
     * fragmentManager and fragment stay null until a navigation call sets them.
     */
    public MainPresenterImpl(MainActivity mainActivity,
                             DownloadDataPresenter downloadPresenter,
                             PopupWindow pw
    ) {
        this.mainActivity = mainActivity;
        // Alpha runs from 1.0 (fully opaque) to 0.2, so a tapped row fades to 20% opacity while
        // the animation plays.
        this.animation = new AlphaAnimation(1.0f, 0.2f);
        // The typed get infers Typeface from the field, so a value of another type under this key
        // would fail at the cast.
        this.bariol = MyApplication.getInstance().get("BariolDefault");
        this.downloadPresenter = downloadPresenter;
        this.pw = pw;
    }

    /**
     * Either sends the user to the guest flow or starts a fresh data download, depending on the
     * stored user value.
     */
    @Override
    public void redownloadData() {
        // Plain string comparison. Only the exact value "0" sends the activity to goToGuest; any
        // other value triggers downloadData. A null result from getUserR would throw here.
        if (Settings.getUserR(mainActivity.getBaseContext()).equals("0")) {
            mainActivity.goToGuest();
        } else {
            downloadPresenter.downloadData();
        }
    }

    /**
     * Fetches the profile picture in the background when a network is present. The result comes
     * back through onImgDownloadSucces or onImgDownloadError, because this presenter is passed to
     * the task as its callback.
     */
    @Override
    public void downloadFBImage() {
        if (NetworkConnectionUtil.isNetworkConnected(mainActivity.getBaseContext())) {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue. The picture address comes from
            // com.oblemex.settings.Settings, fully qualified because the imported Settings is a
            // different class.
            new DownloadFacebookPicture(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    com.oblemex.settings.Settings.getFacebookProfilePicture(mainActivity));
        } else {
            // Offline case: a throwaway DownloadDataPresenterImpl is built on the base context
            // only to open its no-internet dialog. No download is attempted.
            new DownloadDataPresenterImpl(mainActivity.getBaseContext()).openNoInternetDialog();
        }
    }

    /**
     * Callback from DownloadFacebookPicture on success. It hands the bitmap to the activity
     * unchanged.
     */
    @Override
    public void onImgDownloadSucces(Bitmap bitmap) {
        mainActivity.showFBImage(bitmap);
    }

    /**
     * Callback from DownloadFacebookPicture on failure. It forwards the error message for the
     * activity to display.
     */
    @Override
    public void onImgDownloadError(String message) {
        mainActivity.showFBImageErr(message);
    }

    /**
     * Called when a web page finishes loading. It restores the menu row and drawer, and when flag
     * is true it reveals the stored fragment. It relies on anim, imageItem, fragmentManager and
     * fragment having been set by an earlier navigation call.
     */
    @Override
    public void loadedSite(boolean flag) {
        // pw may be null when the presenter was built without a popup, so the dismiss is guarded.
        if (pw != null)
            pw.dismiss();
        // Swaps the row back from spinner to icon, the same reset setupFragments does for the
        // previous item.
        anim.setVisibility(View.INVISIBLE);
        imageItem.setVisibility(View.VISIBLE);
        // The drawer is unlocked whether or not the fragment is shown, so a false flag still frees
        // navigation.
        mainActivity.unLockNavigationDrawer();
        if (flag) {
            try {
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws
                // after the activity state is saved, at the cost of losing this show if the state
                // is later restored.
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
                mainActivity.closeDrawer(anim, imageItem);
            } catch (RuntimeException rxp){
                rxp.getStackTrace();
            }
        }
    }

    /**
     * Main menu dispatcher. It resets the previous row, remembers the new spinner and icon, then
     * switches on the string item id to show a native fragment, open a link, launch the quiz or
     * show a toast. Ids with no case fall to default and do nothing.
     */
    @Override
    public void setupFragments(String itemId, View view, AVLoadingIndicatorView anim, ImageView imageItem) {
        // Restores the row tapped before this one: its spinner is hidden and its icon shown again.
        // On the first call both fields are null and this is skipped.
        if (this.anim != null) {
            this.anim.setVisibility(View.INVISIBLE);
        }
        if (this.imageItem != null) {
            this.imageItem.setVisibility(View.VISIBLE);
        }

        // The same menu item was selected again
        boolean repeatedRequest;
        // Compared by reference before the fields are overwritten. Example: tapping one link row
        // twice passes the same ImageView both times, so the second call sees true and only fades
        // the row and closes the drawer instead of reopening the link.
        if (this.imageItem == imageItem)
            repeatedRequest = true;
        else
            repeatedRequest = false;

        // Must happen after the repeat check and before the switch, because closeDrawer and
        // loadedSite later use these stored views.
        this.anim = anim;
        this.imageItem = imageItem;

        // Ids are plain strings from the menu data, so matching is exact. For example, "040"
        // matches no case and nothing happens.
        switch (itemId) {
            // Clearing the back stack first means the new home fragment becomes the only entry.
            // clearHomeFrag also runs, which only this branch does. The entry is named
            // "HomeScreen", so it can be found by name. setReorderingAllowed lets the
            // FragmentManager optimise the operations within this transaction.
            case "1": // Home
                // webSocialBool is stored in the MyApplication map. Native-fragment branches set
                // it false; branches that open a link through WebChromeLoader set it true.
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                FragmentUtils.clearHomeFrag(fragmentManager);
                fragment = new HomeTabbedFragment();
                // Stored under "fragment" in the shared map so other components can reach the
                // current screen. This field holds the same instance.
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("HomeScreen").setReorderingAllowed(true).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // "740" and "40" both open LeaguesFragment.
            case "740": //Menu Rankings
            case "40":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LeaguesFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "450": // Torneos
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new TorneosFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "470": // Socios
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new SociosFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // "900" only plays the fade and shows its icon. It does not navigate, close the drawer
            // or change webSocialBool.
            case "900":
                view.startAnimation(animation);
                imageItem.setVisibility(View.VISIBLE);
                break;
            case "50": //Menu Symbol Resultados Todos
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LiveScoresFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "10": //Menu Noticias botón onClick
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new NewsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "20": //Fragmento Video onClick
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new VideoFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "260": //Wallpapers
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = WallpapersFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Predictions needs a network connection. Offline, the activity shows its error
            // notification instead, and the drawer closes in both cases.
            case "620": // Predictions
                view.startAnimation(animation);
                if (NetworkConnectionUtil.isNetworkConnected(mainActivity)) {
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    // Unlike the neighbouring branches, this one leaves webSocialBool and the
                    // shared "fragment" entry unchanged, and it builds the fragment before
                    // clearing the back stack.
                    fragment = new PredictionsFragment();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                } else {
                    mainActivity.showNotificationErr();
                }
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Player rows map to a PlayersFragment argument: "190" gives "1", "280" and "191" give
            // "2", and "192" through "195" give "3" through "6". Each branch runs the same
            // clear-and-replace sequence.
            case "190": //Jugadores
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = PlayersFragment.newInstance("1");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Two ids share this branch, so both open PlayersFragment with argument "2".
            case "280":
            case "191":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = PlayersFragment.newInstance("2");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "192":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = PlayersFragment.newInstance("3");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "193":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = PlayersFragment.newInstance("4");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "194":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = PlayersFragment.newInstance("5");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "195":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = PlayersFragment.newInstance("6");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;

            // Staff rows follow the player pattern: ids "200" to "205" call
            // ManagersFragment.newInstance with "1" to "6". For example, "203" gives "4".
            case "200": //Cuerpo Técnico
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = ManagersFragment.newInstance("1");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "201":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = ManagersFragment.newInstance("2");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "202":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = ManagersFragment.newInstance("3");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "203":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = ManagersFragment.newInstance("4");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "204":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = ManagersFragment.newInstance("5");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "205":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = ManagersFragment.newInstance("6");
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Link rows share one shape. A repeated tap only fades and closes the drawer.
            // Otherwise, API 24 and above hands the address to WebChromeLoader, and older devices
            // load it into a WebSocialFragment. In every case a usage stat is recorded afterwards.
            case "210": // Facebook onClickImg

                // This check comes before the address is read, so a repeated tap never touches the
                // stored links.
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    // API level 24 or higher uses the WebChromeLoader path, which opens no
                    // fragment and so adds nothing to the back stack.
                    if (Build.VERSION.SDK_INT >= 24) {
                        // The address comes from the AllLinks object stored under "allLinks". The
                        // new WebChromeLoader instance is not kept; nothing here refers to it
                        // again.
                        new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getFacebookURL(), mainActivity);
                        // Set true only on this WebChromeLoader path. The older-device path below
                        // does not change the flag.
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        // The back stack is cleared even though no fragment is added, so pressing
                        // back after the link does not return to earlier screens.
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        // The real spinner and icon are passed so closeDrawer can work with this
                        // row's views.
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        // Pre-24 path: the address travels to WebSocialFragment in its arguments
                        // under the key "link".
                        Bundle args = new Bundle();
                        args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getFacebookURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        // Fade is the androidx transition that plays as the fragment enters.
                        fragment.setEnterTransition(new Fade());
                        // Here closeDrawer gets nulls instead of this row's spinner and icon.
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                // The stat is recorded after navigation, including on repeated taps. Logged-in
                // users are reported by getUserR, others by getUserD.
                if (Settings.isLoggedIn(mainActivity)) {
                    // Arguments: the activity, the fixed value "37", the user value, and this
                    // branch's own item id, so each link is counted separately.
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "210");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "210");
                }
                break;

            // Same shape as "210", but the address is a fixed string instead of one read from
            // AllLinks.
            case "471": //Facebook onClickImg

                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader("https://www.facebook.com/exampleclub/", mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "https://www.facebook.com/exampleclub/");
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "471");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "471");
                }
                break;
            // "62" repeats the link pattern with a fixed address and reports "62" to
            // collectUserStats.
            case "62":
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader("https://club.example/t2017_/visorias.html", mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "https://club.example/t2017_/visorias.html");
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "62");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "62");
                }
                break;
            // Native branch: the flag is reset, the back stack cleared, and CasaClubFragment
            // replaces the main content.
            case "251": // Fragmento Casa Club
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                //Fragmento de Casa club
                fragment = CasaClubFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Standard native branch for ContactUsFragment.
            case "130": // Contacto
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ContactUsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Standard native branch for HistoryFragment. Its detail screens later open through
            // openHistoryDetail.
            case "140": // Historia
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new HistoryFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // "170", "290" and "160" all open EstadioVictoriaFragment.
            case "170": // Estadio
            case "290":
            case "160":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = EstadioVictoriaFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // The magazine address is read before the repeat check, so the AllLinks entry must
            // exist even when the tap is repeated.
            case "30": // Magazine
                String magazineUrl = MyApplication.getInstance().<AllLinks>get("allLinks").getMagazineUrl();
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader(magazineUrl, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", magazineUrl);
                        // Boolean "flag" set to true travels with the link into WebSocialFragment.
                        // The branches without it leave the key out of the bundle.
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        // This pre-24 branch replaces the content without clearing the back stack
                        // first, so earlier entries stay beneath the new fragment.
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "30");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "30");
                }
                break;
            // Same shape as the magazine branch. The address is read from AllLinks first, and
            // webSocialBool is set before the loader is built.
            case "850":
                String eclecticaLink = MyApplication.getInstance().<AllLinks>get("allLinks").getEclecticaLink();
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader(eclecticaLink, mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", eclecticaLink);
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "850");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "850");
                }
                break;
            // Fixed-address link row. It adds "flag" on the pre-24 path and reports "41".
            case "41": // Liga MX Femenil estadística
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://www.ligafemenil.mx/cancha/estadisticahistorica", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://www.ligafemenil.mx/cancha/estadisticahistorica");
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "41");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "41");
                }
                break;
            // Fixed-address link row that reports "42". Its pre-24 bundle also carries "flag".
            case "42": // Liga Premier tabla
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://www.ligapremierfmf.mx/rep-tabla.php", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://www.ligapremierfmf.mx/rep-tabla.php");
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "42");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "42");
                }
                break;
            // Fixed-address link row that reports "43".
            case "43": // Liga MX Sub20 estadística
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://sub20.ligamx.net/cancha/estadisticahistorica", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://sub20.ligamx.net/cancha/estadisticahistorica");
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "43");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "43");
                }
                break;
            // "44" opens the same address as "43" and "45"; only the id passed to collectUserStats
            // differs.
            case "44":
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://sub20.ligamx.net/cancha/estadisticahistorica", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://sub20.ligamx.net/cancha/estadisticahistorica");
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "44");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "44");
                }
                break;
            // Same address and steps as "43" and "44", reporting "45".
            case "45":
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://sub20.ligamx.net/cancha/estadisticahistorica", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://sub20.ligamx.net/cancha/estadisticahistorica");
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "45");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "45");
                }
                break;
            // Fixed-address link row that reports "861". Like "863" to "865", it sets "flag" in
            // its pre-24 bundle.
            case "861": // Liga MX Femenil Partidos
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://www.ligafemenil.mx/cancha/partidos", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://www.ligafemenil.mx/cancha/partidos");
                        //especial
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "861");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "861");
                }
                break;
            // Fixed-address link row that reports "862".
            case "862": // Liga Premier calendarios
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://www.ligapremierfmf.mx/doctos-calendarios.php", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://www.ligapremierfmf.mx/doctos-calendarios.php");
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "862");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "862");
                }
                break;
            // Fixed-address link row that reports "863".
            case "863": // Liga MX Sub20 Partidos
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://sub20.ligamx.net/cancha/partidos", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://sub20.ligamx.net/cancha/partidos");
                        //especial
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "863");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "863");
                }
                break;
            // Fixed-address link row that reports "864".
            case "864": // Liga MX Sub17 Partidos
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://sub17.ligamx.net/cancha/partidos", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://sub17.ligamx.net/cancha/partidos");
                        //especial
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "864");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "864");
                }
                break;
            // Fixed-address link row that reports "865". The "86x" rows differ only in address and
            // reported id.
            case "865": // Liga MX Sub15 Partidos
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader("http://sub15.ligamx.net/cancha/partidos", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "http://sub15.ligamx.net/cancha/partidos");
                        //especial
                        args.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "865");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "865");
                }
                break;
            // Address read from AllLinks through getTwitterURL. Here fragmentManager is fetched
            // before the flag is set, with no visible effect on the result. The pre-24 bundle
            // omits "flag".
            case "220": // Twitter
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getTwitterURL(), mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getTwitterURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }

                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "220");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "220");
                }
                break;
            // Fixed-address link row that reports "221". Its pre-24 bundle carries only "link".
            case "221": // Periscope
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader("https://www.periscope.tv/exampleclub", mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "https://www.periscope.tv/exampleclub");
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "221");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "221");
                }
                break;
            // Address read through getInstagramURL. It follows the same repeat check, SDK split
            // and stat reporting as "210".
            case "230": // Instagram button
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getInstagramURL(), mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getInstagramURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "230");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "230");
                }
                break;
            // Address read through getYoutubeUrl. It is opened as a link rather than through
            // YouTubeActivity, which only the news methods start.
            case "240": // YouTube
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getYoutubeUrl(), mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getYoutubeUrl());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "240");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "240");
                }
                break;
            // "271" to "275" each open their own about-us fragment through newInstance, with the
            // standard reset, clear and replace steps.
            case "271":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = UFDFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "272":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = CemaFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "273":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = GrupoBIFEFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "274":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = MundoTuzoFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            case "275":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = TuzomaniaFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;

            // Standard native branch for SponsorsFragment.
            case "71": //Patrocinadores
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new SponsorsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // "301" shows the store as a native StoreFragment, while "300" opens the store address
            // from AllLinks as a link.
            case "301": // Tienda (fragment)
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new StoreFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Store link row. The two-argument setupFragments repeats this body without the repeat
            // check.
            case "300": //Tienda

                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getStoreURL(), mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getStoreURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "300");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "300");
                }
                break;
            // Standard native branch for HimnoFragment.
            case "550": //Himno
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = HimnoFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Tickets address read through getTicketsURL. It is also handled by the two-argument
            // overload.
            case "340": //Verificar Boletos
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getTicketsURL(), mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getTicketsURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "340");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "340");
                }
                break;
            // Fixed-address link row that reports "440".
            case "440": //linkedin
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader("https://www.linkedin.com/company/exampleclub/", mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "https://www.linkedin.com/company/exampleclub/");
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "440");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "440");
                }
                break;
            // Fixed-address link row that reports "472".
            case "472": // Spotify

                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader("https://open.spotify.com/user/exampleclub", mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "https://open.spotify.com/user/exampleclub");
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "472");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "472");
                }
                break;
            // Fixed-address link row that reports "473".
            case "473": // Pinterest
                if (repeatedRequest) {
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        new WebChromeLoader("https://pin.it/exampleclub", mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("link", "https://pin.it/exampleclub");
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);
                        fragment.setEnterTransition(new Fade());
                        mainActivity.closeDrawer(null, null);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "473");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "473");
                }
                break;
            // Standard native branch for RayosDeLuzFragment.
            case "871": //Rayos de Luz
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = RayosDeLuzFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Item "820" only shows a long toast. The text is the "notAvailable" term from the
            // stored terms map when present, otherwise a fixed English message. No navigation
            // takes place and the drawer stays as it is.
            case "820":
                appTerms = MyApplication.getInstance().get("appTerms");
                if (appTerms.get("notAvailable") != null)
                    Toast.makeText(mainActivity, appTerms.get("notAvailable").getTerm(), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(mainActivity, "Not available at the moment", Toast.LENGTH_LONG).show();
                break;
            // Launches QuizActivity with prepared questions, but only when the data passes every
            // check below. If any check fails, nothing happens and the user gets no message.
            case "500": // Quiz
                // prepareAnwsers returns a map holding both parts of the quiz under
                // "mapOfQuestions" and "questionNumbersList". Both keys are checked for null
                // before the casts.
                LinkedHashMap<String, Object> questionsQuiz = QuizUtil.prepareAnwsers();
                if (questionsQuiz != null && questionsQuiz.get("mapOfQuestions") != null && questionsQuiz.get("questionNumbersList") != null) {

                    final LinkedHashMap mapOfQuestions = (LinkedHashMap) questionsQuiz.get("mapOfQuestions");
                    final ArrayList questionNumbersList = (ArrayList) questionsQuiz.get("questionNumbersList");

                    // Non-short-circuit &. Both sides were already confirmed non-null by the
                    // enclosing check.
                    boolean checkNull = mapOfQuestions != null & questionNumbersList != null;

                    // The first listed number must be a key in the question map. Example: a list
                    // starting with 7 launches only if mapOfQuestions contains key 7.
                    if (checkNull && questionNumbersList.get(0) != null && mapOfQuestions.containsKey(questionNumbersList.get(0))) {
                        Intent intent = new Intent(mainActivity, QuizActivity.class);
                        Bundle bundle = new Bundle();
                        // Both collections go into a SendQuestions, which is put in the intent
                        // extras under "quizBundle", with false as its third argument.
                        bundle.putSerializable("quizBundle", new SendQuestions(mapOfQuestions, questionNumbersList, false));
                        intent.putExtras(bundle);
                        mainActivity.startActivity(intent);
                    }
                }
                break;
            // Any id without a case ends here, after the previous row has been reset and the new
            // views recorded.
            default:
                break;
        }
    }

    /**
     * Overload with no spinner or icon. It handles only "300" and "340" and has no repeat check;
     * other ids are ignored. closeDrawer receives the views stored by the last four-argument call.
     */
    @Override
    public void setupFragments(String itemId, View view) {
        switch (itemId) {
            case "300":
                if (Build.VERSION.SDK_INT >= 24) {
                    new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getStoreURL(), mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    // anim and imageItem are the fields, not parameters. They may be null if the
                    // four-argument overload has never run.
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    Bundle args = new Bundle();
                    args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getStoreURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragment = new WebSocialFragment();
                    fragment.setArguments(args);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null, null);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "300");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "300");
                }
                break;
            // Same body as case "340" of the other overload, minus the repeat check.
            case "340": //Verificar Boletos
                if (Build.VERSION.SDK_INT >= 24) {
                    new WebChromeLoader(MyApplication.getInstance().<AllLinks>get("allLinks").getTicketsURL(), mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                } else {
                    Bundle args = new Bundle();
                    args.putString("link", MyApplication.getInstance().<AllLinks>get("allLinks").getTicketsURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragment = new WebSocialFragment();
                    fragment.setArguments(args);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null, null);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserR(mainActivity), "340");
                } else {
                    Util.collectUserStats(mainActivity, "37", Settings.getUserD(mainActivity), "340");
                }
                break;
        }
    }

    /**
     * Opens an arbitrary link from elsewhere in the app. backStackFlag decides whether history is
     * wiped first. Unlike the menu branches, it plays no animation and records no stat.
     */
    @Override
    public void interceptWebLink(String link, boolean backStackFlag) {
        fragmentManager = mainActivity.getSupportFragmentManager();
        // Only a true flag clears the back stack. With false, the link opens on top of the
        // existing entries.
        if (backStackFlag)
            FragmentUtils.clearFragmentBackStack(fragmentManager);

        // Same API 24 split as the menu branches. Both paths close the drawer without row views.
        if (Build.VERSION.SDK_INT >= 24) {
            new WebChromeLoader(link, mainActivity);
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            mainActivity.closeDrawer(null, null);
        } else{
            Bundle args = new Bundle();
            args.putString("link", link);
            fragment = new WebSocialFragment();
            fragment.setArguments(args);
            fragment.setEnterTransition(new Fade());
            mainActivity.closeDrawer(null, null);
            MyApplication.getInstance().set("fragment", fragment);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
        }
    }

    /**
     * Shows one history entry. It replaces the main content and adds an entry to the back stack,
     * so back returns to the list.
     */
    @Override
    public void openHistoryDetail(HistoryItem item, int position) {
        fragment = HistoriaDetailsFragment.newInstance(position, item);
        fragment.setEnterTransition(new Fade());
        mainActivity.closeDrawer(null, null);
        MyApplication.getInstance().set("fragment", fragment);
        // Uses the stored fragmentManager, which is not refreshed here, so a branch such as the
        // "140" history branch must have set it first.
        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

    }

    /**
     * Type 1 opens the article screen. Any other type treats the item as a video and starts
     * YouTubeActivity only when it has a non-empty YouTube URL.
     */
    @Override
    public void openNewsDetails(HomeScreenNews item, int type) {
        // Example: type 1 shows HomeScreenDetailsFragment, while type 2 with an empty URL does
        // nothing at all.
        if (type == 1) {
            fragmentManager = mainActivity.getSupportFragmentManager();
            fragment = new HomeScreenDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("newsKey", item);
            fragment.setEnterTransition(new Fade());
            fragment.setArguments(bundle);
            // add, not replace, keeps the current fragment underneath, so popping the back stack
            // reveals it again. The slide animations play on enter and exit.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                    .add(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            // isEmpty throws if getNewsYoutubeURL returns null; an empty URL skips the launch.
            if (!item.getNewsYoutubeURL().isEmpty()) {
                // The video id of the link: "/watch?v=abc123&t=5" and "https://youtu.be/abc123"
                // both give "abc123".
                String idYoutube = StringUtils.youtubeId(item.getNewsYoutubeURL());
                Intent i = new Intent(mainActivity, YouTubeActivity.class);
                // YouTubeActivity reads the extracted id from the extra key "KEY_VIDEO_ID".
                i.putExtra("KEY_VIDEO_ID", idYoutube);
                mainActivity.startActivity(i);
            }
        }
    }

    /**
     * Event-driven news opening. A set screen type means an article tap, and only classic items
     * react to it. A null screen type is the video path.
     */
    @Override
    public void openNewsDetails(NewsDetailsEvent event) {
        HomeScreenNews item = event.getHomeScreenNews();

        // Non-null screen type: an article was tapped. A non-classic item with a screen type falls
        // through with no action.
        if (event.getScreenType() != null) { //Si se clickea en una news
            if (item.isClassicNewsItem()) {
                // Example: an item with an empty article URL, or with news type "1", gets the
                // classic details screen. An item with a URL and type "2" gets
                // HomeScreenDetailsNewWayFragment.
                if (item.getNewsArticleURL().equals("") || item.getNewsType().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newsKey", item);
                    // The details fragment receives a string naming where the tap came from. A
                    // screen type not listed here sends no "newsDetailsType" key.
                    if (event.getScreenType() == NewsDetailsEvent.TYPE.TOP_NEWS){
                        bundle.putString("newsDetailsType", "topnews");
                    }
                    else if(event.getScreenType() == NewsDetailsEvent.TYPE.HOME_NEWS){
                        bundle.putString("newsDetailsType", "homenews");
                    }
                    else if(event.getScreenType() == NewsDetailsEvent.TYPE.NEWS_SCREEN){
                        bundle.putString("newsDetailsType", "newsscreen");
                    }
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    fragment = new HomeScreenDetailsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                            .add(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                } else {
                    // The new-way fragment gets only the item and a Fade enter transition. It is
                    // also added on top, keeping the list beneath it.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newsKey", item);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    fragment = new HomeScreenDetailsNewWayFragment();
                    fragment.setEnterTransition(new Fade());
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                            .add(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }

            }
        } else {
            // Video path. It matches the other openNewsDetails, so an empty URL opens nothing.
            if (!item.getNewsYoutubeURL().isEmpty()) {
                // Same extraction as the other openNewsDetails.
                String idYoutube = StringUtils.youtubeId(item.getNewsYoutubeURL());
                Intent i = new Intent(mainActivity, YouTubeActivity.class);
                i.putExtra("KEY_VIDEO_ID", idYoutube);
                mainActivity.startActivity(i);
            }
        }
    }

    /**
     * Handles "see more" events by type. Types 1 and 2 clear history and add a list screen, type 4
     * opens team ranking details, and other types are ignored.
     */
    @Override
    public void openMoreNews(OpenMoreNewsEvent event) {
        switch (event.getType()) {
            // The back stack is cleared, then CuriosidadesFragment is added rather than replaced,
            // leaving whatever occupies the container underneath.
            case 1: // Curiosidades
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = CuriosidadesFragment.newInstance();
                fragment.setEnterTransition(new Fade());
                MyApplication.getInstance().set("fragment", fragment);
                // add rather than replace: after the clear, this becomes the single back-stack
                // entry on top of the base content.
                fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).commit();
                break;
            // Same steps as type 1 but with VideoFragment. It is also stored under "fragment".
            case 2: //Abrir Fragment Video
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new VideoFragment();

                fragment.setEnterTransition(new Fade());
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).commit();
                break;
            // Type 4 expects event.getItem to be a Standing. Any other object makes the cast throw
            // ClassCastException.
            case 4: // Team ranking details
                Standing detailData = (Standing) event.getItem();

                Bundle bundle = new Bundle();
                bundle.putSerializable("Standing", detailData);

                // Kept in a local variable, so the fragment field and the shared "fragment" entry
                // still point at the previous screen.
                Fragment rankingsFragmentDetails = new TeamRankingScoreFragment();
                rankingsFragmentDetails.setArguments(bundle);

                fragmentManager = mainActivity.getSupportFragmentManager();
                // Replaced with a slide in from the right, without clearing history, so back
                // returns to the rankings list.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, rankingsFragmentDetails)
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
