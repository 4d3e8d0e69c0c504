/*
 * Shows a list of color ints as RecyclerView cells. Each cell is sized to one fifth of the width
 * WindowHWUtil reports and to a fixed height from the width_76 dimension. Binding a cell sets its
 * TextView background to the color at that position.
 */
package com.norterix.moke.features.editor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    Context context;
    List<Integer> list;

    public ColorAdapter(Context context, List<Integer> list) {
        this.context=context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Integer division by 5 fits five cells across that width and drops any remainder. For
        // example, 1080 / 5 = 216 and 1082 / 5 = 216.
        int   itemWidth     = WindowHWUtil.getWidth(UIUtils.getContext())/5;
        View    view  = LayoutInflater.from(context).inflate(R.layout.color_item,parent,false);
        int dimension=(int) UIUtils.getContext().getResources().getDimension(R.dimen.width_76);
        // These plain LayoutParams replace whatever the inflated layout declared, so only this
        // width and height apply to the cell.
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(itemWidth,dimension);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each list entry is used directly as an ARGB color int. The list is held by reference, so
        // the caller must notify the adapter after changing it.
        holder.tv_color_item.setBackgroundColor(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_color_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_color_item = itemView.findViewById(R.id.tv_color_item);
        }
    }
}
