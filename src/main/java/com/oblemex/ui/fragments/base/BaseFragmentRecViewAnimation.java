/*
 * animateRecyclerView is true from onAttach until onDestroyView. A view recreated without a new
 * attach, as on back-stack return, sees false.
 */
package com.oblemex.ui.fragments.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragmentRecViewAnimation extends Fragment {

    public boolean animateRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        animateRecyclerView = true;
    }

    @Override
    public void onDestroyView() {
        animateRecyclerView = false;
        super.onDestroyView();
    }
}
