/*
 * Shows a paged, searchable list of fonts for one category fetched from a web API, and lets the
 * user download, open or delete each font locally. Each request adds one page to the adapter;
 * pull-to-refresh and search clear the list and restart from page 1. Downloaded fonts are tracked
 * in a local FontsDao table that the adapter receives through setNativeData, and that table is the
 * state that decides whether a row tap opens, downloads or deletes. A download first opens a
 * confirm dialog, then a progress dialog. When it finishes, FontDownListener records the font in
 * the table and redraws its row.
 */
package com.norterix.moke.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.home.activity.ActivityExercise;
import com.norterix.moke.home.adapter.FontDetailsAdapter;
import com.norterix.moke.home.bean.FontDbBean;
import com.norterix.moke.home.bean.FontDetailsBean;
import com.norterix.moke.home.db.fontdb.FontsDao;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.event.CanUploadEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFonts extends FragmentNormalBase
        implements View.OnClickListener, XExecutor.OnAllTaskEndListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Key under which getInstance stores the category that onCreate reads back.
     */
    private static final String CATEGORY = "category";
    private static final String TAG = FragmentFonts.class.getSimpleName();
    @BindView(R.id.rv_details_font)
    RecyclerView mRvDetailsFont;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page currently requested; load-more raises it before the request and onError lowers it again
     * on failure.
     */
    private int pageNo = 1;
    /**
     * Each request asks the server for this many fonts.
     */
    private int pageSize = 5;
    private FontDetailsAdapter mFontAdapter;
    /**
     * Search text set by onSearch; empty means no filter.
     */
    private String mContent = "";
    private OkDownload mOkDownload;
    private String mCategory;
    private AlertDialog mDialogDown;
    private AlertDialog mDialogDownFont;
    private DownloadTask mTask;
    private TextView mTvDownFont;
    private ProgressBar mPbProgress;
    /**
     * Name of the font file being downloaded, createtime plus ".ttf", also used as the download
     * task tag.
     */
    private String mDestFileName;
    private FontDetailsBean mFontDetailsBean;
    /**
     * Row chosen in setOnItemClick; dawnFontAndSave and FontDownListener read it later.
     */
    private int mCurrentPos;
    private List<FontDbBean> mFontDbBeans;
    private String mUserId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through getInstance, so this line
        // needs that factory.
        mCategory = getArguments().getString(CATEGORY);
        configDown();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_fonts;
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFonts.class.getSimpleName();
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On failure onError lowers pageNo again, so the next load-more asks for the same
                // page: from page 2 this requests 3, and if that fails it goes back to 2.
                pageNo++;
                requestData(pageNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared before page 1 is fetched so refreshView's addData does not
                // append them twice.
                mFontAdapter.getData().clear();
                mFontAdapter.notifyDataSetChanged();
                pageNo = 1;
                requestData(pageNo);
            }
        });
        mRvDetailsFont.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page, which is still 1 when the error view was shown.
                requestData(pageNo);
            }
        });
        initAdapter();
        requestData(pageNo);
    }

    private void initAdapter() {
        mFontAdapter = new FontDetailsAdapter(null);
        // Gives the adapter the local font rows read by initNativeData so it can mark which fonts
        // are already downloaded.
        mFontAdapter.setNativeData(mFontDbBeans);
        mFontAdapter.setOnItemClickListener(this);
        mFontAdapter.setOnItemChildClickListener(this);
        mRvDetailsFont.setAdapter(mFontAdapter);
    }

    @Override
    protected void initData() {
        mUserId = SpUtil.getUserId(getContext());
        initNativeData();
    }

    private void initNativeData() {
        FontsDao dao = new FontsDao(getContext());
        // Reads every stored font row; these rows are what setNativeData hands to the adapter.
        mFontDbBeans = dao.quaryAllFont();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FontsDao fontsDao = new FontsDao(getContext());
        int fontId = mFontAdapter.getData().get(position).id;
        long fileName = mFontAdapter.getData().get(position).createtime;
        // A font already in the table is deleted here, so this child button toggles between delete
        // and download.
        if (fontsDao.queryFont(fontId)) {
            //数据库有了是删除
            fontsDao.deleteFontWithId(fontId);
            // The file is named after the item's createtime in the folder configDown makes,
            // matching the name dawnFontAndSave gives downloads.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + Constants.SAVE_FONT_FILE, fileName + ".ttf");
            if (file.exists()) {
                file.delete();
            }
            FontsDao dao = new FontsDao(getContext());
            // Reloads the table after the delete so the adapter shows this row as not downloaded.
            List<FontDbBean> fontDbBeans = dao.quaryAllFont();
            mFontAdapter.setNativeData(fontDbBeans);
            mFontAdapter.notifyItemChanged(position);
        } else {
            //数据库没有下载
            setOnItemClick(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FontsDao fontsDao = new FontsDao(getContext());
        FontDetailsBean.DataBean.ListBean detailsBean = mFontAdapter.getData().get(position);
        int fontId = detailsBean.id;
        long fileName = detailsBean.createtime;
        // Fonts in the table open in ActivityExercise; others get the download prompt.
        if (fontsDao.queryFont(fontId)) {
            //数据库有了是打开
            Intent intent = new Intent(getActivity(), ActivityExercise.class);
            intent.putExtra("library_content", "");
            intent.putExtra("typeface_way", 2);
            // Passes only the file name; it matches the createtime-based name used when the font
            // was downloaded.
            intent.putExtra("ziti", fileName + ".ttf");
            intent.putExtra("ziti_name", detailsBean.name);
            getActivity().startActivity(intent);
        } else {
            //数据库没有下载
            setOnItemClick(position);
        }
    }

    private void configDown() {
        mOkDownload = OkDownload.getInstance();
        // Makes sure both storage folders exist before OkDownload is pointed at the font folder.
        File file = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_DOWN_FILE);
        if (!file.exists()) {
            file.mkdir();
        }
        String downPath = Environment.getExternalStorageDirectory().getPath() + "/" + Constants.SAVE_FONT_FILE;
        File fontFile = new File(downPath);
        if (!fontFile.exists()) {
            fontFile.mkdirs();
        }
        // Downloads land in the same folder that onItemChildClick deletes from.
        mOkDownload.setFolder(downPath);
        mOkDownload.addOnAllTaskEndListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // OkDownload is a shared instance, so the listener is removed here.
        mOkDownload.removeOnAllTaskEndListener(this);
        // Cancels list requests still running, which were all tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        if (mTask != null) {
            // Detaches FontDownListener, registered under the same file-name tag, from a task that
            // may still be running.
            mTask.unRegister(mDestFileName);
        }
        EventBus.getDefault().unregister(this);
    }

    private void requestData(int pageNo) {
        // Falls back to an empty query when no search text is set.
        String content = "";
        if (!TextUtils.isEmpty(mContent)) {
            content = mContent;
        }
        HttpParams params = HttpUtils.requestPracticeParams(mCategory, content, pageNo, pageSize);
        OkGo.<String>get("http://fonts.example/artisticHomeAPIRun20190313/api/practice/getPractices")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", "getDictionary onSuccess = " + response.body());
                        mFontDetailsBean = GsonUtil.json2bean(response.body(), FontDetailsBean.class);
                        refreshView();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // A failed load-more undoes its page increment. A failed first page shows
                        // the error view instead.
                        if (FragmentFonts.this.pageNo > 1) {
                            FragmentFonts.this.pageNo--;
                        } else {
                            mStatusView.showError();
                        }
                    }
                });
    }

    private void refreshView() {
        // A null data block or an empty list ends paging, and the footer then shows no more data.
        if (null == mFontDetailsBean.data || mFontDetailsBean.data.list.size() <= 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mFontAdapter.addData(mFontDetailsBean.data.list);
            mRefreshLayout.finishLoadMore();
        }
        mRefreshLayout.finishRefresh();
        // The empty view appears only when no rows exist at all, not when a later page comes back
        // empty.
        if (mFontAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CanUploadEvent event) {
        // Only this upload code triggers a reload of the local font table and a redraw of every
        // row.
        if (event.getUpload() == 123) {
            //将本地下载的字帖刷新
            FontsDao dao = new FontsDao(getContext());
            List<FontDbBean> fontDbBeans = dao.quaryAllFont();
            mFontAdapter.setNativeData(fontDbBeans);
            mFontAdapter.notifyDataSetChanged();
        }
    }

    private void setOnItemClick(int position) {
        //下载判断
        mCurrentPos = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_download);
        View contentView = View.inflate(getContext(), R.layout.alert_normal, null);
        contentView.findViewById(R.id.tv_seal_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_down).setOnClickListener(this);
        builder.setView(contentView);
        mDialogDown = builder.show();
        WindowManager.LayoutParams params = mDialogDown.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Dividing first truncates: a 1000 px screen gives 1000 / 6 = 166, then 166 * 5 = 830 px
        // wide.
        params.width = ScreenUtils.getScreenWidth(getContext()) / 6 * 5;//设置宽度
        mDialogDown.getWindow().setAttributes(params);
    }

    public void onSearch(String etContent) {
        mContent = etContent;
        // Clears the no-more-data state left by an earlier search so load-more works for the new
        // query.
        mRefreshLayout.setNoMoreData(false);
        // The adapter may not exist yet if a search arrives before initView runs.
        if (null != mFontAdapter) {
            mFontAdapter.getData().clear();
            mFontAdapter.notifyDataSetChanged();
        }
        pageNo = 1;
        requestData(pageNo);
    }

    @Override
    public void onClick(View view) {
        // Handles the two buttons of the confirm dialog built in setOnItemClick.
        switch (view.getId()) {
            case R.id.tv_seal_cancel:
                mDialogDown.dismiss();
                break;
            case R.id.tv_down:
                mDialogDown.dismiss();
                // dawnFontAndSave reads mCurrentPos, so the row that opened the dialog is the one
                // downloaded.
                dawnFontAndSave();
                break;
            default:
                break;
        }
    }

    private void dawnFontAndSave() {
        // Creates mTvDownFont and mPbProgress before the task starts, since FontDownListener
        // writes to them.
        showDownProgress();
        // For a createtime of 1552 the file is "1552.ttf". This name is the task tag, the file
        // name and the listener tag.
        mDestFileName = mFontAdapter.getData().get(mCurrentPos).createtime + ".ttf";
        String downUrl = "http://fonts.example/" + mFontAdapter.getData().get(mCurrentPos).url;
        GetRequest<File> request = OkGo.<File>get(downUrl).tag(mDestFileName);
        // save() stores the task in OkDownload, and register attaches the listener under the same
        // tag that onDestroy uses to unregister it.
        mTask = OkDownload.request(mDestFileName, request)
                .fileName(mDestFileName).save()
                .register(new FontDownListener(mDestFileName));
        mTask.start();
    }

    private void showDownProgress() {
        // Keeps the progress dialog in mDialogDownFont so the listener can dismiss it on finish or
        // error.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alert_delete);
        View contentView = View.inflate(getContext(), R.layout.dialog_download_font, null);
        mTvDownFont = (TextView) contentView.findViewById(R.id.tv_down_font);
        mPbProgress = (ProgressBar) contentView.findViewById(R.id.pb_down_font);
        builder.setView(contentView);
        mDialogDownFont = builder.show();
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows once data has loaded, so each row's download mark is drawn again on return
        // to this screen.
        if (null != mFontDetailsBean) {
            mFontAdapter.notifyDataSetChanged();
        }
        // Starts page tracking for TAG, which onPause ends.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Factory that stores the category in the arguments so onCreate can read it.
     */
    public static FragmentFonts getInstance(String category) {
        FragmentFonts fragmentFonts = new FragmentFonts();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY, category);
        fragmentFonts.setArguments(bundle);
        return fragmentFonts;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Drives the progress dialog for one download and records the font when it completes.
     */
    class FontDownListener extends DownloadListener {

        private final FontDetailsBean.DataBean.ListBean mDetailBean;

        public FontDownListener(Object tag) {
            super(tag);
            // Captures the row at creation, so the saved font stays the one chosen even if the
            // list is cleared or reloaded during the download.
            mDetailBean = mFontAdapter.getData().get(mCurrentPos);
        }

        @Override
        public void onStart(Progress progress) {
            // Total size in bytes becomes the bar's max, and onProgress sets the bar to bytes
            // received.
            mPbProgress.setMax((int) progress.totalSize);
        }

        @Override
        public void onProgress(Progress progress) {
            // Fraction runs from 0 to 1. A fraction of 0.437 becomes 43.7, which the int cast cuts
            // to 43%.
            mTvDownFont.setText((int) (progress.fraction * 100) + "%");
            mPbProgress.setProgress((int) progress.currentSize);
        }

        @Override
        public void onError(Progress progress) {
            mDialogDownFont.dismiss();
            IntentUtil.showToast(getContext(), "网络错误");
        }

        @Override
        public void onFinish(File file, Progress progress) {
            FontsDao dao = new FontsDao(getContext());
            FontDetailsBean.DataBean.ListBean detailBean = mDetailBean;
            // Stores the font under the current user and category so later row taps find it
            // through queryFont.
            dao.saveFont(mUserId, mDestFileName, detailBean.id, detailBean.name, detailBean.covermap, mCategory);
            mDialogDownFont.dismiss();
            IntentUtil.showToast(getContext(), "下载完成!");

            List<FontDbBean> fontDbBeans = dao.quaryAllFont();
            mFontAdapter.setNativeData(fontDbBeans);
            // Finds the row again by identity, since the list may have changed since the download
            // began. The row is redrawn only if it is still present.
            int pos = mFontAdapter.getData().indexOf(detailBean);
            if (pos >= 0) {
                mFontAdapter.notifyItemChanged(pos);
            }
            // Removes the finished task from OkDownload.
            mTask.remove();
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
