/*
 * Drives a press-and-hold voice recording dialog. showRecordingDialog inflates the layout and
 * attaches this object as the long-click and touch listener of the recording area, so it must run
 * before any gesture. A permitted long press starts AudioManager, whose wellPrepared callback is
 * posted to mStateHandler; the handler sets isRecording and starts a thread that adds 0.1 to mTime
 * every 100 ms and posts countdown and volume updates. Finger moves switch between the recording
 * and cancel states by position, and lifting the finger either discards the audio, reports
 * duration and file path to AudioFinishRecorderListener, or shows a too-short notice. reset clears
 * the shared flags after each gesture, and passing mMaxRecordTime finishes the recording from the
 * handler.
 */
package com.norterix.moke.mine.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.utils.FileUtils;

/**
 * 类描述: dialog管理类
 */
public class DialogManager implements View.OnLongClickListener, View.OnTouchListener, AudioManager.AudioStageListener {

    /**
     * States for changeState; only RECORDING and WANT_TO_CANCEL change the views, and NORMAL is
     * the idle state that reset sets.
     */
    private static final int STATE_NORMAL = 1;
    // 正在录音
    private static final int STATE_RECORDING = 2;
    // 想要取消
    private static final int STATE_WANT_TO_CANCEL = 3;

    // 给定一个距离，判定我们手指滑动的距离 是否是 去取消
    private static final int DISTANCE_Y_CANCEL = 50;

    /**
     * Message codes handled by mStateHandler; MSG_VOICE_STOP is posted by the timer thread once
     * mTime passes mMaxRecordTime.
     */
    private static final int MSG_AUDIO_PREPARED = 0X110;

    private static final int MSG_VOICE_CHANGE = 0X111;
    private static final int MSG_DIALOG_DIMISS = 0X112;
    private static final int MSG_VOICE_STOP = 4;

    private RelativeLayout rlBack;
    private RelativeLayout rlBackCancel;

    private Dialog mDialog;
    private AudioManager mAudioManager;
    private TextView tvText;
    private TextView tvTextCancel;

    // 录音的可用权限
    private boolean mHasRecordPromission = true;
    /**
     * Set by a permitted long press; a finger lift with it false only resets, so a tap without a
     * long press never touches the recorder.
     */
    private boolean mReady;

    private int mCurrentState = STATE_NORMAL;// 当前的状态
    /**
     * isRecording and mTime are written by the timer thread and read on the handler thread, hence
     * volatile; mTime counts seconds in 0.1 steps, e.g. 25 ticks give about 2.5.
     */
    private volatile boolean isRecording = false;// 是否开始录音
    private volatile float mTime = 0;
    private Context mContext;
    /**
     * Set when the time limit stops recording; while it is set, moves back inside the area and
     * finger lifts in the recording state change nothing.
     */
    private boolean isOverTime = false;


    private AudioFinishRecorderListener mListener;
    /**
     * Keeps the vibration to once per recording; reset clears it.
     */
    boolean isShcok;
    private Vibrator vibrator;

    /**
     * With these defaults the countdown text appears once fewer than 10 whole seconds remain, that
     * is after mTime passes 50.
     */
    private int mMaxRecordTime = 60; // 最长录音时长
    private int mRemainedTime = 10; // 剩余多少秒时开始提示

    /**
     * Gets the recorder for the app's record directory and registers this object with it, so the
     * recorder's wellPrepared callback arrives here.
     */
    public DialogManager(Context context) {
        mContext = context;
        String path = FileUtils.getAppRecordDir(mContext).toString();
        mAudioManager = AudioManager.getInstance(path);
        mAudioManager.setOnAudioStageListener(this);
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        mHasRecordPromission = hasRecordPromission;
    }

    /**
     * 显示录音的dialog
     */
    public void showRecordingDialog() {
        // A new dialog and new views are built on every call, replacing the fields that the touch
        // and UI methods use.
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_manager, null);
        mDialog.setContentView(view);

        rlBack = (RelativeLayout) view.findViewById(R.id.rl_bg);

        rlBack.setOnLongClickListener(this);
        rlBack.setOnTouchListener(this);

        tvText = (TextView) view.findViewById(R.id.tv_text);

        rlBackCancel = (RelativeLayout) view.findViewById(R.id.rl_bg_cancel);

        tvTextCancel = (TextView) view.findViewById(R.id.tv_text_cancel);

        mDialog.show();

    }

    @Override
    public boolean onLongClick(View v) {
        // Without permission the long click is consumed and nothing starts, so the following lift
        // sees mReady false and only resets.
        if (isHasRecordPromission()) {
            mReady = true;
            mAudioManager.prepareAudio();
            changeState(STATE_RECORDING);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 改变状态
     *
     * @param state
     */
    private void changeState(int state) {
        // Repeated moves reporting the same state are ignored, so the views are redrawn only on a
        // real change; NORMAL has no view of its own.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (mCurrentState) {
                case STATE_RECORDING:
                    recording();
                    break;
                case STATE_WANT_TO_CANCEL:
                    wantToCancel();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 录音完成后的回调
     * 第一个参数代表录制音频的时间
     * 第二个参数代表这个音频在的那个地址
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }


    public boolean isHasRecordPromission() {
        return mHasRecordPromission;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Position is judged only after the recorder reported ready; earlier moves are
                // ignored.
                if (isRecording) {
                    // 根据x,y的坐标，判断是否想要取消
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        if (isOverTime) {
                            break;
                        }
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mReady) {
                    reset();
                    break;
                }
                // A lift before wellPrepared (isRecording still false) or under 0.8 s, about eight
                // 100 ms ticks, discards the audio; the dialog stays open with the too-short
                // notice, and the handler restores the normal views 1.3 s later.
                if (!isRecording || (mTime < 0.8f)) {
                    tooShort();
                    mAudioManager.cancel();
                    mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);// 1.3s后隐藏
                } else {
                    if (mCurrentState == STATE_RECORDING) {
                        if (isOverTime) {
                            break;
                        }
                        // The dialog is dismissed and the recorder released before the listener
                        // receives the duration and file path.
                        dimissDialog();
                        // release
                        mAudioManager.release();
                        // callbackToAct
                        if (mListener != null) {
                            mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                        }
                    } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                        // cancel
                        mAudioManager.cancel();
                        dimissDialog();
                    }
                }

                // Runs after every ready lift, including the too-short and cancel paths, so the
                // next long press starts from a clean state.
                reset();
                break;

        }
        // Returning false leaves the event to the view's own handling, which is what detects the
        // long press that calls onLongClick.
        return false;
    }

    @Override
    public void wellPrepared() {
        // May be called off the UI thread, so the work is posted to mStateHandler.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @SuppressLint("HandlerLeak")
    private final Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    // 在start开始录音之后，才开启改runnable
                    isRecording = true;
                    // One timer thread per prepared recording; it ends when isRecording turns
                    // false or the limit is passed.
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGE:
                    // 录音的时候判断还剩余多长时间
                    showRemainedTime();
                    // 已经开始录音
                    updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    break;
                case MSG_DIALOG_DIMISS: // 显示too_short多长时间后隐藏
                    rlBackCancel.setVisibility(View.GONE);
                    tvTextCancel.setVisibility(View.GONE);
                    rlBack.setVisibility(View.VISIBLE);
                    tvText.setVisibility(View.VISIBLE);
                    break;
                case MSG_VOICE_STOP:    // 超时再次监听——停止录音
                    // On the time limit, the recording is finished as a normal lift in the
                    // recording state would finish it; reset then clears mReady, so the user's
                    // later lift only resets again.
                    isOverTime = true;
                    dimissDialog();
                    mAudioManager.release();
                    // callbackToAct
                    mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    reset();
                    break;
            }
        }


    };

    /**
     * 在录音的过程中判断应该显示什么内容
     */
    private void showRemainedTime() {
        // The cast truncates: with mTime 50.3, remainTime is (int) 9.7 = 9, so the text reads
        // 还可以说9秒.
        int remainTime = (int) (mMaxRecordTime - mTime);
        if (remainTime < mRemainedTime) {
            if (!isShcok) {
                // 震动提示
                isShcok = true;
                doShock();
            }
            getTvText().setText("还可以说" + remainTime + "秒  ");
        }
    }

    /**
     * 震动提示
     */
    private void doShock() {
        // The pattern gives a 100 ms wait then 400 ms of vibration, twice; -1 means the pattern
        // plays once without repeating.
        vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        //震动模式
        long pattern[] = {100, 400, 100, 400};
        //震动方法
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 如果滑动x,y的距离，判断是否是想要取消
     *
     * @param x x坐标
     * @param y y坐标
     * @return true if 处于取消区域<br>
     * false 反之
     */
    private boolean wantToCancel(int x, int y) {
        // Coordinates are relative to rlBack. Any x outside its width cancels, while vertically
        // there is a 50 px margin: with height 200, y = -40 keeps recording but y = -60 or y = 260
        // cancels.
        if (x < 0 || x > rlBack.getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > rlBack.getHeight() + DISTANCE_Y_CANCEL) {// 手指向上滑，超过这段距离，就是取消的操作
            return true;
        }
        return false;
    }

    // 恢复标志位
    private void reset() {
        // isRecording goes false first so the timer loop stops; mTime is zeroed under the lock the
        // thread holds for its tick, so a tick already under way cannot add 0.1 after the reset.
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        synchronized (this) {
            mTime = 0;
        }
        isOverTime = false;
        isShcok = false;
    }


    public void recording() {

        // This and the other view-update methods do nothing once dimissDialog has cleared mDialog,
        // until showRecordingDialog builds a new one.
        if (mDialog != null && mDialog.isShowing()) {
            rlBack.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.VISIBLE);
            rlBackCancel.setVisibility(View.GONE);
            tvTextCancel.setVisibility(View.GONE);

            rlBack.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_audio_1));
            tvText.setText(R.string.up_for_cancel);
            Log.i("recording", "recording = " + tvText.getText().toString());
        }
    }

    public void wantToCancel() {

        if (mDialog != null && mDialog.isShowing()) {
            rlBack.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);
            rlBackCancel.setVisibility(View.VISIBLE);
            tvTextCancel.setVisibility(View.VISIBLE);

            rlBackCancel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuyin_cancel));
            tvTextCancel.setText(R.string.want_to_cancle);
            tvTextCancel.setBackgroundColor(mContext.getResources().getColor(R.color.color_fe475b));
        }

    }

    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            rlBackCancel.setVisibility(View.VISIBLE);
            tvTextCancel.setVisibility(View.VISIBLE);
            rlBack.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);

            rlBackCancel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuyin_gantanhao));
            tvTextCancel.setText(R.string.time_too_short);
        }
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing the reference makes isShowing return false.
            mDialog = null;
        }
    }

    /**
     * 更新音量
     *
     * @param level
     */
    public void updateVoiceLevel(int level) {
        // Only levels 1 to 5 have icons; any other value, e.g. 0 or 7, is shown as level 5.
        if (level <= 0 || level >= 6) {
            level = 5;
        }
        // The drawable is looked up by name, so level 3 selects icon_audio_3.
        if (mDialog != null && mDialog.isShowing()) {
            // 更换图片
            int resId = mContext.getResources().getIdentifier("icon_audio_" + level, "drawable",
                    mContext.getPackageName());
            rlBack.setBackgroundResource(resId);
        }
    }


    /**
     * 获取音量大小的Runnable
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {

        @Override
        public void run() {
            while (isRecording) {
                try {
                    // The limit is checked before sleeping, so the stop message goes out on the
                    // first pass after mTime exceeds mMaxRecordTime, and the thread returns
                    // without further ticks.
                    if (mTime > mMaxRecordTime) {
                        mStateHandler.sendEmptyMessage(MSG_VOICE_STOP);
                        return;
                    }
                    Thread.sleep(100);
                    // Re-checks isRecording under the lock, because reset may have run during the
                    // sleep.
                    synchronized (DialogManager.this) {
                        if (!isRecording) {
                            break;
                        }
                        mTime += 0.1f;
                    }
                    // Every tick triggers a countdown check and a volume refresh on the handler
                    // thread.
                    mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public boolean isShowing() {
        return (null != mDialog) && mDialog.isShowing();
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener mListener) {
        this.mListener = mListener;
    }

    public TextView getTvText() {
        return tvText;
    }

    public void setTvText(TextView tvText) {
        this.tvText = tvText;
    }
}
