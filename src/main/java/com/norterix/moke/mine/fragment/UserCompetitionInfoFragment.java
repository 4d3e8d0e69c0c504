/*
 * Shows a vertical list of competition messages that are stored locally for the signed-in user,
 * with pull-to-refresh. The first call to onCreateView inflates the layout, binds the views, reads
 * the user id and builds the DAO, then sets up the refresh view and fills the list through
 * refreshView. Later calls return the cached view without rebuilding it. A pull-down waits one
 * second on the main thread, re-queries the store with the same user id and then ends the refresh.
 * A load-more request only ends its indicator after the same delay.
 */
package com.norterix.moke.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.mine.adapter.CompetitionInfoAdapter;
import com.norterix.moke.mine.bean.CompetitionInfoBean;
import com.norterix.moke.mine.bean.CompetitionPushInfoBean;
import com.norterix.moke.mine.dao.CompetitionInfoDao;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.RefreshConfigUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.List;

public class UserCompetitionInfoFragment extends Fragment implements XRefreshView.XRefreshViewListener {

    @BindView(R.id.rv_competition_info)
    RecyclerView mRvCompetitionInfo;
    @BindView(R.id.refreshView)
    XRefreshView mRefreshView;
    @BindView(R.id.tv_no_login)
    TextView mTvNoLogin;
    @BindView(R.id.btn_not_login)
    Button mBtnNotLogin;
    @BindView(R.id.rl_not_login)
    RelativeLayout mRlNotLogin;

    private View mView;
    private String mUserId;
    private CompetitionInfoDao mDao;
    private CompetitionInfoAdapter mAdapter;
    private CompetitionInfoBean mInfoBean;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in mView, so inflation, binding and the first list load run only once
        // per fragment instance, and later calls hand back the same view.
        if (mView == null) {
            mView = View.inflate(getContext(), R.layout.frag_user_competition_info, null);
            ButterKnife.bind(this, mView);
            // initInfo has to run before initView, because initView ends in refreshView, which
            // needs mDao and mUserId to be set.
            initInfo();
            initView();
        }
        return mView;
    }

    private void initInfo() {
        mUserId = SpUtil.getUserId(getContext());
        mDao = new CompetitionInfoDao(getContext());
    }

    private void initView() {
        RefreshConfigUtil.config(mRefreshView, getContext());
        // This fragment receives the refresh callbacks, so onRefresh(boolean) and onLoadMore below
        // drive the list updates.
        mRefreshView.setXRefreshViewListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvCompetitionInfo.setLayoutManager(manager);
        // The list is filled straight from the local store here, before any pull-down gesture.
        refreshView();
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void requestData( ) {
        OkGo.<String>get("http://api.server.example/artisticHomeAPIRun20190313/api/match/eventRecordWithUserid")
            .params("userid", mUserId)
            .execute(new StringCallback() {
                @Override
                public void onSuccess( Response<String> response) {
                    Log.i("==json==", " info = " + response.body());
                    mInfoBean = GsonUtil.json2bean(response.body(), CompetitionInfoBean.class);
                    if (mInfoBean.code == ConsPort.LOGIN_CODE.CODE_103){
                        visibleView(View.GONE, View.VISIBLE);
                        refreshView();
                    }else {
                        visibleView(View.VISIBLE, View.GONE);
                        mTvNoLogin.setText(mInfoBean.message);
                        mBtnNotLogin.setText("报名");
                    }
                }
            });
    }

    /**
     * Reads every record of type "matchMessage" for mUserId. The first call creates the adapter
     * and attaches it. Later calls swap the data into the same adapter and notify it, so the
     * RecyclerView never gets a second adapter.
     */
    private void refreshView( ) {
        List<CompetitionPushInfoBean> infoBeans = mDao.queryAll("matchMessage", mUserId);
        if (mAdapter == null) {
            mAdapter = new CompetitionInfoAdapter();
            mAdapter.setData(infoBeans);
            mRvCompetitionInfo.setAdapter(mAdapter);
        } else {
            mAdapter.setData(infoBeans);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void visibleView( int gone, int visible){
        mRlNotLogin.setVisibility(gone);
        mRefreshView.setVisibility(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Left empty; the boolean overload below does the refresh work.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * The Handler is created on the calling thread, so the runnable runs there. For example, a
     * pull at time t re-reads the store at about t + 1000 ms and only then closes the header.
     */
    @Override
    public void onRefresh( boolean isPullDown) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView();
                mRefreshView.stopRefresh(true);
            }
        }, 1000);
    }

    /**
     * Nothing is loaded here; the indicator is just closed after 1000 ms.
     */
    @Override
    public void onLoadMore( boolean isSilence) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopLoadMore(true);
            }
        }, 1000);
    }

    /**
     * Empty hook required by XRefreshViewListener.
     */
    @Override
    public void onRelease( float direction) {

    }

    /**
     * Empty hook required by XRefreshViewListener.
     */
    @Override
    public void onHeaderMove( double headerMovePercent, int offsetY) {

    }
}
