/*
 * Runs the player screen for whatever track the shared MusicManager holds: it shows the seek bar,
 * times, cover, play controls, favourite state, message count, album and playlist dialogs, poster
 * sharing and a full-size image download. Data arrives from MusicManager (current SongInfo,
 * progress, play mode), from server requests sent through requestData whose replies come back to
 * onRequestResponse keyed by an integer id, and from EventBus change events. While music plays, a
 * TimerTaskManager task polls progress into the UI. For tracks whose play code is in a fixed set,
 * updateProgress, setPlay and onStopTrackingTouch hold playback to an audition limit taken from
 * the track's TempInfo and open DialogListenHelp. initView must run initDownFont before
 * hadDownload, because that sets mDownPath, and every listener it registers is removed again in
 * onDestroy.
 */
package com.norterix.moke.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.aidl.model.TempInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.TimerTaskManager;
import com.lzx.musiclibrary.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.home.bean.BaseBean3;
import com.norterix.moke.home.bean.DownloadBean;
import com.norterix.moke.home.bean.EventChangeBean;
import com.norterix.moke.home.bean.MusicAllBean;
import com.norterix.moke.home.bean.MusicDetailsBean;
import com.norterix.moke.home.view.DialogBuildPoster;
import com.norterix.moke.home.view.DialogListenHelp;
import com.norterix.moke.home.view.DialogMusic;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.VersionUtil;
import com.norterix.moke.view.circleprogress.DonutProgress;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own seek bar listener, MusicManager player event listener and poster share callback,
 * so these callbacks all update the same fields and views.
 */
public class ActivityListeDetails extends ActivityBaseLecturer implements
        SeekBar.OnSeekBarChangeListener, OnPlayerEventListener, DialogBuildPoster.onShareListener {
    /**
     * Playlist dialog, rebuilt on each showList call; dialogIsOpen dismisses it first.
     */
    private DialogMusic mDialogMusic;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.rl_top_all)
    RelativeLayout mRlTopAll;
    @BindView(R.id.iv_music_thumb)
    PhotoView mIvMusicThumb;
    @BindView(R.id.tv_music_title)
    TextView mTvMusicTitle;
    @BindView(R.id.tv_message_count)
    TextView mTvCount;
    @BindView(R.id.rl_bottom_all)
    RelativeLayout mRlBottomAll;
    @BindView(R.id.iv_music_play)
    ImageView mIvMusicPlay;
    @BindView(R.id.tv_thumb_size)
    TextView mTvSize;
    /**
     * Created anew on every poster click; onActivityResult dismisses it after an explicit-intent
     * share returns.
     */
    private DialogBuildPoster mBuildPoster;
    @BindView(R.id.tv_tip_message)
    TextView mTvTip;
    @BindView(R.id.iv_music_finish)
    ImageView mIvMusicFinish;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_music_moshi)
    ImageView mIvMusicMoshi;
    @BindView(R.id.iv_music_list)
    ImageView mIvMusicList;
    /**
     * Current full-size image download; onDestroy unregisters its listener by the mImgSongName
     * tag.
     */
    private DownloadTask mTask;
    /**
     * Set to the song id plus ".png" and used as request tag, saved file name and listener tag, so
     * those three must stay equal.
     */
    private String mImgSongName;
    /**
     * Folder under external storage, set by initDownFont, that holds downloaded full-size images;
     * hadDownload and isExisted both scan it.
     */
    private String mDownPath;
    @BindView(R.id.tv_build_poster)
    TextView mTvBuildPoster;
    @BindView(R.id.img_had_down)
    ImageView mImgHadDown;
    @BindView(R.id.download_pro)
    DonutProgress mDownPro;

    /**
     * Rebuilt by refreshAlbum or showAlbumList before each album dialog is shown.
     */
    private List<SongInfo> albumList = new ArrayList<>();
    /**
     * Track number of the current song, set by getPlayerCode; playCode tests it against the gated
     * set.
     */
    private int mPlayCode;
    /**
     * Entry mode from the ACTION_STATE extra, default 1; a value of 2 selects the slide-up enter
     * and slide-down exit animations.
     */
    private int mComeFram;
    private TimerTaskManager mTimerTaskManager;
    private static final String VOICE_ID = "voice_id";
    private static final String ACTION_STATE = "action_state";
    /**
     * Stays null until the first 8961 reply parses with data, so the poster and collect paths
     * check it first.
     */
    private MusicDetailsBean.DataBean mDetailsBean;
    private DialogMusic mDialogAlbum;
    private String mUserId;
    private String mVoiceId;
    /**
     * Audition string copied from TempInfo temp_1 by getPlayerCode; it keeps "1" when no TempInfo
     * is found.
     */
    private String mAudition = "1";
    private File mShareFile;
    /**
     * Set to 2 after a help request succeeds, so that the next mini program share uses mShareUrl;
     * sharePic resets it to 1 after each such share.
     */
    private int mShareState;
    /**
     * Request code for the explicit share intent, matched in onActivityResult.
     */
    private static final int PASS = 123;
    private String mShareUrl;
    private Handler mHandler;
    private SongInfo mSongInfoDownload;
    /**
     * Built at field initialisation with this activity; initView wires its two click callbacks.
     */
    private DialogListenHelp mListenHelp= new DialogListenHelp(this);

    @Override
    public int getViewId() {
        return R.layout.fragment_music_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData() {
        // ACTION_STATE falls back to 1 when the extra is missing, and mVoiceId is null in that
        // case.
        mUserId = SpUtil.getUserId(this);
        mComeFram = getIntent().getIntExtra(ACTION_STATE, 1);
        mVoiceId = getIntent().getStringExtra(VOICE_ID);

    }

    /**
     * Scans the current playlist for mVoiceId and calls playMusic with that list and each matching
     * index; when the playlist is null or empty, nothing happens.
     */
    public void playSound() {
        List<SongInfo> playList = MusicManager.get().getPlayList();
        if (playList != null && playList.size() > 0) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getSongId().equals(mVoiceId)) {
                    MusicManager.get().playMusic(playList,i);
                }
            }
        }
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy; onChange only receives events in between.
        EventBus.getDefault().register(this);
        mHandler = new Handler(Looper.getMainLooper());
        // Must come before hadDownload, which reads the mDownPath that this call sets.
        initDownFont();
        mListenHelp.setOnHelperClickListener(()->listenerHelper());
        mListenHelp.setOnVipClickListener(()->listenerVip());
        Drawable drawable= getResources().getDrawable(R.mipmap.icon_fenxiang_3);
        drawable.setBounds( 20, 20, 20, 20);
        mTvBuildPoster.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
        MusicManager.get().addPlayerEventListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mTimerTaskManager = new TimerTaskManager();
        // The timer only starts here if the current track is already playing; otherwise
        // onPlayerStart schedules it later.
        mTimerTaskManager.setUpdateProgressTask(() -> updateProgress());
        if (MusicManager.isCurrMusicIsPlayingMusic(MusicManager.get().getCurrPlayingMusic())) {
            mTimerTaskManager.scheduleSeekBarUpdate();
        }
        if (MusicManager.isPlaying()) {
            mIvMusicPlay.setSelected(true);
        }

        // Play mode doubles as the icon's image level; changMode keeps the two in step.
        int playMode = MusicManager.get().getPlayMode();
        mIvMusicMoshi.setImageLevel(playMode);
        // getPlayerCode has to set mPlayCode before any progress tick applies the audition gate,
        // and requestInfo then asks for details, answered as 8961.
        getPlayerCode();
        updateUI();
        hadDownload();
        requestInfo();
    }

    /**
     * Resets the download indicator, then takes the song id from the current track or from the
     * stored id, and marks the image as downloaded when that id appears among the names listed for
     * mDownPath.
     */
    private void hadDownload() {
        mDownPro.setVisibility(View.GONE);
        mImgHadDown.setVisibility(View.VISIBLE);
        mImgHadDown.setSelected(false);
        List<String> fileNames = FileUtils.getFileNames2(mDownPath);
        String songId;
        if (MusicManager.get().getCurrPlayingMusic() != null){
            songId = MusicManager.get().getCurrPlayingMusic().getSongId();
        }else {
            songId = SpUtil.getSongId(mContext);
        }
        if (fileNames.size() > 0) {
            for (int i = 0; i < fileNames.size(); i++) {
                if (fileNames.get(i).equals(songId)) {
                    // decodeFile gives null when the image can't be read, so the cover already
                    // loaded stays.
                    Bitmap bitmap = BitmapFactory.decodeFile(mDownPath + "/" + songId + ".png");
                    if (bitmap != null) {
                        mIvMusicThumb.setImageBitmap(bitmap);
                    }
                    mImgHadDown.setSelected(true);
                }
            }
        }
    }

    /**
     * Does the same scan as hadDownload but needs a current track, because it reads the song id
     * without a null check.
     */
    private boolean isExisted() {
        List<String> fileNames = FileUtils.getFileNames2(mDownPath);
        String songId = MusicManager.get().getCurrPlayingMusic().getSongId();
        if (fileNames.size() > 0) {
            for (int i = 0; i < fileNames.size(); i++) {
                if (fileNames.get(i).equals(songId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns without changes when nothing is loaded; otherwise it sets the seek bar range to the
     * duration, in the same units as getProgress, truncated to int.
     */
    private void updateUI() {
        SongInfo music = MusicManager.get().getCurrPlayingMusic();
        if (music == null) {
            return;
        }
        Log.e("progress===", " music = " + music.getSongName());
        Log.e("progress===", " duration = " + music.getDuration());
        long duration = music.getDuration();
        mSeekBar.setMax((int) duration);
        mTvTotalTime.setText(DateUtil.formatTime8((int) duration));

        mIvMusicThumb.setMinimumScale(0.2f);
        mIvMusicThumb.setMaximumScale(50);
        // The network cover loads only when no local "<songId>.png" is found, so a downloaded
        // full-size image isn't overwritten.
        if (!FileUtils.existFile(music.getSongId() + ".png")) {
            GlideUtil.loadImg(this, music.getSongCover(), mIvMusicThumb);
        }
    }

    /**
     * Timer callback: copies played and buffered positions to the seek bar. For gated tracks it
     * stops at the limit; for example, temp_1 "2" gives (2+1)*10 = 30 s, so playback pauses once
     * progress reaches 30000 and the help dialog opens.
     */
    private void updateProgress() {
        long progress = MusicManager.get().getProgress();
        long bufferProgress = MusicManager.get().getBufferedPosition();
        mSeekBar.setProgress((int) progress);
        mSeekBar.setSecondaryProgress((int) bufferProgress);
        mTvCurrentTime.setText(DateUtil.formatTime8((int) progress));
        if (playCode()) {
            int audition = getAudition(getPlayerAudition());
            if (progress >= audition*1000){
                Log.e("progress===", audition * 1000 + " details");
                Log.e("progress===", MusicManager.get().getProgress() + " details");
                MusicManager.get().pauseMusic();
                mTimerTaskManager.stopSeekBarUpdate();
                mIvMusicPlay.setSelected(false);
                showListenHelper();
            }

        }
    }

    /**
     * Gated play codes; any other value plays without the audition limit.
     */
    private boolean playCode() {
        return mPlayCode == 202 || mPlayCode == 205 || mPlayCode == 206|| mPlayCode == 100;
    }

    /**
     * Guard so that repeated progress ticks or clicks don't reopen a dialog that is already
     * showing.
     */
    private void showListenHelper() {
       if (!mListenHelp.isShowing()){
           mListenHelp.show(mPlayCode);
       }
    }

    @Override
    public void onBackPressed() {
        // Back first closes one open dialog and only leaves the screen when none was showing.
        if (dialogIsOpen()) return;
        super.onBackPressed();
    }

    /**
     * Dismisses at most one dialog per call, checked in the order playlist, album, poster, help,
     * and reports whether it dismissed one.
     */
    private boolean dialogIsOpen() {
        if (mDialogMusic != null && mDialogMusic.isShowing()) {
            mDialogMusic.dismiss();
            return true;
        }

        if (mDialogAlbum != null && mDialogAlbum.isShowing()) {
            mDialogAlbum.dismiss();
            return true;
        }

        if (mBuildPoster != null && mBuildPoster.isShowing()) {
            mBuildPoster.dismiss();
            return true;
        }

        if (mListenHelp != null && mListenHelp.isShowing()) {
            mListenHelp.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Exit animation matches the slide-up entry that startAction uses for entry mode 2.
     */
    @Override
    public void finish() {
        super.finish();
        if (mComeFram == 2) {
            overridePendingTransition(0, R.anim.anim_silde_down);
        }
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // Dispatches by request id: 8961 details, 8895 and 8896 collect and uncollect replies,
        // 8965 album catalog, 8966 image info, 8967 help request.
        if (what == 8961) {
            refreshInfo(body);
        } else if (what == 8895) {
            // Collect requests are only sent once mDetailsBean is set, so it is non-null on these
            // replies.
            mDetailsBean.iscollection = 1;
            mIvCollect.setSelected(true);
        } else if (what == 8896) {
            mDetailsBean.iscollection = 0;
            mIvCollect.setSelected(false);
        } else if (what == 8965) {
            refreshAlbum(body);
        } else if (what == 8966) {
            downloadThumb(body);
        } else if (what == 8967) {
            refreshListenerHelper(body);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void refreshInfo(String body) {
        // When the reply has no data, the view and mDetailsBean keep their previous values.
        MusicDetailsBean musicDetailsBean = GsonUtil.json2bean(body, MusicDetailsBean.class);
        if (musicDetailsBean.data != null) {
            mDetailsBean = musicDetailsBean.data;
            mIvCollect.setSelected(mDetailsBean.iscollection==1);
            if (mDetailsBean.message>0){
                mTvCount.setVisibility(View.VISIBLE);
                // Keeps the formatted count so that onChange can increment it later.
                messageCount = DateUtil.changeCount(musicDetailsBean.data.message);
                mTvCount.setText(DateUtil.changeCount(musicDetailsBean.data.message));
            }else {
                mTvCount.setVisibility(View.GONE);
            }
            // The tip shows the audition length in seconds from getAudition, only for the codes
            // canPlayerMusic accepts.
            if (canPlayerMusic()){
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(getResources().getString(R.string.str_tip_message,getAudition(mDetailsBean.audition)));
            }else {
                mTvTip.setVisibility(View.GONE);
            }
            mTvMusicTitle.setText(mDetailsBean.title);
            mTvSize.setText(getResources().getString(R.string.str_thumb_size,mDetailsBean.photosize));
        }
    }

    /**
     * Uses the code and audition from the details reply, not from the player; 206 is not in this
     * set, unlike playCode.
     */
    private boolean canPlayerMusic() {
        return (mDetailsBean.code==202 || mDetailsBean.code== 205 || mDetailsBean.code == 100) &&
                !mDetailsBean.audition.equals("1");
    }

    // Length of the free audition in seconds
    private int getAudition(String audition) {
        // "1" gives 1; otherwise the value is parsed and mapped to (n+1)*10, so "0" gives 10 and
        // "5" gives 60. A non-numeric value throws NumberFormatException.
        if (!audition.equals("1")){
            return (Integer.valueOf(audition)+1)*10;
        }else {
            return 1;
        }
    }

    /**
     * Turns each catalog entry into a SongInfo, parsing voicetime as the duration, copying the
     * current track's album info, storing islock in temp_2, and then shows the album dialog.
     */
    private void refreshAlbum(String body) {
        albumList.clear();
        hideProgress();
        MusicAllBean musicAlbumBean = GsonUtil.json2bean(body, MusicAllBean.class);
        List<MusicAllBean.DataBean> albumData = musicAlbumBean.data;
        SongInfo playingMusic = MusicManager.get().getCurrPlayingMusic();
        for (int i = 0; i < albumData.size(); i++) {
            MusicAllBean.DataBean dataBean = albumData.get(i);
            SongInfo songInfo = new SongInfo();
            songInfo.setSongName(dataBean.title);
            songInfo.setSongId(dataBean.id);
            songInfo.setDuration(Long.valueOf(dataBean.voicetime));
            // Needs a current track, which showAlbumList already needed in order to send this
            // request.
            songInfo.setAlbumInfo(playingMusic.getAlbumInfo());
            TempInfo tempInfo = songInfo.getTempInfo();
            if (tempInfo==null){
                tempInfo = new TempInfo();
            }
            tempInfo.setTemp_2(dataBean.islock);
            songInfo.setTempInfo(tempInfo);
            albumList.add(songInfo);
        }
        setAlbumList();
    }

    /**
     * Builds a fresh album dialog (mode 1) each time; a lock click in it opens the help dialog
     * with the current play code.
     */
    private void setAlbumList() {
        mDialogAlbum = new DialogMusic(this, albumList, 1);
        mDialogAlbum.show();
        mDialogAlbum.setOnLockClickListener(() ->setOnLockClick());
    }

    private void setOnLockClick() {
        mListenHelp.show(mPlayCode);
    }

    /**
     * Falls back to the stored song id when nothing is loaded, matching hadDownload.
     */
    private void requestInfo() {
        String songId;
        if (MusicManager.get().getCurrPlayingMusic() != null){
            songId = MusicManager.get().getCurrPlayingMusic().getSongId();
        }else {
            songId = SpUtil.getSongId(mContext);
        }
        requestDetailsInfo(songId);
    }

    private void requestDetailsInfo(String voiceId) {
        requestData(RetrofitUtils.createApi(ConsUrl.class)
                .listenPage(voiceId, mUserId), 8961);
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
        // Cleans up in reverse of initView: progress task, download listener by tag, player
        // listener, then EventBus.
        super.onDestroy();
        mTimerTaskManager.onRemoveUpdateProgressTask();
        if (mTask != null) {
            mTask.unRegister(mImgSongName);
        }
        MusicManager.get().removePlayerEventListener(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_music_finish, R.id.iv_music_previous, R.id.iv_music_play,
            R.id.iv_music_next, R.id.iv_music_list, R.id.iv_music_thumb, R.id.iv_music_moshi,
            R.id.ll_shoucang, R.id.tv_build_poster, R.id.ll_liuyan, R.id.ll_zhuanji,R.id.ll_yuantu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_music_finish: // back
                onBackPressed();
                break;
            case R.id.ll_liuyan: // messages
                ActivityListenMessage.startMessage(this);
                break;
            case R.id.tv_build_poster: // build poster
                if (mDetailsBean != null) {
                    mBuildPoster = new DialogBuildPoster(mContext,mDetailsBean.title,mDetailsBean.subhead, mDetailsBean.backgroundurl);
                    mBuildPoster.setOnShareListener(this);
                    mBuildPoster.show();
                }else {
                    showToast("\u975e\u6cd5\u6570\u636e");
                }
                break;
            case R.id.iv_music_previous: // previous
                if (MusicManager.get().hasPre()) {
                    MusicManager.get().playPre();
                    requestInfo();
                } else {
                    Toast.makeText(this, "\u6ca1\u6709\u4e0a\u4e00\u9996\u4e86", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_zhuanji: // album
                showAlbumList();
                break;

            case R.id.iv_music_play: // play or pause
                setPlay();
                break;
            case R.id.iv_music_next: // next
                if (MusicManager.get().hasNext()) {
                    MusicManager.get().playNext();
                    requestInfo();
                } else {
                    Toast.makeText(this, "\u6ca1\u6709\u4e0b\u4e00\u9996\u4e86", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_music_list: // play list
                showList();
                break;
            case R.id.iv_music_moshi:  // play mode
                changMode();
                break;
            case R.id.iv_music_thumb: // show the hidden controls
                showView();
                break;
            case R.id.ll_shoucang: // collect
                collectThisOrNot();
                break;
            case R.id.ll_yuantu: // original image
                getDownloadInfo();
                break;
        }

    }

    /**
     * A play tap while playing pauses. A gated track already past its limit opens the help dialog
     * instead of resuming; otherwise playback resumes. Example: limit 30 s and progress 31000
     * gives the dialog.
     */
    private void setPlay() {
        int audition = getAudition(getPlayerAudition());
        long progress = MusicManager.get().getProgress();
         if (MusicManager.isPlaying()) {    // pause
            MusicManager.get().pauseMusic();
         } else if (playCode() && progress>=audition*1000) {
             mIvMusicPlay.setSelected(false);
             showListenHelper();
         } else {
             MusicManager.get().resumeMusic();
         }
    }

    /**
     * Tracks whether the top bar, bottom bar and poster button are visible; getDownloadInfo hides
     * them and a thumbnail tap shows them.
     */
    private boolean isShow = true;
    private void showView() {
        if (!isShow) {
            mTvBuildPoster.setVisibility(View.VISIBLE);
            mRlBottomAll.setVisibility(View.VISIBLE);
            mRlTopAll.setVisibility(View.VISIBLE);
            isShow = !isShow;
        }
    }

    /**
     * When the full-size file is already present, it toggles the controls out of view and shows a
     * toast. Otherwise it asks the server for the image info, answered as 8966.
     */
    private void getDownloadInfo() {
        boolean existed = isExisted();
        if (existed) {
            if (isShow) {
                mTvBuildPoster.setVisibility(View.GONE);
                mRlBottomAll.setVisibility(View.GONE);
                mRlTopAll.setVisibility(View.GONE);
            }
            isShow = !isShow;
            showToast("\u5df2\u5207\u6362\u4e3a\u539f\u56fe");
        } else {
            SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
            requestData(RetrofitUtils.createApi(ConsUrl.class)
                    .highQualityImag(songInfo.getSongId(), mUserId), 8966);
        }
    }

    /**
     * Reply code 2001 only shows a toast. Code 2000 with a non-empty artwork path starts an
     * OkDownload task keyed by song id and saved as "<songId>.png" in the folder initDownFont set.
     * Any other reply is ignored.
     */
    private void downloadThumb(String body) {
        String songId = MusicManager.get().getCurrPlayingMusic().getSongId();
        DownloadBean bean = GsonUtil.json2bean(body, DownloadBean.class);
        if (bean.code == 2001) {
            showToast("\u8bf7\u5f00\u901a\u4f1a\u5458\u4f7f\u7528\u539f\u56fe");
        } else if (bean.code == 2000 && bean.data != null && !TextUtils.isEmpty(bean.data.artwork)) {
            String artwork = bean.data.artwork;
            mImgSongName = songId + ".png";
            GetRequest<File> request = OkGo.<File>get("http://media.example/" + artwork).tag(mImgSongName);
            mTask = OkDownload.request(songId, request)
                    .fileName(mImgSongName)
                    .save()
                    .register(new DownListener(mImgSongName));
            mTask.start();
        }
    }

    /**
     * Creates two folders directly under external storage (mkdir makes one level only) and points
     * OkDownload at the one stored in mDownPath.
     */
    private void initDownFont() {
        OkDownload okDownload = OkDownload.getInstance();
        File file = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_DOWN_FILE);
        if (!file.exists()) {
            file.mkdir();
        }
        mDownPath = Environment.getExternalStorageDirectory().getPath()+"/"+ Constants.SAVE_MASTER_FILE;
        File fontFile = new File(mDownPath);
        if (!fontFile.exists()) {
            fontFile.mkdir();
        }
        okDownload.setFolder(mDownPath);
        okDownload.addOnAllTaskEndListener(() -> {

        });
    }

    /**
     * Download callbacks run against this activity's views; the tag passed in is the one onDestroy
     * unregisters.
     */
    class DownListener extends DownloadListener {

        public DownListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            showToast("\u52a0\u8f7d\u4e2d...");
        }

        @Override
        public void onProgress(Progress progress) {
            mSongInfoDownload = MusicManager.get().getCurrPlayingMusic();
            mDownPro.setVisibility(View.VISIBLE);
            mImgHadDown.setVisibility(View.GONE);
            // Total size is cast to int for the donut's maximum, while current size goes in as is.
            mDownPro.setMax((int) progress.totalSize);
            mDownPro.setProgress(progress.currentSize);
        }

        @Override
        public void onError(Progress progress) {

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Drops the finished task from OkDownload before the UI shows the saved file.
            mTask.remove();
            mDownPro.setVisibility(View.GONE);
            mImgHadDown.setVisibility(View.VISIBLE);
            mImgHadDown.setSelected(true);
            String absolutePath = file.getAbsolutePath();
            LogUtil.e(absolutePath);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            mIvMusicThumb.setImageBitmap(bitmap);
            showToast("\u52a0\u8f7d\u5b8c\u6210,\u5df2\u628a\u80cc\u666f\u5207\u6362\u4e3a\u539f\u56fe");
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Needs the details reply; iscollection of 1 sends an uncollect request, anything else sends a
     * collect request.
     */
    private void collectThisOrNot() {
        if (mDetailsBean == null) {
            showToast("\u7f51\u7edc\u9519\u8bef,\u8bf7\u91cd\u8bd5");
            return;
        }
        if (mDetailsBean.iscollection == 1) {
            collectThisNot();
        } else {
            collectThis();
        }
    }

    private void collectThisNot() {
        // The 8896 reply clears iscollection and the icon.
        requestData(RetrofitUtils.createApi(ConsUrl.class)
                .requestCancelCollect(mUserId, mUserId, mDetailsBean.id), 8896);
    }

    private void collectThis() {
        // The 8895 reply sets iscollection to 1 and selects the icon.
        requestData(RetrofitUtils.createApi(ConsUrl.class)
                .requestCollect(mUserId, mDetailsBean.backgroundurl, mDetailsBean.title, mDetailsBean.subhead, mDetailsBean.id, "12"), 8895);
    }

    /**
     * Needs a current track. With album info it requests the catalog (8965); without it, the
     * dialog lists only the current track and the progress indicator is hidden at once.
     */
    private void showAlbumList() {
        showProgress();
        SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
        if (songInfo.getAlbumInfo() != null) {
            String albumId = MusicManager.get().getCurrPlayingMusic().getAlbumInfo().getAlbumId();
            requestData(RetrofitUtils.createApi(ConsUrl.class)
                    .albumCatalog(albumId, mUserId), 8965);
        } else {
            albumList.clear();
            albumList.add(songInfo);
            hideProgress();
            setAlbumList();
        }

    }

    /**
     * Mode 2 dialog over MusicManager's whole playlist.
     */
    public void showList() {
        mDialogMusic = new DialogMusic(this, MusicManager.get().getPlayList(), 2);
        mDialogMusic.show();
    }

    /**
     * Cycles 3 to 1 to 2 to 3; any other mode is left unchanged. The mode is then read back so the
     * icon shows what the manager holds.
     */
    private void changMode() {
        int mode = MusicManager.get().getPlayMode();
        if (mode == 3) {
            MusicManager.get().setPlayMode(1); // single loop
            Toast.makeText(this, "\u5355\u66f2\u5faa\u73af", Toast.LENGTH_SHORT).show();
        } else if (mode == 1) {
            MusicManager.get().setPlayMode(2); // random
            Toast.makeText(this, "\u968f\u673a\u64ad\u653e", Toast.LENGTH_SHORT).show();
        } else if (mode == 2) {
            MusicManager.get().setPlayMode(3); // list loop
            Toast.makeText(this, "\u5217\u8868\u5faa\u73af", Toast.LENGTH_SHORT).show();
        }

        mode = MusicManager.get().getPlayMode();
        mIvMusicMoshi.setImageLevel(mode);
    }

    /**
     * On each track change it resets the play icon, reloads the play code and UI, closes one open
     * dialog, applies the zero-audition gate and requests the new details.
     */
    @Override
    public void onMusicSwitch(SongInfo music) {
        mIvMusicPlay.setSelected(false);

        getPlayerCode();
        updateUI();
        dialogIsOpen();
        canPlay();
        requestInfo();

    }

    /**
     * Tracks with codes 202 or 205 and audition "1" are paused at once and the help dialog opens.
     */
    private void canPlay() {
        String playerAudition = getPlayerAudition();
       if ((mPlayCode == 202 || mPlayCode == 205) && playerAudition.equals("1")){
           MusicManager.get().pauseMusic();
           showListenHelper();
       }
    }

    @Override
    public void onPlayerStart() {
        // Restarts progress polling, which onPlayerPause and seek dragging stop.
        mIvMusicPlay.setSelected(true);
        mTimerTaskManager.scheduleSeekBarUpdate();
    }

    /**
     * Takes the track number as play code and temp_1 as audition. With nothing loaded, it searches
     * the playlist for the stored song id and stops at the first match.
     */
    private void getPlayerCode() {
        SongInfo playingMusic = MusicManager.get().getCurrPlayingMusic();
        if (playingMusic != null) {
            mPlayCode = playingMusic.getTrackNumber();
            if (playingMusic.getTempInfo() != null) {
                mAudition = playingMusic.getTempInfo().getTemp_1();
            }
        } else {
            String songId = SpUtil.getSongId(mContext);
            List<SongInfo> playList = MusicManager.get().getPlayList();
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getSongId().equals(songId)) {
                    SongInfo songInfo = playList.get(i);
                    mPlayCode = songInfo.getTrackNumber();
                    mAudition = songInfo.getTempInfo().getTemp_1();
                    break;
                }
            }
        }
    }

    /**
     * Falls back to "1" when there is no track or no TempInfo; "1" maps to a 1 s limit in
     * getAudition and to a seek back to 0 in onStopTrackingTouch.
     */
    private String getPlayerAudition() {
        SongInfo playingMusic = MusicManager.get().getCurrPlayingMusic();
        if (playingMusic != null && playingMusic.getTempInfo() != null){
            return playingMusic.getTempInfo().getTemp_1();
        }
        return "1";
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
        Toast.makeText(this, "\u505c\u6b62\u64ad\u653e", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String errorMsg) {
        // A player error triggers an immediate resume attempt.
        MusicManager.get().resumeMusic();
    }

    @Override
    public void onAsyncLoading(boolean isFinishLoading) {
        // Mirrors the player's async loading state on the shared progress indicator.
        if (isFinishLoading) {
            hideProgress();
        } else {
            showProgress();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops polling so timer updates don't move the thumb while the user drags it.
        mTimerTaskManager.stopSeekBarUpdate();
    }

    /**
     * For a gated track with a timed audition, a drop below the limit seeks and resumes, and a
     * drop at or past it clamps both bar and player to the limit; for example, a 30 s limit and a
     * drop at 45000 seek to 30000 without resuming. A gated track with audition "1" seeks to 0.
     * Other tracks seek only while playing. Polling restarts only if playback is running.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String playerAudition = getPlayerAudition();
        if (playCode() && !playerAudition.equals("1")) {
            int audition = getAudition(playerAudition) * 1000;
            if (seekBar.getProgress() < audition) {
                MusicManager.get().seekTo(seekBar.getProgress());
                MusicManager.get().resumeMusic();
            } else {
                seekBar.setProgress(audition);
                MusicManager.get().seekTo(audition);
            }
        } else if (playCode() && playerAudition.equals("1")){
            MusicManager.get().seekTo(0);
        } else {
            if (MusicManager.isPlaying()) {
                MusicManager.get().seekTo(seekBar.getProgress());
            }
        }
        if (MusicManager.isPlaying()) {
            mTimerTaskManager.scheduleSeekBarUpdate();
        }
    }

    /**
     * When comeFrom is 2, context must be an Activity, because it is cast in order to set the
     * slide-up transition.
     */
    public static void startAction(Context context, int comeFrom, String id) {
        Intent intent = new Intent(context, ActivityListeDetails.class);
        intent.putExtra(ACTION_STATE, comeFrom);
        intent.putExtra(VOICE_ID, id);
        context.startActivity(intent);
        if (comeFrom == 2) {
            ((Activity) context).overridePendingTransition(R.anim.anim_silde_up, 0);
        }
    }

    @Override
    public void onShare(SHARE_MEDIA share_media, View view) {
        // Poster dialog callback: renders the given view to an image and then shares it.
        savePicture(share_media,view);
    }

    /**
     * Saves the view as "<millis>.png" on an io thread and shares on the main thread. On error
     * only the progress indicator is hidden; on success it stays until the share result or
     * onActivityResult.
     */
    private void savePicture(SHARE_MEDIA share_media,View view) {
        showProgress();
        Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                String fileName = System.currentTimeMillis() + ".png";
                emitter.onNext(FileUtils.savePicture2(fileName, "\u6d77\u62a5" ,view));
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        sharePic(file, share_media);
                    }
                }, throwable -> hideProgress());
    }

    /**
     * For WEIXIN_CIRCLE it starts an explicit intent to a component in package com.tencent.mm.
     * Below Android N it passes a file Uri; on N and later it inserts the image into MediaStore to
     * get a content Uri, since file Uris may not leave the app there.
     */
    private void sharePic(File file, SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            mShareFile = file;
            String componentClassName = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.tencent.mm", componentClassName);
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            ArrayList<Uri> imageUris = new ArrayList<>();

            Uri uri = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0
                uri = Uri.fromFile(file);
                imageUris.add(uri);
            } else {
                try {
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                            file.getAbsolutePath(), "share.jpg", null));
                    imageUris.add(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Older WeChat versions take a list of images, newer ones a single stream
            if (VersionUtil.getVersionCode(mContext, "com.tencent.mm") < 1380) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            } else {
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // The result returns through onActivityResult with PASS, which deletes mShareFile.
            startActivityForResult(intent, PASS);
        } else {
            // Other platforms share a mini program card through Umeng, with the rendered image as
            // thumbnail and the song name as title.
            SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
            if (songInfo == null){
                showToast("\u7f51\u7edc\u5f02\u5e38");
                return;
            }
            UMMin umMin = new UMMin("http://www.home.example/");
            String wholeUrl = "http://media.example/" + songInfo.getSongCover();
            LogUtil.e(wholeUrl);
            UMImage image = new UMImage(this, file);
            umMin.setThumb(image);
            umMin.setTitle(songInfo.getSongName());// mini program title
            // A pending help share uses the path built in refreshListenerHelper; otherwise the
            // path carries the song id.
            if (mShareState == 2){
                umMin.setPath(mShareUrl);// mini program path
            }else {
                umMin.setPath("pages/play/play?storyId=" + songInfo.getSongId());// mini program path
            }
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");// mini program original id
            new ShareAction(this)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)// platform
                    .setCallback(shareListener)
                    .share();
            // Back to the default path, so a later poster share doesn't reuse the help link.
            mShareState = 1;
        }
    }

    /**
     * Help dialog VIP button opens the VIP screen with mode 1.
     */
    private void listenerVip() {
        ActivityAllVip.startAction(mContext,1);
    }

    /**
     * Help dialog button: needs a current track; the reply comes back as 8967.
     */
    private void listenerHelper() {
        SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
        requestData(RetrofitUtils.createApi(ConsUrl.class).
                goHelp(mUserId,songInfo.getSongId()),8967);
    }

    /**
     * On code 2000 it builds the help path from the returned data, sets mShareState to 2 and
     * shares the cover view through the mini program branch of sharePic. Other codes only hide the
     * progress indicator.
     */
    private void refreshListenerHelper(String body) {
        hideProgress();
        BaseBean3 baseBean = GsonUtil.json2bean(body, BaseBean3.class);
        if (baseBean.code == 2000){
            SongInfo songInfo = MusicManager.get().getCurrPlayingMusic();
            if (songInfo == null){
                showToast("\u7f51\u7edc\u5f02\u5e38");
                return;
            }
            mShareUrl = "pages/help/help?helpId=" + baseBean.data;
            mShareState = 2;
            savePicture(SHARE_MEDIA.WEIXIN,mIvMusicThumb);
        }
    }

    /**
     * Formatted message count shown in the badge, first filled by refreshInfo.
     */
    private String messageCount;
    /**
     * Counts one more message per event with changed equal to 1, unless the text is already "99+".
     * It parses messageCount with Integer.valueOf, so it relies on the text being null, "99+" or a
     * plain integer; for example, "5" becomes 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(EventChangeBean changeBean) {
        if (changeBean.changed == 1 && !"99+".equals(messageCount)) {
            int count = messageCount == null ? 0 : Integer.valueOf(messageCount);
            count++;
            messageCount = DateUtil.changeCount(count);
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(messageCount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the explicit share intent uses PASS; the Umeng share reports through shareListener
        // instead.
        if (requestCode == PASS) {
            hideProgress();
            if (mBuildPoster != null && mBuildPoster.isShowing()) {
                mBuildPoster.dismiss();
            }
            mShareFile.getAbsolutePath();
            // Removes the temporary poster image saved for this share.
            FileUtils.deleteFile2(mShareFile);
        }
    }

    /**
     * Each outcome except onStart hides the progress indicator that savePicture showed and shows a
     * long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideProgress();
            Toast.makeText(mContext, "\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideProgress();
            Toast.makeText(mContext, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideProgress();
            Toast.makeText(mContext, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_LONG).show();
        }
    };
}
