/*
 * Shows a user's competition details as four fragments in a tabbed ViewPager and styles the
 * selected tab title. onCreate sets the layout, binds the views, loads the tab titles and then
 * builds the pager. The titles must be loaded first because the adapter and the page listener both
 * read them. A page can register an IAddCompetitorListener through setOnAddClickListener to
 * receive clicks on the add-competitor button. Activity results are forwarded to the fragment at
 * index 2.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.mine.fragment.UserCompetitionControlFragment;
import com.norterix.moke.mine.fragment.UserCompetitionInfoFragment;
import com.norterix.moke.mine.fragment.UserCompetitionProductionFragment;
import com.norterix.moke.mine.fragment.UserCompetitionProgressFragment;
import com.norterix.moke.mine.listener.IAddCompetitorListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户参与比赛的情况
 */

public class UserCompetitionActivity extends FragmentActivity {

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tabLayout_user_competition)
    SmartTabLayout mTabLayoutUserCompetition;
    @BindView(R.id.vp_user_competition)
    ViewPager mVpUserCompetition;
    @BindView(R.id.tv_add_competitor)
    TextView mTvAddCompetitor;
    /**
     * Holds four fragments, created by the adapter constructor in this order: control, info,
     * progress, production.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mCompetitionInfos;
    private CompetitionPagerAdapter mPagerAdapter;
    /**
     * Stays null until a page registers. Add-button clicks are ignored while it is null.
     */
    private IAddCompetitorListener mListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_user);
        ButterKnife.bind(this);
        // initData must come first, because getCount and the page listener read mCompetitionInfos.
        initData();
        initView();
    }

    private void initData() {
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.1f);
        mCompetitionInfos = getResources().getStringArray(R.array.competition_user_item);
    }

    private void initView() {
        mPagerAdapter = new CompetitionPagerAdapter(getSupportFragmentManager());
        mVpUserCompetition.setAdapter(mPagerAdapter);
        mTabLayoutUserCompetition.setViewPager(mVpUserCompetition);
        CompetitionChangeListener listener = new CompetitionChangeListener();
        // Called once directly so the first tab is styled at start. The listener only fires on
        // later page changes.
        listener.onPageSelected(0);
        mTabLayoutUserCompetition.setOnPageChangeListener(listener);
    }

    @OnClick({R.id.iv_finish, R.id.tv_add_competitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_add_competitor:
                if (mListener != null) {
                    mListener.onClickListener(view);
                }
                break;
        }
    }

    public void setOnAddClickListener(IAddCompetitorListener listener) {
        mListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Index 2 is the UserCompetitionProgressFragment, the third one added in the adapter
        // constructor. Every result is passed straight to it, whatever the request code.
        mPagerAdapter.getItem(2).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * getItem returns the same stored instances each time instead of building new ones.
     */
    class CompetitionPagerAdapter extends FragmentStatePagerAdapter{
        public CompetitionPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragments.add(new UserCompetitionControlFragment());
            mFragments.add(new UserCompetitionInfoFragment());
            mFragments.add(new UserCompetitionProgressFragment());
            mFragments.add(new UserCompetitionProductionFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCompetitionInfos[position];
        }

        @Override
        public int getCount() {
            // The count comes from the title array, but the list holds four fragments. The array
            // therefore needs at most four entries, or getItem would go out of range.
            return mCompetitionInfos.length;
        }
    }

    class CompetitionChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Restyles every tab on each selection, and all tabs keep the same size. For example,
            // selecting 1 with four tabs bolds tab 1 in color_black_222 and sets tabs 0, 2 and 3
            // to non-bold in color_black_816500.
            for (int i = 0; i < mCompetitionInfos.length; i++) {
                if (position == i) {
                    // 设置textView的粗体
                    TextView textView = (TextView) mTabLayoutUserCompetition.getTabAt(i);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextColor(getResources().getColor(R.color.color_black_222));
                } else {
                    // 设置textView的非粗体
                    TextView textView = (TextView) mTabLayoutUserCompetition.getTabAt(i);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextColor(getResources().getColor(R.color.color_black_816500));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
