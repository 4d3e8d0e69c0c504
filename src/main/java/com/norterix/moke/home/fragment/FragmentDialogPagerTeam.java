/*
 * Shows the team-entry page of the contestant dialog: it fetches contestant data for the details
 * id and the stored user id, and lists the contestants so they can be checked. onCreateView reads
 * the user id and binds the views, then onActivityCreated sends the request, and its reply goes to
 * refreshView. The reply's code either switches the host into add mode through IOnAddListener or
 * fills the list and the organization name. Each checkbox change recounts the checked rows and
 * reports the count to OnSetUpListener. The host then reads the reply and the checked rows through
 * the public getters, which need a reply first.
 */
package com.norterix.moke.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.home.adapter.PersonCompetitionAdapter;
import com.norterix.moke.home.bean.SetupInfoBean;
import com.norterix.moke.home.listener.IOnAddListener;
import com.norterix.moke.mine.activity.UserCompetitionActivity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class FragmentDialogPagerTeam extends Fragment implements OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Passed to onAdd; the host compares it with its own ADD_PERSON, also 1, to enter add mode.
     */
    private static final int ADD_PERSON = 1;

    @BindView(R.id.rv_dialog_team)
    RecyclerView mRvDialogTeam;

    @BindView(R.id.cb_choice_all)
    CheckBox mCbChoiceAll;

    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;

    @BindView(R.id.tv_competitor_count)
    TextView mTvCompetitorCount;

    @BindView(R.id.tv_add_info)
    TextView mTvAddInfo;

    @BindView(R.id.rl_setup_remind)
    RelativeLayout mRlSetupRemind;

    /**
     * Read from SpUtil when the view is created; when it is empty no request is sent and a login
     * toast shows instead.
     */
    private String mUserId;
    /**
     * Null until the first reply is parsed; refreshView and the getters read it.
     */
    private SetupInfoBean mSetupInfoBean;
    /**
     * Set through setId; it must be in place before onActivityCreated, which builds the request
     * from it.
     */
    private String mDetailsId;
    private IOnAddListener mOnAddListener;
    private OnSetUpListener mSetUpListener;
    /**
     * Created for the first non-empty list and reused for later replies.
     */
    private PersonCompetitionAdapter mTeamAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initInfo();
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_dialog_pager_team, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initInfo() {
        mUserId = SpUtil.getUserId(getContext());
    }

    private void initView() {
        // The count label starts at zero until a row is checked.
        mTvCompetitorCount.setText(UIUtils.getString(R.string.str_person_count, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvDialogTeam.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request waits until the views are bound, because its reply writes to them.
        requestData();
    }

    private void requestData() {
        if (!TextUtils.isEmpty(mUserId)) {
            HttpParams params = HttpUtils.requestSetupParams(mDetailsId, mUserId);
            OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/match/findContestantsByContact").params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("==json==", " requestData = " + response.body());
                    mSetupInfoBean = GsonUtil.json2bean(response.body(), SetupInfoBean.class);
                    refreshView();
                }
            });
        } else {
            IntentUtil.showToast(getContext(), "您还没有登录,请先登录...");
        }
    }

    /**
     * Both views are reset first so each reply starts from the list layout; the branches below
     * hide the select-all box again where there is nothing to select.
     */
    private void refreshView() {
        mRlSetupRemind.setVisibility(View.GONE);
        mCbChoiceAll.setVisibility(View.VISIBLE);
        // CODE_102 means there is no list at all, so the reminder with its add link shows and the
        // host's sure button switches to add mode.
        if (mSetupInfoBean.code == ConsPort.LOGIN_CODE.CODE_102) {
            mCbChoiceAll.setVisibility(View.GONE);
            mRlSetupRemind.setVisibility(View.VISIBLE);
            mOnAddListener.onAdd(ADD_PERSON);
            mTvAddInfo.setText(UIUtils.getString(R.string.str_add_competition_info));
        } else if (mSetupInfoBean.code == ConsPort.LOGIN_CODE.CODE_104) {
            // CODE_104 with a null or empty list takes the same add path with the second reminder
            // text, while a non-empty list is bound; the organization name shows in both cases.
            if (mSetupInfoBean.dataMap.contestants == null || mSetupInfoBean.dataMap.contestants.size() == 0) {
                mCbChoiceAll.setVisibility(View.GONE);
                mRlSetupRemind.setVisibility(View.VISIBLE);
                mOnAddListener.onAdd(ADD_PERSON);
                mTvAddInfo.setText(UIUtils.getString(R.string.str_add_competition_info_2));
            } else {
                refreshDataView();
            }
            refreshContactView();
        } else {
            // Any other code shows the server's message and leaves the views as reset above.
            IntentUtil.showToast(getActivity(), mSetupInfoBean.message);
        }
    }

    public void setOnAddListener(IOnAddListener listener) {
        mOnAddListener = listener;
    }

    private void refreshContactView() {
        mTvTeamName.setText(UIUtils.getString(R.string.str_contact_organization, mSetupInfoBean.dataMap.mechanism));
    }

    public void refreshDataView() {
        // For the first list the adapter is created and attached; later lists replace its data and
        // redraw.
        if (mTeamAdapter == null) {
            mTeamAdapter = new PersonCompetitionAdapter();
            mTeamAdapter.setData(mSetupInfoBean.dataMap.contestants);
            mRvDialogTeam.setAdapter(mTeamAdapter);
        } else {
            mTeamAdapter.setData(mSetupInfoBean.dataMap.contestants);
            mTeamAdapter.notifyDataSetChanged();
        }
        // Listeners are attached only here, so the select-all box does nothing until a list has
        // been bound.
        mTeamAdapter.setOnItemClickListener(this);
        mCbChoiceAll.setOnCheckedChangeListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Shows the tapped contestant's name, then flips that row's checked state.
        IntentUtil.showToast(getContext(), mSetupInfoBean.dataMap.contestants.get(position).name);
        boolean checkPosition = mTeamAdapter.getCheckPosition(position);
        mTeamAdapter.setTeamCheckPosition(position, !checkPosition);
        mTeamAdapter.notifyDataSetChanged();
        // For example, with rows 0 and 2 checked, tapping row 1 gives 3, which the label shows and
        // the host receives.
        mTvCompetitorCount.setText(UIUtils.getString(R.string.str_person_count, mTeamAdapter.getCheckCount()));
        mSetUpListener.onTeamSetup(mTeamAdapter.getCheckCount());
    }

    public void setSetUpListener(OnSetUpListener listener) {
        mSetUpListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking or clearing select-all sets every row, then reports the new count the same way
        // a tap does.
        mTeamAdapter.setAllCheck(isChecked);
        mTvCompetitorCount.setText(UIUtils.getString(R.string.str_person_count, mTeamAdapter.getCheckCount()));
        mSetUpListener.onTeamSetup(mTeamAdapter.getCheckCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setId(String detailsId) {
        mDetailsId = detailsId;
    }

    /**
     * Opens UserCompetitionActivity from the reminder's add text.
     */
    @OnClick(R.id.tv_add_info)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add_info) {
            IntentUtil.startIntent(getActivity(), UserCompetitionActivity.class);
        }
    }

    /**
     * @描述: 获取 dataMap 的 id
     */
    public String getItemId() {
        // Needs a parsed reply; before one arrives, mSetupInfoBean is null.
        return mSetupInfoBean.dataMap.id;
    }

    /**
     * @描述: 获取 dataMap
     */
    public SetupInfoBean.DataMapBean getDataMap() {
        return mSetupInfoBean.dataMap;
    }

    /**
     * @描述: 获取选中的参赛人信息
     */
    public List<SetupInfoBean.DataMapBean.ContestantsBean> getSignUpId() {
        // Needs the adapter, which exists only after a non-empty list was bound; the host calls
        // this only once the team count is at least 3.
        return mTeamAdapter.getSignUpItem();
    }

    /**
     * Receives the number of checked rows after each tap or select-all change.
     */
    public interface OnSetUpListener {
        void onTeamSetup(int checkCount);
    }
}
