/*
 * Loads one article by its id and the current user id, then builds up to four tabbed pages from
 * whichever parts the response contains. The text page is added whenever data is present, an audio
 * page only for an .mp3 or .MP3 voice URL, and note and idea pages when those parts exist.
 * refreshView fills mTypeList and mFragments in step, so index i in both lists describes the same
 * tab. FontArticleAdapter serves mFragments to the ViewPager, and FontArticleListener styles the
 * tab row from mTypeList. Toolbar buttons close the screen, pick a font, open annotation or share,
 * and a returned font choice is saved to preferences before the first page is told to apply it.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.bean.FontArticleDetailsBean;
import com.norterix.moke.home.fragment.FragmentFontArticleDetails1;
import com.norterix.moke.home.fragment.FragmentFontArticleDetails2;
import com.norterix.moke.home.fragment.FragmentFontArticleDetails3;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大字版文章 → 某一篇文章
 */

public class ActivityFontArticleDetails extends ActivityBaseLecturer {

    @BindView(R.id.img_thumb)
    SimpleDraweeView mImgThumb;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * Loaded from array_word_details; refreshView reads indexes 0 to 3, so the array needs at
     * least four entries.
     */
    private String[] mTitles;

    private List<ArticleDetailsType> mTypeList = new ArrayList<>();
    /**
     * Tab icons aligned by index with mTitles: 0 text, 1 audio, 2 note, 3 idea.
     */
    private int[] mBgList = new int[]{R.drawable.wen_select, R.drawable.huatong_select,
            R.drawable.zhu_select, R.drawable.yun_select};

    private String mArticleBackground;
    private String mArticleId;
    private static final String ARTICLEID = "articleid";

    /**
     * Grows in step with mTypeList; the pager's page count comes from this list while the listener
     * walks mTypeList, so both must stay the same length.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FontArticleDetailsBean.DataBean mData;
    private App mApp;
    private String mUserId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_font_article_details;
    }

    @Override
    protected void initView() {
        // The user id is read before the request because getGoodarticleByID sends it along with
        // the article id.
        mUserId = SpUtil.getUserId(ActivityFontArticleDetails.this);
        ButterKnife.bind(this);
        if (mApp == null) {
            mApp = (App) getApplication();
        }
        addActivity();
        // The tab row starts visible; refreshView hides it when only the text page exists.
        mTabLayout.setVisibility(View.VISIBLE);

        mArticleId = getIntent().getStringExtra(ARTICLEID);

        mTitles = getResources().getStringArray(R.array.array_word_details);

        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(v -> request());

        request();
    }

    private void request() {
        requestData(RetrofitUtils.createApi(ConsUrl.class)
                .getGoodarticleByID(mArticleId, mUserId), 8946);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // A failed call returns here without changing the status view, so the loading state stays
        // on screen.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            return;
        }
        if (what == 8946) {
            FontArticleDetailsBean detailsBean = GsonUtil.json2bean(body, FontArticleDetailsBean.class);
            refreshView(detailsBean);
        }
    }

    private void refreshView(FontArticleDetailsBean detailsBean) {
        // Non-null data switches to content and builds the tabs; null data shows the empty view
        // and leaves both lists untouched.
        if (detailsBean.data != null) {
            mStatusView.showContent();
            mArticleBackground = detailsBean.data.articleBackground;
            mImgThumb.setImageURI("http://images.example/" + mArticleBackground);

            mData = detailsBean.data;
            // The text page is always added first, so it sits at index 0; onActivityResult relies
            // on this when it casts mFragments.get(0).
            ArticleDetailsType type0 = new ArticleDetailsType(0, mTitles[0], mBgList[0]);
            mTypeList.add(type0);
            mFragments.add(FragmentFontArticleDetails1.instance(mData.articleName,
                    mData.articleAuthor, mData.articleBody));

            if (mData.voice != null) {
                // Only MP3 URLs in one of these two casings produce the audio tab; for example,
                // "a.Mp3" matches neither suffix and is skipped.
                if (mData.voice.voiceURL.endsWith(".mp3") || mData.voice.voiceURL.endsWith(".MP3")) {
                    ArticleDetailsType type1 = new ArticleDetailsType(1, mTitles[1], mBgList[1]);
                    mTypeList.add(type1);
                    mFragments.add(FragmentFontArticleDetails2.instance(mData.voice.voiceURL, mData.voice.voiceTime));
                }
            }

            if (mData.note != null) {
                ArticleDetailsType type2 = new ArticleDetailsType(2, mTitles[2], mBgList[2]);
                mTypeList.add(type2);
                // Note and idea pages share one fragment class, and the second argument (2 or 3)
                // matches the type's position.
                mFragments.add(FragmentFontArticleDetails3.instance(mData.note.noteContent, 2));
            }

            if (mData.idea != null) {
                ArticleDetailsType type3 = new ArticleDetailsType(3, mTitles[3], mBgList[3]);
                mTypeList.add(type3);
                mFragments.add(FragmentFontArticleDetails3.instance(mData.idea.ideaContent, 3));
            }

            // With only the text page there is nothing to switch between, so the tab row is
            // hidden.
            if (mTypeList.size() == 1) {
                mTabLayout.setVisibility(View.GONE);
            }

            FontArticleAdapter articleAdapter = new FontArticleAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(articleAdapter);
            // The tab layout builds its tabs from the pager's adapter, so the adapter is set
            // first; the listener below then looks those tabs up with getTabAt.
            mTabLayout.setViewPager(mViewPager);

            FontArticleListener listener = new FontArticleListener();
            // Called directly because no page-change event fires for the initial page; this sets
            // the icons, titles and selected state for tab 0.
            listener.onPageSelected(0);
            mTabLayout.setOnPageChangeListener(listener);
        } else {
            mStatusView.showEmpty();
        }
    }

    /**
     * position records which of the four kinds a tab is, not its index in the list; for example,
     * with no audio the note tab sits at index 1 but has position 2.
     */
    class ArticleDetailsType {
        public int position;
        public String title;
        public int bgId;

        public ArticleDetailsType(int position, String title, int bgId) {
            this.position = position;
            this.title = title;
            this.bgId = bgId;
        }
    }

    class FontArticleAdapter extends FragmentPagerAdapter {

        public FontArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Returns the default, so existing pages keep their slots if the adapter is notified of a
         * change.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        // Pages are kept instead of being destroyed
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    class FontArticleListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position,
                                   float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every tab is redrawn on each selection, and only the tab whose index equals position
            // is marked selected.
            for (int i = 0; i < mTypeList.size(); i++) {
                // The casts and lookups assume each tab view is a LinearLayout that contains img
                // and tv_title.
                LinearLayout llItem = (LinearLayout) mTabLayout.getTabAt(i);
                ImageView img = llItem.findViewById(R.id.img);
                TextView tvTitle = llItem.findViewById(R.id.tv_title);

                ArticleDetailsType detailsType = mTypeList.get(i);
                img.setImageResource(detailsType.bgId);
                tvTitle.setText(detailsType.title);
                llItem.setSelected(i == position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public static void startAction(Context context, String articleId) {
        Intent intent = new Intent(context, ActivityFontArticleDetails.class);
        intent.putExtra(ARTICLEID, articleId);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_finish, R.id.iv_share, R.id.iv_font, R.id.iv_bi})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_finish://退出
                finish();
                break;

            case R.id.iv_font://切换字体
                // Request code 1 is passed to the font list screen.
                ActivityFontList.startActivityForResult(this, 1);
                break;

            case R.id.iv_bi://批注
                // removeAllActivity runs before the null check, so the tracked activities are
                // cleared even when the article is missing and only a toast appears.
                removeAllActivity();
                if (mData != null)
                    ActivityFontWord.startAction(this,
                            mData.articleName,
                            mData.articleAuthor,
                            mData.articleBody);
                else
                    showToast("该内容已下架!");
                break;

            case R.id.iv_share://分享
                // Sharing needs the loaded data; before a response arrives mData is null and the
                // tap does nothing.
                if (mFragments != null && mData != null) {
                    ActivityFontShare2.startAction(mContext,
                            mData.articleName,
                            mData.articleAuthor,
                            mData.articleBody,
                            mData.articleBackground);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 2000 and a non-null intent is handled.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            if (data != null) {
                String fontWord = data.getStringExtra("font_word");
                String fontName = data.getStringExtra("font_name");
                // Both values are saved to preferences so the choice lasts beyond this screen,
                // then page 0 is asked to apply the typeface again.
                SpUtil.saveString(mContext, "font_word", fontWord);
                SpUtil.saveString(mContext, "font_name", fontName);

                // When the list is non-empty, index 0 is the text fragment added first in
                // refreshView, so the cast holds.
                if (mFragments != null && mFragments.size() > 0) {
                    FragmentFontArticleDetails1 fontArticleDetails1 = (FragmentFontArticleDetails1) mFragments.get(0);
                    fontArticleDetails1.setTypeface();
                }
            }
        }
    }

    private void removeAllActivity() {
        mApp.removeAllActivity();
    }

    public void addActivity() {
        mApp.addActivity(this);
    }
}
