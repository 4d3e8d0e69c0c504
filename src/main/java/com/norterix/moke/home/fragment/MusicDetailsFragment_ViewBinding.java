/*
 * Wires the music details fragment's layout to the fragment. The constructor looks up twelve views
 * and stores them in the fragment's fields. It also gives each of ten views a debounced click
 * listener, and every listener forwards to the fragment's single onViewClicked(View). Six of the
 * clicked views have no field and are reached only through this binding's private references.
 * unbind must run once, after the constructor, and it undoes both the fields and the listeners.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class MusicDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private MusicDetailsFragment target;

  /**
   * Each view* field keeps one clicked view so unbind can remove its listener. The fragment's own
   * fields cannot serve: unbind nulls them before detaching, and six of the clicked views have no
   * field at all.
   */
  private View viewIvMusicFinish;

  private View viewIvMusicMoshi;

  private View viewIvMusicPlay;

  private View viewIvMusicList;

  private View viewLlLiuyan;

  private View viewLlShoucang;

  private View viewLlZhuanji;

  private View viewLlYuantu;

  private View viewIvMusicPrevious;

  private View viewIvMusicNext;

  @UiThread
  public MusicDetailsFragment_ViewBinding(final MusicDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clicked view: found once as a plain View, then cast for the field, then
    // given its listener.
    View view;
    // findRequiredView throws when the id is absent from source; the description naming both the
    // field and the method goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_music_finish, "field 'mIvMusicFinish' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of type fails here
    // at bind time.
    target.mIvMusicFinish = Utils.castView(view, R.id.iv_music_finish, "field 'mIvMusicFinish'", ImageView.class);
    viewIvMusicFinish = view;
    // The debouncing listener drops rapid repeat clicks. doClick hands over the clicked view, so
    // onViewClicked can tell the ten sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mTvBuildPoster = Utils.findRequiredViewAsType(source, R.id.tv_build_poster, "field 'mTvBuildPoster'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mIvMusicThumb = Utils.findRequiredViewAsType(source, R.id.iv_music_thumb, "field 'mIvMusicThumb'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTvMusicTitle'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music_moshi, "field 'mIvMusicMoshi' and method 'onViewClicked'");
    target.mIvMusicMoshi = Utils.castView(view, R.id.iv_music_moshi, "field 'mIvMusicMoshi'", ImageView.class);
    viewIvMusicMoshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_play, "field 'mIvMusicPlay' and method 'onViewClicked'");
    target.mIvMusicPlay = Utils.castView(view, R.id.iv_music_play, "field 'mIvMusicPlay'", ImageView.class);
    viewIvMusicPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_list, "field 'mIvMusicList' and method 'onViewClicked'");
    target.mIvMusicList = Utils.castView(view, R.id.iv_music_list, "field 'mIvMusicList'", ImageView.class);
    viewIvMusicList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next five have no field in the fragment. Only the listener is bound, so
    // the lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_liuyan, "method 'onViewClicked'");
    viewLlLiuyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    viewLlShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanji, "method 'onViewClicked'");
    viewLlZhuanji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuantu, "method 'onViewClicked'");
    viewLlYuantu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_previous, "method 'onViewClicked'");
    viewIvMusicPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_next, "method 'onViewClicked'");
    viewIvMusicNext = view;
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
    // Copied to a local and nulled at once, so a repeat call throws instead of touching the views
    // twice.
    MusicDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding on to views of a destroyed layout.
    target.mIvMusicFinish = null;
    target.mTvBuildPoster = null;
    target.mLlContainer = null;
    target.mIvMusicThumb = null;
    target.mIvCollect = null;
    target.mTvMusicTitle = null;
    target.mSeekBar = null;
    target.mTvCurrentTime = null;
    target.mTvTotalTime = null;
    target.mIvMusicMoshi = null;
    target.mIvMusicPlay = null;
    target.mIvMusicList = null;

    // Each listener captures the fragment, so removing it stops the views from calling back into
    // the fragment; the view reference is dropped right after.
    viewIvMusicFinish.setOnClickListener(null);
    viewIvMusicFinish = null;
    viewIvMusicMoshi.setOnClickListener(null);
    viewIvMusicMoshi = null;
    viewIvMusicPlay.setOnClickListener(null);
    viewIvMusicPlay = null;
    viewIvMusicList.setOnClickListener(null);
    viewIvMusicList = null;
    viewLlLiuyan.setOnClickListener(null);
    viewLlLiuyan = null;
    viewLlShoucang.setOnClickListener(null);
    viewLlShoucang = null;
    viewLlZhuanji.setOnClickListener(null);
    viewLlZhuanji = null;
    viewLlYuantu.setOnClickListener(null);
    viewLlYuantu = null;
    viewIvMusicPrevious.setOnClickListener(null);
    viewIvMusicPrevious = null;
    viewIvMusicNext.setOnClickListener(null);
    viewIvMusicNext = null;
  }
}
