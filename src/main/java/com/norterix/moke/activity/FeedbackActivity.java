/*
 * Collects free-text feedback and sends it to the server. onCreate inflates the layout and tints
 * the status bar, then inview binds the views and routes both clicks to onClick. onClick either
 * closes the screen or passes the trimmed text to JianYi. JianYi sends it through the shared HTTP
 * client and hands the response body to jiexi, which shows a toast when the server reports
 * success.
 */
package com.norterix.moke.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.bean.YiJian;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;

/**
 * 意见反馈
 */
public class FeedbackActivity  extends AppCompatActivity implements  View.OnClickListener  {
    private RelativeLayout wo_fanhui;
    private Button tijiao;
    private TextView wo_name;
    private EditText fee_wenzi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee);
        // setStatusBarColor exists only from API 21, and the color is drawn only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first; older devices keep
        // the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }

        inview() ;
    }

    /**
     * 找关键字
     */
    public  void inview(){
        // The title text is set in code, so whatever text the layout gives wo_name is replaced on
        // every create.
        wo_name=(TextView)findViewById(R.id.wo_name); wo_name.setText("意见反馈");
        tijiao=(Button)findViewById(R.id.tijiao) ;
        fee_wenzi=(EditText)findViewById(R.id.fee_wenzi) ;

        wo_fanhui=(RelativeLayout)findViewById(R.id.wo_fanhui) ;
        /**
         * 注册监听
         */
        wo_fanhui.setOnClickListener(this);
        // Both listeners are registered only after every view has been looked up, because onClick
        // reads fee_wenzi directly.
        tijiao.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wo_fanhui:
                finish();
                break;
            case R.id.tijiao:
                // The text is trimmed before the check, so whitespace-only input counts as empty;
                // for example "   " shows the empty-input toast and sends nothing.
                if (fee_wenzi.getText().toString().trim().equals("")){
                    Toast.makeText(
                            getApplicationContext(),
                            "输入框不能为空！",
                            Toast.LENGTH_SHORT).show();
                }else {
                JianYi(fee_wenzi.getText().toString().trim());
                }
                default:
                break;
        }
    }
    /*+++++++++++++++++++++++++++++++++反馈++++++++++++++++++++*/
    private void JianYi(String content) {
        RequestParams params = new RequestParams();
        // The trimmed text goes out as the content query parameter of a GET request, so no request
        // body is built.
        params.addQueryStringParameter("content",content );
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/suggestion/insertSuggestion", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG",responseInfo.result);
                jiexi(responseInfo.result);
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(
                        getApplicationContext(),
                        "网络错误！",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void jiexi(String result){
        YiJian yiJian= GsonUtil.json2bean(result,YiJian.class);
        // Only a SuggestionsAddResult of "1" produces the success toast; any other value leaves
        // the screen silent, and the input box is not cleared in either case.
        if(yiJian.getSuggestionsAddResult().equals("1")){
            Toast.makeText(
                    getApplicationContext(),
                    "提交成功！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
