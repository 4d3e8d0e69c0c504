/*
 * Binds the views of an ActivityFontLinmo screen into that activity's fields and sends clicks from
 * seven of them to target.onViewClicked. The constructor finds each view by id under source, casts
 * it to the field's type and, for clickable views, stores it here and attaches a debouncing
 * listener. unbind clears the target, nulls the activity's fields and detaches every stored
 * listener. The constructor needs a fully inflated layout on the UI thread, and unbind may be
 * called once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.home.view.ZoomImageView;

public class ActivityFontLinmo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds null and throws.
   */
  private ActivityFontLinmo target;

  /**
   * Views that have listeners are held here so unbind can detach them after the activity's fields
   * are cleared. iv_share and iv_finish are held only here.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewLl3;

  private View viewLl4;

  private View viewLl5;

  private View viewIvShare;

  private View viewIvFinish;

  /**
   * A missing id or a view of the wrong class makes the Utils calls throw IllegalStateException,
   * with the quoted string in the message. Fields set before that point stay set.
   */
  @UiThread
  public ActivityFontLinmo_ViewBinding(final ActivityFontLinmo target, View source) {
    this.target = target;

    View view;
    // ll_1 through ll_5 are both fields and click sources. Each one is found once, cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'mLl1' and method 'onViewClicked'");
    target.mLl1 = Utils.castView(view, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    viewLl1 = view;
    // The listener captures target, so the view references the activity until unbind clears it.
    // Debouncing drops a click that arrives while another debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click sources reach the same method, which must tell them apart from the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'mLl2' and method 'onViewClicked'");
    target.mLl2 = Utils.castView(view, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'mLl3' and method 'onViewClicked'");
    target.mLl3 = Utils.castView(view, R.id.ll_3, "field 'mLl3'", LinearLayout.class);
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'mLl4' and method 'onViewClicked'");
    target.mLl4 = Utils.castView(view, R.id.ll_4, "field 'mLl4'", LinearLayout.class);
    viewLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'mLl5' and method 'onViewClicked'");
    target.mLl5 = Utils.castView(view, R.id.ll_5, "field 'mLl5'", LinearLayout.class);
    viewLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameLayout'", FrameLayout.class);
    target.mRlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'mRlMiddle'", RelativeLayout.class);
    // iv_seal must be a ZoomImageView, or the cast fails and binding stops here.
    target.mIvSeal = Utils.findRequiredViewAsType(source, R.id.iv_seal, "field 'mIvSeal'", ZoomImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTextView'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // iv_back is bound only as a field. It gets no listener, so taps on it do not reach
    // onViewClicked through this binding.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvFontName = Utils.findRequiredViewAsType(source, R.id.tv_font_name, "field 'mTvFontName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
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
    ActivityFontLinmo target = this.target;
    // Because the next line clears target, a repeated unbind fails here instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLl1 = null;
    target.mLl2 = null;
    target.mLl3 = null;
    target.mLl4 = null;
    target.mLl5 = null;
    target.mFrameLayout = null;
    target.mRlMiddle = null;
    target.mIvSeal = null;
    target.mRlContent = null;
    target.mTextView = null;
    target.mRlTitle = null;
    target.mIvBack = null;
    target.mTvFontName = null;

    // Listeners are removed through the views kept here, because the activity's fields were nulled
    // above. This also breaks the reference from each view back to the activity.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewLl4.setOnClickListener(null);
    viewLl4 = null;
    viewLl5.setOnClickListener(null);
    viewLl5 = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
