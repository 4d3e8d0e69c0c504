/*
 * Lists fonts with a numbered name, a cover image and an action icon that shows delete instead of
 * download when the font id matches one of the locally stored entries passed to setNativeData.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.FontDbBean;
import com.norterix.moke.home.bean.FontDetailsBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FontDetailsAdapter extends BaseQuickAdapter<FontDetailsBean.DataBean.ListBean, BaseViewHolder> {

    private List<FontDbBean> mDbDatas = new ArrayList<>();

    public FontDetailsAdapter(@Nullable List<FontDetailsBean.DataBean.ListBean> data) {
        super(R.layout.adapter_font_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontDetailsBean.DataBean.ListBean item) {

        // Numbering is one-based, so the row at adapter position 0 reads "1、" and then the name;
        // the icon is registered as a child click target for the adapter's child click listener.
        helper.setText(R.id.tv_font_name, helper.getAdapterPosition() + 1 + "、" + item.name).addOnClickListener(R.id.iv_check_down);
        ((ImageView) helper.getView(R.id.iv_check_down)).setImageResource(R.mipmap.btn_xiazai_h2x);
        if (mDbDatas != null && mDbDatas.size() > 0) {
            for (int i = 0; i < mDbDatas.size(); i++) {
                int fontId = mDbDatas.get(i).fontId;
                if (fontId == item.id) {
                    ((ImageView) helper.getView(R.id.iv_check_down)).setImageResource(R.mipmap.btn_shanchu_h2x);
                }
            }
        }

        Picasso.with(UIUtils.getContext()).load("http://img.example/" + item.covermap).into(((ImageView) helper.getView(R.id.iv_font)));
    }

    /**
     * Only stores the list, which may be null; rows pick it up the next time they are bound.
     */
    public void setNativeData(List<FontDbBean> fontDbBeans) {
        mDbDatas = fontDbBeans;
    }
}
