/*
 * Feeds an adapter view with competition rows: a cover image whose height is a third of the screen
 * width, the name, a sign-up count, the area and a start-to-end time range. getView reuses
 * recycled rows through the ViewHolder kept in each view's tag. It then resizes the image with
 * setLayout and fills the row from mDatas with refreshView.
 */
package com.norterix.moke.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.CompetitionListBean;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class HomeCompetitionAdapter extends BaseAdapter {

    private List<CompetitionListBean.DataBean.ListBean> mDatas;

    /**
     * setData must run before the adapter is attached, because getCount and getItem read mDatas
     * without a null check; storing the list does not redraw the view by itself.
     */
    public void setData(List<CompetitionListBean.DataBean.ListBean> list) {
        this.mDatas = list;
    }

    @Override
    public int getCount() {

        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {

        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.holder_home_competition, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The layout is set on every bind, recycled or new, so the size tracks the current screen
        // width.
        setLayout(holder);
        refreshView(position, holder);
        return convertView;
    }

    private void refreshView(int position, ViewHolder holder) {
        CompetitionListBean.DataBean.ListBean listBean = mDatas.get(position);
        holder.mTvCompetitionTitle.setText(listBean.name);
        holder.mTvCompetitionCount.setText("已报名: " + listBean.people + " 人");
        holder.mTvCompetitionLocation.setText(listBean.area);
        // Both times go through DateUtil.formatTime2 and fill the two arguments of the
        // str_competition_time string.
        String start = DateUtil.formatTime2(listBean.starttime);
        String end = DateUtil.formatTime2(listBean.endtime);

        holder.mTvCompetitionTime.setText(UIUtils.getString(R.string.str_competition_time,start,end));

        Picasso.with(UIUtils.getContext()).load("http://img.example/" + listBean.covermap).fit()
                .transform(TransformationUtil.createTransformation())
                .error(R.drawable.button_radio_10_fee578).centerCrop()
                .into(holder.mIvCompetitionProduction
                );
    }

    /**
     * Full parent width and a height of one third of the screen width; on a 1080-pixel-wide screen
     * the image is 360 pixels tall.
     */
    private void setLayout(ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.mIvCompetitionProduction.getLayoutParams();
        layoutParams.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowHWUtil.getWidth(UIUtils.getContext()) / 3;
        holder.mIvCompetitionProduction.setLayoutParams(layoutParams);
    }

    static class ViewHolder {
        @BindView(R.id.iv_competition_production)
        ImageView mIvCompetitionProduction;
        @BindView(R.id.tv_competition_title)
        TextView mTvCompetitionTitle;
        @BindView(R.id.tv_competition_time)
        TextView mTvCompetitionTime;
        @BindView(R.id.tv_competition_location)
        TextView mTvCompetitionLocation;
        @BindView(R.id.tv_competition_count)
        TextView mTvCompetitionCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
