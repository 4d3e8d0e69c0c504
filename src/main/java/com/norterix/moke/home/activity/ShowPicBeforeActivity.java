/*
 * Entry screen where the user takes a photo or picks one from the gallery, then opens
 * ShowPicActivity with it. Both buttons start the picker with PictureConfig.CHOOSE_REQUEST.
 * onActivityResult turns the first result into the IMG_PATH extra.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.utils.PictureChooseUtil;

import java.util.List;

public class ShowPicBeforeActivity extends AppBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_show_pic_before;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        // Connects the @OnClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, ShowPicBeforeActivity.class);
        context.startActivity(mIntent);
    }

    @OnClick({R.id.btn_1, R.id.btn_go, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                // mSelectList is null on the first pick and is replaced by each picker result.
                PictureChooseUtil.selectCamera(this, mSelectList, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_go:
                PictureChooseUtil.selectPicture(this, 1, 1, false, true, false, mSelectList, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private List<LocalMedia> mSelectList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and only CHOOSE_REQUEST results are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    Intent intent = new Intent(this, ShowPicActivity.class);
                    // Only the first selected item is used, and its cut path is sent. An empty
                    // result list makes get(0) throw here.
                    intent.putExtra("IMG_PATH", mSelectList.get(0).getCutPath());
                    startActivity(intent);
                    break;
            }
        }
    }
}
