package com.oblemex.ui.fragments.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseAdapter;
import com.oblemex.ui.fragments.home.diffutils.HomeNewsDiffCallback;
import com.oblemex.ui.fragments.home.viewholder.CuriosidadesViewHolder;

import java.util.List;

/**
 * Adapter de los ítems de curiosidades del home.
 */
public class CuriosidadesRVAdapter extends BaseAdapter<HomeScreenNews, CuriosidadesViewHolder> {


    /**
     * Every item uses the same home_item layout; viewType is ignored.
     */
    public CuriosidadesRVAdapter(List<HomeScreenNews> homeScreenNews) {
        super();
        setItems(homeScreenNews);
    }

    @Override
    public CuriosidadesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CuriosidadesViewHolder(parent, R.layout.home_item);
    }


    @Override
    public void onBindViewHolder(CuriosidadesViewHolder holder, int position) {
    }


    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Intercambia los ítems del adapter con otros
     *
     * @param newItems Item nuevos para agregar
     */
    public void swapItems(List<HomeScreenNews> newItems) {
        // The diff is computed before the clear, while getItems() still holds the old contents to
        // compare against newItems.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HomeNewsDiffCallback(getItems(), newItems));
        /* Entonces agregamos los items nuevos */

        getItems().clear();
        // Updates are dispatched only after the list holds the new items, so the adapter reports
        // the new count when RecyclerView applies them.
        getItems().addAll(newItems);
        /*Ellos se dispatchean instantaneamente (por decirlo así)*/

        diffResult.dispatchUpdatesTo(this);
    }
}
