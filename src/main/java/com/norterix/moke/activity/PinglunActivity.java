/*
 * Shows the comment list for one item from a cached query result, and lets the user post a new
 * comment or reply to an existing one. On start, Jiex parses the JSON saved in SharedPreferences
 * and picks the item whose index came in the Intent. The list adapter talks back through the
 * Handler: its messages choose the reply target and open the input bar. On send, the typed text
 * goes to the server with GET. If the server reports success, the item list is fetched again and
 * the adapter is rebuilt.
 */
package com.norterix.moke.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.CommentCrileAdapter;
import com.norterix.moke.bean.CirleInfo;
import com.norterix.moke.bean.CirleInfoItem;
import com.norterix.moke.bean.PinglunInfo;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.view.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载评论
 */
public class PinglunActivity extends Activity {
    private TextView name;
    private ListView mListData;
    //evaluate (评论)
    private EditText mCommentEdittext;
    private Button pl_comment_send;
    // comment 评论
    private String comment = "";
    //linearlayout
    private NoTouchLinearLayout mLytEdittextVG;
    /**
     * Index into cirleInfoItems, read from the "id" Intent extra (default 0). Every lookup in this
     * class calls get(post), so it must be inside the parsed list's range.
     */
    private int post;
    private List<CirleInfoItem> cirleInfoItems = new ArrayList<>();
    private CommentCrileAdapter commentCrileAdapter;
    /**
     * Chooses reply mode over a new top-level comment when sending. Only the Handler sets it, and
     * it sets it to true.
     */
    private boolean isReply;
    private int replyIndex;
    /**
     * Reply kind. 1 means replying to a top-level comment at replyIndex; 0 means replying to a
     * sub-reply at position inside the comment at selectedIndex.
     */
    private int num;
    private int position;
    private int selectedIndex;
    private RelativeLayout fanhui;

    /**
     * Receives messages from CommentCrileAdapter. Codes 12 and 13 pick a reply target and open the
     * input bar; 14 only records which comment is selected.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    isReply = true;
                    replyIndex = (int) msg.obj;
                    mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                    num = 1;
                    break;
                // msg.obj is the sub-reply index. It is read together with selectedIndex, so a
                // code 14 message must arrive before this one for the right parent comment to be
                // used.
                case 13:
                    isReply = true;
                    position = (int) msg.obj;
                    mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                    num = 0;
                    break;
                case 14:
                    selectedIndex = (int) msg.obj;
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinglun);
        // A status bar colour can only be set on Lollipop and later.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required before setStatusBarColor has any effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }
        initViews();
        // Must run after initViews, because it uses mListData and reads post.
        Jiex();

    }

    // initialize (初始化 )
    private void initViews() {
        Intent intent = getIntent();
        post = intent.getIntExtra("id", 0);
        mCommentEdittext = (EditText) findViewById(R.id.pl_comment);
        name = (TextView) findViewById(R.id.app_name);
        mListData = (ListView) findViewById(R.id.pl_data);
        name.setText("详情");
        pl_comment_send = (Button) findViewById(R.id.pl_comment_send);
        // set listener (设置监听事件 ）
        ClickListener cl = new ClickListener();
        pl_comment_send.setOnClickListener(cl);
        mLytEdittextVG = (NoTouchLinearLayout) findViewById(R.id.edit_vg_lyt);
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the input layout reports a resize, the bar is hidden and the keyboard is closed.
        mLytEdittextVG.setOnResizeListener(new NoTouchLinearLayout.OnResizeListener() {
            @Override
            public void OnResize() {
                if (mLytEdittextVG.getVisibility() == View.VISIBLE) {
                    mLytEdittextVG.setVisibility(View.GONE);
                }
                onFocusChange(false);
            }
        });
    }

    public void Jiex() {
        // The list is parsed from a JSON string cached under the key "bao", not fetched here.
        String response = SharedPreferencesUtil.getStringData(getApplicationContext(), "bao", "");
        cirleInfoItems.clear();

        CirleInfo cirleInfo = GsonUtil.json2bean(response, CirleInfo.class);
        cirleInfoItems.addAll(cirleInfo.getQueryResult());
        // This adapter is a local variable, so the commentCrileAdapter field stays null until
        // JianShang assigns it.
        CommentCrileAdapter commentCrileAdapter = new CommentCrileAdapter(getApplicationContext(), cirleInfoItems.get(post).getStudyVedioCommentList(), R.layout.comment_item, handler);
        mListData.setAdapter(commentCrileAdapter);
    }

    /**
     * edittext focus change (edittext 焦点发生变化监听)
     */
    private void onFocusChange(final boolean hasFocus) {

        (new Handler()).postDelayed(new Runnable() {
            // Runs 100 ms later on a Handler created on the UI thread, so it works on views from
            // the main thread.
            public void run() {
                InputMethodManager imm = (InputMethodManager) mCommentEdittext
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so requesting focus first makes the
                // toggle show it for the EditText.
                if (hasFocus) {
                    // request edittext focus (请求edittext获得焦点 )
                    mCommentEdittext.requestFocus();
                    // show softkeyboard (显示软键盘)
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(mCommentEdittext.getWindowToken(), 0);
                    mLytEdittextVG.setVisibility(View.GONE);
                }
            }
        }, 100L);
    }

    /**
     * Hide software keyboard (当点击输入框以外的区域，隐藏键盘)
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked for an outside tap. The event is still passed on normally,
        // so other views get the touch as well.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                // hide softkeyboard (隐藏键盘 )
                onFocusChange(false);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Non-down events go to the window first and fall back to onTouchEvent, the same order the
        // default Activity dispatch uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    /**
     * click the edittext area, edittext won't lose focus (
     * 点击editext区域，不使editext焦点丢失 )
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean f = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Builds an enlarged hit box around the focused EditText: 50 px to the left and above,
            // 70 px past the right edge, and 250 px below. For example, an EditText at (100, 800)
            // that is 400×60 gives left 50, top 750, right 570 and bottom 1110. A tap inside this
            // box keeps the keyboard open.
            int left = location[0] - 50;
            int top = location[1] - 50;
            int bottom = top + v.getHeight() + 300;
            int right = left + v.getWidth() + 120;
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                f = false;
            } else {
                f = true;
            }
        }
        // This is false when no EditText has focus, so taps then never hide the keyboard.
        return f;
    }

    private final class ClickListener implements View.OnClickListener {

        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.pl_comment_send:
                    if (hasCommentText()) {
                        if (isReply) {
                            // With num 1 the reply targets the top-level comment at replyIndex,
                            // sending its id and the id of its author.
                            if (num != 0) {
                                PingLunHuifu(cirleInfoItems.get(post).getStudyVedioCommentList().get(replyIndex).getId(), cirleInfoItems.get(post).getStudyVedioCommentList().get(replyIndex).getUserid());
                            } else {
                                // With num 0 the reply goes to the sub-reply at position, under
                                // the comment at selectedIndex. That sub-reply's recommentuid is
                                // sent as the user.
                                PingLunHuifu(cirleInfoItems.get(post).getStudyVedioCommentList().get(selectedIndex).getId(), cirleInfoItems.get(post).getStudyVedioCommentList().get(selectedIndex).getStudyVideoRecomments().get(position).getRecommentuid());

                            }
                        } else {
                            // A new top-level comment is attached to the item's wid.
                            PingLun(cirleInfoItems.get(post).getWid());
                        }
                        mLytEdittextVG.setVisibility(View.GONE);
                        // hide softkeyboard (隐藏键盘 )
                        onFocusChange(false);
                    }
                    break;
            }
        }
    }

    private boolean hasCommentText() {
        boolean isComment = false;
        // The trimmed text is stored in the comment field, which PingLun and PingLunHuifu read.
        // This check must run before either send method.
        comment = mCommentEdittext.getText().toString().trim();
        if (comment.equals("")) {
            // show empty message (若评论内容为空时 弹出提示信息)
            Toast.makeText(getApplicationContext(),
                    "评论不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The box is cleared as soon as the text is accepted, before the request result is
            // known. A failed request therefore loses the typed text.
            mCommentEdittext.setText("");
            isComment = true;
        }
        return isComment;
    }


    // 评论
    private void PingLun(String wid) {
        RequestParams params = new RequestParams();
        // commentWay "1" marks a new comment; commentMode carries the text.
        params.addQueryStringParameter("commentWay", "1");
        params.addQueryStringParameter("commentId", wid);
        params.addQueryStringParameter("commentMode", comment);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.1:9080/MKTerrace/appreciate/commentAndRecomment", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Runs on the request callback. The raw response is logged, then parsed by
                        // Ping.
                        Log.e("TAG评论", responseInfo.result);
                        Ping(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void Ping(String result) {
        PinglunInfo pinglunInfo = GsonUtil.json2bean(result, PinglunInfo.class);
        if (pinglunInfo.getCommentResult().equals("1")) {
            // A result of "1" triggers a reload. limitNum is the decimal text of post with "1"
            // added to the end, so post 3 requests "31" items.
            RegNet(post + "" + "1");
        } else {
            Toast.makeText(getApplicationContext(), "评论失败！", Toast.LENGTH_SHORT).show();
        }
    }

    // 回复评论
    private void PingLunHuifu(String id, String userid) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("commentWay", "2");
        // For replies, commentWay is "2". commentId carries the target user's id, and wid carries
        // the target comment's id.
        params.addQueryStringParameter("commentId", userid);
        params.addQueryStringParameter("commentMode", comment);
        params.addQueryStringParameter("wid", id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.1:9080/MKTerrace/appreciate/commentAndRecomment", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        Ping(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Requests items starting at 0, up to limitNum of them, so the list reaches at least index
     * post.
     */
    private void RegNet(String limitNum) {

        RequestParams params = new RequestParams();

        params.addQueryStringParameter("limitStart", 0 + "");

        params.addQueryStringParameter("limitNum", limitNum);


        // Sets the cache expiry on the shared client for all later requests, not just this one.
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.1:9080/MKTerrace/appreciate/queryWorksInStudy", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        JianShang(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Replaces the whole item list with the fresh result, then builds a new adapter for the item
     * at post.
     */
    public void JianShang(String result) {
        cirleInfoItems.clear();

        CirleInfo cirleInfo = GsonUtil.json2bean(result, CirleInfo.class);
        cirleInfoItems.addAll(cirleInfo.getQueryResult());


        // Both branches create and attach a new adapter, so the refreshed list is shown whether or
        // not an adapter existed before.
        if (commentCrileAdapter == null) {
            commentCrileAdapter = new CommentCrileAdapter(getApplicationContext(), cirleInfoItems.get(post).getStudyVedioCommentList(), R.layout.comment_item, handler);
            mListData.setAdapter(commentCrileAdapter);
        } else {
            commentCrileAdapter = new CommentCrileAdapter(getApplicationContext(), cirleInfoItems.get(post).getStudyVedioCommentList(), R.layout.comment_item, handler);
            mListData.setAdapter(commentCrileAdapter);
        }
    }
}
