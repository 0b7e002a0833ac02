/*
 * Builds a player's detail screen from a list of PlayerDetails rows, where each row's recycler
 * type chooses its layout and its binder. getItemViewType maps the recycler type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the row to one bind
 * method per type. A row of type 200 nests a horizontal list of other players in a
 * MorePlayersAdapter. Its scroll state is saved in onViewDetachedFromWindow and restored on the
 * next bind through a shared layout manager. swapItems replaces the rows in place and dispatches a
 * computed diff.
 */
package com.oblemex.ui.adapters.playerdetails;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Player;
import com.oblemex.models.pojo.PlayerDetails;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.settings.Settings;
import com.oblemex.util.ImagesUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class PlayerDetailsAdapter extends RecyclerView.Adapter<PlayerDetailsViewHolder> {

    /**
     * swapItems changes this list in place, so the caller's list changes with it.
     */
    private List<PlayerDetails> playerDetailses;

    private Context context;

    private int screenWidth;

    /**
     * Created anew on each type 200 bind until a state has been saved, then reused.
     */
    private LinearLayoutManager linearLayoutManager;

    private List<Player> playersList;

    /**
     * Saved when the type 200 row detaches and never cleared afterwards, so later binds restore it
     * instead of scrolling to playerRvPosition.
     */
    private Parcelable playersRvState;

    /**
     * Position the nested list scrolls to on binds that have no saved state.
     */
    private int playerRvPosition;

    private String flagLink;


    public PlayerDetailsAdapter(Context context, List<PlayerDetails> playerDetailses, List<Player> playerList, int playerRvPosition, String flagLink) {
        this.context = context;
        this.playerDetailses = playerDetailses;
        screenWidth = Settings.getScreenWidth(context);
        this.playersList = playerList;
        this.playerRvPosition = playerRvPosition;
        this.flagLink = flagLink;
    }


    @NonNull
    @Override
    public PlayerDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;


        // Recycler type 1 reaches the last branch and gets the stadium layout; getItemViewType
        // turns any type not listed into 0.
        if (viewType == 0) {

            view = LayoutInflater.from(context).inflate(R.layout.player_details_classic_item, parent, false);

        } else if (viewType == 1000) {

            view = LayoutInflater.from(context).inflate(R.layout.player_picture_header, parent, false);

        } else if (viewType == 100) {

            view = LayoutInflater.from(context).inflate(R.layout.player_details_header, parent, false);

        } else if (viewType == 101) {

            view = LayoutInflater.from(context).inflate(R.layout.player_biography, parent, false);

        } else if (viewType == 200) {

            view = LayoutInflater.from(context).inflate(R.layout.same_position_players_rv, parent, false);

        } else {

            view = LayoutInflater.from(context).inflate(R.layout.player_details_stadium_item, parent, false);

        }

        return new PlayerDetailsViewHolder(view, viewType);
    }

    /**
     * Sets the field image from the exact Spanish position text. Portero and Portera map to
     * goalkeeper, Defensa to defender, Medio to midfielder, and Delantero and Delantera to
     * attacker. Other text clears the image.
     */
    public void bindPlayerPosition(PlayerDetailsViewHolder holder, int position) {

        // getDescription must not be null, and the match is exact and case-sensitive, so "portero"
        // clears the image.
        if (!playerDetailses.get(position).getDescription().equals("Portero") && !playerDetailses.get(position).getDescription().equals("Portera")) {


            if (playerDetailses.get(position).getDescription().equals("Defensa")) {

                holder.fieldImage.setImageResource(R.drawable.field_defender);

            } else if (playerDetailses.get(position).getDescription().equals("Medio")) {

                holder.fieldImage.setImageResource(R.drawable.field_midfielder);

            } else if (playerDetailses.get(position).getDescription().equals("Delantero") || playerDetailses.get(position).getDescription().equals("Delantera")) {

                holder.fieldImage.setImageResource(R.drawable.field_attacker);

            } else {

                holder.fieldImage.setImageDrawable(null);

            }

        } else {

            holder.fieldImage.setImageResource(R.drawable.field_goalkeeper);

        }
    }


    @Override
    public int getItemViewType(int position) {

        // For example, recycler types 1, 100, 101, 200 and 1000 pass through unchanged, while 5
        // becomes 0 and gets the classic layout.
        if (playerDetailses.get(position).getRecyclerType() == 1) {

            return 1;

        } else if (playerDetailses.get(position).getRecyclerType() == 1000) {

            return 1000;

        } else if (playerDetailses.get(position).getRecyclerType() == 100) {

            return 100;

        } else if (playerDetailses.get(position).getRecyclerType() == 101) {

            return 101;

        } else if (playerDetailses.get(position).getRecyclerType() == 200) {

            return 200;

        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerDetailsViewHolder holder, int position) {

        // Type 100 rows are inflated with the header layout but not bound here.
        if (getItemViewType(position) == 1) {

            bindPlayerPosition(holder, position);

        } else if (getItemViewType(position) == 0) {

            bindPlayerInfo(holder, position);

        } else if (getItemViewType(position) == 1000) {

            bindPlayerPictureHeader(holder, position);

        } else if (getItemViewType(position) == 101) {

            bindBiography(holder, position);
        } else if (getItemViewType(position) == 200) {

            bindMorePlayers(holder, position);
        }

    }

    private void bindPlayerPictureHeader(PlayerDetailsViewHolder holder, int position) {

        holder.playerName.setText(playerDetailses.get(position).getDescription());
        holder.playerShortName.setText(playerDetailses.get(position).getPlayerShortName());
        holder.playerNumber.setText(playerDetailses.get(position).getPlayerNumber());


        if (playerDetailses.get(position).getPlayerPictures().isEmpty()) {

            Glide.with(context)
                    .load(R.drawable.placeholder_player)
                    .into(holder.playerImage);

        } else {

            // bestImageIndex chooses which picture to load; the list is known to be non-empty in
            // this branch.
            int idealImagePosition = ImagesUtil.bestImageIndex(playerDetailses.get(position).getPlayerPictures());

            // Appending the change time as a query gives each version of the picture its own
            // address.
            String completeLink = playerDetailses.get(position).getPlayerPictures().get(idealImagePosition).getPicURL() + "?pic=" + playerDetailses.get(position).getPlayerPictures().get(idealImagePosition).getPicChangeTime();



            // The signature adds the change time to the cache key, and SOURCE keeps the original
            // download on disk.
            Glide.with(context)
                    .load(completeLink)
                    .placeholder(R.drawable.placeholder_player)
                    .error(R.drawable.placeholder_player)
                    .signature(new StringSignature(playerDetailses.get(position).getPlayerPictures().get(idealImagePosition).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.playerImage);

        }

       // Loaded on every bind of this row, with the same placeholder used while loading and on
       // failure.
       Glide.with(context)
               .load(flagLink)
               .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder_players_flag))
               .error(ContextCompat.getDrawable(context, R.drawable.placeholder_players_flag))
               .into(holder.flagPicture);

    }

    private void bindBiography(PlayerDetailsViewHolder holder, int position) {

      // Reads the term table kept under "appTerms" in MyApplication; when a "playerBiography"
      // entry is present, its term followed by a colon becomes the heading.
      if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("playerBiography") != null) {

          holder.tvBiographyHeader.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("playerBiography")).getTerm() + ":");

      } else {

          holder.tvBiographyHeader.setText("Biography:");
      }
        // For this row, the description holds the biography text.
        holder.tvPlayerBiography.setText(playerDetailses.get(position).getDescription());

    }


    private void bindMorePlayers(PlayerDetailsViewHolder holder, int position) {


        // Scans all rows, not just this one; when several rows have the key "position", the last
        // one's description becomes the label, for example "Medio:".
        for (int i = 0; i < playerDetailses.size(); i++) {
            if (playerDetailses.get(i).getKey().equals("position")) {
                holder.samePlayersPosition.setText(playerDetailses.get(i).getDescription() + ":");
            }
        }

        if (playersRvState != null) {

            linearLayoutManager.onRestoreInstanceState(playersRvState);

        } else {

            linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
        }


        //set the adapter
        MorePlayersAdapter morePlayersAdapter = new MorePlayersAdapter(new DiffUtil.ItemCallback<Player>() {
            @Override
            public boolean areItemsTheSame(@NonNull Player oldItem, @NonNull Player newItem) {

                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Player oldItem, @NonNull Player newItem) {
                return false;
            }
        });

        // A new adapter is built and given playersList on every bind of this row.
        morePlayersAdapter.submitList(playersList);
        holder.rvMorePlayers.setAdapter(morePlayersAdapter);
        holder.rvMorePlayers.setLayoutManager(linearLayoutManager);
        // With no saved state the list starts at playerRvPosition; otherwise the saved scroll
        // state is restored once the manager is attached.
        if (playersRvState != null) {

            linearLayoutManager.onRestoreInstanceState(playersRvState);

        } else {

            holder.rvMorePlayers.scrollToPosition(playerRvPosition);
        }


    }

    public void bindPlayerInfo(PlayerDetailsViewHolder holder, int position) {

        // PlayerDetailsViewHolder fills the classic row from the row object itself.
        holder.bindPlayerInfo(playerDetailses.get(position));

    }


    @Override
    public int getItemCount() {
        return playerDetailses.size();
    }


    /**
     * The flag of the picture header, read when that row is next bound.
     */
    public void setFlagLink(String flagLink) {
        this.flagLink = flagLink;
    }

    /**
     * playerDetails must not be the same list object as playerDetailses, since clearing would
     * empty it before addAll.
     */
    public void swapItems(List<PlayerDetails> playerDetails) {

        PlayerDiffCallback playerDiffCallback = new PlayerDiffCallback(playerDetailses, playerDetails);
        // The diff is computed before the clear, while playerDetailses still holds the old rows.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(playerDiffCallback);

        playerDetailses.clear();
        playerDetailses.addAll(playerDetails);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PlayerDetailsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Only the more-players row's scroll is saved, taken from the manager that its bind
        // attached.
        if(holder.getItemViewType() == 200){

            playersRvState = linearLayoutManager.onSaveInstanceState();

        }


    }


}
