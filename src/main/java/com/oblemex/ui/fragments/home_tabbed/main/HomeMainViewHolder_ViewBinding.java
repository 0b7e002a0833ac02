/*
 * Binds HomeMainViewHolder's single list field when constructed; unbind clears it once, and a
 * second call throws.
 */
package com.oblemex.ui.fragments.home_tabbed.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

/**
 * Fills the holder's nested list from the page view. The lookup throws if the layout lacks it.
 */
@SuppressWarnings("all")
public class HomeMainViewHolder_ViewBinding implements Unbinder {

    private HomeMainViewHolder target;

    public HomeMainViewHolder_ViewBinding(HomeMainViewHolder target, View source) {
        this.target = target;

        // The lookup also fails when the view at that id is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvHomeContainer,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
