/*
 * Shows players grouped by position in a grid where each group is a header row followed by one
 * cell per player. refreashList flattens a LinkedHashMap of position keys to player lists into
 * mItemList, and the span lookup set in the constructor gives headers 2 spans and players 1.
 * Binding dispatches on item type: a player cell loads the best picture as a circle through Glide
 * and shows the short name and number. Tapping a cell replaces the main container with a
 * PlayerDetailsFragment that receives the player and the whole item list. An empty map triggers
 * the owning fragment's no-list error instead.
 */
package com.oblemex.ui.adapters.football_players;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.CircleTransform;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.Player;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.settings.Settings;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.ui.fragments.PlayerDetailsFragment;
import com.oblemex.ui.fragments.Players2Fragment;
import com.oblemex.ui.fragments.PlayersFragment;
import com.oblemex.util.ImagesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayersAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Extra-info term id whose value setPlayerName shows in place of the full player name.
     */
    private final static String PLAYER_NAME_KEY = "player_short_name";
    /**
     * Flat list of headers and players in display order; the span lookup, view type and binding
     * all index into it, so it must only change together with a notify call.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private PlayersFragment playersFragment;
    private Players2Fragment players2Fragment;
    private int imageWidthHeight = 0;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private LinkedHashMap<String, ArrayList<Player>> players;
    private int screenWidth;
    private final Context mContext;

    /**
     * Either fragment may be null; refreashList reports an empty map to playersFragment if set,
     * otherwise to players2Fragment.
     */
    public PlayersAdapter(Context context, final GridLayoutManager layoutManager, FragmentManager fragmentManager,
                          PlayersFragment playersFragment, Players2Fragment players2Fragment) {
        AllLinks allLinks = (AllLinks) MyApplication
                .getInstance().get("allLinks");

        this.mContext = context;
        this.fragmentManager = fragmentManager;


        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // In a two-column grid this makes each header fill a whole row, so every position
                // group starts on a fresh line.
                return (isHeaderType(position)) ? 2 : 1;
            }
        });

        this.players2Fragment = players2Fragment;
        this.playersFragment = playersFragment;

        //get the width and height of player's image
        screenWidth = Settings.getScreenWidth(mContext);
        // Integer arithmetic from left to right: a 1080 px screen gives 1080 / 2 = 540, then 540 *
        // 3 = 1620, then 1620 / 4 = 405.
        imageWidthHeight = screenWidth / 2 * 3 / 4;
    }

    /**
     * Position must lie in 0..size-1 of mItemList; used both by the span lookup and by
     * onBindViewHolder.
     */
    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = null;

        // viewType comes from getItemViewType, so headers and player cells never share a recycled
        // view.
        if (viewType == Item.TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_header, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_childs_2, parent, false);
        }

        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (isHeaderType(position)) {
            bindHeaderItem(holder, position);
        } else {
            bindGridItem(holder, position);
        }
    }

    private void bindGridItem(Holder holder, final int position) {

        final View v = holder.itemView;

        // The cast holds because getItemViewType marks every non-header position as a player cell.
        final ChildItem item = (ChildItem) mItemList.get(position);

        final ImageView playerImage = v.findViewById(R.id.iv_player);
        final TextView playerName = v.findViewById(R.id.tv_player_name);
        TextView playerNumber = v.findViewById(R.id.tv_player_number);


        // Players named "Fake" become blank cells. The else branch resets the listener, image,
        // name and number because holders are recycled.
        if (!item.getPlayerObject().getPlayerName().equals("Fake")) {

            playerImage.setVisibility(View.VISIBLE);

            if (item.getPlayerObject().getPlayerPictures().isEmpty()) {
                Glide.with(mContext).load(R.drawable.placeholder_player)
                        .transform(new CircleTransform(mContext)).into(playerImage);
            } else {


                // find the best pic in terms of resolution and then use it
                int indexOFBestImage = 0;

                // The list is non-empty here, since the empty case took the placeholder branch
                // above.
                indexOFBestImage = ImagesUtil.bestImageIndex(item.getPlayerObject().getPlayerPictures());

                //append the time of change picture to the url, then glide will know that this is a new image
                String urlOfPic = item.getPlayerObject().getPlayerPictures().get(indexOFBestImage).getPicURL() + "?pic=" + item.getPlayerObject().getPlayerPictures().get(indexOFBestImage).getPicChangeTime();
                Log.d("", "");

                // The change-time signature gives a changed picture its own cache key, and SOURCE
                // keeps the original download on disk.
                Glide.with(mContext).load(urlOfPic).transform(new CircleTransform(mContext)).
                        placeholder(R.drawable.placeholder_player).
                        error(R.drawable.placeholder_player).
                        signature(new StringSignature(item.getPlayerObject().getPlayerPictures().get(indexOFBestImage).getPicChangeTime())).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        into(playerImage);
            }


            if (item.getPlayerObject() == null) {

            } else {

                // setPlayerName returns the short name when one is set and the full name
                // otherwise.
                playerName.setText(setPlayerName(item));


                // Both an empty number and "-" show as "-".
                if (item.getPlayerObject().getPlayerNumber().equals("") | item.getPlayerObject().getPlayerNumber().equals("-")) {
                    playerNumber.setText("-");
                } else {
                    playerNumber.setText(item.getPlayerObject().getPlayerNumber());

                }
            }

            // Set on every bind because holders are reused; the blank-cell branch below clears it.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //send data to player details fragment
                    fragment = new PlayerDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("playerObj", item.getPlayerObject());
                    // The list passed holds headers as well as players, in the same order the grid
                    // shows them.
                    bundle.putSerializable("playersList", (Serializable) mItemList);
                    fragment.setArguments(bundle);


                    // Swaps the details screen into the main container with a slide animation and
                    // keeps this screen on the back stack so Back returns here.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } else {
            v.setOnClickListener(null);
            playerImage.setVisibility(View.INVISIBLE);
            playerName.setText("");
            playerNumber.setText("");
        }

    }

    /**
     * Scans every extra-info entry, so the last one with PLAYER_NAME_KEY decides. For example,
     * entries ("player_short_name", "Leo") then ("player_short_name", "") leave isShortNameExist
     * false, and the full name is returned.
     */
    private String setPlayerName(ChildItem item) {
        String playerShortName = "";
        boolean isShortNameExist = false;

        for (int i = 0; i < item.getPlayerObject().getExtraInfoPlayer().size(); i++) {
            if (item.getPlayerObject().getExtraInfoPlayer().get(i).getTermID().equals(PLAYER_NAME_KEY)) {
                switch (item.getPlayerObject().getExtraInfoPlayer().get(i).getTermID()) {

                    case PLAYER_NAME_KEY:

                        if (item.getPlayerObject().getExtraInfoPlayer().get(i).getInfoValue().equals(""))
                            isShortNameExist = false;
                        else {
                            isShortNameExist = true;
                            playerShortName = item.getPlayerObject().getExtraInfoPlayer().get(i).getInfoValue();
                        }

                        break;

                    default:
                        break;
                }
            }
        }
        return (isShortNameExist) ? playerShortName : item.getPlayerObject().getPlayerName();
    }

    private void bindHeaderItem(Holder holder, int position) {

        View v = holder.itemView;
        // The cast holds because this is only reached for positions whose item reports
        // TYPE_HEADER.
        final HeaderItem item = (HeaderItem) mItemList.get(position);
        TextView header = v.findViewById(R.id.tv_players_header);
        header.setText(item.getHeaderText());
    }


    @Override
    public int getItemViewType(int position) {
        // Every type other than a header is reported as TYPE_ITEM, which selects the player cell
        // layout.
        return (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends at the end and rebinds the whole list.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * The list is cleared first, so an empty map leaves the grid empty. Groups follow the map's
     * insertion order: {"GK": [a, b], "DF": [c]} becomes header, a, b, header, c.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Player>> players) {
        mItemList.clear();
        if(!players.isEmpty()) {
            this.players = players;
            List<String> positionsKeys = new ArrayList<>();

            //fill position keys from starting players
            for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                positionsKeys.add(entry.getKey());
            }

            // Keys in a map are unique, so each inner scan matches exactly one entry and each
            // group is added once.
            for (int i = 0; i < positionsKeys.size(); i++) {
                for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                    if (entry.getKey().equals(positionsKeys.get(i))) {
                        ArrayList<Player> s = entry.getValue();
                        fillChilds(positionsKeys.get(i), s);
                    }
                }

            }

        }

        else{

            // Only one fragment is told, with playersFragment taking precedence.
            if(playersFragment!=null){
                playersFragment.noListErr();
            }else if(players2Fragment!=null){
                players2Fragment.noListErr();
            }

        }
        // Runs in both branches, so the cleared list is shown even when nothing was added.
        notifyDataSetChanged();
    }

    /**
     * The list must be non-empty and its first player non-null, because the header text is that
     * player's position rather than the key. Null players later in the list are skipped.
     */
    private void fillChilds(String key, ArrayList<Player> s) {
        String playerPosition = s.get(0).getPlayerPosition();
        mItemList.add(new HeaderItem(playerPosition));
        for (int j = 0; j < s.size(); j++) {
            if (s.get(j) != null)
                mItemList.add(new ChildItem(s.get(j)));
        }
    }


    /**
     * Stable ids are switched on whatever argument the caller passes.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }
}
