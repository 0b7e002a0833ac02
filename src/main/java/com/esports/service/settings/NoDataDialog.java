package com.esports.service.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.oblemex.R;

/**
 * Tells the user that the app data could not be loaded. The only way out is "try again", which
 * closes the dialog and hands checkData(true) to the delegate (the screen that shows it), which
 * starts the download again.
 */
public class NoDataDialog {

    public DataDialogResponse delegate;
    private final Context context;

    /**
     * @param context the Activity the dialog is shown over
     */
    public NoDataDialog(Context context) {
        this.context = context;
    }

    public void noDataDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.gf_no_data_title)
                .setMessage(R.string.gf_no_data_message)
                .setCancelable(false)
                .setPositiveButton(R.string.gf_dialog_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delegate.checkData(true);
                    }
                })
                .show();
    }
}
