/*
 * Shows a pull-to-refresh, two-column staggered grid of works fetched from a remote query
 * endpoint, under a title bar whose upload button opens ActivityShangChuan and whose back area
 * closes the screen. onCreate sends the first request through RegNet and then builds the views in
 * intview. Each successful response goes to JianShang, which parses the JSON into JianShangInfo
 * and refills eight parallel lists. Those lists are given to one ImageAdapter on the first
 * response and refreshed in place afterwards, so every later pull-to-refresh reuses the same
 * adapter and the same list objects.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.activity.ActivityShangChuan;
import com.norterix.moke.adapter.ImageAdapter;
import com.norterix.moke.adapter.MasonryAdapter;
import com.norterix.moke.bean.JianShangInfo;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ZuixinActivity extends Activity {
    private TextView name, baocun;
    private RelativeLayout fanhui;
    private RecyclerView gridView;
    private LinearLayout gridViewLoading;
    private StaggeredGridLayoutManager layoutManager;
    private SpacesItemDecoration decoration;
    private SwipeRefreshLayout mainContent;
    private Handler mHandler;
    private MasonryAdapter adapter;
    /**
     * These eight lists, with list_userid and list_wid below, are parallel: entry i of each one
     * describes item i of the query result. They are always cleared and filled together, so they
     * stay the same length.
     */
    private List<String> wsaveurl = new ArrayList<>();
    private List<String> wsaveurl_touxiang = new ArrayList<>();
    private List<String> zan = new ArrayList<>();
    private List<String> zan_isPrass = new ArrayList<>();
    private List<Integer> imagewidth = new ArrayList<>();
    private List<Integer> imageheight = new ArrayList<>();
    private JianShangInfo jianShangInfo;
    private List<String> list_userid = new ArrayList<>();
    private List<String> list_wid = new ArrayList<>();
    /**
     * Guards adding the spacing decoration, so the grid gets it only once even if intview ran
     * again.
     */
    private boolean isdecoration = true;
    /**
     * Stays null until the first successful response; JianShang uses the null check to tell the
     * first load from a refresh.
     */
    private ImageAdapter mAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zui);
        // setStatusBarColor exists only from API 21, and the window flag is needed for the system
        // to draw that colour at all.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        // The request is sent before intview runs, but its callbacks use mainContent,
        // gridViewLoading and gridView. They therefore rely on intview having assigned those
        // fields before any response is handled.
        RegNet("200");
        intview();
    }

    private void intview() {

        name = (TextView) findViewById(R.id.app_name);
        name.getPaint().setFakeBoldText(true);
        baocun = (TextView) findViewById(R.id.baocun);
        baocun.setVisibility(View.VISIBLE);
        baocun.setText("上传");
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        name.setText("发现");
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZuixinActivity.this, ActivityShangChuan.class));
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainContent = (SwipeRefreshLayout) findViewById(R.id.main_content);
        mainContent.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mainContent.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        //转动的圆圈从哪里开始出来
        mainContent.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        mainContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新时重新请求数据
                RegNet("200");
            }
        });
        gridView = (RecyclerView) findViewById(R.id.grid_view);
        gridViewLoading = (LinearLayout) findViewById(R.id.grid_view_loading);
        // Starts the spinner at once for the first load; the request callbacks turn it off again
        // on success or on failure.
        mainContent.setRefreshing(true);
        if (isdecoration) {
            // Spacing value 2 is handed to SpacesItemDecoration as is.
            decoration = new SpacesItemDecoration(2);
            gridView.addItemDecoration(decoration);
            isdecoration = false;
        }
    }

    /**
     * Always asks for items starting at offset 0, so a refresh reloads the first limitNum works
     * rather than fetching a next page. Both callbacks stop the spinner and hide the loading view,
     * so the screen does not stay in its loading state after either reply.
     */
    private void RegNet(String limitNum) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("queryMode", "0");
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", limitNum);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/appreciate/queryWorks", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG", responseInfo.result);
                JianShang(responseInfo.result);
                if (mainContent.isRefreshing()) {
                    mainContent.setRefreshing(false);
                }
                gridViewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ZuixinActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                if (mainContent.isRefreshing()) {
                    mainContent.setRefreshing(false);
                }
                gridViewLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears and refills the existing lists instead of assigning new ones, because the adapter was
     * built with these exact list objects. For example, a response with 3 results leaves each of
     * the eight lists holding 3 entries before the adapter is notified.
     */
    public void JianShang(String result) {
        jianShangInfo = GsonUtil.json2bean(result, JianShangInfo.class);
        wsaveurl.clear();
        wsaveurl_touxiang.clear();
        list_userid.clear();
        list_wid.clear();
        zan.clear();
        zan_isPrass.clear();
        imagewidth.clear();
        imageheight.clear();
        for (int i = 0; i < jianShangInfo.getQueryResult().size(); i++) {
            wsaveurl.add(jianShangInfo.getQueryResult().get(i).getWsaveurl());
            wsaveurl_touxiang.add(jianShangInfo.getQueryResult().get(i).getUser().getImageurl());
            list_userid.add(jianShangInfo.getQueryResult().get(i).getUserid());
            list_wid.add(jianShangInfo.getQueryResult().get(i).getWid());
            zan.add(jianShangInfo.getQueryResult().get(i).getPrassnum());
            zan_isPrass.add(jianShangInfo.getQueryResult().get(i).getIsPrass());
            imagewidth.add(jianShangInfo.getQueryResult().get(i).getImagewidth());
            imageheight.add(jianShangInfo.getQueryResult().get(i).getImageheight());
        }
        // 初始化用于存储图片和文字内容的数据
        if (mAdapter == null) {
            // On the first response only, this creates the adapter and installs a two-column
            // vertical staggered layout. Every later response just calls notifyDataSetChanged on
            // the existing adapter.
            mAdapter = new ImageAdapter(getApplicationContext(), wsaveurl, imageheight, imagewidth, wsaveurl_touxiang, zan, zan_isPrass, list_userid, list_wid);
            gridView.setAdapter(mAdapter);
            gridView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
