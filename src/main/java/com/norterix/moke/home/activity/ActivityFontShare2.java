/*
 * Shows a font sample card (title, author and body in the user's chosen typeface, over a remote
 * background image) and shares or saves it as an image. A share tap stores the target in
 * mPlatForm, reveals mLlErweima and posts message 1 to mHandler. The handler captures the whole
 * mScrollView to a bitmap, writes it to a file kept in mShareFile, and sends it. WEIXIN and
 * WEIXIN_CIRCLE go by an explicit intent to the com.tencent.mm package; QQ and QZONE go through
 * Umeng's ShareAction. The save button captures the same view on the spot, and shareListener and
 * onDestroy delete the temporary share file.
 */
package com.norterix.moke.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzx.musiclibrary.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.custom.util.ImageSaveUtils;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.VersionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ActivityFontShare2 extends ActivityBaseLecturer implements IWXAPIEventHandler {

    private static final String FONT_AUTHOR = "font_author";
    private static final String FONT_CONTENT = "font_content";
    private static final String FONT_TITLE = "font_title";
    private static final String FONT_URL = "font_url";

    /**
     * Request code for the explicit share intent; onActivityResult only logs when it sees it.
     */
    private static int PASS = 123;

    @BindView(R.id.tv_body)
    TextView mTvBody;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_background)
    SimpleDraweeView mIvBackground;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_erweima)
    LinearLayout mLlErweima;

    private String mPicUrl = "";
    private String mAuthor = "";
    private String mTitle = "";
    private String mContent;
    private String mUserName;
    private String mUserId;
    private Typeface mTypeface;
    /**
     * Path of the last captured share image, empty or null when none is pending; shareListener and
     * onDestroy delete the file and reset this to empty.
     */
    private String mShareFile;
    /**
     * Chosen by shareInfo and read when message 1 is handled, so it must be set before that
     * message is posted.
     */
    private SHARE_MEDIA mPlatForm;

    @Override
    public int getViewId() {
        return R.layout.activity_font_share_2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; shareInfo posts it.
            if (msg.what == 1) {
                // Captures only once mLlErweima is visible, so the shared image includes that
                // block; otherwise the message re-posts itself every 100 ms until it is.
                if(mLlErweima.getVisibility() == View.VISIBLE){
                    Bitmap map = ImageSaveUtils.saveScrollViewBitmap(mScrollView, -1);
                    mShareFile = ImageSaveUtils.saveBitmap(mContext, map, "示例应用");
                    // An empty path means the save failed; a toast says so and the share stops.
                    if (!TextUtils.isEmpty(mShareFile)) {
                        File shareFile = new File(mShareFile);

                        // Stays empty for QQ and QZONE, which skip the explicit-intent branch
                        // below.
                        String className = "";
                        if (mPlatForm == SHARE_MEDIA.WEIXIN) {
                            className = "com.tencent.mm.ui.tools.ShareImgUI";//微信朋友
                        } else if (mPlatForm == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            className = "com.tencent.mm.ui.tools.ShareToTimeLineUI";//朋友圈
                        }

                        if (mPlatForm == SHARE_MEDIA.WEIXIN || mPlatForm == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            Intent intent = new Intent();
                            ComponentName comp = new ComponentName("com.tencent.mm", className);
                            intent.setComponent(comp);
                            intent.setType("image/*");
                            ArrayList<Uri> imageUris = new ArrayList<Uri>();
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                uri = Uri.fromFile(shareFile);
                                imageUris.add(uri);
                            } else {
                                try {
                                    uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                                            shareFile.getAbsolutePath(), "share.jpg", null));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                imageUris.add(uri);

                            }
                            // 对不同版本设置Action
                            if (VersionUtil.getVersionCode(mContext, "com.tencent.mm") < 1380) {
                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                            } else {
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                            }
                            // Started for a result, so the return reaches onActivityResult with
                            // PASS; on this route the temporary file stays until onDestroy.
                            startActivityForResult(intent, PASS);
                        } else {
                            // QQ and QZONE go through Umeng, whose shareListener deletes the file
                            // when the share completes or is cancelled.
                            UMImage image = new UMImage(ActivityFontShare2.this, shareFile);

                            new ShareAction(ActivityFontShare2.this).withMedia(image)
                                    .withText(mUserName)
                                    .setPlatform(mPlatForm)
                                    .setCallback(shareListener)
                                    .share();
                        }

                    } else {
                        showToast("保存失败");
                    }
                }else {
                    mHandler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    @Override
    protected void initView() {
        // mUserId must be read before initTypeface, which looks up the font by user id.
        mUserName = SpUtil.getUserName(mContext);
        mUserId = SpUtil.getUserId(mContext);
        mTitle = getIntent().getStringExtra(FONT_TITLE);
        mAuthor = getIntent().getStringExtra(FONT_AUTHOR);
        mPicUrl = getIntent().getStringExtra(FONT_URL);
        mContent = getIntent().getStringExtra(FONT_CONTENT);
        // Binding comes after the extras are read but before any view field is touched.
        ButterKnife.bind(this);
        initTypeface();

        // Hidden at start; shareInfo reveals it and nothing hides it again, so a save after a
        // share includes it.
        mLlErweima.setVisibility(View.GONE);

        mTvTitle.setText(mTitle);
        mTvAuthor.setText(mAuthor);
        mTvBody.setText(mContent);

        mTvTitle.setTypeface(mTypeface);
        mTvAuthor.setTypeface(mTypeface);
        mTvBody.setTypeface(mTypeface);

        // mPicUrl is a path appended to the media host.
        mIvBackground.setImageURI("http://media.example/" + mPicUrl);
        mTvName.setText(mUserName);
    }

    /**
     * Puts the four strings under the keys initView reads back.
     */
    public static void startAction(Context context, String title, String author, String content, String picUrl) {
        Intent intent = new Intent(context, ActivityFontShare2.class);
        intent.putExtra(FONT_TITLE, title);
        intent.putExtra(FONT_AUTHOR, author);
        intent.putExtra(FONT_CONTENT, content);
        intent.putExtra(FONT_URL, picUrl);
        context.startActivity(intent);
    }

    /**
     * Share buttons only set state and post to mHandler; the save button captures right away.
     */
    @OnClick({R.id.ll_share_wx, R.id.ll_share_wx_circle, R.id.ll_share_qq, R.id.ll_share_qq_space, R.id.ll_share_save, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wx:
                shareInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_wx_circle:
                shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_share_qq:
                shareInfo(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_qq_space:
                shareInfo(SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_share_save:
                // The capture includes mLlErweima only if a share was requested earlier.
                Bitmap map = ImageSaveUtils.saveScrollViewBitmap(mScrollView, -1);
                String filename = ImageSaveUtils.saveBitmap(mContext, map, "示例应用");
                if (!TextUtils.isEmpty(filename)) {
                    // Asks the media scanner to index the new file so it shows in the gallery; a
                    // failed save (empty name) shows no message.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(filename));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    showToast("保存到: 文件管理/示例应用");
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the downloaded font only when the database has a row for this user and the font_word
     * key, and the key plus .ttf exists on disk. If either is missing, it falls back to the
     * bundled asset.
     */
    private void initTypeface() {
        String mFilePath = SpUtil.getString(this,"font_word");
        FontsDao_2 dao = new FontsDao_2(this);
        boolean existDao = dao.queryFont2(mUserId, mFilePath);
        boolean existFile = FileUtils.getTtfExist(mFilePath + ".ttf");
        if (existDao && existFile) {
            String tffPath = FileUtils.getTTFName(mFilePath + ".ttf");
            mTypeface = Typeface.createFromFile(tffPath);
        } else {
            //创建默认的 typeFace
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf");
        }
    }


    /**
     * Umeng callbacks for the QQ and QZONE route. Result and cancel delete the image and clear
     * mShareFile so onDestroy does not delete it again; onError leaves the file for onDestroy.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            platform.toString();
            if (!TextUtils.isEmpty(mShareFile)) {
                FileUtils.deleteFile2(new File(mShareFile));
                mShareFile = "";
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (!TextUtils.isEmpty(mShareFile)) {
                FileUtils.deleteFile2(new File(mShareFile));
                mShareFile = "";
            }
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Visibility and platform are set before posting because the handler reads both.
     */
    private void shareInfo(SHARE_MEDIA shareMedia) {
        mLlErweima.setVisibility(View.VISIBLE);
        mPlatForm = shareMedia;
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        // Queued messages are removed first so a pending capture cannot run after the activity is
        // torn down; then any leftover share image is deleted.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (!TextUtils.isEmpty(mShareFile)) {
            FileUtils.deleteFile2(new File(mShareFile));
            mShareFile = "";
        }
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseRest) {

    }

    /**
     * Turns the opensdk response code into a log line and a toast; any unlisted code gets the
     * generic text.
     */
    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
            default:
                result = "发送返回";
                break;
        }
        LogUtil.e(result);
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards to UMShareAPI whatever the request code, so Umeng can deliver its callbacks to
     * shareListener; PASS results are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PASS) {
                LogUtil.e("onActivityResult");
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
