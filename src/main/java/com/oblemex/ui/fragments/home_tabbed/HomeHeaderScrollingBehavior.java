package com.oblemex.ui.fragments.home_tabbed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the hidable home header up while an inner list scrolls its content up, and back down
 * once the list is scrolled back to its top. The tab strip and the pager follow the header through
 * their own behaviors.
 */
public class HomeHeaderScrollingBehavior extends CoordinatorLayout.Behavior<View> {

    private View childView;
    private int initialHeight = 0;

    public HomeHeaderScrollingBehavior(Context context) {
        super();
    }

    /**
     * CoordinatorLayout needs this constructor to create the behavior from layout XML.
     */
    public HomeHeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildView(View childView) {
        this.childView = childView;
    }

    /**
     * Height the header hides over. Any current offset beyond the new height is clamped.
     */
    public void setInitialHeight(int initialHeight) {
        this.initialHeight = initialHeight;
        if (childView != null && childView.getTranslationY() < -initialHeight) {
            childView.setTranslationY(-initialHeight);
        }
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        // Until a height is set from outside, the header's own measured height is used.
        if (initialHeight == 0) {
            initialHeight = child.getHeight();
        }
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling the content up first hides the header, then scrolls the list.
        if (dy > 0) {
            consumed[1] = moveHeader(child, dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        // What the list could not scroll down (it is at its top) brings the header back.
        if (dyUnconsumed < 0) {
            consumed[1] += moveHeader(child, dyUnconsumed);
        }
    }

    /**
     * Moves the header by dy within [-initialHeight, 0] and returns the part of dy used.
     */
    private int moveHeader(View child, int dy) {
        float current = child.getTranslationY();
        float moved = Math.max(-initialHeight, Math.min(0, current - dy));
        child.setTranslationY(moved);
        return (int) (current - moved);
    }
}
