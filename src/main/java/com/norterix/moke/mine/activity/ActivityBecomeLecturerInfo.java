/*
 * Collects a lecturer applicant's name, email and WeChat id, and submits them together with the
 * lecturer type id and domain text that arrived as extras. initData reads the extras and the user
 * id. initView fills the read-only labels and attaches a watcher to each input, so the submit
 * button's look follows whether all three fields are filled. A submit tap re-reads the inputs,
 * validates them and sends a GET request. On response code 1 it stores a lecturer state of 1,
 * opens the state screen and clears other activities; otherwise it shows a failure toast.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.mine.bean.LecturerRecommendBean;
import com.norterix.moke.mine.view.AutoFillEmailEditText;
import com.norterix.moke.utils.FontUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

/**
 * 我要开课: 提交教师信息, 要求用户提交真实信息 姓名, 邮箱, 微信
 */
public class ActivityBecomeLecturerInfo extends ActivityBecomeLecturerBase {


    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.et_lecturer_name)
    EditText mEtLecturerName;
    @BindView(R.id.et_email)
    AutoFillEmailEditText mEtEmail;
    @BindView(R.id.et_weixin)
    EditText mEtWeixin;
    @BindView(R.id.tv_lecturer_type)
    TextView mTvLecturerType;
    @BindView(R.id.tv_lecturer_domain)
    TextView mTvLecturerDomain;
    @BindView(R.id.textview_commit_info)
    TextView mTextviewCommitInfo;

    /**
     * These three hold snapshots of the inputs, refreshed by initConfigView whenever the button
     * state or a submit needs them; they are not kept live.
     */
    private String mLecturerName;
    private String mLecturerEmail;
    private String mLecturerWX;
    private String mUserId;
    private String mLecturerType;
    private String mLecturerTypeID;
    /**
     * Domain text from the extra lecturer_domain; it is shown in a label and sent unchanged with
     * the submission.
     */
    private String mLecturerDomain;

    @Override
    public int getViewId() {
        return R.layout.activity_become_lecturer_info;
    }

    @Override
    protected void initData() {
        //接受带来的教师类型and 领域内容, 请求提交信息
        Intent intent = getIntent();
        mLecturerType = intent.getStringExtra("lecturer_type");
        mLecturerTypeID = intent.getStringExtra("lecturer_id");
        mLecturerDomain = intent.getStringExtra("lecturer_domain");

        mUserId = SpUtil.getUserId(this);
    }

    @Override
    public void setTitleColor() {
        // Below Lollipop the method does nothing, so the status bar keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since it reads the bound views.
        initConfigView();
        mTextviewTitle.setText(getResources().getString(R.string.str_publish_lecturer_info));
        commitInfoListener();
    }

    private void initConfigView() {
        mTvLecturerType.setText(UIUtils.getString(R.string.str_lecturer_type_content, mLecturerType));
        mTvLecturerDomain.setText(UIUtils.getString(R.string.str_lecturer_domain, mLecturerDomain));
        // Every call to initConfigView refreshes these snapshots from the inputs and also rewrites
        // both labels from the extras read in initData.
        mLecturerName = mEtLecturerName.getText().toString();
        mLecturerEmail = mEtEmail.getText().toString();
        mLecturerWX = mEtWeixin.getText().toString();
    }

    private void commitInfoListener() {
        mEtLecturerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on each edit to the name field and restyles the button from the state of
                // all three fields, not only this one; the other two watchers do the same.
                setCommitBack(commitCanable());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCommitBack(commitCanable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtWeixin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCommitBack(commitCanable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.image_finish, R.id.textview_commit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.textview_commit_info:
                //提交教师信息到服务器
                commitLecturerInfo();
                break;
        }
    }

    private void commitLecturerInfo() {
        // Re-reading the inputs first means validation sees the text on screen at tap time.
        initConfigView();
         // Checks run in the order name, email, WeChat, then email format, and only the first
         // failure is reported; an empty name with a malformed email shows only the name toast.
         if (TextUtils.isEmpty(mLecturerName)) {
            IntentUtil.showToast(ActivityBecomeLecturerInfo.this, "姓名没有填写");
            return;
        }
        if (TextUtils.isEmpty(mLecturerEmail)) {
            IntentUtil.showToast(ActivityBecomeLecturerInfo.this, "邮箱没有填写");
            return;
        }
        if (TextUtils.isEmpty(mLecturerWX)) {
            IntentUtil.showToast(ActivityBecomeLecturerInfo.this, "微信没有填写");
            return;
        }
        // The format check exists only here: commitCanable ignores it, so an email that is
        // non-empty but fails isEmail still makes the button look ready and is rejected only at
        // this step.
        if (!FontUtil.isEmail(mLecturerEmail)) {
            IntentUtil.showToast(ActivityBecomeLecturerInfo.this, "请填写正确格式的邮箱");
            return;
        }
        // HttpUtils builds the request parameters from the user id, the three inputs, the domain
        // text and the type id.
        HttpParams params = HttpUtils.requestBecomeLecturer(mUserId, mLecturerName, mLecturerEmail, mLecturerWX, mLecturerDomain, mLecturerTypeID);
        String becomeLecturer = "https://api.example/artisticHomeAPIRun20190313/api/accountUserLabel/submitTeacher";
        OkGo.<String>get(becomeLecturer)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LecturerRecommendBean becomeLecturerBean = GsonUtil.json2bean(response.body(), LecturerRecommendBean.class);
                        // Only code 1 counts as success; any other code gets the same failure
                        // toast as a transport error.
                        if (becomeLecturerBean.code == 1) {
                            // 申请成为教师, 提交完资料, 需要跳转至审核界面
                            SpUtil.saveStringData(ActivityBecomeLecturerInfo.this, "user_lecturer_state", "1");
                            IntentUtil.startIntentAndFinish(ActivityBecomeLecturerInfo.this, ActivityBecomeLecturerState.class);
                            removeAllActivity();
                        } else {
                            IntentUtil.showToast(ActivityBecomeLecturerInfo.this, "提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        IntentUtil.showToast(ActivityBecomeLecturerInfo.this, "提交失败");
                    }
                });
    }


    public void setCommitBack(boolean can) {
        // Only the look changes, switching between two drawables and two text colours; the button
        // stays clickable either way, which is why commitLecturerInfo validates again.
        mTextviewCommitInfo.setBackgroundResource(can ? R.drawable.button_radio_f8c301 : R.drawable.button_radio_30_bbbbbb);
        mTextviewCommitInfo.setTextColor(can ? getResources().getColor(R.color.color_black_222) : getResources().getColor(R.color.color_white));
    }

    /**
     * True only when name, email and WeChat are all non-empty after refreshing the snapshots;
     * whitespace-only text counts as filled, because TextUtils.isEmpty checks only for null or
     * zero length.
     */
    public boolean commitCanable() {
        this.initConfigView();
        if (TextUtils.isEmpty(this.mLecturerName)) {
            return false;
        } else if (TextUtils.isEmpty(this.mLecturerEmail)) {
            return false;
        } else {
            return !TextUtils.isEmpty(this.mLecturerWX);
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish, so any path that calls finish, such as the
        // close icon, also hides it.
        super.finish();
        KeyBoardUtils.keyBoardHide(this);
    }
}
