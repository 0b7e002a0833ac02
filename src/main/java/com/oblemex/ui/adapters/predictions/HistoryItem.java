/*
 * Wraps one UserBet as a history entry, so the predictions list can tell it apart from live bets
 * and headers through getTypeItem.
 */
package com.oblemex.ui.adapters.predictions;

import com.oblemex.fantasygame.UserBet;

public class HistoryItem extends Item {

    private UserBet userBet;

    public HistoryItem(UserBet userBet) {
        this.userBet = userBet;
    }

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HISTORY;
    }
}
