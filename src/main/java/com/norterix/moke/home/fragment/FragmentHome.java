/*
 * Home screen that fires three home-page requests at once, sends every reply through onResponse by
 * its numeric identifier to the matching setter, and moves the status view between loading, error
 * and content. Lesson sections fill in lazily: the section adapter calls onNotice for each
 * section, which records the section id and requests its courses, and the reply is matched back by
 * that id to the section's own item adapter. On every resume the full audio list is fetched, then
 * one details request per song enriches the shared mSongInfoList, which playDetails, initPlayList
 * and banner jumps hand on. Player events start or stop the play-icon animation, and destroying
 * the view saves the player's play list into SoundDb.
 */
package com.norterix.moke.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.AlbumInfo;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.aidl.model.TempInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.TimerTaskManager;
import com.lzx.musiclibrary.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.customview.VerticalScrollTextView;
import com.norterix.moke.fragment.AppBaseFragment;
import com.norterix.moke.home.activity.ActivityFontWord;
import com.norterix.moke.home.activity.ActivityHistoryScan;
import com.norterix.moke.home.activity.ActivityListeDetails;
import com.norterix.moke.home.activity.ActivityMoreLesson;
import com.norterix.moke.home.activity.ActivityMusicList;
import com.norterix.moke.home.activity.FamousTeachActivity;
import com.norterix.moke.home.adapter.HomeLessonAdapter;
import com.norterix.moke.home.adapter.HomeLessonItemAdapter;
import com.norterix.moke.home.adapter.HomeLessonItemBean;
import com.norterix.moke.home.bean.HomeLessonBean;
import com.norterix.moke.home.bean.MusicAllBean;
import com.norterix.moke.home.bean.MusicDetailsBean;
import com.norterix.moke.home.bean.TrendingSearchBean;
import com.norterix.moke.home.db.sound.SoundDb;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.mine.activity.ActivityNewMessage;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ImageLoadConfigUtil2;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.LoginUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays four listener roles: child clicks inside lesson sections, item clicks on the classify
 * icons, per-section data notices, and player events; each per-section item adapter gets its own
 * anonymous click listener instead of this one.
 */
public class FragmentHome extends AppBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        HomeLessonAdapter.OnNoticeRequestLessonDataListener, OnPlayerEventListener {
    /**
     * Used as the analytics page name, so the onPageStart in onResume and the onPageEnd in onPause
     * pair under the same key.
     */
    public static final String TAG = FragmentHome.class.getSimpleName();
    @BindView(R.id.rl_top_all)
    RelativeLayout mRlTopAll;
    @BindView(R.id.msv_fragment_home)
    MultipleStatusView msv_fragment_home;
    @BindView(R.id.iv_new_message_2)
    ImageView mIvMessage2;
    @BindView(R.id.recycle_view_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.recycle_view_lesson)
    RecyclerView mRvLesson;
    @BindView(R.id.nsv_container)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_video_play)
    ImageView mIvPlay;
    @BindView(R.id.v_text_view_2)
    VerticalScrollTextView v_text_view_2;
    /**
     * Reused for every hot-keyword reply; setSearchData clears it first so a second reply replaces
     * the names instead of appending to them.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    @BindView(R.id.banner_normal)
    Banner mNormalBanner;
    /**
     * Section ids in the order onNotice received them; setLessonItemData scans this list to find
     * which section a course reply belongs to, and an id added twice is matched twice.
     */
    private List<String> listLessonClassifyID = new ArrayList<>();
    private boolean isFirst = true;
    private HomeLessonAdapter mLessonAdapter;
    /**
     * Keyed by section id; it is read from the lesson adapter only after setHomeLessonData and
     * stays null until a section-list reply has been handled.
     */
    private Map<String, HomeLessonItemAdapter> mDataMapLesson;
    private Context mContext;
    /**
     * Read in initViews and re-read in onResume; the classify click handler treats an empty value
     * as not logged in.
     */
    private String mUserId;
    private HomeClassifyAdapter mClassifyAdapter;
    /**
     * Kept so that a banner click position can be mapped back to its bean, since the banner itself
     * only holds URL strings.
     */
    private List<TrendingSearchBean.HomePageBannerBean> mBannerList;
    private ImmersionBar mImmersionBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_two;
    }


    /**
     * Order matters: mContext must be set before initClassifyView and initLessonView, which use it
     * for sizes and layout managers, and showLoading runs before the requests so the status view
     * shows loading until the first reply arrives; retry reruns the same three requests.
     */
    @Override
    protected void initViews() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Registers this fragment as a player listener before anything loads; onDestroyView
        // removes the registration.
        setVideo();

        mContext = getActivity();

        mUserId = SpUtil.getUserId(mContext);

        initClassifyView();

        initLessonView();


        msv_fragment_home.showLoading();
        msv_fragment_home.setOnRetryClickListener(v -> requestAllData());


        requestAllData();
    }

    /**
     * The adapter starts with null data and is filled later by setHomeLessonData when the
     * section-list reply arrives.
     */
    private void initLessonView() {
        mRvLesson.setLayoutManager(new LinearLayoutManager(mContext));
        mLessonAdapter = new HomeLessonAdapter(null);
        mLessonAdapter.setOnItemChildClickListener(this);
        mLessonAdapter.setDataListener(this);
        mRvLesson.setAdapter(mLessonAdapter);
    }

    /**
     * The three requests are not chained; each reply calls showContent on its own, so the first
     * successful reply already replaces the loading view.
     */
    private void requestAllData() {
        doHttp(RetrofitUtils.createApi(Url.class).getTrendingSearch(), 1029);
        doHttp(RetrofitUtils.createApi(Url.class).getTransformationIcon(), 1030);
        doHttp(RetrofitUtils.createApi(Url.class).getIndexPrefectureList(), 1031);
    }

    private void initClassifyView() {
        // 设置banner宽高
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNormalBanner.getLayoutParams();
        // Full screen width and one third of it as height, e.g. a 1080 px wide screen gives a 1080
        // x 360 banner.
        params.width = WindowHWUtil.getWidth(mContext);
        params.height = WindowHWUtil.getWidth(mContext) / 3;
        mNormalBanner.setLayoutParams(params);

        // Horizontal icon strip; HomeClassifyAdapter sizes each cell so that all icons together
        // fill exactly one screen width.
        mRvClassify.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mClassifyAdapter = new HomeClassifyAdapter(null);
        mClassifyAdapter.setOnItemClickListener(this);
        mRvClassify.setAdapter(mClassifyAdapter);
    }

    /**
     * Left empty; loading is started from initViews and the audio list from onResume.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Both failure checks run on the raw reply text before any parsing and return early with the
     * error view, so no setter sees a failed reply; identifiers with no case of their own, such as
     * the click log 8923, only show content.
     */
    @Override
    public void onResponse(int identifier, String strResult) {
        super.onResponse(identifier, strResult);
        if (strResult.contains("Failed to connect to")) {
            msv_fragment_home.showError();
            return;
        }
        if (strResult.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络错误");
            msv_fragment_home.showError();
            return;
        }
        switch (identifier) {
            case 1029: {
                TrendingSearchBean searchBean = GsonUtil.json2bean(strResult, TrendingSearchBean.class);
                setSearchData(searchBean);
                msv_fragment_home.showContent();
            }
            break;
            case 1030: {
                TrendingSearchBean formationBean = GsonUtil.json2bean(strResult, TrendingSearchBean.class);
                setFormationData(formationBean);
                msv_fragment_home.showContent();
            }
            break;
            case 1031: {
                HomeLessonBean homeLessonBean = GsonUtil.json2bean(strResult, HomeLessonBean.class);
                // With null data the existing sections are left as they are, but the content view
                // is still shown.
                if (homeLessonBean.data != null) {
                    setHomeLessonData(homeLessonBean);
                }
                msv_fragment_home.showContent();
            }
            break;
            case 1032: {
                HomeLessonItemBean itemBean = GsonUtil.json2bean(strResult, HomeLessonItemBean.class);
                setLessonItemData(itemBean);
                msv_fragment_home.showContent();
            }
            break;
            // 8960 is the full audio list from requestList and 8961 is one song's details from
            // requestMusicDetails.
            case 8960:
                refreshList(strResult);
                msv_fragment_home.showContent();
                break;
            case 8961:
                refreshDetails(strResult);
                msv_fragment_home.showContent();
                break;
            default:
                msv_fragment_home.showContent();
                break;
        }
    }

    /**
     * Finds the recorded section id equal to the reply's prefecture, looks up that section's
     * adapter and appends the courses; e.g. ids ["a","b"] and a reply for "b" match at index 1 and
     * fill only b's adapter. A reply with no dataMap changes no adapter.
     */
    private void setLessonItemData(HomeLessonItemBean itemBean) {
        if (itemBean.dataMap != null) {
            // 将对应数据放置在adpater中
            for (int i = 0; i < listLessonClassifyID.size(); i++) {
                if (listLessonClassifyID.get(i).equals(itemBean.dataMap.prefecture)) {
                    HomeLessonItemAdapter homeLessonItemAdapter = mDataMapLesson.get(listLessonClassifyID.get(i));
                    if (homeLessonItemAdapter != null) {
                        // addData appends, so a second reply for the same section adds its courses
                        // after the first batch.
                        homeLessonItemAdapter.addData(itemBean.dataMap.courseList);
                        // The listener is installed again on every matching reply, each time
                        // replacing the previous one on that adapter.
                        homeLessonItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // position indexes the adapter's whole list. Type "1" opens
                                // ActivityLessonDetails, "2" opens ActivityLessonImageText, and
                                // any other type does nothing.
                                HomeLessonItemBean.CourseListBean dataBean = (HomeLessonItemBean.CourseListBean) adapter.getData().get(position);
                                if (dataBean.type.equals("1")) {
                                    ActivityLessonDetails.startAction(mContext, dataBean.id);
                                } else if (dataBean.type.equals("2")) {
                                    ActivityLessonImageText.startAction(getContext(), dataBean.id);
                                }
                            }
                        });
                    }
                }
            }
        }
        isFirst = !isFirst;
    }

    /**
     * The section data map is read only after setNewData, so it matches the sections that were
     * just set.
     */
    private void setHomeLessonData(HomeLessonBean homeLessonBean) {
        mLessonAdapter.setNewData(homeLessonBean.data);
        mDataMapLesson = mLessonAdapter.getDataMap();
    }

    /**
     * Sends the icons to the classify adapter and turns each banner path into a full URL under the
     * media host; with no dataMap neither icons nor banner change.
     */
    private void setFormationData(TrendingSearchBean formationBean) {
        List<String> urlList = new ArrayList<>();
        if (formationBean.dataMap != null) {
            mClassifyAdapter.setNewData(formationBean.dataMap.icon);
            // 设置轮播banner图片
            mBannerList = formationBean.dataMap.banner;
            for (int i = 0; i < mBannerList.size(); i++) {
                // urlList keeps the same index order as mBannerList, which is what lets
                // OnBannerClick use its position to fetch the bean.
                urlList.add("http://media.example/" + mBannerList.get(i).path);
            }
            mNormalBanner.setImageLoader(new ImageLoadConfigUtil2());
            mNormalBanner.setImages(urlList);
            // 设置指示器位置（当banner模式中有指示器时）
            mNormalBanner.setIndicatorGravity(6);
            // banner设置方法全部调用完毕时最后调用
            mNormalBanner.start();
            setBannerListener();
        }
    }

    /**
     * mBannerList is read at click time, so banners replaced by a later icon/banner reply are
     * looked up in the new list.
     */
    private void setBannerListener() {
        mNormalBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                TrendingSearchBean.HomePageBannerBean bean = mBannerList.get(position);
                // href is passed both as the jump target and as the id logged by saveClick.
                setBannerClick(bean.model, bean.href, bean.href, bean.path, bean.description);
            }
        });
    }

    /**
     * Logs the click first through saveClick with type "2" under identifier 8923, whose reply only
     * shows content, then jumps through JumpUtils, also passing the current song list.
     */
    private void setBannerClick(String model, String href, String id, String path, String dis) {
        // 记录点击后跳转
        doHttp(RetrofitUtils.createApi(ConsUrl.class).saveClick(mUserId, "2", id), 8923);
        JumpUtils.bannerToInfo(mContext, model, href, path,mSongInfoList);
    }


    // 每列课堂中的子条目点击监听
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the section list, and the clicked view id picks the action: the more
        // link opens that section's course list, the section banner goes through the shared banner
        // click path.
        HomeLessonBean.DataBean dataBean = mLessonAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_lesson_more:
                ActivityMoreLesson.startAction(getContext(), dataBean.id, dataBean.name);
                break;
            case R.id.banner_lesson:
                HomeLessonBean.DataBean.PrefectureBannerBean bannerBean = dataBean.prefectureBanner;
                // Section banners reuse setBannerClick with bhref as both target and logged id and
                // an empty description.
                setBannerClick(bannerBean.btype,bannerBean.bhref,bannerBean.bhref,bannerBean.bimg,"");
                break;
            default:
                break;
        }
    }

    // 首页分类点击条目
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the classify cell id is handled; the icon's type picks the target: 0 opens the
        // teacher list, 1 goes to playDetails with the music-list page, and 2 and 3 need a
        // non-empty user id.
        switch (view.getId()) {
            case R.id.ll_classify:
                TrendingSearchBean.HomePageTypeBean homePageTypeBean = mClassifyAdapter.getData().get(position);
                switch (homePageTypeBean.type) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, FamousTeachActivity.class));
                        break;
                    case 1:
                        playDetails(1);
                        break;
                    case 2:
                        // This break leaves the inner switch, so a user with no id is sent to
                        // login and the feature page is never opened.
                        if (TextUtils.isEmpty(mUserId)) {
                            mContext.startActivity(new Intent(mContext, Login2Activity.class));
                            showToast("请先登录~");
                            break;
                        }
                        ActivityFontWord.startAction(mContext, "", "", "");
                        break;
                    case 3:
                        if (TextUtils.isEmpty(mUserId)) {
                            mContext.startActivity(new Intent(mContext, Login2Activity.class));
                            IntentUtil.showToastWithContext("请先登录~");
                            break;
                        }
                        JumpUtils.gotoPaintActivity(getActivity());
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }

    // 设置热闻
    private void setSearchData(TrendingSearchBean searchBean) {
        // Names are copied out of the keyword beans because the scrolling text view takes plain
        // strings.
        titleList.clear();
        for (TrendingSearchBean.DataMapBean.HotKeywordsBean bean : searchBean.dataMap.hotKeywords) {
            titleList.add(bean.name);
        }
        // titleList是要显示Textview数据集合（跑马灯显示数据）
        v_text_view_2.setDataSource(titleList);
        // 开始滚动展示
        v_text_view_2.startPlay();
        // 热搜点击跳转 热搜界面
        v_text_view_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.gotoLessSearch(getActivity());
            }
        });
    }


    // 首页每列课堂网络请求
    @Override
    public void onNotice(int position, String lessonClassifyId) {
        listLessonClassifyID.add(lessonClassifyId);
        doHttp(RetrofitUtils.createApi(Url.class).getPrefectureCourse(lessonClassifyId), 1032);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The song list is fetched again on every resume, and each reply rebuilds mSongInfoList
        // from scratch.
        requestList();

        if (MusicManager.isPlaying()) {
            // The cast assumes the play icon's drawable is an AnimationDrawable; any other
            // drawable throws ClassCastException here and in the player callbacks.
            AnimationDrawable anim = (AnimationDrawable) mIvPlay.getDrawable();
            anim.start();
        } else {
            AnimationDrawable anim = (AnimationDrawable) mIvPlay.getDrawable();
            anim.stop();
        }

        // Re-read so that a login or logout done in another screen is seen by the login checks and
        // by later requests.
        String userId = SpUtil.getUserId(mContext);
        if (!userId.equals(mUserId)) {
            mUserId = userId;
        }
        MobclickAgent.onPageStart(TAG);
        // Banner autoplay and the analytics page are started here and stopped in onPause, so they
        // run only while the fragment is visible.
        mNormalBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands the loaded songs to the player if it has no list yet, so the player has a list
        // after the user leaves this screen.
        initPlayList();
        MobclickAgent.onPageEnd(TAG);
        mNormalBanner.stopAutoPlay();
    }

    @OnClick({R.id.rl_message_2, R.id.iv_learning_class_2, R.id.ll_home_search_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message_2:
                // This header button goes through playDetails with page 2, so it resumes or starts
                // playback and opens the single-song details page.
                playDetails(2);
                break;
            case R.id.iv_learning_class_2:
                ActivityHistoryScan.startAction(getContext());
                break;
            case R.id.ll_home_search_2:
                JumpUtils.gotoLessSearch(getActivity());
                break;
            default:
                break;
        }
    }

    // 根据播放列表是否为空来判断是否要初始化播放列表
    private void initPlayList() {
        if (MusicManager.get().getPlayList() != null && MusicManager.get().getPlayList().size() > 0) {
            // 有就不初始化
        } else {
            if (mSongInfoList.size() > 0) {
                MusicManager.get().setPlayList(mSongInfoList);
            }
        }
    }

    /**
     * pageToOpen 2 opens ActivityListeDetails for the chosen song and any other value opens
     * ActivityMusicList; it returns at once when LoginUtil.isLogin is true. Paused: resume. Saved
     * id and playing: resume the current song. Saved id and stopped: play from the saved song's
     * index. No saved id: play index 0. When the list is empty, or the saved id is not in it,
     * nothing plays and no page opens.
     */
    private void playDetails(int pageToOpen) {
        // 判断是否登陆,只有登录后才加调用后面播放
        if (LoginUtil.isLogin(mContext)) {
            return;
        }
        String songId = SpUtil.getSongId(mContext);
        if (MusicManager.isPaused()) {
            // 处于暂停状态则恢复播放暂停的音乐
            MusicManager.get().resumeMusic();
            if (pageToOpen == 2) {
                // 跳转页面
                ActivityListeDetails.startAction(mContext, 1, songId);
            } else {
                ActivityMusicList.startAction(getActivity(), 1);
            }
            return;
        }
        if (!TextUtils.isEmpty(songId)) {
            // 之前播放过音乐
            if (MusicManager.isPlaying()) {
                // 如果是播放中
                songId = MusicManager.get().getCurrPlayingMusic().getSongId();
                MusicManager.get().getCurrPlayingMusic().getSongName();
                MusicManager.get().resumeMusic();
                if (pageToOpen == 2) {
                    // 跳转页面
                    ActivityListeDetails.startAction(mContext, 1, songId);
                } else {
                    ActivityMusicList.startAction(getActivity(), 1);
                }
            } else {
                // 停止播放状态
                if (mSongInfoList.size() > 0) {
                    for (int i = 0; i < mSongInfoList.size(); i++) {
                        // 找到上次播放的音乐并播放
                        SongInfo songInfo = mSongInfoList.get(i);
                        if (songInfo.getSongId().equals(songId)) {
                            // The whole list goes in with the found index, e.g. a saved id at
                            // index 2 gives playMusic(list, 2), so playback continues through the
                            // rest of the list from there.
                            MusicManager.get().playMusic(mSongInfoList, i);// 点击某一项传入一个列表以及当前条目
                            MusicManager.get().getCurrPlayingMusic().getSongName();
                            if (pageToOpen == 2) {
                                // 跳转页面
                                ActivityListeDetails.startAction(mContext, 1, songId);
                            } else {
                                ActivityMusicList.startAction(getActivity(), 1);
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // 第一次登入，获取了音乐列表，但是没有播放一首音乐就退出了
            if (mSongInfoList.size() > 0) {
                // 如果音乐列表有数据，直接放入这个音乐
                MusicManager.get().playMusic(mSongInfoList, 0);
                // The first song's id is saved, so the next call takes the saved-id branch.
                SpUtil.saveSongId(mContext, mSongInfoList.get(0).getSongId());
                if (pageToOpen == 2) {
                    // 跳转页面
                    ActivityListeDetails.startAction(mContext, 1, mSongInfoList.get(0).getSongId());
                } else {
                    ActivityMusicList.startAction(getActivity(), 1);
                }
            }
        }
    }

    private void requestList() {
        doHttp(RetrofitUtils.createApi(ConsUrl.class).getAllVoice(), 8960);
    }

    /**
     * Shared song list: refreshList rebuilds it, refreshDetails fills each entry's URL and cover,
     * and playDetails, initPlayList and setBannerClick read it; it is empty until the first 8960
     * reply.
     */
    List<SongInfo> mSongInfoList = new ArrayList<>();

    /**
     * Each list entry becomes a SongInfo with id, title, duration and album name, and one details
     * request is fired per song, e.g. five songs send five 8961 requests that refreshDetails
     * matches back by id; Long.valueOf throws NumberFormatException if voicetime is not numeric.
     */
    private void refreshList(String body) {
        mSongInfoList.clear();
        MusicAllBean allBean = GsonUtil.json2bean(body, MusicAllBean.class);
        if (allBean.data != null) {
            // 结果不为空
            for (int i = 0; i < allBean.data.size(); i++) {
                MusicAllBean.DataBean dataBean = allBean.data.get(i);
                SongInfo info = new SongInfo();
                info.setSongId(dataBean.id);
                info.setSongName(dataBean.title);
                info.setDuration(Long.valueOf(dataBean.voicetime));
                if (dataBean.albumname != null) {
                    AlbumInfo albumInfo = new AlbumInfo();
                    albumInfo.setAlbumName(dataBean.albumname);
                    info.setAlbumInfo(albumInfo);
                }
                mSongInfoList.add(info);
                // 请求该音乐的详情
                requestMusicDetails(dataBean.id);
            }
        }
    }

    public void requestMusicDetails(String voiceId) {
        // Sends the current mUserId along, so a login change picked up in onResume affects later
        // detail requests.
        doHttp(RetrofitUtils.createApi(ConsUrl.class).listenPage(voiceId, mUserId), 8961);
    }

    /**
     * Details replies may arrive in any order because each one is matched to its song by id; a
     * reply whose id is not in the list changes nothing. URL and cover get the media host prefix,
     * and an empty audition becomes "1" in temp_1.
     */
    private void refreshDetails(String body) {
        MusicDetailsBean detailsBean = GsonUtil.json2bean(body, MusicDetailsBean.class);
        if (detailsBean.data != null) {
            // 结果不为空
            MusicDetailsBean.DataBean data = detailsBean.data;
            for (int i = 0; i < mSongInfoList.size(); i++) {
                SongInfo songInfo = mSongInfoList.get(i);
                if (songInfo.getSongId().equals(data.id)) {
                    songInfo.setSongUrl("http://media.example/" + data.voiceurl);
                    songInfo.setSongCover("http://media.example/" + data.backgroundurl);
                    songInfo.setTrackNumber(data.code);
                    TempInfo tempInfo = new TempInfo();
                    if (TextUtils.isEmpty(data.audition)) {
                        tempInfo.setTemp_1("1");
                    } else {
                        tempInfo.setTemp_1(data.audition);
                    }
                    songInfo.setTempInfo(tempInfo);
                    if (data.album != null) {
                        // The AlbumInfo made in refreshList is reused, so its album name is kept
                        // when the album id is added.
                        AlbumInfo albumInfo = mSongInfoList.get(i).getAlbumInfo();
                        if (albumInfo == null) {
                            albumInfo = new AlbumInfo();
                        }
                        albumInfo.setAlbumId(data.album);
                        songInfo.setAlbumInfo(albumInfo);
                    }
                    mSongInfoList.set(i, songInfo);
                    int code = mSongInfoList.get(i).getTrackNumber();
                    LogUtil.e("song name " + i + " = " + mSongInfoList.get(i).getSongName() + ", " + code);
                    LogUtil.e("song id  " + i + " = " + mSongInfoList.get(i).getSongId());
                }
            }
        }
    }

    private void toMyNewMessage() {
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.startIntent(getActivity(), Login2Activity.class);
        } else {
            ActivityNewMessage.startAction(mContext);
        }
    }

    /**
     * Saves each song in the player's list under the current user, with temp_1 or null when a song
     * has no TempInfo, then removes the listener added in setVideo and stops the timer before the
     * view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (MusicManager.get().getPlayList() != null && MusicManager.get().getPlayList().size() > 0) {
            List<SongInfo> playList = MusicManager.get().getPlayList();
            SoundDb soundDb = new SoundDb(getActivity());
            for (SongInfo songInfo : playList) {
                soundDb.save(mUserId, songInfo.getSongName(), songInfo.getSongId(), songInfo.getSongCover(), songInfo.getSongUrl(),
                        songInfo.getTrackNumber(), songInfo.getTempInfo() != null ? songInfo.getTempInfo().getTemp_1() : null, songInfo.getDuration());
            }
        }
        MusicManager.get().removePlayerEventListener(this);
        if (mTimerTaskManager != null) {
            mTimerTaskManager.stopSeekBarUpdate();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Inner class so it can read mContext for the screen width; icons are bound from the
     * icon/banner reply.
     */
    class HomeClassifyAdapter extends BaseQuickAdapter<TrendingSearchBean.HomePageTypeBean, BaseViewHolder> {

        public HomeClassifyAdapter(@Nullable List<TrendingSearchBean.HomePageTypeBean> data) {
            super(R.layout.adapter_home_classify, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrendingSearchBean.HomePageTypeBean item) {
            // 按条目数等分屏幕宽度
            LinearLayout llClassify = (LinearLayout) helper.getView(R.id.ll_classify);
            // Screen width split evenly by icon count, e.g. 1080 px with 4 icons gives each cell
            // 270 px; convert runs only for existing items, so the count is at least one here.
            int value = WindowHWUtil.getWidth(mContext) / getData().size();
            llClassify.setLayoutParams(new LinearLayout.LayoutParams(value, LinearLayout.LayoutParams.WRAP_CONTENT));

            SimpleDraweeView ivClassify = (SimpleDraweeView) helper.getView(R.id.iv_classify);
            // The icon path is relative, so the media host prefix is added before loading.
            ivClassify.setImageURI("http://media.example/" + item.icon);
            helper.setText(R.id.tv_classify_name, item.name);
        }
    }


    /**
     * Registers for player events and creates the progress timer; seek updates are scheduled only
     * when the current song is the one playing, otherwise they are stopped.
     */
    private void setVideo() {
        MusicManager.get().addPlayerEventListener(this);

        // 初始化定时器
        mTimerTaskManager = new TimerTaskManager();
        // 判断是否是当前播放的音乐
        if (MusicManager.isCurrMusicIsPlayingMusic(MusicManager.get().getCurrPlayingMusic())) {
            // 开始发送消息，获取音乐进度
            mTimerTaskManager.scheduleSeekBarUpdate();
        } else {
            // 停止发送消息
            mTimerTaskManager.stopSeekBarUpdate();
        }
    }

    /**
     * Created in setVideo and stopped in onDestroyView, which checks it for null first.
     */
    private TimerTaskManager mTimerTaskManager;

    /**
     * Left empty; only start, pause and stop change the play icon.
     */
    @Override
    public void onAsyncLoading(boolean isAsyncLoading) {

    }

    @Override
    public void onMusicSwitch(SongInfo music) {

    }

    @Override
    public void onPlayerStart() {
        // Starts the same icon animation that onResume starts when the player is already playing.
        AnimationDrawable anim = (AnimationDrawable) mIvPlay.getDrawable();
        anim.start();
    }

    @Override
    public void onPlayerPause() {
        // Stopping on pause keeps the icon in step with the state onResume checks.
        AnimationDrawable anim = (AnimationDrawable) mIvPlay.getDrawable();
        anim.stop();
    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {

    }

    @Override
    public void onPlayerStop() {
        // Stopping also pauses the icon animation, so a stopped player shows the same still icon
        // as a paused one.
        AnimationDrawable anim = (AnimationDrawable) mIvPlay.getDrawable();
        anim.stop();
    }

    @Override
    public void onError(String errorMsg) {

    }
}
