/*
 * A TextView that reports a touch as handled only when it lands on a ClickableSpan, so other
 * touches return false and pass on to the parent view.
 */
package com.norterix.moke.db;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只在点中链接文字时消费触摸的 TextView，其余触摸交给列表条目
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called first so the base class still sees every event; its return value is ignored.
        super.onTouchEvent(event);
        if (!(getText() instanceof Spannable) || getLayout() == null) {
            return false;
        }
        // Maps the touch into layout coordinates by subtracting padding and adding scroll. For
        // example, x 120 with left padding 16 and scrollX 0 gives 104.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = getLayout().getLineForVertical(y);
        int off = getLayout().getOffsetForHorizontal(line, x);
        // getOffsetForHorizontal picks the nearest character, so a touch past a line's end tests
        // the last character of that line.
        return ((Spannable) getText()).getSpans(off, off, ClickableSpan.class).length > 0;
    }
}
