/*
 * Shows one course's lessons with a video player, price buttons, buy dialogs and a collect toggle.
 * onCreate reads the course id and stored user id, then fetches the course detail; parseResult
 * picks the empty view or the content, and viewForValue fills the lesson list, texts and prices.
 * Tapping play checks the selected lesson's purchase state before fetching and toggling its video.
 * A buy button computes gold and opens a dialog; confirming calls deductGold, whose response
 * updates the buttons and reloads video and detail. mDatas, currentPosition and mUserId are shared
 * by nearly every method.
 */
package com.norterix.moke.home.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.bean.CollectBean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.NumberUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.adapter.StudyDetailsLessonsAdapter;
import com.norterix.moke.world_and_study.bean.StudyLessonDetailBean;
import com.norterix.moke.world_and_study.bean.StudyLessonVideoBean;
import com.norterix.moke.world_and_study.bean.StudyLessonsBean;
import com.norterix.moke.world_and_study.bean.VideoPayBean;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * One onClick switch handles the two buy buttons and the confirm and cancel views of both dialogs;
 * lesson taps arrive through onItemClick from the adapter.
 */
public class ActivityHomeCategoryStudyDetailsXutil extends ActivitySuper implements OnItemClickListener, View.OnClickListener {
    private static final String TAG = ActivityHomeCategoryStudyDetailsXutil.class.getSimpleName();
    @BindView(R.id.jz_home_player_jc)
    JZVideoPlayerStandard mJzHomePlayerJc;
    @BindView(R.id.tv_home_lesson_title)
    TextView mTvHomeLessonTitle;
    @BindView(R.id.tv_home_teacher_name)
    TextView mTvHomeTeacherName;
    @BindView(R.id.tv_home_study_bottom_total)
    TextView mTvHomeStudyBottomTotal;
    @BindView(R.id.btn_buy_single_lesson)
    Button mBtnBuySingleLesson;
    @BindView(R.id.btn_buy_all_lesson)
    Button mBtnBuyAllLesson;
    @BindView(R.id.recyclerview_home_lessons)
    RecyclerView mRecyclerviewHomeLessons;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.slidFinish)
    LinearLayout mSlidFinish;
    /**
     * Empty-state view, shown instead of mLlAll when the detail call fails or has no lessons.
     */
    private View mIvNothing;
    private StudyDetailsLessonsAdapter mLessonAdapter;
    /**
     * Index into mDatas.classhour of the selected lesson, starting at 0; title, prices, buying and
     * collecting all read it, and reloads keep it.
     */
    private int currentPosition;
    /**
     * Price of the selected lesson, written by itemLessonNeedGold and read by the single-buy
     * dialog and its confirm click.
     */
    private int mSingleLessonGold;
    /**
     * Holds whichever buy dialog was shown last, single or all; deductGold and the cancel view
     * dismiss it.
     */
    private AlertDialog mDialogBuyLesson;
    private TextView mTvBuyAll;
    private TextView mTvNeedGoldAll;
    /**
     * Last parsed detail payload, assigned only in viewForValue, so it stays null until a response
     * with lessons arrives.
     */
    private StudyLessonDetailBean.LessonsDetailsInfo mDatas;
    private TextView mTvTrue;
    /**
     * Empty when no user is stored; onResume refreshes it, so returning from login changes prices
     * and buy paths.
     */
    private String mUserId;
    private String mCourseId;
    /**
     * Course total minus the gold of lessons in state 2, computed in allLessonsNeedGold and reused
     * after a single purchase.
     */
    private int mStillNeedGold;
    private LinearLayout mLlRetry;
    /**
     * Local collect flag, 0 or 1 from the server; requestCollectAndCancel increments it and uses
     * its parity to choose collect or cancel.
     */
    private int isCollect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_category_study_item_details);
        // Binding must come before findView, which sets listeners on the bound buttons.
        ButterKnife.bind(this);
        // init runs first so mCourseId and mUserId are set before findView starts the first detail
        // request.
        init();
        findView();
    }

    public void init() {
        // Course id from the launching intent; it is null when the extra is missing.
        mCourseId = getIntent().getStringExtra("courseId");
        UIUtils.setImmersionBar(this, true, R.color.color_yellow_f8c301, 0.1f);
        getLoginState();
    }

    private void findView() {
        mIvNothing = findViewById(R.id.iv_nothing);
        mBtnBuySingleLesson.setOnClickListener(this);
        mBtnBuyAllLesson.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerviewHomeLessons.setLayoutManager(manager);
        // The first request passes isLoad true so viewForValue builds the adapter; onResume then
        // requests again with true, so a fresh start sends two detail requests.
        loadDataFromNet(mCourseId, true);
    }

    /**
     * The parameter mCourseId shadows the field: the logged-in branch uses the parameter, the
     * anonymous branch uses the field; every caller here passes the field, so both get the same
     * id.
     */
    public void loadDataFromNet(String mCourseId, final Boolean isLoad) {
        HttpParams params;

        if (!TextUtils.isEmpty(mUserId)) {
            params = HttpUtils.requestVideoDetailsParams(mCourseId, mUserId);
        } else {
            params = HttpUtils.requestVideoDetailsParamsWithoutId(this.mCourseId);
        }
        // Only onSuccess is overridden, so a failed request leaves the screen as it was. Tagging
        // with this groups the request under the activity.
        OkGo.<String>get("http://edu.example/artisticHomeAPIRun20190313/api/course/getPeriodbyId").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json===", " loadDataFromNet onSuccess = " + response.body());

                // isLoad is passed through so a reload after purchase can keep the existing
                // adapter.
                parseResult(response.body(), isLoad);
            }


        });
    }

    private void getLoginState() {
        mUserId = SpUtil.getUserId(this);//获取用户Id

    }

    /**
     * Three outcomes: a CODE_101 reply hides the content, shows the empty view and toasts the
     * server message; a null or empty lesson list shows the empty view; otherwise the content is
     * filled. dataMap is read only when the code is not CODE_101.
     */
    private void parseResult(String body, Boolean isLoad) {
        StudyLessonDetailBean mStudyLessonDetailBean = GsonUtil.json2bean(body, StudyLessonDetailBean.class);
        if (mStudyLessonDetailBean.code == ConsPort.LOGIN_CODE.CODE_101) {
            mLlAll.setVisibility(View.GONE);
            mIvNothing.setVisibility(View.VISIBLE);
            IntentUtil.showToast(this,mStudyLessonDetailBean.message);
        } else if (mStudyLessonDetailBean.dataMap.classhour == null||mStudyLessonDetailBean.dataMap.classhour.size()<=0){
            mIvNothing.setVisibility(View.VISIBLE);
            mLlAll.setVisibility(View.GONE);
        } else{
            mIvNothing.setVisibility(View.GONE);
            mLlAll.setVisibility(View.VISIBLE);
            viewForValue(mStudyLessonDetailBean, isLoad);
        }
    }

    private void viewForValue(StudyLessonDetailBean mStudyLessonDetailBean, Boolean isLoad) {
        // Replacing mDatas here is what lets every later click see the newest purchase states.
        mDatas = mStudyLessonDetailBean.dataMap;
        setCurrentCollectState();

        List<StudyLessonsBean.LessonInfoList> lessonVideos = mDatas.classhour;

        // With isLoad false the old adapter and its old list stay in place, while mDatas now
        // points at the new list.
        if (isLoad) {
            mLessonAdapter = new StudyDetailsLessonsAdapter(lessonVideos);
            mRecyclerviewHomeLessons.setAdapter(mLessonAdapter);
            mLessonAdapter.setOnItemClickListener(this);
            // Because currentPosition survives reloads, the lesson chosen before leaving stays
            // highlighted after onResume.
            mLessonAdapter.setCurrentPosition(currentPosition);//将这个值传递给adapter
        }

        // 设置课程名称
        setCurrentLessonTextTitle(currentPosition);
        //设置演讲人
        String mStringTeacher = getResources().getString(R.string.speak_teacher) + lessonVideos.get(currentPosition).teacher;
        mTvHomeTeacherName.setText(mStringTeacher);
        //设置总节数
        String mString = UIUtils.getString(R.string.all_section, lessonVideos.size());
        mTvHomeStudyBottomTotal.setText(mString);
        // Rebinds the player to the selected lesson so its play button checks that lesson's
        // purchase state.
        hasBought(mDatas.classhour.get(currentPosition).id, currentPosition);
    }

    /**
     * Resets the player, loads the lesson thumbnail with a placeholder, hides the retry layout and
     * replaces the start button's listener, so a tap goes through isEverBought instead of starting
     * playback directly. The courseId argument is a lesson id taken from classhour.
     */
    @TargetApi(21)
    private void hasBought(final String courseId, final int position) {
        mJzHomePlayerJc.setState(0);
        Picasso.with(this).load("http://edu.example/" + mDatas.classhour.get(position).thumbnail).placeholder(R.drawable.button_radio_10_fee578).
                into(mJzHomePlayerJc.thumbImageView);
        ImageView ivPlayer = mJzHomePlayerJc.findViewById(R.id.start);
        mLlRetry = mJzHomePlayerJc.findViewById(R.id.retry_layout);
        mLlRetry.setVisibility(View.GONE);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEverBought(position, courseId);

            }
        });
    }

    /**
     * Lessons with gold 0 or less play at once. For priced lessons, state 1 shows a notice, states
     * 2 and 3 fetch the video, and any other state opens the login screen. A duration of -1 is
     * Snackbar.LENGTH_SHORT.
     */
    private void isEverBought(int position, String courseId) {
        int isBuy = mDatas.classhour.get(position).state;//获取购买状态
        if (mDatas.classhour.get(position).gold > 0) {
            if (isBuy == 1) {//没有购买
                Snackbar.make(mJzHomePlayerJc, "您还没有购买,请点击下面购买!", -1).show();
            } else if (isBuy == 2) {//已经购买只是没有观看
                loadVideoData(courseId, position);
            } else if (isBuy == 3) {//再次看
                loadVideoData(courseId, position);
            } else {
                startActivity(new Intent(this, Login2Activity.class));
            }
        } else {
            loadVideoData(courseId, position);
        }

    }

    private void setCurrentCollectState() {
        // Maps the server flag to the local toggle; any value other than 1 counts as not
        // collected.
        if (1 == mDatas.classhourGolds.isCollect) {
            currentCollectState(1, R.mipmap.icon_xingxing_red_solid);
        } else {
            currentCollectState(0, R.mipmap.icon_xingxing_red_hollow);
        }
    }

    public void loadVideoData(String courseId, final int position) {
        // The play request sends code "1" to the same endpoint and with the same parameters that
        // deductGold uses for a single purchase.
        HttpParams httpParams = HttpUtils.requestVideoParams(courseId, mUserId, "1");
        OkGo.<String>get("http://edu.example/artisticHomeAPIRun20190313/api/course/getCourses").tag(this).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json===", " loadVideoData onSuccess = " + response.body());

                parseVideo(response.body(), position);

            }

        });
    }

    /**
     * Sets the returned video path on the player, then acts on its current state: normal starts,
     * playing pauses, paused resumes, and auto-complete starts again. In any other state the path
     * is set but nothing plays.
     */
    private void parseVideo(String body, int position) {
        StudyLessonVideoBean mStudyLessonDetailBean = GsonUtil.json2bean(body, StudyLessonVideoBean.class);
        mJzHomePlayerJc.setUp("http://edu.example/" + mStudyLessonDetailBean.dataMap.url, 0, "");
        if (mJzHomePlayerJc.currentState == JZVideoPlayerStandard.CURRENT_STATE_NORMAL) {
            mJzHomePlayerJc.startVideo();
        } else if (mJzHomePlayerJc.currentState == JZVideoPlayerStandard.CURRENT_STATE_PLAYING) {
            mJzHomePlayerJc.onEvent(3);
            JZMediaManager.instance().jzMediaInterface.pause();
            mJzHomePlayerJc.onStatePause();
        } else if (mJzHomePlayerJc.currentState == JZVideoPlayerStandard.CURRENT_STATE_PAUSE) {
            mJzHomePlayerJc.onEvent(4);
            JZMediaManager.instance().jzMediaInterface.start();
            mJzHomePlayerJc.onStatePlaying();
        } else if (mJzHomePlayerJc.currentState == JZVideoPlayerStandard.CURRENT_STATE_AUTO_COMPLETE) {
            mJzHomePlayerJc.onEvent(2);
            mJzHomePlayerJc.startVideo();
        }

    }


    private void setCurrentLessonTextTitle(int currentPosition) {
        // The zero-based index goes to NumberUtil unchanged, so the first lesson's title uses
        // whatever NumberUtil returns for "0".
        String string = String.valueOf(currentPosition);
        string = NumberUtil.toChineseCharI(string);
        // The lesson name is appended after the formatted section prefix.
        String lessonTitle = UIUtils.getString(R.string.current_section, string) + mDatas.classhour.get(currentPosition).name;
        mTvHomeLessonTitle.setText(lessonTitle);
        itemLessonNeedGold(currentPosition);//第三步设置展示价格
        allLessonsNeedGold();//第二步设置展示价格
    }

    /**
     * Picks one of three labels: free when the price is 0 or less; the bought label when a user is
     * logged in and the lesson is in state 2; otherwise the price.
     */
    private void itemLessonNeedGold(int currentPosition) {
        mSingleLessonGold = mDatas.classhour.get(currentPosition).gold;
        String goldSingle = UIUtils.getString(R.string.single_need, String.valueOf(mSingleLessonGold));
        if (mSingleLessonGold > 0) {
            // The non-short-circuit & evaluates both checks; neither has side effects.
            if (!TextUtils.isEmpty(mUserId) & 2 == mDatas.classhour.get(currentPosition).state) {
                String lessonVideoBought = UIUtils.getResources().getString(R.string.lesson_video_bought, String.valueOf(mSingleLessonGold));
                mBtnBuySingleLesson.setText(lessonVideoBought);
            } else {
                mBtnBuySingleLesson.setText(goldSingle);
            }
        } else {
            mBtnBuySingleLesson.setText(getResources().getString(R.string.lesson_item_video_is_free));
        }
    }

    private void allLessonsNeedGold() {
        // goldsState 3 shows the free label and skips the remaining-gold calculation, leaving
        // mStillNeedGold at its old value.
        if (3 == mDatas.classhourGolds.goldsState) {
            mBtnBuyAllLesson.setText(getResources().getString(R.string.lesson_all_video_is_free));
        } else {
            // Example: ygolds 30 and three lessons at 10 each in states 2, 1, 1 give
            // mStillNeedGold 20.
            mStillNeedGold = mDatas.classhourGolds.ygolds;
            for (int i = 0; i < mDatas.classhour.size(); i++) {
                if (2 == mDatas.classhour.get(i).state) {//1.未支付2.支付
                    int singleGold = mDatas.classhour.get(i).gold;
                    mStillNeedGold -= singleGold;
                }
            }

            // With that example and a logged-in user, 20 is neither 0 nor 30, so the button shows
            // all_still_need with 20. An anonymous user with nothing bought gets 30 == 30 and the
            // all_need label.
            if (!TextUtils.isEmpty(mUserId) & mStillNeedGold == 0) { //已全部购买
                mBtnBuyAllLesson.setText(UIUtils.getString(R.string.lesson_all_video_bought, mDatas.classhourGolds.ygolds));
            } else {
                if (mDatas.classhourGolds.ygolds == mStillNeedGold) {
                    mBtnBuyAllLesson.setText(UIUtils.getString(R.string.all_need, mDatas.classhourGolds.ygolds));
                } else {
                    // An anonymous user for whom some lessons still count as bought matches no
                    // branch, so the button keeps its earlier text.
                    if (!TextUtils.isEmpty(mUserId)) {
                        String mString = UIUtils.getString(R.string.all_still_need, mStillNeedGold);
                        mBtnBuyAllLesson.setText(mString);
                    }
                }
            }
        }
    }

    /**
     * Scrolls one item beyond the tap in the direction of travel so the next neighbour shows.
     * Example with 5 lessons: going from 1 to 3 scrolls to 4; going from 3 to 1 scrolls to 0;
     * tapping the last item going forward, or the same item, does not scroll.
     */
    @Override
    public void onItemClick(View item, int position) {
        mLessonAdapter.setCurrentPosition(position);
        final int size = mDatas.classhour.size() - 1;
        boolean middleItem = position < size;
        boolean lastMinus = currentPosition < position;
        if (middleItem & lastMinus) {//不是最后一个,而且大于上一个position
            mRecyclerviewHomeLessons.scrollToPosition(position + 1);
        } else {
            boolean startItem = currentPosition > 0;
            boolean plusCurrent = currentPosition > position;
            if (startItem & plusCurrent) {
                mRecyclerviewHomeLessons.scrollToPosition(position - 1);//移动到对应的位置
            }
        }
        // Updated only after the scroll checks, which compare the old position with the new one.
        currentPosition = position;//设置current
        setCurrentLessonTextTitle(position);//设置title以及剩余的金币
        // Rebinding resets the player, so a video playing from the previous lesson loses its
        // state.
        hasBought(mDatas.classhour.get(position).id, position);//通过视频的购买状态决定播放以及操作
        mLessonAdapter.notifyDataSetChanged();//刷新Adapter
    }

    /**
     * Checks run in this order: a free lesson shows a notice, a state-2 lesson reports already
     * bought, an anonymous user goes to login, and only a positive mSingleLessonGold opens the
     * dialog.
     */
    private void buySingleLesson() {//购买单个课程

        if (mDatas.classhour.get(currentPosition).gold > 0){
            if (2 == mDatas.classhour.get(currentPosition).state) {//已购买
                Snackbar.make(mBtnBuySingleLesson, getResources().getString(R.string.lesson_video_had_bought), Snackbar.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(mUserId)) {
                    startActivity(new Intent(this, Login2Activity.class));
                } else {
                    // mSingleLessonGold comes from the same lesson through itemLessonNeedGold, so
                    // this check repeats the outer price check.
                    if (mSingleLessonGold>0){
                        buySingleLessonDialog();
                    }else{
                        Snackbar.make(mBtnBuySingleLesson, getResources().getString(R.string.lesson_video_is_free), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        }else{
            Snackbar.make(mBtnBuySingleLesson, getResources().getString(R.string.lesson_video_is_free), Snackbar.LENGTH_SHORT).show();
        }




    }

    /**
     * The dialog's tv_true and tv_seal_cancel views both route to this activity's onClick.
     */
    private void buySingleLessonDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.dialog_download);
        View mView = View.inflate(this, R.layout.dialog_buy_lesson_video, null);
        TextView tvNeedGold = mView.findViewById(R.id.tv_need_gold);
        mTvTrue = mView.findViewById(R.id.tv_true);
        mTvTrue.setOnClickListener(this);
        mView.findViewById(R.id.tv_seal_cancel).setOnClickListener(this);
        tvNeedGold.setText(UIUtils.getString(R.string.lesson_video_need_gold, mSingleLessonGold));
        mBuilder.setView(mView);
        mDialogBuyLesson = mBuilder.show();
        WindowManager.LayoutParams params = mDialogBuyLesson.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first: a 1080-pixel screen gives 1080 / 4 * 3 = 810.
        params.width = ScreenUtils.getScreenWidth(this) / 4 * 3;
        mDialogBuyLesson.getWindow().setAttributes(params);
    }

    /**
     * Free courses (ygolds 0 or less) get a notice anchored on the single-lesson button.
     */
    private void buyAllLesson() {
        /**
         * 1.判断剩余是否可以全部购买--0
         * 2.不可以购买单个--判断是否可以单独购买--0
         * */
        if (mDatas.classhourGolds.ygolds > 0 ) {
            int needGold = mDatas.classhourGolds.ygolds;
            int remainLessonCount = mDatas.classhour.size();
            for (int i = 0; i < mDatas.classhour.size(); i++) {
                // The login check sits inside the loop, so an anonymous user leaves on the first
                // pass; parseResult guarantees the list is not empty.
                if (TextUtils.isEmpty(mUserId)) {
                    startActivity(new Intent(this, Login2Activity.class));
                    return;
                }
                if (2 == mDatas.classhour.get(i).state) {//1.未支付2.支付
                    int singleGold = mDatas.classhour.get(i).gold;
                    // Example: ygolds 30 with one bought 10-gold lesson among 3 gives needGold 20
                    // and remainLessonCount 2.
                    needGold -= singleGold;
                    remainLessonCount = remainLessonCount - 1;
                }

            }
            // needGold 0 means the bought lessons' prices add up to the whole total.
            if (needGold == 0) {
                Snackbar.make(mBtnBuyAllLesson, getResources().getString(R.string.lesson_all_video_bought_string), Snackbar.LENGTH_SHORT).show();
            } else { //剩余可购买显示
                buyAllLessonDialog(remainLessonCount, needGold);
            }
        }else {
            Snackbar.make(mBtnBuySingleLesson, getResources().getString(R.string.lesson_video_is_free), Snackbar.LENGTH_SHORT).show();

        }


    }

    private void buyAllLessonDialog(int remainLessonCount, int needGold) {
        AlertDialog.Builder mBuilderAll = new AlertDialog.Builder(this, R.style.dialog_download);
        View mViewAll = View.inflate(this, R.layout.dialog_buy_all_lesson_video, null);
        mTvNeedGoldAll = mViewAll.findViewById(R.id.tv_all_need_gold);
        mTvBuyAll = mViewAll.findViewById(R.id.tv_buy_all_lesson_true);
        mTvBuyAll.setOnClickListener(this);
        mViewAll.findViewById(R.id.tv_seal_cancel).setOnClickListener(this);

        // Fewer remaining lessons than the list size selects the "remaining" text with the count
        // and gold, such as 2 and 20; otherwise the full ygolds is shown.
        if (mDatas.classhour.size() != remainLessonCount) {
            mTvNeedGoldAll.setText(UIUtils.getString(R.string.lesson_video_remain_need_gold, remainLessonCount, needGold));
        } else {
            mTvNeedGoldAll.setText(UIUtils.getString(R.string.lesson_video_all_need_gold, mDatas.classhourGolds.ygolds));
        }

        mBuilderAll.setView(mViewAll);
        // Stored in the same field as the single dialog, so the shared cancel view dismisses
        // whichever is showing.
        mDialogBuyLesson = mBuilderAll.show();
        WindowManager.LayoutParams paramsAll = mDialogBuyLesson.getWindow().getAttributes();
        paramsAll.height = WindowManager.LayoutParams.WRAP_CONTENT;
        paramsAll.width = ScreenUtils.getScreenWidth(this) / 4 * 3;
        mDialogBuyLesson.getWindow().setAttributes(paramsAll);
    }

    /**
     * Compares the stored value "usergold" with needGold. If the balance is enough, it sends the
     * purchase with buyCode; if not, it shows a notice. Either way the dialog closes at once,
     * before any response. The local balance is not reduced here. v is the buy button that
     * successDeductGold uses to pick labels.
     */
    private void deductGold(int needGold, String courseId, View v, String buyCode) {
        int userGold = SpUtil.getInt(this, "usergold");//获取用户金币
        if (userGold >= needGold) {
            HttpParams httpParams = HttpUtils.requestVideoParams(courseId, mUserId, buyCode);
            OkGo.<String>get("http://edu.example/artisticHomeAPIRun20190313/api/course/getCourses").tag(this).params(httpParams).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("==json===", " deductGold onSuccess = " + response.body());

                    VideoPayBean videoPayBean = GsonUtil.json2bean(response.body(), VideoPayBean.class);
                    // pgolds from the response is the amount successDeductGold shows as paid.
                    successDeductGold(v, videoPayBean.dataMap.pgolds);
                }

            });
        } else {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(v, "金币不足,每天签到可以挣金币奥!", 0).show();
        }
        mDialogBuyLesson.dismiss();
    }

    private void successDeductGold(View v, int pgolds) {
        // The id of the button passed to deductGold decides which labels change.
        switch (v.getId()) {
            case R.id.btn_buy_all_lesson:
                mBtnBuyAllLesson.setText(getResources().getString(R.string.lesson_all_video_bought_string));
                String mString = UIUtils.getResources().getString(R.string.lesson_video_bought, String.valueOf(pgolds));
                mBtnBuySingleLesson.setText(mString);
                break;
            case R.id.btn_buy_single_lesson:
                mBtnBuySingleLesson.setText(UIUtils.getResources().getString(R.string.lesson_video_bought, String.valueOf(pgolds)));
                //不管是完全购买还是最后一个都要更新 all 按钮的购买状态
                int stillNeedGold = mStillNeedGold - pgolds;
                mBtnBuyAllLesson.setText(String.valueOf(UIUtils.getString(R.string.all_still_need, stillNeedGold)));
                break;
            default:
                break;
        }
        // Requests the current lesson's video straight away, then reloads the detail with isLoad
        // false so mDatas gets the new states while the adapter is kept.
        loadVideoData(mDatas.classhour.get(currentPosition).id, currentPosition);
        loadDataFromNet(mCourseId,false);//讲新的数据集合传递进去
        Snackbar.make(v, getResources().getString(R.string.success_buy), Snackbar.LENGTH_SHORT).show();

    }


    private void requestCollectAndCancel() {
            // Incrementing turns 0 into 1, which means collect, and 1 into 2, which means cancel.
            // The increment happens before the login check.
            isCollect++;
            // Reads the stored user id directly rather than mUserId.
            if (!TextUtils.isEmpty(SpUtil.getUserId(this))) {
                if (isCollect % 2 == 0) {//取消收藏
                    requestCancel();

                } else if (isCollect % 2 == 1) {//收藏
                    requestCollect();
                }
            } else {//没有登录到登录页面
                startActivity(new Intent(this, Login2Activity.class));
            }

    }

    private void requestCollect() {
        StudyLessonsBean.LessonInfoList lessonVideo = mDatas.classhour.get(currentPosition);
        // Sends the selected lesson's thumbnail, name and content together with the course id, not
        // the lesson id.
        HttpParams params = HttpUtils.requestCollectParams(mUserId, lessonVideo.thumbnail, lessonVideo.name, lessonVideo.content, mCourseId, "7");
        OkGo.<String>get("http://edu.example/artisticHomeAPIRun20190313/api/collect/collectOne").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json=="," requestCollect onSuccess = "+ response.body());
                manageCollectResult(response.body());
            }
        });

    }

    private void requestCancel() {
        mDatas.classhour.get(currentPosition);
        HttpParams params = HttpUtils.requestCollectCancelParams(mUserId, mUserId, mCourseId);

        OkGo.<String>get("http://edu.example/artisticHomeAPIRun20190313/api/collect/delStoresWithUser").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                Log.i("==json=="," requestCancel onSuccess = "+ json);
                cancelResult(json);
            }
        });
    }

    /**
     * A cancel counts as done on CODE_101, which resets both the local flag and mDatas; the server
     * message is shown in every case.
     */
    private void cancelResult(String body) {
        CollectBean collectBean = GsonUtil.json2bean(body, CollectBean.class);
        if (ConsPort.LOGIN_CODE.CODE_101 == collectBean.code) {
            currentCollectState(0, R.mipmap.icon_xingxing_red_hollow);
            mDatas.classhourGolds.isCollect = 0;
        }
        IntentUtil.showToast(this, collectBean.message);
    }

    /**
     * On CODE_102 it logs an analytics event keyed by the returned id and marks mDatas collected;
     * the local flag already became 1 when requestCollectAndCancel incremented it.
     */
    private void manageCollectResult(String body) {
        CollectBean collectBean = GsonUtil.json2bean(body, CollectBean.class);
        if (collectBean.code == ConsPort.LOGIN_CODE.CODE_102) {
            MobclickAgent.onEvent(this, collectBean.data.id);
                mDatas.classhourGolds.isCollect = 1;
        }
        IntentUtil.showToast(this, collectBean.message);
    }

    private void currentCollectState(int state, int id) {
        // Only the state is stored; it sets the parity base for the next toggle.
        isCollect = state;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy_single_lesson:
                buySingleLesson();
                break;

            case R.id.btn_buy_all_lesson:
                buyAllLesson();
                break;
            case R.id.tv_buy_all_lesson_true:
                // Confirming the full purchase passes the whole ygolds, not the remaining gold, as
                // the amount checked against the balance, together with the current lesson's id
                // and code "2".
                deductGold(mDatas.classhourGolds.ygolds, mDatas.classhour.get(currentPosition).id, mBtnBuyAllLesson, "2");
                break;

            case R.id.tv_true:
                // Single purchase uses the selected lesson's price and code "1".
                deductGold(mSingleLessonGold, mDatas.classhour.get(currentPosition).id, mBtnBuySingleLesson, "1");
                break;
            case R.id.tv_seal_cancel:
                mDialogBuyLesson.dismiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user id before reloading, so logging in elsewhere switches to the logged-in
        // detail request.
        getLoginState();
        // isLoad true rebuilds the adapter on each resume, while currentPosition keeps the
        // selected lesson.
        loadDataFromNet(mCourseId,true);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players stops playback when the screen leaves the foreground; the
        // analytics page end pairs with the start in onResume.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
