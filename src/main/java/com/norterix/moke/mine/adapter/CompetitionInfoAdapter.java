/*
 * Shows competition notices in a RecyclerView, each row with a date, a title and a message. The
 * list is the caller's, set through setData. Each row turns the item's time into a yyyy-MM-dd date
 * string in the device's default time zone.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.mine.bean.CompetitionPushInfoBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompetitionInfoAdapter extends RecyclerView.Adapter<CompetitionInfoAdapter.CompetitionInfoHolder> {
    private List<CompetitionPushInfoBean> mDatas;

    @Override
    public CompetitionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_competition_info, null);
        return new CompetitionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(CompetitionInfoHolder holder, int position) {
        // A new formatter is made for each bind; the pattern keeps only the date, so two times on
        // the same day look the same.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // time is read as milliseconds since the epoch, so 86400000 formats as "1970-01-02" when
        // the default zone is UTC.
        Date date = new Date(mDatas.get(position).time);
        String sd = sdf.format(date);
        holder.mTvCompetitionTime.setText(sd);
        holder.mTvCompetitionTitle.setText(mDatas.get(position).name);
        holder.mTvCompetitionContent.setText(mDatas.get(position).message);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setData(List<CompetitionPushInfoBean> data) {
        // Stores the list without notifying, so the caller has to request a redraw.
        this.mDatas = data;
    }

    public class CompetitionInfoHolder extends RecyclerView.ViewHolder {

        private final TextView mTvCompetitionTime;
        private final TextView mTvCompetitionTitle;
        private final TextView mTvCompetitionContent;

        public CompetitionInfoHolder(View itemView) {
            super(itemView);
            mTvCompetitionTime = itemView.findViewById(R.id.tv_competition_time);
            mTvCompetitionTitle = itemView.findViewById(R.id.tv_competition_title);
            mTvCompetitionContent = itemView.findViewById(R.id.tv_competition_content);
        }
    }
}
