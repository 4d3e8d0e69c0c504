/*
 * Fills a ranking list. Each row shows a nickname, a numeric sum, an avatar loaded by Picasso, a
 * medal image or a rank number, and a follow button. setData reads the current user id from shared
 * preferences and stores the list. onBindViewHolder then hands each row to configParams, which
 * sets the badge, avatar, button look and click listener. A tap on the button sends an OkGo GET or
 * POST chosen by the row's attention state string; on a code equal to CODE_103 it rewrites that
 * state and rebinds every row, and row taps go to OnItemClickListener.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.bean.PaiHang;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description:排行榜RecyclerView的适配器
 */
public class PaiHangListAdapter extends RecyclerView.Adapter<PaiHangListAdapter.RankingViewHolder> {


    /**
     * Rows in display order, so index 0 is rank 1. It stays null until setData, and getItemCount
     * then reports an empty list.
     */
    private List<PaiHang.PaiHangItem> datas;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The current user's id, read in setData and sent with both follow requests. It is an empty
     * string when nothing is stored under "user_id".
     */
    private String mUserId;

    /**
     * Reloads the user id before swapping the list, so a change of user is picked up at the next
     * setData. It does not call notifyDataSetChanged, so the caller must refresh the list.
     */
    public void setData(List<PaiHang.PaiHangItem> list) {
        initInfo();
        datas = list;
    }

    private void initInfo() {

        //固定key
        mUserId = SpUtil.getStringData(UIUtils.getContext(), "user_id", "").toString();
        Log.i("==json==", " attentionUser mUserId = " + mUserId);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Inflating with a null root means the parent does not apply the row root's XML layout
     * attributes.
     */
    @Override
    public PaiHangListAdapter.RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(UIUtils.getContext(), R.layout.pailistview_item, null);
        return new RankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        holder.mPaiName.setText(datas.get(position).getNickname());
        // String.valueOf turns the sum into text so that setText(int) does not read it as a
        // resource id.
        holder.mPaiDian.setText(String.valueOf(datas.get(position).getPrassnumSum()));
        configParams(position, holder);
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Every part of the row is reset on each bind, so a recycled holder carries nothing over from
     * its previous row.
     */
    private void configParams(final int position, final RankingViewHolder holder) {
        configRanking(holder, position);
        setPicShow(holder, position);
        setAttention(holder, position);
        setAttentionListener(holder, position);
    }

    /**
     * The state is read from datas at tap time, not bind time, so a state changed by a finished
     * request applies to the next tap. "0" only shows a toast, "1" unfollows and "2" follows. Any
     * other value, "3" or null included, does nothing because equals is called on the literal.
     */
    private void setAttentionListener(final RankingViewHolder holder, final int position) {
        holder.mLlAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(datas.get(position).getAttentionState())) {
                    IntentUtil.showToast(UIUtils.getContext(), "未登录");

                } else if ("1".equals(datas.get(position).getAttentionState())) {
                    requestCancelAttention(holder, position);

                } else if ("2".equals(datas.get(position).getAttentionState())) {
                    requestAttention(holder, position);
                }
            }
        });
    }

    /**
     * The unfollow helper takes the target id first and the current id second, while
     * requestAttention passes them to a different helper in the reverse order. Keep each order as
     * written. The server message is toasted whatever the code.
     */
    private void requestCancelAttention(final RankingViewHolder holder, final int position) {
        HttpParams httpParams = HttpUtils.requestPersonParams(datas.get(position).getUserid(), mUserId);
        OkGo.<String>get("http://app-host.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention").tag(this).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", " requestCancelAttention onSuccess = " + response.body());
                Login2Bean bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                // The captured holder may already show another row. notifyDataSetChanged rebinds
                // every row from datas, so the list matches the new state either way.
                if (bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                    attentionParams(holder, View.VISIBLE, R.drawable.button_radio_f8c301, "关注");
                    datas.get(position).setAttentionState("2");
                    notifyDataSetChanged();
                }
                IntentUtil.showToast(UIUtils.getContext(), bean.message);
            }
        });


    }

    /**
     * On CODE_103 the button switches to the followed look with its icon hidden, and the state
     * becomes "1", so the next tap unfollows.
     */
    private void requestAttention(final RankingViewHolder holder, final int position) {
        HttpParams attentionParams = HttpUtils.requestAttentionParams(mUserId, datas.get(position).getUserid());
        OkGo.<String>post("http://app-host.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson").tag(this).params(attentionParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", " attentionUser onSuccess = " + response.body());
                Login2Bean bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                if (bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                    attentionParams(holder, View.GONE, R.drawable.button_radio_30_999, "已关注");
                    datas.get(position).setAttentionState("1");
                    notifyDataSetChanged();
                }
                IntentUtil.showToast(UIUtils.getContext(), bean.message);
            }
        });
    }

    /**
     * "1" gives the followed look with the icon hidden, and "3" hides the whole button. Every
     * other value, including "0", "2" and null, shows the follow look with its icon.
     */
    private void setAttention(RankingViewHolder holder, int position) {
        String state = datas.get(position).getAttentionState();
        if ("1".equals(state)) {
            //已经关注了，只需更新UI
            attentionParams(holder, View.GONE, R.drawable.button_radio_30_999, "已关注");

        } else if ("3".equals(state)) {
            holder.mLlAttention.setVisibility(View.GONE);

        } else {
            //该用户未关注，显示为关注
            attentionParams(holder, View.VISIBLE, R.drawable.button_radio_f8c301, "关注");
        }
    }

    /**
     * The container is always made visible here, and the visibility argument applies only to the
     * icon. This re-shows a recycled holder that a "3" row had hidden.
     */
    private void attentionParams(RankingViewHolder holder, int visibility, int background, String text) {
        holder.mLlAttention.setVisibility(View.VISIBLE);
        holder.mIvIsguanzhu.setVisibility(visibility);
        holder.mLlAttention.setBackgroundResource(background);
        holder.mTvGuanzhu.setText(text);
    }

    /**
     * Positions 0 to 2 get medal images. From position 3 on, the text shows position + 1, so
     * position 3 reads "4". Each branch sets both views, so a recycled holder never shows both.
     */
    private void configRanking(RankingViewHolder holder, int position) {
        if (position == 0) {
            cuurrentRanking(holder, R.mipmap.btn_jin_d2x);

        } else if (position == 1) {
            cuurrentRanking(holder, R.mipmap.btn_yin1_d2x);

        } else if (position == 2) {
            cuurrentRanking(holder, R.mipmap.btn_tong_d2x);

        } else {
            holder.mIvPaiming.setVisibility(View.GONE);
            holder.mTvPaiming.setVisibility(View.VISIBLE);
            holder.mTvPaiming.setText(String.valueOf(position + 1));

        }
    }

    private void setPicShow(RankingViewHolder holder, int position) {
        // The row's imageurl is appended to the host; the placeholder shows until the download
        // completes.
        Picasso.with(UIUtils.getContext()).load("http://app-host.example/" + datas.get(position).imageurl)
                .placeholder(R.mipmap.icon_quanzi_background)
                .into(holder.mRoundImageTwoBorder);

    }

    private void cuurrentRanking(RankingViewHolder holder, int background) {
        holder.mIvPaiming.setVisibility(View.VISIBLE);
        holder.mIvPaiming.setImageResource(background);
        holder.mTvPaiming.setVisibility(View.GONE);

    }


    class RankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mIvPaiming;
        TextView mTvPaiming;
        CircleImageView mRoundImageTwoBorder;
        TextView mPaiName;
        TextView mPaiDian;
        LinearLayout mLlAttention;
        ImageView mIvIsguanzhu;
        TextView mTvGuanzhu;

        public RankingViewHolder(View itemView) {
            super(itemView);
            mIvPaiming = (ImageView) itemView.findViewById(R.id.iv_paiming);
            mTvPaiming = (TextView) itemView.findViewById(R.id.tv_paiming);
            mRoundImageTwoBorder = (CircleImageView) itemView.findViewById(R.id.roundImage_two_border);

            mPaiName = (TextView) itemView.findViewById(R.id.pai_name);
            mPaiDian = (TextView) itemView.findViewById(R.id.pai_dian);

            mLlAttention = (LinearLayout) itemView.findViewById(R.id.ll_attention);
            mIvIsguanzhu = (ImageView) itemView.findViewById(R.id.iv_attention);
            mTvGuanzhu = (TextView) itemView.findViewById(R.id.tv_attention);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, through getAdapterPosition.
            mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
