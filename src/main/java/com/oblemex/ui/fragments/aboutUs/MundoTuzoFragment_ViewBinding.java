/*
 * Binds a MundoTuzoFragment's title text and image to views in an inflated layout and sends taps
 * on that image to the fragment's onClick. unbind reverses each step and can run only once.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblemex.R;

@SuppressWarnings("UnusedParameters")
public class MundoTuzoFragment_ViewBinding implements Unbinder {

    private MundoTuzoFragment target;

    private View webLinkView;

    public MundoTuzoFragment_ViewBinding(final MundoTuzoFragment target, View source) {
        this.target = target;

        target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // The view found for ivImage is also the click target, so tapping the picture invokes
        // onClick.
        webLinkView = Utils.findRequiredView(source, R.id.ivImage, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first
        // has been handled, so onClick does not fire twice in a row.
        webLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MundoTuzoFragment target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
        target.ivImage = null;

        // Removing the listener drops the anonymous class's captured reference to the fragment.
        webLinkView.setOnClickListener(null);
        webLinkView = null;
    }

}
