/*
 * Subclass of the cn.jzvd standard video player that adds no behaviour; both constructors pass
 * straight to the base class.
 */
package com.norterix.moke.home.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The copybook video player.
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
