/*
 * Binds the five views of a FamousTeachItemAdapter row holder by id, checking that each exists and
 * has the expected widget type, and clears all five on unbind.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamousTeachItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamousTeachItemAdapter.ViewHolder target;

  @UiThread
  public FamousTeachItemAdapter$ViewHolder_ViewBinding(FamousTeachItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.civFamousIcon = Utils.findRequiredViewAsType(source, R.id.civ_famous_icon, "field 'civFamousIcon'", CircleImageView.class);
    target.tvFamousTitle = Utils.findRequiredViewAsType(source, R.id.tv_famous_title, "field 'tvFamousTitle'", TextView.class);
    target.tvTeachTitle = Utils.findRequiredViewAsType(source, R.id.tv_teach_title, "field 'tvTeachTitle'", TextView.class);
    // The follow control is looked up as a Button despite its tv prefix, so the layout's view with
    // this id must be a Button.
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", Button.class);
    target.llTeach = Utils.findRequiredViewAsType(source, R.id.ll_teach, "field 'llTeach'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousTeachItemAdapter.ViewHolder target = this.target;
    // The first unbind drops the target. Any later call throws because nothing is left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFamousIcon = null;
    target.tvFamousTitle = null;
    target.tvTeachTitle = null;
    target.tvFollow = null;
    target.llTeach = null;
  }
}
