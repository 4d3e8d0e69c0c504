/*
 * Connects the views of an ActivityLessonImageText layout to the activity's fields, sends clicks
 * on four views to its onViewClicked, and loads one string resource into it. The constructor looks
 * up every view by id under the given root, so the activity's content view must already be set. A
 * missing id or a view of the wrong class makes ButterKnife's Utils throw. The four clickable
 * views are kept so that unbind can remove their listeners. Unbind then nulls the activity's view
 * fields and may run only once.
 */
package com.norterix.moke.world_and_study.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Works as the activity's Unbinder: it is made once per layout and cleared once through unbind.
 */
public class ActivityLessonImageText_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. Unbind sets it to null, and that null later marks the
   * bindings as cleared.
   */
  private ActivityLessonImageText target;

  /**
   * The views that got a click listener are held only so unbind can detach those listeners. Each
   * of these fields is null after unbind.
   */
  private View view2131297138;

  private View view2131297141;

  private View view2131297276;

  private View view2131296809;

  @UiThread
  public ActivityLessonImageText_ViewBinding(ActivityLessonImageText target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLessonImageText_ViewBinding(final ActivityLessonImageText target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener: it is found untyped, cast for the
    // field, then stored for unbind.
    View view;
    // The description text is used only in the error message thrown when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_show_list, "field 'mIvShowList' and method 'onViewClicked'");
    target.mIvShowList = Utils.castView(view, R.id.iv_show_list, "field 'mIvShowList'", ImageView.class);
    view2131297138 = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only fields use the typed lookup, which also throws on a missing id or a
    // class mismatch.
    target.mRecyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_image_text_recommend, "field 'mRecyclerViewRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'mIvSound' and method 'onViewClicked'");
    target.mIvSound = Utils.castView(view, R.id.iv_sound, "field 'mIvSound'", ImageView.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSeekBarMusic = Utils.findRequiredViewAsType(source, R.id.seekbar_music, "field 'mSeekBarMusic'", SeekBar.class);
    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvImageTextMusicTime = Utils.findRequiredViewAsType(source, R.id.tv_image_text_music_time, "field 'mTvImageTextMusicTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'mLlAttention' and method 'onViewClicked'");
    target.mLlAttention = Utils.castView(view, R.id.ll_attention, "field 'mLlAttention'", LinearLayout.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvShoucang = Utils.findRequiredViewAsType(source, R.id.iv_image_text_shoucang, "field 'mIvShoucang'", ImageView.class);
    target.mIvDianzan = Utils.findRequiredViewAsType(source, R.id.iv_image_text_dianzan, "field 'mIvDianzan'", ImageView.class);
    target.mLlDianzan = Utils.findRequiredViewAsType(source, R.id.ll_image_text_dianzan, "field 'mLlDianzan'", LinearLayout.class);
    target.mLlShoucang = Utils.findRequiredViewAsType(source, R.id.ll_image_text_shoucang, "field 'mLlShoucang'", LinearLayout.class);
    target.mTvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_image_text_shoucang, "field 'mTvShoucang'", TextView.class);
    target.mTvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_image_text_dianzan, "field 'mTvDianzan'", TextView.class);
    target.mTvImageTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_text_title, "field 'mTvImageTextTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvLecturerName = Utils.findRequiredViewAsType(source, R.id.tv_image_text_lecturer, "field 'mTvLecturerName'", TextView.class);
    target.mIvLecturerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_image_text_lecturer_photo, "field 'mIvLecturerPhoto'", CircleImageView.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'mRecyclerViewImage'", RecyclerView.class);
    target.mLlAllInfo = Utils.findRequiredViewAsType(source, R.id.ll_all_info, "field 'mLlAllInfo'", LinearLayout.class);
    target.mRlImageTextSound = Utils.findRequiredViewAsType(source, R.id.rl_image_text_sound, "field 'mRlImageTextSound'", RelativeLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // This view is bound for its click only. No activity field holds it, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The string is read once from the root view's context. Unbind leaves it in place because it
    // is not a view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.str_share_text_5 = res.getString(R.string.str_share_text_5);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLessonImageText target = this.target;
    // A second unbind throws here instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means any later unbind call hits the check above.
    this.target = null;

    target.mIvShowList = null;
    target.mRecyclerViewRecommend = null;
    target.mIvSound = null;
    target.mSeekBarMusic = null;
    target.mIvAttention = null;
    target.mTvAttention = null;
    target.mTvImageTextMusicTime = null;
    target.mLlAttention = null;
    target.mIvShoucang = null;
    target.mIvDianzan = null;
    target.mLlDianzan = null;
    target.mLlShoucang = null;
    target.mTvShoucang = null;
    target.mTvDianzan = null;
    target.mTvImageTextTitle = null;
    target.mTvContent = null;
    target.mTvLecturerName = null;
    target.mIvLecturerPhoto = null;
    target.mRecyclerViewImage = null;
    target.mLlAllInfo = null;
    target.mRlImageTextSound = null;
    target.mStatusView = null;

    // Removing each listener drops the anonymous object that refers to the activity, so the view
    // no longer reaches the activity through it.
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
