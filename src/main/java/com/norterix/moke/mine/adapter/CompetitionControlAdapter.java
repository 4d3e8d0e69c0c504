/*
 * Lists competitors by name and age, with edit and delete icons on each row. Taps on the icons go
 * to the compile and delete listeners, passing the row's adapter position. remove changes the
 * shared list and calls OnNothingListener when it becomes empty. The compile and delete listeners
 * are passed to each holder when it is created, so they must be set before rows are built.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.mine.bean.ControlInfoBean;
import com.norterix.moke.mine.listener.ICompetitionCompileListener;
import com.norterix.moke.mine.listener.ICompetitionDeleteListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class CompetitionControlAdapter extends RecyclerView.Adapter<CompetitionControlAdapter.ProgressHolder> {
    private List<ControlInfoBean.DataMapBean.PothunterBean> mDatas;
    private ICompetitionCompileListener mCompileListener;
    private ICompetitionDeleteListener mDeleteListener;
    /**
     * Called by remove when the last entry goes, so it must be set before any removal.
     */
    private OnNothingListener mNothingListener;

    @Override
    public ProgressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_competition_control, null);
        return new ProgressHolder(view, mCompileListener, mDeleteListener);
    }

    @Override
    public void onBindViewHolder(ProgressHolder holder, int position) {
        holder.mTvStudentName.setText(UIUtils.getString(R.string.str_student_name, mDatas.get(position).name));
        // age is turned into text with String.valueOf, so an age of 12 is inserted into the age
        // string as "12".
        holder.mTvStudentAddress.setText(UIUtils.getString(R.string.str_student_age, TextUtils.isEmpty(String.valueOf(mDatas.get(position).age)) ? "0" : String.valueOf(mDatas.get(position).age)));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnCompileListener(ICompetitionCompileListener iCompetitionCompileListener) {
        this.mCompileListener = iCompetitionCompileListener;
    }

    public void setOnDeleteListener(ICompetitionDeleteListener iCompetitionDeleteListener) {
        this.mDeleteListener = iCompetitionDeleteListener;
    }

    public void setData(List<ControlInfoBean.DataMapBean.PothunterBean> pothunterBeans) {
        // Keeps a reference to the caller's list, so remove deletes from that same list.
        this.mDatas = pothunterBeans;
    }

    public void setOnNothingListener(OnNothingListener nothingListener) {
        this.mNothingListener = nothingListener;
    }

    public void remove(int position) {
        // Removes from the shared list, then redraws all rows. For example, with one entry,
        // remove(0) leaves size 0, so onNothing runs.
        mDatas.remove(position);
        notifyDataSetChanged();
        if (mDatas.size() == 0) {
            mNothingListener.onNothing();
        }
    }

    public interface OnNothingListener {
        void onNothing();
    }

    public class ProgressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ICompetitionCompileListener mCompileListener;
        private ICompetitionDeleteListener mDeleteListener;
        private final TextView mTvStudentName;
        private final TextView mTvStudentAddress;

        /**
         * Keeps the listeners given at creation; later set calls on the adapter reach only holders
         * created after them.
         */
        public ProgressHolder(View itemView, ICompetitionCompileListener compileListener, ICompetitionDeleteListener deleteListener) {
            super(itemView);
            mCompileListener = compileListener;
            mDeleteListener = deleteListener;
            ImageView ivTeacherInfo = itemView.findViewById(R.id.iv_compile_teacher_info);
            ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
            mTvStudentName = itemView.findViewById(R.id.tv_student_name);
            mTvStudentAddress = itemView.findViewById(R.id.tv_student_address);

            ivTeacherInfo.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the tapped view's id: the edit icon reports the view and position, the
            // delete icon only the position, which suits a later call to remove.
            switch (v.getId()) {
                case R.id.iv_compile_teacher_info:
                    mCompileListener.OnCompile(v, getAdapterPosition());
                    break;
                case R.id.iv_delete:
                    mDeleteListener.OnDelete(getAdapterPosition());
                    break;
            }
        }
    }
}
