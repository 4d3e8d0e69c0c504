/*
 * Shows border choices in a RecyclerView, each row with an image, a name and a frame that is
 * highlighted for one selected position. Binding a row loads its image through GlideUtil, sets the
 * name and draws the yellow border only when the row's position equals defaultIndex. A tap on the
 * frame posts a BorderEvent with the position and image resource id on the default EventBus. It
 * then stores that position as defaultIndex and redraws every row so the highlight moves.
 */
package com.norterix.moke.adapter;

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
import com.norterix.moke.bean.BorderBean;
import com.norterix.moke.bean.BorderEvent;
import com.norterix.moke.customview.QMUIRadiusImageView;
import com.norterix.moke.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.ViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument; the adapter then holds the
     * caller's own list, so getItemCount follows the caller's changes to it.
     */
    public List<BorderBean> borderBeans=new ArrayList<>();

    public Context context;
    /**
     * Position of the highlighted row, starting at the first row; a value past the list end
     * highlights no row.
     */
    public int defaultIndex=0;
    public BorderAdapter(List<BorderBean> borderBeans, Context context) {
        this.borderBeans = borderBeans;
        this.context = context;
    }

    @Override
    @NonNull
    public BorderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.border_layout, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BorderAdapter.ViewHolder viewHolder, final int position) {
        final BorderBean borderBean = borderBeans.get(position);
        GlideUtil.loadImg(context,borderBean.getResId(),viewHolder.qmuiFrameOne);
        viewHolder.tvBorderName.setText(borderBean.getName());
        // Both branches must set a background because rows are recycled; resource 0 removes a
        // yellow border left over from the row's previous position.
        if (defaultIndex==position){
            viewHolder.rlFrameOne.setBackgroundResource(R.drawable.yellow_border);
        }else {
            viewHolder.rlFrameOne.setBackgroundResource(0);

        }
        // The listener captures the position this row was bound with; after notifyDataSetChanged
        // every visible row is rebound and gets a fresh listener.
        viewHolder.rlFrameOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BorderEvent(position,borderBean.getResId()));
                defaultIndex=position;
                // Rebinding all rows clears the old highlight too, since the previous selected
                // position is not kept anywhere else.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return borderBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qmui_frame_one)
        QMUIRadiusImageView qmuiFrameOne;
        @BindView(R.id.tv_border_name)
        TextView tvBorderName;
        @BindView(R.id.rl_frame_one)
        RelativeLayout rlFrameOne;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields through the matching ViewBinding class, so they are
            // non-null once the constructor returns.
            ButterKnife.bind(this,itemView);
        }
    }
}
