/*
 * Shows a grid of images loaded through Glide, one cell per URL, with no tap handling. A null list
 * shows nothing.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片网格
 */
public class GrdviewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;

    public GrdviewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Height is a third of the parent's width, or 300 px while the unmeasured parent still
        // reports a width of 0.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
        iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loading into a reused view makes Glide drop any pending load for the row that view
        // showed before.
        Glide.with(context).load(urls.get(position)).into(iv);
        return iv;
    }
}
