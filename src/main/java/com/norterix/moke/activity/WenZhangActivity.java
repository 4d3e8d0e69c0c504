/*
 * Shows one article whose id arrives as the "id" intent extra. requestData fetches it, and
 * refreshView parses the JSON into articleDetails and fills in the cover image, the title, the
 * HTML body in a WebView, the share snippet and the star icon. The share popup and the star both
 * read articleDetails and do nothing until it holds data, so the detail response must arrive
 * first. The star switches between a collect request and a cancel request by the parity of the
 * isCollect counter. refreshView seeds that counter from the server, and collectSuccess resets it
 * when a collect fails. All three requests are tagged with the activity so onDestroy can cancel
 * them together.
 */
package com.norterix.moke.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;
import com.norterix.moke.R;
import com.norterix.moke.bean.ArticleDetails;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.home.bean.ArticleCollectBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

public class WenZhangActivity extends AppCompatActivity  implements View.OnClickListener{
    private RelativeLayout fanhui;
    private ArticleDetails articleDetails;
    private ImageView wenzhang_img;
    private TextView wenzhang_text;
    private ImageView mIvNothing;
    private LinearLayout mLlTitle;
    private TextView names;
    private Bitmap bitmap;
    private TextView baocun;
    private ImageView tv_you_fenxiang;
    private String publicToken;
    /**
     * Share thumbnail built from the cover URL in refreshView; it stays null until a detail
     * response with data has been handled.
     */
    private UMImage image;
    private String content;
    /**
     * Share text: the article body as plain text, cut to 25 characters plus "..." when it is
     * longer.
     */
    private String content2;
    private RadioButton rb_weixin;
    private RadioButton rb_weixin_friend;
    private RadioButton rb_qq;
    private RadioButton rb_qq_room;
    private RadioGroup parentView;
    private LinearLayout parent;
    private ProgressDialog dialog;
    private PopupWindow pop = null;
    private String id;
    private ArticleCollectBean mCollectBean;
    private ImageView tv_you_img;
    /**
     * Tap counter whose parity picks the next star action: odd sends a collect, even sends a
     * cancel. refreshView sets it to 1 or 0 from the server's isCollect, so an already collected
     * article starts at 1 and its first tap makes 2, which is a cancel.
     */
    private int isCollect = 0;
    private WebView wvContent;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenzhang);
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.2F);
        // Cached here for the detail request. The star click reads the stored user id again at
        // tap time and refreshes this field for the collect requests.
        mUserId = SpUtil.getUserId(this);
        dialog = new ProgressDialog(this);
        wenzhang_img = (ImageView) findViewById(R.id.iv_article_img);
        mIvNothing = (ImageView) findViewById(R.id.iv_nothing);
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        wenzhang_text = (TextView) findViewById(R.id.tv_article_content);
        names = (TextView) findViewById(R.id.app_name);
        baocun = (TextView) findViewById(R.id.baocun);
        wvContent = (WebView) findViewById(R.id.wv_content);
        initWebSettings();
        names.setVisibility(View.GONE);
        tv_you_img = (ImageView) findViewById(R.id.tv_shoucang);
        tv_you_img.setVisibility(View.VISIBLE);
        tv_you_fenxiang = (ImageView) findViewById(R.id.tv_you_fenxiang);
        tv_you_img.setOnClickListener(this);
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        id = intent.getStringExtra("id");
        requestData(id);
        tv_you_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshare();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels every pending request tagged with this activity before the views go away; the
        // detail, collect and cancel calls all use tag(this).
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initWebSettings() {
        WebSettings webSettings = wvContent.getSettings();
        wvContent.setBackgroundColor(getResources().getColor(R.color.color_fcfcfc));
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // The body is rendered as static HTML with scripts off, and zoom and saved passwords or
        // form data are disabled as well.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
    }
    private void showshare() {
        // Before the detail response arrives, or when it carried no data, a tap on share does
        // nothing.
        if (articleDetails == null || articleDetails.data == null) {
            return;
        }
        // A new popup and new listeners are built on every tap, replacing the previous pop
        // reference.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_pop, null);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // the popup, or the back key, dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        parentView =view.findViewById(R.id.rg_controller);
        parent =  view.findViewById(R.id.parent);
        rb_weixin = view.findViewById(R.id.rb_weixin);
        rb_weixin_friend = view.findViewById(R.id.rb_weixin_friend);
        rb_qq = view.findViewById(R.id.rb_qq);
        rb_qq_room = view.findViewById(R.id.rb_qq_room);
        // Tapping the popup's root layout closes it as well.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                parentView.clearAnimation();
            }
        });
        rb_weixin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                // showshare opens the popup only once refreshView has loaded the data.
                image.setTitle(articleDetails.data.getTitle());
                // All four platform buttons share the same snippet and thumbnail; only the
                // SHARE_MEDIA target differs (WeChat, WeChat Moments, QQ, Qzone).
                new ShareAction(WenZhangActivity.this).withText(content2).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform).setCallback(shareListener).share();
            }
        });
        rb_weixin_friend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                image.setTitle(articleDetails.data.getTitle());
                new ShareAction(WenZhangActivity.this).withText(content2).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform).setCallback(shareListener).share();

            }
        });
        rb_qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                image.setTitle(articleDetails.data.getTitle());
                new ShareAction(WenZhangActivity.this).withText(content2).withMedia(image).setPlatform(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform).setCallback(shareListener).share();
            }
        });
        rb_qq_room.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                image.setTitle(articleDetails.data.getTitle());
                new ShareAction(WenZhangActivity.this).withText(content2).withMedia(image).setPlatform(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform).setCallback(shareListener).share();
            }
        });
        // anchor on a view attached to the activity window; the popup's own views have no window token yet
        pop.showAtLocation(tv_you_fenxiang, Gravity.BOTTOM, 0, 0);

    }
    /**
     * Shows the progress dialog while the share SDK works and closes it on result, error or
     * cancel. Only an error also shows a toast, carrying the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);

        }

        @Override

        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(WenZhangActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can complete callbacks from the
        // platform apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 请求数据
     */
    private void requestData(String id) {
        // Query parameters come from the article id and the user id read in onCreate.
        final HttpParams params = HttpUtils.requestArticleParams(id,mUserId);
        OkGo.<String>get("http://app-server.example/artisticHomeAPIRun20190313/api/articleInform/getarticleInformbyId")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " Article requestData = " + response.body());
                        // Only the success callback is handled; the raw response body goes
                        // straight to refreshView.
                        refreshView(response.body());
                    }
                });
    }

    /**
     * 更新UI
     *
     * @param result
     */
    public void refreshView(String result) {
        // A response without data hides the title block, shows the empty-state image and toasts
        // the server's message. After that, the share and star handlers keep returning early.
        articleDetails = GsonUtil.json2bean(result, ArticleDetails.class);
            if(articleDetails.data==null){
                mLlTitle.setVisibility(View.GONE);
                mIvNothing.setVisibility(View.VISIBLE);
                IntentUtil.showToast(this, articleDetails.message);
            } else {
                mIvNothing.setVisibility(View.GONE);
                mLlTitle.setVisibility(View.VISIBLE);
                Log.i("==json==", " Article getResurl = " + articleDetails.data.getResurl());
                // The cover path is relative and is appended to the server root. fit plus
                // centerCrop fill the view, and the placeholder shows until the load finishes.
                Picasso.with(this).
                        load("http://app-server.example/" + articleDetails.data.getResurl()).
                        placeholder(R.drawable.button_radio_10_fee578).
                        fit().
                        transform(TransformationUtil.createTransformation()).
                        centerCrop().
                        into(wenzhang_img);
                wenzhang_text.setText(articleDetails.data.getTitle());
                // The body HTML is loaded as data with no base URL.
                wvContent.loadDataWithBaseURL(null, articleDetails.data.getContent().toString(), "text/html", "utf-8", null);
                // Html.fromHtml strips the markup to plain text for the share snippet. For
                // example, a 40-character text becomes its first 25 characters plus "...", 28
                // characters in all; a text of 25 characters or fewer is kept whole.
                content = String.valueOf(Html.fromHtml(articleDetails.data.getContent()));
                if (content.length() > 25) {
                    content2 = content.substring(0, 25) + "...";
                } else {
                    content2 = content;
                }
                image = new UMImage(this, "http://app-server.example/" + articleDetails.data.getResurl());
                // A server value of 1 seeds the counter at 1 with a solid star; any other value
                // seeds 0 with a hollow star.
                if (articleDetails.data.isCollect == 1) {
                    isCollect = 1;
                    tv_you_img.setImageResource(R.mipmap.icon_xingxing_red_solid);
                } else {
                    isCollect = 0;
                    tv_you_img.setImageResource(R.mipmap.icon_xingxing_red_hollow);
                }
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shoucang:
                mUserId = SpUtil.getUserId(this);
                // With no stored user id, only a toast is shown and the counter is unchanged.
                if (!TextUtils.isEmpty(mUserId)) {
                    // Breaking out before the increment keeps the counter's parity in step with
                    // the icon while the detail has no data.
                    if (articleDetails == null || articleDetails.data == null) {
                        break;
                    }
                    // Example: starting from 0, taps give 1 (collect), 2 (cancel), 3 (collect). If
                    // a collect fails, collectSuccess resets the counter to 0, so the next tap
                    // makes 1 and collects again.
                    isCollect++;
                    if (isCollect % 2 == 0) {
                        CancelCollect();
                    } else if (isCollect % 2 == 1) {
                        shouCan(articleDetails.data.getResurl(), articleDetails.data.getTitle(), articleDetails.data.getContent());
                    }
                } else {
                    IntentUtil.showToast(this, "账户不能为空");
                }
                break;
        }
    }

    private void shouCan(String coverUrl, String title, String content) {
        // Sends the cached user id, the cover path and the title, the article id taken from the
        // intent, and the fixed values "" and "4".
        final HttpParams params = HttpUtils.requestCollectParams(mUserId, coverUrl, title, "", id,"4");
        OkGo.<String>get("http://app-server.example/artisticHomeAPIRun20190313/api/collect/collectOne")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", "shouCan onSuccess = " + response.body());
                        collectSuccess(response.body());
                    }
                });
    }

    /**
     * 返回数据
     *
     * @param result
     */
    public void collectSuccess(String result) {
        mCollectBean = GsonUtil.json2bean(result, ArticleCollectBean.class);
        // Only CODE_102 turns the star solid. Any other code leaves the icon unchanged, resets the
        // counter so the next tap collects again, and shows the message.
        if (mCollectBean.code == ConsPort.LOGIN_CODE.CODE_102) {
            tv_you_img.setImageResource(R.mipmap.icon_xingxing_red_solid);
           tv_you_img.setFocusable(false);
        } else {
            isCollect = 0;
        }
        IntentUtil.showToast(this, mCollectBean.message);
    }
    /**
     * 取消收藏请求
     */
    private void CancelCollect() {
        Log.i("==json==", "mUserId onSuccess = " + mUserId);
        // Cancel identifies the article by the id inside the response data, while collect uses the
        // intent's id. The user id fills both of the first two parameters.
        final HttpParams params = HttpUtils.requestCollectCancelParams(mUserId, mUserId, articleDetails.data.getId());
        OkGo.<String>get("http://app-server.example/artisticHomeAPIRun20190313/api/collect/delStoresWithUser")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", "CancelCollect onSuccess = " + response.body());
                        // Any successful reply turns the star hollow without reading the body. The
                        // counter keeps its even value, so the next tap collects.
                        tv_you_img.setImageResource(R.mipmap.icon_xingxing_red_hollow);
                        tv_you_img.setFocusable(true);
                    }
                });
    }

}
