/*
 * The main screen keeps four tab fragments in one container. It creates each fragment when its tab
 * is first opened, then hides and shows them instead of replacing them. initViews sets the status
 * bar, registers a receiver for system-dialog-close broadcasts (unregistered in onDestroy) and
 * asks for storage permission. It also creates a folder on external storage, opens the first tab,
 * fetches user info and warns when not on Wi-Fi. The user-info result comes back through
 * onResponse under id 1004 and stores the gold count in preferences. Back needs two presses within
 * two seconds to exit, and touches outside a focused EditText close the soft keyboard.
 */
package com.norterix.moke.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.custom.util.ConnectionNetType;
import com.norterix.moke.home.fragment.FragmentHome;
import com.norterix.moke.mine.bean.UserInfoBean;
import com.norterix.moke.mine.fragment.MineFragment;
import com.norterix.moke.network.Url;
import com.norterix.moke.service.HomeKeyEventBroadCastReceiver;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.fragment.FragmentAllLesson;
import com.norterix.moke.world_and_study.fragment.FragmentArtCircle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class ActivityMainFragment extends AppBaseActivity {
    /**
     * Each tab fragment stays null until its tab is first opened. selectedFragment then creates
     * and adds it once and later only shows it, so its state survives tab switches.
     */
    private FragmentHome mHomeFragment;
    private FragmentAllLesson mFragmentAllLesson;
    private FragmentArtCircle mFragmentWorldBottom;
    private MineFragment mMyFragment;
    @BindView(R.id.fragment_controller)
    FrameLayout mFragController;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.ll_learn)
    LinearLayout mLlLearn;
    @BindView(R.id.ll_circle)
    LinearLayout mLlCircle;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    private String registrationID;
    /**
     * 监听Home键广播
     */
    private HomeKeyEventBroadCastReceiver receiver;
    /**
     * Preferences key under which onResponse saves the gold count from the user-info response.
     */
    public static final String USER_GOLD = "usergold";
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_fragment;
    }

    @Override
    protected void initViews() {
        context = this;
        //配置沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_ffffff));
        }
        // clickCircleFrag re-inits the bar with per-tab settings right after this, so only the
        // keyboard option set here carries a lasting effect.
        mImmersionBar.keyboardEnable(true).init();
        registrationID = JPushInterface.getRegistrationID(context);
        //注册监听Home键广播
        receiver = new HomeKeyEventBroadCastReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast by the system when system dialogs are
        // dismissed, such as on a Home press. onDestroy unregisters this same receiver, so the two
        // calls must stay paired.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        permissions = new RxPermissions(this);
        // The folder is created here only if the permission result is granted. The same folder is
        // also created directly further down, and File.mkdir on an existing folder just returns
        // false, so running both does no harm.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            new File(Environment.getExternalStorageDirectory(), "sunnyart").mkdir();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //首次加载Fragment
        clickCircleFrag(0, mLlHome);
        // The result arrives later in onResponse under id 1004, not as a return value.
        requestUserInfo();
        //判断当前网络是否为wifi状态
        controlNet();
        //创建文件夹
        File rootFile = new File(Environment.getExternalStorageDirectory(), "sunnyart");
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }
    }
    RxPermissions permissions;

    @Override
    protected void loadData() {


    }

    /**
     * Each tab maps to a fixed index: 0 home, 1 lessons, 2 circle, 3 mine. clickCircleFrag,
     * selectedFragment and onActivityResult all rely on this numbering.
     */
    @OnClick({R.id.ll_home, R.id.ll_learn, R.id.ll_circle, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                clickCircleFrag(0, mLlHome);
                break;
            case R.id.ll_learn:
                clickCircleFrag(1, mLlLearn);
                break;
            case R.id.ll_circle:
                clickCircleFrag(2, mLlCircle);
                break;
            case R.id.ll_mine:
                clickCircleFrag(3, mLlMine);
                break;
        }
    }

    private void clickCircleFrag(int index, LinearLayout linearLayout) {
        selectedFragment(index);
        tabSelected(linearLayout);
        // The mine tab (index 3) draws under a transparent status bar without fitting system
        // windows. Every other tab gets a white, fitted bar, and both cases use dark status icons.
        if (index == 3) {
            mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2f).init();
        } else {
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        }
    }

    private void selectedFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // Hiding every created fragment first leaves only the chosen one visible. For example,
        // switching from index 0 to 2 hides home and then adds or shows the circle fragment.
        hintFragment(beginTransaction);
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new FragmentHome();
                    beginTransaction.add(R.id.fragment_controller, mHomeFragment);
                } else
                    beginTransaction.show(mHomeFragment);
                break;
            case 1:
                if (mFragmentAllLesson == null) {
                    mFragmentAllLesson = new FragmentAllLesson();
                    beginTransaction.add(R.id.fragment_controller, mFragmentAllLesson);
                } else
                    beginTransaction.show(mFragmentAllLesson);
                break;
            case 2:
                if (mFragmentWorldBottom == null) {
                    mFragmentWorldBottom = new FragmentArtCircle();
                    beginTransaction.add(R.id.fragment_controller, mFragmentWorldBottom);
                } else
                    beginTransaction.show(mFragmentWorldBottom);
                break;
            case 3:
                if (mMyFragment == null) {
                    mMyFragment = new MineFragment();
                    beginTransaction.add(R.id.fragment_controller, mMyFragment);
                } else
                    beginTransaction.show(mMyFragment);
                break;
            default:
                break;
        }
        // commit schedules the transaction on the main thread rather than applying it at once.
        beginTransaction.commit();
    }

    /**
     * 选中
     */
    private void tabSelected(LinearLayout linearLayout) {
        // All four tabs are cleared before the chosen one is set, so only one tab shows the
        // selected state.
        mLlHome.setSelected(false);
        mLlLearn.setSelected(false);
        mLlCircle.setSelected(false);
        mLlMine.setSelected(false);
        linearLayout.setSelected(true);
    }

    /**
     * 隐藏Fragment
     */
    private void hintFragment(FragmentTransaction beginTransaction) {
        // Fragments whose tab was never opened are still null and are skipped.
        if (mHomeFragment != null) {
            beginTransaction.hide(mHomeFragment);
        }
        if (mFragmentAllLesson != null) {
            beginTransaction.hide(mFragmentAllLesson);
        }
        if (mFragmentWorldBottom != null) {
            beginTransaction.hide(mFragmentWorldBottom);
        }
        if (mMyFragment != null) {
            beginTransaction.hide(mMyFragment);
        }
    }


    private void requestUserInfo() {
        String userId = SpUtil.getUserId(this);
        Url http = RetrofitUtils.createApi(Url.class);
        // The id 1004 lets onResponse tell this result apart from other requests.
        doHttp(http.getUserInfo(userId), 1004);
    }


    @Override
    public void onResponse(int identifier, String strResult) {
        super.onResponse(identifier, strResult);
        // The base config's fallback response marks a failed request. A toast is shown and no
        // request-specific handling runs.
        if (strResult.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络异常");
            return;
        }
        if (identifier == 1004) {
            if (TextUtils.isEmpty(strResult)) {
                return;
            }
            //Gson解析
            UserInfoBean userInfoBean = GsonUtil.json2bean(strResult, UserInfoBean.class);
            // Gold is saved only when the code equals ConsPort.LOGIN_CODE.CODE_102; any other code
            // leaves the stored value unchanged.
            if (userInfoBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                int gold = userInfoBean.data.gold;
                SpUtil.saveInt(this, USER_GOLD, gold);
            }
        }


    }

    /**
     * 判断当前网络状态
     */
    private void controlNet() {
        // The toast appears at the top with zero margins and only when the connection is not
        // Wi-Fi.
        if (!ConnectionNetType.isWifiConnect(this)) {
            Toast toast = Toast.makeText(this, "友善提醒 : 您在使用自己的流量", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.setMargin(0, 0);
            toast.show();
        }
    }


    private long exitTime = 0;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime holds the time of the last hinted press. A press at 10000 ms and a second
            // at 11500 ms gives a gap of 1500, which is not over 2000, so the app exits. A second
            // press at 12500 ms gives 2500, which shows the hint again and restarts the window.
            // Because exitTime starts at 0, the first press always shows the hint.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // The back key is consumed here and not passed on to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the matching call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2018 combined with result code 2019 switches to the lessons tab (index 1).
        if (requestCode == 2018 && resultCode == 2019) {
            clickCircleFrag(1, mLlLearn);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            try {
                // Exceptions from the focus check or the hiding call are logged and dropped, so
                // touch dispatch continues.
                if (isShouldHideInput(v, ev)) {
                    hideSoftInput(v.getWindowToken());
                }
            } catch (Exception e) {
                Log.e(" ", e.toString());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // location receives the view's window coordinates. For an EditText at (40, 300) sized
            // 200x60, the box spans x 40 to 240 and y 300 to 360. A touch at (100, 330) keeps the
            // keyboard, while one at (100, 400) hides it. The comparisons are strict, so a touch
            // exactly on an edge counts as outside.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // getWindowToken returns null when the view is not attached to a window, and then nothing
        // is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
