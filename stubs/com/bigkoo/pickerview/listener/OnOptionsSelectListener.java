// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): the picked options.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
