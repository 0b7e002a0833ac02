/*
 * CoordinatorLayout behavior that hides a RelativeLayout header on a fling with positive vertical
 * velocity and brings it back on a negative one. It slides the home RecyclerView to match. It
 * takes part only in vertical nested scrolls. onNestedFling records the header's height and finds
 * the list by id if none was passed in. It then runs a 250 ms scale-and-alpha animation on the
 * header and a delayed translation on the list. The animationInProgress flag, toggled by the
 * animation listeners, keeps a second fling from starting a new header animation while one runs.
 */
package com.oblemex.ui.fragments.home;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;

public class ScrollAwareHomeHeaderFling extends CoordinatorLayout.Behavior<RelativeLayout> {
	/**
	 * Null when the behavior is built by the no-arg or XML constructor; it is then resolved from
	 * R.id.homeList on the first fling.
	 */
	private RecyclerView mainRV;
	/**
	 * 0 means not yet measured. Otherwise it holds the header's last positive height, which is the
	 * offset the list slides back to when the header reappears.
	 */
	private int initialHeight = 0;
	private boolean animationInProgress = false;

	public ScrollAwareHomeHeaderFling() {
	}

	public ScrollAwareHomeHeaderFling(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollAwareHomeHeaderFling(RecyclerView mainRV) {
		this.mainRV = mainRV;
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View target, int dx, int dy, int[] consumed, int type) {
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

	}

	@Override
	public boolean onNestedFling(CoordinatorLayout coordinatorLayout, RelativeLayout child, View target, float velocityX, float velocityY, boolean consumed) {

		// Tracks the last positive height: for example, 180 is kept when a later fling reads 0,
		// but is replaced by 240 if the header is laid out at 240.
		if (initialHeight == 0)
			initialHeight = child.getHeight();
		else if (initialHeight > 0 && initialHeight != child.getHeight())
			if (child.getHeight() > 0)
				initialHeight = child.getHeight();
		if (mainRV == null)
			mainRV = coordinatorLayout.findViewById(R.id.homeList);
		// Hide branch, skipped when the header is already INVISIBLE, so repeated flings the same
		// way do nothing.
		if (velocityY > 0 && child.getVisibility() != View.INVISIBLE) {
			// Stops any animation running on the header before deciding whether to start a new
			// one.
			child.animate().cancel();
			// While a scale/alpha animation runs, another fling starts no second one; a hide
			// changes visibility only in onAnimationEnd.
			if (!animationInProgress) {
				// Scale and alpha go to 0 over 250 ms. The header keeps its layout size, so only
				// the INVISIBLE set at the end hides it.
				child.animate().scaleY(0).alpha(0).setDuration(250).setListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						animationInProgress = true;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						child.setVisibility(View.INVISIBLE);
						animationInProgress = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				});

				// Moves the list back to its layout position (translation 0) over 200 ms after a
				// 100 ms delay, taking the place the header occupied.
				viewTranslationY(mainRV, 0, 200, 100);
			}
		} else if (velocityY < 0 && child.getVisibility() != View.VISIBLE) {
			child.animate().cancel();
			if (!animationInProgress) {
				// Reverses the hide, bringing scale and alpha back to 1 over 250 ms.
				child.animate().scaleY(1).alpha(1).setDuration(250).setListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						// Shown at the start, so the header is drawn while it grows back.
						child.setVisibility(View.VISIBLE);
						animationInProgress = true;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						child.setVisibility(View.VISIBLE);
						animationInProgress = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				});
				// Shifts the list down by the recorded height, for example 180 px, so it sits
				// below the header again. If no height has been recorded yet, it stays at 0.
				viewTranslationY(mainRV, initialHeight, 200, 100);
			}
		}
		// Returns the default result, so this behavior does not consume the fling and the list
		// still scrolls.
		return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
	}

	/**
	 * Configures the view's property animator, which starts on its own without an explicit start
	 * call.
	 */
	private void viewTranslationY(View view, int translationY, int duration, int startDelay) {
		view.animate()
				.translationY(translationY)
				.setDuration(duration)
				.setStartDelay(startDelay);
	}

	/**
	 * Visibility is applied at once, before the fade runs, not when the fade ends.
	 */
	private void viewAlphaAnimation(View view, float alpha, int duration, int startDelay, int visibility) {
		view.animate()
				.alpha(alpha)
				.setDuration(duration)
				.setStartDelay(startDelay);
		view.setVisibility(visibility);
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View directTargetChild, View target, int axes, int type) {
		// Exact equality: a scroll reporting horizontal or both axes is refused, so no nested
		// callbacks arrive for it.
		return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
	}
}
