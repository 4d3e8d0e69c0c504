/*
 * Pages fragments from a list with FragmentStatePagerAdapter, which keeps only the saved state of
 * the pages it removes. The page index is the list index, and a null list gives zero pages.
 */
package com.norterix.moke.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 大图浏览：每页一个 Fragment
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private final Activity activity;
    private final ArrayList<Fragment> fragments;

    public MyPagerAdapter(Activity activity, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // May be called again for a position whose fragment was destroyed, and then returns the
        // same list instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
