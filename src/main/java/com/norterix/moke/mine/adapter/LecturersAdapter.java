/*
 * Binds one recommended lecturer per row: an avatar from the CDN path with a placeholder, the
 * name, a formatted student count, the follow state and up to two portrait tags. A click on the
 * follow area goes through BaseQuickAdapter's child click listener.
 */
package com.norterix.moke.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.mine.bean.LecturerRecommendBean;
import com.norterix.moke.utils.NumberUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class LecturersAdapter extends BaseQuickAdapter<LecturerRecommendBean.DataBean,BaseViewHolder> {

    public LecturersAdapter(@Nullable List<LecturerRecommendBean.DataBean> data) {
        super(R.layout.adapter_lecturers,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerRecommendBean.DataBean item) {

        Picasso.with(UIUtils.getContext()).load("http://cdn.lessons.example/"+item.imageurl).
                placeholder(R.mipmap.icon_woniu_touxiang).into(((ImageView) helper.getView(R.id.imageview_lecturer)));

        // Only 1 gives the followed look, with gray text, the followed label and a selected area.
        // Any other value gives the add-follow look.
        int areyes = item.areyes;

        ((TextView) helper.getView(R.id.textview_attention))
                .setTextColor(areyes == 1 ? UIUtils.getResources().getColor(R.color.color_black_666) : UIUtils.getResources().getColor(R.color.color_black_222));


        helper.setText(R.id.textview_lecturer_name, item.nickname)
                .setText(R.id.textview_students, UIUtils.getString(R.string.str_students,
                        NumberUtil.numberFormat(String.valueOf(item.students))))
                .setText(R.id.textview_attention, UIUtils.getString(areyes == 1 ? R.string.str_had_attention : R.string.str_attention_add))
                .addOnClickListener(R.id.ll_attention);

        helper.getView(R.id.ll_attention).setSelected(areyes == 1);

        String portrait = item.portrait;
        // Full-width commas become ASCII ones so both kinds split the tags: "A，B,C" gives three
        // parts, and only A and B are shown.
        portrait = portrait.replace("，",",");
        String[] split = portrait.split(",");

        // Both tags start hidden because holders are reused, so a row with fewer tags does not
        // keep old ones.
        helper.getView(R.id.textview_tag1).setVisibility(View.INVISIBLE);
        helper.getView(R.id.textview_tag2).setVisibility(View.INVISIBLE);

        // An empty portrait splits into one empty part, so tag1 is shown with no text.
        if(split.length >=2){
            helper.getView(R.id.textview_tag1).setVisibility(View.VISIBLE);
            helper.getView(R.id.textview_tag2).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.textview_tag1)).setText(split[0]);
            ((TextView)helper.getView(R.id.textview_tag2)).setText(split[1]);
        }else if(split.length ==1){
            helper.getView(R.id.textview_tag1).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.textview_tag1)).setText(split[0]);
        }
    }
}
