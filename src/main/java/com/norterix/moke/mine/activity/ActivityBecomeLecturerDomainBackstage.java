/*
 * Lets the user pick the domains they teach, either to apply as a lecturer or to change an
 * existing lecturer's domains. The integer extra lecturer_domain_change chooses the flow: 1 means
 * change, and anything else, including a missing extra, means apply. initData reads the extras and
 * the user id, and initView fills the header and requests the domain list. A response with code 1
 * builds the adapter, which calls onTagView after each tag tap so the counter stays current. The
 * confirm tap checks the selection count, then either returns the selection as an activity result
 * or moves on to the lecturer info screen.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.mine.adapter.LecturerDomainAdapter;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.LecturerDomainBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要开课: 选择擅长的领域(成为教师, 或修改教师领域)
 */
public class ActivityBecomeLecturerDomainBackstage extends ActivityBecomeLecturerBase implements LecturerDomainAdapter.OnTagViewClick {


    @BindView(R.id.textview_hobby_count)
    TextView mTextviewHobbyCount;
    /**
     * 0 when applying to become a lecturer, 1 when changing domains; it is read once in
     * getBaseData and also handed to the adapter, which receives the same mode.
     */
    private int mLecturerDomainSign;
      @BindView(R.id.textview_hobby)
    TextView mTvHobby;
    private String mLecturerType;
    private String mLecturerTypeID;
    @BindView(R.id.rl_all_info)
    RelativeLayout mRlAllInfo;
    @BindView(R.id.tv_jump_over)
    TextView mTvJumpOver;
    @BindView(R.id.recyclerView_lecturer_domain)
    RecyclerView mRecyclerViewLecturerDomain;
    private String mUserId;
    /**
     * Stays null until a domain-list response with code 1 arrives, which is why the confirm click
     * checks it before anything else.
     */
    private LecturerDomainAdapter mDomainAdapter;
    private LecturerDomainBean mDomainBean;
    /**
     * Handed to the adapter as the preselected domains in change mode; its size also seeds the
     * counter text in that mode.
     */
    private List<LecturerDomainBean.DataBean.ObjBean> selectList = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_become_lecturer_domain_backstage;
    }

    @Override
    protected void initData() {
        getBaseData();
    }

    @Override
    public void setTitleColor() {
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.2f);
    }

    private void getBaseData() {
        Intent intent = getIntent();
        mLecturerType = intent.getStringExtra("lecturer_type");                        //教师类型(名字)
        mLecturerTypeID = intent.getStringExtra("lecturer_id");                        //教师类型的id
        // A missing extra defaults to 0, so a caller that omits it gets the apply flow.
        mLecturerDomainSign = intent.getIntExtra("lecturer_domain_change", 0);         //0为成为教师, 1代表修改教师领域

        mUserId = SpUtil.getUserId(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
         mTvJumpOver.setVisibility(View.GONE);
        // Uses mLecturerType, so initData must already have read the extras before this runs.
        mTvHobby.setText(UIUtils.getString(R.string.str_lecturer_type_content, mLecturerType));
        //初次进来列表选为0
        if (mLecturerDomainSign == 1) {
            mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count, selectList.size()));
        } else {
            mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count, 0));
        }
        // The list is built asynchronously in setRecycleData once this request returns; until then
        // no adapter exists.
        requestData();
    }

      private void requestData() {
        String recommend = "http://api.example/artisticHomeAPIRun20190313/api/accountUserLabel/findLabel";
        OkGo.<String>get(recommend)
                .params("userid", mUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("===json===", " domain onSuccess =" + response.body());
                        // The raw body is parsed straight into the bean, and setRecycleData then
                        // decides from its code whether anything is shown.
                        mDomainBean = GsonUtil.json2bean(response.body(), LecturerDomainBean.class);
                        setRecycleData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves mDomainAdapter null, so any later confirm tap
                        // shows this same message.
                        IntentUtil.showToast(ActivityBecomeLecturerDomainBackstage.this, "网络错误, 请稍后重试");
                    }
                });
    }

    private void setRecycleData() {
        // Only code 1 reveals the content area and builds the list; any other code leaves the
        // screen without an adapter.
        if (mDomainBean.code == 1) {
            mRlAllInfo.setVisibility(View.VISIBLE);
            // Vertical scrolling of the list itself is turned off.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerViewLecturerDomain.setLayoutManager(linearLayoutManager);
            mDomainAdapter = new LecturerDomainAdapter(this, mLecturerDomainSign);
            mDomainAdapter.setData(mDomainBean);
            // Registering this activity as the listener is what keeps the counter text in step
            // with taps through onTagView.
            mDomainAdapter.setOnTagViewClick(this);
            if (mLecturerDomainSign == 1) {                                 //领域变更, 需要把已经选择的领域显示出来
                mDomainAdapter.setSelectData(selectList);
            }
            mRecyclerViewLecturerDomain.setAdapter(mDomainAdapter);
        }
    }




    @OnClick({R.id.iv_finish, R.id.textview_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.textview_selected:
                if (mDomainAdapter == null) {
                    IntentUtil.showToast(ActivityBecomeLecturerDomainBackstage.this, "网络错误, 请稍后重试");
                    return;
                }
                // Accepted counts are 1 to 5 inclusive: 0 or fewer and 6 or more each stop here
                // with a toast, while for example 3 selections pass both checks.
                if (mDomainAdapter.getAllCount() <= 0) {
                    IntentUtil.showToast(ActivityBecomeLecturerDomainBackstage.this, "请选择您的擅长领域!");
                    return;
                }
                if (mDomainAdapter.getAllCount() > 5) {
                    IntentUtil.showToast(ActivityBecomeLecturerDomainBackstage.this, "领域选择不能超过 5 个");
                    return;
                }
                if (mLecturerDomainSign != 1){                          //0为成为教师, 1代表修改教师领域
                  requestBecomeLecturer();
            }  else {
                  requestChangeLecturerDomain();
                }

                break;
        }
    }

    private void requestChangeLecturerDomain() {
              //把选择的领域作为结果传回 ActivityLecturerInfo
        Intent lecturerInfoIntent = new Intent(ActivityBecomeLecturerDomainBackstage.this, ActivityLecturerInfo.class);
        // In change mode nothing is sent to the server here; the adapter's joined selection string
        // goes back to the caller under the key lecturer_type_change_count together with
        // RESULT_OK.
        lecturerInfoIntent.putExtra("lecturer_type_change_count", mDomainAdapter.getAllSelectedString());
        setResult(RESULT_OK, lecturerInfoIntent);
        finish();
    }

    private void requestBecomeLecturer() {
        //跳转至下一个页面, 带上数据
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderUp = new StringBuilder();
        List<String> selectTitle = mDomainAdapter.getAllSelectedTitle();
        // Each title is followed by a comma, and the last comma is removed afterwards, so titles A
        // and B become A,B.
        for (int i = 0; i < selectTitle.size(); i++) {
            stringBuilder.append(selectTitle.get(i));
            stringBuilder.append(",");

            stringBuilderUp.append(selectTitle.get(i));
            stringBuilderUp.append(",");
        }
        // deleteCharAt needs at least one appended title; with an empty title list, length() - 1
        // would be -1 and the call would throw.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilderUp.deleteCharAt(stringBuilderUp.length() - 1);

        //申请成为教师 跳转到教师信息界面
        JumpUtils.gotoBecomeLecturerInfo(mLecturerType, mLecturerTypeID, stringBuilderUp.toString(), ActivityBecomeLecturerDomainBackstage.this);
    }

    @Override
    public void onTagView() {
        // Called by the adapter after a tag tap; it re-reads the adapter's total so the counter
        // matches the current selection.
        mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count, mDomainAdapter.getAllCount()));
    }
}
