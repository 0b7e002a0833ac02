/*
 * Shows the news details screen by inflating its fixed layout; it reads no arguments, binds no
 * views and keeps no state of its own.
 */
package com.oblemex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.oblemex.R;

public class NewsDetailsFragment extends Fragment {

    public NewsDetailsFragment(){ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_details, container, false);
    }
}
