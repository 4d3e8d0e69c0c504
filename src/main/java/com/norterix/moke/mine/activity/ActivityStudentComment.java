/*
 * Lists students' comments for one lecturer, a page of 10 at a time, each with rating, text, time,
 * avatar and the commented lesson. startAction passes the lecturer id, and initViews sets up the
 * refresh layout, adapter and loading state before the first request. Refresh and load-more change
 * pageNo and re-request. onResponse hands successful results to refreshData, which replaces or
 * appends rows by pageNo and chooses the content or empty view. Taps on the avatar, name or lesson
 * block arrive through onItemChildClick and open the lecturer homepage or lesson details.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.willy.ratingbar.ScaleRatingBar;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.MyCreateBean;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;

import java.util.List;

public class ActivityStudentComment extends AppBaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Extra key shared by startAction and initViews for the lecturer id.
     */
    private static final String LECTURE_ID = "lectureid";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Sent as the id argument of getCourseAppraise on every page request.
     */
    private String mLecturerId;
    /**
     * One-based page index; onRefresh sets it to 1, onLoadMore increments it, and refreshData
     * reads it to replace or append.
     */
    private int pageNo = 1;
    private StudentCommentAdapter mCommentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initViews() {
        // Views are bound first so the title and list fields are usable in the lines below.
        ButterKnife.bind(this);
        mLecturerId = getIntent().getStringExtra(LECTURE_ID);
        mTvTitle.setText("学生评论");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Gives the refresh header and footer a light grey background.
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.color_f5f5f5));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new StudentCommentAdapter(null);
        // Child-click listener instead of item click: only views registered with
        // addOnClickListener in convert reach onItemChildClick.
        mCommentAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mCommentAdapter);
        mStatusView.showLoading();
        // Retry on the error screen re-sends the request for the current pageNo.
        mStatusView.setOnRetryClickListener(this);
        requestData();
    }

    private void requestData() {
        // Page size 10, tagged with identifier 8928 so onResponse can route the result.
        doHttp(RetrofitUtils.createApi(ConsUrl.class)
                .getCourseAppraise(mLecturerId, pageNo, 10), 8928);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        // On the fallback response the error view is shown and both animations end with false,
        // marking them as failed; existing rows stay.
        if (strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            return;
        }
        if (identifier == 8928) {
            refreshData(strReuslt);
        }
    }

    private void refreshData(String strReuslt) {
        MyCreateBean createBean = GsonUtil.json2bean(strReuslt, MyCreateBean.class);
        // A null data list skips all finish calls but still reaches the content-or-empty check.
        if (createBean.data != null) {
            // Example: page 1 with 10 comments replaces the list; page 2 with 3 comments appends
            // them after the first 10.
            if (createBean.data.size() > 0) {
                if (pageNo == 1) {
                    mCommentAdapter.setNewData(createBean.data);
                } else {
                    mCommentAdapter.addData(createBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                // An empty first page clears the list; an empty later page leaves it and tells the
                // footer there is no more data.
                if (pageNo == 1) {
                    mCommentAdapter.setNewData(createBean.data);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishRefresh();
        }
        // The status is decided from the adapter's current contents, so earlier pages keep the
        // content view visible.
        if (mCommentAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        // Only the back button is bound here, so it is the only id handled.
        if (view.getId() == R.id.iv_finish) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes refreshData replace the list with the fresh first page.
        pageNo = 1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so the response is treated as a following page and
        // appended.
        pageNo = pageNo + 1;
        requestData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The record is read before the switch because every branch needs it.
        MyCreateBean.DataBean dataBean = mCommentAdapter.getData().get(position);
        switch (view.getId()) {
            // Avatar and name share one case, so both open the commenter's homepage with the uid
            // and teacher flag.
            case R.id.iv_header:
            case R.id.tv_name:
                ActivityLecturerHomepage.startAction(this, dataBean.uid, dataBean.isteacher);
                break;
            // The lesson block opens the details screen for the course the comment belongs to.
            case R.id.ll_lesson:
                ActivityLessonDetails.startAction(this, dataBean.course);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the one extra initViews needs and starts the screen.
     */
    public static void startAction(Context context, String lectureId) {
        Intent intent = new Intent(context, ActivityStudentComment.class);
        intent.putExtra(LECTURE_ID, lectureId);
        context.startActivity(intent);
    }

    class StudentCommentAdapter extends BaseQuickAdapter<MyCreateBean.DataBean, BaseViewHolder> {

        public StudentCommentAdapter(@Nullable List<MyCreateBean.DataBean> data) {
            super(R.layout.adapter_item_student_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCreateBean.DataBean item) {
            ImageView ivNews = helper.getView(R.id.iv_news);
            // The news icon in this row layout is always hidden on this screen.
            ivNews.setVisibility(View.GONE);
            ScaleRatingBar ratingBar = helper.getView(R.id.rating_bar);
            // The star bar shows the record's grade.
            ratingBar.setRating(item.grade);
            // Hides the comment line when content is null or empty, so no blank gap remains under
            // the rating.
            helper.getView(R.id.tv_comment).setVisibility(!TextUtils.isEmpty(item.content) ? View.VISIBLE : View.GONE);
            // The three ids given to addOnClickListener are the ones onItemChildClick switches on;
            // adding a clickable view needs both places updated.
            helper.setText(R.id.tv_name, item.nickname)
                    .setText(R.id.tv_time, DateUtil.formatTime4(item.appraisetime))
                    .setText(R.id.tv_comment, item.content)
                    .setText(R.id.tv_content, item.NAME)
                    .addOnClickListener(R.id.iv_header)
                    .addOnClickListener(R.id.tv_name)
                    .addOnClickListener(R.id.ll_lesson);
            ((SimpleDraweeView) helper.getView(R.id.iv_header))
                    .setImageURI("http://media.example/" + item.imageurl);
            ((SimpleDraweeView) helper.getView(R.id.iv_thumb))
                    .setImageURI("http://media.example/" + item.thumbnail);
        }
    }
}
