/*
 * Defers a ViewPager page's loading until its view exists and the page is visible. Both
 * onViewCreated and setUserVisibleHint try to load, because either event can come last. mLoaded
 * limits the load to once per created view.
 */
package com.norterix.moke.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates setContentView() and calls lazyLoad() once, the first time the page is both created and
 * visible to the user (a ViewPager page).
 */
public abstract class LazyLoadFragment extends Fragment {
    private View mContentView;
    private boolean mLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(setContentView(), container, false);
        // Reset for each new view, so a page whose view is recreated loads again.
        mLoaded = false;
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        // setUserVisibleHint can arrive before onCreateView, while mContentView is still null. The
        // later onViewCreated call then does the load.
        if (mContentView != null && !mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            lazyLoad();
        }
    }

    protected View getContentView() {
        return mContentView;
    }

    protected abstract int setContentView();

    protected abstract void lazyLoad();
}
