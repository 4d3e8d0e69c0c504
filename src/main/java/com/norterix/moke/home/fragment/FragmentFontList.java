/*
 * Shows the fonts of one category fetched from the server and lets the user pick one for the
 * hosting activity. Downloaded fonts are tracked as ids in a local database, pruned against the
 * files in the font folder, and mirrored in mFontIdList, which both row binding and click handling
 * read. Picking a downloaded font returns its id and name as the activity result and finishes the
 * activity. Picking any other font checks the charge flag and membership, requests a download URL,
 * then downloads the .ttf through OkDownload behind a progress dialog. currPosition links the
 * clicked row to the later asynchronous URL response and download callbacks.
 */
package com.norterix.moke.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.DownloadBean;
import com.norterix.moke.home.bean.FontBean2;
import com.norterix.moke.home.bean.FontDbBean;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.home.view.DialogDownload;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FragmentFontList extends FragmentNormalBase implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, XExecutor.OnAllTaskEndListener {
    /**
     * Argument keys written by instance() and read back in initView().
     */
    private static final String FRAG_FONT = "frag_font";
    private static final String FRAG_FONT_STATE = "frag_font_state";
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    private FontItemAdatper mAdatper;
    /**
     * Category id sent with the list request and saved alongside each downloaded font.
     */
    private String mFontId;
    private String mUserId, mFilePath;
    private List<FontDbBean> mFontDbBeans;
    private FontsDao_2 mFontsDao_2;
    /**
     * Ids of fonts recorded in the local database, rebuilt by queryAllFonts(); a row counts as
     * downloaded when its id is in here.
     */
    private List<String> mFontIdList = new ArrayList<>();
    /**
     * Membership flag; onItemClick treats only the value 1 as a member.
     */
    private int mFontVip;
    private OkDownload mOkDownload;
    private DownloadTask mTask;
    /**
     * Index of the last clicked row, read again when the URL response and the download finish
     * arrive, so a later click before then changes which item gets saved.
     */
    private int currPosition = 0;
    /**
     * Defaults to 1 when the argument is missing, but stays 0 when there are no arguments at all;
     * 1 selects the "font_word" keys and every other value selects the "_2" keys.
     */
    private int mFontState;
    private DialogDownload mDialogDownload;
    private File mFontFile;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (null != args) {
            mFontId = args.getString(FRAG_FONT);
            mFontState = args.getInt(FRAG_FONT_STATE, 1);
        }
        mUserId = SpUtil.getUserId(mActitity);
        mFontVip = SpUtil.getInt(mActitity, "font_vip");
        if (mFontState == 1) {
            // Id of the font currently chosen for this slot; the adapter compares row ids against
            // it.
            mFilePath = SpUtil.getString(mActitity, "font_word");
        } else {
            mFilePath = SpUtil.getString(mActitity, "font_word_2");
        }
        mStatusView.showLoading();
        mRlTitle.setVisibility(View.GONE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActitity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts empty; refreshData() fills it once the list response arrives.
        mAdatper = new FontItemAdatper(null);
        mAdatper.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdatper);

        // Runs before request() so mFontIdList is ready when the first rows bind.
        initDownFont();

        request();
    }


    /**
     * Creates the storage folders, points OkDownload at the font folder, loads the stored ids and
     * drops records whose files are gone.
     */
    private void initDownFont() {
        mOkDownload = OkDownload.getInstance();
        final File file = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_DOWN_FILE);
        // mkdir creates only the last path level here, while the font folder below uses mkdirs and
        // creates every missing parent.
        if (!file.exists()) file.mkdir();
        String downPath = Environment.getExternalStorageDirectory().getPath() + "/" + Constants.SAVE_FONT_FILE;
        mFontFile = new File(downPath);
        if (!mFontFile.exists()) mFontFile.mkdirs();
        // Downloads land in the same folder that getAllFont() scans and isInFontFolder() checks
        // against.
        mOkDownload.setFolder(downPath);

        mOkDownload.addOnAllTaskEndListener(this);

        mFontsDao_2 = new FontsDao_2(mActitity);
        queryAllFonts();
        getAllFont();

    }

    private void queryAllFonts() {
        // Clearing first keeps ids from being added twice on repeated calls.
        mFontIdList.clear();
        mFontDbBeans = mFontsDao_2.quaryAllFont();
        for (int i = 0; i < mFontDbBeans.size(); i++) {
            mFontIdList.add(mFontDbBeans.get(i).fontId_2);
        }
    }

    /**
     * Deletes each database record whose id is not among the names FileUtils returns for the font
     * folder, keeping the database in step with the disk.
     */
    private void getAllFont() {
        List<String> fileNames = FileUtils.getFileNames(mFontFile);
        // Walks backwards because each deletion calls queryAllFonts(), which rebuilds a shorter
        // list; the indexes still to visit remain in range.
        for (int i = mFontIdList.size() - 1; i >= 0; i--) {
            if (!fileNames.contains(mFontIdList.get(i))) {
                mFontsDao_2.deleteFontWithId(mFontIdList.get(i));
                queryAllFonts();
            }
        }
    }

    private void request() {
        // Request code 8941 routes the response to refreshData() in onResponseResult().
        requestData(RetrofitUtils.createApi(ConsUrl.class).getTypefaceByClass(mFontId), 8941);
    }

    @Override
    public void onResponseResult(int what, String result) {
        // A fallback response shows the error view and skips both handlers.
        if (result.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            return;
        }
        switch (what) {
            case 8941:
                refreshData(result);
                break;
            case 8942:
                executeDownloadFont(result);
                break;
        }
    }

    private void refreshData(String result) {
        FontBean2 fontBean = GsonUtil.json2bean(result, FontBean2.class);
        // Rows are replaced only for a non-empty result, and the whole category arrives in one
        // response, so load-more is closed at once; an empty result keeps any earlier rows, which
        // then decide content versus empty below.
        if (null != fontBean.data && fontBean.data.size() > 0) {
            mAdatper.setNewData(fontBean.data);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mRefreshLayout.finishRefresh();
        if (mAdatper.getData().size() > 0)
            mStatusView.showContent();
        else mStatusView.showEmpty();
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFontList.class.getSimpleName();
    }

    class FontItemAdatper extends BaseQuickAdapter<FontBean2.DataBean, BaseViewHolder> {
        public FontItemAdatper(@Nullable List<FontBean2.DataBean> data) {
            super(R.layout.adapter_font_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontBean2.DataBean item) {
            ImageView ivDownload = helper.getView(R.id.iv_download);
            ImageView ivFont = helper.getView(R.id.iv_font);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivFont.getLayoutParams();
            // Integer division runs first: a width of 1000 gives 333 * 2 = 666, and 1080 gives
            // 720.
            layoutParams.width = WindowHWUtil.getWidth(mContext) / 3 * 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivFont.setLayoutParams(layoutParams);

            // Visibility and the item flag are reset on each bind because rows are recycled, so a
            // GONE left by an earlier item would otherwise persist.
            ivDownload.setVisibility(View.VISIBLE);
            item.isdownload = false;
            helper.setText(R.id.tv_name, item.name);
            // Three states: downloaded and currently chosen shows a selected icon, downloaded but
            // not chosen hides the icon, not downloaded shows it unselected.
            if (mFontIdList.contains(item.id)) {
                if (!TextUtils.isEmpty(mFilePath) && item.id.equals(mFilePath)) {
                    ivDownload.setSelected(true);
                } else {
                    ivDownload.setVisibility(View.GONE);
                }
            } else {
                ivDownload.setSelected(false);
            }
            // Only "0" hides the member badge; onItemClick, however, requires membership only when
            // the value is "1".
            helper.getView(R.id.iv_vip).setVisibility(item.charge.equals("0") ? View.GONE : View.VISIBLE);

            // The image path from the item is appended to a fixed host.
            GlideUtil.loadImg(mContext, "http://fonts.example/" + item.image, ivFont);
        }
    }

    /**
     * The id is the category to list; fontState 1 uses the first slot's keys, any other value the
     * second slot's.
     */
    public static FragmentFontList instance(String id, int fontState) {
        Bundle args = new Bundle();
        args.putString(FRAG_FONT, id);
        args.putInt(FRAG_FONT_STATE, fontState);
        FragmentFontList fragmentFontList = new FragmentFontList();
        fragmentFontList.setArguments(args);
        return fragmentFontList;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Prunes the database against the folder first, so fonts whose files were removed show as
        // not downloaded after the reload.
        getAllFont();
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more repeats the same full request, since the list has no paging.
        request();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored for the asynchronous download steps, which look the item up again by this index.
        currPosition = position;
        FontBean2.DataBean dataBean = mAdatper.getData().get(position);
        // An already downloaded font is returned straight to the host activity, which is then
        // finished.
        if (mFontIdList.contains(dataBean.id)) {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Constants.SAVE_FONT_FILE, dataBean.id + ".ttf");
            file.length();
            if (null != mActitity) {
                Intent intent = new Intent();
                if (mFontState == 1) {
                    intent.putExtra("font_word", dataBean.id);
                    intent.putExtra("font_name", dataBean.name);
                } else {
                    intent.putExtra("font_word_2", dataBean.id);
                    intent.putExtra("font_name_2", dataBean.name);
                }
                mActitity.setResult(Activity.RESULT_OK, intent);
                mActitity.finish();
            }
        } else {
            // Member-only fonts need mFontVip == 1; any other charge value downloads directly.
            if (dataBean.charge.equals("1")) {//会员
                if (mFontVip == 1) {//会员
                    downloadFont(dataBean.id);
                } else {
                    showToast("您当前为非会员状态，请充值后下载使用!");
                }
            } else {
                downloadFont(dataBean.id);
            }
        }
    }

    /**
     * Needs a logged-in user id; the dialog opens before the request so download progress can
     * later be shown in it, and code 8942 routes the URL response to executeDownloadFont().
     */
    private void downloadFont(String id) {
        if (TextUtils.isEmpty(mUserId)) {
            showToast("请先登录~");
        } else {
            mDialogDownload = new DialogDownload(mActitity);
            mDialogDownload.show();

            requestData(RetrofitUtils.createApi(ConsUrl.class).getTypefaceDownloadURL(mUserId, id), 8942);
        }
    }

    private void executeDownloadFont(String result) {
        DownloadBean downloadBean = GsonUtil.json2bean(result, DownloadBean.class);
        if (downloadBean.data != null) {
            String ttfUrl = downloadBean.data.url;
            String fontFileName = mAdatper.getData().get(currPosition).id + ".ttf";
            // The URL must end with "ttf" and the file name must sit directly inside the font
            // folder; for an id such as "../x", "../x.ttf" resolves outside it and is rejected.
            if ((ttfUrl.endsWith("ttf")) && isInFontFolder(fontFileName)) {
                String fontUrl = "http://fonts.example/" + ttfUrl;
                // The request and the task share the file name as tag, and the file is saved under
                // that same name.
                GetRequest<File> fontRequest = OkGo.<File>get(fontUrl).tag(fontFileName);
                mTask = OkDownload.request(fontFileName, fontRequest).fileName(fontFileName).save().register(new FontDownListener(fontFileName));
                mTask.start();
            } else {
                showToast("该字体文件内容错误,请使用其他字体!");
                mDialogDownload.dismiss();
            }
        } else {
            showToast("下载错误");
            mDialogDownload.dismiss();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before checking that the
     * parent is exactly the font folder; an IOException counts as outside.
     */
    private boolean isInFontFolder(String fileName) {
        try {
            File base = mFontFile.getCanonicalFile();
            File target = new File(mFontFile, fileName).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * One listener per download, tagged with the font file name.
     */
    class FontDownListener extends DownloadListener {

        public FontDownListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // fraction runs from 0 to 1 and the cast truncates, so 0.456 becomes 45 percent.
            mDialogDownload.setPersent((int) (progress.fraction * 100));
        }

        @Override
        public void onError(Progress progress) {
            showToast("网络异常");
            if (null != mDialogDownload) {
                mDialogDownload.dismiss();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {

            // Records the item at currPosition, so the saved font is whichever row was clicked
            // last.
            FontsDao_2 fontsDao = new FontsDao_2(FragmentFontList.this.getContext());
            FontBean2.DataBean dataBean = mAdatper.getData().get(currPosition);
            fontsDao.saveFont(mUserId, dataBean.name, dataBean.id, dataBean.name, dataBean.image, mFontId);
            // Rebuilds mFontIdList so the redrawn rows and the check below see the new font.
            queryAllFonts();
            mAdatper.notifyDataSetChanged();
            if (null != mDialogDownload) {
                mDialogDownload.dismiss();
            }

            // Drops the finished task from OkDownload so the same tag can be downloaded again.
            mTask.remove();

            // Once the font is recorded, it is handed back to the activity exactly as a click on a
            // downloaded row would.
            if (mFontIdList.contains(dataBean.id)) {
                File fontFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Constants.SAVE_FONT_FILE, dataBean.id + ".ttf");
                fontFile.length();
                if (null != mActitity) {
                    Intent resultIntent = new Intent();
                    if (mFontState == 1) {
                        resultIntent.putExtra("font_word", dataBean.id);
                        resultIntent.putExtra("font_name", dataBean.name);
                    } else {
                        resultIntent.putExtra("font_word_2", dataBean.id);
                        resultIntent.putExtra("font_name_2", dataBean.name);
                    }
                    mActitity.setResult(Activity.RESULT_OK, resultIntent);
                    mActitity.finish();
                }
            }

            // The activity is finished whether or not a result was set above.
            if (null != mActitity)
                mActitity.finish();
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Registered in initDownFont() and left empty.
     */
    @Override
    public void onAllTaskEnd() {

    }

    @Override
    public void onDestroyView() {
        // OkDownload is a shared instance that outlives this view, so the listener is removed here
        // to stop it from keeping the fragment reachable.
        if (null != mOkDownload) {
            mOkDownload.removeOnAllTaskEndListener(this);
        }
        super.onDestroyView();
    }
}
