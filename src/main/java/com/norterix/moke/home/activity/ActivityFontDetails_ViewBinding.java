/*
 * Binds the views of an ActivityFontDetails screen into that activity's fields and sends their
 * clicks to it. The constructor looks up each view by resource id under source, casts it to the
 * field's type and stores it on target. Thirteen views also get a debouncing click listener that
 * passes the tapped view to target.onViewClicked; those views are also kept in this object's own
 * fields. unbind undoes both steps and may run only once. The constructor runs on the UI thread,
 * and every id must already be present in source.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.custom.view.CanvasView;

public class ActivityFontDetails_ViewBinding implements Unbinder {
  /**
   * The activity that receives views and clicks. It becomes null in unbind, which is how a second
   * unbind call is detected.
   */
  private ActivityFontDetails target;

  /**
   * Each clickable view is held here as well as on the target. This lets unbind remove its
   * listener after the target's fields are nulled. iv_finish and iv_video have no target field, so
   * this object is their only holder.
   */
  private View viewIv3;

  private View viewIv4;

  private View viewIvFontDownload;

  private View viewIvFontChexiao;

  private View viewIvFontGongge;

  private View viewIvFontClear;

  private View viewIvFontColor;

  private View viewIvFontPrevious;

  private View viewIvFontPlay;

  private View viewIvFontNext;

  private View viewIv2;

  private View viewIvFinish;

  private View viewIvVideo;

  /**
   * If an id is missing from source, or its view has the wrong class, the Utils lookup or cast
   * throws IllegalStateException. The quoted description string names the field or method in that
   * message. Binding then stops partway, and the fields assigned before that point stay set.
   */
  @UiThread
  public ActivityFontDetails_ViewBinding(final ActivityFontDetails target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found untyped so that the same instance
    // can be cast into the field, stored for unbind and given a listener.
    View view;
    target.mTvBig = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'mTvBig'", TextView.class);
    target.mRlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'mRlBig'", RelativeLayout.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    // iv_2_1 is bound as a plain field with no listener. It is a different view from iv_2, which
    // is clickable and bound further down.
    target.mIv2_1 = Utils.findRequiredViewAsType(source, R.id.iv_2_1, "field 'mIv2_1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onViewClicked'");
    target.mIv3 = Utils.castView(view, R.id.iv_3, "field 'mIv3'", ImageView.class);
    viewIv3 = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind clears the listener. The debouncing base drops a click that arrives
    // while an earlier debounced click is still pending, across all such listeners. A quick double
    // tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen views share this one handler, so onViewClicked has to tell them apart from
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'mIv4' and method 'onViewClicked'");
    target.mIv4 = Utils.castView(view, R.id.iv_4, "field 'mIv4'", ImageView.class);
    viewIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_font_download, "field 'mIvFontDownload' and method 'onViewClicked'");
    target.mIvFontDownload = Utils.castView(view, R.id.iv_font_download, "field 'mIvFontDownload'", ImageView.class);
    viewIvFontDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_chexiao, "field 'mIvFontChexiao' and method 'onViewClicked'");
    target.mIvFontChexiao = Utils.castView(view, R.id.iv_font_chexiao, "field 'mIvFontChexiao'", ImageView.class);
    viewIvFontChexiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_gongge, "field 'mIvFontGongge' and method 'onViewClicked'");
    target.mIvFontGongge = Utils.castView(view, R.id.iv_font_gongge, "field 'mIvFontGongge'", ImageView.class);
    viewIvFontGongge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_clear, "field 'mIvFontClear' and method 'onViewClicked'");
    target.mIvFontClear = Utils.castView(view, R.id.iv_font_clear, "field 'mIvFontClear'", ImageView.class);
    viewIvFontClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_color, "field 'mIvFontColor' and method 'onViewClicked'");
    target.mIvFontColor = Utils.castView(view, R.id.iv_font_color, "field 'mIvFontColor'", ImageView.class);
    viewIvFontColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_previous, "field 'mIvFontPrevious' and method 'onViewClicked'");
    target.mIvFontPrevious = Utils.castView(view, R.id.iv_font_previous, "field 'mIvFontPrevious'", ImageView.class);
    viewIvFontPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_play, "field 'mIvFontPlay' and method 'onViewClicked'");
    target.mIvFontPlay = Utils.castView(view, R.id.iv_font_play, "field 'mIvFontPlay'", ImageView.class);
    viewIvFontPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_next, "field 'mIvFontNext' and method 'onViewClicked'");
    target.mIvFontNext = Utils.castView(view, R.id.iv_font_next, "field 'mIvFontNext'", ImageView.class);
    viewIvFontNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound for reading and updating only and get no click listener.
    target.mRvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'mRvWord'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // Found under the id ink_view. If that view is not a CanvasView, the cast throws.
    target.mCanvasView = Utils.findRequiredViewAsType(source, R.id.ink_view, "field 'mCanvasView'", CanvasView.class);
    target.mIvBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mIvBig'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onViewClicked'");
    target.mIv2 = Utils.castView(view, R.id.iv_2, "field 'mIv2'", ImageView.class);
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so no target field is set for this view. The stored
    // reference exists only so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onViewClicked'");
    viewIvVideo = view;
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
    ActivityFontDetails target = this.target;
    // This check is reached with null only if unbind already ran, because the line below clears
    // the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local before this line, so the activity's fields can still be nulled
    // below after the binding drops its own reference.
    this.target = null;

    // Nulling the activity's view fields stops it from holding views of a layout that is no longer
    // bound. Code that reads these fields after unbind sees null.
    target.mTvBig = null;
    target.mRlBig = null;
    target.mTv2 = null;
    target.mIv2_1 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mTv3 = null;
    target.mIvFontDownload = null;
    target.mIvFontChexiao = null;
    target.mIvFontGongge = null;
    target.mIvFontClear = null;
    target.mIvFontColor = null;
    target.mIvFontPrevious = null;
    target.mIvFontPlay = null;
    target.mIvFontNext = null;
    target.mRvWord = null;
    target.mLlBottom = null;
    target.mCanvasView = null;
    target.mIvBig = null;
    target.mIv2 = null;

    // Listeners are removed through the references kept here, not through the target, because the
    // target fields are already null and two of these views never had one. Clearing each listener
    // also removes the path from the view back to the activity.
    viewIv3.setOnClickListener(null);
    viewIv3 = null;
    viewIv4.setOnClickListener(null);
    viewIv4 = null;
    viewIvFontDownload.setOnClickListener(null);
    viewIvFontDownload = null;
    viewIvFontChexiao.setOnClickListener(null);
    viewIvFontChexiao = null;
    viewIvFontGongge.setOnClickListener(null);
    viewIvFontGongge = null;
    viewIvFontClear.setOnClickListener(null);
    viewIvFontClear = null;
    viewIvFontColor.setOnClickListener(null);
    viewIvFontColor = null;
    viewIvFontPrevious.setOnClickListener(null);
    viewIvFontPrevious = null;
    viewIvFontPlay.setOnClickListener(null);
    viewIvFontPlay = null;
    viewIvFontNext.setOnClickListener(null);
    viewIvFontNext = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
  }
}
