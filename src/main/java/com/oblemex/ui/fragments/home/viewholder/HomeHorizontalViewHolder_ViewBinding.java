/*
 * Connects HomeHorizontalViewHolder's fields to the views of whichever layout was inflated and
 * detaches them on unbind. Every lookup is optional and leaves null when a view is missing, so one
 * holder can serve layouts without some views. The only listener is on moreItemsButton, and unbind
 * removes it after clearing the fields.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HomeHorizontalViewHolder_ViewBinding implements Unbinder {
  private HomeHorizontalViewHolder target;

  private View moreItemsButtonView;

  @UiThread
  public HomeHorizontalViewHolder_ViewBinding(final HomeHorizontalViewHolder target, View source) {
    this.target = target;

    target.ivNewsPicture = Utils.findOptionalViewAsType(source, R.id.ivBackgroundPicture, "field 'ivNewsPicture'", ImageView.class);
    target.ivMoreItems = Utils.findOptionalViewAsType(source, R.id.moreNewsImage, "field 'ivMoreItems'", ImageView.class);
    target.moreNews = Utils.findOptionalViewAsType(source, R.id.moreNews, "field 'moreNews'", TextView.class);
    target.noItems = Utils.findOptionalViewAsType(source, R.id.tvNoItems, "field 'noItems'", TextView.class);
    target.newsDescription = Utils.findOptionalViewAsType(source, R.id.tvTitleHomeScreen, "field 'newsDescription'", TextView.class);
    // The button is fetched directly so the click listener can be attached only when it exists;
    // castView still checks the view's type.
    View view = source.findViewById(R.id.moreItemsButton);
    target.curiosidadesButton = Utils.castView(view, R.id.moreItemsButton, "field 'curiosidadesButton'", Button.class);
    if (view != null) {
      moreItemsButtonView = view;
      // The debouncing listener drops repeat taps that arrive before the previous one is handled,
      // then calls the holder's curiosidadesButton.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.curiosidadesButton(clickedView);
        }
      });
    }
    target.newsTypeIcon = Utils.findOptionalViewAsType(source, R.id.news_type_icon, "field 'newsTypeIcon'", ImageView.class);
    target.newsTypeText = Utils.findOptionalViewAsType(source, R.id.news_type_text, "field 'newsTypeText'", TextView.class);
    target.newsInfoLayout = Utils.findOptionalViewAsType(source, R.id.newsInfoLayout, "field 'newsInfoLayout'", LinearLayout.class);
    // The field is a plain View, so no type check is needed; it is null when the layout lacks
    // rotated_line.
    target.rotatedLine = source.findViewById(R.id.rotated_line);
    target.tvNewsDate = Utils.findOptionalViewAsType(source, R.id.tvNameOfMonth, "field 'tvNewsDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHorizontalViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsPicture = null;
    target.ivMoreItems = null;
    target.moreNews = null;
    target.noItems = null;
    target.newsDescription = null;
    target.curiosidadesButton = null;
    target.newsTypeIcon = null;
    target.newsTypeText = null;
    target.newsInfoLayout = null;
    target.rotatedLine = null;
    target.tvNewsDate = null;

    // Removing the listener keeps the recycled view from holding a reference to the unbound
    // holder.
    if (moreItemsButtonView != null) {
      moreItemsButtonView.setOnClickListener(null);
      moreItemsButtonView = null;
    }
  }
}
