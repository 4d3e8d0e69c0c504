/*
 * Shows a list of videos, each row with a thumbnail, a title, a description and a hit count.
 * getView reuses rows through a holder stored in the row's tag, fills the texts from the item at
 * that position, and builds a percent-encoded thumbnail URL that Glide then loads. getItem returns
 * the list element, and getItemId uses the position as the id.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norterix.moke.R;
import com.norterix.moke.bean.AllClassVideoInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class MyClassAdapter extends BaseAdapter {


    private Context context;
    private List<AllClassVideoInfo> data;
    /**
     * Reassigned on every getView call, so it only points at the holder of the row bound most
     * recently.
     */
    private ViewHolder mholder;
    private WindowManager wm;
    private ViewGroup.LayoutParams params;
    /**
     * Rewritten for each row, so between calls it holds the URL of the row bound most recently.
     */
    private String url;

    public MyClassAdapter(Context context,List<AllClassVideoInfo> data) {
        this.context = context;
        this.data = data;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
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
        // Only a new row inflates the layout and looks up its four child views; recycled rows take
        // them from the tag.
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_home_class, null);
            mholder.tv_class_video_title = (TextView) convertView.findViewById(R.id.tv_class_video_title);
            mholder.tv_class_video_discription = (TextView) convertView.findViewById(R.id.tv_class_video_discription);
            mholder.tv_class_video_clicknum=(TextView)convertView.findViewById(R.id.tv_class_video_clicknum);
            mholder.iv_class_video = (ImageView) convertView.findViewById(R.id.iv_class_video);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }

        mholder.tv_class_video_title.setText(data.get(position).getTitle());
        mholder.tv_class_video_discription.setText(data.get(position).getDescription());
        // The hit count goes through String.valueOf, so a number is shown as its digits and is not
        // read as a resource id.
        mholder.tv_class_video_clicknum.setText(String.valueOf(data.get(position).getHits()));
        // UTF-8 is a charset that every Java platform must support, so the catch is not expected
        // to run; if it did, url would keep the previous row's value.
        try {
            // encode the whole URL, then restore path separators and the scheme colon
            url = URLEncoder.encode("http://203.0.113.1/"+data.get(position).getThumbnail(),"UTF-8");
            // URLEncoder applies form encoding, so spaces end up as "%20" and backslashes end up as
            // "/". For example, thumbnail "a\b c.jpg" gives ".../a/b%20c.jpg".
            url = url.replaceAll("%2F","/").replaceAll("%5C","/").replaceAll("%3A",":").replaceAll("\\+","%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Glide loads in the background and clears any earlier request on this image view, so a
        // recycled row does not show the previous row's thumbnail.
        Glide.with(context).load(url).into(mholder.iv_class_video);
        return convertView;
    }

    private final class ViewHolder {

        private ImageView iv_class_video;
        private TextView tv_class_video_title,tv_class_video_discription,tv_class_video_clicknum;

    }
}
