/*
 * Full-screen viewer for one image whose relative path comes in the "imageUrl" intent extra, built
 * through the BaseActivity hooks. initInfo sets the fullscreen flag and reads the path, initData
 * reports success straight away, and initSuccessView inflates the layout and loads the image. A
 * tap closes the screen, and a long press opens a bottom popup whose save button writes the
 * displayed image out through ImageSaveUtils.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.ImageSaveUtils;
import com.norterix.moke.world_and_study.base.BaseActivity;
import com.norterix.moke.world_and_study.base.LoadPager;

/**
 *  查看大图界面
 */

public class WholeImageActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {



    private ImageView mIvWhole;
    private String imageUrl;
    private PopupWindow mPop;

    @Override
    public View initSuccessView() {
        View view = View.inflate(this, R.layout.activity_whole_image, null);
        initView(view);
        return view;
    }

    @Override
    public void initInfo() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
    }

    @Override
    public LoadPager.RefreshState initData() {
        return LoadPager.RefreshState.SUCCESS;
    }

    /**
     * Reads imageUrl, so it relies on initInfo having run before initSuccessView.
     */
    protected void initView(View view) {
        mIvWhole = view.findViewById(R.id.iv_whole_portrait);
        mIvWhole.setOnClickListener(this);
        mIvWhole.setOnLongClickListener(this);
        // A null or empty path shows the default background instead of loading anything.
        if (TextUtils.isEmpty(imageUrl)){
            mIvWhole.setImageResource(R.mipmap.icon_quanzi_background);
        } else {
            Picasso.with(this).load("http://app-server.example/" + imageUrl).placeholder(R.drawable.icon_quanzi_background).into(mIvWhole);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_whole_portrait:
                //点击图片，销毁当前界面
                if (mPop != null){
                    mPop.dismiss();
                }
                finish();
                break;
            case R.id.btn_cancel_photo:
                // The save and cancel buttons exist only inside the popup, so mPop is set whenever
                // they are clicked.
                mPop.dismiss();
                break;
            case R.id.btn_save_photo:
                mPop.dismiss();
                ImageSaveUtils.saveToNative(this, mIvWhole, Color.BLACK);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A new popup is built on each long press. Returning true consumes the event, so the click
        // handler does not also close the screen.
        mPop = new PopupWindow(WholeImageActivity.this);
        View view = View.inflate(WholeImageActivity.this, R.layout.pop_save_photo, null);

        Button btn_photo = (Button) view.findViewById(R.id.btn_save_photo);
        btn_photo.setOnClickListener(this);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel_photo);
        btn_cancel.setOnClickListener(this);

        mPop.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setTouchable(true);//设置popupwindow可点击
        mPop.setFocusable(true);//设置popupwindow获取焦点
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setOutsideTouchable(true);
        mPop.setContentView(view);//导入布局
        mPop.showAtLocation(mIvWhole, Gravity.BOTTOM, 0, 0);//设置布局放在底部
        return true;
    }
}
