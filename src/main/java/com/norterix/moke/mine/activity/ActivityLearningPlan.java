/*
 * Shows the learning plan as tabs over a ViewPager, one FragmentLearningPlan per title in a string
 * array, and a popup that sets the sort filter of the page on screen. initViews loads the titles
 * first, because PlanPagerAdapter's constructor uses them to create the fragments in mFragments.
 * Both the adapter and the popup listener index that list by page position. Tapping the sort bar
 * opens LearningPlanPop and dims the window until the popup is dismissed. Picking an entry updates
 * the label, closes the popup and passes filter "0" or "1" to the current page's fragment.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.mine.fragment.FragmentLearningPlan;
import com.norterix.moke.mine.view.LearningPlanPop;
import com.norterix.moke.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityLearningPlan extends AppBaseActivity {

    @BindView(R.id.tv_change_newest)
    TextView mTvChangeNewest;
    @BindView(R.id.ll_change_newest)
    LinearLayout mLlChangeNewest;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    private String[] mAllTitles;
    private LearningPlanPop mPlanPop;
    /**
     * Both popup entries share this listener. It only works after showPop has set mPlanPop and
     * initViews has filled mFragments.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_last_learn:
                    mTvChangeNewest.setText("最近学习");
                    mPlanPop.dismiss();
                    ((FragmentLearningPlan) mFragments.get(mViewPager.getCurrentItem())).setFilter("0");
                    break;
                case R.id.tv_last_setup:
                    mTvChangeNewest.setText("最新报课");
                    mPlanPop.dismiss();
                    ((FragmentLearningPlan) mFragments.get(mViewPager.getCurrentItem())).setFilter("1");
                    break;
            }
        }
    };
    /**
     * Filled by the PlanPagerAdapter constructor, one fragment per title, and updated in
     * instantiateItem.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_plan;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_fcfcfc).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Must run before the adapter is built, because its constructor and getCount read
        // mAllTitles.
        mAllTitles = getResources().getStringArray(R.array.array_learning_plan);
        PlanPagerAdapter pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void setTitleColor() {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_fafafa).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.iv_finish, R.id.ll_change_newest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_change_newest:
                showPop();
                break;
        }
    }

    private void showPop() {
        // A new popup is built on every tap and replaces mPlanPop, so mListener always dismisses
        // the latest one.
        mPlanPop = new LearningPlanPop(this, mListener);
        int[] location = new int[2];
        mLlChangeNewest.getLocationOnScreen(location);
        // Puts the popup's bottom edge 8dp below the bar's bottom. For example, with the bar's top
        // at 300px, a height of 100px, dp2px(8f) returning 24 and a popup 200px tall: 300 + 100 +
        // 24 - 200 = 224.
        int valueHight = location[1] + mLlChangeNewest.getHeight() + DensityUtil.dp2px(8f) - mPlanPop.getHeight();
        mPlanPop.showAtLocation(mLlChangeNewest, Gravity.NO_GRAVITY, location[0], valueHight);
        // Dims the whole window to 40% alpha; the dismiss listener sets it back to 1 however the
        // popup is closed.
        setAttr(0.4f);
        mPlanPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAttr(1f);
            }
        });
    }

    private void setAttr(float value) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = value;
        getWindow().setAttributes(params);
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityLearningPlan.class);
        context.startActivity(intent);
    }

    private class PlanPagerAdapter extends FragmentPagerAdapter {

        public PlanPagerAdapter(FragmentManager fm) {
            super(fm);
            // Added in index order, so mFragments.get(i) is the fragment for tab i, created with i
            // as its argument.
            for (int i = 0; i < mAllTitles.length; i++) {
                mFragments.add(FragmentLearningPlan.newInstance(i));
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After recreation the manager may hand back a restored fragment; keep the list in step.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mAllTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mAllTitles[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }


}
