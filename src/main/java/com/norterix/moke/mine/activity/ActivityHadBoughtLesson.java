/*
 * Shows the user's bought lessons as a paged list of 20 rows per page, with pull-to-refresh and
 * load-more. initViews builds the list, adapter and listeners, then calls reFresh for page 1.
 * Refresh and load-more send the same request through doHttp, tagged 1016 or 1017. The result
 * comes back in onResponse, which uses that tag to decide whether to replace or append rows and
 * which spinner to stop. pageNo is the shared state between these steps. Tapping a row opens the
 * order page for that row's id.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.mine.adapter.LessonOrderingAdapter;
import com.norterix.moke.mine.bean.LessonOrderingBean;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class ActivityHadBoughtLesson extends AppBaseActivity {


    private static final String TAG = ActivityHadBoughtLesson.class.getSimpleName();
    @BindView(R.id.xrv_lesson)
    XRecyclerView xrv_lesson;
    @BindView(R.id.msv_lesson)
    MultipleStatusView msv_lesson;
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    private Context mContext;
    private LessonOrderingAdapter mOrderingAdapter;
    /**
     * Holds only the page most recently parsed in onResponse, not every row on screen; the adapter
     * keeps the full list.
     */
    private List<LessonOrderingBean.DataBean.ListBean> mListBeans;
    public int pageNo = 1;
    private String mUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_had_bought_lesson;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_fcfcfc).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initViews() {
        mContext = ActivityHadBoughtLesson.this;
        UIUtils.setImmersionBar(ActivityHadBoughtLesson.this, true, R.color.color_fcfcfc, 0.2f);
        // Every list request sends this id, so it has to be read before the reFresh call at the
        // end of this method.
        mUserId = SpUtil.getUserId(this);
        //标题栏
        mTextviewTitle.setText(UIUtils.getString(R.string.str_had_bought_lesson));
        //初始化List列表
        xrv_lesson.setLayoutManager(new LinearLayoutManager(this));
        mOrderingAdapter = new LessonOrderingAdapter(mContext);
        xrv_lesson.setAdapter(mOrderingAdapter);

        //可以使用自带的
        xrv_lesson.setRefreshProgressStyle(22);
        xrv_lesson.setArrowImageView(R.drawable.iconfont_downgrey);

        //foot
        xrv_lesson.setLoadingMoreProgressStyle(0);
        xrv_lesson.setFootViewText("拼命加载中", "我是有底线的");

        //点击 刷新 或者 点击加载 监听
        xrv_lesson.setLoadingListener(new XRecyclerView.LoadingListener() {
            /**
             * 下拉刷新触发的函数
             */
            @Override
            public void onRefresh() {
                reFresh();
            }

            /**
             * 上拉加载触发的函数
             */
            @Override
            public void onLoadMore() {
                // The counter goes up before the request and goes back down if the request fails.
                // reFresh() resets it to 1.
                pageNo++;
                // Same page size as reFresh; tag 1017 makes onResponse append rows instead of
                // replacing them.
                doHttp(RetrofitUtils.createApi(Url.class)
                        .Coursesinorder(mUserId, pageNo, 20), 1017);
            }
        });

        // The loading state stays until the page 1 response switches the view to content, empty or
        // error.
        msv_lesson.showLoading();

        /**
         * 跳转订单信息的页面
         */
        mOrderingAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The clicked item is cast to a ListBean row, and its id goes out under the key
                // orderId.
                LessonOrderingBean.DataBean.ListBean listBean = (LessonOrderingBean.DataBean.ListBean) item;
                Intent intent = new Intent(mContext, OrderResultActivity.class);
                intent.putExtra("orderId", listBean.getId());
                ActivityHadBoughtLesson.this.startActivity(intent);
            }
        });

        // Called last, so the first response finds the adapter and listeners already in place.
        reFresh();

    }

    public void reFresh() {
        // For example, after two load-mores pageNo is 3; a pull-to-refresh sets it back to 1 so
        // paging starts over.
        pageNo = 1;
        //加载数据
        doHttp(RetrofitUtils.createApi(Url.class)
                .Coursesinorder(mUserId, pageNo, 20), 1016);
    }


    @Override
    public void onResponse(int identifier, String strReuslt) {
        // The base class handles the response first; the list handling below runs after it.
        super.onResponse(identifier, strReuslt);

        // A failed connection is spotted by this text inside the result. Returning here skips
        // parsing the text as JSON and stops the refresh or load-more spinner.
        if (strReuslt.contains("Failed to connect to")) {
            showToast("无法连接到服务器");
            // Only a load-more raised pageNo, so only that case lowers it again: with page 3
            // failing, pageNo returns to 2 and the next scroll asks for page 3 again.
            if (identifier == 1017) {
                pageNo--;
                xrv_lesson.loadMoreComplete();
            } else {
                msv_lesson.showError();
                xrv_lesson.refreshComplete();
            }
            return;
        }
        /**
         * identifier:1016对应的请求是列表的刷新
         */
        if (identifier == 1016) {
            LogUtils.e(strReuslt);
            // When the code is not 2000, the refresh path shows the empty view rather than the
            // error view.
            LessonOrderingBean orderingBean = GsonUtil.json2bean(strReuslt, LessonOrderingBean.class);
            if (orderingBean.getCode() == 2000) {
                    mListBeans = orderingBean.getData().getList();
                    if (mListBeans != null && mListBeans.size() > 0) {
                        // Replaces every row in the adapter with page 1.
                        mOrderingAdapter.setListAll(mListBeans);
                        xrv_lesson.refreshComplete();
                        msv_lesson.showContent();
                    } else {
                        // 没有更多数据
                        //第一页加载就没有数据显示内容是空
                        xrv_lesson.refreshComplete();
                        // With page 1 empty, load-more is turned off, since there is nothing to
                        // append to.
                        xrv_lesson.setNoMore(true);
                        msv_lesson.showEmpty();
                    }
            } else {
                xrv_lesson.refreshComplete();
                msv_lesson.showEmpty();
            }

        }
        /**
         * identifier:1017对应的请求是列表的加载更多
         */
        if (identifier == 1017) {
            LogUtils.e(strReuslt);
            LessonOrderingBean orderingBean = GsonUtil.json2bean(strReuslt, LessonOrderingBean.class);
            if (orderingBean.getCode() == 2000) {
                    mListBeans = orderingBean.getData().getList();
                    if (mListBeans != null && mListBeans.size() > 0) {
                        // Appends this page after the rows already shown.
                        mOrderingAdapter.addItemsToLast(mListBeans);
                        xrv_lesson.loadMoreComplete();

                    } else {
                        // 没有更多数据
                        xrv_lesson.setNoMore(true);
                    }
            }

            //加载更多时报错
            else {
                // On an error code the list stays as it was. The page counter goes back and the
                // footer spinner is stopped.
                pageNo--;
                xrv_lesson.loadMoreComplete();
                showToast("查询出错啦");
            }
        }


    }


    @OnClick({R.id.image_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
        }
    }
}
