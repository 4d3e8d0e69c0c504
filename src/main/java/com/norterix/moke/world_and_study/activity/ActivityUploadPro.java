/*
 * Lets a lecturer publish a work made of selected images, or of one trimmed video with a saved
 * cover, along with a description shown against a 50-character counter. The start intent's select
 * type picks the first mode: 1 opens the image gallery, and any other value asks for storage
 * permission and opens a video chooser. A chosen video is passed to ActivityTrimmerVideo. The
 * trimmed result comes back as an EventBus VideoTrimmerBean, whose bitmap is saved as a JPEG
 * cover. Publishing posts the user id, the description and either the image files or the video and
 * its cover; on the success code it posts a CanUploadEvent and closes. The mode lives in
 * mSelectType, which the source dialog's picture and video buttons switch.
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
import com.norterix.moke.cons.ConsPort;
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
 * The activity serves as the grid's item-click, drag-touch, long-click and delete listener and as
 * the description's text watcher, so all of these callbacks work on the same fields.
 */
public class ActivityUploadPro extends ActivityBaseLecturer implements AdapterView.OnItemClickListener, DragGridView.AddTouchDownListener, DragGridView.AddTouchUpListener, View.OnLongClickListener, TextWatcher, DragAdapter.OnDeleteListener {


    @BindView(R.id.recyler_View)
    DragGridView mRecylerView;

    /**
     * Grid capacity given to DragAdapter. onItemClick also uses it to tell the add cell apart from
     * a media item.
     */
    private int Max_Num = 9;

    private DragAdapter mAdapter;
    /**
     * Rebuilt from the adapter's media on every image publish.
     */
    private List<File> mFiles = new ArrayList<>();
    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.et_dis)
    EditText mEtDis;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    private DialogFactory mDialogFactory;
    /**
     * Leave-confirmation dialog, created anew each time finishThis does not close at once.
     */
    private DialogFactory mPublishDialog;

    /**
     * Cover JPEG written by saveFile. It is null when saving failed, and a video publish then
     * stops.
     */
    private File mFileThumb;
    /**
     * Set from the trimmer event. Null means no video is chosen, and the video cell then opens the
     * source dialog instead of playing.
     */
    private Uri mVideoUri;
    private File mVideoFile;
    //1表示是图片，2表示是视频
    private int mSelectType;
    /**
     * Cover file name, built from the current time in milliseconds.
     */
    private String mFileThumbName = "";

    private String mUserId;

    /**
     * Intent extra key, written by startAction and read in initData.
     */
    private static String SELECT_TYPE = "select_type";

    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.iv_upload_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_delect_video)
    ImageView mIvDeleteVideo;
    /**
     * Request code for the system video chooser, handled in onActivityResult.
     */
    private static final int REQUEST_VIDEO_TRIMMER = 1000;

    @Override
    public int getViewId() {
        return R.layout.activity_upload_pro;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        // Must be registered before trimmerVideo's flow can deliver a VideoTrimmerBean. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mUserId = SpUtil.getUserId(this);
        // A missing extra defaults to 1, which is image mode. Every other value selects video
        // mode.
        mSelectType = getIntent().getIntExtra(SELECT_TYPE, 1);
        if (mSelectType == 1) {
            mIvVideo.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
            // Opens the gallery at once, so the screen starts in the picker.
            mListenerPic.onAddPicClick();
        } else {
            mRecylerView.setVisibility(View.GONE);
            mIvVideo.setVisibility(View.VISIBLE);
            trimmerVideo();
        }

    }

    @Override
    protected void initView() {
        mDialogFactory = new DialogFactory(this, R.style.DialogPopBottom);
        //初始化控件
        mTvCount.setText(UIUtils.getString(R.string.str_lecturer_intro, 0, 50));
        mEtDis.addTextChangedListener(this);
        mAdapter = new DragAdapter(this, Max_Num);
        // The adapter starts with selectList, which onActivityResult later replaces with the
        // picker's result.
        mAdapter.setData(selectList);
        mRecylerView.setAdapter(mAdapter);
        mRecylerView.setOnItemClickListener(this);
        mRecylerView.setAddTouchDownListener(this);
        mRecylerView.setAddTouchUpListener(this);
        mRecylerView.setOnLongClickListener(this);
        mAdapter.setOnDeleteListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checks below use the adapter's current list. With three items, clicking position 3
        // opens the source dialog, since 3 equals the size and is below 9. With nine items,
        // position 9 fails the 9 < Max_Num test.
        selectList = mAdapter.getAllMedia();
        //如果显示的最后一项是添加按钮
        if (position < Max_Num && position == selectList.size()) {
            //添加新图片
            mDialogFactory.uploadProduction(cancelLis, pictureLis, videoLis);
        } else {
            // The size check keeps get(position) from running on an empty list.
            if (selectList.size() > 0) {
                //获取当前点击的对象
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();

                // The full-screen preview opens only when pictureToVideo returns 1. Other media
                // types do nothing on click.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                if (mediaType == 1) {
                    //打开预览
                    PictureSelector.create(ActivityUploadPro.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectList);
                }
            }
        }
    }

    @Override
    public void onDelete(List<LocalMedia> list) {
        // When the last image is deleted, the grid is swapped for the video cell, and tapping that
        // cell reopens the source dialog.
        if (list.size() == 0) {
            mIvVideo.setVisibility(View.VISIBLE);
            mRecylerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_delect_video, R.id.tv_cancel, R.id.tv_publish, R.id.iv_upload_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishThis();
                break;
            case R.id.tv_publish:
                // Publishing needs at least one image in the adapter or a video Uri. What is
                // actually sent is decided later by mSelectType.
                if (mAdapter.getAllMedia().size() > 0 || mVideoUri != null) {
                    //上传操作
                    publishPics();
                } else {
                    Toast.makeText(this, "请选择上传内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_upload_video:
                // With no video, the cell opens the source dialog. With a video, it hands the Uri
                // to a player app as video/mp4.
                if (mVideoUri == null) {
                    mDialogFactory.uploadProduction(cancelLis, pictureLis, videoLis);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, mVideoUri);
                    intent.setDataAndType(mVideoUri, "video/mp4");
                    startActivity(intent);
                }
                break;
            case R.id.iv_delect_video:
                // Clears the Uri and the preview, so publishing needs a new video pick.
                mVideoUri = null;
                mIvVideo.setImageBitmap(null);
                mIvDeleteVideo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public void touchDownListener() {
        // The delete target shows while an item is pressed for dragging, and touchUpListener hides
        // it again.
        mTvDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void touchUpListener() {
        mTvDelete.setVisibility(View.GONE);

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the trimmed text, so leading and trailing spaces do not count toward the 50.
        mTvCount.setText(UIUtils.getString(R.string.str_lecturer_intro, mEtDis.getText().toString().trim().length(), 50));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The images currently chosen. This list is passed to the picker so earlier choices start
     * ticked, and finishThis checks it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Opens the image gallery with four thumbnails per row. The result comes back under
     * CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener mListenerPic = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ActivityUploadPro.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMedia(selectList)
                    .imageSpanCount(4)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    private GridImageAdapter.onAddPicClickListener mListenerVideo = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ActivityUploadPro.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1)
                    .selectionMedia(selectList)
                    .imageSpanCount(4)
                    .forResult(2);
        }
    };

    /**
     * Confirm button of the leave dialog: closes the dialog and ends the activity without
     * publishing.
     */
    View.OnClickListener cancelProLis = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPublishDialog.dismissDialog();
            ActivityUploadPro.this.finish();
        }
    };

    /**
     * Continue button: closes only the dialog and keeps the draft.
     */
    View.OnClickListener goonProLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
            // Sets image mode, which makes publishPics send the grid's files, then shows the grid
            // and opens the gallery.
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
            // Sets video mode and starts the permission check and chooser. The grid is then hidden
            // behind the video cell.
            mSelectType = 2;
            trimmerVideo();
            mDialogFactory.dismissDialog();
            mRecylerView.setVisibility(View.GONE);
            mIvVideo.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 提交发布
     */
    private void publishPics() {
        // The loading overlay is hidden when the upload ends or cannot start.
        mLlLoading.setVisibility(View.VISIBLE);
        // The empty boolean array fills the library's replace-flag argument, so each key keeps its
        // default behaviour.
        HttpParams params = new HttpParams();
        params.put("userid", mUserId, new boolean[0]);
        params.put("isapri", "Y", new boolean[0]);
        mEtDis.getText().toString().trim();
        params.put("wdiscription", mEtDis.getText().toString().trim(), new boolean[0]);
        if (mSelectType == 1) {
            //上传图片
            mFiles.clear();
            // Each media path becomes a File, and all of them go under the one "file" key.
            for (int i = 0; i < mAdapter.getAllMedia().size(); i++) {
                mFiles.add(new File(mAdapter.getAllMedia().get(i).getPath()));
            }
            params.putFileParams("file", mFiles);
        } else {
            // Without a saved cover, the video upload stops here, hides the overlay and tells the
            // user.
            if (mFileThumb == null) {
                mLlLoading.setVisibility(View.GONE);
                Toast.makeText(this, "封面保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("file", mVideoFile);
            params.put("cover", mFileThumb);
        }
        // OkGo runs StringCallback's methods on the main thread, so the callbacks below can touch
        // views directly.
        PostRequest request = OkGo.post("http://works.example/artisticHomeAPIRun20190313/api/appreciate/updateWorks");//请求方式和请求url

        request.params(params).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mLlLoading.setVisibility(View.GONE);
                        // Parses the body into UploadBean and shows its message whatever the code
                        // is.
                        UploadBean uploadBean = GsonUtil.json2bean(response.body(), UploadBean.class);
                        Toast.makeText(ActivityUploadPro.this, uploadBean.message, Toast.LENGTH_SHORT).show();
                        // Only CODE_102 counts as success: it posts CanUploadEvent(1) and closes
                        // this screen. Any other code leaves the draft open.
                        if(uploadBean.code==ConsPort.LOGIN_CODE.CODE_102){
                            EventBus.getDefault().post(new CanUploadEvent(1));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or server failure, the overlay is hidden and the draft
                        // stays for another try.
                        mLlLoading.setVisibility(View.GONE);
                        Toast.makeText(ActivityUploadPro.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片、视频、音频选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setData(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;

                case REQUEST_VIDEO_TRIMMER:
                    // The chosen video is not stored here. Its file path goes to
                    // ActivityTrimmerVideo, and the result returns through onEvent.
                    final Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        //将路径传到界面进行裁剪
                        Intent intent = new Intent(this, ActivityTrimmerVideo.class);
                        intent.putExtra("extra_video_path", FileUtils.getPath(this, selectedUri));
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "选取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back runs the same check as the cancel button.
        finishThis();
    }

    private void finishThis() {
        // The screen closes directly only when the description is empty and no images are
        // selected. Otherwise a confirmation dialog is shown.
        if (TextUtils.isEmpty(mEtDis.getText().toString().trim()) && selectList.size() == 0) {
            finish();
        } else {
            // cancelProLis ends the activity, while goonProLis only closes the dialog.
            mPublishDialog = new DialogFactory(this, 0);
            mPublishDialog.closeWindow(cancelProLis, goonProLis, "取消发布", "继续发布", "还没有发布完成");
            mPublishDialog.showDialog();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 1 opens image mode, and any other value opens video mode, as initData reads it.
     */
    public static void startAction(Context context, int type) {
        Intent i = new Intent(context, ActivityUploadPro.class);
        i.putExtra(SELECT_TYPE, type);
        context.startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoTrimmerBean bean) {
        // Code 1 restarts the video chooser. Any other code carries the trimmed video's Uri and
        // its thumbnail bitmap.
        if (bean.code == 1) {
            trimmerVideo();
        } else {
            mVideoUri = bean.mUri;
            Log.i("onEvent", "uri = " + bean.mUri.getPath());
            // Built from the Uri's path, this is the file publishPics sends.
            mVideoFile = new File(mVideoUri.getPath());
            mIvVideo.setImageBitmap(bean.mBitmap);
            // Writes the thumbnail as the cover. If that fails, mFileThumb stays null and
            // publishing is refused.
            saveFile(bean.mBitmap);
            mIvDeleteVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择视频，再跳转到视频处理界面
     */
    private void trimmerVideo() {
        // Asks for external storage read first. The chooser opens only if it is granted; a denial
        // shows a toast.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for video content that
                        // can be opened as a stream.
                        intent.setTypeAndNormalize("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_video)), REQUEST_VIDEO_TRIMMER);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast("权限拒绝");
                    }
                });
    }

    /**
     * 保存到sd卡功能
     */
    private void saveFile(Bitmap bmp) {
        // A time of 123456 ms, for example, gives 123456.jpg, so each cover gets its own name.
        mFileThumbName = System.currentTimeMillis() + ".jpg";
        // Covers go into a folder under the external storage root. If it cannot be created,
        // opening the stream throws and the catch clears mFileThumb.
        mFileThumb = new File(Environment.getExternalStorageDirectory(), "学艺家");
        if (!mFileThumb.exists()) {
            mFileThumb.mkdir();
        }

        mFileThumb = new File(mFileThumb, mFileThumbName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(mFileThumb));
            // 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // Nulled after a clean close so the finally block does not close it a second time.
            bos = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On failure, the partial file is removed and mFileThumb becomes null, which
            // publishPics checks.
            mFileThumb.delete();
            mFileThumb = null;
        } catch (IOException e) {
            e.printStackTrace();
            mFileThumb.delete();
            mFileThumb = null;
        } finally {
            // Closes the stream only when an exception left it open.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
