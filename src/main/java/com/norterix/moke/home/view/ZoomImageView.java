package com.norterix.moke.home.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * The seal picture laid over the copied text: loaded from a url, cleared again when the seal is
 * removed.
 */
public class ZoomImageView extends AppCompatImageView {

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImg(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    public void clearImg() {
        setImageDrawable(null);
    }
}
