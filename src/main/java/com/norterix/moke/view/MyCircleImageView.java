/*
 * A CircleImageView subclass with only constructors. OverlapListLayout creates ten of them in code
 * for its row of avatars.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 叠放头像中的一个圆形头像
 */
public class MyCircleImageView extends CircleImageView {

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
