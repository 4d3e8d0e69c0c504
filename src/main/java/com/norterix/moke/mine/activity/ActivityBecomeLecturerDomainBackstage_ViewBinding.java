/*
 * Wires ActivityBecomeLecturerDomainBackstage to its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and routes taps on the close icon and
 * the confirm text to onViewClicked. unbind reverses this and may run only once.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityBecomeLecturerDomainBackstage_ViewBinding implements Unbinder {
  private ActivityBecomeLecturerDomainBackstage target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View viewIvFinish;

  private View viewTextviewSelected;

  @UiThread
  public ActivityBecomeLecturerDomainBackstage_ViewBinding(ActivityBecomeLecturerDomainBackstage target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBecomeLecturerDomainBackstage_ViewBinding(final ActivityBecomeLecturerDomainBackstage target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type.
    target.mTextviewHobbyCount = Utils.findRequiredViewAsType(source, R.id.textview_hobby_count, "field 'mTextviewHobbyCount'", TextView.class);
    target.mTvHobby = Utils.findRequiredViewAsType(source, R.id.textview_hobby, "field 'mTvHobby'", TextView.class);
    target.mRlAllInfo = Utils.findRequiredViewAsType(source, R.id.rl_all_info, "field 'mRlAllInfo'", RelativeLayout.class);
    target.mTvJumpOver = Utils.findRequiredViewAsType(source, R.id.tv_jump_over, "field 'mTvJumpOver'", TextView.class);
    target.mRecyclerViewLecturerDomain = Utils.findRequiredViewAsType(source, R.id.recyclerView_lecturer_domain, "field 'mRecyclerViewLecturerDomain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // DebouncingOnClickListener drops taps that arrive too soon after one already handled, so a
    // fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_selected, "method 'onViewClicked'");
    viewTextviewSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBecomeLecturerDomainBackstage target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields and listeners drops this object's references to the views.
    target.mTextviewHobbyCount = null;
    target.mTvHobby = null;
    target.mRlAllInfo = null;
    target.mTvJumpOver = null;
    target.mRecyclerViewLecturerDomain = null;

    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewTextviewSelected.setOnClickListener(null);
    viewTextviewSelected = null;
  }
}
