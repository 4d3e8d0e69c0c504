/*
 * Records voice comments into fresh AMR files in one directory through one shared instance.
 * prepareAudio starts recording and then notifies the listener, and getVoiceLevel reads the
 * loudness meanwhile. release stops and keeps the file at getCurrentFilePath, while cancel stops
 * and deletes it.
 */
package com.norterix.moke.mine.manager;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * 语音点评录音：MediaRecorder 录成 amr 文件，单例，目录在 getInstance 时给定
 */
public class AudioManager {
    private static AudioManager mInstance;
    private MediaRecorder mRecorder;
    private final String mDir;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStageListener mListener;

    public interface AudioStageListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * Only the first call's dir is used; later calls get the same instance whatever they pass.
     */
    public static synchronized AudioManager getInstance(String dir) {
        if (mInstance == null) {
            mInstance = new AudioManager(dir);
        }
        return mInstance;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }

    public void prepareAudio() {
        try {
            // Cleared first so getVoiceLevel reports 1 until the recorder has really started.
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mCurrentFilePath);
            mRecorder.prepare();
            mRecorder.start();
            isPrepared = true;
            // The listener hears only once start has succeeded; any failure above goes to cancel,
            // which drops the recorder and the half-made file.
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
        }
    }

    /**
     * Returns 1..maxLevel from the recorder's loudest amplitude since the last call.
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            try {
                // With maxLevel 7 and amplitude 16384: 7 * 16384 / 32768 = 3, plus 1 gives 4.
                return maxLevel * mRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                // the recorder may already be stopped
            }
        }
        return 1;
    }

    public void release() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop right after start throws; the file is then unusable
            }
            mRecorder.release();
            // Nulled so that a second release, or a cancel after release, skips the recorder.
            mRecorder = null;
        }
        isPrepared = false;
    }

    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            // After cancel the path is null, so getCurrentFilePath gives null until the next
            // prepareAudio.
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
