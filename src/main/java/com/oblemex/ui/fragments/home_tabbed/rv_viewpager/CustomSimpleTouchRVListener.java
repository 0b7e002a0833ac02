package com.oblemex.ui.fragments.home_tabbed.rv_viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches touches on an inner vertical list of the home pager. A mostly vertical drag keeps the
 * horizontal pager from taking the gesture; a mostly horizontal one leaves it to the pager.
 * Registers itself on the list when created.
 */
public class CustomSimpleTouchRVListener extends RecyclerView.SimpleOnItemTouchListener {

    private final RecyclerView innerList;
    private final int touchSlop;
    private float startX;
    private float startY;

    public CustomSimpleTouchRVListener(Context context, RecyclerView innerList) {
        this.innerList = innerList;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        innerList.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = e.getX();
                startY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - startX);
                float dy = Math.abs(e.getY() - startY);
                ViewParent parent = rv.getParent();
                if (parent != null && (dx > touchSlop || dy > touchSlop)) {
                    parent.requestDisallowInterceptTouchEvent(dy > dx);
                }
                break;
        }
        // Only observes; the list handles the gesture itself.
        return false;
    }

    public void detachListener() {
        innerList.removeOnItemTouchListener(this);
    }
}
