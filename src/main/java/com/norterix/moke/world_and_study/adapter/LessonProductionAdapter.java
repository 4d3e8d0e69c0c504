/*
 * Binds production entries into BaseQuickAdapter rows. Each row gets a title, time, like count and
 * like state, content text and an avatar, then one media area chosen by
 * FileUtils2.getFileType(item.img). The media area is a video player, an auto-playing animated
 * image, or a horizontal nested list built by the inner ListProAdapter, with a placeholder
 * background for any other result. The like and message icons are registered as child clicks
 * through addOnClickListener. Taps on a nested image go to onItemProClickListener with the
 * full-size URL list and the tapped index.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.world_and_study.bean.LessonVideoAllProductionBean;
import com.norterix.moke.world_and_study.bean.UploadBean;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonProductionAdapter extends BaseQuickAdapter<LessonVideoAllProductionBean.DataMapBean.ProductionBean.ListBean, BaseViewHolder> {
    /**
     * Receives nested image taps, so it must be set before any nested image can be tapped, since
     * the click handler calls it directly.
     */
    private onItemProClickListener mOnItemProClickListener;

    public void setOnItemProClickListener(onItemProClickListener onItemProClickListener) {
        this.mOnItemProClickListener = onItemProClickListener;
    }


    public LessonProductionAdapter(@Nullable List<LessonVideoAllProductionBean.DataMapBean.ProductionBean.ListBean> data) {
        super(R.layout.adapter_lesson_production, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LessonVideoAllProductionBean.DataMapBean.ProductionBean.ListBean item) {
        // Content text is hidden when it is null or empty, and shown otherwise.
        helper.getView(R.id.tv_production_content).setVisibility(TextUtils.isEmpty(item.productioncontent) ? View.GONE : View.VISIBLE);
        // Only islike == 1 marks the like icon selected. Any other value leaves it unselected.
        helper.getView(R.id.iv_dianzan).setSelected(item.islike == 1);
        helper.setText(R.id.tv_production_title, item.studyname)
                .setText(R.id.tv_lesson_task_time, DateUtil.formatTime2(item.creattime))
                .setText(R.id.tv_dianzan_count, String.valueOf(item.likesum))
                .setText(R.id.tv_production_content,item.productioncontent)
                .addOnClickListener(R.id.iv_dianzan).addOnClickListener(R.id.iv_message);
        SimpleDraweeView mSdvHead = helper.getView(R.id.iv_production_photo);
        mSdvHead.setImageURI("http://pic.example/" + item.imageurl);
        // All three media views are hidden and the background cleared first, because holders are
        // recycled. Only the matching case below shows one again.
        helper.getView(R.id.video_player).setVisibility(View.GONE);
        helper.getView(R.id.iv_gif).setVisibility(View.GONE);
        helper.getView(R.id.recycle_view).setVisibility(View.GONE);
        helper.getView(R.id.rl_img).setBackgroundResource(0);
        switch (FileUtils2.getFileType(item.img)) {
            case 1:
                // The video is set up from the img path, and its thumbnail is loaded through
                // GlideUtil into the player's own thumb view.
                JZVideoPlayerStandard videoPlayer = helper.getView(R.id.video_player);
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setState(0);
                videoPlayer.setUp("http://pic.example/" + item.img, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                GlideUtil.loadImg(mContext, "http://pic.example/" + item.thumbnail, videoPlayer.thumbImageView);
                break;
            case 2:
                helper.getView(R.id.iv_gif).setVisibility(View.VISIBLE);
                // Builds a controller with autoplay so animated images start as soon as they load.
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri("http://pic.example/" + item.img)
                        .setAutoPlayAnimations(true)
                        .build();                        //1.开始准备控制器
                ((SimpleDraweeView) helper.getView(R.id.iv_gif)).setController(draweeController);
                break;
            case 3:
                RecyclerView recyclerView = helper.getView(R.id.recycle_view);
                recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are created on every bind of this row.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                List<UploadBean.DataBean.ProductionMore> productionMore = item.productionMore;
                List<String> smallList = new ArrayList<>();
                // Declared final so the anonymous click listener can capture it.
                final List<String> list = new ArrayList<>();
                // With no productionMore entries, the item's own thumbnail and img form a
                // one-element list. Otherwise each entry adds one of each. The two lists stay
                // index-aligned, so a tapped thumbnail's position selects its full-size URL in
                // list.
                if (item.productionMore == null || productionMore.size() <= 0) {
                    smallList.add("http://pic.example/" + item.thumbnail);
                    list.add("http://pic.example/" + item.img);
                } else {
                    for (int i = 0; i < productionMore.size(); i++) {
                        smallList.add("http://pic.example/" + productionMore.get(i).thumbnail);
                        list.add("http://pic.example/" + productionMore.get(i).img);
                    }
                }
                ListProAdapter mAdapter = new ListProAdapter(smallList);
                mAdapter.setState(item.workstate);
                // The total count feeds the "position of total" label in each nested cell.
                mAdapter.setSize(smallList.size());
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mOnItemProClickListener.onItemProClick(list, position);
                    }
                });
                recyclerView.setAdapter(mAdapter);
                break;
            default:
                // Unrecognised file types show only the placeholder background.
                helper.getView(R.id.rl_img).setBackgroundResource(R.mipmap.icon_xueyijia_loading);
                break;
        }
    }

    /**
     * Shows one thumbnail per cell with a position label. A marker is shown according to the work
     * state set by setState, and setSize supplies the total used in that label.
     */
    class ListProAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int mState;
        private int mSize;

        public ListProAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_prodution_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The marker view is visible only when mState is 2. Otherwise it is INVISIBLE, which
            // still keeps its space.
            helper.getView(R.id.tv_excellent_production).setVisibility(mState == 2 ? View.VISIBLE : View.INVISIBLE);
            ((SimpleDraweeView) helper.getView(R.id.iv_lesson_task_production)).setImageURI(item);
            TextView tvPosition = helper.getView(R.id.tv_position);
            // Positions are shown one-based: the second of three cells formats str_num with 2 and
            // 3.
            tvPosition.setText(UIUtils.getString(R.string.str_num, helper.getAdapterPosition() + 1, mSize));
            // mutate() gives this view its own drawable state, so the 127 alpha (about half) does
            // not change other views sharing that background.
            tvPosition.getBackground().mutate().setAlpha(127);
        }

        public void setState(int workstate) {
            mState = workstate;
        }

        public void setSize(int size) {
            mSize = size;
        }
    }

    public interface onItemProClickListener {
        void onItemProClick(List<String> list, int position);
    }
}
