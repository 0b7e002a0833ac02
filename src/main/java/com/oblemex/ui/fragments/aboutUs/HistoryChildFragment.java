/*
 * Shows one static history page picked by the int "position" argument, with its header text taken
 * from the "title" argument; the page content itself comes from the chosen layout.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;

public class HistoryChildFragment extends Fragment{

    private View view;
    private Context context;
    private TextView tvText1;
    private Bundle bundle;
    private MainActivity mainActivity;
    public Fragment fragment;
    public FragmentManager fragmentManager;

    /**
     * Stores the caller's bundle as arguments; it should hold "position" and "title" and must not
     * be null, because onCreateView reads getArguments without a check.
     */
    public static HistoryChildFragment newInstance(Bundle bundle) {
        HistoryChildFragment fragment = new HistoryChildFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public HistoryChildFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Positions 2 to 7 map to fragment_history_child_1 to _6, layout number equal to position
        // minus one; for example position 4 inflates fragment_history_child_3. Any other value,
        // including the default 0, inflates nothing and returns the view field as it stands, null
        // on a fresh instance.
        int position = bundle.getInt("position", 0);

        if (position == 2) {
            view = inflater.inflate(R.layout.fragment_history_child_1, container, false);
            TextView tvTitle = view.findViewById(R.id.headerTitle);
            // A missing "title" shows an empty header rather than failing.
            tvTitle.setText(bundle.getString("title", ""));
        } else if (position == 3){
            view = inflater.inflate(R.layout.fragment_history_child_2, container, false);
            TextView tvTitle = view.findViewById(R.id.headerTitle);
            tvTitle.setText(bundle.getString("title", ""));
        } else if (position == 4){
            view = inflater.inflate(R.layout.fragment_history_child_3, container, false);
            TextView tvTitle = view.findViewById(R.id.headerTitle);
            tvTitle.setText(bundle.getString("title", ""));
        } else if (position == 5){
            view = inflater.inflate(R.layout.fragment_history_child_4, container, false);
            TextView tvTitle = view.findViewById(R.id.headerTitle);
            tvTitle.setText(bundle.getString("title", ""));
        } else if (position == 6){
            view = inflater.inflate(R.layout.fragment_history_child_5, container, false);
            TextView tvTitle = view.findViewById(R.id.headerTitle);
            tvTitle.setText(bundle.getString("title", ""));
        }else if (position == 7){
            view = inflater.inflate(R.layout.fragment_history_child_6, container, false);
            TextView tvTitle = view.findViewById(R.id.headerTitle);
            tvTitle.setText(bundle.getString("title", ""));
        }


        return view;
    }
}
