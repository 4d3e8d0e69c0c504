/*
 * Lets the user edit a lecturer intro or a personal signature and hands the text back to the
 * calling screen. initData reads the stored lecturer state and the starting text from the
 * "lecturer_intro" extra, and initView relies on it having run first because it branches on that
 * state. State "2" gives a 200dp box, the first title bar, a "完成" button and a live character
 * count. Any other value gives a 100dp box and the second title bar, with the count hidden. The
 * done buttons and the back key return the text as RESULT_OK under the same "lecturer_intro" key.
 */
package com.norterix.moke.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

public class ActivityLecturerIntro extends ActivityBaseLecturer {
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title_2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.et_lecturer_intro)
    EditText mEtLecturerIntro;
    @BindView(R.id.rl_text)
    RelativeLayout mRlText;
    @BindView(R.id.tv_intro_count)
    TextView mTvIntroCount;
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.tv_lecturer_backstage)
    TextView mTvLecturerBackstage;

    /**
     * Read from SpUtil, and only the value "2" is ever tested. A null here would make initView
     * throw on equals.
     */
    private String mUserLecturerState;
    /**
     * Starting text taken from the launching Intent. It is null if the extra is absent, which
     * setText shows as an empty box.
     */
    private String mLecturerIntro;

    @Override
    public int getViewId() {
        return R.layout.activity_lecturer_intro;
    }

    @Override
    protected void initData() {
        mUserLecturerState = SpUtil.getUserLecturerState(this);
        mLecturerIntro = getIntent().getStringExtra("lecturer_intro");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mRlTitle.setVisibility(View.GONE);
        mRlTitle2.setVisibility(View.GONE);

        // State "2" titles the page "简介" (intro), and every other state titles it "签名"
        // (signature).
        mTextviewTitle.setText(mUserLecturerState.equals("2") ? "简介" : "签名");
        mEtLecturerIntro.setSelection(mEtLecturerIntro.getText().length());
        mEtLecturerIntro.setHint("填写个人签名");
        mEtLecturerIntro.setText(mLecturerIntro);

        if (mUserLecturerState.equals("2")) {
            // In intro mode the text area is given LinearLayout params of 200dp height, so mRlText
            // has to sit inside a LinearLayout. The signature branch below uses 100dp instead.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DensityUtil.dp2px(getResources(), 200));
            mRlText.setLayoutParams(layoutParams);
            mRlTitle.setVisibility(View.VISIBLE);

            mTvLecturerBackstage.setVisibility(View.VISIBLE);
            mTvLecturerBackstage.setText("完成");
            mTvIntroCount.setVisibility(View.VISIBLE);
            // Seeds the counter from the text just set: a 30-character intro passes 30 and the
            // limit 120 into str_lecturer_intro. The watcher below fires only on later edits.
            mTvIntroCount.setText(UIUtils.getString(R.string.str_lecturer_intro, mEtLecturerIntro.getText().toString().length(), 120));

        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DensityUtil.dp2px(getResources(), 100));
            mRlText.setLayoutParams(layoutParams);
            mRlTitle2.setVisibility(View.VISIBLE);
            mTvIntroCount.setVisibility(View.GONE);
        }

        // Attached after setText, so loading the starting text does not fire it. Each edit
        // reformats the count with the new length. The done label uses color_black_222 while any
        // text is present and color_black_666 when the box is empty. The counter text is updated
        // even in signature mode, where it is hidden.
        mEtLecturerIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString();
                int length = s1.length();
                mTvIntroCount.setText(UIUtils.getString(R.string.str_lecturer_intro, length, 120));

                if (length > 0) {
                    mTvLecturerBackstage.setTextColor(getResources().getColor(R.color.color_black_222));
                } else {
                    mTvLecturerBackstage.setTextColor(getResources().getColor(R.color.color_black_666));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both close buttons end the page without setting a result, so the caller gets the default
     * cancelled result. The image and text done buttons share one path that returns the text only
     * when it has at least one character. An empty box shows the "请输入内容" toast and the page stays
     * open.
     */
    @OnClick({R.id.iv_finish, R.id.iv_done, R.id.image_finish, R.id.tv_lecturer_backstage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.image_finish:
                finish();
                break;
            case R.id.iv_done:
            case R.id.tv_lecturer_backstage:
                int length = mEtLecturerIntro.getText().length();
                if (length > 0) {
                    returnChangeData();
                } else {
                    IntentUtil.showToast(this, "请输入内容");
                }
                break;
        }
    }

    /**
     * Puts the current text under "lecturer_intro", the same key initData reads, marks the result
     * OK and finishes the page.
     */
    private void returnChangeData() {
        //这里的回传数据

        Intent intent = new Intent();
        intent.putExtra("lecturer_intro", mEtLecturerIntro.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        //结束本页
        finish();
    }

    /**
     * Back always returns the current text as RESULT_OK, even when the box is empty, whereas the
     * done buttons refuse empty input.
     */
    @Override
    public void onBackPressed() {
        returnChangeData();
        super.onBackPressed();
    }

}
