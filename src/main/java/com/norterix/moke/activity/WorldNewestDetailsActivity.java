/*
 * Shows one work, picked by the "wid" intent extra, with its author header, like and comment
 * counts, a flattened comment thread, and the actions that change them. onCreate builds the list
 * and header, initViews reads the extras and wires the views, and RegNet loads the work so that
 * JianShang can fill every view and rebuild mdiyData. Each action (like, unlike, comment, reply,
 * collect, report, delete, blacklist) is a GET that sends openToken and publicToken from SpUtil
 * and encrypts its ids and text with AsymmetricEncryption under publicToken. Callbacks mostly
 * update views or call RegNet to reload the page. Shared state is kept in fields (details, wid,
 * mdiyData, dianji, isdianzan, isCollect, nicknameParts) and in App.number and App.isReply, so
 * most handlers expect JianShang to have run first.
 */
package com.norterix.moke.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.squareup.picasso.Picasso;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.adapter.HomePinglunAdapter;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.CollectBean;
import com.norterix.moke.bean.CommentBean;
import com.norterix.moke.bean.DianZaiZhuangTai;
import com.norterix.moke.bean.DiyData;
import com.norterix.moke.bean.FinalHuiFuBean;
import com.norterix.moke.bean.PinglunInfo;
import com.norterix.moke.bean.ProductionDetails;
import com.norterix.moke.db.Logout;
import com.norterix.moke.dialog.CustomBaseDialog;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.MyListView;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.view.Utls;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the report icon; the comment bar, send button and star
 * go through the inner ClickListener instead.
 */
public class WorldNewestDetailsActivity extends Activity implements View.OnClickListener {

    /**
     * Filled from the stored "logid" just before PullBlack runs, and sent as the "self" parameter.
     */
    private String my_id;
    private Button item_quanzi_cancel;
    private LinearLayout ll_quanzi_delect, ll_quanzi_reply,
            ll_quanzi_pull_back;
    private Button item_popupwindows_delect;
    private Button item_popupwindows_reply;
    private Button item_popupwindows_pull_back;
    private LinearLayout parentView2;
    /**
     * Web card shared for images and for every QZONE share; showshare builds a new one each time
     * it opens.
     */
    private UMWeb mUmWeb;
    private RelativeLayout parent2;
    private TextView dianzai, xiaoxi, text_name, text_name_content, q_time, text_pinglun;
    private CircleImageView q_img;
    private ImageView de_img, iv_isdianzan;
    private LinearLayout dianzan_qing, linearLayout;
    private VideoView quanzi_player;
    private NoTouchLinearLayout mLytEdittextVG;
    /**
     * Re-read from SpUtil before most requests; PullBlack sends whatever value was last stored
     * here.
     */
    private String publicToken;
    static final private int THUMB_SIZE = 150;
    Bitmap bitmap;
    private List<CommentBean> list;

    /**
     * Builds the bottom popup for a comment row: isdelect "1" (the viewer's own comment) shows
     * only delete, anything else shows reply and blacklist, and pull_black is the user id that
     * blacklisting sends. The popup is stored in the shared pop field, so it replaces any share
     * popup held there.
     */
    private void showFullBlack(String isdelect, String pull_black) {
        pop = new PopupWindow(WorldNewestDetailsActivity.this);
        View view = View.inflate(WorldNewestDetailsActivity.this, R.layout.item_quanzi_lahei, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background goes with setOutsideTouchable so that a tap outside
        // the popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        parentView2 = (LinearLayout) view.findViewById(R.id.ll_popup);


        item_popupwindows_delect = (Button) view.findViewById(R.id.item_popupwindows_delect);
        item_popupwindows_reply = (Button) view.findViewById(R.id.item_popupwindows_reply);

        item_popupwindows_pull_back = (Button) view.findViewById(R.id.item_popupwindows_pull_back);
        item_quanzi_cancel = (Button) view.findViewById(R.id.item_quanzi_cancel);
        parent2 = (RelativeLayout) view.findViewById(R.id.parent);
        ll_quanzi_delect = (LinearLayout) view.findViewById(R.id.ll_quanzi_delect);
        ll_quanzi_reply = (LinearLayout) view.findViewById(R.id.ll_quanzi_reply);
        ll_quanzi_pull_back = (LinearLayout) view.findViewById(R.id.ll_quanzi_pull_back);
        // Exact match on "1"; every other value takes the reply/blacklist layout.
        if (isdelect.equals("1")) {
            ll_quanzi_delect.setVisibility(View.VISIBLE);
            ll_quanzi_reply.setVisibility(View.GONE);
            ll_quanzi_pull_back.setVisibility(View.GONE);
        } else {
            ll_quanzi_delect.setVisibility(View.GONE);
            ll_quanzi_reply.setVisibility(View.VISIBLE);
            ll_quanzi_pull_back.setVisibility(View.VISIBLE);
        }
        //item 的点击事件，
        item_popupwindows_delect.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                parentView2.clearAnimation();
                // nicknameParts comes from the last row tapped: a top-level comment has no "回复"
                // separator and splits to one part, so it is deleted with model "2", while a reply
                // row "A回复B" splits to two parts and uses model "3". App.number points at that row
                // in mdiyData.
                if (nicknameParts.length == 1) {
                    DelectPingLun("2", mdiyData.get(App.number).getId());
                } else {
                    DelectPingLun("3", mdiyData.get(App.number).getId());
                }

            }
        });
        item_popupwindows_reply.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                parentView2.clearAnimation();
                // With App.isReply set, the send button posts a reply to the row at App.number
                // instead of a new comment on the work.
                App.isReply = true;
                mLytEdittextVG.setVisibility(View.VISIBLE);
                onFocusChange(true);
            }
        });

        item_popupwindows_pull_back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                parentView2.clearAnimation();
                // A stored logid longer than 3 characters counts as logged in; otherwise the login
                // screen opens and nothing is sent.
                if (SpUtil.getStringData(WorldNewestDetailsActivity.this, "logid", "").toString().length() > 3) {
                    my_id = SpUtil.getStringData(WorldNewestDetailsActivity.this, "logid", "").toString();
                    PullBlack(pull_black);
                } else {
                    Intent loginIntent = new Intent(WorldNewestDetailsActivity.this, Login2Activity.class);
                    startActivity(loginIntent);
                }

            }
        });

        item_quanzi_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                parentView2.clearAnimation();
            }
        });
        //让触摸popWindow外部，popWindow消失
        parent2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pop.dismiss();
                parentView2.clearAnimation();

            }
        });

        // Shown at the bottom with zero offsets; every button handler dismisses it before it acts.
        pop.showAtLocation(parentView2, Gravity.BOTTOM, 0, 0);//显示窗口

    }

    /**
     * Confirmation dialog for deleting the selected comment; confirming picks model "2" or "3"
     * from nicknameParts, as the popup's delete button does.
     */
    public void showPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.item_pop_delect, null);
        builder.setView(view1);
        final AlertDialog dialog;
        dialog = builder.create();
        bt_cancle = (Button) view1.findViewById(R.id.bt_qz_cancle);
        bt_ture = (Button) view1.findViewById(R.id.bt_qz_ture);
        bt_cancle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        bt_ture.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (nicknameParts.length == 1) {
                    DelectPingLun("2", mdiyData.get(App.number).getId());
                } else {
                    DelectPingLun("3", mdiyData.get(App.number).getId());
                }

            }
        });
        dialog.show();
        // The size is set after show(), using fixed pixel values of 600 by 350 whatever the screen
        // density.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = 600;
        p.height = 350;
        dialog.getWindow().setAttributes(p);
    }

    private void showshare() {
        // Nothing can be shared until RegNet's response has been parsed into details.
        if (details == null) {
            return;
        }
        // This progress dialog is never shown here; shareListener only closes it when a share
        // ends.
        dialog = new ProgressDialog(WorldNewestDetailsActivity.this);
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_pop, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        parentView = (RadioGroup) view.findViewById(R.id.rg_controller);
        parent = (LinearLayout) view.findViewById(R.id.parent);
        rb_weixin = (RadioButton) view.findViewById(R.id.rb_weixin);
        rb_weixin_friend = (RadioButton) view.findViewById(R.id.rb_weixin_friend);
        rb_qq = (RadioButton) view.findViewById(R.id.rb_qq);
        rb_qq_room = (RadioButton) view.findViewById(R.id.rb_qq_room);
        view.findViewById(R.id.tv_cancel_share).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        parent.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pop.dismiss();
                parentView.clearAnimation();
            }
        });
        // The card shows the work's wsaveurl under the media prefix as its thumbnail, links to the
        // work page built from wid, and takes the author's nickname as its title.
        image = new UMImage(WorldNewestDetailsActivity.this, "http://media.example/" + details.getWsaveurl());
        mUmWeb = new UMWeb("http://api.example/LearnAndArtisticHomeFifth/front/workInfo/" + details.getWid());
        mUmWeb.setTitle(details.getUser().getNickname()); //标题
        mUmWeb.setThumb(image);  //缩略图
        rb_weixin.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image works go out as the web card, and other works go out as a UMVideo whose
                // thumbnail is smallimageurl.
                if (isPic()) {
                    if (TextUtils.isEmpty(details.getWdiscription())) {
                        new ShareAction(WorldNewestDetailsActivity.this)
                                .withMedia(mUmWeb)
                                .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                                .setCallback(shareListener).share();
                    } else {
                        new ShareAction(WorldNewestDetailsActivity.this)
                                .withMedia(mUmWeb)
                                .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                                .setCallback(shareListener).share();
                    }
                } else {
                    // For this platform the video's own URL is the work page, whereas the circle
                    // and QQ branches below point it at the media file.
                    UMImage thumb = new UMImage(WorldNewestDetailsActivity.this, "http://media.example/" + details.getSmallimageurl());
                    UMVideo video = new UMVideo("http://api.example/LearnAndArtisticHomeFifth/front/workInfo/" + details.getWid());
                    video.setTitle(details.getUser().getNickname());//视频的标题
                    video.setThumb(thumb);
                    video.setH5Url("http://api.example/LearnAndArtisticHomeFifth/front/workInfo/" + details.getWid());
                    video.setDescription(details.getWdiscription());//视频的描述
                    new ShareAction(WorldNewestDetailsActivity.this).withMedia(video)
                            .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                            .setCallback(shareListener)
                            .share();
                }


            }
        });
        rb_weixin_friend.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPic()) {
                    new ShareAction(WorldNewestDetailsActivity.this)
                            .withMedia(mUmWeb)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                            .setCallback(shareListener).share();
                } else {
                    UMImage thumb = new UMImage(WorldNewestDetailsActivity.this, "http://media.example/" + details.getSmallimageurl());
                    UMVideo video = new UMVideo("http://media.example/" + details.getWsaveurl());
                    video.setTitle(details.getUser().getNickname());//视频的标题
                    video.setThumb(thumb);
                    video.setH5Url("http://api.example/LearnAndArtisticHomeFifth/front/workInfo/" + details.getWid());
                    video.setDescription(details.getWdiscription());//视频的描述
                    new ShareAction(WorldNewestDetailsActivity.this).withMedia(video)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                            .setCallback(shareListener)
                            .share();
                }
            }
        });
        rb_qq.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPic()) {
                    if (TextUtils.isEmpty(details.getWdiscription())) {
                        new ShareAction(WorldNewestDetailsActivity.this)
                                .withMedia(mUmWeb)
                                .setPlatform(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform)
                                .setCallback(shareListener).share();
                    } else {
                        new ShareAction(WorldNewestDetailsActivity.this)
                                .withMedia(mUmWeb)
                                .setPlatform(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform)
                                .setCallback(shareListener).share();
                    }
                } else {
                    // An empty smallimageurl makes QQ fall back to a bundled drawable as the
                    // thumbnail.
                    UMImage thumb = null;
                    if (TextUtils.isEmpty(details.getSmallimageurl())) {
                        thumb = new UMImage(WorldNewestDetailsActivity.this, R.drawable.icon_quanzi_background);//图片不存在，则是本地。
                    } else {
                        thumb = new UMImage(WorldNewestDetailsActivity.this, "http://media.example/" + details.getSmallimageurl());
                    }
                    UMVideo video = new UMVideo("http://media.example/" + details.getWsaveurl());
                    video.setTitle(details.getUser().getNickname());//视频的标题
                    video.setThumb(thumb);
                    video.setH5Url("http://api.example/LearnAndArtisticHomeFifth/front/workInfo/" + details.getWid());
                    video.setDescription(details.getWdiscription());//视频的描述
                    new ShareAction(WorldNewestDetailsActivity.this).withMedia(video)
                            .setPlatform(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform)
                            .setCallback(shareListener)
                            .share();
                }

            }
        });
        rb_qq_room.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QZONE always receives the web card, whatever the work type.
                new ShareAction(WorldNewestDetailsActivity.this)
                        .withMedia(mUmWeb)
                        .setPlatform(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform)
                        .setCallback(shareListener).share();
            }
        });

        // Anchored to the radio group inside the popup and shown at the bottom of the screen.
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);//显示窗口
    }

    /**
     * Case-sensitive suffix test on wsaveurl covering png, jpg, jpeg, bmp and gif in all-lower or
     * all-upper case, so "x.Png" counts as a video. JianShang picks the layout with indexOf, which
     * matches these extensions anywhere in the string rather than only at the end.
     */
    private boolean isPic() {
        return details.getWsaveurl().endsWith(".png")
                || details.getWsaveurl().endsWith(".PNG")
                || details.getWsaveurl().endsWith(".jpg")
                || details.getWsaveurl().endsWith(".JPG")
                || details.getWsaveurl().endsWith(".jpeg")
                || details.getWsaveurl().endsWith(".JPEG")
                || details.getWsaveurl().endsWith(".bmp")
                || details.getWsaveurl().endsWith(".BMP")
                || details.getWsaveurl().endsWith(".gif")
                || details.getWsaveurl().endsWith(".GIF");
    }

    /**
     * Runs the keyboard change 100 ms later on a new Handler on the UI thread, after the caller's
     * setVisibility call. true focuses the comment box and toggles the soft keyboard, so a
     * keyboard that is already open would close; false hides the keyboard and also hides the input
     * bar.
     */
    private void onFocusChange(boolean hasFocus) {
        final boolean isFocus = hasFocus;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) mCommentEdittext.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (isFocus) {
                    mCommentEdittext.requestFocus();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(mCommentEdittext.getWindowToken(), 0);
                    mLytEdittextVG.setVisibility(View.GONE);
                }
            }

        }, 100);
    }

    /**
     * On ACTION_DOWN, a touch outside the widened area around a focused EditText closes the input,
     * and the event is still dispatched as usual. Every other action goes to the window first and
     * then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                onFocusChange(false);
            }
            return super.dispatchTouchEvent(ev);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The hit area around the EditText is widened by 50 px left and above, 70 px right and 250 px
     * below. For example, a 400x80 box at (100,1000) gives left 50, top 950, right 570 and bottom
     * 1330, so a touch at (300,1200) keeps the input open. If the focused view is null or not an
     * EditText, nothing is hidden.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0] - 50;
            int top = leftTop[1] - 50;
            int bottom = top + v.getHeight() + 300;
            int right = left + v.getWidth() + 120;
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the trimmed text in the comment field and clears the box; PingLun and PingLunHuifu
     * read that field, so this must run before either. Blank or whitespace-only text shows a toast
     * and returns false.
     */
    private boolean hasCommentText() {
        comment = mCommentEdittext.getText().toString().trim();
        if (comment.equals("")) {
            Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            mCommentEdittext.setText("");
            return true;
        }
    }

    //举报作品
    private void reportWork() {
        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("publicToken", publicToken);
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        // The work id is encrypted under the same publicToken that is sent in plain text next to
        // it.
        params2.put("wid", (AsymmetricEncryption.encodeByPublicKey(wid, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/appreciate/reportWork")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A body with no "data" object counts as a failure; a body that is not
                            // JSON is only printed by the catch, with no toast.
                            if(!jsonObject.has("data")){
                                Toast.makeText(WorldNewestDetailsActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String state = jsonObject.getJSONObject("data").getString("state");
                            // data.state "001" gives the not-logged-in toast, "002" the success
                            // toast, and any other value the failure toast.
                            if ("001".equals(state)) {

                                Toast.makeText(WorldNewestDetailsActivity.this, "未登录", Toast.LENGTH_SHORT).show();

                            } else if ("002".equals(state)) {
                                Toast.makeText(WorldNewestDetailsActivity.this, "举报成功", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(WorldNewestDetailsActivity.this, "举报失败", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Toast.makeText(WorldNewestDetailsActivity.this, "举报失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    //取消收藏
    private void cancelCollectInfo() {
        // Sends the stored logid as uid and the work id as id.
        String logid = SpUtil.getStringData(this, "logid", "");
        if (logid == null) {
            return;
        }
        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("publicToken", publicToken);
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("uid", (AsymmetricEncryption.encodeByPublicKey(logid, publicToken)));
        params2.put("id", (AsymmetricEncryption.encodeByPublicKey(wid, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/collect/delStoresWithUser")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                        // Any successful HTTP response shows this toast; the body is not parsed.
                        Toast.makeText(getApplicationContext(), "取消收藏", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);

                    }
                });
    }

    //收藏该动态
    private void collectInfo() {
        // The star turns solid before the request is sent; jiex sets it back to hollow and resets
        // isCollect if the server rejects the collect.
        tv_shoucang.setImageResource(R.mipmap.icon_xingxing_red_solid);
        String title="";
        // A null work name is sent as an empty title.
        if(details.getWname()!=null){
            title=details.getWname();
        }
        // With a thumbnail, that thumbnail is sent as the image with mold "6"; without one,
        // wsaveurl is sent with mold "1".
        if (details.getSmallimageurl() != null) {
            ShouCan(details.getSmallimageurl(), title, details.getWdiscription(), wid, "6");
        } else {
            ShouCan(details.getWsaveurl(), title, details.getWdiscription(), wid, "1");
        }
    }

    @Override
    public void onBackPressed() {
        // While the comment bar is open, the first back press only hides it, and a second one
        // leaves the activity.
        if (mLytEdittextVG.getVisibility() == View.VISIBLE) {
            mLytEdittextVG.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    private LinearLayout ll_home_share;
    private URL url;
    /**
     * Like state used by the like button: 0 sends a like and anything else sends an unlike; the
     * like callbacks set it to 1 or 0.
     */
    private int dianji;
    /**
     * Server's isPrass as loaded ("0" or "1"), kept so that the like callbacks can adjust the
     * displayed count relative to the loaded prassnum.
     */
    private String isdianzan;
    /**
     * Counts adapter rebuilds in JianShang; it only decides which branch runs there.
     */
    private int firstdata = 0;//标记
    private ImageView mIvInform;
    /**
     * Parity flag for the star: odd means collected. JianShang sets it to 1 or 0 from the server,
     * each tap increments it, and jiex resets it to 0 on failure.
     */
    private int isCollect = 0;//是否点击了收藏
    /**
     * Nickname of the last tapped row split on "回复"; its length tells a top-level comment (1 part)
     * from a reply (2 parts).
     */
    private String[] nicknameParts; //名称的判断
    private WindowManager wm;
    /**
     * Reused for both the video player's and the image's layout params.
     */
    ViewGroup.LayoutParams params;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_inform:
                // Asks for confirmation and sends the report only on the positive button.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(WorldNewestDetailsActivity.this);
                builder.setMessage("确定举报此作品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reportWork();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;

        }

    }

    private MyListView mListData;
    private View heder;
    private DisplayMetrics mMetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header must be inflated here before initViews, because most of the views looked up
        // there live in it.
        setContentView(R.layout.text);
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        heder = LayoutInflater.from(this).inflate(R.layout.world_newest_header, null);
        mListData = (MyListView) findViewById(R.id.list_data);
        mIvInform=(ImageView)findViewById(R.id.iv_inform);
        mIvInform.setVisibility(View.GONE);
        mIvInform.setOnClickListener(this);
        mListData.setDividerHeight(0);
        // The header is added before setAdapter, and since it takes list position 0 the item click
        // handler subtracts one.
        mListData.addHeaderView(heder);
        // Starts with a null list; JianShang replaces the adapter once data arrives.
        homePinglunAdapter = new HomePinglunAdapter(WorldNewestDetailsActivity.this, null);
        mListData.setAdapter(homePinglunAdapter);
        wm = (WindowManager) WorldNewestDetailsActivity.this.getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        mMetrics = new DisplayMetrics();
        // Screen metrics that JianShang uses to size the video player.
        display.getMetrics(mMetrics);
        find_player = (JZVideoPlayerStandard) heder.findViewById(R.id.find_player);
        quanzi_player = (VideoView) heder.findViewById(R.id.quanzi_player);
        q_find_delect = (TextView) heder.findViewById(R.id.q_find_delect);
        quanzi_player.setVisibility(View.GONE);
        params = find_player.getLayoutParams();
        // The player is collapsed to 0x0 until JianShang finds that the work is a video.
        params.width = 0;
        params.height = 0;
        find_player.setLayoutParams(params);
        // initViews reads wid from the intent, so it must run before RegNet uses it.
        initViews();
        RegNet(wid);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored "logout" value of "0" is cleared first, so Logout.loginagain runs only once for
        // each time the flag is set.
        if (SpUtil.getStringData(WorldNewestDetailsActivity.this, "logout", "").toString().equals("0")) {
            SpUtil.saveStringData(WorldNewestDetailsActivity.this, "logout", "");
            new Logout().loginagain(WorldNewestDetailsActivity.this);
        }

    }

    private TextView name, baocun;
    private ImageView tv_shoucang;

    /**
     * Reads the extras and wires every view; the click listeners that use details only work after
     * RegNet has loaded it.
     */
    private void initViews() {
        Intent intent = getIntent();
        wid = intent.getStringExtra("wid");
        pic_url = intent.getStringExtra("url");
        name = (TextView) findViewById(R.id.app_name);
        baocun = (TextView) findViewById(R.id.baocun);
        tv_shoucang = (ImageView) findViewById(R.id.tv_shoucang);
        tv_shoucang.setVisibility(View.VISIBLE);
        tv_shoucang.setImageResource(R.mipmap.icon_xingxing_red_hollow);
        name.setText("作品展示");

        mLytEdittextVG = (NoTouchLinearLayout) findViewById(R.id.edit_vg_lyt);
        mCommentEdittext = (EditText) findViewById(R.id.edit_comment);
        mSendBut = (Button) findViewById(R.id.but_comment_send);
        dianzai = (TextView) heder.findViewById(R.id.tv_text_zan);                //点赞数量
        xiaoxi = (TextView) heder.findViewById(R.id.text_xiaoxi);                //评论数量
        de_img = (ImageView) heder.findViewById(R.id.dee_img);                   //作品content
        text_name = (TextView) heder.findViewById(R.id.tv_user_name);            //用户名称
        text_name_content = (TextView) heder.findViewById(R.id.q_name_content); //作品描述
        iv_isdianzan = (ImageView) heder.findViewById(R.id.iv_isdianzan);       //点赞
        dianzan_qing = (LinearLayout) heder.findViewById(R.id.ll_dianzan_qing);
        ll_home_share = (LinearLayout) heder.findViewById(R.id.ll_home_share);

        linearLayout = (LinearLayout) heder.findViewById(R.id.ll_ping);          //  评论
        q_img = (CircleImageView) heder.findViewById(R.id.iv_user_img);         //头像
        q_time = (TextView) heder.findViewById(R.id.tv_create_time);             //创建时间
        bitmapUtils = new BitmapUtils(getApplicationContext());

        // One ClickListener instance serves the comment trigger, the send button and the star,
        // told apart by view id.
        ClickListener cl = new ClickListener();
        linearLayout.setOnClickListener(cl);
        mSendBut.setOnClickListener(cl);
        tv_shoucang.setOnClickListener(cl);

        // When NoTouchLinearLayout reports a resize, the input bar is hidden and the keyboard is
        // closed.
        mLytEdittextVG.setOnResizeListener(new NoTouchLinearLayout.OnResizeListener() {
            @Override
            public void OnResize() {
                if (mLytEdittextVG.getVisibility() == View.VISIBLE) {
                    mLytEdittextVG.setVisibility(View.GONE);
                }
                onFocusChange(false);
            }
        });

        fanhui = (RelativeLayout) findViewById(R.id.tuichu);

        fanhui.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Releases every JZ player before finishing, so playback does not continue after
                // the page closes.
                JZVideoPlayerStandard.releaseAllVideos();
                finish();
            }
        });

        de_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(WorldNewestDetailsActivity.this, QzPicActivity.class);
                // Passes the full media URL of wsaveurl and the work id to the picture viewer.
                in.putExtra("url", "http://media.example/" + details.getWsaveurl());
                in.putExtra("wid", wid);
                startActivity(in);
            }
        });
        mListData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the data index is position - 1, which means a
                // header tap stores -1 in number and App.number. The row handling below is skipped
                // for the header. The index is used directly into mdiyData, so the adapter's rows
                // must line up with mdiyData's order.
                number = position - 1;
                App.number = position - 1;
                if (position != 0) {
                    // The text before "回复" is the comment's author; for "Ann回复Bob" the parts are
                    // ["Ann","Bob"], and the row counts as the viewer's own when the stored
                    // nickname equals "Ann".
                    nicknameParts = mdiyData.get(number).getNickname().split("回复");
                    String con = nicknameParts[0];
                    String nick = SpUtil.getStringData(WorldNewestDetailsActivity.this, "nickname", "");
                    if (nick.equals(con)) {
                        //自己的
                        showFullBlack("1", "1");
                    } else {
                        //别人的
                        showFullBlack("0", mdiyData.get(position - 1).getRecommentuid());
                    }
                }

            }
        });

        //点击头像进入个人中心
        q_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WorldNewestDetailsActivity.this, UserInfoActivity.class);
                intent.putExtra("uid", details.getUserid());
                // With no user object the profile opens with an empty user_name but still passes
                // the userid.
                if (details.getUser() == null) {
                    intent.putExtra("user_name", "");
                } else {
                    intent.putExtra("user_name", details.getUser().getUsername());
                }
                startActivity(intent);

            }
        });
        //分享
        ll_home_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshare();
            }
        });
        q_find_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the handler below, which deletes the whole work when it receives
                // message 25.
                CustomBaseDialog customBaseDialog = new CustomBaseDialog(WorldNewestDetailsActivity.this, handler);
                customBaseDialog.show();
            }
        });

    }

    /**
     * Created during field initialisation on the UI thread, so messages run on the main looper;
     * message 25 needs details to be loaded, because it reads the work id from there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 25:
                    DelectShuoShuo(details.getWid());
                    break;
            }
        }
    };

    private final class ClickListener implements View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.but_comment_send:
                    // hasCommentText runs first, storing the text in comment and clearing the box;
                    // an empty text stops here, leaving the bar open.
                    if (hasCommentText()) {

                        // App.isReply is set by the popup's reply button and cleared by the
                        // comment trigger, and it decides whether the text is a reply to the row
                        // at App.number or a new comment.
                        if (App.isReply) {
                            mdiyData.get(App.number).getId();
                            mdiyData.get(App.number).getRecommentuid();
                            PingLunHuifu(mdiyData.get(App.number).getId(), mdiyData.get(App.number).getRecommentuid());
                        } else {
                            PingLun(wid);
                        }
                        mLytEdittextVG.setVisibility(View.GONE);
                        onFocusChange(false);
                    }
                    break;
                case R.id.ll_ping:
                    App.isReply = false;
                    mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                    break;
                case R.id.tv_shoucang:
                    // Parity decides the request: after a load with isCollect 1, a tap makes it 2,
                    // which is even, so the star turns hollow and the collect is cancelled.
                    isCollect++;
                    if (isCollect % 2 == 0) {
                        tv_shoucang.setImageResource(R.mipmap.icon_xingxing_red_hollow);
                        cancelCollectInfo();
                    } else if (isCollect % 2 == 1) {

                        collectInfo();
                    }
                    break;
            }
        }
    }

    /**
     * Top-level comments of the loaded work, refilled on each JianShang and flattened into
     * mdiyData.
     */
    private List<ProductionDetails.studyVedio> commentReplies = new ArrayList<ProductionDetails.studyVedio>();
    private ProductionDetails details;
    private String urls;
    private String pic_url = null;
    private BitmapUtils bitmapUtils;

    /**
     * Loads the work and its comments; it runs on create and again after a comment, reply or
     * comment delete succeeds.
     */
    private void RegNet(String wid) {
        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("publicToken", publicToken);
        params2.put("wid", (AsymmetricEncryption.encodeByPublicKey(wid, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/appreciate/queryWorksById")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        JianShang(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private TextView q_find_delect;

    //动态的具体实现内容
    public void JianShang(String result) {
        commentReplies.clear();
        mdiyData.clear();
        details = GsonUtil.json2bean(result, ProductionDetails.class);

        // The star and its isCollect parity follow the server's isCollection flag on every load.
        if ("1".equals(details.getIsCollection())) {
            isCollect = 1;
            tv_shoucang.setImageResource(R.mipmap.icon_xingxing_red_solid);
        } else {
            isCollect = 0;
            tv_shoucang.setImageResource(R.mipmap.icon_xingxing_red_hollow);
        }
        //控制播放框的页面
        if (TextUtils.isEmpty(details.getWsaveurl())) {
            Toast.makeText(WorldNewestDetailsActivity.this, "该信息已被删除...", Toast.LENGTH_SHORT).show();
            return;
        }
        // No image extension anywhere in wsaveurl means the work is a video.
        if (details.getWsaveurl().indexOf(".png") == -1 && details.getWsaveurl().indexOf(".PNG") == -1 &&
                details.getWsaveurl().indexOf(".gif") == -1 && details.getWsaveurl().indexOf(".GIF") == -1 &&
                details.getWsaveurl().indexOf(".jpg") == -1 && details.getWsaveurl().indexOf(".JPG") == -1 &&
                details.getWsaveurl().indexOf(".jpeg") == -1 && details.getWsaveurl().indexOf(".JPEG") == -1 &&
                details.getWsaveurl().indexOf(".bmp") == -1 && details.getWsaveurl().indexOf(".BMP") == -1) {
            //视频信息
            params = find_player.getLayoutParams();
            // Video height is screenHeight * imagewidth / screenWidth, capped at the full screen
            // height. On a 1080x1920 screen, imagewidth 720 gives a scale of 0.667 and a height of
            // 1280, while imagewidth 2000 gives a scale above 1 and a height of 1920.
            params.width = mMetrics.widthPixels;
            float imagewidth = details.getImagewidth();
            float scaleValue = imagewidth / mMetrics.widthPixels;
            if (scaleValue > 1) {
                params.height = mMetrics.heightPixels;

            } else {
                params.height = (int) (mMetrics.heightPixels * (scaleValue));
            }
            find_player.setLayoutParams(params);

            urls = "http://media.example/" + details.getSmallimageurl();


            // The player is reset, given the thumbnail from smallimageurl, and then set up with
            // the media URL of wsaveurl.
            find_player.setState(0);
            Picasso.with(this)
                    .load(urls)
                    .placeholder(R.drawable.place_holder_back)
                    .into(find_player.thumbImageView);
            find_player.setUp("http://media.example/" + details.getWsaveurl(), 0, "");
            SpUtil.saveStringData(getApplicationContext(), "loop", "1");
        } else {
            picParams();
        }
        commentReplies.addAll(details.getStudyVedioCommentList());
        // Both branches end with a new adapter on the current comment list; the first load also
        // notifies the old adapter and increments firstdata.
        if (firstdata != 0) {

            homePinglunAdapter = new HomePinglunAdapter(WorldNewestDetailsActivity.this, details.getStudyVedioCommentList());
            mListData.setAdapter(homePinglunAdapter);
        } else {
            homePinglunAdapter.notifyDataSetChanged();
            homePinglunAdapter = new HomePinglunAdapter(WorldNewestDetailsActivity.this, details.getStudyVedioCommentList());
            mListData.setAdapter(homePinglunAdapter);
            firstdata++;
        }

        //将点赞数设置显示出来
        if (details.getPrassnum() == null) {
            dianzai.setText("0");
        } else {
            dianzai.setText("" + details.getPrassnum());
        }
        //将user的用户头像，name进行对应的显示content也是
        if (details.getUser() == null) {
            text_name.setText("null");
            text_name_content.setText("");
            q_img.setImageResource(R.drawable.icon_quanzi_background);
            Toast.makeText(WorldNewestDetailsActivity.this, "该账户已不存在!", Toast.LENGTH_SHORT).show();
        } else {
            text_name.setText("" + details.getUser().getNickname());
            text_name_content.setText("" + details.getWdiscription());
            Picasso
                    .with(WorldNewestDetailsActivity.this)
                    .load("http://media.example/" + details.getUser().getImageurl())
                    .placeholder(getResources().getDrawable(R.drawable.icon_quanzi_background))
                    .into(q_img);
            // The delete-work button is shown only when a logid longer than 3 characters is stored
            // and the stored nickname equals the author's nickname.
            if (SpUtil.getStringData(WorldNewestDetailsActivity.this, "logid", "").toString().length() > 3) {
                if (SpUtil.getStringData(WorldNewestDetailsActivity.this, "nickname", "").equals(details.getUser().getNickname())) {
                    q_find_delect.setVisibility(View.VISIBLE);
                }
            }
        }

        // Counts only top-level comments; replies flattened into mdiyData are not included.
        xiaoxi.setText("" + details.getStudyVedioCommentList().size());// 评论数
        q_time.setText(Utls.getMilliToDate(details.getCreatetime()));

        // isPrass has to be a decimal integer string for Integer.valueOf; isdianzan keeps "0", and
        // any other value is stored as "1".
        dianji = Integer.valueOf(details.getIsPrass());
        isdianzan = details.getIsPrass();
        if (details.getIsPrass().equals("0")) {
            isdianzan = "0";
            iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan_gray));
        } else {
            isdianzan = "1";
            //点赞
            iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan_red));
        }
        // The listener is set again on each load and reads dianji when tapped, so it follows the
        // latest like or unlike result.
        dianzan_qing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dianji == 0) {
                    DianZan(wid);
                } else {
                    QuDianZan(wid);
                }
            }
        });

        //将BuData转换为Diy的数据并且存入   多层循环进行对相应的 id ，name ,content进行添加储存，

        for (int i = 0; i < commentReplies.size(); i++) {
            diyData = new DiyData();
            diyData.setId(commentReplies.get(i).getId());
            diyData.setContent(commentReplies.get(i).getContent());
            diyData.setNickname(commentReplies.get(i).getUser().getNickname());
            diyData.setRecommentuid(commentReplies.get(i).getUserid());
            mdiyData.add(diyData);
            getDiy1(commentReplies.get(i));
        }
    }

    /**
     * Fits an image work to the screen width, keeping its aspect ratio with integer arithmetic:
     * width 1080 with an 800x600 image gives 1080*600/800 = 810. An imagewidth of 0 throws
     * ArithmeticException.
     */
    private void picParams() {
        params = de_img.getLayoutParams();
        params.width = wm.getDefaultDisplay().getWidth();
        params.height = params.width * details.getImageheight() / details.getImagewidth();
        de_img.setLayoutParams(params);
        Glide.with(this).load("http://media.example/" + details.getWsaveurl()).into(de_img);
        // urls holds the full image URL here, and the thumbnail URL in the video branch.
        urls = "http://media.example/" + details.getWsaveurl();
    }

    private List<DiyData> mdiyData = new ArrayList<DiyData>();
    private DiyData diyData;

    //A：进行获取的B递归，如果再有子集则一路循环遍历
    void getDiy1(ProductionDetails.studyVedio dataI) {
        //获取A的信息，如果它左面还有集合
        if (dataI.getStudyVideoRecomments().size() == 0) {
            return;
        } else {
            //循环放到集合中

            for (int i = 0; i < dataI.getStudyVideoRecomments().size(); i++) {
                diyData = new DiyData();
                diyData.setId(dataI.getStudyVideoRecomments().get(i).getId());
                diyData.setContent(dataI.getStudyVideoRecomments().get(i).getContent());
                // Reply rows are named "recommenter回复recommented", which is the format the item
                // click handler later splits.
                diyData.setNickname(dataI.getStudyVideoRecomments().get(i).getRecommentUser().getNickname() + "回复" + dataI.getStudyVideoRecomments().get(i).getRecommentedUser().getNickname());
                diyData.setRecommentuid(dataI.getStudyVideoRecomments().get(i).getRecommentuid());
                mdiyData.add(diyData);
                //递归
                getDiy2(dataI.getStudyVideoRecomments().get(i));
            }

        }
    }

    //第二层递归，拿到A中的B,并且进行循环遍历把,报参数数值保存进去
    void getDiy2(CommentReplyBean commentReply) {
        //获取B的信息，如果B下面还有值，则进行循环遍历继续，直到遍历不到值为止
        if (commentReply.getStudyVideoRecommentsList().size() == 0) {
            // A reply with no nested list adds nothing.
            return;
        } else {
            for (int i = 0; i < commentReply.getStudyVideoRecommentsList().size(); i++) {
                diyData = new DiyData();
                diyData.setId(commentReply.getStudyVideoRecommentsList().get(i).getId());
                diyData.setContent(commentReply.getStudyVideoRecommentsList().get(i).getContent());
                diyData.setNickname(commentReply.getStudyVideoRecommentsList().get(i).getRecommentUser().getNickname() + "回复" + commentReply.getStudyVideoRecommentsList().get(i).getRecommentedUser().getNickname());
                diyData.setRecommentuid(commentReply.getStudyVideoRecommentsList().get(i).getRecommentuid());
                mdiyData.add(diyData);

                // Each second-level entry is added first, and then every entry in its own nested
                // list goes through getDiy3.
                for (int j = 0; j < commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().size(); j++) {
                    getDiy3(commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().get(j));
                }
            }
        }
    }

    //获取到最后，如果C下面没有继续遍历进行保存，如果有，则进行循环遍历保存进去。
    void getDiy3(FinalHuiFuBean finalHuiFu) {
        // A node is skipped only when it has no children and its content equals ""; an empty node
        // that has children is still added, together with its subtree.
        if (finalHuiFu.getStudyVideoRecommentsList().size() == 0 && finalHuiFu.getContent().equals("")) {
            return;
        } else {

            diyData = new DiyData();
            diyData.setId(finalHuiFu.getId());
            diyData.setContent(finalHuiFu.getContent());
            diyData.setNickname(finalHuiFu.getRecommentUser().getNickname() + "回复" + finalHuiFu.getRecommentedUser().getNickname());
            diyData.setRecommentuid(finalHuiFu.getRecommentuid());
            mdiyData.add(diyData);
            // Recurses through the children, so any depth below the third level is flattened in
            // depth-first order.
            for (int j = 0; j < finalHuiFu.getStudyVideoRecommentsList().size(); j++) {
                getDiy3(finalHuiFu.getStudyVideoRecommentsList().get(j));
            }
        }
    }

    private HomePinglunAdapter homePinglunAdapter;

    /**
     * Sends a like for the work; DianZanjson updates the count and the icon from the response.
     */
    private void DianZan(String wid) {

        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("publicToken", publicToken);
        params2.put("wid", (AsymmetricEncryption.encodeByPublicKey(wid, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/appreciate/optInById")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                        DianZanjson(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //点的获取定义
    public void DianZanjson(String result) {
        // optResult "1" means the like went through, and anything else leads to the login toast.
        DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result, DianZaiZhuangTai.class);

        if (dianZaiZhuangTai.getOptResult().equals("1")) {
            dianji = 1;
            // The count is relative to the loaded prassnum: when the work loaded as not liked
            // ("0"), a like shows prassnum + 1 with null treated as 0, so 5 becomes 6; when it
            // loaded as liked, prassnum is shown unchanged.
            if (isdianzan.equals("0")) {

                dianzai.setText("" + ((details.getPrassnum() == null ? 0 : details.getPrassnum()) + 1));
            } else if (isdianzan.equals("1")) {
                dianzai.setText("" + details.getPrassnum());
            }
            // dianji was just set to 1, so the red icon is the one applied here.
            if (dianji == 0) {
                iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan_gray));
            } else {
                //点赞
                iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan_red));
            }
        } else {
            Toast.makeText(getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends an unlike for the work; QuDianZanjson updates the count and the icon from the
     * response.
     */
    private void QuDianZan(String wid) {

        String ule = "http://api.example/LearnAndArtisticHomeFifth/appreciate/cancelInById";
        try {
            // Parses a constant URL; a MalformedURLException would be ignored by the empty catch.
            url = new URL(ule);


        } catch (Exception e) {
        }
        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("publicToken", publicToken);
        params2.put("wid", (AsymmetricEncryption.encodeByPublicKey(wid, publicToken)));
        OkGo.<String>get(url.toString())
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        QuDianZanjson(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    public void QuDianZanjson(String result) {
        DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result, DianZaiZhuangTai.class);

        // On optResult "1" the icon turns gray; with prassnum 5, a work loaded as liked shows 4
        // and one loaded as not liked shows 5.
        if (dianZaiZhuangTai.getOptResult().equals("1")) {
            dianji = 0;
            if (isdianzan.equals("0")) {

                dianzai.setText("" + details.getPrassnum());
            } else if (isdianzan.equals("1")) {
                dianzai.setText("" + (details.getPrassnum() - 1));
            }
            if (dianji == 0) {
                iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan_gray));
            } else {
                //点赞
                iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan_red));
            }
        } else {
            //登录界面
            startActivity(new Intent(getApplicationContext(), Login2Activity.class));
        }
    }

    private String comment = "";

    /**
     * Posts a new top-level comment: commentWay "1", commentId carrying the work id and
     * commentMode carrying the text that hasCommentText stored.
     */
    private void PingLun(String wid) {
        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("publicToken", publicToken);
        params2.put("commentWay", (AsymmetricEncryption.encodeByPublicKey("1", publicToken)));
        params2.put("commentId", (AsymmetricEncryption.encodeByPublicKey(wid, publicToken)));
        params2.put("commentMode", (AsymmetricEncryption.encodeByPublicKey(comment, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/appreciate/commentAndRecomment")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // Ping reloads the page on result "1". A commentResult of 10 then also
                        // shows the server's commentInfo, so in that case both Ping's login toast
                        // and this message appear. A missing or non-numeric commentResult makes
                        // getInt throw, which the catch only prints.
                        Ping(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("commentResult") == 10) {
                                IntentUtil.showToast(UIUtils.getContext(), jsonObject.getString("commentInfo"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        IntentUtil.showToast(UIUtils.getContext(), "网络错误！");
                    }
                });
    }

    /**
     * Reloads the whole page after a successful comment or reply, so the new entry appears through
     * JianShang; any other result shows the login toast.
     */
    public void Ping(String result) {
        PinglunInfo pinglunInfo = GsonUtil.json2bean(result, PinglunInfo.class);
        if ("1".equals(pinglunInfo.getCommentResult())) {
            RegNet(wid);
        } else {
            Toast.makeText(getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a reply: commentWay "2", with commentId carrying the target row's recommentuid and the
     * wid parameter carrying the target row's id, as ClickListener passes them.
     */
    private void PingLunHuifu(String id, String userid) {
        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("publicToken", publicToken);
        params2.put("commentWay", (AsymmetricEncryption.encodeByPublicKey("2", publicToken)));
        params2.put("commentId", (AsymmetricEncryption.encodeByPublicKey(userid, publicToken)));
        params2.put("commentMode", (AsymmetricEncryption.encodeByPublicKey(comment, publicToken)));
        params2.put("wid", (AsymmetricEncryption.encodeByPublicKey(id, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/appreciate/commentAndRecomment")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.e("TAG", response.body());
                        Ping(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        IntentUtil.showToast(getApplicationContext(), "网络错误");
                    }
                });

    }

    /**
     * Adds a collect entry; every field is encrypted, and the work id is sent as resurl.
     */
    private void ShouCan(String image, String title, String content, String wid, String mold) {

        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("publicToken", publicToken);
        params2.put("image", (AsymmetricEncryption.encodeByPublicKey(image, publicToken)));
        params2.put("title", (AsymmetricEncryption.encodeByPublicKey(title, publicToken)));
        params2.put("content", (AsymmetricEncryption.encodeByPublicKey(content, publicToken)));
        params2.put("mold", (AsymmetricEncryption.encodeByPublicKey(mold, publicToken)));
        params2.put("resurl", (AsymmetricEncryption.encodeByPublicKey(wid, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/collect/collectOne")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.i("==TEST==", "responseInfo = " + response.body());
                        jiex(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        IntentUtil.showToast(getApplicationContext(), "网络错误");

                    }
                });

    }

    /**
     * Result "1" shows the success toast. Any other result shows the login or failure toast
     * depending on the stored "login" flag, and then undoes collectInfo's solid star and resets
     * isCollect to 0.
     */
    public void jiex(String result) {
        Log.i("==json==", " result = " + result);
        CollectBean collectBean = GsonUtil.json2bean(result, CollectBean.class);
        if (collectBean.getCollectAddResult().equals("1")) {
            if (collectBean.getCollectAddResult().equals("1")) {
                IntentUtil.showToast(getApplicationContext(), "收藏成功！");
            } else {
                IntentUtil.showToast(getApplicationContext(), collectBean.getCollectAddInfo());
            }
        } else {
            String loginState = SpUtil.getStringData(WorldNewestDetailsActivity.this, "login", "");
            if (!loginState.equals("1")) {
                IntentUtil.showToast(getApplicationContext(), "请先登录!");
            } else {
                IntentUtil.showToast(getApplicationContext(), "收藏失败");
            }
            isCollect = 0;
            tv_shoucang.setImageResource(R.mipmap.icon_xingxing_red_hollow);
        }

    }

    /**
     * Deletes one comment or reply by id with the model chosen from nicknameParts. Any successful
     * HTTP response counts as a delete, shows the toast and reloads the page.
     */
    private void DelectPingLun(String modle, String delid) {
        HttpParams params2 = new HttpParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params2.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params2.put("publicToken", publicToken);
        params2.put("model", (AsymmetricEncryption.encodeByPublicKey(modle, publicToken)));
        params2.put("delId", (AsymmetricEncryption.encodeByPublicKey(delid, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/appreciate/delAppreciateInfo")
                .params(params2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Toast.makeText(WorldNewestDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // JianShang clears mdiyData again when the reload arrives, so the list is
                        // empty until then.
                        mdiyData.clear();
                        RegNet(wid);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Toast.makeText(WorldNewestDetailsActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    //弹出窗相关的配置。
    private ProgressDialog dialog;
    /**
     * Holds whichever popup was built last, share or comment actions; shareListener dismisses it
     * after a successful share.
     */
    private PopupWindow pop = null;
    private RadioGroup parentView;
    private Button bt_cancle, bt_ture;
    private SHARE_MEDIA share_media = null;
    private LinearLayout parent;
    private UMImage image;
    private JZVideoPlayerStandard find_player;

    private RadioButton rb_weixin, rb_weixin_friend, rb_qq, rb_qq_room;
    /**
     * Work id from the "wid" intent extra; every request about this work sends it, encrypted.
     */
    private String wid;
    private RelativeLayout fanhui;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so that it can finish shares that return
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the page goes to the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Index into mdiyData of the last tapped row, the same value that is stored in App.number.
     */
    private int number = 0;
    private int isshowImg = 1;
    private EditText mCommentEdittext;
    private Button mSendBut;

    //监听分享是否成功
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // A successful share closes the progress dialog and the popup held in pop.
        @Override
        public void onResult(SHARE_MEDIA platform) {

            SocializeUtils.safeCloseDialog(dialog);
            pop.dismiss();

        }

        // On an error the popup stays open, so the user can pick another platform.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            SocializeUtils.safeCloseDialog(dialog);
            IntentUtil.showToast(WorldNewestDetailsActivity.this, "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    /**
     * Blacklists the commenter by id, sending my_id as self; any successful HTTP response shows
     * the success toast without parsing the body.
     */
    private void PullBlack(String pull_black_people) {
        HttpParams params3 = new HttpParams();
        params3.put("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params3.put("publicToken", publicToken);
        params3.put("self", (AsymmetricEncryption.encodeByPublicKey(my_id, publicToken)));
        params3.put("black", (AsymmetricEncryption.encodeByPublicKey(pull_black_people, publicToken)));
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/personalCenter/addBlackListWithUserId")
                .params(params3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Toast.makeText(WorldNewestDetailsActivity.this, "拉黑成功", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Toast.makeText(WorldNewestDetailsActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Deletes the whole work, with model "1" and the work id, through the shared xUtils client
     * rather than OkGo, and sets that client's default cache expiry to 50 before sending. On
     * success it sets App.phupdate to 1 and closes the page; on failure it only shows a toast.
     */
    private void DelectShuoShuo(String delid) {

        RequestParams params = new RequestParams();
        publicToken = SpUtil.getStringData(WorldNewestDetailsActivity.this, "publicToken", "");
        params.addQueryStringParameter("openToken", SpUtil.getStringData(WorldNewestDetailsActivity.this, "openToken", ""));
        params.addQueryStringParameter("publicToken", publicToken);
        params.addQueryStringParameter("model", (AsymmetricEncryption.encodeByPublicKey("1", publicToken)));
        params.addQueryStringParameter("delId", (AsymmetricEncryption.encodeByPublicKey(delid, publicToken)));
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50L);
        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET
                        , "http://api.example/LearnAndArtisticHomeFifth/appreciate/delAppreciateInfo"
                        , params
                        , new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Toast.makeText(WorldNewestDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                App.phupdate = 1;
                                finish();
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                Toast.makeText(WorldNewestDetailsActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();

                            }
                        });
    }

}
