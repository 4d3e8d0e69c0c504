/*
 * One calendar day's sign-in state as an int, where 1 means signed.
 */
package com.norterix.moke.rli;

/**
 * 签到日历中的一天
 */
public class SignEntity {
    private int dayType;

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}
