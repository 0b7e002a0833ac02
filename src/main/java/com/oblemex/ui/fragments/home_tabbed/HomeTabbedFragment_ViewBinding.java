/*
 * Wires HomeTabbedFragment to its layout. The constructor looks up each view by id, casts it and
 * stores it in the fragment's fields. It also gives the three tab header texts click listeners
 * that forward to the fragment's handlers. unbind reverses this once by nulling every field and
 * listener, and a second call throws. The fields are usable only between construction and unbind.
 */
package com.oblemex.ui.fragments.home_tabbed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblemex.R;
import com.commericalmeritum.bannners.PictureBanner;

/**
 * Binds the annotated fields of HomeTabbedFragment by view id and wires the three tab headers to
 * their click methods. Every lookup is required.
 */
public class HomeTabbedFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null between construction and unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private HomeTabbedFragment target;

  /**
   * Kept so that unbind detaches the listeners from the same views they were set on.
   */
  private View viewTopNewsHeader;
  private View viewLatestNewsHeader;
  private View viewVideosHeader;

  public HomeTabbedFragment_ViewBinding(final HomeTabbedFragment target, View source) {
    this.target = target;

    // Reused for each header, so the same found view is both cast into the field and given its
    // listener.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted text names the field in that error.
    target.clFragmentTabbedHome = Utils.findRequiredViewAsType(source, R.id.clFragmentTabbedHome, "field 'clFragmentTabbedHome'", CoordinatorLayout.class);
    target.adSpace = Utils.findRequiredViewAsType(source, R.id.adspace, "field 'adSpace'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wvWeb, "field 'webView'", WebView.class);
    target.betOdds = Utils.findRequiredViewAsType(source, R.id.live_odds, "field 'betOdds'", ConstraintLayout.class);
    target.explainTxt = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explainTxt'", TextView.class);
    target.homeOdd = Utils.findRequiredViewAsType(source, R.id.home_odd_button, "field 'homeOdd'", LinearLayout.class);
    target.awayOdd = Utils.findRequiredViewAsType(source, R.id.away_odd_button, "field 'awayOdd'", LinearLayout.class);
    target.xOdd = Utils.findRequiredViewAsType(source, R.id.x_odd_button, "field 'xOdd'", LinearLayout.class);
    target.xOddTxt = Utils.findRequiredViewAsType(source, R.id.odd_x, "field 'xOddTxt'", TextView.class);
    target.homeTabHeader = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'homeTabHeader'", ConstraintLayout.class);
    target.homeOddTxt = Utils.findRequiredViewAsType(source, R.id.odd_home, "field 'homeOddTxt'", TextView.class);
    target.awayOddTxt = Utils.findRequiredViewAsType(source, R.id.odd_away, "field 'awayOddTxt'", TextView.class);
    target.hidablePart = Utils.findRequiredViewAsType(source, R.id.rlHidablePart, "field 'hidablePart'", LinearLayout.class);
    target.tabbedRV = Utils.findRequiredViewAsType(source, R.id.rvHomeTabbed, "field 'tabbedRV'", RecyclerView.class);
    target.pictureBanner = Utils.findRequiredViewAsType(source, R.id.banner_header, "field 'pictureBanner'", PictureBanner.class);
    // The message names both the field and the handler, so a missing header reports what would be
    // left unwired.
    view = Utils.findRequiredView(source, R.id.tvTopNewsHeader, "field 'tvTopNewsHeader' and method 'onClickTopNewsHeader'");
    target.tvTopNewsHeader = Utils.castView(view, R.id.tvTopNewsHeader, "field 'tvTopNewsHeader'", TextView.class);
    viewTopNewsHeader = view;
    // DebouncingOnClickListener collapses clicks that come in quick succession into one call, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the handler receives the header text view itself.
        target.onClickTopNewsHeader(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLatestNewsHeader, "field 'tvLatestNewsHeader' and method 'onClickLatestNewsHeader'");
    target.tvLatestNewsHeader = Utils.castView(view, R.id.tvLatestNewsHeader, "field 'tvLatestNewsHeader'", TextView.class);
    viewLatestNewsHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLatestNewsHeader(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideosHeader, "field 'tvVideosHeader' and method 'onClickVideoHeader'");
    target.tvVideosHeader = Utils.castView(view, R.id.tvVideosHeader, "field 'tvVideosHeader'", TextView.class);
    viewVideosHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickVideoHeader(clicked);
      }
    });
    // The indicators are bound as plain View with no cast, so any view type is accepted at these
    // ids.
    target.topNewsIndicator = Utils.findRequiredView(source, R.id.topNewsIndicator, "field 'topNewsIndicator'");
    target.latestNewsIndicator = Utils.findRequiredView(source, R.id.latestNewsIndicator, "field 'latestNewsIndicator'");
    target.videosIndicator = Utils.findRequiredView(source, R.id.videosIndicator, "field 'videosIndicator'");
  }

  @Override
  public void unbind() {
    HomeTabbedFragment target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; any field read after this
    // is null.
    target.clFragmentTabbedHome = null;
    target.adSpace = null;
    target.webView = null;
    target.betOdds = null;
    target.explainTxt = null;
    target.homeOdd = null;
    target.awayOdd = null;
    target.xOdd = null;
    target.xOddTxt = null;
    target.homeTabHeader = null;
    target.homeOddTxt = null;
    target.awayOddTxt = null;
    target.hidablePart = null;
    target.tabbedRV = null;
    target.pictureBanner = null;
    target.tvTopNewsHeader = null;
    target.tvLatestNewsHeader = null;
    target.tvVideosHeader = null;
    target.topNewsIndicator = null;
    target.latestNewsIndicator = null;
    target.videosIndicator = null;

    // Listeners are removed through the stored views because the fragment fields were just nulled.
    viewTopNewsHeader.setOnClickListener(null);
    viewTopNewsHeader = null;
    viewLatestNewsHeader.setOnClickListener(null);
    viewLatestNewsHeader = null;
    viewVideosHeader.setOnClickListener(null);
    viewVideosHeader = null;
  }
}
