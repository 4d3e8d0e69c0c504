/*
 * Connects ActivityListenMessage's six view fields and its onViewClicked handler to the layout,
 * and undoes that in unbind. The constructor looks up each id under the source view with type
 * checks. For the close and send views it attaches debouncing click listeners that forward to
 * target.onViewClicked, and it keeps those two views so unbind can detach them. unbind nulls the
 * activity's fields and removes both listeners; a second call throws IllegalStateException.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;

public class ActivityListenMessage_ViewBinding implements Unbinder {
    private ActivityListenMessage target;

    private View ivCloseView;
    private View tvMessageSendView;

    @UiThread
    public ActivityListenMessage_ViewBinding(ActivityListenMessage target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityListenMessage_ViewBinding(final ActivityListenMessage target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecycleViewMessage = Utils.findRequiredViewAsType(source, R.id.recycle_view_message, "field 'mRecycleViewMessage'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEditText'", EditText.class);
        target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
        // The send view has no field on the activity; it is looked up only to attach the handler,
        // which onViewClicked tells apart by id.
        view = Utils.findRequiredView(source, R.id.tv_message_send, "method 'onViewClicked'");
        tvMessageSendView = view;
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
        ActivityListenMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mRecycleViewMessage = null;
        target.mRefreshLayout = null;
        target.mStatusView = null;
        target.mEditText = null;
        target.mRlMessage = null;

        // Detaching the listeners drops their captured reference to the activity.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvMessageSendView.setOnClickListener(null);
        tvMessageSendView = null;
    }
}
