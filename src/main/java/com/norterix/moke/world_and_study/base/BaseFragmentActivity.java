/*
 * Same flow as BaseActivity, built on a plain FragmentActivity. onCreate removes the title bar,
 * runs the empty initInfo hook and then init. init installs a LoadPager that delegates
 * initSuccessView and initData to this class and then triggers loading. finish closes with the
 * dialog_enter/dialog_out animation pair.
 */
package com.norterix.moke.world_and_study.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.norterix.moke.R;

public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before init, because init adds content through setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initInfo();
        init();
    }

    public void initInfo() {
    }


    public abstract View initSuccessView();

    public void init() {
        // initData is called from the pager's worker task, not from the main thread.
        LoadPager loadPager = new LoadPager(this) {
            @Override
            protected View initSuccessView() {
                return BaseFragmentActivity.this.initSuccessView();
            }

            @Override
            public LoadPager.RefreshState initData() {
                return BaseFragmentActivity.this.initData();
            }
        };

        setContentView(loadPager);

        loadPager.triggerLoadData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);
    }

    public abstract LoadPager.RefreshState initData();
}
