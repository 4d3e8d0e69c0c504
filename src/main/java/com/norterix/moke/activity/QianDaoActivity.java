/*
 * Hosts a calendar screen whose content view is a HuaCalendarView with a back row that finishes
 * the activity. It also holds a sign-in flow. QianDao fetches records over HTTP, and QianDaoJieXi
 * turns their timestamps into days of the month stored in num. onReady then builds one SignEntity
 * per day for the SignView adapter. Tapping today opens a SignDialogFragment, and confirming marks
 * today as signed, disables the button and adds 15 to the shown score. data, num and rq are state
 * shared across these steps, and num must be filled before onReady runs.
 */
package com.norterix.moke.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.bean.QianDaobean;
import com.norterix.moke.calenderdemo.HuaCalendarView;
import com.norterix.moke.rli.SignAdapter;
import com.norterix.moke.rli.SignDialogFragment;
import com.norterix.moke.rli.SignEntity;
import com.norterix.moke.rli.SignView;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QianDaoActivity extends AppCompatActivity {

    private ImageView fanhui;
    private SignView signView;
    private TextView tvMonth, tvSignDay, tvScore;
    private AppCompatButton btnSign;
    private TextView wo_name;
    /**
     * Holds one SignEntity per day, indexed by day of the month minus one. onReady rebuilds it and
     * signToday updates it in place.
     */
    private List<SignEntity> data = new ArrayList<>();
    /**
     * Collects the yyyy-MM-dd strings built from server timestamps during parsing.
     */
    private List<String> rq = new ArrayList<>();
    /**
     * Days of the month shown as signed. QianDaoJieXi overwrites one slot per server record, and
     * records beyond the third are ignored.
     */
    int num[] = {8,10,12};

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       HuaCalendarView huaCalendarView =  new HuaCalendarView(this);
        // The back row is looked up inside the calendar view itself, because the activity has no
        // content view yet at this point.
        RelativeLayout backLayout = (RelativeLayout) huaCalendarView.findViewById(R.id.wo_fanhui);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(huaCalendarView);
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.2f);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onReady() {
        // One entry is appended per day of the month, so data ends with month length entries
        // (30 for a 30-day month). A day gets type 1 when it equals any value in
        // num.
        data.clear();
            for (int i = 0; i < getCurrentMonthLastDay(); i++) {
                SignEntity signEntity = new SignEntity();
                if (num[0] == i + 1) {
                    signEntity.setDayType(1);
                }
                if (num[1] == i + 1) {
                    signEntity.setDayType(1);
                }
                if (num[2] == i + 1) {
                    signEntity.setDayType(1);
                }
                data.add(signEntity);
            }
        // A new adapter is built on each call, so the view shows the freshly rebuilt list.
        SignAdapter signAdapter = new SignAdapter(data);
        signView.setAdapter(signAdapter);
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // The string resource is filled with two color codes and a fixed count of 4, then parsed
        // as HTML so the colors take effect.
        tvSignDay.setText(Html.fromHtml(String.format(getString(R.string.you_have_sign), "#999999", "#1B89CD", 4)));
        tvScore.setText(String.valueOf(0));
        // Calendar.MONTH is 0-based, so January reads entry 0 of month_array.
        tvMonth.setText( getResources().getStringArray(R.array.month_array)[month]);
    }

    /**
     * Opens the sign dialog when the calendar reports a tap on today.
     */
    private SignView.OnTodayClickListener onTodayClickListener = new SignView.OnTodayClickListener() {
        @Override
        public void onTodayClick() {
            onSign();
        }
    };

    private void onSign() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The dialog is shown under the tag SIGN, and its confirm callback leads to signToday.
        SignDialogFragment signDialogFragment = SignDialogFragment.newInstance(15);
        signDialogFragment.setOnConfirmListener(onConfirmListener);
        signDialogFragment.show(fragmentManager, "SIGN");
    }

    private SignDialogFragment.OnConfirmListener onConfirmListener = new SignDialogFragment.OnConfirmListener() {
        @Override
        public void onConfirm() {
            signToday();
        }
    };

    private void signToday() {
        // The index is the day of the month minus one, so the 5th maps to index 4.
        data.get(signView.getDayOfMonthToday() - 1).setDayType(SignView.DayType.SIGNED.getValue());
        signView.notifyDataSetChanged();
        // Once today is signed, the button is disabled and relabeled.
        btnSign.setEnabled(false);
        btnSign.setText(R.string.have_signed);
        // The score text must be a plain integer string; for example, "0" becomes 15.
        int score = Integer.valueOf((String) tvScore.getText());
        tvScore.setText(String.valueOf(score + 15));
    }

    private void QianDao() {
        HttpParams params = new HttpParams();
        // OkGo delivers these callbacks on the UI thread, so parsing and onReady can update views
        // directly.
        OkGo.<String>get("http://api.example/LearnAndArtisticHomeFifth/personalCenter/signsList")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        //在UI线程执行
                        QianDaoJieXi(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //在UI线程执行
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void QianDaoJieXi(String result) {
        // Parses the JSON into QianDaobean, converts the first records, at most three, to dates
        // and writes each one's day into num before rebuilding the calendar. With fewer than three
        // records, the remaining num slots keep their previous days.
        QianDaobean mQianDaobean = GsonUtil.json2bean(result, QianDaobean.class);
        rq.clear();
        for (int i = 0; i <31 ; i++) {
            // The j bound keeps every write within num's three slots.
            for (int j = 0; j < mQianDaobean.getSignsListInfo().size() && j < num.length; j++) {
                rq.add(getMilliToDate(mQianDaobean.getSignsListInfo().get(j).getSigndate()));
                // This takes the last two characters of a yyyy-MM-dd string, the day of the month.
                // For example, a date ending in -18 gives 18. The outer loop runs 31 times and
                // re-appends every record each time, but only the first indices are read.
                num[j] = Integer.parseInt(rq.get(j).substring(rq.get(j).length()-2, rq.get(j).length()));

            }
        }
       // onReady runs only after num is updated, so the marked days reflect the parsed records.
       onReady();

    }
    public int getCurrentMonthLastDay()
    {
        // Setting the day to 1 and then rolling back by one wraps to the last day of the same
        // month without changing the month; in April this gives 30.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    public String getMilliToDate(String str) {
        // The string is read as epoch milliseconds and formatted in the device's default time
        // zone, so the day can differ between zones. Non-numeric input throws
        // NumberFormatException.
        Date date = new Date(Long.valueOf(str));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }


}
