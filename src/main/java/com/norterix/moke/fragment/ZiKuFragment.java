/*
 * Lists practice items for one category, with an optional search keyword, in an XListView. Each
 * fetch always asks for page 1 with a growing size of 10, 20, 30 and so on, and the response
 * replaces the whole list. Code 9999 or an empty list shows a placeholder image. The global
 * App.isUpdate flag decides whether the adapter is rebuilt or reused. Fetches start from first
 * creation, onResume, pull to refresh, load more, execSearch, and a handler message with what 123.
 */
package com.norterix.moke.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.adapter.ZiKuAdapter;
import com.norterix.moke.bean.ZiKuListBean;
import com.norterix.moke.bean.ZiKuTypeDetailsBean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.custom.util.OutputUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.view.XListView;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class ZiKuFragment extends Fragment implements XListView.IXListViewListener, AbsListView.OnScrollListener {
    private XListView mxListView;
    private View view;
    private List<String> img_list = new ArrayList<>();
    private ZiKuAdapter ziKuAdapter;
    /**
     * Replaced by the list from each response instead of being appended to.
     */
    private List<ZiKuTypeDetailsBean> zikuitem_list = new ArrayList<>();
    private List list_items = new ArrayList();
    private String category;
    private String etContent;
    /**
     * Item count requested from page 1: pull to refresh resets it to 10, and each load more adds
     * 10, so after two load mores one request fetches 30 items.
     */
    private int pageSize = 10;
    private ImageView mIvNothing;
    private final static String TAG = ZiKuFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so a recreated view hierarchy reuses it and skips initView.
        // On first creation, both initView and onResume send a request.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_ziku_list,
                    null);

            initView();

        }
        return view;
    }

    private void initView() {
        category = getArguments().getString("category");
        mxListView = (XListView) view.findViewById(R.id.zitie_listview);
        mIvNothing = (ImageView) view.findViewById(R.id.iv_nothing);
        mxListView.setXListViewListener(this);
        mxListView.setPullLoadEnable(true);
        mxListView.setOnScrollListener(this);
        getAllPagination(pageSize);
        img_list.clear();
        for (int i = 0; i < 15; i++) {
            img_list.add("item" + i);
        }
        list_items.clear();


    }

    @Override
    public void onResume() {
        super.onResume();
        getAllPagination(pageSize);
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    private void getAllPagination(int size) {
        HttpParams params;
        // Null or empty search text is sent as an empty keyword.
        if (TextUtils.isEmpty(etContent)) {
            params = HttpUtils.requestPracticeParams(category, "", 1, size);
        } else {
            params = HttpUtils.requestPracticeParams(category, etContent, 1, size);
        }

        OkGo.<String>get("http://content.example/artisticHomeAPIRun20190313/api/practice/getPractices")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mxListView.setVisibility(View.VISIBLE);
                        ZiKuListBean ziKuListBean = GsonUtil.json2bean(response.body(), ZiKuListBean.class);
                        // On code 9999 it returns before stopRefresh and stopLoadMore are called.
                        if (ziKuListBean.getCode().equals(ConsPort.LOGIN_CODE.CODE_9999_STR)) {
                            mxListView.setVisibility(View.GONE);
                            mIvNothing.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (ziKuListBean.getData().getList().size() > 0) {
                            mIvNothing.setVisibility(View.GONE);
                        } else {
                            mIvNothing.setVisibility(View.VISIBLE);
                        }
                        zikuitem_list = ziKuListBean.getData().getList();
                        // When the flag is "1", a new adapter is built for every response, which
                        // also resets the list's scroll position. onLoadMore sets the flag to "0",
                        // so a load more reuses the existing adapter and only notifies it of the
                        // new data.
                        if (App.isUpdate.equals("1")) {
                            ziKuAdapter = new ZiKuAdapter(getActivity(), handler);
                            ziKuAdapter.setData(zikuitem_list);
                            mxListView.setAdapter(ziKuAdapter);
                            ziKuAdapter.setActivity(getActivity());
                        } else {
                            if (null == ziKuAdapter) {
                                ziKuAdapter = new ZiKuAdapter(getActivity(), handler);
                                ziKuAdapter.setData(zikuitem_list);
                                mxListView.setAdapter(ziKuAdapter);
                            } else {
                                ziKuAdapter.setData(zikuitem_list);
                                ziKuAdapter.notifyDataSetChanged();
                            }
                            ziKuAdapter.setActivity(getActivity());
                        }


                        mxListView.stopRefresh();
                        mxListView.stopLoadMore();
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ZiKuAdapter is given this handler, so a message with what 123 sent through it
            // refetches at the current size.
            if (msg.what == 123) {
                getAllPagination(pageSize);
            }
        }
    };

    /**
     * 将集合中的数据写入磁盘
     *
     * @param aList
     */
    private void writeListIntoSDcard(List<ZiKuTypeDetailsBean> aList) {
        new OutputUtil<ZiKuTypeDetailsBean>().writeListIntoSDcard(Constants.SAVE_CACHE_CONTENT, this.category, aList);
    }

    public ZiKuFragment() {

    }

    /**
     * The category in the arguments is the only state a recreated fragment gets back; initView
     * reads it.
     */
    public static final ZiKuFragment newInstance(String category) {
        ZiKuFragment fragment = new ZiKuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * xlistview 下拉监听
     */
    @Override
    public void onRefresh() {
        pageSize = 10;
        getAllPagination(pageSize);
    }

    /**
     * xlistview 上拉监听
     */
    @Override
    public void onLoadMore() {
        // A load more of 20 requests items 1–20 again, not just items 11–20, since the request
        // always starts at page 1.
        App.isUpdate = "0";
        pageSize = pageSize + 10;
        getAllPagination(pageSize);
        // Stops the footer right away; a successful response calls stopLoadMore again.
        mxListView.stopLoadMore();
    }

    /**
     * Only stores the keyword; nothing is fetched until execSearch or another trigger runs.
     */
    public void setContent(String etContent) {
        this.etContent = etContent;
    }

    public void execSearch() {
        // Searches with the current pageSize, so a grown size from earlier load mores carries over
        // into the search.
        getAllPagination(pageSize);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a fling hides the soft keyboard, and only when the keyboard is showing.
        if (scrollState == SCROLL_STATE_FLING) {
            if (KeyBoardUtils.keyBoardIsShown(getContext())) {
                KeyBoardUtils.keyBoardHide(getActivity());
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page record that onResume started under the same TAG.
        MobclickAgent.onPageEnd(TAG);
    }
}
