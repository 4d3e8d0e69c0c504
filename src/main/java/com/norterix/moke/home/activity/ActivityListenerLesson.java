/*
 * Shows one listening work: it fetches the work's details by the id passed in the intent, fills
 * the titles, cover, blurred backdrop and collect star, then starts and binds ListenerService to
 * play the work's audio URL. Once bound, the binder supplies total length and play position, and a
 * handler loop copies them into the seek bar and time labels every 500 ms, while user drags on the
 * seek bar go back to the binder. The collect star toggles through two server requests and keeps
 * mDetailBean's isCollect flag in step with each accepted result. Lifecycle callbacks pause and
 * resume the binder and, on destroy, stop the loop, close the media and release the service.
 */
package com.norterix.moke.home.activity;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.home.bean.ListenerCollectBean;
import com.norterix.moke.home.bean.ListenerDetailBean;
import com.norterix.moke.home.bean.ListenerInfoBean;
import com.norterix.moke.home.service.ListenerService;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

/**
 * The activity is its own seek-bar listener; initInfo registers it.
 */
public class ActivityListenerLesson extends ActivityBaseLecturer implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = ActivityListenerLesson.class.getSimpleName();

    @BindView(R.id.iv_listener_back)    SimpleDraweeView                mIvListenerBack;
    @BindView(R.id.iv_finish)           ImageView                       mIvFinish;
    @BindView(R.id.tv_listener_title)   TextView                        mTvListenerTitle;
    @BindView(R.id.iv_listener_collect) ImageView                       mIvListenerCollect;
    @BindView(R.id.rl_title)            RelativeLayout                  mRlTitle;
    @BindView(R.id.iv_listener_img)     CircleImageView                 mIvListenerImg;
    @BindView(R.id.sb_listener_pro)     SeekBar                         mSbListenerPro;
    @BindView(R.id.tv_sound_start)      TextView                        mTvSoundStart;
    @BindView(R.id.tv_sound_end)        TextView                        mTvSoundEnd;
    @BindView(R.id.rl_time)             RelativeLayout                  mRlTime;
    @BindView(R.id.iv_listener_playing) ImageView                       mIvListenerPlaying;
    @BindView(R.id.tv_listener_title_center) TextView                   mTvListenerTitleCenter;
    @BindView(R.id.rl_all)              RelativeLayout                  mRlAll;
    @BindView(R.id.iv_nothing)          ImageView                       mIvNothing;
    @BindView(R.id.pb_progress)         ProgressBar                     mPbProgress;
    //服务相关
    private Intent                      mIntentService;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected, so the click, seek and
     * lifecycle paths check it before use.
     */
    private ListenerService.MyBinder              mMyBinder;
    //数据源相关
    private ListenerDetailBean                    mDetailBean;
    /**
     * Intent extra key under which initMedia passes the audio URL to ListenerService.
     */
    public  static final String         LISTENER_URL            = "listener_url";
    public  static final String         CMD                     = "cmd";
    /**
     * Read from the "listenerid" intent extra in initInfo; it identifies the work in the detail
     * request and in both collect requests.
     */
    private String                      mListenerId;
    private String                      mUserId;
    @Override
    public int getViewId() {
        return R.layout.activity_listener_detail;
    }
    @Override
    protected void initView() {
        // Binding must come first, because initInfo and all later code touch the @BindView fields,
        // which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        // initInfo must run before requestData, since the request parameters use the id and user
        // id it reads.
        initInfo();
        requestData();
    }
    //初始化
    private void initInfo(){
        // The spinner stays visible until the first response or failure arrives, which hides it.
        mPbProgress.setVisibility(View.VISIBLE);
        mListenerId =  getIntent().getStringExtra("listenerid");
        mUserId = SpUtil.getUserId(this);
        mSbListenerPro.setOnSeekBarChangeListener(this);
    }
    private void requestData(){
        HttpParams httpParams = HttpUtils.requestArticleParams(mListenerId,mUserId);
        // Success and failure both hide the spinner, but only success stores mDetailBean.
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/listenWorks/getWorksbyId")
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The play button becomes clickable only after a successful response; the
                        // error path never enables it.
                        mIvListenerPlaying.setClickable(true);
                        // mDetailBean must be assigned before refreshView runs, because
                        // setCollection reads this field rather than the argument refreshView was
                        // handed.
                        mDetailBean = GsonUtil.json2bean(response.body(), ListenerDetailBean.class);

                        refreshView(mDetailBean);
                        mPbProgress.setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public void onError(Response<String> response) {
                        mPbProgress.setVisibility(View.INVISIBLE);
                        refreshView(null);
                    }
                });

    }
    private void refreshView(ListenerDetailBean inforBean){
        // Null comes from onError, or from onSuccess when json2bean returned null; either way the
        // content block is hidden and a network toast is shown.
        if (inforBean == null) {
            mRlAll.setVisibility(View.GONE);
            mIvNothing.setImageResource(R.mipmap.loading_normal);
            IntentUtil.showToast(this,getResources().getString(R.string.str_net_not_good));
            return;
        }
        mRlAll.setVisibility(View.VISIBLE);

        // When the code equals CODE_9999 the content block is made visible, but titles, images and
        // media are left untouched and no service is started.
        if (inforBean.code == ConsPort.LOGIN_CODE.CODE_9999){
            return;
        }
        mTvListenerTitle.setText(inforBean.dataMap.works.lname);
        mTvListenerTitleCenter.setText(inforBean.dataMap.works.lname);
        // setCollection, the Picasso load, showBlur and initMedia all read dataMap.works, so every
        // later step assumes that nested object is present.
        setCollection();
        // The cover path lsavename is appended to the host, and showBlur builds the same URL, so
        // one image feeds both the round cover and the blurred backdrop.
        Picasso.with(this)
                .load("http://app.example/" + inforBean.dataMap.works.lsavename)
                .placeholder(R.mipmap.loading_normal)
                .error(R.mipmap.icon_no_net)
                .into(mIvListenerImg);
        showBlur(inforBean);
        // initMedia runs once per successful response, and that call is also what makes
        // mIntentService non-null for onDestroy.
        initMedia(inforBean.dataMap.works.lsaveurl);
    }
    private void initMedia(String url){
        //开启服务
        mIntentService = new Intent(this, ListenerService.class);
        mIntentService.putExtra(LISTENER_URL,url);
        // Starting the service before binding keeps it running apart from this binding; onDestroy
        // both stops it and unbinds.
        startService(mIntentService);
        //绑定服务
        bindService(mIntentService,mServiceConnection,BIND_AUTO_CREATE);
        // A 0 to 360 degree rotation animator on the cover is stored in ListenerService's static
        // field; this activity never starts it itself.
        ListenerService.mAnimator = ObjectAnimator.ofFloat(mIvListenerImg,"rotation",0f,360f);
    }
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMyBinder = (ListenerService.MyBinder) service;
            //设置成播放总时长
            mSbListenerPro.setMax(mMyBinder.getProgress());
            // Posting here starts the 500 ms polling loop only once a binder exists, which the
            // runnable then uses without a null check.
            mHandler.post(mRunnable);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMyBinder = null;
        }
    };
    /**
     * The pattern reads the value as milliseconds and shows only minutes and seconds: in a
     * whole-hour time zone 83000 becomes 01:23, and 3723000 (one hour, two minutes, three seconds)
     * shows as 02:03.
     */
    private SimpleDateFormat    mFormat =    new SimpleDateFormat("mm:ss");
    private Handler             mHandler =    new Handler();
    private Runnable            mRunnable = new Runnable() {
        @Override
        public void run() {
            //设置播放总时长
            mTvSoundEnd.setText(mFormat.format(mMyBinder.getProgress()));
            //设置播放开始的时间
            mTvSoundStart.setText(mFormat.format(mMyBinder.getPlayPosition()));
            //设置进度
            mSbListenerPro.setProgress(mMyBinder.getPlayPosition());
            // Re-posting itself keeps the loop running every 500 ms until onDestroy removes the
            // callbacks.
            mHandler.postDelayed(mRunnable,500);
        }
    };
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The runnable's own setProgress calls arrive with fromUser false, so only a real drag
        // seeks the player and the polling loop never feeds back into a seek.
        if (fromUser && mMyBinder != null){
            mMyBinder.seekToPosition(seekBar.getProgress());
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    /**
     * The state is read before onViewClicked calls play(), so a true state picks the play icon,
     * and a false one picks the pause icon and re-posts the polling runnable.
     */
    private void changePlay(){
        if (mMyBinder.getState()){
            mIvListenerPlaying.setImageResource(R.mipmap.btn_bofang_h2x);
        }else {
            mHandler.post(mRunnable);
            mIvListenerPlaying.setImageResource(R.mipmap.btn_zanting_h2x);
        }
    }
    private void setCollection(){
        //是否收藏
        if (mDetailBean.dataMap.works.isCollect == 1){
            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_solid);
        }else {
            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_hollow);
        }
    }
    public void showBlur(ListenerDetailBean inforBean){
        Uri uri = Uri.parse("http://app.example/" + inforBean.dataMap.works.lsavename);
        // IterativeBoxBlurPostProcessor(5, 10) runs 5 passes of a radius-10 box blur over the
        // decoded image before it is shown.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new IterativeBoxBlurPostProcessor(5, 10))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mIvListenerBack.getController())
                .setImageRequest(imageRequest)
                .build();
        mIvListenerBack.setController(controller);
    }
    @OnClick({R.id.iv_finish, R.id.iv_listener_collect, R.id.iv_listener_playing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_listener_collect:
                refreshCollect();
                break;
            case R.id.iv_listener_playing:
                // Taps before the service connects are ignored, so neither changePlay nor play
                // runs while mMyBinder is null.
                if (mMyBinder == null) break;
                changePlay();
                mMyBinder.play();
                break;
        }
    }
    //收藏相关
    private void refreshCollect(){
        // Guards taps made before the detail bean arrived or when it has no works entry; the toast
        // reuses the network message.
        if (mDetailBean == null || mDetailBean.dataMap.works == null) {
            IntentUtil.showToast(this,getResources().getString(R.string.str_net_not_good));
            return;
        }
        if (mDetailBean.dataMap.works.isCollect == 1){//已收藏
            cancelCollect();
        }else {//没有收藏
            collectVideo();
        }
    }
    //收藏
    private void collectVideo(){
        ListenerInfoBean.DataMapBean.WorksBean.ListBean bean = mDetailBean.dataMap.works;
        // Sends the user id, the work's cover path, name and content, the work id, and the fixed
        // value "2".
        HttpParams httpParams = HttpUtils.requestCollectParams(mUserId
                , bean.lsavename, bean.lname, bean.lcontent, mListenerId, "2");

        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/collect/collectOne")
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json=="," requestCollect onSuccess = " + response.body());
                        ListenerCollectBean collectBean = GsonUtil.json2bean(response.body(), ListenerCollectBean.class);
                        if (collectBean == null) {
                            IntentUtil.showToast(ActivityListenerLesson.this,getResources().getString(R.string.str_net_not_good));
                            return;
                        }
                        // refreshCollect reads this flag on the next tap to choose between collect
                        // and cancel. A refused request leaves it as it was.
                        if (collectBean.success) {
                            mDetailBean.dataMap.works.isCollect = 1;
                            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_solid);
                        }
                        IntentUtil.showToast(ActivityListenerLesson.this,collectBean.message);
                    }
                });
    }
    //取消收藏
    private void cancelCollect(){
        ListenerInfoBean.DataMapBean.WorksBean.ListBean bean = mDetailBean.dataMap.works;
        HttpParams httpParams = HttpUtils.requestCollectCancelParams(mUserId, mUserId, mListenerId);
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/collect/delStoresWithUser")
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json=="," requestCancel onSuccess = " + response.body());
                        ListenerCollectBean collectBean = GsonUtil.json2bean(response.body(), ListenerCollectBean.class);
                        if (collectBean == null) {
                            IntentUtil.showToast(ActivityListenerLesson.this,getResources().getString(R.string.str_net_not_good));
                            return;
                        }
                        // Resetting to 0 makes the next tap call collectVideo; a refused
                        // request leaves the star collected.
                        if (collectBean.success) {
                            mDetailBean.dataMap.works.isCollect = 0;
                            mIvListenerCollect.setImageResource(R.mipmap.icon_xingxing_red_hollow);
                        }
                        IntentUtil.showToast(ActivityListenerLesson.this,collectBean.message);
                    }
                });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause reach the binder only once it is connected; before that these calls do
        // nothing to playback.
        if (mMyBinder != null) mMyBinder.resume();
        // onPageStart here pairs with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mMyBinder != null) mMyBinder.pause();
        MobclickAgent.onPageEnd(TAG);
    }
    @Override
    protected void onDestroy() {
        // The polling loop is removed first so it cannot run against a closed binder while the
        // activity is torn down.
        mHandler.removeCallbacks(mRunnable);
        if (mMyBinder != null) mMyBinder.closeMedia();
        // the service is only started and bound once the detail data arrived
        if (mIntentService != null) {
            stopService(mIntentService);
            unbindService(mServiceConnection);
        }
        super.onDestroy();
    }
}
