/*
 * Holder for the text row; all three hooks are empty and the adapter's bind path skips this
 * holder, so nothing here reads the item's historyText.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;
import android.view.ViewGroup;

import com.oblemex.ui.adapters.base.BaseViewHolder;

public class HistoryMainTextViewHolder extends BaseViewHolder<HistoryMainItem> {


    public HistoryMainTextViewHolder(ViewGroup parent, int itemLayout) {
        super(parent, itemLayout);
    }


    @Override
    protected void onBind(HistoryMainItem item, int position) {

    }

    @Override
    protected void onBindHeader(HistoryMainItem item, int position) {

    }

    @Override
    protected void onClick(View v, HistoryMainItem item) {

    }
}
