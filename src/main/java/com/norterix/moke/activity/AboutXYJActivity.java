/*
 * Shows a fixed about page inside a WebView, under a title bar whose back area closes the screen.
 * onCreate binds the views and then calls initWebSettings, which configures the WebView and starts
 * the only page load.
 */
package com.norterix.moke.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;

public class AboutXYJActivity extends Activity {
	private WebView mWebView;
	private TextView wo_name;
	private RelativeLayout wo_fanhui;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_xueyijia);
		// setStatusBarColor only exists from API 21, so older devices keep the theme's default
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
		wo_name = (TextView)findViewById(R.id.wo_name);
		wo_fanhui = (RelativeLayout)findViewById(R.id.wo_fanhui);
		// The title text is cleared at runtime, so whatever the layout sets there is not shown.
		wo_name.setText("");
		wo_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mWebView = (WebView) findViewById(R.id.wv_detail);
		// This must run after mWebView is looked up, because initWebSettings reads its settings
		// and loads the page immediately.
		initWebSettings();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebSettings() {
		WebSettings mWebSettings = mWebView.getSettings();
		// Password and form-data saving are turned off, while JavaScript and DOM storage are
		// turned on for the loaded page.
		mWebSettings.setSavePassword(false);
		mWebSettings.setSaveFormData(false);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setSupportZoom(false);
		mWebSettings.setBlockNetworkLoads(false);
		mWebSettings.setDomStorageEnabled(true);
		
		// The page loads once per activity creation; nothing reloads it later.
		mWebView.loadUrl("http://about-page.example/app/?from=singlemessage&isappinstalled=0");
	}
	
}
