/*
 * Shows a list of practice items for one category, fetched as JSON, and lets the user download an
 * item's file through a progress dialog. The category comes from the arguments set by getIntence,
 * and onCreateView inflates once and starts the first request. The parsed result in mZiKuListBean
 * feeds the adapter and is later indexed by list position on clicks. A click first checks saved
 * download tasks by file name; otherwise it opens a choice dialog and then a progress dialog. That
 * dialog's buttons and the DesListener callbacks all share the single task field.
 */
package com.norterix.moke.home.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.norterix.moke.R;
import com.norterix.moke.bean.ZiKuListBean;
import com.norterix.moke.bean.ZiKuTypeDetailsBean;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.adapter.ExerciseWordAdapter;
import com.norterix.moke.home.listener.LogDownloadListener;
import com.norterix.moke.home.view.CustomerFooter;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/**
 * 练字界面
 */
public class FragmentExerciseWord extends Fragment implements XRefreshView.XRefreshViewListener, AdapterView.OnItemClickListener {

    /**
     * The inflated root is kept across view recreations, so onCreateView can return it without
     * rebinding or reloading.
     */
    private View mView;
    @BindView(R.id.lv_exercise_type)
    ListView mLvExerciseType;
    private static final String CATEGORY_WORD = "categoryword";
    /**
     * Category key sent with every list request; onCreate reads it from the CATEGORY_WORD
     * argument.
     */
    private String mCategory;
    @BindView(R.id.xRefresh)
    XRefreshView mXRefresh;
    @BindView(R.id.iv_nothing)
    ImageView mIvNothing;
    /**
     * Last parsed list response; onItemClick and the download click index its list by adapter
     * position, so it must be loaded before an item can be clicked.
     */
    private ZiKuListBean mZiKuListBean;
    private ExerciseWordAdapter mWordAdapter;
    /**
     * Page size sent with each list request; setEditContent resets it to 10.
     */
    private int pageSize = 10;
    /**
     * Search text set by setEditContent; while it is null or empty the request sends "" as the
     * keyword.
     */
    private String strContent;
    private boolean isShow = true;
    /**
     * Choice dialog with cancel and download, opened by isDownloadDialog.
     */
    private AlertDialog mDialog;
    /**
     * The button and the four views below live inside the progress dialog; setDownView assigns
     * them each time that dialog is built, and refreshUi and the remove button update them.
     */
    private Button mBtnStart;
    private TextView mTvDownloadSize;
    private TextView mTvNetSpeed;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    /**
     * The one download task the progress dialog controls. It stays null until refreshData(String)
     * finds a saved task or the start button creates one, and the remove button sets it back to
     * null.
     */
    private DownloadTask task;
    /**
     * Percent formatter with at least two decimals, set up in initView; for example, fraction
     * 0.4567 prints as 45.67%.
     */
    private NumberFormat numberFormat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment is created through getIntence, which
        // puts the category under CATEGORY_WORD.
        mCategory = getArguments().getString(CATEGORY_WORD);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds the @BindView fields and loads data; later calls
        // return the same view.
        if (mView == null) {
            mView = View.inflate(getContext(), R.layout.fragment_exercise_word, null);
            ButterKnife.bind(this, mView);
            initInfo();
        }
        return mView;
    }

    private void initInfo() {
        configRefresh();
        initView();
        // The first load asks for page 1, with the page size taken from pageSize (10 at start).
        refreshData(pageSize);
    }

    private void initView() {
        mLvExerciseType.setOnItemClickListener(this);
        numberFormat = NumberFormat.getPercentInstance();

        numberFormat.setMinimumFractionDigits(2);
    }

    private void refreshData(int pageSize) {
        HttpParams httpParams;
        // Both branches request page 1 and differ only in the keyword: "" when strContent is null
        // or empty, otherwise the search text.
        if (TextUtils.isEmpty(strContent)) {
            httpParams = HttpUtils.requestPracticeParams(mCategory, "", 1, pageSize);
        } else {
            httpParams = HttpUtils.requestPracticeParams(mCategory, strContent, 1, pageSize);
        }
        // The request is tagged with this fragment and only onSuccess is handled, so a failed
        // request leaves the list as it was.
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/practice/getPractices")
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replaces the whole previous result, so the list always shows the latest
                        // page-1 response.
                        mZiKuListBean = GsonUtil.json2bean(response.body(), ZiKuListBean.class);
                        refreshResult();
                    }
                });
    }

    private void refreshResult() {
        // getData() is assumed non-null; a null or empty list hides the refresh view and shows the
        // placeholder image instead.
        if (mZiKuListBean.getData().getList() != null && mZiKuListBean.getData().getList().size() > 0) {
            mIvNothing.setVisibility(View.GONE);
            mXRefresh.setVisibility(View.VISIBLE);
            refreshView();
        } else {
            mXRefresh.setVisibility(View.GONE);
            mIvNothing.setVisibility(View.VISIBLE);
        }
    }

    private void refreshView() {
        // The adapter is created on the first non-empty result and reused afterwards, with new
        // data swapped in and the list redrawn.
        if (mWordAdapter == null) {
            mWordAdapter = new ExerciseWordAdapter();
            mWordAdapter.setData(mZiKuListBean.getData().getList());
            mLvExerciseType.setAdapter(mWordAdapter);
        } else {
            mWordAdapter.setData(mZiKuListBean.getData().getList());
            mWordAdapter.notifyDataSetChanged();
        }
    }

    private void configRefresh() {
        // Pull-to-load is enabled and a custom footer is set, but onRefresh and onLoadMore below
        // only end the gesture state, so pulling never fetches new data.
        mXRefresh.setPullLoadEnable(true);
        mXRefresh.setPinnedTime(500);
        mXRefresh.setAutoLoadMore(false);
        mXRefresh.setMoveForHorizontal(true);
        mXRefresh.setCustomFooterView(new CustomerFooter(getContext()));
        mXRefresh.setScrollBackDuration(300);
        mXRefresh.setXRefreshViewListener(this);
    }

    /**
     * Factory that stores the category in the arguments; the fragment must be created this way for
     * onCreate to find it.
     */
    public static FragmentExerciseWord getIntence(String type) {
        FragmentExerciseWord fragmentWx = new FragmentExerciseWord();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_WORD, type);
        fragmentWx.setArguments(bundle);
        return fragmentWx;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // Ends the pull-down state immediately without reloading.
        mXRefresh.stopRefresh(true);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Ends the load-more state immediately; no next page is requested.
        mXRefresh.stopLoadMore(true);
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    /**
     * Stores the search text and reloads page 1 with a page size of 10, replacing the shown list.
     */
    public void setEditContent(String text) {
        strContent = text;
        pageSize = 10;
        refreshData(pageSize);
    }

    /**
     * Tasks restored from the download library's database on each item click.
     */
    List<DownloadTask> mAllTask;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        isShow = true;
        // Rebuilds task objects for every download saved in the library's database, including
        // those saved in earlier sessions.
        mAllTask = OkDownload.restore(DownloadManager.getInstance().getAll());
        // path is the item's url relative to the API host; position must fall within the last
        // loaded list.
        String path = mZiKuListBean.getData().getList().get(position).url;
        if (mAllTask.size() > 0) {
            DownloadTask task;
            for (int i = 0; i < mAllTask.size(); i++) {
                task = mAllTask.get(i);
                String fileName = task.progress.fileName;
                if (!TextUtils.isEmpty(fileName)) {
                    // A saved task matches when the item's url ends with its stored file name, so
                    // url "x/a.ttf" matches file name "a.ttf"; a match shows a toast and opens no
                    // dialog.
                    if (path.endsWith(fileName)) {
                        IntentUtil.showToast(getContext(), "直接跳转");
                        isShow = false;
                        break;
                    }
                }
            }
            // isShow opens the download dialog at most once per click, and only when no saved
            // task matches.
            if (isShow) {
                isShow = false;
                isDownloadDialog(position);
            }
        } else {
            //无下载任务
            isDownloadDialog(position);
        }
    }

    /**
     * Builds the cancel-or-download dialog for the clicked position. The width uses integer
     * division first, so a width of 1080 gives 1080 / 6 * 5 = 900.
     */
    private void isDownloadDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.alert_delete);
        View converView = View.inflate(getActivity(), R.layout.dialog_word_type, null);
        TextView tvCancel = converView.findViewById(R.id.tv_seal_cancel);
        setCancelClickListener(tvCancel);
        TextView tvDownload = converView.findViewById(R.id.tv_download);
        setDownloadClickListener(tvDownload, position);
        builder.setView(converView);
        mDialog = builder.show();
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowHWUtil.getWidth(getContext()) / 6 * 5;
        mDialog.getWindow().setAttributes(attributes);
    }

    private void setDownloadClickListener(TextView tvDownload, final int position) {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice dialog closes before the progress dialog opens, so only one is on
                // screen at a time.
                mDialog.dismiss();
                //点击下载
                ZiKuTypeDetailsBean detailsBean = mZiKuListBean.getData().getList().get(position);
                //下载
                showDownloadDialog(detailsBean);
                Log.i("==json==", "setDownloadClickListener onSuccess = " + "http://api.example/" + detailsBean.url);
            }
        });
    }

    /**
     * Progress dialog opened by showDownloadDialog and dismissed by refreshUi on FINISH.
     */
    private AlertDialog mDownDialog;

    /**
     * Opens a centered progress dialog four fifths of the width wide (1080 gives 864). setDownView
     * must run first, so the view fields exist before refreshData(String) paints an existing
     * task's progress into them.
     */
    private void showDownloadDialog(ZiKuTypeDetailsBean detailsBean) {
        String path = detailsBean.url;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.alert_delete);
        View view = View.inflate(getActivity(), R.layout.dialog_download, null);
        setDownView(view, detailsBean);
        builder.setView(view);
        mDownDialog = builder.show();
        WindowManager.LayoutParams attributes = mDownDialog.getWindow().getAttributes();
        attributes.width = WindowHWUtil.getWidth(getContext()) / 5 * 4;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        mDownDialog.getWindow().setAttributes(attributes);
        refreshData(path);
    }

    /**
     * Detaches DesListener from any earlier task, then attaches to the task OkDownload already
     * holds for this url, if there is one. The tag string must match the one passed to unRegister
     * here and in onDestroy. With no existing task, the dialog keeps its layout defaults until the
     * start button creates one.
     */
    private void refreshData(String path) {
        if (task != null) {
            task.unRegister("DesListener");
        }
        task = null;
        if (OkDownload.getInstance().hasTask("http://api.example/" + path)) {
            task = OkDownload.getInstance().getTask("http://api.example/" + path).register(new DesListener("DesListener"))
                    .register(new LogDownloadListener());
        }
        if (task != null) {
            refreshUi(task.progress);
        }
    }

    /**
     * Paints one Progress snapshot: sizes and speed as file sizes, the percent text, and the bar
     * scaled to 0..10000. Fraction 0.4567 sets progress 4567, matching the two-decimal percent.
     * The button label follows the status, while FINISH instead dismisses the progress dialog and
     * reapplies the list data to the adapter.
     */
    private void refreshUi(Progress progress) {
        String currentSize = Formatter.formatFileSize(getContext(), progress.currentSize);
        String totalSize = Formatter.formatFileSize(getContext(), progress.totalSize);
        mTvDownloadSize.setText(currentSize + "/" + totalSize);
        String speed = Formatter.formatFileSize(getContext(), progress.speed);
        mTvNetSpeed.setText(String.format("%s/s", speed));
        mTvProgress.setText(numberFormat.format(progress.fraction));
        mProgressBar.setMax(10000);
        mProgressBar.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            case Progress.NONE:
                mBtnStart.setText("下载");
                break;
            case Progress.WAITING:
                mBtnStart.setText("等待");
                break;
            case Progress.LOADING:
                mBtnStart.setText("暂停");
                break;
            case Progress.PAUSE:
                mBtnStart.setText("继续");
                break;
            case Progress.ERROR:
                mBtnStart.setText("出错");
                break;
            case Progress.FINISH:
                IntentUtil.showToast(getContext(), "下载已经完成");
                IntentUtil.showToast(getContext(), task.progress.fileName);
                mDownDialog.dismiss();
                refreshView();
                break;
        }
    }

    /**
     * Copies the dialog's views into the shared fields and wires the three buttons to the item;
     * runs for each newly built progress dialog.
     */
    private void setDownView(View view, ZiKuTypeDetailsBean d) {
        TextView tv_download_title = view.findViewById(R.id.tv_download_title);
        tv_download_title.setText(d.getName());
        mTvDownloadSize = (TextView) view.findViewById(R.id.downloadSize);
        mTvProgress = (TextView) view.findViewById(R.id.tvProgress);
        mTvNetSpeed = (TextView) view.findViewById(R.id.netSpeed);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pbProgress);
        mBtnStart = (Button) view.findViewById(R.id.btn_start);
        setOnStartListener(mBtnStart, d);
        Button btnRemove = (Button) view.findViewById(R.id.btn_remove);
        setOnRemoveListener(btnRemove, d);
        Button btnRestart = (Button) view.findViewById(R.id.btn_restart);
        setOnRestartListener(btnRestart, d);
    }

    private void setOnStartListener(Button mBtnStart, ZiKuTypeDetailsBean detailsBean) {
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no current task, builds a GET download for the item's url, using the item's
                // name as both the parameter key and value. It saves the task to the download
                // database and registers the same two listeners as refreshData(String).
                if (task == null) {
                    GetRequest<File> request = OkGo.<File>get("http://api.example/" + detailsBean.url)
                            .params(detailsBean.getName(), detailsBean.getName());
                    task = OkDownload.request("http://api.example/" + detailsBean.url, request)
                            .save()
                            .register(new DesListener("DesListener"))
                            .register(new LogDownloadListener());
                }
                // The one button toggles: NONE, PAUSE and ERROR start the task, LOADING pauses it,
                // and WAITING takes no action.
                switch (task.progress.status) {
                    case Progress.NONE:
                    case Progress.PAUSE:
                    case Progress.ERROR:
                        task.start();
                        break;
                    case Progress.LOADING:
                        task.pause();
                        break;
                    case Progress.FINISH:
                        File file = new File(task.progress.filePath);
                        break;
                }
            }
        });
    }

    private void setOnRemoveListener(Button btnRemove, ZiKuTypeDetailsBean d) {
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the task through the library and clears the field, so the next start
                // creates a fresh one; the UI then shows placeholder text and an empty bar.
                if (task != null) {
                    task.remove();
                    task = null;
                }
                mTvDownloadSize.setText("--M/--M");
                mTvNetSpeed.setText("---/s");
                mTvProgress.setText("--.--%");
                mProgressBar.setProgress(0);
                mBtnStart.setText("下载");
            }
        });
    }

    private void setOnRestartListener(Button btnRestart, ZiKuTypeDetailsBean d) {
        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart does nothing until a task exists.
                if (task != null) {
                    task.restart();
                }
            }
        });
    }

    private void setCancelClickListener(TextView tvCancel) {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Progress callbacks for the dialog, registered under the tag given to the constructor. Only
     * onProgress updates the UI, and onError prints the attached exception when there is one.
     */
    private class DesListener extends DownloadListener {
        DesListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            refreshUi(progress);
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the dialog listener so later progress callbacks stop reaching this
        // fragment's views; the task itself is not paused or removed here.
        if (task != null) {
            task.unRegister("DesListener");
        }
    }
}
