/*
 * Shows a lecturer's courses page by page, with load-more only; pull-to-refresh is turned off. The
 * lecturer id and a flag come from the arguments. With flag 1 it requests coursesListByUser (tag
 * 8912); otherwise it requests getCourseHistory (tag 8914). The flag also decides which item
 * fields the adapter shows. page is shared by onLoadMore, retry and the failure path, and every
 * non-empty page is appended.
 */
package com.norterix.moke.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.LessonDetailsBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.bean.LessonLabelDetailsBean;

import java.util.List;

public class LecturerHomePageLessonFragment extends FragmentNormalBase implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private static final String LECRURER_ID = "lecrurerid";   // 讲师id
    /**
     * Stored as an int; only the value 1 counts as the user's own list.
     */
    private static final String LECRURER_OR_NOT = "lecrurerornot";  // 1 自己的，否则他人的
    private static final String TAG = LecturerHomePageLessonFragment.class.getSimpleName();
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * 1-based page of the latest request; raised before a load-more and lowered when that request
     * fails.
     */
    private int page = 1;
    private String mLecturerId;  // 讲师id
    /**
     * Holds the last page received; it is used only to pass the rows to addData.
     */
    private List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> mListBeans;  //课程list
    private int mLecturerOrNot;    // 判断是你的还是别人的

    private LecturerLessonAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lecturer_production;
    }

    public class LecturerLessonAdapter extends BaseQuickAdapter<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean, BaseViewHolder> {


        public LecturerLessonAdapter(@Nullable List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> data) {
            super(R.layout.adapter_lesson_mine, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean item) {

            String name;
            String coverUrl;
            String nickName = "";
            LinearLayout llInfo = holder.getView(R.id.ll_info);
            // The sign icon is selected only for type "1", the type that onItemClick sends to the
            // lesson details screen.
            holder.getView(R.id.iv_lesson_sign).setSelected(item.type.equals("1"));
            // Own courses use NAME and smailThumbnail and hide the info row. Others' courses use
            // name, nickname and thumbnail. nickName stays "" for own courses, so tv_name on a
            // reused holder is cleared.
            if (mLecturerOrNot == 1){  // 说明是自己的

                name = item.NAME;
                coverUrl = "http://media.example/" + item.smailThumbnail;
                llInfo.setVisibility(View.GONE);
            }else {
                name = item.name;
                nickName = item.nickname;
                coverUrl = "http://media.example/" + item.thumbnail;
                llInfo.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_lesson_title, name)
                    .setText(R.id.tv_name, nickName);
            SimpleDraweeView ivLectourCover = holder.getView(R.id.iv_lecturer_lesson_cover);
            ivLectourCover.setImageURI(coverUrl);
            SimpleDraweeView ivHeader = holder.getView(R.id.iv_header);
            // The header image comes from timageurl in both cases.
            ivHeader.setImageURI("http://media.example/"+item.timageurl);
        }
    }

    @Override
    protected void initData() {
        mLecturerId = getArguments().getString(LECRURER_ID);

        // Defaults to 0, which is treated as someone else's list.
        mLecturerOrNot = getArguments().getInt(LECRURER_OR_NOT, 0);  // 判断是你的 还是别人的
    }

    @Override
    protected void initView() {

        // Only loading more is possible, so within this fragment the list never reloads from page
        // 1.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setNestedScrollingEnabled(false);
        mAdapter = new LecturerLessonAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdapter);

        setStatus();
        // Loads the first page.
        requestLesson(page);
    }

    private void setStatus() {

        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries with the current page number.
                requestLesson(page);
            }
        });
    }

    private void requestLesson(int page) {

        if (mLecturerOrNot == 1){

            ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
            // Both endpoints use a page size of 10; the tag decides how onResponseResult parses
            // the reply.
            requestData(api.coursesListByUser(mLecturerId, page, 10), 8912);
        }else {

            ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
            requestData(api.getCourseHistory(mLecturerId, page, 10), 8914);
        }
    }

    @Override
    public void onResponseResult(int what, String body) {

        // When a later page fails, page is lowered and the load-more ends as failed, keeping the
        // current rows. Only a failed first page shows the error view. Example: page 3 fails, so
        // page becomes 2 and the next load-more asks for 3 again.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)){

            if (page > 1){

                page --;
                mRefreshLayout.finishLoadMore(false);
                return;
            }
            mStatusView.showError();
            return;
        }
        if (what == 8912) {

            LessonLabelDetailsBean lessonBean = GsonUtil.json2bean(body, LessonLabelDetailsBean.class);
            // A tag-8912 reply keeps its rows under data.list, while a tag-8914 reply is a
            // LessonDetailsBean whose data is the list itself; both go into the same list type for
            // the adapter.
            if (lessonBean.data != null && lessonBean.data.list.size() > 0){

                mListBeans = lessonBean.data.list;
                mAdapter.addData(mListBeans);
                mRefreshLayout.finishLoadMore();
            }else {

                // A missing or empty page marks the footer as having no more data, and page keeps
                // its raised value.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else if (what == 8914) {

            LessonDetailsBean lessonBeanNearly = GsonUtil.json2bean(body, LessonDetailsBean.class);
            if (lessonBeanNearly.data != null && lessonBeanNearly.data.size() > 0){

                mListBeans = lessonBeanNearly.data;
                mAdapter.addData(mListBeans);
                mRefreshLayout.finishLoadMore();
            }else {

                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // The status is chosen from the adapter's total rows, so only an empty first load shows
        // the empty view.
        if (mAdapter.getData().size() > 0){

            mStatusView.showContent();
        }else {

            mStatusView.showEmpty();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        page ++;
        requestLesson(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean listBean = mAdapter.getData().get(position);
        // Type "1" opens lesson details with extra "lesson_item_id"; any other type opens the
        // image-text screen under its own extra key.
        if (listBean.type.equals("1")){

            Intent intent = new Intent(getActivity(), ActivityLessonDetails.class);
            intent.putExtra("lesson_item_id", listBean.id);
            startActivity(intent);
        }else {

            Intent intent = new Intent(getActivity(), ActivityLessonImageText.class);
            intent.putExtra("fragment_inner_list_2_activity_image_text", listBean.id);
            startActivity(intent);
        }
    }

    @Override
    protected String setFragmentTag() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Factory method; isLecturerOrNot 1 selects the user's own course list.
     */
    public static Fragment newInstance(String id, int isLecturerOrNot){

        Bundle bundle = new Bundle();
        bundle.putString(LECRURER_ID, id);
        bundle.putInt(LECRURER_OR_NOT, isLecturerOrNot);
        LecturerHomePageLessonFragment mLessonFragment = new LecturerHomePageLessonFragment();
        mLessonFragment.setArguments(bundle);
        return mLessonFragment;
    }
}
