/*
 * Lists the user's orders 10 at a time, using a SmartRefreshLayout for pull-to-refresh and
 * load-more and an inner BaseQuickAdapter for the rows. initViews registers this activity as
 * refresh, load-more and item-click listener, then calls requstData for page 1. Each request is
 * tagged 8915 and returns in onResponse. There the fallback response counts as a failure; any
 * other text is parsed and handed to freshData. onRefresh sets pageNo to 1, onLoadMore raises it,
 * and failures lower it again but never below 1.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.norterix.moke.mine.bean.HadBoughtBean;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.List;

/**
 * 已购课程
 */
public class ActivityHadBoughtList extends AppBaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.tv_my_order)
    TextView mTvMyOrder;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private String mUserId;
    private HadBoughtListAdapter mListAdapter;
    private int pageNo = 1;


    @Override
    public int getLayoutId() {
        return R.layout.layout_header_and_list;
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
        ButterKnife.bind(this);
        mUserId = SpUtil.getUserId(this);
        mTvMyOrder.setVisibility(View.GONE);
        mTvTitle.setText("我的订单");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mStatusView.showLoading();
        // Created with no rows; freshData fills it with setNewData on page 1 and addData on later
        // pages.
        mListAdapter = new HadBoughtListAdapter(null);
        mListAdapter.setOnItemClickListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mListAdapter);
        requstData();
    }


    /**
     * Requests the page in pageNo at 10 rows per page, so callers set pageNo before calling it.
     */
    private void requstData() {
        //加载数据
        doHttp(RetrofitUtils.createApi(ConsUrl.class)
                .getMyOrder(mUserId, pageNo, 10), 8915);
    }


    @Override
    public void onResponse(int identifier, String strReuslt) {
        // The fallback text is matched exactly, not parsed. Both animations are stopped because
        // either a refresh or a load-more may be running, and the error view is shown even when
        // rows are already loaded.
        if (strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // Only a load-more raises pageNo above 1; for example, page 3 failing sets it back to
            // 2.
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }

        if (identifier == 8915) {
            HadBoughtBean boughtBean = GsonUtil.json2bean(strReuslt, HadBoughtBean.class);
            freshData(boughtBean);
        }
    }

    /**
     * Page 1 replaces the list and later pages append. Null data leaves the list unchanged, ends
     * the load-more and lowers the page number again. Empty or content depends on the adapter's
     * total count, so an empty later page keeps earlier rows visible.
     */
    private void freshData(HadBoughtBean boughtBean) {
        if (boughtBean.data != null) {
            if (boughtBean.data.size() > 0) {
                if (pageNo == 1) {
                    mListAdapter.setNewData(boughtBean.data);
                } else {
                    mListAdapter.addData(boughtBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                if (pageNo == 1) {
                    // Setting the empty list clears rows left over from before the refresh.
                    mListAdapter.setNewData(boughtBean.data);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (pageNo > 1) {
                pageNo--;
            }
            mRefreshLayout.finishLoadMore();
        }
        // Runs in every branch, because the same response may answer a pull-to-refresh.
        mRefreshLayout.finishRefresh();
        if (mListAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @OnClick({R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        requstData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request. It is reset by onRefresh and lowered again on failure.
        pageNo++;
        requstData();
    }

    public static void startAction(Context context){
        context.startActivity(new Intent(context,ActivityHadBoughtList.class));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used as the index into the adapter's data, and that row's formid is passed
        // to the order page.
        HadBoughtBean.DataBean dataBean = mListAdapter.getData().get(position);
        OrderResultActivity.startAction(this,dataBean.formid);
    }

    /**
     * Binds one order row: a status label and icon, name, time, price and an image chosen by the
     * order type.
     */
    public class HadBoughtListAdapter extends BaseQuickAdapter<HadBoughtBean.DataBean, BaseViewHolder> {

        public HadBoughtListAdapter( @Nullable List<HadBoughtBean.DataBean> data) {
            super(R.layout.adapter_had_bought_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HadBoughtBean.DataBean item) {
            RelativeLayout rlExist = helper.getView(R.id.rl_exist);
            // mutate gives this row its own background drawable, so the alpha of 150 out of 255
            // does not reach other views that share it.
            rlExist.getBackground().mutate().setAlpha(150);
            // The overlay is shown only when the row has no type.
            rlExist.setVisibility(item.type == null?View.VISIBLE:View.GONE);

            TextView tvOrder = helper.getView(R.id.tv_order);
            // CODE "3" shows as paid with the label selected; any other value shows as cancelled.
            tvOrder.setText(item.CODE.equals("3")?"已付款":"已取消");
            tvOrder.setSelected(item.CODE.equals("3"));

            helper.getView(R.id.iv_type).setSelected(true);
            // The type icon is hidden when type is null or "1" and shown for any other type.
            if (item.type != null){
                helper.getView(R.id.iv_type).setVisibility(item.type.equals("1")?View.GONE:View.VISIBLE);
            }else {
                helper.getView(R.id.iv_type).setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_name,item.goodscontent)//课程名称
            .setText(R.id.tv_time, DateUtil.formatTime6(item.createtime))
            .setText(R.id.tv_price,mContext.getString(R.string.str_price,String.valueOf(item.goodsprice)));
            String url = item.coursethumbnail;
            // Rows of type "1" use memberimage instead of the course thumbnail; either value is
            // appended to a fixed image host prefix.
            if (item.type != null && item.type.equals("1")){
                url = item.memberimage;
            }
            ((SimpleDraweeView)helper.getView(R.id.iv_thumb)).setImageURI("http://img.example/"+url);

        }
    }
}
