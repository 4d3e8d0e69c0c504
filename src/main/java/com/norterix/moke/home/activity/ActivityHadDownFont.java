/*
 * Lists fonts recorded in the local FontsDao and lets the user pick, delete one, or clear them
 * all. The "tagTypeface" extra decides what a pick does: open ActivityExercise with the font, or
 * return the font name as a result. Deleting removes the database row and the font file under
 * external storage, updates the adapter, and posts a CanUploadEvent. Load-more only reloads the
 * full list from the database and marks it complete at once.
 */
package com.norterix.moke.home.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.home.adapter.AdapterDownFont;
import com.norterix.moke.home.bean.FontDbBean;
import com.norterix.moke.home.db.fontdb.FontsDao;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.world_and_study.event.CanUploadEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityHadDownFont extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_font_clear)
    TextView mTvFontClear;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_details_font)
    RecyclerView mRvDetailsFont;

    /**
     * Pick mode from the "tagTypeface" extra: "DownLoadTypeface" opens the practice screen,
     * "typeface" returns the font; any other value makes row clicks do nothing.
     */
    private String mIntentType;

    /**
     * Rows from the last database query; adapter positions index into this list.
     */
    private List<FontDbBean> mFontDbBeans;
    private AdapterDownFont mAdapterDownFont;

    private static final String TAG = ActivityHadDownFont.class.getSimpleName();


    @Override
    public int getViewId() {
        return R.layout.activity_activity_down_font;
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
        // refreshView runs first so the layout manager and refresh settings exist before
        // requestData attaches the adapter.
        refreshView();
        requestData();
    }

    @Override
    protected void initData() {
        mIntentType = getIntent().getStringExtra("tagTypeface");
    }

    /**
     * Loads every stored font at once and builds a new adapter each call, so there is never a
     * further page and the footer is put straight into its no-more-data state.
     */
    private void requestData() {

        FontsDao fontsDao = new FontsDao(this);
        mFontDbBeans = fontsDao.quaryAllFont();
        mAdapterDownFont = new AdapterDownFont(mFontDbBeans);
        mAdapterDownFont.setOnItemChildClickListener(this);
        mAdapterDownFont.setOnItemClickListener(this);
        mRvDetailsFont.setAdapter(mAdapterDownFont);
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void refreshView() {
        mRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more reruns the whole query, which again ends in the no-more-data state.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        mRvDetailsFont.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @OnClick({R.id.iv_finish, R.id.tv_font_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();

                break;
            case R.id.tv_font_clear:
                clearAllFont();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (mIntentType.contentEquals("DownLoadTypeface")) {
            Intent intent = new Intent(this, ActivityExercise.class);
            // Opens the exercise screen with empty library content and typeface_way 2, passing the
            // font's file name and its display name.
            intent.putExtra("library_content", "");
            intent.putExtra("typeface_way", 2);
            intent.putExtra("ziti", mFontDbBeans.get(position).fontName);
            intent.putExtra("ziti_name", mFontDbBeans.get(position).fontContentName);
            startActivity(intent);
        } else if (mIntentType.contentEquals("typeface")) {
            Intent intentCustom = new Intent();
            intentCustom.putExtra("ziti", mFontDbBeans.get(position).fontName);
            // Returns the chosen font's file name as "ziti" with RESULT_OK to whoever started this
            // screen for a result.
            setResult(RESULT_OK, intentCustom);
            finish();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        FontDbBean fontDbBean;
        FontsDao fontsDao = new FontsDao(this);
        // The row is taken by position from a fresh query, so this relies on the database
        // returning rows in the same order the adapter shows them.
        fontDbBean = fontsDao.quaryAllFont().get(position);
        int fontId = fontDbBean.fontId;
        // The row and file are removed only if the record still exists; the adapter row is removed
        // either way.
        if (fontsDao.queryFont(fontDbBean.fontId)) {
            fontsDao.deleteFontWithId(fontId);
            // Font files live at external storage / SAVE_FONT_FILE / fontName.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + Constants.SAVE_FONT_FILE, fontDbBean.fontName);
            if (file.exists()) {
                file.delete();
            }
        }
        mAdapterDownFont.remove(position);
        mAdapterDownFont.notifyDataSetChanged();
        // Posted after every deletion, matching clearAllFont.
        EventBus.getDefault().post(new CanUploadEvent(123));
    }


    /**
     * Wipes every row, deletes the whole font folder, and empties the adapter's list in place
     * before redrawing.
     */
    private void clearAllFont() {
        FontsDao dao = new FontsDao(this);
        dao.deleteAll();
        File file = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_FONT_FILE);
        FileUtils.deleteFile(file);
        mAdapterDownFont.getData().clear();
        mAdapterDownFont.notifyDataSetChanged();
        EventBus.getDefault().post(new CanUploadEvent(123));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
