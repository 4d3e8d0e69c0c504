/*
 * Applies preset behaviour to XRefreshView instances. config sets up pull refresh with manual
 * load-more and a custom footer, while config2 sets up paging with automatic load-more.
 * configWithFooter adds the paging settings plus a colored header on the view and a footer on the
 * adapter. setLayout limits a view's height once a list grows past five items.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.view.CustomerFooter;
import com.norterix.moke.home.view.RefreshFooterView;
import com.norterix.moke.home.view.RefreshHeader;
import com.norterix.moke.world_and_study.utils.UIUtils;

public class RefreshConfigUtil {

    /**
     * 对Refresh 进行配置
     *
     * @param refreshView
     * @param context
     */
    public static void config(XRefreshView refreshView, Context context) {
        //刷新
        refreshView.setPullLoadEnable(true);
        //设置刷新完成以后，headerview固定的时间
        refreshView.setPinnedTime(500);
        // Load-more must be triggered by the user's pull because automatic loading is off here.
        refreshView.setAutoLoadMore(false);
        refreshView.setMoveForHorizontal(true);
        // The footer is built from the caller's context and attached to the refresh view itself.
        refreshView.setCustomFooterView(new CustomerFooter(context));
        // The view takes 300 ms to scroll back after a pull.
        refreshView.setScrollBackDuration(300);
    }

    /**
     * 用于分页的配置
     *
     * @param refreshView
     */
    public static void config2(XRefreshView refreshView) {
        refreshView.setPinnedTime(500);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        // Loading starts automatically at the end of the list, without needing a release.
        refreshView.setAutoLoadMore(true);
        refreshView.enableReleaseToLoadMore(false);
        refreshView.enableRecyclerViewPullUp(true);
        // Pull-up stays possible after loading completes, so the user can retry past the last
        // page.
        refreshView.enablePullUpWhenLoadCompleted(true);


    }

    /**
     * 对refresh的刷新进行配置，并设置自定义的头部和底部
     *
     * @param refreshView
     * @param headerColor
     */
    public static void configWithFooter(XRefreshView refreshView, int headerColor, BaseRecyclerAdapter adapter) {
        refreshView.setPinnedTime(500);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.enableReleaseToLoadMore(false);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);


        // The footer is built from the application-wide context in UIUtils and is handed to the
        // adapter, which shows it as its load-more item.
        RefreshFooterView footer = new RefreshFooterView(UIUtils.getContext());
        footer.setFooterColor(headerColor);

        adapter.setCustomLoadMoreView(footer);


        RefreshHeader header = new RefreshHeader(UIUtils.getContext());
        // The header and footer share the headerColor argument.
        header.setHeaderBack(headerColor);
        refreshView.setCustomHeaderView(header);
    }

    /**
     * @param size        数量
     * @param refreshView 视图
     * @param context     上下文
     */
    public static void setLayout(int size, View refreshView, Context context) {
        // The view must already have layout params, such as from inflation into a parent, or this
        // is null.
        ViewGroup.LayoutParams txgl_layoutParams = refreshView.getLayoutParams();
        txgl_layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: size 6 sets the height to half the window height; size 5 or less wraps content.
        // Width always wraps content.
        txgl_layoutParams.height = size > 5 ? WindowHWUtil.getHeight(context) / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        refreshView.setLayoutParams(txgl_layoutParams);
    }
}
