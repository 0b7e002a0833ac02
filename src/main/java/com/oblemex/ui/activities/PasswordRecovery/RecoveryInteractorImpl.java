/*
 * Validates a recovery e-mail and sends it to the server with PasswordRecoveryTask, which calls
 * processFinish when the reply arrives. recoverPassword stores the listener and e-mail in fields,
 * and processFinish later reads them to report the result. A store flag keeps a second request
 * from starting while one is running.
 */
package com.oblemex.ui.activities.PasswordRecovery;

import android.os.AsyncTask;

import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.network.asynctasks.PasswordRecoveryTask;
import com.oblemex.ui.activities.PasswordRecoveryActivity;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class RecoveryInteractorImpl implements AsyncResponse, RecoveryInteractor {

    private MyApplication myApp;
    /**
     * Listener and e-mail of the latest recoverPassword call; processFinish reports to this
     * listener about this e-mail.
     */
    private OnRecoveryFinishedListener listener;
    private LinkedHashMap<String, AppTerm> appTerms;
    private String email;

    @Override
    public void recoverPassword(String email, OnRecoveryFinishedListener listener, PasswordRecoveryActivity activity) {
        myApp = MyApplication.getInstance();
        appTerms = myApp.get("appTerms");
        this.listener = listener;
        this.email = email;

        // Same checks and order as the login: network, empty field, e-mail format.
        if (NetworkConnectionUtil.isNetworkConnected(activity.getApplicationContext())) {
            // The empty check comes before the format check, so a blank field gets the
            // mandatory-field message instead of the format message.
            if (!email.equals("")) {
                if (!StringUtils.checkRegex(email)) {
                    // Server terms are preferred, and the fixed text is used when the term is
                    // missing.
                    if (appTerms.get("err_wrong_email") != null) {
                        listener.onError(appTerms.get("err_wrong_email").getTerm());
                    } else {
                        listener.onError("¡Formato de Email incorrecto!");
                    }
                } else {
                    // Only one recovery request runs at a time. The screen sets the flag back to
                    // true after every error message.
                    if ((boolean) myApp.get("RecoveryAsynctaskIsNotRunning")) {
                        // The flag is cleared before the task starts; while it stays false, later
                        // calls return with no callback at all.
                        myApp.set("RecoveryAsynctaskIsNotRunning", false);
                        PasswordRecoveryTask task = new PasswordRecoveryTask();
                        task.delegate = this;
                        // This interactor is the task's delegate, so its reply arrives in
                        // processFinish.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, "37", email, Settings.getLanguage(activity));
                    }
                }
            } else {
                if (appTerms.get("err_mandatory") != null) {
                    listener.onError(appTerms.get("err_mandatory").getTerm());
                } else {
                    listener.onError("Por favor rellene todos los campos");
                }
            }
        } else {
            if (appTerms.get("networkProblem") != null) {
                listener.onError(appTerms.get("networkProblem").getTerm());
            } else {
                listener.onError("Este aplicativo requer conexão com a internet.");
            }
        }
    }

    @Override
    public String processFinish(String output) {
        // "OK|message" is success; any other status is shown as it is.
        String[] parts = StringUtils.explode(output);
        // When explode gives null, the whole reply counts as the status and is shown as an error
        // unless it is exactly "OK".
        String status = parts != null ? parts[0] : output;

        if (status.equals("OK")) {
            // A reply split into only {"OK"} still succeeds, with an empty message; the return
            // value is always null.
            listener.onSuccess(email, parts != null && parts.length > 1 ? parts[1] : "");
        } else {
            listener.onError(status);
        }
        return null;
    }
}
