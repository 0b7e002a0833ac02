package com.oblemex.ui.fragments.home_tabbed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.oblemex.R;

import java.util.List;

/**
 * Keeps the home pager right below the visible part of the header plus the tab strip (offset px),
 * and sizes it to fill the rest of the screen once the header is hidden.
 */
public class MainRvScrollingBehavior extends CoordinatorLayout.Behavior<View> {

    private int offset;

    public MainRvScrollingBehavior(int offset) {
        super();
        this.offset = offset;
    }

    /**
     * CoordinatorLayout needs this constructor to create the behavior from layout XML; the offset
     * is then the tab strip height.
     */
    public MainRvScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.offset = context.getResources().getDimensionPixelSize(R.dimen._45dp);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return isHeader(dependency);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - offset;
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(Math.max(height, 0), View.MeasureSpec.EXACTLY), heightUsed);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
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
        child.setTranslationY(header.getBottom() + header.getTranslationY() + offset - child.getTop());
    }

    private boolean isHeader(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof HomeHeaderScrollingBehavior;
    }
}
