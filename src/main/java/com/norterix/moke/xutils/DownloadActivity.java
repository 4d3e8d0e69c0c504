/*
 * Lists each download known to the shared DownloadManager with its label and percent done. The
 * list is a snapshot taken when the screen is created and does not follow progress afterwards.
 */
package com.norterix.moke.xutils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表：每个任务的名称与进度
 */
public class DownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载管理");
        ListView listView = new ListView(this);
        List<String> rows = new ArrayList<>();
        for (DownloadInfo info : DownloadService.getDownloadManager().getDownloadInfoList()) {
            // Percent from bytes done over total, 0 while the length is unknown; e.g. 2500 of
            // 10000 bytes shows 25%. Multiplying before dividing keeps integer division from
            // rounding small fractions to 0.
            long percent = info.getFileLength() > 0 ? info.getProgress() * 100 / info.getFileLength() : 0;
            rows.add(info.getLabel() + "  " + percent + "%");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
