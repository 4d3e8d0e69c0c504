/*
 * Shows course details built in code: a vertical layout with a 480-pixel-high cover image above a
 * padded text block. The text comes from the intent's description, time and gold extras, and the
 * cover is loaded from the imageurl extra.
 */
package com.norterix.moke.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 课程视频简介：封面、简介、发布时间与所需金币
 */
public class ChapterDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程详情");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView cover = new ImageView(this);
        root.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 480));
        TextView info = new TextView(this);
        info.setPadding(30, 30, 30, 30);
        // A missing string extra is printed as the word null, and a missing gold value shows as 0.
        info.setText(getIntent().getStringExtra("description") + "\n\n发布时间：" + getIntent().getStringExtra("time")
                + "\n金币：" + getIntent().getIntExtra("gold", 0));
        root.addView(info);
        setContentView(root);
        // Glide loads the cover asynchronously into the already attached ImageView, tied to this
        // activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("imageurl")).into(cover);
    }
}
