/*
 * Shows works fetched from a listen-works endpoint in a pull-to-refresh XListView and opens a
 * detail activity for a tapped item. requestData runs on loadData, on every resume, on refresh and
 * on load-more. Its success callback replaces mListenerInfoBean and hands the works list to the
 * adapter, and both success and error stop the list's indicators through onLoad. Paging raises
 * pageSize and requests the whole enlarged list again.
 */
package com.norterix.moke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.adapter.NewestListviewAdater;
import com.norterix.moke.home.activity.ActivityListenerDetail;
import com.norterix.moke.home.bean.ListenerInfoBean;
import com.norterix.moke.utils.GlideImageLoader;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.view.XListView;

public class ListenerHottesFragment extends AppBaseFragment implements XListView.IXListViewListener{

	@BindView(R.id.hottest_listview)
	XListView listView;

	/**
	 * Number of items asked for per request: starts at 10, returns to 10 on refresh, and grows by
	 * 10 on each load-more while the last response filled it.
	 */
	private int pageSize = 10;
	/**
	 * Cleared the first time load-more finds a short list, so stopRequest runs at most once;
	 * nothing in this class sets it back to true.
	 */
	private boolean noMore = true;
	private int CODE_OK = 1;

	private ListenerInfoBean mListenerInfoBean;
	private GlideImageLoader imageLoader;

	private NewestListviewAdater newAdapter;

	@Override
	protected void loadData() {
		requestData(pageSize);
	}

	@Override
	protected void initViews() {
		imageLoader = new GlideImageLoader(this);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), ActivityListenerDetail.class);
				// The clicked position is reduced by one before indexing the works list, so
				// position 1 opens the first work.
				intent.putExtra("listenerid", mListenerInfoBean.dataMap.works.list.get(position-1).id);
				startActivityForResult(intent, CODE_OK);
			}
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_hottest;
	}

	private void requestData(final int number) {
		HttpParams httpParams = HttpUtils.requestListenerParams("1", 1, number);
		OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/listenWorks/getListenWorks")
				.tag(this)
				.params(httpParams)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						//  成功，会在主线程中执行
						Log.i("==json==", "requestData onSuccess = " + response.body());

						mListenerInfoBean = GsonUtil.json2bean(response.body(), ListenerInfoBean.class);
						refreshData();
						onLoad();
					}

					@Override
					public void onError(Response<String> response) {
						// onLoad also runs on error, so the refresh and load-more indicators
						// are stopped.
						super.onError(response);
						onLoad();
					}

				});

	}

	private void refreshData() {
		// The adapter is built once, on the first response; later responses give it the new list
		// and notify it.
		if (newAdapter == null) {
			newAdapter = new NewestListviewAdater(imageLoader, getActivity());
			newAdapter.setData(mListenerInfoBean.dataMap.works.list);
			listView.setAdapter(newAdapter);
		} else {
			newAdapter.setData(mListenerInfoBean.dataMap.works.list);
			newAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			int code = CODE_OK;
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including after returning from the detail activity, using the
		// current pageSize, so the list keeps its grown length.
		requestData(pageSize);
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				pageSize = 10;
				requestData(pageSize);
			}
		}, 300);
	}

	@Override
	public void onLoadMore() {
		// Example: after asking for 10 and receiving 10, load-more asks for 20. If 20 are asked
		// for and 14 arrive, no request is made, and stopRequest is called the first time only.
		if (mListenerInfoBean.dataMap.works.list.size() >= pageSize) {
			pageSize += 10;
			requestData(pageSize);
		} else {
			if (mListenerInfoBean.dataMap.works.list.size() < pageSize && noMore) {
				listView.stopRequest();
				noMore = false;
			}
		}
	}
}
