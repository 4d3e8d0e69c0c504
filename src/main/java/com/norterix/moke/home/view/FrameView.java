/*
 * Displays either a plain image from a URI or that picture composited inside a decorative frame
 * built from two mipmap resources. With a state of 0, setImageUrl just calls setImageURI. Any
 * other state makes initFrame measure the picture and frame assets without decoding pixels and
 * derive the output size. A new ARGB bitmap of that size then receives the downsampled picture,
 * inset by the border, with the stretched frame image drawn over it. mStrUri is parsed as a URI in
 * the plain case but read as a file path when framing.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.norterix.moke.R;

public class FrameView extends AppCompatImageView {

    private BitmapFactory.Options mPicOptions;
    private BitmapFactory.Options mBackOptions;
    private BitmapFactory.Options mBottomOptions2;
    private Point mFramePoint;
    private float mFrameScale;
    private String mStrUri = "";
    private String lineColor = "#b4000000";

    public FrameView(Context context) {
        super(context);
    }

    public FrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads only sizes, since inJustDecodeBounds loads no pixels. mFrameScale scales the frame assets
     * to the picture. The border on each side is the bottom strip's height times mFrameScale. Example:
     * a 1000x800 picture with a frame 500 wide gives mFrameScale 2. A strip height of 20 then gives a
     * border of 40 and a frame size of 1080x880.
     */
    public void initFrame() {
        mPicOptions = new BitmapFactory.Options();
        mPicOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mStrUri, mPicOptions);
        mBackOptions = new BitmapFactory.Options();
        mBackOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_xiangkuang_1, mBackOptions);
        mBottomOptions2 = new BitmapFactory.Options();
        mBottomOptions2.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_xiangkuang_1_1, mBottomOptions2);
        mPicOptions.inSampleSize = calcSampleSize(mPicOptions.outWidth, mPicOptions.outHeight);
        // Integer division predicts the decoded size, e.g. 4000x3000 with sample 4 gives 1000x750.
        int picWidth = mPicOptions.outWidth / mPicOptions.inSampleSize;
        int picHeight = mPicOptions.outHeight / mPicOptions.inSampleSize;
        mFramePoint = new Point();
        mFrameScale = (float) picWidth / mBackOptions.outWidth;
        mFramePoint.x = (int) (picWidth + (mBottomOptions2.outHeight * mFrameScale * 2));
        mFramePoint.y = (int) (picHeight + (mBottomOptions2.outHeight * mFrameScale * 2));
    }

    /**
     * Doubles the sample until the longer side fits the screen's longer side, which gives the
     * powers of two that BitmapFactory honours for inSampleSize. Example: a 4000x3000 picture on a
     * 1920-pixel screen gives 4000 > 1920, then 2000 > 1920, then 1000, so the result is 4. The
     * Math.max(1, ...) keeps maxSide at least 1.
     */
    private int calcSampleSize(int width, int height) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxSide = Math.max(1, Math.max(dm.widthPixels, dm.heightPixels));
        int sample = 1;
        while (Math.max(width, height) / sample > maxSide) {
            sample *= 2;
        }
        return sample;
    }

    public void setImageUrl(String strUri, int state) {
        mStrUri = strUri;
        // Any state other than 0 takes the framed path.
        if (state == 0) {
            setImageURI(Uri.parse(strUri));
            return;
        }
        initFrame();
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x880 frame takes 1080*880*4 = 3,801,600
        // bytes.
        Bitmap bitmapMerge = Bitmap.createBitmap(mFramePoint.x, mFramePoint.y, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmapMerge);
        cv.drawBitmap(bitmapMerge, 0, 0, null);
        // The options still carry inSampleSize from initFrame, so the real decode matches the size
        // the frame was computed for.
        mPicOptions.inJustDecodeBounds = false;
        Bitmap bitmapPic = BitmapFactory.decodeFile(mStrUri, mPicOptions);
        // The picture is inset by the border on all four sides. With the 1080x880 frame and border
        // 40, this gives (40, 40, 1040, 840), exactly the 1000x800 picture.
        Rect picRect = new Rect((int) (mBottomOptions2.outHeight * mFrameScale),
                (int) (mBottomOptions2.outHeight * mFrameScale), (int) (mFramePoint.x -
                (mBottomOptions2.outHeight * mFrameScale)), (int) (mFramePoint.y -
                (mBottomOptions2.outHeight * mFrameScale)));
        cv.drawBitmap(bitmapPic, null, picRect, null);
        Bitmap bitmapBack = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_xiangkuang_1);
        bitmapBack.getWidth();
        Rect rect = new Rect();
        rect.set(0, 0, mFramePoint.x, mFramePoint.y);
        // The frame is drawn after the picture so it lies on top, stretched to cover the whole
        // bitmap.
        cv.drawBitmap(bitmapBack, null, rect, null);
        cv.save();
        cv.restore();
        setImageBitmap(bitmapMerge);
    }

}
