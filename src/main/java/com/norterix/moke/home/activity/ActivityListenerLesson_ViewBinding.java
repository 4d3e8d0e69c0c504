/*
 * Looks up fifteen views of ActivityListenerLesson in a root view, stores them in its @BindView
 * fields, and wires the finish, collect and play views to its onViewClicked.
 * ButterKnife.bind(this) in initView builds this object, so every field is filled before initInfo
 * touches mPbProgress and mSbListenerPro. Each id must be present with the stated type or
 * construction fails. unbind nulls the fields, detaches the three listeners and throws if called
 * again.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityListenerLesson_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which marks the binding as cleared.
     */
    private ActivityListenerLesson target;

    /**
     * The three clickable views are kept here so unbind can still reach them after the target's
     * fields are nulled.
     */
    private View viewIvFinish;
    private View viewIvListenerCollect;
    private View viewIvListenerPlaying;

    @UiThread
    public ActivityListenerLesson_ViewBinding(ActivityListenerLesson target) {
        // The decor view is the root searched when no other view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityListenerLesson_ViewBinding(ActivityListenerLesson target, View source) {
        this.target = target;

        View view;
        target.mIvListenerBack = Utils.findRequiredViewAsType(source, R.id.iv_listener_back, "field 'mIvListenerBack'", SimpleDraweeView.class);
        // Each clickable view is looked up once as a plain View and then cast, so the same
        // instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
        target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
        viewIvFinish = view;
        // All three listeners forward to the one onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The split literals join into the same message text, which only appears in the failure
        // raised when the id is missing.
        target.mTvListenerTitle = Utils.findRequiredViewAsType(source, R.id.tv_listener_title, "field 'm" +
            "TvListenerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_listener_collect, "field 'mIvListenerCollect' and method 'o" +
            "nViewClicked'");
        target.mIvListenerCollect = Utils.castView(view, R.id.iv_listener_collect, "field 'mIvListenerCollect'", ImageView.class);
        viewIvListenerCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mIvListenerImg = Utils.findRequiredViewAsType(source, R.id.iv_listener_img, "field 'mIvListenerImg'", CircleImageView.class);
        target.mSbListenerPro = Utils.findRequiredViewAsType(source, R.id.sb_listener_pro, "field 'mSbListenerPro'", SeekBar.class);
        target.mTvSoundStart = Utils.findRequiredViewAsType(source, R.id.tv_sound_start, "field 'mTvSoundStart'", TextView.class);
        target.mTvSoundEnd = Utils.findRequiredViewAsType(source, R.id.tv_sound_end, "field 'mTvSoundEnd'", TextView.class);
        target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_listener_playing, "field 'mIvListenerPlaying' and method 'o" +
            "nViewClicked'");
        target.mIvListenerPlaying = Utils.castView(view, R.id.iv_listener_playing, "field 'mIvListenerPlaying'", ImageView.class);
        viewIvListenerPlaying = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvListenerTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_listener_title_center, "field 'm" +
            "TvListenerTitleCenter'", TextView.class);
        target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
        // mIvNothing and mPbProgress are bound only here, not in the detail binding; the lesson
        // activity uses them for its empty and loading states.
        target.mIvNothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'mIvNothing'", ImageView.class);
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListenerLesson target = this.target;
        // The target is cleared before the fields, so a second unbind fails here rather than
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvListenerBack = null;
        target.mIvFinish = null;
        target.mTvListenerTitle = null;
        target.mIvListenerCollect = null;
        target.mRlTitle = null;
        target.mIvListenerImg = null;
        target.mSbListenerPro = null;
        target.mTvSoundStart = null;
        target.mTvSoundEnd = null;
        target.mRlTime = null;
        target.mIvListenerPlaying = null;
        target.mTvListenerTitleCenter = null;
        target.mRlAll = null;
        target.mIvNothing = null;
        target.mPbProgress = null;

        // Detaching the listeners releases the activity, which the anonymous listeners hold
        // through the captured constructor target.
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewIvListenerCollect.setOnClickListener(null);
        viewIvListenerCollect = null;
        viewIvListenerPlaying.setOnClickListener(null);
        viewIvListenerPlaying = null;
    }
}
