/*
 * Looks up the views of a UserCompetitionControlFragment inside a given root view and stores them
 * in its fields. Two image views are wired to the fragment's onViewClicked. unbind undoes all of
 * this: it clears the fields and detaches both listeners, and it can run only once.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.norterix.moke.R;

public class UserCompetitionControlFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null means the bindings have already been cleared.
   */
  private UserCompetitionControlFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View compileTeacherInfoView;
  private View addCompetitionInfoView;

  /**
   * Butter Knife's findRequired* calls throw if an id is missing or has the wrong type. The quoted
   * text names the field or method for that error message.
   */
  @UiThread
  public UserCompetitionControlFragment_ViewBinding(final UserCompetitionControlFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_compile_teacher_info, "field 'mIvCompileTeacherInfo' and method 'onViewClicked'");
    target.mIvCompileTeacherInfo = Utils.castView(view, R.id.iv_compile_teacher_info, "field 'mIvCompileTeacherInfo'", ImageView.class);
    compileTeacherInfoView = view;
    // The debouncing listener drops a repeated click that comes right after the first. Both
    // clickable views call the same onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherTelephone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone, "field 'mTvTeacherTelephone'", TextView.class);
    target.mTvTeacherOrganization = Utils.findRequiredViewAsType(source, R.id.tv_teacher_organization, "field 'mTvTeacherOrganization'", TextView.class);
    target.mTvTeacherPosition = Utils.findRequiredViewAsType(source, R.id.tv_teacher_position, "field 'mTvTeacherPosition'", TextView.class);
    target.mTvTeacherEmail = Utils.findRequiredViewAsType(source, R.id.tv_teacher_email, "field 'mTvTeacherEmail'", TextView.class);
    target.mRvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'mRvStudent'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", XRefreshView.class);
    target.mRlNothing = Utils.findRequiredViewAsType(source, R.id.rl_competitor_nothing, "field 'mRlNothing'", RelativeLayout.class);
    // This view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_add_competition_info, "method 'onViewClicked'");
    addCompetitionInfoView = view;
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
    UserCompetitionControlFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCompileTeacherInfo = null;
    target.mTvTeacherName = null;
    target.mTvTeacherTelephone = null;
    target.mTvTeacherOrganization = null;
    target.mTvTeacherPosition = null;
    target.mTvTeacherEmail = null;
    target.mRvStudent = null;
    target.mRefreshView = null;
    target.mRlNothing = null;

    // Removing the listeners means the views no longer point back to the fragment through them.
    compileTeacherInfoView.setOnClickListener(null);
    compileTeacherInfoView = null;
    addCompetitionInfoView.setOnClickListener(null);
    addCompetitionInfoView = null;
  }
}
