/*
 * Shows teacher banner images in a RecyclerView, one row per banner. setData copies the given
 * banners into the adapter's own list. Each bind loads that banner's image through GlideUtil, from
 * a fixed host plus the banner's path.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.FamousHeadBean;
import com.norterix.moke.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FamousHeaderAdapter extends RecyclerView.Adapter<FamousHeaderAdapter.ViewHolder> {

    /**
     * The adapter owns this list and fills it only by copying elements in setData. It starts
     * empty, so the adapter shows no rows until data arrives.
     */
    public List<FamousHeadBean.DataMapBean.TeacherBannerBean> teacherBannerBeans = new ArrayList<>();
    public Context mContext;

    public FamousHeaderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the banners, then redraws all rows.
     */
    public void setData(List<FamousHeadBean.DataMapBean.TeacherBannerBean> bannerBean) {
        teacherBannerBeans.clear();
        // bannerBean must not be null, because addAll throws on a null collection.
        teacherBannerBeans.addAll(bannerBean);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row keep the layout params from
        // its XML inside the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_famous_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamousHeadBean.DataMapBean.TeacherBannerBean teacherBannerBean = teacherBannerBeans.get(position);
        GlideUtil.loadImg(mContext, "http://app.example/" + teacherBannerBean.path, holder.ivFamousHead);
    }

    @Override
    public int getItemCount() {
        return teacherBannerBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_famous_head)
        ImageView ivFamousHead;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
