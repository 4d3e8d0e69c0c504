/*
 * Flattens a video comment thread into one list of DiyData rows, each followed depth-first by its
 * replies at any nesting depth, and shows each row as one line with the names colored. Tapping a
 * row stores its position and the list in static App fields, then opens a bottom popup: the user's
 * own rows offer delete, and other rows offer reply and blacklist. Each action sends a GET request
 * whose parameters are encrypted with the public token, and a success posts message 22 to
 * refreshHandler. The external send button either posts a reply to the tapped row or passes the
 * typed text to handler_adapter.
 */
package com.norterix.moke.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.DiyData;
import com.norterix.moke.bean.FinalHuiFuBean;
import com.norterix.moke.bean.NewestMessageItemInfo;
import com.norterix.moke.bean.studyVedioCommentListItem;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.world_and_study.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.List;

public class QZAdapter2 extends BaseAdapter {

    private Context context;
    private String my_id;
    private List<NewestMessageItemInfo> cirleInfoItems;
    private NoTouchLinearLayout mLytEdittextVG;
    private Button pl_comment_send;
    private String publicToken;
    private Handler refreshHandler;
    private EditText mCommentEdittext;
    private Handler handler_adapter;
    private ViewHoloder viewHoloder;
    private String comment = "";
    private Activity mActivity;
    private LinearLayout parentView;
    private Button item_popupwindows_reply;
    private Button item_popupwindows_pull_back;
    private Button item_popupwindows_delect;
    private RelativeLayout parent;
    private LinearLayout ll_quanzi_reply;
    private LinearLayout ll_quanzi_pull_back;
    private LinearLayout ll_quanzi_delect;
    private Button item_quanzi_cancel;
    private KeyMapDailog dialog;

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Builds mdiyData so that each top-level comment is followed by all of its replies, which
     * makes the row order match the thread order. post is kept as postPosition and copied into
     * App.qzUpdate when a row is tapped. Attaching ClickListener here replaces any earlier click
     * listener on the send button passed in.
     */
    public QZAdapter2(int post, Context context, ArrayList<studyVedioCommentListItem> data, NoTouchLinearLayout mLytEdittextVG, EditText mCommentEdittext, Button pl_comment_send, List<NewestMessageItemInfo> cirleInfoItems, Handler refreshHandler, Handler handler_adapter) {
        this.context = context;
        // Read once from the "logid" key, defaulting to empty; PullBlack later sends it as the
        // "self" id.
        my_id = SpUtil.getStringData(this.context, "logid", "").toString();
        this.cirleInfoItems = cirleInfoItems;
        this.mLytEdittextVG = mLytEdittextVG;
        this.mCommentEdittext = mCommentEdittext;
        this.pl_comment_send = pl_comment_send;

        this.pl_comment_send.setOnClickListener(new ClickListener());

        this.refreshHandler = refreshHandler;
        this.handler_adapter = handler_adapter;
        this.postPosition = post;

        mdiyData.clear();
        for (int i = 0; i < data.size(); i++) {

            // Top-level rows store the bare nickname with no "回复", so getView splits it into one
            // part and colors only that name.
            diyData = new DiyData();
            diyData.setId(data.get(i).getId());
            diyData.setContent(data.get(i).getContent());
            diyData.setNickname(data.get(i).getUser().getNickname());
            diyData.setRecommentuid(data.get(i).getUserid());
            mdiyData.add(diyData);

            getDiy1(data.get(i), i);
        }

        for (int i = 0; i < mdiyData.size(); i++) {
            Log.e("aaaa", mdiyData.get(i).toString());
        }

    }

    /**
     * Scratch object reused by every builder method; only mdiyData keeps the finished rows.
     */
    private DiyData diyData;
    private ArrayList<DiyData> mdiyData = new ArrayList<DiyData>();
    /**
     * Set on each tap from the tapped row's nickname; the delete button reads its length to choose
     * model "2" or "3".
     */
    private String[] nicknameParts;

    /**
     * Adds each reply of one top-level comment as "replier回复replied" and then descends into that
     * reply, so the replies land directly after their parent. An empty reply list adds nothing.
     */
    void getDiy1(studyVedioCommentListItem dataI, int l) {
        if (dataI.getStudyVideoRecomments().size() == 0) {
        } else {
            for (int i = 0; i < dataI.getStudyVideoRecomments().size(); i++) {
                diyData = new DiyData();
                diyData.setId(dataI.getStudyVideoRecomments().get(i).getId());
                diyData.setContent(dataI.getStudyVideoRecomments().get(i).getContent());
                diyData.setNickname(dataI.getStudyVideoRecomments().get(i).getRecommentUser().getNickname() + "回复" + dataI.getStudyVideoRecomments().get(i).getRecommentedUser().getNickname());
                diyData.setRecommentuid(dataI.getStudyVideoRecomments().get(i).getRecommentuid());
                mdiyData.add(diyData);
                getDiy2(dataI.getStudyVideoRecomments().get(i), number1);
            }
        }
    }

    private int number1 = 0;
    private int number2 = 0;
    private int number3 = 0;
    private int replyCount = 100;

    /**
     * Adds each second-level reply and then hands every one of its children to getDiy3, so each
     * reply's descendants follow it directly.
     */
    void getDiy2(CommentReplyBean commentReply, int num1) {

            if (commentReply.getStudyVideoRecommentsList().size() == 0) {
            } else {
                for (int i = 0; i < commentReply.getStudyVideoRecommentsList().size(); i++) {
                    diyData = new DiyData();
                    diyData.setId(commentReply.getStudyVideoRecommentsList().get(i).getId());
                    diyData.setContent(commentReply.getStudyVideoRecommentsList().get(i).getContent());
                    diyData.setNickname(commentReply.getStudyVideoRecommentsList().get(i).getRecommentUser().getNickname() + "回复" + commentReply.getStudyVideoRecommentsList().get(i).getRecommentedUser().getNickname());
                    diyData.setRecommentuid(commentReply.getStudyVideoRecommentsList().get(i).getRecommentuid());
                    mdiyData.add(diyData);

                    // Holds the child count of the reply just added, which bounds the loop below.
                    replyCount = commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().size();

                    for (int j = 0; j < replyCount; j++) {
                        getDiy3(commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().get(j), num1, number2, 0);
                    }

                }
            }
    }

    /**
     * Recurses to any depth, adding a node and then its children in order. A node is skipped only
     * when it has no children and its content equals the empty string; a node with empty content
     * but with children is still added. For example, a leaf with content "" adds nothing, and a
     * leaf with "hi" adds one row.
     */
    void getDiy3(FinalHuiFuBean finalHuiFu, int num2, int num3, int num4) {
        if (finalHuiFu.getStudyVideoRecommentsList().size() == 0 && finalHuiFu.getContent().equals("") ) {
        } else {
            diyData = new DiyData();
            diyData.setId(finalHuiFu.getId());
            diyData.setContent(finalHuiFu.getContent());
            diyData.setNickname(finalHuiFu.getRecommentUser().getNickname() + "回复" + finalHuiFu.getRecommentedUser().getNickname());
            diyData.setRecommentuid(finalHuiFu.getRecommentuid());
            mdiyData.add(diyData);

            for (int j = 0; j < finalHuiFu.getStudyVideoRecommentsList().size(); j++) {

                getDiy3(finalHuiFu.getStudyVideoRecommentsList().get(j), num2, num3, number3);
            }
        }

    }

    @Override
    public int getCount() {
        // One row per flattened comment or reply, whatever its depth.
        return mdiyData.size();
    }

    @Override
    public Object getItem(int position) {
        return mdiyData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because the rows carry no separate numeric id here.
        return position;
    }

    private int postPosition;
    private PopupWindow pop = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both name spans use this one fixed ARGB color.
        final ColorStateList redColors = ColorStateList.valueOf(0xFF526891);
        // Holder pattern: tv_nickname is looked up once per inflated row and cached in the view's
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quanzi_pinglun_huifu, null);
            viewHoloder = new ViewHoloder();
            viewHoloder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            convertView.setTag(viewHoloder);
        } else {
            viewHoloder = (ViewHoloder) convertView.getTag();
        }

        // One part means a top-level comment and two parts mean "A回复B". For "Ann回复Bob" with
        // content "hi", the text is "Ann回复Bob: hi"; the first span covers 0..3, and the second
        // starts at 3+2=5 (skipping the two characters of "回复") and ends at 8.
        String[] nickname = mdiyData.get(position).getNickname().split("回复");
        // Span text size in pixels taken from the dimension resource and truncated to int.
        float repadding = context.getResources().getDimension(R.dimen.width_14dp);
        if (nickname.length == 1) {
            viewHoloder.tv_nickname.setText("");
            SpannableStringBuilder builder = new SpannableStringBuilder(nickname[0] + ": " + mdiyData.get(position).getContent());
            TextAppearanceSpan redSpan = new TextAppearanceSpan(null, Typeface.NORMAL, (int) repadding, redColors, null);
            builder.setSpan(redSpan, 0, nickname[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHoloder.tv_nickname.setText(builder);
        } else {
            viewHoloder.tv_nickname.setText("");
            SpannableStringBuilder builder = new SpannableStringBuilder(nickname[0] + "回复" + nickname[1] + ": " + mdiyData.get(position).getContent());
            TextAppearanceSpan redSpan = new TextAppearanceSpan(null, Typeface.NORMAL, (int) repadding, redColors, null);
            builder.setSpan(redSpan, 0, nickname[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // A fresh span object is needed because calling setSpan again with the same object
            // would move the first span instead of adding a second one.
            redSpan = new TextAppearanceSpan(null, Typeface.NORMAL, (int) repadding, redColors, null);
            builder.setSpan(redSpan, nickname[0].length() + 2, nickname[0].length() + 2 + nickname[1].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHoloder.tv_nickname.setText(builder);
        }
        // A new listener is set on every bind so it captures this row's position and not the
        // position of the row the view last showed.
        viewHoloder.tv_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //对回复人和被回复人说明
                App.number = position;
                //对看评论界面的popwindows的确定
                App.qzUpdate = postPosition;
                // These static App fields become the shared state for the popup buttons and the
                // send button, which all act on the row tapped last. A row whose first name equals
                // the stored "nickname" is treated as the user's own and gets delete only;
                // otherwise the row's recommentuid becomes the blacklist target.
                nicknameParts = mdiyData.get(position).getNickname().split("回复");
                int z = nicknameParts.length;
                String name = nicknameParts[0];
                App.mdiyData2 = mdiyData;
                if (SpUtil.getStringData(context, "nickname", "").equals(name)) {
                    showshare("1", "1");
                } else {
                    showshare("0", mdiyData.get(position).getRecommentuid());
                }

            }
        });
        return convertView;

    }

    /**
     * A new PopupWindow is built on each tap. isdelect "1" shows only the delete block, and any
     * other value shows reply and blacklist; pull_black is the user id the blacklist button sends.
     */
    private void showshare(String isdelect, String pull_black) {

        pop = new PopupWindow(context);

        View view = View.inflate(context, R.layout.item_quanzi_lahei, null);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Focusable and outside-touchable so that a touch outside the popup closes it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        parentView = (LinearLayout) view.findViewById(R.id.ll_popup);

        item_popupwindows_delect = (Button) view.findViewById(R.id.item_popupwindows_delect);
        item_popupwindows_reply = (Button) view.findViewById(R.id.item_popupwindows_reply);
        item_popupwindows_pull_back = (Button) view.findViewById(R.id.item_popupwindows_pull_back);
        item_quanzi_cancel = (Button) view.findViewById(R.id.item_quanzi_cancel);
        parent = (RelativeLayout) view.findViewById(R.id.parent);

        ll_quanzi_delect = (LinearLayout) view.findViewById(R.id.ll_quanzi_delect);
        ll_quanzi_reply = (LinearLayout) view.findViewById(R.id.ll_quanzi_reply);
        ll_quanzi_pull_back = (LinearLayout) view.findViewById(R.id.ll_quanzi_pull_back);

        if (isdelect.equals("1")) {
            ll_quanzi_delect.setVisibility(View.VISIBLE);
            ll_quanzi_reply.setVisibility(View.GONE);
            ll_quanzi_pull_back.setVisibility(View.GONE);
        } else {
            ll_quanzi_delect.setVisibility(View.GONE);
            ll_quanzi_reply.setVisibility(View.VISIBLE);
            ll_quanzi_pull_back.setVisibility(View.VISIBLE);
        }

        item_popupwindows_delect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                pop.dismiss();
                parentView.clearAnimation();

                //删除自己的评论或划分人的评论
                if (nicknameParts.length == 1) {
                    // A single-name row, which is a top-level comment, is deleted with model "2",
                    // and a reply row with model "3"; the id comes from the row stored at
                    // App.number.
                    DelectPingLun("2", App.mdiyData2.get(App.number).getId());
                } else {
                    DelectPingLun("3", App.mdiyData2.get(App.number).getId());
                }

            }
        });


        item_popupwindows_reply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                parentView.clearAnimation();

                //去回复
                App.isReply = true;

                dialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(final String inputText) {
                        // Posted to a new Handler, which binds to the calling thread's Looper, so
                        // the body runs after sendBack returns on that thread.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.hideProgressdialog();
                                // Must be set before PingLunHuifu, which reads the comment field
                                // rather than taking the text as an argument. Rows whose
                                // recommentuid is "0" send nothing, but the dialog still closes.
                                comment = inputText;
                                //去回复评论的回复
                                if(!App.mdiyData2.get(App.number).getRecommentuid().equals("0")){
                                    PingLunHuifu(App.mdiyData2.get(App.number).getId(), App.mdiyData2.get(App.number).getRecommentuid());
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });
                // mActivity must have been set through setActivity to a FragmentActivity before a
                // reply is tapped, or this cast cannot succeed.
                dialog.show(((FragmentActivity)mActivity).getSupportFragmentManager(), "dialog");
            }
        });

        item_popupwindows_pull_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                parentView.clearAnimation();

                //进行拉黑
                PullBlack(pull_black);

            }
        });

        item_quanzi_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancelling resets both App markers to -1 and closes the popup without sending
                // any request; tapping the popup's background below does the same.
                App.qzUpdate = -1;
                App.qzUp = -1;
                pop.dismiss();
                parentView.clearAnimation();
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                App.qzUpdate = -1;
                App.qzUp = -1;
                pop.dismiss();
                parentView.clearAnimation();
            }
        });
        // parentView only supplies the window token; the popup is full width and pinned to the
        // bottom of the screen.
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Sends the current user's id and the target's id, each encrypted with publicToken, together
     * with both tokens from SpUtil. A success logs the result, posts 22 to refreshHandler and
     * shows a toast; a failure only logs and shows a toast.
     */
    private void PullBlack(String pull_black_people) {
        RequestParams params3 = new RequestParams();
        publicToken = SpUtil.getStringData(context, "publicToken", "");
        params3.addQueryStringParameter("openToken", SpUtil.getStringData(context, "openToken", ""));
        params3.addQueryStringParameter("publicToken", publicToken);
        params3.addQueryStringParameter("self", AsymmetricEncryption.encodeByPublicKey(my_id, publicToken));
        params3.addQueryStringParameter("black", AsymmetricEncryption.encodeByPublicKey(pull_black_people, publicToken));
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(10);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "https://api.example/LearnAndArtisticHomeFifth/personalCenter/addBlackListWithUserId",
                params3,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.e("TAG", arg0.result);

                        refreshHandler.sendEmptyMessage(22);
                        Toast.makeText(context, "拉黑成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.e("TAG", arg1);
                        Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * The 100 ms delay lets the current view changes finish first. true focuses the input and
     * toggles the soft keyboard; false hides the keyboard and the input bar.
     */
    private void onFocusChange(final boolean hasFocus) {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) mCommentEdittext.getContext().getSystemService(context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    mCommentEdittext.requestFocus();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(mCommentEdittext.getWindowToken(), 0);
                    mLytEdittextVG.setVisibility(View.GONE);
                }
            }
        }, 100L);
    }

    class ViewHoloder {
        TextView tv_nickname;

    }


    /**
     * Stores the trimmed text in comment. A blank result shows a toast, leaves the EditText as it
     * is and returns false; otherwise the EditText is cleared and the text kept in comment is what
     * will be sent.
     */
    private boolean hasCommentText() {
        comment = mCommentEdittext.getText().toString().trim();
        if (comment.equals("")) {
            Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            mCommentEdittext.setText("");
            return true;
        }
    }


    /**
     * Posts a reply with commentWay "2": wid is the id of the replied row and commentId is that
     * row's author id, with the text taken from the comment field. Each value is encrypted with
     * publicToken. A success shows a toast and posts 22 to refreshHandler.
     */
    private void PingLunHuifu(String id, String userid) {
        RequestParams params = new RequestParams();
        publicToken = SpUtil.getStringData(context, "publicToken", "");
        params.addQueryStringParameter("openToken", SpUtil.getStringData(context, "openToken", ""));
        params.addQueryStringParameter("publicToken", publicToken);

        //评论人id
        params.addQueryStringParameter("commentId", AsymmetricEncryption.encodeByPublicKey(userid, publicToken));
        params.addQueryStringParameter("commentMode", AsymmetricEncryption.encodeByPublicKey(comment, publicToken));
        params.addQueryStringParameter("commentWay", AsymmetricEncryption.encodeByPublicKey("2", publicToken));
        params.addQueryStringParameter("wid", AsymmetricEncryption.encodeByPublicKey(id, publicToken));

        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "https://api.example/LearnAndArtisticHomeFifth/appreciate/commentAndRecomment",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.e("TAG", arg0.result);
                        Toast.makeText(context, "发表成功", Toast.LENGTH_LONG).show();
                        refreshHandler.sendEmptyMessage(22);
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * modle selects the kind of item to delete ("2" or "3" from the delete button) and delId is
     * the row's id, each encrypted with publicToken before the GET is sent.
     */
    private void DelectPingLun(String modle, String delId) {

        RequestParams params = new RequestParams();
        publicToken = SpUtil.getStringData(context, "publicToken", "");
        params.addQueryStringParameter("openToken", SpUtil.getStringData(context, "openToken", ""));
        params.addQueryStringParameter("publicToken", publicToken);

        params.addQueryStringParameter("model", AsymmetricEncryption.encodeByPublicKey(modle, publicToken));
        params.addQueryStringParameter("delId", AsymmetricEncryption.encodeByPublicKey(delId, publicToken));

        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50L);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "https://api.example/LearnAndArtisticHomeFifth/appreciate/delAppreciateInfo",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        refreshHandler.sendEmptyMessage(22);
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //回复评论按钮的监听
    private final class ClickListener implements View.OnClickListener {
        /**
         * Acts only on the send button, and only once hasCommentText accepts the input. In reply
         * mode it replies to the row at App.number; otherwise it sends handler_adapter a Message
         * whose Bundle carries "what"=222 and the comment text. In both cases the input bar and
         * the keyboard are hidden afterwards.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.pl_comment_send) {
                if (hasCommentText()) {

                    if (App.isReply) {
                        if(!App.mdiyData2.get(App.number).getRecommentuid().equals("0")){
                            PingLunHuifu(App.mdiyData2.get(App.number).getId(), App.mdiyData2.get(App.number).getRecommentuid());
                        }
                        onFocusChange(false);
                        mLytEdittextVG.setVisibility(View.GONE);
                    } else {
                        // The value 222 travels as a Bundle entry, not in Message.what, so the
                        // receiver has to read it from getData().
                        Message msg = handler_adapter.obtainMessage();
                        mLytEdittextVG.setVisibility(View.GONE);
                        Bundle b = new Bundle();
                        b.putInt("what", 222);
                        b.putString("comment", comment);
                        msg.setData(b);
                        handler_adapter.sendMessage(msg);
                    }
                    mLytEdittextVG.setVisibility(View.GONE);
                    onFocusChange(false);
                }
            }
        }


    }

}
