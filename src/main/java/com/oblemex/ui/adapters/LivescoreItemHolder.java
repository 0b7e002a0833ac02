package com.oblemex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type Livescore item holder.
 */
public class LivescoreItemHolder extends RecyclerView.ViewHolder {

    /**
     * The Header text.
     */
    public TextView headerText;

    /**
     * The Tournament image icon.
     */
    public ImageView tournamentImageIcon;

    /**
     * The Tournament name.
     */
    public TextView tournamentName;

    /**
     * The Arrow right.
     */
    public ImageView arrowRight;

    /**
     * The Row.
     */
    public RelativeLayout row;

    /**
     * Loading indicator. Set only for tournament rows.
     */
    public AVLoadingIndicatorView animation;

    /**
     * Instantiates a new Livescore item holder.
     *
     * @param itemView the item view.
     * @param type     the view type, 0 for header and 1 for tournament row.
     */
    public LivescoreItemHolder(View itemView, int type) {
        super(itemView);
        // Type 0 binds only headerText. Type 1 binds the tournament fields and leaves headerText
        // null. Any other type leaves every field null, so callers must know the type before using
        // a field.
        if (type == 0) {
            headerText = itemView.findViewById(R.id.liveSHeader);
        } else if (type == 1) {
            tournamentImageIcon = itemView.findViewById(R.id.iv_livescoresleagues);
            tournamentName = itemView.findViewById(R.id.tv_livescoresleagues);
            arrowRight = itemView.findViewById(R.id.iv_nd_arrow);
            row = itemView.findViewById(R.id.row);
            animation = itemView.findViewById(R.id.animation);
        }
    }
}
