/*
 * A rounded, padded text label whose background is a GradientDrawable with a 1dp gray border and a
 * light fill; the setters recolor that drawable or the text.
 */
package com.norterix.moke.view.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

/**
 * 标签容器中的一个标签
 */
public class TagView extends AppCompatTextView {
    /**
     * One drawable per tag, kept so color changes modify it in place.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public TagView(Context context, String text) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        setText(text);
        setGravity(Gravity.CENTER);
        // 12dp side padding and 5dp top and bottom padding, converted with density.
        setPadding((int) (12 * d), (int) (5 * d), (int) (12 * d), (int) (5 * d));
        mBackground.setCornerRadius(14 * d);
        mBackground.setStroke((int) d, 0xFFDDDDDD);
        mBackground.setColor(0xFFF4F4F4);
        setBackgroundDrawable(mBackground);
    }

    public void setTagBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }

    public void setTagBorderColor(int color) {
        // The width is recomputed as 1dp because setStroke sets width and color together.
        mBackground.setStroke((int) getResources().getDisplayMetrics().density, color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    /**
     * Callbacks used by TagContainerLayout, which passes the tag's current position in the
     * container.
     */
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
