/*
 * Maps a day index, the day of month minus one as SignView asks, to a DayType; data needs an entry
 * for every day.
 */
package com.norterix.moke.rli;

import java.util.List;

/**
 * 按 SignEntity 给出每天的签到状态
 */
public class SignAdapter extends CalendarAdapter {
    private final List<SignEntity> data;

    public SignAdapter(List<SignEntity> data) {
        this.data = data;
    }

    @Override
    public SignView.DayType getType(int index) {
        return SignView.DayType.valueOf(data.get(index).getDayType());
    }
}
