/*
 * Binds the fragment's XListView field from the given root view, and clears it again in unbind.
 */
package com.norterix.moke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.view.XListView;

public class ListenerHottesFragment_ViewBinding implements Unbinder {
  private ListenerHottesFragment target;

  @UiThread
  public ListenerHottesFragment_ViewBinding(ListenerHottesFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not an XListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.hottest_listview, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenerHottesFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
