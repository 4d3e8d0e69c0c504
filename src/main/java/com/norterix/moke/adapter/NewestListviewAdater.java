/*
 * Shows works in a ListView, each row with a cover image, a name, an HTML description and a click
 * count followed by 人. setData must run before the list asks for its count, since datas starts
 * null and getCount reads its size. Rows reuse a ButterKnife-bound ViewHolder kept in the view's
 * tag. Images go through the GlideImageLoader passed to the constructor.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.ListenerInfoBean;
import com.norterix.moke.utils.GlideImageLoader;

import java.util.List;

public class NewestListviewAdater extends BaseAdapter {
    private Context context;
    private List<ListenerInfoBean.DataMapBean.WorksBean.ListBean> datas;
    private final GlideImageLoader imageLoader;

    public NewestListviewAdater(GlideImageLoader imageLoader, Context context) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void setData(List<ListenerInfoBean.DataMapBean.WorksBean.ListBean> datas) {
        // Keeps the given list as is and does not call notifyDataSetChanged, so a list already on
        // screen shows old rows until it is notified.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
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
        ViewHolder viewHolder=null;
        if (convertView==null){
            convertView=View.inflate(context, R.layout.adapter_listener_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        ListenerInfoBean.DataMapBean.WorksBean.ListBean listBean = datas.get(position);
        viewHolder.mTingName.setText(listBean.lname);
        // A null description shows empty text; otherwise Html.fromHtml turns its markup into
        // styled text.
        if(listBean.lcontent==null){
            viewHolder.mJianjie.setText("");
        }else {
            viewHolder.mJianjie.setText(Html.fromHtml(listBean.lcontent));
        }

        // The click count is followed by 人: a clicknum of 12 shows "12人".
        viewHolder.mTingDianzan.setText(listBean.clicknum+"人");
        // The image URL is the fixed host prefix followed by lsavename.
        imageLoader.loadImg( "http://app.example/"+listBean.lsavename,viewHolder.mTingImg);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ting_img)
        ImageView mTingImg;
        @BindView(R.id.ting_name)
        TextView mTingName;
        @BindView(R.id.jianjie)
        TextView mJianjie;
        @BindView(R.id.ting_dianzan)
        TextView mTingDianzan;

        ViewHolder(View view) {
            // Fills the four annotated fields through the matching ViewBinding class, which throws
            // if a view id is missing from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

}
