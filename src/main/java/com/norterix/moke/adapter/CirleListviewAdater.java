/*
 * Shows each post in cirleInfoItems as a row with the author's avatar, name, time, text, like
 * count and a nested comment list, and handles liking, cancelling a like, commenting and replying
 * through GET requests on the shared HTTP client. A like tap stores the post's wid, count view and
 * base count in fields, then calls DianZan or QuDianZan, whose JSON handlers read those fields
 * when the answer arrives. A send tap reads the text through hasCommentText, then calls PingLun or
 * PingLunHuifu, and Ping posts message 15 to the caller's handle on success. Reply targets come
 * from messages 12, 13 and 14, which the nested CommentCrileAdapter sends to the private handler,
 * which stores indexes that the send click reads later.
 */
package com.norterix.moke.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.bean.CirleInfoItem;
import com.norterix.moke.bean.DianZaiZhuangTai;
import com.norterix.moke.bean.PinglunInfo;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoScrollListView;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.view.Utls;

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>Description:    圈子主题帖Item界面                   </p>
 *
 */
public class CirleListviewAdater extends BaseAdapter {
    /**
     * Reassigned on every getView call. The handler, onFocusChange and the comment input therefore
     * act on whichever row getView bound last, not necessarily the row that was tapped.
     */
    private ViewHolder mholder = null;
    private Context context;
    /**
     * Index of the comment being replied to, set by message 12 and used when num is 1.
     */
    private int commentIndex;
    /**
     * Comment index set by message 14 and paired with posit for sub-reply targets.
     */
    private int shu;
    /**
     * Sub-reply index set by message 13.
     */
    private int posit;
    private int position;
    private List<CirleInfoItem> cirleInfoItems;
    private BitmapUtils bitmapUtils;
    /**
     * Like count of the row bound most recently in getView, used only to fill its count text.
     */
    private int dianzan;
    /**
     * Trimmed comment text handed from hasCommentText to the request builders.
     */
    private String comment = "";
    private Button btn_reply;
    private boolean isReply;
    private EditText edt_reply;
    /**
     * 1 when the post last tapped is in dianjiWids, 0 otherwise.
     */
    private int dianji;
    private Handler handle;
    /**
     * Chooses the reply target: 1 after message 12, 0 after message 13.
     */
    private int num;
    /**
     * Cancel-like URL, rebuilt on each QuDianZan call.
     */
    private URL url;
    /**
     * wids of posts liked in this adapter's lifetime, filled and emptied only by successful like
     * and cancel answers, so like state is lost when the adapter is recreated.
     */
    private Set<String> dianjiWids = new HashSet<String>();
    /**
     * wid of the post whose like request is pending; the response handlers add or remove this
     * value.
     */
    private String zanWid;
    /**
     * Count view of the tapped row, rewritten when the like answer arrives.
     */
    private TextView zanView;
    /**
     * Server like count of the tapped post, the base for the shown count.
     */
    private int zanBase;
    /**
     * Position of the post last sent a comment or reply, passed as obj of message 15.
     */
    private int pingPosition;

    /**
     * handle belongs to the caller and receives message 15 after a successful comment or reply.
     */
    public CirleListviewAdater(Context context, List<CirleInfoItem> cirleInfoItems, Handler handle) {
        this.cirleInfoItems = cirleInfoItems;
        this.context = context;
        bitmapUtils = new BitmapUtils(context);
        this.handle = handle;
    }

    @Override
    public int getCount() {
        // One row per post; the list is read live, so the caller must call notifyDataSetChanged
        // after changing it.
        return cirleInfoItems.size();
    }//接收到主帖的条数

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds a post to a row; listeners that need no position are set once per inflated view, while
     * tags and data are rebound on every call because recycled views move between positions.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.position = position;
        // Only newly inflated rows get the touch and like listeners; recycled rows keep the ones
        // set when they were inflated.
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = View.inflate(context, R.layout.cirle_item, null);
            mholder.crile_img = (ImageView) convertView.findViewById(R.id.crile_img);
            mholder.crile_xiangqingimg = (ImageView) convertView.findViewById(R.id.crile_xiangqingimg);
            mholder.crile_name = (TextView) convertView.findViewById(R.id.crile_name);
            mholder.crile_time = (TextView) convertView.findViewById(R.id.crile_time);
            mholder.crile_content = (TextView) convertView.findViewById(R.id.crile_content);
            mholder.crile_zan = (TextView) convertView.findViewById(R.id.crile_zan);
            mholder.crile_xiaoxi = (TextView) convertView.findViewById(R.id.crile_xiaoxi);
            mholder.crile_data = (NoScrollListView) convertView.findViewById(R.id.crile_data);
            mholder.crile_ping = (LinearLayout) convertView.findViewById(R.id.crile_ping);
            mholder.mCommentEdittext = (EditText) convertView.findViewById(R.id.cirle_edit_comment);
            mholder.mLytEdittextVG = (NoTouchLinearLayout) convertView.findViewById(R.id.cirle_edit_vg_lyt);
            mholder.crile_but_comment_send = (Button) convertView.findViewById(R.id.crile_but_comment_send);
            mholder.tankuang = (FrameLayout) convertView.findViewById(R.id.tankuang);
            // Any touch on this frame hides the input and keyboard and is consumed, so views below
            // it get no touch.
            mholder.tankuang.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onFocusChange(false);
                    return true;
                }
            });
            mholder.linearLayout = (LinearLayout) convertView.findViewById(R.id.crile__qing);//点赞
            // Captured per inflated view so the like click updates this row's own count text.
            final TextView zan = mholder.crile_zan;
            mholder.linearLayout.setOnClickListener(new View.OnClickListener() {//点赞监听事件
                @Override
                public void onClick(View v) {
                    // dianji is taken from this post's like state. 0 means the next tap sends a
                    // like, anything else sends a cancel. The state only changes when the server
                    // answers optResult "1".
                    int p = (Integer) v.getTag();
                    zanWid = cirleInfoItems.get(p).getWid();
                    zanView = zan;
                    zanBase = cirleInfoItems.get(p).getPrassnum();
                    dianji = dianjiWids.contains(zanWid) ? 1 : 0;
                    if (dianji == 0) {
                        DianZan(zanWid);
                    } else {
                        QuDianZan(zanWid);
                    }

                }
            });
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }
        // The listener holds no state of its own; it reads the adapter's fields and the clicked
        // view's tag.
        ClickListener cl = new ClickListener();

        mholder.crile_but_comment_send.setOnClickListener(cl);
        mholder.crile_ping.setOnClickListener(cl);
        // Both tags must be refreshed on each bind; the click handlers read the position from
        // them, not from the getView argument.
        mholder.linearLayout.setTag(position);
        mholder.crile_but_comment_send.setTag(position);

        // The shown like count. A successful like on this post shows prassnum + 1 and a
        // successful cancel shows prassnum again, e.g. prassnum 5 shows 6, then 5.
        dianzan = (cirleInfoItems.get(position).getPrassnum());//点赞次数


        // Avatar URL is a fixed server prefix plus wsaveurl; both image views load the same
        // picture.
        bitmapUtils.display(mholder.crile_img, "http://203.0.113.10:9080/MKTerrace/" + cirleInfoItems.get(position).getWsaveurl());//头像
        bitmapUtils.display(mholder.crile_xiangqingimg, "http://203.0.113.10:9080/MKTerrace/" + cirleInfoItems.get(position).getWsaveurl());//头像
        mholder.crile_name.setText(cirleInfoItems.get(position).getWname());//主帖姓名赋值
        mholder.crile_time.setText(Utls.getMilliToDate(cirleInfoItems.get(position).getCreatetime()));//主帖时间赋值
        mholder.crile_content.setText(cirleInfoItems.get(position).getWdiscription());//主帖内容赋值
        mholder.crile_zan.setText(dianzan + "");//点赞次数赋值
        // Counts only top-level comments, not their nested replies.
        mholder.crile_xiaoxi.setText(cirleInfoItems.get(position).getStudyVedioCommentList().size() + "");//评论条数赋值


        // When the layout resizes, for example as the keyboard closes, the input row is hidden and
        // the keyboard dismissed.
        mholder.mLytEdittextVG.setOnResizeListener(new NoTouchLinearLayout.OnResizeListener() {
            @Override
            public void OnResize() {
                if (mholder.mLytEdittextVG.getVisibility() == View.VISIBLE) {
                    mholder.mLytEdittextVG.setVisibility(View.GONE);
                }
                onFocusChange(false);
            }
        });//监听软件盘隐藏

        // Every touch on the input layout hides it and is consumed by returning true.
        mholder.mLytEdittextVG.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onFocusChange(false);
                if (isShouldHideInput(v, event)) {
                }
                return true;
            }
        });//监听软件盘隐藏


        // A new nested adapter is built on each bind and given the private handler, so taps inside
        // the comment list come back as messages 12 to 14.
        CommentCrileAdapter commentCrileAdapter = new CommentCrileAdapter(context, cirleInfoItems.get(position).getStudyVedioCommentList(), R.layout.comment_item_list, handler);
        mholder.crile_data.setAdapter(commentCrileAdapter);
        return convertView;
    }

    /**
     * Sends the like for wid; only DianZanjson changes state, and a failed request shows a toast
     * and leaves the like state and count as they were.
     */
    private void DianZan(String wid) {//发布对人的点赞
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("wid", wid);

        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.10:9080/MKTerrace/appreciate/optInById",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAGDianZan", responseInfo.result);
                        DianZanjson(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A result other than "1" leaves dianjiWids and the shown count untouched, so the next tap
     * sends a like again.
     */
    public void DianZanjson(String result) {
        DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result, DianZaiZhuangTai.class);
        if (dianZaiZhuangTai.getOptResult().equals("1")) {
            dianji = 1;
            dianjiWids.add(zanWid);
            zanView.setText((zanBase + 1) + "");
        }
    }

    /**
     * Sends the cancel for wid; the answer goes to QuDianZanjson, and a failure only shows a
     * toast.
     */
    private void QuDianZan(String wid) {//取消点赞
        String ule = "http://203.0.113.10:9080/MKTerrace/appreciate/cancelInById     ";
        try {
            url = new URL(ule);
        } catch (Exception e) {
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("wid", wid);

        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET, url.toString(), params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        QuDianZanjson(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {//此处e.getExceptionCode()是异常代码
                        Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * On "1" the post leaves dianjiWids and the count returns to zanBase, e.g. a shown 8 over a
     * base of 7 goes back to 7.
     */
    public void QuDianZanjson(String result) {
        DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result, DianZaiZhuangTai.class);
        if (dianZaiZhuangTai.getOptResult().equals("1")) {
            dianji = 0;
            dianjiWids.remove(zanWid);
            zanView.setText(zanBase + "");
        }
    }

    /**
     * 显示键盘runnable
     *
     * @param hasFocus
     */
    private void onFocusChange(final boolean hasFocus) {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) mholder.mCommentEdittext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    //此处为得到焦点时的处理内容
                    mholder.mCommentEdittext.requestFocus();
                    // 显示软键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    //此处为失去焦点时的处理内容
                    mholder.mLytEdittextVG.setVisibility(View.GONE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(mholder.mCommentEdittext.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * 判断输入框是否要关闭
     *
     * @param v
     * @param event
     * @return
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
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a top-level comment on post wid; the answer goes to Ping.
     */
    private void PingLun(String wid) {
        RequestParams params = new RequestParams();
        // commentWay "1" is a top-level comment on post wid. comment must already hold the text
        // checked by hasCommentText.
        params.addQueryStringParameter("commentWay", "1");
        params.addQueryStringParameter("commentId", wid);
        params.addQueryStringParameter("commentMode", comment);

        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET,
                        "http://203.0.113.10:9080/MKTerrace/appreciate/commentAndRecomment",
                        params, new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Log.e("TAG评论", responseInfo.result);
                                Ping(responseInfo.result);
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Shared by comments and replies; parses with GsonUtil into PinglunInfo, and any commentResult
     * other than "1" sends nothing.
     */
    public void Ping(String result) {
        PinglunInfo pinglunInfo = GsonUtil.json2bean(result, PinglunInfo.class);
        if (pinglunInfo.getCommentResult().equals("1")) {
            // what 15 with the commented post's position boxed as obj. Only a commentResult of "1"
            // triggers the refresh.
            handle.sendMessage(handle.obtainMessage(15,pingPosition));//通知界面刷新
        }
    }

    /**
     * commentWay "2" marks a reply: commentId is the user being answered, wid is the comment id,
     * and comment must already hold the text.
     */
    private void PingLunHuifu(String id, String userid) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("commentWay", "2");
        params.addQueryStringParameter("commentId", userid);
        params.addQueryStringParameter("commentMode", comment);
        params.addQueryStringParameter("wid", id);

        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET,
                        "http://203.0.113.10:9080/MKTerrace/appreciate/commentAndRecomment",
                        params, new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Log.e("TAG", responseInfo.result);
                                Ping(responseInfo.result);
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {//此处e.getExceptionCode()是异常代码
                                Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * 判断是否为空
     *
     * @return
     */
    private boolean hasCommentText() {
        // Returns true when the text is not empty. The trimmed text is kept in
        // comment for PingLun and PingLunHuifu, and the box is cleared, so the text survives only
        // in comment.
        comment = mholder.mCommentEdittext.getText().toString().trim();

        // The text was trimmed, so whitespace alone counts as empty; the box then keeps its text
        // and only a toast is shown.
        if (comment.equals(""))
        {
            Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            mholder.mCommentEdittext.setText("");
            return true;
        }
    }

    /**
     * Dispatches on view id: the comment button opens the input for a top-level comment, and the
     * send button posts a comment or reply.
     */
    private final class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.crile_ping:
                    // Clearing isReply makes the next send a top-level comment even after a reply
                    // message.
                    isReply = false;
                    mholder.mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                    break;
                case R.id.crile_but_comment_send:
                    if (hasCommentText()) {
                        // The post position comes from the tag getView set on the send button.
                        int position = (Integer) v.getTag();
                        pingPosition = position;
                        if (isReply) {
                            if (num != 0) {
                                // num is 1 after message 12, so the reply goes to the author of
                                // comment commentIndex. Otherwise message 13 set num to 0, and the reply
                                // target is sub-reply posit of comment shu, with wid also taken
                                // from comment shu. commentIndex, shu and posit keep whatever the latest 12, 14
                                // and 13 messages left in them.
                                PingLunHuifu(cirleInfoItems.get(position).getStudyVedioCommentList().get(commentIndex).getId(), cirleInfoItems.get(position).getStudyVedioCommentList().get(commentIndex).getUserid());
                            } else {
                                PingLunHuifu(cirleInfoItems.get(position).getStudyVedioCommentList().get(shu).getId(), cirleInfoItems.get(position).getStudyVedioCommentList().get(shu).getStudyVideoRecomments().get(posit).getRecommentuid());
                            }
                        } else {
                            PingLun(cirleInfoItems.get(position).getWid());
                        }
                        // The input closes right after the request is sent, before any answer
                        // arrives.
                        mholder.mLytEdittextVG.setVisibility(View.GONE);
                        onFocusChange(false);
                    }
                    break;
            }
        }
    }


    /**
     * Receives reply taps from each nested comment adapter and stores the target indexes in fields
     * read later by the send click.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Message 12 opens the input for a reply to comment obj but, unlike 13, does not
                // focus it or show the keyboard.
                case 12:
                    isReply = true;
                    commentIndex = ((int) msg.obj);
                    mholder.mLytEdittextVG.setVisibility(View.VISIBLE);
                    num = 1;
                    break;
                case 13:
                    isReply = true;
                    posit = ((int) msg.obj);
                    mholder.mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                    num = 0;
                    break;
                case 14:
                    // Message 14 only records the comment index; it must arrive before the send
                    // for a sub-reply to address the matching comment.
                    shu = ((int) msg.obj);
                    break;
            }

        }
    };

    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    private final class ViewHolder {
        private ImageView crile_img;//头像
        private ImageView crile_xiangqingimg;//详情头像
        private TextView crile_name;//姓名
        private TextView crile_time;//时间
        private TextView crile_content;//内容
        private TextView crile_zan;//赞次数
        private TextView crile_xiaoxi;//评论次数

        private NoScrollListView crile_data;//评论

        private Button crile_but_comment_send;//评论发布

        private LinearLayout linearLayout;//点赞
        private EditText mCommentEdittext;//评论框

        private NoTouchLinearLayout mLytEdittextVG;//评论布局
        private LinearLayout crile_ping;//评论按钮

        private FrameLayout tankuang;
    }
}
