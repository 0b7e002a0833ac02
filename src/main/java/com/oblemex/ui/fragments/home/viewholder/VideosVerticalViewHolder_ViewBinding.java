/*
 * Fills VideosVerticalViewHolder's six view fields from the inflated row and clears them on
 * unbind. Each lookup is optional, so an id missing from the layout leaves its field null, while a
 * found view of a different class throws. unbind works once: it nulls target first and throws
 * IllegalStateException if it is called again.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class VideosVerticalViewHolder_ViewBinding implements Unbinder {
  private VideosVerticalViewHolder target;

  public VideosVerticalViewHolder_ViewBinding(VideosVerticalViewHolder target, View source) {
    this.target = target;

    target.ivNewsPicture = Utils.findOptionalViewAsType(source, R.id.ivBackgroundPicture, "field 'ivNewsPicture'", ImageView.class);
    target.tvVideoTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleHomeScreen, "field 'tvVideoTitle'", TextView.class);
    target.moreItems = Utils.findOptionalViewAsType(source, R.id.moreItemsButton, "field 'moreItems'", Button.class);
    target.playIcon = Utils.findOptionalViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.date = Utils.findOptionalViewAsType(source, R.id.tvNameOfMonth, "field 'date'", TextView.class);
    target.background = Utils.findOptionalViewAsType(source, R.id.newsInfoLayout, "field 'background'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideosVerticalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder keeps no views once unbound; this holder has no listeners to
    // remove.
    target.ivNewsPicture = null;
    target.tvVideoTitle = null;
    target.moreItems = null;
    target.playIcon = null;
    target.date = null;
    target.background = null;
  }
}
