/*
 * Shows the entry screen where a user picks e-mail registration, Facebook login, guest access or
 * login to an existing account. onCreate either redirects to SplashActivity when
 * ListCheckUtil.chekingData() is true, or reads screen metrics and texts from the MyApplication
 * map, runs the logo intro animation, and wires the Facebook callback and the click listeners.
 * Lifecycle methods publish this activity and a guestActive flag in the same map, report usage
 * time and stats on stop, and on resume start a data download through DownloadDataPresenterImpl
 * when the app came back from background or the redownloadData flag is set. Answers from the
 * no-data and no-internet dialogs also restart the download.
 */
package com.oblemex.ui.activities;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.pushnotifications.NotificationUtils;
import com.oblemex.ui.activities.guest.GuestPresenter;
import com.oblemex.ui.activities.guest.GuestPresenterImpl;
import com.oblemex.ui.activities.guest.GuestView;
import com.oblemex.ui.download.DownloadDataPresenterImpl;
import com.oblemex.util.ListCheckUtil;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.VersionProtectDialog;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Serves as GuestView for the presenters and as delegate of NoInternetDialog and NoDataDialog, so
 * their answers come back to this activity.
 */
public class GuestActivity extends AppCompatActivity implements GuestView, UtilResponse, DataDialogResponse {

    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_facebook)
    TextView tv_facebook;
    @BindView(R.id.football_club)
    TextView tv_clubName;
    @BindView(R.id.tvQuete)
    TextView tvQuete;
    @BindView(R.id.tv_registered)
    TextView tv_registered;
    @BindView(R.id.tv_profile)
    TextView tv_guest;

    @BindView(R.id.logo_splash)
    ImageView logoSplash;

    @BindView(R.id.scrollViewRegistration)
    ScrollView registrationPart;

    @BindView(R.id.rl_profile)
    LinearLayout rl_guest;
    @BindView(R.id.rl_mail)
    LinearLayout rl_mail;
    @BindView(R.id.rl_facebook)
    LinearLayout rl_facebook;

    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;

    private LinkedHashMap<String, AppTerm> appTerms;
    private AlphaAnimation animation;
    /**
     * Half of the stored screen height sHeight, e.g. 1920 * 2 / 4 = 960; it drives the intro
     * animation offsets and the top margin of the registration part.
     */
    private int height;
    private int marginTop;
    private int margin10dp;
    /**
     * animate comes from the intent extra and selects the slow intro; redownload is set by onStop
     * when the app went to background and consumed once in onResume.
     */
    private boolean animate = false, redownload = false;
    private CallbackManager callbackManager;
    /**
     * Read from the app map in onCreate and passed, with notificationTextSize, to every error
     * notification on this screen.
     */
    private long notificationHeight;
    private int notificationTextSize;
    private NoInternetDialog noConnection;
    private NoDataDialog noDataDialog;
    private Context context;
    private MyApplication myApp;
    private DownloadDataPresenterImpl presenter;
    private GuestActivity guestActivity;
    /**
     * Set in onStart; onStop turns the elapsed time into whole seconds for Utils.measureTime.
     */
    private long currentTime;
    private WraperParser wparser;

    @Override
    protected void onStart() {
        super.onStart();
        // Published in the app-wide map so other code can reach this screen by key. onStop does
        // not remove this entry, only onDestroy; onStop clears only the guestActive flag.
        MyApplication.getInstance().set("guestActivity", this);
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive, true);
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        animate = false;
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive, false);
        // When NotificationUtils reports the app in background, a reload is queued for onResume
        // and, if online, the impression and stat reports are started on the thread pool executor
        // so they can run in parallel.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division truncates, e.g. 4999 ms gives 4 seconds.
        long seconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), seconds);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A finished screen is no longer kept in the app-wide map.
        if (MyApplication.getInstance().get("guestActivity") == this) {
            // Cleared only if the entry still points to this instance, so a newer GuestActivity
            // that registered itself in onStart is not removed.
            MyApplication.getInstance().set("guestActivity", null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its state are kept.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guest);
        ButterKnife.bind(this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (getIntent().getExtras() != null) {
            animate = getIntent().getExtras().getBoolean("animation", false);
        }
        // When the check is true the screen is replaced by SplashActivity and the rest of the
        // setup is skipped, so the fields set below keep their defaults.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        } else {
            // The map value is cast to int and 2 / 4 halves it, e.g. 1920 gives 960.
            height = (int) MyApplication.getInstance().get("sHeight") * 2 / 4;
            marginTop = (int) getResources().getDimension(R.dimen._50dp);
            margin10dp = (int) getResources().getDimension(R.dimen._10dp);

            presenter = new DownloadDataPresenterImpl(this);
            guestActivity = this;
            context = this;
            myApp = MyApplication.getInstance();
            myApp.set("Context", context);
            appTerms = myApp.get("appTerms");
            // Shared press feedback: each click listener plays this fade from full to 20 % opacity
            // on the clicked view.
            animation = new AlphaAnimation(1.0F, 0.2F);
            animateGuestScreen();
            // This local presenter shadows the field of the same name; it only registers the
            // Facebook login callback on callbackManager, whose results arrive through
            // onActivityResult.
            GuestPresenter presenter = new GuestPresenterImpl(this);
            callbackManager = CallbackManager.Factory.create();
            presenter.facebookLogin(callbackManager);
            notificationHeight = (long) myApp.get("notificationHeight");
            notificationTextSize = (int) myApp.get("textSizeNotification");
            wparser = MyApplication.getInstance().get(SingletoneMapKeys.wParser);
            setupClickListeners();
            setupText(tv_mail, tv_facebook, tv_guest, tv_registered, tvQuete);

        }
    }

    /**
     * Waits for the first layout pass so view positions are known, fades the logo in, then moves
     * the club name and logo up while shrinking the logo to 80 %, and finally fades in the
     * registration part below them. With animate false the same steps run with 1 ms durations, so
     * the screen jumps straight to its end state.
     */
    public void animateGuestScreen() {
        if (animate) {
            logoSplash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    logoSplash.getLocationOnScreen(location);
                    Log.d("position y", String.valueOf(location[1]));
                    Log.d("position y bottom", String.valueOf(logoSplash.getBottom()));
                    logoSplash.animate().alpha(1.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // With height 960 and marginTop 150 px the club name moves by -480 -
                            // 150 = -630 px and the logo by -480 - 75 = -555 px; -height / 2 uses
                            // integer division.
                            tv_clubName.animate().alpha(1).translationY(-height / 2 - marginTop).setDuration(300);
                            // set margin and animation
                            logoSplash.animate().translationY(-height / 2 - (marginTop / 2)).scaleX(0.8f)
                                    .scaleY(0.8f).setDuration(300)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                            // 3 x 10dp of extra top margin
                                            params.setMargins(0, Math.round(height + (margin10dp * 3.0f)), 0, 0);
                                            registrationPart.animate().alpha(1f).setDuration(300).start();
                                            registrationPart.setLayoutParams(params);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    // Removed after the first call so the intro runs once, because global layout
                    // fires on every layout pass.
                    logoSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            logoSplash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    logoSplash.getLocationOnScreen(location);
                    Log.d("position y", String.valueOf(location[1]));
                    Log.d("position y bottom", String.valueOf(logoSplash.getBottom()));
                    logoSplash.animate().alpha(1.0f).setDuration(1).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            tv_clubName.animate().alpha(1).translationY(-height / 2 - marginTop).setDuration(1);
                            // set margin and animation
                            logoSplash.animate().translationY(-height / 2 - (marginTop / 2)).scaleX(0.8f)
                                    .scaleY(0.8f).setDuration(1)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                            // 3 x 10dp of extra top margin
                                            params.setMargins(0, Math.round(height + (margin10dp * 3.0f)), 0, 0);
                                            registrationPart.animate().alpha(1f).setDuration(1).start();
                                            registrationPart.setLayoutParams(params);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });

                    logoSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Each text comes from appTerms by key; a missing key leaves the view empty, except the quote,
     * which gets a fixed fallback text.
     */
    private void setupText(TextView tv_mail, TextView tv_facebook, TextView tv_guest, TextView tv_registered, TextView tvQuete) {
        if (appTerms.get("regEmail") != null) {
            tv_mail.setText(appTerms.get("regEmail").getTerm());
        } else {
            tv_mail.setText("");
        }

        if (appTerms.get("regFB") != null) {
            tv_facebook.setText(appTerms.get("regFB").getTerm());
        } else {
            tv_facebook.setText("");
        }

        if (appTerms.get("regGuest") != null) {
            tv_guest.setText(appTerms.get("regGuest").getTerm());
        } else {
            tv_guest.setText("");
        }

        if (appTerms.get("regAccount") != null) {
            tv_registered.setText(appTerms.get("regAccount").getTerm());
        } else {
            tv_registered.setText("");
        }

        if (appTerms.get("regQuote") != null) {
            tvQuete.setText(appTerms.get("regQuote").getTerm());
        } else {
            tvQuete.setText("Lorem ipsum dolor sit amet.");
        }
    }

    @Override
    protected void onResume() {
        // appContext is set before and again after stats collection; the stats use
        // Settings.getUserR when logged in and Settings.getUserD otherwise.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "720");
        } else {
            Util.collectUserStats(context, "37", Settings.getUserD(context), "720");

        }
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // Both reload triggers are cleared before downloading so each fires once; if both are set,
        // downloadData runs twice.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        if ((boolean) MyApplication.getInstance().get("redownloadData")) {
            MyApplication.getInstance().set("redownloadData", false);
            presenter.downloadData();
        }
        super.onResume();
    }

    private void animateClubInfo(float v, int time) {
        logoSplash.animate().alpha(v).setDuration(time);
        tvQuete.animate().alpha(v).setDuration(time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Facebook CallbackManager so the login started by the Facebook
        // button can complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void navigateHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public void showErrMsg() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this, getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, rlNotification, 2000, 500);
    }

    @Override
    public void showParseErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this, getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, rlNotification, 2000, 500);
    }

    @Override
    public void showNoFBData() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this, getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, rlNotification, 2000, 500);
    }

    @Override
    public void startDownloadData() {
        // Uses startDownloadDataAsync, while onResume and the dialog callbacks use downloadData.
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noDataDialog) {
        // The dialog is kept in a field and gets this activity as delegate before it is shown; a
        // null dialog is ignored.
        this.noDataDialog = noDataDialog;
        if (this.noDataDialog != null) {
            this.noDataDialog.delegate = this;
            this.noDataDialog.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        // Keeps the dialog, sets this activity as its delegate so its answer comes back here, then
        // shows it.
        this.noConnection = noConnection;
        this.noConnection.delegate = this;
        this.noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionProtect) {
        versionProtect.showDialog();
    }

    @Override
    public boolean checkData(boolean v) {
        // A true answer restarts the download through downloadData; the method returns false in
        // every case.
        if(v) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean v) {
        // Same handling as checkData: true restarts the download, and false is always returned.
        if(v) {
            presenter.downloadData();
        }
        return false;
    }

    /**
     * The e-mail and login buttons pass the same three views as shared scene transition elements,
     * matched by their transition names in the started activity.
     */
    private void setupClickListeners(){
        rl_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                Intent intent = new Intent(getApplicationContext(), RegisterFirstActivity.class);
                Pair<View, String> p1 = Pair.create((View) rl_mail, ViewCompat.getTransitionName(rl_mail));
                Pair<View, String> p2 = Pair.create((View) rl_facebook, ViewCompat.getTransitionName(rl_facebook));
                Pair<View, String> p3 = Pair.create((View) rl_guest, ViewCompat.getTransitionName(rl_guest));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(GuestActivity.this,
                        p1, p2, p3);
                startActivity(intent, options.toBundle());
            }
        });

        rl_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // Guest access needs a connection; it clears redownloadData and replaces this
                // screen with MainActivity. Offline, the networkProblem term is shown, or a fixed
                // text when that term is missing.
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    MyApplication.getInstance().set("redownloadData", false);
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (appTerms.get("networkProblem") != null) {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms.get("networkProblem").getTerm(), notificationHeight, notificationTextSize, rlNotification, 2000, 500);
                } else {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, "Este aplicativo requer conexão com a internet.", notificationHeight, notificationTextSize, rlNotification, 2000, 500);
                }
            }
        });

        tv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                MyApplication.getInstance().set("redownloadData", false);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                Pair<View, String> p1 = Pair.create((View) rl_mail, ViewCompat.getTransitionName(rl_mail));
                Pair<View, String> p2 = Pair.create((View) rl_facebook, ViewCompat.getTransitionName(rl_facebook));
                Pair<View, String> p3 = Pair.create((View) rl_guest, ViewCompat.getTransitionName(rl_guest));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(GuestActivity.this,
                        p1, p2, p3);
                Bundle bundle = new Bundle();
                int[] location = new int[2];
                // Unlike the e-mail button, login also passes the guest button position: X
                // relative to its parent, and Y on screen minus the status bar height, e.g. 1500 -
                // 63 = 1437.
                rl_guest.getLocationOnScreen(location);
                float xCoord = rl_guest.getX();
                float yCoord = location[1] - (float) getStatusBarHeight(context);
                bundle.putFloat("buttonX", xCoord);
                bundle.putFloat("buttonY", yCoord);
                intent.putExtras(bundle);
                startActivity(intent, options.toBundle());
            }
        });

        rl_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // Facebook login asks for public_profile and email; offline handling matches the
                // guest button, and the result returns through onActivityResult to
                // callbackManager.
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    MyApplication.getInstance().set("redownloadData", false);
                    LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile", "email"));
                } else if (appTerms.get("networkProblem") != null) {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms.get("networkProblem").getTerm(), notificationHeight, notificationTextSize, rlNotification, 2000, 500);
                } else {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, "Este aplicativo requer conexão com a internet.", notificationHeight, notificationTextSize, rlNotification, 2000, 500);
                }
            }
        });



    }

    /**
     * Uses the platform status_bar_height dimension when it exists (id > 0); otherwise it
     * estimates 24 dp from Android M onward or 25 dp before, rounded up, e.g. 24 * 2.625 = 63 px
     * or 25 * 1.5 = 37.5, which gives 38 px.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();

        @SuppressLint("InternalInsetResource")
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }

        return (int) Math.ceil((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * resources.getDisplayMetrics().density);
    }

}
