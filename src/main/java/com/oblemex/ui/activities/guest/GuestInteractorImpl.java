/*
 * Connects a Facebook login to the app's own upload step. loginWithFacebook registers a callback
 * on the shared LoginManager through the given CallbackManager. On success it requests the user's
 * Graph profile, copies the fields into an FBData record and starts an AsyncUploadFacebookInfo
 * task with it. Failures go to the stored presenter: a Graph response error as onNoData, any
 * exception while reading the JSON as onParserError, and a login error as onError. A cancelled
 * login is only logged.
 */
package com.oblemex.ui.activities.guest;

import android.os.Bundle;
import android.util.Log;

import com.oblemex.network.asynctasks.upload.AsyncUploadFacebookInfo;
import com.oblemex.settings.Settings;
import com.oblemex.ui.activities.GuestActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public class GuestInteractorImpl implements GuestInteractor {
    /**
     * Kept so the anonymous callbacks, which run after loginWithFacebook returns, can reach the
     * presenter.
     */
    private GuestPresenterImpl presenter;

    @Override
    public void loginWithFacebook(final CallbackManager callbackManager, final GuestActivity callingActivity, final GuestPresenterImpl presenter) {
        this.presenter = presenter;

        // This only registers the callback; it fires once a login result reaches this
        // CallbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(final LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                if (response.getError() == null) {
                                    try {
                                        JSONObject json = response.getJSONObject();
                                        AsyncUploadFacebookInfo.FBData data = new AsyncUploadFacebookInfo.FBData();

                                        // Each simple field turns into an empty string when it is
                                        // absent, rather than causing an error.
                                        data.id = json.has("id") ? json.getString("id") : "";
                                        data.birthDate = json.has("birthday") ? json.getString("birthday") : "";

                                        // The city comes from location first and then from
                                        // hometown, using the name member in each case. It is
                                        // empty if neither object exists.
                                        if (json.has("location")) {
                                            JSONObject cityObject = json.getJSONObject("location");
                                            data.city = cityObject.has("name") ? cityObject.getString("name") : "";
                                        } else if (json.has("hometown")) {
                                            JSONObject cityObject = json.getJSONObject("hometown");
                                            data.city = cityObject.has("name") ? cityObject.getString("name") : "";
                                        } else {
                                            data.city = "";
                                        }

                                        data.firstName = json.has("first_name") ? json.getString("first_name") : "";
                                        data.lastName = json.has("last_name") ? json.getString("last_name") : "";

                                        String picture = "";

                                        if (json.has("picture")) {
                                            picture = json.getString("picture");
                                        } else {
                                            picture = "";
                                        }

                                        // The picture value is read as JSON text and the URL is
                                        // cut out by splitting strings. For text containing
                                        // url":"a\/b.jpg", the part after url":" is taken up to
                                        // the next quote, giving a\/b.jpg, and removing the
                                        // backslashes gives a/b.jpg.
                                        if (!picture.equals("")) {
                                            picture = picture.split("url\":\"")[1];
                                            String[] tempPic = picture.split("\"");
                                            tempPic[0] = tempPic[0].replace("\\", "");
                                            data.profilePicture = tempPic[0];

                                            json.getString("id");
                                            // Separately builds a large-size picture address from
                                            // the Graph user id and stores it through Settings.
                                            String pictureRaw = "https://graph.facebook.com/" + json.getString("id") + "/picture?type=large";
                                            Settings.setFacebookProfilePicture(callingActivity, pictureRaw);
                                        } else {
                                            data.profilePicture = picture;
                                        }

                                        data.localLanguage = json.has("locale") ? json.getString("locale") : "";
                                        data.gender = json.has("gender") ? json.getString("gender") : "";
                                        data.email = json.has("email") ? json.getString("email") : "";

                                        AsyncUploadFacebookInfo uploadAFI = new AsyncUploadFacebookInfo(callingActivity, data, GuestInteractorImpl.this.presenter);

                                        uploadAFI.execute();
                                    } catch (Exception e) {
                                        GuestInteractorImpl.this.presenter.onParserError();
                                    }
                                } else {
                                    GuestInteractorImpl.this.presenter.onNoData();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Only these fields are requested; the checks above for other keys leave those
                // values empty when the response omits them.
                parameters.putString("fields", "email, locale, first_name, last_name, picture");
                request.setParameters(parameters);
                // Runs the Graph call in the background; onCompleted above receives its result.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled login reports nothing to the presenter.
                Log.i("exception", "on cancel facebook error");
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                GuestInteractorImpl.this.presenter.onError(exception.getMessage());
            }
        });
    }
}
