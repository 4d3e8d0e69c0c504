/*
 * Flattens a tree of study-video comments and their nested replies into one list of DiyData rows
 * for a ListView, and handles taps on those rows. The constructor adds each top-level comment, and
 * getDiy1, getDiy2 and getDiy3 then add its replies depth-first, so every reply sits directly
 * below its parent. A tap stores the row index in App.number and opens either a delete dialog, for
 * the user's own comment, or the reply input bar. The send button reads the text into the comment
 * field and then either posts a reply to the row at App.number or passes the text to
 * handler_adapter, depending on App.isReply. A successful reply or delete sends message 22 to
 * refreshHandler.
 */
package com.norterix.moke.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.CirleInfoItem;
import com.norterix.moke.bean.DiyData;
import com.norterix.moke.bean.FinalHuiFuBean;
import com.norterix.moke.bean.studyVedioCommentListItem;
import com.norterix.moke.db.App;
import com.norterix.moke.db.ShuoMClickableSpan;
import com.norterix.moke.db.TextViewFixTouchConsume;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.view.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QZAdapter extends BaseAdapter
{
    private String[] nicknameParts;
    private String jishu="";
    private List<String> pinglun_jishu=new ArrayList<>();
    private int pinglun_number2=0;
    private List<String> huifu_number=new ArrayList<>();
    private int isadd=0;
    private LinearLayout ll_tuisong;
    private String[] pl_jishu;
    /**
     * Overwritten in getDiy2 with the reply count of the current second-level reply before its
     * replies are walked.
     */
    private int replyCount=100;
    private Button bt_cancle,bt_ture;
    private String huifu="";
    private List<CirleInfoItem> cirleInfoItems;
    private int num;
    private int shu;
    private int n;
    private Integer[] delect_pinglun_num;
    private int number1=0;
    private int number2=0;
    private int number3=0;
    private int number4=0;
    /**
     * refreshHandler gets message 22 after a successful reply or delete; handler_adapter gets a
     * Bundle carrying new comment text when App.isReply is false.
     */
    private Handler refreshHandler,handler_adapter;
    private Context context;
    /**
     * The flattened rows in display order; getCount, getItem and getView all index into this list,
     * and App.number indexes it too.
     */
    private ArrayList<DiyData> mdiyData=new ArrayList<>();
    private NoTouchLinearLayout mLytEdittextVG;
    private ListView lv_data;
    private EditText mCommentEdittext;
    private Button pl_comment_send;
    private DiyData diyData;
    private boolean isReply=true;
    private int position=0;
    private String comment="";
    private JSONObject jsonObject=null;
    private int post;
    /**
     * Taking over the send button's click listener means the most recently built adapter handles
     * every send.
     */
    public QZAdapter(Context context,ArrayList<studyVedioCommentListItem> data, ListView lv_data,NoTouchLinearLayout edit,EditText mCommentEdittext,Button pl_comment_send, List<CirleInfoItem> cirleInfoItems, int position, Handler handler, Handler handler_adapter) {
        this.context=context;
        this.lv_data=lv_data;
        this.cirleInfoItems=cirleInfoItems;
        this.mLytEdittextVG=edit;
        this.mCommentEdittext=mCommentEdittext;
        this.pl_comment_send=pl_comment_send;
        this.pl_comment_send.setOnClickListener(new ClickListener());
        this.post=position;
        this.refreshHandler=handler;
        this.handler_adapter=handler_adapter;
        // Each top-level comment stores the bare nickname, with no "回复" separator; getView and
        // showPop rely on that to tell top-level rows from replies.
        for (int i=0;i<data.size();i++)
        {
            diyData = new DiyData();
            diyData.setId(data.get(i).getId());
            diyData.setContent(data.get(i).getContent());
            diyData.setNickname(data.get(i).getUser().getNickname());//回复者
            diyData.setRecommentuid(data.get(i).getUserid());//评论着的id  对应
            mdiyData.add(diyData);
            getDiy1(data.get(i),i);
        }
    }

    void getDiy1(studyVedioCommentListItem dataI,int l)
    {
        // A comment with no replies adds nothing beyond its own row.
        if (dataI.getStudyVideoRecomments().size()!=0)
        {
            for (int i=0;i<dataI.getStudyVideoRecomments().size();i++)
            {
                diyData = new DiyData();
                diyData.setId(dataI.getStudyVideoRecomments().get(i).getId());
                diyData.setContent(dataI.getStudyVideoRecomments().get(i).getContent());
                // Reply rows store "sender回复receiver", which getView later splits back into two
                // clickable names.
                diyData.setNickname(dataI.getStudyVideoRecomments().get(i).getRecommentUser().getNickname()+"回复"+dataI.getStudyVideoRecomments().get(i).getRecommentedUser().getNickname());//回复者
                diyData.setRecommentuid(dataI.getStudyVideoRecomments().get(i).getRecommentuid());//评论着的id  对应
                mdiyData.add(diyData);
                // Called right after each reply is added, so that reply's own replies follow it
                // before its next sibling.
                getDiy2(dataI.getStudyVideoRecomments().get(i), number1);
            }
        }
    }
    void getDiy2(CommentReplyBean commentReply,int num1)
    {
        if (commentReply.getStudyVideoRecommentsList().size()!=0)
        {
            for (int i = 0; i < commentReply.getStudyVideoRecommentsList().size(); i++) {
                diyData = new DiyData();
                diyData.setId(commentReply.getStudyVideoRecommentsList().get(i).getId());
                diyData.setContent(commentReply.getStudyVideoRecommentsList().get(i).getContent());
                diyData.setNickname(commentReply.getStudyVideoRecommentsList().get(i).getRecommentUser().getNickname()+"回复"+commentReply.getStudyVideoRecommentsList().get(i).getRecommentedUser().getNickname());//回复者
                diyData.setRecommentuid(commentReply.getStudyVideoRecommentsList().get(i).getRecommentuid());//评论着的id  对应
                mdiyData.add(diyData);
                // For example, if the current reply has 3 replies, replyCount becomes 3 and
                // getDiy3 runs once per reply.
                replyCount = commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().size();
                for (int j = 0; j < replyCount; j++) {
                    getDiy3(commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().get(j), num1, number2,0);
                }
            }
        }
    }
    void getDiy3(FinalHuiFuBean finalHuiFu,int num2,int num3,int num4)
    {
        // A node is added when it has replies or non-empty content; a node with neither is
        // skipped.
        if (finalHuiFu.getStudyVideoRecommentsList().size() != 0 || !finalHuiFu.getContent().equals("")) {
            diyData = new DiyData();
            diyData.setId(finalHuiFu.getId());
            diyData.setContent(finalHuiFu.getContent());
            diyData.setNickname(finalHuiFu.getRecommentUser().getNickname()+"回复"+finalHuiFu.getRecommentedUser().getNickname());//回复者
            diyData.setRecommentuid(finalHuiFu.getRecommentuid());//评论着的id  对应
            mdiyData.add(diyData);
            for (int j = 0; j < finalHuiFu.getStudyVideoRecommentsList().size(); j++) {
                // Recursion follows the reply chain to any depth, adding nodes in pre-order.
                getDiy3(finalHuiFu.getStudyVideoRecommentsList().get(j), num2, num3, number3);
            }
        }
    }
    ViewHoloder viewHoloder;
    @Override
    public int getCount()
    {
        return mdiyData.size();
    }

    @Override
    public Object getItem(int position) {
        return mdiyData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null)
        {
            convertView=LayoutInflater.from(context).inflate(R.layout.item_quanzi_pinglun_huifu,null);
            viewHoloder=new ViewHoloder();
            viewHoloder.tv_nickname=(TextViewFixTouchConsume) convertView.findViewById(R.id.tv_nickname);
            viewHoloder.tv_nickname2=(TextView) convertView.findViewById(R.id.tv_nickname2);
            viewHoloder.tv_isxianshi=(TextView) convertView.findViewById(R.id.tv_isxianshi);
            viewHoloder.tv_qz_content=(TextView) convertView.findViewById(R.id.tv_qz_content);
            convertView.setTag(viewHoloder);
        }else
        {
            viewHoloder= (ViewHoloder) convertView.getTag();
        }
        // One part means a top-level row with the bare nickname; two parts give the sender and the
        // receiver.
        String[] nickname=mdiyData.get(position).getNickname().split("回复");
        if (nickname.length==1)
        {
            viewHoloder.tv_nickname.setText("");
            viewHoloder.tv_nickname2.setText("");
            SpannableString senderSpan=new SpannableString(nickname[0]);
            // Each name becomes its own clickable span, and LinkMovementMethod below is what lets
            // those spans receive taps.
            ClickableSpan senderClick=new ShuoMClickableSpan(nickname[0],context);
            senderSpan.setSpan(senderClick,0,nickname[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHoloder.tv_nickname.setText("");
            viewHoloder.tv_nickname.append(senderSpan);
            viewHoloder.tv_nickname.append(":"+mdiyData.get(position).getContent());
            viewHoloder.tv_nickname.setMovementMethod(LinkMovementMethod.getInstance());
            // The tv_isxianshi view is hidden for top-level rows and shown for reply rows, so
            // recycled views are always reset.
            viewHoloder.tv_isxianshi.setVisibility(View.GONE);
        }else
        {
            viewHoloder.tv_nickname.setText("");
            viewHoloder.tv_nickname2.setText("");
            SpannableString senderSpan=new SpannableString(nickname[0]);
            SpannableString receiverSpan=new SpannableString(nickname[1]);
            ClickableSpan senderClick=new ShuoMClickableSpan(nickname[0],context);
            ClickableSpan receiverClick=new ShuoMClickableSpan(nickname[1],context);
            senderSpan.setSpan(senderClick,0,nickname[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            receiverSpan.setSpan(receiverClick,0,nickname[1].length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHoloder.tv_nickname.setText("");
            viewHoloder.tv_nickname.append(senderSpan);
            viewHoloder.tv_nickname.append("回复");
            viewHoloder.tv_nickname.append(receiverSpan);
            viewHoloder.tv_nickname.append(":"+mdiyData.get(position).getContent());
            viewHoloder.tv_nickname.setMovementMethod(LinkMovementMethod.getInstance());
            viewHoloder.tv_isxianshi.setVisibility(View.VISIBLE);
        }
        // Runs on every getView call and replaces the previous listener. Each version reads only
        // adapter fields, so they all behave the same.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("aaaam",pinglun_jishu.toString());
                Log.e("aaaamn",huifu_number.toString());
                // Adds up row offsets from pinglun_jishu entries of the form "…mokeN". The first
                // entry adds 0 and each later entry adds the previous entry's N plus 1. With
                // entries "amoke2" and "bmoke3", the sum is 0 at i=0 and 3 at i=1. A tapped
                // position of 3 therefore sets App.pinglunNum to 1. pinglun_number2 is a field and
                // is not reset here, so the sum carries over between taps.
                for (int i=0;i<pinglun_jishu.size();i++)
                {
                    int pinglun_number=0;
                    if (i==0)
                    {
                        pinglun_number=0;
                        pinglun_number2=pinglun_number2+pinglun_number;
                    }else
                    {
                        pl_jishu=pinglun_jishu.get(i-1).split("moke");
                        pinglun_number=Integer.valueOf(pl_jishu[1]);
                        pinglun_number2=pinglun_number2+pinglun_number+1;
                    }
                    if (position==pinglun_number2)
                    {
                        App.pinglunNum=i;
                    }
                }
                // Saved for later use by the delete confirmation and the send button, which act on
                // the row at this index.
                App.number=position;
                // Stored in a field so that showPop's confirm handler can tell whether the tapped
                // row is top-level (one part) or a reply.
                nicknameParts=mdiyData.get(position).getNickname().split("回复");
                int length=nicknameParts.length;
                String con=nicknameParts[0];
                // 点击自己的评论时弹出删除框，否则进入回复
                if (SharedPreferencesUtil.getStringData(context,"nickname","").equals(con))
                {
                    showPop();
                }else
                {
                    // Makes the next send post a reply to the tapped row rather than go through
                    // handler_adapter.
                    App.isReply=true;
                    mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                }
            }
        });

        return convertView;
    }

    class ViewHoloder
    {
        TextViewFixTouchConsume tv_nickname;
        TextView tv_nickname2,tv_qz_content,tv_isxianshi;
    }
    public void showPop()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1=layoutInflater.inflate(R.layout.item_pop_delect,null);
        builder.setView(view1);
        // The dialog reference is final so the two button listeners can dismiss it.
        final AlertDialog dialog=builder.create();
        bt_cancle=(Button)view1.findViewById(R.id.bt_qz_cancle);
        bt_ture=(Button)view1.findViewById(R.id.bt_qz_ture);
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
                // Top-level rows are deleted with model "2" and reply rows with model "3", in both
                // cases using the id of the row at App.number.
                if (nicknameParts.length==1)
                {
                    DelectPingLun("2", mdiyData.get(App.number).getId());
                }else
                {
                    DelectPingLun("3", mdiyData.get(App.number).getId());
                }
            }
        });
        dialog.show();
        // The size is set after show() so that it applies to the dialog's live window; the values
        // are pixels, 600 by 350.
        WindowManager.LayoutParams params= dialog.getWindow().getAttributes();
        params.width=600;
        params.height=350;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 延迟弹出或收起软键盘
     */
    private void onFocusChange(final boolean isFocus) {
        // The 100 ms delay is posted on the calling thread's looper, which gives layout time to
        // finish before the keyboard is shown or hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mCommentEdittext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {

                    mCommentEdittext.requestFocus();

                    // Toggles the keyboard rather than forcing it, so the result depends on
                    // whether it is already visible.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                } else {
                    imm.hideSoftInputFromWindow(mCommentEdittext
                            .getWindowToken(), 0);
                    // Hiding the keyboard also hides the input bar.
                    mLytEdittextVG.setVisibility(View.GONE);
                }

            }
        }, 100);
    }
    /**
     * 判断评论框是否为空的
     */
    private boolean hasCommentText() {
        boolean flag = false;
        // Stores the trimmed text in the comment field, where PingLunHuifu and the handler_adapter
        // branch read it after this returns.
        comment = mCommentEdittext.getText().toString().trim();// 获取用户输入的内容
        if (comment.equals("")) {
            Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The box is cleared only after the text has been saved, and only when that text is
            // non-empty.
            mCommentEdittext.setText("");
            flag = true;
        }
        return flag;
    }
    private final class ClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pl_comment_send:
                    if (hasCommentText()) {
                        if (App.isReply) {
                            // A row whose recommentuid is "0" is not sent as a reply, but the
                            // input bar still closes.
                            if (!mdiyData.get(App.number).getRecommentuid().equals("0"))
                                PingLunHuifu(mdiyData.get(App.number).getId(),mdiyData.get(App.number).getRecommentuid());
                            onFocusChange(false);
                            mLytEdittextVG.setVisibility(View.GONE);
                        } else {
                            // The code 222 goes into the Bundle under "what", not into msg.what,
                            // so the receiver must read it from the data.
                            Message msg = handler_adapter.obtainMessage();
                            mLytEdittextVG.setVisibility(View.GONE);
                            Bundle b = new Bundle();
                            b.putInt("what",222);
                            b.putString("comment",comment);
                            msg.setData(b);
                            handler_adapter.sendMessage(msg);
                        }
                        mLytEdittextVG.setVisibility(View.GONE);
                        onFocusChange(false);

                    }
                    break;
                // Reopens the input bar and keyboard without changing App.isReply.
                case R.id.ddtang:
                    mLytEdittextVG.setVisibility(View.VISIBLE);
                    onFocusChange(true);
                    break;
                default:
                    break;
            }
        }
    }

    //评论回复
    private void PingLunHuifu(final String id,String userid) {
        //开始进行评论回复
        RequestParams requestParams=new RequestParams();
        // commentId carries the target row's recommentuid and wid carries the row's id; commentWay
        // is fixed at "2".
        requestParams.addQueryStringParameter("commentId",userid);
        requestParams.addQueryStringParameter("commentMode",comment);
        requestParams.addQueryStringParameter("commentWay","2");
        requestParams.addQueryStringParameter("wid",id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/appreciate/commentAndRecomment", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                Log.e("TAG", responseInfo.result);
                // Message 22 asks the owner to reload the list; this adapter does not update
                // mdiyData itself.
                refreshHandler.sendEmptyMessage(22);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void DelectPingLun(String modle,String delId)
    {
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("model",modle);
        params.addQueryStringParameter("delId",delId);
        // Changes the shared client's cache expiry for GET responses to 50 ms, which affects every
        // later request made through that singleton.
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/appreciate/delAppreciateInfo", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The refresh is requested before the toast, and mdiyData is left for the owner to
                // rebuild.
                refreshHandler.sendEmptyMessage(22);
                List<String> pinglun_jishu = new ArrayList<String>();
                List<String> huifu_number = new ArrayList<String>();
                List<String> huifu = new ArrayList<String>();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
