/*
 * Shows a text sample as a zoomable, scrollable grid of single characters drawn in the user's
 * downloaded font, with panels to change texture, colour, border, layout direction and seal. The
 * sample text is split once into per-line character lists. Each settings change rebuilds the whole
 * grid view, re-reading every display setting from SpUtil. The framed area can be saved as a PNG
 * to external storage, then either shared through the Umeng share dialog or handed to
 * ActivityMergeCustom. Seals are fetched and deleted through async requests whose responses come
 * back in onRequestResponse, keyed by request code.
 */
package com.norterix.moke.home.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.activity.ActivityMergeCustom;
import com.norterix.moke.custom.util.ImageSaveUtils;
import com.norterix.moke.custom.view.zoom.ZoomLayout;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.home.adapter.FontLineAdapter;
import com.norterix.moke.home.bean.FontGonggeSeal;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.home.view.DialogBeijing;
import com.norterix.moke.home.view.DialogColorChange;
import com.norterix.moke.home.view.DialogSetting;
import com.norterix.moke.home.view.DialogYinzhang;
import com.norterix.moke.home.view.RecyclerViewDivider;
import com.norterix.moke.home.view.ZoomImageView;
import com.norterix.moke.mine.bean.BaseBean2;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives seal picks from the seal dialog and character taps from the grid adapter. The five
 * bottom buttons mLl1 to mLl5 act as toggles whose selected state follows their panel.
 */
public class ActivityFontLinmo extends ActivityBaseLecturer implements DialogYinzhang.OnYZhClickListener, FontLineAdapter.OnItemWordClickListener {

    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.ll_3)
    LinearLayout mLl3;
    @BindView(R.id.ll_4)
    LinearLayout mLl4;
    @BindView(R.id.ll_5)
    LinearLayout mLl5;
    @BindView(R.id.frame_view)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_middle)
    RelativeLayout mRlMiddle;
    @BindView(R.id.iv_seal)
    ZoomImageView mIvSeal;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.tv_content)
    TextView mTextView;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_font_name)
    TextView mTvFontName;

    /**
     * 范本字
     */
    private static final String FONT_CONTENT = "font_content";
    //范本内容
    private String mFontContent;

    private static final String FONT_NAME = "font_name";
    private String mFontName;
    private DialogYinzhang mDialogYinzhang;
    private DialogBeijing mBgDialog;
    private DialogBeijing mWenLiDialog;
    private DialogColorChange mColorChange;
    private DialogSetting mDialogSetting;
    private String mUserId;
    private AlertDialog mDialogDeleteSeal;
    /**
     * Scratch list for the line currently being built in initWordList. Each finished line is added
     * to mWordCustomList by reference.
     */
    private List<Character> mSingleList;
    /**
     * One character list per text line. Built once in initView and reused by every rebuild, so
     * settings changes never re-split the text.
     */
    private List<List<Character>> mWordCustomList = new ArrayList<>();
    /**
     * Set before the first grid build; falls back to the bundled asset font when the user's font
     * is unavailable.
     */
    private Typeface mTypeface;
    private RecyclerView mRvWord;
    private String mFilePath;
    private ImageView mIvBackTexture;
    private ImageView mIvAllBackColor;
    /**
     * Holds the long-pressed seal index between the delete request and its asynchronous response.
     */
    private int mDeleteSealPosition;
    /**
     * Kept as fields so the next rebuild can unregister them from the view tree observer.
     */
    private ViewTreeObserver.OnPreDrawListener mTexturePreDrawListener;
    private ViewTreeObserver.OnPreDrawListener mColorPreDrawListener;

    @Override
    public int getViewId() {
        return R.layout.activity_linmo;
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
    protected void initView() {
        mUserId = SpUtil.getUserId(mContext);
        ButterKnife.bind(this);
        mFontContent = getIntent().getStringExtra(FONT_CONTENT);
        mFontName = getIntent().getStringExtra(FONT_NAME);
        mTvFontName.setText(mFontName);
        mTextView.setText(mFontContent);
        // The typeface must exist before initWordView, because initAdapter hands it to the
        // adapter.
        initTypeface();
        // initWordList needs a non-null, non-empty content extra. charAt(length - 1) on an empty
        // string throws StringIndexOutOfBoundsException.
        initWordList();
        initWordView();
    }

    /**
     * Each line keeps its own terminator, so the lines joined together reproduce mFontContent
     * exactly. For example, "ab\ncd" becomes ['a','b','\n'] and ['c','d'].
     */
    private void initWordList() {
        int lineStart = 0;
        for (int i = 0; i < mFontContent.length(); i++) {
            // '\r' and '\n' each end a line on their own. "x\r\ny" therefore yields ['x','\r'],
            // ['\n'] and ['y'].
            if (mFontContent.charAt(i) == '\n' || mFontContent.charAt(i) == '\r') {
                mSingleList = new ArrayList<>();
                String arrSingle = mFontContent.substring(lineStart, i + 1);
                lineStart = i + 1;
                char[] charsSingle = arrSingle.toCharArray();
                for (char ch : charsSingle) {
                    mSingleList.add(ch);
                }
                mWordCustomList.add(mSingleList);
            }
        }
        // Text after the last terminator becomes the final line, but only if it is non-empty.
        // Content ending in '\n' gets no trailing empty line here.
        String substring = mFontContent.substring(lineStart, mFontContent.length());
        char[] charslast = substring.toCharArray();
        if (charslast.length > 0) {
            mSingleList = new ArrayList<>();
            for (char ch : charslast) {
                mSingleList.add(ch);
            }
            mWordCustomList.add(mSingleList);
        }

        // When the last character is code 8, that character already ends the final line. An extra
        // empty list is then appended after it.
        if (mFontContent.charAt(mFontContent.length() - 1) == (char) 8) {
            mSingleList = new ArrayList<>();
            mWordCustomList.add(mSingleList);
        }
    }

    private void initTypeface() {
        // The stored value is a font path without extension; ".ttf" is appended for both the
        // existence check and the load.
        mFilePath = SpUtil.getString(this, "font_word");
        FontsDao_2 fontsDao = new FontsDao_2(this);
        boolean exist = fontsDao.queryFont2(mUserId, mFilePath);
        boolean ttfExist = FileUtils.getTtfExist(mFilePath + ".ttf");
        // The file is loaded only when the font database has a record for this user and the file
        // is on disk. Otherwise the bundled asset is used.
        if (exist && ttfExist) {
            mTypeface = Typeface.createFromFile(FileUtils.getTTFName(mFilePath + ".ttf"));
        } else {
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf");
        }
    }


    /**
     * Rebuilds the grid from scratch so that new values of every stored setting take effect. Each
     * settings callback ends here.
     */
    private void initWordView() {
        // Unregisters the pair of size listeners added by the previous build before the new build
        // adds its own pair.
        if (mRvWord != null) {
            ViewTreeObserver observer = mRvWord.getViewTreeObserver();
            observer.removeOnPreDrawListener(mTexturePreDrawListener);
            observer.removeOnPreDrawListener(mColorPreDrawListener);
        }
        mFrameLayout.removeAllViews();
        ZoomLayout zoomLayout = new ZoomLayout(mContext);
        zoomLayout.setHasClickableChildren(true);
        zoomLayout.setHorizontalPanEnabled(true);
        zoomLayout.setVerticalPanEnabled(true);
        zoomLayout.setZoomEnabled(true);
        View view;
        // Orientation 0 inflates the horizontal layout, and any other value the vertical one. Both
        // layouts supply the same three view ids.
        if (SpUtil.getInt(mContext, "font_orentation") == 0) {
            view = View.inflate(this, R.layout.layout_font_horizontal, null);
            mRvWord = view.findViewById(R.id.rv_word);
            mIvBackTexture = view.findViewById(R.id.iv_back_texture);
            mIvAllBackColor = view.findViewById(R.id.iv_back_all_color);
            zoomLayout.addView(view);
        } else {
            view = View.inflate(this, R.layout.layout_font_vertical, null);
            mRvWord = view.findViewById(R.id.rv_word);
            mIvBackTexture = view.findViewById(R.id.iv_back_texture);
            mIvAllBackColor = view.findViewById(R.id.iv_back_all_color);
            zoomLayout.addView(view);
        }
        mFrameLayout.addView(zoomLayout);
        // These steps run after inflation because each uses the freshly found mRvWord and
        // background image views.
        initAdapter();
        initFontDivider();
        initBackColor();
        initBackTexture();
    }

    private void initAdapter() {
        int orientation = SpUtil.getInt(mContext, "font_orentation");
        LinearLayoutManager linearLayoutManager = getLinearLayoutManager(orientation);
        mRvWord.setLayoutManager(linearLayoutManager);

        FontLineAdapter fontLineAdapter = new FontLineAdapter(mWordCustomList);
        fontLineAdapter.setItemWordClickListener(this);
        mRvWord.setAdapter(fontLineAdapter);
        // Also applies the fallback asset typeface, since initTypeface always assigns one.
        if (mTypeface != null) {
            fontLineAdapter.setTypeface(mTypeface);
        }
    }

    /**
     * 文字点击
     */
    @Override
    public void onItemWordClick(Character text, int linePosition, int lineItemPosition) {
        int position = 0;
        if (linePosition > 0) {
            for (int i = 0; i < linePosition; i++) {
                List<Character> characters = mWordCustomList.get(i);
                position += characters.size();
            }
        }
        position += lineItemPosition;
        ActivityFontDetails.startAction(mContext, mFontContent, text.toString(), position);
    }


    private void initBackTexture() {
        // Runs before every frame and stretches the texture image to the grid's measured size.
        // Returning true lets the frame draw.
        mTexturePreDrawListener = () -> {
            ViewGroup.LayoutParams layoutParams = mIvBackTexture.getLayoutParams();
            layoutParams.width = mRvWord.getMeasuredWidth();
            layoutParams.height = mRvWord.getMeasuredHeight();
            mIvBackTexture.setLayoutParams(layoutParams);
            return true;
        };
        mRvWord.getViewTreeObserver().addOnPreDrawListener(mTexturePreDrawListener);
        // The stored value is a drawable resource id. 0 clears the image.
        int seletIn = SpUtil.getInt(mContext, "font_di_wen_select");
        if (seletIn == 0) {
            mIvBackTexture.setImageResource(0);
        } else {
            mIvBackTexture.setImageResource(seletIn);
        }
    }

    /**
     * Same resize-on-pre-draw scheme as the texture, applied to the full-area colour image.
     */
    private void initBackColor() {
        mColorPreDrawListener = () -> {
            ViewGroup.LayoutParams layoutParams = mIvAllBackColor.getLayoutParams();
            layoutParams.width = mRvWord.getMeasuredWidth();
            layoutParams.height = mRvWord.getMeasuredHeight();
            mIvAllBackColor.setLayoutParams(layoutParams);
            return true;
        };
        mRvWord.getViewTreeObserver().addOnPreDrawListener(mColorPreDrawListener);
        int colorValue3 = SpUtil.getInt(mContext, "font_color_value_3");
        if (colorValue3 == 0) {
            colorValue3 = 0;
        }
        mIvAllBackColor.setBackgroundColor(colorValue3);
    }

    /**
     * The "font_fangxiang" setting only affects horizontal layouts. A non-zero value reverses item
     * order, so the first item is placed at the right end.
     */
    private LinearLayoutManager getLinearLayoutManager(int orentation) {
        int fangxiang = SpUtil.getInt(mContext, "font_fangxiang");
        LinearLayoutManager layoutManager;
        if (orentation == 0) {
            if (fangxiang == 0) {
                layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }
                };
            } else {
                layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }
                };
            }
        } else {
            // Vertical layouts turn off vertical scrolling; panning then comes from the
            // surrounding ZoomLayout.
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        }
        return layoutManager;
    }

    /**
     * 边框
     */
    private void initFontDivider() {
        // Border style 0 means no border. Any other value enables it, and style 2 stores larger
        // outer and inner sizes (20 and 6 instead of 10 and 3).
        boolean isBian;
        int biankuang = SpUtil.getInt(mContext, "font_biankuang");
        int orientation = SpUtil.getInt(mContext, "font_orentation");
        if (biankuang == 0) {
            isBian = false;
        } else {
            isBian = true;
        }
        // Sizes are written to preferences before the divider is constructed.
        if (biankuang == 2) {
            SpUtil.saveInt(mContext, "font_size_out_1", 20);
            SpUtil.saveInt(mContext, "font_size_in_1", 6);
        } else {
            SpUtil.saveInt(mContext, "font_size_out_1", 10);
            SpUtil.saveInt(mContext, "font_size_in_1", 3);
        }
        // The decoration goes on the RecyclerView made by this rebuild, so decorations do not pile
        // up across rebuilds.
        RecyclerViewDivider fontDivider = new RecyclerViewDivider(mContext, isBian, orientation, 0);
        mRvWord.addItemDecoration(fontDivider);
    }

    @Override
    public void onRequestResponse(int what, String response) {
        // A fallback response is dropped without parsing.
        if (response.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            return;
        }
        // 8950 is the code used when fetching the seal list and 8952 the code used for seal
        // deletion.
        if (what == 8950) {
            refreshYinzhang(response);
        } else if (what == 8952) {
            resultDeleteSeal(response);
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_finish, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                // The snapshot is saved under a timestamp name. The handler message then opens the
                // share panel once mSavePath is set.
                String name = System.currentTimeMillis() + ".png";
                mSavePath = ImageSaveUtils.savePicture(name, "学艺家", mRlMiddle);
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.ll_1:
                setPop_1();
                break;
            case R.id.ll_2:
                // Seal operations need a user id, so they are blocked until the user is logged in.
                if (TextUtils.isEmpty(mUserId)) {
                    showToast("请先登录~");
                    return;
                }
                setPop_2();
                break;
            case R.id.ll_3:
                setPop_3();
                break;
            case R.id.ll_4:
                setPop_4();
                break;
            case R.id.ll_5:
                setPop_5();
                break;
        }
    }

    /**
     * Polls every 100 ms until a saved image path exists, then shows the share-platform panel.
     * onDestroy clears pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!TextUtils.isEmpty(mSavePath)) {
                    mShareFactory = new DialogFactory(mContext, R.style.DialogPopBottom);
                    mShareFactory.sharePlatsDialog(wxListener, wxCircleListener,
                            qqListener, qqZoneListener, cancleListener);
                } else {
                    mHandler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    private DialogFactory mShareFactory;
    View.OnClickListener wxListener = v -> shareInfo(SHARE_MEDIA.WEIXIN);
    View.OnClickListener wxCircleListener = v -> shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
    View.OnClickListener qqListener = v -> shareInfo(SHARE_MEDIA.QQ);
    View.OnClickListener qqZoneListener = v -> shareInfo(SHARE_MEDIA.QZONE);

    View.OnClickListener cancleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mShareFactory.dismissDialog();
        }
    };
    /**
     * Path of the image being shared. Emptied after a successful share so the file is not reused.
     */
    private String mSavePath;
    /**
     * On success the shared file is deleted. Errors and cancels only show a toast and leave the
     * file in place.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (!TextUtils.isEmpty(mSavePath)) {
                FileUtils.deleteFile2(new File(mSavePath));
                mSavePath = "";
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
     * Reads mSavePath, so it must run after the share snapshot has been saved.
     */
    private void shareInfo(SHARE_MEDIA shareMedia) {
        mShareFactory.dismissDialog();
        File file = new File(mSavePath);
        UMImage image = new UMImage(this, file);
        new ShareAction(this)
                .withMedia(image)
                .setPlatform(shareMedia)
                .setCallback(shareListener).share();
    }

    /**
     * Closes every panel, snapshots the framed area, and passes the file path to the merge screen.
     * It stops if saving failed.
     */
    private void setPop_1() {
        closeAll(1);
        saveAndScalePicture(mRlMiddle);
        if (mSaveSealFile == null) {
            showToast("保存失败");
            return;
        }
        Intent intent = new Intent(this, ActivityMergeCustom.class);
        intent.putExtra("word_file_path", mSaveSealFile.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * Position 1 does the same snapshot-and-merge as setPop_1. Any other position clears the
     * background image instead.
     */
    private void setFontBg(int position) {
        mLl1.setSelected(false);
        if (position == 1) {
            saveAndScalePicture(mRlMiddle);
            if (mSaveSealFile == null) {
                showToast("保存失败");
                return;
            }
            Intent intent = new Intent(this, ActivityMergeCustom.class);
            intent.putExtra("word_file_path", mSaveSealFile.getAbsolutePath());
            startActivity(intent);
        } else {
            mIvBack.setImageBitmap(null);
        }
    }

    //原图，不缩放
    private File mSaveSealFile;

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap. The view must already be laid
     * out, because a width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    private void saveAndScalePicture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        try {
            //newFileName为你想要保存的图片名字,如test.png
            File newfile = new File(Environment.getExternalStorageDirectory(), "学艺家");
            if (!newfile.exists()) {
                newfile.mkdir();
            }
            String newFileName = System.currentTimeMillis() + ".png";
            mSaveSealFile = new File(newfile, newFileName);
            FileOutputStream out = new FileOutputStream(mSaveSealFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A null value signals failure to the callers, which check it before opening the merge
            // screen.
            mSaveSealFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            mSaveSealFile = null;
        }
    }

    /**
     * 选择印章
     */
    private void setPop_2() {
        // Acts as a toggle: a visible seal dialog is dismissed, and otherwise the user's seals are
        // requested with a progress indicator shown.
        closeAll(2);
        if (mDialogYinzhang != null && mDialogYinzhang.isShowing()) {
            mDialogYinzhang.dismiss();
            mLl2.setSelected(false);
        } else {
            showProgress();
            // The response arrives in onRequestResponse under code 8950 and is handled by
            // refreshYinzhang.
            requestData(RetrofitUtils.createApi(ConsUrl.class).getUserseal(mUserId), 8950);
        }
    }

    private void refreshYinzhang(String response) {
        hideProgress();
        FontGonggeSeal fontGonggeSeal = GsonUtil.json2bean(response, FontGonggeSeal.class);
        // With at least one seal, a new dialog is built and shown each time. With none, the seal
        // screen opens so the user can create one.
        if (fontGonggeSeal.data != null && fontGonggeSeal.data.size() > 0) {
            mLl2.setSelected(true);
            mDialogYinzhang = new DialogYinzhang(mContext, mLl2);
            mDialogYinzhang.setData(fontGonggeSeal.data);
            mDialogYinzhang.setOnYZhClickListener(this);
            mDialogYinzhang.setOnYZhLongClickListener(position -> onSealLongClick(position));
            mDialogYinzhang.setOnYZhNothingClickListener(() -> setNoSeal());
            mDialogYinzhang.show();
        } else {
            ActivityFontYinZhang.startAction(mContext);
        }
    }

    private void onSealLongClick(int position) {
        // The position is stored because the delete response needs it later, in resultDeleteSeal,
        // to update the list.
        mDeleteSealPosition = position;
        List<FontGonggeSeal.DataBean> data = mDialogYinzhang.getAllData();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除该印章?");
        builder.setPositiveButton("确定", (dialog, which) -> deleteItemSeal(data, position));
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        mDialogDeleteSeal = builder.show();
        mDialogDeleteSeal.setCanceledOnTouchOutside(true);
    }

    private void deleteItemSeal(List<FontGonggeSeal.DataBean> data, int position) {
        requestData(RetrofitUtils.createApi(ConsUrl.class).deleteUserseal(mUserId, data.get(position).id), 8952);
    }

    private void resultDeleteSeal(String response) {
        BaseBean2 baseBean2 = GsonUtil.json2bean(response, BaseBean2.class);
        // Only when code equals 2000 is the remembered item removed from the open dialog. Any
        // other code leaves the list unchanged.
        if (baseBean2.code == 2000) {
            mDialogYinzhang.setNewData(mDeleteSealPosition);
        }
    }

    @Override
    public void onYZhClick(View view, int position, int type) {
        mLl2.setSelected(false);
        // Type 1 opens the seal screen. Any other type shows the chosen seal over the text,
        // clearing the previous image first.
        if (type == 1) {
            ActivityFontYinZhang.startAction(mContext);
        } else {
            mIvSeal.clearImg();
            mIvSeal.setVisibility(View.VISIBLE);
            List<FontGonggeSeal.DataBean> data = mDialogYinzhang.getAllData();
            FontGonggeSeal.DataBean dataBean = data.get(position);
            mIvSeal.setImg("http://assets.example/" + dataBean.seal);
        }
    }

    /**
     * The seal view is hidden and cleared but keeps its place in the layout.
     */
    private void setNoSeal() {
        mLl2.setSelected(false);
        mIvSeal.setVisibility(View.INVISIBLE);
        mIvSeal.clearImg();
    }

    /**
     * 纹理
     */
    private void setPop_3() {
        // Toggles the texture panel. Picking a texture or border rebuilds the grid so it reads the
        // newly stored values.
        closeAll(3);
        if (mWenLiDialog != null && mWenLiDialog.isShowing()) {
            mWenLiDialog.dismiss();
            mLl3.setSelected(false);
        } else {
            mWenLiDialog = new DialogBeijing(mContext, mLl1, 2);
            mWenLiDialog.setOnWenLiClickListener(this::setWenLi);
            mWenLiDialog.setOnBiankuangClickListener(() -> setBianKuang());
            mWenLiDialog.show();
            mLl3.setSelected(true);
        }
    }

    /**
     * Public so it can be passed as a method reference to the texture dialog.
     */
    public void setWenLi() {
        mLl3.setSelected(false);
        initWordView();
    }

    /**
     * 色彩变幻
     */
    private void setPop_4() {
        // Toggles the colour panel. Picking a template rebuilds the grid to pick up the stored
        // colours.
        closeAll(4);
        if (mColorChange != null && mColorChange.isShowing()) {
            mColorChange.dismiss();
            mLl4.setSelected(false);
        } else {
            mColorChange = new DialogColorChange(mContext, mLl4);
            mColorChange.setOnMobanClickListener(() -> setColor());
            mColorChange.show();
            mLl4.setSelected(true);
        }
    }

    private void setColor(int position) {
        mLl4.setSelected(false);
        initWordView();
    }

    private void setColor() {
        mLl4.setSelected(false);
        initWordView();
    }

    /**
     * 设置
     */
    private void setPop_5() {
        // Toggles the settings panel. Orientation, direction and slider changes each trigger a
        // full grid rebuild.
        closeAll(5);
        if (mDialogSetting != null && mDialogSetting.isShowing()) {
            mDialogSetting.dismiss();
            mLl5.setSelected(false);
        } else {
            mDialogSetting = new DialogSetting(mContext, mLl5);
            mDialogSetting.setOnOrientationClickListener(() -> setOrientation());
            mDialogSetting.setOnProgressChangeClickListener(alpha -> setAlpha(alpha));
            mDialogSetting.setOnFangxiangClickListener(() -> setFangxiang());
            mDialogSetting.show();
            mLl5.setSelected(true);
        }
    }

    private void setFangxiang() {
        mLl5.setSelected(false);
        initWordView();
    }

    /**
     * The alpha argument is not read here; the rebuild reads stored settings instead.
     */
    private void setAlpha(int alpha) {
        initWordView();
    }

    private void setBianKuang() {
        mLl3.setSelected(false);
        initWordView();
    }

    private void setOrientation() {
        mLl5.setSelected(false);
        initWordView();
    }

    // Dismisses every open panel except the one at the given position
    private void closeAll(int types) {
        // Passing 1 dismisses all four panels, since no panel uses that position. mLl1 has no
        // panel to close.
        if (mDialogYinzhang != null) {
            if (types != 2) {
                mDialogYinzhang.dismiss();
                mLl2.setSelected(false);
            }
        }
        if (mWenLiDialog != null) {
            if (types != 3) {
                mWenLiDialog.dismiss();
                mLl3.setSelected(false);
            }
        }
        if (mColorChange != null) {
            if (types != 4) {
                mColorChange.dismiss();
                mLl4.setSelected(false);
            }
        }
        if (mDialogSetting != null) {
            if (types != 5) {
                mDialogSetting.dismiss();
                mLl5.setSelected(false);
            }
        }
    }

    /**
     * The content extra must be non-empty, as initWordList reads its last character.
     */
    public static void startAction(Context mContext, String name, String content) {
        Intent intent = new Intent(mContext, ActivityFontLinmo.class);
        intent.putExtra(FONT_NAME, name);
        intent.putExtra(FONT_CONTENT, content);
        mContext.startActivity(intent);
    }

    /**
     * Holds the latest picture-selector result.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                mLocalMedia = PictureSelector.obtainMultipleResult(data);
                // Assumes at least one item was picked. The first picked image is decoded at full
                // size into the background view.
                String media = mLocalMedia.get(0).getPath();
                mIvBack.setImageBitmap(BitmapFactory.decodeFile(media));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removing pending messages and dropping the handler stops the share poll from running
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
