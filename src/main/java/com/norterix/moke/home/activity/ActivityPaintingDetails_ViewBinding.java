/*
 * Connects the painting screen's layout to its activity. The constructor finds each required view
 * by id under the source view, casts it and stores it in the matching activity field. For the
 * clickable views it also keeps the view in a private field and attaches a debouncing click
 * listener that passes the clicked view to the activity's shared onViewClicked handler. unbind
 * reverses this by nulling the activity's view fields and detaching each of the seventeen
 * listeners, so it can only follow a finished constructor and can run once per instance.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.norterix.moke.R;
import com.norterix.moke.home.photoview.ColourImageView;

/**
 * As an Unbinder, this object is what the activity keeps in order to release its views later
 * through unbind.
 */
public class ActivityPaintingDetails_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; a null value marks the binding as already cleared.
   */
  private ActivityPaintingDetails target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners; views bound
   * without a click handler need no such field.
   */
  private View viewImageFinish;

  private View viewImageDone;

  private View viewImageClear;

  private View viewIvColor0;

  private View viewIvColor1;

  private View viewIvColor2;

  private View viewIvColor3;

  private View viewIvColor4;

  private View viewIvColor5;

  private View viewIvColor6;

  private View viewIvColor7;

  private View viewIvColor8;

  private View viewIvColor9;

  private View viewIvUndo;

  private View viewIvRedo;

  private View viewLlChangeToColorTheme;

  private View viewIvPaintStyle;

  @UiThread
  public ActivityPaintingDetails_ViewBinding(ActivityPaintingDetails target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content by then; binding before setContentView makes the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPaintingDetails_ViewBinding(final ActivityPaintingDetails target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so that one reference can be cast for the activity field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_finish, "field 'mImageFinish' and method 'onViewClicked'");
    target.mImageFinish = Utils.castView(view, R.id.image_finish, "field 'mImageFinish'", ImageView.class);
    viewImageFinish = view;
    // The anonymous listener captures target, the activity, which is why unbind must detach it;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself and
    // only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_done, "field 'mImageDone' and method 'onViewClicked'");
    target.mImageDone = Utils.castView(view, R.id.image_done, "field 'mImageDone'", ImageView.class);
    viewImageDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'onViewClicked'");
    target.mImageClear = Utils.castView(view, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    viewImageClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views get no click handler, so findRequiredViewAsType finds and casts them in one step
    // and keeps no reference for unbind.
    target.mImageFillArea = Utils.findRequiredViewAsType(source, R.id.image_fill_area, "field 'mImageFillArea'", ColourImageView.class);
    target.mRlPaintLogo = Utils.findRequiredViewAsType(source, R.id.rl_paint_logo, "field 'mRlPaintLogo'", RelativeLayout.class);
    target.mRlPaintContent = Utils.findRequiredViewAsType(source, R.id.rl_paint_content, "field 'mRlPaintContent'", RelativeLayout.class);
    target.mRlPaintImage = Utils.findRequiredViewAsType(source, R.id.rl_paint_image, "field 'mRlPaintImage'", RelativeLayout.class);
    target.mViewpagerSelector = Utils.findRequiredViewAsType(source, R.id.viewpager_selector, "field 'mViewpagerSelector'", UltraViewPager.class);
    target.mTextviewTone = Utils.findRequiredViewAsType(source, R.id.textview_tone, "field 'mTextviewTone'", TextView.class);
    target.mTextviewTone2 = Utils.findRequiredViewAsType(source, R.id.textview_tone_2, "field 'mTextviewTone2'", TextView.class);
    // The ten palette entries share one pattern: iv_color_N is clickable and stored for unbind,
    // while its paired iv_color_select_N is only bound. For example, N = 3 gives a listener on
    // iv_color_3 and a plain field for iv_color_select_3.
    view = Utils.findRequiredView(source, R.id.iv_color_0, "field 'mIvColor0' and method 'onViewClicked'");
    target.mIvColor0 = Utils.castView(view, R.id.iv_color_0, "field 'mIvColor0'", ImageView.class);
    viewIvColor0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_0, "field 'mIvColorSelect0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_1, "field 'mIvColor1' and method 'onViewClicked'");
    target.mIvColor1 = Utils.castView(view, R.id.iv_color_1, "field 'mIvColor1'", ImageView.class);
    viewIvColor1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_1, "field 'mIvColorSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_2, "field 'mIvColor2' and method 'onViewClicked'");
    target.mIvColor2 = Utils.castView(view, R.id.iv_color_2, "field 'mIvColor2'", ImageView.class);
    viewIvColor2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_2, "field 'mIvColorSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_3, "field 'mIvColor3' and method 'onViewClicked'");
    target.mIvColor3 = Utils.castView(view, R.id.iv_color_3, "field 'mIvColor3'", ImageView.class);
    viewIvColor3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_3, "field 'mIvColorSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_4, "field 'mIvColor4' and method 'onViewClicked'");
    target.mIvColor4 = Utils.castView(view, R.id.iv_color_4, "field 'mIvColor4'", ImageView.class);
    viewIvColor4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect4 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_4, "field 'mIvColorSelect4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_5, "field 'mIvColor5' and method 'onViewClicked'");
    target.mIvColor5 = Utils.castView(view, R.id.iv_color_5, "field 'mIvColor5'", ImageView.class);
    viewIvColor5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect5 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_5, "field 'mIvColorSelect5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_6, "field 'mIvColor6' and method 'onViewClicked'");
    target.mIvColor6 = Utils.castView(view, R.id.iv_color_6, "field 'mIvColor6'", ImageView.class);
    viewIvColor6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect6 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_6, "field 'mIvColorSelect6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_7, "field 'mIvColor7' and method 'onViewClicked'");
    target.mIvColor7 = Utils.castView(view, R.id.iv_color_7, "field 'mIvColor7'", ImageView.class);
    viewIvColor7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect7 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_7, "field 'mIvColorSelect7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_8, "field 'mIvColor8' and method 'onViewClicked'");
    target.mIvColor8 = Utils.castView(view, R.id.iv_color_8, "field 'mIvColor8'", ImageView.class);
    viewIvColor8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect8 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_8, "field 'mIvColorSelect8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_color_9, "field 'mIvColor9' and method 'onViewClicked'");
    target.mIvColor9 = Utils.castView(view, R.id.iv_color_9, "field 'mIvColor9'", ImageView.class);
    viewIvColor9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvColorSelect9 = Utils.findRequiredViewAsType(source, R.id.iv_color_select_9, "field 'mIvColorSelect9'", ImageView.class);
    target.mViewpagerSelectorTheme = Utils.findRequiredViewAsType(source, R.id.viewpager_selector_theme, "field 'mViewpagerSelectorTheme'", UltraViewPager.class);
    // Undo, redo, the theme switch and the paint-style view follow the same clickable pattern and
    // all lead to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_undo, "field 'undo' and method 'onViewClicked'");
    target.undo = Utils.castView(view, R.id.iv_undo, "field 'undo'", ImageView.class);
    viewIvUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redo, "field 'redo' and method 'onViewClicked'");
    target.redo = Utils.castView(view, R.id.iv_redo, "field 'redo'", ImageView.class);
    viewIvRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_to_color_theme, "field 'll_change_to_color_theme' and method 'onViewClicked'");
    target.ll_change_to_color_theme = Utils.castView(view, R.id.ll_change_to_color_theme, "field 'll_change_to_color_theme'", ImageView.class);
    viewLlChangeToColorTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last clickable view; adding another one needs its own private field, a listener
    // here and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_paint_style, "field 'iv_paint_style' and method 'onViewClicked'");
    target.iv_paint_style = Utils.castView(view, R.id.iv_paint_style, "field 'iv_paint_style'", ImageView.class);
    viewIvPaintStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second unbind call
    // reaches the check and throws instead of clearing twice.
    ActivityPaintingDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object lives
    // on; after this, activity code that reads these fields gets null.
    target.mImageFinish = null;
    target.mImageDone = null;
    target.mImageClear = null;
    target.mImageFillArea = null;
    target.mRlPaintLogo = null;
    target.mRlPaintContent = null;
    target.mRlPaintImage = null;
    target.mViewpagerSelector = null;
    target.mTextviewTone = null;
    target.mTextviewTone2 = null;
    target.mIvColor0 = null;
    target.mIvColorSelect0 = null;
    target.mIvColor1 = null;
    target.mIvColorSelect1 = null;
    target.mIvColor2 = null;
    target.mIvColorSelect2 = null;
    target.mIvColor3 = null;
    target.mIvColorSelect3 = null;
    target.mIvColor4 = null;
    target.mIvColorSelect4 = null;
    target.mIvColor5 = null;
    target.mIvColorSelect5 = null;
    target.mIvColor6 = null;
    target.mIvColorSelect6 = null;
    target.mIvColor7 = null;
    target.mIvColorSelect7 = null;
    target.mIvColor8 = null;
    target.mIvColorSelect8 = null;
    target.mIvColor9 = null;
    target.mIvColorSelect9 = null;
    target.mViewpagerSelectorTheme = null;
    target.undo = null;
    target.redo = null;
    target.ll_change_to_color_theme = null;
    target.iv_paint_style = null;

    // Each listener holds the activity, so removing it drops that reference from the view. These
    // private fields are non-null here because the constructor sets all seventeen before the
    // instance exists.
    viewImageFinish.setOnClickListener(null);
    viewImageFinish = null;
    viewImageDone.setOnClickListener(null);
    viewImageDone = null;
    viewImageClear.setOnClickListener(null);
    viewImageClear = null;
    viewIvColor0.setOnClickListener(null);
    viewIvColor0 = null;
    viewIvColor1.setOnClickListener(null);
    viewIvColor1 = null;
    viewIvColor2.setOnClickListener(null);
    viewIvColor2 = null;
    viewIvColor3.setOnClickListener(null);
    viewIvColor3 = null;
    viewIvColor4.setOnClickListener(null);
    viewIvColor4 = null;
    viewIvColor5.setOnClickListener(null);
    viewIvColor5 = null;
    viewIvColor6.setOnClickListener(null);
    viewIvColor6 = null;
    viewIvColor7.setOnClickListener(null);
    viewIvColor7 = null;
    viewIvColor8.setOnClickListener(null);
    viewIvColor8 = null;
    viewIvColor9.setOnClickListener(null);
    viewIvColor9 = null;
    viewIvUndo.setOnClickListener(null);
    viewIvUndo = null;
    viewIvRedo.setOnClickListener(null);
    viewIvRedo = null;
    viewLlChangeToColorTheme.setOnClickListener(null);
    viewLlChangeToColorTheme = null;
    viewIvPaintStyle.setOnClickListener(null);
    viewIvPaintStyle = null;
  }
}
