/*
 * Shows up to nine thumbnails in a square grid whose column count depends on how many there are,
 * and reports taps with the full-size list. The constructor creates nine ImageViews once; set
 * loads thumbnails into the first ones with Glide, hides the rest and records the shown ones by
 * position. onMeasure and onLayout each derive the same count and column number from the thumbnail
 * list, so a change to the column rule has to be made in both. A tap passes the tapped view, the
 * shown views and the full-size list to the Callback.
 */
package com.norterix.moke.world_and_study.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张缩略图，点击时把被点的图、整组图和大图地址交给 Callback
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {
    public static final int MAX_DISPLAY_COUNT = 9;
    /**
     * Fixed pool of nine views, reused by every set call; no view is added or removed afterwards.
     */
    private final List<ImageView> iPictureList = new ArrayList<>();
    /**
     * Shown views keyed by position and rebuilt on each set; this same object goes to the
     * callback, so its contents change with the next set.
     */
    private final SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    /**
     * 3 dp gap between cells, in pixels.
     */
    private final int mSpace;
    private List<Uri> mThumbDataList;
    private List<Uri> mDataList;
    private Callback mCallback;

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (3 * getResources().getDisplayMetrics().density);
        // Each view gets this layout as its click listener, so onClick handles taps on all of
        // them.
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView squareImageView = new ImageView(context);
            squareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            squareImageView.setVisibility(View.GONE);
            squareImageView.setOnClickListener(this);
            addView(squareImageView);
            iPictureList.add(squareImageView);
        }
    }

    /**
     * urlThumbList must not be null; more than nine entries are accepted, but only the first nine
     * show. urlList is not checked against it and reaches the callback as given.
     */
    public void set(List<Uri> urlThumbList, List<Uri> urlList) {
        mThumbDataList = urlThumbList;
        mDataList = urlList;
        mVisiblePictureList.clear();
        for (int i = 0; i < iPictureList.size(); i++) {
            ImageView iPicture = iPictureList.get(i);
            if (i < urlThumbList.size()) {
                iPicture.setVisibility(View.VISIBLE);
                mVisiblePictureList.put(i, iPicture);
                Glide.with(getContext()).load(urlThumbList.get(i)).into(iPicture);
            } else {
                iPicture.setVisibility(View.GONE);
            }
        }
        // The number of shown cells may have changed, so the grid is measured again.
        requestLayout();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // count is 0 before set is first called, and is capped at nine.
        int count = mThumbDataList == null ? 0 : Math.min(mThumbDataList.size(), MAX_DISPLAY_COUNT);
        // Columns: 1 for one picture, 2 for two or four, otherwise 3; e.g. 5 pictures give 3
        // columns and 2 rows, while 4 give a 2×2 square.
        int column = count == 1 ? 1 : (count == 4 || count == 2 ? 2 : 3);
        int rows = count == 0 ? 0 : (count + column - 1) / column;
        // One picture takes two thirds of the width; otherwise the width less the gaps is split
        // over the columns. E.g. width 900 px, gap 9 px, 3 columns: (900 − 18) / 3 = 294 px.
        int size = count == 1 ? width * 2 / 3 : (width - mSpace * (column - 1)) / column;
        for (int i = 0; i < count; i++) {
            iPictureList.get(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // The height covers the rows and the gaps between them; e.g. 2 rows of 294 px with a 9 px
        // gap give 597 px. No pictures give height 0.
        setMeasuredDimension(width, rows * size + Math.max(0, rows - 1) * mSpace);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = mThumbDataList == null ? 0 : Math.min(mThumbDataList.size(), MAX_DISPLAY_COUNT);
        int column = count == 1 ? 1 : (count == 4 || count == 2 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            ImageView view = iPictureList.get(i);
            // Reads back the size set in onMeasure instead of computing it again.
            int size = view.getMeasuredWidth();
            // Cells fill row by row from the layout's own top left; e.g. with 3 columns, index 4
            // lands in column 1 of row 1.
            int l = (i % column) * (size + mSpace);
            int t = (i / column) * (size + mSpace);
            view.layout(l, t, l + size, t + size);
        }
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            mCallback.onThumbPictureClick((ImageView) v, mVisiblePictureList, mDataList);
        }
    }
}
