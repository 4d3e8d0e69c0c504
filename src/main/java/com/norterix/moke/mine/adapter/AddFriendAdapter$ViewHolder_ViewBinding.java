/*
 * Binds the five row views of an AddFriendAdapter.ViewHolder from a row layout into the holder's
 * fields. unbind clears those fields and may be called only once. The holder's constructor
 * triggers this binding through ButterKnife.bind.
 */
package com.norterix.moke.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddFriendAdapter.ViewHolder target;

    @UiThread
    public AddFriendAdapter$ViewHolder_ViewBinding(AddFriendAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvFriendPhoto = Utils.findRequiredViewAsType(source, R.id.iv_friend_photo, "field 'mIvFriendPhoto'", CircleImageView.class);
        target.mTvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'mTvFriendName'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        target.mLlCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFriendAdapter.ViewHolder target = this.target;
        // Clearing target first makes any further unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFriendPhoto = null;
        target.mTvFriendName = null;
        target.mIvCollect = null;
        target.mTvCollect = null;
        target.mLlCollect = null;
    }
}
