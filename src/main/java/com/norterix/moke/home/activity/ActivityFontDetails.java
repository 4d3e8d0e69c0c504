/*
 * Shows one character taken from a passed string in a stored or bundled typeface at three preview
 * sizes over grid backgrounds. A horizontal strip lists every character of the string, and tapping
 * a character, or using previous/next, changes which one is shown. A CanvasView lets the user
 * trace strokes. Those strokes can be undone, cleared or replayed point by point, using a Timer
 * thread that posts to a main-thread Handler. Network results for grid tools, video lessons and
 * membership state come back through onRequestResponse, keyed by request code.
 */
package com.norterix.moke.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.HanyuPinyinHelper;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.custom.view.CanvasView;
import com.norterix.moke.home.bean.FontGonggeSeal;
import com.norterix.moke.home.bean.FontVideoBean;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.home.view.DialogColor_3;
import com.norterix.moke.home.view.DialogGongge;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ImageUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 字体 更多 浏览页面
 */

public class ActivityFontDetails extends ActivityBaseLecturer implements DialogGongge.OnGonggeChooseListener {

    /**
     * 内容
     */
    private static final String FONT_CONTENT = "font_content";
    /**
     * 单个字
     */
    private static final String FONT_ITEM_WORD = "font_item_word";
    /**
     * Intent extra key for the index of the starting character within the content string.
     */
    private static final String FONT_ITEM_POSITION = "font_item_position";
    @BindView(R.id.tv_big)
    TextView mTvBig;
    @BindView(R.id.rl_big)
    RelativeLayout mRlBig;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.iv_2_1)
    ImageView mIv2_1;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.iv_4)
    ImageView mIv4;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.iv_font_download)
    ImageView mIvFontDownload;
    @BindView(R.id.iv_font_chexiao)
    ImageView mIvFontChexiao;
    @BindView(R.id.iv_font_gongge)
    ImageView mIvFontGongge;
    @BindView(R.id.iv_font_clear)
    ImageView mIvFontClear;
    @BindView(R.id.iv_font_color)
    ImageView mIvFontColor;
    @BindView(R.id.iv_font_previous)
    ImageView mIvFontPrevious;
    @BindView(R.id.iv_font_play)
    ImageView mIvFontPlay;
    @BindView(R.id.iv_font_next)
    ImageView mIvFontNext;
    @BindView(R.id.rv_word)
    RecyclerView mRvWord;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ink_view)
    CanvasView mCanvasView;
    @BindView(R.id.iv_big)
    ImageView mIvBig;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    /**
     * Flipped by the grid-tool button and again by gonggeChoose, so it tracks whether the next tap
     * should open or close the grid dialog.
     */
    private boolean isGonggeOpen = false;
    private DialogGongge mDialogGongge;
    private WordAdapter mWordAdapter;
    private String mItemWord;
    /**
     * One entry per char of the content extra. It is also the adapter's data, indexed by
     * mFontPosition.
     */
    private List<Character> mList;
    private String mUserId;
    private Typeface mTypeface;
    private String mSmallUrl;
    private String mBigUrl;
    private String mFilePath;
    /**
     * 1 means member, which unlocks the video lesson. It is read from preferences in initData and
     * refreshed by request 8956 on every resume.
     */
    private int mFontVip = 0;
    private LinearLayoutManager mManager;
    private DialogColor_3 mColor_3;
    /**
     * Whether the colour/width dialog counts as open. setColor flips it on every call.
     */
    private boolean isOpen = false;
    /**
     * Index into mList of the character currently displayed and highlighted in the strip.
     */
    private int mFontPosition;
    /**
     * The CanvasView's own stroke list. Each inner list is replayed as one stroke and removed as
     * one unit by undo.
     */
    private List<List<CanvasView.AgainD>> mAgainAllPathList;
    //计时器
    private Timer timer;
    //播放笔画所需参数
    private int lineIndex;
    //定时任务
    private TimerTask mTimerTask;
    //笔画展示定时器计算需要的参数
    private long mTimeValueShow;
    /**
     * Point index within the current stroke. It starts at -1 so the first timer tick's increment
     * lands on 0.
     */
    private int next;

    //重播Handler消息处理标识
    private static final String REPLAY_STR = "replay";
    /**
     * Handler message codes. playAgainLine sends the literals 0x03 and 0x04, which equal
     * REPLAY_CODE and GIF_CODE.
     */
    private static final int BUTTON_STATE = 2;
    private static final int REPLAY_CODE = 3;
    private static final int GIF_CODE = 4;

    @Override
    public int getViewId() {
        return R.layout.activity_font_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)    //状态栏颜色
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setGonggeBack();
        // Makes the big preview square at screen width minus 32dp. For example, a 1080px screen at
        // density 3 gives 1080 - 96 = 984px per side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlBig.getLayoutParams();
        layoutParams.width = WindowHWUtil.getWidth(mContext) - DensityUtil.dp2px(32);
        layoutParams.height = WindowHWUtil.getWidth(mContext) - DensityUtil.dp2px(32);
        mRlBig.setLayoutParams(layoutParams);

        int value = ImageUtils.getValue(mIvBig, 3, 7);
        // mTv2 and mTv3 both take the size computed from mIv2_1, so the two small previews always
        // match.
        int value2 = ImageUtils.getValue(mIv2_1, 3, 8);
        // The unit TypedValue.COMPLEX_UNIT_PX means these sizes are raw pixels taken from the image
        // views.
        mTvBig.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        mTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, value2);
        mTv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, value2);
        // Must run before setManager and initWordView, because both apply mTypeface to their text
        // views.
        initTypeface();
        setManager();
        //显示当前字
        initWordView(mItemWord);
        initCanvasView();
    }

    //初始化CanvasView
    private void initCanvasView() {
        //笔画宽度
        int intWidth = SpUtil.getInt(mContext, "font_word_width");
        // A stored 0 is treated as never set. The default of 30 is written back so later reads
        // find it.
        if (intWidth == 0) {
            intWidth = 30;
            SpUtil.saveInt(mContext, "font_word_width", intWidth);
        }
        int intColor = SpUtil.getIntWithDefoult(mContext, "font_word_color", Color.BLACK);
        mCanvasView.setColor(intColor);
        // The maximum stroke width is half the stored width, using integer division before the
        // double conversion, so 30 gives 15.0 and 31 also gives 15.0.
        mCanvasView.setMaxStrokeWidth((float) (intWidth / 2 * 1.0));
    }

    /**
     * 初始化 字体
     */
    private void initTypeface() {
        // The font name comes from preferences and serves both as the DB key and as the .ttf file
        // name stem.
        mFilePath = SpUtil.getString(this, "font_word");
        FontsDao_2 fontsDao = new FontsDao_2(this);
        //获取是否有此字体
        boolean existDao = fontsDao.queryFont2(mUserId, mFilePath);
        //判断是否有文件
        boolean ttfExist = FileUtils.getTtfExist(mFilePath + ".ttf");
        // The downloaded font is used only when the user's DB record and the file both exist;
        // otherwise the bundled asset font is loaded.
        if (existDao && ttfExist) {
            mTypeface = Typeface.createFromFile(FileUtils.getTTFName(mFilePath + ".ttf"));
        } else {
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf");
        }
    }

    @Override
    protected void initData() {
        // Fills the fields that initView and setManager read, so it must have run before them. The
        // content extra must be present, since its length is read directly.
        mFontVip = SpUtil.getInt(mContext, "font_vip");
        mUserId = SpUtil.getUserId(mContext);
        mList = new ArrayList<>();
        String fontContent = getIntent().getStringExtra(FONT_CONTENT);
        mFontPosition = getIntent().getIntExtra(FONT_ITEM_POSITION, 0);
        for (int i = 0; i < fontContent.length(); i++) {
            mList.add(fontContent.charAt(i));
        }
        mItemWord = getIntent().getStringExtra(FONT_ITEM_WORD);
    }

    private void setManager() {
        mWordAdapter = new WordAdapter(mList);
        // Taps are ignored while the play button is unclickable, that is, during a replay. Tapping
        // the already selected character keeps the drawn strokes, while any other character wipes
        // them.
        mWordAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mIvFontPlay.isClickable()) {
                return;
            }
            //非当前状态的字
            if (ActivityFontDetails.this.mFontPosition != position) {
                List<List<CanvasView.AgainD>> mAgainAllPathList = mCanvasView.getAgainAllPathList();
                if (mAgainAllPathList != null && mAgainAllPathList.size() > 0) {
                    mAgainAllPathList.clear();
                }
                mCanvasView.clear();
            }
            ActivityFontDetails.this.mFontPosition = position;
            initWordView(mWordAdapter.getData().get(position).toString());
            // Past index 8 the strip scrolls so that item position-7 sits at the left edge; for
            // example, position 12 puts item 5 first. Lower positions scroll back to the start.
            if (ActivityFontDetails.this.mFontPosition > 8) {
                mManager.scrollToPositionWithOffset(ActivityFontDetails.this.mFontPosition - 7, 0);
            } else {
                mManager.scrollToPositionWithOffset(0, 0);
            }
            // Rebinds every row so convert can move the highlight and pinyin to the new
            // mFontPosition.
            mWordAdapter.notifyDataSetChanged();
        });
        mManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvWord.setLayoutManager(mManager);
        // Applies the same scroll rule to the starting position from the intent.
        if (ActivityFontDetails.this.mFontPosition > 8) {
            mManager.scrollToPositionWithOffset(mFontPosition - 7, 0);
        } else {
            mManager.scrollToPositionWithOffset(0, 0);
        }
        mRvWord.setAdapter(mWordAdapter);
    }


    /**
     * Stores the word so the video request uses it, then shows it in all three previews.
     */
    private void initWordView(String itemWord) {
        mItemWord = itemWord;
        mTv2.setText(itemWord);
        mTv3.setText(itemWord);
        mTvBig.setText(itemWord);

        if (mTypeface != null) {
            mTv2.setTypeface(mTypeface);
            mTv3.setTypeface(mTypeface);
            mTvBig.setTypeface(mTypeface);
        }
    }


    @OnClick({R.id.iv_finish, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_video,
            R.id.iv_font_download, R.id.iv_font_chexiao, R.id.iv_font_gongge, R.id.iv_font_clear,
            R.id.iv_font_color, R.id.iv_font_previous, R.id.iv_font_play, R.id.iv_font_next
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_2:
                //半透明
                setText(getResources().getColor(R.color.color_black_333));
                break;
            case R.id.iv_3:
                //透明
                setText(getResources().getColor(R.color.color_black_999));
                break;
            case R.id.iv_4:
                //全透明
                setText(getResources().getColor(R.color.transparent));
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_video:
                //视频步骤演示
                if (TextUtils.isEmpty(mItemWord.trim())) {
                    showToast("该视频不存在");
                    return;
                }
                if (mFontVip != 1) {
                    ActivityAllVip.startAction(mContext, 3);
                    return;
                }
                requestData(RetrofitUtils.createApi(ConsUrl.class).getFontVideoByFont(mItemWord, mFilePath, mUserId), 8949);
                break;
            case R.id.iv_font_download:
                //下载
                String photoTitle = System.currentTimeMillis() + ".png";
                // Saves a snapshot of the big preview, including its text and background, under a
                // millisecond-timestamp file name.
                FileUtils.savePicture(photoTitle, "墨韵", mRlBig);
                showToast("保存到: 文件管理/墨韵");
                break;
            case R.id.iv_font_chexiao:
                //撤销
                setChexiao();
                break;
            case R.id.iv_font_gongge:
                //辅助工具
                showProgress();
                if (!isGonggeOpen) {
                    requestData(RetrofitUtils.createApi(ConsUrl.class).getFontAuxiliaryMeans("2", mUserId), 8948);
                } else {
                    if (mDialogGongge != null && mDialogGongge.isShowing()) {
                        mDialogGongge.dismiss();
                    }
                    hideProgress();
                }
                isGonggeOpen = !isGonggeOpen;
                break;
            case R.id.iv_font_clear:
                setClear();
                break;
            case R.id.iv_font_color:
                //笔宽/颜色
                setColor();
                break;
            case R.id.iv_font_previous:
                //上一个
                setPrevious();
                break;
            case R.id.iv_font_play:
                //播放
                setPlay();
                break;
            case R.id.iv_font_next:
                //下一个
                setNext();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestResponse(int what, String response) {
        // A fallback response is ignored entirely and returns before the hideProgress call at the
        // end.
        if (response.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            return;
        }
        // 8948 carries grid tools, 8949 the video lesson and 8956 membership state. A code of 2000
        // marks success in the latter two.
        if (what == 8948) {
            setGongge(response);
        } else if (what == 8949) {
            //视屏教学
            FontVideoBean fontVideoBean = GsonUtil.json2bean(response, FontVideoBean.class);
            if (fontVideoBean.code == 2000) {
                if (!TextUtils.isEmpty(fontVideoBean.data.url)) {
                    //跳转详情视频
                    ActivityFontVideo2.startAction(mContext, fontVideoBean.data.url, fontVideoBean.data.rotat);
                }
            } else {
                showToast("该字体相关视频正在补充中...");
            }
        } else if (what == 8956) {
            //会员状态
            BaseBean baseBean = GsonUtil.json2bean(response, BaseBean.class);
            if (baseBean.code == 2000) {
                // The membership value from the server replaces the one read from preferences.
                mFontVip = baseBean.data;
            }
        }
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the membership page picks up a new state.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getFontMemberState(mUserId), 8956);
    }

    /**
     * 显示 网格数据
     *
     * @param response
     */
    private void setGongge(String response) {
        FontGonggeSeal fontGonggeSeal = GsonUtil.json2bean(response, FontGonggeSeal.class);
        // The dialog is built and shown only when the grid list is non-empty; otherwise a toast is
        // shown.
        if (fontGonggeSeal.data != null && fontGonggeSeal.data.size() > 0) {
            mDialogGongge = new DialogGongge(ActivityFontDetails.this, mLlBottom, 2, mUserId);
            mDialogGongge.setGonggeChooseListener(this);
            mDialogGongge.setDismissListener(() -> {
            });
            mDialogGongge.setData(fontGonggeSeal.data, fontGonggeSeal.dataMap.member);
            mDialogGongge.show();
        } else {
            showToast("数据正在上传中...");
        }
    }

    @Override
    public void gonggeChoose(String url, String id) {
        isGonggeOpen = !isGonggeOpen;
        setGonggeBack();
    }

    private void setGonggeBack() {
        // The keys are prefixed with the user id. Both URLs must be non-empty for anything to
        // load: the small one goes to the three small previews and the big one to mIvBig.
        mSmallUrl = SpUtil.getString(mContext, mUserId + "font_text_gongge_small_url");
        mBigUrl = SpUtil.getString(mContext, mUserId + "font_text_gongge_big_url");
        if (!TextUtils.isEmpty(mSmallUrl) && !TextUtils.isEmpty(mBigUrl)) {
            GlideUtil.loadImg(mContext, "http://img.example/" + mSmallUrl, mIv2_1);
            GlideUtil.loadImg(mContext, "http://img.example/" + mSmallUrl, mIv3);
            GlideUtil.loadImg(mContext, "http://img.example/" + mSmallUrl, mIv4);
            GlideUtil.loadImg(mContext, "http://img.example/" + mBigUrl, mIvBig);
        }
    }

    /**
     * 笔宽与颜色
     */
    private void setColor() {
        // A new dialog is built on every open. Its colour and width callbacks go straight to the
        // canvas, and nothing from it is saved to preferences here.
        if (isOpen) {
            mColor_3.dismiss();
        } else {
            mColor_3 = new DialogColor_3(mContext, mLlBottom);
            mColor_3.setOnCanvasColorClickListener(new DialogColor_3.onCanvasColorClickListener() {
                @Override
                public void onCanvasColorClick(int color) {
                    setCanvasColor(color);
                }
            });
            mColor_3.setOnWidthChangeClickListener(new DialogColor_3.onWidthChangeClickListener() {
                @Override
                public void onWidthChangeClick(int canvasWidth) {
                    setCanvasWidth(canvasWidth);
                }
            });
            mColor_3.show();
        }
        isOpen = !isOpen;
    }

    //设置画笔颜色
    private void setCanvasColor(int color) {
        mCanvasView.setColor(color);
    }

    //设置画笔宽度
    private void setCanvasWidth(int canvasWidth) {
        // Uses the same halving as initCanvasView, so a chosen width of 20 gives a maximum stroke
        // width of 10.0.
        mCanvasView.setMaxStrokeWidth((float) (canvasWidth / 2 * 1.0));
    }

    /**
     * 播放
     */
    private void setPlay() {
        // Wipes the drawing but keeps the stroke list, then redraws it point by point. With no
        // strokes, only the wipe happens and the buttons stay enabled.
        mCanvasView.clear();
        mAgainAllPathList = mCanvasView.getAgainAllPathList();
        if (mAgainAllPathList.size() > 0) {
            //播放期间禁用按钮
            //清除
            mIvFontClear.setClickable(false);
            //撤销
            mIvFontChexiao.setClickable(false);
            //上一个
            mIvFontPrevious.setClickable(false);
            //下一个
            mIvFontNext.setClickable(false);
            mIvFontPlay.setClickable(false);
            playAgainLine(REPLAY_STR);
        }
    }

    /**
     * 清除
     */
    private void setClear() {
        // Stops any replay task before emptying the list, so no further points are drawn.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        List<List<CanvasView.AgainD>> mAgainAllPathList = mCanvasView.getAgainAllPathList();
        if (mAgainAllPathList != null && mAgainAllPathList.size() > 0) {
            mAgainAllPathList.clear();
        }
        mCanvasView.clear();
    }

    /**
     * 撤销
     */
    private void setChexiao() {
        // Undo redraws from the list: it clears the canvas, drops the last stroke, then draws
        // every remaining point directly without a timer.
        mCanvasView.clear();
        mAgainAllPathList = mCanvasView.getAgainAllPathList();
        if (mAgainAllPathList.size() > 0) {
            //移除最后一笔
            mAgainAllPathList.remove(mAgainAllPathList.size() - 1);
            //绘制剩余部分
            for (List<CanvasView.AgainD> againDS : mAgainAllPathList) {
                for (int i = 0; i < againDS.size(); i++) {
                    CanvasView.AgainD againD = againDS.get(i);
                    mCanvasView.drawOneLinePath(againD);
                }
            }
        }
    }

    /**
     * 下一个
     */
    private void setNext() {
        // Stops at the last index with a toast. Otherwise it wipes strokes, advances, scrolls by
        // the same rule as a tap, and shows the new character.
        if (mFontPosition == mList.size() - 1) {
            showToast("没有了");
            return;
        }
        List<List<CanvasView.AgainD>> mAgainAllPathList = mCanvasView.getAgainAllPathList();
        if (mAgainAllPathList != null && mAgainAllPathList.size() > 0) {
            mAgainAllPathList.clear();
        }
        mCanvasView.clear();
        mFontPosition++;
        //设置滚动到位置
        if (mFontPosition > 8) {
            mManager.scrollToPositionWithOffset(mFontPosition - 7, 0);
        } else {
            mManager.scrollToPositionWithOffset(0, 0);
        }
        mWordAdapter.notifyDataSetChanged();
        initWordView(mList.get(mFontPosition).toString());
    }

    /**
     * 上一个
     */
    private void setPrevious() {
        // The mirror of setNext, stopping at index 0.
        if (mFontPosition == 0) {
            showToast("没有了");
            return;
        }
        List<List<CanvasView.AgainD>> mAgainAllPathList = mCanvasView.getAgainAllPathList();
        if (mAgainAllPathList != null && mAgainAllPathList.size() > 0) {
            mAgainAllPathList.clear();
        }
        mCanvasView.clear();
        mFontPosition--;
        if (mFontPosition > 8) {
            mManager.scrollToPositionWithOffset(mFontPosition - 7, 0);
        } else {
            mManager.scrollToPositionWithOffset(0, 0);
        }
        mWordAdapter.notifyDataSetChanged();
        initWordView(mList.get(mFontPosition).toString());
    }

    /**
     * 回播笔画绘制方法
     */
    public void playAgainLine(final String encode) {
        // Each call replays stroke lineIndex on a new Timer thread. When the stroke ends, the task
        // cancels its own timer and calls this method again for the next stroke, and after the
        // last stroke it sends BUTTON_STATE. A replay encode sends REPLAY_CODE, which draws the
        // point; any other encode sends GIF_CODE, which the handler ignores.
        timer = new Timer();
        if (mAgainAllPathList.get(lineIndex).size() > 0) {
            next = -1;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    next++;
                    //回播笔画
                    if (next < mAgainAllPathList.get(lineIndex).size()) {
                        if (REPLAY_STR.equals(encode)) {
                            Message message = new Message();
                            message.what = 0x03;
                            message.obj = mAgainAllPathList.get(lineIndex).get(next);
                            mHandler.sendMessage(message);
                            // The point's timeValue is recorded only on the replay path.
                            mTimeValueShow = mAgainAllPathList.get(lineIndex).get(next).timeValue;
                        } else {
                            Message message = new Message();
                            message.what = 0x04;
                            message.obj = mAgainAllPathList.get(lineIndex).get(next);
                            mHandler.sendMessage(message);
                        }
                    } else {
                        //回播一笔，移动到下一笔
                        mTimerTask.cancel();
                        timer.cancel();
                        // lineIndex carries across the recursive calls. It is reset to 0 only
                        // after the final stroke.
                        lineIndex++;
                        //回播笔画
                        if (lineIndex < mAgainAllPathList.size()) {
                            playAgainLine(encode);
                        } else {
                            Message message = new Message();
                            message.what = BUTTON_STATE;
                            mHandler.sendMessage(message);
                            lineIndex = 0;
                            next = 0;
                        }
                    }
                }
            };
            // No initial delay and a 5 ms period give one point per tick, so a 40-point stroke
            // takes about 200 ms.
            timer.schedule(mTimerTask, 0, 5);
        }
    }

    /**
     * Handler ：消息
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BUTTON_STATE:
                    mIvFontClear.setClickable(true);
                    mIvFontChexiao.setClickable(true);
                    mIvFontPrevious.setClickable(true);
                    mIvFontNext.setClickable(true);
                    mIvFontPlay.setClickable(true);
                    break;
                case REPLAY_CODE: //回播回调
                    CanvasView.AgainD againD = (CanvasView.AgainD) msg.obj;
                    mCanvasView.drawOneLinePath(againD);
                    break;
                case GIF_CODE:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 字体颜色
     *
     * @param color
     */
    private void setText(int color) {
        mTvBig.setTextColor(color);
    }

    /**
     * Strip adapter over mList. It reads the activity's mFontPosition and mTypeface while binding
     * rows.
     */
    class WordAdapter extends BaseQuickAdapter<Character, BaseViewHolder> {

        public WordAdapter(@Nullable List<Character> data) {
            super(R.layout.adapter_text_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Character item) {
            TextView tvText = helper.getView(R.id.tv_text);
            // The selected row shows pinyin at 18sp and selected state. Other rows use 14sp and
            // hide the pinyin with INVISIBLE rather than GONE, so their layout space is kept.
            if (mFontPosition == helper.getAdapterPosition()) {
                helper.getView(R.id.tv_yin).setVisibility(View.VISIBLE);
                String pinyin = HanyuPinyinHelper.getPinyinString(item.toString());
                helper.setText(R.id.tv_yin, pinyin);
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvText.setSelected(true);
            } else {
                helper.getView(R.id.tv_yin).setVisibility(View.INVISIBLE);
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvText.setSelected(false);
            }
            helper.setText(R.id.tv_text, item.toString());
            if (mTypeface != null) {
                TextView textView = helper.getView(R.id.tv_text);
                textView.setTypeface(mTypeface);
            }
        }
    }

    /**
     * Packs the content string, starting word and index into the extras that initData reads.
     */
    public static void startAction(Context context, String content, String itemWord, int position) {
        Intent intent = new Intent(context, ActivityFontDetails.class);
        intent.putExtra(FONT_CONTENT, content);
        intent.putExtra(FONT_ITEM_WORD, itemWord);
        intent.putExtra(FONT_ITEM_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing queued messages stops a running replay from drawing
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        mCanvasView.clear();
        super.onDestroy();
    }

}
