/*
 * Lays out one couplet's segments as a row, where each segment shows as a vertical list of its
 * characters through a nested LibraryCoupletDetailsItemAdapter. LibraryCoupletAdapter supplies the
 * segment lists through setData before attaching this adapter.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 单个对联详情适配器
 */
public class LibraryCoupletDetailsAdapter extends RecyclerView.Adapter<LibraryCoupletDetailsAdapter.CoupletDetailsViewHolder> {

    private List<List<Character>> mDetailsContent;

    @Override
    public CoupletDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.adapter_library_couplet_details, parent, false);
        return new CoupletDetailsViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(CoupletDetailsViewHolder holder, int position) {
        // Each bind creates a new vertical layout manager and character adapter for the segment at
        // this position.
        LinearLayoutManager manager = new LinearLayoutManager(UIUtils.getContext(), LinearLayoutManager.VERTICAL, false);
        holder.mRvDetails.setLayoutManager(manager);
        LibraryCoupletDetailsItemAdapter coupletDetailsItemAdapter = new LibraryCoupletDetailsItemAdapter();
        coupletDetailsItemAdapter.setData(mDetailsContent.get(position));
        holder.mRvDetails.setAdapter(coupletDetailsItemAdapter);
    }

    @Override
    public int getItemCount() {
        // setData must be called before the adapter is attached, or the size lookup fails on a
        // null list.
        return mDetailsContent.size();
    }

    public void setData(List<List<Character>> detailsContent) {
        this.mDetailsContent = detailsContent;
    }

    class CoupletDetailsViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mRvDetails;

        public CoupletDetailsViewHolder(View itemView) {
            super(itemView);
            // Holds the nested list that shows one segment's characters top to bottom.
            mRvDetails = (RecyclerView) itemView.findViewById(R.id.rv_couplet_details);
        }
    }

}
