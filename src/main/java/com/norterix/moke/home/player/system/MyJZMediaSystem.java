package com.norterix.moke.home.player.system;

import android.os.Build;

import cn.jzvd.JZMediaSystem;

/**
 * The system MediaPlayer engine with a changeable playback speed.
 */
public class MyJZMediaSystem extends JZMediaSystem {

    public void setSpeeding(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }
}
