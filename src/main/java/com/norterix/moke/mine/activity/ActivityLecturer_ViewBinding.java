/*
 * Connects ActivityLecturer's title text and vertical pager by resource id. It hooks the
 * image_finish button to the no-argument onViewClicked through a debouncing listener. A missing or
 * wrongly typed view fails at lookup. unbind clears target first, so a second call throws; it then
 * nulls both fields and removes the click listener.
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

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class ActivityLecturer_ViewBinding implements Unbinder {
  private ActivityLecturer target;

  /**
   * Holds the close button only so that unbind can detach its listener.
   */
  private View view2131296809;

  @UiThread
  public ActivityLecturer_ViewBinding(ActivityLecturer target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLecturer_ViewBinding(final ActivityLecturer target, View source) {
    this.target = target;

    View view;
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mVerticalVp = Utils.findRequiredViewAsType(source, R.id.vertical_vp, "field 'mVerticalVp'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLecturer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewTitle = null;
    target.mVerticalVp = null;

    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
