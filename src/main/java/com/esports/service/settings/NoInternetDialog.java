package com.esports.service.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.oblemex.R;

/**
 * Tells the user that the app needs an internet connection. "Try again" closes the dialog and
 * hands checkFinish(true) to the delegate (the screen that shows it), which checks the connection
 * and starts the download again.
 */
public class NoInternetDialog {

    public UtilResponse delegate;
    private final Context context;

    /**
     * @param context the Activity the dialog is shown over
     */
    public NoInternetDialog(Context context) {
        this.context = context;
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.gf_no_internet_title)
                .setMessage(R.string.gf_no_internet_message)
                .setCancelable(false)
                .setPositiveButton(R.string.gf_dialog_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delegate.checkFinish(true);
                    }
                })
                .show();
    }
}
