/*
 * Shows texture choices as rows of an image and a label, both taken from the TextureBackBean at
 * that index, and reports row taps to a listener. setData only stores the list reference without
 * notifying. It must therefore be called before the list is shown, or be followed by a refresh.
 */
package com.norterix.moke.custom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.TextureBackBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AdapterBackTexture extends RecyclerView.Adapter<AdapterBackTexture.TextureViewHolder> {

    private List<TextureBackBean> mDatas;

    @Override
    public TextureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = View.inflate(UIUtils.getContext(), R.layout.adapter_item_texture, null);
        return new TextureViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(TextureViewHolder holder, int position) {
        // textureItem is used as a drawable resource id and textureContent as the label text.
        holder.mIvTexture.setImageResource(mDatas.get(position).textureItem);
        holder.mTvTexture.setText(mDatas.get(position).textureContent);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<TextureBackBean> textureBackLists) {
        this.mDatas = textureBackLists;
    }

    /* 纹理 item 接口 */

    public interface OnTextureClickListener {
        /**
         * position is the adapter position of the tapped row, and it can be
         * RecyclerView.NO_POSITION while a data change is still pending layout.
         */
        void onTextureClick(View view, int position);
    }

    /**
     * 纹理列表 item 点击事件处理函数
     */
    private OnTextureClickListener mOnTextureClickListener;

    public void setOnTextureClickListener(OnTextureClickListener onTextureClickListener) {
        this.mOnTextureClickListener = onTextureClickListener;
    }

    class TextureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mIvTexture;
        private final TextView mTvTexture;

        public TextureViewHolder(View itemView) {
            super(itemView);

            mIvTexture = itemView.findViewById(R.id.iv_texture);
            mTvTexture = itemView.findViewById(R.id.tv_texture);
            // The click listener is attached once per holder, so the position is read at tap time
            // rather than fixed when the row is bound.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mOnTextureClickListener.onTextureClick(view, getAdapterPosition());
        }
    }

}
