/*
 * Event carrying a single int code, set at construction.
 */
package com.norterix.moke.world_and_study.bean;

/**
 * 课程标签变化事件
 */
public class MessageLecturerEvent {
    public int changeCode;

    public MessageLecturerEvent(int changeCode) {
        this.changeCode = changeCode;
    }
}
