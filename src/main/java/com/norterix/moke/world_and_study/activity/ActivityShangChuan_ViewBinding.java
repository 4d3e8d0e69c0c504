/*
 * Connects ActivityShangChuan to its layout. The constructor finds one text field and four
 * clickable views by id, assigns them to the activity's fields and routes each click to
 * onViewClicked. The clickable views are also kept here, so unbind can remove their listeners
 * after clearing the activity's fields. unbind may run only once.
 */
package com.norterix.moke.world_and_study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityShangChuan_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private ActivityShangChuan target;

  private View view_tuichu;

  private View view_iv_upload_img;

  private View view_tv_upload_baocun;

  private View view_iv_delect_upload;

  @UiThread
  public ActivityShangChuan_ViewBinding(ActivityShangChuan target) {
    // Binds against the decor view, so the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityShangChuan_ViewBinding(final ActivityShangChuan target, View source) {
    this.target = target;

    View view;
    // Throws if et_jianjie is missing or is not an EditText; the quoted text names the field in
    // that error.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'mContent'", EditText.class);
    // Each clickable view here is also a field, so it is looked up once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onViewClicked'");
    target.tuichu = Utils.castView(view, R.id.tuichu, "field 'tuichu'", ImageView.class);
    view_tuichu = view;
    // Clicks pass through the debouncing listener, which drops rapid repeats, and then reach
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView fails if iv_upload_img is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_upload_img, "field 'mIvUpload' and method 'onViewClicked'");
    target.mIvUpload = Utils.castView(view, R.id.iv_upload_img, "field 'mIvUpload'", ImageView.class);
    view_iv_upload_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_upload_baocun must be a TextView for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.tv_upload_baocun, "field 'mTvUpload' and method 'onViewClicked'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload_baocun, "field 'mTvUpload'", TextView.class);
    view_tv_upload_baocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delect_upload, "field 'iv_delect_upload' and method 'onViewClicked'");
    target.iv_delect_upload = Utils.castView(view, R.id.iv_delect_upload, "field 'iv_delect_upload'", ImageView.class);
    view_iv_delect_upload = view;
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
    ActivityShangChuan target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops referring to the views.
    target.mTvUpload = null;
    target.mIvUpload = null;
    target.iv_delect_upload = null;
    target.mContent = null;
    target.tuichu = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view_tuichu.setOnClickListener(null);
    view_tuichu = null;
    view_iv_upload_img.setOnClickListener(null);
    view_iv_upload_img = null;
    view_tv_upload_baocun.setOnClickListener(null);
    view_tv_upload_baocun = null;
    view_iv_delect_upload.setOnClickListener(null);
    view_iv_delect_upload = null;
  }
}
