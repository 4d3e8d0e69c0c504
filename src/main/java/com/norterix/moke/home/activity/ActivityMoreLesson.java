/*
 * Shows a paged, pull-to-refresh list of courses for one section, identified by the id and name
 * that startAction puts into the intent. initViews wires the refresh layout, adapter and retry
 * handler, then requests page 1. Refresh and retry reset pageNo to 1, load-more increments it, and
 * every request goes through requestData with id 1033. onResponse parses the JSON into LessonBean,
 * and setLessonData merges it into the adapter based on the shared pageNo. Tapping a row opens one
 * of two detail screens, chosen by the course's type field.
 */
package com.norterix.moke.home.activity;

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
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.home.adapter.HomeLessonItemBean;
import com.norterix.moke.home.bean.LessonBean;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;

import java.util.List;

public class ActivityMoreLesson extends AppBaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Intent extra keys shared by startAction and initViews, which must use the same constants.
     */
    private static final String LESSON_ID = "lessonid";
    private static final String LESSON_NAME = "lessonname";



    private String mLessonId,mLessonName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_best_lesson;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mLessonId = getIntent().getStringExtra(LESSON_ID);
        mLessonName = getIntent().getStringExtra(LESSON_NAME);
        mTvTitle.setText(mLessonName);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The loading view stays until setLessonData switches to content or empty, or onResponse
        // shows the error view.
        mStatusView.showLoading();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data, and setLessonData fills it from page 1.
        mLessonAdapter = new BestLessonAdapter(null);
        mLessonAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mLessonAdapter);
        // Retry on the error view calls onClick, which restarts from page 1.
        mStatusView.setOnRetryClickListener(this);
        requestData(pageNo);
    }



    private void requestData(int pageNO) {
        Url http = RetrofitUtils.createApi(Url.class);
        //获取专区课程列表
        doHttp(http.getPrefectureCourseList(mLessonId, pageNO, 10), 1033);
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        // Any other identifier is treated as a failure and switches to the error view.
        if (identifier == 1033) {
            LessonBean lessonBean = GsonUtil.json2bean(strReuslt, LessonBean.class);
            setLessonData(lessonBean);
        } else {
            showToast("网络不好");
            mStatusView.showError();
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. An empty page marks that no more data
     * exists. A null data field, as from a failed request, ends the load-more and lowers the page
     * number again, and the status view then reflects whatever the adapter already holds.
     */
    private void setLessonData(LessonBean lessonBean) {
        if (lessonBean.data != null) {
            if (lessonBean.data.size() > 0) {
                if (pageNo == 1) {
                    mLessonAdapter.setNewData(lessonBean.data);
                } else {
                    mLessonAdapter.addData(lessonBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                if (pageNo == 1) {
                    mLessonAdapter.setNewData(lessonBean.data);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (pageNo > 1) {
                pageNo--;
            }
            mRefreshLayout.finishLoadMore();
        }
        if (mLessonAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
        // finishRefresh runs on every branch, so the refresh header is stopped whichever case
        // applied.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting pageNo to 1 makes setLessonData replace the list instead of appending to it.
        pageNo = 1;
        requestData(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised before the request. If that page returns null data, setLessonData
        // lowers it again. For example, 3 drops back to 2, so the next load-more asks for page 3
        // again.
        pageNo += 1;
        requestData(pageNo);
    }

    @Override
    protected void loadData() {

    }

    private BestLessonAdapter mLessonAdapter;

    /**
     * Page number shared by the request paths and setLessonData, which uses it to choose between
     * replacing and appending.
     */
    private int pageNo = 1;

    /**
     * Binds each course row. As an inner class it reaches the activity's getResources() directly.
     */
    class BestLessonAdapter extends BaseQuickAdapter<HomeLessonItemBean.CourseListBean, BaseViewHolder> {


        public BestLessonAdapter(@Nullable List<HomeLessonItemBean.CourseListBean> data) {
            super(R.layout.adapter_best_lesson, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeLessonItemBean.CourseListBean item) {
            String price ;
            // An empty or "0" gold value shows the free label. Otherwise gold is formatted into
            // the price string.
            if(TextUtils.isEmpty(item.gold)||item.gold.equals("0")){
                price = "免费";
            }else{
                price = mContext.getString(R.string.str_price, item.gold);
            }
            helper.setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_lesson_watch_count, getResources().getString(R.string.str_count, item.clicksum))
                    .setText(R.id.tv_lesson_score, getResources().getString(R.string.str_score, String.valueOf(item.appraise)))
                    .setText(R.id.tv_name, item.nickname)
                    .setText(R.id.tv_home_lesson_price, price);
            ImageView imageLesson = helper.getView(R.id.iv_lesson_sign);
            // Type "1" gets the play icon, and every other value gets the image-text icon.
            if(item.type.equals("1")){
                imageLesson.setImageResource(R.mipmap.icon_play_2);
            }else{
                imageLesson.setImageResource(R.mipmap.icon_imagetext_gray);
            }
            SimpleDraweeView ivThumb = helper.getView(R.id.iv_thumb);
            // Both image URIs are built by prefixing a fixed host to the relative paths carried by
            // the item.
            ivThumb.setImageURI("http://img.example/" + item.thumbnail);
            SimpleDraweeView ivPhoto = helper.getView(R.id.iv_photo);
            ivPhoto.setImageURI("http://img.example/" + item.timgageurl);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
             finish();
    }

    /**
     * Callers start this screen here with the section id and name, stored under the keys initViews
     * reads.
     */
    public static void startAction(Context context , String lessonId , String lessonName){
        Intent intent = new Intent(context,ActivityMoreLesson.class);
        intent.putExtra(LESSON_ID,lessonId);
        intent.putExtra(LESSON_NAME,lessonName);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Reloading from page 1 makes the result replace whatever list was shown.
        pageNo=1;
        requestData(pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types "1" and "2" open different detail screens with the course id, and any other type
        // does nothing.
        HomeLessonItemBean.CourseListBean courseListBean = mLessonAdapter.getData().get(position);
        if(courseListBean.type.equals("1")){
            ActivityLessonDetails.startAction(this,courseListBean.id);
        }else if(courseListBean.type.equals("2")){
            ActivityLessonImageText.startAction(this,courseListBean.id);
        }
    }
}
