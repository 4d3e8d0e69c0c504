/*
 * Shows a paged list of courses the user is learning, filtered by a type code taken from the
 * arguments and ordered by a sort value. initView sets up pull-to-refresh, load-more and the
 * adapter, then requests page 1. onRefresh, onLoadMore, setFilter and the status view's retry
 * button all go through request. onResponseResult routes each reply by its tag: 8908 for a list
 * page, 8922 for a delete. pageNo is shared state: it is raised before a load-more and lowered
 * again on failure, and setPlanData reads it to choose between replacing the list and appending to
 * it.
 */
package com.norterix.moke.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.LearningPlanBean;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.bean.BaseBean;

import java.util.List;

/**
 * 学习计划
 *
 */
public class FragmentLearningPlan extends FragmentNormalBase implements OnRefreshLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Bundle key that newInstance writes the plan type code under and initData reads it back from.
     */
    private static final String PLAN_TYPE = "plantype";

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    private LearningPlanAdapter mPlanAdapter;
    /**
     * 1-based page of the latest list request, shared by refresh, load-more, sort changes and the
     * failure rollback.
     */
    private int pageNo = 1;
    private int mTypeCode;
    /**
     * Sort value sent with every list request; it stays "0" until setFilter replaces it.
     */
    private String mSort = "0";
    private String mUserId;
    /**
     * The last tapped row, used only to choose which screen onItemClick opens.
     */
    private LearningPlanBean.DataMapBean.LearningCoursesBean mBean;
    /**
     * Dialog from the latest long press; both button handlers dismiss it through this field, which
     * is assigned when builder.show() returns.
     */
    private AlertDialog mDialog;
    /**
     * Course id of the last confirmed delete; the 8922 reply uses it to find which row to remove.
     */
    private String mLongCourseId;

    @Override
    protected int setLayoutId() {

        return R.layout.fragment_learning_plan;
    }

    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        // Expects the arguments set by newInstance; a missing key gives type code 0.
        mTypeCode = arguments.getInt(PLAN_TYPE, 0);
        mUserId = SpUtil.getUserId(mActitity);
    }

    @Override
    protected void initView() {

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mActitity));
        // Starts empty; the first successful page fills it through setNewData.
        mPlanAdapter = new LearningPlanAdapter(null);
        mPlanAdapter.setOnItemClickListener(this);
        mPlanAdapter.setOnItemLongClickListener(this);
        mRecycleView.setAdapter(mPlanAdapter);

        // The loading state and retry listener are in place before the first request so a failed
        // first load can be retried.
        setStatusView();

        request(pageNo, mSort, mTypeCode);
    }

    private void setStatusView() {

        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current pageNo, sort and type code.
                request(pageNo, mSort, mTypeCode);
            }
        });
    }

    private void request(int pageNo, String sort, int typeCode) {

        ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
        // Page size is fixed at 10 and the type code is sent as a string; tag 8908 routes the
        // reply to setPlanData.
        requestData(api.inTheCourse(mUserId, pageNo, 10, sort, String.valueOf(typeCode)), 8908);
    }

    @Override
    public void onResponseResult(int what, String body) {

        // The fallback body marks a failed request. Example: a load-more from page 2 to 3 fails,
        // so pageNo drops back to 2 and the next load-more asks for page 3 again. Page 1 is never
        // decremented.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {

            if (what == 8908 && pageNo > 1) {

                pageNo--;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // The error view replaces the list even when earlier pages were already shown.
            mStatusView.showError();
            return;
        }
        if (what == 8908) {

            LearningPlanBean planBean = GsonUtil.json2bean(body, LearningPlanBean.class);
            setPlanData(planBean);
        } else if (what == 8922) {

            BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
            // The local list changes only when the reply code equals 2000; any other code leaves
            // the row in place.
            if (baseBean.code == 2000) {

                List<LearningPlanBean.DataMapBean.LearningCoursesBean> data = mPlanAdapter.getData();
                for (int i = 0; i < data.size(); i++) {

                    // Only the first row whose courseid matches is removed; TextUtils.equals also
                    // copes with a null id on either side.
                    if (TextUtils.equals(mLongCourseId, data.get(i).courseid)) {

                        data.remove(i);
                        break;
                    }
                }
                mPlanAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setPlanData(LearningPlanBean planBean) {

        // A reply without dataMap or a course list only ends the refresh and load-more animations;
        // pageNo is left as it is, and the status reflects the rows already shown.
        if ((planBean.dataMap == null) || (planBean.dataMap.LearningCourses == null)) {

            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (mPlanAdapter.getData().size() > 0) {

                mStatusView.showContent();
            } else {

                mStatusView.showEmpty();
            }
            return;
        }
        List<LearningPlanBean.DataMapBean.LearningCoursesBean> learningCourses = planBean.dataMap.LearningCourses;
        // A non-empty page 1 (initial load, refresh or sort change) replaces every row, and later
        // pages are appended.
        if (learningCourses.size() > 0) {

            if (pageNo == 1) {

                mPlanAdapter.setNewData(learningCourses);
            } else {

                mPlanAdapter.addData(learningCourses);
            }
            mRefreshLayout.finishLoadMore();
        } else {

            // An empty page marks the footer as having no more data, and pageNo keeps its raised
            // value.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mRefreshLayout.finishRefresh();
        // The status is chosen from the adapter's total rows, not from this page, so an empty
        // later page still shows the content.
        if (mPlanAdapter.getData().size() > 0) {

            mStatusView.showContent();
        } else {

            mStatusView.showEmpty();
        }
    }

    @Override
    protected String setFragmentTag() {

        return FragmentLearningPlan.class.getSimpleName();
    }

    /**
     * Factory method; item becomes the type code that is sent as the last parameter of each list
     * request.
     */
    public static FragmentLearningPlan newInstance(int item) {

        Bundle bundle = new Bundle();
        bundle.putInt(PLAN_TYPE, item);
        FragmentLearningPlan learningPlan = new FragmentLearningPlan();
        learningPlan.setArguments(bundle);
        return learningPlan;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Resetting to page 1 makes setPlanData replace the list instead of appending to it.
        pageNo = 1;
        request(pageNo, mSort, mTypeCode);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Raised before the request; onResponseResult lowers it again if the request fails.
        pageNo++;
        request(pageNo, mSort, mTypeCode);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        mBean = mPlanAdapter.getData().get(position);
        // Type "1" opens the lesson details screen and "2" opens the image-text screen; any other
        // value does nothing.
        switch (mBean.type){

            case "1":

                ActivityLessonDetails.startAction(mActitity, mBean.courseid);

                break;
            case "2":

                ActivityLessonImageText.startAction(mActitity, mBean.courseid);
                break;
        }
    }

    /**
     * 排序
     */
    public void setFilter(String sort) {

        // A new sort restarts at page 1 so the reply replaces the list in the new order.
        mSort = sort;
        pageNo = 1;
        request(pageNo, mSort, mTypeCode);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

        // The id is read when the press happens and kept final so the confirm handler can send it
        // later.
        final String courseid = mPlanAdapter.getData().get(position).courseid;

        AlertDialog.Builder builder = new AlertDialog.Builder(mActitity);
        builder.setMessage("确定删除该课程？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mDialog.dismiss();
                // Stored before the request so the 8922 reply knows which row to drop.
                mLongCourseId = courseid;
                ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
                requestData(api.deleteInTheCourse(mUserId, courseid), 8922);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mDialog.dismiss();
            }
        });
        mDialog = builder.show();
        // Returning true marks the long press as handled.
        return true;
    }

    /**
     * Binds each course row: thumbnail, title, and either a status label or the last learn time
     * with a progress bar.
     */
    class LearningPlanAdapter extends BaseQuickAdapter<LearningPlanBean.DataMapBean.LearningCoursesBean, BaseViewHolder> {

        public LearningPlanAdapter(@Nullable List<LearningPlanBean.DataMapBean.LearningCoursesBean> data) {
            super(R.layout.adapter_learning_plan, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LearningPlanBean.DataMapBean.LearningCoursesBean item) {

            RelativeLayout rlInfo = helper.getView(R.id.rl_info);
            ImageView ivType = helper.getView(R.id.iv_type);
            TextView tvLearnState = helper.getView(R.id.tv_learn_state);
            // Both optional areas are hidden first because view holders are reused; each branch
            // below shows again only what it needs.
            rlInfo.setVisibility(View.GONE);
            tvLearnState.setVisibility(View.GONE);

            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvProgress = helper.getView(R.id.tv_progress);
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            // plate holds the progress as a fraction. Type "2" is always treated as finished and
            // gets an unselected type icon.
            double currLearning = item.plate;     //当前学习的进度
            if (item.type.equals("2")) {

                currLearning = 1;
                ivType.setSelected(false);
            }else {

                ivType.setSelected(true);
            }
            // Exactly 0 shows "not learned", exactly 1 shows "finished", and any other value shows
            // progress. Example: plate 0.456 gives (int) 45.6 = 45, so the text is "45%" and the
            // bar is set to 45.
            if (currLearning == 0) {

                tvLearnState.setVisibility(View.VISIBLE);
                tvLearnState.setSelected(false);
                tvLearnState.setText("未学习");
            } else if (currLearning == 1) {

                tvLearnState.setVisibility(View.VISIBLE);
                tvLearnState.setSelected(true);
                tvLearnState.setText("已学完");
            } else {

                rlInfo.setVisibility(View.VISIBLE);
                tvTime.setText(mContext.getString(R.string.str_user_last_learn_time, DateUtil.formatTime2(item.learntime)));
                tvProgress.setText((int) (item.plate * 100) + "%");
                progressBar.setProgress((int) (item.plate * 100));
            }

            helper.setText(R.id.tv_title, item.coursename);
            SimpleDraweeView ivThumb = helper.getView(R.id.iv_thumb);
            // The thumbnail path is appended to a fixed media host.
            ivThumb.setImageURI("http://media.example/" + item.smallthumbnail);
        }
    }
}
