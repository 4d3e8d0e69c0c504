/*
 * Binds a FragmentFontArticleDetails2 to its player views. The play row, seek bar, and start and
 * end time labels go into fragment fields. Clicks on rl_voice and ll_play both go to
 * onViewClick(View), which receives the clicked view. The two clicked views are kept in numbered
 * fields so unbind() can detach their listeners; unbind() runs once.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FragmentFontArticleDetails2_ViewBinding implements Unbinder {
  private FragmentFontArticleDetails2 target;

  /**
   * Holds the rl_voice view; the fragment has no field for it.
   */
  private View view2131297843;

  /**
   * Holds the ll_play view, the same one bound into mLlPlay.
   */
  private View view2131297407;

  @UiThread
  public FragmentFontArticleDetails2_ViewBinding(final FragmentFontArticleDetails2 target, View source) {
    this.target = target;

    View view;
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_voice, "method 'onViewClick'");
    view2131297843 = view;
    // Debouncing drops a second tap on either view until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_play is looked up a second time here to attach the click handler, and it resolves to the
    // view already stored in mLlPlay.
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'onViewClick'");
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFontArticleDetails2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat call finds target null and throws.
    this.target = null;

    target.mLlPlay = null;
    target.mSeekBar = null;
    target.mTvStart = null;
    target.mTvEnd = null;

    // Clearing each listener drops its captured reference to the fragment.
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
  }
}
