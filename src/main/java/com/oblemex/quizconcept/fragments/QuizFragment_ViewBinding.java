/*
 * Assigns the fragment's @BindView fields: the constructor looks up each id in the inflated view
 * and stores it in the matching package-private field, and unbind clears them all.
 * ButterKnife.bind creates this object, so the ids and field types here must match the annotations
 * and the layout.
 */
package com.oblemex.quizconcept.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class QuizFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private QuizFragment target;

  public QuizFragment_ViewBinding(QuizFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // view or the view has a different type, so binding fails at once rather than leaving a null
    // field.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewFlipper'", ViewFlipper.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.result, "field 'score'", TextView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", RelativeLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", RelativeLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", RelativeLayout.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.anwser1 = Utils.findRequiredViewAsType(source, R.id.anwser1, "field 'anwser1'", TextView.class);
    target.anwser2 = Utils.findRequiredViewAsType(source, R.id.anwser2, "field 'anwser2'", TextView.class);
    target.anwser3 = Utils.findRequiredViewAsType(source, R.id.anwser3, "field 'anwser3'", TextView.class);
    target.tvFirstNumber = Utils.findRequiredViewAsType(source, R.id.tvFirstNumber, "field 'tvFirstNumber'", TextView.class);
    target.tvSecondNumber = Utils.findRequiredViewAsType(source, R.id.tvSecondNumber, "field 'tvSecondNumber'", TextView.class);
    target.tvThirtNumber = Utils.findRequiredViewAsType(source, R.id.tvThirtNumber, "field 'tvThirtNumber'", TextView.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.scoreTV = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreTV'", TextView.class);
  }

  /**
   * Clears every bound field so the fragment no longer holds on to the old view.
   */
  @Override
  public void unbind() {
    QuizFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
    target.score = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;
    target.question = null;
    target.anwser1 = null;
    target.anwser2 = null;
    target.anwser3 = null;
    target.tvFirstNumber = null;
    target.tvSecondNumber = null;
    target.tvThirtNumber = null;
    target.rlSplashScreenMessageNotification = null;
    target.next = null;
    target.scoreTV = null;
  }
}
