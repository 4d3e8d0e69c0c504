/*
 * Binds ActivityExerciseWordFont's tab strip, pager, search input and three clickable views, and
 * routes clicks on back, search and the mTvHadLoadZitie text to onViewClicked. unbind nulls all
 * six fields, then removes the three listeners and releases the views it held.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityExerciseWordFont_ViewBinding implements Unbinder {
  private ActivityExerciseWordFont target;

  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvHadLoadZitie;

  @UiThread
  public ActivityExerciseWordFont_ViewBinding(ActivityExerciseWordFont target) {
    // Uses the decor view as the search root, so call it only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityExerciseWordFont_ViewBinding(final ActivityExerciseWordFont target, View source) {
    this.target = target;

    View view;
    target.mStudyTablayout = Utils.findRequiredViewAsType(source, R.id.study_tablayout, "field 'mStudyTablayout'", SmartTabLayout.class);
    target.mVpWord = Utils.findRequiredViewAsType(source, R.id.vp_word, "field 'mVpWord'", ViewPager.class);
    // Finds the view once; castView then checks its type, so the same view serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, before any listener is attached.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Debounced, so a second tap arriving before clicks are re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search input gets no listener; it is bound only as a field.
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, which receives the tapped view to tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_had_load_zitie, "field 'mTvHadLoadZitie' and method 'onViewClicked'");
    target.mTvHadLoadZitie = Utils.castView(view, R.id.tv_had_load_zitie, "field 'mTvHadLoadZitie'", TextView.class);
    viewTvHadLoadZitie = view;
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
    ActivityExerciseWordFont target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the click views are still reachable through this
    // binding's own references below.
    target.mStudyTablayout = null;
    target.mVpWord = null;
    target.mIvBack = null;
    target.mEtSearchContent = null;
    target.mIvSearch = null;
    target.mTvHadLoadZitie = null;

    // Each listener captures the activity, so it is removed before the held view is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvHadLoadZitie.setOnClickListener(null);
    viewTvHadLoadZitie = null;
  }
}
