/*
 * Shows a grid of copybook images for the group whose "id" and "name" arrive in the starting
 * intent. onCreate wires the views and calls liBie, which sends a GET request carrying the stored
 * tokens and parameters encrypted with the public token. The success callback passes the body to
 * jiexilibiao, which parses it into CopyDetails, fills four parallel lists, and attaches the grid
 * adapter and click handler. A tap opens HomeZoomPicActivity with all four lists and the tapped
 * position. onResume checks a stored "logout" flag and, when it equals "0", clears it and asks
 * Logout to run loginagain.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.R;
import com.norterix.moke.adapter.GrdviewAdapter;
import com.norterix.moke.bean.CopyDetails;
import com.norterix.moke.db.Logout;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
* 帖子类型列表
* */

public class CopyBookActivity extends AppCompatActivity {

    private String id;
    private String name;
    private GridView copy_gview;
    private RelativeLayout fanhui;
    private TextView names;
    private String publicToken;
    private TextView baocun;
    /**
     * Image URLs, one per result. The four lists are parallel: jiexilibiao appends to each once
     * per result, so the same index always describes the same item.
     */
    private List<String> list=new ArrayList<>();
    private List<String> list_content=new ArrayList<>();
    private List<String> list_title=new ArrayList<>();
    private List<String> list_id=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);
        // The status bar colour is applied only on API 21 and above, because setStatusBarColor
        // exists from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        copy_gview = (GridView) findViewById(R.id.copy_gview);
        names = (TextView) findViewById(R.id.app_name);
        baocun = (TextView) findViewById(R.id.baocun);
        baocun.setText("收藏");
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The group id becomes the encrypted groupCode in liBie, and the name becomes the header
        // text.
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        names.setText(name);
        liBie(id);
    }
    //检测用户是否登录
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "" before loginagain runs, so one set flag triggers the re-login
        // only once.
        if(SpUtil.getStringData(this, "logout", "").toString().equals("0")){
            SpUtil.saveStringData(this, "logout", "");
            Logout logout = new Logout();
            logout.loginagain(CopyBookActivity.this);
        }
    }

    private void liBie(String id) {
        HttpParams params = new HttpParams();
        // The public token is re-read from SharedPreferences on each request, and each encrypted
        // parameter below is encoded with it. The two tokens themselves are sent as they are.
        publicToken = SpUtil.getStringData(this, "publicToken", "");
        params.put("openToken", SpUtil.getStringData(this, "openToken", ""));
        params.put("publicToken",publicToken);
        // The query values are fixed: query way 3, start 0 and limit 100. Only the first 100 items
        // of the group are requested, and there is no paging.
        params.put("queryWay",AsymmetricEncryption.encodeByPublicKey("3",publicToken));
        params.put("limitStart",AsymmetricEncryption.encodeByPublicKey("0",publicToken));
        params.put("limitNum",AsymmetricEncryption.encodeByPublicKey("100",publicToken));
        params.put("groupCode",AsymmetricEncryption.encodeByPublicKey(id,publicToken));
        ((GetRequest) OkGo.get("http://api.example/LearnAndArtisticHomeFifth/study/studyModelListShow").params(params)).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("CopyBookActivity", response.body());
                jiexilibiao(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only a toast is shown, and the grid keeps whatever it showed before.
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void jiexilibiao(String response) {
        CopyDetails copyDetails = GsonUtil.json2bean(response, CopyDetails.class);

        // resultSize is compared as the string "0". An empty result removes the adapter, so the
        // grid shows nothing.
        if(copyDetails.getResultSize().equals("0")){
            copy_gview.setAdapter(null);
        }else {
            // The lists are cleared before refilling, so a repeated response replaces items rather
            // than appending duplicates.
            list.clear();
            list_content.clear();
            list_title.clear();
            list_id.clear();
            for (int i = 0; i < copyDetails.getResultInfo().size(); i++) {
                list.add(copyDetails.getResultInfo().get(i).getResurl());
                // A null content is stored as "", which keeps list_content the same length as the
                // other lists.
                if(copyDetails.getResultInfo().get(i).getConetnt()==null){
                    list_content.add("");
                }else {
                    list_content.add(copyDetails.getResultInfo().get(i).getConetnt());
                }
                list_title.add(copyDetails.getResultInfo().get(i).getTitle());
                list_id.add(copyDetails.getResultInfo().get(i).getId());
            }
            // The adapter gets only the URL list, so the grid shows images only.
            copy_gview.setAdapter(new GrdviewAdapter(getApplicationContext(), list));
            copy_gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getApplicationContext(), HomeZoomPicActivity.class);
                    // ArrayList is Serializable, which is why HomeZoomPicActivity can read these
                    // lists back with getSerializableExtra. The key "positon" is spelled the same
                    // way the receiver reads it, and the two must stay matched.
                    intent.putExtra("url", (Serializable) list);
                    intent.putExtra("content", (Serializable) list_content);
                    intent.putExtra("title", (Serializable) list_title);
                    intent.putExtra("id", (Serializable) list_id);
                    intent.putExtra("positon", i);
                    startActivity(intent);
                }
            });

        }

    }

}
