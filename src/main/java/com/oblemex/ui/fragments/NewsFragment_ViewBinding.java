/*
 * Binds NewsFragment's recycler view and title text view from the inflated layout, where Utils
 * fails if either id is missing or has the wrong type, and on unbind clears both fields so the
 * fragment no longer holds the views.
 */
package com.oblemex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsPageRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.header = null;
  }
}
