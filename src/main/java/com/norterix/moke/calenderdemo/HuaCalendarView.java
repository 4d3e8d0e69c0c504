/*
 * Builds a sign-in calendar panel as a LinearLayout that inflates view_calendar. On construction
 * it sends a GET for the user's sign list, or opens the login screen when no user id is stored.
 * QianDaoJieXi parses the response into qianDaobean and turns each sign date into a two-digit day
 * string in rq. It then calls initData, which sets the month title, streak and coin texts, builds
 * a new CalendarViewAdapter over rq, and slides the progress markers. initData dereferences
 * qianDaobean, so it must only run after a response has been parsed.
 */
package com.norterix.moke.calenderdemo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.bean.QianDaobean;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuaCalendarView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private CalendarViewAdapter mCalendarViewAdapter;
    private TextView mTv_Current_Time, qiandao, qiandaomoney;
    private GridView mGv_Calendar;

    private QianDaobean qianDaobean;
    /**
     * This one list instance is handed to every adapter, so clearing and refilling it changes what
     * the next adapter marks.
     */
    private List<String> rq = new ArrayList<>();

    private TextView wo_name;
    private RelativeLayout wo_fanhui;

    private ImageView iv_start;
    private ImageView iv_end;
    private TextView tv_start;
    private ImageView iv_tv_start;
    private TextView tv_end;

    private ProgressBar progressBar;
    private String mUserId;
    private String publicToken;
    private WindowManager wm;
    private int width, height;


    public HuaCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mUserId = SpUtil.getUserId(mContext);
        initView();
        QianDao();
    }

    public HuaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mUserId = SpUtil.getUserId(mContext);
        initView();
        QianDao();
    }

    /**
     * Every constructor fetches the sign-in list. initData reads qianDaobean, which is set
     * only in QianDaoJieXi, so here initData runs after the response arrives.
     */
    public HuaCalendarView(Context context) {
        super(context);
        this.mContext = context;
        mUserId = SpUtil.getUserId(mContext);

        // Only this constructor fills width; initData queries the display again for its own math.
        wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();

        initView();
        QianDao();

    }

    public void initView() {
        // QianDaoJieXi calls initView again. This guard stops view_calendar from being inflated a
        // second time into the layout.
        if (mTv_Current_Time != null) {
            return;
        }
        mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutInflater.inflate(R.layout.view_calendar, this);
        mTv_Current_Time = (TextView) findViewById(R.id.tv_current_time);
        mTv_Current_Time.getPaint().setFakeBoldText(true);
        qiandao = (TextView) findViewById(R.id.qiandaoday);
        qiandaomoney = (TextView) findViewById(R.id.qiandaomoney);
        mGv_Calendar = (GridView) findViewById(R.id.gv_calendar);
        wo_fanhui = (RelativeLayout) findViewById(R.id.wo_fanhui);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        iv_end = (ImageView) findViewById(R.id.iv_end);
        tv_start = (TextView) findViewById(R.id.tv_start);
        iv_tv_start = (ImageView) findViewById(R.id.iv_tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);


    }

    public void initData() {

        // Utils.getTime is compared against "01" to "12"; any other result leaves the title text
        // unchanged.
        if (Utils.getTime(System.currentTimeMillis()).equals("01")) {
            mTv_Current_Time.setText("January");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("02")) {
            mTv_Current_Time.setText("February");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("03")) {
            mTv_Current_Time.setText("March");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("04")) {
            mTv_Current_Time.setText("April");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("05")) {
            mTv_Current_Time.setText("May");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("06")) {
            mTv_Current_Time.setText("June");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("07")) {
            mTv_Current_Time.setText("July");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("08")) {
            mTv_Current_Time.setText("August");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("09")) {
            mTv_Current_Time.setText("September");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("10")) {
            mTv_Current_Time.setText("October");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("11")) {
            mTv_Current_Time.setText("November");
        } else if (Utils.getTime(System.currentTimeMillis()).equals("12")) {
            mTv_Current_Time.setText("December");
        }

        wo_name = (TextView) findViewById(R.id.wo_name);
        wo_name.setText("签到");

        // Assumes data is non-null; an empty list leaves the streak and coin texts as laid out.
        if (!qianDaobean.data.isEmpty()) {
            qiandao.setText("连续签到第" + qianDaobean.data.get(qianDaobean.data.size() - 1).getContidays() + "天");
            // The last entry's contidays sets the reward at 5 coins per day, capped at 25. For
            // example, 3 days gives 15 and 7 days gives 25. A non-numeric value makes
            // Integer.valueOf throw.
            int money = Integer.valueOf(qianDaobean.data.get(qianDaobean.data.size() - 1).getContidays());
            if(money<5){
                qiandaomoney.setText("今天获得"+5*money+"金币");
            }else {
                qiandaomoney.setText("今天获得25金币");
            }
        }

        // A fresh adapter is built on every response so its day count and start value are re-read.
        mCalendarViewAdapter = new CalendarViewAdapter(mContext, Utils.getCurrentMonthDay(), rq);

        mGv_Calendar.setAdapter(mCalendarViewAdapter);


        //动画效果实现
        tv_start.setText(String.valueOf(qianDaobean.data.size()));
        tv_end.setText(String.valueOf(Utils.getCurrentMonthDay()));

        AnimationSet animationSet = new AnimationSet(true);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The marker's travel span is 180 px less than the display width.
        int normalWidthS = wm.getDefaultDisplay().getWidth() - 180;
        // integer percentage of the parent width covered by the signed-in days
        float percentS = normalWidthS * 100 / Utils.getCurrentMonthDay() * qianDaobean.data.size() / wm.getDefaultDisplay().getWidth();
        Log.e("hhh", "" + percentS);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, percentS / 100,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(600);
        // FillAfter keeps all three markers at their end position after the 600 ms move. Because
        // they share one AnimationSet, they move in step.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        iv_start.startAnimation(animationSet);
        tv_start.startAnimation(animationSet);
        iv_tv_start.startAnimation(animationSet);


    }

    @Override
    public void onClick(View v) {
    }


    //签到
    private void QianDao() {

        // The context is cast to Activity for the login intent, so this view must be created with
        // an Activity context.
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.startIntent((Activity) mContext, Login2Activity.class);


        } else {
            Log.i("==json==", " mUserId  = " + mUserId);
            // The request is tagged with this view so OkGo can cancel it by tag. Only onSuccess is
            // overridden, so when the request fails the calendar data never gets filled in.
            OkGo.<String>get("https://calendar.example/artisticHomeAPIRun20190313/api/personalCenter/signsList")
                    .tag(this)
                    .params("id", mUserId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("==json==", " QianDao  = " + response.body());
                            QianDaoJieXi(response.body());
                        }
                    });
        }

    }


    public void QianDaoJieXi(String result) {
        qianDaobean = GsonUtil.json2bean(result, QianDaobean.class);
        // rq is cleared first so repeated responses don't add duplicate days.
        rq.clear();
        for (int j = 0; j < qianDaobean.data.size(); j++) {
            rq.add(getMilliToDate(qianDaobean.data.get(j).getSigndate()));
        }


        initView();
        initData();
    }

    //时间戳
    public String getMilliToDate(String millis) {
        // signdate must be an epoch-millisecond string; Long.valueOf throws on anything else.
        long mm = Long.valueOf(millis);
        String date = "";
        Date currentTime = new Date(mm);
        // "dd" formats the day of month in the default time zone, zero-padded, such as "05", which
        // the adapter parses back to 5.
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        date = formatter.format(currentTime);
        return date;
    }
}
