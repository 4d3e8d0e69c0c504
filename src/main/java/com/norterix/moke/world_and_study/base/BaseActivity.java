/*
 * Gives activities a window with no title bar whose whole content is a LoadPager, so a subclass
 * supplies only a background data load and the view shown on success. onCreate runs the initInfo
 * hook and then init, which wraps both abstract methods in a LoadPager, installs it and starts the
 * first load. finish plays the dialog_enter/dialog_out transition.
 */
package com.norterix.moke.world_and_study.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.norterix.moke.R;

public abstract class BaseActivity  extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before content is added, and init below calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initInfo runs before init so that fields set in an override are ready when initData and
        // initSuccessView are first called.
        initInfo();
        init();
    }

    public void initInfo() {
    }


    public abstract View initSuccessView();

    public void init() {
        // The anonymous pager forwards both of its hooks to this activity, so initData runs on the
        // pager's worker thread.
        LoadPager loadPager = new LoadPager(this) {
            @Override
            protected View initSuccessView() {
                return BaseActivity.this.initSuccessView();
            }

            @Override
            public LoadPager.RefreshState initData() {
                return BaseActivity.this.initData();
            }
        };

        setContentView(loadPager);

        // Loading starts only once the pager is the content view.
        loadPager.triggerLoadData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);
    }

    public abstract LoadPager.RefreshState initData();
}
