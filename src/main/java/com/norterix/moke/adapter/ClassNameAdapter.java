/*
 * Supplies the cells of a grid of class names: each cell is a centred TextView with 20 pixels of
 * padding above and below, showing one name from the list.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 班级名称网格
 */
public class ClassNameAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;

    public ClassNameAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the grid asks for no positions at all.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the names
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; gravity, padding and text are set
        // again each time, so a reused cell shows no leftover state.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setText(names.get(position));
        return tv;
    }
}
