/*
 * Connects the thirteen widgets of a video row, including a JZVideoPlayerStandard, to the fields
 * of a VideoViewHolder, and later disconnects them. ButterKnife.bind in the holder's constructor
 * instantiates this class, which it finds by the holder's binary name plus _ViewBinding. Each
 * field is then assigned from the row view. unbind clears all the fields and refuses a second
 * call.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkDetailAllAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private WorkDetailAllAdapter.VideoViewHolder target;

  @UiThread
  public WorkDetailAllAdapter$VideoViewHolder_ViewBinding(WorkDetailAllAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.civVideoAvatar = Utils.findRequiredViewAsType(source, R.id.civ_video_avatar, "field 'civVideoAvatar'", CircleImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.tvVideoFollow = Utils.findRequiredViewAsType(source, R.id.tv_video_follow, "field 'tvVideoFollow'", TextView.class);
    // The jz_standard view in the layout must really be a JZVideoPlayerStandard. Otherwise this
    // typed lookup throws before the adapter ever calls setUp on it.
    target.jzStandard = Utils.findRequiredViewAsType(source, R.id.jz_standard, "field 'jzStandard'", JZVideoPlayerStandard.class);
    target.tvVideoInfo = Utils.findRequiredViewAsType(source, R.id.tv_video_info, "field 'tvVideoInfo'", TextView.class);
    target.ivVideoStar = Utils.findRequiredViewAsType(source, R.id.iv_video_star, "field 'ivVideoStar'", ImageView.class);
    target.llVideoStar = Utils.findRequiredViewAsType(source, R.id.ll_video_star, "field 'llVideoStar'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // tv_ping_num is searched only within this row view, so the single-image layout using the same
    // id has no effect here.
    target.tvPingNum = Utils.findRequiredViewAsType(source, R.id.tv_ping_num, "field 'tvPingNum'", TextView.class);
    target.llVideoPing = Utils.findRequiredViewAsType(source, R.id.ll_video_ping, "field 'llVideoPing'", LinearLayout.class);
    target.tvVideoLike = Utils.findRequiredViewAsType(source, R.id.tv_video_like, "field 'tvVideoLike'", TextView.class);
    target.llVideoLike = Utils.findRequiredViewAsType(source, R.id.ll_video_like, "field 'llVideoLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailAllAdapter.VideoViewHolder target = this.target;
    // Reading the holder into a local and clearing the field before the view fields means a
    // repeated call fails on this check instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civVideoAvatar = null;
    target.tvVideoName = null;
    target.tvVideoTime = null;
    target.tvVideoFollow = null;
    target.jzStandard = null;
    target.tvVideoInfo = null;
    target.ivVideoStar = null;
    target.llVideoStar = null;
    target.llShare = null;
    target.tvPingNum = null;
    target.llVideoPing = null;
    target.tvVideoLike = null;
    target.llVideoLike = null;
  }
}
