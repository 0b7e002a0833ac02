/*
 * Reserves a fixed band below each gallery page and, after the pages draw, paints a row of year
 * labels into it. The labels are helper-supplied views that are measured and laid out off-screen,
 * then drawn onto the canvas. The first visible page from the LinearLayoutManager sets the active
 * position, and nothing is drawn when no page is visible.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;

public class HistoryGalleryItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Screen density, read once per process from system metrics and used to turn dp values into
     * pixels.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private int colorActive = 0xFF131929;
    private int colorInactive = 0xFFA9ABAE;

    private final float indicatorStrokeWidth = DP * 40;
    /**
     * Quarter of the screen width in whole pixels; the integer division happens before widening to
     * float. Example: 1081 px gives 270.
     */
    private final float indicatorItemLength = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
    private final float indicatorItemPadding = DP * 10;

    /**
     * 40 dp band height, used both as the bottom inset of each page and to place the label row
     * vertically.
     */
    private final int indicatorHeight = (int)(DP * 40);

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private final Paint paint = new Paint();

    /**
     * Zero means the dimension has not been read yet. It is loaded lazily on the first draw
     * because a context is needed.
     */
    private int marginBottom = 0;

    /**
     * Captured on the first draw and reused by drawInactiveIndicators for inflating and measuring
     * labels.
     */
    private RecyclerView parent;

    private ItemDecorationHelper itemDecorationHelper;

    public HistoryGalleryItemDecoration(ItemDecorationHelper itemDecorationHelper) {
        paint.setStrokeWidth(indicatorStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.itemDecorationHelper = itemDecorationHelper;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if(marginBottom == 0)
            marginBottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen._5dp);

        if(this.parent == null)
            this.parent = parent;

        // The RecyclerView must already have an adapter, or this call fails.
        final int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = indicatorItemLength * itemCount;
        // Example: 3 items, 270 px each, and 10 dp padding at density 3 give 810 + 2 × 30 = 870
        // px. On a 1080 px wide list, the row starts at 105.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - (indicatorHeight / 2f + marginBottom);


        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();


        // The first, possibly partly visible, page counts as active; the early return skips all
        // drawing while no child is laid out.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount, activePosition);

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        int right = activeChild.getRight();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = interpolator.getInterpolation(left * -1 / (float) width);

        if(activePosition != layoutManager.getItemCount() - 1)
            drawHighLights(c, indicatorStartX, indicatorPosY, activePosition, progress, activePosition);
        else{
            drawHighLights(c, indicatorStartX, indicatorPosY, activePosition, progress, activePosition);
        }


    }


    private void drawInactiveIndicators(Canvas c, float indicatorStartX,
                                        float indicatorPosY, int itemCount, int firstItemPos) {

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        float start = 0f;
        for (int i = 0; i < itemCount; i++) {
            // Once the first visible page is past index 4, label i is drawn at (i mod 4) ×
            // itemWidth. Up to that point, labels advance by itemWidth each. Example: with the
            // first visible page at 6 and itemWidth 300, label 5 lands at 300 + 5.
            if(firstItemPos > 4 && i % 4 == 0)
                start = 0f;
            // Save and restore keep each label's translation from piling onto the next one; the
            // extra 5 px nudges every label right.
            c.save();
            c.translate(start + 5f,indicatorPosY);
            View view = itemDecorationHelper.getViewForPosition(parent, i);
            // The view is laid out at its own origin, so its place on screen comes only from the
            // canvas translation above.
            fixLayoutSize(parent, view, (int)start, 0);
            view.draw(c);
            c.restore();
            start += itemWidth;
        }
    }


    /**
     * Inflated labels are never attached to a window, so they must be measured and laid out by
     * hand before draw has any size. Width follows the child's layout params within the list width
     * minus padding. Height is unconstrained, so wrap content takes its natural height.
     */
    private void fixLayoutSize(ViewGroup parent, View child, int offsetX, int offsetY){

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                child.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                child.getLayoutParams().height);

        child.measure(childWidthSpec, childHeightSpec);

        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    private void drawHighLights(Canvas c, float indicatorStartX,
                                  float indicatorPosY, int highlightPosition,
                                  float progress, int firstItemPos) {

        paint.setColor(colorActive);

    }

    private void drawHighLightsLastItem(Canvas c, float indicatorStartX,
                                       float indicatorPosY, int highlightPosition,
                                       float progress){
        paint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, indicatorItemLength / 2, paint);
        } else {

            float highlightStart = indicatorStartX + itemWidth * highlightPosition + (indicatorItemLength * progress + indicatorItemPadding * progress);

            c.drawCircle(highlightStart, indicatorPosY, indicatorItemLength / 2, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every page gets the band height as a bottom inset, which leaves room for the label row
        // drawn there.
        outRect.bottom = indicatorHeight;
    }

    /**
     * Implemented by HistoryGalleryAdapter. The position passed in must be a valid index into that
     * adapter's current list.
     */
    public interface ItemDecorationHelper{
        String getTextForPosition(int position);
        View getViewForPosition(ViewGroup parent, int position);
    }
}
