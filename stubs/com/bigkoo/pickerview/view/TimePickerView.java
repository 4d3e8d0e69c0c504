// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a date picker dialog; submit hands the date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker picker;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          String submitText, String cancelText, boolean cancelable, boolean isDialog) {
        super(context, submitText, cancelText, cancelable, isDialog);
        this.listener = listener;
        // Uses the platform DatePicker, so only a day can be picked and the returned date is at
        // midnight; the library's wheels can also offer hours, minutes and seconds.
        picker = new DatePicker(context);
        if (start != null) {
            picker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            picker.setMaxDate(end.getTimeInMillis());
        }
        Calendar c = date != null ? date : Calendar.getInstance();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        body.addView(picker);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            listener.onTimeSelect(c.getTime(), v);
        }
    }
}
