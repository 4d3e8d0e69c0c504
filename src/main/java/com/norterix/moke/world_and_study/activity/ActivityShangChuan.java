/*
 * Screen for uploading one artwork, either a picture or a trimmed video, with a text description.
 * A bottom popup offers two paths: photo opens the PictureSelector gallery through
 * onAddPicClickListener and returns in onActivityResult, while video opens the system content
 * chooser, passes the file path to the trimmer screen, and gets the trimmed clip back as an
 * EventBus VideoTrimmerBean. Both paths leave the file to send in mFile and a preview in
 * mIvUpload; the video path also saves a JPEG cover into mFileThumb. The save button checks for a
 * stored user id, a chosen file and at most 500 characters before ShangChuan posts everything with
 * OkGo and shows progress. Touches outside the description box hide the soft keyboard.
 */
package com.norterix.moke.world_and_study.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.nanchen.compresshelper.CompressHelper;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.adapter.GridImageAdapter;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.bean.ShangChuanBean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.acp.Acp;
import com.norterix.moke.world_and_study.acp.AcpListener;
import com.norterix.moke.world_and_study.acp.AcpOptions;
import com.norterix.moke.world_and_study.bean.UploadProductionBean;
import com.norterix.moke.world_and_study.bean.VideoTrimmerBean;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.videotrimmer.utils.FileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传作品activity
 */
public class ActivityShangChuan extends ActivitySuper {

    private static final int CHOICE_CAMERA = 1;
    private static final int CHOICE_PIC = 2;
    private ImageView mIvCancel;
    private TextView mTvBigPhoto;
    @BindView(R.id.tv_upload_baocun)
    TextView mTvUpload;
    @BindView(R.id.iv_upload_img)
    ImageView mIvUpload;
    @BindView(R.id.iv_delect_upload)
    ImageView iv_delect_upload;
    @BindView(R.id.et_jianjie)
    EditText mContent;
    private TextView mTvPicture;
    private TextView mTvVideo;
    /**
     * Built once in onCreate. setImageView shows it at the bottom, and it is dismissed by its own
     * entries or by startTrimActivity.
     */
    private PopupWindow mPopChoicePicWays = null;
    private LinearLayout ll_popup;
    @BindView(R.id.tuichu)
    ImageView tuichu;
    private ProgressDialog mProgressDialog;
    private static final String TAG = ActivityShangChuan.class.getSimpleName();
    /**
     * Preview decoded from the chosen image. Together with mVideoUri it tells setImageView whether
     * to open the chooser popup or a preview.
     */
    private Bitmap bitmap;
    private Bitmap vbitmap;
    /**
     * Selects the gallery configuration in onAddPicClick. The photo entry sets it to 1, and any
     * value other than 1 or 2 opens nothing.
     */
    private int isCamera;
    /**
     * Path of the first selected media item. choicePicture may rewrite an upper-case extension
     * here, for example "a.JPG" becomes "a.jpg".
     */
    private String path = "";
    private String isAppri = null;

    /**
     * File sent as the "file" upload part. It is set by choicePicture and compressPic, choiceVideo
     * or onEvent. While it is null, the save button only shows the "please choose" toast.
     */
    private File mFile;
    /**
     * JPEG cover written by saveFile. It is reset to null when writing fails, and ShangChuan then
     * refuses a video upload.
     */
    private File mFileThumb;
    private String mFileThumbName;

    private String model;
    private int themeId;
    /**
     * Media filter passed to openGallery. It starts as all types, and the photo entry narrows it
     * to images before the gallery opens.
     */
    private int chooseMode = PictureMimeType.ofAll();

    /**
     * Result list from PictureSelector. It is handed back through selectionMedia so the gallery
     * shows the current pick, and it is cleared on every OK activity result and on delete.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int REQUEST_VIDEO_TRIMMER = 0x04;
    /**
     * Uri of the trimmed video from onEvent. setImageView opens it in an external player as
     * video/mp4.
     */
    private Uri mVideoUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangchuan);
        // Must run after setContentView, because ButterKnife binds the @BindView fields and
        // @OnClick handler against the inflated layout.
        ButterKnife.bind(this);
        themeId = R.style.picture_default_style;
        model = Build.MODEL;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_fcfcfc));
        }
        UIUtils.setImmersionBar(this, true, R.color.white, 0.2f);
        // Registered here and unregistered in onDestroy, so onEvent receives trimmer results for
        // as long as the activity exists.
        EventBus.getDefault().register(this);
        isAppri = getIntent().getStringExtra("isAppri");

        mPopChoicePicWays = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setTextColor(UIUtils.getResources().getColor(R.color.color_black_222));
        tvTitle.setText("选择作品");
        mPopChoicePicWays.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopChoicePicWays.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the focusable, outside-touchable popup can be
        // dismissed by touches outside it and by back.
        mPopChoicePicWays.setBackgroundDrawable(new BitmapDrawable());
        mPopChoicePicWays.setFocusable(true);
        mPopChoicePicWays.setOutsideTouchable(true);
        mPopChoicePicWays.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);

        mTvPicture = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        mTvPicture.setTextColor(UIUtils.getResources().getColor(R.color.color_black_222));
        mTvPicture.setText("照片");
        mTvVideo = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        mTvVideo.setTextColor(UIUtils.getResources().getColor(R.color.color_black_222));
        mTvVideo.setText("视频");
        mIvCancel = (ImageView) view.findViewById(R.id.item_popupwindows_cancel);
        mTvBigPhoto = (TextView) view.findViewById(R.id.item_popupwindows_big_photo);
        // Hides the fourth entry, so the popup offers only photo, video and cancel.
        mTvBigPhoto.setVisibility(View.GONE);
        // 设置按钮监听
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopChoicePicWays.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The popup stays open here. startTrimActivity dismisses it once the chooser returns a
        // video.
        mTvVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trimmerVideo();
            }
        });
        // Sets isCamera and the image-only mode before calling the listener, because onAddPicClick
        // reads both when building the gallery request.
        mTvPicture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCamera = 1;
                mPopChoicePicWays.dismiss();
                ll_popup.clearAnimation();
                chooseMode = PictureMimeType.ofImage();
                onAddPicClickListener.onAddPicClick();
            }
        });
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopChoicePicWays.dismiss();
                ll_popup.clearAnimation();
            }
        });

    }

    /**
     * Single handler for the close, preview, delete and save views bound by ButterKnife.
     */
    @OnClick({R.id.tuichu, R.id.iv_upload_img, R.id.tv_upload_baocun, R.id.iv_delect_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuichu:
                finish();
                if (mVideoUri != null) {
                    TextUtils.isEmpty(mVideoUri.getPath());
                }
                break;
            case R.id.iv_upload_img:
                setImageView();

                break;
            // Clears every selection field and the preview. The next tap on the image then reopens
            // the popup, and save is refused until a new file is chosen.
            case R.id.iv_delect_upload:
                bitmap = null;
                vbitmap = null;
                mVideoUri = null;
                mFile = null;
                selectList.clear();
                mIvUpload.setImageBitmap(null);
                iv_delect_upload.setVisibility(View.GONE);
                break;
            // Save runs three checks in order: a non-empty user id (otherwise the login screen
            // opens), a chosen file, then the description length. For example, 501 characters is
            // rejected with a toast and no request is made.
            case R.id.tv_upload_baocun:
                String stringData = SpUtil.getUserId(this);
                if (!TextUtils.isEmpty(stringData)) {
                    if (mFile == null) {
                        IntentUtil.showToast(this, "请选择作品");
                    } else {
                        if (mContent.getText().toString().length() > 500) {
                            IntentUtil.showToast(this, "请把字数限制在500字之内!");
                        } else {
                            ShangChuan();
                        }
                    }
                } else {
                    startActivity(new Intent(this, Login2Activity.class));
                }
                break;
        }
    }

    /**
     * Requests read-storage permission through Acp, then opens a chooser for any video type. The
     * pick returns to onActivityResult with REQUEST_VIDEO_TRIMMER. onEvent also calls this again
     * when the trimmer reports code 1.
     */
    private void trimmerVideo() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intent galleryIntent = new Intent();
                // setTypeAndNormalize lower-cases the MIME type before it is stored in the intent.
                galleryIntent.setTypeAndNormalize("video/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.label_select_video)), REQUEST_VIDEO_TRIMMER);
            }

            @Override
            public void onDenied(List<String> permissions) {
                IntentUtil.showToast(ActivityShangChuan.this, permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * With nothing chosen, shows the popup anchored to the image view. Otherwise it previews the
     * choice: a picture from selectList opens the PictureSelector viewer at index 0, and with an
     * empty selectList the trimmed video uri opens in an external viewer.
     */
    private void setImageView() {
        // Hides the keyboard first so it does not cover the popup or the preview.
        KeyBoardUtils.keyBoardHide(this);
        if (bitmap == null && mVideoUri == null) {
            mPopChoicePicWays.showAtLocation(mIvUpload, Gravity.BOTTOM, 0, 0);
        } else {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String pictureType = media.getPictureType();
                if (PictureMimeType.pictureToVideo(pictureType) == 1) {
                    PictureSelector.create(this).externalPicturePreview(0, selectList);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, mVideoUri);
                intent.setDataAndType(mVideoUri, "video/mp4");
                startActivity(intent);
            }
        }
    }

    /**
     * Listener of the grid adapter's type, called directly from the photo entry to start the
     * PictureSelector gallery with single selection.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Case 1 allows the in-gallery camera and no cropping. Case 2 hides the camera and
            // forces a 1:1 circular crop. Both return to onActivityResult with CHOOSE_REQUEST.
            switch (isCamera) {
                case 1:
                    // 进入相册
                    PictureSelector.create(ActivityShangChuan.this)
                            .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(themeId)// 主题样式设置 具体参考 values/styles
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .previewVideo(true)// 是否可预览视频
                            .enablePreviewAudio(true) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(100, 100)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                            .isGif(true)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectList)// 是否传入已选图片
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    break;
                case 2:
                    // 进入相册
                    PictureSelector.create(ActivityShangChuan.this)
                            .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .isCamera(false)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(true)// 是否裁剪
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .circleDimmedLayer(true)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .glideOverride(100, 100)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                            .isGif(true)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectList)// 是否传入已选图片
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    break;
                default:
                    break;
            }


        }
    };


    /**
     * Returns a File named after the current milliseconds under the external storage root.
     * Constructing the File creates nothing on disk.
     */
    private File createMediaFile() {
        return new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onResume() {
        // Locks the screen to portrait before super.onResume. The orientation is set only when the
        // requested value differs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        // Page tracking for the analytics agent, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled pick keeps the previous selection. Any OK
        // result first empties selectList.
        if (resultCode == Activity.RESULT_OK) {
            selectList.clear();
            switch (requestCode) {
                case REQUEST_VIDEO_TRIMMER:
                    final Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        // The trimmer is started with startActivity rather than for a result, so
                        // its output arrives through EventBus in onEvent.
                        startTrimActivity(selectedUri);
                    } else {
                        Toast.makeText(ActivityShangChuan.this, "选取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        path = selectList.get(0).getPath();
                        LocalMedia media = selectList.get(0);
                        String pictureType = media.getPictureType();
                        // Only when pictureToVideo returns 1 for the first item is it handled by
                        // choicePicture. Other types leave mFile and the preview unchanged.
                        if (PictureMimeType.pictureToVideo(pictureType) == 1) {
                            choicePicture();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uses path as the upload file and shows a mini-size video thumbnail as the preview.
     */
    private void choiceVideo() {
        mFile = new File(path);
        // Logs the size in KB using integer division, for example 2,048,000 bytes logs as 2000.
        Log.i("==json==", "length = " + mFile.length() / 1024);
        vbitmap = ThumbnailUtils.createVideoThumbnail(path,
                MediaStore.Images.Thumbnails.MINI_KIND);
        mIvUpload.setImageBitmap(vbitmap);
        iv_delect_upload.setVisibility(View.VISIBLE);
    }

    /**
     * FileUtils.getPath converts the content uri from the chooser into a file path for the trimmer
     * screen.
     */
    private void startTrimActivity(Uri uri) {
        mPopChoicePicWays.dismiss();
        Intent intent = new Intent(this, ActivityTrimmerVideo.class);
        intent.putExtra("extra_video_path", FileUtils.getPath(this, uri));
        startActivity(intent);
    }

    /**
     * mFile first points at the original file. compressPic then replaces it with a compressed
     * JPEG. The extension checks only rewrite the path string and never rename the file on disk. A
     * GIF keeps its original file, and webp returns early, so no preview is set.
     */
    private void choicePicture() {
        mFile = new File(path);
        String srcPath = path;
        int index_jpg = path.indexOf(".JPEG");
        if (index_jpg != -1) {
            path = path.replace(".JPEG", ".jpeg");
            compressPic(path);
        } else {
            int index_BMP = path.indexOf(".BMP");
            if (index_BMP != -1) {
                path = path.replace(".BMP", ".bmp");
                compressPic(path);
            } else {
                int index_JPG = path.indexOf(".JPG");
                if (index_JPG != -1) {
                    path = path.replace(".JPG", ".jpg");
                    compressPic(path);
                } else {
                    int index_PNG = path.indexOf(".PNG");
                    if (index_PNG != -1) {
                        path = path.replace(".PNG", ".png");
                        compressPic(path);
                    } else {
                        int index_GIF = path.indexOf(".GIF");
                        if (index_GIF != -1) {
                            path = path.replace(".GIF", ".gif");
                        } else {
                            int index_webp = path.indexOf(".webp");
                            int index_WEBP = path.indexOf(".WEBP");
                            if (index_webp != -1 || index_WEBP != -1) {
                                Toast.makeText(ActivityShangChuan.this, "该格式暂时不支持", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                compressPic(path);
                            }
                        }
                    }
                }
            }
        }

        // Decodes the preview from srcPath, the unmodified path, so it reads the file that
        // actually exists on disk.
        bitmap = BitmapFactory.decodeFile(srcPath);
        mIvUpload.setImageBitmap(bitmap);
        iv_delect_upload.setVisibility(View.VISIBLE);
    }

    /**
     * Compresses the current mFile to a JPEG at quality 80, capped at 960 px high, into the public
     * Pictures directory, and stores the result in mFile. If compression throws, the assignment
     * never happens, so mFile keeps the original file and a toast is shown.
     */
    private void compressPic(String path) {
        try {
            mFile = new CompressHelper.Builder(this)
                    .setMaxHeight(960.0f)
                    .setQuality(80)    // 压缩质量80
                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .build()
                    .compressToFile(mFile);
        } catch (Exception e) {
            e.printStackTrace();
            IntentUtil.showToast(this, "文件获取失败");
        }
    }

    /**
     * Returns a frame chosen by getFrameAtTime with no time argument, or null if the data source
     * is rejected. The retriever is released in finally on both paths.
     */
    public static Bitmap getLocalVideoThumbnail(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Converts the EXIF orientation tag to a clockwise rotation in degrees. ROTATE_90, 180 and 270
     * map to their angles. Any other tag value, a missing tag or an unreadable file gives 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            Log.d("=TEST==", "cannot read exif" + ex);
        }
        if (exif != null) {
            // -1 is the default returned when the tag is absent, and it leaves degree at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // We only recognize a subset of orientation tag values.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }
        }
        return degree;
    }

    /**
     * Receives trimmer results on the main thread. Code 1 reopens the video chooser. Any other
     * code takes the trimmed uri, its bitmap as preview, and saves that bitmap as the upload
     * cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoTrimmerBean trimmerBean) {
        if (trimmerBean.code == 1) {
            trimmerVideo();
        } else {
            mVideoUri = trimmerBean.mUri;
            Log.i("onEvent", "uri = " + trimmerBean.mUri.getPath());
            // mFile comes from the uri path, and isVideo later recognises it by its extension.
            mFile = new File(mVideoUri.getPath());
            mIvUpload.setImageBitmap(trimmerBean.mBitmap);
            saveFile(trimmerBean.mBitmap);
            iv_delect_upload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates an "ArtWorks" folder in the external storage root if it is missing, then writes the
     * bitmap there as "<millis>.jpg" at JPEG quality 100. Any write error nulls mFileThumb, and
     * the stream is closed in finally either way.
     */
    private void saveFile(Bitmap bitmap) {
        mFileThumbName = System.currentTimeMillis() + ".jpg";
        mFileThumb = new File(Environment.getExternalStorageDirectory(), "ArtWorks");
        if (!mFileThumb.exists()) {
            mFileThumb.mkdir();
        }
        mFileThumb = new File(mFileThumb, mFileThumbName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(mFileThumb));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mFileThumb = null;
        } catch (IOException e) {
            e.printStackTrace();
            mFileThumb = null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts mFile, plus the cover for videos, as multipart parameters, with the user id and
     * description in the query string. The callbacks run in order: onStart creates the dialog,
     * uploadProgress updates it, and onSuccess or onError dismisses it.
     */
    private void ShangChuan() {//上传
        // Falls back to an empty string when no user id is stored.
        String userId = SpUtil.getStringData(this, "user_id", "").toString();
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", mFile);
        // A video upload must carry a cover. Without one the method returns before any request is
        // sent.
        if (isVideo()) {
            if (mFileThumb == null) {
                IntentUtil.showToast(this, "文件获取失败");
                return;
            }
            httpParams.put("cover", mFileThumb);
        }
        // Uri.encode percent-escapes the description, so spaces, Chinese text and '&' cannot break
        // the query parameters.
        String path = "https://upload.example/artisticHomeAPIRun20190313/api/appreciate/updateWorks?userid=" + userId + "&wdiscription=" + Uri.encode(mContent.getText().toString()) + "&isapri=Y";
        PostRequest<String> request = OkGo.post(path);
        request.params(httpParams).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // A new dialog is created for each request, so mProgressDialog always refers to
                // the latest upload.
                mProgressDialog = new ProgressDialog(ActivityShangChuan.this);
                mProgressDialog.setTitle("正在上传中...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(true);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }

            @Override
            public void uploadProgress(Progress progress) {
                Log.i("==json==", " ShangChuan uploadProgress = " + progress.currentSize);
                // Converts the fraction to a whole percent, for example 0.374 becomes 37.
                mProgressDialog.setProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                Log.i("==json==", " ShangChuan onSuccess = " + responseStr);
                try {
                    // The server message is shown whatever the response code.
                    UploadProductionBean uploadBean = GsonUtil.json2bean(response.body(), UploadProductionBean.class);
                    IntentUtil.showToast(ActivityShangChuan.this, uploadBean.message);
                    mProgressDialog.dismiss();
                    // Only CODE_102 closes the screen, half a second later. Any other code keeps
                    // the screen open with the chosen file and text intact.
                    if (uploadBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    IntentUtil.showToast(ActivityShangChuan.this, "字数太多上传失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String responseStr = response.body();
                Log.i("==json==", " ShangChuan onError = " + responseStr);
                // On error the dialog is dismissed and the body is only logged. No toast is shown.
                mProgressDialog.dismiss();

            }
        });
    }

    /**
     * Checks the suffix case-sensitively, so "clip.mp4" counts as a video but "clip.MP4" does not.
     */
    private boolean isVideo() {
        if (mFile.getAbsolutePath().endsWith(".mp4") || mFile.getAbsolutePath().endsWith(".avi") || mFile.getAbsolutePath().endsWith(".rmvb")) {
            return true;
        } else {
            return false;

        }
    }

    //解析shangchuan
    public void JieXi(String result) {
        // Closes the screen when the result field equals "1", otherwise toasts the info text.
        // Either way it then requests write permission and, if granted, deletes PictureSelector's
        // cache directory.
        ShangChuanBean shangChuanBean = GsonUtil.json2bean(result, ShangChuanBean.class);
        if (shangChuanBean.getUpdateWorksResult().equals("1")) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), shangChuanBean.getUpdateWorksInfo(), Toast.LENGTH_SHORT).show();
        }

        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ActivityShangChuan.this);
                        } else {
                            Toast.makeText(ActivityShangChuan.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Waits 100 ms before acting. true focuses the description and toggles the keyboard, and false
     * hides it using the field's window token.
     */
    private void onFocusChange(final boolean isFocus) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = mContent.getContext();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    mContent.requestFocus();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * On ACTION_DOWN, hides the keyboard when the touch falls outside the widened field area, then
     * dispatches normally. Other actions go to the window first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                onFocusChange(false);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Widens the focused EditText's window rectangle before testing the touch. For a field at
     * (100, 200), 400 wide and 80 high, the kept area is x 50 to 570 and y 150 to 530. A touch
     * inside returns false and keeps the keyboard. A non-EditText or null focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0] - 50;
            int top = leftTop[1] - 50;
            int bottom = top + v.getHeight() + 300;
            int right = left + v.getWidth() + 120;
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking started in onResume.
        MobclickAgent.onPageEnd(TAG);

    }
}
