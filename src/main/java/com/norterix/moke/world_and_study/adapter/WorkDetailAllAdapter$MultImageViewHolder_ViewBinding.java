/*
 * Wires the thirteen widgets of a multi-image row into a MultImageViewHolder, and can later
 * release them. The constructor runs when ButterKnife.bind in the holder's constructor finds this
 * class. It finds it by the holder's binary name plus the _ViewBinding suffix, and the constructor
 * then assigns each package-private field from the row view. unbind reverses this by clearing
 * every field, and it can succeed only once per instance.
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

import com.norterix.moke.R;
import com.zhouwei.mzbanner.MZBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkDetailAllAdapter$MultImageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set in the constructor and reset to null by unbind, which treats null
   * as meaning the bindings are already cleared.
   */
  private WorkDetailAllAdapter.MultImageViewHolder target;

  @UiThread
  public WorkDetailAllAdapter$MultImageViewHolder_ViewBinding(
      WorkDetailAllAdapter.MultImageViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a view of another class throws at once, with the quoted field label in the message, so
    // the layout and the field types must stay in step.
    target.civMuAvatar = Utils.findRequiredViewAsType(source, R.id.civ_mu_avatar, "field 'civMuAvatar'", CircleImageView.class);
    target.tvMuName = Utils.findRequiredViewAsType(source, R.id.tv_mu_name, "field 'tvMuName'", TextView.class);
    target.tvMuTime = Utils.findRequiredViewAsType(source, R.id.tv_mu_time, "field 'tvMuTime'", TextView.class);
    target.tvMuFollow = Utils.findRequiredViewAsType(source, R.id.tv_mu_follow, "field 'tvMuFollow'", TextView.class);
    target.mzBanner = Utils.findRequiredViewAsType(source, R.id.mz_banner, "field 'mzBanner'", MZBannerView.class);
    target.tvMuInfo = Utils.findRequiredViewAsType(source, R.id.tv_mu_info, "field 'tvMuInfo'", TextView.class);
    target.ivMultStar = Utils.findRequiredViewAsType(source, R.id.iv_mult_star, "field 'ivMultStar'", ImageView.class);
    target.llMultStar = Utils.findRequiredViewAsType(source, R.id.ll_mult_star, "field 'llMultStar'", LinearLayout.class);
    target.llMultShare = Utils.findRequiredViewAsType(source, R.id.ll_mult_share, "field 'llMultShare'", LinearLayout.class);
    target.tvMultPingNum = Utils.findRequiredViewAsType(source, R.id.tv_mult_ping_num, "field 'tvMultPingNum'", TextView.class);
    target.llMultPing = Utils.findRequiredViewAsType(source, R.id.ll_mult_ping, "field 'llMultPing'", LinearLayout.class);
    target.tvMultLike = Utils.findRequiredViewAsType(source, R.id.tv_mult_like, "field 'tvMultLike'", TextView.class);
    target.llMultLike = Utils.findRequiredViewAsType(source, R.id.ll_mult_like, "field 'llMultLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailAllAdapter.MultImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second call hit the check above and throw
    // instead of running again.
    this.target = null;

    target.civMuAvatar = null;
    target.tvMuName = null;
    target.tvMuTime = null;
    target.tvMuFollow = null;
    target.mzBanner = null;
    target.tvMuInfo = null;
    target.ivMultStar = null;
    target.llMultStar = null;
    target.llMultShare = null;
    target.tvMultPingNum = null;
    target.llMultPing = null;
    target.tvMultLike = null;
    target.llMultLike = null;
  }
}
