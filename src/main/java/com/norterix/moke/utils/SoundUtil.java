/*
 * Integer codes for player state: PLAY is 1, PAUSE is 2, STOP is 3.
 */
package com.norterix.moke.utils;

public class SoundUtil {

    /*当前申明的状态播放状态的常量*/
    /*媒体播放器的状态*/
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
}
