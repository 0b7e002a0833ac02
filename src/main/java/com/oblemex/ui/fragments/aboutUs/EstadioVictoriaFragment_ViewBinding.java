/*
 * Generated ButterKnife binder that assigns the header TextView, the ViewPager at id flipper and
 * the RadioGroup from the inflated layout, then nulls all three on unbind. Target is cleared
 * first, so a repeated unbind throws instead of running again. The fragment's pager and indicator
 * setup depends on these fields being set, so bind must precede it.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class EstadioVictoriaFragment_ViewBinding implements Unbinder {
  private EstadioVictoriaFragment target;

  public EstadioVictoriaFragment_ViewBinding(EstadioVictoriaFragment target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    // Fails at bind time unless the view with id flipper is a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'viewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EstadioVictoriaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.viewPager = null;
    target.radioGroup = null;
  }
}
