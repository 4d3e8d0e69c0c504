/*
 * Shows a horizontal, scrolling row of color swatches and tracks which one is selected. The
 * Adapter binds each entry of colors to a ColorView and marks the one at selectedIndex. Taps go
 * from ViewHolder to onColorClicked, which moves the selection, rebinds only the two affected
 * items and notifies the OnColorSelectedListener. setColors replaces the whole list and resets the
 * selection to the first color. Every method that changes selectedPosition also sets the adapter's
 * selectedIndex to the same value.
 */
package com.norterix.moke.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.moke.R;

public class ColorPickerView extends RecyclerView {
    private int selectedPosition;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private ColorPickerView.Adapter adapter;
    private int[] colors;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addItemDecoration(new ColorPickerView.PaddingItemDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.color_picker_item_padding)));
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        adapter = new ColorPickerView.Adapter();
        setAdapter(adapter);
        // Nine fixed colors used only for the layout editor preview. At runtime colors stays null,
        // and the list stays empty, until setColors is called.
        String[] color = { "#00545B", "#26284B", "#00C481", "#A9DB5A",
                "#FCC035", "#F16A25", "#F02540", "#A3275F", "#721463", };
        int[] colors = new int[9];
        for(int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(color[i]);
        }
        if (isInEditMode()) {
            setColors(colors);
        }

    }

    /**
     * If a listener is set, the first color is read for it, so a null or empty array throws there.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        selectedPosition = 0;
        adapter.selectedIndex = selectedPosition;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onColorSelected(colors[selectedPosition]);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the index of the first matching color, or -1 if there is none. colors must already
     * be set.
     */
    int colorPosition(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) return i;
        }
        return -1;
    }

    private static class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        private int padding;

        PaddingItemDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each item gets padding on both sides, and the first and last items get it doubled on
            // their outer edge. With padding 4, every gap, including both ends, is 8 pixels.
            outRect.left = outRect.right = padding;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left += padding;
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right += padding;
            }
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ColorView colorView;

        public ViewHolder(ColorView itemView) {
            super(itemView);

            colorView = itemView;
            colorView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When the holder's position is not known, such as during pending data changes, the
            // tap is ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onColorClicked(position);
            }
        }
    }

    void onColorClicked(int position) {
        onColorClicked(position, true);
    }

    /**
     * Does nothing if the position is already selected. Passing false for sendEvent moves the
     * highlight without firing the listener.
     */
    void onColorClicked(int position, boolean sendEvent) {
        if (position != selectedPosition) {
            int prevIndex = selectedPosition;
            selectedPosition = position;
            adapter.selectedIndex = selectedPosition;
            // Only the old and new items are rebound, which redraws their selected state without
            // refreshing the whole list.
            if (prevIndex != NO_POSITION) {
                adapter.notifyItemChanged(prevIndex);
            }
            if (selectedPosition != NO_POSITION) {
                adapter.notifyItemChanged(selectedPosition);
            }

            if (sendEvent && listener != null) {
                listener.onColorSelected(colors[selectedPosition]);
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<ColorPickerView.ViewHolder> {
        /**
         * Mirrors selectedPosition so that onBindViewHolder can mark the selected swatch.
         */
        int selectedIndex = 0;

        @Override
        public ColorPickerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ColorPickerView.ViewHolder(new ColorView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ColorPickerView.ViewHolder holder, int position) {
            holder.colorView.setColor(colors[position]);
            holder.colorView.setSelected(position == selectedIndex);
        }

        @Override
        public int getItemCount() {
            // A null colors array yields an empty list.
            return colors != null ? colors.length : 0;
        }
    }
}
