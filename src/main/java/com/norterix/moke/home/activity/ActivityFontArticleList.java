/*
 * Shows the articles of one book, fetched from the server by book id, under a collapsing header
 * with the book's cover, name and abstract. initView wires the views and adapter, then request()
 * sends the list call. onRequestResponse routes each reply by its integer tag, either to
 * refreshListData or to the paid-article check. Tapping a row saves a click record and opens the
 * article details; charged articles first go through a membership check on the server. Tapping a
 * row's child button checks a local VIP flag instead, then opens the writing screen after calling
 * App.removeAllActivity, the App list that initView added this activity to.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.bean.FontArticleDetailsBean;
import com.norterix.moke.home.bean.FontArticleListBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.List;

public class ActivityFontArticleList extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.img_book_thumb)
    SimpleDraweeView mImgBookThumb;
    @BindView(R.id.tv_book_grade)
    TextView mTvBookGrade;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.img_book_thumb_2)
    SimpleDraweeView mImgBookThumb2;
    @BindView(R.id.tv_book_grade_2)
    TextView mTvBookGrade2;
    @BindView(R.id.tv_last_record)
    TextView mTvLastRecord;
    @BindView(R.id.layout)
    CoordinatorLayout mLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Intent extra key shared by startAction, which writes it, and initView, which reads it; both
     * must use it for the book id to arrive.
     */
    private static final String BOOK_ID = "bookid";

    private String mBookId;
    private LinearLayoutManager mManager;
    private ArticleListAdapter mListAdapter;
    /**
     * Last-read article from the latest list response; stays null when the server sent none, and
     * toRecord then reports the lesson as unavailable.
     */
    private FontArticleListBean.DataMapBean.BookClickLastBean mBookClickLast;
    /**
     * Read once from SharedPreferences in initView, so a change made while this screen is open is
     * not seen; only the value 1 unlocks charged articles in onItemChildClick.
     */
    private int mFontVip;
    private String mUserId;
    /**
     * Row of the last tapped item, kept so the 8946 reply opens that same article; a second tap
     * before the reply arrives overwrites it.
     */
    private int mCurrPosition;

    @Override
    public int getViewId() {
        return R.layout.activity_font_article_list;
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

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // mApp must be set before addActivity runs, since both addActivity and removeAllActivity
        // call into it.
        if (mApp == null) {
            mApp = (App) getApplication();
        }
        addActivity();

        mFontVip = SpUtil.getInt(mContext, "font_vip");
        mUserId = SpUtil.getUserId(this);
        mBookId = getIntent().getStringExtra(BOOK_ID);
        setSupportActionBar(mToolbar);

        // Stays hidden until a list response carries a last-read record.
        mTvLastRecord.setVisibility(View.GONE);

        // Forwards each AppBarLayout offset (0 when fully expanded, negative while collapsing) to
        // changeOffset.
        mAppBar.addOnOffsetChangedListener((appBarLayout, i) -> changeOffset(appBarLayout, i));
        mManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; refreshListData fills it with setNewData.
        mListAdapter = new ArticleListAdapter(null);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mListAdapter);

        // Loading shows until the first reply, and retry from the error state re-sends the same
        // list request.
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(v -> {
            request();
        });
        request();
    }

    /**
     * Shows the compact toolbar row only once the header starts to collapse. For example, with a
     * total scroll range of 300 and an offset of -300, the row is visible and 0 is passed in,
     * which setAlpha turns into full opacity.
     */
    private void changeOffset(AppBarLayout appBarLayout, int i) {
        if (i == 0) {   //展开状态
            mLlToolbar.setVisibility(View.GONE);
        } else if (Math.abs(i) > appBarLayout.getTotalScrollRange()) {    //收缩状态
            mLlToolbar.setVisibility(View.VISIBLE);
        } else if (Math.abs(i) == appBarLayout.getTotalScrollRange()) {    //合并状态
            mLlToolbar.setVisibility(View.VISIBLE);
            setAlpha(0);
        } else {  //其余为中间状态
            // Opacity ends up equal to |i|, capped at 255, because setAlpha inverts its argument.
            // For example, offset -100 gives alpha 155 and opacity 255-155 = 100.
            int alpha = Math.max(0, 255 - Math.abs(i));
            mLlToolbar.setVisibility(View.VISIBLE);
            setAlpha(alpha);
        }
    }

    /**
     * 设置不透明
     */
    private void setAlpha(int alpha) {
        mImgBookThumb2.getDrawable().setAlpha(255 - alpha);
        mTvBookGrade2.setTextColor(Color.argb(255 - alpha, 51, 51, 51));
    }

    private void request() {
        // Tag 8945 marks the article list request so onRequestResponse can route its reply.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getGoodarticleByBook(mBookId, mUserId), 8945);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // The fallback body shows the error state only for the list request (tag 8945). Detail
        // and click-save responses are dropped. Retry only re-sends the list request.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            if (what == 8945) {
                mStatusView.showError();
            }
            return;
        }
        // 8946 is the charged-article check sent by onItemClick; replies tagged 8923 from
        // saveRecord match neither branch and are ignored.
        if (what == 8945) {
            refreshListData(body);
        } else if (what == 8946) {
            FontArticleDetailsBean detailsBean = GsonUtil.json2bean(body, FontArticleDetailsBean.class);
            // Server code 1003 means a non-member account; any other code opens the article at
            // mCurrPosition, the last row tapped.
            if (detailsBean.code == 1003) {
                showToast("您的账户为非会员账户!");
            } else {
                ActivityFontArticleDetails.startAction(mContext, mListAdapter.getData().get(mCurrPosition).articleID);
            }

        }
    }

    /**
     * Each part of the response is optional: a null article list keeps the old rows, a null book
     * block keeps the header, and a null last record leaves the button as it was. The status view
     * then picks content or empty from whatever the adapter now holds, so an earlier non-empty
     * list still counts as content.
     */
    private void refreshListData(String body) {
        FontArticleListBean listBean = GsonUtil.json2bean(body, FontArticleListBean.class);
        if (listBean.dataMap.article != null) {
            mListAdapter.setNewData(listBean.dataMap.article);
        }
        if (listBean.dataMap.bookContent != null) {
            FontArticleListBean.DataMapBean.BookContentBean bookContent = listBean.dataMap.bookContent;
            mTvBookGrade.setText(bookContent.bookName);
            mTvBookName.setText(bookContent.bookAbstracts);
            mTvBookGrade2.setText(bookContent.bookName);
            // Both header thumbnails load the same cover path, appended to the image host prefix.
            mImgBookThumb.setImageURI("http://img.example/" + bookContent.bookImg);
            mImgBookThumb2.setImageURI("http://img.example/" + bookContent.bookImg);
        }
        if (listBean.dataMap.bookClickLast != null) {
            mTvLastRecord.setVisibility(View.VISIBLE);
            mBookClickLast = listBean.dataMap.bookClickLast;
            // str_last_record is a format string filled with the last-read article's name.
            mTvLastRecord.setText(getResources().getString(R.string.str_last_record, mBookClickLast.articleName));
        }

        if (mListAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    /**
     * Entry point for other screens; the book id travels under BOOK_ID and is read back in
     * initView.
     */
    public static void startAction(Context context, String bookID) {
        Intent intent = new Intent(context, ActivityFontArticleList.class);
        intent.putExtra(BOOK_ID, bookID);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_finish, R.id.tv_last_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_last_record:
                toRecord();
                break;
        }
    }

    /**
     * 去到上次学习位置
     */
    private int lastPosition = 0;

    /**
     * Finds the index of the last-read article in the adapter, then scrolls the NestedScrollView
     * by the summed heights of the rows above it. Each row is measured at the RecyclerView's width
     * with an unbounded height. For example, if the last-read article is at index 2 and the rows
     * above it are 120 and 140 tall, the view scrolls to y=260. If no id matches, lastPosition
     * keeps its previous value, which starts at 0 and means no scroll.
     */
    private void toRecord() {
        // The button hides on every tap, even when the record turns out to be missing.
        mTvLastRecord.setVisibility(View.GONE);
        if (mBookClickLast == null) {
            showToast("改节课,已下架");
            return;
        }
        for (int i = 0; i < mListAdapter.getData().size(); i++) {
            if (mBookClickLast.articleID.equals(mListAdapter.getData().get(i).articleID)) {
                lastPosition = i;
                break;
            }
        }

        int allitemsheight = 0;//scrollView要滚动的距离
        for (int i = 0; i < lastPosition; i++) {
            //计算每个child的高度
            View childView = mRecycleView.getChildAt(i);
            childView.measure(View.MeasureSpec.makeMeasureSpec(mRecycleView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = childView.getMeasuredHeight();
            allitemsheight += height;

        }
        mScrollView.scrollTo(0, allitemsheight);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mCurrPosition = position;
        FontArticleListBean.DataMapBean.ArticleBean articleBean = mListAdapter.getData().get(position);
        saveRecord(articleBean.articleID);
        if (articleBean.articleCharge != null) {
            if (articleBean.articleCharge.equals("1")) {
                if (TextUtils.isEmpty(mUserId)) {
                    showToast("请先登录~");
                } else {
                    requestData(RetrofitUtils.createApi(ConsUrl.class).getGoodarticleByID(articleBean.articleID, mUserId), 8946);
                }
            } else {
                ActivityFontArticleDetails.startAction(mContext, articleBean.articleID);
            }
        } else {
            ActivityFontArticleDetails.startAction(mContext, articleBean.articleID);
        }
    }

    /**
     * Guests send no click record; the string "4" is passed as the second argument, and the reply,
     * tagged 8923, is ignored.
     */
    private void saveRecord(String articleID) {
        if (TextUtils.isEmpty(mUserId)) return;
        requestData(RetrofitUtils.createApi(ConsUrl.class).saveClick(mUserId, "4", articleID), 8923);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FontArticleListBean.DataMapBean.ArticleBean articleBean = mListAdapter.getData().get(position);
        if (articleBean.articleCharge != null && articleBean.articleCharge.equals("1")) {
            if (mFontVip == 1) {
                saveRecord(articleBean.articleID);
                removeAllActivity();
                ActivityFontWord.startAction(this, articleBean.articleName, articleBean.articleAuthor, articleBean.articleBody);
            } else {
                showToast("请开通会员使用!");
            }
        } else {
            saveRecord(articleBean.articleID);
            removeAllActivity();
            ActivityFontWord.startAction(this, articleBean.articleName, articleBean.articleAuthor, articleBean.articleBody);
        }
    }

    /**
     * Application instance set in initView; addActivity and removeAllActivity depend on it being
     * non-null.
     */
    private App mApp;

    private void removeAllActivity() {
        mApp.removeAllActivity();
    }

    public void addActivity() {
        mApp.addActivity(this);
    }

    /**
     * Binds each ArticleBean to one adapter_font_article_2 row. A null charge is treated as "0",
     * so only "1" shows the VIP badge. addOnClickListener on iv_huabi is what routes that button's
     * taps to onItemChildClick.
     */
    class ArticleListAdapter extends BaseQuickAdapter<FontArticleListBean.DataMapBean.ArticleBean, BaseViewHolder> {

        public ArticleListAdapter(@Nullable List<FontArticleListBean.DataMapBean.ArticleBean> data) {
            super(R.layout.adapter_font_article_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontArticleListBean.DataMapBean.ArticleBean item) {
            ((SimpleDraweeView) helper.getView(R.id.iv_thumb)).setImageURI("http://img.example/" + item.articleImg);
            String charge = "0";
            if (item.articleCharge != null) {
                charge = item.articleCharge;
            }
            helper.getView(R.id.iv_vip).setVisibility(charge.equals("1") ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_name, item.articleName)
                    .setText(R.id.tv_dis, item.articleAbstract)
                    .setText(R.id.tv_author, item.articleAuthor)
                    .addOnClickListener(R.id.iv_huabi);
        }
    }
}
