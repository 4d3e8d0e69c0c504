/*
 * Looks up every view of the lecturer homepage that the activity uses and stores it in the
 * activity's fields. Clicks on eight of those views go to the single onViewClicked, and two share
 * strings are loaded from resources. Every lookup is required, so a layout that lacks any of these
 * ids, or has one of a different type, fails while binding. unbind nulls the eighteen view fields,
 * detaches the eight listeners, and refuses a second call.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.view.androidtagview.TagContainerLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityLecturerHomepage_ViewBinding implements Unbinder {
  private ActivityLecturerHomepage target;

  /**
   * Each private view field holds one clicked view only so unbind can remove its listener; the top
   * close button is held only here, with no field on the activity.
   */
  private View view2131296809;

  private View view2131297018;

  private View view2131297016;

  private View view2131298200;

  private View view2131298201;

  private View view2131297017;

  private View view2131298131;

  private View view2131296810;

  @UiThread
  public ActivityLecturerHomepage_ViewBinding(ActivityLecturerHomepage target) {
    // Binding against the window's decor view means every id must exist in the activity's content,
    // not in a fragment's separate view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLecturerHomepage_ViewBinding(final ActivityLecturerHomepage target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then used for both the typed field and the listener. The quoted
    // description only appears in the error raised when the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.image_finish, "field 'mImageFinish' and method 'onViewClicked'");
    target.mImageFinish = Utils.castView(view, R.id.image_finish, "field 'mImageFinish'", ImageView.class);
    view2131296809 = view;
    // All eight listeners forward the clicked view to the same onViewClicked, so the activity must
    // switch on the view id to tell the head image, background, counters, share icon, follow
    // button and two close buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecturer_head_image, "field 'mIvHeadImage' and method 'onViewClicked'");
    target.mIvHeadImage = Utils.castView(view, R.id.iv_lecturer_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecturer_background, "field 'mIvBackground' and method 'onViewClicked'");
    target.mIvBackground = Utils.castView(view, R.id.iv_lecturer_background, "field 'mIvBackground'", SimpleDraweeView.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and type texts are display-only, so they get a typed lookup and no listener.
    target.mTvLecturerName = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_name, "field 'mTvLecturerName'", TextView.class);
    target.mTvLecturerType = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_type, "field 'mTvLecturerType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_attention, "field 'mTvCountAtt' and method 'onViewClicked'");
    target.mTvCountAtt = Utils.castView(view, R.id.tv_count_attention, "field 'mTvCountAtt'", TextView.class);
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_fans, "field 'mTvCountFans' and method 'onViewClicked'");
    target.mTvCountFans = Utils.castView(view, R.id.tv_count_fans, "field 'mTvCountFans'", TextView.class);
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecturer_change_or_share, "field 'mIvLecturerChangeOrShare' and method 'onViewClicked'");
    target.mIvLecturerChangeOrShare = Utils.castView(view, R.id.iv_lecturer_change_or_share, "field 'mIvLecturerChangeOrShare'", ImageView.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tag container, tab strip, pager and label row are bound only as fields; tab and page
    // behaviour is set up by the activity itself.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagContainerLayout.class);
    target.mTablayoutLecturer = Utils.findRequiredViewAsType(source, R.id.tablayout_lecturer, "field 'mTablayoutLecturer'", SmartTabLayout.class);
    target.mViewpageLecturer = Utils.findRequiredViewAsType(source, R.id.viewpage_lecturer, "field 'mViewpageLecturer'", ViewPager.class);
    target.mLlLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'mLlLabels'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    view2131298131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The app bar, collapsing toolbar, toolbar, status view and sign icon are plain fields with no
    // click handling.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mIvTeacherSign = Utils.findRequiredViewAsType(source, R.id.iv_teacher_sign, "field 'mIvTeacherSign'", ImageView.class);
    // The top close button has only a method binding, so its view goes into the private field and
    // not into the activity.
    view = Utils.findRequiredView(source, R.id.image_finish_top, "method 'onViewClicked'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share strings are read from the source view's resources at bind time; they are not
    // views, so unbind leaves them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.str_share_text_2 = res.getString(R.string.str_share_text_2);
    target.str_share_text_3 = res.getString(R.string.str_share_text_3);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLecturerHomepage target = this.target;
    // The target is set to null just below, so a repeated unbind throws here instead of acting on
    // a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageFinish = null;
    target.mIvHeadImage = null;
    target.mIvBackground = null;
    target.mTvLecturerName = null;
    target.mTvLecturerType = null;
    target.mTvCountAtt = null;
    target.mTvCountFans = null;
    target.mIvLecturerChangeOrShare = null;
    target.mFlowLayout = null;
    target.mTablayoutLecturer = null;
    target.mViewpageLecturer = null;
    target.mLlLabels = null;
    target.mTvAttention = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mToolbar = null;
    target.mStatusView = null;
    target.mIvTeacherSign = null;

    // Each listener is removed and its reference dropped, so after unbind the binding object holds
    // none of the activity's views.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131298131.setOnClickListener(null);
    view2131298131 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
