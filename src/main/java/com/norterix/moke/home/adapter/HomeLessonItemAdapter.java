/*
 * Binds one course card in a home category grid: a thumbnail sized to half the screen width, a
 * video or image-text badge, the name, the view count, the score, and the price or a free label.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.DensityUtil;

import java.util.List;

public class HomeLessonItemAdapter extends BaseQuickAdapter<HomeLessonItemBean.CourseListBean, BaseViewHolder> {

    public HomeLessonItemAdapter(@Nullable List<HomeLessonItemBean.CourseListBean> data) {
        super(R.layout.adapter_home_lesson_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLessonItemBean.CourseListBean item) {
        String price;
        // An empty gold or exactly "0" shows the free label, and any other value is formatted into
        // the str_price string.
        if (TextUtils.isEmpty(item.gold) || item.gold.equals("0")){
            price = "免费";
        }else {
            price = mContext.getString(R.string.str_price,item.gold);
        }
        SimpleDraweeView ivThumb = helper.getView(R.id.iv_lesson_thumb);
        // The width is half the window width minus 24dp. For example, on a 1080px-wide screen at
        // density 3, this gives 540 − 72 = 468px, and the height follows the content.
        ivThumb.setLayoutParams(new RelativeLayout.LayoutParams(
                WindowHWUtil.getWidth(mContext) / 2 - DensityUtil.dp2px(24.0F),
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        );
        ImageView mIvLessonSign = helper.getView(R.id.iv_lesson_sign);
        // Only type "1" gets the play badge, and every other value gets the image-text badge. type
        // must not be null.
        mIvLessonSign.setImageResource(item.type.equals("1") ? R.mipmap.icon_play_2 : R.mipmap.icon_imagetext_gray);
        ivThumb.setImageURI("http://media.example/" + item.thumbnail);
        helper.setText(R.id.tv_lesson_name, item.name)
                .setText(R.id.tv_lesson_watch_count, mContext.getString(R.string.str_count,item.clicksum))
                .setText(R.id.tv_lesson_score, mContext.getString(R.string.str_score,String.valueOf(item.appraise)))
                .setText(R.id.tv_home_lesson_price,price);
    }
}
