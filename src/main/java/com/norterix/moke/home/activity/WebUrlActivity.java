/*
 * Shows one web page in a WebView under a title bar with a back button. The address comes from the
 * url extra that startAction sets. The status view shows a loading state until a page finishes,
 * then the content. onDestroy tears the WebView down.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;

public class WebUrlActivity extends AppBaseActivity {
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
    }

    @Override
    protected void initViews() {

        url = getIntent().getStringExtra("url");
        // JavaScript is enabled for every page this view loads.
        mWvItem.getSettings().setJavaScriptEnabled(true);
        mWvItem.loadUrl(url);
        multipleWeb.showLoading();
        // This client switches from loading to content whenever any page finishes, including later
        // navigations.
        mWvItem.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                multipleWeb.showContent();
                super.onPageFinished(view, url);
            }
        });
        mWvItem.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and destroyed after super.onDestroy. Nulling the field makes the
        // guard skip a repeat, and any exception is only printed.
        try {
            if (mWvItem != null) {
                mWvItem.removeAllViews();
                mWvItem.destroy();
                mWvItem = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAction(Context context, String url) {
        Intent mIntent = new Intent(context, WebUrlActivity.class);
        mIntent.putExtra("url", url);
        context.startActivity(mIntent);
    }

    /**
     * These fields are filled and cleared by WebUrlActivity_ViewBinding.
     */
    @BindView(R.id.rv_back)
    RelativeLayout rvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.wv_item)
    WebView mWvItem;
    @BindView(R.id.multiple_web)
    MultipleStatusView multipleWeb;

    @OnClick(R.id.rv_back)
    public void onViewClicked() {
        finish();
    }
}
