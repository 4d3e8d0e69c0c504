/*
 * Binds the about screen of ActivityAboutSunny. One TextView goes into mTvTitle, and five views
 * (image_finish and four rl_about_ rows) get a debouncing listener that calls
 * target.onViewClicked(View) but no activity field. unbind() nulls mTvTitle and detaches the five
 * listeners.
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

public class ActivityAboutSunny_ViewBinding implements Unbinder {
  private ActivityAboutSunny target;

  /**
   * These five references are the only hold on the click-only views, since the activity has no
   * fields for them; unbind() needs them to remove the listeners.
   */
  private View view_image_finish;

  private View view_rl_about_xieyi;

  private View view_rl_about_private;

  private View view_rl_about_zhishi;

  private View view_rl_about_mianze;

  @UiThread
  public ActivityAboutSunny_ViewBinding(ActivityAboutSunny target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAboutSunny_ViewBinding(final ActivityAboutSunny target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTvTitle'", TextView.class);
    // The description names only the method, since no field is filled; a missing image_finish
    // throws with that text.
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view_image_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every row sends clicks to the same onViewClicked, so the activity can tell rows apart only
    // by the view's id.
    view = Utils.findRequiredView(source, R.id.rl_about_xieyi, "method 'onViewClicked'");
    view_rl_about_xieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_private, "method 'onViewClicked'");
    view_rl_about_private = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_zhishi, "method 'onViewClicked'");
    view_rl_about_zhishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_mianze, "method 'onViewClicked'");
    view_rl_about_mianze = view;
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
    ActivityAboutSunny target = this.target;
    // A second call fails here, because the first sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Detaching the listeners releases the activity captured by each anonymous listener.
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
    view_rl_about_xieyi.setOnClickListener(null);
    view_rl_about_xieyi = null;
    view_rl_about_private.setOnClickListener(null);
    view_rl_about_private = null;
    view_rl_about_zhishi.setOnClickListener(null);
    view_rl_about_zhishi = null;
    view_rl_about_mianze.setOnClickListener(null);
    view_rl_about_mianze = null;
  }
}
