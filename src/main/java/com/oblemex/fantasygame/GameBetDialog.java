package com.oblemex.fantasygame;

import android.content.Context;

import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.TeamTerms;

import java.util.LinkedHashMap;

/**
 * The prediction dialog shown once real betting is active (AllLinks droidRealBet "1" and its start
 * date passed, according to droidBetPopup). It places the prediction like PlaceBetDialog and tells
 * the user about real betting.
 */
public class GameBetDialog extends PlaceBetDialog {

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betType, String leagueName, String leagueId) {
        super(context, game, teamTerms, betType, leagueName, leagueId);
    }

    @Override
    protected String infoText() {
        return term("realBetInfo", term("homeGameBetInfo", ""));
    }
}
