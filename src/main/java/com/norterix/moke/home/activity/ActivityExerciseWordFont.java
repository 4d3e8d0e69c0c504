/*
 * Shows copybook categories as swipeable tabs, one fragment per category, plus a search box that
 * forwards its text to the fragment of the visible tab. onCreate binds the views, configures the
 * OkDownload folder and thread count, asks for storage permission and then fetches the category
 * list over HTTP. The response callback fills mTitles and mFragments together. refreshView then
 * hands both lists to a pager adapter and the tab layout. The page listener restyles the tabs so
 * that the selected one is larger, bold and coloured.
 */
package com.norterix.moke.home.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.bean.ZiKuTypeBean;
import com.norterix.moke.home.fragment.FragmentExerciseWord;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityExerciseWordFont extends FragmentActivity {

    /**
     * Request code checked again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 0x01;
    @BindView(R.id.study_tablayout)
    SmartTabLayout mStudyTablayout;
    @BindView(R.id.vp_word)
    ViewPager mVpWord;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_had_load_zitie)
    TextView mTvHadLoadZitie;
    /**
     * Titles and fragments are filled together, index for index. They must stay the same length,
     * because the adapter counts titles but returns fragments.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private ZiKuTypeBean mZiKuTypeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_word);
        ButterKnife.bind(this);
        initInfo();
        checkSDCardPermission();
        requestData();
    }

    private void initInfo() {
        initDown();
    }

    /**
     * 初始化文件下载
     */
    private void initDown() {
        // OkDownload is a single shared instance, so the folder and pool size set here apply to
        // every download it runs.
        OkDownload okDownload = OkDownload.getInstance();

        //设置下载文件夹
        String path = Environment.getExternalStorageDirectory().getPath() +
                File.separator + "download" + File.separator;
        okDownload.setFolder(path);

        //设置下载线程数量
        okDownload.getThreadPool().setCorePoolSize(3);
    }

    /**
     * 请求字库数据
     */
    private void requestData() {
        // The tag equals the URL, so OkGo can find or cancel the request by that tag.
        GetRequest<String> request = OkGo
                .<String>get("http://api.example/artisticHomeAPIRun20190313/api/practice/getCategorys")
                .tag("http://api.example/artisticHomeAPIRun20190313/api/practice/getCategorys");
        // Only success is handled; a successful body goes straight to parsing and building the
        // view.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", "getDictionary onSuccess = " + response.body());
                // The body is parsed into a ZiKuTypeBean, whose data list supplies each category's
                // name and category value.
                mZiKuTypeBean = GsonUtil.json2bean(response.body(), ZiKuTypeBean.class);
                refreshView();
            }
        });

    }

    /**
     * 设置适配器数据
     */
    private void refreshView() {
        // Adds one tab title and one fragment per category entry; the lists are appended to, not
        // cleared.
        for (int i = 0; i < mZiKuTypeBean.data.size(); i++) {
            mTitles.add(mZiKuTypeBean.data.get(i).name);
            mFragments.add(FragmentExerciseWord.getIntence(mZiKuTypeBean.data.get(i).category));
        }
        // Distribution is set before setViewPager, which creates the tab views.
        tabLayoutEvenly();

        WordPageAdapter wordPageAdapter = new WordPageAdapter(getSupportFragmentManager());
        mVpWord.setAdapter(wordPageAdapter);
        mStudyTablayout.setViewPager(mVpWord);

        WordPageListener wordPageListener = new WordPageListener();
        // Called by hand because no selection event fires for the first page, so tab 0 gets the
        // selected style at once.
        wordPageListener.onPageSelected(0);
        mStudyTablayout.setOnPageChangeListener(wordPageListener);
    }

    /**
     * 根据tab数量确定分布方式
     */
    private void tabLayoutEvenly() {
        // For example, 4 categories share the width evenly, while 6 keep their natural widths and
        // scroll.
        if (mTitles.size() > 5) {
            mStudyTablayout.setDistributeEvenly(false);
        } else {
            mStudyTablayout.setDistributeEvenly(true);
        }
    }

    /**
     * 检查存储权限
     */
    protected void checkSDCardPermission() {
        // Asks only when the permission is not yet granted; the answer arrives in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty result, as when the request is interrupted, is treated like a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                IntentUtil.showToast(this, "权限被禁止，无法下载文件！");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_had_load_zitie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                int currentPosition = mVpWord.getCurrentItem();
                // Skips the search before the categories arrive, when mFragments is still empty.
                if (currentPosition >= mFragments.size()) {
                    break;
                }
                FragmentExerciseWord currentFragment = (FragmentExerciseWord) mFragments.get(currentPosition);
                // The current fragment receives the trimmed search text.
                currentFragment.setEditContent(mEtSearchContent.getText().toString().trim());
                break;
        }
    }

    /**
     * 页卡切换监听
     */
    private class WordPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Restyles every tab on each selection: the selected tab gets the larger size, bold
            // text and yellow colour, and the others return to smaller grey text.
            for (int j = 0; j < mTitles.size(); j++) {
                if (i == j) {
                    // The cast relies on each tab view being a TextView.
                    TextView tabView = (TextView) mStudyTablayout.getTabAt(j);
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_16));
                    tabView.getPaint().setFakeBoldText(true);
                    tabView.setTextColor(getResources().getColor(R.color.color_yellow_f8c301));
                } else {
                    TextView tabView =  (TextView)mStudyTablayout.getTabAt(j);
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_14));
                    tabView.getPaint().setFakeBoldText(false);
                    tabView.setTextColor(getResources().getColor(R.color.color_black_666));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 字帖适配器
     */
    private class WordPageAdapter extends FragmentPagerAdapter {
        public WordPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt fragment; the pager index equals the category index.
            return mFragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles list.
            return mTitles.size();
        }
    }
}
