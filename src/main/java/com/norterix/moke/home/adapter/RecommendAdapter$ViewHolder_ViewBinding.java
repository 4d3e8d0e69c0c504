/*
 * Binds the view fields of a RecommendAdapter.ViewHolder to the child views of one recommend item
 * and later releases them. The constructor looks up each child of source by resource id, checks
 * its class and stores it in the matching holder field. unbind first clears the stored target and
 * then nulls every holder field, so each binding can be released exactly once.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws when the id is not found under
   * source or the view has another class, and puts the quoted field name in the error.
   */
  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", QMUIRadiusImageView.class);
    target.tvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tvContentType'", TextView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.civTecIcon = Utils.findRequiredViewAsType(source, R.id.civ_tec_icon, "field 'civTecIcon'", CircleImageView.class);
    target.tvTecName = Utils.findRequiredViewAsType(source, R.id.tv_tec_name, "field 'tvTecName'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.tvIsPrice = Utils.findRequiredViewAsType(source, R.id.tv_is_price, "field 'tvIsPrice'", TextView.class);
    target.llItemRecommend = Utils.findRequiredViewAsType(source, R.id.ll_item_recommend, "field 'llItemRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before touching the holder, so
    // callers must unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvContentType = null;
    target.tvRecommendTitle = null;
    target.civTecIcon = null;
    target.tvTecName = null;
    target.tvLearnNum = null;
    target.tvIsPrice = null;
    target.llItemRecommend = null;
  }
}
