/*
 * Binds a FragmentFontWord to its editing screen. The constructor fills the fragment's view fields
 * from the given root view. It sends clicks on five views to onViewClicked(View), passing the
 * clicked view so the handler can tell them apart. It also loads the str_font_content string
 * resource into mFontContent. unbind() runs once: it nulls the view fields and detaches all five
 * listeners, leaving the string in place.
 */
package com.norterix.moke.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FragmentFontWord_ViewBinding implements Unbinder {
  private FragmentFontWord target;

  /**
   * ll_touch is both a fragment field and a click source; this copy exists for listener removal.
   */
  private View viewLlTouch;

  private View viewCvFont;

  private View viewTvClear;

  private View viewLl1;

  private View viewLl2;

  @UiThread
  public FragmentFontWord_ViewBinding(final FragmentFontWord target, View source) {
    this.target = target;

    View view;
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mEvContent = Utils.findRequiredViewAsType(source, R.id.ev_content, "field 'mEvContent'", EditText.class);
    target.mSvVoice = Utils.findRequiredViewAsType(source, R.id.scrollView_voice, "field 'mSvVoice'", ScrollView.class);
    target.mTvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'mTvShow'", TextView.class);
    // Found once, cast to LinearLayout for mLlTouch, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_touch, "field 'mLlTouch' and method 'onViewClicked'");
    target.mLlTouch = Utils.castView(view, R.id.ll_touch, "field 'mLlTouch'", LinearLayout.class);
    viewLlTouch = view;
    // Debouncing drops a second tap on any of these views until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFontName = Utils.findRequiredViewAsType(source, R.id.tv_font_name, "field 'mTvFontName'", TextView.class);
    // cv_font, tv_clear, ll_1 and ll_2 have no fragment field, so only this class keeps them.
    view = Utils.findRequiredView(source, R.id.cv_font, "method 'onViewClicked'");
    viewCvFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources come from the root view's context, so the string follows that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once at binding time and stored, so later changes to the resource reach the fragment
    // only on the next binding.
    target.mFontContent = res.getString(R.string.str_font_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFontWord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() finds target null above and throws.
    this.target = null;

    target.mTvCount = null;
    target.mEvContent = null;
    target.mSvVoice = null;
    target.mTvShow = null;
    target.mLlTouch = null;
    // mFontContent is a String, not a view, so unbind() leaves it set.
    target.mTvFontName = null;

    // Removing each listener drops its captured reference to the fragment.
    viewLlTouch.setOnClickListener(null);
    viewLlTouch = null;
    viewCvFont.setOnClickListener(null);
    viewCvFont = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
  }
}
