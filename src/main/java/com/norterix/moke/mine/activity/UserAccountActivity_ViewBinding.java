/*
 * Binds the account screen's title, account id and phone texts into UserAccountActivity. Close and
 * reset clicks are routed to one onViewClicked(View), which must branch on the view id. unbind
 * clears the fields and listeners and may run only once.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class UserAccountActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set to null in unbind. That null is what makes a repeated unbind throw.
   */
  private UserAccountActivity target;

  private View view_image_finish;

  private View view_rl_reset;

  @UiThread
  public UserAccountActivity_ViewBinding(UserAccountActivity target) {
    // Searches the window's decor view, so call this after the content view is set. Any missing
    // required view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccountActivity_ViewBinding(final UserAccountActivity target, View source) {
    this.target = target;

    View view;
    // The title id is textview_title, shared with other screens' layouts, but here it is bound as
    // mTvTitle.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTvTitle'", TextView.class);
    target.mTvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'mTvAccountId'", TextView.class);
    target.mTvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'mTvAccountPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view_image_finish = view;
    // Debounced: taps after the first are dropped until the listener re-enables on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reset row is only a click target. No activity field is set for it.
    view = Utils.findRequiredView(source, R.id.rl_reset, "method 'onViewClicked'");
    view_rl_reset = view;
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
    UserAccountActivity target = this.target;
    // Throws on a repeat call instead of hitting the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAccountId = null;
    target.mTvAccountPhone = null;

    // Detaches both listeners so they stop holding the activity.
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
    view_rl_reset.setOnClickListener(null);
    view_rl_reset = null;
  }
}
