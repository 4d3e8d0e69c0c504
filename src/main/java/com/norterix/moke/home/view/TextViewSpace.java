package com.norterix.moke.home.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView with extra space between its letters.
 */
public class TextViewSpace extends AppCompatTextView {

    public TextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param spacing letter spacing in hundredths of the text size
     */
    public void setSpacing(int spacing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(spacing / 100f);
        }
    }
}
