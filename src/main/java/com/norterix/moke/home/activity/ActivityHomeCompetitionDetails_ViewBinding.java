/*
 * Fills the view fields of ActivityHomeCompetitionDetails and clears them in unbind.
 * ButterKnife.bind in the activity passes the inflated layout as the source view. The one-argument
 * constructor searches the window's decor view instead. Each lookup requires the id to exist and
 * the view to have the stated type.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityHomeCompetitionDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to reject a second unbind.
   */
  private ActivityHomeCompetitionDetails target;

  @UiThread
  public ActivityHomeCompetitionDetails_ViewBinding(ActivityHomeCompetitionDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHomeCompetitionDetails_ViewBinding(ActivityHomeCompetitionDetails target,
      View source) {
    this.target = target;

    // A missing id or a wrong type throws with the quoted field name, so removing a view from the
    // layout also means removing its field and annotation.
    target.mIvCompetitionDetailsFinish = Utils.findRequiredViewAsType(source, R.id.iv_competition_details_finish, "field 'mIvCompetitionDetailsFinish'", ImageView.class);
    target.mIvCompetitionDetails = Utils.findRequiredViewAsType(source, R.id.iv_competition_details, "field 'mIvCompetitionDetails'", ImageView.class);
    target.mIvSignUp = Utils.findRequiredViewAsType(source, R.id.iv_sign_up, "field 'mIvSignUp'", ImageView.class);
    target.mRlCompetitionDetails = Utils.findRequiredViewAsType(source, R.id.rl_competition_details, "field 'mRlCompetitionDetails'", RelativeLayout.class);
    target.mRlDetailsTitle = Utils.findRequiredViewAsType(source, R.id.rl_details_title, "field 'mRlDetailsTitle'", RelativeLayout.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    target.mTvDetailsCount = Utils.findRequiredViewAsType(source, R.id.tv_details_count, "field 'mTvDetailsCount'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTvActivityTime'", TextView.class);
    target.mTvDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_details_phone, "field 'mTvDetailsPhone'", TextView.class);
    target.mTvDetailsQq = Utils.findRequiredViewAsType(source, R.id.tv_details_qq, "field 'mTvDetailsQq'", TextView.class);
    target.mTvDetailsAge = Utils.findRequiredViewAsType(source, R.id.tv_details_age, "field 'mTvDetailsAge'", TextView.class);
    target.mTvCompetitionQualification = Utils.findRequiredViewAsType(source, R.id.tv_competition_qualification, "field 'mTvCompetitionQualification'", TextView.class);
    target.mWbCondition = Utils.findRequiredViewAsType(source, R.id.wb_condition, "field 'mWbCondition'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHomeCompetitionDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind throws instead of running
    // again.
    this.target = null;

    target.mIvCompetitionDetailsFinish = null;
    target.mIvCompetitionDetails = null;
    target.mIvSignUp = null;
    target.mRlCompetitionDetails = null;
    target.mRlDetailsTitle = null;
    target.mTvDetailsTitle = null;
    target.mTvPayPrice = null;
    target.mTvDetailsCount = null;
    target.mTvActivityTime = null;
    target.mTvDetailsPhone = null;
    target.mTvDetailsQq = null;
    target.mTvDetailsAge = null;
    target.mTvCompetitionQualification = null;
    // After this, every view field bound above is null on the activity.
    target.mWbCondition = null;
  }
}
