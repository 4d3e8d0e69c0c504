/*
 * Butter Knife view binding for FragmentPoetryLibrary. The constructor looks up the RecyclerView
 * and the expandable list by id in the inflated layout and assigns them to the fragment's fields,
 * and it throws if either view is missing or has the wrong type. unbind clears those fields and
 * the stored target.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.home.view.expand.FloatingGroupExpandableListView;

public class FragmentPoetryLibrary_ViewBinding implements Unbinder {
  private FragmentPoetryLibrary target;

  @UiThread
  public FragmentPoetryLibrary_ViewBinding(FragmentPoetryLibrary target, View source) {
    this.target = target;

    target.mRvLibrary = Utils.findRequiredViewAsType(source, R.id.rv_library, "field 'mRvLibrary'", RecyclerView.class);
    target.mLvLibrary = Utils.findRequiredViewAsType(source, R.id.expand_lv_library, "field 'mLvLibrary'", FloatingGroupExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPoetryLibrary target = this.target;
    // A second call to unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLibrary = null;
    target.mLvLibrary = null;
  }
}
