package com.norterix.moke.cons;

/**
 * intent Ipc传参相关常量
 */
public class ConsSong {

    /**
     *当前音频所在的序号
     */
    public static final String PLAY_POSITION="play_position";

}
