package com.oblemex.ui.adapters.base;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the first visible row pinned at the top of the list. When the next header
 * row reaches the pinned one, it pushes the pinned header up.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StickyHeaderItemDecor extends RecyclerView.ItemDecoration {

    private final StickyHeaderInterface listener;
    private BaseViewHolder headerHolder;
    private int headerHolderPosition = RecyclerView.NO_POSITION;

    public StickyHeaderItemDecor(StickyHeaderInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPosition = listener.getHeaderPositionForItem(topChildPosition);
        View currentHeader = getHeaderView(headerPosition, parent);
        fixLayoutSize(parent, currentHeader);

        View childInContact = getChildInContact(parent, currentHeader.getBottom());
        if (childInContact != null) {
            int contactPosition = parent.getChildAdapterPosition(childInContact);
            if (contactPosition != RecyclerView.NO_POSITION && contactPosition != headerPosition
                    && listener.isHeader(contactPosition)) {
                moveHeader(c, currentHeader, childInContact);
                return;
            }
        }
        drawHeader(c, currentHeader);
    }

    /**
     * The holder is created from the header's adapter position and rebound when that position
     * changes.
     */
    private View getHeaderView(int headerPosition, RecyclerView parent) {
        if (headerHolder == null || headerHolderPosition != headerPosition) {
            headerHolder = listener.onCreateHeaderViewHolder(parent, headerPosition);
            headerHolderPosition = headerPosition;
        }
        listener.onBindHeaderViewHolder(headerHolder, headerPosition);
        return headerHolder.itemView;
    }

    private void drawHeader(Canvas c, View header) {
        header.draw(c);
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the detached header view with the list's width.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface StickyHeaderInterface<T, VH extends BaseViewHolder<T>> {

        /**
         * Adapter position of the header row that the item at itemPosition belongs to.
         */
        int getHeaderPositionForItem(int itemPosition);

        /**
         * Creates the pinned header holder; the int is the header's adapter position.
         */
        VH onCreateHeaderViewHolder(ViewGroup parent, int headerPosition);

        void onBindHeaderViewHolder(VH holder, int headerPosition);

        boolean isHeader(int itemPosition);
    }
}
