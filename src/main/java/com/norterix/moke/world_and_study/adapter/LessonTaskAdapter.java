/*
 * Lists OperationBean tasks in a RecyclerView with at most one task marked as chosen. mAllItem
 * holds one flag per task at the same index and starts all false. setCourseId marks tasks whose id
 * matches, setCurrChangeState leaves only one position set, and getChoiceItem returns the first
 * marked id or "". Row clicks go to OnTaskClickListener. None of the state setters notify the
 * adapter, so the caller must refresh after changing a choice.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.bean.LessonPublishAllListBean;

import java.util.ArrayList;
import java.util.List;

public class LessonTaskAdapter extends RecyclerView.Adapter<LessonTaskAdapter.TaskViewHolder> {
    private final List<LessonPublishAllListBean.DataMapBean.OperationBean> mList;
    private String mCourseId;
    private OnTaskClickListener mOnTaskClickListener;
    /**
     * Sized once in the constructor from mList. Items added to mList later have no flag, and
     * get(position) would then throw.
     */
    private List<Boolean> mAllItem = new ArrayList<>(); // 存储集合的布尔值

    // 外界传进来一个泛型的数据对象 即可
    public LessonTaskAdapter(List<LessonPublishAllListBean.DataMapBean.OperationBean> operation) {
        mList = operation;

        for (int i = 0; i < mList.size(); i++) {
            mAllItem.add(false);
        }

    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        mOnTaskClickListener = onTaskClickListener;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实列化 adapter 的 item 布局   inflate 指定viewHolder需要绑定的布局
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lesson_task, parent, false);
        return new TaskViewHolder(contentView);
    }

    // 给viewHolder 绑定数据
    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        holder.mTvTitle.setText(mList.get(position).name);
        holder.mTvContent.setText(mList.get(position).content);
        // The selected state of the icon shows whether this task is chosen.
        holder.mImageView.setSelected(mAllItem.get(position));  // 设置条目选中

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTitle;
        private final TextView mTvContent;
        private final ImageView mImageView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_lesson_task_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_lesson_task_content);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_lesson_task_choose);

            // The listener is attached once per holder. getAdapterPosition is read at click time,
            // so it reflects the current row and may be RecyclerView.NO_POSITION while a layout is
            // pending.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTaskClickListener.onTaskClick(v, getAdapterPosition());
                }
            });
        }
    }

    public void setCourseId(String innerListItemID) {
        mCourseId = innerListItemID;
        // Sets every matching task to true without clearing the others, so earlier marks remain.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).id.equals(mCourseId)) {
                mAllItem.set(i, true);
            }
        }
    }

    /**
     * 获取当前点击的item 的状态
     */
    public boolean getCurrChoiceState(int position) {
        return mAllItem.get(position);
    }

    public void setCurrChangeState(int position, boolean state) {
        // Clears every flag, then gives only the target the requested state. With four tasks,
        // position 2 and true give [false, false, true, false], while false leaves all cleared.
        for (int i = 0; i < mAllItem.size(); i++) {
            mAllItem.set(i, false);
            if (i == position) {
                mAllItem.set(i, state);
            }
        }
    }

    public String getChoiceItem() {
        // Returns the id of the lowest marked index, or "" when none is marked.
        for (int i = 0; i < mAllItem.size(); i++) {
            if (mAllItem.get(i)) {
                return mList.get(i).id;
            }
        }
        return "";
    }

    public interface OnTaskClickListener {
        void onTaskClick(View v, int mPosition);
    }
}
