/*
 * Shows five copybook images and, once the copybook groups have been fetched, opens
 * CopyBookActivity for the group that matches the tapped image. onCreateView wires the images and
 * starts the request. The callback parses the JSON array into list and sets groupsLoaded, and
 * onClick reads both. Each image is tied to a fixed position in list, from index 0 for the first
 * image to index 4 for the fifth, so which group opens depends on the order the server returns
 * them. Taps before a successful load, or for positions past the end of list, do nothing.
 */
package com.norterix.moke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.CopyBookActivity;
import com.norterix.moke.bean.VideoInfo;
import com.norterix.moke.view.HttpClientSingleten;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CopybookFragment extends Fragment implements View.OnClickListener {

    private View view;
    private ImageView hang, li, kai, cao, zuan;
    /**
     * Holds the parsed groups in server order, and positions 0 to 4 are what the five images open.
     * jiexi empties and refills it on each response.
     */
    List<VideoInfo> list = new ArrayList<VideoInfo>();
    /**
     * Set true when a response arrives and back to false on a network or parse failure. onClick
     * needs it, together with a size check, before indexing list.
     */
    private boolean groupsLoaded = false;

    private Intent intent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_zitie, null);
        hang = (ImageView) view.findViewById(R.id.book_hang);
        li = (ImageView) view.findViewById(R.id.book_li);
        kai = (ImageView) view.findViewById(R.id.book_kai);
        cao = (ImageView) view.findViewById(R.id.book_cao);
        zuan = (ImageView) view.findViewById(R.id.book_zuan);
        hang.setOnClickListener(this);
        li.setOnClickListener(this);
        kai.setOnClickListener(this);
        cao.setOnClickListener(this);
        zuan.setOnClickListener(this);
        // The request is sent each time the view is created, so coming back to the fragment
        // fetches again and jiexi replaces the earlier contents of list.
        RegNet();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Each case needs list.size() to be greater than its index. For example, with three groups
        // loaded, hang, li and kai open indexes 0, 1 and 2, while cao and zuan are ignored and the
        // user gets no feedback.
        switch (v.getId()) {
            case R.id.book_hang:
                if (groupsLoaded && list.size() > 0) {
                    intent = new Intent(getActivity(), CopyBookActivity.class);
                    // The group's id and name go to CopyBookActivity as the extras "id" and
                    // "name".
                    intent.putExtra("id", list.get(0).getId());
                    intent.putExtra("name", list.get(0).getGroupname());
                    startActivity(intent);
                }
                break;
            case R.id.book_li:
                if (groupsLoaded && list.size() > 1) {
                    intent = new Intent(getActivity(), CopyBookActivity.class);
                    intent.putExtra("id", list.get(1).getId());
                    intent.putExtra("name", list.get(1).getGroupname());
                    startActivity(intent);
                }
                break;
            case R.id.book_kai:
                if (groupsLoaded && list.size() > 2) {
                    intent = new Intent(getActivity(), CopyBookActivity.class);
                    intent.putExtra("id", list.get(2).getId());
                    intent.putExtra("name", list.get(2).getGroupname());
                    startActivity(intent);
                }
                break;
            case R.id.book_cao:
                if (groupsLoaded && list.size() > 3) {
                    intent = new Intent(getActivity(), CopyBookActivity.class);
                    intent.putExtra("id", list.get(3).getId());
                    intent.putExtra("name", list.get(3).getGroupname());
                    startActivity(intent);
                }
                break;
            case R.id.book_zuan:
                if (groupsLoaded && list.size() > 4) {
                    intent = new Intent(getActivity(), CopyBookActivity.class);
                    intent.putExtra("id", list.get(4).getId());
                    intent.putExtra("name", list.get(4).getGroupname());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 网络请求
     */
    private void RegNet() {
        RequestParams params = new RequestParams();
        // Limits the request to the groups filed under the copybook group code.
        params.addQueryStringParameter("groupCode", "copyBookCode");

        HttpClientSingleten
                .getCLientInstances()
                .send(HttpRequest.HttpMethod.GET,
                        "http://203.0.113.10:9080/MKTerrace/study/getStudyGroup",
                        params, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // The flag is raised before parsing, and if parsing throws, jiexi
                                // lowers it again.
                                groupsLoaded = true;
                                jiexi(responseInfo.result);
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // Shows a short error toast. list is left as it was, but the false
                                // flag blocks clicks from reading it.
                                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                                groupsLoaded = false;
                            }

                        });
    }

    /**
     * Expects a top-level JSON array of objects, each with string fields "id" and "groupname", and
     * appends one VideoInfo per element in array order. An empty array leaves list empty, so none
     * of the images react.
     */
    public void jiexi(String string) {
        list.clear();
        try {

            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VideoInfo news = new VideoInfo();
                news.setId(jsonObject.getString("id"));
                news.setGroupname(jsonObject.getString("groupname"));

                list.add(news);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the entries parsed before the bad element, so list never holds a partial
            // result, and lowering the flag keeps clicks away from it.
            list.clear();
            groupsLoaded = false;
        }

    }

}
