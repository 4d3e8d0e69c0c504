/*
 * Shows font entries in a quick-adapter list. Each row gets the font's name, a preview image that
 * Picasso fetches from a fixed host plus the entry's picture path, and a delete icon.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.FontDbBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * Description: adapter item 书法
 */

public class AdapterDownFont extends BaseQuickAdapter<FontDbBean, BaseViewHolder> {
    public AdapterDownFont(@Nullable List<FontDbBean> data) {
        super(R.layout.adapter_font_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontDbBean item) {
        ImageView ivChecj = helper.getView(R.id.iv_check_down);
        // The icon is set again on every bind, so a recycled row never keeps another image.
        ivChecj.setImageResource(R.mipmap.btn_shanchu_h2x);
        // Registering the check view as a child click lets the owning screen handle the tap by
        // position through BaseQuickAdapter's item-child listener.
        helper.setText(R.id.tv_font_name, item.fontContentName)
                .addOnClickListener(R.id.iv_check_down);
        Picasso.with(UIUtils.getContext())
                .load("http://app.example/" + item.fontPicUrl)
                .into((ImageView) helper.getView(R.id.iv_font));
    }
}
