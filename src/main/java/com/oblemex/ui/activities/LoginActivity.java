/*
 * Runs the e-mail log-in screen. When ListCheckUtil.chekingData returns false, onCreate sets up
 * the form; otherwise it restarts at the splash screen. Setup reads terms and notification sizes
 * stored in MyApplication, pre-fills the form from a "Registration" extra and can slide the button
 * in. The login click goes to LoginPresenterImpl, and the LoginView methods below show the
 * outcome. Dialog answers come back through checkData and checkFinish, which restart the download.
 * Leaving the app sends usage stats and flags a new download for the next resume.
 */
package com.oblemex.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Registration;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.pushnotifications.NotificationUtils;
import com.oblemex.ui.activities.base.ActivityHiddenKeyboard;
import com.oblemex.ui.activities.login.LoginPresenter;
import com.oblemex.ui.activities.login.LoginPresenterImpl;
import com.oblemex.ui.activities.login.LoginView;
import com.oblemex.ui.download.DownloadDataPresenterImpl;
import com.oblemex.util.ListCheckUtil;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.StringUtils;
import com.oblemex.util.VersionProtectDialog;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

/**
 * Log-in screen for registered users: e-mail and password go to the login presenter. Opened from
 * the guest screen, after a sign-up and after a password recovery (extra "Registration" fills the
 * e-mail and shows the server's message). It also leads to the password recovery.
 */
public class LoginActivity extends ActivityHiddenKeyboard implements LoginView, UtilResponse, DataDialogResponse {

    private EditText email;
    private EditText password;
    private Button loginButton;
    private TextView header;
    private TextView forgotPassword;
    private RelativeLayout rlSplashScreenMessageNotification;
    private LoginPresenter loginPresenter;
    private DownloadDataPresenterImpl presenter;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * notificationHeight is a long and notificationTextSize an int because ScreenSettings stores
     * them in MyApplication as Long and Integer; the casts in setupLayout depend on this.
     */
    private long notificationHeight;
    private int notificationTextSize;
    private Context context;
    /**
     * Time of the last onStart in milliseconds; onStop turns the span since then into seconds.
     */
    private long currentTime;
    /**
     * onStop sets this only when the whole app has gone to the background; onResume uses it once.
     */
    private boolean redownload = false;
    private NoInternetDialog noConnection;
    private NoDataDialog noDataDialog;
    /**
     * One fade, from full to 20% opacity, shared by the login button and the forgot-password text.
     */
    private AlphaAnimation animation;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This is true only when no process of this app is in the foreground, so moving to another
        // screen of the app neither sends stats nor schedules a download.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            // Stats are sent only with a network connection, on the thread pool executor, so the
            // two tasks can run in parallel instead of queuing on AsyncTask's serial default.
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Example: a start at 10,000 ms and a stop at 75,500 ms give 65 seconds, because integer
        // division drops the half second. This runs on every stop.
        long diffSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), diffSeconds);
    }

    @Override
    protected void onResume() {
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // Once logged in, stats are keyed by getUserR; before that, by getUserD.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "72003");
        } else {
            Util.collectUserStats(context, "37", Settings.getUserD(context), "72003");
        }
        // The flag is reset before downloadData, so one trip to the background triggers one
        // download.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The activity itself serves as the context for the settings, network and stats calls.
        context = this;
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        email = findViewById(R.id.login_email_text);
        password = findViewById(R.id.login_password_text);
        loginButton = findViewById(R.id.login_button);
        header = findViewById(R.id.tvTitle);
        forgotPassword = findViewById(R.id.tv_forgot_password);
        rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
        // When chekingData returns true, the activity finishes and SplashActivity starts instead,
        // so neither presenter is created on that path.
        if (!ListCheckUtil.chekingData()) {
            setupLayout();
        } else {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void setupLayout() {
        presenter = new DownloadDataPresenterImpl(this);
        loginPresenter = new LoginPresenterImpl(this);
        MyApplication.getInstance().set("Context", context);
        // appTerms and both notification sizes must already be in MyApplication, or the unboxing
        // casts fail. Each term is checked for null, and a missing one leaves the layout's text.
        appTerms = MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        animation = new AlphaAnimation(1.0F, 0.2F);

        if (appTerms.get("regAccount") != null) {
            header.setText(appTerms.get("regAccount").getTerm());
        }
        if (appTerms.get("Reg1Email") != null) {
            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        }
        if (appTerms.get("Reg1Pass") != null) {
            password.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Pass").getTerm()));
        }
        if (appTerms.get("passRecTitle") != null) {
            forgotPassword.setText(appTerms.get("passRecTitle").getTerm());
        }
        loginButton.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        // Coming back from a sign-up or a password recovery: the e-mail (and password) are filled
        // in and the server's message is shown.
        Registration registration = getIntent().getParcelableExtra("Registration");
        if (registration != null) {
            if (registration.getEmail() != null)
                email.setText(registration.getEmail());
            if (registration.getPass() != null)
                password.setText(registration.getPass());
            if (registration.getResponse() != null && !registration.getResponse().isEmpty()) {
                Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getApplicationContext(), registration.getResponse(),
                        notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
            }
        }

        // From the guest screen the button starts where the tapped guest row was and slides into
        // its place.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("buttonY")) {
            final float buttonY = getIntent().getExtras().getFloat("buttonY");
            loginButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the slide runs once, after the first
                    // layout, when getY is known. Example: buttonY 900 and a laid-out y of 600
                    // give a translation of 300, so the button is drawn at 900 and animates to 0
                    // over 300 ms.
                    loginButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    loginButton.setTranslationY(buttonY - loginButton.getY());
                    loginButton.animate().translationY(0).setDuration(300).start();
                }
            });
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The e-mail and password are passed exactly as typed, without trimming.
                v.startAnimation(animation);
                hideKeyboard(v);
                loginPresenter.onLoginClick(email.getText().toString(), password.getText().toString());
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // The recovery screen opens without finishing this one, so pressing back returns
                // here.
                startActivity(new Intent(LoginActivity.this, PasswordRecoveryActivity.class));
            }
        });

        // Only one login request at a time; the interactor reads this flag before starting one.
        MyApplication.getInstance().set("LoginAsynctaskIsNotRunning", true);
    }

    @Override
    public void showErrMsg(String error) {
        // Errors use the same notification bar and sizes as the registration message, in ERROR
        // style.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), error,
                notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
    }

    @Override
    public void navigateHome() {
        // The guest screen stays in the back stack behind this one, so it is closed too.
        Activity guestActivity = MyApplication.getInstance().get("guestActivity");
        if (guestActivity != null) {
            guestActivity.finish();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternetDialog) {
        // The dialog is kept in a field and its delegate set to this activity, so its answer
        // reaches the response methods below.
        noConnection = noInternetDialog;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionDialog) {
        versionDialog.showDialog();
    }

    @Override
    public void showNoDataDialog(NoDataDialog no) {
        // A null dialog is stored but not shown.
        noDataDialog = no;
        if (no != null) {
            no.delegate = this;
            no.noDataDialog();
        }
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public boolean checkData(boolean status) {
        // checkData and checkFinish behave the same: a true status restarts the download, and both
        // return false.
        if (status) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean status) {
        if (status) {
            presenter.downloadData();
        }
        return false;
    }
}
