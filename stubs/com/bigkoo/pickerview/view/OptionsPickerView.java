// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): up to three linked option wheels in a dialog; submit hands the picked
// indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    /**
     * Android NumberPicker widgets stand in for the library's own WheelView, one per level.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textColorCenter,
                             String submitText, String cancelText, boolean cancelable, boolean isDialog) {
        super(context, submitText, cancelText, cancelable, isDialog);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            NumberPicker w = new NumberPicker(context);
            w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            w.setWrapSelectorWheel(false);
            // NumberPicker.setTextColor exists only from API 29, so older devices keep the default
            // color; the library's wheel view colors the centre item on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                w.setTextColor(textColorCenter);
            }
            wheels[i] = w;
            body.addView(w, new LinearLayout.LayoutParams(0, -2, 1));
        }
        wheels[0].setOnValueChangedListener((p, o, n) -> fill(1));
        wheels[1].setOnValueChangedListener((p, o, n) -> fill(2));
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        set(wheels[0], options1);
        fill(1);
    }

    private void fill(int level) {
        int a = wheels[0].getValue();
        int b = wheels[1].getValue();
        if (level == 1) {
            set(wheels[1], items2 != null && a < items2.size() ? items2.get(a) : null);
        }
        b = Math.min(b, wheels[1].getMaxValue());
        set(wheels[2], items3 != null && a < items3.size() && b < items3.get(a).size() ? items3.get(a).get(b) : null);
    }

    private static void set(NumberPicker w, List<?> items) {
        if (items == null || items.isEmpty()) {
            w.setVisibility(View.GONE);
            w.setDisplayedValues(null);
            w.setMinValue(0);
            w.setMaxValue(0);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object o = items.get(i);
            names[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        w.setVisibility(View.VISIBLE);
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(Math.min(w.getValue(), names.length - 1));
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        }
    }
}
