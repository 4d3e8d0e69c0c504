/*
 * Hosts a four-tab main screen: a RadioGroup at the bottom drives which of four fragments is
 * visible in one container, and swaps each button's top icon to match. onCheckedChanged sets the
 * icons and calls showFragment, which lazily creates each fragment once and then only hides or
 * shows it. onAttachFragment refills the fragment fields when the activity is recreated, so
 * showFragment finds existing fragments instead of adding duplicates. onCreate also fires a
 * version check, tints the status bar on Lollipop and later, and tries two vendor-specific
 * reflective calls for status bar icon color. A second back press within two seconds exits.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.db.CommonUtils;
import com.norterix.moke.fragment.HomeFragment;
import com.norterix.moke.fragment.MyFragment;
import com.norterix.moke.fragment.StudyFragment;
import com.norterix.moke.fragment.WorldFragment;
import com.norterix.moke.view.HttpClientSingleten;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 主界面
 */
public class MainFragmentActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Reassigned on every showFragment call, so it only ever holds the most recent transaction.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until first shown or until onAttachFragment restores it; once
     * set, showFragment reuses that instance and only hides or shows it.
     */
    private HomeFragment oneFragment;//首页
    private StudyFragment twoFragment;//学习
    private WorldFragment threeFragment;//世界
    private MyFragment fourFragment;//我的
    private RadioButton rbone, rbtwo, rbthree, rbfour;
    /**
     * In onCheckedChanged the checked button gets its numbered image (dilan_01 to dilan_04), while
     * each unchecked slot gets a fixed image: dilan_1 for the first, dianji_12, dianji_23 and
     * dianji_34 for the others.
     */
    private Drawable dilan_01, dilan_02, dilan_03, dilan_04, dilan_1, dianji_12, dianji_23, dianji_34;
    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always prompt, since the elapsed time is then huge.
     */
    private long exitTime = 0l;//退出时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        /**
         * 底部图标按钮
         */
        rbone = (RadioButton) findViewById(R.id.rbone);
        rbtwo = (RadioButton) findViewById(R.id.rbtwo);
        rbthree = (RadioButton) findViewById(R.id.rbthree);
        rbfour = (RadioButton) findViewById(R.id.rbfour);

        /**
         * 加载RadioButton图片
         */
        dilan_01 = this.getResources().getDrawable(R.mipmap.dilan_01);//选中
        dilan_02 = this.getResources().getDrawable(R.mipmap.dilan_02);
        dilan_03 = this.getResources().getDrawable(R.mipmap.dilan_03);
        dilan_04 = this.getResources().getDrawable(R.mipmap.dilan_04);
        dilan_1 = this.getResources().getDrawable(R.mipmap.dilan_1);//未点击

        /**
         * 点击切换图片
         */
        dianji_12 = this.getResources().getDrawable(R.mipmap.dianji_12);
        dianji_23 = this.getResources().getDrawable(R.mipmap.dianji_23);
        dianji_34 = this.getResources().getDrawable(R.mipmap.dianji_34);

        /**
         * 图片显示为原尺寸的一半
         */
        dilan_01.setBounds(0, 0, dilan_01.getMinimumWidth() / 2, dilan_01.getMinimumHeight() / 2);
        dilan_02.setBounds(0, 0, dilan_02.getMinimumWidth() / 2, dilan_02.getMinimumHeight() / 2);
        dilan_03.setBounds(0, 0, dilan_03.getMinimumWidth() / 2, dilan_03.getMinimumHeight() / 2);
        dilan_04.setBounds(0, 0, dilan_04.getMinimumWidth() / 2, dilan_04.getMinimumHeight() / 2);
        dilan_1.setBounds(0, 0, dilan_1.getMinimumWidth() / 2, dilan_1.getMinimumHeight() / 2);
        dianji_12.setBounds(0, 0, dianji_12.getMinimumWidth() / 2, dianji_12.getMinimumHeight() / 2);
        dianji_23.setBounds(0, 0, dianji_23.getMinimumWidth() / 2, dianji_23.getMinimumHeight() / 2);
        dianji_34.setBounds(0, 0, dianji_34.getMinimumWidth() / 2, dianji_34.getMinimumHeight() / 2);

        // Only starts an asynchronous request; its result is written to the log and nothing on
        // screen depends on it.
        isUpdate();
        //版本适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }
        fragmentManager = getSupportFragmentManager();// 为了不同Android版本fragment兼容问题，使用getSupportFragmentManager
        // fragmentManager has to be assigned above before the check below, because that check
        // leads straight into showFragment.
        RadioGroup rgcontroller = (RadioGroup) findViewById(R.id.rgcontroller);
        rgcontroller.setOnCheckedChangeListener(this);
        // Checking after the listener is attached fires onCheckedChanged for rbone, which sets the
        // icons and shows the first tab on start.
        rgcontroller.check(R.id.rbone);
        // Both calls pass false, asking for light status bar text and icons; each returns false
        // and changes nothing on a build that lacks the class or fields it looks up.
        setMiuiStatusBarDarkMode(MainFragmentActivity.this, false);
        setMeizuStatusBarDarkIcon(MainFragmentActivity.this, false);
    }


    /**
     * 判断当前服务端APP最新版本号
     */
    public void isUpdate() {
        RequestParams requestParams = new RequestParams();
        // Sends the installed app's version name as the "version" query parameter.
        requestParams.addQueryStringParameter("version", CommonUtils.getVersionName(MainFragmentActivity.this));
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://192.168.1.113/MKTerra/version/isUpdate", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("MainFragmentActivity",responseInfo.toString());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("MainFragmentActivity","失败");
            }
        });
    }




    /**
     * 小米手机设置状态栏文字及图标颜色
     *
     * @param activity 需要设置的activity
     * @param darkmode 是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        // The concrete window class is used because setExtraFlags is looked up on it, not on the
        // Window base class.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // Class.forName throws where this class does not exist; the catch below turns that,
            // and any other reflection failure, into a false return.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object handed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; with the mask set to the dark-mode bit only
            // that bit changes. For a bit of 0x10, dark passes 0x10 and sets it, light passes 0
            // and clears it.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 魅族手机设置状态栏文字及图标颜色
     *
     * @param activity 需要设置的 activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回 true
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        // Stays false for a null activity or when any step in the try throws.
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both fields are looked up on the platform LayoutParams; where they are absent,
                // the exception lands in the empty catch and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is static and read with null, while meizuFlags is per instance and read
                // from this window's lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // With value 0b0110 and bit 0b0010, dark leaves 0b0110 and light gives 0b0100;
                // other bits are kept.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing lp alone has no effect; the window applies it only once written back
                // here.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * 当Activity中已有Fragment时，使用这个方法避免Fragment的重叠
     */
    private void showFragment(int index) {
        // A transaction can be committed only once, so each switch starts a new one.
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first means only the chosen one is visible after commit,
        // so tabs never stack in the container.
        hideFragment(fragmentTransaction);
        switch (index) {
            case 1:
                // The first visit creates the fragment and adds it to fragment_controller; later
                // visits only show the kept instance, so its state survives tab switches.
                if (oneFragment != null) {
                    fragmentTransaction.show(oneFragment);
                } else {
                    oneFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fragment_controller, oneFragment);
                }


                break;
            case 2:
                if (twoFragment != null) {
                    fragmentTransaction.show(twoFragment);
                } else {
                    twoFragment = new StudyFragment();
                    fragmentTransaction.add(R.id.fragment_controller, twoFragment);
                }
                break;
            case 3:
                if (threeFragment != null) {
                    fragmentTransaction.show(threeFragment);
                } else {
                    threeFragment = new WorldFragment();
                    fragmentTransaction.add(R.id.fragment_controller, threeFragment);
                }
                break;
            case 4:
                if (fourFragment != null) {
                    fragmentTransaction.show(fourFragment);
                } else {
                    fourFragment = new MyFragment();
                    fragmentTransaction.add(R.id.fragment_controller, fourFragment);
                }
                break;
            // Any index outside 1 to 4 leaves every fragment hidden and the transaction is still
            // committed.
            default:
                break;
        }

        // Unlike commit, this does not throw if the activity state was already saved, but the
        // change may then be missing after recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Tabs that were never opened are still null and are skipped.
        if (oneFragment != null) {
            fragmentTransaction.hide(oneFragment);
        }
        if (twoFragment != null) {
            fragmentTransaction.hide(twoFragment);
        }
        if (threeFragment != null) {
            fragmentTransaction.hide(threeFragment);
        }
        if (fourFragment != null) {
            fragmentTransaction.hide(fourFragment);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every case sets all four icons, not only the two that changed, so the bar is right
        // whichever tab was checked before.
        switch (checkedId) {
            case R.id.rbone:
                rbone.setCompoundDrawables(null, dilan_01, null, null);//首页
                rbtwo.setCompoundDrawables(null, dianji_12, null, null);//学习
                rbthree.setCompoundDrawables(null, dianji_23, null, null);//世界
                rbfour.setCompoundDrawables(null, dianji_34, null, null);//我的
                showFragment(1);
                break;
            case R.id.rbtwo:
                rbone.setCompoundDrawables(null, dilan_1, null, null);//首页
                rbtwo.setCompoundDrawables(null, dilan_02, null, null);//学习
                rbthree.setCompoundDrawables(null, dianji_23, null, null);//世界
                rbfour.setCompoundDrawables(null, dianji_34, null, null);//我的
                showFragment(2);
                break;
            case R.id.rbthree:
                rbone.setCompoundDrawables(null, dilan_1, null, null);//首页
                rbtwo.setCompoundDrawables(null, dianji_12, null, null);//学习
                rbthree.setCompoundDrawables(null, dilan_03, null, null);//世界
                rbfour.setCompoundDrawables(null, dianji_34, null, null);//我的
                showFragment(3);
                break;
            case R.id.rbfour:
                rbone.setCompoundDrawables(null, dilan_1, null, null);//首页
                rbtwo.setCompoundDrawables(null, dianji_12, null, null);//学习
                rbthree.setCompoundDrawables(null, dianji_23, null, null);//世界
                rbfour.setCompoundDrawables(null, dilan_04, null, null);//我的
                showFragment(4);
                break;
            default:
                break;
        }

    }

    /**
     * 判断点击时长，退出app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled here; every other key, and back's key-up, goes to
        // the default handling below.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a prompt at time t sets exitTime to t; a press at t+1500 exits, while a
            // press at t+2500 prompts again and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // finish alone only closes this activity; System.exit then ends the whole process.
                System.exit(0);
            }
            // Returning true consumes the press, so the default back action, which would close the
            // activity, does not run on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Activity重建后恢复已有Fragment的引用
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After recreation the fields start null while the FragmentManager reattaches the saved
        // fragments; catching them here keeps showFragment from adding a second copy. The else-if
        // chain sets at most one field per call, and a field that is already set is never
        // replaced.
        if (oneFragment == null && fragment instanceof HomeFragment) {
            oneFragment = (HomeFragment) fragment;
        } else if (twoFragment == null && fragment instanceof StudyFragment) {
            twoFragment = (StudyFragment) fragment;
        } else if (threeFragment == null && fragment instanceof WorldFragment) {
            threeFragment = (WorldFragment) fragment;
        } else if (fourFragment == null && fragment instanceof MyFragment) {
            fourFragment = (MyFragment) fragment;
        }
    }

}
