/*
 * Binds one course order per row: the thumbnail, the goods content, the order time from its stamp,
 * the price after a yuan sign, and a state label.
 */
package com.norterix.moke.mine.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.norterix.moke.R;
import com.norterix.moke.mine.bean.LessonOrderingBean;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.TimeUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * Function：课程 订单 RecyclerViewAdapter
 */
public class LessonOrderingAdapter extends HelperRecyclerViewAdapter<LessonOrderingBean.DataBean.ListBean> {


    public LessonOrderingAdapter(Context context) {
        super(context, R.layout.adapter_lesson_ordering);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, LessonOrderingBean.DataBean.ListBean item) {

        // An empty thumbnail path shows the error drawable; otherwise the path is appended to the
        // CDN address.
        GlideUtil.loadImg(UIUtils.getContext(), TextUtils.isEmpty(item.getThumbnail()) ?
                R.mipmap.bg_error : "http://cdn.lessons.example/" + item.getThumbnail(), (AppCompatImageView) holder.getView(R.id.qm_thumb));
        holder.setText(R.id.tv_goodscontent, item.getGoodscontent());
        holder.setText(R.id.tv_createtime, "下单时间：" + TimeUtils.stampToDate(item.getCreatetime()));
        holder.setText(R.id.tv_goodsprice, "￥" + item.getGoodsprice());
        // Only "0" means cancelled, shown with gray text. Every other value shows paid in orange.
        holder.setText(R.id.tv_bystate, item.getBystate().equals("0") ? "已取消" : "已付款");
        holder.setTextColorRes(R.id.tv_bystate, item.getBystate().equals("0") ? R.color.color_666666 : R.color.color_F79903);

    }
}
