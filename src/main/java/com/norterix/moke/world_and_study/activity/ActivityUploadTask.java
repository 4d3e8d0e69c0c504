/*
 * Lets the user compose and upload a task submission: either a set of images or one trimmed video
 * with a JPEG cover, plus an optional description and a "publish to circle" flag. mSelectType (1
 * for images, anything else for video) comes from the intent or the chooser dialog and decides
 * both which picker opens and which payload publishPics sends. Images come back from
 * PictureSelector through onActivityResult into selectList and the drag grid. A video is picked
 * with the system chooser and handed to ActivityTrimmerVideo, whose result arrives as a
 * VideoTrimmerBean on EventBus; onEvent stores the file and writes the cover. The EventBus
 * registration in initView is paired with the unregister in onDestroy, and publishPics posts
 * everything with OkGo and opens the success screen on code 2000.
 */
package com.norterix.moke.world_and_study.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.GridImageAdapter;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.acp.Acp;
import com.norterix.moke.world_and_study.acp.AcpListener;
import com.norterix.moke.world_and_study.acp.AcpOptions;
import com.norterix.moke.world_and_study.adapter.DragAdapter;
import com.norterix.moke.world_and_study.bean.UploadBean;
import com.norterix.moke.world_and_study.bean.VideoTrimmerBean;
import com.norterix.moke.world_and_study.event.CanUploadEvent;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.videotrimmer.utils.FileUtils;
import com.norterix.moke.world_and_study.view.DragGridView;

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
 * 上传
 */
public class ActivityUploadTask extends ActivityBaseLecturer implements TextWatcher,
        AdapterView.OnItemClickListener, DragGridView.AddTouchDownListener, DragGridView.AddTouchUpListener, View.OnLongClickListener, DragAdapter.OnDeleteListener {
    /**
     * Intent key written by startAction and read by initData; a missing value falls back to 1, the
     * image mode.
     */
    private static String SELECT_TYPE = "select_type";
    private static final String TAG = ActivityUploadTask.class.getSimpleName();
    @BindView(R.id.et_dis)
    EditText mEtDis;
    @BindView(R.id.recyler_View)
    DragGridView mRecylerView;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.iv_publish_circle)
    ImageView mIvPublishCircle;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_upload_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_delect_video)
    ImageView mIvDeleteVideo;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    /**
     * mDialogFactory is the bottom chooser (cancel / picture / video), built once in initView;
     * mPublishDialog is rebuilt each time finishThis asks for confirmation.
     */
    private DialogFactory mDialogFactory, mPublishDialog;
    /**
     * Non-null once the trimmer has reported a video; the publish check and the upload icon click
     * both branch on it, and the delete button sets it back to null.
     */
    private Uri mVideoUri;
    /**
     * 1 means image mode, any other value video mode; changed later by pictureLis (1) and videoLis
     * (2).
     */
    private int mSelectType;
    private File mVideoFile;
    /**
     * Cover image written by saveFile; null means no cover could be written, which makes a video
     * publish stop with a toast.
     */
    private File mFileThumb;
    private DragAdapter mAdapter;
    private String mUserId;
    /**
     * Upper bound on grid items, passed to DragAdapter and used in onItemClick to recognise the
     * trailing add cell.
     */
    private int Max_Num = 9;
    private List<File> mFiles = new ArrayList<>();
    private String mInnerLessonCourseID;
    private static final int REQUEST_VIDEO_TRIMMER = 1000;
    private String mFileThumbName = "";

    @Override
    public int getViewId() {
        return R.layout.activity_upload_task;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        mInnerLessonCourseID = getIntent().getStringExtra("fragment_lesson_inner_list_id");
        //获取相应的参数
        mUserId = SpUtil.getUserId(this);
        // Without the extra this is 1, so the screen starts in image mode.
        mSelectType = getIntent().getIntExtra(SELECT_TYPE, 1);
        if (1 == mSelectType) {
            mIvVideo.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
            // Opens the image gallery straight away so the user starts picking without tapping the
            // add cell.
            mListenerPic.onAddPicClick();
        } else {
            mRecylerView.setVisibility(View.GONE);
            mIvVideo.setVisibility(View.VISIBLE);
            // Video mode instead asks for storage permission and then opens the video chooser.
            trimmerVideo();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registration is what lets onEvent receive the trimmer's VideoTrimmerBean; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        mDialogFactory = new DialogFactory(this, R.style.DialogPopBottom);
        // The counter starts at 0 of a 50-character limit and is updated by onTextChanged.
        mTvCount.setText(UIUtils.getString(R.string.str_lecturer_intro, 0, 50));
        mEtDis.addTextChangedListener(this);

        mAdapter = new DragAdapter(this, Max_Num);
        mAdapter.setData(selectList);
        mRecylerView.setAdapter(mAdapter);
        mRecylerView.setOnItemClickListener(this);
        mRecylerView.setAddTouchDownListener(this);
        mRecylerView.setAddTouchUpListener(this);
        mRecylerView.setOnLongClickListener(this);
        mAdapter.setOnDeleteListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the trimmed text, so "  ab " shows 2 of 50; the 50 is only displayed here, not
        // enforced.
        mTvCount.setText(UIUtils.getString(R.string.str_lecturer_intro, mEtDis.getText().toString().trim().length(), 50));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Re-read from the adapter so deletions and drags done in the grid are reflected before
        // the position is used.
        selectList = mAdapter.getAllMedia();
        // The add cell sits right after the last item: with 3 images, position 3 opens the
        // chooser; with 9 images, position 9 fails the Max_Num test and no add cell is handled.
        if (position < Max_Num && position == selectList.size()) {
            mDialogFactory.uploadProduction(cancelLis, pictureLis, videoLis);
        } else if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            // Only entries whose type maps to the image media type (1) are opened in the preview;
            // other taps do nothing.
            if (mediaType == 1) {
                //预览
                PictureSelector.create(ActivityUploadTask.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        }
    }

    @Override
    public void onDelete(List<LocalMedia> list) {
        // When the last image is deleted the grid is hidden and the video icon shown again, so
        // tapping it reopens the picture/video chooser.
        if (list.size() == 0) {
            mIvVideo.setVisibility(View.VISIBLE);
            mRecylerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_publish_circle, R.id.tv_publish, R.id.tv_cancel, R.id.iv_delect_video, R.id.iv_upload_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_publish_circle:
                // The toggled state is read by publishPics as the isPublish flag.
                mIvPublishCircle.setSelected(!mIvPublishCircle.isSelected());
                break;
            case R.id.tv_publish:
                // Publishing needs at least one image in the grid or a trimmed video.
                if (mAdapter.getAllMedia().size() <= 0 && mVideoUri == null) {
                    Toast.makeText(ActivityUploadTask.this, "请选择上传内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                publishPics();
                break;
            case R.id.tv_cancel:
                finishThis();
                break;
            case R.id.iv_delect_video:
                // Clearing the URI makes the publish check and the upload icon treat the video as
                // gone.
                mVideoUri = null;
                mIvVideo.setImageBitmap(null);
                mIvDeleteVideo.setVisibility(View.GONE);
                break;
            case R.id.iv_upload_video:
                if (mVideoUri == null) {
                    mDialogFactory.uploadProduction(cancelLis, pictureLis, videoLis);
                } else {
                    // With a video present, the icon plays it in an external viewer instead of
                    // opening the chooser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, mVideoUri);
                    intent.setDataAndType(mVideoUri, "video/mp4");
                    startActivity(intent);
                }
                break;
        }
    }

    private void finishThis() {
        // The screen closes directly only when the description is empty and selectList has no
        // items; otherwise the user is asked first.
        if (TextUtils.isEmpty(mEtDis.getText().toString().trim()) && selectList.size() == 0) {
            finish();
        } else {
            // Style 0 gives the dialog the default theme rather than the bottom popup style.
            mPublishDialog = new DialogFactory(this, 0);
            mPublishDialog.closeWindow(cancelProLis, goonProLis, "取消发布", "继续发布", "还没有发布完成");
            mPublishDialog.showDialog();
        }
    }

    private void publishPics() {
        // Sent as 0 or 1 depending on the circle toggle.
        int isPulish = 0;
        if (mIvPublishCircle.isSelected()) {
            isPulish = 1;
        }
        // Every exit path below hides this again: the missing-cover return, onSuccess and onError.
        mLlLoading.setVisibility(View.VISIBLE);
        HttpParams params = new HttpParams();
        params.put("userid", mUserId);
        params.put("courses", mInnerLessonCourseID);
        params.put("isPublish", isPulish);//是否发布到圈子
        // The description is sent only when it is not blank after trimming.
        if (!TextUtils.isEmpty(mEtDis.getText().toString().trim())) {
            params.put("content", mEtDis.getText().toString().trim());
        }
        if (1 == mSelectType) {
            // Cleared first because a failed publish can be retried, and the list is rebuilt from
            // the adapter's current paths each time.
            mFiles.clear();
            for (int i = 0; i < mAdapter.getAllMedia().size(); i++) {
                mFiles.add(new File(mAdapter.getAllMedia().get(i).getPath()));
            }
            // All images go under the same "file" key as several file parts.
            params.putFileParams("file", mFiles);
        } else {
            //把video和cover转入
            if (mFileThumb == null) {
                // Hidden here because this early return skips the request callbacks that would
                // otherwise hide it.
                mLlLoading.setVisibility(View.GONE);
                Toast.makeText(this, "封面保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Video mode sends the trimmed video as "file" and the saved JPEG as "cover".
            params.put("file", mVideoFile);
            params.put("cover", mFileThumb);
        }
        PostRequest<String> request = OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/courses/CoursesProduction/uploading")
                .params(params);
        // The request runs asynchronously; the callbacks below run after this method has returned.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mLlLoading.setVisibility(View.GONE);
                UploadBean uploadBean = GsonUtil.json2bean(response.body(), UploadBean.class);
                // Code 2000 counts as success: other screens get CanUploadEvent(1001), and the raw
                // response body is passed on to the success screen.
                if (uploadBean.code == 2000) {
                    EventBus.getDefault().post(new CanUploadEvent(1001));
                    Intent intent = new Intent(ActivityUploadTask.this, ActivityUploadTaskSuccess.class);
                    intent.putExtra("task_production", response.body());
                    startActivity(intent);
                    finish();
                } else {
                    // Any other code shows the server's message and keeps the screen open so the
                    // user can retry.
                    Toast.makeText(ActivityUploadTask.this, uploadBean.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mLlLoading.setVisibility(View.GONE);
                // Network or HTTP failures end here; the form is left untouched for another
                // attempt.
                Toast.makeText(ActivityUploadTask.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoTrimmerBean trimmerBean) {
        // Code 1 from the trimmer reopens the video chooser; any other code carries the trimmed
        // result.
        if (trimmerBean.code == 1) {
            trimmerVideo();
        } else {
            mVideoUri = trimmerBean.mUri;
            Log.i("onEvent", "uri = " + trimmerBean.mUri.getPath());
            // The upload file is built from the URI's path, so the trimmer's URI has to point at a
            // local file.
            mVideoFile = new File(mVideoUri.getPath());
            mIvVideo.setImageBitmap(trimmerBean.mBitmap);
            // The cover is written now so publishPics can attach it; if writing fails mFileThumb
            // becomes null.
            saveFile(trimmerBean.mBitmap);
            mIvDeleteVideo.setVisibility(View.VISIBLE);
        }
    }

    private void trimmerVideo() {
        // The chooser opens only after the read-storage permission is granted; a denial just shows
        // a toast.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        // setTypeAndNormalize lowercases the MIME type before it is set.
                        intent.setTypeAndNormalize("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        // The chosen video comes back to onActivityResult under
                        // REQUEST_VIDEO_TRIMMER.
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_video)),
                                REQUEST_VIDEO_TRIMMER);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast("权限拒绝");
                    }
                });
    }

    /**
     * 文件保存到SD卡
     *
     * @param bitmap
     */
    private void saveFile(Bitmap bitmap) {
        // Each save gets a new millisecond-based name, so earlier thumbnails are kept. After this
        // method, mFileThumb points at the new file, not the folder, or is null if writing failed.
        mFileThumbName = System.currentTimeMillis() + ".jpg";
        // mkdir creates only this one folder level directly under the external storage root.
        mFileThumb = new File(Environment.getExternalStorageDirectory(), "学艺家");
        if (!mFileThumb.exists()) { // 判断文件夹是否存在
            mFileThumb.mkdir();//不存在则创建一个
        }
        mFileThumb = new File(mFileThumb, mFileThumbName);

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(mFileThumb));

            // Quality 100 keeps the cover at the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Null tells publishPics that no cover exists, so a half-written file is never
            // uploaded.
            mFileThumb = null;
        } catch (IOException e) {
            e.printStackTrace();
            mFileThumb = null;
        } finally {
            // The stream is closed even when writing failed; close errors are only logged.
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
     * Shared by the gallery preselection, the adapter, onItemClick and finishThis; it is replaced
     * whenever the gallery returns a result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    //选择图片回调
    private GridImageAdapter.onAddPicClickListener mListenerPic = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passing selectList back to the gallery keeps earlier picks checked, so the result
            // holds the whole new selection, not just the additions.
            PictureSelector.create(ActivityUploadTask.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMedia(selectList)// 是否传入已选图片
                    .imageSpanCount(4)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    //选择视频回调
    private GridImageAdapter.onAddPicClickListener mListenerVideo = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Video gallery limited to one item, with the current selection passed in.
            PictureSelector.create(ActivityUploadTask.this)
                    .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .selectionMedia(selectList)// 是否传入已选图片
                    .imageSpanCount(4)
                    .forResult(PictureConfig.TYPE_VIDEO);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave the current state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // The new list replaces the old one completely, since the gallery was opened
                    // with the previous picks preselected.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回四种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    mAdapter.setData(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                // 选取视频后进入裁剪
                case REQUEST_VIDEO_TRIMMER:
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        Intent intent = new Intent(ActivityUploadTask.this, ActivityTrimmerVideo.class);
                        // The content URI is turned into a file path for the trimmer; started with
                        // startActivity, so its result comes back through EventBus, not here.
                        intent.putExtra("extra_video_path", FileUtils.getPath(this, selectedUri));
                        startActivity(intent);
                    } else {
                        // A successful result without a URI only shows a toast.
                        Toast.makeText(this, "选取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    View.OnClickListener cancelProLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing before finish keeps the dialog from outliving the activity.
            mPublishDialog.dismissDialog();
            finish();
        }
    };

    View.OnClickListener goonProLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Continuing only closes the dialog; the form stays as it was.
            mPublishDialog.dismissDialog();
        }
    };
    View.OnClickListener cancelLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDialogFactory.dismissDialog();
        }
    };
    View.OnClickListener pictureLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switching to images sets the mode first, so a later publish sends the grid's files.
            mSelectType = 1;
            mIvVideo.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
            mListenerPic.onAddPicClick();
            mDialogFactory.dismissDialog();
        }
    };
    View.OnClickListener videoLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switching to video sets mode 2 before the permission request and chooser start.
            mSelectType = 2;
            trimmerVideo();
            mDialogFactory.dismissDialog();
            mRecylerView.setVisibility(View.GONE);
            mIvVideo.setVisibility(View.VISIBLE);

        }
    };

    @Override
    public void onBackPressed() {
        // finishThis decides whether to close or to ask first
        finishThis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point for other screens; selectType 1 opens in image mode, other values in video mode.
     */
    public static void startAction(Context context, int selectType) {
        Intent intent = new Intent(context, ActivityUploadTask.class);
        intent.putExtra(SELECT_TYPE, selectType);
        context.startActivity(intent);
    }

    @Override
    public void touchDownListener() {
        // The delete area is shown while an item is being dragged and hidden again on release.
        mTvDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void touchUpListener() {
        mTvDelete.setVisibility(View.GONE);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
