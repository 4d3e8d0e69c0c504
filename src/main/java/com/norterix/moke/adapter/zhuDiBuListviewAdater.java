/*
 * Lists chapter names in padded TextViews and greys out, with （未解锁） added, any chapter whose flag
 * in a parallel integer list is non-zero. The name list sets the row count.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 课堂章节列表，未解锁的章节标注“未解锁”
 */
public class zhuDiBuListviewAdater extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    private final List<Integer> islogcked;

    public zhuDiBuListviewAdater(Context context, List<String> names, List<Integer> islogcked) {
        this.context = context;
        this.names = names;
        this.islogcked = islogcked;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setPadding(30, 30, 30, 30);
        // A null flag list, a list too short for this position, or a zero flag all mean unlocked.
        // For example, flags [0, 1] with three names lock only the second row.
        boolean locked = islogcked != null && position < islogcked.size() && islogcked.get(position) != 0;
        tv.setText(locked ? names.get(position) + "（未解锁）" : names.get(position));
        // Both the text and the colour are set on every bind, because a recycled view may still
        // carry the other state.
        tv.setTextColor(locked ? Color.GRAY : Color.BLACK);
        return tv;
    }
}
