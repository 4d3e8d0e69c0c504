/*
 * Arranges TagView children built from strings into lines that wrap, with 8dp gaps between tags
 * and between lines. mTags mirrors the child order and supplies positions to the click callbacks,
 * so removeTag updates both. Colors set on the container are remembered and applied to current
 * tags and to tags created by later setTags calls. onMeasure and onLayout run the same wrapping
 * walk: the first to size the container, the second to place the children.
 */
package com.norterix.moke.view.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行排列的标签容器
 */
public class TagContainerLayout extends ViewGroup {
    /**
     * Same order as the child views; positions given to callbacks and used by getTagView and
     * removeTag index this list.
     */
    private final List<TagView> mTags = new ArrayList<>();
    private TagView.OnTagClickListener mListener;
    /**
     * Null until a color setter runs, and then new tags keep TagView's default colors.
     */
    private Integer mBackgroundColor, mBorderColor, mTextColor;
    private final int mSpace;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        mTags.clear();
        // A null list leaves the container empty after clearing.
        if (tags == null) {
            return;
        }
        for (String text : tags) {
            final TagView tag = new TagView(getContext(), text);
            if (mBackgroundColor != null) tag.setTagBackgroundColor(mBackgroundColor);
            if (mBorderColor != null) tag.setTagBorderColor(mBorderColor);
            if (mTextColor != null) tag.setTagTextColor(mTextColor);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is looked up at click time, so it stays correct after
                        // earlier tags are removed.
                        mListener.onTagClick(tag, mTags.indexOf(tag), tag.getText().toString());
                    }
                }
            });
            tag.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onTagLongClick(mTags.indexOf(tag), tag.getText().toString());
                    }
                    // Returning true consumes the long press, so no click is delivered for the
                    // same touch.
                    return true;
                }
            });
            mTags.add(tag);
            addView(tag);
        }
    }

    public TagView getTagView(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current tags.
        return mTags.get(position);
    }

    public void removeTag(int position) {
        // Removed from both the list and the view tree, so positions stay aligned with the
        // children.
        TagView tag = mTags.remove(position);
        removeView(tag);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mListener = listener;
    }

    public void setTagBackgroundColor(int color) {
        mBackgroundColor = color;
        for (TagView tag : mTags) tag.setTagBackgroundColor(color);
    }

    public void setTagBorderColor(int color) {
        mBorderColor = color;
        for (TagView tag : mTags) tag.setTagBorderColor(color);
    }

    public void setTagTextColor(int color) {
        mTextColor = color;
        for (TagView tag : mTags) tag.setTagTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, tags never wrap and the width becomes the sum of all the tags.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Integer.MAX_VALUE;
        }
        int x = 0, y = 0, lineHeight = 0, maxX = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag is measured at its natural size; a tag wider than the container is not
            // shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wraps only when the line already holds a tag, so an oversized tag gets a line to
            // itself. For width 300, space 24 and tags of 120 and 150, x becomes 144 and 144+150
            // fits. x is then 318, and a third tag of 40 wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            // x carries a trailing gap after each tag, so maxX includes one extra space at the end
            // of the widest line.
            x += child.getMeasuredWidth() + mSpace;
            maxX = Math.max(maxX, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the top of the last line plus that line's tallest tag; resolveSize fits both
        // values to the parent's measure specs.
        setMeasuredDimension(resolveSize(maxX, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measuring walk with the width actually assigned, placing children relative
        // to this container.
        int width = r - l, x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
