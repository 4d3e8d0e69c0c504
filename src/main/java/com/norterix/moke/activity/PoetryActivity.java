/*
 * Shows a full-screen web page inside the about-screen layout with its title bar hidden. onCreate
 * binds views, colors the status bar, then configures and loads the WebView. onResume checks a
 * stored logout flag each time the screen returns to the foreground.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterix.moke.R;
import com.norterix.moke.db.Logout;
import com.norterix.moke.utils.SpUtil;

/**
 * 诗词
 */

public class PoetryActivity extends Activity {

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_xueyijia);
        ButterKnife.bind(this);
        // setStatusBarColor and the system-bar flag exist only from API 21, so older devices keep
        // the default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_yellow_f8c301));
        }
        mRlTitle.setVisibility(View.GONE);
        mWebView=((WebView) this.findViewById(R.id.wv_content));
        initWebSettings();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loginagain runs, so a stored "0" triggers it once rather than
        // on every resume.
        if (SpUtil.getStringData(this, "logout", "").toString().equals("0")) {
            SpUtil.saveStringData(this, "logout", "");
            Logout logout = new Logout();
            logout.loginagain(this);
        }

    }

    /**
     * JavaScript and DOM storage are enabled for the page, while saving passwords and form data is
     * turned off.
     */
    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBlockNetworkLoads(false);
        settings.setDomStorageEnabled(true);
        mWebView.setBackgroundColor(getResources().getColor(R.color.color_yellow_fffde6));
        mWebView.loadUrl("http://hanyu.baidu.com/shici");
    }

}
