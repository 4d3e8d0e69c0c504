/*
 * Wires a large layout to its fragment with Butter Knife. The constructor resolves every required
 * view by id, writes twenty-eight of them into the fragment's fields, and attaches a debouncing
 * click listener to thirty views, all forwarding to the fragment's one onViewClicked method. Each
 * clickable view is also kept in a private field here so that unbind() can later detach its
 * listener. unbind() must run at most once; afterwards the fragment's view fields are null and no
 * click from these views reaches it.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.norterix.moke.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); its being null is what marks the binding as
   * already released.
   */
  private MineFragment target;

  /**
   * Like every view_ field below, this holds a clickable view only so unbind() can remove its
   * listener; the fragment never receives these references.
   */
  private View view_tv_user_attention;

  private View view_tv_user_fans;

  private View view_iv_vip;

  /**
   * This view gets a listener but no fragment field, so this reference is the only handle anything
   * here keeps on it.
   */
  private View view_rl_user_info;

  private View view_iv_vip_2;

  private View view_ll_bottom_classify_6;

  private View view_ll_bottom_classify_7;

  private View view_ll_bottom_classify_8;

  private View view_iv_my_add_person;

  private View view_ll_top_classify_2_1;

  private View view_ll_top_classify_2_2;

  private View view_ll_top_classify_2_3;

  private View view_ll_top_classify_2_4;

  private View view_ll_top_classify_3;

  private View view_ll_top_classify_4;

  private View view_ll_top_classify_1;

  private View view_ll_top_classify_2;

  private View view_ll_bottom_classify_1;

  private View view_ll_bottom_classify_2;

  private View view_ll_bottom_classify_3;

  private View view_ll_bottom_classify_4;

  private View view_ll_bottom_classify_5;

  private View view_iv_user_setting;

  private View view_ll_to_login;

  private View view_ll_bottom_classify_2_1;

  private View view_ll_bottom_classify_2_2;

  private View view_ll_bottom_classify_2_3;

  private View view_ll_bottom_classify_2_4;

  private View view_ll_bottom_classify_2_5;

  private View view_ll_bottom_classify_2_6;

  /**
   * The annotation requires the main thread because this touches views and sets listeners. source
   * is the inflated root searched for every id.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable lookup, then copied into its own view_ field.
    View view;
    // Plain lookups like this throw IllegalStateException when the id is missing or the view has
    // another class. A layout change that drops or retypes a view therefore fails here rather than
    // later in the fragment.
    target.mIvUserHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_head_photo, "field 'mIvUserHeadPhoto'", SimpleDraweeView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The chart view is bound like any other view; only its class is checked.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mChart'", LineChart.class);
    target.mTopClassify = Utils.findRequiredViewAsType(source, R.id.mine_top_classify, "field 'mTopClassify'", CardView.class);
    target.mTvSetupLesson = Utils.findRequiredViewAsType(source, R.id.tv_setup_lesson, "field 'mTvSetupLesson'", TextView.class);
    target.mTvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'mTvLecturer'", TextView.class);
    target.mTopClassify_2 = Utils.findRequiredViewAsType(source, R.id.mine_top_classify_2, "field 'mTopClassify_2'", CardView.class);
    target.mTvNotLogin_2 = Utils.findRequiredViewAsType(source, R.id.tv_no_login_2, "field 'mTvNotLogin_2'", TextView.class);
    target.mBottomClassify = Utils.findRequiredViewAsType(source, R.id.mine_bottom_classify, "field 'mBottomClassify'", LinearLayout.class);
    target.mBottomClassify_2 = Utils.findRequiredViewAsType(source, R.id.mine_bottom_classify_2, "field 'mBottomClassify_2'", LinearLayout.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mLlVipInfo = Utils.findRequiredViewAsType(source, R.id.ll_vip_info, "field 'mLlVipInfo'", LinearLayout.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
    target.mTvHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'mTvHistoryCount'", TextView.class);
    target.mLlVipInfo_2 = Utils.findRequiredViewAsType(source, R.id.ll_vip_info_2, "field 'mLlVipInfo_2'", LinearLayout.class);
    target.mTvVipTime_2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_time_2, "field 'mTvVipTime_2'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_new_message, "field 'mIvMessage'", ImageView.class);
    target.mLlHistoryBaoke = Utils.findRequiredViewAsType(source, R.id.ll_history_baoke, "field 'mLlHistoryBaoke'", LinearLayout.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mIvLecturer = Utils.findRequiredViewAsType(source, R.id.iv_become_lecturer, "field 'mIvLecturer'", ImageView.class);
    // When a view is needed both as a field and as a click source, one findRequiredView call
    // serves both. The description names both uses, so a missing-view error says which field and
    // which method depend on it.
    view = Utils.findRequiredView(source, R.id.tv_user_attention, "field 'mTvUserAttention' and method 'onViewClicked'");
    // castView checks the class separately and throws IllegalStateException if tv_user_attention
    // is not a TextView. The untyped view is what receives the listener.
    target.mTvUserAttention = Utils.castView(view, R.id.tv_user_attention, "field 'mTvUserAttention'", TextView.class);
    view_tv_user_attention = view;
    // Each view gets its own anonymous DebouncingOnClickListener, which ignores further clicks
    // until it re-enables itself, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the captured target directly, not this.target, so the listener would keep
        // calling the fragment after unbind() unless it is removed there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_fans, "field 'mTvUserFans' and method 'onViewClicked'");
    target.mTvUserFans = Utils.castView(view, R.id.tv_user_fans, "field 'mTvUserFans'", TextView.class);
    view_tv_user_fans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_vip is cast to Fresco's SimpleDraweeView before it is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'mIvVip' and method 'onViewClicked'");
    target.mIvVip = Utils.castView(view, R.id.iv_vip, "field 'mIvVip'", SimpleDraweeView.class);
    view_iv_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_user_info is only a click source; the fragment has no field for it and recognises it only
    // by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    view_rl_user_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same field-plus-click pattern as iv_vip, under the separate id iv_vip_2.
    view = Utils.findRequiredView(source, R.id.iv_vip_2, "field 'mIvVip_2' and method 'onViewClicked'");
    target.mIvVip_2 = Utils.castView(view, R.id.iv_vip_2, "field 'mIvVip_2'", SimpleDraweeView.class);
    view_iv_vip_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bottom items 6 to 8 are bound before items 1 to 5, and top items 3 and 4 before 1 and 2.
    // Order has no effect, because each block looks up and wires its own view independently.
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_6, "method 'onViewClicked'");
    view_ll_bottom_classify_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_7, "method 'onViewClicked'");
    view_ll_bottom_classify_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_8, "method 'onViewClicked'");
    view_ll_bottom_classify_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_add_person, "method 'onViewClicked'");
    view_iv_my_add_person = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_top_classify_2_x views and top items 1 to 4 all report to the same handler, so any
    // click wired here does whatever onViewClicked does for that view's id.
    view = Utils.findRequiredView(source, R.id.ll_top_classify_2_1, "method 'onViewClicked'");
    view_ll_top_classify_2_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_classify_2_2, "method 'onViewClicked'");
    view_ll_top_classify_2_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_classify_2_3, "method 'onViewClicked'");
    view_ll_top_classify_2_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_classify_2_4, "method 'onViewClicked'");
    view_ll_top_classify_2_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_classify_3, "method 'onViewClicked'");
    view_ll_top_classify_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_classify_4, "method 'onViewClicked'");
    view_ll_top_classify_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_classify_1, "method 'onViewClicked'");
    view_ll_top_classify_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_classify_2, "method 'onViewClicked'");
    view_ll_top_classify_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_1, "method 'onViewClicked'");
    view_ll_bottom_classify_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_2, "method 'onViewClicked'");
    view_ll_bottom_classify_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_3, "method 'onViewClicked'");
    view_ll_bottom_classify_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_4, "method 'onViewClicked'");
    view_ll_bottom_classify_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_5, "method 'onViewClicked'");
    view_ll_bottom_classify_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_setting, "method 'onViewClicked'");
    view_iv_user_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_to_login is required like every other view here. If the layout loses it, binding throws
    // IllegalStateException before the fragment can use any field.
    view = Utils.findRequiredView(source, R.id.ll_to_login, "method 'onViewClicked'");
    view_ll_to_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLl_2_1 and mLl_2_4 are the only ll_bottom_classify_2 items also exposed as fields, so only
    // these two can be changed by the fragment directly; the rest are reachable only through click
    // callbacks.
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_2_1, "field 'mLl_2_1' and method 'onViewClicked'");
    target.mLl_2_1 = Utils.castView(view, R.id.ll_bottom_classify_2_1, "field 'mLl_2_1'", LinearLayout.class);
    view_ll_bottom_classify_2_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_2_2, "method 'onViewClicked'");
    view_ll_bottom_classify_2_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_2_3, "method 'onViewClicked'");
    view_ll_bottom_classify_2_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_2_4, "field 'mLl_2_4' and method 'onViewClicked'");
    target.mLl_2_4 = Utils.castView(view, R.id.ll_bottom_classify_2_4, "field 'mLl_2_4'", LinearLayout.class);
    view_ll_bottom_classify_2_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_2_5, "method 'onViewClicked'");
    view_ll_bottom_classify_2_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the thirty click bindings. unbind() removes all thirty listeners in the
    // same sequence they were attached here.
    view = Utils.findRequiredView(source, R.id.ll_bottom_classify_2_6, "method 'onViewClicked'");
    view_ll_bottom_classify_2_6 = view;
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
    // Copied into a local so the fields can still be cleared through it after this.target is set
    // to null.
    MineFragment target = this.target;
    // A repeated call lands here and throws, since everything below was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-eight view fields written in the constructor, so the fragment holds no view
    // reference after unbinding; fragment code reading them afterwards gets null.
    target.mIvUserHeadPhoto = null;
    target.mTvUserName = null;
    // Fields bound through castView are cleared here alongside the plain ones. Their click
    // listeners are removed separately below.
    target.mTvUserAttention = null;
    target.mTvUserFans = null;
    target.mChart = null;
    target.mTopClassify = null;
    target.mTvSetupLesson = null;
    target.mTvLecturer = null;
    target.mIvVip = null;
    target.mTopClassify_2 = null;
    target.mTvNotLogin_2 = null;
    target.mIvVip_2 = null;
    target.mBottomClassify = null;
    target.mBottomClassify_2 = null;
    target.mtvTitle = null;
    target.mLlVipInfo = null;
    target.mTvVipTime = null;
    target.mTvHistoryCount = null;
    target.mLlVipInfo_2 = null;
    target.mTvVipTime_2 = null;
    target.mIvMessage = null;
    target.mLlHistoryBaoke = null;
    target.mLl_2_1 = null;
    target.mLl_2_4 = null;
    target.mLlLogin = null;
    target.mLlToolbar = null;
    target.mAppBarLayout = null;
    target.mIvLecturer = null;

    // Each clickable view first loses its listener, then this reference is dropped. That breaks
    // the link from the view back to the captured fragment.
    view_tv_user_attention.setOnClickListener(null);
    view_tv_user_attention = null;
    view_tv_user_fans.setOnClickListener(null);
    view_tv_user_fans = null;
    view_iv_vip.setOnClickListener(null);
    view_iv_vip = null;
    view_rl_user_info.setOnClickListener(null);
    view_rl_user_info = null;
    view_iv_vip_2.setOnClickListener(null);
    view_iv_vip_2 = null;
    // Listeners are removed whether or not the view also had a fragment field, because every
    // click-only view still holds a listener that captures the target.
    view_ll_bottom_classify_6.setOnClickListener(null);
    view_ll_bottom_classify_6 = null;
    view_ll_bottom_classify_7.setOnClickListener(null);
    view_ll_bottom_classify_7 = null;
    view_ll_bottom_classify_8.setOnClickListener(null);
    view_ll_bottom_classify_8 = null;
    view_iv_my_add_person.setOnClickListener(null);
    view_iv_my_add_person = null;
    view_ll_top_classify_2_1.setOnClickListener(null);
    view_ll_top_classify_2_1 = null;
    view_ll_top_classify_2_2.setOnClickListener(null);
    view_ll_top_classify_2_2 = null;
    view_ll_top_classify_2_3.setOnClickListener(null);
    view_ll_top_classify_2_3 = null;
    view_ll_top_classify_2_4.setOnClickListener(null);
    view_ll_top_classify_2_4 = null;
    view_ll_top_classify_3.setOnClickListener(null);
    view_ll_top_classify_3 = null;
    view_ll_top_classify_4.setOnClickListener(null);
    view_ll_top_classify_4 = null;
    view_ll_top_classify_1.setOnClickListener(null);
    view_ll_top_classify_1 = null;
    view_ll_top_classify_2.setOnClickListener(null);
    view_ll_top_classify_2 = null;
    view_ll_bottom_classify_1.setOnClickListener(null);
    view_ll_bottom_classify_1 = null;
    view_ll_bottom_classify_2.setOnClickListener(null);
    view_ll_bottom_classify_2 = null;
    view_ll_bottom_classify_3.setOnClickListener(null);
    view_ll_bottom_classify_3 = null;
    view_ll_bottom_classify_4.setOnClickListener(null);
    view_ll_bottom_classify_4 = null;
    view_ll_bottom_classify_5.setOnClickListener(null);
    view_ll_bottom_classify_5 = null;
    view_iv_user_setting.setOnClickListener(null);
    view_iv_user_setting = null;
    view_ll_to_login.setOnClickListener(null);
    view_ll_to_login = null;
    view_ll_bottom_classify_2_1.setOnClickListener(null);
    view_ll_bottom_classify_2_1 = null;
    view_ll_bottom_classify_2_2.setOnClickListener(null);
    view_ll_bottom_classify_2_2 = null;
    view_ll_bottom_classify_2_3.setOnClickListener(null);
    view_ll_bottom_classify_2_3 = null;
    view_ll_bottom_classify_2_4.setOnClickListener(null);
    view_ll_bottom_classify_2_4 = null;
    view_ll_bottom_classify_2_5.setOnClickListener(null);
    view_ll_bottom_classify_2_5 = null;
    // After this last pair, no field in this binding refers to a view or to the fragment.
    view_ll_bottom_classify_2_6.setOnClickListener(null);
    view_ll_bottom_classify_2_6 = null;
  }
}
