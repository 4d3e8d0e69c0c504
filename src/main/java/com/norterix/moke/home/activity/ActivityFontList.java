/*
 * Shows font categories fetched from the server as swipeable tabs, each tab backed by a
 * FragmentFontList. initView reads the launch state extra, shows the loading view and calls
 * request. The reply with code 8940 is parsed into FontsBean, and its entries fill the parallel
 * titles and mFontIds lists, which the pager adapter and the tab listener both index by position.
 * Tapping retry on the error view calls request again. The selected tab's title is drawn at 18sp
 * and every other tab's title at 16sp.
 */
package com.norterix.moke.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.bean.FontsBean;
import com.norterix.moke.home.fragment.FragmentFontList;
import com.norterix.moke.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体列表页面
 */
public class ActivityFontList extends ActivityBaseLecturer implements View.OnClickListener{

    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Filled by the FontPagerAdapter constructor with one fragment per title, so it is only set
     * once refreshData has built the adapter.
     */
    private List<Fragment>mFragments;
    private List<String>titles=new ArrayList<>();
    /**
     * Kept in step with titles: index i of both lists refers to the same category.
     */
    private List<String>mFontIds=new ArrayList<>();//传给fragment fontId的list 集合
    private int mFontState;
    /**
     * Intent extra key shared by startActivityForResult and initView.
     */
    private static String FONT_STATE="font_state";//跳转过来的标识符

    @Override
    public int getViewId() {
        return R.layout.activity_font_2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Defaults to 1 when the extra is missing; the value is passed unchanged to every
        // FragmentFontList.
        mFontState = getIntent().getIntExtra(FONT_STATE, 1);
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(this);
        request();
    }

    private void request() {
        ConsUrl api=RetrofitUtils.createApi(ConsUrl.class);
        // 8940 is the request code that onRequestResponse matches to recognise this reply.
        requestData(api.getTypefaceClass(),8940);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // The fallback body marks a failed request, so the error view with its retry button is
        // shown and nothing is parsed.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
        }else{
            if (what==8940){
                FontsBean fontsBean = GsonUtil.json2bean(body, FontsBean.class);
                // A reply without data shows the empty view; the tabs are only built when data is
                // present.
                if (fontsBean.data!=null){
                    refreshData(fontsBean);
                    mStatusView.showContent();
                }else{
                    mStatusView.showEmpty();
                }
            }
        }
    }

    private void refreshData(FontsBean fontsBean) {
        // Copies each category's name and id into the parallel lists in server order.
        for (int i=0,j=fontsBean.data.size();i<j;i++){
            titles.add(fontsBean.data.get(i).name);
            mFontIds.add(fontsBean.data.get(i).id);
        }
        // The adapter constructor reads titles and mFontIds, so the loop above must run before it.
        FontPagerAdapter adapter=new FontPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With five or fewer categories the tabs share the width evenly; with six or more each tab
        // keeps its own width.
        mTabLayout.setDistributeEvenly(fontsBean.data.size()<=5);
        mTabLayout.setViewPager(mViewPager);
        FontPageChangeListener listener=new FontPageChangeListener();
        // Called by hand so the first tab gets the 18sp size before any page change fires, because
        // the listener is only attached on the next line.
        listener.onPageSelected(0);//默认选中第一个
        mTabLayout.setOnPageChangeListener(listener);

    }

    //导航切换字体大小监听
    class FontPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Walks every tab, not just the old and new ones, so exactly one title is enlarged:
            // selecting page 2 of 4 sets tab 2 to 18sp and tabs 0, 1 and 3 to 16sp.
            for (int j=0,k=titles.size();j<k;j++){
                // Each tab view must be a RelativeLayout containing tv_title; a different tab
                // layout would make the cast or the lookup fail.
                RelativeLayout rl = (RelativeLayout) mTabLayout.getTabAt(j);
                TextView textView = (TextView) rl.findViewById(R.id.tv_title);
                if (j==i){
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }else{
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    //适配器
    class FontPagerAdapter extends FragmentPagerAdapter{

        public FontPagerAdapter(FragmentManager fm) {
            super(fm);
            // Builds all fragments up front into the outer mFragments, so getItem returns the same
            // instance for a position every time.
            mFragments=new ArrayList<>();
            for (int i=0,j=titles.size();i<j;i++){
                mFragments.add(FragmentFontList.instance(mFontIds.get(i),mFontState));
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            // The count comes from titles, which matches mFragments because both were filled over
            // the same length.
            return titles.size();
        }

        //设置导航的标题
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        //不销毁fragment
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // The status view's retry button is the only view given this listener, so a click here
        // re-sends the category request.
        request();
    }
    /** 跳转 */
    public static void startActivityForResult(Activity context,int state){
        Intent intent=new Intent(context, ActivityFontList.class);
        intent.putExtra(FONT_STATE,state);
        // Request code 2000 identifies this screen's result in the caller's onActivityResult.
        context.startActivityForResult(intent,2000);
    }
}
