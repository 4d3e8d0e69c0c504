/*
 * Binds the fragment's outer recycler view and a resolved color into the target's fields when
 * constructed, and clears the view field on unbind. The color value stays set, and a second unbind
 * throws because the stored target has already been nulled.
 */
package com.norterix.moke.world_and_study.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FragmentLessonInnerList_ViewBinding implements Unbinder {
  private FragmentLessonInnerList target;

  @UiThread
  public FragmentLessonInnerList_ViewBinding(FragmentLessonInnerList target, View source) {
    this.target = target;

    // Butter Knife throws if the layout lacks this id or the view there is not a RecyclerView, so
    // the fragment layout must contain it.
    target.mRecyclerViewOut = Utils.findRequiredViewAsType(source, R.id.recycle_view_out, "field 'mRecyclerViewOut'", RecyclerView.class);

    Context context = source.getContext();
    target.mColorCcc = ContextCompat.getColor(context, R.color.color_black_ccc);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLessonInnerList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOut = null;
  }
}
