/*
 * Validates login input, starts the background login request, and turns its reply into a callback
 * on the listener. userLogin checks connectivity, then that both fields are filled, then the email
 * format, and reports the first failure through the matching listener method. Each message comes
 * from the shared appTerms map, or from a built-in text when the key is absent. When all checks
 * pass, it starts a UserLogin task with itself as delegate, guarded by a shared application flag;
 * processFinish clears that flag and reports success or error. userLogin must run first, because
 * it sets the myApp and listener fields that processFinish reads.
 */
package com.oblemex.ui.activities.login;

import android.os.AsyncTask;

import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.LoginActivity;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

/**
 * The LoginPresenter interactor implementation.
 */
public class LoginInteractorImpl implements AsyncResponse, LoginInteractor {

    /**
     * Filled on each userLogin call; listener keeps the caller that will receive the asynchronous
     * result.
     */
    private LoginPresenterImpl presenter;
    private MyApplication myApp;
    private OnLoginFinishedListener listener;
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * Communicates with AsyncTask to validate inserted data.
     *
     * @param presenter The LoginPresenter.
     * @param email     User's email address used to login in.
     * @param password  User's password used to login in.
     * @param listener  The LoginInteractorImpl listener.
     * @param la        LoginActivity.
     */
    @Override
    public void userLogin(LoginPresenterImpl presenter, String email, String password, OnLoginFinishedListener listener, LoginActivity la) {

        this.presenter = presenter;
        myApp = MyApplication.getInstance();
        appTerms = myApp.get("appTerms");

        this.listener = listener;

        // Connectivity is tested before the input, so offline users see only the network message
        // even with empty fields.
        if (NetworkConnectionUtil.isNetworkConnected(la.getApplicationContext())) {
            if (!email.equals("") && !password.equals("")) {
                if (!StringUtils.checkRegex(email)) {
                    if (appTerms.get("err_wrong_email") != null) {
                        listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                    } else {
                        listener.onEmailError("¡Formato de Email incorrecto!");
                    }
                } else {
                    UserLogin login = new UserLogin();
                    // When the flag is false, a login is already running and this call returns
                    // with no callback at all.
                    if ((boolean) myApp.get("LoginAsynctaskIsNotRunning")) {
                        myApp.set("LoginAsynctaskIsNotRunning", false);
                        // Registering this object as delegate routes the task's result into
                        // processFinish.
                        login.delegate = this;
                        login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, la, "37", email, password, Settings.getLanguage(la));
                    }
                }
            } else {
                if (appTerms.get("err_mandatory") != null) {
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                } else {
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
                }
            }
        } else {
            if (appTerms.get("networkProblem") != null) {
                listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            } else {
                listener.onNetworkError("Este aplicativo requer conexão com a internet.");
            }
        }
    }

    /**
     * Gets AsyncTask's result.
     *
     * @param output AsyncTask's result.
     * @return AsyncTask's result as a string.
     */
    @Override
    public String processFinish(String output) {

        // The flag is reset before the reply is handled, so the next login attempt can start.
        myApp.set("LoginAsynctaskIsNotRunning", true);
        String status;

        // When explode returns parts, only the first is the status; when it returns null, the
        // whole output is.
        String[] parts = StringUtils.explode(output);
        if (parts != null) {
            status = parts[0];
        } else {
            status = output;
        }

        switch (status) {
            case "OK":
                listener.onSuccess();
                break;
            // Any status other than exactly "OK" is passed on as the error text shown to the user.
            default:
                listener.onError(status);
                break;
        }

        return null;
    }
}
