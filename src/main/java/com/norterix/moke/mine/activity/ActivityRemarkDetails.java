/*
 * Shows remark details for one course as swipeable tabs. The launcher passes a lesson name, course
 * id and code through intent extras, and initViews builds one RemarkDetailsFragment per title in a
 * string array. The code picks which tab opens first. The adapter constructor reads mRemarks and
 * mCourseId, so both must be set before it is created.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.mine.fragment.RemarkDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 点评详情
 */
public class ActivityRemarkDetails extends AppBaseActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] mRemarks;
    private String mLessonName, mCourseId;
    /**
     * Defaults to 1, the same default used when the extra is missing, so a launch without a code
     * opens the first tab.
     */
    private int mCode = 1;
    /**
     * Filled once by the adapter constructor, index for index with mRemarks, so getItem and
     * getPageTitle line up.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private static final String LESSON_NAME = "lesson_name";
    private static final String COURSE_ID = "course_id";
    private static final String CODE = "code";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_create;
    }

    @Override
    protected void initViews() {
        mLessonName = getIntent().getStringExtra(LESSON_NAME);
        mCourseId = getIntent().getStringExtra(COURSE_ID);
        mCode = getIntent().getIntExtra(CODE, 1);

        // Binding must happen before mTvName is used below, otherwise the field is still null.
        ButterKnife.bind(this);

        mTvName.setText(mLessonName);
        mRemarks = getResources().getStringArray(R.array.array_remark);

        RemarkPagerAdapter pagerAdapter = new RemarkPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Maps the code to a page index: code 1 gives page 0, and code 2 or any other value gives
        // page 1.
        mViewPager.setCurrentItem(mCode == 1 ? 0 : 1);

        // Attached after the adapter is set so the tab strip can read the page count and titles
        // from it.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void loadData() {

    }

    class RemarkPagerAdapter extends FragmentPagerAdapter {

        public RemarkPagerAdapter(FragmentManager fm) {
            super(fm);

            for (int i = 0; i < mRemarks.length; i++) {
                // Each fragment gets a 1-based index string, e.g. the third title (i = 2) gets
                // "3".
                mFragments.add(RemarkDetailsFragment.instance(mCourseId, (i+1) + ""));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public int getCount() {
            return mRemarks.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mRemarks[position];
        }
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }

    public static void startAction(Context context, String lessonName, String courseId, int code) {
        Intent intent = new Intent(context, ActivityRemarkDetails.class);
        intent.putExtra(LESSON_NAME, lessonName);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }
}
