/*
 * Lists the signed-in user's practice exercises for review, ten per page, with pull-to-refresh and
 * load-more. initViews sets up the list and fires the first request. Each reply arrives in
 * onResponse under identifier 8926 and goes to refreshData, which replaces or appends rows
 * depending on pageNo. The refresh, load-more and failure paths all share the pageNo field.
 * Tapping a row opens ActivityRemarkDetails on its first tab, and tapping the reviewed area opens
 * it on the second.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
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
import com.norterix.moke.mine.bean.ExerciseRemarkBean;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.List;

/**
 * @Description 练题点评
 */
public class ActivityRemarkExercise extends AppBaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private RemarkAdapter mRemarkAdapter;
    private String mUserId;

    /**
     * 1-based page counter; at 1 the list is replaced, and higher values append.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        mUserId = SpUtil.getUserId(this);

        ButterKnife.bind(this);

        mTvTitle.setText("练习点评");
        // The loading view stays until refreshData or the failure branch switches it.
        mStatusView.showLoading();

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRemarkAdapter = new RemarkAdapter(null);
        mRemarkAdapter.setOnItemClickListener(this);
        mRemarkAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mRemarkAdapter);

        // The first load happens here with pageNo 1, since loadData is empty.
        request();
    }

    private void request() {
        // Asks for page pageNo with a page size of 10; 8926 tags the reply so onResponse can
        // recognise it.
        doHttp(RetrofitUtils.createApi(ConsUrl.class).practiceReview(mUserId, pageNo, 10), 8926);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        // On the fallback response, both the refresh and the load-more indicators are stopped,
        // whichever one was running.
        if (strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore so the same page is fetched again. For example,
            // a failed page 3 sets pageNo back to 2, and the next load-more asks for 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }

        if (identifier == 8926) {
            ExerciseRemarkBean remarkBean = GsonUtil.json2bean(strReuslt, ExerciseRemarkBean.class);
            refreshData(remarkBean);
        }
    }

    private void refreshData(ExerciseRemarkBean remarkBean) {
        // When data is null, neither the list nor the refresh indicators are touched; only the
        // status view below is updated.
        if (remarkBean.data != null) {
            if (remarkBean.data.size() > 0) {
                if (pageNo == 1) {
                    mRemarkAdapter.setNewData(remarkBean.data);
                } else {
                    mRemarkAdapter.addData(remarkBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                // An empty first page clears any rows left from before. An empty later page keeps
                // the existing rows and tells the footer there is no more data.
                if (pageNo == 1) {
                    mRemarkAdapter.setNewData(remarkBean.data);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishRefresh();
        }

        // Decided from the adapter's whole list, not just this page, so an empty later page still
        // shows content.
        if (mRemarkAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes refreshData replace the rows instead of appending.
        pageNo = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the failure branch in onResponse rolls it back.
        pageNo++;
        request();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExerciseRemarkBean.DataBean dataBean = mRemarkAdapter.getData().get(position);
        // Code 1 opens the details screen on its first tab.
        ActivityRemarkDetails.startAction(this, dataBean.NAME, dataBean.id, 1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fires only for ll_remark_had, because convert registers a child click listener on that
        // view alone.
        if (view.getId() == R.id.ll_remark_had) {
            ExerciseRemarkBean.DataBean dataBean = mRemarkAdapter.getData().get(position);
            ActivityRemarkDetails.startAction(this, dataBean.NAME, dataBean.id, 2);
        }
    }

    class RemarkAdapter extends BaseQuickAdapter<ExerciseRemarkBean.DataBean, BaseViewHolder> {

        public RemarkAdapter(@Nullable List<ExerciseRemarkBean.DataBean> data) {
            super(R.layout.adapter_lesson_mine, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExerciseRemarkBean.DataBean item) {
            helper.getView(R.id.rl_remark).setVisibility(View.VISIBLE);
            TextView tvRemarkNot = helper.getView(R.id.tv_remark_not);
            LinearLayout llRemarkHad = helper.getView(R.id.ll_remark_had);

            tvRemarkNot.setVisibility(View.GONE);
            llRemarkHad.setVisibility(View.GONE);

            // Selected state marks rows whose type is "1".
            helper.getView(R.id.iv_lesson_sign).setSelected(item.type.equals("1"));

            // A zero noremark count shows the reviewed area, and any other count shows the styled
            // pending text. Both views were hidden above, so a recycled row does not keep the
            // previous row's state.
            if (item.noreviewSum.noremark == 0) {
                llRemarkHad.setVisibility(View.VISIBLE);
            } else {
                tvRemarkNot.setVisibility(View.VISIBLE);
                String str = String.valueOf(item.noreviewSum.noremark);

                // The spans cover characters 0 up to the digit count of noremark; for example, a
                // count of 12 gives the range 0 to 2 of the formatted text.
                int start = 0;
                int end = str.length();
                String remarkString = getResources().getString(R.string.str_remark_count, item.noreviewSum.noremark);
                SpannableString builder = new SpannableString(remarkString);
                // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_fe475b));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) DensityUtil.dp2Px(mContext, 18));
                builder.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(styleSpan, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRemarkNot.setText(builder);
            }

            helper.setText(R.id.tv_lesson_title, item.NAME)
                    .addOnClickListener(R.id.ll_remark_had);
            SimpleDraweeView draweeView = helper.getView(R.id.iv_lecturer_lesson_cover);
            // The thumbnail value is appended as a path to a fixed host.
            draweeView.setImageURI("http://img.example/" + item.thumbnail);
        }
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityRemarkExercise.class);
        context.startActivity(intent);
    }
}
