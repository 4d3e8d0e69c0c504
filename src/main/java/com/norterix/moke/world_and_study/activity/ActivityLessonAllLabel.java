/*
 * Lets a logged-in user edit their chosen course labels. initView shows a loading state and
 * requests type "1" labels, which are the user's current selection. On success it stores them,
 * shows their count and requests type "2", the full label set. That second result builds the
 * adapter with the full set and the stored selection, then shows the content. Tag taps refresh the
 * count, and the submit button posts the chosen ids, then notifies subscribers and closes on
 * success.
 */
package com.norterix.moke.world_and_study.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.mine.activity.ActivityBecomeLecturerBase;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.adapter.LessonAllLebalAdapter;
import com.norterix.moke.world_and_study.bean.LessonAllLabelBean;
import com.norterix.moke.world_and_study.bean.LessonDefaultLabelBean;
import com.norterix.moke.world_and_study.bean.MessageLecturerEvent;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有标签
 */
public class ActivityLessonAllLabel extends ActivityBecomeLecturerBase implements LessonAllLebalAdapter.OnTagViewClick {
    /*
     *
     * 修改教学特长 领域标签
     * */
    @BindView(R.id.textview_hobby_count)
    TextView mTextviewHobbyCount;
    @BindView(R.id.rl_all_info)
    RelativeLayout mRlAllInfo;
    @BindView(R.id.textview_hobby)
    TextView mTvHobby;
    @BindView(R.id.textview_2)
    TextView mTvHobby2;
    @BindView(R.id.textview_selected)
    TextView mTvSelected;
    @BindView(R.id.tv_jump_over)
    TextView mTvJumpOver;
    @BindView(R.id.recyclerView_lecturer_domain)
    RecyclerView mRecyclerViewLecturerDomain;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Read from SpUtil in getBaseData and sent with all three requests; onViewClicked and
     * requestChangeLessonLebal refuse to submit when it is empty.
     */
    private String mUserId;
    /**
     * Labels from the type "1" request, passed to the adapter as the initial selection.
     */
    private List<LessonAllLabelBean.DataMapBean.ClassesBean.NoteBean> mNoteBeans;
    /**
     * Stays null until the type "2" request succeeds, which is why onViewClicked checks it before
     * submitting.
     */
    private LessonAllLebalAdapter mDomainAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_become_lecturer_domain_backstage;
    }

    @Override
    protected void initData() {
        getBaseData();
    }

    /**
     * 请求默认标签
     */
    private void initDefaultData() {
        HttpParams httpParams = HttpUtils.requestAllLebal(mUserId, "1");
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/courses/nodes")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LessonDefaultLabelBean lessonDefaultLabelBean = GsonUtil.json2bean(response.body(), LessonDefaultLabelBean.class);
                        // If dataMap or notes is missing, the chain stops here and the loading
                        // view is left as is.
                        if (lessonDefaultLabelBean.dataMap != null && lessonDefaultLabelBean.dataMap.notes != null) {
                            mNoteBeans = lessonDefaultLabelBean.dataMap.notes;
                            initHobbyData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mStatusView.showError();
                    }
                });
    }

    @Override
    public void setTitleColor() {
        UIUtils.setImmersionBar(this, true, R.color.color_ffffff, 0.2f);
    }

    private void getBaseData() {
        mUserId = SpUtil.getUserId(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTvHobby.setText(getResources().getString(R.string.str_like_lebal));
        mTvHobby2.setText(getResources().getString(R.string.str_develop_yourself));
        mTvJumpOver.setVisibility(View.VISIBLE);
        mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count_all, 0));
        // canScrollVertically returns false, so the list does not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewLecturerDomain.setLayoutManager(layoutManager);
        // Loading stays shown until the second request succeeds with a dataMap, or either request
        // fails and shows the error view.
        mStatusView.showLoading();
        initDefaultData();
    }

    /**
     * 设置选择过后的数据
     */
    private void initHobbyData() {
        // The count first shows how many labels were already selected, before the full list is
        // requested.
        mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count_all, mNoteBeans.size()));
        requestData();
    }

    private void requestData() {
        // The same endpoint as initDefaultData, with type "2" in place of "1".
        HttpParams httpParams = HttpUtils.requestAllLebal(mUserId, "2");
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/courses/nodes")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LessonAllLabelBean lessonAllLabelBean = GsonUtil.json2bean(response.body(), LessonAllLabelBean.class);
                        if (lessonAllLabelBean.dataMap != null) {
                            setRecycleData(lessonAllLabelBean.dataMap);
                            mStatusView.showContent();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mStatusView.showError();

                    }
                });
    }

    /**
     * Builds a new adapter on each call; the selection must be set before setAdapter so the first
     * bind shows it.
     */
    private void setRecycleData(LessonAllLabelBean.DataMapBean dataMap) {
        mRlAllInfo.setVisibility(View.VISIBLE);
        mDomainAdapter = new LessonAllLebalAdapter(this);
        mDomainAdapter.setData(dataMap);
        mDomainAdapter.setOnTagViewClick(this);
        mDomainAdapter.setSelectData(mNoteBeans);
        mRecyclerViewLecturerDomain.setAdapter(mDomainAdapter);
    }

    @OnClick({R.id.iv_finish, R.id.textview_selected, R.id.tv_jump_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.tv_jump_over:
                finish();
                break;
            case R.id.textview_selected:
                // A null adapter means the label lists never loaded, so there is nothing to
                // submit.
                if (mDomainAdapter == null) {
                    IntentUtil.showToastWithContext("请选择您的擅长领域");
                    return;
                }
                // getAllCount is the number of tags currently chosen in the adapter; zero blocks
                // the submit with a toast.
                if (mDomainAdapter.getAllCount() <= 0) {
                    IntentUtil.showToast(this, "请选择您的擅长领域!");
                    return;
                }
                if (TextUtils.isEmpty(mUserId)) {
                    IntentUtil.showToastWithContext("请先登录,再进行私人订制!");
                    return;
                }
                requestChangeLessonLebal();
                break;
        }
    }

    /**
     * 修改教学特长
     */
    private void requestChangeLessonLebal() {
        // Repeats the login check from onViewClicked, so the request is never sent without a user
        // id.
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.showToastWithContext("请登录账户");
            return;
        }
        // The adapter joins the ids of every chosen tag into the single value sent to the server.
        String allItemId = mDomainAdapter.getAllItemId();
        HttpParams httpParams = HttpUtils.requestChangeLessonLebal(mUserId, allItemId);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/courses/nodesCustomized")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LessonDefaultLabelBean lessonDefaultLabelBean = GsonUtil.json2bean(response.body(), LessonDefaultLabelBean.class);
                        // Only codes 1 and 1003 count as success; any other code leaves the screen
                        // open without a message.
                        if (lessonDefaultLabelBean.code == 1 || lessonDefaultLabelBean.code == 1003) {
                            IntentUtil.showToastWithContext(lessonDefaultLabelBean.message);
                            // Posted on the default bus so subscribers on other screens can react
                            // to the saved labels.
                            EventBus.getDefault().post(new MessageLecturerEvent(2019));
                            ActivityLessonAllLabel.this.finish();
                        }
                    }
                });
    }

    private void requestChangeLecturerDomain() {
        finish();
    }

    /**
     * Called by the adapter after a tag tap; it reads the adapter's current selected count into
     * the header text.
     */
    @Override
    public void onTagView() {
        mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count_all, mDomainAdapter.getAllCount()));
    }

}
