/*
 * Shows a pull-to-refresh list of works fetched by HTTP GET, with an empty-state panel when
 * nothing comes back and a top bar with back and upload buttons. RegNet always asks from offset 0
 * for a given number of rows. Its callback hands the body to JianShang, which reads the
 * queryResult field into the shared resut field and then shows the empty view, forces a logout, or
 * refills cirleInfoItems and the adapter. Refresh, load-more, returning activity results and the
 * adapter's message 22 all go back through RegNet, and a tap outside the focused comment box
 * closes the keyboard.
 */
package com.norterix.moke.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.activity.ActivityShangChuan;
import com.norterix.moke.adapter.QuanZiListviewAdater;
import com.norterix.moke.bean.NewestMessageInfo;
import com.norterix.moke.bean.NewestMessageItemInfo;
import com.norterix.moke.db.App;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.view.SharedPreferencesUtil;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorldAttentionActivity extends Activity implements XListView.IXListViewListener {

    private XListView listView;
    /**
     * Backing list handed to the adapter; JianShang clears and refills this same object instead of
     * replacing it, and onLoadMore sizes its next request from it.
     */
    private List<NewestMessageItemInfo> cirleInfoItems = new ArrayList<NewestMessageItemInfo>();
    private QuanZiListviewAdater quanZiListviewAdater;
    private LinearLayout iv_kongbaitu;
    /**
     * Text of the last queryResult read by JianShang; it survives between responses, so a body
     * that fails to parse leaves the previous value in place.
     */
    private String resut;
    private NewestMessageInfo cirleInfo;
    private Handler mHandler;
    private Button pl_comment_send;
    private LinearLayout ll_tuisong;
    private TextView tv_tongzhi;
    private int position;
    private int replyIndex;
    private int num;
    private int selectedIndex;
    private NoTouchLinearLayout mLytEdittextVG;
    private EditText mCommentEdittext;
    private String comment = "";
    private boolean isReply;
    private TextView name;
    private TextView baocun;
    private RelativeLayout tuichu;

    // 接收列表适配器发来的回复/评论状态
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For cases 12, 13 and 14, msg.obj must hold an Integer or the cast throws
            // ClassCastException; 12 and 13 both set isReply but store the index in different
            // fields, with num telling which (1 for replyIndex, 0 for position).
            switch (msg.what) {
                case 12:
                    isReply = true;
                    replyIndex = (Integer) msg.obj;
                    num = 1;
                    break;
                case 13:
                    isReply = true;
                    position = (Integer) msg.obj;
                    num = 0;
                    break;
                case 14:
                    selectedIndex = (Integer) msg.obj;
                    break;
                case 22:
                    // Reloads 20 rows from the start, however many are shown now.
                    RegNet("20");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_quanzi);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }
        initView();
        RegNet("10");
    }

    private void initView() {

        // Bound to the main thread; onRefresh and onLoadMore post their delayed reloads through
        // it.
        mHandler = new Handler();
        name = (TextView) findViewById(R.id.app_name);
        baocun = (TextView) findViewById(R.id.baocun);
        baocun.setVisibility(View.VISIBLE);
        baocun.setText("上传");
        name.getPaint().setFakeBoldText(true);
        name.setText("关注");
        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        listView = (XListView) findViewById(R.id.q_listview);
        mCommentEdittext = (EditText) findViewById(R.id.pl_comment);
        mLytEdittextVG = (NoTouchLinearLayout) findViewById(R.id.edit_vg_lyt);
        pl_comment_send = (Button) findViewById(R.id.pl_comment_send);
        ll_tuisong= (LinearLayout) findViewById(R.id.ll_tuisong);
        tv_tongzhi= (TextView) findViewById(R.id.tv_tongzhi);
        iv_kongbaitu = (LinearLayout) findViewById(R.id.iv_kongbaitu);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        // 消息
        if (App.tongzhi == 1) {
            ll_tuisong.setVisibility(View.VISIBLE);
            tv_tongzhi.setText(App.tong_zhi);
        }else{
            ll_tuisong.setVisibility(View.GONE);
        }
        ll_tuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_tuisong.setVisibility(View.GONE);
                App.tongzhi=0;
            }
        });
        // 退出
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 发表应用
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 上传
                Intent in = new Intent(WorldAttentionActivity.this, ActivityShangChuan.class);
                in.putExtra("isAppri", "0");
                startActivity(in);
            }
        });
    }

    /**
     * limit is sent as limitNum with limitStart fixed at 0, so every call fetches the list from
     * the top, and a larger limit returns a longer list rather than the next page.
     */
    private void RegNet(final String limit) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", limit);
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50);

        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/queryWorksInStudy", params, new RequestCallBack<String>() {
            // 当请求成功时
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SharedPreferencesUtil.saveStringData(WorldAttentionActivity.this, "bao", responseInfo.result);
                Log.e("QUANZI", responseInfo.result);
                // JianShang runs before the null test so resut reflects this response when it
                // parses; the branch then sets the list and empty view again and, for a non-null
                // result, parses the body a second time.
                JianShang(responseInfo.result);
                if (resut == null) {
                    listView.setVisibility(View.GONE);
                    iv_kongbaitu.setVisibility(View.VISIBLE);
                    Toast.makeText(WorldAttentionActivity.this, "未加关注!", Toast.LENGTH_SHORT).show();
                } else {
                    listView.setVisibility(View.VISIBLE);
                    iv_kongbaitu.setVisibility(View.GONE);
                    JianShang(responseInfo.result);

                }
            }

            // 当请求失败时
            @Override
            public void onFailure(HttpException error, String msg) {
                // Stopping both pull indicators keeps the list from staying in a loading state
                // after a failed request.
                Toast.makeText(WorldAttentionActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                onLoad();
            }
        });
    }

    /**
     * Only queryResult decides the outcome, and it is read as text: getString turns a JSON null
     * into "null", which is why that string is tested along with Java null, and a missing key
     * throws into the empty catch, leaving resut unchanged.
     */
    public void JianShang(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            resut = jsonObject.getString("queryResult");
        } catch (JSONException e) {
        }

        if (resut == null || resut.equals("null")) {
            onLoad();
            listView.setVisibility(View.GONE);
            iv_kongbaitu.setVisibility(View.VISIBLE);
        } else if (resut.equals("0")) {
            // A queryResult of "0" is treated as an ended session: the login flag becomes "0", the
            // stored account fields are overwritten with a single space, and the screen closes.
            Toast.makeText(WorldAttentionActivity.this, "已退出,请重新登录", Toast.LENGTH_SHORT).show();
            SharedPreferencesUtil.saveStringData(WorldAttentionActivity.this, "login", "0");
            SharedPreferencesUtil.saveStringData(WorldAttentionActivity.this, "yong", " ");
            SharedPreferencesUtil.saveStringData(WorldAttentionActivity.this, "pass", " ");
            SharedPreferencesUtil.saveStringData(WorldAttentionActivity.this, "logid", " ");
            SharedPreferencesUtil.saveStringData(WorldAttentionActivity.this, "username", " ");
            finish();
        } else {
            listView.setVisibility(View.VISIBLE);
            iv_kongbaitu.setVisibility(View.GONE);

            // Any other value is taken as a list: the body is mapped to NewestMessageInfo and its
            // queryResult items replace the current contents.
            onLoad();
            cirleInfoItems.clear();
            cirleInfo = GsonUtil.json2bean(result, NewestMessageInfo.class);
            cirleInfoItems.addAll(cirleInfo.getQueryResult());

            // The adapter is built once with the list, the comment views and the handler; later
            // responses only notify it.
            if (quanZiListviewAdater == null) {
                quanZiListviewAdater = new QuanZiListviewAdater(WorldAttentionActivity.this, cirleInfoItems, mLytEdittextVG, mCommentEdittext, pl_comment_send, handler);
                listView.setAdapter(quanZiListviewAdater);
            } else {
                quanZiListviewAdater.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 always reloads 10 rows; code 2 reloads only when the last queryResult
        // text was exactly "1".
        switch (requestCode) {
            case 1:
                RegNet("10");
                break;
            case 2:
                if (resut.equals("1")) {
                    RegNet("10");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RegNet("10");
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Asks for five more rows than are shown, from offset 0: with 10 items the request
                // is limitNum 15, and a successful reply replaces the whole list.
                int limit = cirleInfoItems.size();
                limit += 5;
                RegNet("" + limit);
                if (cirleInfo != null && cirleInfo.getQueryResult().size() < limit) {
                }
            }
        }, 2000);
    }

    /**
     * Ends both the refresh and load-more animations; called on failure and on the empty and list
     * outcomes of JianShang.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public class MyBraodcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }

    /**
     * 根据 isFocus 显示或隐藏软键盘
     * @param isFocus
     */
    private void onFocusChange(final boolean isFocus) {
        // After 100 ms, showing requests focus on the comment box and toggles the soft keyboard;
        // hiding closes the keyboard for the box's window and also hides the whole input bar.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Context mContext = mCommentEdittext.getContext();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * 点击输入框以外的区域时隐藏键盘
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can close the input, and the event is still passed on, so the tap also
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                onFocusChange(false);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside a box
     * grown around it by 50 px left and above, 70 px right and 250 px below. For a 200x60 box at
     * (100, 400) the box spans x 50..370 and y 350..710, so a tap at (300, 700) keeps the keyboard
     * and one at (300, 720) hides it. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0]-50;
            int top = leftTop[1] - 50;
            int bottom = top + v.getHeight()+300;
            int right = left + v.getWidth()+120;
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

}
