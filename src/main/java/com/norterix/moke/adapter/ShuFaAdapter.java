/*
 * Shows each string as a large centred character, drawn with a typeface loaded once in the
 * constructor. When chooseWay is 1 the font comes from the app's assets, and otherwise from a file
 * path. If loading fails or the file is absent, the default font stays.
 */
package com.norterix.moke.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * 用所选字体逐字显示书法文字；chooseWay 为 1 时 path 是 assets 中的字体名，否则是字体文件路径
 */
public class ShuFaAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> chars;
    /**
     * Null means no custom font, and getView then leaves the view's typeface unchanged.
     */
    private Typeface typeface;

    public ShuFaAdapter(Activity activity, List<String> chars, String path, int chooseWay) {
        this.activity = activity;
        this.chars = chars;
        // Creating a Typeface from a missing or unreadable font throws a RuntimeException, which
        // is caught here so that the adapter is still built.
        try {
            if (chooseWay == 1) {
                typeface = Typeface.createFromAsset(activity.getAssets(), path);
            } else if (path != null && new File(path).exists()) {
                typeface = Typeface.createFromFile(path);
            }
        } catch (RuntimeException e) {
            typeface = null;
        }
    }

    @Override
    public int getCount() {
        return chars == null ? 0 : chars.size();
    }

    @Override
    public Object getItem(int position) {
        return chars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        tv.setGravity(Gravity.CENTER);
        // Measured in sp, so the 40 follows the user's font-size setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        if (typeface != null) {
            tv.setTypeface(typeface);
        }
        tv.setText(chars.get(position));
        return tv;
    }
}
