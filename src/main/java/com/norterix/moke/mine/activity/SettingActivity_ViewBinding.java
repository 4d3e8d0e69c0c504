/*
 * Binds the settings screen's title and version text into SettingActivity fields. It routes eight
 * clickable rows and buttons to one onViewClicked(View): rate, clear cache, close, account,
 * feedback, about, exit and blacklist. Because every target shares that handler, the activity must
 * branch on the clicked view's id. Each target view is kept in a field here so unbind can detach
 * its listener. Only the clear-cache row is also exposed as an activity field.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null after unbind, and a second unbind checks this and throws.
   */
  private SettingActivity target;

  /**
   * One field per click target, so unbind can detach each listener. These views are not activity
   * fields unless set on target below.
   */
  private View view_rl_go_grade;

  private View view_rl_clear_cache;

  private View view_image_finish;

  private View view_rl_account;

  private View view_rl_feedback;

  private View view_rl_about_moke;

  private View view_tv_app_exit;

  private View view_rl_black_list;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up views in the window's decor view, which requires the layout to be set already. Each
    // required lookup throws if its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Only these two plain fields and mRlClearCache are written onto the activity. The other
    // targets are reached only through their clicks.
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    // Debounced listener: repeated taps are ignored until it re-enables on the main thread, so one
    // tap opens one screen.
    view = Utils.findRequiredView(source, R.id.rl_go_grade, "method 'onViewClicked'");
    view_rl_go_grade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear-cache row serves as both a field and a click target. It is found once and cast to
    // RelativeLayout, and the cast throws on a type mismatch.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onViewClicked'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    view_rl_clear_cache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button goes to the same handler as the rows, so onViewClicked must handle its id
    // too.
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view_image_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onViewClicked'");
    view_rl_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    view_rl_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_moke, "method 'onViewClicked'");
    view_rl_about_moke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button shares the handler as well. Any confirmation or logout logic lives in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_app_exit, "method 'onViewClicked'");
    view_tv_app_exit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black_list, "method 'onViewClicked'");
    view_rl_black_list = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here rather than failing on null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the three activity fields that binding set.
    target.mTextviewTitle = null;
    target.mTvAppVersion = null;
    target.mRlClearCache = null;

    // Each listener is detached and its view dropped, releasing the anonymous classes' references
    // to the activity.
    view_rl_go_grade.setOnClickListener(null);
    view_rl_go_grade = null;
    view_rl_clear_cache.setOnClickListener(null);
    view_rl_clear_cache = null;
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
    view_rl_account.setOnClickListener(null);
    view_rl_account = null;
    view_rl_feedback.setOnClickListener(null);
    view_rl_feedback = null;
    view_rl_about_moke.setOnClickListener(null);
    view_rl_about_moke = null;
    view_tv_app_exit.setOnClickListener(null);
    view_tv_app_exit = null;
    view_rl_black_list.setOnClickListener(null);
    view_rl_black_list = null;
  }
}
