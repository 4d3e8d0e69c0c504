/*
 * Shows the user's learning courses from a list set by setData and kept by reference. Each bind
 * sets the title, an arc progress value, the last learning time and the course picture from the
 * CDN. loadMoreData appends to that same list and redraws every row, and a row click reports its
 * adapter position to the listener.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.mine.bean.LessonUserLearningBean;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.view.ColorArcProgressBar;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * **************************************
 * Describe:这个是用来展示用户课程学习页面课程条目的适配器
 * **************************************
 */

public class UserLearningLessonAdapter extends RecyclerView.Adapter<UserLearningLessonAdapter.LearningViewHolder> {

    /**
     * Null until setData is called; loadMoreData needs it set.
     */
    private List<LessonUserLearningBean.DataMapBean.LearningCoursesBean.ListBean> mListData;
    private OnLearningLessonClickListener                                         mOnLearningLessonClickListener;

    public void setOnLearningLessonClickListener(OnLearningLessonClickListener onLearningLessonClickListener) {
        mOnLearningLessonClickListener = onLearningLessonClickListener;
    }

    @Override
    public LearningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LearningViewHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_learning_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(LearningViewHolder holder, int position) {
        LessonUserLearningBean.DataMapBean.LearningCoursesBean.ListBean listBean = mListData.get(position);
        holder.mTvTitle.setText(listBean.name);
        // Only type "1" shows real progress, plate times 100, so 0.35 becomes 35. Other types show
        // the full 100.
        float processValue = 100;
        if (listBean.type.equals("1")) {
            processValue = (float) (listBean.plate * 100.0);
        }
        holder.mProgress.setCurrentValues(processValue);
        // Without a last-video record, the current time is shown.
        long learningtime = System.currentTimeMillis();
        if (listBean.videoLastLearing != null) {
            learningtime = listBean.videoLastLearing.learingtime;
        }
        holder.mTvLastLearnTime.setText(UIUtils.getString(R.string.str_user_last_learn_time,
                DateUtil.formatTime2(learningtime)));
        // smailThumbnail is appended to the CDN address as given.
        holder.mIvLessonPic.setImageURI("http://cdn.lessons.example/"+listBean.smailThumbnail);
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * describe:获取所有的数据进行处理
     */
    public List<LessonUserLearningBean.DataMapBean.LearningCoursesBean.ListBean> getAllData() {
        return mListData;
    }

    /**
     * describe:后期加载更多的数据
     */
    public UserLearningLessonAdapter loadMoreData(List<LessonUserLearningBean.DataMapBean.LearningCoursesBean.ListBean> listMore) {
        // Appends into the list passed to setData, so the caller's list grows too.
        // notifyDataSetChanged then rebinds all rows, not only the new ones.
        mListData.addAll(listMore);
        notifyDataSetChanged();
        return this;
    }

    /**
     * describe:获取当前的数据的个数
     */
    public int getCountSize() {
        // Same value as getItemCount.
        return mListData == null ? 0 : mListData.size();
    }

    public interface OnLearningLessonClickListener {
        void onLearningClick(View view, int position);
    }

    protected class LearningViewHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView                            mIvLessonPic;
        private final TextView                                    mTvTitle;
        private final TextView                                    mTvLastLearnTime;
        private final ColorArcProgressBar                         mProgress;

        public LearningViewHolder(View itemView) {
            super(itemView);
            mIvLessonPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_lesson_pic);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_learn_lesson_title);
            mTvLastLearnTime = (TextView) itemView.findViewById(R.id.tv_last_learn_time);
            mProgress = (ColorArcProgressBar) itemView.findViewById(R.id.progress_bar);
            // The listener is read at click time, so it can be set after the holders exist but
            // must be set before any click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnLearningLessonClickListener.onLearningClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * describe:给出数据
     */
    public void setData(List<LessonUserLearningBean.DataMapBean.LearningCoursesBean.ListBean> listData) {
        // There is no notify call here; the caller refreshes the view after changing the list.
        mListData = listData;
    }
}
