/*
 * Grid layout manager whose smooth scrolls stop with the target item at the top edge rather than
 * wherever it first becomes visible. Each smoothScrollToPosition call builds a fresh snapping
 * scroller and starts it, and the scroller asks this manager for the travel direction.
 */
package com.oblemex.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutSmoothScroll extends GridLayoutManager{
    public GridLayoutSmoothScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutSmoothScroll(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager, which knows the grid's orientation; the inner
            // class is non-static so it can reach that instance.
            return GridLayoutSmoothScroll.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the item's top with the list's top even when scrolling down,
            // where the default would stop it at the bottom edge.
            return SNAP_TO_START;
        }
    }
}
