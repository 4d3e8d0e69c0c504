/*
 * Shows a paged two-column grid of painting items for one painting ID and opens an item's details
 * on click. onCreate reads the painting and user IDs and registers for events, and onCreateView
 * builds the list once and asks for page 1. Pull-to-refresh asks for page 1 again, and scrolling
 * to the end asks for the next page. Each response is checked against the current page, parsed,
 * and then replaces or appends the adapter's data through refreshView. A click remembers its
 * position so that a later EventChangeBean can swap that item's preview image.
 */
package com.norterix.moke.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.home.activity.ActivityPaintingDetails;
import com.norterix.moke.home.adapter.PaintItemAdapter;
import com.norterix.moke.home.bean.EventChangeBean;
import com.norterix.moke.home.bean.PaintItemBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.SpUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPainting extends Fragment implements PaintItemAdapter.OnPaintItemClickListener {

    private static final String TAG = FragmentPainting.class.getSimpleName();
    public static final String PAINT_IMAGE_NAME = "paint_image_name";
    public static final String PAINT_IMAGE_ID = "paint_image_id";
    private static final String PAINTING_ID = "painting_id";
    private String mUserId;
    private String mPaint_id;
    private PaintItemAdapter mItemAdapter;
    /**
     * Page size sent with every request.
     */
    private int count = 10;
    /**
     * Current page, starting at 1: refresh resets it, load-more raises it before requesting, and a
     * failed load-more lowers it again so the next scroll asks for the same page.
     */
    public int pageIndex = 1;

    private View mContentView;
    @BindView(R.id.recyclerview_paint)
    XRecyclerView recyclerview_paint;
    @BindView(R.id.msv_paint)
    MultipleStatusView msv_paint;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = SpUtil.getUserId(getContext());
        Bundle arguments = getArguments();
        // The arguments must be the bundle built by getInstance; the painting ID read here is sent
        // with every request.
        mPaint_id = arguments.getString(PAINTING_ID);
        // The subscription lasts from onCreate to onDestroy, so item-change events are delivered
        // even while the fragment has no view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onDestroyView, so a recreated view gets back the same
        // list, adapter and data, and no new request is made.
        if (mContentView == null) {
            mContentView = View.inflate(getContext(), R.layout.fragment_painting, null);
            ButterKnife.bind(this, mContentView);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, OrientationHelper.VERTICAL, false);
            recyclerview_paint.setHasFixedSize(true);
            recyclerview_paint.setLayoutManager(layoutManager);
            mItemAdapter = new PaintItemAdapter(getActivity());
            mItemAdapter.setOnPaintItemClickListener(this);
            recyclerview_paint.setAdapter(mItemAdapter);

            recyclerview_paint.setRefreshProgressStyle(22);
            recyclerview_paint.setArrowImageView(R.drawable.iconfont_downgrey);

            recyclerview_paint.setLoadingMoreProgressStyle(0);
            recyclerview_paint.setFootViewText("拼命加载中", "我是有底线的");
            recyclerview_paint.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh and load-more both write the shared pageIndex before requesting; the
                    // callbacks compare each response's page against that value.
                    pageIndex = 1;
                    requestData(pageIndex);
                }

                @Override
                public void onLoadMore() {
                    // From page 2, a load-more sets pageIndex to 3 and requests page 3; if page 3
                    // fails, onError brings it back to 2.
                    pageIndex++;
                    requestData(pageIndex);
                }
            });
            // Stays in the loading state until a response switches to content or error.
            msv_paint.showLoading();

            requestData(pageIndex);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void requestData(final int pageIndex) {
        // The request is tagged with this fragment so that onDestroy can cancel whatever is still
        // pending.
        HttpParams params = HttpUtils.requestPaintParams(mPaint_id, mUserId, pageIndex, count);
        OkGo.<String>get("http://art.example/artisticHomeAPIRun20190313/api/drawing/pigMents")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("response = " + response.body());
                        // A response for a page other than the current one is stale and ignored.
                        if (pageIndex != FragmentPainting.this.pageIndex) {
                            return;
                        }
                        // Every current response, whatever its code, switches the status view to
                        // the content state.
                        msv_paint.showContent();
                        mListItemBean = GsonUtil.json2bean(response.body(), PaintItemBean.class);
                        // Only code 1002 changes the list; any other code just stops the refresh
                        // or load-more indicator and keeps the existing items.
                        if (mListItemBean.code == 1002) {
                            refreshView();
                        } else if (pageIndex == 1) {
                            recyclerview_paint.refreshComplete();
                        } else {
                            recyclerview_paint.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (pageIndex != FragmentPainting.this.pageIndex) {
                            return;
                        }
                        // On a failed refresh the old items stay on screen, and the error view
                        // appears only when there are none to keep.
                        if (pageIndex == 1) {
                            recyclerview_paint.refreshComplete();
                            List<PaintItemBean.DataBean.ListBean> datas = mItemAdapter.getAllData();
                            if (datas == null || datas.isEmpty()) {
                                msv_paint.showError();
                            }
                        } else {
                            // This is the field, not the shadowing parameter, so the next
                            // load-more requests the failed page again.
                            FragmentPainting.this.pageIndex--;
                            recyclerview_paint.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Last parsed response, which refreshView reads right after it is set.
     */
    private PaintItemBean mListItemBean;

    private void refreshView() {
        // refreshView reads the field pageIndex, which matches the response's page because stale
        // responses have already returned early.
        if (pageIndex == 1) {
            mItemAdapter.setData(mListItemBean.data.list);
            recyclerview_paint.refreshComplete();
        } else {
            // An empty later page marks the list as having no more pages instead of appending
            // anything.
            if (mListItemBean.data.list.size() > 0) {
                mItemAdapter.addData(mListItemBean.data.list);
                recyclerview_paint.loadMoreComplete();
            } else {
                recyclerview_paint.setNoMore(true);
            }
        }
    }


    private int mClickPosition;

    /**
     * 作品列表的item点击事件
     */
    @Override
    public void onPaintClick(View view, int position) {
        // The saved position is what onMessageEvent later edits, so it treats the next event as
        // belonging to the item opened here.
        mClickPosition = position;
        List<PaintItemBean.DataBean.ListBean> datas = mItemAdapter.getAllData();
        Intent detailsIntent = new Intent(getContext(), ActivityPaintingDetails.class);
        detailsIntent.putExtra(PAINT_IMAGE_NAME, datas.get(position).getPreviewimg());
        detailsIntent.putExtra(PAINT_IMAGE_ID, datas.get(position).getId());

        startActivity(detailsIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeBean eventBean) {
        // Sets the last clicked item's preview image to the event's URL, changing the adapter data
        // in place, and redraws only that row.
        List<PaintItemBean.DataBean.ListBean> allData = mItemAdapter.getAllData();
        PaintItemBean.DataBean.ListBean listBean = allData.get(mClickPosition);
        listBean.setPreviewimg(eventBean.getUrl());
        mItemAdapter.notifyItemChanged(mClickPosition);
    }

    /**
     * Factory that stores the painting ID in the arguments that onCreate reads back.
     */
    public static FragmentPainting getInstance(String paint_id) {
        Bundle bundle = new Bundle();
        bundle.putString(PAINTING_ID, paint_id);
        FragmentPainting fragment = new FragmentPainting();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page period that onPageStart opened in onResume, both under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged in requestData and drops the event subscription made in
        // onCreate.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
