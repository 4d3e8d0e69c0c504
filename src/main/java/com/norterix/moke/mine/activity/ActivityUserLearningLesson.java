/*
 * Shows the courses the current user is studying together with a total learning time, loading 20
 * courses per page. initData reads the user id, and initView sets up the list and refresh layout
 * before requesting page 1. Each request is an OkGo POST whose success callback parses the body.
 * With code 2000 it either rebuilds the list and time text through refreshViewData or, for
 * load-more, appends the next page. onLoadMore works out the next page number from how many rows
 * the adapter holds. Taps route by course type to a video detail screen or an image-text screen.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.mine.adapter.UserLearningLessonAdapter;
import com.norterix.moke.mine.bean.LessonUserLearningBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.TimeUtils;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 用户正在学的课程,已经在学习中的课程
 */

public class ActivityUserLearningLesson extends ActivityBaseLecturer implements OnLoadMoreListener,
        UserLearningLessonAdapter.OnLearningLessonClickListener {
    /**
     * Log tag used to print each raw response body.
     */
    private static final String TAG = ActivityUserLearningLesson.class.getSimpleName();
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.tv_user_learning_time)
    TextView mTvUserLearningTime;
    @BindView(R.id.ll_user_had_bought_lesson)
    LinearLayout mLlUserHadBoughtLesson;
    @BindView(R.id.recyclerview_learning_lesson)
    RecyclerView mRecyclerviewLearningLesson;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_no_network)
    ImageView mIvNoNetwork;
    @BindView(R.id.tv_reload)
    TextView mTvReload;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Read from SpUtil in initData and sent as the user parameter of every request.
     */
    private String mUserId;
    /**
     * Latest parsed response; refreshViewData reads its fields, so it must be set before that
     * method runs.
     */
    private LessonUserLearningBean mUserLearningBean;
    /**
     * Used both as the request page size and as the divisor in onLoadMore's page calculation.
     */
    private int pageSize = 20;
    /**
     * Created lazily in refreshViewData and null until the first successful non-load-more
     * response, which is why onLoadMore checks it.
     */
    private UserLearningLessonAdapter mLearningAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_user_learning_lesson;
    }

    @Override
    protected void initData() {
        mUserId = SpUtil.getUserId(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.2f);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Makes the entry to the already-bought courses screen visible; its click is handled in
        // onViewClicked.
        mLlUserHadBoughtLesson.setVisibility(View.VISIBLE);
        mTextviewTitle.setText(UIUtils.getString(R.string.str_user_learning_lesson));
        mRecyclerviewLearningLesson.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSmartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Lets the footer follow the last row after loading finishes instead of staying at the
        // bottom edge.
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Page 1 with state 0, so the response goes to refreshViewData and builds the list.
        requestUserLearningLesson(1, 0);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * start is the one-based page number; state 2 appends the page to the adapter, and any other
     * value rebuilds the list through refreshViewData.
     */
    private void requestUserLearningLesson(int start, int state) {
        HttpParams params = HttpUtils.requestAllUserLearningLesson(mUserId, start, pageSize);
        PostRequest<String> postRequest = OkGo.<String>post("http://media.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/InTheCourse")
                .params(params);

        // Only onSuccess is overridden, so the views here change only when a response body
        // arrives.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, response.body());
                // The progress bar is hidden for every successful response, before the code is
                // checked.
                mProgressBar.setVisibility(View.GONE);
                mUserLearningBean = GsonUtil.json2bean(response.body(), LessonUserLearningBean.class);
                // Only code 2000 updates the views; with any other code the screen stays as it is.
                if (mUserLearningBean.code == 2000) {
                    if (state != 2) {
                        refreshViewData();
                    } else {
                        List<LessonUserLearningBean.DataMapBean.LearningCoursesBean.ListBean> listBeans = mUserLearningBean.dataMap.LearningCourses.list;
                        // A null or empty list ends load-more with the no-more-data footer;
                        // otherwise rows are appended and the footer resets.
                        if (listBeans != null && listBeans.size() > 0) {
                            mLearningAdapter.loadMoreData(listBeans);
                            mSmartRefreshLayout.finishLoadMore();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                }
            }
        });
    }

    private void refreshViewData() {
        // The total learning time is shown as minutes text via TimeUtils.stringForTimeMinute.
        mTvUserLearningTime.setText(TimeUtils.stringForTimeMinute(mUserLearningBean.dataMap.Showtime.showtime));
        // The adapter is created once, from the first successful response's list. Later
        // non-load-more responses give it their list and call notifyDataSetChanged on it.
        if (mLearningAdapter == null) {
            mLearningAdapter = new UserLearningLessonAdapter();
            mLearningAdapter.setData(mUserLearningBean.dataMap.LearningCourses.list);
            mLearningAdapter.setOnLearningLessonClickListener(this);
            mRecyclerviewLearningLesson.setAdapter(mLearningAdapter);
        } else {
            mLearningAdapter.setData(mUserLearningBean.dataMap.LearningCourses.list);
            mLearningAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mLearningAdapter != null) {
            // Example: 40 rows gives 40 % 20 == 0, so page 40 / 20 + 1 = 3 is requested; 35 rows
            // is not a multiple of 20, so the last page is taken as partial and loading stops.
            int countSize = mLearningAdapter.getCountSize();
            if (countSize % pageSize == 0) {
                int nowPageNo = countSize / pageSize;
                nowPageNo = nowPageNo + 1;
                requestUserLearningLesson(nowPageNo, 2);
                return;
            }
        }
        // Reached when there is no adapter yet or the row count shows the last page was partial.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick({R.id.image_finish, R.id.ll_user_had_bought_lesson, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.ll_user_had_bought_lesson:
                IntentUtil.startIntent(this, ActivityHadBoughtLesson.class);
                break;
            case R.id.tv_reload:
                // Reload asks for page 1 with state 0, rebuilding the list and the time text.
                requestUserLearningLesson(1, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLearningClick(View view, int position) {
        // position indexes the adapter's full list, which includes appended pages.
        LessonUserLearningBean.DataMapBean.LearningCoursesBean.ListBean listBean = mLearningAdapter.getAllData().get(position);
        // Type "1" opens ActivityLessonDetails; every other type opens ActivityLessonImageText.
        // Each screen gets the course id under its own extra key.
        if (listBean.type.equals("1")) {
            //视频
            Intent intent = new Intent(this, ActivityLessonDetails.class);
            intent.putExtra("lesson_item_id", listBean.course);
            startActivity(intent);
        } else {
            //图文
            Intent intent = new Intent(this, ActivityLessonImageText.class);
            intent.putExtra("fragment_inner_list_2_activity_image_text", listBean.course);
            startActivity(intent);
        }
    }
}
