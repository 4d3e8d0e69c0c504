/*
 * Styles a stretch of comment text in a fixed blue with no underline, and does nothing of its own
 * when clicked.
 */
package com.norterix.moke.db;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 评论中的昵称：蓝色、无下划线，点击时不做别的
 */
public class ShuoMClickableSpan extends ClickableSpan {
    private final String mName;
    private final Context mContext;

    public ShuoMClickableSpan(String name, Context context) {
        mName = name;
        mContext = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#4A6C9E"));
        ds.setUnderlineText(false);
    }

    /**
     * Left empty, but as a ClickableSpan it still makes TextViewFixTouchConsume claim the touch.
     */
    @Override
    public void onClick(View widget) {
    }
}
