/*
 * Drives the horizontal strip of year labels, marking one label as current with a visible
 * indicator and a bold typeface. Selection is read from two sources. A full bind reads each item's
 * selected flag, which setSelectedItem rewrites. A partial bind compares an Integer payload,
 * holding the selected position, against the holder's own position. Both typefaces are fetched
 * from the application-wide store once, at construction.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.oblemex.R;
import com.oblemex.models.storage.MyApplication;

import java.util.List;

public class HistoryGalleryDecorationAdapter extends ListAdapter<HistoryGalleryItem, HistoryGalleryDecorationViewHolder> {

    private Typeface boldTypeFace, normalTypeface;

    /**
     * Creates a new ListAdapter with the given comparator.
     *
     * @param diffCallback The comparator that is used to determine whether two items are different
     *                     and whether 2 items represent the same Object. {@link DiffUtil.ItemCallback}.
     */
    protected HistoryGalleryDecorationAdapter(@NonNull DiffUtil.ItemCallback<HistoryGalleryItem> diffCallback) {
        super(diffCallback);
        boldTypeFace = (Typeface) MyApplication.getInstance().get("BariolBold");
        normalTypeface = (Typeface) MyApplication.getInstance().get("BariolDefault");
    }

    @NonNull
    @Override
    public HistoryGalleryDecorationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryGalleryDecorationViewHolder(parent, R.layout.history_gallery_item_decor);
    }

    /**
     * Left empty on purpose. This adapter overrides the payload overload, and RecyclerView calls
     * that overload for every bind, so this two-argument version is never reached from there.
     */
    @Override
    public void onBindViewHolder(@NonNull HistoryGalleryDecorationViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull HistoryGalleryDecorationViewHolder holder, int position, @NonNull List<Object> payloads) {
        HistoryGalleryItem item = getItem(position);

        // An empty payload list means a full bind. Style comes from the item's selected flag, and
        // the year text is set as well.
        if(payloads.isEmpty()){
            if (item.isSelected()) {
                holder.imageIndicator.setVisibility(View.VISIBLE);
                holder.tvHistoryGalleryImageDecoration.setTypeface(boldTypeFace);
                Log.d("decorationadapter", "set selected normal at: " + position);
            } else {
                holder.imageIndicator.setVisibility(View.INVISIBLE);
                holder.tvHistoryGalleryImageDecoration.setTypeface(normalTypeface);
                Log.d("decorationadapter", "set deselected normal at: " + position);
            }
            holder.tvHistoryGalleryImageDecoration.setText(getItem(position).getImageYear());
        }else{
            // A partial bind only restyles and leaves the text as it was. Non-Integer payloads are
            // ignored, and if there are several Integers, the last one wins. Example: payload 3 on
            // position 3 shows the indicator in bold; on position 5 it hides the indicator and
            // uses the normal typeface.
            for (Object object : payloads) {
                if( object instanceof Integer){
                    if(position == (Integer)object){
                        holder.imageIndicator.setVisibility(View.VISIBLE);
                        holder.tvHistoryGalleryImageDecoration.setTypeface(boldTypeFace);
                        Log.d("decorationadapter", "set selected payload at: " + position);
                    }else{
                        holder.imageIndicator.setVisibility(View.INVISIBLE);
                        holder.tvHistoryGalleryImageDecoration.setTypeface(normalTypeface);
                        Log.d("decorationadapter", "set deselected payload at: " + position);
                    }
                }
            }
        }
    }

    /**
     * Rewrites the flags in place so that exactly the item at currentPos is selected. Example:
     * currentPos 2 in a list of 20 sets item 2 true and the other 19 false. An index outside the
     * list clears every item. No notify call is made here, so a rebind must be triggered
     * separately before the screen changes.
     */
    public void setSelectedItem(int currentPos){
        for (int i = 0; i < getCurrentList().size(); i++) {
            if(i == currentPos){
                getCurrentList().get(i).setSelected(true);
            }else{
                getCurrentList().get(i).setSelected(false);
            }
        }
    }

}
