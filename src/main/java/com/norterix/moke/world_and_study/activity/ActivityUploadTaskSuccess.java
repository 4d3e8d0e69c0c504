/*
 * Shows the images of a just-uploaded task production and lets the user share it as a web link
 * through the Umeng share API. initData parses the JSON in the "task_production" intent extra into
 * two URI lists, one of thumbnails and one of full-size images, and keeps the content text and the
 * stored user name. initView binds the views, gives both lists to the picture layout, and sends
 * thumbnail taps back to onThumbPictureClick, which opens the ImageWatcherHelper viewer. A share
 * click must first pass isCloseDialog, which blocks sharing when productionMore is absent or
 * empty. shareWx then builds a UMWeb card whose thumbnail is the first productionMore entry.
 */
package com.norterix.moke.world_and_study.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.UploadBean;
import com.norterix.moke.world_and_study.helper.SimpleLoader;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.view.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityUploadTaskSuccess extends ActivityBaseLecturer implements MessagePicturesLayout.Callback {

    @BindView(R.id.ll_share_wx)
    LinearLayout mLlShareWx;
    @BindView(R.id.ll_share_wx_circle)
    LinearLayout mLlShareWxCircle;
    @BindView(R.id.ll_share_qq)
    LinearLayout mLlShareQq;
    @BindView(R.id.ll_share_qq_space)
    LinearLayout mLlShareQqSpace;
    private static final String TAG = ActivityUploadTaskSuccess.class.getSimpleName();
    @BindView(R.id.iv_pictures)
    MessagePicturesLayout mIvPictures;
    private ImageWatcherHelper mImageHelper;
    /**
     * listThumbs and list stay index-aligned: entry i of each comes from the same source element,
     * and both are handed to mIvPictures together.
     */
    private List<Uri> listThumbs = new ArrayList<>();
    private List<Uri> list = new ArrayList<>();
    /**
     * Stays null when the upload JSON has no productionMore list. isCloseDialog uses that to block
     * sharing, and shareWx reads element 0 without its own check.
     */
    private List<UploadBean.DataBean.ProductionMore>  mProductionMore;
    @BindString(R.string.str_share_text_6)
    String str_share_text_6;
    private String mSuccessUploadContent;
    private String mUserName;

    @Override
    public int getViewId() {
        return R.layout.activity_upload_task_success;
    }

    @Override
    protected void initData() {
        String production = getIntent().getStringExtra("task_production");

        // The code below reads uploadBean.data with no null check, so the extra must parse to an
        // object with a data part.
        UploadBean uploadBean = GsonUtil.json2bean(production, UploadBean.class);

        mSuccessUploadContent =uploadBean.data.content;

        // With productionMore, each element adds one thumbnail URI and one image URI, so three
        // elements give three of each. Without it, the single top-level thumbnail/img pair fills
        // the pictures, but sharing stays blocked.
        if (uploadBean.data.productionMore != null) {
            mProductionMore = uploadBean.data.productionMore;
            for (int i = 0; i < mProductionMore.size(); i++) {
                // The stored value is a relative path that gets appended to a fixed host prefix.
                listThumbs.add(Uri.parse("http://media.example/" + mProductionMore.get(i).thumbnail)); // 保存缩略图地址
                list.add(Uri.parse("http://media.example/" + mProductionMore.get(i).img)); // 保存大图地址
            }

        } else {
            listThumbs.add(Uri.parse("http://media.example/" + uploadBean.data.thumbnail));
            list.add(Uri.parse("http://media.example/" + uploadBean.data.img));
        }
        // Read once here; shareWx uses it to build the share title.
        mUserName = SpUtil.getUserName(this);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The viewer is created before the callback is registered, so a thumbnail tap always finds
        // mImageHelper set.
        mImageHelper = ImageWatcherHelper.with(this, new SimpleLoader())
                .setErrorImageRes(R.mipmap.icon_xueyijia_loading_2); // 加载失败图

        mIvPictures.setCallback(this);
        // The callback is set before the lists, so onThumbPictureClick is in place before any
        // thumbnail is shown.
        mIvPictures.set(listThumbs, list);

        // 分享按钮设置背景色变化
        setBgColor(mLlShareWx);
        setBgColor(mLlShareWxCircle);
        setBgColor(mLlShareQq);
        setBgColor(mLlShareQqSpace);


    }

    /**
     * All four share buttons get the same pressed-state drawable as their background.
     */
    private void setBgColor(LinearLayout shareWx) {
        shareWx.setBackground(getResources().getDrawable(R.drawable.button_click_effect_color_fcfcfc_and_ccc));
    }

    @Override
    public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {

        // Passes the tapped view, its sibling image views and the full-size URI list to the viewer
        // unchanged.
        mImageHelper.show(i, imageGroupList, urlList);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base immersion setup, so this color and setting take precedence for this
        // screen.
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.2f);
    }

    /**
     * Close finishes the activity without any check. Each share view maps to one SHARE_MEDIA
     * platform through toSnsPlatform().mPlatform.
     */
    @OnClick({R.id.iv_close, R.id.ll_share_wx, R.id.ll_share_wx_circle, R.id.ll_share_qq, R.id.ll_share_qq_space})
    public void onViewClicked(View view) {
        // This check runs before the switch, for every view listed in the annotation except the close button.
        if (view.getId() != R.id.iv_close && isCloseDialog()) return; // 错误提示调用
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_share_wx:
                if (isCloseDialog()) return; // 错误提示调用
                shareWx(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_share_wx_circle:
                if (isCloseDialog()) return; // 错误提示调用
                shareWx(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_share_qq:
                if (isCloseDialog()) return; // 错误提示调用
                shareWx(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_share_qq_space:
                if (isCloseDialog()) return; // 错误提示调用
                shareWx(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true, showing a toast, when there are no productionMore entries, so shareWx's get(0)
     * only runs with at least one entry. Each call also replaces mProgressDialog with a new,
     * unshown dialog, which the share listener later closes.
     */
    private boolean isCloseDialog() {
        mProgressDialog = new ProgressDialog(this);
        if (mProductionMore == null || mProductionMore.size() <= 0) {
            IntentUtil.showToastWithContext("没有图片信息");
            return true;
        }
        return false;
    }

    /**
     * Holds the dialog created by the most recent isCloseDialog call. shareListener closes it on
     * result, error or cancel.
     */
    private ProgressDialog mProgressDialog;
    private void shareWx(SHARE_MEDIA shareWx) {

        // 相关配置属性
        String url = "http://share.example/upload1/20180730/75311532922245280.jpg";
        String mContent;
        // The description falls back to str_share_text_6 when the upload content is null or empty.
        if (!TextUtils.isEmpty(mSuccessUploadContent)) {
            mContent = mSuccessUploadContent;
        } else {
            mContent = str_share_text_6;
        }

        // Only the first entry's thumbnail is used, even when the upload has several images.
        UMImage thumb = new UMImage(this, "http://media.example/" + mProductionMore.get(0).thumbnail);

        // The link target is a fixed URL, the same for every upload. The title is the stored user
        // name followed by a fixed suffix.
        UMWeb web = new UMWeb(url);
        web.setTitle(mUserName + "的课程作业");//标题
        web.setDescription(mContent);//描述  data.content
        web.setThumb(thumb);  //缩略图

        // The share runs asynchronously, and its outcome comes back through shareListener.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(shareWx)
                .setCallback(shareListener)
                .share();
    }

    /**
     * onStart does nothing. The other three callbacks close the dialog, and onError also shows a
     * long toast with the throwable's message appended.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
            Toast.makeText(ActivityUploadTaskSuccess.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
        }
    };
}
