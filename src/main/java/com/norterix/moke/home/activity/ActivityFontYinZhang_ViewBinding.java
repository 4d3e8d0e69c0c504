/*
 * Fills eight view fields of the target activity from a root view and connects three clickable
 * views (tv_font_name, iv_finish and btn_get) to target.onViewClicked, which receives the clicked
 * view and must branch on its id. tv_font_name is both a field and a click source, so it is looked
 * up once and then cast. unbind nulls every field, detaches every listener and throws if the
 * binding was already cleared.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;

public class ActivityFontYinZhang_ViewBinding implements Unbinder {
  private ActivityFontYinZhang target;

  /**
   * Kept apart from target.mTvFontName because unbind nulls the target's fields first and still
   * needs this view to remove its listener.
   */
  private View viewTvFontName;

  private View viewIvFinish;

  private View viewBtnGet;

  @UiThread
  public ActivityFontYinZhang_ViewBinding(final ActivityFontYinZhang target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when
    // the id is missing or the view has another class, and lookups run in this order, so a failure
    // leaves the later fields unset.
    target.mIvSealBig = Utils.findRequiredViewAsType(source, R.id.iv_seal_big, "field 'mIvSealBig'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRlYinzhang = Utils.findRequiredViewAsType(source, R.id.rl_yinzhang, "field 'mRlYinzhang'", RelativeLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvSealWord = Utils.findRequiredViewAsType(source, R.id.rv_seal_word, "field 'mRvSealWord'", RecyclerView.class);
    // The description names both the field and the method, so a failure message covers both uses
    // of this one view.
    view = Utils.findRequiredView(source, R.id.tv_font_name, "field 'mTvFontName' and method 'onViewClicked'");
    // castView only casts the view already found and throws if it is not a TextView; the listener
    // goes on that same instance.
    target.mTvFontName = Utils.castView(view, R.id.tv_font_name, "field 'mTvFontName'", TextView.class);
    viewTvFontName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // iv_finish and btn_get are click sources only, and the target has no field for either.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get, "method 'onViewClicked'");
    viewBtnGet = view;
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
    // Copying target to a local before nulling this.target lets the rest of the method work on the
    // activity, while any repeated call stops at the null check.
    ActivityFontYinZhang target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSealBig = null;
    target.mRecycleView = null;
    target.mRlYinzhang = null;
    target.mEtContent = null;
    target.mRvSealWord = null;
    target.mTvFontName = null;
    target.mTvCount = null;
    target.mStatusView = null;

    // Each setOnClickListener(null) removes an anonymous listener that holds the target.
    viewTvFontName.setOnClickListener(null);
    viewTvFontName = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
  }
}
