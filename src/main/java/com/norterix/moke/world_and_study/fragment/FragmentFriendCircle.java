/*
 * Shows a list of works fetched for a logged-in user, along with a notice bar and a blank
 * placeholder view. RegNet sends the request with the stored tokens and a row count, and JianShang
 * parses the answer into cirleInfoItems, which is the list the QuanZiListviewAdater instance reads
 * from. Creating the view, resuming, pull-to-refresh, load-more and message 22 on the handler all
 * go through RegNet, each time from row 0 with a larger or reset count. Each successful raw
 * response is cached in ACache and replayed when a later request fails.
 */
package com.norterix.moke.world_and_study.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.adapter.QuanZiListviewAdater;
import com.norterix.moke.bean.NewestMessageInfo;
import com.norterix.moke.bean.NewestMessageItemInfo;
import com.norterix.moke.custom.util.ACache;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.view.XListView;
import com.norterix.moke.world_and_study.activity.ActivityShangChuan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFriendCircle extends Fragment implements XListView.IXListViewListener, View.OnClickListener {

	private XListView listView;
	private NewestMessageInfo mNewestMessageInfo;
	private LinearLayout ll_tuisong;
	private int shangchuan_number = 0;//记录上传点击的次数
	/**
	 * Row count asked for by load-more; it starts at 10 and grows by 10 per load-more, so the
	 * first load-more asks for 20 rows.
	 */
	private int mLimitNum = 10;
	/**
	 * The same list object is handed to each adapter built in JianShang, so it is cleared and
	 * refilled in place rather than replaced.
	 */
	private List<NewestMessageItemInfo> cirleInfoItems=new ArrayList<>();
	private Handler mHandler;
	private boolean isReply;
	private int position;
	private int n;
	private int num;
	/**
	 * Read in onResume: while true, each resume for a logged-in user reloads the first 10 rows.
	 */
	public static boolean isExit = true;
	/**
	 * Set to 1 by onResume so the next JianShang builds a fresh adapter instead of notifying the
	 * old one; JianShang resets it to 0.
	 */
	private  int scback=0;
	private int		shu;
	private TextView tv_tongzhi;
	private Button pl_comment_send;
	private EditText mCommentEdittext;
	private NoTouchLinearLayout mLytEdittextVG;
	private View mView;
	private LinearLayout iv_kongbaitu;
	private ACache mACache;
	private Button mBtnRequestAgain;
	private String publicToken;
	/**
	 * Text of the queryResult field from the last parsed response.
	 */
	private String resut;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated and wired once and then reused when the fragment's view is
		// recreated, so the setup below, including the first request, runs once per instance.
		if(mView==null){
			mView = inflater.inflate(R.layout.fragment_quanzi, container, false);
			//初始化布局控件
			listView = (XListView) mView.findViewById(R.id.q_listview);
			mCommentEdittext = (EditText) mView.findViewById(R.id.pl_comment);
			mLytEdittextVG = (NoTouchLinearLayout)mView.findViewById(R.id.edit_vg_lyt);
			pl_comment_send = (Button) mView.findViewById(R.id.pl_comment_send);
			ll_tuisong = (LinearLayout) mView.findViewById(R.id.ll_tuisong);
			tv_tongzhi = (TextView) mView.findViewById(R.id.tv_tongzhi);
			iv_kongbaitu = (LinearLayout) mView.findViewById(R.id.ll_kongbaitu);
			//初始化显示更多
			listView.setXListViewListener(this);
			listView.setPullLoadEnable(true);
			// The notice bar shows only while App.tongzhi is 1; tapping it clears the flag in
			// onClick.
			if(App.tongzhi==1){
				ll_tuisong.setVisibility(View.VISIBLE);
				tv_tongzhi.setText(App.tong_zhi);
			}else{
				ll_tuisong.setVisibility(View.GONE);
			}
			ll_tuisong.setOnClickListener(this);
			//初始化hander
			mHandler = new Handler();
			//数据缓存
			mACache = ACache.get(getActivity());

			String s = SpUtil.getStringData(getContext(),
					"login", "0");
			// Login state is stored as the string "1"; when the key is absent, the default "0"
			// leaves the blank view up and no request is sent.
			if("1".equals(s)){
				//已登录，进行网络请求
				iv_kongbaitu.setVisibility(View.GONE);
				RegNet("10");

			}else {
				iv_kongbaitu.setVisibility(View.VISIBLE);
			}
		}
 		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		String s = SpUtil.getStringData(getContext(),
				"login", "0");
		if("1".equals(s)){
			// Runs on each return to the fragment, including the first one after onCreateView;
			// setting scback to 1 makes the reply rebuild the adapter.
			if(isExit==true){
				iv_kongbaitu.setVisibility(View.GONE);
				scback=1;
				RegNet("10");
			}
		}else{
			iv_kongbaitu.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onActivityCreated( @Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 12: {
					isReply=true;
					n = (int) msg.obj;
					num=1;
					break;
				}
				case 13: {
					isReply=true;
					position = (int) msg.obj;
					num=0;
					break;
				}
				case 14: {
					shu=(int)msg.obj;
					break;
				}
				//调用网络请求获取数据（每触发一次）
				case 22: {
					//将条数补到下一个以9结尾的值
					int getMax = App.qzUpdate;
					// Rounds App.qzUpdate up to the next number ending in 9. For 23 it steps
					// through 24 to 29 and stops because 30 % 10 is 0; 19 is kept as is, since 20
					// % 10 is already 0.
					if((getMax+1)%10!=0){
						for (int j = 0; j < 10; j++){
							getMax++;
							if((getMax+1)%10==0){
								break;
							}
						}
					}
					// That number is sent as limitNum, so with 29 the server is asked for 29 rows
					// starting from row 0.
					RegNet(String.valueOf(getMax));
				}
			}
		};
	};


	private  void RegNet(String limitNum) {
		RequestParams params2 = new RequestParams();
		 // publicToken is kept in a field and is also the key for encoding limitStart and limitNum
		 // below; openToken and publicToken themselves are sent unencoded.
		 publicToken = SpUtil.getStringData(getActivity(),
				"publicToken",
				"");
		String openToken =SpUtil.getStringData(getActivity(),
				"openToken",
				"");
		params2.addQueryStringParameter("openToken", openToken);
		params2.addQueryStringParameter("publicToken", publicToken);
		// The start is always "0": paging works by asking for a larger limitNum and replacing the
		// whole list.
		params2.addQueryStringParameter("limitStart", AsymmetricEncryption.encodeByPublicKey("0",publicToken));
		params2.addQueryStringParameter("limitNum",AsymmetricEncryption.encodeByPublicKey(limitNum,publicToken) );

		//配置默认的缓存过期时间
		HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50l);
		HttpClientSingleten.getCLientInstances().send( HttpRequest.HttpMethod.GET, "https://service.example/LearnAndArtisticHomeFifth/appreciate/queryWorksInStudy" ,params2,new RequestCallBack<String>() {

				@Override
				public void onSuccess( ResponseInfo<String> responseInfo) {
					Log.e("QUANZI",responseInfo.result);
					// A body under 100 characters is treated as holding no rows and shows the
					// blank view; both isFirst branches show the same views, and only the first
					// one clears isFirst.
					if (responseInfo.result.length()<100){
						if (isFirst){
							listView.setVisibility(View.GONE);
							iv_kongbaitu.setVisibility(View.VISIBLE);
							isFirst = false;
						}else {
							listView.setVisibility(View.GONE);
							iv_kongbaitu.setVisibility(View.VISIBLE);
						}

					}else{
						listView.setVisibility(View.VISIBLE);
						iv_kongbaitu.setVisibility(View.GONE);
						JianShang(responseInfo.result);
					}

					// The raw body is cached whatever its content, replacing the previous copy, so
					// onFailure replays the last reply received.
					mACache.remove("friendCricleInfo");
					mACache.put("friendCricleInfo", responseInfo.result);


				}

				@Override
				public void onFailure(HttpException e, String s) {

					//网络请求失败之后，使用缓存数据

					String friendCricleInfo="";
					if (mACache!=null){
						friendCricleInfo = mACache.getAsString("friendCricleInfo");
					}

					// With no cached copy, the failure changes nothing on screen; otherwise the
					// same 100-character rule as onSuccess chooses between the blank view and the
					// list.
					if (!TextUtils.isEmpty(friendCricleInfo)){

						if (friendCricleInfo.length()<100){
							listView.setVisibility(View.GONE);
							iv_kongbaitu.setVisibility(View.VISIBLE);
						}else{
							listView.setVisibility(View.VISIBLE);
							iv_kongbaitu.setVisibility(View.GONE);
							JianShang(friendCricleInfo);
						}




					}

				}

			});

	}

	private boolean isFirst = true;

	public void JianShang(String result) {
		// Returns when the fragment is detached, since the toasts, stored settings and login
		// screen below all need the activity.
		if (getActivity() == null) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			resut = jsonObject.getString("queryResult");
		} catch (JSONException e) {
			Toast.makeText(getActivity(), "json message error", Toast.LENGTH_SHORT).show();
			return;
		}
		// queryResult is compared as text: "null" means no rows, "0" is taken as a lost login, and
		// anything else is treated as a row list.
		if (resut.equals("null")) {
			listView.setVisibility(View.GONE);
			iv_kongbaitu.setVisibility(View.VISIBLE);
		} else if(resut.equals("0")){
			Toast.makeText(getActivity(),"已退出,请重新登录",Toast.LENGTH_SHORT).show();
			// Clears the stored login flag and user fields before opening the login screen, so
			// onCreateView and onResume keep the blank view until a new login.
			SpUtil.saveStringData(getActivity(),"login","0");
			SpUtil.saveStringData(getActivity(),"yong"," ");
			SpUtil.saveStringData(getActivity(),"pass"," ");
			SpUtil.saveStringData(getActivity(),"logid"," ");
			SpUtil.saveStringData(getActivity(),"username"," ");
			Intent i = new Intent(getActivity(), Login2Activity.class);
			startActivity(i);
		}else{
			listView.setVisibility(View.VISIBLE);
			iv_kongbaitu.setVisibility(View.GONE);

			// Stops the pull-to-refresh and load-more indicators before the data is swapped.
			onLoad();
			cirleInfoItems.clear();
			// The whole body is parsed again into NewestMessageInfo, and its queryResult rows
			// replace the old ones.
			mNewestMessageInfo = GsonUtil.json2bean(result, NewestMessageInfo.class);
			cirleInfoItems.addAll(mNewestMessageInfo.getQueryResult());
			if (scback==1){
				scback=0;
				quanZiListviewAdater = new QuanZiListviewAdater(getActivity(), cirleInfoItems,mLytEdittextVG,
						mCommentEdittext,pl_comment_send,handler);
				quanZiListviewAdater.setActivity(getActivity());
				listView.setAdapter(quanZiListviewAdater);
			}else{
				// Without a reload from onResume, the adapter is built on the first reply and
				// later replies only notify it; on those later replies App.qzUp is set to 1 unless
				// App.qzUpdate is -1.
				if (quanZiListviewAdater == null){
					quanZiListviewAdater = new QuanZiListviewAdater(getActivity(),cirleInfoItems,mLytEdittextVG,
							mCommentEdittext,pl_comment_send,handler);
					quanZiListviewAdater.setActivity(getActivity());
					listView.setAdapter(quanZiListviewAdater);
				}else {
					if (App.qzUpdate!=-1){
						App.qzUp = 1;
					}

					quanZiListviewAdater.notifyDataSetChanged();
				}

			}
		}

	}

	private QuanZiListviewAdater quanZiListviewAdater;


	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh asks again for 10 rows from row 0 after a 10 ms delay; mLimitNum keeps
		// its value.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//下拉刷新
				RegNet("10");

			}
		}, 10);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Each load-more adds 10 to the count and reloads from row 0, so the second
				// load-more asks for 30 rows.
				mLimitNum = mLimitNum + 10;
				RegNet(mLimitNum + "");
				if (mNewestMessageInfo != null) {
					mNewestMessageInfo.getQueryResult().size();
				}
			}
		}, 10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Of the ids handled here, only ll_tuisong gets this listener in this class.
			case R.id.tuichu:
				getActivity().finish();
				break;
			case R.id.baocun:
				// Counts the taps and opens ActivityShangChuan with isAppri set to "0".
				shangchuan_number++;
				Intent intent = new Intent(getActivity(), ActivityShangChuan.class);
				intent.putExtra("isAppri", "0");
				getActivity().startActivity(intent);
				break;
			case R.id.ll_tuisong:
				ll_tuisong.setVisibility(View.GONE);
				App.tongzhi = 0;
				break;
		}
	}

}
