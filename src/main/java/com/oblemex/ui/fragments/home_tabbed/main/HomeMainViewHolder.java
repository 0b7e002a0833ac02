/*
 * Holder for both outer row layouts; BaseViewHolder inflates the given layout and ButterKnife
 * binds recyclerView, which the adapter configures directly, so the click and bind hooks stay
 * empty.
 */
package com.oblemex.ui.fragments.home_tabbed.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.ui.adapters.base.BaseViewHolder;

public class HomeMainViewHolder extends BaseViewHolder<String>{

    @BindView(R.id.rvHomeContainer)
    RecyclerView recyclerView;

    public HomeMainViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    protected void onClick(View v, String item) {

    }

    @Override
    protected void onBind(String item, int position) {

    }

    @Override
    protected void onBindHeader(String item, int position) {

    }
}
