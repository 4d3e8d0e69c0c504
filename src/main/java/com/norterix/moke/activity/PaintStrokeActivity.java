/*
 * Lets the user draw freehand strokes over a prepared bitmap and export the result as a PNG. The
 * caller starts it through startAction with the original image path and a saturation value. The
 * bitmap itself comes from BitmapHelp, which initViews reads and onDestroy clears. Strokes live in
 * a FreeDrawView sized to the bitmap and stacked with the background ImageView inside
 * mRlDrawBitmap, and saveFile renders that layout to a file. Two seek bars map their progress to
 * stroke width and alpha, a dialog picks the paint color, and three preview thumbnails switch the
 * background between the filtered original, the bitmap and no image.
 */
package com.norterix.moke.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rm.freedrawview.FreeDrawView;
import com.rm.freedrawview.PathDrawnListener;
import com.rm.freedrawview.PathRedoUndoCountChangeListener;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.home.activity.ActivityDrawDone;
import com.norterix.moke.utils.BitmapHelp;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.view.ColorPickerView;

import java.io.File;

/**
 * Acts as its own listener for both seek bars and for the drawing view's path and undo/redo
 * callbacks, all registered in initSeekBar.
 */
public class PaintStrokeActivity extends AppBaseActivity implements SeekBar.OnSeekBarChangeListener, PathDrawnListener, PathRedoUndoCountChangeListener {
    /**
     * Because ALPHA_STEP is 1, alpha bar progress equals the paint alpha itself, from 0 to 255.
     */
    private static final int ALPHA_MAX = 255;
    private static final int ALPHA_MIN = 0;
    private static final int ALPHA_STEP = 1;
    private static final int THICKNESS_MAX = 80;
    private static final int THICKNESS_MIN = 15;
    private static final int THICKNESS_STEP = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_palette)
    ImageView ivPalette;
    @BindView(R.id.iv_revert)
    ImageButton ivRevert;
    @BindView(R.id.iv_pen)
    ImageView ivPen;
    @BindView(R.id.iv_undo)
    ImageButton ivUndo;
    @BindView(R.id.iv_redo)
    ImageButton ivRedo;
    @BindView(R.id.iv_save)
    ImageView ivSave;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar mStrokeSeekBar;
    @BindView(R.id.seek_bar_alpha)
    AppCompatSeekBar mAlphaSeekBar;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R.id.iv_save_file)
    ImageView ivSaveFile;
    @BindView(R.id.iv_prev_one)
    ImageView ivPrevOne;
    @BindView(R.id.iv_prev_three)
    ImageView ivPrevThree;
    @BindView(R.id.iv_prev_two)
    ImageView ivPrevTwo;
    @BindView(R.id.tv_stroke)
    TextView tv_stroke;
    @BindView(R.id.civ_img)
    FreeDrawView mFreeDrawView;
    @BindView(R.id.iv_bitmap)
    ImageView iv_bitmap;
    @BindView(R.id.rl_draw_bitmap)
    RelativeLayout mRlDrawBitmap;

    private Context context;
    private String mImgPath;//原图路径
    private float mImgPro;//是否彩色 0是黑白 1是彩色
    private ViewGroup.LayoutParams layoutParams;
    private SharedPreferences mSp;
    private int mNewColor;
    private AlertDialog mColorDialog;
    private int font_width;
    /**
     * Assigned only by saveFile, so it holds the most recent export and stays null until the first
     * save.
     */
    private File mSavedFile;






    @Override
    public int getLayoutId() {
        return R.layout.activity_paint_stroke;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        context = this;
        mImgPath = getIntent().getStringExtra("img_path");
        mImgPro = getIntent().getFloatExtra("img_pro", 0);
        // BitmapHelp must already hold a bitmap when this runs, since its width and height are
        // read directly below and a null bitmap would throw.
        iv_bitmap.setImageBitmap(BitmapHelp.getBitmap());

        //设置画布大小
        layoutParams = iv_bitmap.getLayoutParams();
        layoutParams.width = BitmapHelp.getBitmap().getWidth();
        layoutParams.height = BitmapHelp.getBitmap().getHeight();
        iv_bitmap.setLayoutParams(layoutParams);
        // iv_bitmap and mFreeDrawView share one LayoutParams object set to the bitmap's pixel
        // size, so strokes line up with the image pixel for pixel.
        mFreeDrawView.setLayoutParams(layoutParams);
        //选择那张图片
        ivPrevOne.setImageURI(Uri.parse(mImgPath));
        // The first thumbnail gets the same saturation filter that the background gets when it is
        // chosen, so the preview matches what will be shown.
        setSaturation(ivPrevOne, mImgPro);
        ivPrevTwo.setImageBitmap(BitmapHelp.getBitmap());
        // The bitmap is the initial background, so the second thumbnail starts as the selected
        // one.
        handleSelected(1);
        // Preferences are fetched once per instance, and font_width falls back to 15, the same
        // value as THICKNESS_MIN.
        if (mSp == null) {
            mSp = context.getSharedPreferences("color_config", Context.MODE_PRIVATE);
        }
        font_width = mSp.getInt("font_width", 15);
        tv_stroke.setText("笔触");
        initSeekBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared bitmap is cleared when this screen is destroyed, so BitmapHelp must be filled
        // again before the activity is started anew.
        BitmapHelp.clear();
    }

    @Override
    protected void loadData() {

    }

    //加载状态
    public void handleSelected(int state) {
        // Enables exactly one thumbnail as the selection marker: 0 the original, 1 the bitmap, 2
        // no image. Any other value leaves all three unchanged.
        if (state == 0) {
            ivPrevOne.setEnabled(true);
            ivPrevTwo.setEnabled(false);
            ivPrevThree.setEnabled(false);
        } else if (state == 1) {
            ivPrevOne.setEnabled(false);
            ivPrevTwo.setEnabled(true);
            ivPrevThree.setEnabled(false);
        } else if (state == 2) {
            ivPrevOne.setEnabled(false);
            ivPrevTwo.setEnabled(false);
            ivPrevThree.setEnabled(true);
        }
    }

    private void initSeekBar() {
        // With this library you can capture the following events,
        // which can be useful depending on your implementation
        mFreeDrawView.setOnPathDrawnListener(this);
        mFreeDrawView.setPathRedoUndoCountChangeListener(this);

        // Setup our SeekBars
        mAlphaSeekBar.setMax(ALPHA_MAX);
        // Progress tracks the current paint alpha directly; for example, alpha 200 gives progress
        // 200.
        final int alphaProgress = (0 + mFreeDrawView.getPaintAlpha()) / ALPHA_STEP;
        mAlphaSeekBar.setProgress(alphaProgress);
        // Each listener is attached after setProgress, so syncing a bar to the view's current
        // value does not trigger onProgressChanged and write that value back.
        mAlphaSeekBar.setOnSeekBarChangeListener(this);

        // Width bar progress runs 0..32, because (80 - 15) / 2 truncates to 32. Width is 15 + 2 *
        // progress, so 15..79 px.
        mStrokeSeekBar.setMax((THICKNESS_MAX - THICKNESS_MIN) / THICKNESS_STEP);
        // The current width is truncated to a whole step count: 25 px gives (25 - 15) / 2 = 5. A
        // width below 15 gives a negative value, which the progress bar clamps to 0.
        final int thicknessProgress = (int) ((mFreeDrawView.getPaintWidth() - THICKNESS_MIN) / THICKNESS_STEP);
        mStrokeSeekBar.setProgress(thicknessProgress);
        mStrokeSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        // Set either paint stroke width or alpha, depending on which SeekBar is moved
        if (seekBar.getId() == mStrokeSeekBar.getId()) {
            mFreeDrawView.setPaintWidthPx(THICKNESS_MIN + (progress * THICKNESS_STEP));
        } else {
            mFreeDrawView.setPaintAlpha(ALPHA_MIN + (progress * ALPHA_STEP));
        }
    }

    @Override
    public void onUndoCountChanged(int undoCount) {
        // Undo is enabled only if we have paths rendered
        ivUndo.setEnabled(undoCount > 0);
    }

    @Override
    public void onRedoCountChanged(int redoCount) {
        // Redo is enabled only if we have paths to redo
        ivRedo.setEnabled(redoCount > 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_undo, R.id.iv_palette,
            R.id.iv_pen, R.id.iv_redo, R.id.iv_revert, R.id.iv_save, R.id.iv_prev_one, R.id.iv_prev_two,
            R.id.iv_prev_three, R.id.iv_save_file})
    public void onViewClicked(View view) {
        // One handler serves every toolbar and thumbnail click, dispatched by view id; ids not
        // listed fall through to the empty default.
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_palette:
                // A fresh dialog and picker are built on every palette click. The button listeners
                // read mColorDialog, which show() assigns before any button can be pressed.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                View colorView = View.inflate(this, R.layout.layout_color_view, null);
                Button btnCancel = colorView.findViewById(R.id.btn_cancel);
                Button btnSure = colorView.findViewById(R.id.btn_sure);

                // Cancel closes the dialog without changing the paint color.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mColorDialog.dismiss();
                    }
                });
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This applies the last color the picker reported. mNewColor starts as the
                        // picker's shown color each time the dialog opens.
                        mFreeDrawView.setPaintColor(mNewColor);
                        mColorDialog.dismiss();
                    }
                });
                ColorPickerView pickerView = (ColorPickerView) colorView.findViewById(R.id.view_color);
                final ImageView ivColor = colorView.findViewById(R.id.iv_now_color);
                // The swatch and mNewColor are seeded from the picker's starting color, so
                // confirming without dragging applies that color.
                ivColor.setBackgroundColor(pickerView.getColor());
                mNewColor = pickerView.getColor();
                pickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        mNewColor = color;
                        ivColor.setBackgroundColor(color);
                    }
                });

                dialog.setView(colorView);
                mColorDialog = dialog.show();
                // Touching outside behaves like Cancel and leaves the paint color unchanged.
                mColorDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.iv_pen:
                // Swaps the tool row and the seek bar panel, so after each click exactly one of
                // the two is visible.
                if (llContainer.getVisibility() == View.VISIBLE) {
                    llContainer.setVisibility(View.GONE);
                    llSeek.setVisibility(View.VISIBLE);
                } else {
                    llContainer.setVisibility(View.VISIBLE);
                    llSeek.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_undo:
                // Undo, redo and revert-all go to the drawing view, and the counts it reports
                // through onUndoCountChanged and onRedoCountChanged drive the enabled state of the
                // buttons.
                mFreeDrawView.undoLast();
                break;
            case R.id.iv_redo:
                mFreeDrawView.redoLast();
                break;
            case R.id.iv_revert:
                mFreeDrawView.undoAll();
                break;
            case R.id.iv_save:
                showProgress();
                // saveFile must run first because it assigns mSavedFile, so the path handed to
                // ActivityDrawDone is the file just written.
                saveFile();
                ActivityDrawDone.setAction(this,mSavedFile.getAbsolutePath());
                hideProgress();
                break;
            case R.id.iv_save_file:
                // Saves without leaving the screen, using a new time-based file name each time.
                saveFile();
                break;
            case R.id.iv_prev_one:
                // Reloads the original and reapplies its saturation filter, because choosing the
                // second thumbnail clears the filter on this same view.
                iv_bitmap.setImageURI(Uri.parse(mImgPath));
                setSaturation(iv_bitmap, mImgPro);
                handleSelected(0);
                break;
            case R.id.iv_prev_two:
                iv_bitmap.setImageBitmap(BitmapHelp.getBitmap());
                // Without this, a filter left by the first thumbnail would still tint the bitmap.
                iv_bitmap.clearColorFilter();
                handleSelected(1);
                break;
            case R.id.iv_prev_three:
                // With no background image, only the strokes remain visible in the layout that
                // saveFile captures.
                iv_bitmap.setImageBitmap(null);
                handleSelected(2);
                break;
        }
    }

    //保存文件
    private void saveFile() {
        // The name is the current time in milliseconds plus .png. The whole mRlDrawBitmap layout,
        // background and strokes together, is rendered to one bitmap and saved.
        String fileName = System.currentTimeMillis() + ".png";
        FileUtils.saveBitmapPicture(this, fileName, "学艺家", FileUtils.ViewToBitmap(mRlDrawBitmap),0);
        // The path is rebuilt from the external storage root, the same folder name and the same
        // file name that were passed to FileUtils.
        mSavedFile = new File(Environment.getExternalStorageDirectory() +
                File.separator + "学艺家", fileName);
    }

    private void setSaturation(ImageView img, float value) {
        // With ColorMatrix.setSaturation, 0 turns every pixel gray and 1 leaves colors as they
        // are. Values in between blend the two, so 0.5 gives a half-desaturated image.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(value);
        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
        img.setColorFilter(grayColorFilter);
    }

    /**
     * 是否彩色 1是 0不是
     *
     * @param context 上下文对象
     * @param imgPath 原图路径
     * @param pro     比例
     */
    public static void startAction(Context context, String imgPath, float pro) {
        // The extras use the keys that initViews reads, and pro ends up as the saturation passed
        // to setSaturation.
        Intent intent = new Intent(context, PaintStrokeActivity.class);
        intent.putExtra("img_path", imgPath);
        intent.putExtra("img_pro", pro);
        context.startActivity(intent);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onPathStart() {
        // Starting any stroke marks the revert button as selected.
        ivRevert.setSelected(true);
    }

    @Override
    public void onNewPathDrawn() {
    }
}
