/*
 * Shows a dialog with two swipeable tabs, person entry first and team entry second, each a child
 * fragment loaded for the details id passed in the arguments. The child fragments report their
 * checked counts through the setup listeners. The dialog stores these counts and restyles the sure
 * button, and it restyles the button again from the stored count when the tab changes. Pressing
 * sure hands the current tab's reply data and checked contestants to OnSureClickListener if the
 * count meets that tab's minimum. Once a child calls onAdd, the button instead dismisses the
 * dialog and opens UserCompetitionActivity.
 */
package com.norterix.moke.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.SetupInfoBean;
import com.norterix.moke.home.listener.IOnAddListener;
import com.norterix.moke.home.listener.OnCompetitorClickListener;
import com.norterix.moke.mine.activity.UserCompetitionActivity;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentDialogWindow extends DialogFragment implements View.OnClickListener, OnCompetitorClickListener, FragmentDialogPagerTeam.OnSetUpListener, FragmentDialogPagerPerson.OnSetUpListener, IOnAddListener {

    /**
     * Argument key under which the caller stores the details id that both tabs receive.
     */
    public static final String DETAILS_ID = "detailsid";
    /**
     * Same value the team tab passes to onAdd; while mSign equals it, the sure button opens the
     * add screen.
     */
    private static final int ADD_PERSON = 1;

    /**
     * Tab titles; their count sets the page count, and getItem indexes mFragments by page, so the
     * array may hold at most as many entries as the two fragments added.
     */
    private String[] mJoinWays;
    private List<Fragment> mFragments;
    private FragmentDialogPagerTeam mTeamFragment;
    private FragmentDialogPagerPerson mPersonFragment;

    @BindView(R.id.tv_details_dialog_back)
    TextView mTvDetailsDialogBack;

    @BindView(R.id.tv_details_dialog_sure)
    TextView mTvDetailsDialogSure;

    @BindView(R.id.smartTabLayoutCompetitor)
    SmartTabLayout mSmartTabLayoutCompetitor;

    @BindView(R.id.viewPager_competitor)
    ViewPager mViewPagerCompetitor;

    /**
     * 0 for the person tab and 1 for the team tab; updated by onPageSelected and read by
     * choiceSetUpType.
     */
    private int currentPos;

    private OnSureClickListener mOnSureClickListener;

    /**
     * The last checked count each tab reported, kept so the button can be restyled when the tab
     * changes.
     */
    private int mPersonTotal;
    private int mTeamTotal;
    /**
     * 0 until onAdd sets it; onAdd is its only writer, so once set it stays for this instance.
     */
    private int mSign;
    private String mDetailsId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_dialog_competitor, null);
        ButterKnife.bind(this, view);
        // initInfo builds the fragments that the pager adapter in initView returns, so it must run
        // first.
        initInfo();
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initInfo() {
        // 去掉白色背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Read before initFragment so both tabs get the id before they load.
        mDetailsId = getArguments().getString(DETAILS_ID);
        initFragment();
    }

    private void initFragment() {
        mJoinWays = getResources().getStringArray(R.array.competitor_join_way);
        mFragments = new ArrayList<>();
        // 添加 选择个人 tab
        mPersonFragment = new FragmentDialogPagerPerson();
        mPersonFragment.setSetUpListener(this);
        mPersonFragment.setOnAddListener(this);
        mPersonFragment.setId(mDetailsId);
        // The order of adding fixes the tab order, index 0 person and 1 team, which matches
        // currentPos in choiceSetUpType.
        mFragments.add(mPersonFragment);
        // 添加 选择团体 tab
        mTeamFragment = new FragmentDialogPagerTeam();
        mTeamFragment.setSetUpListener(this);
        mTeamFragment.setOnAddListener(this);
        mTeamFragment.setId(mDetailsId);
        mFragments.add(mTeamFragment);
    }

    private void initView() {
        mTvDetailsDialogBack.setOnClickListener(this);
        mTvDetailsDialogSure.setOnClickListener(this);
        // Uses the child fragment manager because the pages live inside this dialog fragment.
        DialogWindowAdapter adapter = new DialogWindowAdapter(getChildFragmentManager());
        mViewPagerCompetitor.setAdapter(adapter);
        // 将 ViewPager 放在 SmartTabLayout 中可以使 SmartTabLayout 头跟着 ViewPager 滑动
        mSmartTabLayoutCompetitor.setViewPager(mViewPagerCompetitor);
        SetUpPageChangeListener listener = new SetUpPageChangeListener();
        // Called once by hand so the first tab is styled and the button is set before any swipe.
        listener.onPageSelected(0);
        mSmartTabLayoutCompetitor.setOnPageChangeListener(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 高度为屏幕高度的 3/4
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The division runs first in int arithmetic: a 1920 px screen gives 1920 / 4 * 3 =
            // 1440, and a 1001 px screen gives 250 * 3 = 750.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowHWUtil.getHeight(getContext()) / 4 * 3);
        }
    }

    /**
     * @param setupNum 团体报名人数,决定 button 的显示状态
     */
    @Override
    public void onTeamSetup(int setupNum) {
        mTeamTotal = setupNum;
        // In add mode the button keeps its go-to look, so only the count is stored.
        if (mSign != ADD_PERSON) {
            setTeamButton(setupNum);
        }
    }

    private void setTeamButton(int setupNum) {
        // Team entries need at least 3: 2 checked gives color_white text on button_radio_999, and
        // 3 gives color_black_222 on button_radio_f8c301.
        setButton(setupNum < 3 ? UIUtils.getResources().getColor(R.color.color_white) : UIUtils.getResources().getColor(R.color.color_black_222),
                setupNum < 3 ? R.drawable.button_radio_999 : R.drawable.button_radio_f8c301);
    }

    private void setButton(int color, int radio) {
        mTvDetailsDialogSure.setText(UIUtils.getString(R.string.str_sure));
        mTvDetailsDialogSure.setTextColor(color);
        mTvDetailsDialogSure.setBackgroundResource(radio);
    }

    @Override
    public void onPersonSetup(int setupNum) {
        mPersonTotal = setupNum;
        if (mSign != ADD_PERSON) {
            setPersonButton(setupNum);
        }
    }

    private void setPersonButton(int checkCount) {
        // A single checked person is enough: 0 gives the button_radio_999 style and 1 gives the
        // button_radio_f8c301 style.
        setButton(checkCount <= 0 ?
                        UIUtils.getResources().getColor(R.color.color_white) : UIUtils.getResources().getColor(R.color.color_black_222),
                checkCount <= 0 ? R.drawable.button_radio_999 : R.drawable.button_radio_f8c301);
    }

    /**
     * @param sign 传入sign 决定 button 点击事件为报名还是添加
     */
    @Override
    public void onAdd(int sign) {
        // Switches the button to the go-to style whichever tab called, because mSign is shared by
        // both tabs.
        mSign = sign;
        mTvDetailsDialogSure.setBackgroundResource(R.drawable.button_radio_f8c301);
        mTvDetailsDialogSure.setText(UIUtils.getString(R.string.str_go_to));
        mTvDetailsDialogSure.setTextColor(UIUtils.getResources().getColor(R.color.color_black_222));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_details_dialog_back:
                dismiss();
                break;
            case R.id.tv_details_dialog_sure:
                // Add mode ignores the counts and the current tab.
                if (mSign == ADD_PERSON) {
                    gotoAdd();
                } else {
                    choiceSetUpType();
                }
                break;
        }
    }

    private void gotoAdd() {
        dismiss();
        Intent intent = new Intent(getActivity(), UserCompetitionActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * @描述: 根据滑动到的 fragment 位置来确定要报名的参赛对象
     */
    private void choiceSetUpType() {
        String itemId;
        SetupInfoBean.DataMapBean dataMapBean;
        List<SetupInfoBean.DataMapBean.ContestantsBean> joinIds;
        if (currentPos == 0) {
            // Each tab checks the count it last reported before reading its fragment, which holds
            // no reply or list before one has arrived.
            if (mPersonTotal > 0) {
                itemId = mPersonFragment.getItemId();
                dataMapBean = mPersonFragment.getDataMap();
                joinIds = mPersonFragment.getSignUpId();
                dismiss();
                mOnSureClickListener.onClickListener(currentPos, itemId, dataMapBean, joinIds);
            } else {
                IntentUtil.showToast(getContext(), "请选择报名人");
            }
        } else {
            // For example, a team count of 2 shows the minimum toast and keeps the dialog open,
            // while 3 passes the team data on.
            if (mTeamTotal < 3) {
                IntentUtil.showToast(getContext(), "亲，团中报名不能少于3个人");
            } else {
                itemId = mTeamFragment.getItemId();
                dataMapBean = mTeamFragment.getDataMap();
                joinIds = mTeamFragment.getSignUpId();
                mOnSureClickListener.onClickListener(currentPos, itemId, dataMapBean, joinIds);
                dismiss();
            }
        }
    }

    @Override
    public void onCompetitorClick(View view, int position) {
        Toast.makeText(getContext(), String.valueOf(position), Toast.LENGTH_SHORT).show();
    }

    public void setSureClickListener(OnSureClickListener listener) {
        mOnSureClickListener = listener;
    }

    class SetUpPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPos = position;
            // Every tab gets the same px_16 size; only the selected one is bold with
            // color_black_222, and the rest use color_black_816500. The cast needs each tab view
            // to be a TextView.
            for (int i = 0; i < mJoinWays.length; i++) {
                if (position == i) {
                    TextView tab = ((TextView) mSmartTabLayoutCompetitor.getTabAt(i));
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    tab.getPaint().setFakeBoldText(true);
                    tab.setTextColor(getResources().getColor(R.color.color_black_222));
                } else {
                    TextView tab = ((TextView) mSmartTabLayoutCompetitor.getTabAt(i));
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    tab.getPaint().setFakeBoldText(false);
                    tab.setTextColor(getResources().getColor(R.color.color_black_816500));
                }
            }
            // Restyles the button from the newly selected tab's own count; for example, moving to
            // the team tab with 2 checked shows the inactive style even if the person tab had 1.
            if (mSign != ADD_PERSON) {
                if (position == 0) {
                    setPersonButton(mPersonTotal);
                } else {
                    setTeamButton(mTeamTotal);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the pages straight from mFragments, with titles from mJoinWays.
     */
    private class DialogWindowAdapter extends FragmentPagerAdapter {

        private DialogWindowAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while the titles are not yet loaded.
            return mJoinWays == null ? 0 : mJoinWays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mJoinWays[position];
        }
    }

    /**
     * position is the tab index, itemId and dataMapBean come from that tab's reply, and joinIds
     * are its checked contestants.
     */
    public interface OnSureClickListener {
        void onClickListener(int position, String itemId, SetupInfoBean.DataMapBean dataMapBean, List<SetupInfoBean.DataMapBean.ContestantsBean> joinIds);
    }
}
