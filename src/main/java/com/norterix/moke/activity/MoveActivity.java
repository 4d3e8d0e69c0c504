/*
 * Lists practice items fetched from the server in a pull-to-refresh XListView, with paging and a
 * title search. RegNet asks for items from 0 up to endNum, MoHu asks by title, and both hand the
 * reply to JieXi, which rebuilds the shared add list and refreshes the adapter, then call onLoad
 * to stop the list's refresh and load-more indicators. isShua records which request ran last, so
 * onRefresh and onLoadMore repeat the same kind. Tapping an item opens MovDesil with that item's
 * id.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.MovListviewAdater;
import com.norterix.moke.bean.MovBean;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 锻练界面
 */
public class MoveActivity extends Activity implements XListView.IXListViewListener {
    private XListView mov_listview;
    /**
     * The one list the adapter holds; JieXi clears and refills it in place, so the adapter sees
     * each new result without being replaced.
     */
    private List<MovBean> add = new ArrayList<>();
    private RelativeLayout fanhui;
    private ImageView sousuo;
    private MovListviewAdater movListviewAdater;
    private Handler mHandler;
    private EditText mov_soupeng;
    /**
     * true after a search, false after a range request; RegNet and MoHu each set it on entry.
     */
    private boolean isShua = false;
    /**
     * Upper bound of the range for load more: 5 at start, then 10, 15 and so on. A refresh asks
     * for 5 again without resetting it, so after two load-mores (15) and a refresh, the next
     * load-more asks for 20.
     */
    private int loadNum = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengx);
        //版本适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }
        //初始化控件
        mHandler = new Handler();
        // RegNet only starts the request; its callback uses mov_listview, which IntView assigns
        // just after.
        RegNet("5");
        IntView();
    }

    public void IntView() {
        mov_listview = (XListView) findViewById(R.id.mov_listview);
        mov_listview.setXListViewListener(this);
        mov_listview.setPullLoadEnable(true);

        /**
         * 返回按钮
         */
        fanhui = (RelativeLayout) findViewById(R.id.mov_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 搜索按钮
         */
        sousuo = (ImageView) findViewById(R.id.mov_sousuo);
        mov_soupeng = (EditText) findViewById(R.id.mov_soupeng);
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank box falls back to the first page of the full list and clears
                // search mode.
                if (mov_soupeng.getText().toString().trim().equals("")) {
                    RegNet("5");

                } else {
                    MoHu(mov_soupeng.getText().toString().trim());
                }
            }
        });

    }

    /**
     * 首页数据请求
     */
    private void RegNet(String endNum) {
        isShua = false;
        RequestParams requestParams = new RequestParams();
        // Each request starts at 0, so a load-more replaces the list with a longer one rather than
        // appending a page.
        requestParams.addQueryStringParameter("startNum", "0");
        requestParams.addQueryStringParameter("endNum", endNum);
        // Sets the client's cache expiry to 10 before sending, which xUtils counts in
        // milliseconds, so a repeat of the same GET goes to the server rather than to a cached
        // reply.
        HttpClientSingleten.getCLientInstances().configCurrentHttpCacheExpiry(10);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/practice/getPractices", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG", responseInfo.result);
                JieXi(responseInfo.result);
                // Stopping both indicators on success and failure alike ends whichever one the
                // user started.
                onLoad();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                onLoad();
            }
        });
    }

    /**
     * 模糊搜索
     *
     * @param s 搜索标题
     */
    private void MoHu(String s) {
        isShua = true;
        RequestParams requestParams = new RequestParams();
        // Search sends only the title, with no range, so load more in search mode repeats the same
        // search and loadNum does not affect it.
        requestParams.addQueryStringParameter("title", s);
        HttpClientSingleten.getCLientInstances().configCurrentHttpCacheExpiry(10);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/practice/getPractices", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAGMoHu", responseInfo.result);
                JieXi(responseInfo.result);
                onLoad();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                onLoad();
            }
        });
    }

    /**
     * 解析数据
     *
     * @param s JSON数组字符串
     */
    public void JieXi(String s) {
        // Cleared first, so a parse error midway leaves only the items read before it, along with
        // the error toast.
        add.clear();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MovBean movBean = new MovBean();
                movBean.setId(jsonObject.getString("id"));
                movBean.setCreatedate(jsonObject.getString("createdate"));
                movBean.setImage(jsonObject.getString("image"));
                movBean.setTitle(jsonObject.getString("title"));
                movBean.setContent(jsonObject.getString("content"));
                add.add(movBean);
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "数据解析错误！", Toast.LENGTH_SHORT).show();
        }
        // The adapter is built once around add; after that only notifyDataSetChanged is needed.
        if (movListviewAdater == null) {
            movListviewAdater = new MovListviewAdater(getApplicationContext(), add);
            mov_listview.setAdapter(movListviewAdater);
        } else {
            movListviewAdater.notifyDataSetChanged();
        }
        //设置点击跳转
        mov_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoveActivity.this, MovDesil.class);
                // The clicked position is one past the list index: position 1 reads add index 0.
                intent.putExtra("id", add.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // mHandler was created on the main thread in onCreate, so the request starts on that
        // thread after a 2000 ms delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShua) {
                    MoHu(mov_soupeng.getText().toString().trim());

                } else {
                    RegNet("5");
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Grows even in search mode, where the search request does not use it.
                loadNum += 5;
                if (isShua) {
                    MoHu(mov_soupeng.getText().toString().trim());
                } else {
                    RegNet("" + loadNum);
                }
            }
        }, 2000);
    }

    private void onLoad() {
        mov_listview.stopRefresh();
        mov_listview.stopLoadMore();
    }


}
