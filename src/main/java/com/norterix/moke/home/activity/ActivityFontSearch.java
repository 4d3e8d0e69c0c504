/*
 * Lets the user search articles by keyword and shows past searches until a search returns results.
 * initView reads the user id and the font_vip flag, wires two lists and requests the history with
 * code 8953. The search key or a tap on a history item calls requestSearch with code 8954, and
 * confirming the clear dialog sends a delete-all request with code 8955. onRequestResponse routes
 * each reply by its code: history fills the grid, a non-empty search result swaps panel ll_1 for
 * ll_2, and a successful delete empties the history list. Paid articles open only when font_vip
 * equals 1.
 */
package com.norterix.moke.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.bean.FontArticleSearchBean;
import com.norterix.moke.home.bean.FontHistoryBean;
import com.norterix.moke.home.view.MyWebView;
import com.norterix.moke.mine.bean.BaseBean2;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.List;

/**
 * 字帖搜索页面
 */
public class ActivityFontSearch extends ActivityBaseLecturer implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    private HistoryAdapter mHistoryAdapter;
    private String mUserId;
    private ArticleAdapter mArticleAdapter;
    /**
     * Held so that both the negative button and deleteHistory can dismiss the dialog built in
     * clearHistory.
     */
    private AlertDialog mDialog;
    /**
     * Read once in initView, so a change made elsewhere is not seen until the screen is created
     * again.
     */
    private int mFontVip;

    @Override
    public int getViewId() {
        return R.layout.activity_font_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        mUserId = SpUtil.getUserId(mContext);
        // The membership flag compared with 1 in onItemClick.
        mFontVip = SpUtil.getInt(mContext, "font_vip");
        ButterKnife.bind(this);
        // The loading view stays until the history reply arrives, which replaces it with the
        // content or the error view.
        mStatusView.showLoading();
        // The history panel ll_1 is shown first and the results panel ll_2 is hidden;
        // setArticleData toggles them.
        mLl1.setVisibility(View.VISIBLE);
        mLl2.setVisibility(View.GONE);
        mRvHistory.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Both adapters start with null data and are filled later through setNewData.
        mHistoryAdapter = new HistoryAdapter(null);
        // Clicks from both adapters go to the single onItemClick, which tells them apart by the
        // clicked item view's id.
        mHistoryAdapter.setOnItemClickListener(this);
        mRvHistory.setAdapter(mHistoryAdapter);
        mRvArticle.setLayoutManager(new LinearLayoutManager(mContext));
        mArticleAdapter = new ArticleAdapter(null);
        mArticleAdapter.setOnItemClickListener(this);
        mRvArticle.setAdapter(mArticleAdapter);
        mEtContent.setOnEditorActionListener(this);
        requestHistory();
    }

    private void requestHistory() {
        ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
        // Code 8953 routes the reply to setHistoryData.
        requestData(api.getGoodarticleSearch(mUserId), 8953);
    }

    private void requestSearch(String content) {
        // The progress shown here is hidden at the end of setArticleData.
        showProgress();
        ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
        requestData(api.searchGoodarticle(content, mUserId), 8954);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // The fallback body from any of the three requests shows the error view.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
        } else {
            if (what == 8953) {
                setHistoryData(body);
                mStatusView.showContent();
            } else if (what == 8954) {
                setArticleData(body);
            } else if (what == 8955) {
                BaseBean2 baseBean2 = GsonUtil.json2bean(body, BaseBean2.class);
                // Only code 2000 counts as success; the history is then cleared locally without
                // fetching it again, and any other code leaves the list as it was.
                if (baseBean2.code == 2000) {
                    showToast(baseBean2.message);
                    // Clears the adapter's backing list in place and notifies, so the grid empties
                    // at once.
                    mHistoryAdapter.getData().clear();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setArticleData(String body) {
        FontArticleSearchBean searchBean = GsonUtil.json2bean(body, FontArticleSearchBean.class);
        // Null or empty results keep the history panel visible and show a toast instead of an
        // empty list.
        if (searchBean.data != null && searchBean.data.size() > 0) {
            mLl1.setVisibility(View.GONE);
            mLl2.setVisibility(View.VISIBLE);
            mArticleAdapter.setNewData(searchBean.data);
        } else {
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.GONE);
            showToast("搜索结果为空!");
        }
        hideProgress();
    }

    private void setHistoryData(String body) {
        FontHistoryBean historyBean = GsonUtil.json2bean(body, FontHistoryBean.class);
        // When data is null the adapter keeps whatever it already held, which on first load is
        // nothing.
        if (historyBean.data != null) {
            mHistoryAdapter.setNewData(historyBean.data);
        }
    }

    @OnClick({R.id.iv_finish, R.id.iv_clear_content, R.id.iv_clear_destory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_clear_content:
                // Only the text is cleared; the visible panel and any results stay as they were.
                mEtContent.setText("");
                break;
            case R.id.iv_clear_destory:
                clearHistory();
                break;
            default:
                break;
        }
    }

    private void clearHistory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("清空所有历史搜索?");
        // The positive button goes to deleteHistory, which dismisses the dialog itself before
        // sending the request.
        builder.setPositiveButton("确定", (dialog, which) -> deleteHistory());
        builder.setNegativeButton("取消", (dialog, which) -> mDialog.dismiss());
        // builder.show returns the dialog it displays, which is kept in mDialog for both button
        // handlers.
        mDialog = builder.show();
    }

    //清空所有历史搜索
    private void deleteHistory() {
        mDialog.dismiss();
        requestData(RetrofitUtils.createApi(ConsUrl.class).goodarticleSearchDeleteAll(mUserId), 8955);
    }

    /**
     * 跳转
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityFontSearch.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions other than search fall through and still return true, so the event is
        // consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //点击搜索按钮
            // The trimmed text is checked, so input of only spaces counts as empty, and "  ink "
            // is sent as "ink".
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                showToast("请输入内容");
                return true;
            }
            requestSearch(mEtContent.getText().toString().trim());
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the id of the clicked item view, which differs between the history layout
        // and the article layout.
        switch (view.getId()) {
            case R.id.ll_history_item:    //历史查询item
                // Runs the search again with the stored keyword; the edit text is not updated.
                requestSearch(mHistoryAdapter.getData().get(position).name);
                break;
            case R.id.ll_search_result_item:  //搜索结果 item
                FontArticleSearchBean.DataBean dataBean = mArticleAdapter.getData().get(position);
                // articleCharge "1" marks a paid article and "0" a free one. A paid article opens
                // only when mFontVip is 1, so with font_vip 0 the user gets the member toast
                // instead.
                if (dataBean.articleCharge.equals("1")) {//收费  0:免费，1：付费
                    if (mFontVip == 1) {
                        ActivityFontArticleDetails.startAction(mContext, dataBean.id);
                    } else {
                        showToast("该课程为会员课程,请开通会员观看!");
                    }
                } else {
                    ActivityFontArticleDetails.startAction(mContext, dataBean.id);
                }
                break;
            default:
                break;
        }
    }


    //搜索历史适配器
    class HistoryAdapter extends BaseQuickAdapter<FontHistoryBean.DataBean, BaseViewHolder> {

        public HistoryAdapter(@Nullable List<FontHistoryBean.DataBean> data) {
            super(R.layout.adapter_history_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontHistoryBean.DataBean item) {
            // Each history cell gets 4px margins and the button_radio_5_eeeeee background, set in
            // code on every bind.
            LinearLayout llItem = helper.getView(R.id.ll_history_item);
            // The cast holds because the item sits in a RecyclerView laid out by a
            // GridLayoutManager.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) llItem.getLayoutParams();
            lp.setMargins(4, 4, 4, 4);
            llItem.setLayoutParams(lp);
            llItem.setBackgroundResource(R.drawable.button_radio_5_eeeeee);
            helper.setText(R.id.tv_history_search_content, item.name);
        }
    }

    class ArticleAdapter extends BaseQuickAdapter<FontArticleSearchBean.DataBean, BaseViewHolder> {
        public ArticleAdapter(@Nullable List<FontArticleSearchBean.DataBean> data) {
            super(R.layout.adapter_search_article, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontArticleSearchBean.DataBean item) {
            MyWebView wvTitle = helper.getView(R.id.wv_title);
            MyWebView wvAuthor = helper.getView(R.id.wv_author);
            MyWebView wvBody = helper.getView(R.id.wv_body);
            // Title, author and body use text zooms of 100, 70 and 80 percent, so the author text
            // renders smallest.
            setWebView(wvTitle, 100);
            setWebView(wvAuthor, 70);
            setWebView(wvBody, 80);
            // A missing field hides its WebView, and setWvData makes the view visible again, which
            // matters because a recycled row may have been hidden before.
            if (item.articleName != null) {
                setWvData(item.articleName, wvTitle);
            } else {
                wvTitle.setVisibility(View.GONE);
            }
            if (item.articleAuthor != null) {
                setWvData(item.articleAuthor, wvAuthor);
            } else {
                wvAuthor.setVisibility(View.GONE);
            }
            if (item.articleBody != null) {
                setWvData(item.articleBody, wvBody);
            } else {
                wvBody.setVisibility(View.GONE);
            }
        }

        private void setWvData(Object item, WebView webView) {
            webView.setVisibility(View.VISIBLE);
            // A field may arrive as a plain string or as a list of strings; for a list only the
            // first entry is rendered.
            if (item instanceof String) {
                // Loaded as HTML so that markup in the search result is rendered rather than shown
                // as raw text.
                webView.loadDataWithBaseURL(null, (String) item, "text/html", "utf-8", null);
            } else {
                List<String> list = (List<String>) item;
                webView.loadDataWithBaseURL(null, list.get(0), "text/html", "utf-8", null);
            }
        }

        private void setWebView(WebView webView, int textZoom) {
            WebSettings settings = webView.getSettings();
            settings.setTextZoom(textZoom);
            // SINGLE_COLUMN lays the content out to fit the WebView's width, and zoom is turned
            // off so each row keeps the fixed text zoom set above.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setSupportZoom(false);
            settings.setJavaScriptEnabled(true);
        }
    }
}
