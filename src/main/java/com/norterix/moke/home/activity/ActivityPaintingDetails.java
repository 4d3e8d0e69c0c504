/*
 * Runs a colouring screen: a line drawing is loaded into a ColourImageView and the user paints it
 * with one of ten swatch colours, with undo and redo. The swatch row comes from one of two
 * endlessly scrolling pagers, luminance or theme. Each pager's listener stores its page index,
 * which setCurrSelectColor uses, and pushes that page's row of colours into the swatches and the
 * canvas colour. Saving writes the canvas bitmap to external storage, uploads it, broadcasts the
 * new preview over EventBus and opens FinalizationActivity. The palette lists filled in initData
 * must exist before initView runs, because building the pager and selecting the first swatch both
 * read them.
 */
package com.norterix.moke.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belvovio.base.util.ImageUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tmall.ultraviewpager.UltraViewPager;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.PaintingRelatedCons;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.custom.util.ColorUtil;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.custom.view.WordBackItemDecoration;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.home.adapter.AdapterPaintChooser;
import com.norterix.moke.home.bean.EventChangeBean;
import com.norterix.moke.home.bean.PaintRecoverBean;
import com.norterix.moke.home.photoview.ColourImageView;
import com.norterix.moke.home.photoview.PhotoViewAttacher;
import com.norterix.moke.utils.BitmapHelp;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the click listener for the popup colour grid and as the dismiss listener that
 * deletes the temporary image files.
 */
public class ActivityPaintingDetails extends ActivityBaseLecturer implements AdapterPaintChooser.OnColorItemClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.rl_paint_content)
    RelativeLayout mRlPaintContent;
    @BindView(R.id.rl_paint_image)
    RelativeLayout mRlPaintImage;

    @BindView(R.id.image_done)
    ImageView mImageDone;
    @BindView(R.id.image_clear)
    ImageView mImageClear;
    @BindView(R.id.image_finish)
    ImageView mImageFinish;

    @BindView(R.id.image_fill_area)
    ColourImageView mImageFillArea;
    /**
     * Flat colour list shown only in the popup grid built by showChooseColor; onColorItemClick
     * indexes it by the adapter position.
     */
    private ArrayList<WordColorBean> mColorBeans;

    /**
     * Stays null until showChooseColor creates it, which is why onColorItemClick checks it before
     * dismissing.
     */
    private PopupWindow mPaintPop;

    // 颜色控制
    @BindView(R.id.viewpager_selector)
    UltraViewPager mViewpagerSelector;

    //明暗度
    private List<String> mLuminanceTitles;
    /**
     * One preview colour per luminance page; its size is the modulus that turns a raw pager
     * position into a page index.
     */
    private List<Integer> mLuminanceColor;

    //明暗度颜色
    private List<List<Integer>> mLuminanceAllColors;

    //主题
    private List<String> mThemeTitles;

    //主题色选择
    @BindView(R.id.viewpager_selector_theme)
    UltraViewPager mViewpagerSelectorTheme;

    /**
     * One preview colour per theme page, used both for the page backgrounds and as the modulus in
     * the theme listener.
     */
    private List<Integer> mThemeColors;
    /**
     * Rows of swatch colours, one row per theme page, read as [page][swatch]; every row needs at
     * least ten entries because showItemColorForChanged reads indices 0 to 9.
     */
    private List<List<Integer>> mThemeAllColors;

    //明暗度文字显示
    @BindView(R.id.textview_tone)
    TextView mTextviewTone;

    //色调文字显示
    @BindView(R.id.textview_tone_2)
    TextView mTextviewTone2;

    @BindView(R.id.rl_paint_logo)
    RelativeLayout mRlPaintLogo;

    // 颜色集合
    @BindView(R.id.iv_color_0)
    ImageView mIvColor0;
    @BindView(R.id.iv_color_1)
    ImageView mIvColor1;
    @BindView(R.id.iv_color_2)
    ImageView mIvColor2;
    @BindView(R.id.iv_color_3)
    ImageView mIvColor3;
    @BindView(R.id.iv_color_4)
    ImageView mIvColor4;
    @BindView(R.id.iv_color_5)
    ImageView mIvColor5;
    @BindView(R.id.iv_color_6)
    ImageView mIvColor6;
    @BindView(R.id.iv_color_7)
    ImageView mIvColor7;
    @BindView(R.id.iv_color_8)
    ImageView mIvColor8;
    @BindView(R.id.iv_color_9)
    ImageView mIvColor9;

    /**
     * Selection markers, one per swatch; setCurrSelectColor hides all of them and then shows only
     * the one for the clicked swatch.
     */
    @BindView(R.id.iv_color_select_0)
    ImageView mIvColorSelect0;
    @BindView(R.id.iv_color_select_1)
    ImageView mIvColorSelect1;
    @BindView(R.id.iv_color_select_2)
    ImageView mIvColorSelect2;
    @BindView(R.id.iv_color_select_3)
    ImageView mIvColorSelect3;
    @BindView(R.id.iv_color_select_4)
    ImageView mIvColorSelect4;
    @BindView(R.id.iv_color_select_5)
    ImageView mIvColorSelect5;
    @BindView(R.id.iv_color_select_6)
    ImageView mIvColorSelect6;
    @BindView(R.id.iv_color_select_7)
    ImageView mIvColorSelect7;
    @BindView(R.id.iv_color_select_8)
    ImageView mIvColorSelect8;
    @BindView(R.id.iv_color_select_9)
    ImageView mIvColorSelect9;

    //撤销
    @BindView(R.id.iv_undo)
    ImageView undo;

    //恢复
    @BindView(R.id.iv_redo)
    ImageView redo;

    /**
     * Points at the bitmap file written by finishFillColor; uploadToServers sends this file.
     */
    private File mCurrentPaintFileNoLogo;

    //明暗度和主题色控制
    @BindView(R.id.ll_change_to_color_theme)
    ImageView ll_change_to_color_theme;

    private DialogFactory mDialogFactory;
    private ProgressDialog mProgressDialog;
    /**
     * Starts true; while it is true, onDismiss also deletes the file named by mFileName.
     */
    private boolean existDelete = true;
    private String mFileName;
    private String mFileNameNoLogo;
    private String mImageUrl;
    private PhotoViewAttacher mAttacher;
    private MyPageAdapter mPageAdapter;
    private MyThemePageAdapter mThemePageAdapter;
    private AlertDialog mShareDialog;
    private AlertDialog mPaintDoneDialog;
    private String mImageID;
    private String mUserId;
    /**
     * Page index already reduced modulo the list size, so it ranges from 0 to size-1;
     * setCurrSelectColor uses it to pick a row.
     */
    private int mCurrThemePos = 0;
    /**
     * Luminance page index, kept the same way as mCurrThemePos; it starts at 0, matching the page
     * the pager is first set to.
     */
    private int mCurrLuminancePos = 0;
    /**
     * True while the luminance palette is active. The toggle button reads it to decide which
     * palette to switch to, and setCurrSelectColor reads it to choose the colour table.
     */
    private boolean isClickChange = true;
    /**
     * Swatch slot 0 to 9 last clicked. It is kept across page changes so that
     * showItemColorForChanged applies the same slot from the new row.
     */
    private int mCurrClickColorItem = 0;
    private MyPageChangeListener mPageChangeListener;
    private MyThemePageChangeListener mThemePageChangeListener;
    /**
     * Holds the inverse of isClickChange and guards changeToTheme and changeToLuminance, so a
     * repeated call to either one does nothing.
     */
    private boolean showLuminanceOrTheme= false;// false：明暗度   true:主题色
    @BindView(R.id.iv_paint_style)
    ImageView iv_paint_style;
    /**
     * Flipped between 0 and 1 by the style button; within this class it only decides which icon to
     * show next.
     */
    public int paintType = 0;//0 笔刷 1 颜料桶
    private TextView mTvPublishCircle;

    private File mCurrentPaintFile;

    @Override
    public int getViewId() {
        return R.layout.activity_painting_details;
    }

    /**
     * Loads both palettes and the colour list, then reads the drawing path and id that startAction
     * put into the intent.
     */
    @Override
    public void initData() {
        mLuminanceTitles = PaintingRelatedCons.getLuminanceTitle();
        mLuminanceColor = PaintingRelatedCons.getLuminanceColor(this);
        mLuminanceAllColors = PaintingRelatedCons.getLuminanceAllColors(this);

        mThemeTitles = PaintingRelatedCons.getThemeTitles();
        mThemeColors = PaintingRelatedCons.getThemeColors(this);
        mThemeAllColors = PaintingRelatedCons.getThemeAllColors(this);

        mColorBeans = ColorUtil.getColors();

        // Either extra may be absent; clearColor skips loading when the path is null or empty.
        mImageUrl = getIntent().getStringExtra("paint_image_name");
        mImageID = getIntent().getStringExtra("paint_image_id");

        mUserId = SpUtil.getUserId(this);
    }

    /**
     * Views are bound first because initPaintColorView and every later step touch the bound
     * fields.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);

        initPaintColorView();
        // mutate() gives this view its own drawable, so the alpha of 180 out of 255 does not
        // change other users of the same resource.
        mRlPaintLogo.getBackground().mutate().setAlpha(180);

        // The screen starts on the luminance palette, so the theme pager and its title are removed
        // from the layout.
        mViewpagerSelectorTheme.setVisibility(View.GONE);
        mTextviewTone2.setVisibility(View.GONE);

        mDialogFactory = new DialogFactory(this, 0);

        //填充图片
        mImageFillArea.setModel(ColourImageView.Model.FILLCOLOR);


        // Undo, redo and revert stay disabled until the history listener reports entries; save
        // starts enabled.
        undo.setEnabled(false);
        redo.setEnabled(false);
        mImageClear.setEnabled(false);
        mImageDone.setEnabled(true);

        //监听恢复 重做 注册监听事件
        mImageFillArea.setOnRedoUndoListener(new ColourImageView.OnRedoUndoListener() {
            @Override
            public void onRedoUndo(int undoSize, int redoSize) {
                //上一步
                if (undoSize != 0) {
                    undo.setEnabled(true);
                    undo.setImageResource(R.mipmap.undo_enable);
                    //回复
                    mImageClear.setEnabled(true);
                    mImageClear.setImageResource(R.mipmap.revert_enable);

                    //保存
                    mImageDone.setEnabled(true);
                    mImageDone.setImageResource(R.mipmap.save_enbale);
                } else {
                    //上一步
                    undo.setEnabled(false);
                    undo.setImageResource(R.mipmap.undo_unable);

                    //回复
                    mImageClear.setEnabled(false);
                    mImageClear.setImageResource(R.mipmap.revert_unable);

                    //保存
                    mImageDone.setEnabled(true);
                    mImageDone.setImageResource(R.mipmap.save_unable);
                }

                if (redoSize != 0) {
                    //下一步
                    redo.setEnabled(true);
                    redo.setImageResource(R.mipmap.redo_enable);

                } else {
                    //下一步
                    redo.setEnabled(false);
                    redo.setImageResource(R.mipmap.redo_unable);
                }

            }
        });

        clearColor();



    }

    /**
     * Does nothing when mImageUrl is null or empty. Each finished load puts the drawable into the
     * canvas and builds a new PhotoViewAttacher from the canvas's own bitmap, replacing any
     * earlier attacher.
     */
    private void clearColor() {
        if (!TextUtils.isEmpty(mImageUrl)) {
            Glide.with(this).load("http://paint.example/" + mImageUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mImageFillArea.setImageDrawable(resource);
                    mAttacher = new PhotoViewAttacher(mImageFillArea, mImageFillArea.createBitMap());
                }
            });

            Glide.with(this).load("http://paint.example/" + mImageUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mImageFillArea.setImageDrawable(resource);
                    mAttacher = new PhotoViewAttacher(mImageFillArea, mImageFillArea.createBitMap());

                }
            });
        }
    }


    /**
     * One dispatcher for every bound button: history controls, save, revert, exit, the ten
     * swatches, the palette toggle and the paint-style toggle.
     */
    @OnClick({R.id.image_done, R.id.image_clear, R.id.image_finish, R.id.iv_color_0, R.id.iv_color_1, R.id.iv_color_2,
            R.id.iv_color_3, R.id.iv_color_4, R.id.iv_color_5, R.id.iv_color_6, R.id.iv_color_7, R.id.iv_color_8,
            R.id.iv_color_9, R.id.ll_change_to_color_theme, R.id.iv_undo, R.id.iv_redo, R.id.iv_paint_style})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_undo: //上一步
                mImageFillArea.undo();
                break;
            case R.id.iv_redo: //下一步
                mImageFillArea.redo();
                break;
            case R.id.image_done:
                finishFillColor();
                break;
            case R.id.image_clear: //恢复
                showRecoverPic();
                break;
            case R.id.image_finish:
                leaveThisActivity();
                break;
            // Each swatch passes its own marker view and its slot index, so the marker and the
            // colour lookup stay paired.
            case R.id.iv_color_0:
                setCurrSelectColor(mIvColorSelect0, 0);
                break;
            case R.id.iv_color_1:
                setCurrSelectColor(mIvColorSelect1, 1);
                break;
            case R.id.iv_color_2:
                setCurrSelectColor(mIvColorSelect2, 2);
                break;
            case R.id.iv_color_3:
                setCurrSelectColor(mIvColorSelect3, 3);
                break;
            case R.id.iv_color_4:
                setCurrSelectColor(mIvColorSelect4, 4);
                break;
            case R.id.iv_color_5:
                setCurrSelectColor(mIvColorSelect5, 5);
                break;
            case R.id.iv_color_6:
                setCurrSelectColor(mIvColorSelect6, 6);
                break;
            case R.id.iv_color_7:
                setCurrSelectColor(mIvColorSelect7, 7);
                break;
            case R.id.iv_color_8:
                setCurrSelectColor(mIvColorSelect8, 8);
                break;
            case R.id.iv_color_9:
                setCurrSelectColor(mIvColorSelect9, 9);
                break;
            case R.id.ll_change_to_color_theme:
                // isClickChange is true while luminance is showing, so a click switches to theme;
                // otherwise it switches back.
                if (isClickChange) {
                    showToast("主题颜色");
                    changeToTheme();
                } else {
                    showToast("明暗度颜色");
                    changeToLuminance();
                }
                break;
            case R.id.iv_paint_style:
                // Alternates the icon and paintType on each click, then plays the bounce animation
                // on the button.
                if(paintType == 0){
                    iv_paint_style.setImageResource(R.mipmap.paint);
                    paintType =1;
                }else{
                    iv_paint_style.setImageResource(R.mipmap.brush_enable);
                    paintType =0;
                }
                scale(iv_paint_style);
                break;
        }
    }

    /**
     * Only acts while luminance is active. The theme pager is built, and reset to page 0, before
     * it is shown. INVISIBLE on the luminance pager keeps its layout space, so the theme pager
     * takes the same place.
     */
    private void changeToTheme() {
        if(!showLuminanceOrTheme){
            isClickChange = false;
            initThemeViewpager();
            mViewpagerSelector.setVisibility(View.INVISIBLE);
            mTextviewTone.setVisibility(View.INVISIBLE);
            mTextviewTone2.setVisibility(View.VISIBLE);
            mViewpagerSelectorTheme.setVisibility(View.VISIBLE);
            showLuminanceOrTheme = true;
            // Row 0 matches the page the theme pager was just reset to. The selected slot is kept,
            // so the canvas colour becomes theme row 0 at that slot.
            showItemColorForChanged(mThemeAllColors, 0);

            ll_change_to_color_theme.setImageResource(R.mipmap.light);
            scale(ll_change_to_color_theme);

        }
    }

    /**
     * The mirror of changeToTheme. It only acts while theme is active, rebuilds the luminance
     * pager at page 0 and loads luminance row 0 into the swatches.
     */
    private void changeToLuminance() {
        if(showLuminanceOrTheme){
            isClickChange = true;
            mViewpagerSelectorTheme.setVisibility(View.INVISIBLE);
            mTextviewTone2.setVisibility(View.INVISIBLE);
            mTextviewTone.setVisibility(View.VISIBLE);
            mViewpagerSelector.setVisibility(View.VISIBLE);
            initLuminanceViewpager();
            showLuminanceOrTheme = false;
            showItemColorForChanged(mLuminanceAllColors, 0);

            ll_change_to_color_theme.setImageResource(R.mipmap.theme);
            scale(ll_change_to_color_theme);

        }
    }

    /**
     * Loads a fresh balloonscale animation on each call, attaches it to the view and starts it.
     */
    public void scale(ImageView imageView){
        Animation mAnimation = AnimationUtils.loadAnimation(this,R.anim.balloonscale);
        imageView.setAnimation(mAnimation); //开启动画
        mAnimation.start();
    }

    /**
     * Example: with the theme palette active, mCurrThemePos at 2 and pos at 4, the canvas colour
     * becomes mThemeAllColors.get(2).get(4). The marker is shown before the lookup, so it appears
     * even though the colour comes from the palette state.
     */
    private void setCurrSelectColor(ImageView imageView, int pos) {
        mCurrClickColorItem = pos;
        initImageviewColor();
        imageView.setVisibility(View.VISIBLE);

        // These locals hold the palette that is active, so the lookup below works on either:
        // luminance while isClickChange is true, theme otherwise.
        List<List<Integer>> activeAllColors;
        int activePagePos;

        if (isClickChange) {
            activeAllColors = this.mLuminanceAllColors;
            activePagePos = this.mCurrLuminancePos;
        } else {
            activeAllColors = mThemeAllColors;
            activePagePos = mCurrThemePos;
        }

        int colorValue = activeAllColors.get(activePagePos).get(pos);
        mImageFillArea.setColor(colorValue);
    }

    /**
     * Hides all ten markers so that at most one is visible after the caller shows its own.
     */
    private void initImageviewColor() {
        mIvColorSelect0.setVisibility(View.INVISIBLE);
        mIvColorSelect1.setVisibility(View.INVISIBLE);
        mIvColorSelect2.setVisibility(View.INVISIBLE);
        mIvColorSelect3.setVisibility(View.INVISIBLE);
        mIvColorSelect4.setVisibility(View.INVISIBLE);
        mIvColorSelect5.setVisibility(View.INVISIBLE);
        mIvColorSelect6.setVisibility(View.INVISIBLE);
        mIvColorSelect7.setVisibility(View.INVISIBLE);
        mIvColorSelect8.setVisibility(View.INVISIBLE);
        mIvColorSelect9.setVisibility(View.INVISIBLE);
    }

    /**
     * 确认后恢复原图
     */
    private void showRecoverPic() {

        View.OnClickListener sureListener = v -> {
            mDialogFactory.dismissDialog();
            recoverPicture();
        };

        View.OnClickListener cancelListener = v -> {
            mDialogFactory.dismissDialog();
        };

        mDialogFactory.finishNotSaveTwoDialog(sureListener, cancelListener);
    }

    /**
     * Sends a GET built by HttpUtils from the fixed "1", the drawing id and the user id.
     */
    private void recoverPicture() {
        HttpParams params = HttpUtils.requestRecoverPaint("1", mImageID, mUserId);
        String url = "http://paint.example/artisticHomeAPIRun20190313/api/drawing/deletePigMents";
        OkGo.<String>get(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                PaintRecoverBean recoverBean = GsonUtil.json2bean(response.body(), PaintRecoverBean.class);


                // Only response code 1003 reloads the canvas from the returned preview path. Other
                // codes, and onError, which only calls super, leave the canvas as it is.
                if (recoverBean.code == 1003) {
                    Glide.with(ActivityPaintingDetails.this).load("http://paint.example/" + recoverBean.data.previewimg).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mImageFillArea.setImageDrawable(resource);
                            mAttacher = new PhotoViewAttacher(mImageFillArea, mImageFillArea.createBitMap());
                        }
                    });
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * 完成填色，存储相应图片
     */
    private void finishFillColor() {
        // The two names come from two separate currentTimeMillis calls, in the forms <millis>.png
        // and <millis>0.png, so their numeric parts may differ by a millisecond.
        mFileName = System.currentTimeMillis() + ".png";
        mFileNameNoLogo = System.currentTimeMillis() + "0.png";

        // Writes the canvas bitmap under the ArtStudio folder name. The File built next joins the
        // external storage root, that same folder name and the no-logo name.
        FileUtils.saveBitmapPicture(this, mFileNameNoLogo, "ArtStudio",
                mImageFillArea.getmBitmap(), 0);
        mCurrentPaintFileNoLogo =
                new File(Environment.getExternalStorageDirectory() + File.separator + "ArtStudio", mFileNameNoLogo);

        // The upload is asynchronous, so the lines below run before any server response arrives.
        uploadToServers();

        Bitmap bitmap = ImageUtils.getBitmap(mCurrentPaintFileNoLogo);
        new BitmapHelp(bitmap);

    }

    /**
     * Hides the logo bar and deletes the temporary files. The logo file is removed only while
     * existDelete is true; the no-logo file is always removed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mRlPaintLogo.setVisibility(View.GONE);

        //删除本地临时图片
        if (existDelete) {
            FileUtils.RemoveExistFile(mFileName, "ArtStudio");
        }
        FileUtils.RemoveExistFile(mFileNameNoLogo, "ArtStudio");
    }


    /**
     * Posts the saved file as the multipart field "file". The query carries the drawing id,
     * isfinished=1, the user id, source=1 and an empty drawingData.
     */
    private void uploadToServers() {
        HttpParams params = new HttpParams();
        params.put("file", mCurrentPaintFileNoLogo);
        final String doregisterUrl = "http://paint.example/" + "artisticHomeAPIRun20190313/api/drawing/savePigMents?" +
                "drawingModel=" + mImageID + "&isfinished=1&loginuser=" + mUserId + "&source=1&drawingData=";


        PostRequest<String> postRequest = OkGo.<String>post(doregisterUrl);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("上传成功");
                LogUtils.e(response);
                // A response without dataMap shows an error toast and leaves the user on this
                // screen.
                BaseBean model =  GsonUtil.json2bean(response.body(),BaseBean.class);
                if(model.dataMap==null){
                    ActivityPaintingDetails.this.showToast("数据错误");
                    return;
                }
                // Other screens learn of the new preview through EventBus before this one is
                // replaced by FinalizationActivity. FinalizationActivity receives the preview
                // path, the drawing id and the user id.
                EventBus.getDefault().post(new EventChangeBean(model.dataMap.previewimg));
                Intent intent = new Intent(UIUtils.getContext(),FinalizationActivity.class);
                mImageUrl = getIntent().getStringExtra("paint_image_name");
                mImageID = getIntent().getStringExtra("paint_image_id");
                intent.putExtra("mImageUrl",model.dataMap.previewimg);
                intent.putExtra("mImageID",mImageID);
                intent.putExtra("mUserId",mUserId);
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * 颜色集合
     */
    private void showChooseColor() {
        // Builds, but does not show, a popup holding an eight-column grid of mColorBeans, with
        // this activity as the item listener.
        View contentView = View.inflate(this, R.layout.dialog_paint_color, null);
        RecyclerView recyclerViewPaintColor = contentView.findViewById(R.id.recyclerView_paint_color);
        GridLayoutManager manager = new GridLayoutManager(this, 8, GridLayoutManager.VERTICAL, false);
        recyclerViewPaintColor.setLayoutManager(manager);
        AdapterPaintChooser paintChooser = new AdapterPaintChooser();
        paintChooser.setData(mColorBeans);
        recyclerViewPaintColor.setAdapter(paintChooser);
        paintChooser.setListener(this);

        recyclerViewPaintColor.addItemDecoration(new WordBackItemDecoration());

        // Height is three quarters of the window width, using integer division first. For example,
        // a width of 1080 gives 1080/4 = 270, then 270*3 = 810.
        mPaintPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowHWUtil.getWidth(UIUtils.getContext()) / 4 * 3);
        // Focusable, outside-touchable and given a background drawable, so a tap outside the popup
        // dismisses it.
        mPaintPop.setFocusable(true);
        mPaintPop.setOutsideTouchable(true);
        mPaintPop.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Sets the canvas colour straight from the flat list, without changing the swatches or
     * markers, then closes the popup if it exists.
     */
    @Override
    public void onColorItemClick(View view, int position) {
        mImageFillArea.setColor(mColorBeans.get(position).color);

        if (mPaintPop != null) {
            mPaintPop.dismiss();
        }
    }

    /**
     * 每次切换显示对应的颜色
     */
    private void showItemColorForChanged(List<List<Integer>> allColorsList, int position) {
        List<Integer> itemColors = allColorsList.get(position);
        mIvColor0.setColorFilter(itemColors.get(0));
        mIvColor1.setColorFilter(itemColors.get(1));
        mIvColor2.setColorFilter(itemColors.get(2));
        mIvColor3.setColorFilter(itemColors.get(3));
        mIvColor4.setColorFilter(itemColors.get(4));
        mIvColor5.setColorFilter(itemColors.get(5));
        mIvColor6.setColorFilter(itemColors.get(6));
        mIvColor7.setColorFilter(itemColors.get(7));
        mIvColor8.setColorFilter(itemColors.get(8));
        mIvColor9.setColorFilter(itemColors.get(9));

        mImageFillArea.setColor(itemColors.get(mCurrClickColorItem));
    }

    /**
     * Puts the drawing path and id under the keys that initData and uploadToServers read back.
     */
    public static void startAction(Context context, String picUrl, String picId) {
        Intent intent = new Intent(context, ActivityPaintingDetails.class);
        intent.putExtra("paint_image_name", picUrl);
        intent.putExtra("paint_image_id", picId);
        context.startActivity(intent);
    }

    /**
     * The back key goes through the same confirmation as the exit button instead of closing at
     * once.
     */
    @Override
    public void onBackPressed() {
        leaveThisActivity();
    }

    /**
     * 确定退出
     */
    private void leaveThisActivity() {
        View.OnClickListener sureListener = v -> {
            mDialogFactory.dismissDialog();
            finish();
        };

        View.OnClickListener cancelListener = v -> {
            mDialogFactory.dismissDialog();
        };

        mDialogFactory.finishNotSaveImageDialog(sureListener, cancelListener);
    }


    /**
     * Selects swatch 0 on luminance page 0, which matches the initial value of mCurrLuminancePos.
     */
    private void initPaintColorView() {
        initLuminanceViewpager();
        setCurrSelectColor(mIvColorSelect0, 0);

    }

    private void initLuminanceViewpager() {
        mTextviewTone.setText(mLuminanceTitles.get(0));
        mViewpagerSelector.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewpagerSelector.setMultiScreen(0.2f);
        mViewpagerSelector.setItemRatio(1.0);
        mViewpagerSelector.setMaxHeight((int) DensityUtil.dp2Px(this, 200));
        mViewpagerSelector.setAutoMeasureHeight(true);
        refreshPageAdapter();

        // Starts near the middle of the huge virtual range so the user can scroll either way,
        // rounded down to a multiple of the list size so that the position wraps to page 0. For
        // example, with 6 entries, 1073741823 % 6 = 3, so the pager starts at 1073741820, which
        // wraps to index 0.
        int currentPos = 1073741823;
        int diff = currentPos % mLuminanceColor.size();
        currentPos = currentPos - diff;
        mViewpagerSelector.setCurrentItem(currentPos);
    }

    /**
     * The adapter and listener are created only once; later calls only notify the existing adapter
     * of changes.
     */
    private void refreshPageAdapter() {
        if (mPageAdapter != null) {
            mPageAdapter.notifyDataSetChanged();
        } else {
            mPageAdapter = new MyPageAdapter();
            mViewpagerSelector.setAdapter(mPageAdapter);
        }

        if (mPageChangeListener == null) {
            mPageChangeListener = new MyPageChangeListener();
            mViewpagerSelector.setOnPageChangeListener(mPageChangeListener);
        }


    }

    /**
     * Same setup as the luminance pager, but inline and using the theme lists. It always resets to
     * the position that wraps to page 0, matching the title set to entry 0.
     */
    private void initThemeViewpager() {
        mTextviewTone2.setText(mThemeTitles.get(0));
        mViewpagerSelectorTheme.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewpagerSelectorTheme.setMultiScreen(0.2f);
        mViewpagerSelectorTheme.setItemRatio(1.0);
        mViewpagerSelectorTheme.setMaxHeight((int) DensityUtil.dp2Px(this, 200));
        mViewpagerSelectorTheme.setAutoMeasureHeight(true);

        if (mThemePageAdapter != null) {
            mThemePageAdapter.notifyDataSetChanged();
        } else {
            mThemePageAdapter = new MyThemePageAdapter();
            mViewpagerSelectorTheme.setAdapter(mThemePageAdapter);
        }

        if (mThemePageChangeListener == null) {
            mThemePageChangeListener = new MyThemePageChangeListener();
            mViewpagerSelectorTheme.setOnPageChangeListener(mThemePageChangeListener);
        }

        int currentPos = 1073741823;
        int diff = currentPos % mThemeColors.size();
        currentPos = currentPos - diff;
        mViewpagerSelectorTheme.setCurrentItem(currentPos);
    }

    /**
     * Releases the canvas bitmaps after the base class has torn down, skipping the step when the
     * field is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImageFillArea != null) {
            mImageFillArea.onRecycleBitmaps();
        }

    }

    /**
     * Reports Integer.MAX_VALUE pages so the pager seems endless; each raw position wraps onto a
     * real entry by modulo.
     */
    class MyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with 6 titles, raw position 1073741825 wraps to 1073741825 % 6 = 5. Every
            // call inflates a new page view with its background set to that entry's colour.
            position = position % mLuminanceTitles.size();
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pageradapter_color, null);
            RelativeLayout relativeLayout = (RelativeLayout) view;
            relativeLayout.setBackgroundColor(mLuminanceColor.get(position));
            container.addView(relativeLayout);
            return relativeLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout relativeLayout = (RelativeLayout) object;
            container.removeView(relativeLayout);
        }

    }

    /**
     * 主题色
     */
    private class MyThemePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            position = position % mThemeTitles.size();
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pageradapter_color, null);
            RelativeLayout relativeLayout = (RelativeLayout) view;
            relativeLayout.setBackgroundColor(mThemeColors.get(position));
            container.addView(relativeLayout);
            return relativeLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout relativeLayout = (RelativeLayout) object;
            container.removeView(relativeLayout);
        }
    }

    /**
     * Turns the raw selected position into a page index, stores it for setCurrSelectColor, shows
     * that page's title and loads its row into the swatches.
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int currectPos) {
            currectPos = currectPos % mLuminanceColor.size();
            mCurrLuminancePos = currectPos;
            String title = mLuminanceTitles.get(currectPos);
            mTextviewTone.setText(title);
            showItemColorForChanged(mLuminanceAllColors, currectPos);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * The theme counterpart of MyPageChangeListener, wrapping by mThemeColors.size() and updating
     * mCurrThemePos and the second title.
     */
    private class MyThemePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int currectPos) {
            currectPos = currectPos % mThemeColors.size();
            mCurrThemePos = currectPos;
            String title = mThemeTitles.get(currectPos);
            mTextviewTone2.setText(title);
            showItemColorForChanged(mThemeAllColors, currectPos);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

}
