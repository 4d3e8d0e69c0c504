/*
 * Lists fonts, showing each font's display name drawn in that font, and reports row taps with
 * their position to a listener. Row 0 is loaded from the app's assets by fontName. Every other row
 * comes from a file path that FileUtils.getTTFName builds from fontName, so the first entry must
 * be the asset font. addFirstFont inserts at index 0 and refreshes all rows, which makes the
 * inserted font the one read from assets.
 */
package com.norterix.moke.custom.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.FontDbBean;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AdapterExercise extends RecyclerView.Adapter<AdapterExercise.TypeViewHolder> {

    private List<FontDbBean> mData;

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = View.inflate(UIUtils.getContext(), R.layout.adapter_item_type, null);
        return new TypeViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        holder.mTvTypeName.setText(mData.get(position).fontContentName);
        String fontName = mData.get(position).fontName;
        String fontContentName = mData.get(position).fontContentName;

        // 第一项字体来自 assets，其余来自本地文件
        if (position == 0) {
            holder.mTvTypeName.setTypeface(Typeface.createFromAsset(UIUtils.getContext().getAssets()
                    , mData.get(position).fontName));
        } else {
            holder.mTvTypeName.setTypeface((Typeface.createFromFile(FileUtils.getTTFName(mData.get(position).fontName))));
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setData.
        return mData == null ? 0 : mData.size();
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.mOnTypeClickListener = onTypeClickListener;
    }

    public void setData(List<FontDbBean> fontDbBeans) {
        this.mData = fontDbBeans;
    }

    // 添加最前面的字体
    public void addFirstFont(FontDbBean data) {
        // The list given to setData must allow add, because the new font is put directly in front
        // of it.
        mData.add(0, data);
        notifyDataSetChanged();
    }

    // 获取当前所有字体个数
    public int getAllSize() {
        return mData.size();
    }

    public void setNewData(List<FontDbBean> fontDbBeans) {
        // clear empties the previous list object itself, so any other holder of the list passed
        // earlier to setData sees it emptied too. No refresh is issued here.
        mData.clear();
        this.mData = fontDbBeans;
    }

    public List<FontDbBean> getData() {
        // Returns the live list, not a copy, and changes made through it show only after a
        // refresh.
        return mData;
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
            mOnTypeClickListener.onTypeClick(view, getAdapterPosition());
        }
    }

    public interface OnTypeClickListener {
        void onTypeClick(View view, int position);
    }

    /**
     * 类型选择监听器
     */
    private OnTypeClickListener mOnTypeClickListener;
}
