/*
 * Shows a finished drawing from a file path in the intent and composes a share image from it. The
 * picture is scaled to 375dp width, with a 96dp white footer holding a logo, a QR image, two text
 * lines and a divider. Share buttons send that composed bitmap through ShareAction to WeChat,
 * WeChat Moments, QQ or Qzone. setAction is the entry point that stores the path under done_uri.
 * handleBitmap runs in initViews, so the bitmap exists before any share click.
 */
package com.norterix.moke.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;

public class ActivityDrawDone extends AppBaseActivity {

    /**
     * Extra key written by setAction and read in initViews.
     */
    private static final String done_uri = "done_uri";
    private String mPicUrl;
    /**
     * The composed share image, built once in handleBitmap and passed to each ShareAction.
     */
    private Bitmap bitmap;
    private Context context;
    @BindView(R.id.iv_iamge)
    ImageView mIvIamge;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_done;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        context = this;
        mTvCancel.setVisibility(View.GONE);
        mPicUrl = getIntent().getStringExtra(done_uri);
        mIvIamge.setImageURI(Uri.parse(mPicUrl));

        handleBitmap();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void handleBitmap() {

        // decodeFile returns null for an unreadable path, and big would then throw when reading
        // its width.
        Bitmap cameraBitmap = BitmapFactory.decodeFile(mPicUrl);
        // At density 2, dp2px(375) is 750, so a 1500x1000 photo becomes 750x500.
        Bitmap mBitmap = big(cameraBitmap, dp2px(context, 375));
        Bitmap mLogoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        Bitmap newLogo = big(mLogoBitmap, dp2px(context, 64));
        Bitmap mErwei = BitmapFactory.decodeResource(getResources(), R.mipmap.xyj_qr);
        Bitmap newErwei = big(mErwei, dp2px(context, 61));
        // The canvas height is the photo height plus a 96dp footer, e.g. 500 + 192 px at density
        // 2.
        bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight() + dp2px(context, 96), Bitmap.Config.ARGB_8888);
        // An ARGB_8888 bitmap starts transparent, so the footer is painted white first.
        bitmap.eraseColor(Color.parseColor("#ffffff"));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(mBitmap, 0, 0, paint);//合成主图
        canvas.drawBitmap(newLogo, (float) dp2px(context, 52), mBitmap.getHeight() + (float) dp2px(context, 16), paint);
        // The QR image starts 120dp from the right edge; being 61dp wide, it ends 59dp from the
        // edge.
        canvas.drawBitmap(newErwei, mBitmap.getWidth() - (float) dp2px(context, 120), mBitmap.getHeight() + (float) dp2px(context, 10), paint);

        paint.setTextSize(sp2px(context, 12));
        paint.setColor(Color.BLACK);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("即刻出发 学艺到家", dp2px(context, 35), mBitmap.getHeight() + (float) dp2px(context, 62), paint);
        paint.setTextSize(sp2px(context, 9));
        canvas.drawText("长按识别二维码", mBitmap.getWidth() - (float) dp2px(context, 122), mBitmap.getHeight() + (float) dp2px(context, 81), paint);

        paint.setColor(Color.parseColor("#ececec"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp2px(context, 2));
        // 375 / 2 is integer division, giving 187. The divider is therefore drawn at x = 187dp,
        // from 13dp to 82dp down the footer, which is near the middle because the photo is 375dp
        // wide.
        canvas.drawLine((float) dp2px(context, 375 / 2), mBitmap.getHeight() + (float) dp2px(context, 13), (float) dp2px(context, 375 / 2), mBitmap.getHeight() + (float) dp2px(context, 82), paint);

    }

    @Override
    protected void loadData() {

    }

    public static void setAction(Activity context, String originPicPath) {
        Intent intent = new Intent(context, ActivityDrawDone.class);
        intent.putExtra(done_uri, originPicPath);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_finish, R.id.ll_wx, R.id.ll_wx_friend, R.id.ll_qq, R.id.ll_qq_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_wx:
                sharePlate(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_wx_friend:
                sharePlate(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_qq:
                sharePlate(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
                break;
            case R.id.ll_qq_space:
                sharePlate(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
                break;
        }
    }

    private void sharePlate(SHARE_MEDIA mPlatform) {
        // Progress is hidden as soon as share() returns, and again in each listener callback.
        showProgress();
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this).withMedia(image).setPlatform(mPlatform).setCallback(shareListener).share();
        hideProgress();
    }

    /**
     * Every outcome except onStart hides progress; errors also show a toast with the throwable's
     * message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            hideProgress();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hideProgress();

            Toast.makeText(ActivityDrawDone.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            hideProgress();
        }
    };

    /**
     * 按宽度等比例缩放Bitmap到指定宽度
     */
    public static Bitmap big(Bitmap b, float x) {
        // Both scale factors are x/w, so the bitmap scales uniformly by width. For example, a
        // 200x100 logo scaled to 64 gives factor 0.32 and a 64x32 result.
        int w = b.getWidth();
        int h = b.getHeight();
        float sx = x / w;
        float sy = x / w;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 61dp at density 1.5 gives 91.5 + 0.5, which is 92.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float dpValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Truncates instead of rounding: 12 at scaledDensity 2.75 gives 33.
        return (int) (dpValue * fontScale);
    }
}
