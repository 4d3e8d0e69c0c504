/*
 * Shows a paged list of listening works fetched over HTTP, filtered by a category number taken
 * from the fragment arguments, with pull-to-refresh and load-more. initData reads that number;
 * initView sets up the refresh layout, the adapter and the retry button, then requests page 1.
 * Each successful response is parsed and appended by refreshData. pageNo is shared by the refresh,
 * load-more, retry and error paths: it advances before a load-more request and steps back if that
 * request fails. Tapping a row opens the detail screen with the work's id.
 */
package com.norterix.moke.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.home.activity.ActivityListenerDetail;
import com.norterix.moke.home.bean.ListenerInfoBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;

import java.util.List;

public class ListenerNewestFragment extends FragmentNormalBase implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    private ListenerAdapter mAdapter;
    /**
     * Current page number, starting at 1; requestData asks for 10 items per page.
     */
    private int pageNo = 1;
    /**
     * Category value read from the arguments, defaulting to 1, and sent as a string request
     * parameter.
     */
    private int mState;
    private ListenerInfoBean mListenerInfoBean;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_newest;
    }

    @Override
    protected String setFragmentTag() {
        return ListenerNewestFragment.class.getSimpleName();
    }

    @Override
    protected void initData() {
        mState = getArguments().getInt("listener", 1);
    }

    @Override
    protected void initView() {
        // The loading state stays until a response succeeds or an error with no rows shows the
        // error view.
        mStatusView.showLoading();
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        // Lets the footer follow the content once loading has finished.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                requestData(pageNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the existing rows before reloading page 1, so the reply is not
                // appended after stale data.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                requestData(pageNo);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActitity));
        // Starts empty; rows are added only in refreshData.
        mAdapter = new ListenerAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts from page 1.
                pageNo = 1;
                requestData(pageNo);
            }
        });

        requestData(pageNo);
    }

    /**
     * The pageNo parameter shadows the field, which is why the error handler names the field
     * explicitly when it steps the page back.
     */
    private void requestData(final int pageNo) {
        HttpParams params = HttpUtils.requestListenerParams(String.valueOf(mState), pageNo, 10);
        // The request is tagged with this fragment, which OkGo can use to cancel it by tag.
        OkGo.<String>get("http://xyj.example/artisticHomeAPIRun20190313/api/listenWorks/getListenWorks")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", "requestData onSuccess = " + response.body());
                        refreshData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment made by onLoadMore so the next load-more asks for
                        // the same page again; page 1 is never decremented.
                        if (pageNo > 1) {
                            ListenerNewestFragment.this.pageNo--;
                        }
                        // Both finish calls are made because either a refresh or a load-more may
                        // have started this request.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // The error view replaces the list only when nothing has been loaded yet,
                        // so a failed later page keeps the rows already shown.
                        if (mAdapter.getData().isEmpty()) {
                            mStatusView.showError();
                        }
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshData(String body) {
        mListenerInfoBean = GsonUtil.json2bean(body, ListenerInfoBean.class);
        // A missing dataMap or an empty list marks the end of the data: the footer switches to its
        // no-more-data state and nothing is appended.
        if (mListenerInfoBean.dataMap == null || !(mListenerInfoBean.dataMap.works.list.size() > 0)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mAdapter.addData(mListenerInfoBean.dataMap.works.list);
            mRefreshLayout.finishLoadMore();
        }
        // The refresh and the status view are settled on every success, including a page that came
        // back empty.
        mRefreshLayout.finishRefresh();
        mStatusView.showContent();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), ActivityListenerDetail.class);
        // Sends the id of the tapped work under the listenerid key.
        intent.putExtra("listenerid", mAdapter.getData().get(position).id);
        startActivity(intent);
    }

    public static ListenerNewestFragment getInstance(int listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("listener", listener);
        ListenerNewestFragment fragment = new ListenerNewestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    class ListenerAdapter extends BaseQuickAdapter<ListenerInfoBean.DataMapBean.WorksBean.ListBean, BaseViewHolder>{

        public ListenerAdapter(@Nullable List<ListenerInfoBean.DataMapBean.WorksBean.ListBean> data) {
            super(R.layout.adapter_listener_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListenerInfoBean.DataMapBean.WorksBean.ListBean item) {
            String content = "";
            // lcontent holds HTML and is reduced to plain text; an empty or null value is shown as
            // an empty string.
            if (!TextUtils.isEmpty(item.lcontent)) {
                content = Html.fromHtml(item.lcontent).toString();
            }
            // clicknum is turned into a String so that setText does not treat the number as a
            // string resource id.
            helper.setText(R.id.ting_name, item.lname)
                    .setText(R.id.jianjie, content)
                    .setText(R.id.ting_dianzan, ""+item.clicknum);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.ting_img);
            // The image address is a constant host followed by lsavename.
            simpleDraweeView.setImageURI("http://xyj.example/" + item.lsavename);
        }
    }
}
