/*
 * Shows LibraryInfoBean entries in a RecyclerView, one row per entry with its position, title and
 * author, and passes row taps to a listener registered through setOnItemClickListener. Data
 * arrives by reference through setDatas; until then the list is empty.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class LibraryPoetryAdapter extends RecyclerView.Adapter<LibraryPoetryAdapter.PoetryViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private List<LibraryInfoBean> mDatas;

    @Override
    public PoetryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = View.inflate(UIUtils.getContext(), R.layout.adapter_library_poetry, null);

        return new PoetryViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(PoetryViewHolder holder, int position) {
        LibraryInfoBean libraryInfoBean = mDatas.get(position);

        holder.mTvPosition.setText(libraryInfoBean.position);
        holder.mTvTitle.setText(libraryInfoBean.titleName);
        holder.mTvAuthor.setText(libraryInfoBean.authorName);
    }

    public void setDatas(List<LibraryInfoBean> infoBeanList) {
        // Only the reference is stored and nothing is notified here, so rows change on the next
        // bind or refresh.
        mDatas = infoBeanList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can be attached before setDatas is
        // called.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class PoetryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mTvPosition;
        private final TextView mTvTitle;
        private final TextView mTvAuthor;
        private final ImageView mIvContentDetails;

        public PoetryViewHolder(View itemView) {
            super(itemView);

            mTvPosition = itemView.findViewById(R.id.tv_position);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvAuthor = itemView.findViewById(R.id.tv_author);
            mIvContentDetails = itemView.findViewById(R.id.iv_content_details);
            // The whole row is the tap target, set once per holder rather than on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time, so one set after the rows were built still gets
            // taps; getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
            // pending.
            mOnItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
