/*
 * Lists the classes returned by the server under a banner slideshow. An unlocked class opens
 * ChapterActivity; a locked one, after the user confirms, is sent to the server to be unlocked.
 * ClassRoom() loads the list on create and again on each restart, and XiaoKeTang() fills the
 * parallel lists names, sid and islogcked and sets the adapter and click handler. A locked row
 * goes through Suo(), whose reply JieSuoDao() checks before opening the chapter screen.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.zhuDiBuListviewAdater;
import com.norterix.moke.bean.ClassRoomInfo;
import com.norterix.moke.bean.FirstSection;
import com.norterix.moke.bean.JieSuo;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;
import com.norterix.moke.view.SlideShowView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomActivity extends Activity {

    private SlideShowView mSlideShowView;
    private RelativeLayout fanhui;
    private View hader;
    private List<ImageView> views = new ArrayList<ImageView>();
    private ListView listView;
    private List<String> names = new ArrayList<String>();
    /**
     * Section ids sent in the unlock request, index-aligned with names.
     */
    private List<String> sid = new ArrayList<String>();
    private List<Object> infos = new ArrayList<>();
    /**
     * Lock flag per class, index-aligned with names and sid; 0 opens the class directly, any other
     * value asks to unlock it first.
     */
    private List<Integer> islogcked = new ArrayList<>();
    private TextView name;
    private ClassRoomInfo classRoomInfo;


    /**
     * Drawable resource ids for the banner slideshow.
     */
    List<Integer> imageUris = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calssroom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        intview();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the class list again each time the activity returns to the front; the rows are
        // rebuilt when the reply arrives.
        ClassRoom();
        zhuDiBuListviewAdater zhuDiBuListviewAdater = new zhuDiBuListviewAdater(getApplicationContext(), names, islogcked);
        zhuDiBuListviewAdater.notifyDataSetChanged();
    }

    private void intview() {
        // The request is sent before listView is looked up; its callback runs on the main thread
        // after onCreate returns, by which time listView is assigned.
        ClassRoom();
        name = (TextView) findViewById(R.id.app_name);
        listView = (ListView) findViewById(R.id.calss_listview);
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name.setText("学艺堂");
        name.getPaint().setFakeBoldText(true);
        hader = LayoutInflater.from(this).inflate(R.layout.fragment_shipin, null);
        //图片集合
        imageUris.clear();
        imageUris.add(R.mipmap.banner_02);
        imageUris.add(R.mipmap.banner_002);
        imageUris.add(R.mipmap.banner_302);

        mSlideShowView = (SlideShowView) hader.findViewById(R.id.slideshowView);
        mSlideShowView.setImageUris(imageUris);
        // The header takes list position 0, so data row i sits at position i + 1; the click
        // handler relies on this offset.
        listView.addHeaderView(hader);
    }

    private void ClassRoom() {
        RequestParams params = new RequestParams();
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/classMode/getClassInfo", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The raw reply is saved under "shuju" before any check, so a not-logged-in reply
                // is stored too.
                SharedPreferencesUtil.saveStringData(getApplicationContext(),"shuju",responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // getString turns any value into text, so a list under queryInfo reaches
                    // XiaoKeTang. A missing queryInfo key throws, is caught, and leaves the
                    // current list unchanged.
                    if (jsonObject.getString("queryInfo").equals("未登录")) {
                        Toast.makeText(ClassroomActivity.this, "未登录", Toast.LENGTH_SHORT).show();
                    }else {
                        XiaoKeTang(responseInfo.result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("TAG", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void XiaoKeTang(String result) {
        classRoomInfo = GsonUtil.json2bean(result, ClassRoomInfo.class);
        // All three lists are cleared and refilled together so index i in each refers to the same
        // class.
        names.clear();
        sid.clear();
        islogcked.clear();
        for (int i = 0; i < classRoomInfo.getQueryInfo().size(); i++) {
            names.add(classRoomInfo.getQueryInfo().get(i).getGname());
            sid.add(classRoomInfo.getQueryInfo().get(i).getGid());
            islogcked.add(classRoomInfo.getQueryInfo().get(i).getIslogcked());
        }
        listView.setAdapter(new zhuDiBuListviewAdater(getApplicationContext(), names, islogcked));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // position - 1 turns the list position into a data index: tapping the first class
                // gives position 1 and index 0.
                if (classRoomInfo.getQueryInfo().get(position - 1).getIslogcked() == 0) {
                    Log.e("TAG", classRoomInfo.getQueryInfo().get(position - 1).getGname());
                    Intent intent = new Intent(getApplicationContext(), ChapterActivity.class);
                    // The "id" extra is this data index, not the class's gid.
                    intent.putExtra("id", position - 1);
                    intent.putExtra("name", classRoomInfo.getQueryInfo().get(position - 1).getGname());
                    startActivity(intent);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ClassroomActivity.this);
                    builder.setMessage("确认解锁吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes the list position, not the index; JieSuoDao subtracts 1
                            // again, so position 3 unlocks sid.get(2) and opens class index 2.
                            Suo(sid.get(position - 1), position);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    private void Suo(String sid, final int positon) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", sid);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/classMode/unlockSectionById", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JieSuoDao(responseInfo.result, positon);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void JieSuoDao(String result, int positon) {
        JieSuo jieSuo = GsonUtil.json2bean(result, JieSuo.class);
        // Only the exact string "1" counts as success. The chapter screen then opens with the same
        // index and name an unlocked tap would give, while islogcked keeps its old value until the
        // next reload.
        if (jieSuo.getUnlockResult().equals("1")) {
            zhuDiBuListviewAdater zhuDiBuListviewAdater = new zhuDiBuListviewAdater(getApplicationContext(), names, islogcked);
            zhuDiBuListviewAdater.notifyDataSetChanged();
            Intent intent = new Intent(getApplicationContext(), ChapterActivity.class);
            intent.putExtra("id", positon - 1);
            intent.putExtra("name", classRoomInfo.getQueryInfo().get(positon - 1).getGname());
            startActivity(intent);
        } else {
            // Any other result shows the server's unlockInfo text.
            Toast.makeText(getApplicationContext(), jieSuo.getUnlockInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
