/*
 * Shows a four-column grid of books for the class id passed in through the intent, with the class
 * title in the collapsing toolbar. startAction packs the id and title as extras, and initView
 * reads them back, wires up the adapter and the status view, then calls request. The response
 * comes back to onRequestResponse under code 8944, is parsed as FontArticleBean.DataBean and fed
 * to BookAdapter, and the adapter's list then decides between the content view and the empty view.
 * Tapping a cell opens ActivityFontArticleList with that book's id.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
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
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.FontArticleBean;
import com.norterix.moke.utils.GsonUtil;

import java.util.List;

/**
 * 大字文章 -> 列表更多
 */

public class ActivityFontArticle extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    private String mClassTitle;
    private String mClassId;
    private BookAdapter mBookAdapter;
    private App mApp;
    /**
     * Extra keys shared by startAction and initView; both sides must use the same strings or the
     * id and title arrive as null.
     */
    private static final String CLASS_ID = "class_id";
    private static final String CLASS_TITLE = "class_title";

    @Override
    public int getViewId() {
        return R.layout.layout_header_and_list_2;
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
        // The App reference is taken once here; addActivity, called next, depends on mApp being
        // set.
        if (mApp == null) {
            mApp = (App) getApplication();
        }
        addActivity();

        mClassId = getIntent().getStringExtra(CLASS_ID);
        mClassTitle = getIntent().getStringExtra(CLASS_TITLE);

        Toolbar toolbar = findViewById(R.id.toolbar);

        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
        toolbarLayout.setTitle(mClassTitle);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The adapter starts with no data, so the grid stays empty until a response calls
        // setNewData.
        mBookAdapter = new BookAdapter(null);
        mBookAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mBookAdapter);

        mStatusView.showLoading();
        // Retry repeats the same request with the stored mClassId.
        mStatusView.setOnRetryClickListener(v -> request());

        request();
    }

    private void request() {
        // 8944 is the request code echoed back to onRequestResponse to route the body.
        requestData(RetrofitUtils.createApi(ConsUrl.class)
                .getGoodarticleClassMore(mClassId), 8944);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // A fallback body marks a failed call, so the error view with its retry button is shown
        // before any parsing is tried.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            return;
        }
        if (what == 8944) {
            FontArticleBean.DataBean dataBean = GsonUtil.json2bean(body, FontArticleBean.DataBean.class);
            // When data is null the adapter keeps its previous list, so the content or empty
            // decision below is based on whatever it already holds.
            if (dataBean.data != null) {
                mBookAdapter.setNewData(dataBean.data);
            }
            if (mBookAdapter.getData().size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showEmpty();
            }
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
            // Cell side = (screen width − eight 16dp gaps) / 4; for example, a 1080px screen with
            // dp2px(16.0f) giving 48 yields (1080 − 384) / 4 = 174px, applied as a square.
            int width = (WindowHWUtil.getWidth(mContext) -
                    WindowHWUtil.dp2px(16.0f) * 8) / 4;
            rlImg.setLayoutParams(new LinearLayout.LayoutParams(width, width));

            SimpleDraweeView img = helper.getView(R.id.img_thumb);
            // Image paths from the server are relative and are appended to a fixed host prefix.
            img.setImageURI("http://images.example/" + item.img);
        }
    }

    public static void startAction(Context context, String id, String title) {
        Intent intent = new Intent(context, ActivityFontArticle.class);
        intent.putExtra(CLASS_ID, id);
        intent.putExtra(CLASS_TITLE, title);
        context.startActivity(intent);
    }

    private void removeAllActivity() {
        mApp.removeAllActivity();
    }

    public void addActivity() {
        mApp.addActivity(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, which is the list the clicked cell was
        // bound from.
        FontArticleBean.DataBean.BookBean bookBean = mBookAdapter.getData().get(position);
        ActivityFontArticleList.startAction(mContext, bookBean.bookID);
    }

    @OnClick(R.id.iv_finish)
    public void onViewClick(View view) {
        finish();
    }
}
