/*
 * Shows a paged list of records for one course, each row with a highlighted nickname, a formatted
 * time and an avatar. startAction puts the course id and name into the Intent, and initViews reads
 * them, sets up the refresh layout and adapter, shows the loading state and sends the first
 * request. Pull-to-refresh resets pageNo to 1 and load-more advances it. Both then call
 * requestData, and onResponse uses pageNo to decide whether to replace or append rows. onResponse
 * then picks the content or empty view from what the adapter holds. Tapping a row opens the
 * lecturer homepage for that row's uid.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;

import java.util.List;

/**
 * The activity serves as the refresh and load-more listener, the retry listener of the status view
 * (onClick) and the row click listener, so every user action comes back to methods of this class.
 */
public class ActivitySetupRecord extends AppBaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra keys written by startAction and read back in initViews; both sides must use the
     * same constants.
     */
    private static final String COURSE_ID = "course_id";
    private static final String COURSE_NAME = "course_name";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_my_order)
    TextView mTvMyOrder;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Colour applied by the adapter to the nickname part of each row's text.
     */
    @BindColor(R.color.color_1846A5)
    int color18;
    private String mCourseId;
    /**
     * One-based page index sent with every request; onRefresh resets it, onLoadMore increments it,
     * and onResponse reads it to choose between setNewData and addData.
     */
    private int pageNo = 1;
    private SetupRecordAdapter mRecordAdapter;
    private String mCourseName;

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initViews() {
        mCourseId = getIntent().getStringExtra(COURSE_ID);
        mCourseName = getIntent().getStringExtra(COURSE_NAME);
        // Binding must happen before any @BindView field below is touched, or those fields are
        // still null.
        ButterKnife.bind(this);
        mTvTitle.setText(mCourseName);
        mViewLine.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first page arrives through setNewData in
        // onResponse.
        mRecordAdapter = new SetupRecordAdapter(null);
        mRecordAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mRecordAdapter);
        mStatusView.showLoading();
        // The retry button on the error screen calls onClick, which re-requests the current pageNo
        // without resetting it.
        mStatusView.setOnRetryClickListener(this);
        requestData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f).init();
    }

    private void requestData() {
        // Asks for pages of 10 rows and tags the call with identifier 8921, which onResponse
        // checks before parsing.
        doHttp(RetrofitUtils.createApi(ConsUrl.class).coursesApplyRecord(mCourseId,
                pageNo,
                10), 8921);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        // On the fallback response both refresh animations are stopped and the error view is
        // shown, whatever the identifier; rows already in the adapter are kept.
        if (strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mStatusView.showError();
            return;
        }
        if (identifier == 8921) {
            MyCreateBean createBean = GsonUtil.json2bean(strReuslt, MyCreateBean.class);
            // When data is null, neither finish call below runs, but the content-or-empty choice
            // further down still does.
            if (createBean.data != null) {
                // Example: pageNo 1 with 10 rows replaces the list; pageNo 3 with 4 rows appends
                // them after the 20 rows already shown.
                if (createBean.data.size() > 0) {
                    if (pageNo == 1) {
                        mRecordAdapter.setNewData(createBean.data);
                    } else {
                        mRecordAdapter.addData(createBean.data);
                    }
                    mRefreshLayout.finishLoadMore();
                } else {
                    // An empty first page clears the list, while an empty later page keeps the
                    // rows shown and marks the footer as having no more data.
                    if (pageNo == 1) {
                        mRecordAdapter.setNewData(createBean.data);
                    }
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mRefreshLayout.finishRefresh();
            }
            // The choice reads the adapter after the update, so an empty later page still shows
            // content.
            if (mRecordAdapter.getData().size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showEmpty();
            }
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_my_order:
                showToast("今天");
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes onResponse replace the list instead of appending.
        pageNo = 1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so the response is treated as the next
        // page and appended.
        pageNo = pageNo + 1;
        requestData();
    }

    @Override
    public void onClick(View v) {
        requestData();
    }

    /**
     * Entry point for other screens; it fills both extras that initViews expects.
     */
    public static void startAction(Context context, String courseId,
                                   String name) {
        Intent intent = new Intent(context, ActivitySetupRecord.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(COURSE_NAME, name);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same list that onResponse fills, so the row tapped maps to its
        // record.
        MyCreateBean.DataBean dataBean = mRecordAdapter.getData().get(position);
        ActivityLecturerHomepage.startAction(this, dataBean.uid, dataBean.isteacher);
    }

    class SetupRecordAdapter extends BaseQuickAdapter<MyCreateBean.DataBean, BaseViewHolder> {

        public SetupRecordAdapter(@Nullable List<MyCreateBean.DataBean> data) {
            super(R.layout.adapter_setup_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCreateBean.DataBean item) {
            // Only the nickname is coloured: the span covers characters 0 to nickname.length(),
            // e.g. a 3-letter nickname gets characters 0–3 coloured and the fixed suffix keeps the
            // default colour.
            String content = item.nickname + "报课成功";
            int start = 0;
            int end = item.nickname.length();
            SpannableString string = new SpannableString(content);
            string.setSpan(new ForegroundColorSpan(color18), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Time is formatted with DateUtil.formatTime6, and the avatar URL is built by
            // prefixing imageurl with a fixed host.
            helper.setText(R.id.tv_name, string)
                    .setText(R.id.tv_time, DateUtil.formatTime6(item.time));
            ((SimpleDraweeView) helper.getView(R.id.iv_header))
                    .setImageURI("http://media.example/" + item.imageurl);
        }
    }
}
