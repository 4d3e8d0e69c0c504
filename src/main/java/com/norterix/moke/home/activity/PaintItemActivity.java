/*
 * Shows one classification's paintings in a paged, two-column list, and turns a tapped item into
 * an editable project. Pages are fetched through doHttp, and each answer comes back to onResponse
 * under the same identifier: 1020 for list pages, 1025 for the VIP check and 1037 for the item's
 * SVG info. A tap goes either straight to the SVG query or through the VIP check first. A
 * non-empty SVG path is downloaded, written to imageFileDir, wrapped in a new PigmentProject and
 * opened in EditActivity. EventBus events then update the tapped item's preview and dismiss the
 * download dialog.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.bean.FinishLoadingEvent;
import com.norterix.moke.data.PigmentProject;
import com.norterix.moke.data.ProjectDatastore;
import com.norterix.moke.features.editor.EditActivity;
import com.norterix.moke.home.adapter.PaintItemAdapter;
import com.norterix.moke.home.bean.DownloadedPage;
import com.norterix.moke.home.bean.EventChangeBean;
import com.norterix.moke.home.bean.PageBean;
import com.norterix.moke.home.bean.PaintItemBean;
import com.norterix.moke.home.bean.PaintItemVipBean;
import com.norterix.moke.home.bean.SvgBean;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.network.DownloadService;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.AppUtils;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpCallBack;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.ProgressDialog;
import com.zhouyou.recyclerview.XRecyclerView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaintItemActivity extends AppBaseActivity implements PaintItemAdapter.OnPaintItemClickListener {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.xrv_list)
    XRecyclerView xrvList;
    @BindView(R.id.msv_container)
    MultipleStatusView msvContainer;
    private Context context;
    /**
     * pageNo is the last page requested. onLoadMore raises it before the request, and onResponse
     * lowers it again when a later page comes back with null data.
     */
    public int pageSize = 10;
    public int pageNo = 1;
    private String classification;
    private PaintItemAdapter mItemAdapter;
    private String mUserId;
    /**
     * Holds the project-creation chains so that onDestroy can unsubscribe them and a finished
     * chain cannot open EditActivity after the screen is gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    ImageView ivCover;
    private String mUrl = "";
    View header;
    TextView tvTitle;
    /**
     * The item behind the last tap. A 1037 answer with an empty SVG path reads its id, so it must
     * be set before that request goes out.
     */
    private PaintItemBean.DataBean.ListBean mListItemBean;
    File file;
    DownloadedPage downloadedPage;
    /**
     * Adapter index of the last tapped item, which onMessageEvent uses to pick the row whose
     * preview changes.
     */
    private int mClickPosition;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fullScreen(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paint_item;
    }

    /**
     * Filled in by the inject call in initViews. It is the folder where downloaded SVG files are
     * written as "<id>.svg".
     */
    @Inject
    @Named("images")
    File imageFileDir;
    @Inject
    public ProjectDatastore projectDatastore;
    @Inject
    @Named("project_exports")
    File projectExportDir;
    /**
     * Created by showDownloading. It is closed by a download failure or by a FinishLoadingEvent,
     * not by a successful save.
     */
    private AlertDialog loadingDialog;
    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void initViews() {
        Log.e("TAG", "当前是PaintItemActivity");
        // Injection has to run before any download, because startDownload and the project chain
        // read imageFileDir and projectDatastore.
        AppUtils.getAppComponent().inject(this);


        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is not already active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = this;
        classification = getIntent().getStringExtra("classification");
        mUserId = SpUtil.getUserId(context);
        // 设置布局管理器
        xrvList.setLayoutManager(new GridLayoutManager(context, 2));

        xrvList.setHasFixedSize(true);
        //设置适配器
        mItemAdapter = new PaintItemAdapter(context);
        mItemAdapter.setOnPaintItemClickListener(this);
        xrvList.setAdapter(mItemAdapter);


        //下拉刷新样式
        xrvList.setRefreshProgressStyle(22);
        //设置刷新箭头
        xrvList.setArrowImageView(R.drawable.iconfont_downgrey);
        //上拉加载样式
        xrvList.setLoadingMoreProgressStyle(0);
        //设置上拉加载文本
        xrvList.setFootViewText("拼命加载中", "我是有底线的");
        xrvList.setNestedScrollingEnabled(false);
        // The header is inflated against the list's parent without attaching, then added as an
        // XRecyclerView header that holds the cover image.
        header = getLayoutInflater().inflate(R.layout.paint_header, (ViewGroup) xrvList.getParent(), false);
        ivCover = header.findViewById(R.id.iv_cover);
        tvTitle = header.findViewById(R.id.tv_title);
        xrvList.addHeaderView(header);

        // The first load passes enter=true, so it alone shows the full-screen loading state.
        // Pull-to-refresh and load-more rely on the list's own indicators.
        request(1, true);
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1, so onResponse replaces the adapter data instead of
                // appending to it.
                pageNo = 1;
                request(pageNo, false);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                request(pageNo, false);
            }
        });


    }

    /**
     * The pageNo parameter only decides whether to show the loading view. onResponse decides
     * between replace and append by reading the field.
     */
    private void request(int pageNo, boolean enter) {
        if (pageNo == 1 && enter) {
            msvContainer.showLoading();
        }
        // Requests pageSize items of the current classification for this user; the answer arrives
        // in onResponse under identifier 1020.
        doHttp(RetrofitUtils.createApi(Url.class).pigMents(classification, "1", mUserId, pageNo, pageSize), 1020);
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        // A connection failure is detected by this text in the result string, and no identifier
        // branch runs for it.
        if (strReuslt.contains("Failed to connect to")) {
            showToast("网络连接失败,请重试");
            return;
        }
        if (identifier == 1020) {
            PaintItemBean itemBean = GsonUtil.json2bean(strReuslt, PaintItemBean.class);

            // With no data block, the page counter goes back one step (for example, 3 becomes 2),
            // so the next load-more asks for the same page again. Both list indicators are then
            // stopped.
            if (itemBean.getData() == null) {
                if (pageNo > 1) {
                    pageNo--;
                }
                msvContainer.showContent();
                xrvList.refreshComplete();
                xrvList.loadMoreComplete();
                return;
            }

            if (itemBean.getData().getList().size() > 0) {
                // Page 1 replaces the list and sets the header cover from the dataMap's interior
                // image. Later pages append and only end the load-more indicator.
                if (pageNo == 1) {
                    mItemAdapter.setData(itemBean.getData().getList());
                    GlideUtil.loadImg(context, "http://paint-server.example/" + itemBean.getDataMap().getCkassCOntent().getInteriorimg(), ivCover);
                    msvContainer.showContent();
                    xrvList.refreshComplete();
                } else {
                    mItemAdapter.addData(itemBean.getData().getList());
                    xrvList.loadMoreComplete();
                }
            } else {
                // An empty list ends the refresh on page 1 and, on any page, marks the list as
                // having no more items, so load-more stops firing.
                if (pageNo == 1) {
                    msvContainer.showContent();
                    xrvList.refreshComplete();
                }
                xrvList.setNoMore(true);

            }
        } else if (identifier == 1025) {
            // Answer to the VIP check made for non-public items.
            PaintItemVipBean vipBean = GsonUtil.json2bean(strReuslt, PaintItemVipBean.class);
            setItemClickResult(vipBean);
        } else if (identifier == 1037) {//获取渲染svg图信息
            SvgBean svgBean = GsonUtil.json2bean(strReuslt, SvgBean.class);
            if (!TextUtils.isEmpty(svgBean.getData().getSvg())) {
                showDownloading();
                String url = svgBean.getData().getSvg();
                String id = svgBean.getData().getId();
                final PageBean bean = new PageBean(id, url);
                startDownload(bean);
            } else {
                ActivityPaintingDetails.startAction(this, svgBean.getData().getPreviewimg(), mListItemBean.getId());
            }
        }
    }

    private void setItemClickResult(PaintItemVipBean vipBean) {
        // Code 1002 sends the user to the VIP screen with argument 2. Any other code asks for the
        // SVG info using the id returned in this answer.
        if (vipBean.code == 1002) {
            ActivityAllVip.startAction(this, 2);
        } else {

            doHttp(RetrofitUtils.createApi(Url.class).qureyPigMent("1", vipBean.data.id, mUserId, "1"), 1037);
        }
    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Saves the position and item first, because later answers and the preview event read them.
     * Items whose ispublic is "1" skip the VIP check.
     */
    @Override
    public void onPaintClick(View view, int position) {
        mClickPosition = position;
        List<PaintItemBean.DataBean.ListBean> allData = mItemAdapter.getAllData();
        mListItemBean = allData.get(position);
        if (mListItemBean.getIspublic().equals("1")) {
            doHttp(RetrofitUtils.createApi(Url.class).qureyPigMent("1", mListItemBean.getId(), mUserId, "1"), 1037);
        } else {
            doHttp(RetrofitUtils.createApi(Url.class).isPaintVip("1", mListItemBean.getId(), mUserId), 1025);
        }


    }


    /**
     * Each call builds a new dialog and replaces the reference, so only the latest dialog can be
     * dismissed through it.
     */
    private void showDownloading() {
        loadingDialog = new ProgressDialog.Builder(this, 0, 2)
                .setMessage(R.string.message_downloading).show();
    }

    /**
     * Downloads the SVG through a one-off Retrofit client, writes it to disk on a new thread, then
     * builds and saves a project on the io scheduler before navigating on the main thread.
     */
    private void startDownload(final PageBean pageBean) {
        String svg = pageBean.getUrl();
        // Drops the first character of the returned path before it is resolved against the base
        // URL below.
        String downloadUrl = svg.substring(1);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://paint-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) //解析方法
                .build();
        DownloadService downloadService = retrofit.create(DownloadService.class); //创建实例
        Call<ResponseBody> responseBodyCall = downloadService.downloadFile(downloadUrl); //得到 Call 对象
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure on
        // Android's main thread, which is why the file write is moved to a separate Thread.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            //enqueue 使它在一个后台线程中执行
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // An unsuccessful status or a missing body ends the flow here, closing the dialog
                // and showing the download error.
                if (!response.isSuccessful() || response.body() == null) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(PaintItemActivity.this, R.string.error_downloading_page, Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("vivi", response.message() + "  length  " + response.body().contentLength() + "  type " + response.body().contentType());
                // The file name is the page id plus ".svg", so downloading the same id again
                // writes to the same path.
                final File file = new File(imageFileDir, pageBean.getId() + ".svg");
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        FileUtils.writeFile2Disk(response, file, new HttpCallBack() {
                            @Override
                            public void onLoading(long current, long total) {
                                // Only the progress callback where the written count equals the
                                // total starts project creation; earlier progress reports are
                                // ignored.
                                if (current == total) {
                                    //切换到主线程写 主线程视图相关的操作
                                    PaintItemActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadedPage = new DownloadedPage(pageBean.getId(), file);
                                            // Creates a project for the page id, stores the
                                            // downloaded file in it and saves it, then opens the
                                            // editor with the new project id. Any error in the
                                            // chain shows the download error toast instead.
                                            subscriptions.add(
                                                    Observable.just(downloadedPage)
                                                            .flatMap(new Func1<DownloadedPage, Observable<PigmentProject>>() {
                                                                @Override
                                                                public Observable<PigmentProject> call(final DownloadedPage page) {
                                                                    final String id = page.getPage();
                                                                    final File file = page.getFile();
                                                                    return getProjectDatastore().createProject(id).map(new Func1<PigmentProject, PigmentProject>() {
                                                                        @Override
                                                                        public PigmentProject call(PigmentProject project) {
                                                                            project.savePage(file);
                                                                            project.save();
                                                                            return project;
                                                                        }
                                                                    });
                                                                }
                                                            })
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Action1<PigmentProject>() {
                                                                @Override
                                                                public void call(PigmentProject project) {
                                                                    EditActivity.navigate(PaintItemActivity.this, project.getProjectId());
                                                                }
                                                            }, new Action1<Throwable>() {
                                                                @Override
                                                                public void call(Throwable throwable) {
                                                                    Toast.makeText(PaintItemActivity.this, R.string.error_downloading_page, Toast.LENGTH_SHORT).show();
                                                                }
                                                            }));
                                        }
                                    });
                                }
                            }
                        });
                    }
                };
                thread.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(PaintItemActivity.this, R.string.error_downloading_page, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gives the inner Rx functions access to the injected datastore.
     */
    private ProjectDatastore getProjectDatastore() {
        return projectDatastore;
    }

    /**
     * 更新被点击条目的预览图
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeBean event) {
        // Relies on mClickPosition still indexing the same adapter list that was tapped, then sets
        // that item's preview to the event URL and redraws the list.
        List<PaintItemBean.DataBean.ListBean> allData = mItemAdapter.getAllData();
        PaintItemBean.DataBean.ListBean listBean = allData.get(mClickPosition);
        listBean.setPreviewimg(event.getUrl());
        mItemAdapter.notifyDataSetChanged();
    }

    //接收bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinishLoading(FinishLoadingEvent event) {
        // Closes the download dialog when the event arrives, if one was ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unregistering stops event delivery to a destroyed screen, and unsubscribing cancels any
     * project chain still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }
}
