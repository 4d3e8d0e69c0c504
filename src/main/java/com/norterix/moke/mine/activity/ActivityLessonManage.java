/*
 * Lists the user's courses page by page, ten at a time, with pull-to-refresh and load-more, and
 * opens ActivitySetupRecord for a tapped course. initViews configures the refresh layout and the
 * adapter, shows the loading state and sends the first request. onRefresh resets pageNo to 1 and
 * onLoadMore advances it; both go through request. onResponse uses pageNo to decide whether to
 * replace or append rows. The status view then shows content, empty or error depending on how many
 * rows the adapter holds.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.MyCreateBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.List;

/**
 * 课程管理
 */
public class ActivityLessonManage extends AppBaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindColor(R.color.color_f5f5f5)
    int colorf5;

    private ManageAdapter mManageAdapter;
    private String mUserId;
    /**
     * Page number of the request in flight, starting at 1. It is shared by request, onResponse and
     * the refresh callbacks.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mUserId = SpUtil.getUserId(this);
        mTvTitle.setText("课程管理");
        // colorf5 is injected by ButterKnife.bind above, so every use of it has to come after the
        // bind.
        mRefreshLayout.setPrimaryColors(colorf5);
        //下拉刷新的样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecycleView.setBackgroundColor(colorf5);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mManageAdapter = new ManageAdapter(null);
        mManageAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mManageAdapter);
        mStatusView.showLoading();
        request();
    }


    private void request() {
        ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
        // Asks for page pageNo at ten rows per page, tagged 8929 so that onResponse can match the
        // reply.
        doHttp(consUrl.coursesManagement(mUserId, pageNo, 10), 8929);
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        // The fallback response ends any refresh or load-more for any request id, before the id is
        // checked. A failed load-more steps pageNo back, and the error view shows only with no rows.
        if (strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (pageNo > 1) {
                pageNo--;
            }
            if (mManageAdapter.getData().size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showError();
            }
            return;
        }
        if (identifier == 8929) {
            MyCreateBean bean = GsonUtil.json2bean(strReuslt, MyCreateBean.class);
            // A non-empty page 1 replaces the rows, and any later page is appended: page 3 with 4
            // rows after two full pages brings the list from 20 to 24. An empty page closes
            // load-more with the no-more-data footer.
            if (bean.data != null) {
                if (bean.data.size() > 0) {
                    if (pageNo == 1) {
                        mManageAdapter.setNewData(bean.data);
                    } else {
                        mManageAdapter.addData(bean.data);
                    }
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mRefreshLayout.finishRefresh();
            }

            // Runs for every 8929 reply, including one with null data, so a first page with
            // nothing in it replaces the loading spinner with the empty view.
            if (mManageAdapter.getData().size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showEmpty();
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped course's id and NAME are passed to ActivitySetupRecord.startAction.
        MyCreateBean.DataBean dataBean = mManageAdapter.getData().get(position);
        ActivitySetupRecord.startAction(this, dataBean.id, dataBean.NAME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting pageNo to 1 makes onResponse replace the list instead of appending to it.
        pageNo = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo moves forward before the request is sent; a failed response steps it back.
        pageNo++;
        request();
    }

    class ManageAdapter extends BaseQuickAdapter<MyCreateBean.DataBean, BaseViewHolder> {

        public ManageAdapter(@Nullable List<MyCreateBean.DataBean> data) {
            super(R.layout.adapter_item_manage, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCreateBean.DataBean item) {
            // The conversion value is cast to float and multiplied by 100 before "%" is appended,
            // so 0.25 shows as "25.0%". The two counts are turned into text by concatenation with
            // an empty string.
            helper.setText(R.id.tv_content, item.NAME)
                    .setText(R.id.tv_item_1, item.applysum + "")
                    .setText(R.id.tv_item_2, item.clicksum + "")
                    .setText(R.id.tv_item_3, (float) item.conversion * 100 + "%");
            SimpleDraweeView view = helper.getView(R.id.iv_thumb);
            // The thumbnail loads from a fixed image host prefix followed by the item's thumbnail
            // path.
            view.setImageURI("http://img.example/" + item.thumbnail);
        }
    }

}
