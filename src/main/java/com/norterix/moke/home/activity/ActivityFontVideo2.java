/*
 * Plays one remote video in a JZVideoPlayerStandard, with a thumbnail chosen by an orientation
 * flag. initView binds the views, loads the thumbnail with Glide and sets the player up on the
 * media-host URL. It then fixes the player's full-screen orientation to landscape and its normal
 * orientation to portrait.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;

public class ActivityFontVideo2 extends ActivityBaseLecturer {

    private static final String VIDEO_URL = "video_url";
    private static final String VIDEO_ORIENTATION = "video_orientation";
    @BindView(R.id.video_player)
    JZVideoPlayerStandard mVideoPlayer;

    @Override
    public int getViewId() {
        return R.layout.activity_video_2;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String videoUrl = getIntent().getStringExtra(VIDEO_URL);
        String videoOrientation = getIntent().getStringExtra(VIDEO_ORIENTATION);

        RequestOptions options = new RequestOptions();
        options.centerCrop();

        // Only "1" picks icon_bg_video_2 with center crop; any other value uses icon_bg_video with
        // no options.
        if (videoOrientation.equals("1")) {
            Glide
                    .with(this)
                    .load(R.mipmap.icon_bg_video_2)
                    .apply(options)
                    .into(mVideoPlayer.thumbImageView);
        } else {
            Glide
                    .with(this)
                    .load(R.mipmap.icon_bg_video)
                    .into(mVideoPlayer.thumbImageView);
        }

        // videoUrl is a path appended to the media host.
        String url = "http://media.example/" + videoUrl;
        mVideoPlayer.setUp(url, 0, "");

        // These are static fields of JZVideoPlayer, so they apply to every player in the process,
        // not only this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }

    /**
     * orientation is compared to the string "1" in initView.
     */
    public static void startAction(Context context, String url, String orientation) {
        Intent intent = new Intent(context, ActivityFontVideo2.class);
        intent.putExtra(VIDEO_URL, url);
        intent.putExtra(VIDEO_ORIENTATION, orientation);
        context.startActivity(intent);
    }
}
