/*
 * Caches the views of one waterfall grid item so that a RecyclerView adapter can bind them without
 * searching again. It also carries a Glide circle-crop transform for avatars. Each field is found
 * once in the constructor, and it is null if the item layout lacks that id.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.norterix.moke.R;

/**
 * 作品瀑布流条目（recycleritem）
 */
public class ImageAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView iv_find_touxiang;
    public TextView tv_find_zan;
    public ImageView iv_find_isPrass;
    public LinearLayout ll_find_img;

    public ImageAdapterViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.masonry_item_img);
        iv_find_touxiang = (ImageView) itemView.findViewById(R.id.iv_find_touxiang);
        tv_find_zan = (TextView) itemView.findViewById(R.id.tv_find_zan);
        iv_find_isPrass = (ImageView) itemView.findViewById(R.id.iv_find_isPrass);
        ll_find_img = (LinearLayout) itemView.findViewById(R.id.ll_find_img);
    }

    /** 圆形头像裁剪 */
    public static class GlideCircleTransform extends CircleCrop {
        /**
         * Applies Glide's CircleCrop unchanged, which crops the image to a circle.
         */
        public GlideCircleTransform(Context context) {
            super();
        }
    }
}
