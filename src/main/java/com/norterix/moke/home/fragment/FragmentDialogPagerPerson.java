/*
 * Lists the current user's contestants for one match in a checkable list and reports how many are
 * checked. The host must call setId, setOnAddListener and setSetUpListener before the fragment
 * loads. onCreateView reads the user id and prepares the list, and onActivityCreated sends one
 * query with the detail id and user id. refreshView then shows the add-contestant reminder, the
 * list, or a toast. Row taps toggle checks in the adapter and pass the new count to the host,
 * which can read the chosen rows and the reply data back through the getters.
 */
package com.norterix.moke.home.fragment;

import android.content.Intent;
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
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 个人比赛细节页面
 */
public class FragmentDialogPagerPerson extends Fragment implements OnItemClickListener {
    /**
     * Passed to IOnAddListener.onAdd when the user has no contestants to choose from.
     */
    private static final int ADD_PERSON = 1;
    @BindView(R.id.rv_dialog_person)
    RecyclerView mRvDialogPerson;
    @BindView(R.id.tv_competitor_count_person)
    TextView mTvCompetitorCountPerson;
    @BindView(R.id.tv_add_info)
    TextView mTvAddInfo;
    @BindView(R.id.rl_setup_remind)
    RelativeLayout mRlSetupRemind;
    /**
     * Inflated and bound once, then reused when the view is created again; initView still runs
     * each time and resets the count label to 0.
     */
    private View mView;
    private PersonCompetitionAdapter mPersonAdapter;
    private OnSetUpListener mSetUpListener;
    private String mUserId;
    private String mDetailsId;
    private SetupInfoBean mSetupInfoBean;
    private IOnAddListener mOnAddListener;
    /**
     * Last tapped row, whether that tap checked or unchecked it; it stays 0 until a tap happens,
     * and getItemId reads it.
     */
    private int currentPos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initInfo();
        if (mView == null) {
            mView = View.inflate(UIUtils.getContext(), R.layout.fragment_dialog_pager_person, null);
            ButterKnife.bind(this, mView);
        }
        initView();


        return mView;
    }

    private void initInfo() {
        mUserId = SpUtil.getUserId(getContext());
    }

    private void initView() {
        mTvCompetitorCountPerson.setText(UIUtils.getString(R.string.str_person_count, 0));
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mRvDialogPerson.setLayoutManager(manager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData();
    }

    private void requestData() {
        // Without a stored user id, the query is skipped and the login screen opens instead.
        if (!TextUtils.isEmpty(mUserId)) {
            HttpParams params = HttpUtils.requestSetupParams(mDetailsId, mUserId);

            OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/match/findContestantsByContact")
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("==json==", " requestData = " + response.body());
                            // The getters below read mSetupInfoBean, so they have data only after
                            // this reply.
                            mSetupInfoBean = GsonUtil.json2bean(response.body(), SetupInfoBean.class);
                            refreshView();
                        }
                    });
        }else {
            JumpUtils.gotoLoginActivity(getActivity());
        }

    }

    private void refreshView() {
        // The reminder is hidden first and shown again only when there are no contestants.
        // CODE_102, or CODE_104 with a null or empty contestants list, shows it and calls
        // onAdd(ADD_PERSON), so mOnAddListener must already be set. CODE_104 with contestants
        // fills the list, and any other code shows the server message.
        mRlSetupRemind.setVisibility(View.GONE);
        if (mSetupInfoBean.code == ConsPort.LOGIN_CODE.CODE_102) {
            mRlSetupRemind.setVisibility(View.VISIBLE);
            mOnAddListener.onAdd(ADD_PERSON);
        } else if (mSetupInfoBean.code == ConsPort.LOGIN_CODE.CODE_104) {
            if (mSetupInfoBean.dataMap.contestants == null || mSetupInfoBean.dataMap.contestants.size() == 0) {
                mRlSetupRemind.setVisibility(View.VISIBLE);
                mOnAddListener.onAdd(ADD_PERSON);
            } else {
                refreshDataView();
            }
        } else {
            IntentUtil.showToast(getActivity(), mSetupInfoBean.message);
        }

    }

    public void setOnAddListener(IOnAddListener onAddListener) {
        this.mOnAddListener = onAddListener;
    }

    private void refreshDataView() {
        // The adapter is built once; later replies replace its data and redraw every row, and the
        // click listener is attached again each time.
        if (mPersonAdapter == null) {
            mPersonAdapter = new PersonCompetitionAdapter();
            mPersonAdapter.setData(mSetupInfoBean.dataMap.contestants);
            mRvDialogPerson.setAdapter(mPersonAdapter);
        } else {
            mPersonAdapter.setData(mSetupInfoBean.dataMap.contestants);
            mPersonAdapter.notifyDataSetChanged();
        }
        mPersonAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Shows the contestant's name as a toast, then toggles the row. For example, with rows 0
        // and 2 checked, tapping 2 unchecks it, the label shows 1, and onPersonSetup(1) is sent;
        // mSetUpListener must be set first.
        currentPos = position;
        IntentUtil.showToast(getContext(), mSetupInfoBean.dataMap.contestants.get(position).name);
        boolean select = mPersonAdapter.getCheckPosition(position);
        mPersonAdapter.setCheckPosition(position, !select);
        mPersonAdapter.notifyDataSetChanged();
        mTvCompetitorCountPerson.setText(UIUtils.getString(R.string.str_person_count, mPersonAdapter.getCheckCount()));
        mSetUpListener.onPersonSetup(mPersonAdapter.getCheckCount());
    }

    public void setSetUpListener(OnSetUpListener setUpListener) {
        mSetUpListener = setUpListener;
    }

    @OnClick(R.id.tv_add_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_info:
                Intent intent = new Intent(getActivity(), UserCompetitionActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Host callback that receives the checked-row count after every toggle.
     */
    public interface OnSetUpListener {
        void onPersonSetup(int count);
    }

    /**
     * Match detail id sent with the query; it must be set before onActivityCreated runs
     * requestData.
     */
    public void setId(String detailsId) {
        this.mDetailsId = detailsId;
    }

    /**
     * Id of the contestant in the last tapped row, checked or not.
     */
    public String getItemId() {
        return mSetupInfoBean.dataMap.contestants.get(currentPos).id;
    }

    public SetupInfoBean.DataMapBean getDataMap() {
        return mSetupInfoBean.dataMap;
    }

    /**
     * Checked rows as reported by the adapter, which exists only after a CODE_104 reply with
     * contestants.
     */
    public List<SetupInfoBean.DataMapBean.ContestantsBean> getSignUpId() {
        return mPersonAdapter.getSignUpItem();
    }
}
