/*
 * Shows a strip of filter thumbnails and keeps one of them highlighted. Binding loads each bean's
 * image and paints a border on the row whose position equals defaultIndex. A tap posts a
 * FilterIndexEvent on the default EventBus, moves defaultIndex to the tapped row and redraws every
 * row, so afterwards only the tapped row carries the border.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;
import com.norterix.moke.home.bean.FilterBean;
import com.norterix.moke.home.event.FilterIndexEvent;
import com.norterix.moke.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    public List<FilterBean> beans = new ArrayList<>();
    public Context context;
    /**
     * Position of the highlighted row; it starts at the first row.
     */
    public int defaultIndex = 0;

    public FilterAdapter(Context context, List<FilterBean> beans) {
        // Replaces the empty starting list with the caller's list, which getItemCount reads
        // directly, so it must not be null.
        this.beans = beans;
        this.context = context;
    }

    @NonNull
    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.ViewHolder viewHolder, int position) {
        final FilterBean bean = beans.get(position);
        GlideUtil.loadImg(context, bean.getResId(), viewHolder.qmuiImgOne);
        viewHolder.tvFilterName.setText("");
        // Resource 0 clears the background, which a recycled holder needs because it may still
        // carry the border from an earlier row.
        if (defaultIndex == position) {
            //高亮
            viewHolder.rvFilterItem.setBackgroundResource(R.drawable.yellow_border);
        } else {
            //普通
            viewHolder.rvFilterItem.setBackgroundResource(0);
        }
        viewHolder.rvFilterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FilterIndexEvent(position, bean.getStyle(), bean.getResId()));
                defaultIndex = position;
                // A full refresh also rebinds the previously highlighted row, which is what
                // removes its border; moving from row 0 to row 3 repaints both.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qmui_img_one)
        QMUIRadiusImageView qmuiImgOne;
        @BindView(R.id.tv_filter_name)
        TextView tvFilterName;
        @BindView(R.id.rv_filter_item)
        RelativeLayout rvFilterItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
