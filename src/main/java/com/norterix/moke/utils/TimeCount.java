/*
 * Countdown for an SMS code button. While it runs, the TextView is disabled and shows the
 * remaining seconds, and the XEditText cannot take focus. When it finishes, both are restored and
 * focus returns to the edit text. The caller starts it with CountDownTimer.start().
 */
package com.norterix.moke.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.customview.XEditText;
import com.norterix.moke.world_and_study.utils.UIUtils;

/**
 * 倒计时
 */
public class TimeCount extends CountDownTimer {
    private TextView mTextView;
    private XEditText mEditText;

    public TimeCount(TextView textView, XEditText mEditText, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.mEditText = mEditText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows as 59.
        mTextView.setText(UIUtils.getString(R.string.str_sms_remain, millisUntilFinished / 1000));
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
    }

    @Override
    public void onFinish() {
        mTextView.setText(UIUtils.getString(R.string.str_regain_code));
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        // Focusability is restored before requestFocus, because a view that is not focusable
        // cannot take focus.
        mEditText.setFocusableInTouchMode(true);
        mEditText.setFocusable(true);
        mEditText.requestFocus();

    }
}
