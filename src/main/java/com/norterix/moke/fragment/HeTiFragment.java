/*
 * Lists the videos for one course, type and grade, fetched as a single page of up to 100 items,
 * and opens ChapterDetailsActivity for a tapped video. The course ("pid") and type come from the
 * arguments built by newInstance, and the grade comes from App.classid. CourseDetails fills
 * list_allvideo and sets a new MyClassAdapter, both on first display and on pull-to-refresh. A
 * free video opens at once, while a priced one first goes through Ispay, which either opens the
 * details or shows the payment dialog from showPop. Every path indexes list_allvideo by list
 * position, so the list must still match what the ListView shows when a callback arrives.
 */
package com.norterix.moke.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.ChapterDetailsActivity;
import com.norterix.moke.adapter.MyClassAdapter;
import com.norterix.moke.bean.AllClassVideoBean;
import com.norterix.moke.bean.AllClassVideoInfo;
import com.norterix.moke.bean.CourseNumberBean;
import com.norterix.moke.bean.IsPayBean;
import com.norterix.moke.db.App;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeTiFragment extends Fragment {

    private View view;
    private TextView tv_shoucang_title;
    private Button bt_cancle, bt_ture;
    private ListView lv_class_course;
    private AllClassVideoBean allClassVideoBean;
    /**
     * Shared by the adapter and all click paths. Each CourseDetails success empties and refills
     * it, so a clicked position indexes straight into it.
     */
    private List<AllClassVideoInfo> list_allvideo = new ArrayList<AllClassVideoInfo>();
    private AllClassVideoInfo allClassVideoInfo;
    private MyClassAdapter myClassAdapter;
    /**
     * The login id stored under "logid", or an empty string if none is stored. It is sent with
     * every payment check.
     */
    private String userid;
    private IsPayBean isPayBean;
    private SwipeRefreshLayout swipe_container;
    private CourseNumberBean courseNumber4;
    /**
     * Together with typeid and id below, these are the query inputs, stored once so that a refresh
     * sends the same query again.
     */
    private int courseId;
    private int id;
    private int typeid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_class_du_he, null);
        userid = SharedPreferencesUtil.getStringData(getActivity(), "logid", "");
        initView();
        return view;
    }


    private void initView() {
        // getArguments() must not be null here, so the fragment has to be built through
        // newInstance. A missing key reads as 0.
        courseId = getArguments().getInt("pid");
        // The grade is read once from a shared static field rather than from the arguments, so a
        // refresh keeps this value even if App.classid changes later.
        id = App.classid;
        typeid = getArguments().getInt("typeid");
        lv_class_course = (ListView) view.findViewById(R.id.lv_class_item_course);
        swipe_container = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs the same query. The spinner stops in every CourseDetails callback
                // branch.
                CourseDetails(typeid, id, courseId);
            }
        });

        lv_class_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A gold value above zero marks a priced video, and zero or less opens the details
                // without asking the server.
                if (list_allvideo.get(position).getGold() > 0) {
                    // Passes the video id for the server and the position so the callback can find
                    // the item again.
                    Ispay(list_allvideo.get(position).getId(), position);
                } else {
                    // These four extras are the same on every path that opens
                    // ChapterDetailsActivity.
                    Intent intent = new Intent(getActivity(), ChapterDetailsActivity.class);
                    intent.putExtra("description", list_allvideo.get(position).getDescription());
                    intent.putExtra("imageurl", list_allvideo.get(position).getSurfaceplot());
                    intent.putExtra("time", list_allvideo.get(position).getCreatetime());
                    intent.putExtra("gold", list_allvideo.get(position).getGold());
                    startActivity(intent);
                }
            }
        });

        CourseDetails(typeid, id, courseId);
    }

    /**
     * Builds a dialog from a custom layout that tells the user the video must be paid for. Cancel
     * only dismisses it. Confirm dismisses it and then opens ChapterDetailsActivity with the same
     * extras as a free video, including the gold price.
     */
    public void showPop(int posit) {
        // Copied to a final local so that the anonymous listeners below can capture it.
        final int weizhi = posit;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.item_pop_delect, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        tv_shoucang_title = (TextView) dialogView.findViewById(R.id.tv_shoucang_title);
        tv_shoucang_title.setText("本视频需要付费");
        bt_cancle = (Button) dialogView.findViewById(R.id.bt_qz_cancle);
        bt_ture = (Button) dialogView.findViewById(R.id.bt_qz_ture);

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bt_ture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), ChapterDetailsActivity.class);
                intent.putExtra("description", list_allvideo.get(weizhi).getDescription());
                intent.putExtra("imageurl", list_allvideo.get(weizhi).getSurfaceplot());
                intent.putExtra("time", list_allvideo.get(weizhi).getCreatetime());
                intent.putExtra("gold", list_allvideo.get(weizhi).getGold());
                startActivity(intent);
            }
        });
        // The size is applied only after show(). 600 by 350 are raw pixels, so the dialog's
        // physical size varies with screen density.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 600;
        lp.height = 350;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Puts pid, typeid and classname into the arguments bundle that initView reads. initView reads
     * pid and typeid but takes the grade from App.classid, not from classname.
     */
    public static final HeTiFragment newInstance(int pid, int typeid, int classname) {
        HeTiFragment fragment = new HeTiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pid", pid);
        bundle.putInt("classname", classname);
        bundle.putInt("typeid", typeid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks the server whether userid has paid for videoId. The response must be an object whose
     * "map" object holds the boolean "isPayed" and the strings "userid" and "videoid". A missing
     * key ends in the JSONException branch, which shows the error toast and opens nothing.
     */
    private void Ispay(int videoId, int posit) {
        final int post = posit;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("videoid", String.valueOf(videoId));
        params.addQueryStringParameter("userid", userid);
        HttpClientSingleten
                .getCLientInstances()
                .send(HttpRequest.HttpMethod.GET,
                        "http://203.0.113.10:13804/LearnAndArtisticHome/externalDataSource/lessonUserVideoService/playLessonVideo",
                        params, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Log.e("11111111111", responseInfo.result);
                                try {
                                    // Parsing keeps the result in isPayBean, but only the paid
                                    // flag decides what happens next.
                                    JSONObject jsonObject = new JSONObject(responseInfo.result).getJSONObject("map");
                                    isPayBean = new IsPayBean();
                                    isPayBean.setPayed(jsonObject.getBoolean("isPayed"));
                                    isPayBean.setUserid(jsonObject.getString("userid"));
                                    isPayBean.setVideoid(jsonObject.getString("videoid"));

                                    // An unpaid video leads to the payment dialog, and a paid one
                                    // opens the details for the item at the saved position.
                                    if (!isPayBean.isPayed()) {
                                        showPop(post);
                                    } else {
                                        Intent intent = new Intent(getActivity(), ChapterDetailsActivity.class);
                                        intent.putExtra("description", list_allvideo.get(post).getDescription());
                                        intent.putExtra("imageurl", list_allvideo.get(post).getSurfaceplot());
                                        intent.putExtra("time", list_allvideo.get(post).getCreatetime());
                                        intent.putExtra("gold", list_allvideo.get(post).getGold());
                                        startActivity(intent);
                                    }

                                } catch (JSONException e) {
                                    Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                                error.printStackTrace();
                            }

                        });
    }


    /**
     * 网络请求
     */
    private void CourseDetails(
            int type, int classid, int courseid) {
        // Sends grade, course and type with pageNo 1, pageSize 100 and isshow 1, so only the first
        // page of at most 100 videos is ever requested.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("grade", String.valueOf(classid));
        params.addQueryStringParameter("course", String.valueOf(courseid));
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("pageNo", "1");
        params.addQueryStringParameter("isshow", "1");
        params.addQueryStringParameter("pageSize", "100");
        HttpClientSingleten
                .getCLientInstances()
                .send(HttpRequest.HttpMethod.GET,
                        "http://203.0.113.10:13804/LearnAndArtisticHome/externalDataSource/lessonVideo/lessonVideoService/findByAllPagination",
                        params, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Log.e("11111111111", responseInfo.result);
                                // Emptied before parsing. If parsing then fails, the list keeps
                                // only the items read before the bad element, and no new adapter
                                // is set.
                                list_allvideo.clear();
                                try {
                                    // Expects an object whose "page" holds a "list" array. Every
                                    // field read below is required, and one missing key aborts the
                                    // whole parse.
                                    JSONObject jsonObject = new JSONObject(responseInfo.result).getJSONObject("page");
                                    allClassVideoBean = new AllClassVideoBean();
                                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Reuses jsonObject for each element, since the page
                                        // object is not needed once its array has been taken.
                                        jsonObject = jsonArray.getJSONObject(i);
                                        allClassVideoInfo = new AllClassVideoInfo();

                                        allClassVideoInfo.setCreatetime(jsonObject.getString("createtime"));
                                        allClassVideoInfo.setGold(jsonObject.getInt("gold"));
                                        allClassVideoInfo.setId(jsonObject.getInt("id"));
                                        allClassVideoInfo.setSurfaceplot(jsonObject.getString("surfaceplot"));
                                        allClassVideoInfo.setTitle(jsonObject.getString("title"));
                                        allClassVideoInfo.setDescription(jsonObject.getString("description"));
                                        allClassVideoInfo.setHits(jsonObject.getInt("hits"));
                                        allClassVideoInfo.setThumbnail(jsonObject.getString("thumbnail"));
                                        list_allvideo.add(allClassVideoInfo);
                                    }

                                    // Logs each parsed item after the list is complete, before the
                                    // adapter is built.
                                    for (int i = 0; i < list_allvideo.size(); i++) {
                                        Log.e("aaaaaaaa", list_allvideo.get(i).toString());
                                    }


                                    // Builds a new adapter over the same list on every success
                                    // instead of notifying the existing one.
                                    myClassAdapter = new MyClassAdapter(getActivity(), list_allvideo);
                                    lv_class_course.setAdapter(myClassAdapter);
                                    // The spinner is stopped in all three outcomes: success, parse
                                    // error and network failure.
                                    swipe_container.setRefreshing(false);
                                } catch (JSONException e) {
                                    Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                    swipe_container.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // Shows a short error toast. The list and adapter keep their
                                // previous contents.
                                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                                error.printStackTrace();
                                swipe_container.setRefreshing(false);
                            }

                        });
    }
}
