/*
 * Shows an image scaled to the view's width and, on each touch-down, flood-fills the tapped region
 * with a new random opaque color. onMeasure keeps a pixel copy of the drawable at the view's size.
 * fillColorToXY reads the touched pixel from it, runs a stack-based scanline fill on an int array,
 * and installs the result as both the shown image and the copy for the next tap. Colors in
 * colorList, by default opaque grays from black up to channel value 169, are borders the fill
 * never crosses, and setColorList swaps that list.
 */
package com.norterix.moke.home.view.colourimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class MyColorImage extends ImageView {

    /**
     * Pixel copy sized to the view so touch coordinates index it directly; replaced after every
     * fill so each tap reads the latest colors.
     */
    private Bitmap mScaledBitmap;

    public MyColorImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        allDarkColor();
    }

    //种子点栈
    private Stack<Point> mStacks = new Stack<Point>();

    //设置颜色list
    private List<Integer> colorList = new ArrayList<Integer>();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取原始图片的宽高比
        int height = getDrawable().getIntrinsicHeight();
        int width = getDrawable().getIntrinsicWidth();
        // Height follows the drawable's aspect ratio: a width of 720 with a 400 by 300 image gives
        // 720 * 300 / 400 = 540, truncated by integer division.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * height / width);
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        mScaledBitmap = Bitmap.createScaledBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight(), false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // The fill runs on the touch-down before the event reaches the superclass; getPixel throws
        // for a point outside the bitmap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fillColorToXY(x, y);
        }

        return super.onTouchEvent(event);
    }

    private void fillColorToXY(int x, int y) {
        Bitmap bitmap = mScaledBitmap;
        int oldColor = bitmap.getPixel(x, y);//oldColor为选择位点的颜色值

        // A pixel whose color int is 0, fully transparent, is never filled.
        if (oldColor == 0) {
            return;
        }

        // Tapping a border color does nothing.
        if (!(hadSameColor(oldColor) == false)) {
            return;
        }

        // Each tap draws its own color, so tapping a filled region again recolors it, because its
        // color is not a border.
        int newColor = randomColor();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        fillColor(pixels, width, height, oldColor, newColor, x, y);

        Bitmap filledBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        filledBitmap.setPixels(pixels, 0, filledBitmap.getWidth(), 0, 0, filledBitmap.getWidth(), filledBitmap.getHeight());
        mScaledBitmap = filledBitmap;
        setImageDrawable(new BitmapDrawable(filledBitmap));
        setImageBitmap(filledBitmap);
    }

    private void fillColor(int[] pixels, int width, int height, int oldColor, int newColor, int x, int y) {
        mStacks.push(new Point(x, y));
        while (!mStacks.isEmpty()) {
            Point seed = mStacks.pop();
            //填充栈顶元素
            int count = fillLineLeft(pixels, oldColor, width, height, newColor, seed.x, seed.y);
            // Left fill includes the seed: seed.x 10 with a border at column 7 paints 10, 9 and 8,
            // so left is 10 - 3 + 1 = 8; the right fill then starts at 11.
            int left = seed.x - count + 1;
            //向右填充
            count = fillLineRight(pixels, oldColor, width, height, newColor, seed.x + 1, seed.y);
            int right = seed.x + count;
            //向上寻找新种子
            if (seed.y - 1 >= 0) {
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
        // Indexes bound the parent span on row ry; scanning right to left pushes only the
        // rightmost pixel of each run of oldColor.
        int start = ry * width + left;
        int end = ry * width + right;
        for (int i = end; i >= start; i--) {
            if (pixels[i] == oldColor) {
                if (isHadNewSeed) {
                    continue;
                }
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
        // Paints pixels that are not border colors until a border or the right edge; the count
        // tells the caller where the span ends.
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
        // Checks every entry with no early exit; the Integer is unboxed, so colors match by value.
        boolean hadSame = false;
        for (int i = 0; i < colorList.size(); i++) {
            if (colorList.get(i) == oldColor) {
                hadSame = true;
            }
        }
        return hadSame;
    }

    //随机颜色
    public int randomColor() {
        Random random = new Random();
        random.nextInt(256);

        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it change the borders, and
     * the grays added by the constructor go with the old list.
     */
    public void setColorList(List<Integer> colorLists) {
        colorList = colorLists;
    }

    //黑色至深灰色
    public void allDarkColor() {
        // Adds 170 opaque grays, with red, green and blue each equal to i from 0 to 169, as the
        // default borders.
        for (int i = 0; i < 170; i++) {
            int intColor = Color.argb(255, i, i, i);
            colorList.add(intColor);
        }
    }
}
