package com.oblemex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.oblemex.R;

/**
 * Tells the user that this version of the app is no longer supported by the server. "Update"
 * opens the app's store page and closes the screen; the dialog cannot be dismissed otherwise.
 */
public class VersionProtectDialog {

    private final Context context;

    /**
     * @param context the Activity the dialog is shown over
     */
    public VersionProtectDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.util_version_title)
                .setMessage(R.string.util_version_message)
                .setCancelable(false)
                .setPositiveButton(R.string.util_version_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        context.startActivity(intent);
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }
}
