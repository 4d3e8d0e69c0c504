/*
 * Shows a poetry library as a tabbed pager. onCreate reads font and mode extras from the launching
 * intent, binds the views and builds one FragmentPoetryLibrary per title in a string-array
 * resource. It hands those fragments to a FragmentPagerAdapter shown through a SmartTabLayout. A
 * page-change listener recolours the tab titles so that only the selected one differs, and the
 * search button passes the typed text to the fragment of the current page. The adapter and the
 * search path share the fragment list and the title array, whose indices must line up.
 */
package com.norterix.moke.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityFragmentSuper;
import com.norterix.moke.home.fragment.FragmentPoetryLibrary;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 诗词库
 */
public class ActivityPoetryLibrary extends ActivityFragmentSuper {

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.stl_library)
    SmartTabLayout mStlLibrary;
    @BindView(R.id.vp_library)
    ViewPager mVpLibrary;

    private String[] mArrayLibrary;//数据内容
    private List<Fragment> mFragments = new ArrayList<>();//页面

    private int mChooseWay;//选择的方式
    private String mFontTypefacePath;//字体的路径
    private String mFontName;//字体的名字

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the extras are read before initData passes them to new fragments,
        // ButterKnife.bind follows setContentView and precedes initData, which reads mVpLibrary's
        // id, and refreshView needs the filled fragment list.
        initIntent();
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.5f);
        setContentView(R.layout.activity_poetry_library);
        ButterKnife.bind(this);
        initData();
        refreshView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing typeface_way extra yields 1; the two string extras stay null when absent and
        // are passed on unchanged.
        mChooseWay = intent.getIntExtra("typeface_way", 1);
        mFontTypefacePath = intent.getStringExtra("ziti");
        mFontName = intent.getStringExtra("ziti_name");
    }

    private void initData() {
        mArrayLibrary = getResources().getStringArray(R.array.poetry_library);
        // One fragment per array entry, reusing one the pager restored, else created with its index. mFragments and
        // mArrayLibrary must stay the same length, since the adapter takes its count from the
        // array and its items from the list.
        for (int i = 0; i < mArrayLibrary.length; i++) {
            // The tag matches the name FragmentPagerAdapter gives the fragments it adds, so after
            // the activity is recreated the fragment the manager restored is reused instead of
            // being added a second time.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mVpLibrary.getId() + ":" + i);
            mFragments.add(restored != null ? restored : FragmentPoetryLibrary.getInstance(mArrayLibrary[i], i, mChooseWay, mFontTypefacePath, mFontName));
        }
    }

    private void refreshView() {
        LibraryPagerAdapter libraryPagerAdapter = new LibraryPagerAdapter(getSupportFragmentManager());
        mVpLibrary.setAdapter(libraryPagerAdapter);
        mStlLibrary.setViewPager(mVpLibrary);
        LibraryPageChangeListener libraryPageChangeListener = new LibraryPageChangeListener();
        // Called once by hand because the listener is registered after page 0 is already showing,
        // so tab 0 gets its selected style at start; setViewPager must come first, since it
        // creates the tabs that getTabAt returns.
        libraryPageChangeListener.onPageSelected(0);
        mStlLibrary.setOnPageChangeListener(libraryPageChangeListener);
    }

    @OnClick({R.id.iv_finish, R.id.et_search_content, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish://返回
                finish();
                KeyBoardUtils.hideKeyBoard(ActivityPoetryLibrary.this, mEtSearchContent);
                break;
            case R.id.et_search_content://弹窗
                // The field is made focusable and given focus before the keyboard is shown, so the
                // keyboard opens for it.
                mEtSearchContent.setFocusable(true);
                mEtSearchContent.setFocusableInTouchMode(true);
                mEtSearchContent.requestFocus();
                KeyBoardUtils.showKeyBoard(this, view);
                break;
            case R.id.tv_search://搜索
                searchLibraryInfo();
                break;
        }
    }

    private void searchLibraryInfo() {
        // An empty box passes an empty string; nothing here trims it or rejects it.
        String searchContent = mEtSearchContent.getText().toString();
        KeyBoardUtils.hideKeyBoard(ActivityPoetryLibrary.this, mEtSearchContent);
        int currentItem = mVpLibrary.getCurrentItem();
        // The cast holds because each list entry was either created as a FragmentPoetryLibrary or
        // restored under this pager's tag; currentItem indexes both the list and the array, so the
        // search goes to the page on screen.
        FragmentPoetryLibrary fragmentPoetryLibrary = (FragmentPoetryLibrary) mFragments.get(currentItem);
        fragmentPoetryLibrary.searchLibrary(searchContent, currentItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class LibraryPagerAdapter extends FragmentPagerAdapter {
        public LibraryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet under the page's tag,
         * so returning the stored instance keeps the list entry and the shown fragment the same
         * object.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count and the titles come from the array, so mFragments must hold at least this
            // many entries.
            return mArrayLibrary.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mArrayLibrary[position];
        }
    }

    class LibraryPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every tab gets the same size and bold text and only the colour marks the selection.
            // For example, with three titles and position 1, tab 1 gets color_black_222 and tabs 0
            // and 2 get color_black_816500. The cast needs each tab to be a TextView, as
            // SmartTabLayout's default tab is.
            for (int i = 0; i < mArrayLibrary.length; i++) {
                if (position == i) {
                    TextView textView = (TextView) mStlLibrary.getTabAt(i);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextColor(getResources().getColor(R.color.color_black_222));
                } else {
                    TextView textView = (TextView) mStlLibrary.getTabAt(i);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextColor(getResources().getColor(R.color.color_black_816500));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
