/*
 * Connects layout views to ActivityMusicList's fields and sends clicks on the play button, the
 * details bar and the back image to its onViewClicked. The constructor finds each view by id under
 * the given root and fails if a view is missing or has the wrong type. The click views are also
 * kept in fields so that unbind can detach their listeners. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;
import com.norterix.moke.view.circleprogress.DonutProgress;
import com.youth.banner.Banner;

public class ActivityMusicList_ViewBinding implements Unbinder {
  private ActivityMusicList target;

  private View view2131297062;

  private View view2131297393;

  private View view2131296809;

  @UiThread
  public ActivityMusicList_ViewBinding(ActivityMusicList target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMusicList_ViewBinding(final ActivityMusicList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of another type, naming the field
    // in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTaskView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'mTaskView'", DonutProgress.class);
    target.mIvMusicHeader = Utils.findRequiredViewAsType(source, R.id.iv_music_header, "field 'mIvMusicHeader'", SimpleDraweeView.class);
    target.mTvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTvMusicTitle'", TextView.class);
    target.mTvMusicTime = Utils.findRequiredViewAsType(source, R.id.tv_music_time, "field 'mTvMusicTime'", TextView.class);
    // The play button is both a field and a click target, so it is found as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_music_play, "field 'mIvMusicPlay' and method 'onViewClicked'");
    target.mIvMusicPlay = Utils.castView(view, R.id.iv_music_play, "field 'mIvMusicPlay'", ImageView.class);
    view2131297062 = view;
    // A DebouncingOnClickListener filters repeated clicks arriving in quick succession before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_details, "field 'mLlMusicDetails' and method 'onViewClicked'");
    target.mLlMusicDetails = Utils.castView(view, R.id.ll_music_details, "field 'mLlMusicDetails'", LinearLayout.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvModule = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTvModule'", TextView.class);
    // The back image has no field, only a click handler, so it is kept here solely so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called a second time because target is nulled first. Clearing each field stops the
   * activity from holding views, and removing the listeners stops the views from holding the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityMusicList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mTaskView = null;
    target.mIvMusicHeader = null;
    target.mTvMusicTitle = null;
    target.mTvMusicTime = null;
    target.mIvMusicPlay = null;
    target.mLlMusicDetails = null;
    target.mTvModule = null;

    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
