/*
 * Shows the user's saved items in a list, fetched from the server in pages, and lets a long press
 * delete one after a confirmation dialog. onCreate requests the first 8 rows, and the success
 * callback hands the raw JSON to JieXi. JieXi refills the adapter-backed list, stores the total in
 * resut and attaches the row listeners. A long press records the row index and opens showPop; its
 * confirm button sends the delete request, and ShanchuId drops the matching row. Pull-to-refresh
 * only redraws after a delay, while load-more asks again from start 0 with a larger limit while
 * resut exceeds i.
 */
package com.norterix.moke.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.SlideViewAdapter;
import com.norterix.moke.bean.IdShanChu;
import com.norterix.moke.bean.ShouCanBean;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.RefreshLayout;
import com.norterix.moke.view.SlideCutListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @自定义收藏列表
 */
public class ShouCanActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, SlideCutListView.RemoveListener {
    private RelativeLayout tuichu;
    private TextView wo_name;

    private ShouCanBean shouCanBean;
    /**
     * The adapter holds this list object itself, so it is cleared and refilled in place rather
     * than replaced. The delete path removes from it by id.
     */
    private List<ShouCanBean.ShouCanBeanItem> collectAddInfo = new ArrayList<>();
    /**
     * Appended to on every parse and cleared nowhere in this class, so it collects every response
     * in turn, including rows repeated across loads, since each load-more starts again at row 0.
     */
    private List<ShouCanBean.ShouCanBeanItem> collectAddInfoAll = new ArrayList<>();
    private SlideViewAdapter slideViewAdapter;
    private ListView shanChuListView;
    /**
     * Row index of the last long press. The confirm button reads it to pick the id to delete.
     */
    private int post;
    private TextView tv_shoucang_title;
    private Button bt_ture;
    private Button bt_cancle;
    private RefreshLayout swipeLayout;
    private Handler mHandler;
    private LinearLayout ll_shoucang, iv_kongbaitu;
    /**
     * Paging counters. i starts one below the first page size of 8 and grows by 8 per load, and
     * loadMoreCount counts the loads. After the first load-more, loadMoreCount is 1, i is 15 and the request asks
     * for 1*8+8 = 16 rows from start 0.
     */
    private int i = 7;
    private String list_shoucang;
    private int loadMoreCount = 0;
    /**
     * Total count parsed from collectAddResult in JieXi; onLoad compares it with i. It stays 0
     * until a response is parsed, so load-more sends no request before that.
     */
    private int resut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucan);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }
        mHandler = new Handler();
        wo_name = (TextView) findViewById(R.id.app_name);
        shanChuListView = (ListView) findViewById(R.id.lv_shoucang_delect);
        swipeLayout = (RefreshLayout) findViewById(R.id.swipe_container);
        iv_kongbaitu = (LinearLayout) findViewById(R.id.iv_kongbaitu);
        wo_name.getPaint().setFakeBoldText(true);
        wo_name.setText("收藏");
        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        tuichu.setOnClickListener(this);

        // First page: start 0, limit 8, the size that the initial i of 7 assumes.
        liBie("0", "8");
        setListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tuichu:
                finish();
                break;
        }
    }

    /**
     * @param start
     * @param limit
     * @收藏列表
     */
    private void liBie(String start, String limit) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("limitStart", start);
        // The limit goes through Integer.parseInt, so a non-numeric limit throws
        // NumberFormatException here, before any request is sent.
        params.addQueryStringParameter("limitNum", String.valueOf(Integer.parseInt(limit)));
        // This sets the default cache expiry on the shared singleton client, so it also holds for
        // that client's later requests, not only this one.
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(500);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/collect/getStores", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.e("TAGShou", arg0.result);
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    // This local shadows the collectAddInfo field; only its length is used here,
                    // and the rows are parsed again in JieXi.
                    JSONArray collectAddInfo = jsonObject.getJSONArray("collectAddInfo");
                    // An empty array only switches to the placeholder and leaves the previous rows
                    // in collectAddInfo. A missing key shows an error message and leaves both views
                    // as they were.
                    if (collectAddInfo.length() < 1) {
                        shanChuListView.setVisibility(View.GONE);
                        iv_kongbaitu.setVisibility(View.VISIBLE);
                    } else {
                        shanChuListView.setVisibility(View.VISIBLE);
                        iv_kongbaitu.setVisibility(View.GONE);
                        // The whole response string is passed on, so JieXi parses it again, once
                        // for the count and once for the bean.
                        JieXi(arg0.result);
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "数据解析错误！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @param id
     * @删除收藏记录
     */
    private void ShanChu(final String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/collect/delStores", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.e("TAGShan", arg0.result);
                // The id is passed along because the delete response carries only a result code.
                ShanchuId(arg0.result, id);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @param result
     * @删除成功后从列表移除该条
     */
    public void ShanchuId(String result, String id) {
        IdShanChu idShanChu = GsonUtil.json2bean(result, IdShanChu.class);
        // Only a result of "1" removes the row. It removes the row whose id was sent.
        if (idShanChu.getCollectDelResult().equals("1")) {
            // The match is by id rather than by post, so the row removed is the one whose id was
            // sent even if the list was refilled while the request was in flight. Only the first
            // match is removed.
            for (int k = 0; k < collectAddInfo.size(); k++) {
                if (TextUtils.equals(id, collectAddInfo.get(k).getId())) {
                    collectAddInfo.remove(k);
                    break;
                }
            }
            // The adapter exists here, because deletion is reached only through the long-press
            // listener, which JieXi attaches after the adapter is created.
            slideViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param result
     * @解析数据
     */

    public void JieXi(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String collectAddResult = jsonObject.getString("collectAddResult");
            // A missing key is caught and leaves resut unchanged, but a non-numeric value throws
            // NumberFormatException, which this catch does not handle.
            resut = Integer.parseInt(collectAddResult);

        } catch (JSONException e) {
        }
        shouCanBean = GsonUtil.json2bean(result, ShouCanBean.class);
        // Each load-more asks from row 0, so a response holds every row so far and replaces the
        // list whole. For example, the second load-more asks for 24 rows, rows 0 to 23.
        collectAddInfo.clear();
        collectAddInfo.addAll(shouCanBean.getCollectAddInfo());
        collectAddInfoAll.addAll(collectAddInfo);
        // The adapter is created once, on the first non-empty response; later responses only
        // notify it.
        if (slideViewAdapter == null) {
            slideViewAdapter = new SlideViewAdapter(getApplicationContext(), collectAddInfo);
            shanChuListView.setAdapter(slideViewAdapter);
        } else {
            slideViewAdapter.notifyDataSetChanged();
        }
        // The listeners are attached again on every parse, replacing the previous ones.
        shanChuListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // post is set after showPop returns, but the confirm button reads post only on a
                // later click, so the dialog still deletes this row.
                showPop();
                post = position;
                return false;
            }
        });
        shanChuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    /**
     * @PoP弹窗
     */
    public void showPop() {
        /**
         * 长按Item时，弹出删除确认框
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //弹出窗口的视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_pop_delect, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        bt_cancle = (Button) view.findViewById(R.id.bt_qz_cancle);
        bt_ture = (Button) view.findViewById(R.id.bt_qz_ture);
        tv_shoucang_title = (TextView) view.findViewById(R.id.tv_shoucang_title);
        ll_shoucang = (LinearLayout) view.findViewById(R.id.ll_shoucang);
        tv_shoucang_title.setText("是否删除该条收藏");
        bt_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        bt_ture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // post and the list are read at click time, so this picks the id at that index in
                // the list as it is now.
                ShanChu(collectAddInfo.get(post).getId());
            }
        });
        /**
         * 自定义弹窗的宽高
         */
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // These sizes are raw pixels, not dp, so the dialog's physical size changes with screen
        // density.
        params.width = 750;
        params.height = 350;
        dialog.getWindow().setAttributes(params);


    }

    private void setListener() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadListener(this);
    }

    /**
     * @下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh sends no request: after 2000 ms it only redraws the current list and stops the
        // spinner.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (slideViewAdapter != null) {
                    slideViewAdapter.notifyDataSetChanged();
                }
                swipeLayout.setRefreshing(false);

            }
        }, 2000);
    }

    /**
     * @上拉加载
     */
    @Override
    public void onLoad() {
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With resut 20, the first load-more gives count 1, i 15 and limit 16; the second
                // (20 > 15) gives count 2, i 23 and limit 24; the third (20 > 23 is false) sends
                // nothing.
                if (resut > i) {
                    loadMoreCount = loadMoreCount + 1;
                    i = i + 8;
                    liBie("0", loadMoreCount * 8 + 8 + "");
                }
                if (shouCanBean != null && shouCanBean.getCollectAddInfo().size() < (i - 6)) {
                }
                // The loading indicator is cleared right after the request is sent, not when the
                // response arrives.
                swipeLayout.setLoading(false);
            }
        }, 2000);
    }

    @Override
    public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
        // Swipe removal only shows a toast with the direction and position; the list and the
        // server are left unchanged.
        switch (direction) {
            case RIGHT:
                Toast.makeText(this, "向右删除 " + position, Toast.LENGTH_SHORT).show();
                break;
            case LEFT:
                Toast.makeText(this, "向左删除 " + position, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
