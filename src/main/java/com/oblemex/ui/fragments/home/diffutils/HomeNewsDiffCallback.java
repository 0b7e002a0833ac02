/*
 * Hands DiffUtil the two news lists it walks. The size methods bound the positions it may ask
 * about, and areItemsTheSame pairs old and new rows by identity. Only for such pairs is
 * areContentsTheSame asked whether the row needs rebinding.
 */
package com.oblemex.ui.fragments.home.diffutils;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.oblemex.models.pojo.HomeScreenNews;

import java.util.List;

/**
 * Compares two news lists: rows are the same entry when kind and news id match, and unchanged when
 * title and picture version match too.
 */
public class HomeNewsDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference, so neither may change while DiffUtil computes the result.
     */
    private final List<HomeScreenNews> oldList;
    private final List<HomeScreenNews> newList;

    public HomeNewsDiffCallback(List<HomeScreenNews> oldList, List<HomeScreenNews> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HomeScreenNews oldNews = oldList.get(oldItemPosition);
        HomeScreenNews newNews = newList.get(newItemPosition);
        // TextUtils.equals counts two nulls as equal, so two rows of the same kind that both lack
        // a news id are paired as one entry.
        return TextUtils.equals(oldNews.getRecyclerType(), newNews.getRecyclerType())
                && TextUtils.equals(oldNews.getNewsID(), newNews.getNewsID());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HomeScreenNews oldNews = oldList.get(oldItemPosition);
        HomeScreenNews newNews = newList.get(newItemPosition);
        // A change in any field other than title or picture time does not mark the row as changed.
        return TextUtils.equals(oldNews.getNewsTitle(), newNews.getNewsTitle())
                && TextUtils.equals(oldNews.getPicChangeTime(), newNews.getPicChangeTime());
    }
}
