/*
 * Fills three view fields of a FragmentFonts from the given root view: the font RecyclerView, the
 * MultipleStatusView and the SmartRefreshLayout. No click handlers are bound, so unbind() only
 * clears those fields and the fragment reference, and it throws if called twice.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentFonts_ViewBinding implements Unbinder {
  private FragmentFonts target;

  @UiThread
  public FragmentFonts_ViewBinding(FragmentFonts target, View source) {
    this.target = target;

    // A missing id or a wrong type throws IllegalStateException quoting the description, and the
    // fields after it stay unset.
    target.mRvDetailsFont = Utils.findRequiredViewAsType(source, R.id.rv_details_font, "field 'mRvDetailsFont'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFonts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above.
    this.target = null;

    target.mRvDetailsFont = null;
    target.mStatusView = null;
    target.mRefreshLayout = null;
  }
}
