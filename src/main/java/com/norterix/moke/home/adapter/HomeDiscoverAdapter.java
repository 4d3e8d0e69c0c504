/*
 * Binds discovery article entries into item_home_discovery rows: the title, the article body with
 * its HTML turned into plain text, a click count with a viewer suffix, and a rounded thumbnail
 * from the media host. The base library adapter inflates the layout and calls HelperBindData once
 * per row.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.DiscoveryBean;
import com.norterix.moke.utils.GlideUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscoverAdapter extends HelperRecyclerViewAdapter<DiscoveryBean.DataMapBean.ArticleInformsBean.ListBean> {
    public List<DiscoveryBean.DataMapBean.ArticleInformsBean.ListBean> listBeans = new ArrayList<>();

    public HomeDiscoverAdapter(Context context) {
        super(context, R.layout.item_home_discovery);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, DiscoveryBean.DataMapBean.ArticleInformsBean.ListBean item) {
        viewHolder.setText(R.id.tv_discover_title, item.getTitle());
        // Html.fromHtml parses the markup so tags are not shown as text, and String.valueOf keeps
        // only the visible characters, dropping the styling spans.
        viewHolder.setText(R.id.tv_discovery_desc, String.valueOf(Html.fromHtml(item.getContent())));
        viewHolder.setText(R.id.tv_num, item.getClicknum() + "人围观");
        // The 10dp corner radius is converted to pixels for the current screen, and the image URL
        // is the media host prefix followed by the item's relative resurl.
        GlideUtil.loadRoundImg(mContext, DensityUtil.dp2px(10.0F), "http://media.example/" + item.getResurl(), ((ImageView) viewHolder.getView(R.id.iv_icon)));
    }
}
