/*
 * Loads a list of categories from a server and shows them as tabs over a ViewPager, with one
 * ZiKuFragment per category. onCreate binds the views, then starts the request; onSuccess fills
 * mTitleList and hands the same list to refreshView, which builds the fragments and wires the
 * pager and tab strip. mTitleList and mFragmentList are parallel lists shared by the adapter, the
 * page listener and the search action. Requests carry this activity as their tag and are cancelled
 * in onDestroy.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.activity.HadLoadZiKuActivity;
import com.norterix.moke.bean.ZiKuTypeBean;
import com.norterix.moke.fragment.ZiKuFragment;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WordTypeActivity extends FragmentActivity {
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_had_load_zitie)
    TextView mTvHadLoadZitie;
    @BindView(R.id.word_type_tablayout)
    SmartTabLayout mWordTypeTablayout;
    @BindView(R.id.viewPager_type)
    ViewPager mViewPagerType;

    /**
     * Index i of mTitleList is the title of the fragment at index i of mFragmentList; the pager's
     * page count comes from mTitleList, so both lists must keep the same length.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<ZiKuFragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_type);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // before this line every view field is null.
        ButterKnife.bind(this);
        initInfo();
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged with this activity, so its callback does not run after
        // the activity is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initInfo() {
        UIUtils.setImmersionBar(this, true, R.color.color_yellow_f8c301, 0.2f);
    }

    private void requestData() {
        // Only the success callback is handled; if the request fails, no tabs are built and
        // mFragmentList stays empty, which makes search return early.
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/practice/getCategorys")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZiKuTypeBean ziKuTypeBean = GsonUtil.json2bean(response.body(), ZiKuTypeBean.class);
                        // Assumes the parsed body and its data list are non-null; for a three-item
                        // list this adds three titles in server order.
                        for (int j = 0; j < ziKuTypeBean.data.size(); j++) {
                            mTitleList.add(ziKuTypeBean.data.get(j).name);
                        }
                        refreshView(ziKuTypeBean.data);
                    }
                });
    }

    private void refreshView(List<ZiKuTypeBean.ListTypeBean> data) {
        // More than five tabs keep their natural widths in a scrolling strip; five or fewer share
        // the strip width, e.g. six categories give uneven tabs and five give even ones.
        if (mTitleList.size() > 5) {
            mWordTypeTablayout.setDistributeEvenly(false);
        } else {
            mWordTypeTablayout.setDistributeEvenly(true);
        }

        for (int i = 0; i < mTitleList.size(); i++) {
            // Reads the category at the same index as the title, so data must hold at least as
            // many entries as mTitleList.
            mFragmentList.add(ZiKuFragment.newInstance(data.get(i).category));
        }

        // A limit equal to the page count keeps every category fragment alive while the user
        // swipes.
        mViewPagerType.setOffscreenPageLimit(mTitleList.size());
        TypePagerAdapter adapter = new TypePagerAdapter(getSupportFragmentManager());
        mViewPagerType.setAdapter(adapter);
        // Must follow setAdapter, since the strip creates its tabs from the adapter's page count
        // and titles.
        mWordTypeTablayout.setViewPager(mViewPagerType);
        TypePageChangeListener listener = new TypePageChangeListener();
        // Called by hand to style the first tab, because the listener only reports later page
        // changes; it must run after setViewPager so that getTabAt finds the tabs.
        listener.onPageSelected(0);
        mWordTypeTablayout.setOnPageChangeListener(listener);
    }

    private void jumpToHadDownActivity() {
        Intent intent = new Intent(this, HadLoadZiKuActivity.class);
        // Passes a fixed string extra that HadLoadZiKuActivity can read under the key
        // "tagTypeface".
        intent.putExtra("tagTypeface", "DownLoadTypeface");
        startActivity(intent);
    }

    /**
     * One handler for three views; the binding class attaches it to each id.
     */
    @OnClick({R.id.iv_finish, R.id.iv_search, R.id.tv_had_load_zitie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_search:
                searchWordType();
                break;
            case R.id.tv_had_load_zitie:
                jumpToHadDownActivity();
                break;
        }
    }

    private void searchWordType() {
        if (KeyBoardUtils.keyBoardIsShown(WordTypeActivity.this)) {
            KeyBoardUtils.keyBoardHide(WordTypeActivity.this);
        }
        // categories not loaded yet
        if (mFragmentList.isEmpty()) {
            // Reached only after refreshView has filled the list; the keyboard is hidden even when
            // the search then stops here.
            return;
        }
        String etContent = mEtSearchContent.getText().toString();
        int currentItem = mViewPagerType.getCurrentItem();
        // The pager's current item indexes mFragmentList directly, because getItem serves
        // fragments by that same position.
        ZiKuFragment ziKuFragment = mFragmentList.get(currentItem);
        ziKuFragment.setContent(etContent);
        ziKuFragment.execSearch();
    }

    class TypePagerAdapter extends FragmentStatePagerAdapter {

        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mTitleList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be recreated when the adapter reports a data change.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    class TypePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Restyles every tab on each selection: the selected one gets px_18, bold and the
            // yellow color, the rest px_16, regular and the dark color. The cast assumes each tab
            // view is a TextView.
            for (int i = 0; i < mTitleList.size(); i++) {
                if (position == i) {
                    TextView textView = (TextView) mWordTypeTablayout.getTabAt(i);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_18));
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextColor(getResources().getColor(R.color.color_yellow_f8c301));
                } else {
                    TextView textView = (TextView) mWordTypeTablayout.getTabAt(i);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextColor(getResources().getColor(R.color.color_black_816500));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
