/*
 * Binds a status container, a back icon, a list, two SimpleDraweeView images, two text views and
 * the rl_head layout into the target activity. The back icon and rl_head are also wired to
 * target.onViewClicked with the clicked view, so the handler separates them by id. The
 * one-argument constructor binds against the decor view. unbind nulls all eight fields and both
 * listeners, and may be called only once.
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

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class PaintItemActivity2_ViewBinding implements Unbinder {
  private PaintItemActivity2 target;

  private View viewIvBack;

  /**
   * Kept so that unbind can detach rl_head's listener after target.mRlHead is nulled.
   */
  private View viewRlHead;

  @UiThread
  public PaintItemActivity2_ViewBinding(PaintItemActivity2 target) {
    // Binds from the window's decor view, so it must follow setContentView or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintItemActivity2_ViewBinding(final PaintItemActivity2 target, View source) {
    this.target = target;

    View view;
    // Lookups run in order; a failure at any step throws IllegalStateException and leaves the
    // later fields unset.
    target.mMsvContainer = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMsvContainer'", MultipleStatusView.class);
    // The back icon is looked up once, cast into mIvBack and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvList'", XRecyclerView.class);
    // Both images are SimpleDraweeView, and a plain ImageView under either id makes the lookup
    // throw.
    target.mIvPainterPhoto = Utils.findRequiredViewAsType(source, R.id.iv_painter_photo, "field 'mIvPainterPhoto'", SimpleDraweeView.class);
    target.mIvPaintHead = Utils.findRequiredViewAsType(source, R.id.iv_paint_head, "field 'mIvPaintHead'", SimpleDraweeView.class);
    target.mTvPainterName = Utils.findRequiredViewAsType(source, R.id.tv_painter_name, "field 'mTvPainterName'", TextView.class);
    target.mTvPainterDis = Utils.findRequiredViewAsType(source, R.id.tv_painter_dis, "field 'mTvPainterDis'", TextView.class);
    // rl_head is clickable as a whole layout, so a tap anywhere in it reaches onViewClicked with
    // this RelativeLayout as p0.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    viewRlHead = view;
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
    PaintItemActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the field resets makes any repeated call fail at the check above.
    this.target = null;

    target.mMsvContainer = null;
    target.mIvBack = null;
    target.mXrvList = null;
    target.mIvPainterPhoto = null;
    target.mIvPaintHead = null;
    target.mTvPainterName = null;
    target.mTvPainterDis = null;
    target.mRlHead = null;

    // Both detaches go through the private copies because the target's fields are already null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
  }
}
