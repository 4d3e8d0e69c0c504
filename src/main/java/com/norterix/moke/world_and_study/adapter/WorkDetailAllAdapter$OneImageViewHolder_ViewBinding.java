/*
 * Fills the thirteen view fields of a single-image row holder from its inflated layout, and clears
 * them again on request. ButterKnife.bind in OneImageViewHolder's constructor creates this class,
 * found by the holder's binary name with _ViewBinding appended. The constructor then looks up each
 * id in the row view. unbind undoes the assignments and can be called once per instance.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkDetailAllAdapter$OneImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind uses null as its cleared marker.
   */
  private WorkDetailAllAdapter.OneImageViewHolder target;

  @UiThread
  public WorkDetailAllAdapter$OneImageViewHolder_ViewBinding(
      WorkDetailAllAdapter.OneImageViewHolder target, View source) {
    this.target = target;

    // If an id is missing or its view is of another class, the lookup throws immediately with the
    // quoted field label in the message. A layout change that drops or retypes a widget therefore
    // fails here rather than later through a null field.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.ivImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'ivImgOne'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivOneStar = Utils.findRequiredViewAsType(source, R.id.iv_one_star, "field 'ivOneStar'", ImageView.class);
    target.llOneStar = Utils.findRequiredViewAsType(source, R.id.ll_one_star, "field 'llOneStar'", LinearLayout.class);
    target.llOneShare = Utils.findRequiredViewAsType(source, R.id.ll_one_share, "field 'llOneShare'", LinearLayout.class);
    target.tvPingNum = Utils.findRequiredViewAsType(source, R.id.tv_ping_num, "field 'tvPingNum'", TextView.class);
    target.llOnePing = Utils.findRequiredViewAsType(source, R.id.ll_one_ping, "field 'llOnePing'", LinearLayout.class);
    target.tvOneLike = Utils.findRequiredViewAsType(source, R.id.tv_one_like, "field 'tvOneLike'", TextView.class);
    target.llOneLike = Utils.findRequiredViewAsType(source, R.id.ll_one_like, "field 'llOneLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailAllAdapter.OneImageViewHolder target = this.target;
    // A second unbind reaches this throw because the first call already set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each field means the holder no longer references the views of the row it was bound
    // to.
    target.civAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.ivImgOne = null;
    target.tvInfo = null;
    target.ivOneStar = null;
    target.llOneStar = null;
    target.llOneShare = null;
    target.tvPingNum = null;
    target.llOnePing = null;
    target.tvOneLike = null;
    target.llOneLike = null;
  }
}
