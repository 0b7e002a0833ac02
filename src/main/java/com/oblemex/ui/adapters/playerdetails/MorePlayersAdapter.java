/*
 * Shows other players as rows with a picture and a name, handing each row to
 * MorePlayersViewHolder. The list is supplied through the inherited submitList. All binding
 * happens in the payload overload of onBindViewHolder, which calls the base version first and then
 * loads the picture and sets the name.
 */
package com.oblemex.ui.adapters.playerdetails;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.Player;
import com.oblemex.ui.adapters.base.BaseListAdapter;

import java.util.List;

public class MorePlayersAdapter extends BaseListAdapter<Player, MorePlayersViewHolder> {

    protected MorePlayersAdapter(@NonNull DiffUtil.ItemCallback<Player> diffCallback) {
        super(diffCallback);
    }


    /**
     * Left empty, because the payload overload below does the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull MorePlayersViewHolder holder, int i) {

    }

    @NonNull
    @Override
    public MorePlayersViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MorePlayersViewHolder(viewGroup, R.layout.player_row_details);
    }

    @Override
    public void onBindViewHolder(@NonNull MorePlayersViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // getPlayerPictures and getExtraInfoPlayer must not return null for this item.
        Player item = getItem(position);

        if (item.getPlayerPictures().size() == 0) {

            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.placeholder_player)
                    .into(holder.ivPlayerImage);

        } else {

            // Only the first picture is used; its cache key comes from getPlayerPictureTs, so a
            // new timestamp forces a fresh load.
            String completeLink = item.getPlayerPictures().get(0).getPicURL();

            // RESULT keeps the transformed image on disk, and HIGH priority puts this load ahead
            // of normal ones; the placeholder also covers a failed load.
            Glide.with(holder.itemView.getContext())
                    .load(completeLink)
                    .placeholder(R.drawable.placeholder_player)
                    .error(R.drawable.placeholder_player)
                    .signature(new StringSignature(item.getPlayerPictureTs()))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .priority(Priority.HIGH)
                    .into(holder.ivPlayerImage);
        }


        // the short name, when present and not empty, replaces the full player name
        holder.tvPlayerName.setText(item.getPlayerName());

        // The first matching term with a non-empty value wins, and any later match is not read;
        // getInfoValue must not be null on a "player_short_name" term.
        for (int i = 0; i < item.getExtraInfoPlayer().size(); i++) {

            if (item.getExtraInfoPlayer().get(i).getTermID().equals("player_short_name") && !item.getExtraInfoPlayer().get(i).getInfoValue().equals("")) {

                holder.tvPlayerName.setText(item.getExtraInfoPlayer().get(i).getInfoValue());
                break;

            }

        }

    }
}
