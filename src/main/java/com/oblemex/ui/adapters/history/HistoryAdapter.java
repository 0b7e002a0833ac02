/*
 * Shows a history list of HeaderItem and ChildItem entries. It picks the header or child layout by
 * item type and passes that type to HistoryHolder, so header views are looked up only for headers.
 * Tapping any header after the first plays the shared fade animation on the row. It then replaces
 * the main container with a HistoryChildFragment given the header's title and position, and keeps
 * this screen on the back stack.
 */
package com.oblemex.ui.adapters.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.ui.fragments.aboutUs.HistoryChildFragment;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

    private Context context;
    private List<Item> items;
    //fragments variables
    private FragmentManager fragmentManager;
    /**
     * One AlphaAnimation instance is shared by every tapped header row.
     */
    private AlphaAnimation animation;

    public HistoryAdapter(List<Item> items, FragmentManager fragmentManager, Context context, AlphaAnimation animation) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.animation = animation;
    }


    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == Item.TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_header, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_child, parent, false);
        }

        return new HistoryHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        // Items whose type is neither of these two are left unbound.
        switch (items.get(position).getTypeItem()) {
            case Item.TYPE_HEADER:
                bindHeader(holder, position);
                break;
            case Item.TYPE_FIRST_CHILD:
                bindChild(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getTypeItem() == Item.TYPE_HEADER) {
            return Item.TYPE_HEADER;
        } else {
            // Anything that is not a header uses the child layout, matching the holder's
            // non-header setup.
            return Item.TYPE_FIRST_CHILD;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindHeader(HistoryHolder holder, final int position) {
        final HeaderItem item = (HeaderItem) items.get(position);
        holder.bindHeaderData(item, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header at position 0 ignores taps. The position is the one captured at the
                // last bind, so the listener is rebuilt on every bind to stay current.
                if (position > 0) {

                    view.startAnimation(animation);

                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getHeaderTitle());
                    // This is the index in the combined list, with headers and children both
                    // counted.
                    bundle.putInt("position", position);
                    HistoryChildFragment historyChildFragment = HistoryChildFragment.newInstance(bundle);

                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, historyChildFragment)
                            .addToBackStack(null)
                            .commit();

                }
            }
        });
    }

    public void bindChild(HistoryHolder holder, int position) {
        final ChildItem item = (ChildItem) items.get(position);
        holder.bindChildData(item, position);
    }
}
