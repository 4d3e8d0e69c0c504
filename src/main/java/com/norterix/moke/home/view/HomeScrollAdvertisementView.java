/*
 * Supplies the auto-scrolling text view with a title for each article item, no content text and a
 * fixed height of 35.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norterix.moke.home.bean.ArticleBean;

public class HomeScrollAdvertisementView extends BaseAutoScrollTextView<Object> {
    public HomeScrollAdvertisementView(Context context) {
        super(context);
    }

    public HomeScrollAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScrollAdvertisementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getDataTitle(Object infoBean) {
        // Every item must be an ArticleBean...ListBean, or this cast throws ClassCastException.
        ArticleBean.DataMapBean.ArticleInformsBean.ListBean bean = (ArticleBean.DataMapBean.ArticleInformsBean.ListBean) infoBean;
        return bean.title;
    }

    @Override
    public String getDataContent(Object o) {
        // Returns an empty string for every item.
        return "";
    }

    @Override
    public int getAdvertisementHeight() {
        return 35;
    }
}
