/*
 * Sizes an ImageView from the screen width minus its parent's horizontal padding. Each method
 * overwrites the view's existing LayoutParams width and height and reapplies them. Integer
 * division runs before the multiply.
 */
package com.norterix.moke.world_and_study.utils;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norterix.moke.custom.util.WindowHWUtil;

/**
 * Description：图片按比例设置大小
 */
public class ImageScaleParams {

    /**
     * 根据屏幕比例设置图片的大小
     * @param img 显示的图片
     * @param relativeLayout 图片父容器view
     */
    public static void setImageParams(ImageView img, RelativeLayout relativeLayout){
        int paddingStart = relativeLayout.getPaddingStart();
        int paddingEnd = relativeLayout.getPaddingEnd();
         ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Example: screen 1080, paddings 30 and 30 leave 1020; 1020/5=204, so width 612 and height
        // 408, a 3:2 box.
        layoutParams.width = (WindowHWUtil.getWidth(UIUtils.getContext())-paddingStart-paddingEnd)/5*3;
        layoutParams.height = (WindowHWUtil.getWidth(UIUtils.getContext())-paddingStart-paddingEnd)/5*2;
        img.setLayoutParams(layoutParams);
    }

    /**
     * 根据屏幕比例设置图片的大小
     * @param img 显示的图片
     * @param linearLayout 图片父容器LinearLayout
     */
    public static void setImageParams2(ImageView img, LinearLayout linearLayout){
        // Start padding is doubled and 50 px is added; end padding is doubled.
        int paddingStart = linearLayout.getPaddingStart()*2 + 50;
        int paddingEnd = linearLayout.getPaddingEnd()*2;
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Example: screen 1080, both paddings 20 give start 90 and end 40, leaving 950; width 475
        // and height 316.
        layoutParams.width = (WindowHWUtil.getWidth(UIUtils.getContext())-paddingStart-paddingEnd)/2;
        layoutParams.height = (WindowHWUtil.getWidth(UIUtils.getContext())-paddingStart-paddingEnd)/3;
        img.setLayoutParams(layoutParams);
    }
}
