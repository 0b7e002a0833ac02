/*
 * Adapter for the horizontal home list that maps each item's recycler type string to one of three
 * layouts and replaces its contents through a DiffUtil pass.
 */
package com.oblemex.ui.fragments.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseAdapter;
import com.oblemex.ui.fragments.home.diffutils.HomeNewsDiffCallback;
import com.oblemex.ui.fragments.home.viewholder.HomeHorizontalViewHolder;

import java.util.List;

public class HomeHorizontalRVAdapter extends BaseAdapter<HomeScreenNews, HomeHorizontalViewHolder> {


    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder;
     * they must stay distinct so each maps to its own layout.
     */
    private final int normalNews = 1;
    private final int moreNews = 2;
    private final int noItems = 3;

    /**
     * Constructor
     *
     * @param homeScreenNews Items del recyclerview
     */
    public HomeHorizontalRVAdapter(List<HomeScreenNews> homeScreenNews) {
        super();
        setItems(homeScreenNews);
    }

    @Override
    public HomeHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalNews) {
            return new HomeHorizontalViewHolder(parent, R.layout.home_item_xl);
        } else if (viewType == moreNews) {
            return new HomeHorizontalViewHolder(parent, R.layout.listrow_more_home_items);
        } else if (viewType == noItems) {
            return new HomeHorizontalViewHolder(parent, R.layout.no_items_home);
        } else {
            return new HomeHorizontalViewHolder(parent, R.layout.no_items_home);
        }
    }


    @Override
    public void onBindViewHolder(HomeHorizontalViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(HomeHorizontalViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type "1" maps to a regular news card, "20" to the more-items row, and "30" or any other
        // value to the no-items layout. Calling equals on the type requires it to be non-null.
        if (getItems().get(position).getRecyclerType().equals("1")) {
            return normalNews;
        } else if (getItems().get(position).getRecyclerType().equals("20")) {
            return moreNews;
        } else if (getItems().get(position).getRecyclerType().equals("30")) {
            return noItems;
        } else {
            return noItems;
        }
    }

    /**
     * Intercambia los ítems del adapter con otros
     *
     * @param newItems Item nuevos para agregar
     */
    public void swapItems(List<HomeScreenNews> newItems) {
        // The diff is computed before the backing list is replaced, so it compares the old
        // contents with the new ones.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HomeNewsDiffCallback(getItems(), newItems));
        /* Entonces agregamos los items nuevos */

        getItems().clear();
        // Updates are dispatched only after the list holds the new items, so the item count
        // RecyclerView reads back already matches the diff.
        getItems().addAll(newItems);
        /*Ellos se dispatchean instantaneamente (por decirlo así)*/

        diffResult.dispatchUpdatesTo(this);
    }

}
