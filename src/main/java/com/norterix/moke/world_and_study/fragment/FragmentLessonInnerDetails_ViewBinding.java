/*
 * Binds the views, click handlers and two string resources of a FragmentLessonInnerDetails to its
 * inflated layout, and later releases them. The constructor looks up each required view by id
 * under the source view and assigns it to a field of the target. It attaches debouncing click
 * listeners that all forward to target.onViewClick, then reads two strings through the source
 * view's resources. The three clickable views are also kept here so that unbind can detach their
 * listeners. Unbind must follow construction and works once; a second call throws
 * IllegalStateException.
 */
package com.norterix.moke.world_and_study.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;

public class FragmentLessonInnerDetails_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FragmentLessonInnerDetails target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners again.
   */
  private View lecturerPhotoView;

  private View attentionView;

  private View commentView;

  @UiThread
  public FragmentLessonInnerDetails_ViewBinding(final FragmentLessonInnerDetails target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field on the target and its own click listener.
    View view;
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mTvLecturerIntro = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_intro, "field 'mTvLecturerIntro'", TextView.class);
    target.mTvHobby1 = Utils.findRequiredViewAsType(source, R.id.tv_hobby_1, "field 'mTvHobby1'", TextView.class);
    target.mTvHobby2 = Utils.findRequiredViewAsType(source, R.id.tv_hobby_2, "field 'mTvHobby2'", TextView.class);
    target.mTvHobby3 = Utils.findRequiredViewAsType(source, R.id.tv_hobby_3, "field 'mTvHobby3'", TextView.class);
    target.mRecyclerViewLessonCommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_lesson_commend, "field 'mRecyclerViewLessonCommend'", RecyclerView.class);
    // Looked up as a plain View first so the same reference can get a listener and be saved, then
    // cast for the field; the description string names the field and the method for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_lecturer_photo, "field 'mIvLecturerPhoto' and method 'onViewClick'");
    target.mIvLecturerPhoto = Utils.castView(view, R.id.iv_lecturer_photo, "field 'mIvLecturerPhoto'", SimpleDraweeView.class);
    lecturerPhotoView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // dispatched, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvLecturerName = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_name, "field 'mTvLecturerName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", ScrollView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClick'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The comment view only gets a click listener; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // The strings are resolved through the source view's Context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrAttention = res.getString(R.string.str_attention);
    target.mStrHadAttention = res.getString(R.string.str_had_attention);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLessonInnerDetails target = this.target;
    // A second unbind finds target already null and fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mTvLecturerIntro = null;
    target.mTvHobby1 = null;
    target.mTvHobby2 = null;
    target.mTvHobby3 = null;
    target.mRecyclerViewLessonCommend = null;
    target.mIvLecturerPhoto = null;
    target.mTvLecturerName = null;
    target.mRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mWebView = null;
    target.mTvAttention = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    lecturerPhotoView.setOnClickListener(null);
    lecturerPhotoView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
