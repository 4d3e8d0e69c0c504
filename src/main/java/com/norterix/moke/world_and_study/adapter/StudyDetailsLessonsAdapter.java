/*
 * Shows the lessons of a study detail as square covers, each half the screen width. The row at
 * currentPosition shows a red playing label instead of its name. Taps go to the
 * OnItemClickListener each holder copies at creation.
 */
package com.norterix.moke.world_and_study.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.world_and_study.bean.StudyLessonsBean;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * Description:学习详情的课程recyclerview
 */
public class StudyDetailsLessonsAdapter extends RecyclerView.Adapter<StudyDetailsLessonsAdapter.LessonHolder> {

    private List<StudyLessonsBean.LessonInfoList> datas;
    /**
     * This holds the most recently created holder and is overwritten on every onCreateViewHolder,
     * so it does not follow any particular row.
     */
    public LessonHolder mHolder;
    /**
     * Each holder copies this in its constructor. It must therefore be set before holders are
     * created; setting it later only reaches holders created afterwards.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * This defaults to 0, so the first row shows the playing label until setCurrentPosition is
     * called.
     */
    private int currentPosition;

    public StudyDetailsLessonsAdapter(List<StudyLessonsBean.LessonInfoList> datas) {

        this.datas = datas;
    }


    @Override
    public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(UIUtils.getContext(), R.layout.item_lesson, null);
        mHolder = new LessonHolder(view, mOnItemClickListener);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(LessonHolder holder, int position) {

        // Half the screen width is used on both sides to make the cover square; a 1080 px wide
        // screen gives 540 by 540.
        holder.mLlLessonCover.setLayoutParams(new LinearLayout.LayoutParams(WindowHWUtil.getWidth(UIUtils.getContext()) / 2
                , WindowHWUtil.getWidth(UIUtils.getContext()) / 2));
        // fit and centerCrop scale the cover to fill the square and crop the overflow, and the
        // TransformationUtil transformation is applied as well.
        Picasso.with(UIUtils.getContext()).load("http://app-host.example/" + datas.get(position).thumbnail)
                .placeholder(R.drawable.button_radio_10_fee578)
                .fit()
                .transform(TransformationUtil.createTransformation())
                .centerCrop()
                .into(holder.mIvLessonCover);

        // Both branches set text and colour, so a recycled holder never keeps the red label.
        if (position == currentPosition) {
            holder.mTvItemVideoState.setText("正在播放");
            holder.mTvItemVideoState.setTextColor(Color.RED);
        } else {
            holder.mTvItemVideoState.setText(datas.get(position).name);
            holder.mTvItemVideoState.setTextColor(Color.BLACK);
        }

    }

    /**
     * No notify call is made here, so the caller must refresh the list for the label to move.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class LessonHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {


        private OnItemClickListener mOnItemClickListener;
        private ImageView mIvLessonCover;
        private LinearLayout mLlLessonCover;
        public TextView mTvItemVideoState;


        public LessonHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            mOnItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
            mIvLessonCover = (ImageView) itemView.findViewById(R.id.iv_lesson_cover);
            mLlLessonCover = (LinearLayout) itemView.findViewById(R.id.ll_show_lesson_cover);
            mTvItemVideoState = (TextView) itemView.findViewById(R.id.tv_show_item_state);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener was present when the holder was created.
            if (mOnItemClickListener != null) {
                int position = getAdapterPosition();
                // A tap while the holder has no position (-1) is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                } else {
                    this.mOnItemClickListener.onItemClick(v, position);
                }
            }
        }
    }

}
