/*
 * Flattens comments and their replies into one list of rows and sends taps to a Handler. The
 * constructor walks the comments once and stores an index pair for each row. getView reads that
 * pair back to fill the name and content views of the given layout. A tap posts message codes that
 * carry the stored indexes. The row list is fixed at construction, so getCount follows the
 * comments as they were then.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.studyVedioCommentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品评论列表：评论与其回复逐行显示。点评论发 12（评论下标）；点回复先发 14（评论下标）再发 13（回复下标）
 */
public class CommentCrileAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final Handler handler;
    /**
     * Each entry is {comment index, reply index}, and a reply index of -1 marks the comment's own
     * row. For example, a comment with two replies followed by a comment with none gives {0,-1},
     * {0,0}, {0,1}, {1,-1}.
     */
    private final List<int[]> rows = new ArrayList<>();
    private final List<studyVedioCommentListItem> comments;

    public CommentCrileAdapter(Context context, List<studyVedioCommentListItem> comments, int layoutId, Handler handler) {
        this.context = context;
        this.comments = comments;
        this.layoutId = layoutId;
        this.handler = handler;
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                rows.add(new int[]{i, -1});
                List<CommentReplyBean> replies = comments.get(i).getStudyVideoRecomments();
                // A null reply list adds no reply rows, so that comment gets only its own row.
                for (int j = 0; replies != null && j < replies.size(); j++) {
                    rows.add(new int[]{i, j});
                }
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
        }
        final int[] row = rows.get(position);
        // row[0] indexes the comment list passed to the constructor, which is read again here
        // through the stored reference.
        studyVedioCommentListItem comment = comments.get(row[0]);
        TextView name = (TextView) convertView.findViewById(R.id.tv_comment_name);
        TextView content = (TextView) convertView.findViewById(R.id.tv_comment_content);
        if (row[1] < 0) {
            // A null user gives an empty name, so the label is just the full-width colon.
            name.setText((comment.getUser() == null ? "" : comment.getUser().getNickname()) + "：");
            content.setText(comment.getContent());
        } else {
            // Reply rows exist only for reply lists that were non-null at construction, so row[1]
            // stays in range while that list is unchanged.
            CommentReplyBean reply = comment.getStudyVideoRecomments().get(row[1]);
            name.setText((reply.getRecommentUser() == null ? "" : reply.getRecommentUser().getNickname()) + "回复"
                    + (reply.getRecommentedUser() == null ? "" : reply.getRecommentedUser().getNickname()) + "：");
            content.setText(reply.getContent());
        }
        // The listener is replaced on every bind, so a recycled view reports the row it shows now,
        // captured through the final row array.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (row[1] < 0) {
                    handler.sendMessage(Message.obtain(handler, 12, row[0]));
                } else {
                    // The handler gets 14 with the comment index before 13 with the reply index,
                    // both sent to the same handler in this order.
                    handler.sendMessage(Message.obtain(handler, 14, row[0]));
                    handler.sendMessage(Message.obtain(handler, 13, row[1]));
                }
            }
        });
        return convertView;
    }
}
