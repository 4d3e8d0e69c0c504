/*
 * Binds FinalizationActivity's views, click handlers and one colour from a root view, and undoes
 * the view and listener bindings in unbind. Three views are both stored in fields and wired to
 * onViewClicked. One more view gets only the click listener, and the rest are only assigned to
 * fields. Each clickable view is also kept in a binding field so unbind can clear its listener.
 * textureColor is a plain int and unbind leaves it as it is.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

public class FinalizationActivity_ViewBinding implements Unbinder {
  private FinalizationActivity target;

  /**
   * The four view fields exist only so that unbind can remove their click listeners.
   */
  private View view2131296890;

  private View view2131297465;

  private View view2131297329;

  private View view2131297122;

  @UiThread
  public FinalizationActivity_ViewBinding(FinalizationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinalizationActivity_ViewBinding(final FinalizationActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the view is found once, cast to the
    // field's type, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups throw if the id is absent from the layout or the view has another type.
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", SimpleDraweeView.class);
    target.tvTexture = Utils.findRequiredViewAsType(source, R.id.tv_texture, "field 'tvTexture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_texture, "field 'llTexture' and method 'onViewClicked'");
    target.llTexture = Utils.castView(view, R.id.ll_texture, "field 'llTexture'", LinearLayout.class);
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_frame, "field 'llFrame' and method 'onViewClicked'");
    target.llFrame = Utils.castView(view, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'mIvBackImage'", ImageView.class);
    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", ImageView.class);
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.iv_slide_view, "field 'mSlideView'", SimpleDraweeView.class);
    target.mRlSlideImage = Utils.findRequiredViewAsType(source, R.id.rl_slide_image, "field 'mRlSlideImage'", FrameLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.mFrameImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'mFrameImage'", FrameLayout.class);
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    target.rv_border = Utils.findRequiredViewAsType(source, R.id.rv_border, "field 'rv_border'", RecyclerView.class);
    // iv_save has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The colour resource is resolved once at bind time from the root view's context, and later
    // changes to it are not picked up.
    target.textureColor = ContextCompat.getColor(source.getContext(), R.color.color_f8c301);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalizationActivity target = this.target;
    // target doubles as the bound flag: nulling it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivWork = null;
    target.tvTexture = null;
    target.llTexture = null;
    target.tvFrame = null;
    target.llFrame = null;
    target.mIvBackImage = null;
    target.mFrameView = null;
    target.mSlideView = null;
    target.mRlSlideImage = null;
    target.frameLayout = null;
    target.mFrameImage = null;
    target.rv_filter = null;
    target.rv_border = null;

    // Listeners are removed from the kept views before the references are dropped, so those views
    // no longer call back into the released activity.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
  }
}
