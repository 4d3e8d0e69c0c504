/*
 * Shows a lecturer's introduction as plain text in a TextView and as HTML in a WebView. setIntro
 * only stores the two strings, and initView reads them, so setIntro must be called before the view
 * is created. Calls made after that do not update the screen. setWeb widens every image to the
 * column width before it loads the HTML.
 */
package com.norterix.moke.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;

public class LecturerHomePageIntroFragment extends FragmentNormalBase{

    @BindView(R.id.wv_home_detail)
    WebView mWebView;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    /**
     * Both start empty, so the views show nothing if setIntro is never called.
     */
    private String mIntro = "";
    private String mIntroduce = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_homepage_intro;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);  //启用JavaScript
        webSettings.setBuiltInZoomControls(true);  //显示缩放按钮
        webSettings.setSupportZoom(true);  //可以缩放
        // Page text is drawn at 75% of its normal size.
        webSettings.setTextZoom(75);
        webSettings.setBlockNetworkImage(false);  //是否显示网络图像

        mWebView.loadDataWithBaseURL(null, mIntroduce, "text/html", "utf-8", null);
        setWeb();
    }

    private void setWeb() {

        try {
            // Every "<img" gets width attributes so images fit the column. If mIntroduce is null,
            // the exception is caught and the intro text is still set below.
            mIntroduce = mIntroduce.replace("<img","<img width=100%;height=auto");

            mWebView.loadDataWithBaseURL(null, mIntroduce, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvIntro.setText(mIntro);
    }

    @Override
    protected String setFragmentTag() {
        return LecturerHomePageIntroFragment.class.getSimpleName();
    }

    public static LecturerHomePageIntroFragment newInstance() {

        return new LecturerHomePageIntroFragment();
    }

    /**
     * Only stores the values; they take effect when initView runs.
     */
    public void setIntro(String intro, String introduce) {

        mIntro = intro;
        mIntroduce = introduce;
    }
}
