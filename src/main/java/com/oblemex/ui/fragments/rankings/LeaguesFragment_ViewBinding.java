/*
 * Assigns LeaguesFragment's five @BindView fields by finding each id in the inflated view and
 * checking its type, so a missing id or wrong view type fails at bind time. ButterKnife.bind(this,
 * view) in onCreateView creates this binding. unbind nulls the same five fields and drops the
 * fragment reference.
 */
package com.oblemex.ui.fragments.rankings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;
import com.commericalmeritum.bannners.PictureBanner;

public class LeaguesFragment_ViewBinding implements Unbinder {
  private LeaguesFragment target;

  public LeaguesFragment_ViewBinding(LeaguesFragment target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvHeader'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.liveScoresRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNorification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlNorification'", RelativeLayout.class);
    target.pictureBanner = Utils.findRequiredViewAsType(source, R.id.banner_picture, "field 'pictureBanner'", PictureBanner.class);
    target.adSpace = Utils.findRequiredViewAsType(source, R.id.adspace, "field 'adSpace'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeaguesFragment target = this.target;
    // Clearing target before the fields makes any second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.mRecyclerView = null;
    target.rlNorification = null;
    target.pictureBanner = null;
    target.adSpace = null;
  }
}
