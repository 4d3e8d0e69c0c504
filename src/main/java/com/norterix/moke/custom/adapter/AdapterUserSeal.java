/*
 * Shows a list of seal images loaded from file paths and puts a check mark on the row whose index
 * equals a stored choice. setDatas supplies the paths, and notifyData reads the choice from SpUtil
 * under "seal_choice_position" before rebinding every row. Taps go to the registered listener with
 * the row's adapter position. Long presses are only logged.
 */
package com.norterix.moke.custom.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.io.File;
import java.util.List;

/**
 * 用户自定义印章适配器
 */
public class AdapterUserSeal extends RecyclerView.Adapter<AdapterUserSeal.UserSealViewHolder> {
    /**
     * Set through setOnSealClickListener before any row can be tapped, since onClick calls it with
     * no null check.
     */
    private OnGainSealClickListener mOnGainSealClickListener;
    /**
     * Each entry is a file path that Picasso loads. getItemCount reads its size, so setDatas must
     * run before the list is shown.
     */
    private List<String> mBitmaps;
    /**
     * Starts at 0 until notifyData runs, so the first row is checked by default.
     */
    private int mSealChoice;

    @Override
    public UserSealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_user_seal, null);
        return new UserSealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserSealViewHolder holder, int position) {
        Picasso.with(UIUtils.getContext())
                .load(new File(mBitmaps.get(position)))
                .into(holder.mIvUserSeal);
        // GONE removes the mark's space entirely on unchosen rows.
        holder.mIcSealChecked.setVisibility(position == mSealChoice ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mBitmaps.size();
    }

    public void setDatas(List<String> sealBitmaps) {
        mBitmaps = sealBitmaps;
    }

    public interface OnGainSealClickListener {
        void onGainSealClick(View view, int position);
    }

    class UserSealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final ImageView mIvUserSeal;
        private final ImageView mIcSealChecked;

        public UserSealViewHolder(View itemView) {
            super(itemView);
            mIvUserSeal = itemView.findViewById(R.id.iv_user_seal);
            mIcSealChecked = itemView.findViewById(R.id.iv_seal_checked);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mOnGainSealClickListener.onGainSealClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            Log.i("==json==", "onLongClick");
            // Returning false leaves the long press unconsumed, so the click listener can still
            // fire on release.
            return false;
        }
    }

    public void setOnSealClickListener(OnGainSealClickListener onSealClickListener) {
        mOnGainSealClickListener = onSealClickListener;
    }

    public void notifyData() {
        // The stored index is read before the full refresh so that every rebound row compares
        // against the new value.
        mSealChoice = SpUtil.getInt(UIUtils.getContext(), "seal_choice_position");
        notifyDataSetChanged();
    }
}
