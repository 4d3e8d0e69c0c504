/*
 * Binds article items into list rows with a cover image, a bold title, an HTML-rendered summary
 * and a click count, keeping a view holder as each row's tag. Images are fetched through a single
 * xUtils BitmapUtils instance created with the adapter.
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
import com.norterix.moke.bean.WenZhangInfo;

import java.util.List;

public class ArticleListviewAdater extends BaseAdapter {
    private Context context;
    private BitmapUtils bitmapUtils;
    private List<WenZhangInfo.WenZhangInfoItem> lname;
    private ViewHolder mholder = null;

    public ArticleListviewAdater(Context context, List<WenZhangInfo.WenZhangInfoItem> lname) {
        this.context = context;
        this.lname = lname;
        bitmapUtils = new BitmapUtils(context);
    }


    @Override
    public int getCount() {
        return lname.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = View.inflate(context, R.layout.wenzhang_item, null);
            mholder.imgg = (ImageView) convertView.findViewById(R.id.ar_img);
            mholder.title = (TextView) convertView.findViewById(R.id.ar_name);
            // Bold is set only when the row is inflated; recycled rows keep it.
            mholder.title.getPaint().setFakeBoldText(true);
            mholder.discription = (TextView) convertView.findViewById(R.id.ar_content);
            mholder.clicknum = (TextView) convertView.findViewById(R.id.ar_dian);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }
        // resurl is a path relative to the server's JECG base URL.
        bitmapUtils.display(mholder.imgg, "http://203.0.113.1:9080/JECG/"+lname.get(position).getResurl());
        mholder.title.setText(lname.get(position).getTitle());
        // content holds markup, so Html.fromHtml turns its tags into styling instead of showing
        // them as text.
        mholder.discription.setText(Html.fromHtml(lname.get(position).getContent()));
        // A missing click count shows as "0人"; for example, a clicknum of "15" shows "15人".
        if (lname.get(position).getClicknum() == null){
            mholder.clicknum.setText("0" + "人");
        } else {
            mholder.clicknum.setText(lname.get(position).getClicknum() + "人");
        }
        return convertView;
    }

    private final class ViewHolder {
        private ImageView imgg;
        private TextView title, discription, clicknum;
    }
}
