/*
 * Pages through the characters of a word string, one FragmentFontVideo per character, starting at
 * a given index, and refreshes the stored font_vip value on every resume. initView splits the
 * FONT_ALL_WORD extra into one-character strings in mWordList, then builds WordPagerAdapter. The
 * adapter's constructor turns each string into a fragment in mFragments, so the list must be
 * filled before the adapter is created. The back key goes to the video player first.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.fragment.FragmentFontVideo;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityFontVideo extends ActivityBaseLecturer {

    private static final String FONT_CONTENT = "font_content";
    private static final String FONT_EXISTURL = "font_existurl";

    @BindView(R.id.view_pager_word)
    ViewPager mViewPagerWord;

    private List<String> mWordList = new ArrayList<>();
    /**
     * Filled by the adapter constructor and read by getItem and getCount, so there is one page per
     * character.
     */
    List<Fragment> mFragments = new ArrayList<>();
    private String mUserId;
    private String mFilePath;
    private String mFontContent;
    private boolean mFontExistURl;
    private static final String FONT_ALL_WORD = "font_all_word";
    private static final String FONT_WORD_POSITION = "font_word_position";
    private static final String FONT_STATE = "font_state";
    private int mWordPosition;
    private String mFontState;
    /**
     * The font_vip value read in initView; it is compared with the server's value to skip writes
     * that would change nothing.
     */
    private int mFontVip;

    @Override
    public int getViewId() {
        return R.layout.activity_font_video;
    }

    @Override
    protected void initView() {
        mUserId = SpUtil.getUserId(mContext);
        mFontVip = SpUtil.getInt(mContext, "font_vip");
        mFilePath = SpUtil.getString(this, "font_word");
        Intent intent = getIntent();
        mFontContent = intent.getStringExtra(FONT_CONTENT);
        mFontExistURl = intent.getBooleanExtra(FONT_EXISTURL, false);
        String allWord = intent.getStringExtra(FONT_ALL_WORD);
        // Splits by char: "ab" becomes pages "a" and "b".
        for (int i = 0; i < allWord.length(); i++) {
            Character character = allWord.charAt(i);
            mWordList.add(character.toString());
        }
        // Defaults to page 0 when the extra is absent.
        mWordPosition = intent.getIntExtra(FONT_WORD_POSITION, 0);
        mFontState = intent.getStringExtra(FONT_STATE);
        WordPagerAdapter pagerAdapter = new WordPagerAdapter(getSupportFragmentManager());
        mViewPagerWord.setAdapter(pagerAdapter);
        // Called after setAdapter, so the index is applied against the adapter's pages.
        mViewPagerWord.setCurrentItem(mWordPosition);


    }

    public static void startAction(Context context, String state, boolean url, String font, String allWord, int position) {
        Intent intent = new Intent(context, ActivityFontVideo.class);
        intent.putExtra(FONT_CONTENT, font);
        intent.putExtra(FONT_EXISTURL, url);
        intent.putExtra(FONT_STATE, state);
        intent.putExtra(FONT_ALL_WORD, allWord);
        intent.putExtra(FONT_WORD_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation; 8956 tags the reply for onRequestResponse.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getFontMemberState(mUserId), 8956);
    }

    @Override
    public void onRequestResponse(int what, String response) {
        if (what == 8956) {
            BaseBean baseBean = GsonUtil.json2bean(response, BaseBean.class);
            // Only code 2000 counts as success, and data is stored only when it differs from
            // mFontVip.
            if (baseBean.code == 2000) {
                if (mFontVip != baseBean.data) {
                    SpUtil.saveInt(mContext, "font_vip", baseBean.data);
                }
            }
        }
    }

    class WordPagerAdapter extends FragmentPagerAdapter {

        /**
         * Appends to the activity's mFragments, so with one adapter each character keeps its own
         * index.
         */
        public WordPagerAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < mWordList.size(); i++) {
                mFragments.add(FragmentFontVideo.instance(mWordList.get(i), mFilePath));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
