/*
 * Binds the fragment container and four LinearLayout items (ll_home, ll_learn, ll_circle and
 * ll_mine) of the target activity. Each item is stored as a field and wired to
 * target.onViewClicked with the clicked view, so that handler picks the item by id. The
 * one-argument constructor binds against the window's decor view. unbind releases all five fields
 * and four listeners, and throws if called again.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityMainFragment_ViewBinding implements Unbinder {
  private ActivityMainFragment target;

  /**
   * Holding one private reference per clickable view lets unbind detach the listeners after the
   * target's fields are already null.
   */
  private View viewLlHome;

  private View viewLlLearn;

  private View viewLlCircle;

  private View viewLlMine;

  @UiThread
  public ActivityMainFragment_ViewBinding(ActivityMainFragment target) {
    // Needs the content view to be set first; otherwise fragment_controller cannot be found and
    // the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMainFragment_ViewBinding(final ActivityMainFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming mFragController if the id is missing or the view is not
    // a FrameLayout.
    target.mFragController = Utils.findRequiredViewAsType(source, R.id.fragment_controller, "field 'mFragController'", FrameLayout.class);
    // Looked up once as a View so that the same instance can be cast into mLlHome and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onViewClicked'");
    target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    viewLlHome = view;
    // All four items share this one handler, which gets the tapped LinearLayout as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learn, "field 'mLlLearn' and method 'onViewClicked'");
    target.mLlLearn = Utils.castView(view, R.id.ll_learn, "field 'mLlLearn'", LinearLayout.class);
    viewLlLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'mLlCircle' and method 'onViewClicked'");
    target.mLlCircle = Utils.castView(view, R.id.ll_circle, "field 'mLlCircle'", LinearLayout.class);
    viewLlCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'mLlMine' and method 'onViewClicked'");
    target.mLlMine = Utils.castView(view, R.id.ll_mine, "field 'mLlMine'", LinearLayout.class);
    viewLlMine = view;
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
    ActivityMainFragment target = this.target;
    // Nulling target before the field resets makes the method single-use: a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragController = null;
    target.mLlHome = null;
    target.mLlLearn = null;
    target.mLlCircle = null;
    target.mLlMine = null;

    // Each detach removes an anonymous listener that captured the target.
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlLearn.setOnClickListener(null);
    viewLlLearn = null;
    viewLlCircle.setOnClickListener(null);
    viewLlCircle = null;
    viewLlMine.setOnClickListener(null);
    viewLlMine = null;
  }
}
