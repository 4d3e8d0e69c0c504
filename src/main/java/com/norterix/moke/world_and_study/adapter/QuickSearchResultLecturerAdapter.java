/*
 * Binds lecturer search results into BaseQuickAdapter rows: name, fan count, the first entry of
 * the FIELDS text, avatar, and a follow button styled by state. The follow container is registered
 * through addOnClickListener, so its taps reach the child-click listener the caller sets on the
 * adapter.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.bean.LecturerSearchResultBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description:The adapter for search result lecturer.
 */
public class QuickSearchResultLecturerAdapter extends BaseQuickAdapter<LecturerSearchResultBean.DataMapBean.ListBean, BaseViewHolder> {
    public QuickSearchResultLecturerAdapter(@Nullable List<LecturerSearchResultBean.DataMapBean.ListBean> data) {
        super(R.layout.adapter_search_result_lecturer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerSearchResultBean.DataMapBean.ListBean item) {
        // FIELDS must not be null. Characters are copied up to the first ASCII or full-width
        // comma: "Piano,Guitar" gives "Piano", text with no comma is kept whole, and a leading
        // comma gives an empty string.
        String fields = item.FIELDS;

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < fields.length(); i++) {
            char c = fields.charAt(i);
            builder.append(c);
            // 只显示第一个字段
            if (String.valueOf(c).equals(",") || String.valueOf(c).equals("，")) {
                // The comma was appended before the check, so deleting the last character removes
                // it.
                builder.delete(builder.length() - 1, builder.length());
                break;
            }
        }

        // A state of 1 selects the container, hides the icon, and shows the followed text in the
        // 666 colour. Any other value gets the unselected look. Both branches set every property,
        // so recycled rows are reset.
        helper.getView(R.id.ll_attention).setSelected(item.state == 1);
        helper.getView(R.id.iv_attention).setVisibility(item.state == 1 ? View.GONE : View.VISIBLE);
        ((TextView) helper.getView(R.id.tv_attention)).setText(item.state == 1 ? UIUtils.getString(R.string.str_had_attention) : UIUtils.getString(R.string.str_attention));
        ((TextView) helper.getView(R.id.tv_attention)).setTextColor(item.state == 1 ? UIUtils.getResources().getColor(R.color.color_black_666) : UIUtils.getResources().getColor(R.color.color_black_222));

        helper.setText(R.id.tv_lecturer_name, item.NAME)
                .setText(R.id.tv_fans, UIUtils.getString(R.string.str_fans_count, item.fansNum))
                .setText(R.id.tv_lecturer_remain, builder.toString())
                .addOnClickListener(R.id.ll_attention);
        // The same drawable serves as placeholder and error image, so a failed load still shows a
        // default head.
        Picasso.with(UIUtils.getContext()).load("http://app-host.example/" + item.url)
                .placeholder(R.mipmap.icon_lecturer_head_iamge)
                .error(R.mipmap.icon_lecturer_head_iamge)
                .into(((CircleImageView) helper.getView(R.id.iv_lecturer_photo)));
    }
}
