/*
 * Fills the fragment's view fields from the inflated layout in the constructor and clears them
 * again in unbind, which may run only once per binding object.
 */
package com.oblemex.ui.fragments.predicitions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the four annotated fields of LiveScoresPredictionDetailsFragment to the views of its
 * inflated layout. Every lookup is required.
 */
public class LiveScoresPredictionDetailsFragment_ViewBinding implements Unbinder {
  private LiveScoresPredictionDetailsFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or its view has another type, naming the
   * field in the message, so this must run on a view that holds all four ids.
   */
  public LiveScoresPredictionDetailsFragment_ViewBinding(LiveScoresPredictionDetailsFragment target, View source) {
    this.target = target;

    // The header field is found by R.id.tvTitle; the field and id names differ.
    target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.livescoredetails, "field 'mRecyclerView'", RecyclerView.class);
    target.animation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'animation'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LiveScoresPredictionDetailsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these fields; they hold null until a new binding is
    // made.
    target.header = null;
    target.rlSplashScreenMessageNotification = null;
    target.mRecyclerView = null;
    target.animation = null;
  }
}
