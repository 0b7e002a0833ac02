/*
 * Tells DiffUtil how two lists of player detail rows differ, so that only changed rows are
 * rebound. Both lists are kept as given and read by position during the diff.
 */
package com.oblemex.ui.adapters.playerdetails;

import androidx.recyclerview.widget.DiffUtil;

import com.oblemex.models.pojo.PlayerDetails;

import java.util.List;

public class PlayerDiffCallback extends DiffUtil.Callback {

    private List<PlayerDetails> mOldList, mNewList;


    public PlayerDiffCallback(List<PlayerDetails> oldList, List<PlayerDetails> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }


    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PlayerDetails oldPlayer = mOldList.get(oldItemPosition);
        PlayerDetails newPlayer = mNewList.get(newItemPosition);

        // Two rows count as the same item only when both have recycler type 200; DiffUtil treats
        // any other pair as a removal plus an insertion.
        return oldPlayer.getRecyclerType() == 200 && newPlayer.getRecyclerType() == 200;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PlayerDetails oldPlayer = mOldList.get(oldItemPosition);
        PlayerDetails newPlayer = mNewList.get(newItemPosition);
        // Because && binds tighter than ||, contents match when the key and the description are
        // both equal, or when both rows have type 200. getKey and getDescription must be non-null.
        return oldPlayer.getKey().equals(newPlayer.getKey()) &&
                oldPlayer.getDescription().equals(newPlayer.getDescription())||
                oldPlayer.getRecyclerType() == 200 && newPlayer.getRecyclerType() == 200;
    }
}
