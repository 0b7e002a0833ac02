/*
 * firstRun is true from onAttach until the first onStop. Subclasses can read it to tell the first
 * start after attaching.
 */
package com.oblemex.ui.fragments.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public boolean firstRun = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.firstRun = true;
    }

    @Override
    public void onStop() {
        firstRun = false;
        super.onStop();
    }
}
