/*
 * Shows a two-page tabbed pager whose pages are ListenerNewestFragment instances created with 0
 * and 1, with tab labels taken from a string array resource. onCreate binds the views, sets the
 * status bar, builds the fragment list and only then attaches the adapter, because the adapter
 * reads that list. onResume and onPause report page start and end to analytics under the class's
 * simple name, and the back view closes the screen.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityFragmentSuper;
import com.norterix.moke.home.fragment.ListenerNewestFragment;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;

/**
 * 听说页面 - 带Tab的ViewPager
 */
public class ActivityListener extends ActivityFragmentSuper {
    /**
     * The same name goes to both the analytics page start and page end calls, so the two calls
     * pair up.
     */
    private static final String TAG = ActivityListener.class.getSimpleName();
    public Context context;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.vPager)
    ViewPager mViewPager;
    @BindArray(R.array.array_listener)
    String[] listenerTitles;
    /**
     * Filled by InitFragment; the adapter returns its entries by pager position.
     */
    private ArrayList<Fragment> fragmentArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hear);
        ButterKnife.bind(this);
        context = this;
        InitTextView();
        // Must run before InitViewPager, because the adapter's getItem reads fragmentArrayList and
        // would fail on a null list.
        InitFragment();
        InitViewPager();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    private void InitTextView() {
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.1f);
    }

    private void InitViewPager() {
        mViewPager.setAdapter(new ListenerPageAdapter(getSupportFragmentManager()));
        // Called after the adapter is set, because the tab layout builds its tabs from the
        // adapter's count and page titles.
        mTabLayout.setViewPager(mViewPager);
    }

    private void InitFragment() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(ListenerNewestFragment.getInstance(0));
        fragmentArrayList.add(ListenerNewestFragment.getInstance(1));
    }

    @OnClick(R.id.back)
    public void onViewClick(View v) {
        finish();
    }

    class ListenerPageAdapter extends FragmentPagerAdapter {

        public ListenerPageAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the title array, while getItem indexes the two-entry
            // fragment list with the same position, so the array resource and the list must keep
            // the same length.
            return listenerTitles.length;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return listenerTitles[position];
        }

        /**
         * The body is empty, so the base adapter's handling of a page leaving the kept range is
         * skipped and its fragment stays as it was.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
