/*
 * Supplies the rows of a country spinner, building both the closed view and each drop-down row
 * from the same country_spinner layout. Both view methods delegate to getCustomView, which
 * inflates a new row on each call and sets the shared Bariol typeface. It shows the list item's
 * text, except at position 0, which shows a fixed default country string resource instead.
 */
package com.oblemex.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblemex.R;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.RegisterSecondActivity;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {
    LayoutInflater inflater;
    private Activity activity;
    private ArrayList data;
    public Resources res;
    String tempValues = null;
    private MyApplication myApp = MyApplication.getInstance();
    /**
     * Read from the shared MyApplication store when the adapter is created, so every row uses the
     * same Typeface instance.
     */
    private Typeface barioldDefault = myApp.get("BariolDefault");

    /**
     * objects also goes to the superclass, so ArrayAdapter's item count follows this same list.
     */
    public CountryAdapter(RegisterSecondActivity activitySpinner, int textViewResourceId, ArrayList objects, Resources resLocal) {
        super(activitySpinner, textViewResourceId, objects);
        activity = activitySpinner;
        data = objects;
        res = resLocal;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.country_spinner, parent, false);
        tempValues = null;
        // data is a raw list, so each element is cast to String here.
        tempValues = (String) data.get(position);

        TextView country = row.findViewById(R.id.country);
        country.setTypeface(barioldDefault);

        // Whatever the list holds at index 0 is replaced on screen by the resource string.
        if (position == 0) {
            country.setText(res.getString(R.string.default_country_name_brazil));
            country.setTextColor(ContextCompat.getColor(getContext(), R.color.white_color));
        } else {
            country.setText(tempValues);
            country.setTextColor(ContextCompat.getColor(getContext(), R.color.white_color));
        }
        return row;
    }
}
