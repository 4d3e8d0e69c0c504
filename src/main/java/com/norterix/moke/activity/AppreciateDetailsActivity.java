/*
 * Shows the detail page for one artwork and lets the user like it, unlike it, save it as a
 * favourite, comment on it, reply to comments, delete their own comments and share a link.
 * onCreate reads the work id ("wid") from the launching intent and calls RegNet, which fetches the
 * work; JianShang then fills the header views and flattens the nested comment tree into mdiyData.
 * Every successful comment, reply or delete calls RegNet again, and JianShang clears and rebuilds
 * both lists. A tapped comment row is passed to the send button and the delete dialog through the
 * static App.number and App.isReply, so a row tap must come before a reply is sent.
 */
package com.norterix.moke.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.norterix.moke.R;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.adapter.CommentAdapter;
import com.norterix.moke.adapter.HomePinglunAdapter;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.CommentBean;
import com.norterix.moke.bean.Details;
import com.norterix.moke.bean.DianZaiZhuangTai;
import com.norterix.moke.bean.DiyData;
import com.norterix.moke.bean.FinalHuiFuBean;
import com.norterix.moke.bean.PinglunInfo;
import com.norterix.moke.bean.ShouCangBaen;
import com.norterix.moke.db.App;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.MyListView;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.view.SharedPreferencesUtil;
import com.norterix.moke.view.Utls;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppreciateDetailsActivity extends AppCompatActivity {
    private ImageView de_img;
    private Drawable shareQq;
    private Drawable shareQzone;
    private Drawable shareWechat;
    private Drawable shareWxCircle;
    private TextView dianzai;
    private TextView xiaoxi;
    private TextView name;
    private TextView text_name;
    private TextView text_pinglun;
    private TextView baocun;
    private TextView q_time;
    private RelativeLayout fanhui;
    private ImageView iv_isdianzan;
    private LinearLayout dianzan_qing;
    private LinearLayout ll_home_share;
    private TextView text_name_content;
    private LinearLayout linearLayout;
    private ImageView q_img;
    /**
     * Top-level comments from the last load, handed to HomePinglunAdapter. JianShang clears and
     * refills this list on each load, so it never mixes data from two responses.
     */
    private List<Details.studyVedio> commentReplies = new ArrayList<>();
    private BitmapUtils bitmapUtils;
    private String wid;
    private Details details;
    private MyListView mListData;
    private View heder;
    private List<CommentBean> list;
    private NoTouchLinearLayout mLytEdittextVG;   //回复布局
    private EditText mCommentEdittext;            //回复编辑框
    private Button mSendBut;               //发评论/回复
    /**
     * Trimmed text taken from the input box by hasCommentText; PingLun and PingLunHuifu send this
     * field as commentMode.
     */
    private String comment = "";
    private URL url;
    /**
     * Layout params of de_img, kept so JianShang can resize the picture to the screen width once
     * the image dimensions are known.
     */
    ViewGroup.LayoutParams params;
    private RequestManager glideRequest;
    private String pic_url = null;
    /**
     * Like count not counting the current user's own like, worked out in JianShang. The shown
     * count switches between this value and this value plus one.
     */
    private int dianzan;
    /**
     * 1 when the current user has liked the work and 0 when not; it decides whether a tap on
     * dianzan_qing calls DianZan or QuDianZan.
     */
    private int dianji;
    private PopupWindow pop = null;
    private static final int THUMB_SIZE = 150;
    private CommentAdapter adapter;
    private boolean isReply;
    private int replyIndex;
    private DiyData diyData;
    /**
     * The comment tree flattened depth first: each top-level comment, then its replies and their
     * nested replies. Item clicks index it with the list position minus one, so its order is
     * assumed to match the adapter's rows.
     */
    private List<DiyData> mdiyData=new ArrayList<>();
    private int number=0;
    WindowManager wm;
    /**
     * Nickname of the tapped row split on the reply separator. One part marks a top-level comment
     * and more than one marks a reply; showPop uses this to choose the delete model.
     */
    private String[] nicknameParts;
    private RadioGroup parentView;
    private RadioButton rb_weixin;
    private RadioButton rb_weixin_friend;
    private RadioButton rb_qq;
    private RadioButton rb_qq_room;
    private LinearLayout parent;
    private ProgressDialog dialog;
    private int selectedIndex;
    private HomePinglunAdapter homePinglunAdapter;
    Bitmap bitmap;
    private Button bt_cancle;
    private Button bt_ture;
    private int position,num,count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The header must be inflated before initViews, which looks up most of its views inside
        // heder. initViews also reads wid from the intent, so RegNet(wid) has to run after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        // On Lollipop and later the window draws the status bar background so the custom status
        // bar colour is applied; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        glideRequest = Glide.with(this);
        heder = LayoutInflater.from(this).inflate(R.layout.tou, null);
        initViews();
        RegNet(wid);

    }

    private void initViews() {

        // Loads the four share icons and sets their bounds to half their minimum size, for example
        // 96x96 becomes 48x48.
        shareQq = heder.getResources().getDrawable(
                R.mipmap.umeng_socialize_qq);
        shareQzone = heder.getResources().getDrawable(
                R.mipmap.umeng_socialize_qzone);
        shareWechat = heder.getResources().getDrawable(
                R.mipmap.umeng_socialize_wechat);
        shareWxCircle = heder.getResources().getDrawable(
                R.mipmap.umeng_socialize_wxcircle);
        shareQq
                .setBounds(0, 0, shareQq.getMinimumWidth() / 2, shareQq.getMinimumHeight() / 2);
        shareQzone
                .setBounds(0, 0, shareQzone.getMinimumWidth() / 2, shareQzone.getMinimumHeight() / 2);
        shareWechat
                .setBounds(0, 0, shareWechat.getMinimumWidth() / 2, shareWechat.getMinimumHeight() / 2);
        shareWxCircle
                .setBounds(0, 0, shareWxCircle.getMinimumWidth() / 2, shareWxCircle.getMinimumHeight() / 2);

        dialog=new ProgressDialog(this);
        Intent intent = getIntent();
        // wid identifies the work in every request below, and pic_url is the relative image path
        // opened by a tap on the big picture.
        wid = intent.getStringExtra("wid");
        pic_url = intent.getStringExtra("url");
        name = (TextView) findViewById(R.id.app_name);
        baocun = (TextView) findViewById(R.id.baocun);
        baocun.setVisibility(View.VISIBLE);
        name.setVisibility(View.GONE);
        baocun.setText("收藏");
        mListData = (MyListView) findViewById(R.id.list_data);
        mListData.setDividerHeight(0);
        // The header is added as list row 0, so comment rows start at position 1 and every
        // mdiyData lookup subtracts one.
        mListData.addHeaderView(heder);
        mLytEdittextVG = (NoTouchLinearLayout)findViewById(R.id.edit_vg_lyt);
        mCommentEdittext = (EditText)findViewById(R.id.edit_comment);
        mSendBut = (Button) findViewById(R.id.but_comment_send);
        dianzai = (TextView) heder.findViewById(R.id.text_zan);
        xiaoxi = (TextView) heder.findViewById(R.id.text_xiaoxi);
        de_img = (ImageView) heder.findViewById(R.id.dee_img);
        params = de_img.getLayoutParams();
        text_name = (TextView) heder.findViewById(R.id.q_name);
        text_name_content = (TextView) heder.findViewById(R.id.q_name_content);
        iv_isdianzan = (ImageView) heder.findViewById(R.id.iv_isdianzan);
        dianzan_qing = (LinearLayout) heder.findViewById(R.id.dianzan_qing);
        ll_home_share = (LinearLayout) heder.findViewById(R.id.ll_home_share);
        linearLayout = (LinearLayout) heder.findViewById(R.id.ping);
        q_img = (ImageView) heder.findViewById(R.id.q_img);
        q_time = (TextView) heder.findViewById(R.id.q_time);
        bitmapUtils = new BitmapUtils(getApplicationContext());
        ClickListener cl=new ClickListener();
        linearLayout.setOnClickListener(cl);
        mSendBut.setOnClickListener(cl);
        baocun.setOnClickListener(cl);
        // Whenever NoTouchLinearLayout reports a resize, the reply bar is hidden and the keyboard
        // dismissed, so the bar never stays visible without its keyboard.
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
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        de_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppreciateDetailsActivity.this, QzPicActivity.class);
                // The full image URL is built from the server's picture prefix plus the relative
                // path taken from the launching intent.
                intent.putExtra("url", "http://203.0.113.10:9080/JECG/" + pic_url);
                intent.putExtra("wid", wid);
                startActivity(intent);
            }
        });
        mListData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Both the local and the static index are set before the header check. Tapping the
                // header gives -1, but the body skips position 0, so -1 is never used to read
                // mdiyData.
                number=position-1;
                App.number=position-1;
                // position 0 is the header view
                if (position!=0) {
                    // Example: a row shown as "A回复B" splits into ["A","B"], and con becomes "A",
                    // the author of that entry.
                    nicknameParts = mdiyData.get(number).getNickname().split("回复");
                    String con= nicknameParts[0];
                    // If the entry's author matches the logged-in nickname stored in shared
                    // preferences, the delete dialog opens. Otherwise the reply bar opens and
                    // App.isReply is set, so the send button replies to mdiyData[App.number].
                    if (SharedPreferencesUtil.getStringData(AppreciateDetailsActivity.this,"nickname","").equals(con)){
                        showPop();
                    }else
                    {
                        App.isReply = true;
                        mLytEdittextVG.setVisibility(View.VISIBLE);
                        onFocusChange(true);
                    }
                }

            }
        });

        q_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(AppreciateDetailsActivity.this, PaiHangActivity.class);
                // Uses the user id from the loaded details, so the avatar only opens the ranking
                // page once RegNet has filled details.
                intent1.putExtra("uid",details.getUserid());
                startActivity(intent1);
            }
        });
        ll_home_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showshare();
            }
        });
    }

    /**
     * Builds the confirm-delete dialog for the comment at App.number. Confirming deletes it
     * through DelectPingLun, and a successful delete reloads the page.
     */
    public void showPop(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1=inflater.inflate(R.layout.item_pop_delect,null);
        builder.setView(view1);
        final AlertDialog dialog=builder.create();
        bt_cancle = (Button) view1.findViewById(R.id.bt_qz_cancle);
        bt_ture = (Button) view1.findViewById(R.id.bt_qz_ture);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_ture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A nickname with no reply separator is a top-level comment and is deleted with
                // model "2". Replies at any depth use model "3". Both send the id of the entry at
                // App.number.
                if (nicknameParts.length==1){
                    DelectPingLun("2",mdiyData.get(App.number).getId());
                }else {
                    DelectPingLun("3",mdiyData.get(App.number).getId());
                }
            }
        });
        dialog.show();
        // Fixes the dialog window to 600 by 350 pixels once it is showing.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width =600;
        layoutParams.height =350;
        dialog.getWindow().setAttributes(layoutParams);
    }

     private void showshare () {
         // Builds a bottom share panel. A focusable popup with a background drawable and outside
         // touch enabled closes when the user taps outside it.
         pop = new PopupWindow(this);
         View view = getLayoutInflater().inflate(R.layout.item_pop, null);
         pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
         pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
         pop.setBackgroundDrawable(new BitmapDrawable());
         pop.setFocusable(true);
         pop.setOutsideTouchable(true);
         pop.setContentView(view);
         parentView = (RadioGroup) view.findViewById(R.id.rgcontroller);
         parent = (LinearLayout) view.findViewById(R.id.parent);
         rb_weixin = (RadioButton) view.findViewById(R.id.rb_weixin);
         rb_weixin_friend = (RadioButton) view.findViewById(R.id.rb_weixin_friend);
         rb_qq = (RadioButton) view.findViewById(R.id.rb_qq);
         rb_qq_room = (RadioButton) view.findViewById(R.id.rb_qq_room);

         // Tapping the panel's outer layout also closes the popup.
         parent.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 pop.dismiss();
                 parentView.clearAnimation();
             }
         });
         // The four buttons build the same ShareAction with the same title, text and target URL.
         // Only the SHARE_MEDIA platform changes: WEIXIN, WEIXIN_CIRCLE, QQ and QZONE. All of them
         // report to shareListener.
         rb_weixin.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 new ShareAction(AppreciateDetailsActivity.this).withTitle("乐画坊-让艺术更好玩儿").withText("中小学生挚爱的课外兴趣好帮手！发掘孩子的爱好，全方位完善孩子的K12教育，我们一直在路上。")
                         .withTargetUrl("http://share.example/app/?from=singlemessage&isappinstalled=0").setPlatform(
                         SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform).setCallback(
                         shareListener).share();
             }
         });
         rb_weixin_friend.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 new ShareAction(AppreciateDetailsActivity.this).withTitle("乐画坊-让艺术更好玩儿").withText("中小学生挚爱的课外兴趣好帮手！发掘孩子的爱好，全方位完善孩子的K12教育，我们一直在路上。")
                         .withTargetUrl("http://share.example/app/?from=singlemessage&isappinstalled=0").setPlatform(
                         SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform).setCallback(shareListener)
                         .share();
             }
         });
         rb_qq.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 new ShareAction(AppreciateDetailsActivity.this).withTitle("乐画坊-让艺术更好玩儿").withText("中小学生挚爱的课外兴趣好帮手！发掘孩子的爱好，全方位完善孩子的K12教育，我们一直在路上。")
                         .withTargetUrl("http://share.example/app/?from=singlemessage&isappinstalled=0").setPlatform(
                         SHARE_MEDIA.QQ.toSnsPlatform().mPlatform).setCallback(shareListener).share();
             }
         });
         rb_qq_room.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 new ShareAction(AppreciateDetailsActivity.this).withTitle("乐画坊-让艺术更好玩儿").withText("中小学生挚爱的课外兴趣好帮手！发掘孩子的爱好，全方位完善孩子的K12教育，我们一直在路上。")
                         .withTargetUrl("http://share.example/app/?from=singlemessage&isappinstalled=0").setPlatform(
                         SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform).setCallback(shareListener).share();
             }
         });
         // Anchored to the RadioGroup only to reach its window token; Gravity.BOTTOM places the
         // panel at the bottom of the screen.
         pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
     }

     /**
      * Downloads and decodes an image over a blocking HttpURLConnection, so it has to run off the
      * main thread; Android rejects network calls on the UI thread. It returns null when the
      * download or decode fails.
      */
     private Bitmap returnBitmap (String url){
         URL fileUrl = null;
         Bitmap bitmap = null;
         try {
             fileUrl = new URL(url);
         } catch (MalformedURLException e) {
             e.printStackTrace();
         }

         try {
             HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
             conn.setDoInput(true);
             conn.connect();
             InputStream is = conn.getInputStream();
             bitmap = BitmapFactory.decodeStream(is);
             is.close();
         } catch (IOException e) {
             e.printStackTrace();
         }
         return bitmap;
     }

     /**
      * 当输入框弹起的时候让输入框获取焦点，否则不能输入
      * @param hasFocus
      */
     private void onFocusChange ( final boolean hasFocus){
         (new Handler()).postDelayed(new Runnable() {
             // Runs 100 ms after the call, once the reply bar's visibility change has been laid
             // out, so requestFocus reaches a visible EditText.
             public void run() {
                 InputMethodManager imm = (InputMethodManager) mCommentEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                 if (hasFocus) {
                     mCommentEdittext.requestFocus();
                     // SHOW_FORCED keeps the keyboard open until it is hidden explicitly. The hide
                     // branch also collapses the reply bar, so hiding input always removes both.
                     imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                 } else {
                     imm.hideSoftInputFromWindow(mCommentEdittext.getWindowToken(), 0);
                     mLytEdittextVG.setVisibility(View.GONE);
                 }
             }
         }, 100L);
     }

     /**
      * 点击输入框以外的区域时隐藏输入框
      * @param ev
      * @return
      */
     @Override
     public boolean dispatchTouchEvent (MotionEvent ev){
         // Only ACTION_DOWN is checked, so one tap outside the focused EditText hides the keyboard
         // and bar once per gesture. The event is still passed on, so the tapped view also gets
         // its click.
         if (ev.getAction() == MotionEvent.ACTION_DOWN) {
             // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
             View v = getCurrentFocus();
             if (isShouldHideInput(v, ev)) {
                 onFocusChange(false);
             }
             return super.dispatchTouchEvent(ev);
         }
         // 必不可少，否则所有的组件都不会有TouchEvent了
         if (getWindow().superDispatchTouchEvent(ev)) {
             // Move and up events go to the window's views first and reach the activity's
             // onTouchEvent only when no view handled them.
             return true;
         }
         return onTouchEvent(ev);
     }

     public boolean isShouldHideInput (View v, MotionEvent event){
         // Only an EditText with focus can trigger hiding; with no focus or another focused view
         // the keyboard is left alone.
         if (v != null && (v instanceof EditText)) {
             int[] leftTop = {0, 0};
             //获取输入框当前的location位置
             v.getLocationInWindow(leftTop);
             // The hit area is widened around the box: 50 px to the left and top, 70 px to the
             // right and 250 px below. Example: a 500x80 box at (100,800) gives left 50, top 750,
             // right 670, bottom 1130. A tap at (600,1100) keeps input, and one at (10,900) hides
             // it.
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
      * Returns true when there is text. On success it
      * stores the trimmed text in comment and clears the box. PingLun and PingLunHuifu read
      * comment, so this call must come first.
      */
     private boolean hasCommentText () {
         // A string of only spaces trims to "" and counts as empty, so it shows a toast and no
         // request is sent.
         boolean result = false;
         comment = mCommentEdittext.getText().toString().trim();
         if (comment.equals("")) {
             Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
         } else {
             mCommentEdittext.setText("");
             result =true;
         }
         return result;
     }

     @Override
     public void onBackPressed () {
         // The first back press only closes an open reply bar; the next one leaves the activity.
         if (mLytEdittextVG.getVisibility() == View.VISIBLE) {
             mLytEdittextVG.setVisibility(View.GONE);
             return;
         }
         super.onBackPressed();
     }

     /**
      * Fetches the work and its comments. On success JianShang redraws the page; on failure only a
      * toast is shown and the old content stays.
      */
     private void RegNet (String wid)
     {
         RequestParams params = new RequestParams();
         params.addQueryStringParameter("wid", wid);
         // Sets a 500 ms cache lifetime on the xUtils client for this GET, so a reload right after
         // commenting or deleting sees the server's new data and not a cached reply.
         HttpClientSingleten.getCLientInstances().configCurrentHttpCacheExpiry(500);
         HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/queryWorksById", params, new RequestCallBack<String>() {
             @Override
             public void onSuccess (ResponseInfo <String> responseInfo){
                 JianShang(responseInfo.result);
             }

             @Override
             public void onFailure (HttpException e, String s){
                 Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
             }
         });

     }

     public void JianShang (String result){
         commentReplies.clear();
         mdiyData.clear();
         // Both lists are cleared first, so calling this again after a comment or delete rebuilds
         // the thread without duplicates.
         details = GsonUtil.json2bean(result, Details.class);
         params.width = wm.getDefaultDisplay().getWidth();
         // Keeps the image's aspect ratio at the screen width, multiplying before the integer
         // division. Example: width 1080 and an 800x600 image give 1080*600/800 = 810. It requires
         // a non-zero image width.
         params.height = params.width * details.getImageheight() / details.getImagewidth();
         de_img.setLayoutParams(params);
         if (details.getPrassnum() == null) {
             dianzai.setText("0");
         } else {
             dianzai.setText(details.getPrassnum() + "");
         }
         // The "admin" account's name and description are blanked in the header.
         if (details.getUser().getNickname().equals("admin")) {
             text_name.setText("");
             text_name_content.setText("");
         } else {

             text_name.setText(details.getUser().getNickname() + "");
             text_name_content.setText(details.getWdiscription() + "");
         }

         xiaoxi.setText(details.getStudyVedioCommentList().size() + "");
         bitmapUtils.display(de_img, "http://203.0.113.10:9080/JECG/" + details.getWsaveurl());
         glideRequest.load("http://203.0.113.10:9080/JECG/" + details.getUser().getImageurl()).transform(new GlideCircleTransform(this)).into(q_img);
         q_time.setText(Utls.getMilliToDate(details.getCreatetime()));
         // isPrass must be a numeric string. A value other than "0" counts as liked, and the icon
         // below compares against "0" the same way.
         dianji = Integer.valueOf(details.getIsPrass());
         // Removes the user's own like from the server count. Example: prassnum 5 with isPrass "1"
         // gives dianzan 4, so the display switches between 4 and 5. With isPrass "0" it gives 5,
         // and a like shows 6. A null count is treated as 0.
         dianzan = (details.getPrassnum() == null ? 0 : details.getPrassnum()) - (dianji == 0 ? 0 : 1);
         if (details.getStudyVedioCommentList().size() != 0) {
             commentReplies.addAll(details.getStudyVedioCommentList());
             // While adapter is null a new HomePinglunAdapter is created and bound to
             // commentReplies on each load. With no comments the list adapter is removed, leaving
             // only the header row.
             if (adapter == null) {
                 homePinglunAdapter = new HomePinglunAdapter(this, commentReplies);
                 mListData.setAdapter(homePinglunAdapter);
             } else {
                 adapter.notifyDataSetChanged();
             }
         } else {
             mListData.setAdapter(null);
         }
         if (details.getIsPrass().equals("0")) {
             iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan1));
         } else {
             iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan2));
         }

         // The listener is set again on every load and reads dianji when tapped, so it follows the
         // latest like state.
         dianzan_qing.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick (View v){
                 if ( dianji == 0 ) {
                     DianZan(wid);
                 } else {
                     QuDianZan(wid);
                 }

             }
         });
         // Top-level entries store only the author nickname, with no reply separator; showPop
         // relies on this to pick delete model "2".
         for (int i = 0; i < commentReplies.size(); i++) {
             diyData=new DiyData();
             diyData.setId(commentReplies.get(i).getId());
             diyData.setContent(commentReplies.get(i).getContent());
             diyData.setNickname(commentReplies.get(i).getUser().getNickname());
             diyData.setRecommentuid(commentReplies.get(i).getUserid());
             mdiyData.add(diyData);
             getDiy1(commentReplies.get(i));
         }
         for (int i = 0; i < mdiyData.size(); i++) {
             Log.e("aaa",mdiyData.get(i).toString());
         }
         Log.e("aaaaa",mdiyData.size()+"");
     }

     /**
      * Appends each direct reply of one top-level comment as "replier回复replied", then walks that
      * reply's own sub-replies through getDiy2. Each entry is added before its children, which
      * keeps depth-first order.
      */
     void getDiy1 (Details.studyVedio dataI){
         if (dataI.getStudyVideoRecomments().size()!=0){
             for (int i = 0; i < dataI.getStudyVideoRecomments().size(); i++) {
                 diyData=new DiyData();
                 diyData.setId(dataI.getStudyVideoRecomments().get(i).getId());
                 diyData.setContent(dataI.getStudyVideoRecomments().get(i).getContent());
                 diyData.setNickname(dataI.getStudyVideoRecomments().get(i).getRecommentUser().getNickname()+"回复"+dataI.getStudyVideoRecomments().get(i).getRecommentedUser().getNickname());
                 diyData.setRecommentuid(dataI.getStudyVideoRecomments().get(i).getRecommentuid());
                 mdiyData.add(diyData);
                 getDiy2(dataI.getStudyVideoRecomments().get(i));
             }
         }
     }

     /**
      * Adds the second level of replies, then sends each of their children to getDiy3 for every
      * deeper level.
      */
     void getDiy2 (CommentReplyBean commentReply){
         if (commentReply.getStudyVideoRecommentsList().size()!=0){
             for (int i = 0; i <commentReply.getStudyVideoRecommentsList().size() ; i++) {
                 diyData=new DiyData();
                 diyData.setId(commentReply.getStudyVideoRecommentsList().get(i).getId());
                 diyData.setContent(commentReply.getStudyVideoRecommentsList().get(i).getContent());
                 diyData.setNickname(commentReply.getStudyVideoRecommentsList().get(i).getRecommentUser().getNickname()+"回复"+commentReply.getStudyVideoRecommentsList().get(i).getRecommentedUser().getNickname());
                 diyData.setRecommentuid(commentReply.getStudyVideoRecommentsList().get(i).getRecommentuid());
                 mdiyData.add(diyData);
                 for (int j = 0; j <commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().size() ; j++) {
                     getDiy3(commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().get(j));
                 }
             }
         }
     }
     void getDiy3 (FinalHuiFuBean finalHuiFu){
         // A node is added when it has children or non-empty content, so only empty childless
         // leaves are skipped. When it is added, its children are walked recursively to any depth.
         if (finalHuiFu.getStudyVideoRecommentsList().size()!=0||!finalHuiFu.getContent().equals("")){
             diyData=new DiyData();
             diyData.setId(finalHuiFu.getId());
             diyData.setContent(finalHuiFu.getContent());
             diyData.setNickname(finalHuiFu.getRecommentUser().getNickname()+"回复"+finalHuiFu.getRecommentedUser().getNickname());
             diyData.setRecommentuid(finalHuiFu.getRecommentuid());
             mdiyData.add(diyData);
             for (int j = 0; j <finalHuiFu.getStudyVideoRecommentsList().size() ; j++) {
                 getDiy3(finalHuiFu.getStudyVideoRecommentsList().get(j));
             }
         }
     }

     /**
      * Sends the like request for this work; DianZanjson then updates state from the server's
      * optResult.
      */
     private void DianZan (String wid)
     {
         RequestParams params = new RequestParams();
         params.addQueryStringParameter("wid", wid);
         HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/optInById", params, new RequestCallBack<String>() {
             @Override
             public void onSuccess (ResponseInfo <String> responseInfo){
                 Log.e("TAG", responseInfo.result);
                 DianZanjson(responseInfo.result);
             }

             @Override
             public void onFailure (HttpException e, String s){
                 Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
             }
         });
     }

     public void DianZanjson (String result){
         DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result, DianZaiZhuangTai.class);
         // On success the count is always shown as the loaded count without the user's own like
         // plus one, not increased each time. Liking and unliking switch the display between n
         // and n+1.
         if (dianZaiZhuangTai.getOptResult().equals("1")) {
             // On success, dianji is set before the icon choice, so the liked icon is always
             // shown. Any other optResult leaves the like state and count unchanged and shows a
             // toast.
             dianji = 1;
             dianzai.setText((dianzan + 1) + "");
             if (dianji == 0) {
                 iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan1));
             } else {
                 iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan2));
             }
         } else {
             Toast.makeText(getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT).show();
         }
     }

     private void QuDianZan (String wid)
     {
         // Builds the unlike URL through java.net.URL and passes it to xUtils as a string.
         String ule = "http://203.0.113.10:9080/MKTerrace/appreciate/cancelInById     ";
         try {
             url = new URL(ule);
         } catch (Exception e1) {
         }
         RequestParams params = new RequestParams();
         params.addQueryStringParameter("wid", wid);
         HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, url.toString(),  params, new RequestCallBack<String>() {
             @Override
             public void onSuccess (ResponseInfo <String> responseInfo){
                 Log.e("TAG", responseInfo.result);
                 QuDianZanjson(responseInfo.result);

             }

             @Override
             public void onFailure (HttpException e, String s){
                 Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
             }
         });

     }

     public void QuDianZanjson (String result){
         DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result, DianZaiZhuangTai.class);
         // On success, the count shows the baseline again and the icon returns to unliked. Any
         // other optResult opens Login2Activity instead of showing a toast.
         if (dianZaiZhuangTai.getOptResult().equals("1")) {
             dianji = 0;
             dianzai.setText(dianzan + "");
             if (dianji == 0) {
                 iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan1));
             } else {
                 iv_isdianzan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_dianzan2));
             }
         } else {
             startActivity(new Intent(getApplicationContext(), Login2Activity.class));
         }
     }

     /**
      * commentWay "1" comments on the work itself, with the work id as commentId. The server's
      * reply goes to Ping, which reloads the page on success.
      */
     private void PingLun (String wid)
     {
         RequestParams params = new RequestParams();
         params.addQueryStringParameter("commentWay", "1");
         params.addQueryStringParameter("commentId", wid);
         params.addQueryStringParameter("commentMode", comment);
         HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/commentAndRecomment", params, new RequestCallBack<String>() {
             @Override
             public void onSuccess (ResponseInfo <String> responseInfo){
                 Ping(responseInfo.result);
             }

             @Override
             public void onFailure (HttpException e, String s){
                 Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
             }
         });

     }

     /**
      * Handles both new comments and replies. Only commentResult "1" reloads the page; anything
      * else keeps the current thread and shows a toast.
      */
     public void Ping (String result){
         PinglunInfo pinglunInfo = GsonUtil.json2bean(result, PinglunInfo.class);
         if (pinglunInfo.getCommentResult().equals("1")) {
             RegNet(wid);

         } else {
             Toast.makeText(getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT).show();
         }
     }

     /**
      * commentWay "2" posts a reply. The send button passes the tapped entry's id, sent as wid,
      * and its recommentuid, sent as commentId.
      */
     private void PingLunHuifu (String id, String userid)
     {
         RequestParams params = new RequestParams();
         params.addQueryStringParameter("commentWay", "2");
         params.addQueryStringParameter("commentId", userid);
         params.addQueryStringParameter("commentMode", comment);
         params.addQueryStringParameter("wid", id);
         HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/commentAndRecomment", params, new RequestCallBack<String>() {
             @Override
             public void onSuccess (ResponseInfo <String> responseInfo){
                 Log.e("TAG", responseInfo.result);
                 Ping(responseInfo.result);
             }

             @Override
             public void onFailure (HttpException e, String s){
                 Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
             }
         });

     }

     /**
      * Saves the work as a favourite: its image path, name and description go in as image, title
      * and content, with mold "1" and the work id as resurl.
      */
     private void ShouCan (String image, String title, String content, String wid)
     {
         RequestParams params = new RequestParams();
         params.addQueryStringParameter("image", image);
         params.addQueryStringParameter("title", title);
         params.addQueryStringParameter("content", content);
         params.addQueryStringParameter("mold", "1");
         params.addQueryStringParameter("resurl", wid);
         HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/collect/collectOne", params, new RequestCallBack<String>() {
             @Override
             public void onSuccess (ResponseInfo <String> responseInfo){
                 jiex(responseInfo.result);
             }

             @Override
             public void onFailure (HttpException e, String s){
                 Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
             }
         });
     }

     public void jiex (String result){
         ShouCangBaen shouCangBaen = GsonUtil.json2bean(result, ShouCangBaen.class);
         // Only collectAddResult "1" counts as success; otherwise the server's collectAddInfo
         // message is shown as it is.
         if (shouCangBaen.getCollectAddResult().equals("1")) {
             Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
         } else {
             Toast.makeText(getApplicationContext(), shouCangBaen.getCollectAddInfo(), Toast.LENGTH_SHORT).show();
         }
     }

     private void DelectPingLun (String modle, String delId){
         RequestParams params = new RequestParams();
         params.addQueryStringParameter("model", modle);
         params.addQueryStringParameter("delId", delId);
         // Sets the client's default cache lifetime to 50 ms before this request; the setting
         // stays on the shared singleton for later requests.
         HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50);
         HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/delAppreciateInfo", params, new RequestCallBack<String>() {
             @Override
             public void onSuccess(ResponseInfo<String> responseInfo) {
                 // On success the flattened list is cleared and the page reloaded, so the deleted
                 // entry disappears after JianShang rebuilds the thread.
                 mdiyData.clear();
                 RegNet(wid);
             }

             @Override
             public void onFailure(HttpException e, String s) {
                 Toast.makeText(AppreciateDetailsActivity.this,"网络错误！",Toast.LENGTH_SHORT).show();
             }
         });

     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Passes results back to UMShareAPI so the share SDK gets the callback when the user
         // returns from the target app.
         UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
     }
     /**
      * Each outcome closes the ProgressDialog created in initViews through
      * SocializeUtils.safeCloseDialog and shows a toast. The error toast also includes the
      * Throwable's message.
      */
     private UMShareListener shareListener = new UMShareListener() {
         @Override
         public void onResult(SHARE_MEDIA platform) {

             Toast.makeText(AppreciateDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
             SocializeUtils.safeCloseDialog(dialog);
         }

         @Override
         public void onError(SHARE_MEDIA platform, Throwable t) {
             SocializeUtils.safeCloseDialog(dialog);
             Toast.makeText(AppreciateDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
         }

         @Override
         public void onCancel(SHARE_MEDIA platform) {
             SocializeUtils.safeCloseDialog(dialog);

             Toast.makeText(AppreciateDetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();
         }
     };
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // Blocking download of the work's full image into the bitmap field, so this must run
            // on a background thread.
            bitmap = returnBitmap("http://203.0.113.10:9080/JECG/"+details.getWsaveurl());
        }
    };

     /**
      * Opens the reply bar for messages 12 and 13. Message 12 stores msg.obj in replyIndex with
      * num 1, 13 stores it in position with num 0, and 14 only records selectedIndex. msg.obj must
      * be an Integer for each case. The send button reads App.isReply, not the isReply field set
      * here.
      */
     @SuppressLint("HandlerLeak")
     private Handler handler = new Handler(){
         @Override
         public void handleMessage(Message msg) {
             super.handleMessage(msg);

             switch (msg.what) {
                 case 12:

                     isReply = true;
                     replyIndex = (Integer) msg.obj;
                     mLytEdittextVG.setVisibility(View.VISIBLE);
                     onFocusChange(true);
                     num=1;
                     break;
                 case 13:
                     isReply = true;
                     position = (Integer) msg.obj;
                     mLytEdittextVG.setVisibility(View.VISIBLE);
                     onFocusChange(true);
                     num=0;
                     break;
                 case 14:
                     selectedIndex = (Integer) msg.obj;
                     break;
             }
         }
     };

    private final class ClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.baocun:
                    // The favourite button does nothing until the first load has filled details.
                    if (details != null) {
                        ShouCan(details.getWsaveurl(), details.getWname(), details.getWdiscription(), wid);
                    }
                    break;
                case R.id.ping:
                    // Tapping the comment area clears App.isReply, so the next send posts a new
                    // top-level comment and not a reply.
                    App.isReply = false;
                    mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                    break;
                case R.id.but_comment_send:
                    // The bar and keyboard are hidden only after text was accepted. With empty
                    // input the bar stays open for another try.
                    if (hasCommentText()){
                        if (App.isReply){
                            // The reply target is the row last tapped in the list, read through
                            // App.number.
                            PingLunHuifu(mdiyData.get(App.number).getId(), mdiyData.get(App.number).getRecommentuid());
                        }else {
                            PingLun(wid);
                        }
                        mLytEdittextVG.setVisibility(View.GONE);
                        onFocusChange(false);
                    }
                    break;

            }
        }
    }
    /**
     * Glide transformation that crops the avatar to a centred square and draws it as an
     * anti-aliased circle. Pixels outside the circle stay transparent in the ARGB_8888 result.
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super();
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // The square uses the shorter side, centred. Example: a 200x120 source gives size 120,
            // x 40, y 0 and radius 60.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            //TODO this could be acquired from the pool too
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a bitmap of the right size from Glide's pool when one is there, and allocates
            // a new one otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling is used, but the circle lies fully inside the size-by-size square, so
            // no edge pixels are repeated.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
            // The cache key depends only on the class name, so every instance shares one disk
            // cache key, which matches its fixed, parameter-free output.
            messageDigest.update(getClass().getName().getBytes());
        }
    }
}
