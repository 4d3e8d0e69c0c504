/*
 * Lets a user place a chosen background picture under a handwriting draft image, set the draft's
 * opacity, and then save the combined view as a PNG or save and upload it. initView binds the
 * views, asks for camera permission, reads the draft path from the Intent, shows the draft, and
 * opens the image picker at once; the picked image returns in onActivityResult as the background.
 * The catalog button opens a popup for picking, saving and uploading. Saving and uploading both
 * render mRlAllInfo through savePicOnly, which leaves its output in the shared appFile field.
 * onDestroy deletes the draft file and clears the saved opacity.
 */
package com.norterix.moke.custom.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.adapter.GridImageAdapter;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.custom.view.BaseDragZoomImageView;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.UploadBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 在字稿下叠加背景图片，合成后保存到本地或上传
 */
public class ActivityMergeCustom extends ActivityBaseLecturer implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause, so the
     * two calls match.
     */
    private static final String TAG = ActivityMergeCustom.class.getSimpleName();
    /**
     * Preference key for the opacity percent. onDestroy clears it, so each new opening starts from
     * the default of 80.
     */
    private static final String TEXT_TRANS = "text_trans";
    private static final int STORE_PERMISSION = 1;
    /**
     * Request code sent with the camera permission request.
     */
    private static final int REQUEST_CAMERA = 2;
    @BindView(R.id.imBtn_back_to_previous)
    ImageView mImBtnBackToPrevious;
    @BindView(R.id.imBtn_catalog)
    ImageView mIvBtnCatalog;
    @BindView(R.id.iv_background)
    PhotoView mIvBackground;
    /**
     * Draggable, zoomable overlay that shows the draft. Its alpha is driven by the seek bar.
     */
    @BindView(R.id.iv_matrix)
    BaseDragZoomImageView mIvMatrix;
    /**
     * Path of the draft image from the Intent. This activity deletes the file in onDestroy.
     */
    private String mFilePath;
    private PopupWindow mPopupWindowFunction;
    /**
     * Assigned only when the popup is built. onProgressChanged writes to it, which works because
     * the listener is attached in the same place.
     */
    private TextView mTvSeekBarText;
    /**
     * The container whose drawing becomes the saved image, so the saved file matches what is on
     * screen at that moment.
     */
    @BindView(R.id.rl_all_info)
    RelativeLayout mRlAllInfo;
    private String mUserId;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Passed back into the picker as the preselection, so reopening it shows the last pick.
     */
    private List<LocalMedia> mLocalMedias = new ArrayList<>();
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    /**
     * Opens the gallery for exactly one image, with a camera button, compression on and cropping
     * off. The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ActivityMergeCustom.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(100, 100)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否显示uCrop toolbar View 不需要编辑就隐藏吧 true or false
                    .isGif(true)// 是否显示gif图片 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(mLocalMedias)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }
    };
    /**
     * Output of savePicOnly: the new file on success, or null when writing fails. savePic and the
     * upload branch read it right after the call.
     */
    File appFile = null;

    @Override
    public int getViewId() {
        return R.layout.activity_merge_custom;
    }

    private void initInfo() {
        UIUtils.setImmersionBar(this, true, R.color.color_ffffff, 0.1f);
        mFilePath = getIntent().getStringExtra(Constants.SIGNSTRING.WORD_FILE_PATH);
        mUserId = SpUtil.getUserId(this);

    }
    @Override
    public void initView() {
        // Binding must come first, because refreshView and the later steps use the bound views.
        ButterKnife.bind(this);
        // The permission request runs in the background, so the picker opened below may appear
        // before the user answers.
        showCameraPermission();
        initInfo();
        refreshView();
        // Opens the picker straight away, so the user picks a background before doing anything
        // else.
        initStore();
    }

    /**
     * 刷新图片页面
     */
    private void refreshView() {
        // decodeFile returns null for a missing or unreadable path, and the overlay then shows
        // nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
        mIvMatrix.setImageBitmap(bitmap);
        // Starts fully opaque. The stored percentage is applied only when the popup builds its
        // seek bar.
        mIvMatrix.setAlpha(1f);
    }

    private void functionPop() {
        View contentView = View.inflate(this, R.layout.popupwindow_function_merge, null);
        // Measuring with zero specs (UNSPECIFIED) gives the natural size, which is then used to
        // size the popup.
        contentView.measure(0,0);
        initFunctionPopView(contentView);
        mPopupWindowFunction = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        mPopupWindowFunction.setFocusable(true);
        mPopupWindowFunction.setOutsideTouchable(true);
        // A non-null background lets touches outside the popup dismiss it.
        mPopupWindowFunction.setBackgroundDrawable(new ColorDrawable());
        // The x offset 100 minus the width moves the popup left of the anchor; for a width of 300
        // it sits 200 px left of the anchor's left edge and 20 px below it.
        mPopupWindowFunction.showAsDropDown(mIvBtnCatalog, 100 - contentView.getMeasuredWidth(), 20);
    }

    private void initFunctionPopView(View contentView) {
        TextView tvChoicePic = contentView.findViewById(R.id.tv_choice_pic);
        TextView tvOpen = contentView.findViewById(R.id.tv_open_circle);
        TextView tvSavePic = contentView.findViewById(R.id.tv_save_pic);
        SeekBar sbWord = contentView.findViewById(R.id.sb_word);
        mTvSeekBarText = contentView.findViewById(R.id.tv_seekbar_text);
        sbWord.setOnSeekBarChangeListener(this);
        // Set after the listener is attached and the text view is found. With the default 80 this
        // fires onProgressChanged, which sets alpha to 0.8 and stores 80.
        sbWord.setProgress(SpUtil.getIntWithDefoult(this,TEXT_TRANS,80));
        mTvSeekBarText.setText("字体透明度" + sbWord.getProgress() +"%");
        tvSavePic.setOnClickListener(this);
        tvChoicePic.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mTvSeekBarText.setText("字体透明度" + progress +"%");
        // Maps the 0 to 100 progress to an alpha of 0.0 to 1.0; for example, 45 becomes 0.45.
        mIvMatrix.setAlpha((float) (progress*1.0/100));
        // Stored on every change, so a rebuilt popup restores the last value.
        SpUtil.saveInt(this,TEXT_TRANS,progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void choicePic() {
        initStore();
    }

    private void savePic() {
        // The result is read from appFile, not returned, so the null check below must follow this
        // call.
        savePicOnly();
        if (appFile == null) {
            return;
        }
        IntentUtil.showToast(ActivityMergeCustom.this, "已保存到：文件管理/"+Constants.CAMERA);
        // The media scan broadcast lets the gallery list the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(appFile);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    private void savePicOnly() {
        // Needs mRlAllInfo to be laid out, because createBitmap rejects a width or height of zero.
        // It runs only from popup clicks, after layout.
        Bitmap bitmap = Bitmap.createBitmap(mRlAllInfo.getWidth(), mRlAllInfo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the container and its children, so the background, the draft's current alpha and
        // its drag or zoom all appear in the file.
        mRlAllInfo.draw(canvas);
        FileOutputStream fos = null;
        try {
            // mkdir creates only this one folder directly under the external storage root.
            File appDir = new File(Environment.getExternalStorageDirectory(), Constants.CAMERA);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // A millisecond timestamp keeps names distinct between saves.
            String fileName = System.currentTimeMillis() + ".png";
            appFile = new File(appDir, fileName);
            fos = new FileOutputStream(appFile);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // Null tells callers that writing failed.
            appFile = null;
            e.printStackTrace();
        } catch (IOException e) {
            appFile = null;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choice_pic:
                // 选择背景图片
                mPopupWindowFunction.dismiss();
                choicePic();
                break;
            case R.id.tv_open_circle:
                // 保存合成图片后上传
                mPopupWindowFunction.dismiss();
                // The progress view is hidden right away on failure, or later in the upload
                // callbacks.
                showProgress();
                savePicOnly();
                if (appFile !=null) {
                    uploadPro();
                } else {
                    hideProgress();
                }
                break;
            case R.id.tv_save_pic:
                mPopupWindowFunction.dismiss();
                savePic();
                break;
            default:
        }
    }

    /**
     * Sends a POST with the user id, a fixed "Y" flag, an empty description and the PNG. Both
     * callbacks delete the local PNG; only success closes the screen, and after an error the user
     * stays and can retry.
     */
    private void uploadPro() {
        HttpParams params = new HttpParams();
        params.put("userid", mUserId, new boolean[0]);
        params.put("isapri", "Y", new boolean[0]);
        params.put("wdiscription",  "", new boolean[0]);
        params.put("file", appFile);
        PostRequest<String> request = OkGo.post("http://api.example/artisticHomeAPIRun20190313/api/appreciate/updateWorks");
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UploadBean uploadBean = GsonUtil.json2bean(response.body(), UploadBean.class);
                // The response code counts as success only when it equals CODE_102; any other code
                // shows the server's message instead.
                if (uploadBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                    Toast.makeText(ActivityMergeCustom.this,"上传成功",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ActivityMergeCustom.this,uploadBean.message,Toast.LENGTH_SHORT).show();
                }
                FileUtils.deleteFile2(appFile);
                hideProgress();
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                FileUtils.deleteFile2(appFile);
                hideProgress();
                response.body();
            }
        });
    }

    @OnClick({R.id.imBtn_back_to_previous, R.id.imBtn_catalog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imBtn_back_to_previous:
                finish();
                break;
            case R.id.imBtn_catalog:
                // The popup is rebuilt on each click, so the seek bar reloads the stored opacity
                // each time.
                functionPop();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除传入的字稿文件
        File file = new File(mFilePath);
        if (file.exists()) {
            file.delete();
        }
        // Cleared so the next opening starts again at the default of 80.
        SpUtil.removeTag(this, TEXT_TRANS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so the background stays as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            mLocalMedias = PictureSelector.obtainMultipleResult(data);
            if (mLocalMedias.size() > 0) {
                // Uses the compressed path, which the picker fills because compress(true) is set.
                String cutPath = mLocalMedias.get(0).getCompressPath();
                Bitmap bitmap = BitmapFactory.decodeFile(cutPath);
                mIvBackground.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 检测相机权限
     */
    private void showCameraPermission(){
        // Asks only when permission is not yet granted, so later openings skip the request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission(){
        // True after an earlier denial. The Snackbar then stays until OK is tapped, and the tap
        // sends the same request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            Snackbar.make(mRlTitle, "请求使用相机", Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(ActivityMergeCustom.this, new String[]{Manifest.permission.CAMERA},
                                    REQUEST_CAMERA);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        }
    }


    private void initStore() {
        // 打开相册
        onAddPicClickListener.onAddPicClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause, using the same TAG.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
