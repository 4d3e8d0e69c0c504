/*
 * Plays one audio work identified by the "listenerid" extra: onCreate reads that id and the stored
 * user id, sets up a rotating cover animation and a MediaPlayer, then requests the work's details
 * over HTTP. When the response arrives, refreshView fills the title, cover, blurred background and
 * collect star, then initMedia prepares the player asynchronously. onPrepared sets isPrepared and
 * the seek bar range, and only after that does the play button start playback. While playing, the
 * handler's UPDATE message reposts itself every 500 ms to move the time label and seek bar. The
 * star switches between two collect endpoints based on the isCollect flag, and lifecycle callbacks
 * pause, resume and release the player.
 */
package com.norterix.moke.home.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.home.bean.ListenerCollectBean;
import com.norterix.moke.home.bean.ListenerDetailBean;
import com.norterix.moke.home.bean.ListenerInfoBean;
import com.norterix.moke.home.db.scandb.HistoryDao;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.URLDecoder;

/**
 * Registers itself as the listener for its own seek bar and for completion and preparation of the
 * player it owns.
 */
public class ActivityListenerDetail extends ActivitySuper implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = ActivityListenerDetail.class.getSimpleName();
    @BindView(R.id.iv_listener_img)
    CircleImageView mIvListenerImg;
    @BindView(R.id.tv_listener_title)
    TextView mTvListenerTitle;
    @BindView(R.id.iv_listener_back)
    SimpleDraweeView mIvListenerBack;
    @BindView(R.id.iv_listener_playing)
    ImageView mIvListenerPlaying;
    @BindView(R.id.sb_listener_pro)
    SeekBar mSbListenerPro;
    @BindView(R.id.rl_all)
    RelativeLayout mRlAll;
    @BindView(R.id.tv_sound_start)
    TextView mTvSoundStart;
    @BindView(R.id.tv_sound_end)
    TextView mTvSoundEnd;
    @BindView(R.id.iv_listener_collect)
    ImageView mIvListenerCollect;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_listener_title_center)
    TextView mTvListenerTitleCenter;
    private ImmersionBar mImmersionBar;
    private String mListenerId;
    private String mUserId;
    private MediaPlayer mMediaPlayer;
    private ListenerDetailBean mDetailBean;

    /**
     * Message codes for mHandler; UPDATE drives the progress loop and LOAD_MEDIA selects the
     * synchronous prepare path.
     */
    private final int UPDATE = 2;
    private final int LOAD_MEDIA = 1;
    /**
     * Cleared on the first play; playMedia uses it to decide between starting the animator from
     * zero and resuming it.
     */
    private boolean isFirst = true;
    private ObjectAnimator mAnimator;
    /**
     * Set only in onPrepared; playMedia and seeking do nothing useful before it is true.
     */
    private boolean isPrepared = false;
    /**
     * Set by onPause only when the player was actually playing, and cleared by onResume, so a
     * track the user paused stays paused.
     */
    private boolean isPausedOnLeave = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_MEDIA:
                    try {
                        // The base address plus the stored path is URL-decoded, so percent escapes
                        // in the path turn into plain characters before the player sees it.
                        mMediaPlayer.setDataSource(URLDecoder.decode("http://media-host.example/" + mDetailBean.dataMap.works.lsaveurl, "UTF-8"));
                        // prepare blocks the handler's thread until the source is ready, unlike
                        // initMedia's prepareAsync.
                        mMediaPlayer.prepare();
                        // Milliseconds are truncated to whole seconds and split into minutes and
                        // seconds, e.g. 185000 ms gives 185 s and "03:05"; minutes are not capped,
                        // so 3700 s shows "61:40".
                        int sTime = mMediaPlayer.getDuration() / 1000;
                        String duration = String.format("%02d:%02d", sTime / 60, sTime % 60);
                        // The bar's range is in milliseconds, so getCurrentPosition can be passed
                        // straight to setProgress.
                        mSbListenerPro.setMax(mMediaPlayer.getDuration());
                        mTvSoundEnd.setText(duration);
                    } catch (IOException e) {
                        e.printStackTrace();
                        IntentUtil.showToast(ActivityListenerDetail.this, getResources().getString(R.string.str_net_not_good));
                    }
                    break;

                case UPDATE:
                    if (mMediaPlayer != null) {
                        int sTime = mMediaPlayer.getCurrentPosition() / 1000;
                        String duration = String.format("%02d:%02d", sTime / 60, sTime % 60);
                        mTvSoundStart.setText(duration);
                        mSbListenerPro.setProgress(mMediaPlayer.getCurrentPosition());
                        // Reposts itself, so the loop runs until the player field is null or
                        // onDestroy clears the queue.
                        mHandler.sendEmptyMessageDelayed(UPDATE, 500);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listener_detail);
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();

        initInfo();
        // initInfo needs the bound image view for the animator, and initView must create the
        // player before the request callback reaches initMedia.
        initView();
        requestData();
    }

    private void initInfo() {
        mListenerId = getIntent().getStringExtra("listenerid");
        mUserId = SpUtil.getUserId(this);
        //图片动画
        mAnimator = ObjectAnimator.ofFloat(mIvListenerImg, "rotation", 0f, 360f);
        //设置动画的持续时间
        mAnimator.setDuration(120000);
        //ofFloat()返回的是ObjectAnimator,也是ValueAnimator的子类，这里是使ImageView不停的旋转。
        // 所以使用ValueAnimator的setInterpolator()方法设置为匀速旋转
        LinearInterpolator interpolator = new LinearInterpolator();
        mAnimator.setInterpolator(interpolator);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }


    private void initView() {
        // Play stays disabled until a detail response arrives and onSuccess enables it.
        mIvListenerPlaying.setClickable(false);
        mMediaPlayer = new MediaPlayer();
        mSbListenerPro.setOnSeekBarChangeListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    private void requestData() {
        HttpParams params = HttpUtils.requestArticleParams(mListenerId, mUserId);
        OkGo.<String>get("http://media-host.example/artisticHomeAPIRun20190313/api/listenWorks/getWorksbyId")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", "requestData Detail onSuccess = " + response.body());
                        // Enabled before parsing, so the button also works when the parsed bean is
                        // null; playMedia then refuses because isPrepared is still false.
                        mIvListenerPlaying.setClickable(true);
                        // A null bean is handled in refreshView by hiding the layout.
                        mDetailBean = GsonUtil.json2bean(response.body(), ListenerDetailBean.class);
                        refreshView(mDetailBean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("==json==", "requestData Detail onError = " + response.body());
                    }
                });
    }

    private void refreshView(ListenerDetailBean detailBean) {
        // A missing bean hides the whole content layout and shows the network toast.
        if (detailBean == null) {
            mRlAll.setVisibility(View.GONE);
            IntentUtil.showToast(this, getResources().getString(R.string.str_net_not_good));
        } else {
            mRlAll.setVisibility(View.VISIBLE);
            ListenerDetailBean.DataMapBean data = detailBean.dataMap;
            // A response without dataMap closes the screen, so nothing below runs.
            if (data == null) {
                showToast("该音频已下架!");
                ActivityListenerDetail.this.finish();
                return;
            }
            mTvListenerTitle.setText(data.works.lname);
            mTvListenerTitleCenter.setText(data.works.lname);
            // setCollection reads mDetailBean, which onSuccess assigned just before calling this
            // method.
            setCollection();
            Picasso.with(this).load("http://media-host.example/" + data.works.lsavename)
                    .placeholder(R.mipmap.loading_normal)
                    .error(R.mipmap.icon_no_net)
                    .into(mIvListenerImg);

            showBlur(detailBean);

            // Runs last, after title, cover and background are set.
            initMedia();
        }
    }

    private void setCollection() {
        // Only the value 1 counts as collected; any other value shows the hollow star.
        if (mDetailBean.dataMap.works.isCollect == 1) {
            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_solid);
        } else {
            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_hollow);
        }
    }

    private void refreshCollect() {
        // Without loaded details neither request can be built, so only a toast is shown; otherwise
        // the current flag chooses between cancelling and collecting.
        if (mDetailBean == null) {
            IntentUtil.showToast(this, getResources().getString(R.string.str_net_not_good));
        } else if (mDetailBean.dataMap.works.isCollect == 1) {
            cancelCollect();
        } else {
            collectVideo();
        }
    }

    private void collectVideo() {
        ListenerInfoBean.DataMapBean.WorksBean.ListBean works = mDetailBean.dataMap.works;
        HttpParams params = HttpUtils.requestCollectParams(mUserId, works.lsavename, works.lname,
                works.lcontent, mListenerId, "2");

        OkGo.<String>get("http://media-host.example/artisticHomeAPIRun20190313/api/collect/collectOne")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestCollect onSuccess = " + response.body());
                        ListenerCollectBean bean = GsonUtil.json2bean(response.body(), ListenerCollectBean.class);
                        // Any code other than 9001 marks the work collected locally and fills the
                        // star; with 9001 both stay unchanged, and in either case the server's
                        // message is shown.
                        if (bean.code != 9001) {
                            mDetailBean.dataMap.works.isCollect = 1;
                            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_solid);
                        }
                        IntentUtil.showToast(ActivityListenerDetail.this, bean.message);
                    }
                });
    }

    private void cancelCollect() {
        ListenerInfoBean.DataMapBean.WorksBean.ListBean works = mDetailBean.dataMap.works;
        HttpParams params = HttpUtils.requestCollectCancelParams(mUserId, mUserId,
                mListenerId);

        OkGo.<String>get("http://media-host.example/artisticHomeAPIRun20190313/api/collect/delStoresWithUser")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestCancel onSuccess = " + response.body());
                        ListenerCollectBean bean = GsonUtil.json2bean(response.body(), ListenerCollectBean.class);
                        // An unparsable reply leaves the flag and star as they were.
                        if (bean == null) {
                            IntentUtil.showToast(ActivityListenerDetail.this, getResources().getString(R.string.str_net_not_good));
                            return;
                        }
                        if (bean.code != 9001) {
                            mDetailBean.dataMap.works.isCollect = 0;
                            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_hollow);
                        }
                        IntentUtil.showToast(ActivityListenerDetail.this, bean.message);
                    }
                });
    }

    public void showBlur(ListenerDetailBean detailBean) {
        //加载模糊后的图片
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("http://media-host.example/" + detailBean.dataMap.works.lsavename))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(5, 10))
                .build();

        //传入原来的控制器
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mIvListenerBack.getController())
                .setImageRequest(imageRequest)
                .build();
        mIvListenerBack.setController(controller);
    }


    private void initMedia() {
        try {
            mMediaPlayer.setDataSource(URLDecoder.decode("http://media-host.example/"
                    + mDetailBean.dataMap.works.lsaveurl, "UTF-8"));
            // prepareAsync returns at once; preparation finishes later in onPrepared, which sets
            // isPrepared.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            // setDataSource failures land here, and isPrepared stays false, so play keeps showing
            // the loading toast.
            IntentUtil.showToast(this, getResources().getString(R.string.str_net_not_good));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        int sTime = mp.getDuration() / 1000;
        String duration = String.format("%02d:%02d", sTime / 60, sTime % 60);
        // Same millisecond range and mm:ss formatting as the LOAD_MEDIA path.
        mSbListenerPro.setMax(mp.getDuration());
        mTvSoundEnd.setText(duration);
    }


    private void playMedia() {
        if (!isPrepared) {
            IntentUtil.showToastWithContext("加载中...");
            return;
        }
        if (mDetailBean.dataMap.works == null) {
            IntentUtil.showToast(this, getResources().getString(R.string.str_net_not_good));
        } else {
            // Pressing while playing pauses both the player and the rotation; ObjectAnimator pause
            // and resume exist only from API 19, hence the version checks.
            if (mMediaPlayer.isPlaying()) {
                mIvListenerPlaying.setImageResource(R.mipmap.btn_bofang_h2x);
                mMediaPlayer.pause();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mAnimator.pause();
                }
            } else {
                // The rotation resumes where it stopped only after an earlier play with progress
                // past 0; on the first play, or at position 0, the animator starts again from 0
                // degrees.
                if (mSbListenerPro.getProgress() != 0 && !isFirst) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mAnimator.resume();
                    }
                } else {
                    mAnimator.start();
                }
                isFirst = false;
                mIvListenerPlaying.setImageResource(R.mipmap.btn_zanting_h2x);
                //开始播放并启动计时器
                mMediaPlayer.start();
                // Starts the UPDATE loop that moves the time label and seek bar.
                mHandler.sendEmptyMessage(UPDATE);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek the player; the setProgress calls from UPDATE arrive with fromUser
        // false, so they do not seek back into the player.
        if (fromUser && mMediaPlayer != null && isPrepared) {
            mMediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // On API 19 and above, completion restarts the rotation and playback from the start, so
        // the track repeats.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAnimator.start();
            mMediaPlayer.start();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @TargetApi(Build.VERSION_CODES.N)
    protected void onPause() {
        super.onPause();
        // Marks the pause only when something was playing, so onResume knows whether to restart
        // playback.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPausedOnLeave = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops, releases and clears the player, then empties the handler queue, so no queued
        // UPDATE reaches the released player.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        super.onDestroy();
        // History is written after the base teardown, only when no user id is stored and the
        // details loaded, with the type argument "3".
        if (TextUtils.isEmpty(mUserId)) {
            HistoryDao historyDao = new HistoryDao(this);
            if (mDetailBean != null && mDetailBean.dataMap != null) {
                ListenerInfoBean.DataMapBean.WorksBean.ListBean works = mDetailBean.dataMap.works;
                historyDao.save(mListenerId, works.lname, works.lcontent, works.lsavename, "3");
            }
        }
    }

    @OnClick({R.id.iv_finish, R.id.iv_listener_playing, R.id.iv_listener_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_listener_playing:
                playMedia();
                break;
            case R.id.iv_listener_collect:
                refreshCollect();
                break;
            default:
                break;
        }
    }

    public static void startAction(Context context, String id, int from) {
        Intent intent = new Intent(context, ActivityListenerDetail.class);
        // Stored under "listenerid", the key initInfo reads back.
        intent.putExtra("listenerid", id);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback only if it was playing when the screen paused.
        if (mMediaPlayer != null && isPrepared && isPausedOnLeave) {
            // Cleared before restarting, so a later resume does not restart a track the user
            // paused.
            isPausedOnLeave = false;
            mMediaPlayer.start();
        }
        MobclickAgent.onPageStart(TAG);
    }
}
