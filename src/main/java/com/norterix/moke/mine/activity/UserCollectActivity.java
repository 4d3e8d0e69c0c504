/*
 * Shows the user's collections as swipeable tabs, with one CollectFragment per title in
 * R.array.array_collect. initViews binds the views and calls initTabView, which loads the titles,
 * builds the pager adapter and links the SmartTabLayout to the pager. The adapter's constructor
 * reads mTitles to create the fragments, so the titles must be loaded before the adapter is built.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.mine.fragment.CollectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏
 */

public class UserCollectActivity extends AppBaseActivity {

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String[] mTitles;
    /**
     * Filled by the CollectPageAdaper constructor, in the same order as mTitles.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_collect;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initTabView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initTabView() {
        // Must run before the adapter is created, because its constructor loops over mTitles.
        mTitles = getResources().getStringArray(R.array.array_collect);
        CollectPageAdaper pageAdaper = new CollectPageAdaper(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdaper);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            finish();
        }
    }

    class CollectPageAdaper extends FragmentPagerAdapter {

        public CollectPageAdaper(FragmentManager fm) {
            super(fm);
            // Each fragment gets a 1-based index as a string. With three titles, the fragments
            // receive "1", "2" and "3".
            for (int i = 0; i <mTitles.length ; i++) {
                mFragments.add(CollectFragment.instance(""+(i+1)));
            }
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances built in the constructor, so getItem never creates a fragment.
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
         * Left empty, which overrides FragmentPagerAdapter's default of detaching the fragment.
         * Pages scrolled out of range therefore stay attached.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
