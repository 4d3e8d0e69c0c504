/*
 * Shows a two-page tabbed screen. One page is a word-practice fragment built from the exercise
 * name, author and content passed in the launching intent; the other is an article fragment, and
 * the tab titles come from a string array. startAction packs the three extras that initView reads
 * back. initView binds the views before wiring the pager and tab strip. A page-change listener
 * highlights the selected tab and hides the keyboard away from the first page. A font path and
 * name returned from a picker are saved to preferences under "font_word" and "font_name".
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.home.fragment.FragmentFontArticle;
import com.norterix.moke.home.fragment.FragmentFontWord;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityFontWord extends ActivityBaseLecturer {

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String[] mTitles;
    /**
     * Logs the init code and shows a failure toast for any nonzero code.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(FragmentFontWord.class.getSimpleName(), "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };
    private App mApp;
    /**
     * Extra keys written by startAction and read in initView; renaming one side only leaves the
     * fields null.
     */
    private static final String EXERCISE_NAME = "exercise_name";
    private static final String EXERCISE_AUTHOR = "exercise_author";
    private static final String EXERCISE_CONTENT = "exercise_content";
    private String mName;
    private String mAuthor;
    private String mContent;
    /**
     * Filled by WordPageAdapter's constructor. getItem and getPageTitle use the same position, so
     * entry order must match the order of R.array.array_word.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_word;
    }

    @Override
    protected void initView() {
        // Only on API levels above M does the status bar become translucent with dark icons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        if (mApp == null) {
            mApp = (App) getApplication();
        }
        // Registers with App so that removeAllActivity can later close this screen together with
        // the others App holds.
        addActivity();
        mName = getIntent().getStringExtra(EXERCISE_NAME);
        mAuthor = getIntent().getStringExtra(EXERCISE_AUTHOR);
        mContent = getIntent().getStringExtra(EXERCISE_CONTENT);

        mTitles = getResources().getStringArray(R.array.array_word);
        // Built after the extras are read, because the adapter's constructor passes mName, mAuthor
        // and mContent to the first fragment.
        WordPageAdapter pageAdapter = new WordPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        mTabLayout.setViewPager(mViewPager);

        // The listener is attached only after the pager has its adapter, so it never fires for the
        // initial page. Calling onPageSelected(0) by hand paints tab 0 as selected at start.
        WordPageChangeListener listener = new WordPageChangeListener();
        listener.onPageSelected(0);
        mTabLayout.setOnPageChangeListener(listener);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_fcfcfc).statusBarDarkFont(true, 0.2f).init();
    }

    public static void startAction(Context context, String articleName, String articleAuthor, String content) {
        Intent intent = new Intent(context, ActivityFontWord.class);
        intent.putExtra(EXERCISE_NAME, articleName);
        intent.putExtra(EXERCISE_AUTHOR, articleAuthor);
        intent.putExtra(EXERCISE_CONTENT, content);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_finish, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // Closes every activity App holds, not just this one.
                removeAllActivity();
                break;
            case R.id.iv_search:
                ActivityFontSearch.startAction(this);
                break;
            default:
        }

    }

    /**
     * 页面跳转 回调结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 2000 are handled; anything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    String mFilePath = data.getStringExtra("font_word");
                    String mFontName = data.getStringExtra("font_name");
                    SpUtil.saveString(this, "font_word", mFilePath);
                    SpUtil.saveString(this, "font_name", mFontName); //字体名称
                    break;
            }
        }
    }

    // 关闭页面
    private void removeAllActivity() {
        mApp.removeAllActivity();
    }

    // 把活动加入到集合中
    public void addActivity() {
        mApp.addActivity(this);
    }


    /**
     * The constructor appends to the activity's mFragments, so each new adapter adds two more
     * fragments. getCount uses mTitles.length, so the title array must not have more entries than
     * the fragments added.
     */
    class WordPageAdapter extends FragmentPagerAdapter {

        public WordPageAdapter(FragmentManager fm) {
            super(fm);
            mFragments.add(FragmentFontWord.instance(mName, mAuthor, mContent));
            mFragments.add(FragmentFontArticle.instance());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }

    class WordPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Any page other than the first, such as position 1, hides the soft keyboard.
            if (position != 0) {
                KeyBoardUtils.keyBoardHide(ActivityFontWord.this);
            }
            // Each tab view is cast to RelativeLayout, so the tab layout's root must be one. The
            // selected tab gets the button_radio_f8c301 drawable, and the others get an empty
            // ColorDrawable, which is transparent.
            for (int j = 0; j < mTitles.length; j++) {
                RelativeLayout rl = (RelativeLayout) mTabLayout.getTabAt(j);
                if (position == j) {
                    rl.setBackgroundResource(R.drawable.button_radio_f8c301);
                } else {
                    rl.setBackgroundDrawable(new ColorDrawable());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

}
