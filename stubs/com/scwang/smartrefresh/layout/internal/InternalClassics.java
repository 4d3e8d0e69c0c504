// Stand-in for SmartRefreshLayout 1.1 (library not served by any registry): the plain text view behind the header and footer classes.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One TextView hidden until showState gives it text, unlike the library's layout with arrow,
 * progress and title views.
 */
public abstract class InternalClassics extends TextView {
    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setVisibility(GONE);
    }

    public View getView() {
        return this;
    }

    public void showState(CharSequence text) {
        if (text != null) setText(text);
        setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }
}
