/*
 * Shows the age and nickname check before a prediction. Only when the box is ticked and the
 * trimmed nickname is non-empty does it save the nickname through Settings and open PlaceBetDialog
 * with the same constructor arguments. Otherwise it shows a toast. AlertDialog closes after either
 * button, so a failed check ends the flow and the user has to start again.
 */
package com.oblemex.fantasygame;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

/**
 * Before a registered user's first prediction: confirms the age of 18 and asks for the nickname
 * shown in the ranking, then continues to the prediction itself.
 */
public class Verification18Dialog {

    /**
     * The activity is the context for the layout, the toast and Settings. It and the other fields
     * are passed unchanged to PlaceBetDialog once the checks pass.
     */
    private final MainActivity activity;
    private final Games game;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private final int betType;
    private final String leagueName;
    private final String leagueId;

    public Verification18Dialog(MainActivity activity, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betType, String leagueName, String leagueId) {
        this.activity = activity;
        this.game = game;
        this.teamTerms = teamTerms;
        this.betType = betType;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public void showDialog() {
        // Inflated without a parent because setView hands the view to the dialog, which attaches
        // it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_verification18, null);
        final CheckBox adult = view.findViewById(R.id.verification_age);
        final EditText nick = view.findViewById(R.id.verification_nick);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.verification_title)
                .setView(view)
                .setPositiveButton(R.string.bet_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so a nickname of only spaces counts as empty and is stored
                        // without surrounding blanks.
                        String nickName = nick.getText().toString().trim();
                        if (!adult.isChecked() || nickName.isEmpty()) {
                            // The unchecked cast assumes the store keeps a LinkedHashMap under
                            // "appTerms". If that map or its err_mandatory entry is missing, the
                            // fixed Spanish text is used instead.
                            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                            String text = appTerms != null && appTerms.get("err_mandatory") != null ? appTerms.get("err_mandatory").getTerm() : "Por favor rellene todos los campos";
                            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Saved before the prediction dialog opens, so the nickname stays in
                        // Settings even if the user then cancels the bet.
                        Settings.setNickName(activity, nickName);
                        new PlaceBetDialog(activity, game, teamTerms, betType, leagueName, leagueId).showDialog();
                    }
                })
                .setNegativeButton(R.string.bet_cancel, null)
                .show();
    }
}
