/*
 * Wires the details activity's views to its fields and its click handler, then tears that wiring
 * down. The constructor looks up each id under the source view and stores it in the matching
 * target field with a type check. For each clickable id it also keeps the view in a private field
 * and attaches a debouncing listener that forwards to target.onViewClicked. unbind reverses both
 * halves: it nulls the target's view fields, then detaches and drops every listener view. Each
 * instance can be unbound only once; a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.norterix.moke.R;
import com.norterix.moke.view.circleprogress.DonutProgress;

public class ActivityListeDetails_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which also marks this binding as
     * spent.
     */
    private ActivityListeDetails target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them; six of them
     * (previous, next and the four ll_ views) have no matching field on the target.
     */
    private View ivMusicThumbView;
    private View ivMusicFinishView;
    private View ivMusicPlayView;
    private View ivMusicMoshiView;
    private View ivMusicListView;
    private View tvBuildPosterView;
    private View ivMusicPreviousView;
    private View ivMusicNextView;
    private View llShoucangView;
    private View llYuantuView;
    private View llLiuyanView;
    private View llZhuanjiView;

    @UiThread
    public ActivityListeDetails_ViewBinding(ActivityListeDetails target) {
        // Searches from the window's decor view, so any id in the activity's whole view hierarchy
        // can be found; the activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityListeDetails_ViewBinding(final ActivityListeDetails target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // absent. castView then throws if the view is not a PhotoView, so a layout mismatch fails
        // at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_music_thumb, "field 'mIvMusicThumb' and method 'onViewClicked'");
        target.mIvMusicThumb = Utils.castView(view, R.id.iv_music_thumb, "field 'mIvMusicThumb'", PhotoView.class);
        ivMusicThumbView = view;
        // The anonymous listener captures target. DebouncingOnClickListener drops a click that
        // arrives before the previous accepted click has been re-enabled, including clicks on
        // other debounced views, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music_finish, "field 'mIvMusicFinish' and method 'onViewClicked'");
        target.mIvMusicFinish = Utils.castView(view, R.id.iv_music_finish, "field 'mIvMusicFinish'", ImageView.class);
        ivMusicFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are fetched and type-checked in one call and are not kept
        // here, since unbind only has to null the target field.
        target.mTvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTvMusicTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_music_play, "field 'mIvMusicPlay' and method 'onViewClicked'");
        target.mIvMusicPlay = Utils.castView(view, R.id.iv_music_play, "field 'mIvMusicPlay'", ImageView.class);
        ivMusicPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music_moshi, "field 'mIvMusicMoshi' and method 'onViewClicked'");
        target.mIvMusicMoshi = Utils.castView(view, R.id.iv_music_moshi, "field 'mIvMusicMoshi'", ImageView.class);
        ivMusicMoshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music_list, "field 'mIvMusicList' and method 'onViewClicked'");
        target.mIvMusicList = Utils.castView(view, R.id.iv_music_list, "field 'mIvMusicList'", ImageView.class);
        ivMusicListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain view fields: time labels, container and seek bar get no listener from this
        // binding.
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tv_build_poster, "field 'mTvBuildPoster' and method 'onViewClicked'");
        target.mTvBuildPoster = Utils.castView(view, R.id.tv_build_poster, "field 'mTvBuildPoster'", TextView.class);
        tvBuildPosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvCount'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_thumb_size, "field 'mTvSize'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'mTvTip'", TextView.class);
        target.mImgHadDown = Utils.findRequiredViewAsType(source, R.id.img_had_down, "field 'mImgHadDown'", ImageView.class);
        target.mDownPro = Utils.findRequiredViewAsType(source, R.id.download_pro, "field 'mDownPro'", DonutProgress.class);
        target.mRlTopAll = Utils.findRequiredViewAsType(source, R.id.rl_top_all, "field 'mRlTopAll'", RelativeLayout.class);
        target.mRlBottomAll = Utils.findRequiredViewAsType(source, R.id.rl_bottom_all, "field 'mRlBottomAll'", RelativeLayout.class);
        // For ids bound only to the handler, the view is stored locally and never in the activity,
        // so onViewClicked has to tell these apart by view.getId().
        view = Utils.findRequiredView(source, R.id.iv_music_previous, "method 'onViewClicked'");
        ivMusicPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music_next, "method 'onViewClicked'");
        ivMusicNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four ll_ views follow the same handler-only pattern as previous and next.
        view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
        llShoucangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yuantu, "method 'onViewClicked'");
        llYuantuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_liuyan, "method 'onViewClicked'");
        llLiuyanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhuanji, "method 'onViewClicked'");
        llZhuanjiView = view;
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
        // Copies target into a local before clearing the field, so the remaining steps can still
        // reach the activity.
        ActivityListeDetails target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views; any later use of these fields from the
        // activity sees null.
        target.mIvMusicThumb = null;
        target.mIvMusicFinish = null;
        target.mTvMusicTitle = null;
        target.mIvMusicPlay = null;
        target.mIvMusicMoshi = null;
        target.mIvMusicList = null;
        target.mTvCurrentTime = null;
        target.mTvTotalTime = null;
        target.mLlContainer = null;
        target.mSeekBar = null;
        target.mTvBuildPoster = null;
        target.mIvCollect = null;
        target.mTvCount = null;
        target.mTvSize = null;
        target.mTvTip = null;
        target.mImgHadDown = null;
        target.mDownPro = null;
        target.mRlTopAll = null;
        target.mRlBottomAll = null;

        // Removing each listener also drops the anonymous listener's reference to the activity, so
        // a view that outlives the binding no longer keeps the activity reachable.
        ivMusicThumbView.setOnClickListener(null);
        ivMusicThumbView = null;
        ivMusicFinishView.setOnClickListener(null);
        ivMusicFinishView = null;
        ivMusicPlayView.setOnClickListener(null);
        ivMusicPlayView = null;
        ivMusicMoshiView.setOnClickListener(null);
        ivMusicMoshiView = null;
        ivMusicListView.setOnClickListener(null);
        ivMusicListView = null;
        tvBuildPosterView.setOnClickListener(null);
        tvBuildPosterView = null;
        ivMusicPreviousView.setOnClickListener(null);
        ivMusicPreviousView = null;
        ivMusicNextView.setOnClickListener(null);
        ivMusicNextView = null;
        llShoucangView.setOnClickListener(null);
        llShoucangView = null;
        llYuantuView.setOnClickListener(null);
        llYuantuView = null;
        llLiuyanView.setOnClickListener(null);
        llLiuyanView = null;
        llZhuanjiView.setOnClickListener(null);
        llZhuanjiView = null;
    }
}
