/*
 * Shows one page of a history section. newInstance stores a page position and a Parcelable
 * HistoryItem in the arguments. onCreateView reads the position back, inflates one of seven
 * layouts chosen by it, binds the title view and sets the title from the item. Arguments are the
 * only input, so a recreated fragment rebuilds the same page from its saved bundle.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.HistoryItem;

public class HistoriaDetailsFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView; changing one breaks the lookup in the
     * other.
     */
    private static final String positionKey = "position";
    private static final String historyItem = "historyItem";

    @BindView(R.id.tvTitle)
    TextView headerText;

    public HistoriaDetailsFragment() {
    }

    public static HistoriaDetailsFragment newInstance(int position, HistoryItem hItem) {
        Bundle args = new Bundle();
        args.putInt(positionKey, position);
        args.putParcelable(historyItem, hItem);
        HistoriaDetailsFragment fragment = new HistoriaDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Without arguments the position stays 0, which selects the generic layout below.
        int position = 0;
        if (bundle != null) {
            position = bundle.getInt(positionKey);
        }

        int layout;
        // Positions 1 to 6 map to their numbered layouts; anything else, such as 0, 7 or a
        // negative value, gets fragment_history_child. Every layout must contain tvTitle, since
        // binding follows.
        switch (position) {
            case 1:
                layout = R.layout.fragment_history_child_1;
                break;
            case 2:
                layout = R.layout.fragment_history_child_2;
                break;
            case 3:
                layout = R.layout.fragment_history_child_3;
                break;
            case 4:
                layout = R.layout.fragment_history_child_4;
                break;
            case 5:
                layout = R.layout.fragment_history_child_5;
                break;
            case 6:
                layout = R.layout.fragment_history_child_6;
                break;
            default:
                layout = R.layout.fragment_history_child;
        }

        View v = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, v);

        // When no item was passed, the header keeps whatever text the layout declares.
        if (bundle != null && bundle.getParcelable(historyItem) != null) {
            HistoryItem hItem = bundle.getParcelable(historyItem);
            headerText.setText(hItem.getTitle());

            // The literal equals positionKey, so this matches the same value that chose
            // fragment_history_child_3.
            if (bundle.getInt("position") == 3) {
                ImageView ivLosHermanos1 = v.findViewById(R.id.iv_loshermanos1);
                ImageView ivLosHermanos2 = v.findViewById(R.id.iv_loshermanos2);
                ImageView ivLosHermanos3 = v.findViewById(R.id.iv_loshermanos3);
                ImageView ivLosHermanos4 = v.findViewById(R.id.iv_loshermanos4);
                ImageView ivLosHermanos5 = v.findViewById(R.id.iv_loshermanos5);
                ImageView ivLosHermanos6 = v.findViewById(R.id.iv_loshermanos6);
            }
        }
        return v;
    }


}
