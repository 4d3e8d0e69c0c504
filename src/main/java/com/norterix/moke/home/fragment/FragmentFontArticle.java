/*
 * Shows a list of article categories, each with a four-column grid of its books, and saves the
 * user's membership value. initView starts both requests through requestData, and onResponseResult
 * switches on the code passed there: 8943 fills the category list and 8956 stores the membership
 * value. A fallback response string puts the status view into its error state. Refresh and
 * load-more both reload the whole list, and taps open either a category's full list or a single
 * book.
 */
package com.norterix.moke.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.activity.ActivityFontArticle;
import com.norterix.moke.home.activity.ActivityFontArticleList;
import com.norterix.moke.home.bean.FontArticleBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;

import java.util.List;

/**
 * 美文
 */
public class FragmentFontArticle extends FragmentNormalBase implements
        OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    /**
     * Holds the category list; it starts empty and only setNewData in onResponseResult fills it.
     */
    private ArticleAdapter mArticleAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_header_and_list;
    }

    private String mUserId;

    @Override
    protected void initView() {
        // The user id must be read before requestVip, which sends it.
        mUserId = SpUtil.getUserId(mActitity);
        // The loading state stays until the first category response switches to content, empty or
        // error.
        mStatusView.showLoading();
        mRlTitle.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActitity));
        mArticleAdapter = new ArticleAdapter(null);
        mArticleAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mArticleAdapter);
        request();
        requestVip();
    }

    private void request() {
        requestData(RetrofitUtils.createApi(ConsUrl.class).getGoodarticleClass()
                , 8943);
    }

    public void requestVip() {
        requestData(RetrofitUtils.createApi(ConsUrl.class).getFontMemberState(mUserId)
                , 8956);
    }

    @Override
    public void onResponseResult(int requestCode, String body) {
        // For either request code, a fallback body shows the error view and ends both the refresh
        // and load-more states so their indicators stop.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }

        if (requestCode == 8943) {
            FontArticleBean articleBean = GsonUtil.json2bean(body, FontArticleBean.class);
            // The full list arrives in one response, so load-more is marked as having no further
            // data. If data is null, the adapter keeps its previous items and the content-or-empty
            // choice is made from those.
            if (articleBean.data != null) {
                mArticleAdapter.setNewData(articleBean.data);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishRefresh();
            if (mArticleAdapter.getData().size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showEmpty();
            }
        } else if (requestCode == 8956) {
            BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
            // Only a response code of 2000 stores data under "font_vip"; any other code leaves the
            // saved value unchanged.
            if (baseBean.code == 2000) {
                SpUtil.saveInt(mActitity, "font_vip", baseBean.data);
            }
        }
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFontArticle.class.getSimpleName();
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static FragmentFontArticle instance() {
        Bundle bundle = new Bundle();
        FragmentFontArticle fragment = new FragmentFontArticle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        request();
    }

    /**
     * Load-more re-requests the same full list as a refresh, not a next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        request();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on ll_more, registered in ArticleAdapter.convert, are handled; they open the
        // category by its id and name.
        FontArticleBean.DataBean dataBean = mArticleAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_more://书籍列表
                ActivityFontArticle.startAction(mActitity, dataBean.classID, dataBean.className);
                break;
        }
    }

    class BookAdapter extends BaseQuickAdapter<FontArticleBean.DataBean.BookBean, BaseViewHolder> {

        public BookAdapter(@Nullable List<FontArticleBean.DataBean.BookBean> data) {
            super(R.layout.item_img_and_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontArticleBean.DataBean.BookBean item) {
            helper.setText(R.id.tv_name_2, item.bookName);
            RelativeLayout rlImg = helper.getView(R.id.rl_img_item);
            // Each cell is square: the four columns share the width minus eight times 16 dp. For
            // example, a width of 1080 with 16 dp as 48 px gives (1080 - 384) / 4 = 174.
            int width = (WindowHWUtil.getWidth(mContext) - WindowHWUtil.dp2px(16) * 4 * 2) / 4;
            rlImg.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            ((SimpleDraweeView) helper.getView(R.id.img_thumb)).setImageURI("http://api.example/" + item.img);
        }
    }

    /**
     * Binds one category per row: its name, a more link and a nested grid of books.
     */
    class ArticleAdapter extends BaseQuickAdapter<FontArticleBean.DataBean, BaseViewHolder> {

        public ArticleAdapter(@Nullable List<FontArticleBean.DataBean> data) {
            super(R.layout.adapter_font_article, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontArticleBean.DataBean item) {
            helper.setText(R.id.tv_name_1, item.className)
                    .addOnClickListener(R.id.ll_more);
            int booksum = item.booksum;
            List<FontArticleBean.DataBean.BookBean> book = item.book;
            // The more link appears only when the category has over 16 books, so 17 shows it and
            // 16 hides it.
            helper.getView(R.id.ll_more).setVisibility(booksum > 16 ? View.VISIBLE : View.GONE);
            RecyclerView rv_book = helper.getView(R.id.recycle_view_1);
            rv_book.setLayoutManager(new GridLayoutManager(mContext, 4));
            // A new grid adapter is built on every bind; a click looks up the book by its position
            // in this item's list and opens it by bookID.
            BookAdapter bookAdapter = new BookAdapter(item.book);
            bookAdapter.setOnItemClickListener((adapter, view, position) -> {
                ActivityFontArticleList.startAction(mContext, book.get(position).bookID);
            });
            rv_book.setAdapter(bookAdapter);
        }
    }
}
