/*
 * Shows each HearInfoItem as one row in a reused layout: its name, its content rendered from HTML,
 * its click count with a "人" suffix, and an image that BitmapUtils loads from a URL built from the
 * item's save name. The row count is the list's size, so the list passed in must not be null.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.bean.HearInfoItem;

import java.util.List;

public class NottesListviewAdater extends BaseAdapter {

    /**
     * These view fields are overwritten on every getView call and only ever hold the views of the
     * row bound last.
     */
    private TextView ting_name;
    private TextView jianjie;
    private ImageView imageView;
    private TextView ting_dianzan;
    private BitmapUtils bitmapUtils;

    private Context context;
    private List<HearInfoItem> lname;
    private List<String> imgnews;

    /**
     * One BitmapUtils is created per adapter and shared by every row's image load.
     */
    public NottesListviewAdater(Context mContext, List<HearInfoItem> list) {
        this.context = mContext;
        this.lname = list;
        bitmapUtils = new BitmapUtils(mContext);
    }

    @Override
    public int getCount() {
        return lname.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A view is inflated only when no recycled row is given; a reused row keeps its old values
        // until each field below overwrites them.
        if (view == null){
            view = View.inflate(context, R.layout.adapter_listener_item, null);
        }
        ting_name = (TextView) view.findViewById(R.id.ting_name);
        jianjie = (TextView) view.findViewById(R.id.jianjie);
        ting_dianzan = (TextView) view.findViewById(R.id.ting_dianzan);

        ting_name.setText(lname.get(position).getLname());
        // Null content becomes an empty string, so Html.fromHtml never receives null.
        if (lname.get(position).getLcontent() == null){
            jianjie.setText("");
        }
        else {
            jianjie.setText(Html.fromHtml(lname.get(position).getLcontent()));
        }
        // A null count shows "0人"; a count of 12 shows "12人".
        if (lname.get(position).getClicknum() == null){
            ting_dianzan.setText("0人");
        }
        else {
            ting_dianzan.setText(lname.get(position).getClicknum() + "人");
        }
        imageView = (ImageView) view.findViewById(R.id.ting_img);
        bitmapUtils.display(imageView,"http://media.example/" + lname.get(position).getLsavename());
        return view;
    }
}
