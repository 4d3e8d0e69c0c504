/*
 * Binds a finish icon, a search text field, a search button, a tab strip and a pager into the
 * target activity. The first three are also wired to target.onViewClicked with the clicked view,
 * so taps on the text field reach the same handler as the two buttons. unbind nulls the five
 * fields and detaches the three listeners, and throws if run twice.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityPoetryLibrary_ViewBinding implements Unbinder {
  private ActivityPoetryLibrary target;

  private View viewIvFinish;

  /**
   * Kept so that unbind can clear the text field's click listener after target.mEtSearchContent
   * has been nulled.
   */
  private View viewEtSearchContent;

  private View viewTvSearch;

  @UiThread
  public ActivityPoetryLibrary_ViewBinding(final ActivityPoetryLibrary target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText gets a click listener as well as focus handling, and a tap on it is passed to
    // onViewClicked with this view as p0.
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent' and method 'onViewClicked'");
    // castView throws IllegalStateException if et_search_content is not an EditText.
    target.mEtSearchContent = Utils.castView(view, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
    viewEtSearchContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and pager are read after the click views; a missing stl_library or vp_library
    // throws only once the three listeners are already attached.
    target.mStlLibrary = Utils.findRequiredViewAsType(source, R.id.stl_library, "field 'mStlLibrary'", SmartTabLayout.class);
    target.mVpLibrary = Utils.findRequiredViewAsType(source, R.id.vp_library, "field 'mVpLibrary'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPoetryLibrary target = this.target;
    // A second call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFinish = null;
    target.mEtSearchContent = null;
    target.mTvSearch = null;
    target.mStlLibrary = null;
    target.mVpLibrary = null;

    // Listeners are detached through the private copies; the matching target fields were nulled
    // above.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewEtSearchContent.setOnClickListener(null);
    viewEtSearchContent = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
