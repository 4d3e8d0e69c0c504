/*
 * Shows an about page with a fixed title and a list of agreement rows. Each row opens
 * AppInfoActivity with an int extra under SUNNY_TYPE that says which text to show. The back image
 * finishes the activity instead.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.activity.AppInfoActivity;
import com.norterix.moke.base.ActivityBaseLecturer;

/**
 * @Description 关于我们、协议管理 etc
 */
public class ActivityAboutSunny extends ActivityBaseLecturer {

    @BindView(R.id.textview_title)
    TextView mTvTitle;


    /**
     * Intent extra key under which jumpToApp stores one of the four type values below.
     */
    public static final String SUNNY_TYPE = "sunny_type";
    public static final int SUNNY_XIEYI = 1;
    public static final int SUNNY_YINSI = 2;
    public static final int SUNNY_ZHISHI = 3;
    public static final int SUNNY_MIANZE = 4;

    @Override
    public int getViewId() {
        return R.layout.activity_about_sunny;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Binding has to run before mTvTitle is used, because the field stays null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this);
        mTvTitle.setText("关于我们");

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.fitsSystemWindows(true)//使用该属性必须指定状态栏颜色
                 .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    /**
     * Routes clicks by view id. Only the ids listed in the annotation reach this method, so the
     * switch needs no default branch.
     */
    @OnClick({R.id.image_finish,R.id.rl_about_xieyi,R.id.rl_about_private,R.id.rl_about_zhishi,R.id.rl_about_mianze})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish: //返回
                ActivityAboutSunny.this.finish();
                break;
            case R.id.rl_about_xieyi: //用户协议
                jumpToApp(SUNNY_XIEYI);
                break;
            case R.id.rl_about_private://隐私
                jumpToApp(SUNNY_YINSI);
                break;
            case R.id.rl_about_zhishi://知识产权
                jumpToApp(SUNNY_ZHISHI);
                break;
            case R.id.rl_about_mianze://免责声明
                jumpToApp(SUNNY_MIANZE);
                break;

        }
    }

    /**
     * Starts AppInfoActivity from this activity with the type as an int extra. For example,
     * tapping the privacy row passes SUNNY_YINSI, which is 2.
     */
    private void jumpToApp(int type) {
        Intent intent = new Intent(this, AppInfoActivity.class);
        intent.putExtra(SUNNY_TYPE, type);
        startActivity(intent);
    }
}
