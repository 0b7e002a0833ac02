/*
 * Holds fields for a context, a term map and a view, and overrides no lifecycle method.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.oblemex.models.pojo.AppTerm;

import java.util.LinkedHashMap;

public class StoreFragment extends Fragment {
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;

    private View view;

}
