/*
 * Flattens a post's comments and their nested replies into a single list of DiyData rows,
 * depth-first, and shows each row as indented "nickname:content" text. The constructor adds each
 * top-level comment and passes it to getDiy1 for its replies, getDiy2 takes the next level, and
 * getDiy3 recurses through every deeper level. For reply rows, the nickname joins the replier's
 * and the replied-to user's nicknames with "回复".
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.Details;
import com.norterix.moke.bean.DiyData;
import com.norterix.moke.bean.FinalHuiFuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:    圈子评论显示                         </p>
 *
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    private ViewHolder mholder = null;
    private DiyData diyData;//包括评论和子评论
    /**
     * Display order: each comment is followed at once by all of its replies, level by level.
     */
    private List<DiyData> mdiyData = new ArrayList<DiyData>();

    /**
     * Builds the whole flattened list once; later changes to data are not reflected.
     */
    public CommentAdapter(Context context, List<Details.studyVedio> data, Handler handler)//studyVedio评论
    {
        this.context = context;
        this.handler = handler;

        for (int i = 0; i < data.size(); i++) {
            diyData = new DiyData();
            diyData.setId(data.get(i).getId());
            diyData.setContent(data.get(i).getContent());
            diyData.setNickname(data.get(i).getUser().getNickname());
            // Top-level rows store the author's userid as recommentuid, while reply rows store
            // recommentsid.
            diyData.setRecommentuid(data.get(i).getUserid());
            mdiyData.add(diyData);
            getDiy1(data.get(i));
        }
    }
    void getDiy1 (Details.studyVedio dataI)
    {
        if(dataI.getStudyVideoRecomments().size()!=0)
        {
            for(int i=0;i<dataI.getStudyVideoRecomments().size();i++)
            {
                diyData = new DiyData();
                diyData.setId(dataI.getStudyVideoRecomments().get(i).getId());
                diyData.setContent(dataI.getStudyVideoRecomments().get(i).getContent());
                diyData.setNickname(dataI.getStudyVideoRecomments().get(i).getRecommentUser().getNickname()+"回复"+ dataI.getStudyVideoRecomments().get(i).getRecommentedUser().getNickname());
                diyData.setRecommentuid(dataI.getStudyVideoRecomments().get(i).getRecommentsid());
                mdiyData.add(diyData);
                getDiy2(dataI.getStudyVideoRecomments().get(i));
            }
        }

    }


    /**
     * For each second-level reply, adds its row and then passes each child to getDiy3.
     */
    void getDiy2(CommentReplyBean commentReply)
    {
        if(commentReply.getStudyVideoRecommentsList().size()!=0)
        {
            for(int i=0;i<commentReply.getStudyVideoRecommentsList().size();i++)
            {
                diyData = new DiyData();
                diyData.setId(commentReply.getStudyVideoRecommentsList().get(i).getId());
                diyData.setContent(commentReply.getStudyVideoRecommentsList().get(i).getContent());
                diyData.setNickname(commentReply.getStudyVideoRecommentsList().get(i).getRecommentUser().getNickname()+"回复"+ commentReply.getStudyVideoRecommentsList().get(i).getRecommentedUser().getNickname());
                diyData.setRecommentuid(commentReply.getStudyVideoRecommentsList().get(i).getRecommentsid());
                mdiyData.add(diyData);
                for(int y=0;y<commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().size();y++)
                {
                    getDiy3(commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().get(y));
                }

            }
        }

    }

    /**
     * Adds a node only when it has children or non-empty content; a skipped node's children are
     * skipped with it, but a node with empty content that has children still gets a row.
     */
    void getDiy3(FinalHuiFuBean finalHuiFu)
    {
        if(finalHuiFu.getStudyVideoRecommentsList().size()!=0||!finalHuiFu.getContent().equals(""))
        {
            diyData = new DiyData();
            diyData.setId(finalHuiFu.getId());
            diyData.setContent(finalHuiFu.getContent());
            diyData.setNickname(finalHuiFu.getRecommentUser().getNickname()+"回复"+ finalHuiFu.getRecommentedUser().getNickname());
            diyData.setRecommentuid(finalHuiFu.getRecommentsid());
            mdiyData.add(diyData);
            for(int t=0;t<finalHuiFu.getStudyVideoRecommentsList().size();t++)
            {
                getDiy3(finalHuiFu.getStudyVideoRecommentsList().get(t));
            }
        }
    }

    @Override
    public int getCount() {
        return mdiyData.size();
    }
    @Override
    public Object getItem(int position) {
        return mdiyData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, since rows have no stable key of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_quanzi_pinglun_huifu, null);
            mholder.tv_nickname = ((TextView) convertView.findViewById(R.id.tv_nickname));
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }
        // Leading spaces indent every row the same way, whatever its depth.
        mholder.tv_nickname.setText("       "+mdiyData.get(position).getNickname()+":"+mdiyData.get(position).getContent());
        mholder.tv_nickname.setTextColor(Color.BLACK);
        return convertView;
    }

    /**
     * Caches the row's single text view for recycled rows.
     */
    private final class ViewHolder {
        TextView tv_nickname;
    }

}
