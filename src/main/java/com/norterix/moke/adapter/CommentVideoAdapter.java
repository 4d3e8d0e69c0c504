/*
 * Shows each video comment's text in a plain padded TextView, one row per list entry, and treats a
 * null list as empty.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norterix.moke.bean.VideoPunLunDetails;

import java.util.List;

/**
 * 视频评论列表
 */
public class CommentVideoAdapter extends BaseAdapter {
    private final Context context;
    private final List<VideoPunLunDetails.VideoPunLunDetailsItemItem> data;

    public CommentVideoAdapter(Context context, List<VideoPunLunDetails.VideoPunLunDetailsItemItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView, so no layout resource is needed.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding values are in pixels, not dp.
        tv.setPadding(30, 20, 30, 20);
        tv.setText(data.get(position).getContent());
        return tv;
    }
}
