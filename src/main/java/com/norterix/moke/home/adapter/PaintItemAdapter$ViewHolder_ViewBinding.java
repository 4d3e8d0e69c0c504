/*
 * Looks up the two views of PaintItemAdapter.ViewHolder by id and assigns them to its fields;
 * unbind releases the holder and clears those fields.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

public class PaintItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PaintItemAdapter.ViewHolder target;

    @UiThread
    public PaintItemAdapter$ViewHolder_ViewBinding(PaintItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.imagePaint = Utils.findRequiredViewAsType(source, R.id.image_paint, "field 'imagePaint'", SimpleDraweeView.class);
        target.mIvMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'mIvMember'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaintItemAdapter.ViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePaint = null;
        target.mIvMember = null;
    }
}
