/*
 * Fetches font categories from a server and turns each category into one FragmentFonts page, with
 * the category name as its tab title, in a ViewPager tied to a SmartTabLayout. The response
 * handler parses the JSON into mFontsBean and calls refreshView, which fills mTitles and
 * mFragments and then attaches the adapter. The two lists are index-aligned; the pager adapter
 * reads both, and the search button uses the pager's current index to reach the matching fragment.
 * A third button opens ActivityHadDownFont in its "DownLoadTypeface" mode.
 */
package com.norterix.moke.home.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.home.bean.FontsBean;
import com.norterix.moke.home.fragment.FragmentFonts;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityFonts extends ActivityBaseLecturer {

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_had_load_zitie)
    TextView mTvHadLoadZitie;
    @BindView(R.id.iv_nothing)
    ImageView mIvNothing;
    @BindView(R.id.layout_title)
    SmartTabLayout mLayoutTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Parsed category response; set only in the success callback and read by initTitle.
     */
    private FontsBean mFontsBean;
    /**
     * Tab titles, parallel to mFragments: entry i of both comes from the same category, and this
     * list's size is the adapter's page count.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Pages in tab order; entries can be swapped for fragments the fragment manager restored (see
     * instantiateItem), so index i is always the live page for tab i.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_fonts;
    }

    @Override
    protected void initView() {
        // Binding must happen before requestData, because the response handler touches the bound
        // tab layout, pager and empty-state image.
        ButterKnife.bind(this);
        requestData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void requestData() {
        GetRequest<String> request = OkGo.<String>get("http://fonts.example/artisticHomeAPIRun20190313/api/practice/getCategorys");
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", "getDictionary onSuccess = " + response.body());
                // Only onSuccess is overridden, so a failed request leaves the lists empty and no
                // adapter attached.
                mFontsBean = GsonUtil.json2bean(response.body(), FontsBean.class);
                refreshView();
            }
        });


    }

    /**
     * initTitle must fill the lists before the adapter exists, since getCount reads mTitles;
     * setViewPager comes after setAdapter because the tab strip builds its tabs from the pager's
     * adapter.
     */
    private void refreshView() {
        initTitle();
        FontPagerAdapter pagerAdapter = new FontPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mLayoutTitle.setViewPager(mViewPager);
    }

    private void initTitle() {
        // Null or empty data hides the tab strip and shows the empty image; both lists stay empty,
        // so the adapter reports zero pages.
        if (mFontsBean.data != null && mFontsBean.data.size() > 0) {
            for (int i = 0; i < mFontsBean.data.size(); i++) {
                mTitles.add(mFontsBean.data.get(i).name);
                mFragments.add(FragmentFonts.getInstance(mFontsBean.data.get(i).category));
            }
        } else {
            mLayoutTitle.setVisibility(View.GONE);
            mIvNothing.setVisibility(View.VISIBLE);
        }
        // Even tab widths only from five titles up: 3 categories gives false, 6 gives true; an
        // empty result gives false.
        mLayoutTitle.setDistributeEvenly(mTitles.size() >= 5);
    }

    @OnClick({R.id.iv_finish, R.id.iv_search, R.id.tv_had_load_zitie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_search:
                // No categories loaded means no page to search, and get on an empty list would
                // throw.
                if (mFragments.isEmpty()) {
                    break;
                }
                // The cast holds because initTitle adds only FragmentFonts instances, and the
                // current item indexes mFragments directly since the lists are parallel.
                FragmentFonts currentFragment = (FragmentFonts) mFragments.get(mViewPager.getCurrentItem());
                currentFragment.onSearch(mEtSearchContent.getText().toString());
                KeyBoardUtils.keyBoardHide(this);
                break;
            case R.id.tv_had_load_zitie:
                Intent intent = new Intent(ActivityFonts.this, ActivityHadDownFont.class);
                // This extra selects the branch in ActivityHadDownFont.onItemClick that opens
                // ActivityExercise rather than returning a result.
                intent.putExtra("tagTypeface", "DownLoadTypeface");
                startActivity(intent);
                break;
        }
    }

    /**
     * Pages come from the activity's lists, so it must be created only after initTitle has filled
     * them.
     */
    class FontPagerAdapter extends FragmentPagerAdapter {
        public FontPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager may hand back a restored fragment; keep the list in step.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Without this, onSearch would go to a fragment created in initTitle that the manager
            // discarded, not the one on screen.
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * Restyles every tab on selection: the selected tab gets the px_18 size, fake bold and the
     * darker color; all others get px_16, normal weight and the lighter color.
     */
    class FontPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mTitles.size(); i++) {
                if (position == i) {
                    // The cast assumes each tab view is a TextView, as with the tab layout's
                    // default tabs.
                    TextView textView = (TextView) mLayoutTitle.getTabAt(i);
                    // COMPLEX_UNIT_PX because getDimension already returns pixels; a scaled unit
                    // would convert them a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_18));
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextColor(getResources().getColor(R.color.color_black_222));
                } else {
                    TextView textView = (TextView) mLayoutTitle.getTabAt(i);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextColor(getResources().getColor(R.color.color_black_666));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
