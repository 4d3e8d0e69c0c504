/*
 * Shows a list of comment replies, one TextView per row, in the form "replier回复:replied：content"
 * with both nicknames in blue. A tap on a row's text sends the row position (what 13) and then the
 * constructor's shu value (what 14) to the given handler.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.ReplyBean;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int resourceId;
    private List<CommentReplyBean> commentReplies;
    private List<ReplyBean> list;//评论bean
    private Handler handler;
    private TextView replyContent;
    /**
     * Overwritten on each getView call, so it holds only the most recently rendered row's text.
     */
    private SpannableString ss;
    private int shu;
    private LinearLayout pinglunhuifu;



    public ReplyAdapter(Context context,List<CommentReplyBean> commentReplies, int resourceId, Handler handler, int shu)
    {
        this.shu=shu;
        this.handler = handler;
        this.commentReplies = commentReplies;
        this.context=context;
        this.resourceId = resourceId;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount()
    {
        return commentReplies.size();
    }

    @Override
    public Object getItem(int position)
    {
        return commentReplies.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        CommentReplyBean commentReply = commentReplies.get(position);

        String replyNickName = commentReply.getRecommentUser().getNickname();//回复者
        String commentNickName = commentReply.getRecommentedUser().getNickname();//被回复者
        String replyContentStr = commentReply.getContent();//内容
        // convertView is ignored, so every call inflates a fresh row from resourceId.
        View view = inflater.inflate(resourceId, null);
        replyContent = (TextView) view.findViewById(R.id.replyContent);



        ss = new SpannableString(replyNickName + "回复:" + commentNickName + "：" + replyContentStr);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 0, replyNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offset 3 skips the three characters "回复:". With replier "Li" and replied "Wu", the
        // text is "Li回复:Wu：hi", and the second blue span covers indexes 5 to 7, which is "Wu".
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), replyNickName.length() + 3, replyNickName.length() + commentNickName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        replyContent.setText(ss);

        replyContent.setMovementMethod(LinkMovementMethod.getInstance());

        // 每个TextView需要设置监听
        TextviewClickListener tcl = new TextviewClickListener(position, commentReply.getRecommentUser().getId());

        // 设置监听
        replyContent.setOnClickListener(tcl);

        return view;
    }
    // 每个TextView的监听事件
    private final class TextviewClickListener implements View.OnClickListener {

        private int position = 0;

        public TextviewClickListener(int position, String id) {

           this.position=position;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.replyContent:
                    // Both messages go to the same handler in this order, so the receiver gets the
                    // position before shu; obtainMessage boxes each int as the message obj.
                    handler.sendMessage(handler.obtainMessage(13,position));
                    handler.sendMessage(handler.obtainMessage(14,shu));
                    break;
                default:
                    break;
            }
        }
    }
}
