/*
 * Fills EditActivity's view fields from a layout root and wires five click handlers to activity
 * methods. Each clicked view is kept so unbind can detach its listener. The Utils lookups throw
 * when a view is missing or of the wrong type, and the message names the field. unbind nulls every
 * field and listener and may run only once.
 */
package com.norterix.moke.features.editor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.views.ToolView;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * These five fields hold the views that received click listeners, one per handler, so unbind can
   * remove them.
   */
  private View view2131296809;

  private View view2131297163;

  private View view2131297116;

  private View view2131296807;

  private View view2131296805;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Searching from the window's decor view only works once the activity's content view is set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view, first as the lookup result and then as the
    // target for castView and the listener.
    View view;
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.sampler = Utils.findRequiredViewAsType(source, R.id.sampler, "field 'sampler'", ColorSampleView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.editor, "field 'surface'", EditSurface.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tools = Utils.findRequiredViewAsType(source, R.id.tool_pane, "field 'tools'", ToolView.class);
    // The description string is used only in the exception message when the view is missing or is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_finish, "field 'image_finish' and method 'click'");
    target.image_finish = Utils.castView(view, R.id.image_finish, "field 'image_finish'", ImageView.class);
    view2131296809 = view;
    // The anonymous listener captures target. It keeps the activity reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "field 'iv_undo' and method 'undoClick'");
    target.iv_undo = Utils.castView(view, R.id.iv_undo, "field 'iv_undo'", ImageView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redo, "field 'iv_redo' and method 'redoClick'");
    target.iv_redo = Utils.castView(view, R.id.iv_redo, "field 'iv_redo'", ImageView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_done, "field 'image_done' and method 'doneClick'");
    target.image_done = Utils.castView(view, R.id.image_done, "field 'image_done'", ImageView.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClick();
      }
    });
    // The tip layout and its two texts are bound without listeners, so unbind only nulls them.
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip_one = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'tv_tip_one'", TextView.class);
    target.tv_tip_two = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'tv_tip_two'", TextView.class);
    // The click handler is called by its declared name, toogleEarse, so renaming that activity
    // method needs a matching change here.
    view = Utils.findRequiredView(source, R.id.image_clear, "field 'image_clear' and method 'toogleEarse'");
    target.image_clear = Utils.castView(view, R.id.image_clear, "field 'image_clear'", ImageButton.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toogleEarse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // Calling unbind twice throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlay = null;
    target.root = null;
    target.sampler = null;
    target.surface = null;
    target.toolbar = null;
    target.tools = null;
    target.image_finish = null;
    target.iv_undo = null;
    target.iv_redo = null;
    target.image_done = null;
    target.ll_tip = null;
    target.tv_tip_one = null;
    target.tv_tip_two = null;
    target.image_clear = null;

    // Removing each listener drops the anonymous classes' hold on target, and nulling the field
    // releases the view.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}
