/*
 * Shows a poster preview dialog with a title, subtitle and remote image, and lets the user save
 * the poster layout or hand it to a share callback. The constructor only stores the texts and the
 * image path. show() inflates the layout, binds the views with ButterKnife, fills them and opens
 * the AlertDialog, so the bound view fields stay null until show() has run. Taps on the three
 * action icons arrive in onViewClicked, which either saves and dismisses or forwards to the
 * registered onShareListener.
 */
package com.norterix.moke.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;

public class DialogBuildPoster {

    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.iv_weixin_circle)
    ImageView mIvWeixinCircle;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.iv_mini_program)
    ImageView mIvMiniProgram;
    @BindView(R.id.iv_thumb)
    PhotoView mIvThumb;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    private onShareListener mOnShareListener;


    /**
     * Relative image path; show() appends it to a fixed host prefix before loading it into
     * mIvThumb.
     */
    private final String mUrl;
    private final String mTitle;
    private final String mSubTitle;

    private Context mContext;
    private AlertDialog mDialog;

    public DialogBuildPoster(Context context, String title, String subTitle, String url) {
        mContext = context;
        mTitle = title;
        mSubTitle = subTitle;
        mUrl = url;
    }

    public void show() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(mContext, R.style.DialogPopBottom4);
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_build_poster, null, false);
        // Must come before the setText calls below, because the @BindView fields and the @OnClick
        // handler are attached only here; each show() call inflates and binds a fresh view.
        ButterKnife.bind(this, view);
        mTvTitle.setText(mTitle);
        mTvSubTitle.setText(mSubTitle);
        GlideUtil.loadImg(mContext,"http://images.example/" + mUrl,mIvThumb);

        builder.setView(view);
        mDialog = builder.show();
        mDialog.setCanceledOnTouchOutside(false);
        // Width is 4/5 of the screen width, multiplied before dividing: 1080 px gives 1080 * 4 / 5
        // = 864 px. Height wraps the content.
        DialogAttrUtil.setAttrBySelf(mDialog, WindowHWUtil.getWidth(mContext) * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_download, R.id.iv_weixin, R.id.iv_weixin_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                // The file name is the current time in milliseconds plus .png; the toast and
                // dismiss run as soon as savePicture returns.
                String path = System.currentTimeMillis() + ".png";
                FileUtils.savePicture(path, "海报工坊", mLlAll);
                Toast.makeText(mContext, "保存到: 相册/海报工坊", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.iv_weixin:
                saveAndShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_weixin_circle:
                saveAndShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    public void setOnShareListener(onShareListener onShareListener) {
        mOnShareListener = onShareListener;
    }

    /**
     * Both share icons pass the chosen SHARE_MEDIA value and the whole mLlAll layout to the
     * listener, which must be set with setOnShareListener first; the dialog stays open after a
     * share.
     */
    private void saveAndShare(SHARE_MEDIA type) {
        mOnShareListener.onShare(type, mLlAll);
    }

    public interface onShareListener {
        void onShare(SHARE_MEDIA type, View view);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }
}
