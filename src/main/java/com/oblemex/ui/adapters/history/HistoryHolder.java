/*
 * Holds one history row. Header views are looked up only when viewType is TYPE_HEADER, so
 * bindHeaderData must only run on header holders, or headerTitle and ivArrow are null.
 */
package com.oblemex.ui.adapters.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;

/**
 * The view holder for the entries of the history list
 */

public class HistoryHolder extends RecyclerView.ViewHolder {

    protected TextView headerTitle;
    protected ImageView ivArrow;
    private Context context;


    public HistoryHolder(View itemView, int viewType) {

        super(itemView);
        context = itemView.getContext();

        if (viewType == Item.TYPE_HEADER) {
            headerTitle = itemView.findViewById(R.id.headerTitle);
            ivArrow = itemView.findViewById(R.id.ivArrow);
        }


    }


    public void bindHeaderData(HeaderItem item, int currentPos) {

        headerTitle.setText(item.getHeaderTitle());

        //show the arrow only from the third entry on
        if(currentPos>1) {

            ivArrow.setVisibility(View.VISIBLE);

            // A new bitmap is decoded from the resource on every header bind.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow_history);

            ivArrow.setImageBitmap(bitmap);

        }else{
            ivArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Child rows currently take no binding action.
     */
    public void bindChildData(ChildItem item, Integer currentPos) {

    }
}
