/*
 * Shows the signed-in user's block list and lets them unblock entries. initView binds the views,
 * attaches a BlackListAdapter to the RecyclerView and calls requestData, which fetches the list by
 * user id and appends it. If the adapter is still empty after that, a placeholder is shown.
 * Tapping a row opens a lecturer homepage for that entry. Tapping the row's button sends a removal
 * request and removes the row when the request succeeds. Both click handlers index the adapter's
 * data list by position, so that list is the state they share.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.mine.bean.BlackListBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.ItemDecorationUtil;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.PicassoUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserBlackListActivity extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.textview_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_fail_content)
    TextView mTvFailContent;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    /**
     * Read from SpUtil in initData and sent as the userid parameter of the list request.
     */
    private String mUserId;
    private BlackListAdapter mBlackAdapter;
    private BlackListBean mBlackListBean;

    @Override
    public int getViewId() {
        return R.layout.activity_user_blacklist;
    }

    @Override
    protected void initData() {
        mUserId = SpUtil.getUserId(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvTitle.setText("管理黑名单");
        mTvFailContent.setText("没有黑名单用户");
        // Only placeholder header and footer are set, and no refresh or load-more listener is
        // registered, so pulling does not reload the list.
        mRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        mRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(ItemDecorationUtil.getItemDecoration(0, 0, 0, 4));
        // Starts with null data, which BaseQuickAdapter treats as an empty list. Rows arrive later
        // through addData.
        mBlackAdapter = new BlackListAdapter(null);
        mBlackAdapter.setOnItemClickListener(this);
        mBlackAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mBlackAdapter);
        requestData();
    }

    /**
     * Unblocks the row at position, using that row's selfid and blackid as request parameters. The
     * position is captured when the row is clicked and used again when the response arrives.
     */
    private void setCancelAttentionListener(int position) {
        HttpParams params = HttpUtils.requestAddBlackParams(
                mBlackAdapter.getData().get(position).selfid,
                mBlackAdapter.getData().get(position).blackid);
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/personalCenter/removeBlackListWithUserId").tag(this).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any response that reaches onSuccess removes the row. The body is read
                        // only for the message shown in the toast.
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        IntentUtil.showToast(UserBlackListActivity.this, login2Bean.message);
                        // remove(position) drops the row from the adapter's list.
                        // notifyDataSetChanged then redraws the whole list.
                        mBlackAdapter.remove(position);
                        mBlackAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure the row stays in place, so the user can tap the button again.
                        IntentUtil.showToast(UserBlackListActivity.this, "取消拉黑失败，请重试");
                    }
                });
    }

    private void requestData() {
        // The placeholder stays hidden during loading and is shown only if the list is empty once
        // the response arrives.
        mLlNothing.setVisibility(View.GONE);
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/personalCenter/getBlackListWithUserId")
                .tag(this).params("userid", mUserId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", " initData onSuccess = " + response.body());
                mBlackListBean = GsonUtil.json2bean(response.body(), BlackListBean.class);
                // addData appends rather than replacing, so a second call would add duplicate
                // rows. initView calls this once.
                mBlackAdapter.addData(mBlackListBean.data);
                // Only onSuccess is handled, so a failed request leaves an empty list with the
                // placeholder hidden.
                if (mBlackAdapter.getData().size() <= 0) {
                    mLlNothing.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.image_finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_finish) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row's id and its isteacher flag to the homepage screen.
        JumpUtils.fromUserToAttentionUserDetailsActivity(this, ActivityLecturerHomepage.class,
                mBlackAdapter.getData().get(position).id, mBlackAdapter.getData().get(position).isteacher);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // tv_attention is the only child view registered in convert, so any child click here means
        // unblock.
        setCancelAttentionListener(position);
    }

    /**
     * Reuses the adapter_attention row layout and relabels its button for unblocking.
     */
    public class BlackListAdapter extends BaseQuickAdapter<BlackListBean.DataBean, BaseViewHolder> {
        public BlackListAdapter(@Nullable List<BlackListBean.DataBean> data) {
            super(R.layout.adapter_attention, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackListBean.DataBean item) {
            String des;
            // Teachers (isteacher == 1) show their intro. Any other value shows the hobby instead.
            if (item.isteacher == 1) {
                des = item.intro;
            } else {
                des = item.hobby;
            }
            TextView tv_attention = (TextView) helper.getView(R.id.tv_attention);
            // The label is set on every bind because the shared layout's button is not labelled
            // for unblocking.
            tv_attention.setText("取消拉黑");
            helper.setText(R.id.tv_title, item.nickname)
                    .setText(R.id.tv_describe, des)
                    .addOnClickListener(R.id.tv_attention);
            PicassoUtil.loadCircleImg(UIUtils.getContext(), item.imageurl, (CircleImageView) helper.getView(R.id.iv_user_head_photo));
        }
    }
}
