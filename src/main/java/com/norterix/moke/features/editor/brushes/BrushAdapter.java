/*
 * Shows each Brush as a square icon in a RecyclerView and tracks one selected position in mIndex.
 * A tap stores the tapped position, rebinds every row so only the selected icon is fully opaque,
 * and posts a BrushEvent carrying that position on the default EventBus. setDefaultIndex and
 * setIndex change the selection from outside without posting an event.
 */
package com.norterix.moke.features.editor.brushes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norterix.moke.features.event.BrushEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The brush icons in a row; tapping one selects it and posts BrushEvent with its position.
 * getIndex() is -1 while none is selected.
 */
public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.Holder> {
    private final Context mContext;
    private final List<Brush> mBrushes;
    /**
     * -1 means no brush is selected; any other value is an index into mBrushes.
     */
    private int mIndex = -1;

    public BrushAdapter(Context context, List<Brush> brushes) {
        mContext = context;
        mBrushes = brushes;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setDefaultIndex() {
        mIndex = 0;
        notifyDataSetChanged();
    }

    /** Clears the selection. */
    public void setIndex() {
        mIndex = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(mContext);
        // 56 dp, truncated to pixels: at density 3 that makes a 168 px square.
        int size = (int) (56 * mContext.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        Brush brush = mBrushes.get(position);
        holder.icon.setImageResource(brush.getIcon());
        holder.icon.setContentDescription(brush.getDisplayName());
        holder.icon.setSelected(position == mIndex);
        // Unselected icons are drawn at half opacity, so the chosen one stands out.
        holder.icon.setAlpha(position == mIndex ? 1f : 0.5f);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position instead of the captured bind position, which
                // can be stale after items move.
                mIndex = holder.getAdapterPosition();
                // A full rebind, so both the old and the new selection redraw.
                notifyDataSetChanged();
                EventBus.getDefault().post(new BrushEvent(mIndex));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        return mBrushes == null ? 0 : mBrushes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(ImageView itemView) {
            super(itemView);
            icon = itemView;
        }
    }
}
