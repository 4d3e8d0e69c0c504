/*
 * Shows one image-text lesson whose id comes from the launching intent, and lets the user like it,
 * collect it, follow its teacher, share it and play its optional audio track. initView starts two
 * asynchronous requests: the details request and the share-info request. The details response
 * fills the teacher header, image list, audio player and recommendation list. Like, collect and
 * follow actions send their own request and, on a matching success code, call the details request
 * again with state 1, which redraws only the header and counters. While audio plays, mHandler
 * ticks once a second. onPause reports time on page and a record. onDestroy releases the player
 * and may write local history.
 */
package com.norterix.moke.world_and_study.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.bean.CollectBean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.home.db.scandb.HistoryDao;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.ItemDecorationUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.TimeUtils;
import com.norterix.moke.view.ResizableImageView;
import com.norterix.moke.world_and_study.adapter.LessonAllLessonLebalAdapter;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.LessonImageTextDetailsBean;
import com.norterix.moke.world_and_study.bean.LessonLabelDetailsBean;
import com.norterix.moke.world_and_study.bean.LessonShareInfoBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

/**
 * Describe : 图片文本
 */
@SuppressWarnings({"all"})
public class ActivityLessonImageText extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    // Log tag used when printing raw response bodies.
    private static final String TAG = ActivityLessonImageText.class.getSimpleName();
    @BindView(R.id.iv_image_text_lecturer_photo)
    CircleImageView mIvLecturerPhoto;
    @BindView(R.id.tv_image_text_lecturer)
    TextView mTvLecturerName;
    @BindView(R.id.tv_image_text_title)
    TextView mTvImageTextTitle;
    @BindView(R.id.ll_attention)
    LinearLayout mLlAttention;
    @BindView(R.id.iv_attention)
    ImageView mIvAttention;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.recyclerView_image_text_recommend)
    RecyclerView mRecyclerViewRecommend;
    // Lesson id read in initData; it is sent with every request and forms the share link path.
    private String mImageTextId;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    // Replaced on every successful details response, but the image adapter is built from it only
    // when the request state is 0.
    private List<LessonImageTextDetailsBean.DataMapBean.GetImageListBean> mImageList;
    // Only element 0 is ever read. Some callers check for null or empty first; refreshInitView and
    // refreshTeacherView rely on their caller to do that.
    private List<LessonImageTextDetailsBean.DataMapBean.GetTeacherBean> mTeacherInfo;
    @BindView(R.id.iv_image_text_shoucang)
    ImageView mIvShoucang;
    @BindView(R.id.tv_image_text_shoucang)
    TextView mTvShoucang;
    @BindView(R.id.ll_image_text_shoucang)
    LinearLayout mLlShoucang;
    @BindView(R.id.iv_image_text_dianzan)
    ImageView mIvDianzan;
    @BindView(R.id.tv_image_text_dianzan)
    TextView mTvDianzan;
    @BindView(R.id.ll_image_text_dianzan)
    LinearLayout mLlDianzan;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.recyclerView_image)
    RecyclerView mRecyclerViewImage;
    @BindView(R.id.iv_sound)
    ImageView mIvSound;
    @BindView(R.id.tv_image_text_music_time)
    TextView mTvImageTextMusicTime;
    @BindView(R.id.seekbar_music)
    SeekBar mSeekBarMusic;
    @BindView(R.id.rl_image_text_sound)
    RelativeLayout mRlImageTextSound;
    @BindView(R.id.iv_show_list)
    ImageView mIvShowList;
    @BindString(R.string.str_share_text_5)
    String str_share_text_5;
    // 0 = 首次加载，1 = 操作后刷新
    private int state = 0;
    @BindView(R.id.ll_all_info)
    LinearLayout mLlAllInfo;
    // First entry of imgCoursesShare from requestShareInfo; it stays null when that list is
    // missing or empty.
    private String mShareImageUrl;
    // Label text for the shoucang entry in the share dialog, chosen from iscollect each time the
    // dialog opens.
    private String mIsCollect;
    // Thumbnail path taken from the teacher bean and sent as the image argument of the collect
    // request.
    private String mImageTextUrl;
    // Recommendation list; onItemClick indexes it directly by adapter position.
    private List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> mThreerecommend;
    // Stored user id. An empty value blocks like and shoucang clicks, skips saveRecord, and is the
    // condition for saving local history in onDestory.
    private String mUserId;
    private ProgressDialog mProgressDialog;
    private DialogFactory mDialogFactory;
    private String mListenerTime;
    private String mListenerUrl;
    // Message code for the one-second progress tick posted to mHandler.
    private static final int LISTENER_PLAY = 1002;
    private MediaPlayer mMediaPlayer;
    // Becomes true only in onPrepared; setMediaPlayer refuses to toggle playback until then.
    private boolean isPrepared = false;
    // Start of the current visible period, set in initData and onResume; uploadLearningTime
    // subtracts it from the pause time.
    private long mInTime;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == LISTENER_PLAY) {
                int duration = mMediaPlayer.getCurrentPosition();
                long currentPosition = duration;

                // Remaining time in milliseconds is the total duration minus the current position.
                long endTime = mMediaPlayer.getDuration() - currentPosition;
                String strEndTime = TimeUtils.stringForTime2(endTime);
                mTvImageTextMusicTime.setText(strEndTime);
                mSeekBarMusic.setProgress(mMediaPlayer.getCurrentPosition());
                // Re-posting the message here keeps the tick going; setMediaPlayer and onDestory
                // stop it by removing all messages.
                mHandler.sendEmptyMessageDelayed(LISTENER_PLAY, 1000);
            }
        }
    };

    @Override
    public int getViewId() {
        return R.layout.activity_lesson_iamge_text;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.2f);
    }

    @Override
    protected void initData() {
        // Resetting to 0 makes the first details response build the audio player and both lists,
        // not just the header.
        state = 0;
        // This extra key matches the one written by startAction and onItemClick.
        mImageTextId = getIntent().getStringExtra("fragment_inner_list_2_activity_image_text");
        mUserId = SpUtil.getUserId(ActivityLessonImageText.this);
        mInTime = System.currentTimeMillis();
        LogUtils.e(" mImageTextId = " + mImageTextId + ",mUserId = " + mUserId);
    }

    @Override
    protected void initView() {
        // Views must be bound before the status view, seek bar and layout managers below are
        // touched. The managers must exist before the asynchronous responses set adapters.
        ButterKnife.bind(this);
        mIvShowList.setVisibility(View.VISIBLE);
        mStatusView.showLoading();
        initSeekbarView();
        initRecyclerViewManager();
        // Both requests run asynchronously and do not depend on each other. Share info only fills
        // mShareImageUrl.
        requestImageTextInfo(state);
        requestShareInfo();
    }

    /**
     * 滑动条
     */
    private void initSeekbarView() {
        // The fromUser check matters: the handler's own setProgress calls report fromUser false,
        // so they do not seek the player back.
        mSeekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The player exists only once refreshSoundInfo has found an audio URL, so it
                    // can still be null here.
                    if (mMediaPlayer != null) {
                        // 当拖动滑动条修改进度
                        mMediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * RecyclerView Manager
     */
    private void initRecyclerViewManager() {
        // Vertical scrolling is disabled on both lists, so they do not scroll on their own.
        LinearLayoutManager manager = new LinearLayoutManager(ActivityLessonImageText.this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewRecommend.setLayoutManager(manager);
        mRecyclerViewRecommend.addItemDecoration(ItemDecorationUtil.getItemDecoration(0, 0, 0, 5));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityLessonImageText.this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewImage.setLayoutManager(linearLayoutManager);
        mRecyclerViewImage.addItemDecoration(ItemDecorationUtil.getItemDecoration(0, 0, 0, 10));
    }

    /**
     * 刷新view最上方
     */
    private void refreshInitView() {
        // 收藏按钮 0 = 未收藏 1 = 已收藏
        LessonImageTextDetailsBean.DataMapBean.GetTeacherBean teacherBean = mTeacherInfo.get(0);
        // Only a flag value of exactly 1 selects the icon; any other value leaves it unselected.
        mIvShoucang.setSelected(teacherBean.iscollect == 1);
        // 点赞按钮
        mIvDianzan.setSelected(teacherBean.islike == 1);
        // Like and shoucang totals are formatted into string resources with the server counts.
        mTvDianzan.setText(UIUtils.getString(R.string.str_dianzan, teacherBean.likesum));
        mTvShoucang.setText(UIUtils.getString(R.string.str_shoucang_count, teacherBean.collectsum));
        mTvContent.setText(teacherBean.content);

        // Click listeners are set again on every refresh. setOnClickListener replaces the previous
        // listener, so repeated refreshes do not stack handlers.
        setShoucangChangeListener();
        setDianzanChangeListener();
    }

    /**
     * 刷新view讲师信息
     */
    private void refreshTeacherView() {
        LessonImageTextDetailsBean.DataMapBean.GetTeacherBean getTeacherBean = mTeacherInfo.get(0);
        mTvLecturerName.setText(getTeacherBean.nickname);
        mImageTextUrl = getTeacherBean.coursesSmailThumbnail;
        //讲师头像
        Picasso.with(ActivityLessonImageText.this)
                .load("http://xyj.example/" + getTeacherBean.imageurl)
                .into(mIvLecturerPhoto);
        //标题
        if (getTeacherBean.coursesName != null) {
            mTvImageTextTitle.setText(getTeacherBean.coursesName);
        }

        // The teacher counts as followed when the current user is the teacher or isattention is 1.
        // The same test drives all four views. For example, if teacherID equals mUserId, the row
        // is selected, the icon is hidden, the followed text is shown, and the text colour is
        // color_black_666.
        mLlAttention.setSelected(mUserId.equals(getTeacherBean.teacherID) || getTeacherBean.isattention == 1);
        mIvAttention.setVisibility(mUserId.equals(getTeacherBean.teacherID) || getTeacherBean.isattention == 1 ? View.GONE : View.VISIBLE);
        mTvAttention.setText(mUserId.equals(getTeacherBean.teacherID) || getTeacherBean.isattention == 1 ? getResources().getString(R.string.str_had_attention) : getResources().getString(R.string.str_attention));
        mTvAttention.setTextColor(mUserId.equals(getTeacherBean.teacherID) || getTeacherBean.isattention == 1 ? getResources().getColor(R.color.color_black_666) : getResources().getColor(R.color.color_black_222));
    }

    /**
     * 刷新view 图片列表
     */
    private void refreshImageList() {
        // A new adapter is created each call; it is only called when the request state is 0.
        ImageTextAdapter adapter = new ImageTextAdapter(mImageList);
        mRecyclerViewImage.setAdapter(adapter);
    }

    /**
     * 刷新view 推荐列表
     */
    private void refreshRecommendList() {
        // Item clicks on the recommendations go to this activity's onItemClick.
        LessonAllLessonLebalAdapter lessonAllLessonLebalAdapter = new LessonAllLessonLebalAdapter(mThreerecommend);
        lessonAllLessonLebalAdapter.setOnItemClickListener(ActivityLessonImageText.this);
        lessonAllLessonLebalAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //设置适配器
        mRecyclerViewRecommend.setAdapter(lessonAllLessonLebalAdapter);
    }

    /**
     * 刷新view音频
     */
    private void refreshSoundInfo() {
        // With no audio item in the image list, the audio row is hidden and no player is created.
        if (TextUtils.isEmpty(mListenerUrl)) {
            mRlImageTextSound.setVisibility(View.GONE);
            return;
        }
        mRlImageTextSound.setVisibility(View.VISIBLE);
        try {
            // The player is created once and reused; the completion listener is attached only at
            // creation.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnCompletionListener(this);
            }
            //准备播放地址
            mMediaPlayer.setDataSource("http://xyj.example/" + mListenerUrl);
            mMediaPlayer.prepareAsync();//异步
            mMediaPlayer.setOnPreparedListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            mRlImageTextSound.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点赞按钮点击事件
     */
    private void setDianzanChangeListener() {
        mLlDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a user id and details that have already loaded; otherwise it shows a
                // toast and sends nothing.
                if (TextUtils.isEmpty(mUserId) || mTeacherInfo == null) {
                    IntentUtil.showToastWithContext("请先登录~");
                    return;
                }
                // Uses the same parameter builder as the details request: user id plus lesson id.
                HttpParams params = HttpUtils.requestLessonDetailsParams(mUserId, mImageTextId);
                OkGo.<String>get("http://xyj.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/islike")
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                Log.i(TAG, response.body());
                                BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                                // The UI is not toggled locally. On code 1003 or 1005 the details
                                // are fetched again with state 1, so the like icon and count are
                                // redrawn from the server's data.
                                if (baseBean.code == 1003 || baseBean.code == 1005) {
                                    state = 1;
                                    requestImageTextInfo(state);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 点击收藏按钮
     */
    private void setShoucangChangeListener() {
        mLlShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mUserId) || mTeacherInfo == null) {
                    IntentUtil.showToastWithContext("请先登录~");
                    return;
                }
                // Chooses cancel or collect from the last fetched iscollect value, not from the
                // icon's current selected state.
                if (mTeacherInfo.get(0).iscollect == 1) {
                    setCancelCollect();
                } else {
                    setCollect();
                }
            }
        });
    }

    private void setCancelCollect() {
        // mUserId is passed as both of the first two arguments to the cancel-parameter builder.
        HttpParams params = HttpUtils.requestCollectCancelParams(mUserId, mUserId, mImageTextId);
        OkGo.<String>get("http://xyj.example/artisticHomeAPIRun20190313/api/collect/delStoresWithUser")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        CollectBean collectBean = GsonUtil.json2bean(response.body(), CollectBean.class);
                        // A refresh happens only on CODE_101, but the server message is shown as a
                        // toast for every response code.
                        if (ConsPort.LOGIN_CODE.CODE_101 == collectBean.code) {
                            state = 1;
                            requestImageTextInfo(state);
                        }
                        IntentUtil.showToastWithContext(collectBean.message);
                    }
                });
    }

    /**
     * 收藏课程
     */
    private void setCollect() {
        // Empty or null content is sent as an empty string.
        String collectText = TextUtils.isEmpty(mTeacherInfo.get(0).content) ? "" : mTeacherInfo.get(0).content;
        // The last argument is the fixed string "10".
        HttpParams params = HttpUtils.requestCollectParams(mUserId, mImageTextUrl,
                mTeacherInfo.get(0).coursesName, collectText, mImageTextId, "10");
        OkGo.<String>get("http://xyj.example/artisticHomeAPIRun20190313/api/collect/collectOne")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.i(TAG, response.body());
                        final CollectBean collectBean = GsonUtil.json2bean(response.body(), CollectBean.class);
                        // Only CODE_102 triggers a refresh; the message toast is shown either way.
                        if (collectBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                            state = 1;
                            requestImageTextInfo(state);
                        }
                        IntentUtil.showToastWithContext(collectBean.message);
                    }
                });
    }

    // initStatus 0 is the first load and 1 is a refresh after an action. On code 1002 it stores
    // the three lists and redraws the teacher header. For state 0 only, it also finds the audio
    // item, prepares the player and builds the image and recommendation lists. The header counters
    // redraw whenever the image list is non-null. onError shows the error view.
    private void requestImageTextInfo(final int initStatus) {
        OkGo.<String>post("http://xyj.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/imagcoursesDetails")
                .params(HttpUtils.requestLessonDetailsParams(mUserId, mImageTextId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LessonImageTextDetailsBean lessonImageTextDetailsBean = GsonUtil.json2bean(response.body(), LessonImageTextDetailsBean.class);
                        // Any other code leaves the stored lists and the views unchanged.
                        if (lessonImageTextDetailsBean.code == 1002) {
                            mLlAllInfo.setVisibility(View.VISIBLE);
                            mImageList = lessonImageTextDetailsBean.dataMap.getImageList;
                            mTeacherInfo = lessonImageTextDetailsBean.dataMap.getTeacher;
                            mThreerecommend = lessonImageTextDetailsBean.dataMap.getThreerecommend;
                            if (mTeacherInfo != null && !mTeacherInfo.isEmpty()) {
                                refreshTeacherView();
                            }
                            if (mImageList != null) {
                                // Skipping this block when the state is 1 keeps the current player
                                // and image adapter instead of preparing the audio again.
                                if (initStatus == 0) {
                                    // Items whose type is "-1" carry the audio URL and time. If
                                    // several match, the last one wins.
                                    for (LessonImageTextDetailsBean.DataMapBean.GetImageListBean getImageListBean : mImageList) {
                                        if (getImageListBean.type != null
                                                && getImageListBean.type.equals("-1")) {
                                            mListenerUrl = getImageListBean.url;
                                            mListenerTime = getImageListBean.videotime;
                                        }
                                    }
                                    refreshSoundInfo();
                                    refreshImageList();
                                }
                                // This call is nested inside the image-list check, so the like and
                                // shoucang counters refresh only when the image list is non-null.
                                if (mTeacherInfo != null && !mTeacherInfo.isEmpty()) {
                                    refreshInitView();
                                }
                            }
                            if (mThreerecommend != null && initStatus == 0) {
                                refreshRecommendList();
                            }
                        }
                        // The content view is shown on every successful HTTP response, even when
                        // the code is not 1002.
                        mStatusView.showContent();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mStatusView.showError();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is used directly as the index into the recommendation list.
        LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean listBean = mThreerecommend.get(position);

        // A coursesState of "1" opens ActivityLessonDetails. Any other value reopens this activity
        // for that item, unless it is the lesson already shown, in which case a toast appears.
        if (listBean.coursesState.equals("1")) {
            Intent intent = new Intent(this, ActivityLessonDetails.class);
            intent.putExtra("lesson_item_id", listBean.id);
            startActivity(intent);
        } else {
            if (!mImageTextId.equals(listBean.id)) {
                // The current page finishes before the next one starts, so moving between
                // recommendations does not pile up instances of this activity.
                finish();
                Intent intent = new Intent(this, ActivityLessonImageText.class);
                intent.putExtra("fragment_inner_list_2_activity_image_text", listBean.id);
                intent.putExtra("fragment_inner_list_2_activity_image_text_url", listBean.url);
                startActivity(intent);
            } else {
                IntentUtil.showToastWithContext("当前文章");
            }
        }
    }

    /**
     * 点击事件 返回，分享，音频播放，关注讲师
     *
     */
    @OnClick({R.id.image_finish,R.id.iv_sound, R.id.ll_attention, R.id.iv_show_list})
    public void onViewClicked(View view) {
        // Dispatches the clicks bound by ButterKnife: back, audio toggle, follow and share.
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.iv_sound:
                setMediaPlayer();
                break;
            case R.id.ll_attention:
                attentionLecturer();
                break;
            case R.id.iv_show_list:
                initShareDialog();
                break;
        }
    }

    // Skipped when no user is stored. Otherwise it posts a class record for this lesson with a
    // fixed 0.0 value; the response is only logged and parsed.
    private void saveRecord() {
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        HttpParams param = HttpUtils.requestAddToRecordParams(mImageTextId, mUserId, 0.0);
        OkGo.<String>post("http://xyj.example/artisticHomeAPIRun20190313/api/courses/CoursesProduction/theClassRecord")
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                    }
                });
    }

    private void setMediaPlayer() {
        // Both guards show the same loading toast: one before preparation finishes, the other when
        // no player or audio URL exists.
        if (!isPrepared) {
            IntentUtil.showToastWithContext("音频正在加载中...");
            return;
        }
        if (mMediaPlayer == null || TextUtils.isEmpty(mListenerUrl)) {
            IntentUtil.showToastWithContext("音频正在加载中...");
            return;
        }
        // The icon is set to the state after the toggle: a playing track deselects it, a paused
        // track selects it.
        mIvSound.setSelected(!this.mMediaPlayer.isPlaying());
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            if (mHandler != null) {
                // Removing all messages stops the one-second tick while paused; starting again
                // posts a fresh tick.
                mHandler.removeCallbacksAndMessages(null);
            }
        } else {
            mMediaPlayer.start();
            mHandler.sendEmptyMessage(LISTENER_PLAY);
        }
    }

    /**
     * 关注讲师
     */
    private void attentionLecturer() {
        // Details must have loaded; otherwise a toast is shown.
        if (mTeacherInfo == null) {
            IntentUtil.showToastWithContext("网络有问题");
            return;
        }
        // Following yourself is refused with a toast.
        if (mUserId.equals(mTeacherInfo.get(0).teacherID)) {
            IntentUtil.showToastWithContext("您自己的账户");
            return;
        }

        // isattention equal to 1 means cancel; any other value means follow.
        if (mTeacherInfo.get(0).isattention == 1) {
            attentionLecturerAccountForCancel();
        } else {
            attentionLecturerAccount();
        }
    }

    /**
     * 取消关注
     */
    private void attentionLecturerAccountForCancel() {
        // The parameter order here is teacher id then user id, while attentionLecturerAccount
        // passes user id then teacher id to a different builder.
        HttpParams params = HttpUtils.requestPersonParams(mTeacherInfo.get(0).teacherID, mUserId);
        OkGo.<String>get("http://xyj.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        // Both follow and cancel refresh the details on CODE_103, so the attention
                        // row redraws from the server.
                        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            state = 1;
                            requestImageTextInfo(state);
                        }
                        IntentUtil.showToastWithContext(baseBean.message);
                    }
                });
    }

    /**
     * 关注
     */
    private void attentionLecturerAccount() {
        HttpParams params = HttpUtils.requestAttentionParams(mUserId, mTeacherInfo.get(0).teacherID);
        OkGo.<String>post("http://xyj.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            state = 1;
                            requestImageTextInfo(state);
                        }
                        IntentUtil.showToastWithContext(baseBean.message);
                    }
                });
    }

    /**
     * 获取分享信息
     */
    private void requestShareInfo() {
        // Share parameters use the lesson id and the fixed type 2.
        HttpParams params = HttpUtils.requestLessonShareParams(mImageTextId, 2);
        OkGo.<String>get("http://xyj.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/coursesShare")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.e(TAG, response.body());
                            LessonShareInfoBean shareInfoBean = GsonUtil.json2bean(response.body(), LessonShareInfoBean.class);
                            // Only the first image in imgCoursesShare is kept. A response that
                            // fails to parse or lacks dataMap is caught and shown as a toast.
                            if (shareInfoBean.dataMap.imgCoursesShare != null && shareInfoBean.dataMap.imgCoursesShare.size() > 0) {
                                mShareImageUrl = shareInfoBean.dataMap.imgCoursesShare.get(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            IntentUtil.showToastWithContext("课程不存在");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void initShareDialog() {
        // The dialog needs loaded teacher details for its labels and share content.
        if (mTeacherInfo == null || mTeacherInfo.isEmpty()) {
            IntentUtil.showToastWithContext("网络有问题");
            return;
        }
        // A new factory is created on each open. shareListener dismisses through this field, so it
        // always acts on the most recent dialog.
        mDialogFactory = new DialogFactory(ActivityLessonImageText.this, R.style.DialogPopBottom);
        View.OnClickListener shareFriendListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button passes its own platform constant to sharePlate.
                sharePlate(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
            }
        };

        View.OnClickListener shareCircleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlate(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
            }
        };

        View.OnClickListener shareQQListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlate(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
            }
        };

        View.OnClickListener shareQQKongJianListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlate(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
            }
        };

        View.OnClickListener shoucangListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the lesson is already collected, only a toast is shown and the dialog stays
                // open. Otherwise it collects and closes the dialog.
                if (mTeacherInfo.get(0).iscollect == 1) {
                    IntentUtil.showToast(ActivityLessonImageText.this, "已经收藏");
                } else {
                    setCollect();
                    mDialogFactory.dismissDialog();
                }
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogFactory.dismissDialog();
            }
        };

        // Label chosen from the same iscollect flag the shoucang button uses.
        mIsCollect = mTeacherInfo.get(0).iscollect == 1 ? getResources().getString(R.string.str_had_shoucang) :
                getResources().getString(R.string.str_shoucang);
        mDialogFactory.shareImageTextDialog(shareFriendListener, shareCircleListener, shareQQListener, shareQQKongJianListener, shoucangListener, cancelListener, mIsCollect);
    }

    /**
     * 选择分享平台
     */
    private void sharePlate(SHARE_MEDIA media) {
        // The shared link is built from the lesson id.
        String videoUrl = "http://xyj.example/artisticHomeAPIRun20190313/front/pictextlesson/" + mImageTextId;
        // This progress dialog is what each shareListener callback closes.
        mProgressDialog = new ProgressDialog(ActivityLessonImageText.this);
        // Without details there is nothing to share, so it returns before any ShareAction is
        // built.
        if (mTeacherInfo == null) {
            return;
        }
        String imageUrl = "http://xyj.example/" + mTeacherInfo.get(0).imageurl;
        // 标题 描述 缩略图
        String title = mTeacherInfo.get(0).coursesName;
        // Empty content falls back to the str_share_text_5 resource string.
        String content = TextUtils.isEmpty(mTeacherInfo.get(0).content) ? str_share_text_5 : mTeacherInfo.get(0).content;
        // 网络加载图片
        UMImage umImage = new UMImage(this, imageUrl);
        // 创建分享Web对象
        UMWeb web = new UMWeb(videoUrl);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(umImage);
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(shareListener)
                .share();
    }

    // Every outcome closes the progress dialog. Only a successful result also dismisses the share
    // dialog, and an error shows a long toast with the failure message.
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
            if (mDialogFactory != null) {
                mDialogFactory.dismissDialog();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
            Toast.makeText(ActivityLessonImageText.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mProgressDialog);
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Calling start after completion plays the track again from the beginning, so the audio
        // loops until paused or released.
        mp.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Enables the audio toggle in setMediaPlayer.
        isPrepared = true;
        // 获取声音文件的时间
        int currentPosition = mp.getDuration();
        long currentTime = currentPosition;
        String currentTimeStr = TimeUtils.stringForTime2(currentTime);
        mTvImageTextMusicTime.setText(currentTimeStr);
        mSeekBarMusic.setMax(currentPosition);
        // Playback starts automatically once prepared, the tick loop begins, and the icon is
        // selected to match.
        mp.start();
        mHandler.sendEmptyMessage(LISTENER_PLAY);
        mIvSound.setSelected(mMediaPlayer.isPlaying());
    }

    /**
     * 图片列表的适配器
     */
    public class ImageTextAdapter extends BaseQuickAdapter<LessonImageTextDetailsBean.DataMapBean.GetImageListBean, BaseViewHolder> {

        /**
         * Each image item uses the adapter_image_text layout.
         */
        public ImageTextAdapter(@Nullable List<LessonImageTextDetailsBean.DataMapBean.GetImageListBean> data) {
            super(R.layout.adapter_image_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LessonImageTextDetailsBean.DataMapBean.GetImageListBean item) {
            // Each row loads the item's thumbnail path into a ResizableImageView.
            Picasso.with(ActivityLessonImageText.this)
                    .load("http://xyj.example/" + item.thumbnail)
                    .into((ResizableImageView) helper.getView(R.id.iv_image_text));
        }
    }

    private void uploadLearningTime() {
        long outTime = System.currentTimeMillis();

        // Elapsed milliseconds since the last resume. For example, resumed at 10000 and paused at
        // 70000 sends 60000.
        long showTime = outTime - mInTime;
        // The fixed arguments 3 and 0 go along with the user id, lesson id and elapsed time.
        HttpParams params = HttpUtils.requestLearningTimeParams(mUserId, mImageTextId, 3, showTime, 0);
        OkGo.<String>post("http://xyj.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/recordVideoTime")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                    }

                    @Override
                    public void onError(final Response<String> response) {
                    }
                });
    }

    /**
     * 启动当前类
     *
     * @param context
     * @param id
     */
    public static void startAction(Context context, String id) {
        // Uses the same extra key that initData reads back as the lesson id.
        Intent intent = new Intent(context, ActivityLessonImageText.class);
        intent.putExtra("fragment_inner_list_2_activity_image_text", id);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on each resume means each pause reports only the latest visible period, not
        // the total since creation.
        mInTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when leaving the page, so time and the record are sent
        // each time the activity goes to the background.
        uploadLearningTime();
        saveRecord();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mIvSound.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The player and pending ticks are cleaned up before the base class tears down.
        onDestory();
        super.onDestroy();
    }

    private void onDestory() {

        // The player is stopped if playing, released, and set to null so later null checks skip
        // it.
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) mMediaPlayer.stop();//停止播放
            mMediaPlayer.release();//释放资源
            mMediaPlayer = null;
        }

        if (mHandler != null) {
            // Clears any pending tick messages so none run after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }

        // Local history is written only when no user id is stored, and only if details loaded. It
        // saves the lesson id, name, content, thumbnail and the fixed type "2".
        if (TextUtils.isEmpty(mUserId)) {
            HistoryDao dao = new HistoryDao(ActivityLessonImageText.this);
            if (mTeacherInfo != null && mTeacherInfo.size() > 0) {
                LessonImageTextDetailsBean.DataMapBean.GetTeacherBean getTeacherBean = mTeacherInfo.get(0);
                dao.save(mImageTextId, getTeacherBean.coursesName, getTeacherBean.content, getTeacherBean.coursesSmailThumbnail,"2");
            }
        }
    }
}
