/*
 * Binds ActivityCopybook's finish icon, save icon and word grid by id, and routes clicks on both
 * icons to onViewClicked. It keeps the two clickable views so unbind can detach their listeners.
 * unbind clears everything once; a second call throws IllegalStateException.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityCopybook_ViewBinding implements Unbinder {
  private ActivityCopybook target;

  /**
   * Kept only so unbind can remove its click listener; the same applies to the next field.
   */
  private View view2131296970;

  private View view2131297122;

  @UiThread
  public ActivityCopybook_ViewBinding(ActivityCopybook target) {
    // Searches from the window's decor view, so the content layout must already be set.
    // ActivityCopybook binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCopybook_ViewBinding(final ActivityCopybook target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is not
    // found in the layout.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    view2131296970 = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'mIvSave' and method 'onViewClicked'");
    target.mIvSave = Utils.castView(view, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvAllWord = Utils.findRequiredViewAsType(source, R.id.rv_all_word, "field 'mRvAllWord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCopybook target = this.target;
    // A null target means unbind already ran, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFinish = null;
    target.mIvSave = null;
    target.mRvAllWord = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
  }
}
