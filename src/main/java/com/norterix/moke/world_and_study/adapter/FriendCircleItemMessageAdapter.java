/*
 * Renders a list of comments, one coloured line of text per row. Each row's TextView is filled
 * from HTML built from the commenter name, an optional replied-to name and the content, and every
 * user-supplied field is escaped before it goes into the markup. Rows are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.norterix.moke.world_and_study.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.bean.ProductionInfoBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class FriendCircleItemMessageAdapter  extends BaseAdapter {
    private List<ProductionInfoBean.DataBean.ListBean.CommentsBean> datas;
    public FriendCircleItemMessageAdapter(List<ProductionInfoBean.DataBean.ListBean.CommentsBean> comments){
        this.datas=comments;
    }
    @Override
    public int getCount() {
        // A null comment list shows no rows.
        return datas==null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds a row only when no recycled view is offered; otherwise takes the
        // holder back from the view's tag.
        if(convertView==null){
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_quanzi_pinglun_huifu,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ProductionInfoBean.DataBean.ListBean.CommentsBean commentsBean = datas.get(position);
        // The reply form "A 回复 B: text" is used only when the replied-to name is non-empty and
        // differs from the commenter; e.g. userName "A" with commentEdUserName "A" falls through
        // to the plain "A: text" form.
        if(!TextUtils.isEmpty(commentsBean.commentEdUserName) && !commentsBean.commentEdUserName.equals(commentsBean.userName)){
            String resultComment = "<font color='#a8734f'>"+escape(commentsBean.userName)+"</font>"+"<font color='#222222'>回复</font>"+"<font color='#a8734f'>"+escape(commentsBean.commentEdUserName)+": </font>"+"<font color='#222222'>"+escape(commentsBean.content)+"</font>";
            holder.mTvNickname.setText(Html.fromHtml(resultComment));
        }else{
            String resultComment = "<font color='#a8734f'>"+escape(commentsBean.userName)+": </font>"+"<font color='#222222'>"+escape(commentsBean.content)+"</font>";
            holder.mTvNickname.setText(Html.fromHtml(resultComment));
        }
        return convertView;
    }

    // Escapes user text before it is rendered as HTML
    private static String escape(String text) {
        // htmlEncode turns characters such as < and & into entities, so names and content show as
        // text instead of being read as markup. Null stays null, and string concatenation then
        // writes it as "null".
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * ButterKnife.bind fills mTvNickname through the generated binding class for this holder.
     */
    static class ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
