/*
 * Holds the picture and name views of one more-players row and turns a tap into an EventBus event.
 */
package com.oblemex.ui.adapters.playerdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.models.pojo.Player;
import com.oblemex.ui.adapters.base.BaseViewHolder;
import com.oblemex.ui.fragments.PlayerInfoDetailEvent;

import org.greenrobot.eventbus.EventBus;

public class MorePlayersViewHolder extends BaseViewHolder<Player> {


    /**
     * MorePlayersViewHolder_ViewBinding assigns this from the view with the same id.
     */
    @BindView(R.id.tvPlayerName)
    TextView tvPlayerName;

    @BindView(R.id.ivPlayerImage)
    ImageView ivPlayerImage;


    public MorePlayersViewHolder(@NonNull ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    /**
     * Empty, since MorePlayersAdapter fills the views itself.
     */
    @Override
    protected void onBind(Player item, int i) {

    }

    @Override
    protected void onBindHeader(Player item, int position) {

    }

    /**
     * Posts the player on the default EventBus, where every subscriber registered for
     * PlayerInfoDetailEvent receives it.
     */
    @Override
    protected void onClick(View view, Player item) {
        EventBus.getDefault().post(new PlayerInfoDetailEvent(item));
    }
}
