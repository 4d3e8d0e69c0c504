/*
 * Shows a pull-to-refresh list of items fetched from a server and opens a detail screen when a row
 * is tapped. RegNet sends a GET for the first limitNum items. Its callback hands the JSON to
 * Login, which rebuilds the shared lname and lid lists and wires the list view and adapter; onLoad
 * then stops the list's refresh and load-more indicators. Refresh and load-more both wait two
 * seconds on mHandler, then request again from offset zero with a count of 10 or of num plus 5. A
 * tap sends a click event through Dianji and starts TingDetailsActivity with the tapped item's id.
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
import com.norterix.moke.adapter.NottesListviewAdater;
import com.norterix.moke.bean.HearInfo;
import com.norterix.moke.bean.HearInfoItem;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class HottesFragment extends Fragment implements XListView.IXListViewListener{

    private View view;
    private XListView listView;
    private Handler mHandler;
    /**
     * The adapter is given this same list instance, so Login refills it in place and a
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private List<HearInfoItem> lname = new ArrayList<>();
    private NottesListviewAdater nottesListviewAdater;

    private HearInfo hearInfo;
    /**
     * Ids of the loaded items, kept index-aligned with lname, so the click handler can read one by
     * row position.
     */
    private List<String> lid = new ArrayList<>();
    /**
     * Number of items currently requested; refresh resets it to 10 and each load-more adds 5.
     */
    private int num = 10;
    /**
     * True only while a load-more request is pending, so the short-page toast appears only for
     * load-more responses.
     */
    private boolean loadingMore;

public HottesFragment(){

}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_hottest, null);
        mHandler = new Handler();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first request starts before onCreateView runs, but Login looks up the list through
        // view, so the response is expected after the layout has been inflated.
        RegNet("10");

    }


    //网络请求
    private void RegNet(String limitNum){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("queryMode","1");
        // The offset is always 0, so paging asks again for a larger count and replaces the whole
        // list instead of appending to it.
        params.addQueryStringParameter("limitStart","0");
        params.addQueryStringParameter("limitNum",limitNum);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/listenUp/getListenUpInfos", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Login(responseInfo.result);
                // A short page on load-more means the server had no further items. For example,
                // num 15 with 12 results shows the toast, while 15 results do not.
                if(loadingMore && hearInfo.getQueryResult().size() < num){
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                loadingMore = false;
                onLoad();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Clearing the flag on failure keeps a failed load-more from causing the toast on
                // a later refresh.
                loadingMore = false;
                Toast.makeText(getActivity(),"网络错误！",Toast.LENGTH_SHORT).show();
                // listView is assigned only in Login, so until one request has succeeded there is
                // no list whose indicators can be stopped.
                if (listView != null) {
                    onLoad();
                }
            }
        });

    }


    private void Login(String result){

        // Both lists are emptied first because every response carries the full list from offset 0.
        lname.clear();
        lid.clear();
        hearInfo = GsonUtil.json2bean(result, HearInfo.class);

        for(int i=0;i<hearInfo.getQueryResult().size();i++){
            lid.add(hearInfo.getQueryResult().get(i).getLid());
        }

        lname.addAll(hearInfo.getQueryResult());

        // The lookup, listener and item-click wiring run again on every response; the adapter is
        // created once, and later responses only notify it.
        listView = (XListView) view.findViewById(R.id.hottest_listview);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        if(nottesListviewAdater==null){
            nottesListviewAdater = new NottesListviewAdater(getActivity(),lname);
            listView.setAdapter(nottesListviewAdater);
        }else {
            nottesListviewAdater.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 turns the row position into the data index, so row 1 opens item 0;
                // the click event and the intent extra both use that item's id.
                Dianji(hearInfo.getQueryResult().get(position-1).getLid());
                Intent intent =new Intent(getActivity(), TingDetailsActivity.class);
                intent.putExtra("id",lid.get(position-1));
                startActivity(intent);
            }
        });
    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }



    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting num means the next load-more asks for 15 again.
                num = 10;
                RegNet("10");
            }
        },2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each load-more grows the request by 5: 10, then 15, then 20.
                num+=5;
                loadingMore = true;
                RegNet(num+"");
            }
        }, 2000);
    }

    //点击数
    private void Dianji(String id){
        RequestParams params = new RequestParams();
        // lwid carries the tapped item's id; the response is only logged, and a failure shows a
        // toast.
        params.addQueryStringParameter("lwid",id);
        params.addQueryStringParameter("clickMode","0");
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/listenUp/clickEvent", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("Dianji", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getActivity(),"网络错误！",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
