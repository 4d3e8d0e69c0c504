/*
 * Shows one course's detail screen: a 16:9 media area at the top that holds a video player, an
 * image banner or a task image, and a three-tab pager below. On start it requests the course
 * details, fills in the title, score, price, collect label and action button, and loads either the
 * first video lesson or the first image lesson. The list callbacks switch the media area, and each
 * switch away from a visible video first reports elapsed learning time. Shared state includes
 * mVideoDetailsInfo, isFirst, mIstest and mInTime. EventBus is registered in initData and
 * unregistered in onDestroy, and a payment event marks the course as owned.
 */
package com.norterix.moke.world_and_study.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.willy.ratingbar.ScaleRatingBar;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.bean.CollectBean;
import com.norterix.moke.bean.VideoUrlBean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.home.activity.OrderDetailActivity;
import com.norterix.moke.home.db.scandb.HistoryDao;
import com.norterix.moke.home.event.HadPayEvent;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.ImageLoadConfigUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.LessonItemVideoAllInnerListBean;
import com.norterix.moke.world_and_study.bean.LessonVideoDetailsInfoBean;
import com.norterix.moke.world_and_study.event.CanUploadEvent;
import com.norterix.moke.world_and_study.fragment.FragmentLessonInnerDetails;
import com.norterix.moke.world_and_study.fragment.FragmentLessonInnerList;
import com.norterix.moke.world_and_study.fragment.FragmentLessonInnerProduction;
import com.norterix.moke.world_and_study.listener.OnLessonVideoInnerListImageTextClickListener;
import com.norterix.moke.world_and_study.listener.OnLessonVideoInnerListItemClickListener;
import com.norterix.moke.world_and_study.listener.OnLessonVideoInnerListTaskClickListener;
import com.norterix.moke.world_and_study.view.JZVideoPlayerNewStandard;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the player's start button in onClick, the three lesson-list callbacks, and banner
 * clicks, besides the ButterKnife-bound buttons.
 */
public class ActivityLessonDetails extends ActivityBaseLecturer implements View.OnClickListener,
        OnLessonVideoInnerListItemClickListener, OnLessonVideoInnerListImageTextClickListener, OnLessonVideoInnerListTaskClickListener, OnBannerListener {
    private static final String TAG = ActivityLessonDetails.class.getSimpleName();
    @BindView(R.id.banner_lesson)
    Banner mBanner;
    @BindView(R.id.iv_task_image)
    SimpleDraweeView mIvTaskImage;
    @BindView(R.id.tab_layout_lesson_title)
    SmartTabLayout mTabLayoutLessonTitle;
    @BindView(R.id.view_pager_lesson_details)
    ViewPager mViewPagerLessonDetails;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.tv_first)
    TextView mTvFirst;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.rb_score)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.video_lesson)
    JZVideoPlayerNewStandard mVideoLesson;
    @BindView(R.id.tv_video_pay)
    TextView mTvVideoPay;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.tv_learning_count)
    TextView mTvCount;

    @BindString(R.string.str_play_now)
    String mStrPlayNow;
    @BindString(R.string.str_upload_pro)
    String mStrUploadPro;
    @BindString(R.string.str_pay_now)
    String mStrPayNow;
    @BindString(R.string.str_had_collect)
    String mStrHadCollect;
    @BindString(R.string.str_not_collect)
    String mStrNotCollelct;
    @BindString(R.string.str_free)
    String mFree;
    /**
     * The three tab pages in tab order; LessonPagerAdapter returns them by index, so this order
     * must match the entries of array_lesson_details_category.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * 0 until details arrive, 1 when the details response carried a first video lesson, 2 after a
     * video is picked from the list; it chooses the thumbnail source in setVideoData and enables
     * autostart in setVideoReady.
     */
    private int isFirst;
    private View mVideoStart;
    private LessonVideoDetailsInfoBean.DataMapBean.TeacherBean mTeacherBean;
    /**
     * Tab titles; their count sets the pager's page count.
     */
    private String[] mStringArray;
    /**
     * Empty when no one is logged in; isLogin and the collect branch check it, and onDestroy
     * writes local history only in that case.
     */
    private String mUserId;
    /**
     * Null until the details request succeeds; most handlers do nothing while it is null.
     */
    private LessonVideoDetailsInfoBean mVideoDetailsInfo;
    private List<String> imageList = new ArrayList<>();
    private List<LocalMedia> mLocalMedia;
    /**
     * Course id from the details response, passed to ActivityUploadTask as
     * "fragment_lesson_inner_list_id".
     */
    private String mLessonCourseID;
    private ProgressDialog mProgressDialog;
    private DialogFactory mDialogFactory;
    private Context mContext;
    private static final int PRODUCTION_CHOOSE_CODE = 10012;
    /**
     * The value "1" lets a lesson play even when the course has a price and is not owned; it is
     * first set from the details response and overwritten by every setVideoData call.
     */
    private String mIstest;
    /**
     * Id of the lesson now loaded in the player; it is sent with each learning-time report.
     */
    private String mVideoDetailsID;
    private String mLessonItemName;
    private String mLessonItemParentid;
    private List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean> mFirstvideoClassHour;
    private List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean.SubsetBean> mFirstimgClassHour;
    /**
     * Start of the current timing window; onResume and each uploadLearningTime call reset it, so
     * every report covers only the time since the last reset.
     */
    private long mInTime;
    /**
     * Set when the play button loads the first video, so the URL callback starts playback at once
     * instead of only preparing it.
     */
    private boolean isFirstPlay = false;
    private String mLessonItemId;
    private String mLessonItemThumb;
    /**
     * Share link built from the lesson id in initData and used by sharePlate.
     */
    private String targetUrl;

    @Override
    public int getViewId() {
        return R.layout.activity_lesson_details;
    }

    /**
     * Reads the lesson id that startAction puts under "lesson_item_id", then builds the share
     * link, loads the user id and creates the three fragments; each fragment gets the lesson id,
     * and the list fragment also gets whatever mLessonItemParentid holds at this point.
     */
    @Override
    protected void initData() {
        // 注册自己
        EventBus.getDefault().register(this);
        mLessonItemId = getIntent().getStringExtra("lesson_item_id");
        targetUrl = "http://lessons.example/" + "artisticHomeAPIRun20190313/front/videoLesson/" + mLessonItemId;
        mUserId = SpUtil.getUserId(this);

        mStringArray = getResources().getStringArray(R.array.array_lesson_details_category);
        // 数据初始化
        mFragments.add(FragmentLessonInnerList.newInstance(mLessonItemId, mLessonItemParentid));
        mFragments.add(FragmentLessonInnerDetails.newInstance(mLessonItemId));
        mFragments.add(FragmentLessonInnerProduction.newInstance(mLessonItemId));

        // Opens the first learning-time window.
        mInTime = System.currentTimeMillis();
        // Index 1 is FragmentLessonInnerDetails in mFragments order.
        mViewPagerLessonDetails.setCurrentItem(1);
        LogUtils.e(getIntent());
        LogUtils.e(mUserId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        mContext = this;
        // Binding must run before any bound view below is touched.
        ButterKnife.bind(this);
        int mWidth = WindowHWUtil.getWidth(this);
        // Keeps the video area at 16:9 with integer math; for example, width 1080 gives 9720 / 16
        // = 607.
        int mHeight = mWidth * 9 / 16;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        mRlVideo.setLayoutParams(layoutParams);
        mVideoStart = mVideoLesson.findViewById(R.id.start);
        ImageView thumb = (ImageView) mVideoLesson.findViewById(R.id.thumb);
        thumb.setOnClickListener(this);
        // Routing the start button here puts the purchase check in onClick ahead of any playback.
        mVideoStart.setOnClickListener(this);
        // The adapter reads mFragments and mStringArray, which initData fills.
        LessonPagerAdapter lessonPagerAdapter = new LessonPagerAdapter(getSupportFragmentManager());
        mViewPagerLessonDetails.setAdapter(lessonPagerAdapter);
        mTabLayoutLessonTitle.setViewPager(mViewPagerLessonDetails);
        requestLessonDetails();
    }

    /**
     * 课程介绍详情
     */
    private void requestLessonDetails() {
        HttpParams params = HttpUtils.requestLessonDetailsParams(mUserId, mLessonItemId);
        OkGo.<String>post("http://lessons.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/coursesDetails").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(TAG, response.body());
                        mVideoDetailsInfo = GsonUtil.json2bean(response.body(), LessonVideoDetailsInfoBean.class);
                        if (mVideoDetailsInfo.dataMap != null) {
                            LessonVideoDetailsInfoBean.DataMapBean.CoursesDetailsBean coursesDetails = mVideoDetailsInfo.dataMap.coursesDetails;
                            mLessonCourseID = coursesDetails.id;
                            mLessonItemThumb = coursesDetails.smailThumbnail;
                            mLessonItemName = coursesDetails.NAME;
                            mTeacherBean = mVideoDetailsInfo.dataMap.teacher;
                            // A non-empty video list wins over the image list; isFirst = 1 makes
                            // setVideoData show the course thumbnail rather than the lesson's.
                            if (mVideoDetailsInfo.dataMap.firstvideoClassHour != null && !mVideoDetailsInfo.dataMap.firstvideoClassHour.isEmpty()) {
                                isFirst = 1;
                                mFirstvideoClassHour = mVideoDetailsInfo.dataMap.firstvideoClassHour;
                                mLessonItemParentid = mFirstvideoClassHour.get(0).parentid;
                                mIstest = mVideoDetailsInfo.dataMap.firstvideoClassHour.get(0).istest;
                                // isFirstPlay is still false here, so the player is only prepared
                                // and does not start.
                                setVideo(mFirstvideoClassHour);
                            } else if (mVideoDetailsInfo.dataMap.firstimgClassHour != null) {
                                mFirstimgClassHour = mVideoDetailsInfo.dataMap.firstimgClassHour;
                                mLessonItemParentid = mFirstimgClassHour.get(0).parentid;
                                setInitBanner(mVideoDetailsInfo.dataMap.firstimgClassHour);
                            }
                            if (mVideoDetailsInfo.dataMap != null) {
                                initDetailView(coursesDetails);
                            }
                        } else {
                            setTaskView();
                        }
                    }
                });
    }

    /**
     * 加载课程详情信息
     */
    private void initDetailView(LessonVideoDetailsInfoBean.DataMapBean.CoursesDetailsBean coursesDetails) {
        if (coursesDetails.state == 1) {
            // Posted as a sticky event, so a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(new CanUploadEvent(2));
            mTvSecond.setText(mStrUploadPro);
        } else {
            mTvSecond.setText(coursesDetails.gold.equals("0") ? mStrPlayNow : mStrPayNow);
        }
        mTvFirst.setText(coursesDetails.iscollect == 1 ? mStrHadCollect : mStrNotCollelct);
        mTvFirst.setAlpha(coursesDetails.iscollect == 1 ? 0.5f : 1.0f);

        // The score text keeps the decimal while the rating bar gets a truncated whole number; an
        // average of 4.7 shows "4.7分" and 4 stars.
        String scoreS = "0.0";
        int rating = 0;
        if (TextUtils.isEmpty(String.valueOf(coursesDetails.average))) {
            scoreS = "0.0";
            rating = 0;
        } else {
            scoreS = String.valueOf(coursesDetails.average);
            rating = (int) coursesDetails.average;
        }
        // A priced course replaces the free label with its price, so gold "30" shows "30元"; gold
        // "0" keeps the str_free text.
        if (!coursesDetails.gold.equals("0")) {
            mFree = coursesDetails.gold + "元";
        }
        mTvVideoTitle.setText(coursesDetails.NAME);
        mTvCount.setText(getResources().getString(R.string.str_learning_count, coursesDetails.learning));
        mTvScore.setText(scoreS + "分");
        mRatingBar.setRating(rating);
        mTvVideoPay.setText(mFree);
    }

    /**
     * 初始化普通试听视频播放器
     */
    private void setVideo(List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean> videoListDetails) {
        if (videoListDetails == null || videoListDetails.size() == 0) {
            return;
        }
        LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean videoDetails = videoListDetails.get(0);
        setVideoData(videoDetails);
    }

    /**
     * Stops any playing video, records the lesson's trial flag and id, sets the thumbnail and then
     * requests the playable URL. While isFirst is 1 the thumbnail comes from the course; after a
     * list pick it comes from the lesson.
     */
    private void setVideoData(LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean videoDetails) {
        JZVideoPlayer.releaseAllVideos();
        mIstest = videoDetails.istest;
        mVideoDetailsID = videoDetails.id;
        String url = "";
        if (mVideoDetailsInfo != null && isFirst == 1) {
            url = "http://lessons.example/" + mVideoDetailsInfo.dataMap.coursesDetails.thumbnail;
        } else {
            url = "http://lessons.example/" + videoDetails.thumbnail;
        }
        Picasso.with(mContext).load(url).into(mVideoLesson.thumbImageView);
        setVideoReady(videoDetails);
    }

    /**
     * 初始化获取视频地址
     *
     * @param videoDetailsID 课程内容
     */
    private void setVideoReady(LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean videoDetailsID) {
        HttpParams params = new HttpParams();
        params.put("userid", mUserId);
        params.put("videoId", videoDetailsID.id);
        OkGo.<String>get("http://lessons.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/getVideoUrl").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final VideoUrlBean videoUrlBean = GsonUtil.json2bean(response.body(), VideoUrlBean.class);
                        if (videoUrlBean.code == 2000) {
                            // Resetting to the normal state first makes the player treat the new
                            // URL as a fresh clip.
                            mVideoLesson.setState(JZVideoPlayer.CURRENT_STATE_NORMAL);
                            mVideoLesson.setUp("http://lessons.example/" + videoUrlBean.data, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            if (isFirst == 2 || isFirstPlay) {
                                if (mVideoDetailsInfo != null) {
                                    // For example, gold "0" or istest "1" starts playback, while
                                    // gold "30" with istest "0" leaves the clip prepared without a
                                    // message.
                                    if (mVideoDetailsInfo.dataMap.coursesDetails.gold.equals("0") || mIstest.equals("1")) {
                                        mVideoLesson.startVideo();
                                        mVideoLesson.onEvent(JZUserAction.ON_CLICK_START_ICON);
                                    }
                                } else {
                                    showToast("请购买课程后观看");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 收藏、播放或购买、分享、关闭
     */
    @OnClick({R.id.tv_first, R.id.tv_second, R.id.iv_video_finish, R.id.iv_video_shared})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 收藏
            case R.id.tv_first:
                if (TextUtils.isEmpty(mUserId)) {
                    showToast("请先登录~");
                    return;
                }
                if (mVideoDetailsInfo != null && mVideoDetailsInfo.dataMap != null) {
                    if (mVideoDetailsInfo.dataMap.coursesDetails.iscollect == 1) {
                        cancleCollect(mVideoDetailsInfo.dataMap.coursesDetails);
                    } else {
                        collect(mVideoDetailsInfo.dataMap.coursesDetails);
                    }
                }
                break;
            // 上传课程或者购买课程
            case R.id.tv_second:
                playOrPay();
                break;
            case R.id.iv_video_shared:
                onShareVideo();
                break;
            case R.id.iv_video_finish:
                finish();
                break;
        }
    }

    /**
     * Branches on course state and price. State 1 opens the upload screen after a login check.
     * Gold "0" plays the first video unless something is playing, then records the user as a
     * learner. Any other gold opens the order screen for this lesson after a login check. Nothing
     * happens before details load.
     */
    private void playOrPay() {
        if (mVideoDetailsInfo != null) {
            if (mVideoDetailsInfo.dataMap.coursesDetails.state == 1) {
                if (isLogin()) return;
                Intent intent = new Intent(this, ActivityUploadTask.class);
                intent.putExtra("fragment_lesson_inner_list_id", mLessonCourseID);
                startActivity(intent);
            } else if (mVideoDetailsInfo.dataMap.coursesDetails.gold.equals("0")) {
                if (mVideoLesson.isCurrentPlay()) {
                    showToast("正在播放");
                } else {
                    // Only an initial video from the details can be replayed here; isFirstPlay
                    // makes setVideoReady start it automatically.
                    if (isFirst == 1) {
                        isFirstPlay = true;
                        setVideo(mVideoDetailsInfo.dataMap.firstvideoClassHour);
                    }
                }
                // Runs on every tap of the free branch, including while the video is already
                // playing.
                addToUserRecord();
            } else {
                if (isLogin()) return;
                OrderDetailActivity.startAction(mContext, mLessonItemId, "0");
            }
        }
    }

    /**
     * Returns true, after a toast, when there is no user id, so callers stop on true.
     */
    private boolean isLogin() {
        if (TextUtils.isEmpty(mUserId)) {
            showToast("您还没有登录");
            return true;
        }
        return false;
    }

    /**
     * 取消收藏
     */
    private void cancleCollect(final LessonVideoDetailsInfoBean.DataMapBean.CoursesDetailsBean coursesDetails) {
        HttpParams params = HttpUtils.requestCollectCancelParams(mUserId, mUserId, coursesDetails.id);
        OkGo.<String>get("http://lessons.example/artisticHomeAPIRun20190313/api/collect/delStoresWithUser").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CollectBean collectBean = GsonUtil.json2bean(response.body(), CollectBean.class);
                        if (ConsPort.LOGIN_CODE.CODE_101 == collectBean.code) {
                            coursesDetails.iscollect = 2;
                            mTvFirst.setText(mStrNotCollelct);
                            mTvFirst.setAlpha(1.0f);
                        }
                    }
                });
    }

    /**
     * 收藏
     */
    private void collect(final LessonVideoDetailsInfoBean.DataMapBean.CoursesDetailsBean coursesDetails) {
        HttpParams params = HttpUtils.requestCollectParams(mUserId, coursesDetails.thumbnail, coursesDetails.NAME, "", coursesDetails.id, "9");
        OkGo.<String>get("http://lessons.example/artisticHomeAPIRun20190313/api/collect/collectOne").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CollectBean collectBean = GsonUtil.json2bean(response.body(), CollectBean.class);
                        if (collectBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                            coursesDetails.iscollect = 1;
                            mTvFirst.setText(mStrHadCollect);
                            mTvFirst.setAlpha(0.5f);
                        }
                    }
                });
    }

    /**
     * 添加到我的课程，成为学习者
     */
    public void addToUserRecord() {
        HttpParams params = HttpUtils.requestAddToRecordParams(mLessonItemId, mUserId, Double.valueOf(mVideoDetailsInfo.dataMap.coursesDetails.gold));
        OkGo.<String>post("http://lessons.example/artisticHomeAPIRun20190313/api/courses/CoursesProduction/theClassRecord").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        if (baseBean.code == 1003) {
                            mVideoDetailsInfo.dataMap.coursesDetails.state = 1;
                            mTvSecond.setText(mStrUploadPro);
                        }
                    }
                });
    }

    public void onShareVideo() {
        // A new sheet is built on each tap; the field keeps it so shareListener.onResult can
        // dismiss it.
        mDialogFactory = new DialogFactory(this, R.style.DialogPopBottom);
        View.OnClickListener wxListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four listeners passes its own SHARE_MEDIA constant to sharePlate.
                sharePlate(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
            }
        };
        View.OnClickListener wxQCircleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlate(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
            }
        };
        View.OnClickListener qqListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlate(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
            }
        };
        View.OnClickListener qQSpaceListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlate(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
            }
        };
        View.OnClickListener cancleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogFactory.dismissDialog();
            }
        };
        mDialogFactory.sharePlatsDialog(wxListener, wxQCircleListener, qqListener, qQSpaceListener, cancleListener);
    }

    /**
     * Acts only on the start button. It refuses when the course has a price, the lesson is not a
     * trial and the state is not 1. Otherwise it steps the player: normal starts, playing pauses,
     * paused resumes and auto-complete restarts. Exceptions inside the state switch are swallowed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                if (mVideoDetailsInfo == null) return;
                // For example, gold "30", istest "0" and state 1 plays because the course is
                // owned, while the same values with state 0 show the purchase toast.
                if (!mVideoDetailsInfo.dataMap.coursesDetails.gold.equals("0") && !mIstest.equals("1") && mVideoDetailsInfo.dataMap.coursesDetails.state != 1) {
                    showToast("请购买课程后观看");
                } else {
                    try {
                        if (mVideoLesson.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL) {
                            mVideoLesson.startVideo();
                            mVideoLesson.onEvent(JZUserAction.ON_CLICK_START_ICON);
                        } else if (mVideoLesson.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                            mVideoLesson.onEvent(JZUserAction.ON_CLICK_PAUSE);
                            JZMediaManager.pause();
                            mVideoLesson.onStatePause();
                        } else if (mVideoLesson.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
                            mVideoLesson.onEvent(JZUserAction.ON_CLICK_RESUME);
                            JZMediaManager.start();
                            mVideoLesson.onStatePlaying();
                        } else if (mVideoLesson.currentState == JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                            mVideoLesson.onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                            mVideoLesson.startVideo();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PRODUCTION_CHOOSE_CODE:
                    mLocalMedia = PictureSelector.obtainMultipleResult(data);
                    if (mLocalMedia.size() > 0) {
                        Intent intent = new Intent(this, ActivityUploadTask.class);
                        intent.putExtra("fragment_lesson_inner_list_id", mLessonCourseID);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    public void onInnerListItemVideoClick(LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean classHourBean) {
        isFirst = 2;
        if (mVideoLesson.getVisibility() == View.VISIBLE) {
            // 如果是原来打开的界面不为空，在隐藏之前记录学习情况
            uploadLearningTime();
        }

        mIvTaskImage.setVisibility(View.GONE);
        mBanner.setVisibility(View.GONE);
        mVideoLesson.setVisibility(View.VISIBLE);
        setVideoData(classHourBean);
    }

    @Override
    public void onInnerListImageTextVideoClick(List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean.SubsetBean> subsetBean) {
        if (mVideoLesson.getVisibility() == View.VISIBLE) {
            // 如果是原来打开的界面不为空，在隐藏之前记录学习情况
            uploadLearningTime();
        }
        JZVideoPlayer.releaseAllVideos();
        mIvTaskImage.setVisibility(View.GONE);
        mVideoLesson.setVisibility(View.GONE);
        mBanner.setVisibility(View.VISIBLE);
        if (mVideoLesson != null) {
            if (mVideoLesson.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                mVideoLesson.onEvent(JZUserAction.ON_CLICK_PAUSE);
                JZMediaManager.instance().jzMediaInterface.pause();
                mVideoLesson.onStatePause();
            }
        }
        setInitBanner(subsetBean);
    }

    @Override
    public void onInnerListTaskVideoClick(LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean classHourBean) {
        setTaskView();
    }

    /**
     * Releases the player and leaves only the fixed task image visible; it also runs when the
     * details response has no dataMap.
     */
    private void setTaskView() {
        JZVideoPlayer.releaseAllVideos();
        mVideoLesson.setVisibility(View.GONE);
        mBanner.setVisibility(View.GONE);
        mIvTaskImage.setVisibility(View.VISIBLE);
        mIvTaskImage.setActualImageResource(R.mipmap.icon_woniu_task);
    }

    /**
     * Rebuilds the banner from scratch. Only entries with type "0" contribute a thumbnail URL, so
     * types "0", "1", "0" give two images, and an empty result still starts the banner. The
     * loader, style 2 and DepthPage animation are set again on every call.
     */
    private void setInitBanner(List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean.SubsetBean> subsetBean) {
        // 清除原本的数据
        imageList.clear();
        // 设置隐藏和显示控件
        mVideoLesson.setVisibility(View.GONE);
        mIvTaskImage.setVisibility(View.GONE);
        mBanner.setVisibility(View.VISIBLE);
        for (LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean.SubsetBean subsetBeanItem : subsetBean) {
            if (subsetBeanItem.type.equals("0")) {
                imageList.add("http://lessons.example/" + subsetBeanItem.thumbnail);
            }
        }
        mBanner.setImageLoader(new ImageLoadConfigUtil());
        mBanner.setImages(imageList);
        mBanner.setBannerStyle(2);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setOnBannerListener(this);
        mBanner.start();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Every outcome closes the progress dialog; a successful result also dismisses the share
     * sheet, and error and cancel show a toast instead.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mDialogFactory != null) {
                mDialogFactory.dismissDialog();
            }
            SocializeUtils.safeCloseDialog(mProgressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
            showToast("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
            showToast("您取消啦");
        }
    };

    /**
     * 分享操作
     *
     * @param mPlatform 分享平台
     */
    private void sharePlate(SHARE_MEDIA mPlatform) {
        String title = "";
        String content = "";
        if (mVideoDetailsInfo == null) {
            showToast("网络异常");
            return;
        }
        if (mVideoDetailsInfo.dataMap.coursesDetails != null) {
            LessonVideoDetailsInfoBean.DataMapBean.CoursesDetailsBean coursesDetails = mVideoDetailsInfo.dataMap.coursesDetails;
            title = coursesDetails.NAME;
            content = coursesDetails.content;
        }
        // Replaced on every share, so the callbacks close the dialog of the latest share.
        mProgressDialog = new ProgressDialog(this);
        UMImage image = new UMImage(this, "http://lessons.example/" + mVideoDetailsInfo.dataMap.teacher.imageurl);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(mPlatform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Reports the milliseconds since mInTime and resets the window, so time is never counted
     * twice; a window opened at 10,000 ms and reported at 70,000 ms sends 60,000 and restarts at
     * 70,000. classstate is always 1, and endtime is the player's position cast to int. The
     * response is only logged and parsed.
     */
    private void uploadLearningTime() {
        long classtime = System.currentTimeMillis() - mInTime;
        mInTime = System.currentTimeMillis();
        int classstate = 1;
        int endtime = 0;
        if (mVideoLesson != null) {
            endtime = (int) mVideoLesson.getCurrentPositionWhenPlaying();
        }
        HttpParams params = HttpUtils.requestLearningTimeParams(mUserId, mVideoDetailsID, classstate, classtime, endtime);
        OkGo.<String>post("http://lessons.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/recordVideoTime").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.body());
                        GsonUtil.json2bean(response.body(), BaseBean.class);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the window on resume leaves the time spent away out of the next report.
        mInTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The report comes before the release, so the player's position is read while the lesson
        // is still loaded.
        uploadLearningTime();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress returning true means the player used the press, so the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Runs on the main thread. It posts the same sticky CanUploadEvent as initDetailView and marks
     * the course state as 1, so the action button now leads to the upload screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHadPay(HadPayEvent payEvent) {
        EventBus.getDefault().postSticky(new CanUploadEvent(2));
        if(mVideoDetailsInfo.dataMap != null){
            mVideoDetailsInfo.dataMap.coursesDetails.state = 1;
            mTvSecond.setText(mStrUploadPro);
        }
    }

    /**
     * Count comes from the title array while pages come from mFragments, so both must hold three
     * entries.
     */
    class LessonPagerAdapter extends FragmentPagerAdapter {

        public LessonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mStringArray[position];
        }

        @Override
        public int getCount() {
            return mStringArray.length;
        }

        /**
         * Leaving out the super call keeps each page's fragment and view when it scrolls off
         * screen.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // 不销毁页面
        }
    }

    /**
     * Puts the lesson id under the "lesson_item_id" key that initData reads.
     */
    public static void startAction(Context context, String lessonId) {
        Intent intent = new Intent(context, ActivityLessonDetails.class);
        intent.putExtra("lesson_item_id", lessonId);
        context.startActivity(intent);
    }

    /**
     * Unregisters from EventBus to match initData. When no user id is stored, it saves the lesson
     * id, name and thumbnail to local history; the name and thumbnail stay null if details never
     * loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(TextUtils.isEmpty(mUserId)){
            HistoryDao historyDao = new HistoryDao(this);
            historyDao.save(mLessonItemId,mLessonItemName,"",mLessonItemThumb,"1");
        }
    }
}
