/*
 * Shows one category's teachers as a list that grows page by page, and lets the user follow or
 * unfollow each teacher. getInstance stores the category in the arguments, initViews reads it
 * along with the stored user id and wires the adapter, footer and retry button, and loadData
 * fetches page 1. Later pages are requested by onLoadMore, and every list reply arrives in
 * onResponse under identifier 1001, where pageNo is stepped back on failure and new rows are
 * appended on success. Follow-button taps go through onItemChildClick to one of two network calls;
 * when the call succeeds, the row's state flips and only that row is redrawn.
 */
package com.norterix.moke.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.fragment.AppBaseFragment;
import com.norterix.moke.home.bean.FamousTeachBean;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 老师列表界面item
 */

public class FamousItemFragment extends AppBaseFragment implements OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Stored user id, sent as the requesting user in every teacher-list query.
     */
    public String loginUser;
    public LinearLayoutManager mLayoutManager;
    /**
     * Bundle key under which getInstance stores the category and initViews reads it back.
     */
    private static final String CATEGORY_WORD = "categoryword";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.msv_teach)
    MultipleStatusView msv_teach;
    /**
     * 1-based page of the latest list request; onLoadMore moves it forward, a failed load moves it
     * back, and retry resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Holds the same stored user id as loginUser; this copy is sent as the follower in the follow
     * and unfollow calls.
     */
    public String mUserId;

    private FamousAdapter mFamousAdapter;
    /**
     * Last parsed list page; only its data rows are used, and they are appended to the adapter.
     */
    private FamousTeachBean famousTeachBean;

    Unbinder unbinder;
    String mCategory;


    @Override
    protected int getLayoutId() {
        return R.layout.famous_teach_list;
    }

    /**
     * initViews reads the category from the arguments, so the fragment must be created here; built
     * with the plain constructor, getArguments() is null and that read fails.
     */
    public static FamousItemFragment getInstance(String state) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_WORD, state);
        FamousItemFragment fragment = new FamousItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews() {
        // Both ids come from the "user_id" preference with an empty default, so a user with no
        // stored id queries with an empty id.
        mUserId = SpUtil.getStringData(getContext(), "user_id", "").toString();
        loginUser = SpUtil.getStringData(UIUtils.getContext(), "user_id", "").toString();

        mCategory = getArguments().getString(CATEGORY_WORD);

        //布局
        mFamousAdapter = new FamousAdapter(null);
        // The adapter starts empty and gets rows only through addData in onResponse; both
        // listeners point back to this fragment.
        mFamousAdapter.setOnItemClickListener(this);
        mFamousAdapter.setOnItemChildClickListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Pull-down refresh is off, so the list grows only by load-more, which calls onLoadMore
        // and waits for finishLoadMore or finishLoadMoreWithNoMoreData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnLoadMoreListener(this);


        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mFamousAdapter);
        // Stops the RecyclerView from taking part in nested scrolling with an enclosing scrolling
        // parent.
        mRecycleView.setNestedScrollingEnabled(false);

        // The error view appears only after page 1 fails, so retry asks for page 1 again behind
        // the loading view.
        msv_teach.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo = 1;
                msv_teach.showLoading();
                doHttp(RetrofitUtils.createApi(Url.class).getTeacherByClass(loginUser, mCategory, pageNo, pageSize), 1001);
            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request. If the request fails, onResponse steps pageNo back: page 3
        // failing leaves 2, so the next load-more asks for 3 again.
        pageNo++;
        doHttp(RetrofitUtils.createApi(Url.class).getTeacherByClass(loginUser, mCategory, pageNo, pageSize), 1001);
    }

    @Override
    protected void loadData() {
        msv_teach.showLoading();
        doHttp(RetrofitUtils.createApi(Url.class).getTeacherByClass(loginUser, mCategory, pageNo, pageSize), 1001);
    }

    @Override
    public void onResponse(int identifier, String strResult) {
        super.onResponse(identifier, strResult);
        LogUtils.e("内容");
        LogUtils.e(strResult);
        // A body equal to DefaultConfig.HTTP_FALLBACK_RESPONSE is treated as a network failure.
        // Past page 1, only the counter steps back and the rows already shown stay; on page 1, the
        // error view with its retry button appears. Either way the footer is told the load failed.
        if (strResult.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络错误");
            if (pageNo > 1) {
                pageNo--;
            } else {
                msv_teach.showError();
            }
            mRefreshLayout.finishLoadMore(false);
        } else {
            // Only identifier 1001, the teacher-list request, is handled here; a null data list
            // changes neither the views nor the footer.
            if (identifier == 1001) {
                famousTeachBean = GsonUtil.json2bean(strResult, FamousTeachBean.class);
                if (famousTeachBean.data != null) {
                    if (famousTeachBean.data.size() > 0) {
                        msv_teach.showContent();
                        // Appends after existing rows, so pages accumulate in request order.
                        mFamousAdapter.addData(famousTeachBean.data);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        // An empty page ends the list; on page 1 it means no teachers, so the
                        // empty view replaces the loader. For example, if page 4 comes back empty,
                        // rows from pages 1 to 3 stay and the footer reports no more data.
                        if (pageNo == 1) {
                            msv_teach.showEmpty();
                        }
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the lecturer homepage for the tapped row's USER id, passing 1 as the extra
        // argument.
        ActivityLecturerHomepage.startAction(getActivity(), mFamousAdapter.getData().get(position).USER, 1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // convert registers only tv_follow as a child click. State 1 means the teacher is already
        // followed, so a tap unfollows; any other state follows.
        if (view.getId() == R.id.tv_follow) {
            FamousTeachBean.DataBean dataBean = mFamousAdapter.getData().get(position);
            if (dataBean.state == 1) {
                cancleAtten(position, dataBean);
            } else {
                attenOther(position, dataBean);
            }
        }
    }

    /**
     * Posts a follow of dataBean.USER on behalf of mUserId. Only code CODE_103 counts as success:
     * it sets state 1 and redraws just that row by position. The server message is shown as a
     * toast whatever the code.
     */
    private void attenOther(final int position, final FamousTeachBean.DataBean dataBean) {
        HttpParams params = HttpUtils.requestAttentionParams(mUserId, dataBean.USER);

        // Tagging the request with this fragment lets OkGo cancel it by that tag.
        OkGo.<String>post("http://app.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " attentionUser onSuccess = " + response.body());
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        LogUtils.e("返回结果:" + response.body());
                        if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            dataBean.state = 1;
                            mFamousAdapter.notifyItemChanged(position);
                        }
                        IntentUtil.showToast(UIUtils.getContext(), login2Bean.message);
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancleAtten(final int position, final FamousTeachBean.DataBean dataBean) {
        // Parameters put the teacher first and the current user second, the reverse of the follow
        // call. On CODE_103 the row moves to state 2 and is redrawn; the message toast shows in
        // every case.
        HttpParams params = HttpUtils.requestPersonParams(dataBean.USER, mUserId);
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestCancelAttention onSuccess = " + response.body());
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            dataBean.state = 2;
                            mFamousAdapter.notifyItemChanged(position);
                        }
                        IntentUtil.showToast(UIUtils.getContext(), login2Bean.message);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the class's simple name, paired across onResume
        // and onPause.
        MobclickAgent.onPageStart(FamousItemFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FamousItemFragment.class.getSimpleName());
    }

    /**
     * Binds each teacher row: name, intro, recommended course, student and lesson counts, avatar
     * and follow button.
     */
    class FamousAdapter extends BaseQuickAdapter<FamousTeachBean.DataBean, BaseViewHolder> {

        public FamousAdapter(@Nullable List<FamousTeachBean.DataBean> data) {
            super(R.layout.item_famous_teach, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FamousTeachBean.DataBean item) {
            // The recommendation row shows only when newCourse exists. tv_recommend is set again
            // in the chain below, so it finally shows recommendCom: newCourse's coursename, or an
            // empty string when there is no new course.
            LinearLayout llRecommend = helper.getView(R.id.ll_recommend);
            String recommendCom = "";
            if (item.newCourse != null) {
                llRecommend.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_recommend, item.coursename);
                recommendCom = item.newCourse.coursename;
            } else {
                llRecommend.setVisibility(View.GONE);
            }

            // The counts are formatted into string resources, and addOnClickListener routes
            // tv_follow taps to onItemChildClick.
            helper.setText(R.id.tv_famous_title, item.nickname)
                    .setText(R.id.tv_teach_title, item.intro)
                    .setText(R.id.tv_recommend, recommendCom)
                    .setText(R.id.tv_student_count, mContext.getString(R.string.str_student_count, item.studentsum))
                    .setText(R.id.tv_lesson_count, mContext.getString(R.string.str_lesson_count, item.coursesum))
                    .addOnClickListener(R.id.tv_follow);

            SimpleDraweeView simpleDraweeView = helper.getView(R.id.civ_famous_icon);
            // The avatar address is the server host followed by the row's imageurl path.
            simpleDraweeView.setImageURI("http://app.example/" + item.imageurl);
            TextView tvFollow = helper.getView(R.id.tv_follow);
            //"state":(1:已关注，2:未关注)
            if (item.state == 1) {
                // Followed rows show the followed label with selected and activated off; other
                // rows show the follow label with both flags on.
                tvFollow.setText(mContext.getString(R.string.str_had_attention));
                tvFollow.setSelected(false);
                tvFollow.setActivated(false);
            } else {
                tvFollow.setText(mContext.getString(R.string.str_attention_add));
                tvFollow.setSelected(true);
                tvFollow.setActivated(true);
            }
        }
    }
}
