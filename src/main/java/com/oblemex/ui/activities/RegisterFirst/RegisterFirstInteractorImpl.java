/*
 * Validates sign-up input and then either hands it on or registers it with the server.
 * validateEntry checks connectivity, required fields, email format and password length in that
 * order, and reports the first failure. A sign-up page setting of "2" passes a Registration
 * straight to the listener, while "1" starts a UserRegister task with this object as its delegate.
 * processFinish then receives the server reply and reports success or the error text. The email
 * and password are kept in fields between the two calls because the reply does not carry them.
 */
package com.oblemex.ui.activities.RegisterFirst;

import android.os.AsyncTask;

import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Registration;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.RegisterFirstActivity;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.StringUtils;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class RegisterFirstInteractorImpl implements RegisterFirstInteractor, AsyncResponse {

    /**
     * Set on every validateEntry call; processFinish reports to whichever listener was stored
     * last.
     */
    private RegisterFirstInteractor.onRegistrationFirstListener listener;
    private MyApplication myApp;
    private Registration reg;
    private String mail, pass, firstN, lastN, mobileP;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public void validateEntry(String mail, String pass, String lastName, String firstName, String mobilePhone, final onRegistrationFirstListener listener, final RegisterFirstActivity activity) {

        this.listener = listener;
        this.myApp = MyApplication.getInstance();
        // Localized message terms from the shared application store. Each error falls back to
        // built-in text when its key is missing, but the map itself must be present.
        this.appTerms = myApp.get("appTerms");

        String pages = Settings.getSignUpPages(activity);

        if (NetworkConnectionUtil.isNetworkConnected(activity.getApplicationContext())) {

            // The phone number is not required. All four checked arguments must be non-null
            // because equals is called on them.
            if (mail.equals("") || pass.equals("") || lastName.equals("") || firstName.equals("")) {
                if (appTerms.get("err_mandatory") != null) {
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                } else {
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
                }
            } else {
                if (!StringUtils.checkRegex(mail)) {
                    if (appTerms.get("err_wrong_email") != null) {
                        listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                    } else {
                        listener.onEmailError("¡Formato de Email incorrecto!");
                    }
                } else if (pass.length() < 6) {
                    if (appTerms.get("err_pass_format") != null) {
                        listener.onPasswordError(appTerms.get("err_pass_format").getTerm());
                    } else {
                        listener.onPasswordError("¡Contraseña debe ser entre 6 y 30 caracteres!");
                    }
                } else if (Settings.getSignUpPages(activity).equals("2")) {
                    reg = new Registration();
                    reg.setEmail(mail);
                    reg.setPass(pass);
                    reg.setFirstN(firstName);
                    reg.setLastN(lastName);
                    reg.setmPhone(mobilePhone);
                    listener.onSuccessTwo(reg);
                } else {
                    // A page setting other than "1" or "2" produces no callback at all.
                    if (pages.equals("1")) {
                        this.mail = mail;
                        this.pass = pass;
                        final UserRegister reg = new UserRegister();
                        // An app-wide flag stops a second registration request from starting while
                        // one is marked as running; when the flag is false the call does nothing.
                        // It is set to false before the task starts.
                        if (((Boolean) myApp.get("RegisterAsynctaskIsNotRunning")).booleanValue()) {
                            myApp.set("RegisterAsynctaskIsNotRunning", false);
                            reg.delegate = this;

                            reg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, "37", mail, pass, lastName, firstName, mobilePhone,
                                    "", "", "", "", "",
                                    Settings.getLanguage(activity), "");
                        }
                    }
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

    @Override
    public String processFinish(String output) {

        // When explode splits the reply, parts[0] becomes the status and parts[1] the message.
        // When it returns null, the whole output is treated as the status and the message stays
        // null.
        String[] parts = StringUtils.explode(output);

        String message = null;
        if (parts != null) {
            message = parts[1];
            output = parts[0];
        }

        // Only the exact status OK counts as success; any other status text is passed on as the
        // error message.
        if (output.equals("OK")) {
            reg = new Registration();
            reg.setEmail(mail);
            reg.setPass(pass);
            reg.setResponse(message);
            listener.onSuccessFirst(reg);
        } else if (!output.equals("OK")) {
            listener.onResponseError(output);
        }
        return null;
    }
}
