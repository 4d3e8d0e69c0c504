/*
 * Shows the current user's followed teachers in a horizontal strip above a paged vertical feed of
 * course updates, and lets the user follow or unfollow a teacher from a feed row. initViews sets
 * up the refresh layout, both adapters and the status view, then calls requestData. requestData
 * sends the teacher-list request (id 1035) and one feed page (id 1034), and onResponse routes each
 * reply by id to the matching setter. The pageNo field is reset to 1 by refresh and retry, raised
 * by load-more, and read by setDongtaiData to decide between replacing and appending. Feed rows
 * read the teacher adapter's data to pick their layout: a time when teachers exist, a follow
 * button otherwise.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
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
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.home.bean.LessonDongtaiBean;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 我关注的老师;
 * 或者反过来，推荐的老师;
 */
public class ActivityMyTeacher extends AppBaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycle_view_dongtai)
    RecyclerView mRecycleViewDongtai;
    @BindView(R.id.tv_head_nothing)
    TextView mTvHeadNothing;
    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Current feed page, starting at 1. It is reset by refresh and retry, incremented by
     * load-more, and stepped back when a page comes back with null data.
     */
    private int pageNo = 1;
    private LessonDongtaiAdapter mDongtaiAdapter;
    /**
     * Read from SpUtil in initViews. When it is empty the teacher list is never requested.
     */
    private String mUserId;
    @BindView(R.id.recycle_view_teacher)
    RecyclerView mRecycleViewTeacher;
    private AttentionTeacherAdapter mTeacherAdapter;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    @Override
    protected void initViews() {
        // Must run first, since every @BindView field used below is injected here.
        ButterKnife.bind(this);
        mUserId = SpUtil.getUserId(this);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecycleViewDongtai.setLayoutManager(new LinearLayoutManager(this));
        mDongtaiAdapter = new LessonDongtaiAdapter(null);
        mDongtaiAdapter.setOnItemClickListener(this);
        mDongtaiAdapter.setOnItemChildClickListener(this);
        mRecycleViewDongtai.setAdapter(mDongtaiAdapter);

        mRecycleViewTeacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTeacherAdapter = new AttentionTeacherAdapter(null);
        mTeacherAdapter.setOnItemClickListener(this);
        mRecycleViewTeacher.setAdapter(mTeacherAdapter);
        // The loading state stays until setDongtaiData switches to content or empty.
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(this);
        requestData(pageNo);

    }

    /**
     * The parameter shadows the pageNo field, and every caller passes the field. The teacher list
     * is requested only with a non-empty user id; otherwise the "nothing" header is shown at once.
     * The feed request is sent in both cases, 10 items per page.
     */
    private void requestData(int pageNo) {
        if (!TextUtils.isEmpty(mUserId)) {
            doHttp(RetrofitUtils.createApi(Url.class).getAttentionTeacher(mUserId), 1035);
        } else {
            mTvHeadNothing.setVisibility(View.VISIBLE);
        }
        doHttp(RetrofitUtils.createApi(Url.class).getAttentionTeacherCourseDynamic(mUserId, pageNo, 10), 1034);
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        switch (identifier) {
            case 1034://课程动态;
                setDongtaiData(strReuslt);
                break;
            case 1035://关注的老师;
                setTeacherData(strReuslt);
                break;
            default:
                break;

        }
    }

    /**
     * 老师型数据;
     */
    private void setTeacherData(String strReuslt) {
        // The teacher list is parsed with the feed's bean class. Only id, nickname and imageurl
        // are read from its items. A null or empty list clears the strip and shows the header.
        LessonDongtaiBean dongtaiBean = GsonUtil.json2bean(strReuslt, LessonDongtaiBean.class);
        if (dongtaiBean.data != null && dongtaiBean.data.size() > 0) {
            mTvHeadNothing.setVisibility(View.GONE);
            mTeacherAdapter.setNewData(dongtaiBean.data);
        } else {
            mTeacherAdapter.setNewData(null);
            mTvHeadNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态数据;
     */
    private void setDongtaiData(String strReuslt) {
        LessonDongtaiBean dongtaiBean2 = GsonUtil.json2bean(strReuslt, LessonDongtaiBean.class);
        // The heading follows the teacher adapter as it stands when this reply is handled: "课程动态"
        // if it holds teachers, "推荐动态" if not.
        mTvState.setText(mTeacherAdapter.getData().size() > 0 ? "课程动态" : "推荐动态");
        // A non-empty page replaces the list on page 1 and is appended on later pages. An empty
        // page ends loading with no more data, and clears the list only on page 1. Null data is
        // handled in the else branch.
        if (dongtaiBean2.data != null) {
            if (dongtaiBean2.data.size() > 0) {
                if (pageNo == 1) {
                    mDongtaiAdapter.setNewData(dongtaiBean2.data);
                } else {
                    mDongtaiAdapter.addData(dongtaiBean2.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                if (pageNo == 1) {
                    mDongtaiAdapter.setNewData(dongtaiBean2.data);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Null data steps the page back so the next load-more asks for it again. For example,
            // a null reply at pageNo 3 sets it to 2, and the next onLoadMore requests 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
            mRefreshLayout.finishLoadMore();
        }
        // The refresh indicator is closed on every path. The status view then depends on the whole
        // adapter list, not just this page.
        mRefreshLayout.finishRefresh();
        if (mDongtaiAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, so the row's view id tells which list was tapped, and
        // position indexes that list's data.
        switch (view.getId()) {
            case R.id.ll_dongtai://课程动态;
                LessonDongtaiBean.DataBean dataBean = mDongtaiAdapter.getData().get(position);
                // A coursetype of "1" opens the lesson details screen and "2" opens the image-text
                // screen. Any other value does nothing.
                if (dataBean.coursetype.equals("1")) {
                    ActivityLessonDetails.startAction(this, dataBean.id);
                } else if (dataBean.coursetype.equals("2")) {
                    ActivityLessonImageText.startAction(this, dataBean.id);
                }
                break;
            case R.id.ll_teacher://关注的老师;
                LessonDongtaiBean.DataBean teacherBean = mTeacherAdapter.getData().get(position);
                ActivityLecturerHomepage.startAction(this, teacherBean.id, 1);
                break;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the feed adapter registers this listener, so position always indexes the feed data.
        LessonDongtaiBean.DataBean dataBean = mDongtaiAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_attention:
                // An isattention value of 1 means already followed, so the tap unfollows; any
                // other value follows.
                if (dataBean.isattention == 1) {
                    cancleAtten(position, dataBean);
                } else {
                    attenOther(position, dataBean);
                }
                break;
            case R.id.iv_photo://跳转到老师详情;
                ActivityLecturerHomepage.startAction(this, dataBean.uid, 1);
                break;


        }

    }


    /**
     * Posts a follow of dataBean.uid by the current user, tagged with this activity. Only a reply
     * code of CODE_103 marks the row as followed and redraws that position. The server message is
     * toasted whatever the code.
     */
    private void attenOther(final int position, final LessonDongtaiBean.DataBean dataBean) {
        HttpParams params = HttpUtils.requestAttentionParams(mUserId,dataBean.uid);
        OkGo.<String>post("http://app.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 Log.i("==json==", " attentionUser onSuccess = " + response.body());
                                 Login2Bean login2Bean = GsonUtil.json2bean(response.body(),Login2Bean.class);
                                 LogUtils.e("返回结果:"+response.body());
                                 if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                                     dataBean.isattention = 1;
                                     mDongtaiAdapter.notifyItemChanged(position);
                                 }
                                 IntentUtil.showToast(UIUtils.getContext(), login2Bean.message);
                             }
                         }
                );
    }

    /**
     * Unfollows with a GET whose params are built from the teacher uid first and then the user id.
     * On CODE_103 the flag becomes 2 and the row is redrawn; the message is toasted either way.
     */
    private void cancleAtten(final int position, final LessonDongtaiBean.DataBean dataBean) {
        HttpParams params = HttpUtils.requestPersonParams(dataBean.uid, mUserId);
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 Log.i("==json==", " requestCancelAttention onSuccess = " + response.body());
                                 Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                                 if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                                     dataBean.isattention = 2;
                                     mDongtaiAdapter.notifyItemChanged(position);
                                 }
                                 IntentUtil.showToast(UIUtils.getContext(), login2Bean.message);
                             }
                         }
                );
    }
    @Override
    public void onClick(View v) {
        // Retry button of the status view. It restarts at page 1 and reloads both lists.
        pageNo = 1;
        requestData(pageNo);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again from page 1. The teacher list is also fetched again when a
        // user id is present.
        pageNo = 1;
        requestData(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request. A null reply undoes this in setDongtaiData.
        pageNo++;
        requestData(pageNo);
    }

    class LessonDongtaiAdapter extends BaseQuickAdapter<LessonDongtaiBean.DataBean, BaseViewHolder> {


        public LessonDongtaiAdapter(@Nullable List<LessonDongtaiBean.DataBean> data) {
            super(R.layout.adapter_lesson_dongtai, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, LessonDongtaiBean.DataBean item) {
            //推荐老师动态的时候，不要显示时间;
            String time = "";
            String attention = "";
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvAttention = helper.getView(R.id.tv_attention);
            // Both views are hidden first because rows are recycled. Then exactly one is shown,
            // depending on the teacher list.
            tvTime.setVisibility(View.GONE);
            tvAttention.setVisibility(View.GONE);
            // In followed-teacher mode the row shows the formatted createtime. Otherwise it shows
            // a follow button whose text and selected/activated state follow isattention.
            if (mTeacherAdapter.getData().size() > 0) {//关注的老师动态;
                tvTime.setVisibility(View.VISIBLE);
                time = DateUtil.formatTime2(item.createtime);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
                if (item.isattention == 1) {
                    attention = mContext.getString(R.string.str_had_attention);
                    tvAttention.setSelected(true);
                    tvAttention.setActivated(true);
                } else {
                    attention = mContext.getString(R.string.str_attention_add);
                    tvAttention.setSelected(false);
                    tvAttention.setActivated(false);
                }
            }
            //小视频才显示播放按钮;
            helper.getView(R.id.iv_play).setVisibility(item.coursetype.equals("1") ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_teacher_name, item.nickname)
                    .setText(R.id.tv_dis, item.NAME)//动态描述;
                    .setText(R.id.tv_attention, attention)//关注;
                    .setText(R.id.tv_time, time)
                    .addOnClickListener(R.id.iv_photo)
                    .addOnClickListener(R.id.tv_attention)
            ;
            ((SimpleDraweeView) helper.getView(R.id.iv_thumb)).setImageURI("http://app.example/" + item.thumbnail);
            ((SimpleDraweeView) helper.getView(R.id.iv_photo)).setImageURI("http://app.example/" + item.uimageurl);
        }
    }

    class AttentionTeacherAdapter extends BaseQuickAdapter<LessonDongtaiBean.DataBean, BaseViewHolder> {

        public AttentionTeacherAdapter(@Nullable List<LessonDongtaiBean.DataBean> data) {
            super(R.layout.adapter_attention_2, data);
        }

        /**
         * Each teacher cell shows only the nickname and the avatar built from imageurl.
         */
        @Override
        protected void convert(BaseViewHolder helper, LessonDongtaiBean.DataBean item) {
            helper.setText(R.id.tv_name_header, item.nickname);
            ((SimpleDraweeView) helper.getView(R.id.iv_photo_header)).setImageURI("http://app.example/" + item.imageurl);

        }
    }

    /**
     * Starts the screen with no extras; it reads the user id from SpUtil itself.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityMyTeacher.class);
        context.startActivity(intent);
    }

}
