/*
 * Lists teachers in a RecyclerView with an avatar, nickname, intro and follow button, and lets the
 * user follow or unfollow each one. Each DataBean's state drives both the button's text and
 * activated look and what a tap does. State 0 only shows a not-logged-in toast, state 1 sends an
 * unfollow GET, and state 2 sends a follow POST through OkGo. When the server answers with
 * CODE_103, the callback changes that bean's state and redraws only its row. Tapping the teacher
 * area opens the lecturer homepage activity.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.home.bean.FamousTeachBean;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamousTeachItemAdapter extends RecyclerView.Adapter<FamousTeachItemAdapter.ViewHolder> {

    public List<FamousTeachBean.DataBean> listBeans = new ArrayList<>();
    public Context mContext;
    /**
     * Read once in the constructor from shared preferences under "user_id", so a user id stored
     * later is not seen by this adapter.
     */
    public String mUserId;

    public FamousTeachItemAdapter(Context context) {
        mContext = context;
        mUserId = SpUtil.getStringData(UIUtils.getContext(), "user_id", "").toString();
    }

    /**
     * Replaces every row with a copy of the given list. addData below appends instead, and both
     * redraw the whole list.
     */
    public void setData(List<FamousTeachBean.DataBean> bean) {
        listBeans.clear();
        listBeans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows without filtering, so a teacher sent twice shows twice.
     */
    public void addData(List<FamousTeachBean.DataBean> bean) {
        listBeans.addAll(bean);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_famous_teach, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FamousTeachBean.DataBean bean = listBeans.get(position);
        GlideUtil.loadCircleImg(UIUtils.getContext(), "http://app.example/" + bean.imageurl, holder.civFamousIcon);
        holder.tvFamousTitle.setText(bean.nickname);
        // TextUtils.isEmpty covers both null and empty, so either shows a fixed placeholder saying
        // the teacher has not written an intro yet.
        holder.tvTeachTitle.setText(TextUtils.isEmpty(bean.intro) ? "老师还没有填写简介欧" : bean.intro);
        // State 1 shows the followed label with the button not activated. States 0 and 2 both show
        // the "+关注" label activated.
        if (bean.state == 1) {
            holder.tvFollow.setText("已关注");
            holder.tvFollow.setActivated(false);
        } else if (bean.state == 0) {
            holder.tvFollow.setText("+关注");
            holder.tvFollow.setActivated(true);
        } else if (bean.state == 2) {
            holder.tvFollow.setText("+关注");
            holder.tvFollow.setActivated(true);
        }
        // A new listener is set on each bind, so it captures the current row's bean and not one a
        // recycled holder showed earlier.
        holder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teacher keeps the row's bean for the callbacks, where a local response variable
                // also named bean hides the outer one.
                final FamousTeachBean.DataBean teacher = bean;
                // The state is read at tap time, so a row already changed by an earlier response
                // acts on its new state.
                if (bean.state == 0) {
                    IntentUtil.showToast(UIUtils.getContext(), "未登录");
                } else if (bean.state == 1) {
                    // Unfollow passes the teacher's USER first and the current user id second, the
                    // reverse of the order used for the follow request below.
                    HttpParams params = HttpUtils.requestPersonParams(bean.USER, mUserId);
                    OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention")
                            .tag(this)
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i("==json==", " requestCancelAttention onSuccess = " + response.body());
                                    Login2Bean bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                                    // Only CODE_103 changes the state. Setting it to 2 makes the
                                    // next tap send a follow, and the server's message is shown
                                    // either way.
                                    if (bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                                        teacher.state = 2;
                                        // The row is found again by indexOf because setData or
                                        // addData may have changed the list while the request was
                                        // pending. A negative index means the teacher is gone, so
                                        // no row is redrawn.
                                        int index = listBeans.indexOf(teacher);
                                        if (index >= 0) {
                                            notifyItemChanged(index);
                                        }
                                    }
                                    IntentUtil.showToast(UIUtils.getContext(), bean.message);
                                }
                            });
                } else if (bean.state == 2) {
                    LogUtils.e("双方id:" + mUserId + ",老师id:" + bean.USER);
                    // Follow passes the current user id first and the teacher's USER second, and
                    // sends the request as a POST.
                    HttpParams params = HttpUtils.requestAttentionParams(mUserId, bean.USER);
                    OkGo.<String>post("http://app.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson")
                            .tag(this)
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i("==json==", " attentionUser onSuccess = " + response.body());
                                    Login2Bean bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                                    LogUtils.e("返回结果:" + response.body());
                                    // On CODE_103 the teacher becomes state 1, so the row shows
                                    // the followed label and the next tap unfollows.
                                    if (bean.code == ConsPort.LOGIN_CODE.CODE_103) {
                                        teacher.state = 1;
                                        int index = listBeans.indexOf(teacher);
                                        if (index >= 0) {
                                            notifyItemChanged(index);
                                        }
                                    }
                                    IntentUtil.showToast(UIUtils.getContext(), bean.message);
                                }
                            });
                }
            }
        });

        holder.llTeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityLecturerHomepage.class);
                // The homepage screen receives the teacher's USER id and a fixed 1 under these two
                // extra keys.
                intent.putExtra("lecturer_id_for_visit_homepage", bean.USER);
                intent.putExtra("lecturer_if_or_not_for_homepage", 1);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Fields are package-visible and assigned by ButterKnife.bind when the constructor runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_famous_icon)
        CircleImageView civFamousIcon;
        @BindView(R.id.tv_famous_title)
        TextView tvFamousTitle;
        @BindView(R.id.tv_teach_title)
        TextView tvTeachTitle;
        @BindView(R.id.ll_teach)
        LinearLayout llTeach;
        @BindView(R.id.tv_follow)
        Button tvFollow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
