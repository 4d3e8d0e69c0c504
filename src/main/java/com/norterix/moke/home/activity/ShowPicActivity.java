/*
 * Turns a chosen image into a line drawing with a GPU filter chain, lets the user tune it, then
 * hands off to the stroke-painting screen. initViews decodes the file named by the IMG_PATH extra.
 * initView runs that bitmap through six chained filters to an on-screen endpoint. handle wires two
 * sliders: one moves the luminance threshold and asks for a redraw, the other sets the colour
 * saturation of a plain ImageView that shows the original file. The two mode buttons swap which
 * slider and preview are visible. The next button attaches a bitmap output to the end of the chain
 * and opens PaintStrokeActivity once a frame arrives.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.code.library.utils.DeviceInfoUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.activity.PaintStrokeActivity;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.utils.BitmapHelp;
import com.norterix.moke.utils.BitmapLoader;
import com.norterix.moke.utils.DensityUtil;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.colour.ColourInvertFilter;
import project.android.imageprocessing.filter.colour.LuminanceThresholdFilter;
import project.android.imageprocessing.filter.processing.GaussianBlurFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.input.ImageResourceInput;
import project.android.imageprocessing.output.BitmapOutput;
import project.android.imageprocessing.output.GLTextureInputRenderer;
import project.android.imageprocessing.output.ScreenEndpoint;

public class ShowPicActivity extends AppBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    ScreenEndpoint screenEndpoint;
    ImageResourceInput imageResourceInput;
    FastImageProcessingPipeline fastImageProcessingPipeline;
    GaussianBlurFilter gaussianBlurFilter = new GaussianBlurFilter(0.51f);
    /**
     * This starting threshold stays in force until the user moves the outline slider. That
     * slider's listener is attached only after its initial progress is set.
     */
    private LuminanceThresholdFilter luminanceThresholdFilter = new LuminanceThresholdFilter(0.11f);
    private ColourInvertFilter colourInvertFilter = new ColourInvertFilter();
    private ColourInvertFilter colourInvertFilter2 = new ColourInvertFilter();
    private Context context;

    @BindView(R.id.tv_black)
    TextView tv_black;
    @BindView(R.id.tv_outline)
    TextView tv_outline;
    private Bitmap bitmap;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Holds the last saturation from the second slider, from 0 to 1, and is reapplied on switching
     * to black-and-white mode. It starts at 0, which is full grayscale.
     */
    private float mCurrValue;
    private String mImgPath;
    @BindView(R.id.iv_heibai)
    SimpleDraweeView mIvHeibai;
    @BindView(R.id.iv_lunkuo)
    SimpleDraweeView mIvLunkuo;
    BitmapOutput output;

    @BindView(R.id.iv_black)
    ImageView iv_black;
    @BindView(R.id.process)
    FastImageProcessingView fastImageProcessingView;
    @BindView(R.id.sb_one)
    AppCompatSeekBar sb_one;
    @BindView(R.id.sb_two)
    AppCompatSeekBar sb_two;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_pic;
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
        LogUtils.e("地址:" + getIntent().getStringExtra("IMG_PATH"));
        mImgPath = getIntent().getStringExtra("IMG_PATH");
        bitmap = BitmapLoader.getBitmap(BitmapLoader.getBitmapUri(mImgPath, 1024, 1024), 1024);
        initView();
    }

    public void initView() {
        // The original image goes into iv_black but stays hidden until black-and-white mode is
        // chosen.
        iv_black.setImageURI(Uri.parse(mImgPath));
        iv_black.setVisibility(View.GONE);

        fastImageProcessingPipeline = new FastImageProcessingPipeline();

        fastImageProcessingView.setPipeline(fastImageProcessingPipeline);

        // The placeholder covers the view until handle clears it 300 ms later.
        fastImageProcessingView.setBackgroundResource(R.drawable.no_banner);

        // Square preview, as wide as the screen
        layoutParams = fastImageProcessingView.getLayoutParams();
        layoutParams.width = DeviceInfoUtils.getScreenWidth(context);
        layoutParams.height = DeviceInfoUtils.getScreenWidth(context);
        fastImageProcessingView.setLayoutParams(layoutParams);

        imageResourceInput = new ImageResourceInput(fastImageProcessingView, bitmap);
        screenEndpoint = new ScreenEndpoint(fastImageProcessingPipeline);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The render size is the shorter screen side, so a 1080x1920 screen gives a 1080x1080
        // render that matches the square view.
        int showSize = dm.heightPixels < dm.widthPixels ? dm.heightPixels : dm.widthPixels;
        screenEndpoint.setRenderSize(showSize, showSize);

        // The chain is linked before the input is registered as root, so the first frame already
        // passes through every filter.
        filterProcess(imageResourceInput, screenEndpoint);
        fastImageProcessingPipeline.addRootRenderer(imageResourceInput);

        handle();

        tv_black.setSelected(false);
        tv_outline.setSelected(true);

        setBorder(mIvLunkuo, mIvHeibai);
    }

    private AdaptiveThresholdFilter adaptiveThresholdFilter = new AdaptiveThresholdFilter(45);

    /**
     * Links source, adaptive threshold, invert, blur, luminance threshold, invert, target; each
     * filter renders into the next. The two inversions wrap the blur and threshold stages, so the
     * final image keeps the polarity of the adaptive threshold output.
     */
    private void filterProcess(GLTextureOutputRenderer source, GLTextureInputRenderer target) {
        source.addTarget(adaptiveThresholdFilter);
        adaptiveThresholdFilter.addTarget(colourInvertFilter);
        colourInvertFilter.addTarget(gaussianBlurFilter);
        gaussianBlurFilter.addTarget(luminanceThresholdFilter);
        luminanceThresholdFilter.addTarget(colourInvertFilter2);
        colourInvertFilter2.addTarget(target);
    }

    /**
     * Set to 0 in black-and-white mode and 1 in outline mode by onViewClicked.
     */
    public int flag = 1;

    private void handle() {
        // Rendering is paused while the sliders are set up and resumed at the end of this method.
        fastImageProcessingPipeline.pauseRendering();
        sb_one.setMax(100);
        // setProgress runs before the listeners are attached, so these starting values fire no
        // callback.
        sb_one.setProgress(40);

        sb_two.setMax(100);
        sb_two.setProgress(0);

        sb_two.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Maps 0..100 to 0..1. For example, 0 gives full grayscale and 100 the unchanged
                // colours.
                mCurrValue = progress * 1.0f / 100;
                setSaturation(mCurrValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sb_one.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress / 20 is integer division, so the threshold moves in steps of 0.06.
                // Progress 0–19 gives 0.34, 40–59 gives 0.22, and 100 gives 0.04.
                luminanceThresholdFilter.setThreshold((float) (0.34f - (0.06) * (progress / 20)));
                // A new threshold shows only after a redraw is requested.
                fastImageProcessingView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Removes the placeholder after 300 ms, on the thread that created this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fastImageProcessingView.setBackgroundResource(0);
            }
        }, 300);
        fastImageProcessingPipeline.startRendering();
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.ll_heibai, R.id.ll_luokuo, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_heibai:
                // Black-and-white mode shows the original image with the saturation slider and
                // reapplies the last saturation value.
                flag = 0;
                tv_black.setSelected(true);
                tv_outline.setSelected(false);
                sb_two.setVisibility(View.VISIBLE);
                sb_one.setVisibility(View.GONE);
                iv_black.setVisibility(View.VISIBLE);
                setSaturation(mCurrValue);

                setBorder(mIvHeibai, mIvLunkuo);
                break;
            case R.id.ll_luokuo:
                flag = 1;
                tv_black.setSelected(false);
                tv_outline.setSelected(true);
                sb_two.setVisibility(View.GONE);
                sb_one.setVisibility(View.VISIBLE);
                iv_black.setVisibility(View.GONE);

                setBorder(mIvLunkuo, mIvHeibai);
                break;
            case R.id.tv_next:
                // The progress indicator is hidden again inside getBitmap's callback once the
                // frame is ready.
                showProgress();
                getBitmap();
                break;
        }
    }

    /**
     * Gives the first view a 2 dp border in color_f8c301 and the second a 2 dp border in
     * color_999999, both with 10 dp corners. Callers pass the selected mode's thumbnail first.
     */
    public void setBorder(SimpleDraweeView simpleDraweeView, SimpleDraweeView simpleDraweeView2) {
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(getResources().getColor(R.color.color_f8c301), DensityUtil.dp2px(2f));
        roundingParams.setCornersRadius(DensityUtil.dp2px(10f));//圆角
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);

        RoundingParams roundingParams2 = new RoundingParams();
        roundingParams2.setBorder(getResources().getColor(R.color.color_999999), DensityUtil.dp2px(2f));
        roundingParams2.setCornersRadius(DensityUtil.dp2px(10f));//圆角
        simpleDraweeView2.getHierarchy().setRoundingParams(roundingParams2);
    }


    /**
     * A ColorMatrix saturation of 0 gives gray and 1 the original colours. The filter changes
     * iv_black only, not the pipeline output.
     */
    private void setSaturation(float saturation) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
        iv_black.setColorFilter(grayColorFilter);
    }

    /**
     * 获取Bitmap
     */
    public void getBitmap() {
        // A one-element array lets the callback reach its own output, which does not yet exist
        // while the callback is being created in the constructor call.
        final BitmapOutput[] self = new BitmapOutput[1];
        output = new BitmapOutput(new BitmapOutput.BitmapOutputCallback() {
            @Override
            public void bitmapCreated(Bitmap bitmap) {
                Bitmap bitmap2 = eraseBG(bitmap, Color.WHITE);
                BitmapHelp bitmapHelp = new BitmapHelp(bitmap2);
                // Only the original path and the saturation slider value, from 0 to 1, are passed
                // to PaintStrokeActivity.
                float v = sb_two.getProgress() / 100f;
                PaintStrokeActivity.startAction(ShowPicActivity.this, mImgPath, v);
                // Detaching after the first frame stops later redraws from producing more bitmaps
                // or opening the next screen again.
                colourInvertFilter2.removeTarget(self[0]);
                hideProgress();
            }
        });
        self[0] = output;
        // Hanging the output off the last filter and requesting a render sends the next frame to
        // it as well as to the screen.
        colourInvertFilter2.addTarget(output);
        fastImageProcessingView.requestRender();
    }

    /**
     * Returns a mutable ARGB_8888 copy in which every pixel exactly equal to color becomes 0,
     * which is fully transparent. Near-white pixels are kept. Pixels are read from src, which has
     * the same contents as the copy.
     */
    private static Bitmap eraseBG(Bitmap src, int color) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        Bitmap b = src.copy(Bitmap.Config.ARGB_8888, true);
        b.setHasAlpha(true);
        //得到图片的RGB值
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < width * height; i++) {
            if( pixels[i] == color) {
                pixels[i] = Color.alpha(Color.TRANSPARENT);
            }
        }
        b.setPixels(pixels, 0, width, 0, 0, width, height);
        return b;
    }
}
