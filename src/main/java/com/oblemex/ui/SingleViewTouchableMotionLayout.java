/*
 * Restricts MotionLayout touch handling so that a gesture drives the motion only if it began
 * inside the hit rectangle of the child with id nestedScrollView. onTouchEvent decides this once
 * per gesture and keeps the decision in touchStarted until ACTION_UP, ACTION_CANCEL or a completed
 * transition clears it. setTransition reads the superclass's private start and end state ids
 * through reflection and skips a call that would set the same pair again.
 */
package com.oblemex.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.oblemex.R;

import java.lang.reflect.Field;

public class SingleViewTouchableMotionLayout extends MotionLayout {

    /**
     * Looked up in init, where it may still be null because children are added after the
     * constructor runs; onTouchEvent repeats the lookup when it is null.
     */
    private View viewToDetectTouch;
    /**
     * Reused for every hit test so no Rect is allocated per event.
     */
    private Rect viewRect = new Rect();
    private boolean touchStarted = false;

    public SingleViewTouchableMotionLayout(Context context) {
        super(context);
        init();
    }

    public SingleViewTouchableMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleViewTouchableMotionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        viewToDetectTouch =  findViewById(R.id.nestedScrollView);
        setTransitionListener(new TransitionListener(){
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                // Reset touch gesture at end of transition
                touchStarted = false;
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getActionMasked() == MotionEvent.ACTION_UP) {
            touchStarted = false;
            return super.onTouchEvent(event);
        } else if(event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touchStarted = false;
            return super.onTouchEvent(event);
        } else if(!touchStarted) {
            if (viewToDetectTouch != null) {
                viewToDetectTouch.getHitRect(viewRect);
                touchStarted = viewRect.contains((int) event.getX(), (int) event.getY());
            } else {
                viewToDetectTouch = findViewById(R.id.nestedScrollView);
                viewToDetectTouch.getHitRect(viewRect);
                touchStarted = viewRect.contains((int) event.getX(), (int) event.getY());
            }
        }

        // Short-circuit: when the gesture began outside the view, super.onTouchEvent is not called
        // and false is returned, so MotionLayout never sees the event.
        return touchStarted && super.onTouchEvent(event);
    }

    /**
     * Only sets the transition when it differs from the current start and end states.
     * @param constraintSetStart integer constraintSet id
     * @param constraintSetEnd integer constraintSet id
     */
    @Override
    public void setTransition(int constraintSetStart, int constraintSetEnd) {
        // If either private field cannot be read, the exception is printed and the transition is
        // set without the check.
        try {
            if(!(getStartId() == constraintSetStart && getEndId() == constraintSetEnd)) {
                super.setTransition(constraintSetStart, constraintSetEnd);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            super.setTransition(constraintSetStart, constraintSetEnd);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            super.setTransition(constraintSetStart, constraintSetEnd);
        }

    }

    /**
     * For this exact class getClass().getSuperclass() is MotionLayout; getDeclaredField throws
     * NoSuchFieldException if that class declares no field with this name, which setTransition
     * catches.
     */
    private int getStartId() throws NoSuchFieldException, IllegalAccessException {
        Class superclass = getClass().getSuperclass();
        Field mBeginState = superclass.getDeclaredField("mBeginState");
        mBeginState.setAccessible(true);
        return mBeginState.getInt(this);
    }

    private int getEndId() throws NoSuchFieldException, IllegalAccessException {
        Class superclass = getClass().getSuperclass();
        Field mEndState = superclass.getDeclaredField("mEndState");
        mEndState.setAccessible(true);
        return mEndState.getInt(this);
    }
}
