/*
 * Wires the views of a TeamRankingScoreFragment to its fields, then clears them, following the
 * Butterknife Unbinder contract. The constructor looks up each required view by resource id inside
 * source and casts it to the field's type. unbind nulls the same fields so the fragment stops
 * holding the views. A second unbind throws.
 */
package com.oblemex.ui.fragments.rankings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class TeamRankingScoreFragment_ViewBinding implements Unbinder {
    private TeamRankingScoreFragment target;

    /**
     * Each lookup throws, naming the quoted field, if the id is missing from source or the view
     * has a different type.
     */
    public TeamRankingScoreFragment_ViewBinding(TeamRankingScoreFragment target, View source) {
        this.target = target;

        target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_clubName, "field 'tvClubName'", TextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvHeader'", TextView.class);
        target.tvRankingHome = Utils.findRequiredViewAsType(source, R.id.tv_ranking_home, "field 'tvRankingHome'", TextView.class);
        target.tvRankingOverall = Utils.findRequiredViewAsType(source, R.id.tv_ranking_overall, "field 'tvRankingOverall'", TextView.class);
        target.tvRankingAway = Utils.findRequiredViewAsType(source, R.id.tv_ranking_away, "field 'tvRankingAway'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.teamRankingLogo, "field 'imageView'", ImageView.class);
        target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.rv_ranking_details, "field 'recyclerViewDetails'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and then nulled, so a repeated call hits the null check
        // and throws instead of passing silently.
        TeamRankingScoreFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvClubName = null;
            target.tvHeader = null;
            target.tvRankingHome = null;
            target.tvRankingOverall = null;
            target.tvRankingAway = null;
            target.tvPosition = null;
            target.imageView = null;
            target.recyclerViewDetails = null;
        }
    }
}
