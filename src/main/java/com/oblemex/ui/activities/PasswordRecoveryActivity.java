/*
 * Runs the password recovery screen, where the user types an email address and asks for a reset.
 * onCreate first calls ListCheckUtil.chekingData(). If it returns false, setupLayout builds the
 * screen. If it returns true, the activity closes and SplashActivity starts. Screen text comes
 * from the appTerms map in the MyApplication singleton, with built-in text when a term is absent.
 * The button sends the typed text to RecoveryPresenter, which answers through the RecoveryView
 * callbacks (navigateLogin, showErrMsg and the dialog methods). onStart and onStop time each
 * visible period, and a trip to the background sets a flag that makes onResume download the data
 * again.
 */
package com.oblemex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Registration;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.pushnotifications.NotificationUtils;
import com.oblemex.ui.activities.PasswordRecovery.RecoveryPresenter;
import com.oblemex.ui.activities.PasswordRecovery.RecoveryPresenterImpl;
import com.oblemex.ui.activities.PasswordRecovery.RecoveryView;
import com.oblemex.ui.activities.base.ActivityHiddenKeyboard;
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
 * The no-data and no-internet dialogs get this activity as their delegate, so their answers come
 * back through checkData and checkFinish.
 */
public class PasswordRecoveryActivity extends ActivityHiddenKeyboard implements RecoveryView, UtilResponse, DataDialogResponse {

    private RecoveryPresenter recoveryPresenter;

    @BindView(R.id.recover_button)
    Button passwordRecovery;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    @BindView(R.id.tvTitle)
    TextView header;
    @BindView(R.id.recover_email_text)
    EditText email;
    /**
     * notificationHeight and notificationTextSize are read once in setupLayout and only used to
     * size the error banner in showErrMsg.
     */
    private long notificationHeight;
    private int notificationTextSize;
    private DownloadDataPresenterImpl presenter;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Context context;
    /**
     * Start of the current visible period, in milliseconds; onStop subtracts it from the stop
     * time.
     */
    private long currentTime;
    private MyApplication myApp;
    /**
     * Set in onStop when the whole app has gone to the background; onResume clears it and
     * downloads the data again.
     */
    private boolean redownload = false;
    private NoInternetDialog noConnection;
    private NoDataDialog noDataDialog;

    @Override
    protected void onStart() {
        super.onStart();

        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only a move of the whole app to the background sets redownload and sends the stats;
        // moving to another screen of the app does neither.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                // Both tasks run on the thread-pool executor, so they can run side by side instead
                // of queuing on AsyncTask's default serial executor. They start only when a
                // network is connected.
                new SendUserImpressionsAndClicks(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        long endDate = System.currentTimeMillis();
        // Integer division drops the remainder, so 2999 ms of visible time is reported as 2
        // seconds.
        long diffSeconds = (endDate - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), diffSeconds);
    }

    @Override
    protected void onResume() {
        // Stores this activity again as the current app context each time the screen returns to
        // the foreground.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // The user id passed to the stats call is getUserR when logged in, otherwise getUserD.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "72004");
        } else {
            Util.collectUserStats(context, "37", Settings.getUserD(context), "72004");
        }
        // The flag is cleared before the download so that it runs only once per return from the
        // background.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        getWindow().setBackgroundDrawableResource(R.drawable.registration_bg);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ButterKnife.bind(this);
        context = this;
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // A true result means the screen can't be built: the activity closes and SplashActivity
        // starts instead, so setupLayout never runs.
        boolean status = ListCheckUtil.chekingData();
        if (!status) {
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

        MyApplication.getInstance().set("Context", context);
        appTerms = MyApplication.getInstance().get("appTerms");
        // The singleton must hold notificationHeight as a Long and textSizeNotification as an
        // Integer; an absent entry fails when it is unboxed.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        recoveryPresenter = new RecoveryPresenterImpl(this);

        // Each label uses its term when the map has one and the hard-coded text otherwise.
        if (appTerms.get("passRecTitle") != null) {
            header.setText(appTerms.get("passRecTitle").getTerm());
        } else {
            header.setText("RECUPERAÇÃO DE SENHA");
        }

        if (appTerms.get("Reg1Email") != null) {
            // Only the email hint goes through termsSpliter before it is shown.
            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        } else {
            email.setHint("E-mail*");
        }

        if (appTerms.get("passBtn") != null) {
            passwordRecovery.setText(appTerms.get("passBtn").getTerm());
        } else {
            passwordRecovery.setText("RECUPERAR SENHA");
        }

        passwordRecovery.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        passwordRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the presenter gets whatever the user has
                // typed so far.
                String mail = email.getText().toString();
                recoveryPresenter.onRecoveryClick(mail);
            }
        });

        myApp = MyApplication.getInstance();

        // The flag starts as true, and showErrMsg sets it back to true after each failed attempt.
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
    }

    @Override
    public boolean checkData(boolean status) {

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

    @Override
    public void navigateLogin(Registration registration) {
        // The Registration from the presenter is passed on under the "Registration" extra.
        // finish() removes this screen from the back stack.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("Registration", registration);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrMsg(String text) {
        // Shows the error banner inside rlSplashScreenMessageNotification, using the size values
        // read in setupLayout.
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                getApplicationContext(),
                text,
                notificationHeight,
                notificationTextSize,
                rlSplashScreenMessageNotification,
                2000,
                500);
        // Setting the flag back to true here lets the user make another recovery attempt after an
        // error.
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog dialog) {
        // The reference is kept even when dialog is null; only a non-null dialog gets the delegate
        // and is shown.
        noDataDialog = dialog;
        if (dialog != null) {
            dialog.delegate = this;
            dialog.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog dialog) {
        // dialog must be non-null. Its delegate is set before the dialog is shown, so the dialog's
        // responses come back to this activity.
        noConnection = dialog;
        dialog.delegate = this;
        dialog.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {
        dialog.showDialog();
    }

}
