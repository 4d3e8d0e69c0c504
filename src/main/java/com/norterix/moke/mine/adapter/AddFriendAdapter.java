/*
 * Adapts a list of friend entries for a ListView-style widget, showing each nickname and avatar.
 * Rows are recycled: a ViewHolder bound with ButterKnife is stored in each view's tag and reused
 * when the view comes back.
 */
package com.norterix.moke.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.mine.bean.AddFriendBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddFriendAdapter extends BaseAdapter {
    private List<AddFriendBean.DataBean.ListBean> datas;

    public void setData(List<AddFriendBean.DataBean.ListBean> listBeans) {
        // Stores the caller's list as is and does not notify observers, so the caller has to
        // refresh the list view after calling it.
        datas = listBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn before setData.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no row is being recycled; otherwise the holder is read back from the
        // tag set when the row was first inflated.
        if (view == null) {
            view = View.inflate(UIUtils.getContext(), R.layout.adapter_add_friend, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTvFriendName.setText(datas.get(i).nickname);
        // Both branches set the image, so a recycled row never keeps the previous friend's avatar.
        // A null or empty imageurl shows the local drawable; any other value is treated as a
        // relative path on the image host and loaded with the same drawable as placeholder and
        // error image.
        if (TextUtils.isEmpty(datas.get(i).imageurl)) {
            holder.mIvFriendPhoto.setImageResource(R.drawable.icon_quanzi_background);
        } else {
            Picasso.with(UIUtils.getContext()).load("http://app.example/" + datas.get(i).imageurl).placeholder(R.mipmap.icon_quanzi_background).error(R.mipmap.icon_quanzi_background).into(holder.mIvFriendPhoto);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_friend_photo)
        CircleImageView mIvFriendPhoto;
        @BindView(R.id.tv_friend_name)
        TextView mTvFriendName;
        @BindView(R.id.iv_collect)
        ImageView mIvCollect;
        @BindView(R.id.tv_collect)
        TextView mTvCollect;
        @BindView(R.id.ll_collect)
        LinearLayout mLlCollect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
