package com.norterix.moke.rli;

/**
 * Subclasses return the SignView.DayType for the day at index.
 */
public abstract class CalendarAdapter {

    /**
     * 获取日期类型
     *
     * @param index 下标
     */
    public abstract SignView.DayType getType(int index);
}
