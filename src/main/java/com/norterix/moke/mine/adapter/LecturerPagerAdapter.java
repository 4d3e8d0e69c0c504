/*
 * Builds a FragmentPagerAdapter over a fixed, ordered list of fragments. Callers chain Holder.add
 * for each page, then call set. Page positions follow the order of the add calls.
 */
package com.norterix.moke.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成为讲师页的竖向翻页适配器，用 Holder 依次添加页面
 */
public class LecturerPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    /**
     * Private, so instances come only from Holder.set.
     */
    private LecturerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public static class Holder {
        private final FragmentManager mFragmentManager;
        /**
         * Pages in add order. An empty list gives an adapter with zero pages.
         */
        private final List<Fragment> mFragments = new ArrayList<>();

        public Holder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Holder add(Fragment fragment) {
            mFragments.add(fragment);
            return this;
        }

        /**
         * The adapter keeps this same list, so fragments added after set also change its pages and
         * count.
         */
        public LecturerPagerAdapter set() {
            return new LecturerPagerAdapter(mFragmentManager, mFragments);
        }
    }
}
