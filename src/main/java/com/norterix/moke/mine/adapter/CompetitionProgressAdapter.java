/*
 * Draws a vertical stage timeline in which each stage's time range and name alternate between the
 * left text pair (even positions) and the right text pair (odd positions). Each bind first resets
 * the two connector views, hiding the bottom one on the first row and the top one on the last. The
 * stage's state (0, 1 or 2) then picks the connector colors, the round marker drawable and the
 * time-text color passed to a shared fill method for the chosen side. setData must be called
 * before the list is shown, since item count and binding read mDatas directly.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.mine.bean.ProductionProgressBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class CompetitionProgressAdapter extends RecyclerView.Adapter<CompetitionProgressAdapter.ProgressHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be set through setData before
     * the adapter is attached.
     */
    private List<ProductionProgressBean.DataBean> mDatas;

    @Override
    public ProgressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.adapter_competition_progress, parent,false);
        return new ProgressHolder(view);
    }

    @Override
    public void onBindViewHolder(ProgressHolder holder, int position) {
        // Both connectors are made visible first because a recycled holder may have had one hidden
        // at an end position.
        holder.mViewBottom.setVisibility(View.VISIBLE);
        holder.mViewTop.setVisibility(View.VISIBLE);
        // With 4 stages, position 0 hides the bottom connector and position 3 hides the top one; a
        // single stage hides both.
        if(mDatas.size()>0 && position == 0){
            holder.mViewBottom.setVisibility(View.GONE);
        }
        if(mDatas.size()>0 && position == mDatas.size()-1){
            holder.mViewTop.setVisibility(View.GONE);
        }
        // Odd positions use the right-hand texts and even ones the left, so stages alternate
        // sides: 0 left, 1 right, 2 left, 3 right.
        if(position%2==1){
            //单
            refreshRight(holder, position);
            
        }else{
            refreshLeft(holder, position);
        }
    }
    /**
     * Shows only the left time and title views and fills them; refreshRight is the mirror image
     * for the right-hand views.
     */
    private void refreshLeft(ProgressHolder holder, int position) {
        holder.mTvTimeRight.setVisibility(View.GONE);
        holder.mTvTitleRight.setVisibility(View.GONE);
        holder.mTvTimeLeft.setVisibility(View.VISIBLE);
        holder.mTvTitleLeft.setVisibility(View.VISIBLE);
        refreshLeftView(holder, position);
    }

    private void refreshRight(ProgressHolder holder, int position) {
        holder.mTvTimeRight.setVisibility(View.VISIBLE);
        holder.mTvTitleRight.setVisibility(View.VISIBLE);
        holder.mTvTimeLeft.setVisibility(View.GONE);
        holder.mTvTitleLeft.setVisibility(View.GONE);
        refreshRightView(holder, position);
    }
    /**
     * Builds the time text as "starttime~endtime" and chooses colors by state; a state outside 0
     * to 2 matches no case, so the row keeps whatever text and colors its recycled holder showed
     * before.
     */
    private void refreshRightView(ProgressHolder holder, int position) {
        ProductionProgressBean.DataBean dataBean = mDatas.get(position);
        switch (dataBean.state) {
            case 0:
                //没开
                refreshViewForRight(holder, dataBean.starttime+"~"+dataBean.endtime, dataBean.name, UIUtils.getResources().getColor(R.color.color_black_999), R.drawable.button_round_999, UIUtils.getResources().getColor(R.color.color_black_999), UIUtils.getResources().getColor(R.color.color_black_999));
                break;
            // States 1 and 2 differ only in the first color, which goes to the top connector: grey
            // 999 for state 1 and dark 222 for state 2.
            case 1:
                //进行中
                refreshViewForRight(holder, dataBean.starttime+"~"+dataBean.endtime, dataBean.name, UIUtils.getResources().getColor(R.color.color_black_999), R.drawable.button_round_222, UIUtils.getResources().getColor(R.color.color_black_222), UIUtils.getResources().getColor(R.color.color_black_666));
                break;
            case 2:
                //已结束
                refreshViewForRight(holder, dataBean.starttime+"~"+dataBean.endtime, dataBean.name, UIUtils.getResources().getColor(R.color.color_black_222), R.drawable.button_round_222,UIUtils.getResources().getColor(R.color.color_black_222), UIUtils.getResources().getColor(R.color.color_black_666));
                break;
        }
    }

    /**
     * The first color goes to the top connector, the one named topColor to the bottom connector,
     * and textColor only to the time text; the title keeps its layout color.
     */
    private void refreshViewForRight(ProgressHolder holder, String time, String title, int viewColor, int drawable, int topColor, int textColor) {
        holder.mTvTimeRight.setText(time);
        holder.mTvTitleRight.setText(title);
        holder.mViewTop.setBackgroundColor(viewColor);
        holder.mIvRound.setImageResource(drawable);
        holder.mViewBottom.setBackgroundColor(topColor);
        holder.mTvTimeRight.setTextColor(textColor);
    }

    private void refreshLeftView(ProgressHolder holder, int position) {
        ProductionProgressBean.DataBean dataBean = mDatas.get(position);
        switch (dataBean.state) {
            case 0:
                //没开
                refreshViewForLeft(holder, dataBean.starttime+"~"+dataBean.endtime, dataBean.name, UIUtils.getResources().getColor(R.color.color_black_999), R.drawable.button_round_999,UIUtils.getResources().getColor(R.color.color_black_999), UIUtils.getResources().getColor(R.color.color_black_999));
                break;
            case 1:
                //进行中
                refreshViewForLeft(holder, dataBean.starttime+"~"+dataBean.endtime, dataBean.name, UIUtils.getResources().getColor(R.color.color_black_999), R.drawable.button_round_222, UIUtils.getResources().getColor(R.color.color_black_222),UIUtils.getResources().getColor(R.color.color_black_666));
                break;
            case 2:
                //已结束
                refreshViewForLeft(holder, dataBean.starttime+"~"+dataBean.endtime, dataBean.name, UIUtils.getResources().getColor(R.color.color_black_222), R.drawable.button_round_222, UIUtils.getResources().getColor(R.color.color_black_222), UIUtils.getResources().getColor(R.color.color_black_666));
                break;
        }
    }

    /**
     * Same mapping as refreshViewForRight but applied to the left-hand time and title views.
     */
    private void refreshViewForLeft(ProgressHolder holder, String time, String title, int viewColor, int drawable, int topColor, int textColor) {
        holder.mTvTimeLeft.setText(time);
        holder.mTvTitleLeft.setText(title);
        holder.mViewTop.setBackgroundColor(viewColor);
        holder.mIvRound.setImageResource(drawable);
        holder.mViewBottom.setBackgroundColor(topColor);
        holder.mTvTimeLeft.setTextColor(textColor);
    }
    
    @Override
    public int getItemCount() {
        // Unlike the production adapter, this has no null check, so setData must run first.
        return mDatas.size();
    }

    /**
     * Holds both text pairs, the two connectors and the round marker; all are looked up once when
     * the holder is created.
     */
    public class ProgressHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTitleRight;
        private final TextView mTvTimeRight;
        private final TextView mTvTitleLeft;
        private final TextView mTvTimeLeft;
        private final View mViewTop;
        private final View mViewBottom;
        private final ImageView mIvRound;

        public ProgressHolder(View itemView) {
            super(itemView);
            mTvTitleRight = ((TextView) itemView.findViewById(R.id.tv_progress_title_right));
            mTvTimeRight = ((TextView) itemView.findViewById(R.id.tv_progress_time_right));
            mTvTitleLeft = ((TextView) itemView.findViewById(R.id.tv_progress_title_left));
            mTvTimeLeft = ((TextView) itemView.findViewById(R.id.tv_progress_time_left));
            mViewTop = itemView.findViewById(R.id.view_top);
            mViewBottom = itemView.findViewById(R.id.view_bottom);
            mIvRound = ((ImageView) itemView.findViewById(R.id.iv_round));
        }
    }
    /**
     * Stores the list itself and does not notify the RecyclerView of the change.
     */
    public void setData(List<ProductionProgressBean.DataBean> data) {
        mDatas = data;

    }
}
