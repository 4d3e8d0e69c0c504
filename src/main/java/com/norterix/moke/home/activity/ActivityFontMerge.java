/*
 * Hosts the font settings layout, and onCreate only sets that content view. The private helpers
 * form a permission chain: showCameraPermission checks a permission and, when it is not granted,
 * calls requestCameraPermission. That method either shows a Snackbar whose OK action requests
 * CAMERA with code REQUEST_CAMERA, or requests it directly.
 */
package com.norterix.moke.home.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.norterix.moke.R;
import com.norterix.moke.custom.activity.ActivityMergeCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体设置页面
 */
public class ActivityFontMerge extends AppCompatActivity {

    private List<LocalMedia> mLocalMedias=new ArrayList<>();
    private static final String TAG=ActivityMergeCustom.class.getSimpleName();
    private static final int REQUEST_CAMERA=2;
    private static final int STORE_PERMISSION=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_merge);
    }

    private void initInfo() {
        // The path arrives as a string extra under the key "word_file_path".
        String wordFilePath = getIntent().getStringExtra("word_file_path");//Word文件本地路径

    }

    private void refreshView() {

    }

    private void initStore() {

    }

    //显示相机拍照权限的对话框
    private void showCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAPTURE_AUDIO_OUTPUT)!= PackageManager.PERMISSION_GRANTED){
            //如果没有权限则请求使用相机的权限
            requestCameraPermission();
        }
    }
    //请求相机权限
    private void requestCameraPermission() {
        // This check is true once the user has denied the permission without choosing never ask
        // again, and in that case an explanation is shown first.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAPTURE_AUDIO_OUTPUT)){
            Snackbar.make(null,"请求使用相机",Snackbar.LENGTH_INDEFINITE).setAction("OK", view -> ActivityCompat.requestPermissions(ActivityFontMerge.this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA)).show();
        }else{
            // Otherwise the permission is requested straight away with code 2, which identifies
            // the answer in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA);
        }
    }

}
