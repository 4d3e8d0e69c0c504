/*
 * Fills the three @BindView fields of a FragmentExerciseWord from a view tree and clears them
 * again on unbind. The constructor looks up each view by id and casts it to the field's type,
 * failing with a message that names the field if a view is missing.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.norterix.moke.R;

public class FragmentExerciseWord_ViewBinding implements Unbinder {
  private FragmentExerciseWord target;

  @UiThread
  public FragmentExerciseWord_ViewBinding(FragmentExerciseWord target, View source) {
    this.target = target;

    target.mLvExerciseType = Utils.findRequiredViewAsType(source, R.id.lv_exercise_type, "field 'mLvExerciseType'", ListView.class);
    target.mXRefresh = Utils.findRequiredViewAsType(source, R.id.xRefresh, "field 'mXRefresh'", XRefreshView.class);
    target.mIvNothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'mIvNothing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentExerciseWord target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvExerciseType = null;
    target.mXRefresh = null;
    target.mIvNothing = null;
  }
}
