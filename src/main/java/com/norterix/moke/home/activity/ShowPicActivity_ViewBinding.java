/*
 * Connects a ShowPicActivity to its layout. The constructor fills the activity's view fields:
 * labels, two SimpleDraweeView previews, an image, the FastImageProcessingView and two seek bars.
 * Clicks on iv_back, ll_heibai, ll_luokuo and tv_next all go to one onViewClicked(View) handler.
 * Passing the clicked view lets that handler tell the four sources apart by id. unbind() nulls the
 * fields and detaches all four listeners, and may run only once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import project.android.imageprocessing.FastImageProcessingView;

public class ShowPicActivity_ViewBinding implements Unbinder {
  private ShowPicActivity target;

  private View viewIvBack;

  private View viewLlHeibai;

  private View viewLlLuokuo;

  private View viewTvNext;

  @UiThread
  public ShowPicActivity_ViewBinding(ShowPicActivity target) {
    // Uses the decor view as the search root, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPicActivity_ViewBinding(final ShowPicActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click source, so it is found once, cast to ImageView, and then
    // kept in viewIvBack for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing drops a second tap on any debounced view until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast. A missing id or a wrong type throws
    // IllegalStateException with this description, and the fields after it stay unset.
    target.tv_black = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'tv_black'", TextView.class);
    target.tv_outline = Utils.findRequiredViewAsType(source, R.id.tv_outline, "field 'tv_outline'", TextView.class);
    target.mIvHeibai = Utils.findRequiredViewAsType(source, R.id.iv_heibai, "field 'mIvHeibai'", SimpleDraweeView.class);
    target.mIvLunkuo = Utils.findRequiredViewAsType(source, R.id.iv_lunkuo, "field 'mIvLunkuo'", SimpleDraweeView.class);
    target.iv_black = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'iv_black'", ImageView.class);
    // The layout id here is process, which does not match the field's name.
    target.fastImageProcessingView = Utils.findRequiredViewAsType(source, R.id.process, "field 'fastImageProcessingView'", FastImageProcessingView.class);
    target.sb_one = Utils.findRequiredViewAsType(source, R.id.sb_one, "field 'sb_one'", AppCompatSeekBar.class);
    target.sb_two = Utils.findRequiredViewAsType(source, R.id.sb_two, "field 'sb_two'", AppCompatSeekBar.class);
    // ll_heibai, ll_luokuo and tv_next get no activity field. Their views are held only in this
    // class, so unbind() can clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_heibai, "method 'onViewClicked'");
    viewLlHeibai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luokuo, "method 'onViewClicked'");
    viewLlLuokuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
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
    ShowPicActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_black = null;
    target.tv_outline = null;
    target.mIvHeibai = null;
    target.mIvLunkuo = null;
    target.iv_black = null;
    target.fastImageProcessingView = null;
    target.sb_one = null;
    target.sb_two = null;

    // Each removed listener drops its captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlHeibai.setOnClickListener(null);
    viewLlHeibai = null;
    viewLlLuokuo.setOnClickListener(null);
    viewLlLuokuo = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
