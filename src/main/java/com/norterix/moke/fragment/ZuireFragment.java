/*
 * Shows works as a two-column staggered grid with swipe-to-refresh. RegNet, started in onCreate,
 * requests the first 20 works. A successful reply goes to JianShang, which parses it into
 * jianShangInfo, rebuilds wsaveurl and then calls intview to set up the grid. Because intview runs
 * after every reply, one-time setup sits behind the isdecoration flag. A tapped tile opens
 * AppreciateDetailsActivity with that work's wid and url.
 */
package com.norterix.moke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.AppreciateDetailsActivity;
import com.norterix.moke.bean.JianShangInfo;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.PTRecycleView;
import com.norterix.moke.view.RecyclerItemClickListener;
import com.norterix.moke.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ZuireFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private PTRecycleView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private SpacesItemDecoration decoration;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Save URLs of the current works, rebuilt on each reply.
     */
    private List<String> wsaveurl = new ArrayList<String>();
    private List<Integer> imagewidth = new ArrayList<Integer>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_zuire, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts when the fragment is created, not when its view is built; the grid is
        // configured only once the reply arrives.
        RegNet();
    }

    private void intview() {
        // Two vertical columns; GAP_HANDLING_NONE turns off the manager's moving of items to fill
        // gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView = (PTRecycleView) view.findViewById(R.id.re_listview);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipere_layout);
        // The layout manager and refresh listener are set again on each reply.
        recyclerView.setLayoutManager(layoutManager);
        mSwipeLayout.setOnRefreshListener(this);
        // 间距装饰只添加一次
        if (isdecoration) {
            decoration = new SpacesItemDecoration(10);
            recyclerView.addItemDecoration(decoration);
        // position indexes jianShangInfo as it stands at tap time, so taps follow the latest
        // reply, with no header offset.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), AppreciateDetailsActivity.class);
                intent.putExtra("wid", jianShangInfo.getQueryResult().get(position).getWid());
                intent.putExtra("url", jianShangInfo.getQueryResult().get(position).getWsaveurl());
                startActivity(intent);
            }
        }));
            // Clearing the flag keeps later replies from adding another decoration and touch
            // listener; a second listener would fire each tap twice.
            isdecoration = false;
        }
        // Ends the spinner started by a swipe once the new data is in.
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Stays true until intview's first run.
     */
    private boolean isdecoration = true;
    private JianShangInfo jianShangInfo;

    private void RegNet() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("queryMode", "1");
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", "20");
        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/queryWorks", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JianShang(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                // mSwipeLayout stays null until intview has run once, that is, until a first
                // successful reply.
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Replaces jianShangInfo with the parsed reply and rebuilds wsaveurl from its queryResult
     * before setting up the grid.
     */
    public void JianShang(String result) {
        jianShangInfo = GsonUtil.json2bean(result, JianShangInfo.class);
        wsaveurl.clear();
        imagewidth.clear();
        for (int i = 0; i < jianShangInfo.getQueryResult().size(); i++) {
            wsaveurl.add(jianShangInfo.getQueryResult().get(i).getWsaveurl());
        }
        intview();
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms, then fetches the same first 20 works again; the spinner stays until
        // intview or the failure callback clears it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                RegNet();
            }
        }, 2000);
    }
}
