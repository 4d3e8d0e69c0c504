/*
 * Shows an image scaled to the view's width and flood-fills the tapped region with the color
 * chosen through setColor. onMeasure builds a pixel copy of the drawable at the view's size. A
 * touch-down reads that copy at the touch point, runs a stack-based scanline fill over an int
 * array, and installs the result both as the shown image and as the copy the next fill reads.
 * Opaque grays from black up to channel value 169, collected in colorList at construction, act as
 * borders no fill crosses, and pinch gestures change scaleX and scaleY within roughly 0.5 to 2.
 */
package com.norterix.moke.home.view.colourimage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class ColorFillArea extends ImageView {

    /**
     * Color painted by the next fill; it stays 0 until setColor is called.
     */
    private int mNewColor;       //新颜色
    private Bitmap mScaledBitmap;
    private ScaleGestureDetector mDetector;
    private GestureDetector mGestureDetector;
    //缩放值，每次缩放都在这基础上 + 新的缩放值。
    private float scale;                //当前缩放值
    /**
     * Scale reached after the last pinch step; onScale steps down only while this is above 0.5 and
     * up only while it is below 2, and the check comes before the step, so one large step can end
     * slightly outside that range.
     */
    private float preScale = 1.0f;//上一次的缩放值

    public void setColor(int newColor) {
        mNewColor = newColor;
    }

    //种子点栈
    private Stack<Point> mStacks = new Stack<Point>();
    //设置颜色list
    private List<Integer> colorList = new ArrayList<Integer>();

    public ColorFillArea(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //黑色至深灰色
        allDarkColor();

        initView(context);

    }

    private void initView(Context context) {
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                float previousSpan = detector.getPreviousSpan();

                float currentSpan = detector.getCurrentSpan();

                // The change in finger span divided by 1000 is added to or taken from preScale:
                // from 1.0, a span falling from 400 to 300 pixels gives scale 1.0 - 100 / 1000 =
                // 0.9.
                if (currentSpan < previousSpan) {
                    if (preScale > 0.5f) {
                        scale = preScale - (previousSpan - currentSpan) / 1000;
                        preScale = scale;
                    }
                } else {
                    if (preScale < 2f) {
                        scale = preScale + (currentSpan - previousSpan) / 1000;
                        preScale = scale;
                    }
                }

                // When a step was taken, preScale already equals scale here, so each animator runs
                // from the new value to itself and in effect sets scaleX and scaleY directly.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(ColorFillArea.this, SCALE_X, preScale, scale);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(ColorFillArea.this, SCALE_Y, preScale, scale);
                animatorSet.playTogether(animatorX, animatorY);
                animatorSet.start();
                // Returning true lets the detector advance its previous span, so each call measures
                // only the change since the last event.
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });

        // Scroll events are consumed without moving the view.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取原始图片的宽高比
        int height = getDrawable().getIntrinsicHeight();
        int width = getDrawable().getIntrinsicWidth();
        // Keeps the measured width and derives the height from the drawable's aspect ratio: a
        // width of 1080 with an 800 by 600 image gives 1080 * 600 / 800 = 810, truncated by
        // integer division.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * height / width);
        // The drawable must be a non-null BitmapDrawable, or this cast and the calls above fail.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        // The bitmap is scaled to the view's size so touch coordinates index its pixels directly.
        // It is rebuilt here and replaced after each fill, so every fill reads the latest image.
        mScaledBitmap = Bitmap.createScaledBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight(), false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event also goes to both detectors so they see the whole gesture, and returning
        // true keeps the gesture's later events coming to this view.
        super.onTouchEvent(event);
        mDetector.onTouchEvent(event);

        mGestureDetector.onTouchEvent(event);

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Only the first touch of a gesture fills; getPixel throws for a point outside the bitmap,
        // and such failures are logged rather than passed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                fillColorToXY(x, y);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("==json==", "Exception = " + e.toString());
            }
        }

        return true;
    }

    private void fillColorToXY(int x, int y) {
        Bitmap bitmap = mScaledBitmap;
        int oldColor = bitmap.getPixel(x, y);
        int newColor = mNewColor;
        // A pixel whose color int is 0, fully transparent, is never filled.
        if (oldColor == 0) {
            return;
        }
        // Tapping a border color does nothing.
        if (!(hadSameColor(oldColor) == false)) {
            return;
        }

        // Filling with the color already present would leave painted pixels equal to oldColor, so
        // the seed search would find them again and the fill loop would not end.
        if (oldColor == newColor) {
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];

        // The whole image is copied row by row into one array; row y starts at index y * width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        fillColor(pixels, width, height, oldColor, newColor, x, y);

        // A fresh ARGB_8888 bitmap receives the filled pixels, and storing it in mScaledBitmap
        // makes the next tap see this fill's colors.
        Bitmap filledBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        filledBitmap.setPixels(pixels, 0, filledBitmap.getWidth(), 0, 0, filledBitmap.getWidth(), filledBitmap.getHeight());
        mScaledBitmap = filledBitmap;
        setImageDrawable(new BitmapDrawable(filledBitmap));
        setImageBitmap(filledBitmap);
    }

    private void fillColor(int[] pixels, int width, int height, int oldColor, int newColor, int x, int y) {
        // Painted pixels no longer match oldColor, so the seed search stops finding them and the
        // loop ends once the stack drains.
        mStacks.push(new Point(x, y));
        while (!mStacks.isEmpty()) {
            Point seed = mStacks.pop();
            //填充栈顶元素
            int count = fillLineLeft(pixels, oldColor, width, height, newColor, seed.x, seed.y);
            // Left fill starts at the seed itself: seed.x 10 with a border at column 7 paints 10,
            // 9 and 8, so count is 3 and left is 10 - 3 + 1 = 8.
            int left = seed.x - count + 1;
            //向右填充
            count = fillLineRight(pixels, oldColor, width, height, newColor, seed.x + 1, seed.y);
            // Right fill starts one past the seed: with a border at column 13 it paints 11 and 12,
            // so count is 2 and right is 12.
            int right = seed.x + count;
            //向上寻找新种子
            if (seed.y - 1 >= 0) {
                // The rows above and below are searched only across the span just painted, from
                // left to right inclusive.
                findSeedInNewLine(pixels, oldColor, width, height, seed.y - 1, left, right);
            }
            //向下寻找新种子
            if (seed.y + 1 < height) {
                findSeedInNewLine(pixels, oldColor, width, height, seed.y + 1, left, right);
            }
        }
    }

    //新的一行里寻找新种子
    private void findSeedInNewLine(int[] pixels, int oldColor, int width, int height, int ry, int left, int right) {
        int rx;
        boolean isHadNewSeed = false; // 上一个像素是否是种子像素
        int start = ry * width + left;
        int end = ry * width + right;
        // Scanning right to left, one seed is pushed per run of oldColor pixels, the run's
        // rightmost pixel: with O O X O O at columns 8 to 12, columns 12 and 9 are pushed.
        for (int i = end; i >= start; i--) {
            if (pixels[i] == oldColor) {
                if (isHadNewSeed) {
                    continue;
                }
                // The array index is turned back into a column; the row is already known as ry.
                rx = i % width;
                mStacks.push(new Point(rx, ry));
                isHadNewSeed = true;
            } else {
                isHadNewSeed = false;
            }
        }
    }

    // 在新的一行填充向右填充
    private int fillLineRight(int[] pixels, int oldColor, int width, int height, int newColor, int x, int y) {
        int offset;
        int count = 0; // 填充多少次了
        // Paints every pixel from x rightward that is not a border color, other non-border colors
        // included, until a border or the right edge; returns the count painted, 0 when x starts
        // on a border or at width.
        while (x < width) {
            offset = y * width + x;
            if (hadSameColor(pixels[offset])) {
                break;
            }
            pixels[offset] = newColor;
            count++;
            x++;
        }
        return count;
    }

    // 在新的一行填充向左填充
    private int fillLineLeft(int[] pixels, int oldColor, int width, int height, int newColor, int x, int y) {
        int offset;
        int count = 0; // 填充多少次了
        // Same as the right fill but moving left and including the starting column, stopping at a
        // border or column 0.
        while (x >= 0) {
            offset = y * width + x;
            if (hadSameColor(pixels[offset])) {
                break;
            }
            pixels[offset] = newColor;
            count++;
            x--;
        }
        return count;
    }

    //是否为颜色list中的颜色（不可填充的边界色）
    public boolean hadSameColor(int oldColor) {
        // The list's Integer is unboxed against the int argument, so colors match by value; for a
        // non-border pixel all 170 entries are checked, once per pixel the line fills visit.
        for (int i = 0; i < colorList.size(); i++) {
            if (colorList.get(i) == oldColor) {
                return true;
            }
        }
        return false;
    }

    //随机颜色
    public int randomColor() {
        // The first nextInt result is discarded; the returned color is opaque with each channel
        // drawn from 0 to 255.
        Random random = new Random();
        random.nextInt(256);

        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    //黑色至深灰色
    public void allDarkColor() {
        // Adds 170 opaque grays, with red, green and blue each equal to i from 0 to 169, as the
        // border colors.
        for (int i = 0; i < 170; i++) {
            int intColor = Color.argb(255, i, i, i);
            colorList.add(intColor);
        }
    }
}
