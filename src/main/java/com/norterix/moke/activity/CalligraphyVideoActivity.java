/*
 * Search screen for calligraphy videos, with a keyword box, a search icon and a back bar that
 * finishes the activity. The manager and transaction fields are first set up in onCreate. Each
 * search click then reads the trimmed keyword into content, fetches the FragmentManager again and
 * opens a fresh transaction. That transaction is passed to hideFragment, which queues removal of
 * the CalligraphyFragment in f1 when f1 is not null.
 */
package com.norterix.moke.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norterix.moke.R;
import com.norterix.moke.fragment.CalligraphyFragment;

public class CalligraphyVideoActivity extends FragmentActivity {
    private RelativeLayout add_guan_tuichu;
    private ImageView sousuo;
    private EditText soupeng;
    private String content;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private CalligraphyFragment f1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calligraphy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        // A transaction is opened here before any search is made. Each search click replaces it
        // with a new one.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        initView();
    }
    private void initView() {
        //退出
        add_guan_tuichu = (RelativeLayout) findViewById(R.id.add_calligraphy_tuichu);
        add_guan_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        sousuo = (ImageView) findViewById(R.id.calligraphy_sousuo);
        soupeng = (EditText) findViewById(R.id.calligraphy_soupeng);
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager = getSupportFragmentManager();  //获取FragmentManager对象
                // A FragmentTransaction can be committed only once, so every search starts its own
                // transaction.
                transaction = manager.beginTransaction();   //开启一个事务
                content = soupeng.getText().toString().trim();
                hideFragment(transaction);
            }
        });
    }
    /**
     * Only adds a remove step to the given transaction. Nothing changes on screen until that
     * transaction is committed.
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null check skips the remove step when no fragment is held.
        if (f1 != null) {
            transaction.remove(f1);
        }
    }

}
