/*
 * Shows the list of followed users fetched from the server, with search, per-item removal and
 * opening a user's page. onCreate reads the id extra, which decides whether the add-friend button
 * shows and is sent as the model parameter of every list request. GuanZhu fetches the list, and
 * its callback switches between the list and an empty placeholder. Non-empty results go to JieXi,
 * which refills the shared item list and wires the adapter and click listeners. Removing an item
 * records its position in post and calls QUGuanZhu, and ShanchuId drops that row once the server
 * confirms.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.GuanZhuListviewAdater;
import com.norterix.moke.bean.GuanZhuBean;
import com.norterix.moke.bean.IdGuanZhu;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.ShanChuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注
 */
public class GuanZhuActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView jiahaoyou,sousuo;
    private EditText soupeng;
    private RelativeLayout guan_tuichu;
    /**
     * The field is static, so it outlives this activity; onDestroy nulls it only while it still
     * holds this instance's view.
     */
    public static ShanChuListView guan_listview;
    private GuanZhuBean guanZhuBean;
    private GuanZhuListviewAdater guanZhuListviewAdater;
    /**
     * This one list instance is handed to the adapter, so JieXi and ShanchuId change it in place
     * instead of replacing it, and the adapter picks up each change after notifyDataSetChanged.
     */
    private List<GuanZhuBean.GuanZhuBeanItem> guanZhuBeanItems=new ArrayList<GuanZhuBean.GuanZhuBeanItem>();
    /**
     * Holds the position of the most recently requested removal; ShanchuId removes exactly this
     * index when the server confirms.
     */
    private int post;
    private String id;
    private LinearLayout iv_kongbaitu;
    /**
     * Counts add-friend clicks; once it is non-zero, every later onResume reloads the list, and it
     * is never reset.
     */
    private int k=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
          intview();
        // The id extra is read after intview, so jiahaoyou is already bound when its visibility is
        // set; the caller must supply the extra, because equals is called on it directly.
        id= getIntent().getStringExtra("id");
        if(id.equals("2")){
            /**
             * 之间看关注没有添加好友按钮
             */
           jiahaoyou.setVisibility(View.GONE);
        }else{
           jiahaoyou.setVisibility(View.VISIBLE);
        }
        // The first load sends an empty search text as queryModel, with the id as model.
        GuanZhu("",id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 添加好友后刷新页面
         */
        if(k!=0){
            GuanZhu("",id);
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have stored its own view in the static field, so the field
        // is cleared only when it still refers to this activity's list view.
        if (guan_listview == findViewById(R.id.guan_listview)) {
            guan_listview = null;
        }
        super.onDestroy();
    }

    /**
     * 关键字
     */
    public void intview(){
         sousuo=(ImageView)findViewById(R.id.sousuo);
        jiahaoyou=(ImageView)findViewById(R.id.jiahaoyou);
        soupeng=(EditText)findViewById(R.id.soupeng);
        guan_tuichu=(RelativeLayout)findViewById(R.id.guan_tuichu);
        guan_listview=(ShanChuListView)findViewById(R.id.guan_listview);
       iv_kongbaitu=(LinearLayout)findViewById(R.id.iv_kongbaitu);
        sousuo.setOnClickListener(this);
        jiahaoyou.setOnClickListener(this);
        guan_tuichu.setOnClickListener(this);
    }
    /**
     * 点击
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sousuo:
                guanZhuBeanItems.clear();
                // The search keeps the same model id and sends the trimmed box text as queryModel;
                // an empty box repeats the initial request.
                GuanZhu(soupeng.getText().toString().trim(),id);
                break;
            case R.id.jiahaoyou:
                // This click only increments k, which switches on the reload in onResume.
                k++;
                break;
            case R.id.guan_tuichu:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 关注和粉丝请求
     * @param model
     * @param queryModel
     */
    private void GuanZhu(String  queryModel,String model) {
        // The parameters are declared as queryModel first and model second, and every caller
        // passes the search text followed by the id.
        RequestParams params = new RequestParams();
  params.addQueryStringParameter("model", model);
        params.addQueryStringParameter("queryModel",queryModel );
        //缓存时间
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(500L);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/personalCenter/getAttentions", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("guangzhuandfensi",responseInfo.toString());
                // The response can arrive after the activity has begun finishing, so in that case
                // the views are left untouched.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    // A body without a queryInfo array throws JSONException and ends in the
                    // parse-failure toast; an empty array, for example zero follows, shows the
                    // placeholder instead of the list.
                    JSONArray query = obj.getJSONArray("queryInfo");
                    if(query.length()<1){
                        guan_listview.setVisibility(View.GONE);
                        iv_kongbaitu.setVisibility(View.VISIBLE);
                    }else{
                        guan_listview.setVisibility(View.VISIBLE);
                        iv_kongbaitu.setVisibility(View.GONE);
                        // The body is parsed twice: here only to test for emptiness, then fully
                        // into beans by JieXi.
                        JieXi(responseInfo.result);
                    }
                } catch (JSONException e) {
                    Log.e("guangzhuandfensi", "parse error", e);
                    Toast.makeText(
                            getApplicationContext(),
                            "数据解析失败！",
                            Toast.LENGTH_SHORT).show();
                }

                Log.e("TAG",responseInfo.result);

            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(
                        getApplicationContext(),
                        "网络错误！",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * 解析
     * @param result
     */
    private void JieXi(String result) {
        guanZhuBean= GsonUtil.json2bean(result,GuanZhuBean.class);
        // Clearing and refilling keeps the list object the adapter already holds, so a reused
        // adapter shows the new rows after notifyDataSetChanged.
        guanZhuBeanItems.clear();
        guanZhuBeanItems.addAll(guanZhuBean.getQueryInfo());
      if(guanZhuListviewAdater!=null){
          guanZhuListviewAdater.notifyDataSetChanged();
      }else{
          guanZhuListviewAdater=new GuanZhuListviewAdater(getApplicationContext(), guanZhuBeanItems);
      }
        // setAdapter runs on every load, and the listeners below are attached again each time,
        // each one replacing the previous listener.
        guan_listview.setAdapter(guanZhuListviewAdater);
        /**
         * 删除监听
         */
        guanZhuListviewAdater.setRemoveListener(new GuanZhuListviewAdater.OnRemoveListener() {
            @Override
            public void onRemoveItem(final int position) {
                // The position is saved before the request because the callback receives only the
                // response body; ShanchuId later removes this same index.
                post=position;
                QUGuanZhu(guanZhuBeanItems.get(position).getId());
            }
        });
        /**
         * 点击item
         */
        guan_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getApplicationContext(),PaiHangActivity.class);
                guanZhuBeanItems.get(i).getId();
                // The selected row's id is passed to PaiHangActivity as the uid extra.
                intent.putExtra("uid",guanZhuBeanItems.get(i).getId());
                startActivity(intent);
            }
        });
        }
    /**
     * 取消关注请求
     * @param uid
     */
    private void QUGuanZhu(String uid){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", uid);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/personalCenter/cancenAttention", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShanchuId(responseInfo.result);
                Log.e("TAGF",responseInfo.result);
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(
                        getApplicationContext(),
                        "网络错误！",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * 取消解析
     * @param result
     */
    public void ShanchuId(String result){
        IdGuanZhu idShanChu= GsonUtil.json2bean(result,IdGuanZhu.class);
        // The row leaves the list only when CancenResult is "1"; any other result keeps it and
        // shows nothing.
        if(idShanChu.getCancenResult().equals("1")){
            guanZhuBeanItems.remove(post);
            guanZhuListviewAdater.notifyDataSetChanged();
        }
    }

}
