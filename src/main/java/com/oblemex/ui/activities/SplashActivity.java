/*
 * Launch screen: it goes fullscreen, stores fonts and the default language in the shared store,
 * animates the logos and starts the download presenter. The presenter reports back through the
 * SplashView callbacks, which lead to MainActivity or GuestActivity with the parsed WraperParser
 * passed as a Serializable extra, or to the no-data, no-internet or version dialogs. A true answer
 * from those dialogs re-runs the download. isFinishing checks keep dialogs from opening once the
 * screen is closing, and onStop/onResume re-run the download when the app returns from the
 * background.
 */
package com.oblemex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.pushnotifications.NotificationUtils;
import com.oblemex.settings.ScreenSettings;
import com.oblemex.ui.download.DownloadDataPresenter;
import com.oblemex.ui.download.DownloadDataPresenterImpl;
import com.oblemex.ui.download.SplashView;
import com.oblemex.util.VersionProtectDialog;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

public class SplashActivity extends AppCompatActivity implements SplashView, UtilResponse, DataDialogResponse {

    @BindView(R.id.progressBarSplash)ProgressBar progressBar;
    @BindView(R.id.logo_splash)ImageView logoSplash;
    @BindView(R.id.eclectica)ImageView ivEclectica;
    private NoDataDialog noDataDialog;
    private Context context;
    private NoInternetDialog noConnection;
    private WraperParser wparser;
    private long currentTime;
    private DownloadDataPresenter presenter;
    /*global application context*/
    private final MyApplication myApp=MyApplication.getInstance();
    private int downloadCounter=0;
    private Typeface bariol;
    /*list of certain company app terms*/
    private LinkedHashMap<String,AppTerm> appTerms;
    private long notificationHeight;
    private RelativeLayout rlNotification;
    private int notificationTextSize;
    private VersionProtectDialog vp;
    private boolean redownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        rlNotification = findViewById(R.id.rlNotification);
        new ScreenSettings(SplashActivity.this,getBaseContext(),rlNotification);
        // The Lato faces are stored under the Bariol keys other screens read; "BariolDefault",
        // used by RegisterSecondActivity's button, gets the Light face.
        Typeface bariolBold = Typeface.createFromAsset(getAssets(),"fonts/Lato_Bold.ttf");
        bariol  = Typeface.createFromAsset(getAssets(),"fonts/Lato_Light.ttf");
        Typeface bariolItalic = Typeface.createFromAsset(getAssets(),"fonts/Lato_Regular.ttf");
        context = this;
        /*setting up font*/
        myApp.set("BariolDefault",bariol);
        myApp.set("BariolBold",bariolBold);
        myApp.set("BariolItalic",bariolItalic);
        // The language is reset to "ES" on each launch, before the download starts.
        Settings.setLanguage(getApplicationContext(),"ES");
        // Moves both images to offset 0 over 800 ms; their starting offsets come from the layout.
        logoSplash.animate().translationY(0).setDuration(800).start();
        ivEclectica.animate().translationX(0).setDuration(800).start();
        // The download starts right away; its outcome arrives in the navigation and dialog
        // callbacks below.
        presenter = new DownloadDataPresenterImpl(this);
        presenter.downloadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void navigateToHome(WraperParser wparser) {
        this.wparser = wparser;
        Bundle bundle = new Bundle();
        bundle.putSerializable("wparser",wparser);
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noDataDialog) {
        //This check ensure that activity was not closed
        if(!isFinishing()) {
            this.noDataDialog = noDataDialog;
            if (noDataDialog != null) {
                noDataDialog.delegate = this;
                noDataDialog.noDataDialog();
            }
        }
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vp) {
        //This check ensure that activity was not closed
        if(!isFinishing())
            vp.showDialog();
        else
            return;
    }

    @Override
    public void navigateToGuest(WraperParser wparser) {
        this.wparser = wparser;
        Bundle bundle = new Bundle();
        bundle.putSerializable("wparser",wparser);
        bundle.putBoolean("animation", true);
        Intent intent = new Intent(getBaseContext(), GuestActivity.class);
        intent.putExtra("animation",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);

    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        //This check ensure that activity was not closed
        if (!isFinishing()) {
            this.noConnection = noConnection;
            // This activity becomes the dialog's delegate, so its answer comes back through
            // checkData or checkFinish.
            noConnection.delegate = this;
            noConnection.showNoInternetDialog();
        }else{
            return;
        }
    }
    @Override
    public boolean checkData(boolean status) {
        if(status){
            presenter.downloadData();
        }
        return false;
    }


    @Override
    public boolean checkFinish(boolean status) {
        if(status){
            presenter.downloadData();
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a move of the whole app to the background flags a reload; unlike
        // RegisterSecondActivity, no stats are sent here.
        if(NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
        }
        long currentDate =System.currentTimeMillis();
        // Whole seconds since onStart, truncated; 4,500 ms reports 4.
        long time = (currentDate - currentTime)/1000;
        Utils.measureTime(getApplicationContext(),time);
    }

    @Override
    protected void onResume() {
        // The store is pointed back to this screen before any reload, so the presenter's callbacks
        // reach the current activity.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if(redownload){
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
