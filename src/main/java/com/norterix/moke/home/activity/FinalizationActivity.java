/*
 * Shows a finished painting and lets the user lay a texture or a frame over it, then save, share
 * or upload the result. The picture comes from either a local file path or a server image path
 * passed in the intent. initViews sends two list requests, and onResponse sorts every reply by its
 * numeric tag. Texture and frame lists fill two horizontal RecyclerViews, and a click on an item
 * sends a detail request whose reply draws that layer. Frame mode first saves a snapshot of the
 * current picture through SaveImage. The save action snapshots frameLayout to a PNG and opens a
 * dialog for sharing, uploading or keeping it; files not kept are deleted in onDestroy.
 */
package com.norterix.moke.home.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.PaintTextureBean;
import com.norterix.moke.home.bean.PaintTextureItemBean;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.BitmapHelp;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the base screen behaviour, it is the click listener for every button inside the
 * finished-work dialog and that dialog's dismiss listener.
 */
public class FinalizationActivity extends AppBaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_texture)
    LinearLayout llTexture;
    @BindView(R.id.tv_texture)
    TextView tvTexture;
    @BindView(R.id.ll_frame)
    LinearLayout llFrame;
    @BindView(R.id.tv_frame)
    TextView tvFrame;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.rv_border)
    RecyclerView rv_border;
    @BindView(R.id.iv_work)
    SimpleDraweeView ivWork;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.frame_image)
    FrameLayout mFrameImage;
    private Context context;
    private PaintTextureAdapter mTextureAdapter;
    private List<PaintTextureBean.DataBean.ListBean> mTextureList = new ArrayList<>();
    /**
     * Last PNG written by the save action. It is deleted at the next save and in onDestroy while
     * existDelete is true.
     */
    private File file;
    /**
     * Set to false by the dialog's keep button and back to true at each new save, so only a kept
     * file survives.
     */
    private boolean existDelete = true;
    private boolean isClick = false;
    /**
     * Watermarked image built by addWaterMask and then read by the delayed share runnable.
     */
    private Bitmap bitmap;
    private String mFileName;
    private String pathStr;

    /**
     * Publish button from the finished-work dialog. After a successful upload it is marked
     * selected and stops taking clicks.
     */
    TextView mTvPublishCircle;

    @BindView(R.id.rl_slide_image)
    FrameLayout mRlSlideImage;
    @BindView(R.id.iv_slide_view)
    SimpleDraweeView mSlideView;
    @BindView(R.id.frame_view)
    ImageView mFrameView;
    private PaintTextureAdapter mSildeAdapter;
    private List<PaintTextureBean.DataBean.ListBean> mSlideList = new ArrayList<>();
    /**
     * Content Uri of the local picture. It stays null when the intent has no "path" extra, and
     * then mImageUrl on the server is used instead.
     */
    private Uri path = null;

    /**
     * Path returned by savePictureWithPath for the frame snapshot. It is shown inside the frame
     * and deleted in onDestroy.
     */
    private String mFilrStr;
    /**
     * File name of the frame snapshot, used by the texture tab to delete that file again.
     */
    private String mFrameName;

    /**
     * Border color drawn around the selected texture thumbnail.
     */
    @BindColor(R.color.color_f8c301)
    int textureColor;
    private String mUserId;
    private String mImageUrl;
    @BindView(R.id.iv_back_image)
    ImageView mIvBackImage;

    /**
     * Created in the upload's onStart, so the success, error and progress callbacks all expect it
     * to exist.
     */
    private ProgressDialog mProgressDialog;
    AlertDialog mPaintDoneDialog;
    /**
     * File behind the saved image's Uri. It is uploaded by the publish button and shared when no
     * watermarked bitmap exists.
     */
    private File mCurrentPaintFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_finalization;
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
        context = this;
        mUserId = SpUtil.getUserId(this);
        // Chooses the picture source. A "path" extra means a local file; otherwise the extra
        // "mImageUrl" names a server path.
        if (getIntent().hasExtra("path")) {
            pathStr = getIntent().getStringExtra("path");
            path = FileUtils.getImageContentUri(context, getIntent().getStringExtra("path"));
        } else {
            mImageUrl = getIntent().getStringExtra("mImageUrl");
        }
        if (path != null) {
            ivWork.setImageURI(path);
        } else {
            ivWork.setImageURI("http://app-server.example/" + mImageUrl);
        }
        // Starts with no texture layer over the painting.
        mIvBackImage.setImageBitmap(null);
        // The frame list stays hidden until the frame tab is opened; the texture list is shown
        // first.
        rv_border.setVisibility(View.GONE);
        // Both list requests differ only in their first argument. Their replies come back through
        // onResponse as tags 1021 (textures) and 1023 (frames).
        doHttp(RetrofitUtils.createApi(Url.class).textureInfos(1, 1, 999), 1021);
        doHttp(RetrofitUtils.createApi(Url.class).textureInfos(0, 1, 999), 1023);

    }

    /**
     * Sends each reply to its handler by tag. 1021 and 1023 build the texture and frame lists,
     * 1022 applies one texture and 1024 applies one frame.
     */
    @Override
    public void onResponse(int tag, String response) {
        super.onResponse(tag, response);
        if (tag == 1021) {
            PaintTextureBean data = GsonUtil.json2bean(response, PaintTextureBean.class);
            initTextureData(data);
        }
        if (tag == 1023) {
            PaintTextureBean data = GsonUtil.json2bean(response, PaintTextureBean.class);
            initSlideData(data);
        }
        if (tag == 1022) {
            PaintTextureItemBean data = GsonUtil.json2bean(response, PaintTextureItemBean.class);
            // Loads the texture image into the layer over the painting at alpha 120 of 255, so the
            // painting still shows through. The progress shown by the texture click is hidden only
            // here.
            Glide.with(this).load("http://app-server.example/" + data.dataMap.url.url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mIvBackImage.setImageDrawable(resource);
                    mIvBackImage.getDrawable().setAlpha(120);
                    hideProgress();
                }
            });
        }
        if (tag == 1024) {
            PaintTextureItemBean data = GsonUtil.json2bean(response, PaintTextureItemBean.class);
            // The frame side is the smaller side of frameLayout. For example, 1080 x 900 gives
            // 900.
            int width = frameLayout.getWidth();
            int height = frameLayout.getHeight();
            if (width > height) width = height;
            height = WindowHWUtil.getHeight(this);
            // The frame image is made a square of that side.
            mSlideView.setLayoutParams(new FrameLayout.LayoutParams(width, width));
            mSlideView.setImageURI("http://app-server.example/" + data.dataMap.url.url);
            mSlideView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
            // The snapshot inside the frame takes 60% of the side and is centred. A 900 px side
            // gives a 540 px picture.
            int measuredHeight = (int) (width * 0.6);
            mFrameView.setImageURI(Uri.parse(mFilrStr));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(measuredHeight, measuredHeight);
            layoutParams.gravity = Gravity.CENTER;
            mFrameView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Builds the frame list. Position 0 is a local "nothing" placeholder, followed by the server
     * items; when data.data is null only the placeholder appears.
     */
    private void initSlideData(PaintTextureBean data) {
        PaintTextureBean.DataBean.ListBean item = new PaintTextureBean.DataBean.ListBean();
        item.firstImg = R.mipmap.icon_nothing;
        mSlideList.add(item);
        if (data.data != null) {
            mSlideList.addAll(data.data.list);
        }
        rv_border.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSildeAdapter = new PaintTextureAdapter(mSlideList);
        mSildeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final PaintTextureBean.DataBean.ListBean item = mSildeAdapter.getData().get(position);
                // Position 0 removes the frame. Any other position requests that frame's details,
                // which onResponse handles as tag 1024.
                if (position == 0) {
                    mSlideView.setVisibility(View.GONE);
                    if (path != null) {
                        ivWork.setImageURI(path);
                    } else {
                        mFrameView.setImageURI(Uri.parse(mFilrStr));
                    }
                    // Gives the snapshot view the frame view's current size again, dropping the
                    // centred 60% layout.
                    mFrameView.setLayoutParams(new FrameLayout.LayoutParams(mSlideView.getWidth(), mSlideView.getHeight()));
                } else {
                    mSlideView.setVisibility(View.VISIBLE);
                    doHttp(RetrofitUtils.createApi(Url.class).textureInfosItem(item.id, mUserId), 1024);
                }
            }
        });
        rv_border.setAdapter(mSildeAdapter);
    }

    /**
     * Builds the texture list the same way: a "nothing" placeholder at position 0, then the server
     * items.
     */
    private void initTextureData(PaintTextureBean data) {
        PaintTextureBean.DataBean.ListBean item = new PaintTextureBean.DataBean.ListBean();
        item.firstImg = R.mipmap.icon_nothing;
        mTextureList.add(item);
        if (data.data != null) {
            mTextureList.addAll(data.data.list);
        }
        rv_filter.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mTextureAdapter = new PaintTextureAdapter(mTextureList);
        mTextureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight border to the tapped item before anything else happens.
                mTextureAdapter.setChangeTexture(position);
                if (position == 0) {
                    // Position 0 only clears the texture layer, so no request or progress is
                    // needed.
                    mIvBackImage.setImageBitmap(null);
                } else {
                    // This progress is hidden when the tag 1022 image finishes loading.
                    showProgress();
                    final PaintTextureBean.DataBean.ListBean item = mTextureAdapter.getData().get(position);
                    doHttp(RetrofitUtils.createApi(Url.class).textureInfosItem(item.id, mUserId), 1022);
                }
            }
        });
        rv_filter.setAdapter(mTextureAdapter);
        // Adds spacing between thumbnails, doubled before the first and after the last.
        rv_filter.addItemDecoration(new PaddingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.width_5dp)));
    }

    @Override
    protected void loadData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_frame, R.id.ll_texture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // Drops the previous saved PNG unless the user kept it, then marks the new one as
                // deletable by default.
                if (file != null && existDelete) file.delete();
                existDelete = true;
                // The name is the current time in milliseconds plus ".png", so repeated saves do
                // not overwrite each other.
                mFileName = System.currentTimeMillis() + ".png";
                // The snapshot covers all of frameLayout, so any texture or frame layer shown is
                // part of the saved image.
                FileUtils.saveBitmapPicture(this, mFileName, "学艺家", FileUtils.ViewToBitmap(frameLayout), -1);
                // This path must match the folder and name passed to saveBitmapPicture above. The
                // file is shared, uploaded and, unless 保存 keeps it, deleted in onDestroy.
                file = new File(Environment.getExternalStorageDirectory() + File.separator + "学艺家", mFileName);
                // The finished-work dialog is opened only on API 11 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    showShareDialog(Uri.fromFile(file));
                }
                break;
            case R.id.ll_frame:
                // Ignores repeat taps while the frame list is already open, so no second snapshot
                // is saved.
                if (rv_border.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The progress is hidden in SaveImage.onPostExecute once the snapshot file exists.
                showProgress();
                tvTexture.setEnabled(false);
                tvFrame.setEnabled(true);
                rv_border.setVisibility(View.VISIBLE);
                rv_filter.setVisibility(View.GONE);
                mFrameName = System.currentTimeMillis() + ".png";
                // Writes the snapshot off the UI thread; the frame view shows it when the task
                // completes.
                new SaveImage().execute(mFrameName);
                break;
            // Returns to texture mode. It restores the plain picture view and deletes the frame
            // snapshot file named by mFrameName.
            case R.id.ll_texture:
                tvTexture.setEnabled(true);
                tvFrame.setEnabled(false);
                rv_border.setVisibility(View.GONE);
                rv_filter.setVisibility(View.VISIBLE);
                mFrameImage.setVisibility(View.VISIBLE);
                mRlSlideImage.setVisibility(View.GONE);
                if (path != null) {
                    ivWork.setImageURI(path);
                } else {
                    ivWork.setImageURI("http://app-server.example/" + mImageUrl);
                }
                if (!TextUtils.isEmpty(mFrameName)) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/学艺家", mFrameName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Resolves the Uri to a File for later upload and sharing, then shows the dialog sized to the
     * full window width and height.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void showShareDialog(Uri imageUri) {
        mCurrentPaintFile = BitmapHelp.uriToFile(imageUri, this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_delete);
        View dialogView = View.inflate(this, R.layout.dialog_paint_done, null);
        initDoneView(dialogView, imageUri);
        builder.setView(dialogView);
        mPaintDoneDialog = builder.show();
        WindowManager.LayoutParams attributes = mPaintDoneDialog.getWindow().getAttributes();
        attributes.width = WindowHWUtil.getWidth(this);
        attributes.height = WindowHWUtil.getHeight(this);
        mPaintDoneDialog.getWindow().setAttributes(attributes);
        mPaintDoneDialog.setOnDismissListener(this);
    }

    /**
     * Fills the dialog. It previews the saved image with Picasso and routes the close, publish,
     * keep and four share buttons to onClick.
     */
    private void initDoneView(View view, Uri imageUri) {
        view.findViewById(R.id.rl_all);
        TextView tvClose = view.findViewById(R.id.image_close);
        mTvPublishCircle = view.findViewById(R.id.tv_paint_publish_circle);
        TextView tvSave = view.findViewById(R.id.tv_paint_save);
        ImageView imageView = view.findViewById(R.id.iv_paint_production);
        Picasso.with(this).load(imageUri).into(imageView);
        initDialogView(view);
        tvClose.setOnClickListener(this);
        mTvPublishCircle.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Handles every click inside the finished-work dialog, which initDoneView and initDialogView
     * registered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                mPaintDoneDialog.dismiss();
                break;
            case R.id.ll_qq:
                shareToPlatForm(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_qq_space:
                shareToPlatForm(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_wx:
                shareToPlatForm(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_wx_friend:
                shareToPlatForm(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                break;
            case R.id.tv_paint_publish_circle:
                uploadProduction();
                break;
            case R.id.tv_paint_save:
                // Keeps the saved file, because neither the next save nor onDestroy deletes it
                // once existDelete is false.
                existDelete = false;
                showToast("已保存到:文件管理/学艺家");
                break;
        }
    }

    /**
     * 上传作品
     */
    private void uploadProduction() {
        // Sends the saved file as a multipart "file" part. The user id and flags travel in the
        // query string, with an empty description.
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", mCurrentPaintFile);
        String url = "http://app-server.example/artisticHomeAPIRun20190313/api/appreciate/updateWorks" + "?userid=" + mUserId + "&wdiscription=" + "&isapri=" + "Y";
        OkGo.<String>post(url)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog created in onStart is dismissed before the publish button is
                        // updated.
                        mProgressDialog.dismiss();
                        mTvPublishCircle.setSelected(true);
                        mTvPublishCircle.setText("已发布到艺圈 继续涂吧");
                        mTvPublishCircle.setClickable(false);
                        showToast("上传成功");
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        mProgressDialog = new ProgressDialog(FinalizationActivity.this);
                        mProgressDialog.setTitle("正在上传中...");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();
                    }

                    @Override
                    public void uploadProgress(com.lzy.okgo.model.Progress progress) {
                        super.uploadProgress(progress);
                        // The fraction runs from 0 to 1 and becomes a whole percent. For example,
                        // 0.374 gives 37.
                        int fraction = (int) (progress.fraction * 100);
                        mProgressDialog.setProgress(fraction);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mProgressDialog.dismiss();
                        showToast("上传失败");
                    }
                });
    }

    private void initDialogView(View view) {
        LinearLayout llQQ = view.findViewById(R.id.ll_qq);
        LinearLayout llQQSpace = view.findViewById(R.id.ll_qq_space);
        LinearLayout llWx = view.findViewById(R.id.ll_wx);
        LinearLayout llWxFriend = view.findViewById(R.id.ll_wx_friend);

        llQQ.setOnClickListener(this);
        llQQSpace.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llWxFriend.setOnClickListener(this);
    }

    /**
     * Builds the watermarked bitmap right away, then shares 200 ms later on the main thread.
     * WEIXIN and WEIXIN_CIRCLE get a copy scaled to 200 dp wide, and other platforms get the full
     * bitmap.
     */
    private void shareToPlatForm(final SHARE_MEDIA share_media) {
        addWaterMask();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UMImage image;
                if (bitmap != null) {
                    if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        image = new UMImage(FinalizationActivity.this, big(bitmap, dp2px(context, 200)));
                    } else {
                        image = new UMImage(FinalizationActivity.this, bitmap);
                    }
                } else {
                    // If no watermarked bitmap exists, the saved file is shared as is.
                    image = new UMImage(FinalizationActivity.this, mCurrentPaintFile);
                }
                new ShareAction(FinalizationActivity.this)
                        .withMedia(image)
                        .setPlatform(share_media)
                        .setCallback(shareListener).share();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the shared image, unless 保存 kept it, and the frame snapshot when the screen goes away.
        if (file != null && existDelete) file.delete();
        if (!TextUtils.isEmpty(mFilrStr)) {
            File file = new File(mFilrStr);
            file.delete();
        }
    }

    /**
     * Only reports the share outcome with a toast; the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };

    /**
     * Draws the share image. The snapshot is scaled to 375 dp wide, and a white strip 96 dp tall
     * is added below it. The strip holds a 64 dp logo at x 52 dp, a 61 dp QR image 120 dp from the
     * right edge, two captions and a grey divider at x 187 dp. At density 2, a 750 x 750 px
     * snapshot becomes a 750 x 942 px bitmap.
     */
    private void addWaterMask() {
        Bitmap newContent = FileUtils.ViewToBitmap(frameLayout);
        newContent = big(newContent, dp2px(context, 375));
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.xyj_logo);
        logo = big(logo, dp2px(context, 64));
        Bitmap ewm = BitmapFactory.decodeResource(getResources(), R.mipmap.xyj_qr);
        ewm = big(ewm, dp2px(context, 61));
        bitmap = Bitmap.createBitmap(newContent.getWidth(), newContent.getHeight() + dp2px(context, 96), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#ffffff"));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(newContent, 0, 0, paint);
        canvas.drawBitmap(logo, dp2px(context, 52), newContent.getHeight() + dp2px(context, 16), paint);
        canvas.drawBitmap(ewm, newContent.getWidth() - dp2px(context, 120), newContent.getHeight() + dp2px(context, 10), paint);

        paint.setTextSize(sp2px(context, 12));
        paint.setColor(Color.BLACK);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("学得未知 艺见未来", dp2px(context, 35), newContent.getHeight() + dp2px(context, 62), paint);

        paint.setTextSize(sp2px(context, 9));
        canvas.drawText("长按识别二维码", newContent.getWidth() - dp2px(context, 122), newContent.getHeight() + dp2px(context, 81), paint);

        paint.setColor(Color.parseColor("#ececec"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp2px(context, 2));
        canvas.drawLine(dp2px(context, 187), newContent.getHeight() + dp2px(context, 13), dp2px(context, 187), newContent.getHeight() + dp2px(context, 82), paint);
    }


    /**
     * Scales b so its width becomes x, using the same factor on both axes to keep the aspect
     * ratio. For example, 400 x 300 with x 200 gives a factor of 0.5 and a 200 x 150 result.
     */
    public static Bitmap big(Bitmap b, float x) {
        int w = b.getWidth();
        int h = b.getHeight();
        float sx = x / (float) w;
        float sy = x / (float) w;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
    }

    /**
     * Rounds to the nearest pixel. For example, 61 dp at density 2.75 gives 167.75 + 0.5 = 168.25,
     * which becomes 168.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Truncates instead of rounding. For example, 12 sp at scaled density 2.75 gives 33.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale);
    }

    // 保存当前画面图片
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    class SaveImage extends AsyncTask<String, String, String> {
        private Bitmap mSnapshot;

        @Override
        protected void onPreExecute() {
            mSnapshot = FileUtils.ViewToBitmap(frameLayout);
        }

        @Override
        protected String doInBackground(String[] strings) {
            // Returns the saved file's path string, which onPostExecute stores in mFilrStr.
            return FileUtils.savePictureWithPath(FinalizationActivity.this, strings[0], "学艺家", mSnapshot, 0);
        }

        @Override
        protected void onPostExecute(String s) {
            mFilrStr = s;
            mFrameImage.setVisibility(View.GONE);
            mRlSlideImage.setVisibility(View.VISIBLE);
            File file = new File(mFilrStr);
            // The progress is hidden and the frame view filled only when the written file exists.
            if (file.exists()) {
                hideProgress();
                mFrameView.setImageURI(Uri.parse(s));
            }
        }
    }

    //纹理、边框item
    class PaintTextureAdapter extends BaseQuickAdapter<PaintTextureBean.DataBean.ListBean, BaseViewHolder> {

        /**
         * Selection flags parallel to the data, sized once in the constructor, so the list must
         * not grow afterwards.
         */
        private List<Boolean> itemList = new ArrayList<>();

        public PaintTextureAdapter(@Nullable List<PaintTextureBean.DataBean.ListBean> data) {
            super(R.layout.adapter_paint_texture, data);
            for (int i = 0; i < data.size(); i++) {
                itemList.add(false);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, PaintTextureBean.DataBean.ListBean item) {

            SimpleDraweeView ivTexture = helper.getView(R.id.iv_texture);
            RoundingParams fromCornersRadius = new RoundingParams();
            // The selected item gets a 2 dp border in textureColor, and every item gets 8 dp
            // rounded corners.
            if (itemList.get(helper.getAdapterPosition())) {
                fromCornersRadius.setBorder(textureColor, DensityUtil.dp2px(2));
            }
            fromCornersRadius.setCornersRadius(DensityUtil.dp2px(8));
            GenericDraweeHierarchy build = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setRoundingParams(fromCornersRadius)
                    .build();
            ivTexture.setHierarchy(build);
            if (helper.getAdapterPosition() == 0) {
                ivTexture.setImageResource(item.firstImg);
            } else {
                ivTexture.setImageURI("http://app-server.example/" + item.showimg);
            }
        }

        /**
         * Keeps exactly one flag true at position. A position outside the list clears every
         * highlight.
         */
        public void setChangeTexture(int position) {
            for (int i = 0; i < itemList.size(); i++) {
                itemList.set(i, false);
                if (i == position) itemList.set(position, true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Gives each item padding on both sides, plus an extra padding before the first item and after
     * the last. With a padding of 10, items are 20 apart and 20 from each end.
     */
    private static class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        private int padding;

        PaddingItemDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = padding;
            outRect.left = padding;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left += padding;
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right += padding;
            }
        }
    }
}
