/*
 * Positions the tab strip under any sibling whose behavior is HomeHeaderScrollingBehavior.
 * layoutDependsOn registers that header as a dependency, onLayoutChild snaps the strip into place
 * after each layout pass, and onDependentViewChanged repeats this whenever the header moves. The
 * strip therefore tracks the header's translation while the header hides and returns.
 */
package com.oblemex.ui.fragments.home_tabbed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

/**
 * Keeps the home tab strip glued to the bottom of the visible part of the header.
 */
public class HomeTabLayoutScrollingBehaviour extends CoordinatorLayout.Behavior<View> {

    public HomeTabLayoutScrollingBehaviour() {
        super();
    }

    /**
     * CoordinatorLayout needs this constructor to create the behavior from layout XML.
     */
    public HomeTabLayoutScrollingBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return isHeader(dependency);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // The default layout runs first so that child.getTop() is the laid-out position that
        // follow subtracts.
        parent.onLayoutChild(child, layoutDirection);
        List<View> dependencies = parent.getDependencies(child);
        for (View dependency : dependencies) {
            if (isHeader(dependency)) {
                follow(child, dependency);
            }
        }
        return true;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        follow(child, dependency);
        return true;
    }

    private void follow(View child, View header) {
        // Example: header bottom 300, header translation -120 and strip top 300 give a translation
        // of -120, so the strip rises with the header. Moving by translation leaves getTop
        // unchanged for the next call.
        child.setTranslationY(header.getBottom() + header.getTranslationY() - child.getTop());
    }

    private boolean isHeader(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof HomeHeaderScrollingBehavior;
    }
}
