/*
 * Binds the nickname TextView of a FriendCircleItemMessageAdapter row holder and clears it again
 * on unbind. The constructor finds the view by id in the source view and fails if it is missing.
 * unbind can run once; a second call throws because the target reference has already been cleared.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FriendCircleItemMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendCircleItemMessageAdapter.ViewHolder target;

  @UiThread
  public FriendCircleItemMessageAdapter$ViewHolder_ViewBinding(FriendCircleItemMessageAdapter
      .ViewHolder target, View source) {
    this.target = target;

    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCircleItemMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickname = null;
  }
}
