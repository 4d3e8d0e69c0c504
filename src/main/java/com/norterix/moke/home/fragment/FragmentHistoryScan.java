/*
 * Shows one tab of browsing history as a list: course history or audio history, chosen by the code
 * passed to getInstance. When no user id is stored, the whole list is read from a local database.
 * When a user id is stored, the list is fetched from the server 10 items at a time. initView sets
 * up the refresh layout and adapter and starts the first request. Server replies come back through
 * onResponseResult, tagged 8905 for a page of history or 8906 for a clear. An EventHistoryRefresh
 * event deletes history and reloads. mUserId, mCode, pageNo and mClearCode are shared by these
 * methods and decide the data source, the reply field read and the row layout.
 */
package com.norterix.moke.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.activity.ActivityListeDetails;
import com.norterix.moke.home.bean.EventHistoryRefresh;
import com.norterix.moke.home.bean.HistoryScanBean;
import com.norterix.moke.home.db.scandb.HistoryDao;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.bean.BaseBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh, load-more and row-click listener, so every change to pageNo happens
 * inside this class.
 */
public class FragmentHistoryScan extends FragmentNormalBase implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument key that getInstance writes the tab code under and initView reads it back from.
     */
    private static final String CODE = "code";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_result)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    /**
     * Tab code. On the server, 1 means course history and 2 means audio history. Locally, 1 reads
     * types "1" and "2" and any other value reads type "3".
     */
    private int mCode;
    /**
     * Read once in initView. When empty, every path uses the local database and the adapter uses
     * NATIVE_ALL rows.
     */
    private String mUserId;
    /**
     * 1-based page sent to the server. It is reset to 1 on pull-to-refresh and after a clear, and
     * incremented on load-more.
     */
    private int pageNo = 1;
    /**
     * Code of the tab named in the last EventHistoryRefresh, or 0 after a load-more.
     */
    private int mClearCode;

    private HistoryAdapter mHistoryAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_history_search_result;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Defaults to 0 if the argument is missing. With 0, refreshData fills no list and
        // getItemViewType returns -1.
        mCode = getArguments().getInt(CODE, 0);
        mUserId = SpUtil.getUserId(mActitity);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mActitity));
        mHistoryAdapter = new HistoryAdapter(null);
        mHistoryAdapter.setOnItemClickListener(this);
        mRecyclerViewResult.setAdapter(mHistoryAdapter);
        // The loading view stays until a request path calls showContent, showEmpty or showError.
        mStatusView.showLoading();

        request();
    }

    /**
     * 请求浏览历史数据
     */
    private void request() {
        if (TextUtils.isEmpty(mUserId)) {//读取本地数据
            requestNative();
        } else {//获取网络数据
            requestData(pageNo, mCode);
        }
    }

    public void requestData(int pageNo, int code) {
        // Asks for pages of 10 and tags the call 8905, the tag onResponseResult sends to
        // refreshData.
        requestData(RetrofitUtils.createApi(ConsUrl.class).requestHistoryScan(code, mUserId, pageNo, 10), 8905);
    }

    //未登录时读取本地数据
    private void requestNative() {
        List<HistoryScanBean.DataMapBean.CourseHistoryBean> mDatas;
        // The local store has no paging, so the whole query result replaces the adapter data.
        // onItemClick treats types "1" and "2" as video and image-text courses and type "3" as
        // audio.
        HistoryDao dao = new HistoryDao(getContext());
        if (mCode == 1) {
            mDatas = dao.quary2("1", "2");
            mHistoryAdapter.setNewData(mDatas);
        } else {
            mDatas = dao.quary("3");
            mHistoryAdapter.setNewData(mDatas);
        }

        // With local data, an empty result shows the empty view rather than an error.
        if (mHistoryAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void onResponseResult(int what, String body) {
        // On the fallback body, both refresh spinners and any clear progress dialog are closed and
        // the error view is shown. The adapter data is left as it was.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            hideProgress();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mStatusView.showError();
            return;
        }

        if (what == 8905) {
            refreshData(body);
        } else if (what == 8906) {
            // Reply to the delete request sent from onEvent.
            hideProgress();
            BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
            showToast(baseBean.message);
            // Reloads the list from page 1 so the cleared history shows.
            pageNo = 1;
            request();
        }
    }

    private void refreshData(String body) {
        // Only the list that matches mCode is read from the reply. The other list is ignored.
        HistoryScanBean scanBean = GsonUtil.json2bean(body, HistoryScanBean.class);

        if (mCode == 1) {
            if (scanBean.dataMap.courseHistory != null) {
                if (scanBean.dataMap.courseHistory.size() > 0) {
                    // Page 1 replaces the rows and later pages append. For example, after two
                    // load-mores pageNo is 3 and a third batch of up to 10 is added.
                    if (pageNo == 1) {
                        mHistoryAdapter.setNewData(scanBean.dataMap.courseHistory);
                    } else {
                        mHistoryAdapter.addData(scanBean.dataMap.courseHistory);
                    }

                    mRefreshLayout.finishLoadMore();
                } else {
                    // An empty page normally keeps the rows and only marks that there is no more
                    // data. Right after this tab was cleared, mClearCode equals 1, so the empty
                    // list replaces the rows and the cleared items disappear.
                    if (mClearCode == 1) {
                        mHistoryAdapter.setNewData(scanBean.dataMap.courseHistory);
                    }
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else if (mCode == 2) {
            if (scanBean.dataMap.listenHistory != null) {
                if (scanBean.dataMap.listenHistory.size() > 0) {
                    if (pageNo == 1) {
                        mHistoryAdapter.setNewData(scanBean.dataMap.listenHistory);
                    } else {
                        mHistoryAdapter.addData(scanBean.dataMap.listenHistory);
                    }

                    mRefreshLayout.finishLoadMore();
                } else {
                    // Same rule as for courses, with the audio tab's code 2.
                    if (mClearCode == 2) {
                        mHistoryAdapter.setNewData(scanBean.dataMap.listenHistory);
                    }
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }

        // The status view is chosen after the update, so it reflects the merged rows and not only
        // this page.
        mRefreshLayout.finishRefresh();
        if (mHistoryAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Override
    protected String setFragmentTag() {
        return FragmentHistoryScan.class.getSimpleName();
    }

    /**
     * Stores the tab code in the fragment arguments, where initView reads it.
     */
    public static FragmentHistoryScan getInstance(int code) {
        FragmentHistoryScan f = new FragmentHistoryScan();
        Bundle b = new Bundle();
        b.putInt(CODE, code);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(mUserId)) {
            // Local mode has nothing to fetch again, so the header spinner is just closed after
            // 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.finishRefresh();
                }
            }, 1000);
        } else {
            // Going back to page 1 makes refreshData replace the rows instead of appending.
            pageNo = 1;
            requestData(pageNo, mCode);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(mUserId)) {
            // Local data is loaded in one go, so there is never a next page.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Resetting mClearCode stops an empty later page from wiping the rows already shown.
            mClearCode = 0;
            pageNo++;
            requestData(pageNo, mCode);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHistoryRefresh historyRefresh) {
        // Every registered instance gets this event. mClearCode stays set until the next
        // load-more, so refreshData can tell whether an empty reply means this tab was cleared.
        mClearCode = historyRefresh.code;
        // Local deletes use the same type split as requestNative and reload right away. Server
        // deletes are tagged 8906, and the reload happens in onResponseResult.
        if (historyRefresh.nativeOrNet == 1) {//移除本地数据
            HistoryDao dao = new HistoryDao(getContext());
            if (mClearCode == 1) {//清除课程记录
                dao.deleteType2("1", "2");
            } else {
                dao.deleteType("3");
            }
            request();
        } else {//移除网络数据
            showProgress();
            requestData(RetrofitUtils.createApi(ConsUrl.class).deleteHistory(mUserId, mClearCode), 8906);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The branch is picked by the row view type, which depends on login state and mCode, not
        // on the item itself.
        HistoryScanBean.DataMapBean.CourseHistoryBean historyBean = mHistoryAdapter.getData().get(position);
        switch (mHistoryAdapter.getItemViewType(position)) {
            case HistoryAdapter.NATIVE_ALL:
                if (historyBean.type.equals("1")) {//视频课程
                    ActivityLessonDetails.startAction(getContext(), historyBean.id);
                } else if (historyBean.type.equals("2")) {//图文课程
                    ActivityLessonImageText.startAction(getContext(), historyBean.id);
                } else if (historyBean.type.equals("3")) {//音频
                    ActivityListeDetails.startAction(getContext(), 1, historyBean.listen);
                }
                break;

            case HistoryAdapter.NET_LESSON://课程
                // In server course rows, type "1" opens a video lesson and any other value opens
                // an image-text lesson.
                if (historyBean.type.equals("1")) {//视频课程
                    ActivityLessonDetails.startAction(getContext(), historyBean.id);
                } else {//图文课程
                    ActivityLessonImageText.startAction(getContext(), historyBean.id);
                }
                break;
            case HistoryAdapter.NET_LISTEN://音频
                playSong(historyBean);

                break;
        }
    }

    private void playSong(HistoryScanBean.DataMapBean.CourseHistoryBean scanBean) {
        // Both the audio name and its id are required. Otherwise only a toast is shown and nothing
        // opens.
        if (TextUtils.isEmpty(scanBean.lname) || TextUtils.isEmpty(scanBean.listen)) {
            showToast("该音频已下架");
            return;
        }

        // Searches the player's current play list for this audio id and plays from that index. The
        // details screen opens whether or not a match was found.
        List<SongInfo> songInfos = MusicManager.get().getPlayList();
        if (songInfos != null && songInfos.size() > 0) {
            for (int i = 0; i < songInfos.size(); i++) {
                if (songInfos.get(i).getSongId().equals(scanBean.listen)) {
                    MusicManager.get().playMusic(songInfos, i);
                }
            }

        }
        ActivityListeDetails.startAction(getContext(), 1, scanBean.listen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps history items onto adapter_history rows. Field names differ by source, so convert reads
     * different fields for each view type.
     */
    class HistoryAdapter extends BaseQuickAdapter<HistoryScanBean.DataMapBean.CourseHistoryBean, BaseViewHolder> {

        /**
         * View types are chosen per list, not per item, so every row in one list has the same
         * type.
         */
        private static final int NATIVE_ALL = 1;
        private static final int NET_LESSON = 2;
        private static final int NET_LISTEN = 3;

        public HistoryAdapter(@Nullable List<HistoryScanBean.DataMapBean.CourseHistoryBean> data) {
            super(R.layout.adapter_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryScanBean.DataMapBean.CourseHistoryBean item) {
            // Defaults used when the view type matches no case: empty thumb and content, and a
            // hidden title.
            String thumb = "";
            String title = "";
            String content = "";
            SimpleDraweeView ivThumb = helper.getView(R.id.iv_thumb);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvContent = helper.getView(R.id.tv_content);

            switch (getItemViewType(helper.getAdapterPosition())) {
                case NATIVE_ALL://所有
                    // Local rows store thumb, title and content. Server course rows use thumbnail
                    // and name. Server audio rows use lsavename, lname and lcontent.
                    thumb = "http://media.example/" + item.thumb;
                    title = item.title;
                    content = item.content;
                    break;

                case NET_LESSON://课程
                    thumb = "http://media.example/" + item.thumbnail;
                    title = item.name;
                    content = "";
                    break;
                case NET_LISTEN://音频
                    thumb = "http://media.example/" + item.lsavename;
                    title = item.lname;
                    if (!TextUtils.isEmpty(item.lcontent)) {
                        // lcontent holds HTML, and fromHtml turns it into plain text for the row.
                        content = Html.fromHtml(item.lcontent).toString();
                    }
                    break;
            }

            ivThumb.setImageURI(thumb);
            // An empty title hides the title view instead of leaving a blank line.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // Always set, even to "", so a recycled row does not keep text from an earlier item.
            tvContent.setText(content);

        }

        @Override
        public int getItemViewType(int position) {
            // With no user id, every row is a local NATIVE_ALL row, whatever mCode is.
            if (TextUtils.isEmpty(mUserId)) {
                return NATIVE_ALL;
            } else {
                if (mCode == 1) {
                    return NET_LESSON;
                } else if (mCode == 2) {
                    return NET_LISTEN;
                } else {
                    // Any other code gives -1. No case in convert or onItemClick matches it, so
                    // the row gets the defaults and taps do nothing.
                    return -1;
                }
            }
        }
    }
}
