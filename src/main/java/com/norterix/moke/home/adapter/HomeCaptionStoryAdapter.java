/*
 * Shows caption stories as square images with a name beneath, and tapping an image opens the
 * listener details screen through JumpUtils. The image size is worked out from the screen width on
 * every bind.
 */
package com.norterix.moke.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.bean.ListenerInfoItem;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class HomeCaptionStoryAdapter extends RecyclerView.Adapter<HomeCaptionStoryAdapter.CaptionStoryHolder> {
    /**
     * Activity used only as the starting point for the details screen.
     */
    private Activity mActivity;

    public HomeCaptionStoryAdapter(List<ListenerInfoItem> datas, Activity activity) {
        this.datas = datas;
        mActivity = activity;
    }

    private List<ListenerInfoItem> datas;

    @Override
    public CaptionStoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(UIUtils.getContext(), R.layout.item_caption_story, null);
        return new CaptionStoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CaptionStoryHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.mIvCaptionStory.getLayoutParams();
        // Integer division comes first: a 1080-pixel-wide screen gives 1080 / 5 * 2 = 432, and the
        // height copies the width to keep the image square.
        layoutParams.width = WindowHWUtil.getWidth(UIUtils.getContext()) / 5 * 2;
        layoutParams.height = layoutParams.width;
        holder.mIvCaptionStory.setLayoutParams(layoutParams);
        // NO_CACHE skips Picasso's memory cache lookup, so each bind loads the image again instead
        // of reusing a cached bitmap; the placeholder shows meanwhile and the error drawable on
        // failure.
        Picasso.with(UIUtils.getContext()).load("http://img.example/" + datas.get(position).getLsavename()).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.mipmap.loading_normal)
                .error(R.drawable.button_radio_10_fee578)
                .fit().transform(TransformationUtil.createTransformation())
                .centerCrop()
                .into(holder.mIvCaptionStory);
        holder.mTvCaptionStory.setText(datas.get(position).getLname());

        holder.mIvCaptionStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of being captured at bind time, so it
                // follows the row if items shift after binding.
                JumpUtils.gotoListenerDetailsActivity(mActivity, datas.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }


    class CaptionStoryHolder extends RecyclerView.ViewHolder {
        private final TextView mTvCaptionStory;
        private final ImageView mIvCaptionStory;

        public CaptionStoryHolder(View itemView) {
            super(itemView);
            mTvCaptionStory = ((TextView) itemView.findViewById(R.id.tv_home_caption_story));
            mIvCaptionStory = ((ImageView) itemView.findViewById(R.id.iamgeview_home_caption_story));

        }
    }
}
