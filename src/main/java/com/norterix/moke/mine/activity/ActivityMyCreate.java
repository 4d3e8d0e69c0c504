/*
 * Shows the user's created items in a tabbed pager, with one tab per entry of the array_create
 * resource. initData loads the titles, and initView builds the pager adapter, which needs those
 * titles already loaded. The adapter's constructor creates one CreateProFragment per title,
 * numbered from "1". The tab strip takes its labels from getPageTitle.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.mine.fragment.CreateProFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyCreate extends ActivityBaseLecturer {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;

    private String[] mTitles;
    /**
     * Filled once by CreatePagerAdapter's constructor; getItem then serves the fragments from it
     * by position.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_my_create;
    }

    @Override
    protected void initData() {
        mTitles = getResources().getStringArray(R.array.array_create);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        CreatePagerAdapter createPagerAdapter = new CreatePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(createPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }

    class CreatePagerAdapter extends FragmentPagerAdapter {

        public CreatePagerAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < mTitles.length; i++) {
                // Arguments are one-based: three titles produce fragments for "1", "2" and "3".
                mFragments.add(CreateProFragment.instance("" + (i + 1)));
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * Left empty, so pages that leave the offscreen range are not detached as
         * FragmentPagerAdapter would do by default, and each fragment keeps its view.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

}
