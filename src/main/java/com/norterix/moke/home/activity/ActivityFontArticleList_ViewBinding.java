package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

/**
 * Binds ActivityFontArticleList's thirteen fields, among them two thumbnail-and-grade pairs, a
 * book name, the toolbar, app bar, list, scroll view and status view. Clicks on the last-record
 * text and the finish view go to onViewClicked. unbind nulls all thirteen fields, then removes the
 * two listeners and drops the views this binding held.
 */
public class ActivityFontArticleList_ViewBinding implements Unbinder {
  private ActivityFontArticleList target;

  private View viewTvLastRecord;

  private View viewIvFinish;

  @UiThread
  public ActivityFontArticleList_ViewBinding(final ActivityFontArticleList target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // provide every one of these views.
    target.mImgBookThumb = Utils.findRequiredViewAsType(source, R.id.img_book_thumb, "field 'mImgBookThumb'", SimpleDraweeView.class);
    target.mTvBookGrade = Utils.findRequiredViewAsType(source, R.id.tv_book_grade, "field 'mTvBookGrade'", TextView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    // A second thumbnail and grade with their own ids, bound separately from the first pair.
    target.mImgBookThumb2 = Utils.findRequiredViewAsType(source, R.id.img_book_thumb_2, "field 'mImgBookThumb2'", SimpleDraweeView.class);
    target.mTvBookGrade2 = Utils.findRequiredViewAsType(source, R.id.tv_book_grade_2, "field 'mTvBookGrade2'", TextView.class);
    // mTvLastRecord is both a field and a click source: it is looked up once, then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_last_record, "field 'mTvLastRecord' and method 'onViewClicked'");
    target.mTvLastRecord = Utils.castView(view, R.id.tv_last_record, "field 'mTvLastRecord'", TextView.class);
    viewTvLastRecord = view;
    // Debounced, so a rapid second tap before clicks are re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout containers and list views that follow are fields only, with no listeners.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // The finish view only takes clicks, so it is kept in this binding and not on the activity.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this one handler, which receives the tapped view to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFontArticleList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after this check, so a second unbind throws here.
    this.target = null;

    target.mImgBookThumb = null;
    target.mTvBookGrade = null;
    target.mTvBookName = null;
    target.mImgBookThumb2 = null;
    target.mTvBookGrade2 = null;
    target.mTvLastRecord = null;
    target.mLayout = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mRecycleView = null;
    target.mScrollView = null;
    target.mLlToolbar = null;
    target.mStatusView = null;

    // Each listener captures the activity, so removing it drops that reference from the view
    // before the view is released.
    viewTvLastRecord.setOnClickListener(null);
    viewTvLastRecord = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
