/*
 * Binds a ToolView's fields to views found under a source view by resource id, and routes clicks
 * on seventeen of them to methods of that ToolView. The constructor looks up each view and stores
 * it in the matching target field. For each clickable view it also keeps a private reference and
 * installs a debouncing click listener that calls back into the target. unbind later nulls every
 * target field and detaches those listeners. It may run only once per binding, and nothing is
 * rebound after it.
 */
package com.norterix.moke.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.norterix.moke.R;
import com.norterix.moke.widget.OverlayDrawerLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ToolView_ViewBinding implements Unbinder {
  /**
   * The ToolView being bound; non-null from construction until unbind, and its null value is what
   * marks the binding as cleared.
   */
  private ToolView target;

  /**
   * Each of these seventeen references is held only so unbind can reach the same clickable view
   * again and remove its listener; views with no click handler get no such field.
   */
  private View brushesView;
  private View colorToolsView;
  private View eraserView;
  private View cvOneView;
  private View cvTwoView;
  private View cvThreeView;
  private View cvFourView;
  private View cvFiveView;
  private View cvSixView;
  private View cvSevenView;
  private View cvEightView;
  private View cvNineView;
  private View cvTenView;
  private View themeSwitchView;
  private View ivSetupView;
  private View ibFillView;
  private View ivCompleteView;

  /**
   * Searches the ToolView's own hierarchy, for when the ToolView itself contains all the bound
   * children.
   */
  @UiThread
  public ToolView_ViewBinding(ToolView target) {
    this(target, target);
  }

  @UiThread
  public ToolView_ViewBinding(final ToolView target, View source) {
    this.target = target;

    // The quoted description only feeds the error message when the lookup fails; it has no effect
    // on a successful bind.
    target.brushPane = Utils.findRequiredViewAsType(source, R.id.brush_pane, "field 'brushPane'", RelativeLayout.class);
    target.paneDrawer = Utils.findRequiredViewAsType(source, R.id.pane_drawer, "field 'paneDrawer'", OverlayDrawerLayout.class);
    // Clickable views are found as plain View first, so the same reference can be both cast into
    // the typed field and kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.brushes, "field 'brushesButton' and method 'onViewClicked'");
    target.brushesButton = Utils.castView(view, R.id.brushes, "field 'brushesButton'", ImageButton.class);
    brushesView = view;
    // The debouncing listener drops a rapid repeat tap instead of handling it twice; the anonymous
    // class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell its fifteen sources apart, for example
        // by id: brushes, the ten colour views, theme_switch, iv_setup and ib_fill all share it.
        target.onViewClicked(p0);
      }
    });
    target.colorPane = Utils.findRequiredViewAsType(source, R.id.color_pane, "field 'colorPane'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.color_tools, "field 'colorToolButton' and method 'showColorPane'");
    target.colorToolButton = Utils.castView(view, R.id.color_tools, "field 'colorToolButton'", ColorToolButton.class);
    colorToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most buttons here, this one calls a dedicated no-argument method, so
        // showColorPane never learns which view was clicked.
        target.showColorPane();
      }
    });
    view = Utils.findRequiredView(source, R.id.eraser, "field 'eraserButton' and method 'toggleEraseMode'");
    target.eraserButton = Utils.castView(view, R.id.eraser, "field 'eraserButton'", ImageButton.class);
    eraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Eraser clicks go to their own handler rather than the shared onViewClicked.
        target.toggleEraseMode();
      }
    });
    // Opacity, shade and size are display-only here: bound and cast in one step with no listener,
    // so unbind only has to null their fields.
    target.opacity = Utils.findRequiredViewAsType(source, R.id.opacity, "field 'opacity'", BrushOpacityView.class);
    target.shadeView = Utils.findRequiredViewAsType(source, R.id.color_shade, "field 'shadeView'", ColorShadeView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", BrushSizeView.class);
    // The ten colour views cv_one through cv_ten follow the same pattern. Each is cast to
    // ColorView, kept in its own reference field and wired to onViewClicked, so adding an eleventh
    // needs all four steps plus matching clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.cv_one, "field 'cv_one' and method 'onViewClicked'");
    target.cv_one = Utils.castView(view, R.id.cv_one, "field 'cv_one'", ColorView.class);
    cvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_two, "field 'cv_two' and method 'onViewClicked'");
    target.cv_two = Utils.castView(view, R.id.cv_two, "field 'cv_two'", ColorView.class);
    cvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_three, "field 'cv_three' and method 'onViewClicked'");
    target.cv_three = Utils.castView(view, R.id.cv_three, "field 'cv_three'", ColorView.class);
    cvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_four, "field 'cv_four' and method 'onViewClicked'");
    target.cv_four = Utils.castView(view, R.id.cv_four, "field 'cv_four'", ColorView.class);
    cvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_five, "field 'cv_five' and method 'onViewClicked'");
    target.cv_five = Utils.castView(view, R.id.cv_five, "field 'cv_five'", ColorView.class);
    cvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_six, "field 'cv_six' and method 'onViewClicked'");
    target.cv_six = Utils.castView(view, R.id.cv_six, "field 'cv_six'", ColorView.class);
    cvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_seven, "field 'cv_seven' and method 'onViewClicked'");
    target.cv_seven = Utils.castView(view, R.id.cv_seven, "field 'cv_seven'", ColorView.class);
    cvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_eight, "field 'cv_eight' and method 'onViewClicked'");
    target.cv_eight = Utils.castView(view, R.id.cv_eight, "field 'cv_eight'", ColorView.class);
    cvEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_nine, "field 'cv_nine' and method 'onViewClicked'");
    target.cv_nine = Utils.castView(view, R.id.cv_nine, "field 'cv_nine'", ColorView.class);
    cvNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_ten, "field 'cv_ten' and method 'onViewClicked'");
    target.cv_ten = Utils.castView(view, R.id.cv_ten, "field 'cv_ten'", ColorView.class);
    cvTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Theme switch and setup buttons reuse onViewClicked as well, so that method must handle their
    // ids alongside the colour views.
    view = Utils.findRequiredView(source, R.id.theme_switch, "field 'theme_switch' and method 'onViewClicked'");
    target.theme_switch = Utils.castView(view, R.id.theme_switch, "field 'theme_switch'", ImageButton.class);
    themeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setup, "field 'iv_setup' and method 'onViewClicked'");
    target.iv_setup = Utils.castView(view, R.id.iv_setup, "field 'iv_setup'", ImageButton.class);
    ivSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar, the segmented group with its two radio buttons, and the brush list are bound
    // without click handlers; any selection handling for them is not installed by this binding.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.segmented3 = Utils.findRequiredViewAsType(source, R.id.segmented3, "field 'segmented3'", SegmentedGroup.class);
    target.button31 = Utils.findRequiredViewAsType(source, R.id.button31, "field 'button31'", RadioButton.class);
    target.button32 = Utils.findRequiredViewAsType(source, R.id.button32, "field 'button32'", RadioButton.class);
    target.rv_brushes = Utils.findRequiredViewAsType(source, R.id.rv_brushes, "field 'rv_brushes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_fill, "field 'ib_fill' and method 'onViewClicked'");
    target.ib_fill = Utils.castView(view, R.id.ib_fill, "field 'ib_fill'", ImageButton.class);
    ibFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button's binding description names showColorPanes, plural, a different method from
    // showColorPane wired to color_tools above.
    view = Utils.findRequiredView(source, R.id.iv_complete, "field 'iv_complete' and method 'showColorPanes'");
    target.iv_complete = Utils.castView(view, R.id.iv_complete, "field 'iv_complete'", ImageButton.class);
    ivCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColorPanes();
      }
    });
    target.mTextviewTone = Utils.findRequiredViewAsType(source, R.id.textview_tone, "field 'mTextviewTone'", TextView.class);
    target.mTextviewTone2 = Utils.findRequiredViewAsType(source, R.id.textview_tone_2, "field 'mTextviewTone2'", TextView.class);
    target.mViewpagerSelector = Utils.findRequiredViewAsType(source, R.id.viewpager_selector, "field 'mViewpagerSelector'", UltraViewPager.class);
    target.mViewpagerSelectorTheme = Utils.findRequiredViewAsType(source, R.id.viewpager_selector_theme, "field 'mViewpagerSelectorTheme'", UltraViewPager.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
  }

  /**
   * Subclasses overriding this must call it, or the target fields and click listeners here stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToolView target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields means the repeat-call check above trips even if a
    // later step in this method were to throw.
    this.target = null;

    // Clearing the fields releases the views held by the target, so its fields read null from here
    // on.
    target.brushPane = null;
    target.paneDrawer = null;
    target.brushesButton = null;
    target.colorPane = null;
    target.colorToolButton = null;
    target.eraserButton = null;
    target.opacity = null;
    target.shadeView = null;
    target.size = null;
    target.cv_one = null;
    target.cv_two = null;
    target.cv_three = null;
    target.cv_four = null;
    target.cv_five = null;
    target.cv_six = null;
    target.cv_seven = null;
    target.cv_eight = null;
    target.cv_nine = null;
    target.cv_ten = null;
    target.theme_switch = null;
    target.iv_setup = null;
    target.rl_top = null;
    target.segmented3 = null;
    target.button31 = null;
    target.button32 = null;
    target.rv_brushes = null;
    target.ib_fill = null;
    target.iv_complete = null;
    target.mTextviewTone = null;
    target.mTextviewTone2 = null;
    target.mViewpagerSelector = null;
    target.mViewpagerSelectorTheme = null;
    target.view_placeholder = null;

    // Listeners are removed as well as references dropped. Without this a later tap would still
    // run the captured callback against a ToolView whose fields are now null. The order here does
    // not matter, but every clickable view from the constructor needs its pair of lines.
    brushesView.setOnClickListener(null);
    brushesView = null;
    colorToolsView.setOnClickListener(null);
    colorToolsView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    cvOneView.setOnClickListener(null);
    cvOneView = null;
    cvTwoView.setOnClickListener(null);
    cvTwoView = null;
    cvThreeView.setOnClickListener(null);
    cvThreeView = null;
    cvFourView.setOnClickListener(null);
    cvFourView = null;
    cvFiveView.setOnClickListener(null);
    cvFiveView = null;
    cvSixView.setOnClickListener(null);
    cvSixView = null;
    cvSevenView.setOnClickListener(null);
    cvSevenView = null;
    cvEightView.setOnClickListener(null);
    cvEightView = null;
    cvNineView.setOnClickListener(null);
    cvNineView = null;
    cvTenView.setOnClickListener(null);
    cvTenView = null;
    themeSwitchView.setOnClickListener(null);
    themeSwitchView = null;
    ivSetupView.setOnClickListener(null);
    ivSetupView = null;
    ibFillView.setOnClickListener(null);
    ibFillView = null;
    ivCompleteView.setOnClickListener(null);
    ivCompleteView = null;
  }
}
