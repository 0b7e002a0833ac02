/*
 * Second registration step: it collects address, city, province and a country chosen from an asset
 * list, then sends them with the first step's details to a background register task. The first
 * step's details arrive as a Registration parcel in the launching Intent. onCreate either sends
 * the user to SplashActivity when ListCheckUtil.chekingData returns true or builds the form in
 * setupLayout, which reads text terms and fonts from the MyApplication store. The task's reply
 * arrives in processFinish, which opens LoginActivity on "OK" and otherwise shows the reply as an
 * error banner. Dialog answers and a return from the background re-run the download presenter, and
 * onStart/onStop time each visit.
 */
package com.oblemex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Registration;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.pushnotifications.NotificationUtils;
import com.oblemex.ui.activities.RegisterSecond.RegisterSecondView;
import com.oblemex.ui.adapters.CountryAdapter;
import com.oblemex.ui.download.DownloadDataPresenterImpl;
import com.oblemex.util.ListCheckUtil;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.StringUtils;
import com.oblemex.util.VersionProtectDialog;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Serves as the download presenter's view, as the delegate of the no-data and no-internet dialogs,
 * and as the register task's delegate through processFinish.
 */
public class RegisterSecondActivity extends AppCompatActivity implements RegisterSecondView,DataDialogResponse,UtilResponse, AsyncResponse
{
    @BindView(R.id.tv_adr1)
    EditText adress1;
    @BindView(R.id.tv_adr2)
    EditText address2;
    @BindView(R.id.tv_city)
    EditText city;
    @BindView(R.id.tv_province)
    EditText province;
    @BindView(R.id.text_country)
    Spinner country;
    @BindView(R.id.text_country_tv)
    TextView countryTV;
    @BindView(R.id.tvTitle)
    TextView header;
    @BindView(R.id.register_continue)
    Button register;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Second part of the latest register reply, forwarded to LoginActivity as the registration
     * response; it keeps its old value when the reply cannot be split.
     */
    private String message = "";
    private String sbReturnData;
    /**
     * The activity itself, given to the register task as its delegate so the reply comes back to
     * processFinish.
     */
    private AsyncResponse asyncResponse = this;
    /**
     * Term texts keyed by name, read from the shared store in setupLayout; each lookup below falls
     * back to a fixed string when its key is missing.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private MyApplication myApp = MyApplication.getInstance();
    /*ArrayList list of country*/
    private ArrayList<String> countryArrayList;
    /*Hash Map of country changed*/
    private LinkedHashMap<String,String> countryHashMap;
    /**
     * Label of the country row last reported by the spinner; it stays null until a selection is
     * reported and is sent as-is with the register request.
     */
    private String countryName;
    /**
     * First holds the parcel from the Intent; on success it is replaced by a new object carrying
     * only email, password and the reply message.
     */
    Registration regObj;

    private Bundle bundle;
    private RegisterSecondActivity registerSecondActivity ;
    private Typeface barioldDefault;
    /**
     * First-step values copied from the parcel; all five stay empty strings when the Intent
     * carries no Registration.
     */
    String email = "";
    String password = "";
    String firstName = "";
    String lastName = "";
    String phone = "";
    /**
     * Set in onStart; onStop subtracts it to report the whole seconds this screen was visible.
     */
    private long currentTime;
    /**
     * Set in onStop when the whole app went to the background; the next onResume clears it and
     * reloads data.
     */
    private boolean redownload = false;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        getWindow().setBackgroundDrawableResource(R.drawable.registration_bg);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Publishes this activity as the current context in the shared store; onResume repeats
        // this so the store points back here after another screen has replaced it.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        registerSecondActivity = this;
        animation = new AlphaAnimation(1.0f, 0.2f);
        context = this;
        // When the check returns true, the form is never built and this screen is finished while
        // SplashActivity starts, so Back does not return here.
        if(ListCheckUtil.chekingData())
        {
            android.util.Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }else{
            setupLayout();
        }
    }

    private void setupLayout() {
        // The presenter is created only on this path; onResume and the dialog callbacks use it to
        // reload data.
        presenter = new DownloadDataPresenterImpl(this);
        MyApplication.getInstance().set("Context",context);
        bundle = getIntent().getExtras();
        context = this;
        appTerms = myApp.get("appTerms");
        barioldDefault = myApp.get("BariolDefault");
        /*Dinamic Header*/
        if(appTerms.get("Reg1Title")!=null) {
            header.setText(appTerms.get("Reg1Title").getTerm());
        }else{
            header.setText("INSCREVER");
        }
        // The launching Intent must carry extras; a missing Registration parcel is tolerated and
        // leaves the first-step strings empty.
        regObj = bundle.getParcelable("Registration");
        if(regObj!=null)
        {
            email = regObj.getEmail();
            password = regObj.getPass();
            firstName = regObj.getFirstN();
            lastName = regObj.getLastN();
            phone = regObj.getmPhone();
        }
        // Each hint below uses its term when present and otherwise a fixed fallback text.
        if(appTerms.get("Reg2Add1")!=null) {
            adress1.setHint(appTerms.get("Reg2Add1").getTerm());
        }else{
            adress1.setHint("Endereço 1");
        }
        if(appTerms.get("Reg2Add2")!=null) {
            address2.setHint(appTerms.get("Reg2Add2").getTerm());
        }else{
            address2.setHint("Endereço 2");
        }
        if(appTerms.get("Reg2City")!=null) {
            city.setHint(appTerms.get("Reg2City").getTerm());
        }else{
            city.setHint("Cidade");
        }
        if(appTerms.get("Reg2Province")!=null) {
            province.setHint(appTerms.get("Reg2Province").getTerm());
        }else{
            province.setHint("Estado");
        }
        if(appTerms.get("Reg2Country")!=null) {
            countryTV.setText(StringUtils.splitTerm(appTerms.get("Reg2Country").getTerm()));
        }else{
            countryTV.setText("Country");
        }
        // Must run before the adapter is created, because the adapter is built from
        // countryArrayList.
        readAllCountrysFromTxtFile();
        Resources res = getResources();
        CountryAdapter countryAdapter = new CountryAdapter(RegisterSecondActivity.this, R.layout.country_spinner,countryArrayList,res);
        country.setAdapter(countryAdapter);
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the row view, not from the list, so the value sent is
                // whatever the row's country TextView shows.
                countryName = ((TextView) view.findViewById(R.id.country)).getText().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /*Register button*/
        if(appTerms.get("Reg1Title")!=null) {
            register.setText(appTerms.get("Reg1Title").getTerm());
        }else{
            register.setHint("INSCREVER");
        }
        register.setTypeface(barioldDefault);
        // Without a network connection, the networkProblem term (or the fallback) is shown as an
        // error banner and nothing is sent; otherwise the register task starts on the shared
        // thread-pool executor so it is not queued behind other AsyncTasks.
        register.setOnClickListener(view->{
            if(!NetworkConnectionUtil.isNetworkConnected(getApplicationContext())) {
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, RegisterSecondActivity.this,
                        appTerms.get("networkProblem") != null ? appTerms.get("networkProblem").getTerm() : "Este aplicativo requer conexão com a internet.", (Long) MyApplication.getInstance().get("notificationHeight"),
                        (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

            }else{
                UserRegister ur = new UserRegister();
                ur.delegate = asyncResponse;
                // Arguments are positional: context, "37", email, password, last name, first name,
                // phone, city, address 1, address 2, province, selected country, current language
                // and an empty string; the reply comes back in processFinish.
                ur.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(),"37",
                        email,password,lastName,firstName,phone,city.getText().toString(),adress1.getText().toString(),address2.getText().toString(),province.getText().toString(),countryName,
                        Settings.getLanguage(getApplicationContext()),"");
            }
        });
    }
    /*Read all country from text file*/
    private void readAllCountrysFromTxtFile()
    {
        // Each asset line is split on ';'. The second field is the shown country name and the
        // first is stored against it in a local map, so a line "A;Brazil" adds "Brazil" to the
        // list. A line without ';' throws ArrayIndexOutOfBoundsException, which the IOException
        // catch does not handle.
        AssetManager assetManager = getAssets();
        try {
            InputStream inputStream = assetManager.open("country.txt");
            // The buffer is sized from available() and filled by one read call, so the whole asset
            // is taken in a single pass.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // Decoded with the platform default charset; lines are split on "\n" only.
            String text = new String(buffer);
            String[] out = text.split("\n");
            countryArrayList = new ArrayList<>();
            LinkedHashMap<String,String> listCountry = new LinkedHashMap<>();
            for (int i = 0; i < out.length; i++) {
                String words[] = out[i].split(";");
                listCountry.put(words[1],words[0]);
                countryArrayList.add(words[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // Stats are sent with Settings.getUserR when logged in and with Settings.getUserD
        // otherwise.
        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "72002");
        }else{
            Util.collectUserStats(context, "37", Settings.getUserD(context), "72002");
        }
        if(redownload){
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when the whole app has gone to the background does this flag a reload and, if
        // online, send pending impressions/clicks and user stats on the thread pool.
        if(NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if(NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context,"37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context,"37").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        long currentDate =System.currentTimeMillis();
        // Elapsed time truncated to whole seconds; for example, 12,900 ms gives 12.
        long time = (currentDate - currentTime)/1000;
        Utils.measureTime(getApplicationContext(),time);
    }

    @Override
    public String processFinish(String output)
    {
        // When Utils.explode returns an array, element 0 becomes the status and element 1 the
        // message. A reply split into {"OK", text} opens LoginActivity with a Registration holding
        // email, password and text, then finishes this screen. Any other status is itself shown as
        // the error banner for 20000 ms.
        String[] status = Utils.explode(output);
        if (status!= null)
        {   output = status[0];
            message = "";
            message = status[1];
        }
        if(output.equals("OK")) {
            regObj = new Registration();
            regObj.setEmail(email);
            regObj.setPass(password);
            regObj.setResponse(message);
            Bundle b = new Bundle();
            b.putParcelable("Registration",regObj);
            Intent i = new Intent(getApplicationContext(),LoginActivity.class);
            i.putExtras(b);
            startActivity(i);
            finish();
        }else if(!output.equals("OK") ) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, RegisterSecondActivity.this, output, (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 20000, 500);
        }
        return null;
    }

    @Override
    public boolean checkData(boolean state) {
        if(state){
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

    private String response;
    private AlphaAnimation animation;
    /**
     * Set to this activity in onCreate and used as the Context for stats, network checks and the
     * background senders.
     */
    private Context context;
    private WraperParser wparser;
    private DownloadDataPresenterImpl presenter;
    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noDataDialog) {
        // A non-null dialog gets this activity as its delegate, so its answer comes back through
        // checkData or checkFinish.
        this.noDataDialog = noDataDialog;
        if (noDataDialog != null)
        {
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        }
    }

    private NoInternetDialog noConnection;
    private NoDataDialog noDataDialog;
    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        // Unlike showNoDataDialog, there is no null check here, so the argument must be non-null.
        this.noConnection = noConnection;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vp) {
        vp.showDialog();
    }

}
