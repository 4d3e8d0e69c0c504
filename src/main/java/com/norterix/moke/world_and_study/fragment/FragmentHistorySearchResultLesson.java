/*
 * Shows course search results for a query in a paged list with pull-to-refresh and load-more, and
 * opens a course screen when a row is tapped. A search arrives through searchLessonResult, which
 * stores the query and, once the views exist, hands it to requestFirstData; if the views are not
 * built yet, initView runs it instead. requestFirstData, the refresh listener and the load-more
 * listener all feed requestData, which posts the query with the current page and appends each
 * returned page to the adapter. The query, the user id and the 1-based page counter are fields
 * shared by the listeners, the network callbacks and the search entry point.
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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.ItemDecorationUtil;
import com.norterix.moke.App;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.adapter.QuickSearchResultLessonAdapter;
import com.norterix.moke.world_and_study.bean.LessonLabelDetailsBean;
import com.norterix.moke.world_and_study.bean.LessonSearchResultBean;

import java.util.List;

/**
 * 搜索历史 结果-- 课程
 */

public class FragmentHistorySearchResultLesson extends FragmentNormalBase implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Used both as the log tag and as the value returned by setFragmentTag.
     */
    private static final String TAG = FragmentHistorySearchResultLesson.class.getSimpleName();
    @BindView(R.id.recyclerView_result)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Read from preferences in both initView and searchLessonResult, because either one can run
     * first.
     */
    private String mUserId;
    /**
     * The current query; it stays null until searchLessonResult is called, and initView uses that
     * to decide whether a search is waiting.
     */
    private String mContent;
    private int pageSize = 20;
    /**
     * Current page, starting at 1; the load-more listener raises it, while refresh,
     * requestFirstData and the error handler set it back or lower it.
     */
    private int pageStart = 1;
    private static final String RESULT_SIGN = "result_sign";
    private List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> mListBeans;
    private QuickSearchResultLessonAdapter mLessonAdapter;
    /**
     * Replaced by each successful response and only read inside that callback.
     */
    private LessonSearchResultBean mLessonSearchResultBean;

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
        mUserId = SpUtil.getUserId(getContext());
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mRecyclerViewResult.addItemDecoration(ItemDecorationUtil.getItemDecoration(0, 0, 0, 4));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        // Lets the footer follow the list content once loading has ended with no more data.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Starts with no rows; rows are only added by requestData.
        mLessonAdapter = new QuickSearchResultLessonAdapter(null);
        mRecyclerViewResult.setAdapter(mLessonAdapter);
        mLessonAdapter.setOnItemClickListener(this);
        // Only registers the refresh and load-more listeners; it does not fetch anything.
        refreshData();
        // A search made before the views existed runs now.
        if (mContent != null) {
            requestFirstData();
        }
    }

    private void refreshData() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // requestData always appends, so the old rows are cleared and page 1 requested so
                // the list is replaced rather than added to.
                pageStart = 1;
                mLessonAdapter.getData().clear();
                mLessonAdapter.notifyDataSetChanged();
                requestData(mContent, pageStart);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages are 1-based and advance by one per pull. pageSize (20) is sent alongside as
                // the second parameter.
                pageStart += 1;
                requestData(mContent, pageStart);
            }
        });
    }

    /**
     * The sign is only put into the arguments under RESULT_SIGN.
     */
    public static FragmentHistorySearchResultLesson getInstance(String sign) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_SIGN, sign);

        FragmentHistorySearchResultLesson searchResult = new FragmentHistorySearchResultLesson();
        searchResult.setArguments(bundle);
        return searchResult;
    }

    public void searchLessonResult(String s) {
        // The first search of the screen can come before initView (the result pager was hidden), so the user is read here too.
        mUserId = SpUtil.getUserId(App.getContext());
        this.mContent = s;
        // Before initView there are no views for the results; initView sends the search then.
        if (mLessonAdapter != null) {
            requestFirstData();
        }
    }

    /**
     * Clears earlier results and restarts at page 1, so a new query does not append to the old
     * list; for example, after two pages (40 rows, pageStart 2), a new search empties the 40 rows
     * and asks for page 1.
     */
    private void requestFirstData() {
        if (mLessonAdapter != null) {
            if (mLessonAdapter.getData().size() > 0) {
                Log.e(TAG, mLessonAdapter.getData().size() + " ..");
                mLessonAdapter.getData().clear();
                mLessonAdapter.notifyDataSetChanged();
            }
        }
        pageStart = 1;
        requestData(mContent, pageStart);
    }

    /**
     * Requests page start of query s with pageSize rows, using the stored user id; the response is
     * handled asynchronously in the callback below.
     */
    private void requestData(String s, int start) {
        HttpParams params = HttpUtils.requestLessonSearchParamsList(start,
                pageSize, "1", mUserId, "", s);

        PostRequest<String> request = OkGo.<String>post("http://api.lessons.example/artisticHomeAPIRun20190313" +
                "/api/courses/courseListSearch").params(params);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, response.body());
                mLessonSearchResultBean = GsonUtil.json2bean(response.body(),
                        LessonSearchResultBean.class);
                // Results are applied only when the response code is 1003; any other code only ends
                // the refresh and the load-more and leaves the list and the status view unchanged.
                if (mLessonSearchResultBean.code == 1003) {
                    // A non-empty page is appended and load-more is finished normally, while an
                    // empty page marks the end of the data; for example, if page 3 comes back with
                    // 0 rows, the footer shows no more data and the 40 rows already loaded stay.
                    if (mLessonSearchResultBean.dataMap.course.size() > 0) {
                        mLessonAdapter.addData(mLessonSearchResultBean.dataMap.course);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The empty or content state depends on the whole list, not on this page, so
                    // an empty later page still shows content.
                    if (mLessonAdapter.getData().size() == 0) {
                        mStatusView.showEmpty();
                    } else {
                        mStatusView.showContent();
                    }
                    // Called for every accepted response, so the header is closed whether the
                    // request came from a refresh or from a load-more.
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishRefresh(false);
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoes the load-more step so the next pull asks for the same page again; for
                // example, if page 3 fails, pageStart goes back to 2 and the next pull requests 3
                // again. It never goes below 1.
                if (pageStart > 1) {
                    pageStart--;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes the adapter's data list directly.
        LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean listBean =
                mLessonAdapter.getData().get(position);
        // Type "1" opens ActivityLessonDetails and any other type opens ActivityLessonImageText;
        // both pass the course id, but under different extra keys.
        if (listBean.type.equals("1")) {
            Intent intent = new Intent(getActivity(), ActivityLessonDetails.class);
            String lessonId = listBean.id;
            intent.putExtra("lesson_item_id", lessonId);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ActivityLessonImageText.class);
            intent.putExtra("fragment_inner_list_2_activity_image_text", listBean.id);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
