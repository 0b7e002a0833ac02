/*
 * Draws a row of page-indicator dots in a strip beneath the items of a horizontal RecyclerView.
 * getItemOffsets reserves indicatorHeight pixels under every item, and onDrawOver paints into that
 * strip after the items are drawn. onDrawOver centres the row, draws one inactive dot per adapter
 * item, then finds the first visible item and draws the active dot shifted toward the next dot by
 * the eased scroll fraction. One Paint is recoloured before each pass, so the inactive dots are
 * drawn first and the highlight lands on top. The parent must have an adapter and a
 * LinearLayoutManager.
 */
package com.oblemex.ui.fragments.home.itemdecoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;

public class HomeHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Converts dp to pixels for every size below using the system display density; at density 2,
     * indicatorHeight is 40px and each dot step (length plus padding) is 24px.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    /**
     * colorActive is applied by the highlight pass and colorInactive by the pass that draws every
     * dot.
     */
    private int colorActive = 0xFF131929;
    private int colorInactive = 0xFFA9ABAE;

    /**
     * Height of the indicator View.
     */
    private final int indicatorHeight = (int) (DP * 20);

    /**
     * Indicator stroke width.
     */
    private final float indicatorStrokeWidth = DP * 4;

    /**
     * Indicator item length
     */
    private final float indicatorItemLength = DP * 4;

    /**
     * Padding between indicators.
     */
    private final float indicatorItemPadding = DP * 8;

    /**
     * Eases the linear scroll fraction, so the highlight moves slowly near each dot and faster
     * mid-swipe.
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Stroke style centres the stroke on the circle path, so a 2dp-radius circle with a 4dp stroke
     * paints a solid dot about 4dp in radius.
     */
    private final Paint paint;

    /**
     * Stays 0 until the first draw, because the constructor has no Context to resolve the
     * dimension from.
     */
    private int marginBottom = 0;

    public HomeHorizontalItemDecoration() {
        paint = new Paint();
        paint.setStrokeWidth(indicatorStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (marginBottom == 0)
            marginBottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen._5dp);

        // The row has one dot per adapter item, whether or not the item is on screen.
        final int itemCount = parent.getAdapter().getItemCount();
        // center horizontally, calculate width and subtract half from center
        final float totalLength = indicatorItemLength * itemCount;
        // The row has itemCount - 1 gaps, and max keeps an empty adapter from giving a negative
        // gap count; at density 2 with 5 items: 40 + 64 = 104px, so on a 1080px-wide list the
        // first dot centre is at 488.
        final float paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding;
        final float indicatorTotalWidth = totalLength + paddingBetweenItems;
        final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        final float indicatorPosY = parent.getHeight() - ((float) indicatorHeight / (float) 2) - marginBottom;

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // NO_POSITION means nothing is laid out, so only the inactive dots remain visible.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View firstVisibleView = layoutManager.findViewByPosition(activePosition);
        int left = firstVisibleView.getLeft();
        final int width = firstVisibleView.getWidth();
        firstVisibleView.getRight();
        // left goes negative as the first visible item scrolls off to the left, so -left / width
        // is the fraction already scrolled; with width 1000 and left -250 this gives 0.25, which
        // the interpolator eases to about 0.146.
        final float absPercent = -left / (float) width;
        final float percent = interpolator.getInterpolation(absPercent);

        if (activePosition != layoutManager.getItemCount()-1) {
            // The highlight is drawn at activePosition, offset by the eased fraction.
            drawHighLights(c, indicatorStartX, indicatorPosY, activePosition, percent);
        }else {
            drawHighLights(c, indicatorStartX, indicatorPosY, activePosition, percent);
        }
    }

    /**
     * Draws one inactive dot per item, using indicatorStartX as the first centre and stepping
     * itemWidth from centre to centre.
     */
    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        paint.setColor(colorInactive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw the circle for every item
            c.drawCircle(start, indicatorPosY, indicatorItemLength/2, paint);
            start += itemWidth;
        }
    }

    private void drawHighLights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        paint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;


        // Each branch puts the centre at indicatorStartX + itemWidth * (highlightPosition +
        // progress); at density 2 with position 2 and progress 0.5, that is start + 48 + 12 =
        // start + 60.
        if (progress == 0F) {
            // no swipe, draw a circle indicator
            final float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, indicatorItemLength / 2, paint);
        } else {
            // shift the highlight towards the next item by the scroll progress
            float highlightStart = indicatorStartX + itemWidth * highlightPosition+((indicatorItemLength)*progress + indicatorItemPadding*progress);
            c.drawCircle(highlightStart, indicatorPosY, indicatorItemLength/2, paint);
        }
    }

    /**
     * Places the highlight exactly as drawHighLights does: base dot centre plus progress times one
     * dot step.
     */
    private void drawHighLightsLastItem(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        paint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = indicatorItemLength + indicatorItemPadding;


        if (progress == 0F) {
            // no swipe, draw a circle indicator
            final float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, indicatorItemLength / 2, paint);
        } else {
            // shift the highlight towards the next item by the scroll progress
            float highlightStart = indicatorStartX + itemWidth * highlightPosition+((indicatorItemLength)*progress + indicatorItemPadding*progress);
            c.drawCircle(highlightStart, indicatorPosY, indicatorItemLength/2, paint);
        }
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Sets a bottom offset on every item, so the layout leaves a blank strip under each item
        // where onDrawOver paints the dots.
        outRect.bottom = indicatorHeight;
    }
}
