/*
 * Connects VideoFragment's two annotated view fields to views in the bound layout and clears them
 * again on unbind.
 */
package com.oblemex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type at that id; the quoted field name goes into
    // the failure message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoPageRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.header = null;
  }
}
