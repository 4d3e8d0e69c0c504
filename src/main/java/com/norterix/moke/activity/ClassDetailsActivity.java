/*
 * Reads a filter type, a grade id and a course id from the launching intent and requests the first
 * page of up to 100 matching lesson videos. The reply is only written to the log, and a failed
 * request shows a network-error toast.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.view.HttpClientSingleten;

public class ClassDetailsActivity extends Activity {
    //    筛选类别
    private String type;
    //    班级
    private int classname;
    //    课程
    private int course;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjapter_details);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        // Missing int extras default to 0; a missing type gives null, and that value is passed on
        // as the type parameter as is.
        classname = getIntent().getIntExtra("classname", 0);
        course = getIntent().getIntExtra("course", 0);
        CourseDetails(type, classname, course);
    }

    private void CourseDetails(String type, int classid, int courseid) {
        RequestParams params = new RequestParams();
        // classid and courseid come from the classname and course extras and go out as the grade
        // and course query values.
        params.addQueryStringParameter("grade", String.valueOf(classid));
        params.addQueryStringParameter("course", String.valueOf(courseid));
        params.addQueryStringParameter("type", type);
        // Always page 1 with a page size of 100, so results past the hundredth are never
        // requested.
        params.addQueryStringParameter("pageNo", "1");
        params.addQueryStringParameter("pageSize", "100");
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:13804/LearnAndArtisticHome/externalDataSource/lessonVideo/lessonVideoService/findByAllPagination", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply is logged and not parsed, so nothing on screen changes when it
                // arrives.
                Log.e("11111111111", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ClassDetailsActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }
}
