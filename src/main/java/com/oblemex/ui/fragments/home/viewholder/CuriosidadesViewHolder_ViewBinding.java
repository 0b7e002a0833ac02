/*
 * Fills CuriosidadesViewHolder's view fields from an inflated card and clears them again.
 * ivBackgroundPicture is required and the lookup throws if it is absent, while the two news-type
 * views may be missing and are left null. unbind nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class CuriosidadesViewHolder_ViewBinding implements Unbinder {
  private CuriosidadesViewHolder target;

  @UiThread
  public CuriosidadesViewHolder_ViewBinding(CuriosidadesViewHolder target, View source) {
    this.target = target;

    target.ivNewsPicture = Utils.findRequiredViewAsType(source, R.id.ivBackgroundPicture, "field 'ivNewsPicture'", ImageView.class);
    target.newsTypeIcon = Utils.findOptionalViewAsType(source, R.id.news_type_icon, "field 'newsTypeIcon'", ImageView.class);
    target.newsTypeText = Utils.findOptionalViewAsType(source, R.id.news_type_text, "field 'newsTypeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuriosidadesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsPicture = null;
    target.newsTypeIcon = null;
    target.newsTypeText = null;
  }
}
