/*
 * Extends the JZVideoPlayer standard player with its own layout that adds close and share image
 * buttons. init finds these views and routes their clicks, and the fullscreen button's click, to
 * this player's onClick. The close button is shown in the normal state only in fullscreen mode. A
 * click on it leaves fullscreen by calling backPress.
 */
package com.norterix.moke.world_and_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.norterix.moke.R;

public class JZVideoPlayerNewStandard extends JZVideoPlayerStandard {

    private ImageView mIvVideoClose;

    public JZVideoPlayerNewStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerNewStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The superclass inflates this layout, so it must contain the iv_video_close,
        // iv_video_share and fullscreen IDs looked up in init.
        return R.layout.jz_layout_new_standard;
    }

    @Override
    public void init(Context context) {
        // super.init runs first so the layout exists before findViewById is called.
        super.init(context);
        mIvVideoClose = (ImageView) findViewById(R.id.iv_video_close);
        ImageView iv_video_share = (ImageView) findViewById(R.id.iv_video_share);
        // All three buttons use this player as their listener, so their clicks arrive in onClick
        // below.
        mIvVideoClose.setOnClickListener(this);
        iv_video_share.setOnClickListener(this);
        findViewById(R.id.fullscreen).setOnClickListener(this);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // The close button is visible only in fullscreen and hidden (GONE) in every other screen
        // mode.
        if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            mIvVideoClose.setVisibility(VISIBLE);
        }else {
            mIvVideoClose.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own view IDs first; the share button has no extra handling in
        // this override.
        super.onClick(v);
        if (v.getId() == R.id.iv_video_close) {
            // A close click outside fullscreen does nothing.
            if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            }
        }
    }
}
