/*
 * Shows video study content as a header, holding a slideshow and five category icons, above a
 * pull-to-refresh list. When the view is created, RegNet fetches the category groups and jiexi
 * appends them to list. jiexi then loads the first group through liBie, and jiexilibiao turns each
 * liBie reply into list rows. Touching icon n (0 to 4) loads group list.get(n) and stores its id
 * in App.vedioid, which onRefresh and onLoadMore reuse to reload that group. Delayed reloads go
 * through mHandler, whose pending tasks are dropped in onDestroyView. Tapping a row records the
 * click through Dianji and opens VideoActivity with the item id.
 */
package com.norterix.moke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.VideoActivity;
import com.norterix.moke.adapter.VideoListviewAdater;
import com.norterix.moke.bean.VideoInfo;
import com.norterix.moke.bean.VideoItemInfo;
import com.norterix.moke.db.App;
import com.norterix.moke.rli.SignDialogFragment;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;
import com.norterix.moke.view.SlideShowView;
import com.norterix.moke.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频
 */

public class VideoFragment extends Fragment implements XListView.IXListViewListener {

    private View view;
    private XListView listView;
    private View hader;
    private Handler mHandler;
    private ImageView hang, li, kai, cao, zuan;
    private VideoListviewAdater adater;
    /**
     * Banner image resources handed to the slideshow; refilled in onCreateView.
     */
    List<Integer> imageUris = new ArrayList<>();
    private SlideShowView mSlideShowView;
    /**
     * Category groups in reply order; index n backs header icon n. jiexi appends to it and nothing
     * here clears it.
     */
    List<VideoInfo> list = new ArrayList<VideoInfo>();
    private VideoItemInfo videoItemInfo;
    private SignDialogFragment signDialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_shipin_heder, null);
        listView = (XListView) view.findViewById(R.id.stud_listview);
        hader = LayoutInflater.from(getActivity()).inflate(R.layout.heder, null);
        listView.addHeaderView(hader);
        hang = (ImageView) hader.findViewById(R.id.hang);
        hang.setImageResource(R.mipmap.icon_xing);
        li = (ImageView) hader.findViewById(R.id.li);
        kai = (ImageView) hader.findViewById(R.id.kai);
        cao = (ImageView) hader.findViewById(R.id.cao);
        zuan = (ImageView) hader.findViewById(R.id.zuan);
        //图片
        imageUris.clear();
        // imageUris is a field that outlives a recreated view, so it is cleared just above;
        // without that, each new view would append these three banners again.
        imageUris.add(R.mipmap.banner_02);
        imageUris.add(R.mipmap.banner_002);
        imageUris.add(R.mipmap.banner_302);
        mSlideShowView = (SlideShowView) hader.findViewById(R.id.slideshowViewv);
        mSlideShowView.setImageUris(imageUris);
        listView.setXListViewListener(this);//继承接口后的回调方法
        // Enabling pull-load is what lets the list call onLoadMore.
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
        // Listeners are set before RegNet's reply arrives, so a touch that comes earlier finds
        // list empty and only changes the icon images.
        initView();
        RegNet();
        return view;
    }

    private void initView() {
        // All five listeners follow one pattern: highlight their own icon, dim the other four, and
        // make all five unfocusable until liBie's success restores focus. Then, if list has an
        // entry at their index, they load that group and store its id. onTouch runs for every
        // touch event the icon receives, and returning false leaves each event unconsumed.
        hang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hang.setImageResource(R.mipmap.icon_xing);
                li.setImageResource(R.mipmap.icon_lik);
                kai.setImageResource(R.mipmap.icon_kaik);
                cao.setImageResource(R.mipmap.icon_zuank);
                zuan.setImageResource(R.mipmap.icon_caok);

                li.setFocusable(false);
                kai.setFocusable(false);
                cao.setFocusable(false);
                zuan.setFocusable(false);
                hang.setFocusable(false);
                // With no groups loaded yet, only the icon images change.
                if (list.size() <= 0) {
                    return false;
                }
                liBie(list.get(0).getId(), "5");
                App.vedioid = list.get(0).getId();
                return false;
            }
        });
        li.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hang.setImageResource(R.mipmap.icon_xingk);
                li.setImageResource(R.mipmap.icon_li);
                kai.setImageResource(R.mipmap.icon_kaik);
                cao.setImageResource(R.mipmap.icon_zuank);
                zuan.setImageResource(R.mipmap.icon_caok);

                hang.setFocusable(false);
                kai.setFocusable(false);
                cao.setFocusable(false);
                li.setFocusable(false);
                zuan.setFocusable(false);
                // Index 1 exists only when list holds at least two groups; for example, with
                // exactly two, size() is 2 and group 1 loads.
                if (list.size() <= 1) {
                    return false;
                }
                liBie(list.get(1).getId(), "5");
                App.vedioid = list.get(1).getId();
                return false;
            }
        });
        kai.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hang.setImageResource(R.mipmap.icon_xingk);
                li.setImageResource(R.mipmap.icon_lik);
                kai.setImageResource(R.mipmap.icon_kai);
                cao.setImageResource(R.mipmap.icon_zuank);
                zuan.setImageResource(R.mipmap.icon_caok);

                hang.setFocusable(false);
                li.setFocusable(false);
                cao.setFocusable(false);
                kai.setFocusable(false);
                zuan.setFocusable(false);
                if (list.size() <= 2) {
                    return false;
                }
                liBie(list.get(2).getId(), "5");
                App.vedioid = list.get(2).getId();
                return false;
            }
        });
        cao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hang.setImageResource(R.mipmap.icon_xingk);
                li.setImageResource(R.mipmap.icon_lik);
                kai.setImageResource(R.mipmap.icon_kaik);
                cao.setImageResource(R.mipmap.icon_zuan);
                zuan.setImageResource(R.mipmap.icon_caok);

                hang.setFocusable(false);
                li.setFocusable(false);
                kai.setFocusable(false);
                zuan.setFocusable(false);
                cao.setFocusable(false);
                if (list.size() <= 3) {
                    return false;
                }
                liBie(list.get(3).getId(), "5");
                App.vedioid = list.get(3).getId();
                return false;
            }
        });
        zuan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hang.setImageResource(R.mipmap.icon_xingk);
                li.setImageResource(R.mipmap.icon_lik);
                kai.setImageResource(R.mipmap.icon_kaik);
                cao.setImageResource(R.mipmap.icon_zuank);
                zuan.setImageResource(R.mipmap.icon_cao);

                hang.setFocusable(false);
                li.setFocusable(false);
                kai.setFocusable(false);
                cao.setFocusable(false);
                zuan.setFocusable(false);
                // zuan needs five groups; with four, size() is 4, so nothing is loaded.
                if (list.size() <= 4) {
                    return false;
                }
                liBie(list.get(4).getId(), "5");
                App.vedioid = list.get(4).getId();
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending onRefresh and onLoadMore runnables, so liBie is not started after this
        // view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Requests the list of category groups; a successful reply is passed to jiexi.
     */
    private void RegNet() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("groupCode", "videoCode ");
        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/study/getStudyGroup", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the fragment has left its activity; getActivity() is
                // then null, and the reply is dropped before any Context is needed.
                if (getActivity() == null) {
                    return;
                }
                // The raw group reply is kept in preferences under the key "resul".
                SharedPreferencesUtil.saveStringData(getActivity(), "resul", responseInfo.result);
                jiexi(responseInfo.result);
                Log.e("TAG", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses a JSON array of objects with groupcode and id into VideoInfo entries appended to
     * list. A JSONException stops the loop; entries added before it stay, and the load below still
     * runs on them.
     */
    public void jiexi(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                VideoInfo news = new VideoInfo();
                news.setGroupcode(item.getString("groupcode"));
                news.setId(item.getString("id"));
                list.add(news);
            }
        } catch (JSONException e) {
        }
        // Loads group 0, the one the highlighted first icon stands for. An empty reply leaves list
        // empty, and nothing is loaded.
        if (list.isEmpty()) {
            return;
        }
        liBie(list.get(0).getId(), "5");
        App.vedioid = list.get(0).getId();
    }

    //标签列表
    private void liBie(String id, String limitNum) {
        // Always asks from limitStart 0, so paging is done by raising limitNum rather than by
        // moving the offset.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("queryWay", "1");
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", limitNum);
        params.addQueryStringParameter("mold", "3");
        params.addQueryStringParameter("groupCode", id);
        //设置默认缓存过期时间
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(10L);
        // The cache expiry set just above goes to the shared client, so it also applies to other
        // requests sent through it.
        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/study/studyModelListShow", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null) {
                    return;
                }
                SharedPreferencesUtil.saveStringData(getActivity(), "result", responseInfo.result);
                //设置焦点
                hang.setFocusable(true);
                // Restores the focusability the touch listeners cleared. Each requestFocus can
                // move focus, so when all five accept it, zuan, the last one, ends up holding it.
                hang.setFocusableInTouchMode(true);
                hang.requestFocus();
                hang.findFocus();

                li.setFocusable(true);
                li.setFocusableInTouchMode(true);
                li.requestFocus();
                li.findFocus();

                kai.setFocusable(true);
                kai.setFocusableInTouchMode(true);
                kai.requestFocus();
                kai.findFocus();

                cao.setFocusable(true);
                cao.setFocusableInTouchMode(true);
                cao.requestFocus();
                cao.findFocus();

                zuan.setFocusable(true);
                zuan.setFocusableInTouchMode(true);
                zuan.requestFocus();
                zuan.findFocus();
                Log.e("TAG", responseInfo.result);

                // Rows are rebuilt first; then onLoad ends whichever refresh or load-more
                // indicator led to this call.
                jiexilibiao(responseInfo.result);
                onLoad();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // onLoad runs before the detach check since it only touches listView, so the
                // indicators stop even when the fragment has no activity.
                onLoad();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Backing list given to the adapter. jiexilibiao refills this same instance, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<VideoItemInfo.VideoItemInfoItem> videoItemInfos = new ArrayList<VideoItemInfo.VideoItemInfoItem>();

    /**
     * Parses a liBie reply with Gson, refills videoItemInfos, and either creates the adapter,
     * updates it or removes it.
     */
    public void jiexilibiao(String result) {
        videoItemInfo = GsonUtil.json2bean(result, VideoItemInfo.class);
        videoItemInfos.clear();
        // resultSize is compared as a string. "0" detaches the adapter and nulls adater, so the
        // next non-empty reply builds a new one.
        if (videoItemInfo.getResultSize().equals("0")) {
            listView.setAdapter(null);
            adater = null;
        } else {
            videoItemInfos.addAll(videoItemInfo.getResultInfo());
            if (adater == null) {
                adater = new VideoListviewAdater(getActivity(), videoItemInfos);
                listView.setAdapter(adater);
            } else {
                adater.notifyDataSetChanged();
            }
        }
        // The listener is replaced on every reply and reads videoItemInfo, the latest parsed
        // reply, at click time.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position also counts rows above the items. The shift of 2 maps position 2 to
                // item 0 and position 4 to item 2.
                Dianji(videoItemInfo.getResultInfo().get(position - 2).getId());
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("id", videoItemInfo.getResultInfo().get(position - 2).getId());
                startActivity(intent);
            }
        });
    }

    //刷新
    @Override
    public void onRefresh() {
        // After 2000 ms, reloads the first five items of the group picked last, App.vedioid.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                liBie(App.vedioid, "5");
            }
        }, 2000);

    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is reloaded from offset 0 with five items more than it shows now.
                int i = videoItemInfos.size();
                // For example, with 5 rows shown, limitNum becomes "10".
                i = i + 5;
                liBie(App.vedioid, i + "");

            }
        }, 2000);
    }

    private void onLoad() {
        // Both indicators are stopped because the same liBie reply ends either action.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Reports a click on item id to the server; a successful reply is only logged.
     */
    private void Dianji(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("clickWay", "1");
        params.addQueryStringParameter("clickId", id);//Id
        HttpClientSingleten.getCLientInstances()
                .send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/study/clickModelCord", params, new RequestCallBack<String>() {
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
}
