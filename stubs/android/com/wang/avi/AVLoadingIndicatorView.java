// Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library).
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator that draws nothing; the app only shows and hides it.
 */
public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
