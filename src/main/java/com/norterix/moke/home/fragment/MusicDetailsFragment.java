/*
 * Shows a details screen for the track the shared music player is playing, with seek bar, play
 * mode, collect, album and playlist controls. initData reads the origin flag and voice id from the
 * arguments. initView then registers the fragment as a player listener, sets up the progress
 * timer, fills the views from the current song and requests the details. Network replies come back
 * through onResponseResult, which tells requests apart by the code passed to requestData. Player
 * callbacks update the play button, the timer and the views, and they request details again when
 * the track changes; onDestroy removes the timer task and the listener that initView added.
 */
package com.norterix.moke.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvovio.base.util.server.RetrofitUtils;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.TimerTaskManager;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.activity.ActivityListenMessage;
import com.norterix.moke.home.bean.MusicAllBean;
import com.norterix.moke.home.bean.MusicDetailsBean;
import com.norterix.moke.home.view.DialogMusic;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 类型 跳转过来的
 *
 */
public class MusicDetailsFragment extends FragmentNormalBase implements SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {
  private static final String ACTION_STATE = "action_state";
  List<SongInfo> mSongInfoList = new ArrayList<>();
  @BindView(R.id.iv_music_finish)
  ImageView mIvMusicFinish;
  @BindView(R.id.tv_build_poster)
  TextView mTvBuildPoster;
  @BindView(R.id.ll_container)
  LinearLayout mLlContainer;
  @BindView(R.id.iv_music_thumb)
  ImageView mIvMusicThumb;
  @BindView(R.id.iv_collect)
  ImageView mIvCollect;
  @BindView(R.id.tv_music_title)
  TextView mTvMusicTitle;
  @BindView(R.id.seek_bar)
  SeekBar mSeekBar;
  @BindView(R.id.tv_current_time)
  TextView mTvCurrentTime;
  @BindView(R.id.tv_total_time)
  TextView mTvTotalTime;
  @BindView(R.id.iv_music_moshi)
  ImageView mIvMusicMoshi;
  @BindView(R.id.iv_music_play)
  ImageView mIvMusicPlay;
  @BindView(R.id.iv_music_list)
  ImageView mIvMusicList;
  /**
   * Dialog for the player's play list, kept so onBackPress can dismiss it before leaving the
   * screen.
   */
  private DialogMusic mDialogMusic;
  /**
   * Dialog for the album list, rebuilt on each album request and, like the play list dialog,
   * dismissed first by onBackPress.
   */
  private DialogMusic mDialogAlbum;
  /**
   * Details from the last listenPage reply; null until that reply arrives, and collectThisOrNot
   * refuses to act while it is null.
   */
  private MusicDetailsBean.DataBean mDetailsBean;
  private Handler mHandler;
  private TimerTaskManager mTimerTaskManager;
  /**
   * Set only from the arguments; onBackPress finishes the activity when it is 2 and otherwise goes
   * back through the activity.
   */
  private int mComeFram;//由哪里过来的
  //跳转过来的去的id
  private static final String VOICE_ID = "voice_id";
  private String mVoiceId;
  private String mUserId;
  /**
   * Songs handed to the album dialog; both fill paths clear it first, so repeated requests don't
   * pile up entries.
   */
  private List<SongInfo> albumList = new ArrayList<>();

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_music_details;
  }

  @Override
  protected String setFragmentTag() {
    return MusicDetailsFragment.class.getSimpleName();
  }

  @Override
  protected void initData() {
    mUserId = SpUtil.getUserId(mActitity);
    // Expects the bundle built by instance; the origin falls back to 1 when its key is absent.
    mComeFram = getArguments().getInt(ACTION_STATE, 1);//默认1
    mVoiceId = getArguments().getString(VOICE_ID);
  }

  @Override
  protected void initView() {
    // Main-looper handler, used only to re-enable the close button after a delay.
    mHandler = new Handler(Looper.getMainLooper());
    // Registered here and removed in onDestroy; between the two, the onPlayer* and onMusicSwitch
    // callbacks below drive the views.
    MusicManager.get().addPlayerEventListener(this);
    mSeekBar.setOnSeekBarChangeListener(this);
    mTimerTaskManager = new TimerTaskManager();
    // The periodic task copies the player's position and buffered position into the seek bar and
    // the current-time text.
    mTimerTaskManager.setUpdateProgressTask(() -> updateProgress());
    //控制seekBar 不是正在播放的Music 就不要走 scheduleSeekBarUpdate() 这个方法
    if (MusicManager.isCurrMusicIsPlayingMusic(MusicManager.get().getCurrPlayingMusic())) {
      mTimerTaskManager.scheduleSeekBarUpdate();
    } else {
      mTimerTaskManager.stopSeekBarUpdate();
    }
    if (MusicManager.isPlaying()) {
      mIvMusicPlay.setSelected(true);
    }
    // The mode button's image level is the player's mode number, so the icon matches the mode on
    // entry; changMode keeps it in step afterwards.
    int currMode = MusicManager.get().getPlayMode();
    mIvMusicMoshi.setImageLevel(currMode);
    updateUI();
    requestInfo();
  }


  /**
   * 更新UI
   */
  private void updateUI() {
    // With no song loaded, this returns early and the views keep their layout defaults.
    SongInfo music = MusicManager.get().getCurrPlayingMusic();
    if (music == null) {
      return;
    }
    long duration = music.getDuration();
    // The max, the total-time text and later setProgress calls all use the player's duration and
    // position values, so the thumb position lines up with the track length.
    mSeekBar.setMax((int) duration);

    mTvTotalTime.setText(DateUtil.formatTime8((int) duration));
    mTvMusicTitle.setText(music.getSongName());
    GlideUtil.loadImg(getContext(), music.getSongCover(), mIvMusicThumb);
  }

  /**
   * 单直接播放的时候走这里的
   */
  private void updateProgress() {
    long progress = MusicManager.get().getProgress();
    long bufferProgress = MusicManager.get().getBufferedPosition();
    mSeekBar.setProgress((int) progress);
    mSeekBar.setSecondaryProgress((int) bufferProgress);
    DateUtil.formatTime8((int) progress);
    mTvCurrentTime.setText(DateUtil.formatTime8((int) progress));
  }


  @Override
  public void onResponseResult(int what, String body) {
    // Each branch matches a code given to requestData: 8961 is the details request, 8895 collect,
    // 8896 cancel collect and 8965 the album catalog. The two collect replies flip the cached flag
    // locally, so the next tap on collect picks the opposite request without reloading the
    // details.
    if (what == 8961) {
      refreshInfo(body);
    } else if (what == 8895) {
      mDetailsBean.iscollection = 1;
      mIvCollect.setSelected(true);
    } else if (what == 8896) {
      mDetailsBean.iscollection = 0;
      mIvCollect.setSelected(false);
    } else if (what == 8965) {
      refreshAlbum(body);
    }
  }


  /**
   * 音频
   */
  private void refreshInfo(String body) {
    MusicDetailsBean musicDetailsBean = GsonUtil.json2bean(body, MusicDetailsBean.class);
    // A reply without data keeps the previous details and collect state.
    if (musicDetailsBean.data != null) {
      mDetailsBean = musicDetailsBean.data;
      mIvCollect.setSelected(mDetailsBean.iscollection == 1);
    }
  }

  private void refreshAlbum(String body) {
    // Clearing first means the list holds only the entries of this reply.
    albumList.clear();
    hideProgress();
    MusicAllBean musicAlbumBean = GsonUtil.json2bean(body, MusicAllBean.class);
    List<MusicAllBean.DataBean> albumData = musicAlbumBean.data;
    SongInfo playingMusic = MusicManager.get().getCurrPlayingMusic();
    for (int i = 0; i < albumData.size(); i++) {
      MusicAllBean.DataBean dataBean = albumData.get(i);
      // Each catalog entry becomes a SongInfo with name, id and duration, and every entry takes
      // the album info of the song now playing.
      SongInfo songInfo = new SongInfo();
      songInfo.setSongName(dataBean.title);
      songInfo.setSongId(dataBean.id);
      songInfo.setDuration(Long.valueOf(dataBean.voicetime));
      songInfo.setAlbumInfo(playingMusic.getAlbumInfo());
      albumList.add(songInfo);
    }
    setAlbumList();
  }

  private void setAlbumList() {
    // A new dialog is created on each call, replacing the reference that onBackPress checks.
    mDialogAlbum = new DialogMusic(mActitity, albumList, 1);
    mDialogAlbum.show();
  }

  private void requestInfo() {
    // Details are requested for the voice id from the arguments, not for the song now playing;
    // onMusicSwitch calls this again with that same id.
    requestData(RetrofitUtils.createApi(ConsUrl.class).listenPage(mVoiceId, mUserId), 8961);
  }


  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the timer task and the listener registration made in initView.
    mTimerTaskManager.onRemoveUpdateProgressTask();
    MusicManager.get().removePlayerEventListener(this);
  }


  @OnClick({R.id.iv_music_finish, R.id.ll_liuyan, R.id.ll_shoucang, R.id.ll_zhuanji, R.id.ll_yuantu,
          R.id.iv_music_moshi, R.id.iv_music_previous, R.id.iv_music_play, R.id.iv_music_next, R.id.iv_music_list})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_music_finish://关闭
        onBackPress();
        break;
      case R.id.ll_liuyan://留言
        ActivityListenMessage.startMessage(mActitity);
        break;
      case R.id.ll_shoucang://收藏
        collectThisOrNot();
        break;
      case R.id.ll_zhuanji://专辑列表
        showToast("专辑列表");
        showAlbumList();
        break;
      case R.id.ll_yuantu://原图
        showToast("下载原图");
        break;
      case R.id.iv_music_moshi://播放模式
        changMode();
        break;
      case R.id.iv_music_previous://上一首
        // Previous and next ask the player first and only show a toast at either end of the list.
        if (MusicManager.get().hasPre()) {
          MusicManager.get().playPre();
        } else {
          Toast.makeText(getContext(), "没有上一首了", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.iv_music_play://播放暂停
        // The play button's selected state isn't set here; onPlayerStart and onPlayerPause set it
        // when the player reports the change.
        if (MusicManager.isPlaying()) {
          MusicManager.get().pauseMusic();
        } else {
          MusicManager.get().resumeMusic();
        }
        break;
      case R.id.iv_music_next://下一首
        if (MusicManager.get().hasNext()) {
          MusicManager.get().playNext();
        } else {
          Toast.makeText(getContext(), "没有下一首了", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.iv_music_list://播放列表
        showList();
        break;
      default:
        break;
    }
  }

  /**
   * 返回键处理
   */
  private void onBackPress() {
    // Open dialogs close first, one per press, before the screen itself is left.
    if (mDialogMusic != null && mDialogMusic.isShowing()) {
      mDialogMusic.dismiss();
      return;
    } else if (mDialogAlbum != null && mDialogAlbum.isShowing()) {
      mDialogAlbum.dismiss();
      return;
    } else {
      //如果是跳转过来的，点击退出就直接结束，如果是FragmentAdd过来的，就不要finish
      if (mComeFram == 2) {
        getActivity().finish();
      } else {
        // Unlike finish, this back step can leave the activity open, so the close button stays on
        // screen and is guarded against repeat taps below.
        getActivity().onBackPressed();
        // 关闭按钮暂时禁用，300ms 后再恢复
        mIvMusicFinish.setEnabled(false);
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            mIvMusicFinish.setEnabled(true);
          }
        }, 300L);
      }
    }
  }

  /**
   * 判断收藏还是取消收藏
   */
  private void collectThisOrNot() {
    if (mDetailsBean == null) {
      showToast("网络错误,请重试");
      return;
    }
    // The branch follows iscollection from the last details, collect or cancel response: 1
    // cancels, any other value collects.
    if (mDetailsBean.iscollection == 1) {
      collectThisNot();
    } else {
      collectThis();
    }
  }


  /**
   * 取消收藏
   */
  private void collectThisNot() {

    requestData(RetrofitUtils.createApi(ConsUrl.class).requestCancelCollect(mUserId, mUserId, mDetailsBean.id), 8896);
  }

  /**
   * 收藏
   */
  private void collectThis() {
    // Sends the user id with the cover url, title, subtitle and id from the details; the reply
    // under code 8895 then marks the item collected.
    requestData(RetrofitUtils.createApi(ConsUrl.class).requestCollect(mUserId, mDetailsBean.backgroundurl, mDetailsBean.title,
            mDetailsBean.subhead, mDetailsBean.id, "12"), 8895);
  }


  /**
   * 既要保存mAlbumInfo,又要保存到到相应的id 有专辑就走这个
   */
  private void showAlbumList() {
    // The progress indicator is hidden on every path: at once when nothing plays or there is no
    // album info, otherwise in refreshAlbum when the catalog arrives.
    showProgress();
    SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
    if (songInfo == null) {
      hideProgress();
      return;
    }
    if (songInfo.getAlbumInfo() != null) {
      String albumId = MusicManager.get().getCurrPlayingMusic().getAlbumInfo().getAlbumId();
      requestData(RetrofitUtils.createApi(ConsUrl.class).albumCatalog(albumId, mUserId), 8965);
    } else {
      // Without album info, the dialog lists only the current song.
      albumList.clear();
      hideProgress();
      albumList.add(songInfo);
      setAlbumList();
    }
  }

  //展示列表的 dialog
  public void showList() {
    // Lists the player's own play list, not the album list.
    mDialogMusic = new DialogMusic(mActitity, MusicManager.get().getPlayList(), 1);
    mDialogMusic.show();
  }

  private void changMode() {
    int mode = MusicManager.get().getPlayMode();
    // Modes cycle 3 to 1 to 2 and back to 3. Any other value is left unchanged, and the icon takes
    // the mode read back afterwards.
    if (mode == 3) {
      MusicManager.get().setPlayMode(1);
      Toast.makeText(getContext(), "单曲循环", Toast.LENGTH_SHORT).show();
    } else if (mode == 1) {
      MusicManager.get().setPlayMode(2);
      Toast.makeText(getContext(), "随机播放", Toast.LENGTH_SHORT).show();
    } else if (mode == 2) {
      MusicManager.get().setPlayMode(3);
      Toast.makeText(getContext(), "列表循环", Toast.LENGTH_SHORT).show();
    }
    mode = MusicManager.get().getPlayMode();
    mIvMusicMoshi.setImageLevel(mode);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Seeking happens only when the thumb is released, using the progress value on the same scale
    // as the duration set as max in updateUI.
    MusicManager.get().seekTo(seekBar.getProgress());
  }

  @Override
  public void onMusicSwitch(SongInfo music) {
    // A new track clears the play button until onPlayerStart selects it again. It also refreshes
    // the title, cover and length, and reloads the details, which resets the collect state.
    mIvMusicPlay.setSelected(false);
    updateUI();
    requestInfo();
  }

  @Override
  public void onPlayerStart() {
    mIvMusicPlay.setSelected(true);
    // Progress polling runs only while the player is playing; onPlayerPause stops it.
    mTimerTaskManager.scheduleSeekBarUpdate();
  }

  @Override
  public void onPlayerPause() {
    mIvMusicPlay.setSelected(false);
    mTimerTaskManager.stopSeekBarUpdate();
  }

  @Override
  public void onPlayCompletion(SongInfo songInfo) {


  }

  @Override
  public void onPlayerStop() {
    Toast.makeText(getContext(), "停止播放", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onError(String errorMsg) {

  }

  @Override
  public void onAsyncLoading(boolean isFinishLoading) {

  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
  }

  /**
   * @param comeFrom 来源，2 表示关闭时直接结束 Activity
   * @param id       音乐id
   */
  public static MusicDetailsFragment instance(int comeFrom, String id) {
    // The keys are the ones initData reads back, so the fragment gets its arguments when it is
    // created through this method.
    Bundle bundle = new Bundle();
    bundle.putInt(ACTION_STATE, comeFrom);
    bundle.putString(VOICE_ID, id);
    MusicDetailsFragment detailsFragment = new MusicDetailsFragment();
    detailsFragment.setArguments(bundle);
    return detailsFragment;
  }

}
