/*
 * Shows a message dialog. Its positive button opens GuestActivity and, when the dialog is shown
 * over an Activity, finishes that Activity. The negative button only closes the dialog.
 */
package com.oblemex.fantasygame;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.oblemex.R;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.GuestActivity;

/**
 * Tells a guest that the predictions game needs an account and leads to the sign-up screens.
 */
public class FantasyLoginDialog {

    private final Context context;

    public FantasyLoginDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.bet_login_needed)
                .setPositiveButton(R.string.bet_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores false under "redownloadData" in the application-wide store before
                        // GuestActivity is started.
                        MyApplication.getInstance().set("redownloadData", false);
                        context.startActivity(new Intent(context, GuestActivity.class));
                        // Only an Activity can be finished; with any other Context, nothing
                        // underneath is closed.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .setNegativeButton(R.string.bet_cancel, null)
                .show();
    }
}
