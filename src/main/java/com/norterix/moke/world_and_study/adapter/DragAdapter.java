/*
 * Feeds a drag-sortable grid of selected media (images, video and audio) for upload, adding one
 * extra "add" cell while the selection holds fewer than mMax items. The grid drives it through the
 * DragGridBaseAdapter callbacks: setHideItem blanks the cell being dragged, reorderItems moves the
 * entry within the list, and deleteItem removes an entry and reports the remaining list to the
 * OnDeleteListener. The list given to setData is stored as is, so reorders and deletes change the
 * caller's list, and getAllMedia returns that same list.
 */
package com.norterix.moke.world_and_study.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.view.DragGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拖拽上传图片的适配器
 */

public class DragAdapter extends BaseAdapter implements DragGridView.DragGridBaseAdapter {
    /**
     * Starts empty so getCount and getView work before setData is called; setData replaces this
     * reference outright.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private Context mContext;
    /**
     * Upper bound on selected items; once the list reaches it, the add cell is no longer counted
     * or drawn.
     */
    private int mMax;
    /**
     * Position that getView draws invisible during a drag; -1 matches no position, so every cell
     * shows.
     */
    private int mHidePosition = -1;
    /**
     * These values come back from getItemViewType, and getView branches on them to draw either the
     * add cell or a media thumbnail.
     */
    private static final int TYPE_CAMERA = 111;
    private static final int TYPE_PICTURE = 112;

    public DragAdapter(Context context, int max) {
        mContext = context;
        mMax = max;
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so the caller must
     * refresh the grid after setting data.
     */
    public void setData(List<LocalMedia> selectList) {
        this.mSelectList = selectList;
    }

    @Override
    public int getCount() {
        // Example: with mMax 9 and 3 items there are 4 cells, the last being the add cell; with 9
        // items there are 9 cells and no add cell.
        if (mSelectList.size() < mMax) {
            return mSelectList.size() + 1;
        }
        return mSelectList.size();
    }

    @Override
    public Object getItem(int item) {
        return mSelectList.get(item);
    }

    @Override
    public int getItemViewType(int position) {
        if (showAddItem(position)) {
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    /**
     * The add cell sits right after the last media item, at the index equal to the list size;
     * getCount only includes that index while size is below mMax.
     */
    private boolean showAddItem(int position) {
        return position == mSelectList.size();
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call rather than reusing convertView, then builds the
        // holder from it and stores the holder as its tag.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_picture, parent, false);
        DragAdapter.ViewHolder holder = ViewHolder.create(view);
        view.setTag(holder);
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            holder.mImageView.setImageResource(R.mipmap.icon_upload_2x);
        } else {
            LocalMedia media = mSelectList.get(position);
            int pictureType = media.getMimeType();
            final String path;
            // Picks the path by processing state: cropped but not compressed uses the crop path,
            // compressed (with or without a crop) uses the compressed path, and anything else uses
            // the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // The duration label is shown only when isPictureType returns 2; audio items force it
            // visible just below.
            int type = PictureMimeType.isPictureType(mSelectList.get(position).getPictureType());
            long duration = media.getDuration();
            holder.mTextView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
            // Audio items get the audio icon beside the duration, and all other media get the
            // video icon, even when the label is hidden.
            if (pictureType == PictureMimeType.ofAudio()) {
                holder.mTextView.setVisibility(View.VISIBLE);
                Drawable drawable =
                        ContextCompat.getDrawable(mContext, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.mTextView, drawable, 0);
            } else {
                Drawable drawable =
                        ContextCompat.getDrawable(mContext, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.mTextView, drawable, 0);
            }
            holder.mTextView.setText(DateUtils.timeParse(duration));
            // Audio has no image to load, so a placeholder resource is set; other media are loaded
            // by Glide from the path resolved above.
            if (pictureType == PictureMimeType.ofAudio()) {
                holder.mImageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                Glide.with(mContext)
                        .load(path)
                        .into(holder.mImageView);
            }
        }
        // The dragged cell keeps its place in the layout but is invisible, leaving a gap where the
        // item is being moved.
        if (position == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Moves the item at oldPosition to newPosition by bubbling it through adjacent swaps, shifting
     * the items in between by one; e.g. [A,B,C,D] from 0 to 2 swaps (0,1) and then (1,2), giving
     * [B,C,A,D]. A drop onto the add cell (newPosition equal to the list size while still below
     * mMax) is ignored.
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        if (newPosition < mMax && newPosition == mSelectList.size()) {
            return;
        }
        LocalMedia temp = mSelectList.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(mSelectList, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(mSelectList, i, i - 1);
            }
        }
        mSelectList.set(newPosition, temp);
    }

    /**
     * The add cell is never hidden; for any other position, records it and redraws so getView
     * hides that cell, and passing -1 shows every cell again.
     */
    @Override
    public void setHideItem(int hidePosition) {
        if (hidePosition < mMax && hidePosition == mSelectList.size()) {
            return;
        }
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    /**
     * The add cell cannot be deleted; an in-range position is removed and the grid redrawn. The
     * listener is called with the list even when nothing was removed, so setOnDeleteListener must
     * have been called before any delete arrives.
     */
    @Override
    public void deleteItem(int deletePosition) {
        if (deletePosition < mMax && deletePosition == mSelectList.size()) {
            return;
        }
        if (null != mSelectList && deletePosition < mSelectList.size()) {
            mSelectList.remove(deletePosition);
            notifyDataSetChanged();
        }
        mOnDeleteListener.onDelete(mSelectList);
    }

    public interface OnDeleteListener {
        void onDelete(List<LocalMedia> list);
    }

    private OnDeleteListener mOnDeleteListener;


    /**
     * Holds the thumbnail image and the duration text found by id in each inflated adapter_picture
     * view.
     */
    public static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;

        public ViewHolder(ImageView Image, TextView textView) {
            mImageView = Image;
            mTextView = textView;
        }

        public static ViewHolder create(View rootView) {
            ImageView dragImageView = ((ImageView) rootView.findViewById(R.id.image));
            TextView textView = ((TextView) rootView.findViewById(R.id.tv_duration));
            return new ViewHolder(dragImageView, textView);
        }

    }
    /**
     * Returns the live list, including any reordering and deletions made through dragging.
     */
    public List<LocalMedia> getAllMedia() {
        return mSelectList;
    }

    /**
     * 设置删除监听
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }
}
