/*
 * Shows recommended lessons in a RecyclerView, one item_home_recommend card per entry. setData
 * replaces the whole backing list and redraws. onBindViewHolder fills each card from its bean and
 * picks the content label, price text and click target from two string fields. A coursesState of
 * "1" gets the video label and opens ActivityLessonDetails. Any other value gets the image-text
 * label and opens ActivityLessonImageText. In both cases the bean id is passed as an extra.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;
import com.norterix.moke.home.bean.RecommendBean;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.PicassoUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    /**
     * The adapter owns this list: setData copies the caller's entries into it, so later changes to
     * the caller's list do not show until setData runs again.
     */
    public List<RecommendBean.DataMapBean.IndexRecommendBean> indexRecommendBeanList = new ArrayList<>();

    public Context mContext;

    public RecommendAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears before adding, so the result holds exactly the entries of list; a null list throws in
     * addAll. notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(List<RecommendBean.DataMapBean.IndexRecommendBean> list) {
        indexRecommendBeanList.clear();
        indexRecommendBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is final so the click listener built below captures the entry for this
        // position.
        final RecommendBean.DataMapBean.IndexRecommendBean bean = indexRecommendBeanList.get(position);

        LogUtils.e("图片地址:http://xyj.example/" + bean.getUrl());
        // The bean's image path is appended to a fixed server prefix; the same full string is
        // logged first.
        GlideUtil.loadNormalImg(mContext, "http://xyj.example/" + bean.getUrl(), holder.ivCover);

        // Both icons are loaded on every bind. setCompoundDrawables draws nothing without bounds,
        // so each drawable is sized to its own minimum width and height.
        Drawable shipin = mContext.getResources().getDrawable(R.mipmap.shipin);
        shipin.setBounds(0, 0, shipin.getMinimumWidth(), shipin.getMinimumHeight());
        Drawable tuwen = mContext.getResources().getDrawable(R.mipmap.tuwen);
        tuwen.setBounds(0, 0, tuwen.getMinimumWidth(), tuwen.getMinimumHeight());
        // The test is an exact string match on "1", so values such as "01" or " 1" fall to the
        // image-text branch.
        if (bean.getCoursesState().equals("1")) {
            holder.tvContentType.setCompoundDrawables(shipin, null, null, null);
            holder.tvContentType.setText("视频");
        } else {
            holder.tvContentType.setCompoundDrawables(tuwen, null, null, null);
            holder.tvContentType.setText("图文");
        }

        holder.tvRecommendTitle.setText(bean.getNAME());
        PicassoUtil.loadCircleImg(mContext, bean.getTeacherUrl(), holder.civTecIcon);
        holder.tvTecName.setText(bean.getTeacherName());
        // The student count is shown followed by a fixed suffix, e.g. 120 gives "120人在学".
        holder.tvLearnNum.setText(bean.getStudents() + "人在学");

        // Only a price of exactly "0" counts as free and leaves the view enabled. Any other price,
        // e.g. "38", shows as ￥38 with the view disabled.
        if (bean.getPrice().equals("0")) {
            holder.tvIsPrice.setEnabled(true);
            holder.tvIsPrice.setText("免费");
        } else {
            holder.tvIsPrice.setEnabled(false);
            holder.tvIsPrice.setText("￥" + bean.getPrice());
        }

        // A new listener replaces the old one on each bind, so a recycled card never keeps the
        // previous bean's target.
        holder.llItemRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same coursesState test as the label, so the opened screen matches the
                // icon. The two activities receive the id under different extra keys.
                if (bean.getCoursesState().equals("1")) {

                    Intent intent = new Intent(mContext, ActivityLessonDetails.class);
                    intent.putExtra("lesson_item_id", bean.getId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityLessonImageText.class);
                    intent.putExtra("fragment_inner_list_2_activity_image_text", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which setData keeps in step with the last list given.
        return indexRecommendBeanList.size();
    }

    /**
     * Inner, non-static holder. ButterKnife.bind fills its fields in the constructor, and
     * onBindViewHolder reads them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        QMUIRadiusImageView ivCover;
        @BindView(R.id.tv_content_type)
        TextView tvContentType;
        @BindView(R.id.tv_recommend_title)
        TextView tvRecommendTitle;
        @BindView(R.id.civ_tec_icon)
        CircleImageView civTecIcon;
        @BindView(R.id.tv_tec_name)
        TextView tvTecName;
        @BindView(R.id.tv_learn_num)
        TextView tvLearnNum;
        @BindView(R.id.tv_is_price)
        TextView tvIsPrice;
        @BindView(R.id.ll_item_recommend)
        LinearLayout llItemRecommend;

        public ViewHolder(View view) {
            super(view);
            // Binding happens here, before any onBindViewHolder call reads the fields; a layout
            // lacking one of these ids fails when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
