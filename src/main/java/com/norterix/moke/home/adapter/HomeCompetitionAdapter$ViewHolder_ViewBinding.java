/*
 * Wires the cover image and the title, time, location and sign-up count views of a competition row
 * into a HomeCompetitionAdapter.ViewHolder by id, and clears them on unbind.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class HomeCompetitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCompetitionAdapter.ViewHolder target;

  @UiThread
  public HomeCompetitionAdapter$ViewHolder_ViewBinding(HomeCompetitionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw; the quoted text names the
    // field in that error.
    target.mIvCompetitionProduction = Utils.findRequiredViewAsType(source, R.id.iv_competition_production, "field 'mIvCompetitionProduction'", ImageView.class);
    target.mTvCompetitionTitle = Utils.findRequiredViewAsType(source, R.id.tv_competition_title, "field 'mTvCompetitionTitle'", TextView.class);
    target.mTvCompetitionTime = Utils.findRequiredViewAsType(source, R.id.tv_competition_time, "field 'mTvCompetitionTime'", TextView.class);
    target.mTvCompetitionLocation = Utils.findRequiredViewAsType(source, R.id.tv_competition_location, "field 'mTvCompetitionLocation'", TextView.class);
    target.mTvCompetitionCount = Utils.findRequiredViewAsType(source, R.id.tv_competition_count, "field 'mTvCompetitionCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing lets the holder's fields still be nulled after the
    // binding drops its reference; a second call throws.
    HomeCompetitionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCompetitionProduction = null;
    target.mTvCompetitionTitle = null;
    target.mTvCompetitionTime = null;
    target.mTvCompetitionLocation = null;
    target.mTvCompetitionCount = null;
  }
}
