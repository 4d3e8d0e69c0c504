/*
 * Connects a FragmentArtCircle to its layout: two views are found by id and set on the fragment,
 * clicks on the upload view go to onViewClicked, and the title strings come from a string array
 * resource. unbind clears the two view fields and the click listener, once only.
 */
package com.norterix.moke.world_and_study.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FragmentArtCircle_ViewBinding implements Unbinder {
  private FragmentArtCircle target;

  private View view_iv_upload;

  @UiThread
  public FragmentArtCircle_ViewBinding(final FragmentArtCircle target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'onViewClicked'");
    view_iv_upload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array is read through the source view's context, so it follows that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleList = res.getStringArray(R.array.array_art_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentArtCircle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTitleList is left as it is, since it holds strings rather than views.
    target.mTabLayout = null;
    target.mViewPager = null;

    view_iv_upload.setOnClickListener(null);
    view_iv_upload = null;
  }
}
