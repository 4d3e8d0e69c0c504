/*
 * Binds two TextViews of ActivityClearCache, mTvTitle and mTvCacheData, and hooks three click-only
 * views (image_finish, rl_clear_font and rl_clear_cache) to target.onViewClicked(View) through
 * debouncing listeners. unbind() reverses this, once.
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

public class ActivityClearCache_ViewBinding implements Unbinder {
  private ActivityClearCache target;

  /**
   * Kept only so unbind() can detach the listeners; the activity holds no field for these views.
   */
  private View view_image_finish;

  private View view_rl_clear_font;

  private View view_rl_clear_cache;

  @UiThread
  public ActivityClearCache_ViewBinding(ActivityClearCache target) {
    // Searches the decor view for every id, so call this after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityClearCache_ViewBinding(final ActivityClearCache target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTvTitle'", TextView.class);
    // Both TextViews are bound before any listener, so a missing or mistyped one fails before any
    // clicks are wired.
    target.mTvCacheData = Utils.findRequiredViewAsType(source, R.id.tv_cache_data, "field 'mTvCacheData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view_image_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_font, "method 'onViewClicked'");
    view_rl_clear_font = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the one onViewClicked with the other two views; the activity can tell them apart only
    // by the view's id.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view_rl_clear_cache = view;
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
    ActivityClearCache target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind() throws above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvCacheData = null;

    // Each listener holds target, so removing it frees the activity from views that outlive it.
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
    view_rl_clear_font.setOnClickListener(null);
    view_rl_clear_font = null;
    view_rl_clear_cache.setOnClickListener(null);
    view_rl_clear_cache = null;
  }
}
