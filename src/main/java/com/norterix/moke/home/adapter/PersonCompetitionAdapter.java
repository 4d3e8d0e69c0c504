/*
 * Backs a contestant picker: each ContestantsBean gets a row with a checkbox and a name, and a
 * parallel list of Boolean flags records which rows are checked. Row taps go to an
 * OnItemClickListener. The caller changes flags through setCheckPosition for a single pick,
 * setTeamCheckPosition for one flag at a time, or setAllCheck; getSignUpItem and getCheckCount
 * then read the flags. Only setAllCheck refreshes the list itself.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.SetupInfoBean;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 个人擂台赛需要设置学生（参赛者）的适配器
 * <p>
 */
public class PersonCompetitionAdapter extends RecyclerView.Adapter<PersonCompetitionAdapter.PersonCompetitionHolder> {
    private List<SetupInfoBean.DataMapBean.ContestantsBean> mCompetitionDatas;
    /**
     * Index i holds the checked state of contestant i; setData keeps the two lists the same
     * length.
     */
    private List<Boolean> mCheckPosition = new ArrayList<>();
    private List<SetupInfoBean.DataMapBean.ContestantsBean> mItemList = null;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public PersonCompetitionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_competition_person, null);

        return new PersonCompetitionHolder(view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(PersonCompetitionHolder holder, int position) {
        holder.mTvPerson.setText(mCompetitionDatas.get(position).name);
        // Checked rows also get the yellow name colour, unchecked ones black.
        holder.mCbPerson.setChecked(mCheckPosition.get(position));
        holder.mTvPerson.setTextColor(mCheckPosition.get(position) ? UIUtils.getResources().getColor(R.color.color_yellow_f8c301) : UIUtils.getResources().getColor(R.color.color_black_222));
    }

    @Override
    public int getItemCount() {
        return mCompetitionDatas == null ? 0 : mCompetitionDatas.size();
    }

    /**
     * Replaces any existing flags with one unchecked flag per contestant. A null list throws,
     * and nothing is notified.
     */
    public void setData(List<SetupInfoBean.DataMapBean.ContestantsBean> competitionDatas) {
        mCompetitionDatas = competitionDatas;
        mCheckPosition.clear();
        for (int i = 0; i < mCompetitionDatas.size(); i++) {
            mCheckPosition.add(false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public boolean getCheckPosition(int position) {
        return mCheckPosition.get(position);
    }

    public List<SetupInfoBean.DataMapBean.ContestantsBean> getSignUpItem() {
        // A fresh list is built on each call and keeps contestant order: flags [true, false, true]
        // give contestants 0 and 2.
        mItemList = new ArrayList<>();
        for (int i = 0; i < mCheckPosition.size(); i++) {
            if (mCheckPosition.get(i)) {
                mItemList.add(mCompetitionDatas.get(i));
            }
        }
        return mItemList;
    }

    public void setCheckPosition(int position, boolean isCheck) {
        // Single-choice update: every flag is cleared and only position gets isCheck, so [true,
        // false, true] with (1, true) becomes [false, true, false]; a position outside the list
        // just clears all.
        for (int i = 0; i < mCheckPosition.size(); i++) {
            mCheckPosition.set(i, false);
            if (position == i) {
                mCheckPosition.set(i, isCheck);
            }
        }
    }

    public void setTeamCheckPosition(int position, boolean isCheck) {
        // Leaves other flags as they are, allowing several picks; a position outside the list
        // throws.
        mCheckPosition.set(position, isCheck);
    }

    public int getCheckCount() {
        int count = 0;
        for (int i = 0; i < mCheckPosition.size(); i++) {
            if (mCheckPosition.get(i)) {
                count++;
            }
        }
        return count;
    }

    public void setAllCheck(boolean isAllCheck) {
        for (int i = 0; i < mCheckPosition.size(); i++) {
            mCheckPosition.set(i, isAllCheck);
        }
        // Unlike the single-flag setters, this one redraws every row.
        notifyDataSetChanged();
    }

    public class PersonCompetitionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CheckBox mCbPerson;
        private final TextView mTvPerson;
        private final OnItemClickListener mOnItemClickListener;

        public PersonCompetitionHolder(View itemView, OnItemClickListener mOnItemClickListener) {
            super(itemView);

            // The holder keeps the listener set when it was created; a later
            // setOnItemClickListener reaches only holders built afterwards.
            this.mOnItemClickListener = mOnItemClickListener;
            mCbPerson = itemView.findViewById(R.id.cb_competition_person);
            mTvPerson = itemView.findViewById(R.id.tv_competition_person);
            RelativeLayout rlCompetitor = itemView.findViewById(R.id.rl_competitor);
            // Only the rl_competitor area receives taps; the position is read at tap time through
            // getAdapterPosition.
            rlCompetitor.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
