/*
 * Binds a list of PointData entries to team_ranking_row views, one row per entry; each row shows
 * the entry's icon, its description and three numbers taken from the entry's points list.
 */
package com.oblemex.ui.adapters.teamRankingAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.PointData;

import java.util.List;

/**
 * Rows of a team's figures: icon, description and the home, total and away values, in the order
 * of each row's points list.
 */
public class TeamRankingAdapter extends RecyclerView.Adapter<TeamRankingAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, not copied, so the size and rows always follow it,
     * but RecyclerView redraws only after it is notified of a change.
     */
    private final List<PointData> pointDataList;

    public TeamRankingAdapter(List<PointData> pointDataList) {
        this.pointDataList = pointDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row layout's parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_ranking_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PointData pointData = pointDataList.get(position);
        holder.icon.setImageDrawable(pointData.getIcon());
        holder.description.setText(pointData.getDescription());
        // Each points list needs at least three entries: index 0 is home, 1 total and 2 away; a
        // shorter list throws while binding.
        holder.home.setText(String.valueOf(pointData.getPointsList().get(0)));
        holder.total.setText(String.valueOf(pointData.getPointsList().get(1)));
        holder.away.setText(String.valueOf(pointData.getPointsList().get(2)));
    }

    @Override
    public int getItemCount() {
        return pointDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView description;
        final TextView home;
        final TextView total;
        final TextView away;

        /**
         * The five views are looked up once per holder, so binding a recycled row needs no further
         * lookups.
         */
        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_team_ranking_icon);
            description = itemView.findViewById(R.id.tv_team_ranking_description);
            home = itemView.findViewById(R.id.tv_team_ranking_home);
            total = itemView.findViewById(R.id.tv_team_ranking_total);
            away = itemView.findViewById(R.id.tv_team_ranking_away);
        }
    }
}
