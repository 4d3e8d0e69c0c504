/*
 * Binds ActivityBecomeLecturerDomain to its layout. The constructor looks up two TextViews, the
 * confirm TextView and six TagContainerLayout fields by id and assigns them into the activity. It
 * then sends taps on the confirm text and the close image to onViewClicked. unbind clears every
 * field and listener it set, and throws if called again.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.view.androidtagview.TagContainerLayout;

public class ActivityBecomeLecturerDomain_ViewBinding implements Unbinder {
  private ActivityBecomeLecturerDomain target;

  /**
   * Holds the same view as mTextviewSelected, so its listener can still be removed in unbind after
   * that field is nulled.
   */
  private View viewTextviewSelected;

  private View viewImageFinish;

  @UiThread
  public ActivityBecomeLecturerDomain_ViewBinding(ActivityBecomeLecturerDomain target) {
    // With only the activity given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBecomeLecturerDomain_ViewBinding(final ActivityBecomeLecturerDomain target, View source) {
    this.target = target;

    View view;
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mTextviewHobbyCount = Utils.findRequiredViewAsType(source, R.id.textview_hobby_count, "field 'mTextviewHobbyCount'", TextView.class);
    // textview_selected is both a field and a click target, so it is fetched once untyped for the
    // listener and then cast for the field; a view of another type there makes castView throw.
    view = Utils.findRequiredView(source, R.id.textview_selected, "field 'mTextviewSelected' and method 'onViewClicked'");
    target.mTextviewSelected = Utils.castView(view, R.id.textview_selected, "field 'mTextviewSelected'", TextView.class);
    viewTextviewSelected = view;
    // Debouncing keeps a quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six tag containers are bound one per id; a layout missing any of them fails here, while
    // the activity is being bound, not later when the field is used.
    target.mFlowlayoutHuihua = Utils.findRequiredViewAsType(source, R.id.flowlayout_huihua, "field 'mFlowlayoutHuihua'", TagContainerLayout.class);
    target.mFlowlayoutShougong = Utils.findRequiredViewAsType(source, R.id.flowlayout_shougong, "field 'mFlowlayoutShougong'", TagContainerLayout.class);
    target.mFlowlayoutMusic = Utils.findRequiredViewAsType(source, R.id.flowlayout_music, "field 'mFlowlayoutMusic'", TagContainerLayout.class);
    target.mFlowlayoutDance = Utils.findRequiredViewAsType(source, R.id.flowlayout_dance, "field 'mFlowlayoutDance'", TagContainerLayout.class);
    target.mFlowlayoutShufa = Utils.findRequiredViewAsType(source, R.id.flowlayout_shufa, "field 'mFlowlayoutShufa'", TagContainerLayout.class);
    target.mFlowlayoutWenxue = Utils.findRequiredViewAsType(source, R.id.flowlayout_wenxue, "field 'mFlowlayoutWenxue'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    viewImageFinish = view;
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
    ActivityBecomeLecturerDomain target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewTitle = null;
    target.mTextviewHobbyCount = null;
    target.mTextviewSelected = null;
    target.mFlowlayoutHuihua = null;
    target.mFlowlayoutShougong = null;
    target.mFlowlayoutMusic = null;
    target.mFlowlayoutDance = null;
    target.mFlowlayoutShufa = null;
    target.mFlowlayoutWenxue = null;

    // Listeners are detached through the saved views, since mTextviewSelected has already been
    // nulled above and the close image is not bound to any field here.
    viewTextviewSelected.setOnClickListener(null);
    viewTextviewSelected = null;
    viewImageFinish.setOnClickListener(null);
    viewImageFinish = null;
  }
}
