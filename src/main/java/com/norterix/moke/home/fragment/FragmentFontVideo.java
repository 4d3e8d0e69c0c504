/*
 * Displays the given text in a chosen font inside a square panel over a grid background, next to a
 * video fetched from the server for that text. initView reads stored user settings and the
 * arguments written by instance, builds the typeface, lays out the panel, creates two media
 * engines and sends the request whose reply arrives in onResponseResult under tag 8949. Playback
 * is gated on the stored font_vip value. Clicks on ll_1 and rl_2 switch between the text panel and
 * the video panel. Speed events, received only between onStart and onStop, set playback speed on
 * both engines, and a long press on ll_1 saves the panel as a PNG.
 */
package com.norterix.moke.home.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.FontVideoBean;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.home.player.MyJZVideoPlayerStandard;
import com.norterix.moke.home.player.event.SpeedEvent;
import com.norterix.moke.home.player.system.MyIJKMediaSystem;
import com.norterix.moke.home.player.system.MyJZMediaSystem;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ImageUtils;
import com.norterix.moke.utils.SpUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own long-click listener, registered only on ll_1 in setView, so a long press there
 * saves the text panel as an image.
 */
public class FragmentFontVideo extends FragmentNormalBase implements View.OnLongClickListener {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_word)
    TextView mTvWord;
    @BindView(R.id.rl_top_word)
    RelativeLayout mRlTopWord;
    @BindView(R.id.player_font)
    MyJZVideoPlayerStandard mPlayerFont;
    @BindView(R.id.rl_top_2)
    RelativeLayout mRlTop2;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.rl_2)
    RelativeLayout mLl2;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Bundle keys shared by instance, which writes them, and initView, which reads them back.
     */
    private static final String FONT_CONTENT = "font_content";
    private static final String FILE_PATH_ID = "file_path_id";
    private String mFontContent;
    private String mFontPathId;
    private String mUserId;
    private Typeface mTypeface;
    /**
     * Zero means no membership: isVip and isVip2 then show a toast instead of playing, and any
     * other value allows playback.
     */
    private int mFontVip;
    /**
     * Stored text colour; zero means none was saved, and setView falls back to black.
     */
    private int mFontColor;
    /**
     * Relative path of the grid background, read under a key prefixed with the user id; empty
     * selects the bundled grid picture.
     */
    private String mGonggeUrl;
    /**
     * Both engines are kept so a speed change reaches either one; onResume and onPause install the
     * IJK one as the player's media interface.
     */
    private MyJZMediaSystem mJZMediaSystem;
    private MyIJKMediaSystem mIJKMediaSystem;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_font_video;
    }

    @Override
    protected void initView() {

        // Preferences are read first because initTypeface and setView depend on the user id,
        // membership flag, colour and grid path.
        mUserId = SpUtil.getUserId(mActitity);
        mFontVip = SpUtil.getInt(mActitity, "font_vip");
        mFontColor = SpUtil.getInt(mActitity, "font_text_color");
        mGonggeUrl = SpUtil.getString(mActitity, mUserId + "font_text_gongge_big_url");
        // Without arguments the content and path id stay null and are used as null by the typeface
        // lookup, the text view and the request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFontContent = arguments.getString(FONT_CONTENT);
            mFontPathId = arguments.getString(FILE_PATH_ID);
        }
        // Order matters: setView applies mTypeface, so the typeface must exist first, and the
        // request goes out after the views are set up.
        initTypeface();
        setView();
        initPlayerInfo();
        requestVideo();
    }

    private void initPlayerInfo() {
        mJZMediaSystem = new MyJZMediaSystem();
        mIJKMediaSystem = new MyIJKMediaSystem();
    }

    private void setView() {

        mLl1.setOnLongClickListener(this);
        mLl1.setVisibility(View.VISIBLE);
        // The player's own thumb and start buttons get new listeners so that every tap passes the
        // membership check before any playback.
        final ImageView thumb = mPlayerFont.findViewById(R.id.thumb);
        final ImageView start = mPlayerFont.findViewById(R.id.start);
        thumb.setOnClickListener(v -> {
            isVip();
        });
        start.setOnClickListener(v -> {
            isVip2();
        });
        // The top panel and the text view are both made square, with the value from
        // WindowHWUtil.getWidth as each side, e.g. 1080 by 1080 when it returns 1080.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRlTopWord.getLayoutParams();
        layoutParams.height = WindowHWUtil.getWidth(mActitity);
        layoutParams.width = WindowHWUtil.getWidth(mActitity);
        mRlTopWord.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams tvWordLp = (RelativeLayout.LayoutParams) mTvWord.getLayoutParams();
        tvWordLp.width = WindowHWUtil.getWidth(mActitity);
        tvWordLp.height = WindowHWUtil.getWidth(mActitity);
        mTvWord.setLayoutParams(tvWordLp);
        // The text size is applied in raw pixels, as returned by ImageUtils.getValue for the
        // background view.
        int value = ImageUtils.getValue(mIvBg, 3, 7);
        mTvWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        mTvWord.setText(mFontContent);
        mTvWord.setTypeface(mTypeface);
        mTvWord.setTextColor(mFontColor == 0 ? mActitity.getResources().getColor(R.color.black) : mFontColor);

        // With no stored grid path the bundled image is used; otherwise the path is appended to
        // the fixed media host and loaded with Glide.
        if (TextUtils.isEmpty(mGonggeUrl)) {
            mIvBg.setImageResource(R.mipmap.icon_mizige_2);
        } else {
            String url = "http://media.example/" + mGonggeUrl;
            GlideUtil.loadImg(mActitity, url, mIvBg);
        }
    }

    /**
     * Thumbnail handler: without membership it only warns, otherwise it starts the video and
     * passes event code 101 to the player.
     */
    private void isVip() {
        if (mFontVip == 0) {
            showToast("请开通会员观看");
        } else {
            mPlayerFont.startVideo();
            mPlayerFont.onEvent(101);
        }
    }

    /**
     * Start-button handler that acts on the player state: 0 starts playback, 3 pauses through
     * JZMediaManager, 5 resumes, 6 starts again, and any other state does nothing. Each branch
     * also passes an event code to the player.
     */
    private void isVip2() {
        if (mFontVip == 0) {
            showToast("请开通会员观看");
        } else {
            if (mPlayerFont.currentState == 0) {
                mPlayerFont.startVideo();
                mPlayerFont.onEvent(0);
            } else if (mPlayerFont.currentState == 3) {
                mPlayerFont.onEvent(3);
                JZMediaManager.pause();
                mPlayerFont.onStatePause();
            } else if (mPlayerFont.currentState == 5) {
                mPlayerFont.onEvent(4);
                JZMediaManager.start();
                mPlayerFont.onStatePlaying();
            } else if (mPlayerFont.currentState == 6) {
                mPlayerFont.onEvent(2);
                mPlayerFont.startVideo();
            }
        }
    }

    /**
     * The downloaded font is used only when the database has a record for this user and path id
     * and the matching file exists, e.g. path id 42 needs 42.ttf; otherwise the bundled
     * fonts/xingkai.ttf asset is used.
     */
    private void initTypeface() {
        FontsDao_2 fontsDao = new FontsDao_2(mActitity);
        boolean exist = fontsDao.queryFont2(mUserId, mFontPathId);
        boolean ttfExist = FileUtils.getTtfExist(mFontPathId + ".ttf");
        if (exist && ttfExist) {
            String ttfName = FileUtils.getTTFName(mFontPathId + ".ttf");
            mTypeface = Typeface.createFromFile(ttfName);
        } else {
            AssetManager am = mActitity.getAssets();
            mTypeface = Typeface.createFromAsset(am, "fonts/xingkai.ttf");
        }
    }

    /**
     * Only the reply tagged 8949 is handled. Codes 2000 and 1003 show the video panel, choose the
     * thumbnail by the rotat flag and point the player at the media host plus the returned url;
     * any other code hides the panel.
     */
    @Override
    public void onResponseResult(int what, String json) {
        if (what == 8949) {
            FontVideoBean videoBean = GsonUtil.json2bean(json, FontVideoBean.class);
            if (videoBean.code == 2000 || videoBean.code == 1003) {
                if (mLl2 != null) {
                    mLl2.setVisibility(View.VISIBLE);
                }
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.centerCrop();
                // A rotat of "1" selects the alternate thumbnail, center-cropped; null data or any
                // other value loads the default one without cropping.
                if (videoBean.data != null && "1".equals(videoBean.data.rotat)) {
                    Glide.with(this)
                            .load(R.mipmap.icon_bg_video_2)
                            .apply(requestOptions)
                            .into(mPlayerFont.thumbImageView);
                } else {
                    Glide.with(this)
                            .load(R.mipmap.icon_bg_video)
                            .into(mPlayerFont.thumbImageView);

                }
                // setUp is skipped when data is null, so the panel is shown but the player gets no
                // source.
                if (videoBean.data != null) {
                    String url = "http://media.example/" + videoBean.data.url;
                    mPlayerFont.setUp(url, 0, "");
                    initPlayer();
                }
            } else {
                if (mLl2 != null) {
                    mLl2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the player's static orientations, landscape in full screen and portrait otherwise;
     * being global, they are set again on resume and pause.
     */
    private void initPlayer() {
        //给jzvdStd设置横向的视频
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        //给jzvdStd设置竖向的视频
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Runs on the posting thread for each SpeedEvent; the speed goes to both engines, so it
     * applies whichever one plays.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void onMessageEventPostSpeed(SpeedEvent event) {
        mJZMediaSystem.setSpeeding(event.getSpeed());
        mIJKMediaSystem.setSpeeding(event.getSpeed());
        Toast.makeText(getActivity(), "正在切换倍速:" + event.getSpeed(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        // Leaving the screen releases every player, then reinstalls the IJK engine and the
        // orientations so the next playback starts from the same setup.
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.setMediaInterface(mIJKMediaSystem);
        initPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        JZVideoPlayer.setMediaInterface(mIJKMediaSystem);
        initPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each register here is paired with the unregister in onStop, so speed events arrive only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFontVideo.class.getSimpleName();
    }

    /**
     * ll_1 pauses a video in state 3 and shows the text panel; rl_2 resumes a video in state 5 and
     * otherwise starts it, then shows the video panel.
     */
    @OnClick({R.id.ll_1, R.id.rl_2, R.id.thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                if (mPlayerFont != null && mPlayerFont.currentState == 3) {
                    mPlayerFont.onEvent(3);
                    JZMediaManager.pause();
                    mPlayerFont.onStatePause();
                }
                mRlTopWord.setVisibility(View.VISIBLE);
                mRlTop2.setVisibility(View.GONE);
                break;
            case R.id.rl_2:
                int currentState = mPlayerFont.currentState;
                if (mPlayerFont != null && mPlayerFont.currentState == 5) {
                    mPlayerFont.onEvent(4);
                    JZMediaManager.start();
                    mPlayerFont.onStatePlaying();
                } else {
                    if (mPlayerFont != null && mPlayerFont.currentState == 0) {
                        mPlayerFont.onEvent(0);
                        mPlayerFont.startVideo();
                    } else {
                        mPlayerFont.onEvent(0);
                        mPlayerFont.startVideo();
                    }
                }
                mRlTopWord.setVisibility(View.GONE);
                mRlTop2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Tag 8949 passed here is the value onResponseResult checks to recognise this reply.
     */
    private void requestVideo() {
        requestData(RetrofitUtils.createApi(ConsUrl.class)
                        .getFontVideoByFont(mFontContent, mFontPathId, mUserId), 8949);
    }

    /**
     * Stores the text and font path id as fragment arguments, which initView reads back.
     */
    public static Fragment instance(String fontContent, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString(FONT_CONTENT, fontContent);
        bundle.putString(FILE_PATH_ID, filePath);
        FragmentFontVideo fragmentFontVideo = new FragmentFontVideo();
        fragmentFontVideo.setArguments(bundle);
        return fragmentFontVideo;
    }

    @Override
    public boolean onLongClick(View v) {
        savePicture();
        return true;
    }

    private void savePicture() {
        String dirName = "书法作品";
        String filePath = FileUtils.getFilePath(dirName);
        //保存文件
        String fileName = System.currentTimeMillis() + ".png";
        FileUtils.savePicture(fileName, dirName, mRlTopWord);
        showToast("保存到: 文件管理/书法作品");
        //更新文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath, fileName));
        intent.setData(uri);
        mActitity.sendBroadcast(intent);
    }
}
