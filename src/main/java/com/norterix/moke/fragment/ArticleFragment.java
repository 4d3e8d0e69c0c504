/*
 * Shows a list of study articles beneath a slideshow header made from three bundled banner images.
 * onCreateView builds the header and the list, then requests the first five items. The xUtils
 * callback hands the JSON to jiexilibiao, which parses it, stops the list's indicators, and fills
 * or updates the adapter. Refresh and load-more each wait two seconds on mHandler, then request
 * the list again from offset zero with a larger count. They clear the shared wenZhangInfoItems
 * before the response appends to it. Tapping a row records a click on the server and opens the
 * article screen for that item's id.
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
import com.norterix.moke.activity.WenZhangActivity;
import com.norterix.moke.adapter.ArticleListviewAdater;
import com.norterix.moke.bean.WenZhangInfo;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SlideShowView;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends Fragment implements XListView.IXListViewListener {
    private View hader;
    private SlideShowView mSlideShowView;
    private int position;
    private Handler mHandler;
    /**
     * Count of items requested from offset 0. It starts at 5, grows by 5 on each load-more and
     * returns to 5 on refresh.
     */
    private int loadNum = 5;
    private View view;
    private XListView listView;
    List<Integer> imageUris = new ArrayList<>();
    /**
     * Backing list of the adapter. Each response appends to it, and refresh and load-more clear it
     * just after sending a new request.
     */
    List<WenZhangInfo.WenZhangInfoItem> wenZhangInfoItems = new ArrayList<>();
    private WenZhangInfo wenZhangInfo;
    private ArticleListviewAdater articleListviewAdater;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_wenzhang, null);
        listView = (XListView) view.findViewById(R.id.wenzhang_listview);
        hader = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shipin, null);
        imageUris.clear();
        imageUris.add(R.mipmap.banner_02);
        imageUris.add(R.mipmap.banner_002);
        imageUris.add(R.mipmap.banner_302);
        mSlideShowView = (SlideShowView) hader.findViewById(R.id.slideshowView);
        mSlideShowView.setImageUris(imageUris);
        listView.addHeaderView(hader);
        // The response arrives asynchronously, so the adapter is only set later, in jiexilibiao.
        liBie("5");
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //列表

    private void liBie(String limitNum) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("queryWay", "2");
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", limitNum);
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(10);//设置请求后的缓存时间
        // Every request asks for items 0 through limitNum-1 rather than the next page, so the
        // whole list is reloaded; after two load-mores, limitNum is "15".
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/study/studyModelListShow", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("ArticleFragment", responseInfo.result);
                jiexilibiao(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The reply can arrive after the fragment is detached, when getActivity() is null
                // and no toast can be shown.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void jiexilibiao(String result) {
        wenZhangInfo = GsonUtil.json2bean(result, WenZhangInfo.class);
        // Indicators are stopped before the result is checked, so they stop even when the response
        // holds no items.
        onLoad();
        // Only a non-empty result touches the adapter. The first one creates it, and later ones
        // just notify it, because the list object it holds stays the same.
        if (wenZhangInfo.getResultInfo().size() > 0) {
            wenZhangInfoItems.addAll(wenZhangInfo.getResultInfo());
            if (articleListviewAdater == null) {
                articleListviewAdater = new ArticleListviewAdater(getActivity(), wenZhangInfoItems);
                listView.setAdapter(articleListviewAdater);
            } else {
                articleListviewAdater.notifyDataSetChanged();
            }
        }
        // The listener is set again on each response and reads items from wenZhangInfo, which is
        // the latest response, not the adapter's list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Two is subtracted from the tapped position to skip the rows ahead of the data,
                // one of them the slideshow header; tapping position 2 selects the first item.
                Dianji(wenZhangInfo.getResultInfo().get(position - 2).getId());
                Intent intent = new Intent(getActivity(), WenZhangActivity.class);
                intent.putExtra("id", wenZhangInfo.getResultInfo().get(position - 2).getId());
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Reports a click on an item with the given id to the server and only logs the reply.
     */
    private void Dianji(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("clickWay", "2");
        params.addQueryStringParameter("clickId", id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/study/clickModelCord", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("Dianji", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {


            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // After a 2 s delay, resets to five items and re-requests. The clear runs right after the
        // send and before the asynchronous reply, so the reply's addAll refills the list from
        // empty.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNum = 5;
                liBie("5");
                wenZhangInfoItems.clear();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Going from 5 to 10, this requests "10" items from offset 0. Clearing before the reply
        // arrives keeps the first five from appearing twice.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNum += 5;
                liBie(loadNum + "");
                wenZhangInfoItems.clear();
            }
        }, 2000);
    }

    /**
     * Called on each parsed response to hide whichever of the refresh and load-more indicators is
     * showing.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
