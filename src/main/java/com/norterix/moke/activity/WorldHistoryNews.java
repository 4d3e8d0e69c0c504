/*
 * Opens a screen with a bold title, a back area that closes it, and a list view looked up by ID;
 * the refresh and load-more callbacks have empty bodies and no data is fetched here.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.view.XListView;

public class WorldHistoryNews extends Activity implements XListView.IXListViewListener {

    private TextView app_name;//标题
    private RelativeLayout tuichu;//退出
    private XListView lv_history_news;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }

        intview();//初始化控件
    }

    /**
     * Must run after setContentView, since every lookup reads the activity_my_work layout; the
     * status bar is coloured only on API 21 and later.
     */
    public void intview() {
        app_name = (TextView) findViewById(R.id.app_name);
        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题粗体、名字
        app_name.getPaint().setFakeBoldText(true);
        app_name.setText("消息");
        lv_history_news= (XListView) findViewById(R.id.lv_my_work);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}
