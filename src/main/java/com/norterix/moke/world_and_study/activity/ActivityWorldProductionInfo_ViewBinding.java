/*
 * Connects an ActivityWorldProductionInfo instance to the views and strings of its layout, and
 * later disconnects them. The constructor looks up each required view by id and casts it into the
 * matching activity field. For nine clickable views it installs a DebouncingOnClickListener that
 * forwards to the activity's single onViewClicked(View), and it keeps each of those views in a
 * field of its own so unbind can remove the listener. It then copies six strings from resources
 * into the activity. unbind clears every bound view field and every listener, and it can succeed
 * only once per binding.
 */
package com.norterix.moke.world_and_study.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.view.MessagePicturesLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityWorldProductionInfo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is what makes a second unbind throw.
   */
  private ActivityWorldProductionInfo target;

  /**
   * Each viewNNN field keeps one clickable view so unbind can detach its listener after the
   * activity's own field has been cleared.
   */
  private View view2131297170;

  private View view2131297645;

  private View view2131297343;

  private View view2131297316;

  private View view2131297405;

  private View view2131296970;

  private View view2131296986;

  private View view2131297822;

  /**
   * Holds the ll_home_collect view, which has no activity field. This reference is the only way
   * unbind can reach it.
   */
  private View view2131297339;

  /**
   * Searches from the window's decor view, so any view in the whole window can be found.
   */
  @UiThread
  public ActivityWorldProductionInfo_ViewBinding(ActivityWorldProductionInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWorldProductionInfo_ViewBinding(final ActivityWorldProductionInfo target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, when the id is
    // missing from the layout.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    // For clickable views the pattern is: find the view, cast it into the activity field, keep the
    // raw view here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_img, "field 'mUserImg' and method 'onViewClicked'");
    target.mUserImg = Utils.castView(view, R.id.iv_user_img, "field 'mUserImg'", CircleImageView.class);
    view2131297170 = view;
    // Debouncing means a quick burst of taps leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the activity has to tell the source apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTime'", TextView.class);
    target.mProductionContent = Utils.findRequiredViewAsType(source, R.id.q_name_content, "field 'mProductionContent'", TextView.class);
    target.mDeeImg = Utils.findRequiredViewAsType(source, R.id.dee_img, "field 'mDeeImg'", MessagePicturesLayout.class);
    view = Utils.findRequiredView(source, R.id.q_find_delect, "field 'mQFindDelect' and method 'onViewClicked'");
    target.mQFindDelect = Utils.castView(view, R.id.q_find_delect, "field 'mQFindDelect'", TextView.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_share, "field 'mLlHomeShare' and method 'onViewClicked'");
    target.mLlHomeShare = Utils.castView(view, R.id.ll_home_share, "field 'mLlHomeShare'", LinearLayout.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIsdianzan = Utils.findRequiredViewAsType(source, R.id.iv_isdianzan, "field 'mIvIsdianzan'", ImageView.class);
    target.mTextZan = Utils.findRequiredViewAsType(source, R.id.tv_text_zan, "field 'mTextZan'", TextView.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dianzan_qing, "field 'mDianzanQing' and method 'onViewClicked'");
    target.mDianzanQing = Utils.castView(view, R.id.ll_dianzan_qing, "field 'mDianzanQing'", LinearLayout.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextXiaoxi = Utils.findRequiredViewAsType(source, R.id.text_xiaoxi, "field 'mTextXiaoxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ping, "field 'mLlPing' and method 'onViewClicked'");
    target.mLlPing = Utils.castView(view, R.id.ll_ping, "field 'mLlPing'", LinearLayout.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_gif_production, "field 'mIvGifProduction' and method 'onViewClicked'");
    target.mIvGifProduction = Utils.castView(view, R.id.iv_gif_production, "field 'mIvGifProduction'", SimpleDraweeView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_production, "field 'mRlShowProduction' and method 'onViewClicked'");
    target.mRlShowProduction = Utils.castView(view, R.id.rl_show_production, "field 'mRlShowProduction'", RelativeLayout.class);
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only. The description names no field, and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_home_collect, "method 'onViewClicked'");
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Strings are resolved through the source view's context, so they follow that context's
    // resources and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These string fields are not cleared by unbind.
    target.cancel = res.getString(R.string.str_cancel);
    target.report1 = res.getString(R.string.str_report_1);
    target.report2 = res.getString(R.string.str_report_2);
    target.report3 = res.getString(R.string.str_report_3);
    target.report4 = res.getString(R.string.str_report_4);
    target.str_share_text_1 = res.getString(R.string.str_share_text_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWorldProductionInfo target = this.target;
    // A second call throws instead of doing nothing, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of its layout.
    target.mStatusView = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mCreateTime = null;
    target.mProductionContent = null;
    target.mDeeImg = null;
    target.mQFindDelect = null;
    target.mLlHomeShare = null;
    target.mIvIsdianzan = null;
    target.mTextZan = null;
    target.mLlAll = null;
    target.mDianzanQing = null;
    target.mTextXiaoxi = null;
    target.mLlPing = null;
    target.mIvFinish = null;
    target.mIvCollect = null;
    target.mNestedScrollView = null;
    target.mIvGifProduction = null;
    target.mRlShowProduction = null;

    // Each listener is removed before its reference is nulled; after that the view could no longer
    // be reached.
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
  }
}
