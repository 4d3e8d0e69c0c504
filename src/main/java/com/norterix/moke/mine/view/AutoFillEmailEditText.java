/*
 * Suggests common mail domains once the user types '@'. After every edit it builds the matching
 * full addresses and swaps in a new dropdown adapter.
 */
package com.norterix.moke.mine.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入邮箱时按 @ 后已输入的部分提示常用邮箱后缀
 */
public class AutoFillEmailEditText extends AppCompatAutoCompleteTextView {
    private static final String[] DOMAINS = {"qq.com", "163.com", "126.com", "sina.com", "sohu.com", "gmail.com", "outlook.com", "foxmail.com"};

    public AutoFillEmailEditText(Context context) {
        this(context, null);
    }

    public AutoFillEmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.autoCompleteTextViewStyle);
        // With a threshold of 1, the dropdown can show as soon as the field holds one character.
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int at = text.indexOf('@');
                List<String> list = new ArrayList<>();
                // at > 0 needs a name before '@'; with "@x" or with no '@' the list stays empty,
                // so the dropdown has nothing to offer.
                if (at > 0) {
                    String user = text.substring(0, at);
                    String typed = text.substring(at + 1);
                    for (String domain : DOMAINS) {
                        if (domain.startsWith(typed) && !domain.equals(typed)) {
                            list.add(user + "@" + domain);
                        }
                    }
                }
                setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, list));
            }
        });
    }
}
