/*
 * Shows a pull-to-refresh list of listening items fetched by HTTP GET, and opens a details screen
 * when a row is tapped. Each response goes through Login, which parses it with GsonUtil into
 * hearInfo, refills the shared lists and binds the XListView. Refresh and load-more are posted two
 * seconds later on mHandler and both call RegNet again, always from row 0, changing only how many
 * rows are asked for via num.
 */
package com.norterix.moke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.TingDetailsActivity;
import com.norterix.moke.adapter.newestListviewAdater;
import com.norterix.moke.bean.HearInfo;
import com.norterix.moke.bean.HearInfoItem;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class NewFragment extends Fragment implements XListView.IXListViewListener{

	private newestListviewAdater newestListviewAdater;
	private View view;
	private XListView listView;
	/**
	 * Rows shown by the adapter; lid and lid2 hold each row's id and save name at the same index,
	 * so one click position indexes all three.
	 */
	private List<HearInfoItem> lname=new ArrayList<HearInfoItem>();
	private List<String> lid=new ArrayList<String>();
	private List<String> lid2=new ArrayList<String>();
	private Handler mHandler;
	private HearInfo hearInfo;
	/**
	 * Row count asked for by the latest request: 10 at start and after refresh, plus 5 per
	 * load-more.
	 */
	private int num=10;
	/**
	 * Set only by a load-more so onSuccess knows to check for the end of the data; every response,
	 * success or failure, clears it.
	 */
	private boolean loadingMore;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=View.inflate(getActivity(), R.layout.fragment_newest, null);
		mHandler=new Handler();
		return view;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RegNet("10");
	}


	private void RegNet(String limitNum) {

		RequestParams params =new RequestParams();
		params.addQueryStringParameter("queryMode", "0");
		// Every request starts at row 0 and asks for limitNum rows, so a load-more refetches the
		// whole list with a bigger count instead of appending a page.
		params.addQueryStringParameter("limitStart", "0");
		params.addQueryStringParameter("limitNum", limitNum);
		HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,"http://203.0.113.10:9080/MKTerrace/listenUp/getListenUpInfos",params,
				new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Login(responseInfo.result);
				onLoad();
				// End of data is assumed when fewer rows come back than were asked for: with num
				// 15 and 12 rows returned, the toast shows.
				if (loadingMore && hearInfo.getQueryResult().size()<num) {
					Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				}
				loadingMore=false;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
				loadingMore=false;
				// listView is assigned only in Login, so a failure before the first success has no
				// list whose indicators could be stopped.
				if (listView!=null) {
					onLoad();
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void  Login(String result){
		lname.clear();
		lid.clear();
		lid2.clear();
		hearInfo = GsonUtil.json2bean(result,HearInfo.class);
		for(int i=0;i<hearInfo.getQueryResult().size();i++)
		{
			lid.add(hearInfo.getQueryResult().get(i).getLid());
			lid2.add(hearInfo.getQueryResult().get(i).getLsavename());
		}
		lname.addAll(hearInfo.getQueryResult());
		listView=(XListView)view.findViewById(R.id.newest_listview);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// The adapter is built once with lname; later responses refill that same list and only
		// notify the adapter.
		if(newestListviewAdater==null){
			newestListviewAdater=new newestListviewAdater(getActivity(),lname);
			listView.setAdapter(newestListviewAdater);
		}else{
			newestListviewAdater.notifyDataSetChanged();
		}
		// Click positions are shifted down by one, so position 1 opens row 0; the tap reports a
		// click through Dianji, then opens TingDetailsActivity with the row's id and save name.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//点击量
				Dianji(hearInfo.getQueryResult().get(position-1).getLid());
				Intent intent=new Intent(getActivity(),TingDetailsActivity.class);
				intent.putExtra("id", lid.get(position-1));
				intent.putExtra("img", lid2.get(position-1));
				startActivity(intent);
			}
		});
	}

	/**
	 * Sends the row id with a click mode of 0; the reply is only logged and a failure only shows a
	 * toast.
	 */
	private void Dianji(String id){
		RequestParams params =new RequestParams();
		params.addQueryStringParameter("lwid", id);
		params.addQueryStringParameter("clickMode", "0");
		HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,"http://203.0.113.10:9080/MKTerrace/listenUp/clickEvent",params,
				new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("Dianji", responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Ends both the refresh and load-more indicators; called once a response or failure arrives.
	 */
	private void onLoad() {		
		listView.stopRefresh();		
		listView.stopLoadMore();		
	}
	@Override		
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override			
			public void run() {				
				// Restoring 10 and clearing loadingMore means a short result after refresh shows
				// no end-of-data toast.
				num=10;
				loadingMore=false;
				RegNet("10");
			}		
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {		
			@Override					
			public void run() {
				// num grows by 5 with each load-more, so the request covers more rows each time.
				num+=5;
				loadingMore=true;
				// RegNet answers asynchronously, so the no-more-data check runs on the new result
				// in onSuccess.
				RegNet(""+num);
			}
		}, 2000);
	}

}
