/*
 * Binds the lecturer-state activity's views to its fields and routes clicks on the finish image
 * and the copy text to the activity's onViewClicked. The constructor finds each view under the
 * root and fails early if one is missing. unbind nulls every field and detaches both listeners,
 * and a second call throws.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityBecomeLecturerState_ViewBinding implements Unbinder {
  private ActivityBecomeLecturerState target;

  /**
   * Held only so unbind can remove the finish image's click listener.
   */
  private View viewImageFinish;

  /**
   * Held only so unbind can remove the copy text's click listener.
   */
  private View viewTextviewCopyText;

  @UiThread
  public ActivityBecomeLecturerState_ViewBinding(ActivityBecomeLecturerState target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBecomeLecturerState_ViewBinding(final ActivityBecomeLecturerState target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and used twice: it is cast into the field and given a listener. The
    // description string names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.image_finish, "field 'mImageFinish' and method 'onViewClicked'");
    target.mImageFinish = Utils.castView(view, R.id.image_finish, "field 'mImageFinish'", ImageView.class);
    viewImageFinish = view;
    // The debouncing listener lets only the first of several rapid clicks through to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mImageviewCheckState = Utils.findRequiredViewAsType(source, R.id.imageview_check_state, "field 'mImageviewCheckState'", ImageView.class);
    target.mTextviewCheckState = Utils.findRequiredViewAsType(source, R.id.textview_check_state, "field 'mTextviewCheckState'", TextView.class);
    target.mTextviewCheckInfo = Utils.findRequiredViewAsType(source, R.id.textview_check_info, "field 'mTextviewCheckInfo'", TextView.class);
    target.mTextviewUrl = Utils.findRequiredViewAsType(source, R.id.textview_url, "field 'mTextviewUrl'", TextView.class);
    // Same pattern as the finish image: the field is assigned and the handler attached to one
    // looked-up view.
    view = Utils.findRequiredView(source, R.id.textview_copy_text, "field 'mTextviewCopyText' and method 'onViewClicked'");
    target.mTextviewCopyText = Utils.castView(view, R.id.textview_copy_text, "field 'mTextviewCopyText'", TextView.class);
    viewTextviewCopyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlUrl = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'mLlUrl'", LinearLayout.class);
    target.mIvLectureSign = Utils.findRequiredViewAsType(source, R.id.imageview_lecture_sign, "field 'mIvLectureSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBecomeLecturerState target = this.target;
    // target doubles as the bound flag, so after the first unbind any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is rejected even though the views are still
    // being released.
    this.target = null;

    target.mImageFinish = null;
    target.mTextviewTitle = null;
    target.mImageviewCheckState = null;
    target.mTextviewCheckState = null;
    target.mTextviewCheckInfo = null;
    target.mTextviewUrl = null;
    target.mTextviewCopyText = null;
    target.mLlUrl = null;
    target.mIvLectureSign = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewImageFinish.setOnClickListener(null);
    viewImageFinish = null;
    viewTextviewCopyText.setOnClickListener(null);
    viewTextviewCopyText = null;
  }
}
