/*
 * Shows the study-circle list of works. onCreateView sets the title, hides the back icon and
 * requests the first five works. JianShang reads queryResult from the reply: "0" opens the login
 * screen, and any other value leads to a Gson parse into CirleInfo shown through a new adapter.
 * That adapter is given handler, and a message with what 15 makes the fragment request the list
 * again.
 */
package com.norterix.moke.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.adapter.CirleListviewAdater;
import com.norterix.moke.bean.CirleInfo;
import com.norterix.moke.bean.CirleInfoItem;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CirleFragment extends Fragment {
    private View view;
    private XListView listView;
    private TextView name;
    private ImageView fanhui;
    /**
     * Items shown by the adapter, replaced in full on each parsed reply.
     */
    private List<CirleInfoItem> cirleInfoItems = new ArrayList<>();
    /**
     * queryResult as text, used only to choose between the login screen and the list.
     */
    private String resut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_circle, null);
        name = (TextView) view.findViewById(R.id.app_name);
        name.setText("学习圈");
        fanhui = (ImageView) view.findViewById(R.id.fanhui);
        fanhui.setVisibility(View.GONE);
        listView = (XListView) view.findViewById(R.id.cirle_listview);
        RegNet();
        return view;
    }

    private void RegNet() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", "5");
        // Sets the client's default cache expiry to 50 before the request is sent.
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50);//设置请求后的缓存时间
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/appreciate/queryWorksInStudy",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("QUANZI", responseInfo.result);
                        JianShang(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Runs on the thread that constructs the fragment. Message code 15 reloads the list through
     * RegNet, and every other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 15:
                    RegNet();
                    break;
                default:
                    break;
            }
        }
    };

    public void JianShang(String result) {
        try {
            JSONObject jsonobject = new JSONObject(result);
            // org.json getString coerces non-string values to text, so a numeric 0 also compares
            // equal to "0" below.
            resut = jsonobject.getString("queryResult");
        } catch (JSONException e) {
            Log.e("QUANZI", "parse error", e);
            // Malformed JSON or a missing queryResult is logged, and the list is left as it was.
            return;
        }
        // A queryResult of "0" sends the user to Login2Activity with request code 2 instead of
        // showing the list.
        if (resut.equals("0")) {
            Intent it = new Intent(getActivity(), Login2Activity.class);
            startActivityForResult(it, 2);
        } else {
            // The same body is parsed again with Gson, and its queryResult items replace the
            // current ones.
            cirleInfoItems.clear();
            final CirleInfo cirleInfo = GsonUtil.json2bean(result, CirleInfo.class);
            cirleInfoItems.addAll(cirleInfo.getQueryResult());
            listView.setAdapter(new CirleListviewAdater(getActivity(), cirleInfoItems, handler));


        }
    }
}
