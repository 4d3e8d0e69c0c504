/*
 * Streams one voice clip and loops it, driving a seek bar, an elapsed-time label and a frame
 * animation on the play button. The factory stores a clip path and a total-time string. initView
 * builds the full URL, shows the total time and starts asynchronous preparation. After onPrepared,
 * a Handler polls the player position every 500 ms until onDestroy empties its queue. Playback
 * follows the page: setUserVisibleHint and onPause/onResume pause it and start it again.
 */
package com.norterix.moke.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FragmentFontArticleDetails2 extends FragmentNormalBase implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        SeekBar.OnSeekBarChangeListener {

    private static final String VOICE_URL = "voice_url";
    private static final String VOICE_TIME = "voice_time";

    @BindView(R.id.ll_play)
    LinearLayout mLlPlay;

    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;

    private MediaPlayer mMediaPlayer;

    /**
     * Set in onPrepared and never cleared; it guards calls that are only legal once preparation
     * has finished.
     */
    private boolean mPrepared;
    /**
     * Records that onPause stopped active playback, so onResume restarts only what was actually
     * running.
     */
    private boolean mResumeAfterPause;

    private String mVoiceUrl;
    private String mVoiceTime;

    private AnimationDrawable mAnim;
    /**
     * Every background drawable started so far, so that initAnim can reset all of them before
     * starting the current one.
     */
    private List<AnimationDrawable> mDrawables = new ArrayList<>();

    /**
     * Polling loop: each message copies the player position to the seek bar and the start label,
     * then posts itself again 500 ms later. It reads mMediaPlayer directly, so it relies on
     * onDestroy removing pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentPosition = mMediaPlayer.getCurrentPosition();
            mSeekBar.setProgress(currentPosition);
            mTvStart.setText(DateUtil.formatTime8(currentPosition));
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_font_article_details_2;
    }

    @Override
    protected void initView() {
        showProgress();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVoiceUrl = bundle.getString(VOICE_URL);
            mVoiceTime = bundle.getString(VOICE_TIME);
        }
        // The argument is a path that is appended to a fixed base URL.
        mVoiceUrl = "http://voice.example/" + mVoiceUrl;
        mSeekBar.setOnSeekBarChangeListener(this);
        // The time argument must parse as an int. It is formatted with the same helper that
        // formats player positions.
        String time = DateUtil.formatTime8(Integer.valueOf(mVoiceTime));
        mTvEnd.setText(time);
        setParam();
        Log.i("setUserVisibleHint", " initView ");
    }

    private void setParam() {
        playVoice();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes playback and syncs the bar at once, without waiting for the
        // next poll tick; becoming hidden pauses. Before preparation finishes, mPrepared is false
        // and nothing is started here; onPrepared starts playback instead if the page is visible.
        if (isVisibleToUser) {
            if (mMediaPlayer != null && mPrepared) {
                mMediaPlayer.start();
                int currentPosition = mMediaPlayer.getCurrentPosition();
                mSeekBar.setProgress(currentPosition);
                mTvStart.setText(DateUtil.formatTime8(currentPosition));
            }
        } else if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Preparation is asynchronous. onPrepared later sets the seek bar range, starts both the
     * animation and the polling loop, and starts playback if the page is already visible.
     */
    public void playVoice() {
        // An existing player is reused, and setDataSource is called on it each time.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            mMediaPlayer.setDataSource(mVoiceUrl);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    @OnClick({R.id.rl_voice, R.id.ll_play})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_play:
                // Toggles playback and keeps the animation in step with it. mAnim stays null until
                // onPrepared, so a tap before then only affects the player.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        if (mAnim != null) {
                            mAnim.stop();
                        }
                    } else {
                        mMediaPlayer.start();
                        if (mAnim != null) {
                            mAnim.start();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        hideProgress();
        initAnim();
        // The bar range is the clip duration in milliseconds, so progress values map directly to
        // seekTo positions.
        int duration = mp.getDuration();
        mSeekBar.setMax(duration);
        mHandler.sendEmptyMessageAtTime(1, 500);
        // Starts only when the page is both visible and resumed; otherwise setUserVisibleHint
        // starts playback once the page becomes visible.
        if (getUserVisibleHint() && isResumed()) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Calling start after completion replays the clip from the beginning, which makes it loop.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    private void initAnim() {
        // The play button background must be an AnimationDrawable or this cast fails. Duplicates
        // are skipped, then every collected drawable is rewound to frame 0 and stopped before the
        // current one starts.
        mAnim = (AnimationDrawable) mLlPlay.getBackground();
        if (!mDrawables.contains(mAnim))
            mDrawables.add(mAnim);
        for (AnimationDrawable itemDraw : mDrawables) {
            itemDraw.selectDrawable(0);
            itemDraw.stop();
        }
        mAnim.start();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek here. The handler's own setProgress calls report fromUser as false,
        // so polling never triggers a seek. A drag restarts the animation and resumes playback
        // even if it was paused.
        if (fromUser) {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(seekBar.getProgress());
                initAnim();
                mMediaPlayer.start();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            // Set only when playback was actually running at the moment of pausing.
            mResumeAfterPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResumeAfterPause && mMediaPlayer != null && getUserVisibleHint()) {
            mMediaPlayer.start();
        }
        // Cleared every time, so a later resume does not restart playback the user had paused.
        mResumeAfterPause = false;
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFontArticleDetails2.class.getSimpleName();
    }

    public static FragmentFontArticleDetails2 instance(String voiceURL, String time) {
        Bundle bundle = new Bundle();
        bundle.putString(VOICE_URL, voiceURL);
        bundle.putString(VOICE_TIME, time);
        FragmentFontArticleDetails2 fontArticleDetails2 = new FragmentFontArticleDetails2();
        fontArticleDetails2.setArguments(bundle);
        return fontArticleDetails2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped, released and nulled, then the handler queue is emptied to end the
        // polling loop.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
