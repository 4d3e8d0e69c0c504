/*
 * Shows an article in a WebView and lets the user share it. initViews reads the id, pic, title and
 * content extras, builds the article address and picture path from a fixed base, enables
 * JavaScript, extends the user agent and loads the page, with MultipleStatusView showing loading
 * until onPageFinished switches it to content. The "more" button opens a full-width share dialog
 * at the bottom of the screen. Its buttons report to this activity's onClick, where each platform
 * button calls shareWx with the matching SHARE_MEDIA and then dismisses the dialog. shareWx builds
 * a web card from the stored title, picture and content, and shareListener shows a toast only on
 * error or cancel.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.custom.util.WindowHWUtil;

public class DiscoverDetailActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_back)
    RelativeLayout rvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_discover_detail)
    LinearLayout ll_discover_detail;
    @BindView(R.id.wv_item)
    WebView wv_item;
    @BindView(R.id.multiple_detail)
    MultipleStatusView multiple_detail;
    private Context mContext;
    private String id;
    private String pic;
    /**
     * Used twice: loaded into the WebView and sent as the link of the shared card.
     */
    private String url;
    private AlertDialog mShareDialog;
    /**
     * These three public fields come from the intent extras and give shareWx its description,
     * thumbnail and title; mUserName holds the "title" extra.
     */
    public String mSuccessUploadContent;
    public String mPicturePath;
    public String mUserName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discover_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        mContext = this;
        // The "more" view is the share trigger, so it is made visible here.
        llMore.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        pic = getIntent().getStringExtra("pic");
        url = "http://api.example/artisticHomeAPIRun20190313/front/articles/" + id;
        mUserName = getIntent().getStringExtra("title");
        mPicturePath = "http://api.example/" + pic;
        mSuccessUploadContent = getIntent().getStringExtra("content");
        WebSettings webSettings = wv_item.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String ua = webSettings.getUserAgentString();
        // The default user agent is kept and the package name is appended to it.
        webSettings.setUserAgentString(ua + "; com.norterix.moke");
        wv_item.loadUrl(url);
        // Loading shows until onPageFinished, set just below, switches to content.
        multiple_detail.showLoading();

        // Setting a WebViewClient also makes followed links open inside this WebView rather than
        // in an external browser.
        wv_item.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                multiple_detail.showContent();
                super.onPageFinished(view, url);
            }
        });
        // A plain WebChromeClient, so dialogs and progress fall back to the WebView's default
        // handling.
        wv_item.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rv_back, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_back:
                finish();
                break;
            case R.id.ll_more:
                //分享
                shareDonePaint();
                break;
        }
    }

    /**
     * 分享
     */
    private void shareDonePaint() {
        // The alert_full_width style and the attributes set below make the dialog sit like a
        // bottom sheet.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_full_width);
        View inflate = View.inflate(this, R.layout.dialog_share, null);
        initDialogView(inflate);
        builder.setView(inflate);
        // show() creates the window, so its attributes can only be changed after this call.
        mShareDialog = builder.show();
        WindowManager.LayoutParams attributes = mShareDialog.getWindow().getAttributes();
        // Width comes from WindowHWUtil, height wraps the content, and BOTTOM gravity anchors the
        // dialog to the bottom edge.
        attributes.width = WindowHWUtil.getWidth(this);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        mShareDialog.getWindow().setAttributes(attributes);
    }

    /**
     * All five dialog buttons use this activity as their listener, which is why the class
     * implements View.OnClickListener.
     */
    private void initDialogView(View inflate) {
        Button ivCancel = (Button) inflate.findViewById(R.id.btn_cancel);
        LinearLayout llQQ = (LinearLayout) inflate.findViewById(R.id.ll_qq);
        LinearLayout llQQSpace = (LinearLayout) inflate.findViewById(R.id.ll_qq_space);
        LinearLayout llWx = (LinearLayout) inflate.findViewById(R.id.ll_wx);
        LinearLayout llWxFriend = (LinearLayout) inflate.findViewById(R.id.ll_wx_friend);
        ivCancel.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llQQSpace.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llWxFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel only closes the dialog and shares nothing.
                mShareDialog.dismiss();
                break;
            case R.id.ll_qq:
                // Sharing starts before the dialog is dismissed, with the enum turned into a
                // platform and back into a SHARE_MEDIA for shareWx.
                shareWx(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
                mShareDialog.dismiss();
                break;
            case R.id.ll_qq_space:
                shareWx(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
                mShareDialog.dismiss();
                break;
            case R.id.ll_wx:
                shareWx(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                mShareDialog.dismiss();
                break;
            case R.id.ll_wx_friend:
                shareWx(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                mShareDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it does not outlive the activity's window, and any
        // exception from dismiss is caught and ignored.
        try {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }


    /**
     * 分享到所选平台
     */
    private void shareWx(SHARE_MEDIA platform) {
        // The thumbnail is loaded from the remote picture path built in initViews.
        UMImage image = new UMImage(this, mPicturePath);//网络图片
        UMWeb web = new UMWeb(url);
        web.setTitle(mUserName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(mSuccessUploadContent);//描述
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * onStart and onResult are empty, so a successful share shows nothing; only error and cancel
     * show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("您取消了分享");
        }
    };
}
