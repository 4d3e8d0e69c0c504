/*
 * Builds the user's profile screen. It shows the avatar, name, follow and fan counts, a
 * seven-point line chart and a summary line, plus membership prompts and shortcut tiles. The
 * layout differs by login state and by the stored lecturer state, where "2" selects the lecturer
 * layout. initView resets every section to hidden and then either fills placeholder data or sends
 * the profile request. onResponseResult routes each reply by its request code: dataForView fills
 * the page and setUserInfo draws the chart through initChart, setXdata and setYdata. onResume
 * rereads the stored user id and lecturer state, rebuilds the view when either changed, and
 * refreshes the profile and the unread-message dot.
 */
package com.norterix.moke.mine.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.activity.ActivityHistoryScan;
import com.norterix.moke.home.activity.ActivityMyTeacher;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.mine.activity.ActivityBecomeLecturerState;
import com.norterix.moke.mine.activity.ActivityHadBought;
import com.norterix.moke.mine.activity.ActivityHadBoughtList;
import com.norterix.moke.mine.activity.ActivityLearningPlan;
import com.norterix.moke.mine.activity.ActivityLecturer;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.mine.activity.ActivityLessonManage;
import com.norterix.moke.mine.activity.ActivityMyCreate;
import com.norterix.moke.mine.activity.ActivityNewMessage;
import com.norterix.moke.mine.activity.ActivityRemarkExercise;
import com.norterix.moke.mine.activity.ActivityStudentComment;
import com.norterix.moke.mine.activity.AttentionInfoActivity;
import com.norterix.moke.mine.activity.SettingActivity;
import com.norterix.moke.mine.activity.UserCollectActivity;
import com.norterix.moke.mine.bean.UserMineInfoBean;
import com.norterix.moke.mine.dao.NoticeDao;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.NewMessageNotCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面
 */
public class MineFragment extends FragmentNormalBase implements OnRefreshListener {

    public static final String INTENT_INVITE = "invite_code";
    private static final String TAG = MineFragment.class.getSimpleName();

    /**
     * ButterKnife fills these view fields from the layout. Each pair of views named with and
     * without a _2 suffix is one block in two variants: the plain one is shown for lecturers and
     * the _2 one for everyone else.
     */
    @BindView(R.id.iv_user_head_photo)
    SimpleDraweeView mIvUserHeadPhoto;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_attention)
    TextView mTvUserAttention;
    @BindView(R.id.tv_user_fans)
    TextView mTvUserFans;
    @BindView(R.id.line_chart)
    LineChart mChart;
    @BindView(R.id.mine_top_classify)
    CardView mTopClassify;
    @BindView(R.id.tv_setup_lesson)
    TextView mTvSetupLesson;
    @BindView(R.id.tv_lecturer)
    TextView mTvLecturer;
    @BindView(R.id.iv_vip)
    SimpleDraweeView mIvVip;
    @BindView(R.id.mine_top_classify_2)
    CardView mTopClassify_2;
    @BindView(R.id.tv_no_login_2)
            TextView mTvNotLogin_2;
    @BindView(R.id.iv_vip_2)
    SimpleDraweeView mIvVip_2;  //特级会员广告
    @BindView(R.id.mine_bottom_classify)
    LinearLayout mBottomClassify;  //底部分类
    @BindView(R.id.mine_bottom_classify_2)
    LinearLayout mBottomClassify_2;
    @BindView(R.id.tv_title)
    TextView mtvTitle;
    @BindView(R.id.ll_vip_info)
            LinearLayout mLlVipInfo;
    @BindView(R.id.tv_vip_time)
            TextView mTvVipTime;
    @BindView(R.id.tv_history_count)
    TextView mTvHistoryCount;
    @BindView(R.id.ll_vip_info_2)
    LinearLayout mLlVipInfo_2;  //底部购买提示
    @BindView(R.id.tv_vip_time_2)
    TextView mTvVipTime_2;
    @BindView(R.id.iv_new_message)
    ImageView mIvMessage;
    @BindView(R.id.ll_history_baoke)
    LinearLayout mLlHistoryBaoke;  //历史报课
    @BindView(R.id.ll_bottom_classify_2_1)
    LinearLayout mLl_2_1;   // 未登录状态下显示
    @BindView(R.id.ll_bottom_classify_2_4)
    LinearLayout mLl_2_4;   // 登陆状态下显示 【已购】
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.ll_toolbar)
    Toolbar mLlToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_become_lecturer)
    ImageView mIvLecturer;

    /**
     * The stored user id read in initData and retryGetData. An empty value means logged out, and
     * every login check in this class tests it.
     */
    private String mUserId;
    /**
     * Parsed profile reply, or null until the first request code 8907 reply arrives. userFansOr
     * checks it for null before reading the id.
     */
    private UserMineInfoBean mUserInfoBean;
    private UserMineInfoBean.DataMapBean mDataMap;
    /**
     * Starts empty, so the first retryGetData always sees a change from the stored state and
     * reruns initView. Only "2" is treated as lecturer.
     */
    private String mUserLecturerState = "";
    /**
     * Assigned in initChart before setXdata uses it, so setXdata must not run before initChart.
     */
    private XAxis mXAxis;
    //折线图temp数据
    private List<String> mChartXData = new ArrayList<>();
    private List<Integer> mChartYData = new ArrayList<>();
    private Dialog mDialog;
    private Context mContext;
    /**
     * Held so setAppBarOff can detach the previous listener before adding a new one.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected String setFragmentTag() {
        return TAG;
    }

    @Override
    protected void initData() {
        // Read before initChartData so that initView and retryGetData can compare against it.
        mUserId = SpUtil.getUserId(getContext());
        initChartData();
    }

    /**
     * 根据登录状态初始化页面
     */
    @Override
    protected void initView() {
        // Kept because the click handlers and the share dialog use this context after the view is
        // built.
        mContext = getActivity();

        // Hides every classify, membership and banner block first, so a rerun of initView after a
        // login or lecturer change starts from a clean state.
        initClassify();

        FalsifyHeader falsifyHeader = new FalsifyHeader(getContext());
        falsifyHeader.setPrimaryColors(getResources().getColor(R.color.color_ffcc33));

        // The unread dot starts hidden. retryGetData and resultNewMessage turn it back on when
        // there are unread items.
        mIvMessage.setVisibility(View.GONE);

        mTvNotLogin_2.setVisibility(View.GONE);
        mLlLogin.setVisibility(View.GONE);

        setAppBarOff();

        // Logged-out branch. It fills the header with local placeholders and makes no network
        // request. The non-lecturer blocks appear through setUserInfo because the state is not
        // "2".
        if (TextUtils.isEmpty(mUserId)) {
            mTvNotLogin_2.setVisibility(View.VISIBLE);
            mIvUserHeadPhoto.setActualImageResource(R.mipmap.icon_woniu_touxiang);
            mTvUserName.setText("暂未登录");

            mtvTitle.setText("我的");

            // Passes empty counts, the all-time string formatted with "0", and the placeholder
            // chart lists, so the chart shows seven zero points with the Y axis capped at 5.
            setUserInfo("", "", getResources().getString(R.string.str_all_time, "0"),
                    mChartXData, mChartYData);

            showNotLogin();
            // 未登录 显示底部特级会员提示
            mLlVipInfo_2.setVisibility(View.VISIBLE);
            mTvVipTime_2.setVisibility(View.GONE);
        } else {
            // Logged-in branch. The request fills the page later through onResponseResult, and the
            // purchased tile replaces the history tile at once.
            mLlLogin.setVisibility(View.VISIBLE);
            requestUserInfo();
            showHadLogin();
        }
    }


    private void setAppBarOff() {
        // initView calls this every time it runs, and retryGetData can rerun initView. The
        // previous listener is removed first, so only one is attached at a time.
        if (mOffsetListener != null) {
            mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
        }
        // Shows the collapsed toolbar only when the app bar is fully collapsed or has scrolled
        // more than 255 px; it stays hidden when fully expanded.
        mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    mLlToolbar.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mLlToolbar.setVisibility(View.VISIBLE);
                } else {
                    // Example: an offset of -300 gives an alpha of -45, which is below 0, so the
                    // toolbar shows. An offset of -100 gives 155, so it stays hidden.
                    int alpha = 255 - Math.abs(verticalOffset);
                    if (alpha < 0) {
                        mLlToolbar.setVisibility(View.VISIBLE);
                    } else {
                        mLlToolbar.setVisibility(View.GONE);
                    }
                }
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mOffsetListener);
    }

    /**
     * Recolors the title in grey 0x333333 with the given alpha, which Color.argb expects in
     * 0..255.
     */
    public void setToolbar1Alpha(int alpha) {
        mtvTitle.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
    }

    //隐藏也显示布局区分
    private void showNotLogin() {
        // The two tiles swap with login state: the history tile is shown when logged out, and the
        // purchased tile when logged in.
        mLl_2_1.setVisibility(View.VISIBLE);
        mLl_2_4.setVisibility(View.GONE);
    }

    private void showHadLogin() {
        mLl_2_4.setVisibility(View.VISIBLE);
        mLl_2_1.setVisibility(View.GONE);
    }

    /**
     * 先隐藏所有分类和会员区域
     */
    private void initClassify() {
        // Hides the blocks only. setUserInfo and dataForView decide which of them become visible
        // again.
        mTopClassify.setVisibility(View.GONE);
        mTopClassify_2.setVisibility(View.GONE);
        mBottomClassify.setVisibility(View.GONE);
        mBottomClassify_2.setVisibility(View.GONE);
        mIvVip.setVisibility(View.GONE);
        mIvVip_2.setVisibility(View.GONE);
        mLlVipInfo.setVisibility(View.GONE);
        mLlVipInfo_2.setVisibility(View.GONE);
        mTvVipTime.setVisibility(View.GONE);
        mTvVipTime_2.setVisibility(View.GONE);
    }

    /**
     * The Y axis top is the largest Y value. When the list is empty or no value is above 0, it
     * falls back to 5, so the chart never has a zero-height range. Example: [3, 7, 2] gives 7, and
     * seven zeros give 5.
     */
    private void initChart(final List<String> xData, List<Integer> yData) {
        int maxYValue = 0;
        for (int i = 0; i < yData.size(); i++) {
            int temp = yData.get(i);
            if (temp > maxYValue) {
                maxYValue = temp;
            }
        }
        if (maxYValue <= 0) {
            maxYValue = 5;
        }

        // Fixed, non-interactive chart with both Y axes and the description hidden. Only the
        // bottom labels and the value text on each point are drawn.
        mChart.setDragEnabled(false);// 设置是否可以拖拽
        mChart.setScaleEnabled(false);// 设置轴启用或禁用缩放若禁用,两个轴的缩放
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setNoDataText("数据加载中···");
        mChart.getDescription().setEnabled(false);

        mXAxis = mChart.getXAxis();
        //X轴数据的位置

        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawAxisLine(false); // 是否绘制轴线
        // The X range is capped at 6, which fits exactly seven points at indices 0..6, the count
        // initChartData builds.
        mXAxis.setAxisMaximum(6f); // 设置最大值
        mXAxis.setDrawGridLines(false); // 不画网格线

        // The labels are set before the data so the formatter is in place when the chart redraws.
        setXdata(xData);

        YAxis leftAxis = mChart.getAxisLeft();

        //设置虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The minimum of 0 is also the fill baseline, because the fill formatter in setYdata
        // returns the left axis minimum.
        leftAxis.setAxisMaximum(maxYValue);// 设置最大值
        leftAxis.setAxisMinimum(0f);// 设置最小值

        setYdata(yData);

        // Forces a redraw, since setYdata may only have updated an existing data set.
        mChart.invalidate();
    }

    /**
     * 设置x轴的数据
     *
     * @param xData
     */
    private void setXdata(final List<String> xData) {
        // Requests one label fewer than the data size, so seven labels give a count of 6.
        mXAxis.setLabelCount(xData.size() - 1, false);
        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis position to a label by index, wrapping with a modulo. Position 6
                // with seven labels returns the last one. An empty list would make this a modulo
                // by zero, so xData must not be empty.
                return xData.get((int) value % xData.size());
            }
        });
    }

    /**
     * 设置y轴的数据
     */
    private void setYdata(final List<Integer> yList) {
        // Each Y value becomes an entry whose X is its list index, so the points line up with
        // setXdata's labels by position.
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < yList.size(); i++) {
            int y = yList.get(i);
            y -= 30;
            y += 30;
            values.add(new Entry(i, y));
        }

        LineDataSet set1;

        // If the chart already holds a data set from an earlier call, only its values are replaced
        // and both the data and the chart are notified. The styling below runs only on the first
        // call.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.setDrawIcons(false);

            // With LINEAR mode the cubic intensity has no effect on how the line is drawn.
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setCubicIntensity(0.2f);
            // 设置Y轴显示值字体色
            set1.setValueTextColor(getResources().getColor(R.color.color_ffcc00));
            set1.enableDashedLine(10f, 0f, 0f);
            // 折线颜色
            set1.setColor(getResources().getColor(R.color.color_ffcc00));
            // 设置小圆点颜色（dot）
            set1.setCircleColor(getResources().getColor(R.color.color_ffcc00));
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(3f);
            set1.setLineWidth(2f);
            //不显示底部颜色说明
            set1.setForm(Legend.LegendForm.EMPTY);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            //x轴以上  颜色
            set1.setDrawFilled(true);
            // Fills the area under the line down to the left axis minimum, which initChart sets to
            // 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mChart.getAxisLeft().getAxisMinimum();
                }
            });
            // 数值按整数显示
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });

            // 设置了渐变效果
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_2);
                // The gradient drawable is used on API 18 and above. Older devices get a plain
                // black fill instead.
                set1.setFillDrawable(drawable);
            } else {
                //填充颜色
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // The data-level text size set after it applies to all data sets, so 14 replaces the 9
            // set on the data set.
            set1.setValueTextSize(9f);
            data.setValueTextSize(14f);
            // set data
            mChart.setData(data);
        }
    }

    /**
     * 设置关注、粉丝、统计文字和折线图
     *
     * @param userAttention      关注用户数
     * @param fans               粉丝用户数
     * @param historyOrUserCount 学习时长或学生总数文字
     * @param xData              折线图数据
     * @param yData              折线图数据
     */
    private void setUserInfo(String userAttention,
                             String fans, String historyOrUserCount, List<String> xData, List<Integer> yData) {
        // Both counts go through string resources that take one argument. An empty string is
        // passed when logged out.
        mTvUserAttention.setText(getResources().getString(R.string.str_attention_count_2, userAttention));
        mTvUserFans.setText(getResources().getString(R.string.str_fans_count, fans));
        // Lecturers get the plain top and bottom blocks and a relabelled setup tile. Everyone else
        // gets the _2 blocks. The history row is hidden in both cases.
        if (mUserLecturerState.equals("2")) {  // 讲师
            mTopClassify.setVisibility(View.VISIBLE);
            mBottomClassify.setVisibility(View.VISIBLE);
            mTvSetupLesson.setText("报课记录");
            mLlHistoryBaoke.setVisibility(View.GONE);
        } else {  // 非讲师
            mTopClassify_2.setVisibility(View.VISIBLE);
            mBottomClassify_2.setVisibility(View.VISIBLE);
            mLlHistoryBaoke.setVisibility(View.GONE);
        }

        // The highlighted span runs from index 6 to two characters before the end, so the
        // formatted string must be at least 8 characters long or setSpan throws. Example: a
        // 12-character string highlights indices 6 to 9.
        int start = 6;
        int end = historyOrUserCount.length() - 2;

        //Android修改TextView部分字体大小和颜色
        SpannableString spannableString = new SpannableString(historyOrUserCount);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcc00));
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) DensityUtil.sp2px(getResources(), 23f));
        spannableString.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvHistoryCount.setText(spannableString);

        // The chart is redrawn on every call, including every profile reply.
        initChart(xData, yData);
    }

    /**
     * 请求个人信息
     */
    private void requestUserInfo() {
        // Request code 8907 ties this call to the matching case in onResponseResult.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getUserInfo(mUserId), 8907);
    }

    /**
     * 用返回的个人信息更新页面
     */
    private void dataForView() {
        List<Integer> yData = new ArrayList<>();
        // Assumes the reply has dataMap.user and dataMap.chartData. onResponseResult has only
        // checked that dataMap is not null.
        mDataMap = mUserInfoBean.dataMap;
        UserMineInfoBean.DataMapBean.UserBean user = mUserInfoBean.dataMap.user;
        mTvUserName.setText(user.nickname);
        mtvTitle.setText(user.nickname);
        String historyOrUser = "";

        // The avatar URL is a fixed host prefix joined to the image path from the reply.
        mIvUserHeadPhoto.setImageURI("http://img.example/" + user.imageurl);
        // For a lecturer, the summary is the student total and the chart shows the raw Y values
        // from the reply.
        if (!TextUtils.isEmpty(mUserLecturerState) && mUserLecturerState.equals("2")) {
            //讲师
            mTvLecturer.setText(getResources().getString(R.string.str_lecturer_homepage_manage));
            historyOrUser = getResources().getString(R.string.str_all_number,
                    String.valueOf(mDataMap.sutents.studentsum));
            yData.addAll(mDataMap.chartData.Y);
        } else {
            mTvLecturer.setText(getResources().getString(R.string.str_become_lecturer));
            // For other users, the summary shows the formatted learning time, or "0" when no
            // learning time was returned.
            String time = "0";
            if (mDataMap.learningTime != null) {
                time = DateUtil.formatTime5(mDataMap.learningTime.showtime);
            }
            historyOrUser = getResources().getString(R.string.str_all_time, time);
            // Each chart value goes through DateUtil.formatTime5 and is parsed back into an
            // Integer. That output must be a plain integer string, or Integer.valueOf throws
            // NumberFormatException.
            for (int i = 0; i < mDataMap.chartData.Y.size(); i++) {
                yData.add(Integer.valueOf(DateUtil.formatTime5(mDataMap.chartData.Y.get(i).intValue())));
            }
        }

        // 是否为讲师
        if (mUserLecturerState.equals("2")) {
            if (mDataMap.memberInformation == null) {//未购买
                mLlVipInfo.setVisibility(View.VISIBLE);
                mTvVipTime.setVisibility(View.GONE);
            } else {
                mLlVipInfo.setVisibility(View.GONE);
                mTvVipTime.setVisibility(View.VISIBLE);
                mTvVipTime.setText(mDataMap.memberInformation.content);
            }

            // Only the first banner is shown. If there is none, the banner keeps the hidden state
            // set by initClassify.
            if (mDataMap.memberBanner != null && mDataMap.memberBanner.size() > 0) {
                mIvVip.setVisibility(View.VISIBLE);
                mIvVip.setImageURI("http://img.example/" + mDataMap.memberBanner.get(0).path);
            }
        } else {
            if (mDataMap.memberInformation == null) {
                mLlVipInfo_2.setVisibility(View.VISIBLE);
                mTvVipTime_2.setVisibility(View.GONE);
            } else {
                mLlVipInfo_2.setVisibility(View.GONE);
                mTvVipTime_2.setVisibility(View.VISIBLE);
                mTvVipTime_2.setText(mDataMap.memberInformation.content);
            }

            if (mDataMap.memberBanner != null && mDataMap.memberBanner.size() > 0) {
                mIvVip_2.setVisibility(View.VISIBLE);
                mIvVip_2.setImageURI("http://img.example/" + mDataMap.memberBanner.get(0).path);
            }
        }

        // X labels come straight from the reply, while the Y values come from the list built
        // above.
        setUserInfo(mUserInfoBean.dataMap.countAttentionnum + "", mUserInfoBean.dataMap.fansNumber + "",
                historyOrUser, mDataMap.chartData.X, yData);
    }

    /**
     * 处理返回信息
     *
     * @param what     => 请求标识
     * @param response => 返回内容
     */
    @Override
    public void onResponseResult(int what, String response) {
        // Codes 8907 and 8903 match the requestData calls in requestUserInfo and retryGetData.
        // Other codes are ignored.
        switch (what) {
            case 8907:  // 个人信息
                mUserInfoBean = GsonUtil.json2bean(response, UserMineInfoBean.class);
                // A reply without dataMap leaves the page as it was.
                if (mUserInfoBean.dataMap != null) {
                    dataForView();
                }
                break;
            case 8903:  // 新消息 未读消息数量
                resultNewMessage(response);
                break;
        }
    }

    /**
     * 右上消息提示更新
     *
     * @param response
     */
    private void resultNewMessage(String response) {
        // Only turns the dot on when the unread count is above 0. Hiding it is left to initView
        // and toMyNewMessage.
        NewMessageNotCheck mNewMessageCheck = GsonUtil.json2bean(response, NewMessageNotCheck.class);
        if (mNewMessageCheck.dataMap != null) {
            if (mNewMessageCheck.dataMap.isLook.haveNoLook > 0) {
                mIvMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored state is checked first, so a rebuilt view exists before the profile request's
        // reply arrives.
        retryGetData();
        // Runs on every resume, including when logged out, in which case the request carries the
        // empty id.
        requestUserInfo();
    }

    private void retryGetData() {

        String userId = SpUtil.getUserId(getContext());
        String userLecturerState = SpUtil.getUserLecturerState(getContext());

        // A new or cleared login rebuilds the page. initView then sets its own visibility and,
        // when logged in, sends a profile request.
        if (!userId.equals(mUserId)) {
            mUserId = userId;
            initView();
        }

        // A change in lecturer state also rebuilds the page, because the two layouts differ. On
        // the first resume this always fires, since the field starts empty.
        if (!userLecturerState.equals(mUserLecturerState)) {
            mUserLecturerState = userLecturerState;
            initView();
        }

        // Request code 8903 for the unread count is sent only when a user is logged in.
        if (!TextUtils.isEmpty(userId)) {
            requestData(RetrofitUtils.createApi(ConsUrl.class).requestNewMessage(userId), 8903);
        }

        NoticeDao noticeDao = new NoticeDao(mContext);

        // Local notices counted with the "0" argument also turn the dot on, even without a server
        // reply.
        int num = noticeDao.queryNews(mUserId, "0");
        if (num > 0) {
            noticeDao.queryNews(mUserId, "0");
            mIvMessage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_user_attention, R.id.tv_user_fans, R.id.iv_vip,
            R.id.rl_user_info, R.id.iv_vip_2,
            R.id.ll_bottom_classify_6, R.id.ll_bottom_classify_7, R.id.ll_bottom_classify_8,
            R.id.iv_my_add_person, R.id.ll_top_classify_2_1, R.id.ll_top_classify_2_2,
            R.id.ll_top_classify_2_3, R.id.ll_top_classify_2_4, R.id.ll_top_classify_3,
            R.id.ll_top_classify_4, R.id.ll_top_classify_1, R.id.ll_top_classify_2,
            R.id.ll_bottom_classify_1, R.id.ll_bottom_classify_2, R.id.ll_bottom_classify_3,
            R.id.ll_bottom_classify_4, R.id.ll_bottom_classify_5, R.id.iv_user_setting,
            R.id.ll_to_login, R.id.ll_bottom_classify_2_1, R.id.ll_bottom_classify_2_2,
            R.id.ll_bottom_classify_2_3, R.id.ll_bottom_classify_2_4, R.id.ll_bottom_classify_2_5,
            R.id.ll_bottom_classify_2_6})
    public void onViewClicked(View view) {
        // Several ids share one handler, for example the two banner views and two tiles all open
        // the membership page. The top and bottom groups mirror each other between the two
        // layouts.
        switch (view.getId()) {
            case R.id.tv_user_attention:  //关注
                userFansOr("1");
                break;
            case R.id.tv_user_fans:  //粉丝
                userFansOr("2");
                break;
            case R.id.iv_vip: //限时特级会员
            case R.id.iv_vip_2:
            case R.id.ll_bottom_classify_8:
            case R.id.ll_bottom_classify_2_6:
                // Membership needs a login: without one it shows a toast, otherwise it starts the
                // page with argument 1.
                if (TextUtils.isEmpty(mUserId)) {
                    showToast("请先登录~");
                } else {
                    ActivityAllVip.startAction(mContext, 1);
                }
                break;
            case R.id.rl_user_info://用户头像和昵称点击
                homepageOrLogin();
                break;
            case R.id.iv_my_add_person: //新消息
                toMyNewMessage();
                break;
            case R.id.iv_user_setting:  //设置
                mContext.startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_to_login:  // 登录
                // Login opens only when no user id is stored, using the same enter and leave
                // animation as homepageOrLogin.
                if (TextUtils.isEmpty(mUserId)) {
                    mActitity.startActivity(new Intent(
                            getActivity(),
                            Login2Activity.class));
                    mActitity.overridePendingTransition(
                            R.anim.activity_into,
                            R.anim.activity_leave);
                }
                break;
            /**
             顶部
             */
            case R.id.ll_top_classify_1: //搭建课堂/讲师首页
                becomeToLecturerOrNot();
                break;
            case R.id.ll_top_classify_2://预约练习
                // isLogin returns true when there is no user id, after showing the login toast, so
                // these handlers return early.
                if (isLogin()) {
                    return;
                }
                ActivityRemarkExercise.startAction(mContext);
                break;
            case R.id.ll_top_classify_2_1: //我的动态
                toMyDongtai();
                break;
            case R.id.ll_top_classify_2_2: //我的收藏
                toMyCollect();
                break;
            case R.id.ll_top_classify_2_3: //我的老师
                ActivityMyTeacher.startAction(getContext());
                break;
            case R.id.ll_top_classify_2_4: //我的学习计划
            case R.id.ll_bottom_classify_4://学习计划
                if (isLogin()) {
                    return;
                }
                ActivityLearningPlan.startAction(mActitity);
                break;
            case R.id.ll_top_classify_3: //我的粉丝
                userFansOr("3");
                break;
            case R.id.ll_top_classify_4: //学生评价
                // Passes the current user id, which is empty when logged out.
                ActivityStudentComment.startAction(mContext, mUserId);
                break;
            /**
             底部
             */
            case R.id.ll_bottom_classify_2_1: //浏览记录
            case R.id.ll_bottom_classify_6:
                ActivityHistoryScan.startAction(getContext());
                break;
            case R.id.ll_bottom_classify_1://我的动态
                toMyDongtai();
                break;
            case R.id.ll_bottom_classify_2:  //我的收藏
                toMyCollect();
                break;
            case R.id.ll_bottom_classify_3:  //邀请好友
            case R.id.ll_bottom_classify_2_2:
                shareLecturerHomePage();
                break;
            case R.id.ll_bottom_classify_2_3:
                becomeToLecturerOrNot();
                break;
            case R.id.ll_bottom_classify_7://已购
            case R.id.ll_bottom_classify_2_4:
                ActivityHadBoughtList.startAction(mContext);
                break;
            case R.id.ll_bottom_classify_5://已购
            case R.id.ll_bottom_classify_2_5:
                if (isLogin()) return;
                ActivityHadBought.startAction(getActivity());
                break;
        }
    }

    /**
     * 需登录的controler
     */
    private boolean isLogin() {
        // The name reads backwards: true means logged out, after a toast has been shown.
        if (TextUtils.isEmpty(mUserId)) {
            showToast("请先登录~");
            return true;
        }
        return false;
    }

    /**
     * 我的关注/粉丝跳转
     *
     * @param action = 1：关注   2：粉丝
     */
    private void userFansOr(String action) {
        // The id comes from the last profile reply, so before any reply an empty id is passed. The
        // action is "1" for follows, "2" for fans and "3" for the top fans tile.
        String userId = "";
        if (mUserInfoBean != null && mUserInfoBean.dataMap != null) {
            userId = mUserInfoBean.dataMap.user.id;
        }
        AttentionInfoActivity.startAction(mContext, userId, action);
    }

    /**
     * 我的私信
     */
    private void toMyNewMessage() {
        // 清除右上小红点
        mIvMessage.setVisibility(View.GONE);
        // The dot is cleared before the login check, so it goes away even when the login screen
        // opens.
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.startIntent(getActivity(), Login2Activity.class);
        } else {
            ActivityNewMessage.startAction(mContext);
        }
    }

    /**
     * 我自己的动态
     */
    private void toMyDongtai() {
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.startIntent(getActivity(), Login2Activity.class);
        } else {
            IntentUtil.startIntent(getActivity(), ActivityMyCreate.class);
        }
    }

    /**
     * 我的收藏
     */
    private void toMyCollect() {
        // Below Lollipop, only a toast is shown and the login check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IntentUtil.showToastWithContext("暂无数据");
            return;
        }
        if (isLogin()) return;
        startActivity(new Intent(getContext(), UserCollectActivity.class));
    }

    /**
     * 我的主页
     */
    private void homepageOrLogin() {
        if (TextUtils.isEmpty(mUserId)) {
            getActivity().startActivity(new Intent(
                    getActivity(),
                    Login2Activity.class));
            getActivity().overridePendingTransition(
                    R.anim.activity_into,
                    R.anim.activity_leave);
        } else {
            // The lecturer state "2" maps to type 1, and any other state to type 2.
            int type = mUserLecturerState.equals("2") ? 2 - 1 : 2;
            ActivityLecturerHomepage.startAction(mActitity, mUserId, type);
        }
    }

    /**
     * 成为讲师
     */
    private void becomeToLecturerOrNot() {
        if (!TextUtils.isEmpty(mUserId)) {//用户
            if (!TextUtils.isEmpty(mUserLecturerState)) {
                // "0", "1" and any unknown value route to the apply or status pages. "2" opens
                // lesson management. An empty state means it has not been loaded, and only a toast
                // is shown.
                switch (mUserLecturerState) {
                    case "0":// 无
                        IntentUtil.startIntent(getActivity(), ActivityLecturer.class);
                        break;
                    case "1"://审核中
                        IntentUtil.startIntent(getActivity(), ActivityBecomeLecturerState.class);
                        break;
                    case "2"://讲师
                        if (TextUtils.isEmpty(mUserId)) return;
                        IntentUtil.startIntent(getActivity(), ActivityLessonManage.class);
                        break;
                    default: // 无
                        IntentUtil.startIntent(getActivity(), ActivityLecturer.class);
                        break;
                }
            } else {
                IntentUtil.showToast(getContext(), "当前网络异常");
            }
        } else {
            IntentUtil.showToast(getContext(), "请先登录~");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh only resends the profile request. The unread count and stored state are
        // not rechecked.
        requestUserInfo();
    }

    /**
     * 讲师主页分享
     */
    private void shareLecturerHomePage() {
        // A new dialog is built on every call and stored in mDialog, which the button listeners
        // dismiss.
        mDialog = new Dialog(mContext, R.style.DialogPopBottom);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(true);
        View view = View.inflate(mContext, R.layout.dialog_share_lecturer_homepage, null);
        LinearLayout llShareWX = (LinearLayout) view.findViewById(R.id.ll_wx);
        LinearLayout llShareWxCircle = (LinearLayout) view.findViewById(R.id.ll_wx_friend);
        LinearLayout llShareQQ = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout llShareQQSpace = (LinearLayout) view.findViewById(R.id.ll_qq_space);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Each share button passes a different platform to shareWx and closes the dialog right
        // after starting the share.
        llShareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享到微信
                shareWx(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                mDialog.dismiss();
            }
        });
        llShareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享到朋友圈
                shareWx(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                mDialog.dismiss();
            }
        });
        llShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享到qq
                shareWx(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
                mDialog.dismiss();
            }
        });
        llShareQQSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享到qq空间
                shareWx(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        // Pins the dialog to the bottom at full screen width, with height wrapping its content.
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(mContext), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    private void shareWx(SHARE_MEDIA share_media) {
        // A logged-in user's title uses the name currently shown on screen. It is the placeholder
        // name until the profile reply arrives.
        String title = "您的好友邀请您来学艺术";
        if (!TextUtils.isEmpty(mUserId)) {
            title = mTvUserName.getText().toString() + "邀请您来学艺术";
        }
        String description = "学艺家是一个专注少儿艺术教育的平台，通过学艺家可以学习不同领域的艺术知识";
        String targetUrl = "http://android.myapp.com/myapp/detail.htm?apkName=com.norterix.moke&ADTAG=mobile";
        UMImage thumb = new UMImage(mContext, R.mipmap.logo);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(description);//描述

        // Shares a web link with a title, thumbnail and description through the chosen platform,
        // reporting back to shareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Only failure and cancel give feedback as toasts. Start and success do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("您取消了分享");
        }
    };

    /**
     * 初始化七日数据
     */
    private void initChartData() {
        // Starts six days before now and steps one day per loop, giving seven labels from oldest
        // to today. The 6L makes the arithmetic long.
        long currTime = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 6L);
        for (int i = 0; i < 7; i++) {
            String date = DateUtil.formatTime(currTime);
            mChartYData.add(0);

            currTime = currTime + (1000 * 60 * 60 * 24);
            // Each label drops the first five characters of the formatted date and keeps the rest.
            // The matching Y value is always 0.
            String mNowData = date.substring(5, date.length());
            mChartXData.add(mChartXData.size(), mNowData);
        }
    }

}
