/*
 * Friend search screen: the user types a query and taps search, refreshData fetches the matches,
 * and the results fill a list. Tapping a row opens that user's homepage. Pulling down resets the
 * result count to 10 and pulling up adds 10, and each pull re-runs the same search. pageSize is
 * shared by all three triggers, and mAddFriendBean holds the list that both the adapter and the
 * click handler index into.
 */
package com.norterix.moke.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.home.view.CustomerFooter;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.mine.adapter.AddFriendAdapter;
import com.norterix.moke.mine.bean.AddFriendBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

/**
 * 关注页面
 */
public class UserAddFriendActivity extends ActivitySuper implements XRefreshView.XRefreshViewListener {

    @BindView(R.id.rl_add_guan_tuichu)
    RelativeLayout mRlAddGuanTuichu;
    @BindView(R.id.et_add_soupeng)
    EditText mEtAddSoupeng;
    @BindView(R.id.iv_add_sousuo)
    ImageView mIvAddSousuo;
    @BindView(R.id.xRefresh)
    XRefreshView mXRefresh;
    @BindView(R.id.lv_add_guan_listview)
    ListView mLvAddGuanListview;
    private AddFriendBean mAddFriendBean;
    private AddFriendAdapter mAdapter;
    /**
     * Number of results requested, not a page index: it starts at 10, grows by 10 on each
     * load-more and resets to 10 on pull-down.
     */
    private int pageSize = 10;
    private String mUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        initInfo();
        initView();
    }

    private void initInfo() {
        UIUtils.setImmersionBar(this, true, R.color.color_yellow_f8c301, 0.2f);
        mUserId = SpUtil.getUserId(this);
    }

    private void initView() {
        configRefresh();
        mLvAddGuanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 前去详情页面
                 */
                JumpUtils.fromUserToAttentionUserDetailsActivity(UserAddFriendActivity.this, ActivityLecturerHomepage.class
                        , mAddFriendBean.data.list.get(position).id, mAddFriendBean.data.list.get(position).isteacher);
            }
        });
    }

    private void configRefresh() {
        // Pull-up loading is enabled but only triggered manually, and the custom footer shows its
        // state.
        mXRefresh.setPullLoadEnable(true);
        mXRefresh.setPinnedTime(500);
        mXRefresh.setAutoLoadMore(false);
        mXRefresh.setMoveForHorizontal(true);
        mXRefresh.setCustomFooterView(new CustomerFooter(this));
        mXRefresh.setScrollBackDuration(300);
        mXRefresh.setXRefreshViewListener(this);
    }

    @OnClick({R.id.rl_add_guan_tuichu, R.id.iv_add_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_guan_tuichu:
                KeyBoardUtils.keyBoardHide(this);
                finish();
                break;
            case R.id.iv_add_sousuo:
                // Search uses the current pageSize, so after loading more, a new search still asks
                // for the larger count.
                refreshData("" + pageSize);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // Pull-down goes back to 10 results. stopRefresh runs immediately, so the header closes
        // before the reply arrives.
        pageSize = 10;
        refreshData("" + pageSize);
        mXRefresh.stopRefresh(true);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Load more still asks for page "1" with a larger size, for example 10 then 20, so the
        // whole list is fetched again as one page and replaced rather than appended.
        pageSize += 10;
        refreshData("" + pageSize);
        mXRefresh.stopLoadMore(true);
    }

    @Override
    public void onRelease(float direction) {
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
    }


    private void refreshData(String size) {
        /**
         *  检查是否是登录状态
         *
         */
        mUserId = SpUtil.getUserId(this);
        if (TextUtils.isEmpty(mUserId)) {
            // When no user is signed in, the login screen opens and no request is sent.
            IntentUtil.startIntent(this, Login2Activity.class);
        } else {
            /**
             * 查询是否为空
             */
            if (TextUtils.isEmpty(mEtAddSoupeng.getText().toString())) {
                IntentUtil.showToast(this, "请输入搜索内容");
            } else {
                // The page is fixed at "1", and size carries the growing count.
                HttpParams params = HttpUtils.requestAddFriendParams("1", size, mUserId, mEtAddSoupeng.getText().toString());
                OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/personalCenter/searchFriend").tag(this).params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " refreshData onSuccess = " + response.body());
                        AddFriendBean bean = GsonUtil.json2bean(response.body(), AddFriendBean.class);
                        // A CODE_9999 reply only shows the server's message and leaves the list
                        // unchanged.
                        if (bean.code == ConsPort.LOGIN_CODE.CODE_9999) {
                            IntentUtil.showToast(UserAddFriendActivity.this, bean.message);
                            return;
                        }
                        // An empty result keeps the previous list on screen; only a non-empty
                        // result replaces mAddFriendBean.
                        if (bean.data.list.size() > 0) {
                            mAddFriendBean = bean;
                            refreshDataForView();
                        }
                    }
                });
            }
        }

    }

    private void refreshDataForView() {
        // The adapter is created once, on the first non-empty result, and later results reuse it
        // through setData and notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new AddFriendAdapter();
            mAdapter.setData(mAddFriendBean.data.list);
            mLvAddGuanListview.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mAddFriendBean.data.list);
            mAdapter.notifyDataSetChanged();
        }
    }
}
