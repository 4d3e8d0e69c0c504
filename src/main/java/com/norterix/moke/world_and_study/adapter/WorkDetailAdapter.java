/*
 * Binds each work entry into a feed row. The row shows the author header, the time, the
 * description, the comment and like counts, and the follow, like and collect states. One media
 * view is then chosen by the file type of the work's main file. Taps on the header, follow,
 * collect, share, message and like areas go through the base adapter's child-click mechanism. Taps
 * on a banner page go to the listener stored by the setter.
 */
package com.norterix.moke.world_and_study.adapter;

import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.ImageLoadConfigUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.ProductionListBean;
import com.norterix.moke.world_and_study.listener.OnBannerClickListener;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailAdapter extends BaseQuickAdapter<ProductionListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Called whenever a banner page is tapped, so it should be set before picture rows are shown.
     */
    private OnBannerClickListener mOnBannerClickListener;

    public WorkDetailAdapter(@Nullable List<ProductionListBean.DataBean.ListBean> data) {
        // Every row uses the same layout, and convert switches its media views per item.
        super(R.layout.adapter_work_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionListBean.DataBean.ListBean item) {
        // Recycled rows keep the visibility from their previous item, so all three media views are
        // hidden first. Without this, a reused row could show a video and a banner together.
        helper.getView(R.id.video_player).setVisibility(View.GONE);
        helper.getView(R.id.image_gif).setVisibility(View.GONE);
        helper.getView(R.id.rl_banner_pic).setVisibility(View.GONE);
        // The follow button is hidden only when the author id equals the stored current user id.
        helper.getView(R.id.tv_attention).setVisibility(item.uid.equals(SpUtil.getUserId(UIUtils.getContext()))?View.GONE:View.VISIBLE);
        // TextUtils.isEmpty treats null like an empty string, so the description view is hidden in
        // both cases.
        helper.getView(R.id.tv_dis).setVisibility(TextUtils.isEmpty(item.wdiscription)? View.GONE:View.VISIBLE);
        helper.setText(R.id.tv_title, item.unickname)
                .setText(R.id.tv_time, DateUtil.formatTime3(item.wcreatetime))
                .setText(R.id.tv_dis, item.wdiscription)
                .setText(R.id.tv_message_count, "" + item.csum)
                .setText(R.id.tv_like_count, "" + item.likeSum)
                .addOnClickListener(R.id.iv_header)
                .addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.iv_collect)
                .addOnClickListener(R.id.iv_share)
                .addOnClickListener(R.id.ll_message)
                .addOnClickListener(R.id.ll_like);
        ((TextView)helper.getView(R.id.tv_dis)).setMovementMethod(ScrollingMovementMethod.getInstance());
        ((SimpleDraweeView) helper.getView(R.id.iv_header)).setImageURI("http://media.example/"+item.uImageurl);
        // The flags are strings. Only "1" marks the view as selected, and any other value clears
        // the selection.
        helper.getView(R.id.iv_like).setSelected(item.islike.equals("1"));
        helper.getView(R.id.iv_collect).setSelected(item.iscollection.equals("1"));
        helper.getView(R.id.tv_attention).setSelected(item.isattention.equals("1"));
        ((TextView)helper.getView(R.id.tv_attention)).setText(UIUtils.getString(item.isattention.equals("1") ? R.string.str_had_attention : R.string.str_attention_add));
        // A type other than 1, 2 or 3 leaves every media view hidden from the reset above.
        switch (FileUtils2.getFileType(item.wimg)) {
            case 1:
                //视频
                helper.getView(R.id.video_player).setVisibility(View.VISIBLE);
               JZVideoPlayerStandard palyer = (JZVideoPlayerStandard) helper.getView(R.id.video_player);
                // The video plays from wimg, and its thumbnail comes from the smaller smWimg file.
                palyer.setUp("http://media.example/" + item.wimg
                        , JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

                GlideUtil.loadImgWithType(UIUtils.getContext(),
                        "http://media.example/"+item.smWimg, palyer.thumbImageView);

                // These are static fields, so they apply to every player and are set again at each
                // video bind.
                JZVideoPlayer.FULLSCREEN_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                JZVideoPlayer.NORMAL_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case 2:
                helper.getView(R.id.image_gif).setVisibility(View.VISIBLE);
                // Loads the whole main file into the plain image view.
                Glide.with(UIUtils.getContext()).load("http://media.example/"+item.wimg)
                        .into(((ImageView) helper.getView(R.id.image_gif)));
                break;
            case 3:
                //图片
                helper.getView(R.id.rl_banner_pic).setVisibility(View.VISIBLE);
                Banner banner = (Banner) helper.getView(R.id.view_pager);
                banner.setImageLoader(new ImageLoadConfigUtil());
                List<String> list = new ArrayList<>();
                // With two extra pictures the banner gets their two small-image URLs. If the list
                // is null or empty, it falls back to the single main file.
                if (item.worksMores != null && item.worksMores.size() > 0) {
                    for (int i = 0; i < item.worksMores.size(); i++) {
                        list.add("http://media.example/" + item.worksMores.get(i).smallimageurl);
                    }
                } else {
                    list.add("http://media.example/" + item.wimg);
                }
                banner.setImages(list);
                // A new listener is attached on each bind and replaces the one left on a recycled
                // banner. start runs only after the images and the listener are set.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        mOnBannerClickListener.onBannerClick(position, 2);
                    }
                }).start();
                break;
        }
    }

    /**
     * Replaces any earlier listener, and later banner taps go to the new one.
     */
    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        mOnBannerClickListener = onBannerClickListener;
    }
}
