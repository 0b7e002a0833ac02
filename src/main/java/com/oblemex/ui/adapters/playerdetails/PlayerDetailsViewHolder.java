/*
 * Holds the views of one row in the player details list and fills its label-and-value rows. The
 * constructor looks up a different set of views depending on the view type, so only the fields for
 * that layout get assigned. bindPlayerInfo reads the row's key and looks up a localized term in
 * the "appTerms" map kept in the MyApplication store. It then writes that term plus a colon into
 * the label, and the row's description into the value view.
 */
package com.oblemex.ui.adapters.playerdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.PlayerDetails;
import com.oblemex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class PlayerDetailsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only the fields that match the layout chosen in the constructor are assigned; the others
     * stay null.
     */
    TextView description, label;
    ImageView fieldImage, playerImage, flagPicture;
    RecyclerView rvMorePlayers;
    TextView playerNumber, playerName, playerShortName, tvBiographyHeader, tvPlayerBiography, samePlayersPosition;

    public PlayerDetailsViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);

        // View type 1 binds only the stadium image. Every other type looks up the text and image
        // views of the info layout, and findViewById gives null for any id that layout does not
        // contain.
        if (viewType == 1) {
            fieldImage = itemView.findViewById(R.id.playerInfoStadium);

        } else {
            description = itemView.findViewById(R.id.tvPlayerInfoValue);
            label = itemView.findViewById(R.id.tvPlayerInfoTerm);
            rvMorePlayers = itemView.findViewById(R.id.rv_more_players);
            tvPlayerBiography = itemView.findViewById(R.id.tv_player_biography);
            tvBiographyHeader = itemView.findViewById(R.id.tvBiography);
            playerName = itemView.findViewById(R.id.tv_player_nameLong);
            playerImage = itemView.findViewById(R.id.iv_player_img);
            flagPicture = itemView.findViewById(R.id.flag_pic);
            playerNumber = itemView.findViewById(R.id.tv_player_number);
            playerShortName = itemView.findViewById(R.id.tv_player_nameShort);
            samePlayersPosition = itemView.findViewById(R.id.more_players_position_header);

        }
    }

    /**
     * The holder must have been built with a view type other than 1, because label and description
     * are only looked up in that branch, and details.getKey() must be non-null. A key outside the
     * eight handled ones leaves both views untouched, so a recycled holder keeps the previous
     * row's text.
     */
    public void bindPlayerInfo(PlayerDetails details) {
        // Each key maps to one appTerms entry, for example "position" to "player_position". When
        // that entry is missing the label is not set, but the description still is. The checks are
        // separate ifs, but the keys differ, so at most one branch runs.
        if (details.getKey().equals("position")) {
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_position") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_position")).getTerm() + ":");
            }

            description.setText(details.getDescription());

        }
        if (details.getKey().equals("nation")) {

            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_nationality") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_nationality")).getTerm() + ":");
            }
            description.setText(details.getDescription());

        }
        if (details.getKey().equals("birth")) {

            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth")).getTerm() + ":");

            }

            description.setText(details.getDescription());


        }
        if (details.getKey().equals("age")) {
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_age") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_age")).getTerm() + ":");
            }
            description.setText(details.getDescription());
        }
        if (details.getKey().equals("height")) {

            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_height") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_height")).getTerm() + ":");
            }
            description.setText(details.getDescription());

        }
        if (details.getKey().equals("birth_place")) {

            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth_place") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth_place")).getTerm() + ":");

            }

            description.setText(details.getDescription());

        }
        // The record row takes its label from the "player_biografia" term rather than from a term
        // named after its own key.
        if (details.getKey().equals("player_record")) {

            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_biografia") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_biografia")).getTerm() + ":");
            }

            description.setText(details.getDescription());

        }

        if (details.getKey().equals("weight")) {

            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_weight") != null) {
                label.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_weight")).getTerm() + ":");

            }
            description.setText(details.getDescription());

        }


    }


}
