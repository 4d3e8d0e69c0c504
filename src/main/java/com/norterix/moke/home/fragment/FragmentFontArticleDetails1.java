/*
 * Shows an article's title, author and body in three spaced text views, all drawn in a font chosen
 * per user. The factory packs the three strings into the fragment arguments, and initView reads
 * them back, resolves the typeface and fills the views. A saved font file is used when the font
 * DAO confirms the stored path for this user and the .ttf exists; otherwise a bundled asset font
 * is used. setTypeface lets the host run that choice again and apply it to the views already
 * shown.
 */
package com.norterix.moke.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.home.view.TextViewSpace;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.SpUtil;

public class FragmentFontArticleDetails1 extends FragmentNormalBase {

    /**
     * Argument keys that instance writes and initView reads back.
     */
    private static final String ARTICLE_TITLE = "article_title";
    private static final String ARTICLE_AUTHOR = "article_author";
    private static final String ARTICLE_BODY = "article_body";

    @BindView(R.id.tv_title)
    TextViewSpace mTvTitle;
    @BindView(R.id.tv_author)
    TextViewSpace mTvAuthor;
    @BindView(R.id.tv_body)
    TextViewSpace mTvBody;

    private String mTitle;
    private String mAuthor;
    private String mBody;
    private Typeface mTypeface;
    /**
     * Read before initTypeface because the DAO lookup needs both the user and the stored font
     * path.
     */
    private String mUserId;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_font_article_details_1;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(ARTICLE_TITLE);
            mAuthor = bundle.getString(ARTICLE_AUTHOR);
            mBody = bundle.getString(ARTICLE_BODY);
        }
        mUserId = SpUtil.getUserId(mActitity);
        initTypeface();
        showView();
    }

    /**
     * Both checks must pass before the file is loaded, so a stored path whose .ttf is gone falls
     * back to the asset. The fallback needs an attached activity. When detached, the field keeps
     * its previous value, which is null on the first call, and the views keep their default font.
     */
    private void initTypeface() {
        String filePath = SpUtil.getString(mActitity, "font_word");
        FontsDao_2 mDao_2 = new FontsDao_2(mActitity);
        boolean existDao = mDao_2.queryFont2(mUserId,
                filePath);
        boolean existFile = FileUtils.getTtfExist(filePath + ".ttf");
        if (existDao && existFile) {
            mTypeface = Typeface.createFromFile(FileUtils.getTTFName(filePath + ".ttf"));
        } else if (getActivity() != null) {
            mTypeface = Typeface.createFromAsset(getActivity()
                    .getAssets(), "fonts/xingkai.ttf");
        }
    }

    /**
     * Each view is made visible first and then hidden if its string is null or empty, so a missing
     * author leaves only the title and body.
     */
    private void showView() {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setSpacing(16);
        mTvAuthor.setVisibility(View.VISIBLE);
        mTvAuthor.setSpacing(16);
        mTvBody.setVisibility(View.VISIBLE);
        mTvBody.setSpacing(24);
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mAuthor)) {
            mTvAuthor.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mBody)) {
            mTvBody.setVisibility(View.GONE);
        }
        // Applied before setText so the text is drawn in the chosen font.
        initSetTypeface();
        mTvTitle.setText(mTitle);
        mTvAuthor.setText(mAuthor);
        mTvBody.setText(mBody);
    }

    private void initSetTypeface() {
        if (mTypeface != null) {
            mTvTitle.setTypeface(mTypeface);
            mTvAuthor.setTypeface(mTypeface);
            mTvBody.setTypeface(mTypeface);
        }
    }

    /**
     * Host hook for after the font choice changes: re-reads the saved path and restyles the views,
     * leaving their text and visibility as they are.
     */
    public void setTypeface() {
        initTypeface();
        initSetTypeface();
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFontArticleDetails1.class.getSimpleName();
    }

    /**
     * Values go through the arguments bundle rather than fields so they survive the system
     * recreating the fragment.
     */
    public static FragmentFontArticleDetails1 instance(String articleName,
                                                       String articleAuthor,
                                                       String articleBody) {
        Bundle bundle = new Bundle();
        bundle.putString(ARTICLE_TITLE, articleName);
        bundle.putString(ARTICLE_AUTHOR, articleAuthor);
        bundle.putString(ARTICLE_BODY, articleBody);
        FragmentFontArticleDetails1 fontArticleDetails1 = new FragmentFontArticleDetails1();
        fontArticleDetails1.setArguments(bundle);
        return fontArticleDetails1;
    }
}
