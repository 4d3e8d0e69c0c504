/*
 * Binds the message dialog's layout. Five views go into the dialog's fields, and the close and
 * send views also get a debounced click listener that calls onViewClicked(View). unbind reverses
 * both and may run only once.
 */
package com.norterix.moke.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DialogMusicMessage_ViewBinding implements Unbinder {
  private DialogMusicMessage target;

  /**
   * Private references to the two clicked views, which unbind uses to remove their listeners.
   */
  private View viewIvClose;

  private View viewTvMessageSend;

  @UiThread
  public DialogMusicMessage_ViewBinding(final DialogMusicMessage target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view is not a RecyclerView.
    target.mRecycleViewMessage = Utils.findRequiredViewAsType(source, R.id.recycle_view_message, "field 'mRecycleViewMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // Both clicks share onViewClicked, which receives the clicked view; the debouncing listener
    // drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_message_send, "field 'mTvMessageSend' and method 'onViewClicked'");
    target.mTvMessageSend = Utils.castView(view, R.id.tv_message_send, "field 'mTvMessageSend'", TextView.class);
    viewTvMessageSend = view;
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
    DialogMusicMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws rather than running again.
    this.target = null;

    target.mRecycleViewMessage = null;
    target.mIvClose = null;
    target.mRefreshLayout = null;
    target.mEtMessage = null;
    target.mTvMessageSend = null;

    // Detaching the listeners stops close and send from reaching the dialog after unbinding.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvMessageSend.setOnClickListener(null);
    viewTvMessageSend = null;
  }
}
