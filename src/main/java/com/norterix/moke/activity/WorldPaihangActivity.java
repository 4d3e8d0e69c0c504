/*
 * Shows a ranking list fetched by HTTP GET with queryMode 2, where pull-to-refresh resets the row
 * count to 10 and each load-more adds 5, always from offset 0. JieXi keeps the response in
 * paiHang, drops rows named admin, and rebuilds four index-aligned string lists that feed a new
 * adapter. Tapping a row opens PaiHangActivity with that user's id and total and counts the visit,
 * so onResume reloads the list when the user comes back.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.PaiHangListviewAdater;
import com.norterix.moke.bean.PaiHang;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class WorldPaihangActivity extends Activity implements XListView.IXListViewListener {

    private XListView listView;
    private List<String> nickname = new ArrayList<String>();
    private List<String> prassnumSum = new ArrayList<String>();
    private List<String> attentionState = new ArrayList<String>();
    private List<String> imageURL = new ArrayList<String>();
    private PaiHangListviewAdater paiHangListviewAdater;
    private PaiHang paiHang;
    private Handler mHandler;
    private TextView name;
    private TextView baocun;
    private RelativeLayout fanhui;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pai);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }

        mHandler = new Handler();
        listView = (XListView) findViewById(R.id.pai_listview);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);

        name = (TextView) findViewById(R.id.app_name);
        name.getPaint().setFakeBoldText(true);
        baocun = (TextView) findViewById(R.id.baocun);
        baocun.setVisibility(View.GONE);
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);

        name.setText("排行");

        fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RegNet("10");
    }

    @Override
    public void onResume() {
        super.onResume();
        // detailOpenCount is 0 until a row is tapped, so the onResume that follows onCreate sends
        // no second request; after any detail visit, every resume reloads 10 rows.
        if (detailOpenCount != 0) {
            nickname.clear();
            prassnumSum.clear();
            attentionState.clear();
            imageURL.clear();
            RegNet("10");
        }
    }

    /**
     * limit must be a decimal string, because onSuccess parses it back with Integer.parseInt to
     * compare it with the row count.
     */
    private void RegNet(final String limit) {
        RequestParams params1 = new RequestParams();
        params1.addQueryStringParameter("queryMode", "2");
        params1.addQueryStringParameter("limitStart", "0");
        params1.addQueryStringParameter("limitNum", limit);

        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/queryWorks", params1, new RequestCallBack<String>() {
            // 当请求成功时
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG", responseInfo.result);
                JieXi(responseInfo.result);
                // The no-more-data toast applies only to load-more sizes above 10 and counts rows
                // after JieXi removed admin, so asking for 15 and getting 15 rows with one admin
                // leaves 14 and the toast shows; if JieXi returned early, the check uses the
                // previous paiHang.
                int requested = Integer.parseInt(limit);
                if (requested > 10 && paiHang != null && paiHang.getQueryResult() != null
                        && paiHang.getQueryResult().size() < requested) {
                    Toast.makeText(WorldPaihangActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            // 当请求失败时
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("TAG", msg);
                Toast.makeText(WorldPaihangActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void JieXi(String ms) {
        PaiHang result = GsonUtil.json2bean(ms, PaiHang.class);
        // Stopping the indicators first means they end even when the body maps to null or lacks
        // queryResult, and in that case the lists shown stay unchanged.
        onLoad();
        if (result == null || result.getQueryResult() == null) {
            return;
        }
        paiHang = result;
        // 设置数据源

        nickname.clear();
        prassnumSum.clear();
        attentionState.clear();
        imageURL.clear();

        // Removing an admin row shifts later rows down, so the row now at i is copied in the same
        // step and the loop moves on to i+1; for [a, admin, b, c] the lists end as a, b, c. This
        // keeps the four lists aligned with paiHang's result list, which the click handler
        // indexes.
        for (int i = 0; i < paiHang.getQueryResult().size(); i++) {
            if (paiHang.getQueryResult().get(i).getNickname().equals("admin")) {
                paiHang.getQueryResult().remove(i);
                // 移除的是最后一项时后面已无数据
                if (i < paiHang.getQueryResult().size()) {
                    nickname.add(paiHang.getQueryResult().get(i).getNickname());
                    prassnumSum.add(paiHang.getQueryResult().get(i).getPrassnumSum());
                    attentionState.add(paiHang.getQueryResult().get(i).getAttentionState());
                    imageURL.add(paiHang.getQueryResult().get(i).getImageURL());
                }
            } else {
                nickname.add(paiHang.getQueryResult().get(i).getNickname());
                prassnumSum.add(paiHang.getQueryResult().get(i).getPrassnumSum());
                attentionState.add(paiHang.getQueryResult().get(i).getAttentionState());
                imageURL.add(paiHang.getQueryResult().get(i).getImageURL());
            }

        }
        if (paiHang.getQueryResult() != null) {
            // A new adapter is set on every response, over the lists just refilled.
            paiHangListviewAdater = new PaiHangListviewAdater(WorldPaihangActivity.this, nickname, prassnumSum, attentionState, imageURL);
            listView.setAdapter(paiHangListviewAdater);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                detailOpenCount += 1;
                Intent intent = new Intent(WorldPaihangActivity.this, PaiHangActivity.class);
                // position is one ahead of the result index, so row 1 maps to item 0.
                intent.putExtra("uid", paiHang.getQueryResult().get(position - 1).getUserid());
                intent.putExtra("isguanzhu", "1");
                intent.putExtra("prassnumSum", paiHang.getQueryResult().get(position - 1).getPrassnumSum());
                startActivity(intent);
            }

        });

    }

    @Override
    public void onRefresh() {
        // After 2 seconds, resets loadLimit so the next load-more asks for 15.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLimit = 10;
                RegNet("10");
            }
        }, 2000);
    }

    /**
     * Count of detail pages opened from this list; onResume only compares it with 0.
     */
    private int detailOpenCount = 0;

    /**
     * Row count for load-more: 10 after a refresh, then 15, 20 and so on, each sent from offset 0.
     */
    private int loadLimit = 10;

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLimit += 5;
                RegNet("" + loadLimit);
            }
        }, 2000);
    }

    /**
     * Stops both refresh and load-more animations; JieXi calls it for each successful response.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }


}
