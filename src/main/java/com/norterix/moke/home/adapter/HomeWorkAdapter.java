/*
 * Shows a horizontal list of recommended works as images inside clickable containers. The caller
 * supplies rows through addData, which replaces the whole list, and reads a row back with
 * getItemBean. Taps are passed with the view and position to the listener set through
 * setOnHomeWorkClickLineter, which must be set before any click. Holder fields are filled by
 * ButterKnife.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;
import com.norterix.moke.home.bean.RecommendBean;
import com.norterix.moke.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Owned by the adapter and replaced in place by addData. It is public, so outside changes need
     * their own notify call.
     */
    public List<RecommendBean.DataMapBean.WorkMapBean> workMapBeans = new ArrayList<>();


    public HomeWorkAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnHomeWorkClickLineter(HomeWorkAdapter.OnHomeWorkClickLineter onHomeWorkClickLineter) {
        mOnHomeWorkClickLineter = onHomeWorkClickLineter;
    }

    private HomeWorkAdapter.OnHomeWorkClickLineter mOnHomeWorkClickLineter;

    /**
     * Replaces the rows instead of appending to them, then redraws every row. newBeans must not be
     * null.
     */
    public void addData(List<RecommendBean.DataMapBean.WorkMapBean> newBeans) {
        workMapBeans.clear();
        workMapBeans.addAll(newBeans);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public RecommendBean.DataMapBean.WorkMapBean getItemBean(int position) {
        return workMapBeans.get(position);
    }

    @NonNull
    @Override
    public HomeWorkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the item the parent's layout params,
        // and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_work, parent, false);
        return new HomeWorkAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeWorkAdapter.ViewHolder holder, final int position) {
        RecommendBean.DataMapBean.WorkMapBean bean=workMapBeans.get(position);
        GlideUtil.loadNormalImg(mContext, "http://media.example/" + bean.getWsaveurl(), holder.ivWork);
        holder.llHomeItemWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The position is captured at bind time, so the value reported is the one from the
               // last bind of this holder.
               mOnHomeWorkClickLineter.onHomeworkClick(view,position );
            }
        });
    }

    @Override
    public int getItemCount() {
        return workMapBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_work)
        QMUIRadiusImageView ivWork;
        @BindView(R.id.ll_home_item_work)
        LinearLayout llHomeItemWork;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills ivWork and llHomeItemWork from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnHomeWorkClickLineter {
        void onHomeworkClick(View view, int position);
    }
}
