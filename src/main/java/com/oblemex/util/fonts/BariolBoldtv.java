/*
 * All three TextView constructors call setBoldFont after super, so both inflated and code-built
 * views get the font.
 */
package com.oblemex.util.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's bold font (assets fonts/Lato_Bold.ttf, the "BariolBold" typeface).
 */
public class BariolBoldtv extends TextView {

    public BariolBoldtv(Context context) {
        super(context);
        setBoldFont(context);
    }

    public BariolBoldtv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBoldFont(context);
    }

    public BariolBoldtv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBoldFont(context);
    }

    private void setBoldFont(Context context) {
        // Each construction creates a new Typeface from the asset; a missing font file makes
        // createFromAsset throw.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato_Bold.ttf"));
    }
}
