/*
 * Lets the user pick a start and end point in a local video, with the clip capped at 60 seconds,
 * then copies that stretch into a new mp4 in the cache directory and hands it back over EventBus.
 * The path comes from the launching intent. The length is read once from file metadata and again
 * when the player is prepared, and setDuration resets the selection and both seek-bar thumbs
 * whenever that length changes. Moving a thumb rewrites mStartMs or mEndMs as a percentage of the
 * length. Saving runs trim on a background thread and posts the outcome to the main thread:
 * getResult posts a code-0 VideoTrimmerBean and finishes, while onError re-enables the save
 * button.
 */
package com.norterix.moke.world_and_study.activity;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.bean.VideoTrimmerBean;
import com.norterix.moke.world_and_study.videotrimmer.interfaces.OnRangeSeekBarListener;
import com.norterix.moke.world_and_study.videotrimmer.interfaces.OnTrimVideoListener;
import com.norterix.moke.world_and_study.videotrimmer.view.RangeSeekBarView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 上传前裁剪视频：选定起止时间后截出该段，以 VideoTrimmerBean 事件交回上传页
 */
public class ActivityTrimmerVideo extends AppCompatActivity implements View.OnClickListener,
        OnRangeSeekBarListener, OnTrimVideoListener {
    /**
     * Intent extra key whose value is the file path of the video to trim.
     */
    public static final String EXTRA_VIDEO_PATH = "extra_video_path";
    /**
     * Longest allowed clip in ms (60000); it is also the initial end point for longer videos.
     */
    private static final int MAX_DURATION = 60 * 1000;
    private VideoView mVideoView;
    private RangeSeekBarView mRangeSeekBar;
    private TextView mTvRange;
    private TextView mTvSave;
    private String mPath;
    /**
     * Video length in ms, 0 until a positive length is read; setDuration compares against it to
     * ignore repeat reports of the same length.
     */
    private int mDuration;
    /**
     * Selected range in ms, written by setDuration and onSeek on the main thread and read when the
     * save thread starts.
     */
    private int mStartMs;
    private int mEndMs;
    /**
     * Main-thread handler that the trim thread posts through, because the views and toasts touched
     * afterwards must run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer_video);
        mVideoView = findViewById(R.id.video_view);
        mRangeSeekBar = findViewById(R.id.range_seek_bar);
        mTvRange = findViewById(R.id.tv_range);
        mTvSave = findViewById(R.id.tv_save);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // With no usable path, the error toast shows and the player and seek-bar listener are
        // never set up.
        if (mPath == null || !new File(mPath).exists()) {
            onError("视频不存在");
            return;
        }
        mVideoView.setVideoPath(mPath);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The player's length can arrive after the metadata value; setDuration ignores it
                // if it matches, so the range is only reset when the two differ.
                setDuration(mp.getDuration());
            }
        });
        // Gives the seek bar a length before playback is prepared; a 0 result from a failed read
        // leaves everything unchanged.
        setDuration(readDuration());
        mRangeSeekBar.addOnRangeSeekBarListener(this);
    }

    /**
     * Returns the duration metadata in ms, or 0 when the key is absent, the text does not parse,
     * or the file cannot be opened.
     */
    private int readDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Integer.parseInt(d);
        } catch (Exception e) {
            return 0;
        } finally {
            releaseQuietly(retriever);
        }
    }

    /**
     * Swallows release failures so that a finally block never replaces the method's own result
     * with an exception.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    private void setDuration(int duration) {
        // Non-positive lengths and repeats of the current length return early, so a second
        // identical report does not wipe a range the user already moved.
        if (duration <= 0 || duration == mDuration) {
            return;
        }
        mDuration = duration;
        mStartMs = 0;
        // The end starts at the lesser of the length and 60000 ms. Thumb values are percentages:
        // for a 90000 ms video, thumb 1 goes to 60000*100/90000 ≈ 66.7; for a 30000 ms video it
        // goes to 100.
        mEndMs = Math.min(duration, MAX_DURATION);
        mRangeSeekBar.setThumbValue(0, 0);
        mRangeSeekBar.setThumbValue(1, mEndMs * 100f / duration);
        showRange();
    }

    /**
     * Shows start and end as mm:ss plus the whole seconds between them. For example, 5500 to 65500
     * ms displays "00:05 - 01:05  共60秒".
     */
    private void showRange() {
        mTvRange.setText(String.format(Locale.CHINA, "%s - %s  共%d秒", format(mStartMs), format(mEndMs),
                (mEndMs - mStartMs) / 1000));
    }

    /**
     * Truncates to whole seconds, and minutes are not wrapped into hours, so 3725000 ms gives
     * 62:05.
     */
    private static String format(int ms) {
        int s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancelAction();
                break;
            case R.id.tv_save:
                // Only the length is checked, and a range of exactly 60000 ms is accepted.
                if (mEndMs - mStartMs > MAX_DURATION) {
                    Toast.makeText(this, "视频不能超过60秒", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disables save so a second tap cannot start another trim while this one runs.
                onTrimStarted();
                // Writes to the external cache dir when one exists, otherwise the internal cache;
                // the timestamp in the name keeps successive trims from sharing a file.
                final File out = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                        "trim_" + System.currentTimeMillis() + ".mp4");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Converts ms to the microseconds MediaExtractor works in; multiplying
                            // by a long keeps multi-hour end points from overflowing int.
                            trim(mPath, out, mStartMs * 1000L, mEndMs * 1000L);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    getResult(Uri.fromFile(out));
                                }
                            });
                        } catch (final Exception e) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onError("裁剪失败");
                                }
                            });
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the samples between startUs and endUs of every track into a new mp4, without re-encoding.
     */
    private static void trim(String src, File out, long startUs, long endUs) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(src);
        MediaMuxer muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Maps extractor track index to muxer track index, because the muxer numbers its tracks
        // independently of the source.
        Map<Integer, Integer> tracks = new HashMap<>();
        // Starts the sample buffer at 1 MiB and grows it to the largest KEY_MAX_INPUT_SIZE any
        // kept track declares, so readSampleData has room for the biggest sample.
        int bufferSize = 1024 * 1024;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Only audio and video tracks are selected and added, so every sample read later has
            // an entry in tracks.
            if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                extractor.selectTrack(i);
                tracks.put(i, muxer.addTrack(format));
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Seeks each selected track to the sync sample at or before startUs, so the clip opens on
        // a key frame and can begin slightly before the chosen start.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // Must come after every addTrack call, because MediaMuxer accepts no new tracks once
        // started.
        muxer.start();
        while (true) {
            info.offset = 0;
            info.size = extractor.readSampleData(buffer, 0);
            // Stops at the end of data (a negative size) or at the first sample, from any track,
            // whose time is past endUs.
            if (info.size < 0 || extractor.getSampleTime() > endUs) {
                break;
            }
            // Shifts timestamps so the clip starts near zero. Samples read before startUs because
            // of the sync seek are clamped: with a start of 5000000, a sample at 4800000 becomes 0
            // and one at 5500000 becomes 500000.
            info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - startUs);
            // Converts the extractor's sync flag into the muxer's key-frame flag; all other sample
            // flags are dropped.
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(tracks.get(extractor.getSampleTrackIndex()), buffer, info);
            extractor.advance();
        }
        // stop writes out the finished mp4, so the file is only complete once this call returns.
        muxer.stop();
        muxer.release();
        extractor.release();
    }

    /**
     * Nothing to set up when the seek bar is created.
     */
    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        if (index == 0) {
            // The thumb value is a percentage of mDuration: with a length of 90000 ms, a value of
            // 50 gives 45000 ms.
            mStartMs = (int) (mDuration * value / 100);
        } else {
            mEndMs = (int) (mDuration * value / 100);
        }
        showRange();
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        // Pauses so playback does not run on while a thumb is dragged.
        mVideoView.pause();
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        // Restarts playback from the start point when a drag ends, whichever thumb moved.
        mVideoView.seekTo(mStartMs);
        mVideoView.start();
    }

    @Override
    public void getResult(Uri uri) {
        Bitmap thumb = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // getPath yields the file path because the uri was built with Uri.fromFile.
            retriever.setDataSource(uri.getPath());
            thumb = retriever.getFrameAtTime(0);
        } catch (Exception ignored) {
        } finally {
            releaseQuietly(retriever);
        }
        if (thumb == null) {
            thumb = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        EventBus.getDefault().post(new VideoTrimmerBean(0, uri, thumb));
        finish();
    }

    @Override
    public void cancelAction() {
        // Code 1 asks the upload screen to open the video picker again.
        EventBus.getDefault().post(new VideoTrimmerBean(1, null, null));
        finish();
    }

    @Override
    public void onError(String message) {
        // Re-enabling save lets the user retry after a failed trim.
        mTvSave.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTrimStarted() {
        // Pausing stops playback from competing with the trim that starts next.
        mTvSave.setEnabled(false);
        mVideoView.pause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        mVideoView.pause();
    }
}
