/*
 * Shows a screen with an auto-playing banner of teacher promotions above a row of category tabs,
 * each tab backed by a FamousItemFragment page. initViews reads the user id and lecturer state
 * from preferences, shows or hides the notice dot from stored push records, and requests banner
 * data under request code 1002. onResponse parses that reply into the banner pages, the tab titles
 * and the category ids, then builds the pager and tabs from those lists. The adapter makes one
 * fragment per id, the tab layout takes its titles from the same list, and MyPageChangeListener
 * restyles the selected tab. A banner click records the click and then opens a screen chosen by
 * the item's model code.
 */
package com.norterix.moke.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.customview.QMUIRadiusImageView;
import com.norterix.moke.home.bean.FamousHeadBean;
import com.norterix.moke.home.fragment.FamousItemFragment;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.mine.dao.NoticeDao;
import com.norterix.moke.network.Url;
import com.norterix.moke.service.bean.PushBean;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师授课
 */
public class FamousTeachActivity extends AppBaseActivity {
    @BindView(R.id.iv_dynamic)
    ImageView mIvDynamic;
    @BindView(R.id.banner_normal)
    MZBannerView mNormalBanner;
    /**
     * mTitles and ids are filled together in onResponse and stay index-aligned, and
     * FamousPageAdapter rebuilds mFragments from ids, so index n in all three lists refers to the
     * same category.
     */
    private List<Fragment> mFragments = new ArrayList();
    private List<String> mTitles = new ArrayList();
    private List<String> ids = new ArrayList<>();
    @BindView(R.id.slidingViewPager)
    ViewPager viewpagerLesson2;
    @BindView(R.id.smartTabLayout)
    SmartTabLayout tabLayoutTeachTitle;
    private FamousHeadBean famousHeadBean;
    /**
     * Set from the 1002 reply. Banner pages exist only after setPages receives this list, so a
     * page click always indexes a loaded list.
     */
    private List<FamousHeadBean.DataMapBean.TeacherBannerBean> teacherBanner;
    private int isTeacher;
    private Context mContext;
    private String mUserId;
    private String mUserLecturerState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous_tech;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        mUserLecturerState = SpUtil.getUserLecturerState(this);
        mContext = this;
        // mUserId must be read before isNews and the banner request, because both pass it on.
        mUserId = SpUtil.getStringData(UIUtils.getContext(), "user_id", "").toString();
        isNews();
        // The reply arrives in onResponse with request code 1002.
        doHttp(RetrofitUtils.createApi(Url.class).getTeacherBanner(mUserId), 1002);
        // Waits 5000 ms between automatic page changes.
        mNormalBanner.setDelayedTime(5000);
        mNormalBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onPageClick(View view, int position) {
                // position indexes teacherBanner directly, because it is the same list that was
                // given to setPages.
                FamousHeadBean.DataMapBean.TeacherBannerBean teacherBannerBean = teacherBanner.get(position);
                // The click is recorded under request code 8923 before any navigation, whatever
                // the model value.
                doHttp(RetrofitUtils.createApi(ConsUrl.class).saveClick(mUserId,"3", teacherBannerBean.href), 8923);
                // model picks the destination: 1 web page, 2 image-text lesson, 3 lesson details,
                // 4 discover detail with picture and title, 5 listener detail, 6 lecturer
                // homepage. In each case href is passed as the page's key, and any other value
                // only records the click.
                if (teacherBannerBean.model.equals("1")){
                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url",teacherBannerBean.href);
                    startActivity(intent);
                }else if (teacherBannerBean.model.equals("2")){
                    Intent intent = new Intent(mContext, ActivityLessonImageText.class);
                    intent.putExtra("fragment_inner_list_2_activity_image_text", teacherBannerBean.href);
                    startActivity(intent);
                }else if (teacherBannerBean.model.equals("3")){
                    Intent intent = new Intent(mContext, ActivityLessonDetails.class);
                    intent.putExtra("lesson_item_id", teacherBannerBean.href);
                    startActivity(intent);
                }else if (teacherBannerBean.model.equals("4")){
                    Intent intent = new Intent(mContext, DiscoverDetailActivity.class);
                    intent.putExtra("id", teacherBannerBean.href);
                    intent.putExtra("pic", teacherBannerBean.path);
                    intent.putExtra("title", teacherBannerBean.description);
                    startActivity(intent);
                }else if (teacherBannerBean.model.equals("5")){
                    Intent intent = new Intent(mContext, ActivityListenerDetail.class);
                    intent.putExtra("listenerid", teacherBannerBean.href);
                    startActivity(intent);
                }else if (teacherBannerBean.model.equals("6")){
                    Intent intent = new Intent(mContext, ActivityLecturerHomepage.class);
                    intent.putExtra("lecturer_id_for_visit_homepage", teacherBannerBean.href);
                    intent.putExtra("lecturer_if_or_not_for_homepage", 1);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 查询通知
     */
    private void isNews() {
        NoticeDao noticeDao = new NoticeDao(this);
        // The dot is shown if any courseMessage record is stored for this user and hidden when the
        // list is empty.
        List<PushBean> pushBeans = noticeDao.queryList(mUserId, "courseMessage");
        mIvDynamic.setVisibility(pushBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Left empty because the only data request is sent from initViews.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onResponse(int requestCode, String result) {
        super.onResponse(requestCode, result);
        // The fallback string marks a failed request, and returning here keeps it away from the
        // JSON parser.
        if (result.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络错误");
            return;
        }
        // Only the banner reply is handled here. Other replies, such as the 8923 click record, get
        // only the base handling.
        if (requestCode == 1002) {
            famousHeadBean = GsonUtil.json2bean(result, FamousHeadBean.class);
            teacherBanner = famousHeadBean.dataMap.teacherBanner;
            //设置轮播样式
            mNormalBanner.setIndicatorVisible(false);
            // Every page gets a new BannerPaddingViewHolder, which loads that page's image by its
            // path.
            mNormalBanner.setPages(teacherBanner, new MZHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            });
            mNormalBanner.start();
            isTeacher = famousHeadBean.dataMap.isTeacher;
            // A class name shorter than two characters is used whole. An exception ends the loop:
            // tabs added so far remain and later classes are skipped.
            try {
                for (FamousHeadBean.DataMapBean.TeacherClassBean teacherClassBean : famousHeadBean.dataMap.teacherClass) {
                    // The title is added before the id, so a null class name, which throws,
                    // leaves both lists the same length.
                    mTitles.add(teacherClassBean.classname.substring(0, Math.min(2, teacherClassBean.classname.length())));
                    ids.add(teacherClassBean.id);
                }
                // Five or fewer tabs share the width evenly. With six or more, even distribution
                // is turned off.
                tabLayoutTeachTitle.setDistributeEvenly(mTitles.size() <= 5);
            } catch (Exception e) {

            }
            // Created after the loop so that its constructor sees the final ids list.
            FamousPageAdapter pagerAdapter = new FamousPageAdapter(getSupportFragmentManager());
            viewpagerLesson2.setAdapter(pagerAdapter);
            // Keeps every page alive, for example a limit of 3 with 4 tabs. With no tabs the value
            // is -1, which ViewPager raises to its minimum of 1.
            viewpagerLesson2.setOffscreenPageLimit(mTitles.size() - 1);
            // setViewPager creates the tab views, so the manual onPageSelected(0) call must come
            // after it. That call styles the first tab at start, when no selection event fires.
            tabLayoutTeachTitle.setViewPager(viewpagerLesson2);
            MyPageChangeListener pageChangeListener = new MyPageChangeListener();
            pageChangeListener.onPageSelected(0);
            tabLayoutTeachTitle.setOnPageChangeListener(pageChangeListener);
        }
    }

    @OnClick({R.id.rv_back, R.id.rv_my_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_back:
                // 返回
                finish();
                break;
            case R.id.rv_my_teacher:
                //我的名师
                mIvDynamic.setVisibility(View.GONE);
                ActivityMyTeacher.startAction(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-play stops while the screen is hidden. onResume restarts it, and onResponse also
        // starts it once pages are set.
        mNormalBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mNormalBanner.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only onPageSelected acts: the selected tab becomes bold at 18sp and all others plain at
     * 16sp. Each tab view must contain an R.id.tv_title TextView.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Iterates over mTitles, which matches the tab count because setViewPager creates one
            // tab per page.
            for (int j = 0; j < mTitles.size(); j++) {
                TextView tabTitle = (TextView) tabLayoutTeachTitle.getTabAt(j).findViewById(R.id.tv_title);
                if (j == position) {
                    tabTitle.getPaint().setFakeBoldText(true);
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    tabTitle.getPaint().setFakeBoldText(false);
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The constructor clears mFragments and refills it from ids, so fragments are made once here
     * and getItem only returns them. getCount uses mTitles, which has the same length as ids.
     */
    private class FamousPageAdapter extends FragmentStatePagerAdapter {
        public FamousPageAdapter(FragmentManager fm) {
            super(fm);
            mFragments.clear();
            for (int j = 0; j < ids.size(); j++) {
                mFragments.add(FamousItemFragment.getInstance(ids.get(j)));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }
    }

    /**
     * createView keeps its image view in a field for onBind, so createView must run first and each
     * holder serves only the view it created.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<FamousHeadBean.DataMapBean.TeacherBannerBean> {
        private QMUIRadiusImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = (QMUIRadiusImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, FamousHeadBean.DataMapBean.TeacherBannerBean data) {
            // 数据绑定
            GlideUtil.loadNormalImg(context, "http://cdn.example/" + data.path, mImageView);
        }
    }
}
