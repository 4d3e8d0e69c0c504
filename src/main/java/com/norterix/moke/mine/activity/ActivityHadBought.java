/*
 * Shows the user's bought courses as a paged list with pull-to-refresh and load-more. initViews
 * sets up the views and requests page 1. Replies reach onResponse under identifier 1028, where
 * connection failures are handled and good data goes to setData. pageNo is shared by every path:
 * refresh and retry reset it to 1, load-more raises it before its request, and a failed load-more
 * lowers it again. setData then replaces the list for page 1 and appends for later pages.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.mine.bean.HadBoughtBean;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;

import java.util.List;

public class ActivityHadBought extends AppBaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Current 1-based page. requestData asks for 10 items per page.
     */
    private int pageNo = 1;
    private String mUserId;
    private HadBoughtAdapter mBoughtAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc) //状态栏颜色
                .statusBarDarkFont(true, 0.2f) //状态栏字体深色
                .init();
    }


    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Read once here and reused by every page request.
        mUserId = SpUtil.getUserId(this);
        // The loading view stays until the first reply switches it to content, empty or error.
        mStatusView.showLoading();
        // Retry always starts over from the first page.
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                requestData(pageNo);
            }
        });
        // 刷新的初始化
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 设置布局管理器
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // BaseQuickAdapter turns null data into an empty list, so getData() is never null. That
        // lets the size checks in onResponse and setData run before any page arrives.
        mBoughtAdapter = new HadBoughtAdapter(null);
        mBoughtAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mBoughtAdapter);
        requestData(pageNo);
    }

    /**
     * The parameter shadows the field and only selects the page; the field is not changed here.
     * The 1028 passed to doHttp is the identifier that onResponse checks.
     */
    private void requestData(int pageNo) {
        Url request = RetrofitUtils.createApi(Url.class);
        doHttp(request.getMyBuyCourse(mUserId, pageNo, 10), 1028);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        // A connection failure comes back as message text or as the fallback response rather than
        // data. Returning here skips setData, so the refresh and load-more are finished here, and a
        // failed load-more steps pageNo back.
        if (strReuslt.contains("Failed to connect to") || strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络连接失败,请重试");
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // For example, a load-more from page 1 to 2 that fails brings pageNo back to 1, and a
            // failure on page 1 leaves it at 1.
            if (pageNo > 1) {
                pageNo--;
            }
            // The error view is shown only when nothing is listed. With items already shown, a
            // failure gives just the toast.
            if (mBoughtAdapter.getData().size() == 0) {
                mStatusView.showError();
            }
            return;
        }
        // Replies under any other identifier are ignored here.
        if (identifier == 1028) {
            HadBoughtBean boughtBean = GsonUtil.json2bean(strReuslt, HadBoughtBean.class);
            setData(boughtBean);
        }
    }


    private void setData(HadBoughtBean boughtBean) {
        // With null data the load-more is simply finished, and the status view and the
        // refresh are still updated.
        if (boughtBean.data != null) {
            // An empty page ends load-more with no-more-data and leaves the adapter unchanged,
            // whatever the page number. For example, a page 2 reply with 10 items is appended,
            // taking the list from 10 to 20 items.
            if (boughtBean.data.size() > 0) {
                // Page 1 replaces the whole list, so a refresh drops the items from earlier pages.
                if (pageNo == 1) {
                    mBoughtAdapter.setNewData(boughtBean.data);
                } else {
                    mBoughtAdapter.addData(boughtBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // The status view follows the adapter's total data, not just this reply.
        if (mBoughtAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
        // Finished on every path through setData, so the header never stays spinning after a
        // reply.
        mRefreshLayout.finishRefresh();
    }

    @OnClick({R.id.iv_finish, R.id.tv_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_my_order:
                // Opens the separate bought-list screen.
                ActivityHadBoughtList.startAction(this);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes setData replace the list instead of appending to it.
        pageNo = 1;
        requestData(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo advances before the reply arrives; a failed request steps it back.
        pageNo++;
        requestData(pageNo);
    }

    /**
     * Starts this screen from any Context with a plain explicit intent and no extras.
     */
    public static void startAction(Context activity) {
        Intent intent = new Intent(activity, ActivityHadBought.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which is the list built by setData.
        HadBoughtBean.DataBean dataBean = mBoughtAdapter.getData().get(position);
        // Only type "1" opens lesson details with the item's goodsid. A null or any other type
        // shows the "course does not exist" toast instead.
        if (dataBean.type != null && dataBean.type.equals("1")) {
            ActivityLessonDetails.startAction(this, dataBean.goodsid);
        } else {
            showToast("该课程不存在!");
        }
    }

    /**
     * An inner class, so convert can call the activity's getResources.
     */
    class HadBoughtAdapter extends BaseQuickAdapter<HadBoughtBean.DataBean, BaseViewHolder> {
        public HadBoughtAdapter(@Nullable List<HadBoughtBean.DataBean> data) {
            super(R.layout.adapter_paint_vip_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HadBoughtBean.DataBean item) {
            // The time line fills the str_pay_time format with buytime as formatted by
            // DateUtil.formatTime2.
            helper.setText(R.id.tv_card, item.name).setText(R.id.tv_time, getResources().
                    getString(R.string.str_pay_time, DateUtil.formatTime2(item.buytime)));
            SimpleDraweeView draweeView = helper.getView(R.id.iv_card);
            // The image address is a fixed host prefix followed by the item's thumbnail path.
            draweeView.setImageURI("http://media.example/" + item.thumbnail);
        }
    }

}
