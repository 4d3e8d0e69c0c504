/*
 * Shows a video's id in a text view built in code; the id comes from the intent's "id" extra, and
 * a missing extra prints as "null".
 */
package com.norterix.moke.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 视频详情：按列表传来的 id 显示
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("视频详情");
        TextView tv = new TextView(this);
        tv.setPadding(30, 30, 30, 30);
        tv.setText("视频编号：" + getIntent().getStringExtra("id"));
        setContentView(tv);
    }
}
