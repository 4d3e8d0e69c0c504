/*
 * Feeds an adapter view with article rows: a title, HTML content rendered as styled text, a click
 * count and a cover image fetched with Picasso. Data arrives through setData, and getView reuses
 * recycled row views by keeping their ViewHolder in each view's tag.
 */
package com.norterix.moke.home.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.ArticleBean;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class HomeArticleListAdapter extends BaseAdapter {
    private List<ArticleBean.DataMapBean.ArticleInformsBean.ListBean> datas;

    /**
     * Only stores the reference; the hosting view must be refreshed before the new rows show.
     */
    public void setData(List<ArticleBean.DataMapBean.ArticleInformsBean.ListBean> data) {
        this.datas = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData runs.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder stored as its tag
        // avoids repeating the view lookups on reuse.
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.wenzhang_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleBean.DataMapBean.ArticleInformsBean.ListBean listBean = datas.get(position);
        holder.mArDian.setText(listBean.clicknum + "人");
        holder.mArName.setText(listBean.title);
        holder.mArContent.setText(Html.fromHtml(listBean.content));
        // The placeholder shows while loading and the error image on failure; fit() sizes the
        // request to the image view's measured bounds before the transformation and centre crop
        // run.
        Picasso.with(UIUtils.getContext()).load("http://img.example/" + listBean.resurl)
                .placeholder(R.drawable.button_radio_10_fee578)
                .error(R.mipmap.loading_normal).fit()
                .transform(TransformationUtil.createTransformation())
                .centerCrop()
                .into(holder.mIvArticleImg);


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ar_name)
        TextView mArName;
        @BindView(R.id.ar_content)
        TextView mArContent;
        @BindView(R.id.ar_dian)
        TextView mArDian;
        @BindView(R.id.iv_article_img)
        ImageView mIvArticleImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
