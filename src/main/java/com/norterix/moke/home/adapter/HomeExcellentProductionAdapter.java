/*
 * Shows a grid of artwork cards for the home page's excellent-works section. Each card has a
 * Picasso-loaded image, a like count, and a like icon that is red when the item is marked "Y".
 * Tapping the image opens the world detail screen for that item through JumpUtils, using the
 * Activity given at construction. The list is held by reference and is never copied.
 */
package com.norterix.moke.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.world_and_study.bean.PeopleProductionInfo;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 首页中的优秀创作页的适配器
 */
public class HomeExcellentProductionAdapter extends RecyclerView.Adapter<HomeExcellentProductionAdapter.ExcellentProductionHolder> {
    /**
     * The caller's list is used as is, so changes to it only appear after the caller notifies the
     * adapter.
     */
    private List<PeopleProductionInfo.DataBean.ListBean> datas;
    private Activity mActivity;

    public HomeExcellentProductionAdapter(List<PeopleProductionInfo.DataBean.ListBean> datas, Activity activity) {
        this.datas = datas;
        this.mActivity = activity;
    }

    @Override
    public ExcellentProductionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_home_excellent_production, null);
        return new ExcellentProductionHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExcellentProductionHolder holder, int position) {
        // While loading, the placeholder is shown, and on failure the error drawable is used.
        // fit() sizes the request to the target view, and then the shared transformation and a
        // center crop are applied.
        Picasso.with(UIUtils.getContext()).load("http://media.example/" + datas.get(position).wname)
                .placeholder(R.mipmap.loading_normal)
                .error(R.drawable.button_radio_10_fee578)
                .fit()
                .transform(TransformationUtil.createTransformation())
                .centerCrop()
                .into(holder.mIvProduction);

        holder.mIvProduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, so a tap still opens the item now at
                // this row even after rows have been inserted or removed since binding.
                JumpUtils.gotoWorldNewestDetailsActivity(mActivity, datas.get(holder.getAdapterPosition()));
            }
        });

        holder.mTvCount.setText(String.valueOf(datas.get(position).prassnum));
        // mutate() gives this view its own drawable state, so the alpha does not spread to other
        // views sharing the same background resource. 102 out of 255 is about 40% opacity.
        holder.mLlZan.getBackground().mutate().setAlpha(102);
        // Only the exact string "Y" selects the red icon, and any other value shows the plain one.
        // isapri must not be null, or equals throws.
        holder.mIvCurrentZan.setImageResource(datas.get(position).isapri.equals("Y") ? R.mipmap.icon_dianzan_red : R.mipmap.icon_dianzan2);
    }

    private boolean isPicture(int position) {
        return datas.get(position).wsaveurl.endsWith(".png")
                | datas.get(position).wsaveurl.endsWith(".jpg")
                | datas.get(position).wsaveurl.endsWith(".jpeg")
                | datas.get(position).wsaveurl.endsWith(".bmp")
                | datas.get(position).wsaveurl.endsWith(".tga");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up the card's child views once, so each rebind only reuses them.
     */
    class ExcellentProductionHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout mRlProduction;
        private final ImageView mIvProduction;
        private final TextView mTvCount;
        private final LinearLayout mLlZan;
        private final ImageView mIvCurrentZan;

        public ExcellentProductionHolder(View itemView) {
            super(itemView);
            mRlProduction = (RelativeLayout) itemView.findViewById(R.id.rl_excellent_production);
            mIvProduction = (ImageView) itemView.findViewById(R.id.iv_excellent_production);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_current_count);
            mLlZan = (LinearLayout) itemView.findViewById(R.id.ll_production_zan);
            mIvCurrentZan = (ImageView) itemView.findViewById(R.id.iv_current_count);
        }
    }
}
