/*
 * An ImageView subclass that only forwards its code and XML constructors and adds no behaviour of
 * its own.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页动图
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
