/*
 * Binds eight of ActivityLecturerIntro's views from a root view into the activity's fields,
 * including the intro EditText and its count TextView. Four views get debounced listeners that all
 * call onViewClicked(View), so the activity sees which one was tapped. unbind reverses this once,
 * clearing the eight fields and the four listeners.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityLecturerIntro_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind's null check relies on it.
   */
  private ActivityLecturerIntro target;

  private View view_iv_finish;

  /**
   * Each of these four views is held so unbind can detach its listener; three of them exist here
   * only for that.
   */
  private View view_iv_done;

  private View view_image_finish;

  private View view_tv_lecturer_backstage;

  @UiThread
  public ActivityLecturerIntro_ViewBinding(ActivityLecturerIntro target) {
    // Defaults the root to the decor view, which works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLecturerIntro_ViewBinding(final ActivityLecturerIntro target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when an id is absent or the view's class differs.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title_2, "field 'mRlTitle2'", RelativeLayout.class);
    target.mEtLecturerIntro = Utils.findRequiredViewAsType(source, R.id.et_lecturer_intro, "field 'mEtLecturerIntro'", EditText.class);
    target.mRlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'mRlText'", RelativeLayout.class);
    target.mTvIntroCount = Utils.findRequiredViewAsType(source, R.id.tv_intro_count, "field 'mTvIntroCount'", TextView.class);
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    // The close, done and image-finish views are clickable but not stored in the activity, so
    // their lookups name only the method.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'onViewClicked'");
    view_iv_done = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view_image_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both cast into mTvLecturerBackstage and given a listener from the same lookup.
    view = Utils.findRequiredView(source, R.id.tv_lecturer_backstage, "field 'mTvLecturerBackstage' and method 'onViewClicked'");
    target.mTvLecturerBackstage = Utils.castView(view, R.id.tv_lecturer_backstage, "field 'mTvLecturerBackstage'", TextView.class);
    view_tv_lecturer_backstage = view;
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
    ActivityLecturerIntro target = this.target;
    // If called a second time, unbind throws rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mRlTitle2 = null;
    target.mEtLecturerIntro = null;
    target.mRlText = null;
    target.mTvIntroCount = null;
    target.mTextviewTitle = null;
    target.mTvLecturerBackstage = null;

    // Detaching the listeners removes the last references these views hold back to the activity.
    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
    view_iv_done.setOnClickListener(null);
    view_iv_done = null;
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
    view_tv_lecturer_backstage.setOnClickListener(null);
    view_tv_lecturer_backstage = null;
  }
}
