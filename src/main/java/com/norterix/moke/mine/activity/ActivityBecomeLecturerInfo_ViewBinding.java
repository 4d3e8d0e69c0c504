/*
 * Binds the lecturer-info activity's views to its fields and sends clicks on the commit text and
 * the finish image to the activity's onViewClicked. The constructor looks up every view under the
 * given root. unbind reverses that work and may run only once per binding.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.mine.view.AutoFillEmailEditText;

public class ActivityBecomeLecturerInfo_ViewBinding implements Unbinder {
  private ActivityBecomeLecturerInfo target;

  /**
   * Kept only so unbind can detach the click listener from the commit view.
   */
  private View viewTextviewCommitInfo;

  /**
   * The finish image has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewImageFinish;

  @UiThread
  public ActivityBecomeLecturerInfo_ViewBinding(ActivityBecomeLecturerInfo target) {
    // With no root given, the lookup runs from the window's decor view, so the content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBecomeLecturerInfo_ViewBinding(final ActivityBecomeLecturerInfo target,
      View source) {
    this.target = target;

    View view;
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mEtLecturerName = Utils.findRequiredViewAsType(source, R.id.et_lecturer_name, "field 'mEtLecturerName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", AutoFillEmailEditText.class);
    target.mEtWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'mEtWeixin'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.textview_commit_info, "field 'mTextviewCommitInfo' and method 'onViewClicked'");
    target.mTextviewCommitInfo = Utils.castView(view, R.id.textview_commit_info, "field 'mTextviewCommitInfo'", TextView.class);
    viewTextviewCommitInfo = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before its posted reset
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLecturerType = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_type, "field 'mTvLecturerType'", TextView.class);
    target.mTvLecturerDomain = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_domain, "field 'mTvLecturerDomain'", TextView.class);
    // This view is found only for its click handler; no field is assigned.
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    viewImageFinish = view;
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
    ActivityBecomeLecturerInfo target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewTitle = null;
    target.mEtLecturerName = null;
    target.mEtEmail = null;
    target.mEtWeixin = null;
    target.mTextviewCommitInfo = null;
    target.mTvLecturerType = null;
    target.mTvLecturerDomain = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewTextviewCommitInfo.setOnClickListener(null);
    viewTextviewCommitInfo = null;
    viewImageFinish.setOnClickListener(null);
    viewImageFinish = null;
  }
}
