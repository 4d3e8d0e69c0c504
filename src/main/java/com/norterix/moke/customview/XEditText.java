/*
 * Re-groups the text after every edit. It strips the separator and cuts the remaining characters
 * into groups sized by mPattern. It then joins the groups with the separator and appends any
 * characters left after the last group. Nothing happens until both a pattern and a non-empty
 * separator are set.
 */
package com.norterix.moke.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 按分组插入分隔符的输入框（如手机号 3 4 4）
 */
public class XEditText extends AppCompatEditText {
    private String mSeparator = "";
    private int[] mPattern;
    /**
     * s.replace fires afterTextChanged again. This flag makes that nested call return at once
     * instead of recursing.
     */
    private boolean mFormatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setSeparator(String separator) {
        mSeparator = separator == null ? "" : separator;
    }

    public void setPattern(int[] pattern) {
        mPattern = pattern;
    }

    private void format(Editable s) {
        if (mFormatting || mPattern == null || mSeparator.isEmpty()) {
            return;
        }
        String raw = s.toString().replace(mSeparator, "");
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        // Example: pattern {3,4,4} with separator " " turns "13812345678" into "138 1234 5678". A
        // twelfth digit is appended to the last group with no separator, giving "138 1234 56789".
        for (int i = 0; i < mPattern.length && pos < raw.length(); i++) {
            int end = Math.min(raw.length(), pos + mPattern[i]);
            if (sb.length() > 0) {
                sb.append(mSeparator);
            }
            sb.append(raw, pos, end);
            pos = end;
        }
        if (pos < raw.length()) {
            sb.append(raw.substring(pos));
        }
        // Text is replaced only when it differs, so already formatted text is left as it is.
        if (!sb.toString().equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), sb.toString());
            mFormatting = false;
        }
    }
}
