/*
 * Shows a text as a grid of single-character copybook cells and lets the user restyle, save or
 * share it as one image. The content string from the launching intent is split into one list entry
 * per char. A RecyclerView adapter then draws each entry with the chosen typeface, colour and cell
 * background. Three style buttons set selectPosition, which drives the background options and the
 * crop ratio of a user-picked image. Save and share both capture the whole NestedScrollView to a
 * bitmap file. Sharing first shows an extra layout, waits on a Handler until it is visible, and
 * then opens a platform dialog. The temporary share file is deleted after a share result or in
 * onDestroy.
 */
package com.norterix.moke.home.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.custom.util.ImageSaveUtils;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.PictureChooseUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.VersionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ActivityFontShare extends ActivityBaseLecturer {

    /**
     * Intent extra key under which startAction passes the text that fills the grid.
     */
    private static final String FONT_CONTENT = "font_content";
    /**
     * Request code used when launching the share intent directly from shareInfo.
     */
    private static int PASS = 123;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.iv_background)
    SimpleDraweeView mIvBackground;
    @BindView(R.id.iv_background2)
    SimpleDraweeView mIvBackground2;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.ll_erweima)
    LinearLayout mLlerweima;
    private String mContent;
    private CopyBookAdapter mCopyBookAdapter;
    /**
     * One entry per char of mContent, in order; the adapter holds this same list, so it must be
     * filled before the adapter is created.
     */
    private List<Character> mlist = new ArrayList<>();
    /**
     * Current style, 1 to 3, kept in step with the three icons by setSelect.
     */
    private int selectPosition = 1;

    private String mUserName;
    /**
     * Result of the last image pick; index 0's crop path is used as the custom background.
     */
    private List<LocalMedia> mLocalMedia;
    private Typeface mTypeface;
    /**
     * Path of the captured image waiting to be shared; reset to "" once the file is deleted.
     */
    private String mShareFile;
    private DialogFactory mShareFactory;
    private String mUserId;
    /**
     * Stored membership flag; only the value 1 unlocks the custom background for style 3.
     */
    private int mFontVip;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mLlerweima.getVisibility() == View.VISIBLE) {
                    // A non-empty returned path counts as a successful save; an empty one hides
                    // the extra layout again and shows a failure toast.
                    Bitmap bitmap = ImageSaveUtils.saveScrollViewBitmap(mScrollView, -1);
                    mShareFile = ImageSaveUtils.saveBitmap(mContext, bitmap, "字帖工坊");
                    if (!TextUtils.isEmpty(mShareFile)) {
                        hideProgress();
                        mShareFactory = new DialogFactory(mContext, R.style.DialogPopBottom);
                        mShareFactory.sharePlatsDialog(wxListener, wxCircleListener, qqListener, qqZoneListener, cancleListener);
                    } else {
                        hideProgress();
                        mLlerweima.setVisibility(View.GONE);
                        showToast("保存失败");
                    }
                } else {
                    // Not visible yet, so it checks again in 100 ms; this repeats for as long as
                    // the layout stays hidden.
                    mHandler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    /**
     * content must not be null, because initView passes it straight to request, which calls
     * length() on it.
     */
    public static void startAction(Context context, String content) {
        Intent intent = new Intent(context, ActivityFontShare.class);
        intent.putExtra(FONT_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_font_share;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_fcfcfc).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        // Preferences are read before the views are bound, because request and initTypeface below
        // use mUserId and mContent.
        mUserName = SpUtil.getUserName(mContext);
        mUserId = SpUtil.getUserId(mContext);
        mFontVip = SpUtil.getInt(mContext, "font_vip");
        mContent = getIntent().getStringExtra(FONT_CONTENT);
        ButterKnife.bind(this);
        // Fills mlist before the adapter is built on the same list, so the first layout already
        // shows every character.
        request(mContent);
        initTypeface();
        mIvBackground.setVisibility(View.GONE);
        mIvBackground2.setVisibility(View.GONE);
        mLlerweima.setVisibility(View.GONE);
        mTvName.setText(mUserName);
        // Starts in style 1, with both background views hidden.
        setSelect(1);
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCopyBookAdapter = new CopyBookAdapter(mlist);
        mRecycleView.setAdapter(mCopyBookAdapter);
    }

    /**
     * With a picked image, style 3 shows it only when mFontVip is 1 and falls back to the round
     * default otherwise; style 2 always shows it. With no pick, style 3 gets the round default and
     * other styles get the long one.
     */
    private void initBackground(SimpleDraweeView imageView) {
        if (mLocalMedia != null && mLocalMedia.size() > 0) {
            if (selectPosition == 3) {
                if (mFontVip == 1) {
                    imageView.setImageURI("file://" + mLocalMedia.get(0).getCutPath());
                } else {
                    imageView.setActualImageResource(R.mipmap.icon_bg_round);
                }
            } else {
                imageView.setImageURI("file://" + mLocalMedia.get(0).getCutPath());
            }
        } else {
            if (selectPosition == 3) {
                imageView.setActualImageResource(R.mipmap.icon_bg_round);
            } else {
                imageView.setActualImageResource(R.mipmap.icon_bg_chang);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Uses charAt, so a character outside the Basic Multilingual Plane becomes two list entries
     * and two cells.
     */
    private void request(String content) {
        for (int i = 0; i < content.length(); i++) {
            mlist.add(content.charAt(i));
        }
    }

    /**
     * The font saved under "font_word" is used only when a database row exists for this user and
     * path and the .ttf file is present; in any other case the bundled asset font is loaded, so
     * mTypeface is never left unset after this runs.
     */
    private void initTypeface() {
        String mFilePath = SpUtil.getString(this, "font_word");
        FontsDao_2 dao_2 = new FontsDao_2(this);
        boolean existDao = dao_2.queryFont2(mUserId, mFilePath);
        boolean existFile = FileUtils.getTtfExist(mFilePath + ".ttf");
        if (existDao && existFile) {
            mTypeface = Typeface.createFromFile(FileUtils.getTTFName(mFilePath + ".ttf"));
        } else {
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf");
        }

    }

    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_font, R.id.iv_save, R.id.iv_share,
            R.id.iv_background, R.id.iv_background2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                // Style 1 hides both background views. Styles 2 and 3 each show one view and
                // reload its image for the new selectPosition.
                setSelect(1);
                mIvBackground.setVisibility(View.GONE);
                mIvBackground2.setVisibility(View.GONE);
                break;
            case R.id.iv_2:
                setSelect(2);
                mIvBackground.setVisibility(View.VISIBLE);
                mIvBackground2.setVisibility(View.GONE);
                initBackground(mIvBackground);
                break;
            case R.id.iv_3:
                setSelect(3);
                mIvBackground.setVisibility(View.GONE);
                mIvBackground2.setVisibility(View.VISIBLE);
                initBackground(mIvBackground2);
                break;
            case R.id.iv_font:
                // The result comes back to onActivityResult, which reloads the typeface and
                // redraws the grid.
                ActivityFontList.startActivityForResult(this, 1);
                break;
            case R.id.iv_background:
                selectPic(selectPosition);
                break;
            case R.id.iv_background2:
                // The second background is replaceable only by members; others get a toast and the
                // picker does not open.
                if (mFontVip == 1) {
                    selectPic(selectPosition);
                } else {
                    showToast("您是非会员用户!");
                }
                break;
            case R.id.iv_save:
                Bitmap bitmap = ImageSaveUtils.saveScrollViewBitmap(mScrollView, Color.WHITE);
                String paht = ImageSaveUtils.saveBitmap(mContext, bitmap, "字帖工坊");
                // The media scanner broadcast runs only when a non-empty path came back, so the
                // new file shows in gallery apps.
                if (!TextUtils.isEmpty(paht)) {
                    Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(paht));
                    intent2.setData(uri);
                    sendBroadcast(intent2);
                    showToast("保存到: 文件管理/字帖工坊");
                }
                break;
            case R.id.iv_share:
                // Makes the extra layout visible before posting the first message, so the Handler
                // normally captures on its first pass.
                showProgress();
                mLlerweima.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(1);
                break;
        }
    }

    View.OnClickListener wxListener = v -> {
        shareInfo(SHARE_MEDIA.WEIXIN);
    };
    View.OnClickListener wxCircleListener = v -> {
        shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
    };
    View.OnClickListener qqListener = v -> {
        shareInfo(SHARE_MEDIA.QQ);
    };
    View.OnClickListener qqZoneListener = v -> {
        shareInfo(SHARE_MEDIA.QZONE);
    };
    /**
     * Cancel must hide the extra layout itself, since shareInfo, which would otherwise hide it, is
     * not called.
     */
    View.OnClickListener cancleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mShareFactory.dismissDialog();
            mLlerweima.setVisibility(View.GONE);
        }
    };

    /**
     * mShareFile must be set by the Handler capture before this runs. The WEIXIN and WEIXIN_CIRCLE
     * targets are launched by explicit component, and other platforms go through ShareAction with
     * shareListener.
     */
    private void shareInfo(SHARE_MEDIA platform) {
        mShareFactory.dismissDialog();
        File file = new File(mShareFile);
        String className = "";
        if (platform == SHARE_MEDIA.WEIXIN) {//微信好友
            className = "com.tencent.mm.ui.tools.ShareImgUI";
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            className = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
        }
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            //启动微信.
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", className);
            intent.setComponent(comp);
            intent.setType("image/*");
            Uri uri = null;
            ArrayList<Uri> imageUris = new ArrayList<>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
                imageUris.add(uri);
            } else {
                try {
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "share.jpg", null));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                imageUris.add(uri);
            }
            // If the installed package reports a version code below 1380, the Uri goes as a
            // one-item list with ACTION_SEND_MULTIPLE; otherwise a single Uri goes with
            // ACTION_SEND.
            if (VersionUtil.getVersionCode(mContext, "com.tencent.mm") < 1380) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            } else {
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            startActivityForResult(intent, PASS);

        } else {
            //友盟分享
            UMImage image = new UMImage(this, file);// 本地文件
            new ShareAction(this)
                    .withMedia(image)
                    .withText(mUserName)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }
        // Hides the extra layout on every path, so a later save does not include it.
        mLlerweima.setVisibility(View.GONE);
    }

    /**
     * Only the ShareAction path reports here. After a direct component launch the file stays until
     * onDestroy deletes it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Deletes the captured file once a result arrives and clears the path, so onDestroy
            // does not try to delete it again.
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
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Style 2 crops the picked image to 16:9 for the wide background; any other style crops to
     * 1:1.
     */
    public void selectPic(int position) {
        if (position == 2) {
            //横
            PictureChooseUtil.selectPicture(this, 16, 9, false, true, true, mLocalMedia, PictureConfig.CHOOSE_REQUEST);
        } else {
            //正
            PictureChooseUtil.selectPicture(this, 1, 1, true, true, true, mLocalMedia, PictureConfig.CHOOSE_REQUEST);
        }

    }

    /**
     * Selects exactly one of the three icons and records the style for initBackground and
     * selectPic.
     */
    public void setSelect(int position) {
        mIv1.setSelected(position == 1);
        mIv2.setSelected(position == 2);
        mIv3.setSelected(position == 3);
        selectPosition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A font choice saves the path and name to preferences, because initTypeface reads the
            // path from there. notifyDataSetChanged then rebinds every cell with the new
            // mTypeface.
            if (requestCode == 2000) {
                if (data != null) {
                    String mFilePath = data.getStringExtra("font_word");
                    String mFontName = data.getStringExtra("font_name");
                    SpUtil.saveString(mContext, "font_word", mFilePath);
                    SpUtil.saveString(mContext, "font_name", mFontName);
                    initTypeface();
                    mCopyBookAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //图片选择结果回调
                mLocalMedia = PictureSelector.obtainMultipleResult(data);
                // The crop path is applied to the first background at once. The second gets it
                // only for members, matching the rule in initBackground.
                String cutPath = mLocalMedia.get(0).getCutPath();
                mIvBackground.setImageURI("file://" + cutPath);
                if (mFontVip == 1) {
                    mIvBackground2.setImageURI("file://" + cutPath);
                }
            }
        }
    }

    private class CopyBookAdapter extends BaseQuickAdapter<Character, BaseViewHolder> {
        public CopyBookAdapter(@Nullable List<Character> data) {
            super(R.layout.adapter_copy_book, data);
        }

        /**
         * Settings are read from preferences on each bind, so a change shows up on the next rebind
         * without restarting the activity.
         */
        @Override
        protected void convert(BaseViewHolder helper, Character item) {
            String gonggeUrl = SpUtil.getString(mContext, mUserId + "font_text_gongge_small_url");
            int fontColor = SpUtil.getInt(mContext, "font_text_color");
            ImageView ivBg = helper.getView(R.id.iv_bg);
            //外面的背景
            RelativeLayout rlBg = helper.getView(R.id.rl_bg);
            // Cell side is a quarter of the screen width less 64 dp. For example, at 1080 px wide
            // and density 3, dp2px(64) is 192, so (1080 - 192) / 4 gives 222 px.
            int value = WindowHWUtil.getWidth(mContext) - DensityUtil.dp2px(64);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rlBg.getLayoutParams();
            layoutParams.height = value / 4;
            layoutParams.width = value / 4;
            rlBg.setLayoutParams(layoutParams);
            //里面文字
            TextView tvWord = helper.getView(R.id.tv_word);
            // measure(0, 0) asks for the unconstrained natural size of the background image, and
            // the text view is sized to match it.
            ivBg.measure(0, 0);
            int imageWidth = ivBg.getMeasuredWidth();
            int imageHeight = ivBg.getMeasuredHeight();
            // Text size is three fifths of that width, computed as imageWidth * 3 first and then
            // divided by 5. A 200 px image gives 600 / 5 = 120 px text.
            int textsize = imageWidth * 3/5;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvWord.getLayoutParams();
            params.width=imageWidth;
            params.height=imageHeight;
            tvWord.setLayoutParams(params);
            tvWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

            helper.setText(R.id.tv_word, item.toString());
            // A stored colour of 0 counts as unset and falls back to black, so fully transparent
            // black can never be used as a colour.
            tvWord.setTextColor(fontColor == 0 ? mContext.getResources().getColor(R.color.black) : fontColor);
            if (mTypeface != null) {
                tvWord.setTypeface(mTypeface);
            }
            // With no stored background path for this user the built-in grid image is shown;
            // otherwise the path is loaded from the remote host.
            if (TextUtils.isEmpty(gonggeUrl)) {
                ivBg.setImageResource(R.mipmap.icon_mizige);
            } else {
                GlideUtil.loadImg(mContext, "http://images.example/" + gonggeUrl, ivBg);
            }
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending polls are removed before the reference is dropped, so a capture cannot run after
        // the views are gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Deletes a captured image that no share result has cleaned up, for example after a direct
        // component launch or a cancelled dialog.
        if (!TextUtils.isEmpty(mShareFile)) {
            FileUtils.deleteFile2(new File(mShareFile));
            mShareFile = "";
        }
        super.onDestroy();
    }
}
