/*
 * Binds the fragment's views by id and sends clicks on ll_1, rl_2 and the thumb to onViewClicked,
 * each through a debouncing listener. The constructor fills the fragment's fields and keeps the
 * three clickable views; unbind clears both and may run only once.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.norterix.moke.home.player.MyJZVideoPlayerStandard;

public class FragmentFontVideo_ViewBinding implements Unbinder {
  private FragmentFontVideo target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View mLl1View;

  private View mLl2View;

  private View mThumbView;

  @UiThread
  public FragmentFontVideo_ViewBinding(final FragmentFontVideo target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type,
    // so layout mismatches show up at bind time.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mTvWord'", TextView.class);
    target.mRlTopWord = Utils.findRequiredViewAsType(source, R.id.rl_top_word, "field 'mRlTopWord'", RelativeLayout.class);
    target.mPlayerFont = Utils.findRequiredViewAsType(source, R.id.player_font, "field 'mPlayerFont'", MyJZVideoPlayerStandard.class);
    target.mRlTop2 = Utils.findRequiredViewAsType(source, R.id.rl_top_2, "field 'mRlTop2'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.ll_1, "field 'mLl1' and method 'onViewClicked'");
    target.mLl1 = Utils.castView(view, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    mLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'mLl2' and method 'onViewClicked'");
    target.mLl2 = Utils.castView(view, R.id.rl_2, "field 'mLl2'", RelativeLayout.class);
    mLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // The thumb is bound only for its click; no field of the fragment receives it.
    view = Utils.findRequiredView(source, R.id.thumb, "method 'onViewClicked'");
    mThumbView = view;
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
    FragmentFontVideo target = this.target;
    // A second call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mTvWord = null;
    target.mRlTopWord = null;
    target.mPlayerFont = null;
    target.mRlTop2 = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mLlBottom = null;
    target.mStatusView = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    mLl1View.setOnClickListener(null);
    mLl1View = null;
    mLl2View.setOnClickListener(null);
    mLl2View = null;
    mThumbView.setOnClickListener(null);
    mThumbView = null;
  }
}
