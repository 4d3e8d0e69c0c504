/*
 * Fills a grid with image cells loaded through Glide and opens a details screen when a cell is
 * tapped. Three parallel lists share positions. thumbs sets the count and the shown image, and
 * urls and wids at the same position go into the launch intent. The three-argument constructor
 * uses urls as the thumbnails too.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 用户作品网格：显示小图，点击打开作品详情
 */
public class GZGrdviewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;
    /**
     * Must be no longer than urls and wids, because a tap reads those lists at the same position.
     */
    private final List<String> thumbs;
    private final List<String> wids;

    public GZGrdviewAdapter(Context context, List<String> urls, List<String> wids) {
        this(context, urls, urls, wids);
    }

    public GZGrdviewAdapter(Context context, List<String> urls, List<String> thumbs, List<String> wids) {
        this.context = context;
        this.urls = urls;
        this.thumbs = thumbs;
        this.wids = wids;
    }

    @Override
    public int getCount() {
        return thumbs == null ? 0 : thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cell height is a third of the grid's width, so 1080 px wide gives 360 px. Before layout
        // the width is 0, and 300 px is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
        iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(thumbs.get(position)).into(iv);
        // The listener is set again on each bind, so the captured position matches the row a
        // recycled view now shows.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target activity is named by a string, so renaming that class breaks this
                // only at run time.
                intent.setClassName(context, "com.norterix.moke.activity.AppreciateDetailsActivity");
                intent.putExtra("wid", wids.get(position));
                intent.putExtra("url", urls.get(position));
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return iv;
    }
}
