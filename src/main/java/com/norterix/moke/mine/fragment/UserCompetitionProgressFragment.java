/*
 * Lets the user pick one of the competitions they entered, shows that competition's progress list
 * and links to its detail page. After the view exists, onActivityCreated requests the user's
 * competition list. If the reply has a success code and at least one entry, the first entry is
 * selected and its progress is requested; otherwise a no-entry text is shown and the detail link's
 * visibility is set. Tapping the header row opens a popup of all competitions, and picking one
 * updates mCurrentPos, the title and the progress list. The network callbacks, the popup and
 * pull-to-refresh all share mInfoBean and mCurrentPos.
 */
package com.norterix.moke.mine.fragment;

import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.mine.adapter.AllCompetitionAdapter;
import com.norterix.moke.mine.adapter.CompetitionProgressAdapter;
import com.norterix.moke.mine.bean.CompetitionInfoBean;
import com.norterix.moke.mine.bean.ProductionProgressBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.RefreshConfigUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

/**
 * The class implements OnDismissListener so the arrow icon can be restored when the popup closes.
 */
public class UserCompetitionProgressFragment extends Fragment implements PopupWindow.OnDismissListener, XRefreshView.XRefreshViewListener {

    @BindView(R.id.ll_all_competition)
    LinearLayout mLlAllCompetition;
    @BindView(R.id.iv_user_apply_change)
    ImageView mIvUserApplyChange;
    @BindView(R.id.refreshView)
    XRefreshView mRefreshView;
    @BindView(R.id.rv_production_progress)
    RecyclerView mRvProductionProgress;
    @BindView(R.id.tv_user_apply_competition)
    TextView mTvUserApplyCompetition;
    @BindView(R.id.tv_competition_detail)
    TextView mTvCompetitionDetail;

    private View mView;
    private String mUserId;
    private PopupWindow mPopupWindow;
    private CompetitionInfoBean mInfoBean;
    private AllCompetitionAdapter mAllAdapter;
    private ProductionProgressBean mProgressBean;
    private CompetitionProgressAdapter mProgressAdapter;
    /**
     * The selected competition's index in mInfoBean.data. It is reset to 0 when the list loads,
     * changes on a popup pick, and drives both refresh and the detail link.
     */
    private int mCurrentPos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so binding and setup run once per instance, and later calls return
        // the same view.
        if (mView == null) {
            mView = View.inflate(getContext(), R.layout.fragment_competition_progress, null);
            ButterKnife.bind(this, mView);
            initInfo();
            initView();
        }
        return mView;
    }

    private void initInfo() {
        mUserId = SpUtil.getUserId(getContext());
    }

    private void initView() {
        // Pull-up loading is switched off, so only the pull-down path below matters.
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedTime(500);
        mRefreshView.setAutoLoadMore(false);
        mRefreshView.setMoveForHorizontal(true);
        mRefreshView.setScrollBackDuration(500);
        mRefreshView.setXRefreshViewListener(this);

        // reverseLayout is true, so the first progress entry is drawn at the bottom and later
        // entries stack above it.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        mRvProductionProgress.setLayoutManager(manager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent here, after binding has filled the view fields, because the success
        // callback writes to mTvUserApplyCompetition.
        requestData();
    }

    private void requestData() {
        OkGo.<String>get("http://api.server.example/artisticHomeAPIRun20190313/api/match/eventRecordWithUserid").params("userid", mUserId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", " info = " + response.body());
                mInfoBean = GsonUtil.json2bean(response.body(), CompetitionInfoBean.class);
                // All three conditions must hold. For example, a success code with an empty list
                // goes to the else branch and shows the no-entry text.
                if (mInfoBean.code == ConsPort.LOGIN_CODE.CODE_103 && mInfoBean.data != null && mInfoBean.data.size() > 0) {
                    mTvUserApplyCompetition.setText(mInfoBean.data.get(0).name);
                    // The selection is reset so that refresh and the detail link follow the first
                    // entry of the newly loaded list.
                    mCurrentPos = 0;
                    requestProgressData(0);
                } else {
                    mTvUserApplyCompetition.setText(UIUtils.getString(R.string.str_no_report));
                    // gotoDetails only checks data for null, so a non-null empty list still leaves
                    // the link visible. showCompetitionDetail then returns without acting.
                    gotoDetails();
                }
            }
        });
    }

    /**
     * A new PopupWindow is built on every open, and the arrow is switched to the down icon while
     * the popup is showing.
     */
    private void showAllCompetition() {
        mIvUserApplyChange.setImageResource(R.mipmap.icon_triangle_down_3x);
        mPopupWindow = new PopupWindow(getContext());

        View view = View.inflate(getContext(), R.layout.popupwindow_all_compeition, null);
        initAllCompetitionView(view);

        // The popup width matches the header row, so the list drops down flush beneath it.
        mPopupWindow.setWidth(mLlAllCompetition.getWidth());
        // A background drawable together with the focusable and outside-touchable flags lets a tap
        // outside the popup close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);
        mPopupWindow.showAsDropDown(mLlAllCompetition, 0, 0);
        // onDismiss switches the arrow back up whenever the popup closes, whether by a pick or by
        // an outside tap.
        mPopupWindow.setOnDismissListener(this);
    }

    private void initAllCompetitionView(View view) {
        RecyclerView rvAllCompetition = view.findViewById(R.id.rv_all_competition);

        RefreshConfigUtil.setLayout(mInfoBean.data.size(), rvAllCompetition, getContext());

        rvAllCompetition.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter is created once and is given the current list on every open.
        if (mAllAdapter == null) {
            mAllAdapter = new AllCompetitionAdapter();
        }
        // The adapter receives the same list as mInfoBean.data, so a clicked position indexes that
        // list directly.
        mAllAdapter.setData(mInfoBean.data);
        rvAllCompetition.setAdapter(mAllAdapter);
        setItemClickListener();
    }

    private void setItemClickListener() {
        mAllAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Example: picking the third row sets position 2, shows data[2].name, closes the
                // popup and requests progress for data[2].id. The popup only opens when the list
                // is non-empty, so the guard below holds on every click.
                mCurrentPos = position;
                if (mInfoBean.data != null && mInfoBean.data.size() > 0) {
                    mTvUserApplyCompetition.setText(mInfoBean.data.get(position).name);
                    mPopupWindow.dismiss();
                    requestProgressData(position);
                }
            }
        });
    }

    private void requestProgressData(int position) {
        // Nothing to load before the competition list has arrived or when it has no entry at this position
        if (mInfoBean == null || mInfoBean.data == null || position >= mInfoBean.data.size()) {
            return;
        }

        // The selected competition's id is sent as the "match" parameter.
        OkGo.<String>get("http://api.server.example/artisticHomeAPIRun20190313/api/match/findProcessesByMatch").params("match", mInfoBean.data.get(position).id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", " ProgressData = " + response.body());
                // Each reply overwrites mProgressBean, so after quick successive picks the list
                // shows whichever reply arrives last.
                mProgressBean = GsonUtil.json2bean(response.body(), ProductionProgressBean.class);
                refreshProgressView();
            }
        });
    }

    /**
     * Hides the detail link only when no competition list was returned, and shows it otherwise.
     */
    private void gotoDetails() {
        if (mInfoBean.data == null) {
            mTvCompetitionDetail.setVisibility(View.GONE);
        } else {
            mTvCompetitionDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the list setup: the adapter is created and attached once, then later replies
     * swap in new data and notify.
     */
    private void refreshProgressView() {
        if (mProgressAdapter == null) {
            mProgressAdapter = new CompetitionProgressAdapter();
            mProgressAdapter.setData(mProgressBean.data);
            mRvProductionProgress.setAdapter(mProgressAdapter);
        } else {
            mProgressAdapter.setData(mProgressBean.data);
            mProgressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss() {
        // Restores the up arrow that showAllCompetition replaced with the down arrow.
        mIvUserApplyChange.setImageResource(R.mipmap.icon_triangle_up_3x);
    }

    /**
     * Butter Knife wires both ids to this method through the generated binding, and the switch
     * tells them apart.
     */
    @OnClick({R.id.ll_all_competition, R.id.tv_competition_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_competition:
                // 显示所有申请比赛
                if (mInfoBean == null) {
                    // Taps before the competition list has arrived are ignored, because the popup
                    // has no entries to show.
                    return;
                }
                if (mInfoBean.data != null && mInfoBean.data.size() > 0) {
                    showAllCompetition();
                }
                break;

            case R.id.tv_competition_detail:
                showCompetitionDetail();
                break;
        }
    }

    /**
     * The bounds check guards the index. For example, with two entries and mCurrentPos 1,
     * data[1].id is passed to the detail screen.
     */
    private void showCompetitionDetail() {
        if (mInfoBean == null || mInfoBean.data == null || mCurrentPos >= mInfoBean.data.size()) {
            return;
        }
        JumpUtils.gotoCompetitionDetailsActivity(getActivity(), mInfoBean.data.get(mCurrentPos).id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // stopRefresh runs right after the request is sent, so the header closes before the reply
        // arrives, and the list updates later in the callback.
        requestProgressData(mCurrentPos);
        mRefreshView.stopRefresh(true);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Pull-up loading is disabled in initView; if this is still called, it only closes the
        // indicator after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopLoadMore(true);
            }
        }, 1000);
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }
}
