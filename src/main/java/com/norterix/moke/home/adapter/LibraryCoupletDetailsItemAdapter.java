/*
 * Shows a list of single characters in a RecyclerView, one per row, each written into the row's
 * TextView; the caller hands the list over through setData.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class LibraryCoupletDetailsItemAdapter extends RecyclerView.Adapter<LibraryCoupletDetailsItemAdapter.CoupletDetailsItemViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its size directly, so it must be set
     * before the RecyclerView first asks for a count.
     */
    private List<Character> mDetailsContent;

    @Override
    public CoupletDetailsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.adapter_library_couplet_details_item, parent, false);
        return new CoupletDetailsItemViewHolder(view);
    }

    @Override

    public void onBindViewHolder(CoupletDetailsItemViewHolder holder, int position) {
        // String.valueOf turns the Character into a one-character string, so a list holding 'a'
        // and 'b' gives two rows reading a and b.
        holder.mTvDetailsItem.setText(String.valueOf(mDetailsContent.get(position)));
    }

    @Override
    public int getItemCount() {
        return mDetailsContent.size();
    }

    public void setData(List<Character> details) {
        mDetailsContent = details;
    }

    class CoupletDetailsItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvDetailsItem;

        public CoupletDetailsItemViewHolder(View itemView) {
            super(itemView);
            mTvDetailsItem = itemView.findViewById(R.id.tv_couplet_details_item);
        }
    }
}
