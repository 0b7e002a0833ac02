/*
 * Wraps one UserBet as a live entry that reports TYPE_LIVE. It implements Serializable, so
 * serializing it also needs the held UserBet to be serializable.
 */
package com.oblemex.ui.adapters.predictions;

import com.oblemex.fantasygame.UserBet;

import java.io.Serializable;

public class LiveItem extends Item implements Serializable {

    private UserBet userBet;

    public LiveItem(UserBet userBet) {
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
        return Item.TYPE_LIVE;
    }

}
