/*
 * Reports zero items, binds nothing and has an empty setData, so a RecyclerView using it stays
 * empty and never asks it to create a holder.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WordBackGroundAdapter extends RecyclerView.Adapter<WordBackGroundAdapter.BackgroundViewHolder> {

    class BackgroundViewHolder extends RecyclerView.ViewHolder {

        public BackgroundViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void setData() {

    }
}
