/*
 * A TextView subclass whose constructors pass straight to TextView and whose findFocus override
 * only returns the superclass result, so it behaves like a plain TextView.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class WordTextView extends TextView {
    public WordTextView(Context context) {
        super(context);
    }

    public WordTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 直接返回父类查找到的焦点 View
     *
     * @return 当前获得焦点的 View
     */
    @Override
    public View findFocus() {
        return super.findFocus();
    }
}
