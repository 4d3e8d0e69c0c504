/*
 * Shows a paged list of music catalog entries under a banner carousel, plus a mini-player bar
 * driven by the shared MusicManager. initView wires the refresh layout, adapter, player listener
 * and a progress timer, then sends the banner request and the first page request. Responses return
 * through onRequestResponse and are routed by request code to refreshBanner or refreshData. The
 * pageNo field, shared by onRefresh, onLoadMore and refreshData, decides whether a page replaces
 * the list or is appended to it. Player callbacks toggle the play button and start or stop the
 * periodic updateProgress, which pauses audition-limited tracks at their audition length;
 * onDestroy releases the timer task and the listener.
 */
package com.norterix.moke.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.TimerTaskManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.SongUtil;
import com.norterix.moke.home.bean.MusicBannerBean;
import com.norterix.moke.home.bean.MusicCatalog;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ImageLoadConfigUtil3;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.circleprogress.DonutProgress;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityMusicList extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener, OnBannerListener, OnPlayerEventListener {

    /**
     * Intent extra key under which startAction stores the caller-supplied state int.
     */
    private static final String ACTION_STATE = "action_state";

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tasks_view)
    DonutProgress mTaskView;
    @BindView(R.id.iv_music_header)
    SimpleDraweeView mIvMusicHeader;
    @BindView(R.id.tv_music_title)
    TextView mTvMusicTitle;
    @BindView(R.id.tv_music_time)
    TextView mTvMusicTime;
    @BindView(R.id.iv_music_play)
    ImageView mIvMusicPlay;
    @BindView(R.id.ll_music_details)
    LinearLayout mLlMusicDetails;
    @BindView(R.id.textview_title)
    TextView mTvModule;

    /**
     * Drives the periodic updateProgress calls; it is scheduled on player start, stopped on pause,
     * and its task is removed in onDestroy.
     */
    private TimerTaskManager mTimerTaskManager;
    /**
     * mSongSaveId is the song id persisted through SpUtil; onResume reloads it to decide whether
     * the player bar is visible.
     */
    private String mUserId, mSongSaveId;
    /**
     * pageNo is the 1-based catalog page: 1 makes refreshData replace the list, anything higher
     * makes it append; mPlayCode holds the last track number read by playCode.
     */
    private int pageNo = 1, mPlayCode;
    private MusicBannerBean mBannerBean;
    public Context context;
    private MusicAdapter mMusicAdapter;

    @Override
    public int getViewId() {
        return R.layout.fragment_music_list;
    }

    /**
     * Opens this screen, passing state as the ACTION_STATE extra.
     */
    public static void startAction(Activity context, int state) {
        Intent intent = new Intent(context, ActivityMusicList.class);
        intent.putExtra(ACTION_STATE, state);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        context = this;
        mTvModule.setText("听画");
        mUserId = SpUtil.getUserId(this);
        mSongSaveId = SpUtil.getSongId(this);
        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data; refreshData fills it once the first catalog response
        // arrives.
        mMusicAdapter = new MusicAdapter(null);
        mMusicAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mMusicAdapter);

        if (MusicManager.get().getCurrPlayingMusic() != null) {
            MusicManager.get().getCurrPlayingMusic().getSongName();
        }

        MusicManager.get().addPlayerEventListener(this);
        mTimerTaskManager = new TimerTaskManager();
        mTimerTaskManager.setUpdateProgressTask(() -> ActivityMusicList.this.updateProgress());
        // The timer runs only when the current song is the one actually playing, so a paused
        // session does not keep polling progress.
        if (MusicManager.isCurrMusicIsPlayingMusic(MusicManager.get().getCurrPlayingMusic())) {
            mTimerTaskManager.scheduleSeekBarUpdate();
        } else {
            mTimerTaskManager.stopSeekBarUpdate();
        }
        // Throughout this class the button's selected state mirrors whether playback is running.
        mIvMusicPlay.setSelected(MusicManager.isPlaying());
        updateUI();
        requestBanner();
        requestData();
    }

    /**
     * Fills the mini-player from the current song and returns early when nothing is loaded; the
     * duration is cast to int both for the ring's maximum and for the formatted time text.
     */
    private void updateUI() {
        SongInfo music = MusicManager.get().getCurrPlayingMusic();
        if (music == null) {
            return;
        }
        long duration = music.getDuration();
        mTaskView.setMax((int) duration);
        mIvMusicHeader.setImageURI(music.getSongCover());
        mTvMusicTime.setText(DateUtil.formatTime8((int) duration));
        mTvMusicTitle.setText(music.getSongName());
    }

    /**
     * Runs on each timer tick. For audition-limited tracks, playback is paused once progress
     * reaches the audition length, e.g. with an audition of 30000 and progress 30000 the song
     * pauses and the button is deselected.
     */
    private void updateProgress() {
        long progress = MusicManager.get().getProgress();
        mTaskView.setProgress(progress);

        if (playCode()) {
            long audition = SongUtil.getAudition(getPlayerAudition());
            if (progress >= audition) {
                MusicManager.get().pauseMusic();
                mIvMusicPlay.setSelected(false);
            }
        }
    }


    /**
     * The saved song id can change while this screen is hidden (onMusicSwitch saves it), so it is
     * re-read here; an empty id hides the player bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新播放状态
        updateUI();
        mSongSaveId = SpUtil.getSongId(this);
        mLlMusicDetails.setVisibility(TextUtils.isEmpty(mSongSaveId) ? View.GONE : View.VISIBLE);
    }

    /*---------------------------------------------------------------------------------------------*/
    private void requestBanner() {
        ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
        // The base class sends the call and echoes the int back as the request code in
        // onRequestResponse.
        requestData(api.listenBanner(), 8959);
    }

    private void requestData() {
        ConsUrl api = RetrofitUtils.createApi(ConsUrl.class);
        // Requests page pageNo with a page size of 10.
        requestData(api.drawingCatalog(pageNo, 10), 8958);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        super.onRequestResponse(what, body);
        if (what == 8958) {
            refreshData(body);
        } else if (what == 8959) {
            refreshBanner(body);
        }
    }

    /**
     * A null data list ends loading with no more data. A non-empty later page is appended, and an
     * empty later page marks the end. finishRefresh runs on every path, so the header stops
     * whether the call came from a refresh or a load-more.
     */
    private void refreshData(String body) {
        MusicCatalog musicCatalog = GsonUtil.json2bean(body, MusicCatalog.class);
        if (musicCatalog.data != null) {
            if (pageNo == 1) {
                mMusicAdapter.setNewData(musicCatalog.data);
            } else {
                if (musicCatalog.data.size() > 0) {
                    mMusicAdapter.addData(musicCatalog.data);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mRefreshLayout.finishRefresh();
    }

    /**
     * mBannerBean is kept because OnBannerClick indexes into its data by position; the image URLs
     * are built in the same order, so banner positions line up with data entries.
     */
    private void refreshBanner(String body) {
        mBannerBean = GsonUtil.json2bean(body, MusicBannerBean.class);
        if (mBannerBean.data != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mBannerBean.data.size(); i++) {
                list.add("http://media.example/" + mBannerBean.data.get(i).path);
            }
            mBanner.setImageLoader(new ImageLoadConfigUtil3())
                    .setImages(list)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position refers to the image list built in refreshBanner, which follows the order of
        // mBannerBean.data.
        MusicBannerBean.DataBean dataBean = mBannerBean.data.get(position);
        LogUtils.e(dataBean);
        JumpUtils.bannerToInfo(context, dataBean.model, dataBean.href, dataBean.path, null);
    }

    /**
     * Looks up the tapped entry in the player's current playlist by id and switches playback only
     * if it is not already the current song, so tapping the playing song does not restart it.
     * Details then open in mode 1. If the id is absent from the playlist, nothing happens.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicCatalog.DataBean dataBean = mMusicAdapter.getData().get(position);
        List<SongInfo> mSongInfoList = MusicManager.get().getPlayList();
        for (int i = 0; i < mSongInfoList.size(); i++) {
            if (dataBean.id.equals(mSongInfoList.get(i).getSongId())) {
                if (!MusicManager.get().getCurrPlayingMusic().getSongId().equals(dataBean.id)) {
                    MusicManager.get().playMusic(mSongInfoList, i);
                }
                ActivityListeDetails.startAction(this, 1, mSongInfoList.get(i).getSongId());
                return;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page, so refreshData replaces the list instead of appending.
        pageNo = 1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so refreshData sees pageNo above 1 and appends.
        pageNo++;
        requestData();
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.image_finish, R.id.iv_music_play, R.id.ll_music_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish: {
                finish();
                break;
            }
            case R.id.iv_music_play: {
                // Three cases: while playing, pause; while paused on an audition-limited track
                // already at its limit, open the details screen instead of resuming; otherwise
                // resume. Button state for pause and resume then follows from onPlayerPause and
                // onPlayerStart.
                long audition = SongUtil.getAudition(getPlayerAudition());
                long progress = MusicManager.get().getProgress();
                if (MusicManager.isPlaying()) {
                    MusicManager.get().pauseMusic();
                } else if (playCode() && progress >= audition) {
                    mIvMusicPlay.setSelected(false);
                    showDetails();
                } else {
                    MusicManager.get().resumeMusic();
                }
                break;
            }
            case R.id.ll_music_details: {
                showDetails();
                break;
            }
        }
    }

    /**
     * Supplies the raw audition value for SongUtil.getAudition from the song's temp info, falling
     * back to "1" when there is no song or no temp info.
     */
    private String getPlayerAudition() {
        SongInfo playingMusic = MusicManager.get().getCurrPlayingMusic();
        if (playingMusic != null && playingMusic.getTempInfo() != null) {
            return playingMusic.getTempInfo().getTemp_1();
        } else {
            return "1";
        }
    }

    // Track numbers for which only an audition part may be played
    private boolean playCode() {
        SongInfo playingMusic = MusicManager.get().getCurrPlayingMusic();
        if (playingMusic == null) {
            return false;
        }
        // The track number is also stored in mPlayCode each time this runs.
        mPlayCode = playingMusic.getTrackNumber();
        return mPlayCode == 202 || mPlayCode == 205 ||
                mPlayCode == 206 || mPlayCode == 100;
    }

    /**
     * Opens details for the current song in mode 2; an enter animation of 0 means none, and the
     * exit uses the slide-down animation.
     */
    private void showDetails() {
        String songId = MusicManager.get().getCurrPlayingMusic().getSongId();
        ActivityListeDetails.startAction(ActivityMusicList.this, 2, songId);
        overridePendingTransition(0, R.anim.anim_silde_down_2);
    }

    /**
     * 音乐切换回调
     *
     * @param music
     */
    @Override
    public void onMusicSwitch(SongInfo music) {
        // The id is persisted so onResume and initView can find it later; the button resets and
        // updateUI picks up the new song's cover, title and duration.
        SpUtil.saveSongId(this, music.getSongId());
        mIvMusicPlay.setSelected(false);
        updateUI();
    }

    /**
     * 音乐播放回调
     */
    @Override
    public void onPlayerStart() {
        mIvMusicPlay.setSelected(true);
        // Keeps the progress timer running only while the player reports playback.
        mTimerTaskManager.scheduleSeekBarUpdate();
    }

    /**
     * 音乐暂停回调
     */
    @Override
    public void onPlayerPause() {
        mIvMusicPlay.setSelected(false);
        // Stopping the timer here also stops the audition check in updateProgress until playback
        // starts again.
        mTimerTaskManager.stopSeekBarUpdate();
    }

    /**
     * 音乐停止回调
     */
    @Override
    public void onPlayerStop() {

    }

    /**
     * 播放完成回调
     *
     * @param songInfo
     */
    @Override
    public void onPlayCompletion(SongInfo songInfo) {

    }

    /**
     * 操作错误回调
     *
     * @param errorMsg
     */
    @Override
    public void onError(String errorMsg) {

    }

    /**
     * 异步加载回调
     *
     * @param isFinishLoading
     */
    @Override
    public void onAsyncLoading(boolean isFinishLoading) {
        // Maps the player's loading state onto the base class progress indicator.
        if (isFinishLoading) {
            hideProgress();
        } else {
            showProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without removing the task and unregistering, MusicManager and the timer would keep
        // calling into this destroyed activity.
        if (mTimerTaskManager != null) {
            mTimerTaskManager.onRemoveUpdateProgressTask();
        }
        MusicManager.get().removePlayerEventListener(this);
    }

    /*---------------------------------------------------------------------------------------------*/
    class MusicAdapter extends BaseQuickAdapter<MusicCatalog.DataBean, BaseViewHolder> {
        public MusicAdapter(@Nullable List<MusicCatalog.DataBean> data) {
            super(R.layout.adapter_music, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicCatalog.DataBean item) {
            TextView view = helper.getView(R.id.tv_album);
            // A new entrance animation is loaded on every bind, so the album label animates again
            // whenever a row is rebound.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_entrance);
            view.setAnimation(animation);

            helper.setText(R.id.tv_music_title, item.title)
                    .setText(R.id.tv_music_dis, item.subhead)
                    .setText(R.id.tv_album, item.albumname);

            // Type 2 shows the VIP badge and any other type hides it; both branches set
            // visibility, so recycled rows never keep a stale badge.
            helper.getView(R.id.iv_vip).setVisibility(item.type == 2 ? View.VISIBLE : View.GONE);

            GlideUtil.loadImg(mContext, "http://media.example/" + item.coverurl,
                    (ImageView) helper.getView(R.id.iv_music_thumb));
        }
    }
}
