/*
 * Lists lecturers found by a search, 20 per page, and lets the user follow or unfollow each one or
 * open their homepage. searchLecturerResult stores the search text and calls requestFirst, which
 * resets to page 1, clears the rows and calls requestData; load-more raises pageStart and calls
 * requestData for the next page. requestData replaces the rows on page 1, appends them on later
 * pages, and sets the footer and the loading, empty, content or error state. A follow change sends
 * a request and then flips the row's state locally to 1 or 2.
 */
package com.norterix.moke.world_and_study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.ItemDecorationUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.adapter.QuickSearchResultLecturerAdapter;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.LecturerSearchResultBean;

import java.util.List;

public class FragmentHistorySearchResultLecturer extends FragmentNormalBase
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Key under which getInstance stores its sign argument.
     */
    private static final String RESULT_SIGN = "result_sign";
    private static final String TAG = FragmentHistorySearchResultLecturer.class.getSimpleName();
    /**
     * Number of rows asked for per page in requestData.
     */
    private static final int pageSize = 20;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recyclerView_result)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page number of the latest request, counted from 1; requestData reads this field, not its own
     * start argument, to decide between replacing and appending.
     */
    private int pageStart = 1;
    private LinearLayoutManager mLayoutManager;
    private QuickSearchResultLecturerAdapter mLecturerAdapter;
    private LecturerSearchResultBean mLecturerSearchResultBean;
    private String mContent;
    private String mUserId;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_history_search_result;
    }

    @Override
    protected String setFragmentTag() {
        return TAG;
    }

    @Override
    protected void initView() {

        // The stored user id is sent with searches and follow requests, and is compared with each
        // lecturer's id so a user cannot follow themselves.
        mUserId = SpUtil.getUserId(getContext());

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewResult.setLayoutManager(mLayoutManager);

        //添加item之间的分割空间，竖直方向
        mRecyclerViewResult.addItemDecoration(ItemDecorationUtil.getItemDecoration(0, 0, 0, 4));

        //初始化刷新
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(mActitity);

        mRefreshLayout.setRefreshFooter(mClassicsFooter);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//打开加载完成上拉Footer跟随效果

        //init Data
        mLecturerAdapter = new QuickSearchResultLecturerAdapter(null);
        // The adapter starts with null data and gets rows only from requestData.
        mRecyclerViewResult.setAdapter(mLecturerAdapter);
        mLecturerAdapter.setOnItemChildClickListener(this);
        mLecturerAdapter.setOnItemClickListener(this);
        // The loading state stays until the first reply; requestFirst here uses whatever mContent
        // holds, which is null unless searchLecturerResult was called earlier.
        mStatusView.showLoading();
        requestFirst();

        refreshData();

    }

    /**
     * 上拉加载，下拉刷新
     */
    private void refreshData() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh is disabled in initView; when this listener does run, it reloads page 1
                // without clearing the rows first, and the reply replaces them.
                pageStart = 1;
                requestData(mContent, pageStart);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting: after page 1, the first load-more asks
                // for page 2 with 20 rows, and onError moves it back if the request fails.
                pageStart++;
                requestData(mContent, pageStart);
            }
        });

    }

    /**
     * Builds the fragment with the sign in its arguments; nothing in this class reads that
     * argument back.
     */
    public static FragmentHistorySearchResultLecturer getInstance(String sign) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_SIGN, sign);
        FragmentHistorySearchResultLecturer searchResult = new FragmentHistorySearchResultLecturer();
        searchResult.setArguments(bundle);
        return searchResult;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<LecturerSearchResultBean.DataMapBean.ListBean> listBeans = mLecturerAdapter.getData();
        View childView = mLayoutManager.findViewByPosition(position);
        RecyclerView.ViewHolder childViewHolder = mRecyclerViewResult.findViewHolderForAdapterPosition(position);
        // A state of 1 is treated as already followed; any other value sends a follow request.
        int state = listBeans.get(position).state;
        String id = listBeans.get(position).id;
        // The user's own entry only gets a toast and no request.
        if (id.equals(mUserId)) {
            IntentUtil.showToastWithContext("不能关注自己");
            return;
        }

        if (state == 1) {//已关注，点击此按钮，取消关注
            setCancelAttention(listBeans.get(position), position);
        } else {//未关注，点击此按钮关注
            setSureAttention(listBeans.get(position), position);
        }

    }

    /**
     * 取消关注
     */
    private void setCancelAttention(LecturerSearchResultBean.DataMapBean.ListBean listBean, int position) {
        // Unfollow goes by GET with the lecturer id passed first, while follow goes by POST with
        // the user id passed first, each through its own param helper.
        HttpParams params = HttpUtils.requestPersonParams(listBean.id, mUserId);

        OkGo.<String>get("http://backend.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        // On any successful HTTP reply, the row is marked unfollowed (2) and
                        // redrawn whatever the body says; baseBean.message is only shown as a
                        // toast.
                        listBean.state = 2;
                        mLecturerAdapter.setData(position, listBean);
                        mLecturerAdapter.notifyItemChanged(position);
                        IntentUtil.showToastWithContext(baseBean.message);
                    }
                });
    }

    /**
     * 确定关注
     */
    private void setSureAttention(LecturerSearchResultBean.DataMapBean.ListBean listBean, int position) {
        HttpParams params = HttpUtils.requestAttentionParams(mUserId, listBean.id);
        OkGo.<String>post("http://backend.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        // Works the same way as unfollow, but marks the row as followed (1).
                        listBean.state = 1;
                        mLecturerAdapter.setData(position, listBean);
                        mLecturerAdapter.notifyItemChanged(position);
                        IntentUtil.showToastWithContext(baseBean.message);
                    }
                });
    }

    /**
     * 跳转到讲师主页
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the lecturer homepage with the row's id and a flag of 1.
        Intent intent = new Intent(getActivity(), ActivityLecturerHomepage.class);
        String id = mLecturerAdapter.getData().get(position).id;
        intent.putExtra("lecturer_id_for_visit_homepage", id);
        intent.putExtra("lecturer_if_or_not_for_homepage", 1);
        getActivity().startActivity(intent);
    }

    /**
     * 数据请求
     */
    public void searchLecturerResult(String content) {
        // Replaces the search text and starts again from page 1 with the list cleared.
        mContent = content;
        Log.e(TAG, mContent + " ..");
        requestFirst();
    }

    /**
     * 先清空已有数据，再请求第一页
     */
    private void requestFirst() {
        pageStart = 1;
        // These null checks cover a call made before initView has bound the views and built the
        // adapter.
        if (mRefreshLayout != null) {
            // Clears a no-more-data state left by an earlier search so that load-more works again.
            mRefreshLayout.setNoMoreData(false);
        }
        if (mLecturerAdapter != null && mLecturerAdapter.getData().size() > 0) {
            Log.e(TAG, mLecturerAdapter.getData().size() + " ..");
            // Clears the adapter's list in place so the old results vanish before the new reply
            // arrives.
            mLecturerAdapter.getData().clear();
            mLecturerAdapter.notifyDataSetChanged();
        }
        requestData(mContent, 1);
    }

    /**
     * 发送请求，获取数据
     */
    private void requestData(String content, int start) {
        // The page number and size are sent with the fixed "2", an empty string, the user id and
        // the search text.
        HttpParams params = HttpUtils.requestLessonSearchParamsList(start, pageSize, "2", mUserId, "", content);
        OkGo.<String>post("http://backend.example/artisticHomeAPIRun20190313/api/courses/courseListSearch")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.i(TAG, response.body());
                            mLecturerSearchResultBean = GsonUtil.json2bean(response.body(), LecturerSearchResultBean.class);
                            // Only code 1003 is handled as a result; other codes end load-more as
                            // failed and leave the rows as they were.
                            if (mLecturerSearchResultBean.code == 1003) {
                                List<LecturerSearchResultBean.DataMapBean.ListBean> teacher = mLecturerSearchResultBean.dataMap.teacher;
                                if (teacher.size() > 0) {
                                    // Page 1 replaces the rows and later pages add to them: page 2
                                    // with 20 teachers makes 40 rows.
                                    if (pageStart == 1) {
                                        //第一页，替换数据
                                        mLecturerAdapter.setNewData(teacher);
                                    } else {
                                        //加载更多，追加数据
                                        mLecturerAdapter.addData(teacher);
                                    }
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    // An empty page marks the end of the results, and load-more
                                    // stays off until requestFirst resets it.
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            } else {
                                mRefreshLayout.finishLoadMore(false);
                            }

                            // Empty or content is chosen from the total row count, not from the
                            // latest page, so an empty page 3 still shows the earlier rows.
                            if (mLecturerAdapter.getData().size() == 0) {
                                mStatusView.showEmpty();
                            } else {
                                mStatusView.showContent();
                            }
                            mRefreshLayout.finishRefresh();
                        } catch (Exception e) {
                            Log.e(TAG, "parse search result failed", e);
                            mStatusView.showError();
                            mRefreshLayout.finishRefresh(false);
                            mRefreshLayout.finishLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Steps the page back so the next load-more retries it: a failed page 3
                        // leaves pageStart at 2, and the next load-more asks for 3 again; page 1
                        // is never lowered.
                        if (pageStart > 1) {
                            pageStart--;
                        }
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // The error state is shown even when earlier pages are already loaded.
                        mStatusView.showError();
                    }
                });
    }


}
