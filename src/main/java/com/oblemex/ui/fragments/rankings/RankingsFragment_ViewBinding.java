/*
 * Assigns RankingsFragment's header TextView and RecyclerView by id, each required and
 * type-checked, and nulls both on unbind, after which the binding no longer holds the fragment.
 */
package com.oblemex.ui.fragments.rankings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class RankingsFragment_ViewBinding implements Unbinder {
  private RankingsFragment target;

  public RankingsFragment_ViewBinding(RankingsFragment target, View source) {
    this.target = target;

    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankingsRecycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTxt = null;
    target.mRecyclerView = null;
  }
}
