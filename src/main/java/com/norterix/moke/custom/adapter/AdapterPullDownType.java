/*
 * Lists font entries from Zikutable records, showing each entry's name in the typeface read from
 * the file at its getZitittf path, and reports row taps to a listener. An unset list counts as
 * empty, and setData stores the list without refreshing.
 */
package com.norterix.moke.custom.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AdapterPullDownType extends RecyclerView.Adapter<AdapterPullDownType.TypeViewHolder> {

    private List<Zikutable> mData;

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = View.inflate(UIUtils.getContext(), R.layout.adapter_item_type, null);
        return new TypeViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        holder.mTvTypeName.setText(mData.get(position).getName());
        // A new Typeface is built from the file on every bind, including each time a recycled row
        // is bound again.
        holder.mTvTypeName.setTypeface(Typeface.createFromFile(mData.get(position).getZitittf()));
    }

    public void setData(List<Zikutable> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.mOnTypeClickListener = onTypeClickListener;
    }

    class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mTvTypeName;

        public TypeViewHolder(View itemView) {
            super(itemView);

            mTvTypeName = itemView.findViewById(R.id.tv_type_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current index, or RecyclerView.NO_POSITION while
            // a data change is pending layout.
            mOnTypeClickListener.onTypeClick(view, getAdapterPosition());
        }
    }

    public interface OnTypeClickListener {
        /**
         * position indexes the list given to setData.
         */
        void onTypeClick(View view, int position);
    }

    /**
     * 类型选择监听器
     */
    private OnTypeClickListener mOnTypeClickListener;
}
