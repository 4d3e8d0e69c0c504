/*
 * Connects a FragmentHome instance to the views inside a given root view, and can detach it again.
 * The constructor looks up nine views by ID, casts each to its expected type and stores it in the
 * fragment's fields. It then wires three more views so that a click on any of them calls the
 * fragment's onViewClicked with the clicked view. unbind nulls those fields and removes the three
 * listeners, and may run only once per binding.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.norterix.moke.customview.VerticalScrollTextView;
import com.youth.banner.Banner;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * Each of these three fields holds one of the clickable views so that unbind can later remove
   * its listener; the fragment keeps no reference to them.
   */
  private View view2131297342;

  private View view2131297014;

  private View view2131297798;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the quoted field when the ID is absent from source
    // or the view has another type, so the layout and these fields must stay in step.
    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.recycle_view_classify, "field 'mRvClassify'", RecyclerView.class);
    target.mRvLesson = Utils.findRequiredViewAsType(source, R.id.recycle_view_lesson, "field 'mRvLesson'", RecyclerView.class);
    target.v_text_view_2 = Utils.findRequiredViewAsType(source, R.id.v_text_view_2, "field 'v_text_view_2'", VerticalScrollTextView.class);
    target.msv_fragment_home = Utils.findRequiredViewAsType(source, R.id.msv_fragment_home, "field 'msv_fragment_home'", MultipleStatusView.class);
    target.mNormalBanner = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'mNormalBanner'", Banner.class);
    target.mIvMessage2 = Utils.findRequiredViewAsType(source, R.id.iv_new_message_2, "field 'mIvMessage2'", ImageView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRlTopAll = Utils.findRequiredViewAsType(source, R.id.rl_top_all, "field 'mRlTopAll'", RelativeLayout.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mIvPlay'", ImageView.class);
    // All three listeners call the same onViewClicked, so the fragment has to tell the views apart
    // by the one it receives, for example by its ID.
    view = Utils.findRequiredView(source, R.id.ll_home_search_2, "method 'onViewClicked'");
    view2131297342 = view;
    // The debouncing base class ignores further clicks on bound views until a reset posted to the
    // main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_learning_class_2, "method 'onViewClicked'");
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_2, "method 'onViewClicked'");
    view2131297798 = view;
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
    FragmentHome target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvClassify = null;
    target.mRvLesson = null;
    target.v_text_view_2 = null;
    target.msv_fragment_home = null;
    target.mNormalBanner = null;
    target.mIvMessage2 = null;
    target.mNestedScrollView = null;
    target.mRlTopAll = null;
    target.mIvPlay = null;

    // Clearing the listeners matters because each anonymous listener captures target; left in
    // place they would keep the fragment reachable from its views.
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
  }
}
