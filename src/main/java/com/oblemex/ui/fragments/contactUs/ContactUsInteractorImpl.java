/*
 * Validates the contact form, starts the network send, and turns the reply into success or error
 * callbacks. sendData checks, in order, connectivity, empty fields, the email pattern and the
 * shared store flag ContactUsAsynctaskIsNotRunning. Only when all of these pass does it start
 * SendData with itself as delegate. processFinish then takes the reply, stops the progress bar and
 * notifies the listener.
 */
package com.oblemex.ui.fragments.contactUs;

import android.content.Context;
import android.os.AsyncTask;

import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.SendData;

import java.util.LinkedHashMap;

public class ContactUsInteractorImpl implements ContactUsInteractor,AsyncResponse {


    private ContactUsPresenter presenter;
    private OnContactUsFinishedListener listener;
    private MyApplication myApp;
    private com.esports.service.main.AsyncResponse asyncResponse;
    private LinkedHashMap<String,AppTerm> appTerms;


    @Override
    public void sendData(Context context,ContactUsPresenterImpl presenter, String email, String name, String msg, OnContactUsFinishedListener listener) {
        this.presenter=presenter;
        this.listener=listener;
        myApp = MyApplication.getInstance();
        this.appTerms = (LinkedHashMap<String,AppTerm>) myApp.get("appTerms");

        // Connectivity is checked before the fields, so an offline user with empty fields sees the
        // network message.
        if (NetworkConnectionUtil.isNetworkConnected(context)){
            // Exact empty comparison: a field holding only spaces passes this check.
            if (email.equals("") || name.equals("") || msg.equals("")){
                if(appTerms.get("err_mandatory") !=null){
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                } else {
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
                }
            } else {

                if (!StringUtils.checkRegex(email)) {
                    if(appTerms.get("err_wrong_email") !=null){
                        listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                    } else {
                        listener.onEmailError("¡Formato de Email incorrecto!");
                    }
                } else {

                    SendData asyncTask = new SendData();

                    // Only one send may run at a time
                    if((Boolean) myApp.get("ContactUsAsynctaskIsNotRunning")){
                        this.presenter.startProgBar();
                        myApp.set("ContactUsAsynctaskIsNotRunning",false);
                        asyncTask.delegate = this;
                        // Runs on the thread pool, so it does not queue behind other AsyncTasks on
                        // the default serial executor.
                        asyncTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR,context, "37", email, name, msg);
                        this.presenter.startProgBar();
                    }
                }
            }
        } else {

            if(appTerms.get("networkProblem") !=null){
                listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            } else {
                listener.onNetworkError("Esta aplicación requiere conección a internet.");
            }
        }
    }

    @Override
    public String processFinish(String output) {

        presenter.finishProggBar();

        String temp;

        // Any reply containing OK counts as success; when the split result is not null, its second
        // element becomes the message shown.
        if (output.contains("OK")) {

            temp = output;

            String[] data = StringUtils.explode(temp);
            if (data != null) temp = data[1];
            listener.onSuccess(temp);
            presenter.startResetET();
        } else {
            // The raw reply is shown as the error text.
            listener.onError(output);
        }
        return null;
    }

}
