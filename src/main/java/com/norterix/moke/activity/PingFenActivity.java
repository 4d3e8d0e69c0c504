/*
 * Shows the user's last saved score: a JSON string stored under the "ping" preference key is
 * parsed into a PingFenBean, whose two image paths are loaded into the two image views and whose
 * score is shown rounded to two decimals. Nothing is fetched from the network except the images.
 */
package com.norterix.moke.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.bean.PingFenBean;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.SharedPreferencesUtil;

public class PingFenActivity extends Activity{


    private BitmapUtils bitmapUtils;
    private TextView defen;
    private ImageView tow;
    private ImageView one;
    private RelativeLayout fanhui;
    private TextView name;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingfen);
        //状态栏变色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        //网络工具
        bitmapUtils= new BitmapUtils(getApplicationContext());
        // Views must be found before jiexi, which writes into them.
        inten();
        jiexi();
    }
    /**
     * 获取资源
     * 返回按钮的监听
     */
    private void inten() {

        name= (TextView) findViewById(R.id.app_name);
        name.getPaint().setFakeBoldText(true);
        name.setText("我的得分");
        fanhui=(RelativeLayout)findViewById(R.id.tuichu);
        defen=(TextView)findViewById(R.id.defen);
        one= (ImageView) findViewById(R.id.d_one);
        tow= (ImageView) findViewById(R.id.d_twe);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 解析Json 数据
     *
     */
    public void jiexi(){
        //获取保存的得分
        String ping = SharedPreferencesUtil.getStringData(getApplicationContext(), "ping", "");
        // An empty stored value means no score was saved, so the page keeps its layout defaults.
        if(!ping.equals("")){
            PingFenBean pingFenBean =  GsonUtil.json2bean(ping, PingFenBean.class);
           bitmapUtils.display(one,"http://203.0.113.10:9080/JECG/"+pingFenBean.getScourceImage());
           bitmapUtils.display(tow,"http://203.0.113.10:9080/JECG/"+pingFenBean.getCandidateImage());
            double d = Double.valueOf(pingFenBean.getScore());
            // Rounds to two decimals: 87.456 becomes 8745.6, rounds to 8746, and is divided back
            // to 87.46.
            defen.setText("您的得分是:"+ ( (double) Math.round(d * 100)/100 )+" 分请继续努力！");
        }
    }

}
