/*
 * Binds the views of PaintStrokeActivity's drawing screen from its layout. Eleven tool buttons all
 * send their clicks to the one onViewClicked(View) handler. Seek bars, containers, a label, the
 * FreeDrawView and an image view are bound as fields only. The constructor resolves each view by
 * id and fails with a message naming the field when a view is missing or of another type.
 * Clickable views are also kept in this class so unbind can detach their listeners after clearing
 * the activity's fields, and unbind throws if called a second time.
 */
package com.norterix.moke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.rm.freedrawview.FreeDrawView;

/**
 * One instance serves one activity: it is built against a target and cleared once through unbind.
 */
public class PaintStrokeActivity_ViewBinding implements Unbinder {
  private PaintStrokeActivity target;

  /**
   * These references are kept apart from the activity's fields so their listeners can still be
   * removed after unbind has nulled those fields.
   */
  private View viewIvBack;
  private View viewIvUndo;
  private View viewIvPalette;
  private View viewIvPen;
  private View viewIvRedo;
  private View viewIvRevert;
  private View viewIvSave;
  private View viewIvPrevOne;
  private View viewIvPrevTwo;
  private View viewIvPrevThree;
  private View viewIvSaveFile;

  @UiThread
  public PaintStrokeActivity_ViewBinding(PaintStrokeActivity target) {
    // The decor view is the search root, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintStrokeActivity_ViewBinding(final PaintStrokeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when iv_back is absent, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the runtime class, so iv_back must be an ImageView or a subclass of it in
    // the layout.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The handler receives the clicked view, so the one shared onViewClicked can tell which of the
    // eleven buttons was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_palette, "field 'ivPalette' and method 'onViewClicked'");
    target.ivPalette = Utils.castView(view, R.id.iv_palette, "field 'ivPalette'", ImageView.class);
    viewIvPalette = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_revert, "field 'ivRevert' and method 'onViewClicked'");
    // iv_revert is cast to ImageButton, like iv_undo and iv_redo; a plain ImageView at these ids
    // in the layout would fail the cast.
    target.ivRevert = Utils.castView(view, R.id.iv_revert, "field 'ivRevert'", ImageButton.class);
    viewIvRevert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pen button follows the same pattern: the field is set, the view is kept for unbind, and
    // clicks go to the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_pen, "field 'ivPen' and method 'onViewClicked'");
    target.ivPen = Utils.castView(view, R.id.iv_pen, "field 'ivPen'", ImageView.class);
    viewIvPen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "field 'ivUndo' and method 'onViewClicked'");
    target.ivUndo = Utils.castView(view, R.id.iv_undo, "field 'ivUndo'", ImageButton.class);
    viewIvUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Redo is bound after undo; the order does not matter, because each lookup and listener is
    // independent of the others.
    view = Utils.findRequiredView(source, R.id.iv_redo, "field 'ivRedo' and method 'onViewClicked'");
    target.ivRedo = Utils.castView(view, R.id.iv_redo, "field 'ivRedo'", ImageButton.class);
    viewIvRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_save and iv_save_file are separate buttons with separate fields, and both report to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to mStrokeSeekBar, mAlphaSeekBar and llSeek get no listener, so only
    // their fields are set and later cleared.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // seek_bar and seek_bar_alpha must be AppCompatSeekBar instances or subclasses for the typed
    // lookup to succeed.
    target.mStrokeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mStrokeSeekBar'", AppCompatSeekBar.class);
    target.mAlphaSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_alpha, "field 'mAlphaSeekBar'", AppCompatSeekBar.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_save_file, "field 'ivSaveFile' and method 'onViewClicked'");
    target.ivSaveFile = Utils.castView(view, R.id.iv_save_file, "field 'ivSaveFile'", ImageView.class);
    viewIvSaveFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three preview buttons are bound in the order one, three, two; this has no effect,
    // because the lookups are independent.
    view = Utils.findRequiredView(source, R.id.iv_prev_one, "field 'ivPrevOne' and method 'onViewClicked'");
    target.ivPrevOne = Utils.castView(view, R.id.iv_prev_one, "field 'ivPrevOne'", ImageView.class);
    viewIvPrevOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other clickable views, ivPrevThree's view is kept in its own field so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_prev_three, "field 'ivPrevThree' and method 'onViewClicked'");
    target.ivPrevThree = Utils.castView(view, R.id.iv_prev_three, "field 'ivPrevThree'", ImageView.class);
    viewIvPrevThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev_two, "field 'ivPrevTwo' and method 'onViewClicked'");
    target.ivPrevTwo = Utils.castView(view, R.id.iv_prev_two, "field 'ivPrevTwo'", ImageView.class);
    viewIvPrevTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_stroke, civ_img, iv_bitmap and rl_draw_bitmap are bound as plain fields with no click
    // handling.
    target.tv_stroke = Utils.findRequiredViewAsType(source, R.id.tv_stroke, "field 'tv_stroke'", TextView.class);
    // civ_img must be a FreeDrawView from the com.rm.freedrawview library, or the typed lookup
    // fails.
    target.mFreeDrawView = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'mFreeDrawView'", FreeDrawView.class);
    target.iv_bitmap = Utils.findRequiredViewAsType(source, R.id.iv_bitmap, "field 'iv_bitmap'", ImageView.class);
    target.mRlDrawBitmap = Utils.findRequiredViewAsType(source, R.id.rl_draw_bitmap, "field 'mRlDrawBitmap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintStrokeActivity target = this.target;
    // A second unbind on the same instance throws here, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that any later unbind hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no view references after
    // unbind.
    target.ivBack = null;
    target.ivPalette = null;
    target.ivRevert = null;
    target.ivPen = null;
    target.ivUndo = null;
    target.ivRedo = null;
    target.ivSave = null;
    target.llContainer = null;
    target.mStrokeSeekBar = null;
    target.mAlphaSeekBar = null;
    target.llSeek = null;
    target.ivSaveFile = null;
    target.ivPrevOne = null;
    target.ivPrevThree = null;
    target.ivPrevTwo = null;
    target.tv_stroke = null;
    target.mFreeDrawView = null;
    target.iv_bitmap = null;
    target.mRlDrawBitmap = null;

    // Listeners are removed through the locally kept views, since the activity's fields were
    // nulled just above; each stored reference is then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvUndo.setOnClickListener(null);
    viewIvUndo = null;
    viewIvPalette.setOnClickListener(null);
    viewIvPalette = null;
    viewIvPen.setOnClickListener(null);
    viewIvPen = null;
    viewIvRedo.setOnClickListener(null);
    viewIvRedo = null;
    viewIvRevert.setOnClickListener(null);
    viewIvRevert = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewIvPrevOne.setOnClickListener(null);
    viewIvPrevOne = null;
    viewIvPrevTwo.setOnClickListener(null);
    viewIvPrevTwo = null;
    viewIvPrevThree.setOnClickListener(null);
    viewIvPrevThree = null;
    viewIvSaveFile.setOnClickListener(null);
    viewIvSaveFile = null;
  }
}
