/*
 * Shows a note as HTML in a WebView under a heading picked by a state number. The factory puts the
 * HTML and the state into the arguments. initView reads them, sets the heading and loads the
 * content with JavaScript on and zoom off.
 */
package com.norterix.moke.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;

public class FragmentFontArticleDetails3 extends FragmentNormalBase {

    private static final String NOTE_CONTENT = "notecontent";
    private static final String NOTE_STATE = "note_state";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String mContent;
    /**
     * The default of 2 applies only when there are no arguments at all; if a bundle lacks the key,
     * getInt returns 0.
     */
    private int mState = 2;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_font_article_details_3;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mContent = bundle.getString(NOTE_CONTENT);
            mState = bundle.getInt(NOTE_STATE);
        }
        // State 2 selects the first heading; any other value, 0 included, selects the second.
        mTvTitle.setText(mState == 2 ? "注解" : "韵译");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Text is scaled to 90 percent of normal size.
        settings.setTextZoom(90);
        // Loaded from the string with a null base URL, so the HTML is decoded as UTF-8 and
        // relative links have no base to resolve against.
        mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFontArticleDetails3.class.getSimpleName();
    }

    public static FragmentFontArticleDetails3 instance(String noteContent,int state) {
        Bundle bundle = new Bundle();
        bundle.putString(NOTE_CONTENT, noteContent);
        bundle.putInt(NOTE_STATE,state);
        FragmentFontArticleDetails3 fontArticleDetails3 = new FragmentFontArticleDetails3();
        fontArticleDetails3.setArguments(bundle);
        return fontArticleDetails3;
    }
}
