/*
 * Binds audio items to a row layout: the name, an HTML summary, a count followed by 人, and a cover
 * image loaded through Glide. A null list shows no rows.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norterix.moke.R;
import com.norterix.moke.bean.HearInfoItem;

import java.util.List;

/**
 * 最新“听”作品列表
 */
public class newestListviewAdater extends BaseAdapter {
    private final Context context;
    private final List<HearInfoItem> datas;

    public newestListviewAdater(Context context, List<HearInfoItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated without a parent, so the layout parameters of the layout's root are
        // not applied.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_listener_item, null);
        }
        // Every text field is set on each bind, even when empty, so a recycled row does not keep
        // the previous item's text. A null summary becomes "", and a null count shows as 0人.
        HearInfoItem item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.ting_name)).setText(item.getLname());
        ((TextView) convertView.findViewById(R.id.jianjie)).setText(item.getLcontent() == null ? "" : Html.fromHtml(item.getLcontent()));
        ((TextView) convertView.findViewById(R.id.ting_dianzan)).setText((item.getClicknum() == null ? 0 : item.getClicknum()) + "人");
        // Loading into the reused ImageView replaces any pending load for its previous item.
        Glide.with(context).load(item.getLsavename()).into((ImageView) convertView.findViewById(R.id.ting_img));
        return convertView;
    }
}
