/*
 * Binds a list of people into rows that show an avatar, a nickname, a hobby and a follow icon; the
 * icon's look and click behaviour depend on each person's attention state. Tapping the icon on a
 * row in state "2" sends a follow request through GuanZhu. When that request succeeds,
 * setAliasAndTag runs and the body goes to GZhu. GZhu sends a message carrying the stored content
 * string to the handler the owner supplied, or shows the server's text if the follow was refused.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.bean.AddPeopleBean;
import com.norterix.moke.bean.GuanZhuInfo;
import com.norterix.moke.view.CircularImage;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;

import java.util.List;
import java.util.Set;

public class AddPeopleAdapter extends BaseAdapter {
    private Context context;
    private int isAdd = 0;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHoloder viewHoloder;
    private List<AddPeopleBean> list;
    private Handler handler_adapter;
    /**
     * Passed back unchanged in the handler message after a follow succeeds.
     */
    private String content;

    public AddPeopleAdapter(Context context, List<AddPeopleBean> list, Handler handler_adapter, String content) {
        this.context = context;
        this.list = list;
        this.handler_adapter = handler_adapter;
        this.content = content;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_add_people, null);
            viewHoloder = new ViewHoloder();
            viewHoloder.item_add_guan_img = (CircularImage) convertView.findViewById(R.id.item_add_guan_img);
            viewHoloder.item_add_people_name = (TextView) convertView.findViewById(R.id.item_add_people_name);
            viewHoloder.item_add_people_hobby = (TextView) convertView.findViewById(R.id.item_add_people_hobby);
            viewHoloder.iv_add_guan_person = (ImageView) convertView.findViewById(R.id.iv_add_guan_person);
            convertView.setTag(viewHoloder);
        } else {
            viewHoloder = (ViewHoloder) convertView.getTag();
        }
        // Attention states: "1" shows the followed icon, "2" shows the follow icon and makes it
        // clickable, and "3" (the user's own row) shows no icon.
        if (list.get(position).getAttentionState().equals("0")) {
            // State "0" only shows a not-logged-in toast, and it does so each time such a row is
            // bound.
            Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show();
        }
        if (list.get(position).getAttentionState().equals("1")) {
            viewHoloder.iv_add_guan_person.setImageResource(R.mipmap.icon_yiguanzhu);
            // Clearing the listener matters because views are recycled: otherwise this row could
            // keep a follow click handler from a state "2" row bound to the same view earlier.
            viewHoloder.iv_add_guan_person.setOnClickListener(null);
        }
        if (list.get(position).getAttentionState().equals("2")) {
            viewHoloder.iv_add_guan_person.setImageResource(R.mipmap.icon_jiaguanzhu);
            // The listener captures this row's position and id, so a recycled view that is rebound
            // in state "2" gets a fresh listener for its new row.
            viewHoloder.iv_add_guan_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuanZhu(list.get(position).getId(), position);
                }
            });
        }
        if (list.get(position).getAttentionState().equals("3")) {
            viewHoloder.iv_add_guan_person.setImageDrawable(null);
            viewHoloder.iv_add_guan_person.setOnClickListener(null);
        }
        // A null image path shows the default circle background. Otherwise the path is relative to
        // the server's JECG base URL and is loaded with Glide.
        if (list.get(position).getImageurl() == null) {
            viewHoloder.item_add_guan_img.setImageResource(R.mipmap.icon_quanzi_background);
        } else {
            Glide.with(context).load("http://203.0.113.1:9080/JECG/" + list.get(position).getImageurl()).into(viewHoloder.item_add_guan_img);
        }
        viewHoloder.item_add_people_name.setText(list.get(position).getNickname());
        // Checks for the literal text "null", not a null reference, and shows an empty hobby in
        // that case.
        if (list.get(position).getHobby().equals("null")) {
            viewHoloder.item_add_people_hobby.setText("");
        } else {
            viewHoloder.item_add_people_hobby.setText(list.get(position).getHobby());
        }
        return convertView;
    }

    /**
     * Sends the chosen person's id as attentionId and carries position on into GZhu. On a network
     * failure only a toast is shown and the row is left unchanged.
     */
    private void GuanZhu(String id, final int position) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("attentionId", id);

        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:9080/MKTerrace/personalCenter/attentionPerson", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                setAliasAndTag(context);
                GZhu(responseInfo.result, position);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Registers a fixed alias with JPush for this device and passes null tags; the result callback
     * ignores its code.
     */
    public static void setAliasAndTag(final Context context) {
        String alias = "有人关注了你";
        TagAliasCallback callback = new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
            }
        };
        JPushInterface.setAliasAndTags(context, alias, null, callback);
    }

    /**
     * A commentResult of "1" means the follow succeeded. The marker is placed in the bundle under
     * the key "what", and the Message's own what field is not set, so the receiving handler must
     * read the bundle. Any other value shows the server's commentInfo text.
     */
    public void GZhu(String result, int position) {
        GuanZhuInfo guanZhuInfo = GsonUtil.json2bean(result, GuanZhuInfo.class);
        if (guanZhuInfo.getCommentResult().equals("1")) {
            Message msg = handler_adapter.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("what", 2222);
            b.putString("comment", content);
            msg.setData(b);
            handler_adapter.sendMessage(msg);
            Toast.makeText(context, "已关注！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, guanZhuInfo.getCommentInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Caches the four views of a row, so findViewById runs only when a row is first inflated.
     */
    class ViewHoloder {
        CircularImage item_add_guan_img;
        TextView item_add_people_name;
        TextView item_add_people_hobby;
        ImageView iv_add_guan_person;
    }
}
