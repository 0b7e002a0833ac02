package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view a picture banner is shown in; a Commercial loads the banner's picture into it and
 * makes it open the banner's link.
 */
public class PictureBanner extends ImageView {

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
