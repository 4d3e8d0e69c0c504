/*
 * Binds ActivityLecturerInfo's editing screen. It finds fourteen views under a root view and
 * stores them in the activity's fields, attaches debounced click listeners to ten views that all
 * forward to onViewClicked(View), and resolves two color resources into int fields. The activity
 * tells the clicks apart by the view it receives. unbind later nulls the fourteen view fields and
 * removes the ten listeners, but leaves the two color ints in place because they hold no view
 * references.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.mine.view.RoundCircleView;
import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityLecturerInfo_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; unbind checks it first, so the release runs
   * at most once.
   */
  private ActivityLecturerInfo target;

  /**
   * These ten fields keep each clicked view so unbind can remove its listener; only two of those
   * views are also stored in the activity.
   */
  private View view_iv_finish;

  private View view_rl_lecturer_name;

  private View view_ll_man;

  private View view_ll_woman;

  private View view_rl_address;

  private View view_rl_birth;

  private View view_rl_hobby_;

  private View view_rl_intro_;

  private View view_rl_lecturer_photo;

  private View view_rl_lecturer_type;

  @UiThread
  public ActivityLecturerInfo_ViewBinding(ActivityLecturerInfo target) {
    // Convenience form that binds against the activity's own window; the layout has to be inflated
    // first, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLecturerInfo_ViewBinding(final ActivityLecturerInfo target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view that is not of the given class, raises an
    // exception whose message quotes the field description.
    target.mIvLecturerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_photo, "field 'mIvLecturerPhoto'", CircleImageView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Both of these use the custom RoundCircleView type, so the layout must declare that class for
    // these ids.
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'mIvMan'", RoundCircleView.class);
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'mIvWoman'", RoundCircleView.class);
    target.mTvLecturerIntro = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_intro, "field 'mTvLecturerIntro'", TextView.class);
    target.mTvLecturerType = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_type, "field 'mTvLecturerType'", TextView.class);
    target.mEtLecturerName = Utils.findRequiredViewAsType(source, R.id.et_lecturer_name, "field 'mEtLecturerName'", EditText.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro_, "field 'mTvIntro'", TextView.class);
    target.mLlLecturer = Utils.findRequiredViewAsType(source, R.id.ll_lecturer, "field 'mLlLecturer'", LinearLayout.class);
    target.mLlLecturerOnly = Utils.findRequiredViewAsType(source, R.id.ll_lecturer_only, "field 'mLlLecturerOnly'", LinearLayout.class);
    target.mRecyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recycle_view_label, "field 'mRecyclerViewLabel'", RecyclerView.class);
    // Views in this group are found only to attach a listener; their description mentions just the
    // method, as no activity field depends on them.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lecturer_name, "method 'onViewClicked'");
    view_rl_lecturer_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The man and woman rows feed the same handler; only the passed view distinguishes them.
    view = Utils.findRequiredView(source, R.id.ll_man, "method 'onViewClicked'");
    view_ll_man = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "method 'onViewClicked'");
    view_ll_woman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view_rl_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth, "method 'onViewClicked'");
    view_rl_birth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlHobby is both bound as a field and wired for clicks, so one lookup feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.rl_hobby_, "field 'mRlHobby' and method 'onViewClicked'");
    target.mRlHobby = Utils.castView(view, R.id.rl_hobby_, "field 'mRlHobby'", RelativeLayout.class);
    view_rl_hobby_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intro_, "method 'onViewClicked'");
    view_rl_intro_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lecturer_photo, "method 'onViewClicked'");
    view_rl_lecturer_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lecturer type row follows the same pattern: it is kept as mRlLecturerType and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.rl_lecturer_type, "field 'mRlLecturerType' and method 'onViewClicked'");
    target.mRlLecturerType = Utils.castView(view, R.id.rl_lecturer_type, "field 'mRlLecturerType'", RelativeLayout.class);
    view_rl_lecturer_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The colors are resolved once from the source view's context; later theme or configuration
    // changes do not update these ints.
    Context context = source.getContext();
    target.color_ffcc00 = ContextCompat.getColor(context, R.color.color_ffcc00);
    target.color_626262 = ContextCompat.getColor(context, R.color.color_626262);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLecturerInfo target = this.target;
    // Throws on a repeated call rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so the activity must
    // not use these fields after unbind.
    target.mIvLecturerPhoto = null;
    target.mTvBirth = null;
    target.mTvAddress = null;
    target.mIvMan = null;
    target.mIvWoman = null;
    target.mTvLecturerIntro = null;
    target.mTvLecturerType = null;
    target.mEtLecturerName = null;
    target.mTvIntro = null;
    target.mLlLecturer = null;
    target.mLlLecturerOnly = null;
    target.mRecyclerViewLabel = null;
    target.mRlLecturerType = null;
    target.mRlHobby = null;

    // Listeners are cleared before the references are dropped; otherwise each view would keep a
    // listener that holds the activity.
    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
    view_rl_lecturer_name.setOnClickListener(null);
    view_rl_lecturer_name = null;
    view_ll_man.setOnClickListener(null);
    view_ll_man = null;
    view_ll_woman.setOnClickListener(null);
    view_ll_woman = null;
    view_rl_address.setOnClickListener(null);
    view_rl_address = null;
    view_rl_birth.setOnClickListener(null);
    view_rl_birth = null;
    view_rl_hobby_.setOnClickListener(null);
    view_rl_hobby_ = null;
    view_rl_intro_.setOnClickListener(null);
    view_rl_intro_ = null;
    view_rl_lecturer_photo.setOnClickListener(null);
    view_rl_lecturer_photo = null;
    view_rl_lecturer_type.setOnClickListener(null);
    view_rl_lecturer_type = null;
  }
}
