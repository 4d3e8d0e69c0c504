/*
 * Shows a list of production records in a RecyclerView, choosing one of three row layouts for each
 * record from the file extension of its wsaveurl. getItemViewType returns a type code, and
 * onCreateViewHolder inflates the matching layout into one of three ViewHolder subclasses.
 * onBindViewHolder then fills that holder from the listBeans entry at the same position. setData
 * and addData are the only methods here that change listBeans, which getItemCount,
 * getItemViewType, onBindViewHolder and getDataItem all read, and each then redraws every row.
 * Taps on the star and share areas post StarPositionEvent or SharePositionEvent with the row index
 * to the default EventBus.
 */
package com.norterix.moke.world_and_study.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.apkfuns.logutils.LogUtils;
import com.norterix.moke.R;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.TimeUtils;
import com.norterix.moke.world_and_study.bean.ProductionInfo;
import com.norterix.moke.world_and_study.event.SharePositionEvent;
import com.norterix.moke.world_and_study.event.StarPositionEvent;
import com.norterix.moke.world_and_study.view.TextureVideoViewOutlineProvider;
import com.zhouwei.mzbanner.MZBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All three row kinds share the base ViewHolder so that one adapter type parameter covers them;
 * onBindViewHolder picks the branch with instanceof.
 */
public class WorkDetailAllAdapter extends RecyclerView.Adapter<WorkDetailAllAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Owned by the adapter: setData and addData copy the elements into this list rather than
     * keeping the caller's list, so later changes to that list are not seen until the next call.
     */
    public List<ProductionInfo.ProductionInfoDetails> listBeans = new ArrayList<>();
    /**
     * These type codes are returned by getItemViewType and matched in onCreateViewHolder. The
     * three values must stay distinct, or two kinds of row would be sent to the first matching
     * branch.
     */
    public static int TYPE_ONE = 1;
    public static int TYPE_MULT = 2;
    public static int TYPE_VIDEO = 3;

    public WorkDetailAllAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }


    /**
     * Replaces the contents: with list [a, b] after three earlier items, the adapter ends with
     * exactly two rows. Passing listBeans itself leaves the adapter empty, because clear runs
     * before addAll.
     */
    public void setData(List<ProductionInfo.ProductionInfoDetails> list) {
        listBeans.clear();
        listBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, so 10 rows plus 5 new ones gives 15; notifyDataSetChanged
     * redraws every row, not only the added range.
     */
    public void addData(List<ProductionInfo.ProductionInfoDetails> list) {
        listBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Valid from 0 to getItemCount() - 1; any other index makes the list throw
     * IndexOutOfBoundsException.
     */
    public ProductionInfo.ProductionInfoDetails getDataItem(int pos) {
        return listBeans.get(pos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so each code that method returns has its own branch
        // here.
        if (viewType == TYPE_ONE) {
            // Inflating with attachToRoot set to false lets the RecyclerView attach the row
            // itself, while the parent still supplies the layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.lesson_detail_item_one_img, parent, false);
            return new OneImageViewHolder(view);
        } else if (viewType == TYPE_MULT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.lesson_detail_item_muilt_img, parent, false);
            return new MultImageViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.lesson_detail_item_video, parent, false);
            return new VideoViewHolder(view);
        }
        return null;
    }

    /**
     * setOutlineProvider and setClipToOutline, used in the video branch, exist only from API 21,
     * hence this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The three instanceof checks are independent, but a holder belongs to exactly one of the
        // three subclasses, so only one block runs per call.
        ProductionInfo.ProductionInfoDetails item = listBeans.get(position);
        if (holder instanceof OneImageViewHolder) {
            OneImageViewHolder oneHolder = (OneImageViewHolder) holder;
            // Concatenating with an empty string turns prassnum into a String, whatever its
            // declared type.
            oneHolder.tvOneLike.setText("" + item.prassnum);
            // Both branches set the selected state explicitly because holders are recycled.
            // Without the else branch, a liked row would keep its selected look when rebound to an
            // item whose isPrass is not "1".
            if (item.isPrass.equals("1")) {
                oneHolder.tvOneLike.setSelected(true);
            } else {
                oneHolder.tvOneLike.setSelected(false);
            }

            // Collected items ("1") get the shoucang1 icon and all others get shoucang. Both
            // branches always run, so a recycled ImageView never keeps the previous item's icon.
            if (item.isCollect.equals("1")) {
                oneHolder.ivOneStar.setImageResource(R.mipmap.shoucang1);
            } else {
                oneHolder.ivOneStar.setImageResource(R.mipmap.shoucang);
            }

            oneHolder.tvInfo.setText(item.wdiscription);
            // The avatar and image paths in the item are relative, so the media host prefix is
            // added before they are passed to GlideUtil.
            GlideUtil.loadCircleImg(mContext, "http://media.example/" + item.user.imageurl, oneHolder.civAvatar);
            oneHolder.tvName.setText(item.user.nickname);
            GlideUtil.loadImg(mContext, "http://media.example/" + item.wsaveurl, oneHolder.ivImgOne);
            oneHolder.tvTime.setText(TimeUtils.stringForTime2(item.createtime));
            oneHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            oneHolder.llOneStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value given to this bind call. The listener keeps that index
                    // until the holder is bound again, and it is the index subscribers receive in
                    // the event.
                    EventBus.getDefault().post(new StarPositionEvent(position));
                }
            });
            oneHolder.llOneShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SharePositionEvent(position));
                }
            });
            oneHolder.llOnePing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            oneHolder.llOneLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

        if (holder instanceof MultImageViewHolder) {
            MultImageViewHolder multHolder = (MultImageViewHolder) holder;

            // The same like-count and collect-icon rules as the single-image row, applied to this
            // layout's widgets.
            multHolder.tvMultLike.setText("" + item.prassnum);
            if (item.isPrass.equals("1")) {
                multHolder.tvMultLike.setSelected(true);
            } else {
                multHolder.tvMultLike.setSelected(false);
            }

            if (item.isCollect.equals("1")) {
                multHolder.ivMultStar.setImageResource(R.mipmap.shoucang1);
            } else {
                multHolder.ivMultStar.setImageResource(R.mipmap.shoucang);
            }

            multHolder.tvMuInfo.setText(item.wdiscription);
            GlideUtil.loadCircleImg(mContext, "http://media.example/" + item.user.imageurl, multHolder.civMuAvatar);
            multHolder.tvMuName.setText(item.user.nickname);

            multHolder.tvMuTime.setText(TimeUtils.stringForTime2(item.createtime));
            multHolder.tvMuFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            multHolder.llMultStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new StarPositionEvent(position));
                }
            });
            multHolder.llMultShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SharePositionEvent(position));
                }
            });
            multHolder.llMultPing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            multHolder.llMultLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Both the thumbnail and the stream get the media host prefix. The thumbnail path
            // comes from wname, and the stream from wsaveurl, the field getItemViewType tested for
            // .mp4.
            GlideUtil.loadImg(mContext, "http://media.example/" + item.wname, videoHolder.jzStandard.thumbImageView);
            LogUtils.e(" wsaveurl onSuccess = http://media.example/" + item.wsaveurl);
            // setUp gives the player its source in the normal, non-fullscreen window mode, with an
            // empty title.
            videoHolder.jzStandard.setUp("http://media.example/" + item.wsaveurl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            //设置圆角
            videoHolder.jzStandard.setOutlineProvider(new TextureVideoViewOutlineProvider(50));
            // An outline provider on its own only shapes the shadow; clipping must also be turned
            // on for the player's content to be drawn inside that outline.
            videoHolder.jzStandard.setClipToOutline(true);
            videoHolder.tvVideoLike.setText("" + item.prassnum);
            if (item.isPrass.equals("1")) {
                videoHolder.tvVideoLike.setSelected(true);
            } else {
                videoHolder.tvVideoLike.setSelected(false);
            }

            if (item.isCollect.equals("1")) {
                videoHolder.ivVideoStar.setImageResource(R.mipmap.shoucang1);
            } else {
                videoHolder.ivVideoStar.setImageResource(R.mipmap.shoucang);
            }

            videoHolder.tvVideoInfo.setText(item.wdiscription);
            GlideUtil.loadCircleImg(mContext, "http://media.example/" + item.user.imageurl, videoHolder.civVideoAvatar);
            videoHolder.tvVideoName.setText(item.user.nickname);
            videoHolder.tvVideoTime.setText(TimeUtils.stringForTime2(item.createtime));
            videoHolder.tvVideoFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            videoHolder.llVideoStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new StarPositionEvent(position));
                }
            });
            videoHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SharePositionEvent(position));
                }
            });
            videoHolder.llVideoPing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            videoHolder.llVideoLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // This is the size of listBeans, so no rows appear until setData or addData has filled it.
        return listBeans.size();
    }

    @Override
    public int getItemViewType(int position) {


        // Only the GIF check ignores case. "clip.mp4" gives TYPE_VIDEO (3), and "a.gif" or "a.GIF"
        // gives TYPE_MULT (2). "clip.MP4", "a.Gif" and "a.png" all fall through to TYPE_ONE (1).
        if (listBeans.get(position).wsaveurl.endsWith(".mp4")) {
            return TYPE_VIDEO;
        } else if (listBeans.get(position).wsaveurl.endsWith(".gif") || listBeans.get(position).wsaveurl.endsWith(".GIF")) {
            return TYPE_MULT;
        } else {
            return TYPE_ONE;
        }
    }

    /**
     * Common base for the three row holders; it adds no fields, and as an inner class each
     * instance refers to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for single-image rows. Its fields stay package-private because the matching
     * _ViewBinding class in this package assigns them directly. ButterKnife finds that class from
     * this holder's binary name, so renaming or moving the holder requires the binding class to
     * follow.
     */
    public class OneImageViewHolder extends ViewHolder {

        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.iv_img_one)
        ImageView ivImgOne;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        @BindView(R.id.iv_one_star)
        ImageView ivOneStar;

        @BindView(R.id.ll_one_star)
        LinearLayout llOneStar;
        @BindView(R.id.ll_one_share)
        LinearLayout llOneShare;


        @BindView(R.id.tv_ping_num)
        TextView tvPingNum;
        @BindView(R.id.ll_one_ping)
        LinearLayout llOnePing;


        @BindView(R.id.tv_one_like)
        TextView tvOneLike;
        @BindView(R.id.ll_one_like)
        LinearLayout llOneLike;

        public OneImageViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen here, before onBindViewHolder touches any field; until then
            // every field is still null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for GIF rows (TYPE_MULT); besides the usual header, text and action widgets, it
     * carries an MZBannerView.
     */
    public class MultImageViewHolder extends ViewHolder {

        @BindView(R.id.civ_mu_avatar)
        CircleImageView civMuAvatar;
        @BindView(R.id.tv_mu_name)
        TextView tvMuName;
        @BindView(R.id.tv_mu_time)
        TextView tvMuTime;
        @BindView(R.id.tv_mu_follow)
        TextView tvMuFollow;
        @BindView(R.id.mz_banner)
        MZBannerView mzBanner;
        @BindView(R.id.tv_mu_info)
        TextView tvMuInfo;

        @BindView(R.id.iv_mult_star)
        ImageView ivMultStar;

        @BindView(R.id.ll_mult_star)
        LinearLayout llMultStar;
        @BindView(R.id.ll_mult_share)
        LinearLayout llMultShare;

        @BindView(R.id.tv_mult_ping_num)
        TextView tvMultPingNum;
        @BindView(R.id.ll_mult_ping)
        LinearLayout llMultPing;


        @BindView(R.id.tv_mult_like)
        TextView tvMultLike;
        @BindView(R.id.ll_mult_like)
        LinearLayout llMultLike;

        public MultImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for .mp4 rows; jz_standard must be a JZVideoPlayerStandard, because the bind code
     * uses that type's thumbImageView and setUp.
     */
    public class VideoViewHolder extends ViewHolder {
        @BindView(R.id.civ_video_avatar)
        CircleImageView civVideoAvatar;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        @BindView(R.id.tv_video_follow)
        TextView tvVideoFollow;
        @BindView(R.id.jz_standard)
        JZVideoPlayerStandard jzStandard;
        @BindView(R.id.tv_video_info)
        TextView tvVideoInfo;

        @BindView(R.id.iv_video_star)
        ImageView ivVideoStar;
        @BindView(R.id.ll_video_star)
        LinearLayout llVideoStar;

        @BindView(R.id.ll_share)
        LinearLayout llShare;

        /**
         * Uses the same tv_ping_num id as the single-image holder; each lookup searches only its
         * own inflated row, so the two do not clash.
         */
        @BindView(R.id.tv_ping_num)
        TextView tvPingNum;
        @BindView(R.id.ll_video_ping)
        LinearLayout llVideoPing;

        @BindView(R.id.tv_video_like)
        TextView tvVideoLike;
        @BindView(R.id.ll_video_like)
        LinearLayout llVideoLike;


        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
