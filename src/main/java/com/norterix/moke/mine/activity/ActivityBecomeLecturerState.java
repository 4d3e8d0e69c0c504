/*
 * Shows how far the user's lecturer application has got, using a state code read from SpUtil.
 * initData stores the code, and initView reads it to choose the icon, the two status texts and
 * whether the URL row is shown. So initView relies on initData having run first. Clicks either
 * close the screen or copy the URL text to the clipboard.
 */
package com.norterix.moke.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.utils.ActivityUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;

public class ActivityBecomeLecturerState extends ActivityBaseLecturer {
    @BindView(R.id.image_finish)
    ImageView mImageFinish;
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.imageview_check_state)
    ImageView mImageviewCheckState;
    @BindView(R.id.textview_check_state)
    TextView mTextviewCheckState;
    @BindView(R.id.textview_check_info)
    TextView mTextviewCheckInfo;
    @BindView(R.id.textview_url)
    TextView mTextviewUrl;
    @BindView(R.id.textview_copy_text)
    TextView mTextviewCopyText;
    @BindView(R.id.ll_url)
    LinearLayout mLlUrl;
    @BindView(R.id.imageview_lecture_sign)
    ImageView mIvLectureSign;

    /**
     * State code string compared against "0", "1", "2" and "3". initView calls equals on it, so it
     * must be non-null by then.
     */
    private String mState;

    @Override
    public int getViewId() {
        return R.layout.activity_become_lecturer_state;
    }

    @Override
    protected void initData() {
        mState = SpUtil.getUserLecturerState(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTextviewTitle.setText("审核状态");
        // Only "2" shows the sign and the success icon. Every other code, including "3", gets the
        // in-progress icon.
        mIvLectureSign.setVisibility(mState.equals("2") ? View.VISIBLE : View.GONE);
        mImageviewCheckState.setImageResource(mState.equals("2") ?
                R.mipmap.icon_lecturer_state_success : R.mipmap.icon_lecturer_state_ing);
        // The URL row is made visible first, and codes "0", "1" and "3" hide it again. So only
        // "2", or a code not listed below, keeps it visible. For example, "3" gives a hidden row,
        // the in-progress icon and the failure texts. An unknown code leaves the layout's own
        // texts in place.
        mLlUrl.setVisibility(View.VISIBLE);
        if (mState.equals("1") || mState.equals("0")) {
            mLlUrl.setVisibility(View.GONE);
            mTextviewCheckState.setText(getResources().getString(R.string.str_lecturer_checking_state));
            mTextviewCheckInfo.setText(getResources().getString(R.string.str_lecturer_checking_info));
        } else if (mState.equals("2")) {
            mTextviewCheckState.setText(getResources().getString(R.string.str_lecturer_checked_success));
            mTextviewCheckInfo.setText(getResources().getString(R.string.str_lecturer_checked_success_info));
        } else if (mState.equals("3")) {
            mLlUrl.setVisibility(View.GONE);
            mTextviewCheckState.setText(getResources().getString(R.string.str_lecturer_checking_state_fail));
            mTextviewCheckInfo.setText(getResources().getString(R.string.str_lecturer_checking_state_fail_cause));
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Fits system windows so the content sits below the status bar. It also sets a light
        // status bar colour with dark status text.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc) //状态栏颜色
                .statusBarDarkFont(true, 0.2f) //状态栏字体深色
                .init();
    }

    @OnClick({R.id.image_finish, R.id.textview_copy_text})
    public void onViewClicked(View view) {
        // Only these two ids are bound to this handler, so no default branch is needed.
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.textview_copy_text:
                copyTextContent();
                break;
        }
    }

    private void copyTextContent() {
        // Copies whatever the URL view shows at click time, under the clip label "lecture_label",
        // and then confirms with a toast.
        ActivityUtil.copyText(this, "lecture_label", mTextviewUrl.getText().toString());
        IntentUtil.showToast(this, "已复制");
    }
}
