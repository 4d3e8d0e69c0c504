/*
 * Pages fragments exactly like FragmentVPAdapter; the constructor only passes the manager and
 * fragment list up.
 */
package com.norterix.moke.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 以 Fragment 列表为页的 ViewPager 适配器 (as FragmentVPAdapter)
 */
public class FragmentZKAdapter extends FragmentVPAdapter {
    public FragmentZKAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
