/*
 * Shows a paged, pull-to-refresh list of courses for one label id, with an optional banner header
 * above the rows. The label id comes from the fragment arguments set by getInstance. initData
 * reads that id and finds the views, and initView sets up the list, the refresh layout and the
 * adapter before it sends the first request. Each requestLabelData call posts the current pageNo,
 * the label id and three filter values. Its callback ends the refresh or load-more state, lets
 * initRefreshView replace or append rows and rebuild the banner, then picks the status view.
 * Pull-down resets pageNo, pull-up advances it, and setChoiceParams swaps the filters and reloads
 * from page 1.
 */
package com.norterix.moke.world_and_study.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.ImageLoadConfigUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.bean.LessonLabelDetailsBean;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 按标签展示课程列表的fragment
 */
public class FragmentAllLessonLabel extends FragmentNormalBase
        implements OnRefreshLoadMoreListener,BaseQuickAdapter.OnItemClickListener{
    /**
     * Used for log output and also returned as the fragment tag.
     */
    private static final String TAG = FragmentAllLessonLabel.class.getSimpleName();
    /**
     * Key under which getInstance stores the label id; initLabelID reads the same string literal.
     */
    private static final String BUNDLE_LABEL = "bundle_label";

    RecyclerView mRecyclerViewLesson;

    private MultipleStatusView mStatusView;

    SmartRefreshLayout mRefreshLayout;

    private LessonAllLessonLebalAdapter mAllLessonLebalAdapter;

    private LessonLabelDetailsBean mLessonLabelDetailsBean;
    /**
     * One-based page sent with each request. On page 1 the response replaces the adapter rows, and
     * on any later page it is appended. onRefresh and setChoiceParams reset it to 1, and
     * onLoadMore raises it before requesting.
     */
    private int pageNo = 1;
    private String mLabelId;
    private List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> mListBeans;
    /**
     * mFee, mType and mGoldNum hold the last filters given to setChoiceParams and stay -1 until
     * then; retry, refresh and load-more resend them.
     */
    private int mFee = -1;
    private int mType = -1;
    private int mGoldNum = -1;
    /**
     * Current banner header, kept so its autoplay can be stopped before it is replaced and when
     * the view is destroyed.
     */
    private Banner mBanner;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_all_lesson_label;
    }

    @Override
    protected void initData() {
        initLabelID();
        mRecyclerViewLesson = mView.findViewById(R.id.recyclerView_lesson);
        mStatusView = mView.findViewById(R.id.multiple_status_view);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initView() {
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView never
        // scrolls its own rows; drags are left to the views around it.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewLesson.setNestedScrollingEnabled(true);
        mRecyclerViewLesson.setLayoutManager(manager);

        //加载中
        mStatusView.showLoading();

        // The header hides its last-refresh time; the footer drives load-more.
        ClassicsHeader header = new ClassicsHeader(mActitity);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        mRefreshLayout.setPrimaryColorsId(R.color.color_f4f4f4,R.color.color_black_666);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this fragment.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);


        // The adapter must exist before the first request, because the response callback reads its
        // row count.
        initAdapter();

        //点击重新加载的操作
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the stored filters and the current pageNo, so a failed page 3 is
                // asked for again as page 3.
                requestLabelData(mFee,mType,mGoldNum);
            }
        });

        // Loads the first page with -1 for all three filter values. Retry and pull gestures reuse
        // the last chosen filter values.
        requestLabelData(-1,-1,-1);
    }

    private void initAdapter() {
        // Starts with no rows; they arrive later through setNewData or addData.
        mAllLessonLebalAdapter = new LessonAllLessonLebalAdapter(null);
        mRecyclerViewLesson.setAdapter(mAllLessonLebalAdapter);
        mAllLessonLebalAdapter.setOnItemClickListener(this);
        mAllLessonLebalAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    private void initLabelID() {
        String labelId = getArguments().getString("bundle_label");
        mLabelId = labelId;
    }

    private void requestLabelData(int fee,int type,int goldNum) {
        // Form parameters come from the page number, a fixed page size of 20, the label id and the
        // three filters.
        HttpParams params = HttpUtils.requestLessonItemLabelInfo(pageNo,20, mLabelId,fee,type,goldNum);
        OkGo.<String>post("http://host.example/artisticHomeAPIRun20190313/api/courses/courseList")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, " requestLabelData =" + response.body());
                        // Each response overwrites the stored bean, so only the latest page is
                        // kept there.
                        mLessonLabelDetailsBean = GsonUtil.json2bean(response.body(), LessonLabelDetailsBean.class);
                        // Only code 1001 is handled as success. Any other code ends the
                        // refresh/load-more state and shows the error view over an empty list.
                        if (mLessonLabelDetailsBean.code == 1001) {
                            List<LessonLabelDetailsBean.DataMapBean.BannersBean> bannersList = mLessonLabelDetailsBean.dataMap.banners;
                            mListBeans = mLessonLabelDetailsBean.dataMap.course;

                            // An empty page tells the refresh layout there is no more data, which
                            // stops further load-more. For example, if page 4 comes back with 0
                            // rows, pulling up again asks for nothing. A non-empty page only ends
                            // the current load-more.
                            if (mListBeans.size() <= 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }

                            // Rows are merged before the adapter size is checked below, so the
                            // status view reflects the updated list.
                            initRefreshView(mListBeans, bannersList);

                            mRefreshLayout.finishRefresh();

                            // The empty view appears only when the adapter holds no rows at all,
                            // for example when page 1 is empty. An empty later page keeps the rows
                            // already shown.
                            if (mAllLessonLebalAdapter.getData().size() <= 0){
                                mStatusView.showEmpty();
                            }else{
                                mStatusView.showContent();
                            }

                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            if (mAllLessonLebalAdapter.getData().size() <= 0) {
                                mStatusView.showError();
                            } else {
                                mStatusView.showContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows the error view even when rows from earlier pages
                        // are loaded.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mStatusView.showError();
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh goes back to page 1, so the response replaces every row.
        pageNo = 1;
        requestLabelData(mFee,mType,mGoldNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. If that request fails, pageNo stays advanced,
        // and a retry asks for the same page again.
        pageNo++;
        requestLabelData(mFee,mType,mGoldNum);
    }

    private void initRefreshView(List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> list,
                                 List<LessonLabelDetailsBean.DataMapBean.BannersBean> bannersBeans) {

        // Page 1 replaces the data, for example after a refresh, and any higher page appends to
        // it.
        if (pageNo == 1) {
            mAllLessonLebalAdapter.setNewData(list);
        } else {
            mAllLessonLebalAdapter.addData(list);
        }
        // Banners are rebuilt only when the response carries at least one; otherwise the existing
        // header stays.
        if (bannersBeans != null && bannersBeans.size() > 0) {
            initBannerView(bannersBeans);
        }

    }

    private void initBannerView(List<LessonLabelDetailsBean.DataMapBean.BannersBean> bannersBeans) {
        if(bannersBeans != null && bannersBeans.size() > 0){
            // The old banner's autoplay is stopped before that banner is dropped as the header.
            if (mBanner != null) {
                mBanner.stopAutoPlay();
            }
            // Clears the old header so only one banner sits above the rows.
            mAllLessonLebalAdapter.removeAllHeaderView();
            List<String> images = new ArrayList<>();
            for (int i = 0; i < bannersBeans.size(); i++) {
                // Image paths in the response are relative and are prefixed with the host.
                images.add("http://host.example/" + bannersBeans.get(i).img);
            }
            Banner banner = (Banner) LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.layout_banner
                    , mRecyclerViewLesson, false);
            banner.setImageLoader(new ImageLoadConfigUtil());
            banner.setImages(images);
            banner.start();
            mBanner = banner;
            mAllLessonLebalAdapter.addHeaderView(banner);

            mAllLessonLebalAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.i(TAG, mAllLessonLebalAdapter.getData().get(position).NAME);

        LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean listBean = mAllLessonLebalAdapter.getData().get(position);
        // Type "1" opens ActivityLessonDetails, and any other type opens ActivityLessonImageText.
        // The adapter uses the same rule to pick the row icon.
        if (mAllLessonLebalAdapter.getData().get(position).type.equals("1")){
            ActivityLessonDetails.startAction(getContext(),listBean.id);
        }else{
            ActivityLessonImageText.startAction(getContext(),listBean.id);
        }
    }

    @Override
    protected String setFragmentTag() {
        return TAG;
    }

    /**
     * 创建当前fragment实例
     * @param arg 传递一个课程标签id
     * @return 返回当前fragment实例
     */
    public static FragmentAllLessonLabel getInstance(String arg) {
        // The label id is stored under BUNDLE_LABEL and read back by initLabelID during initData.
        Bundle args = new Bundle();
        args.putString(BUNDLE_LABEL, arg);
        FragmentAllLessonLabel lessonFragment = new FragmentAllLessonLabel();
        lessonFragment.setArguments(args);
        return lessonFragment;
    }

    @Override
    public void onDestroyView() {
        // Stops the banner's autoplay before the view goes away.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        super.onDestroyView();
    }

    /**
     * 列表适配器
     */
    public class LessonAllLessonLebalAdapter extends BaseQuickAdapter<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean, BaseViewHolder> {

        public LessonAllLessonLebalAdapter(@Nullable List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> data) {
            super(R.layout.adapter_lesson_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean item) {
            String priceText;
            // An empty gold value or "0" shows the free label. Any other value, for example "30",
            // is formatted into the price string.
            if (TextUtils.isEmpty(item.gold) || item.gold.equals("0")) {
                priceText = mContext.getString(R.string.str_free);
            } else {
                priceText = mContext.getString(R.string.str_competition_price, item.gold);
            }

            ImageView signView = helper.getView(R.id.iv_lesson_sign);
            // Type "1" rows get the play icon, and all others get the image-text icon.
            signView.setImageResource(item.type.equals("1") ? R.mipmap.icon_play_2 : R.mipmap.icon_imagetext_gray);

            helper.setText(R.id.tv_lesson_title, item.NAME)
                    .setText(R.id.tv_lecturer_name, item.nickname)
                    .setText(R.id.tv_lesson_watch_count, mContext.getString(R.string.str_count, Integer.valueOf(item.clicksum)))
                    .setText(R.id.tv_lesson_score, mContext.getString(R.string.str_score, String.valueOf(item.appraise)))
                    .setText(R.id.tv_home_lesson_price, priceText);

            SimpleDraweeView lessonLogo = helper.getView(R.id.iv_lesson_cover);
            // Both image paths are relative and get the same host prefix as the banner images.
            lessonLogo.setImageURI("http://host.example/" + item.smailthumbnail);
            SimpleDraweeView lecturerPhoto = helper.getView(R.id.iv_lecturer_photo);
            lecturerPhoto.setImageURI("http://host.example/" + item.timgageurl);
        }
    }

    /**
     * Stores the new filters, resets to page 1 and clears the rows in place, so the list is blank
     * until the response arrives. The adapter null check lets this run before initView has created
     * it.
     */
    public void setChoiceParams(int grade,int orderCode,int needGold){
        pageNo = 1;
        mFee = grade;
        mType = orderCode;
        mGoldNum = needGold;
        if (mAllLessonLebalAdapter !=null){
            if (mAllLessonLebalAdapter.getData().size() > 0){
                mAllLessonLebalAdapter.getData().clear();
                mAllLessonLebalAdapter.notifyDataSetChanged();
            }
        }
        requestLabelData(grade,orderCode,needGold);

    }
}
