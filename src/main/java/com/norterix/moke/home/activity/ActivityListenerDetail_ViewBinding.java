/*
 * Looks up the views of ActivityListenerDetail in a root view, writes them into the activity's
 * fields, and routes clicks on three of them to its onViewClicked. The constructor does every
 * lookup at once, so each listed id must exist in the layout with the stated type or construction
 * fails. unbind reverses this: it clears the target fields and detaches the three click listeners,
 * and a second unbind throws. The three clickable views get their own fields because unbind still
 * needs them after the target's fields are nulled.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityListenerDetail_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null here is how a repeated unbind is
     * detected.
     */
    private ActivityListenerDetail target;

    /**
     * Kept so unbind can remove the click listener even though the target's own reference to this
     * view is cleared before that.
     */
    private View viewIvFinish;
    private View viewIvListenerCollect;
    private View viewIvListenerPlaying;

    @UiThread
    public ActivityListenerDetail_ViewBinding(ActivityListenerDetail target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityListenerDetail_ViewBinding(ActivityListenerDetail target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string only feeds that
        // failure message, naming the field and the method the view was meant for.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
        target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
        viewIvFinish = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast; it is used for the views that need no
        // listener.
        target.mTvListenerTitle = Utils.findRequiredViewAsType(source, R.id.tv_listener_title, "field 'mTvListenerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_listener_collect, "field 'mIvListenerCollect' and method 'onViewClicked'");
        target.mIvListenerCollect = Utils.castView(view, R.id.iv_listener_collect, "field 'mIvListenerCollect'", ImageView.class);
        viewIvListenerCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvListenerImg = Utils.findRequiredViewAsType(source, R.id.iv_listener_img, "field 'mIvListenerImg'", CircleImageView.class);
        target.mSbListenerPro = Utils.findRequiredViewAsType(source, R.id.sb_listener_pro, "field 'mSbListenerPro'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_listener_playing, "field 'mIvListenerPlaying' and method 'onViewClicked'");
        target.mIvListenerPlaying = Utils.castView(view, R.id.iv_listener_playing, "field 'mIvListenerPlaying'", ImageView.class);
        viewIvListenerPlaying = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
        target.mIvListenerBack = Utils.findRequiredViewAsType(source, R.id.iv_listener_back, "field 'mIvListenerBack'", SimpleDraweeView.class);
        target.mTvListenerTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_listener_title_center, "field 'mTvListenerTitleCenter'", TextView.class);
        target.mTvSoundStart = Utils.findRequiredViewAsType(source, R.id.tv_sound_start, "field 'mTvSoundStart'", TextView.class);
        target.mTvSoundEnd = Utils.findRequiredViewAsType(source, R.id.tv_sound_end, "field 'mTvSoundEnd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListenerDetail target = this.target;
        // Clearing target before anything else makes any later call end in this throw instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFinish = null;
        target.mTvListenerTitle = null;
        target.mIvListenerCollect = null;
        target.mIvListenerImg = null;
        target.mSbListenerPro = null;
        target.mIvListenerPlaying = null;
        target.mRlAll = null;
        target.mIvListenerBack = null;
        target.mTvListenerTitleCenter = null;
        target.mTvSoundStart = null;
        target.mTvSoundEnd = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, which they
        // keep through the captured constructor target.
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewIvListenerCollect.setOnClickListener(null);
        viewIvListenerCollect = null;
        viewIvListenerPlaying.setOnClickListener(null);
        viewIvListenerPlaying = null;
    }
}
