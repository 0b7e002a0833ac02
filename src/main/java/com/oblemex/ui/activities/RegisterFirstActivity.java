/*
 * Runs the first registration step, which collects email, password, last name, first name and
 * mobile number and passes them to RegisterFirstPresenter.validation. The presenter answers with
 * openRegTwo, which opens RegisterSecondActivity and keeps this screen, or with register, which
 * opens LoginActivity and closes it. onCreate runs the same data check as the other screens and
 * returns to SplashActivity when the check fails. The header and form rows start hidden and fade
 * in one after another. On API 21 and above the fades are tied to the shared-element enter
 * transition; below that they start at once. Each path shows the keyboard when the fade of the
 * continue button ends. Timing, stats and the reload flag in onStart, onStop and onResume work as
 * on the recovery screen.
 */
package com.oblemex.ui.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.oblemex.ui.activities.RegisterFirst.RegisterFirstPresenter;
import com.oblemex.ui.activities.RegisterFirst.RegisterFirstPresenterImpl;
import com.oblemex.ui.activities.RegisterFirst.RegisterFirstView;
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
 * The suppression covers the untyped values read from the MyApplication singleton, such as the
 * appTerms map.
 */
@SuppressWarnings("unchecked")
public class RegisterFirstActivity extends ActivityHiddenKeyboard implements RegisterFirstView, UtilResponse, DataDialogResponse {
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    @BindView(R.id.text_password)
    EditText password;
    @BindView(R.id.text_lastName)
    EditText lastName;
    @BindView(R.id.text_firstName)
    EditText firstName;
    @BindView(R.id.text_mobile)
    EditText mobilePhone;
    @BindView(R.id.tvTitle)
    TextView headerTitle;
    @BindView(R.id.rl_password)
    LinearLayout rlPassword;
    @BindView(R.id.rl_lastName)
    LinearLayout rlLastName;
    @BindView(R.id.rl_firstName)
    LinearLayout rlFirstName;
    @BindView(R.id.rl_mobile)
    LinearLayout rlMobile;
    @BindView(R.id.rl_mail)
    LinearLayout rlMail;
    @BindView(R.id.register_continue)
    Button registerContinue;

    @BindView(R.id.header_regristration)
    RelativeLayout registerHeaderLayout;
    @BindView(R.id.mandatory)
    TextView mandatory;
    @BindView(R.id.email_text)
    EditText email;
    /**
     * registerPresenter and presenter are only created when the data check passes.
     */
    private RegisterFirstPresenter registerPresenter;
    private GFMinimalNotificationStyle gfMinimalNotificationStyle;
    private MyApplication myApp;
    /**
     * The five strings below keep the values read at the last click of the continue button.
     */
    private String mail;
    private String pass;
    private String lastN;
    private String firstN;
    private String mobileP;
    /**
     * notificationgHegiht and notificationTextSize stay 0 unless the singleton holds both
     * notificationHeight and textSizeNotification.
     */
    private long notificationgHegiht;
    private LinkedHashMap<String, AppTerm> appTerms;
    private int notificationTextSize;
    private DownloadDataPresenterImpl presenter;
    private Context context;
    private long currentTime;
    /**
     * Set in onStop when the app goes to the background; onResume clears it and downloads the data
     * again.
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

        // Only a move of the whole app to the background sets redownload and sends the stats on
        // the thread-pool executor; the stats are sent only when a network is connected.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        long endDate = System.currentTimeMillis();
        // Whole seconds only: 1999 ms becomes 1.
        long diffSeconds = (endDate - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), diffSeconds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_first);
        getWindow().setBackgroundDrawableResource(R.drawable.registration_bg);
        ButterKnife.bind(this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // context is the base context, not the activity; the network check, settings and stats
        // calls use it.
        context = this.getBaseContext();
        // When this returns true, setupLayout doesn't run and appTerms stays null. The animation
        // code below still runs, which is why it checks appTerms for null.
        boolean status = ListCheckUtil.chekingData();
        if (!status) {
            registerPresenter = new RegisterFirstPresenterImpl(this);
            presenter = new DownloadDataPresenterImpl(this);
            setupLayout();
        } else {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }



        // Shared-element transitions exist only from API 21 (Lollipop) on, so older devices take
        // the else branch.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {
                    // The header begins fading in 100 ms into the shared-element transition.
                    registerHeaderLayout.animate().alpha(1.0f).setDuration(200).setStartDelay(100);
                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    registerHeaderLayout.animate().alpha(1.0f).setDuration(200);

                    // The email, password and last-name hints are set only once the transition
                    // ends; the first-name and mobile hints were already set in setupLayout.
                    if (appTerms != null) {
                        if (appTerms.get("Reg1Email") != null) {
                            email.setHint(appTerms.get("Reg1Email").getTerm());
                        }
                        if (appTerms.get("Reg1Pass") != null) {
                            password.setHint(appTerms.get("Reg1Pass").getTerm());
                        }
                        if (appTerms.get("Reg1LastName") != null) {
                            lastName.setHint(appTerms.get("Reg1LastName").getTerm());
                        }
                    }

                    // The delays spread the fades out: first name at 50 ms, mobile at 100,
                    // mandatory at 150 and the continue button at 200. The keyboard therefore
                    // appears about 250 ms after the transition ends.
                    rlFirstName.animate().alpha(1.0f).setDuration(100).setStartDelay(50);
                    rlMobile.animate().alpha(1.0f).setDuration(100).setStartDelay(100);
                    mandatory.animate().alpha(1.0f).setDuration(50).setStartDelay(150);
                    registerContinue.animate().alpha(1.0f).setDuration(50).setStartDelay(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Showing the keyboard only after the last fade means it opens over a
                            // complete form; setupLayout hid it earlier.
                            showKeyboard();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }
            });
        } else {
            // Without a transition the hints are set at once, and all rows fade in 100 to 400 ms
            // after onCreate.
            if (appTerms != null) {
                if (appTerms.get("Reg1Email") != null) {
                    email.setHint(appTerms.get("Reg1Email").getTerm());
                }
                if (appTerms.get("Reg1Pass") != null) {
                    password.setHint(appTerms.get("Reg1Pass").getTerm());
                }
                if (appTerms.get("Reg1LastName") != null) {
                    lastName.setHint(appTerms.get("Reg1LastName").getTerm());
                }
            }
            registerHeaderLayout.animate().alpha(1.0f).setDuration(200).setStartDelay(100);
            rlPassword.animate().alpha(1.0f).setDuration(100).setStartDelay(200);
            rlLastName.animate().alpha(1.0f).setDuration(100).setStartDelay(250);
            rlFirstName.animate().alpha(1.0f).setDuration(100).setStartDelay(300);
            rlMobile.animate().alpha(1.0f).setDuration(100).setStartDelay(350);
            mandatory.animate().alpha(1.0f).setDuration(50).setStartDelay(400);
            // The continue button fades from 400 to 450 ms, and its end listener then shows the
            // keyboard.
            registerContinue.animate().alpha(1.0f).setDuration(50).setStartDelay(400).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showKeyboard();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void setupLayout() {
        myApp = MyApplication.getInstance();
        appTerms = myApp.get("appTerms");
        gfMinimalNotificationStyle = GFMinimalNotificationStyle.ERROR;
        // Keeps the keyboard closed while the form fades in; the end listener of the last fade
        // opens it.
        this.hideKeyboard(email);
        if (appTerms != null) {
            // Each term replaces the layout's own text only when the map has it.
            if (appTerms.get("Reg1OptionText") != null) {
                mandatory.setText(appTerms.get("Reg1OptionText").getTerm());
            }
            if (appTerms.get("Reg1Title") != null) {
                headerTitle.setText(appTerms.get("Reg1Title").getTerm());
            }
            if (appTerms.get("Reg1FirstName") != null) {
                firstName.setHint(appTerms.get("Reg1FirstName").getTerm());
            }
            if (appTerms.get("Reg1Mobile") != null) {
                // Only the mobile hint goes through splitTerm.
                mobilePhone.setHint(StringUtils.splitTerm(appTerms.get("Reg1Mobile").getTerm()));
            }
        }

        if (appTerms != null) {
            if (myApp.get("notificationHeight") != null && myApp.get("textSizeNotification") != null) {
                notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
                notificationgHegiht = (long) MyApplication.getInstance().get("notificationHeight");
            }

            // The button text depends on the sign-up page setting: "1" uses the Reg1Title term,
            // "2" uses Reg1Btn, and any other value keeps the layout's text.
            if (Settings.getSignUpPages(this).equals("1")) {
                registerContinue.setText(appTerms.get("Reg1Title").getTerm());
            } else if (Settings.getSignUpPages(this).equals("2")) {
                registerContinue.setText(appTerms.get("Reg1Btn").getTerm());
            }

            // The listener is set only when appTerms was found. Without the map the button does
            // nothing.
            registerContinue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // set values for first form
                    mail = email.getText().toString();
                    pass = password.getText().toString();
                    lastN = lastName.getText().toString();
                    firstN = firstName.getText().toString();
                    mobileP = mobilePhone.getText().toString();
                    registerPresenter.validation(mail, pass, lastN, firstN, mobileP);
                }
            });
            // Starts as true; showErrMsg sets it back to true after each failed attempt.
            myApp.set("RegisterAsynctaskIsNotRunning", true);
        }
    }

    @Override
    public void onBackPressed() {
        // Passing 0 and 0 turns off the exit animation, so the screen closes without a transition.
        this.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // The user id passed to the stats call is getUserR when logged in, otherwise getUserD.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "72001");
        } else {
            Util.collectUserStats(context, "37", Settings.getUserD(context), "72001");
        }
        // The flag is cleared before the download, so each trip to the background causes at most
        // one reload.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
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
    public void showErrMsg(String text) {
        // The banner uses the sizes read in setupLayout, which are still 0 if the singleton lacked
        // either entry.
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                getApplicationContext(),
                text,
                notificationgHegiht,
                notificationTextSize,
                rlSplashScreenMessageNotification,
                2000,
                500);

        // Setting the flag back to true lets the user submit the form again after an error.
        myApp.set("RegisterAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog dialog) {
        // A null dialog is stored but neither wired to this activity nor shown.
        noDataDialog = dialog;
        if (dialog != null) {
            dialog.delegate = this;
            dialog.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog dialog) {
        noConnection = dialog;
        // dialog must be non-null. The delegate is set before showing, so the dialog's responses reach
        // this activity.
        dialog.delegate = this;
        dialog.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {
        dialog.showDialog();
    }

    @Override
    public void openRegTwo(Registration registration) {
        Intent openRegTwo = new Intent(this, RegisterSecondActivity.class);
        openRegTwo.putExtra("Registration", registration);
        startActivity(openRegTwo);
    }

    @Override
    public void register(Registration registration) {
        // Unlike openRegTwo, this path finishes the activity, so the form is gone from the back
        // stack once the login screen opens.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("Registration", registration);
        startActivity(intent);
        this.finish();
    }
}
