/*
 * Searches for other users by a typed keyword and lists them. A search click or a handler message
 * clears list_add and calls AddPeople, which sends a GET for the first ten matches through the
 * shared HTTP client. JieXi turns the JSON array reply into AddPeopleBean entries, drops the entry
 * whose nickname matches the stored one, and binds a new AddPeopleAdapter. The adapter gets
 * handler_adapter and the current keyword, so it can post a message that reruns the same search.
 * The field content holds the keyword shared by the click, the handler and the adapter.
 */
package com.norterix.moke.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.AddPeopleAdapter;
import com.norterix.moke.bean.AddPeopleBean;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPeopleActivity extends Activity{
	
	private ListView add_guan_listview;
	/**
	 * JieXi only appends to this list, so every caller clears it before starting a search.
	 */
	private List<AddPeopleBean> list_add = new ArrayList<AddPeopleBean>();
	private AddPeopleAdapter addPeopleAdapter;
	private AddPeopleBean addPeopleBean;
	private RelativeLayout add_guan_tuichu;
	private ImageView sousuo;
	private EditText soupeng;
	private String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_guanzhu);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
		
		initView();
	}

	private void initView() {
		//退出
	    add_guan_tuichu = (RelativeLayout)findViewById(R.id.add_guan_tuichu);
	    add_guan_tuichu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	    sousuo = (ImageView) findViewById(R.id.add_sousuo);
	    soupeng = (EditText) findViewById(R.id.add_soupeng);
	    add_guan_listview = (ListView)findViewById(R.id.add_guan_listview);
	    sousuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyword is trimmed before it is sent, so a query of spaces only is sent as
				// an empty model value.
				list_add.clear();
				content = soupeng.getText().toString().trim();
				AddPeople(content);
			}
		});
	}
	
	/**
	 * The keyword and command travel in the message's Bundle, under the keys "comment" and "what",
	 * not in Message.what.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler_adapter = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			int what = b.getInt("what");
			// content is overwritten with the bundled keyword before the switch, even when the
			// command is not 2222.
			content = b.getString("comment");
			switch (what) {
			// A 2222 command repeats the search with the bundled keyword, for example to refresh
			// the list after the adapter changes a row.
			case 2222://搜索数据
				list_add.clear();
				AddPeople(content);
				break;

			default:
				break;
			}
		}
	};

	private void AddPeople(String modle) {
		RequestParams params =new RequestParams();
		// limitStart 0 and limitNum 10 always ask for the first page of at most ten users.
		params.addQueryStringParameter("model", modle);
		params.addQueryStringParameter("limitStart", "0");//起始位
		params.addQueryStringParameter("limitNum", "10");//取值个数
		// The cache expiry is set on the shared singleton client, so it also applies to other
		// requests sent through that instance.
		HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(500);
		HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/personalCenter/searchFriend", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JieXi(responseInfo.result);
				Log.e("TAG", responseInfo.result);
			}
			@Override
			public void onFailure(HttpException e, String s) {
				Toast.makeText(AddPeopleActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Parses a top-level JSON array. getString throws if any of the five keys is missing. The loop
	 * then stops, a toast appears, and the entries already added are still shown. For example,
	 * with three items where the second lacks "hobby", only the first is listed.
	 */
	private void JieXi(String jsonData){
		try {
			JSONArray jsonArray = new JSONArray(jsonData);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				addPeopleBean = new AddPeopleBean();
				addPeopleBean.setId(jsonObject.getString("id"));
				addPeopleBean.setNickname(jsonObject.getString("nickname"));
				addPeopleBean.setImageurl(jsonObject.getString("imageurl"));
				addPeopleBean.setAttentionState(jsonObject.getString("attentionState"));
				addPeopleBean.setHobby(jsonObject.getString("hobby"));
                // The stored nickname is compared with each result, so the signed-in user's own
                // entry is left out of the list.
                if (!SharedPreferencesUtil.getStringData(this,"nickname","").equals(jsonObject.getString("nickname"))){
                    list_add.add(addPeopleBean);
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(AddPeopleActivity.this, "数据解析错误！", Toast.LENGTH_SHORT).show();
		}
		// A new adapter is built on every search. When nothing matched, the null adapter empties
		// the ListView.
		if (list_add.size()!=0) {
			addPeopleAdapter = new AddPeopleAdapter(this, list_add,handler_adapter,content);
			add_guan_listview.setAdapter(addPeopleAdapter);
		} else {
			add_guan_listview.setAdapter(null);
		}
	}
}
