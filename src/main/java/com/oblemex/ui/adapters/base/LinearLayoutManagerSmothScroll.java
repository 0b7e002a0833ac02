/*
 * Makes a linear list's smooth scroll end with the target row lined up at the start edge. Each
 * smoothScrollToPosition call builds a new StartSnappedSmoothScroller aimed at the requested
 * position and hands it to the manager. The scroller asks the enclosing manager which way to move
 * and answers SNAP_TO_START for both axes.
 */
package com.oblemex.ui.adapters.base;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose smooth scroll brings the target item to the start of the list
 * (top, or left when horizontal) instead of stopping at the nearest edge.
 */
public class LinearLayoutManagerSmothScroll extends LinearLayoutManager {

    public LinearLayoutManagerSmothScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new StartSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class StartSnappedSmoothScroller extends LinearSmoothScroller {
        StartSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Uses the outer LinearLayoutManager's answer, which it derives from its orientation
            // and reverse flag, so the scroller knows which way to head while the target row is
            // not laid out yet.
            return LinearLayoutManagerSmothScroll.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Only the axis that matches the orientation actually scrolls, so returning start for
            // both covers vertical and horizontal lists.
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
