/*
 * Shows a chapter screen built in code: the "name" extra becomes the window title and also appears
 * in the text line after the chapter number.
 */
package com.norterix.moke.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 课堂章节：显示所选章节的名称
 */
public class ChapterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        TextView tv = new TextView(this);
        tv.setPadding(30, 30, 30, 30);
        // The id extra is zero-based: id 0 shows 第1章, and a missing id also defaults to 0.
        tv.setText("第" + (getIntent().getIntExtra("id", 0) + 1) + "章  " + name);
        setContentView(tv);
    }
}
