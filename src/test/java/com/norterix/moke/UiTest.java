package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.base.util.server.RetrofitUtils;
import com.lidroid.xutils.HttpUtils;
import com.lzy.okgo.OkGo;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.UserInfoUtil;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.sunnyart.secutiry.SymmetricEncoder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/**
 * Shared steps of the job tests and the start runner: start the backend replacement, launch the app, wait for the network
 * and the main looper, tap and type on the real screens and read what they show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UiTest {
    private static final String API = "http://api.service.example/artisticHomeAPIRun20190313/";

    @Before
    public void backend() {
        TestBackend.start();
    }

    @After
    public void quiet() {
        settle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity, as the home screen does. */
    static Activity launch() {
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names no launcher activity", i);
        return show(i);
    }

    /** The splash, then the screen it routes to after its second. */
    static Activity start() {
        launch();
        later(1000);
        return next();
    }

    /** Login guide → 去登录: the login screen. */
    static Activity loginScreen() {
        Activity guide = start();
        click(guide, R.id.tv_login_guide);
        Activity login = next();
        assertEquals("com.norterix.moke.login.activity.Login2Activity", login.getClass().getName());
        return login;
    }

    /** Logs in on the login screen with phone and password; gives the main screen that follows. */
    static Activity logIn(String phone, String password) {
        Activity login = loginScreen();
        type(login, R.id.et_user_telephone, phone);
        type(login, R.id.et_telephone_psd, password);
        click(login, R.id.btn_login);
        Activity main = next();
        assertEquals("com.norterix.moke.home.activity.ActivityMainFragment", main.getClass().getName());
        return main;
    }

    /**
     * Opens the main screen the app started last, after checking that each start of it (a login may start it twice, over a
     * guest's one) reaches the one main screen that stands: the system keeps a single singleTask screen and closes those
     * above it, so Back from it leaves the app. Robolectric keeps no back stack, so the launch mode decides.
     */
    static Activity mainScreen() {
        Intent last = shadowOf(app()).getNextStartedActivity(); // Robolectric hands the newest first
        for (Intent i = last; i != null; i = shadowOf(app()).getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals("com.norterix.moke.home.activity.ActivityMainFragment"))
                assertEquals("a second main screen would stand", ActivityInfo.LAUNCH_SINGLE_TASK,
                        app().getPackageManager().resolveActivity(i, 0).activityInfo.launchMode);
        assertNotNull("no screen was started", last);
        assertEquals("com.norterix.moke.home.activity.ActivityMainFragment", last.getComponent().getClassName());
        return show(last);
    }

    /** Opens the screen the app started last (earlier starts of the same step are dropped). */
    static Activity next() {
        Intent last = shadowOf(app()).getNextStartedActivity(); // Robolectric hands the newest first
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        assertNotNull("no screen was started", last);
        return show(last);
    }

    /** True when the app started a screen since the last look (a system screen, e.g. the permission request, is dropped). */
    static boolean started() {
        Intent i;
        while ((i = shadowOf(app()).peekNextStartedActivity()) != null && i.getComponent() == null)
            shadowOf(app()).getNextStartedActivity();
        return i != null;
    }

    static Activity show(Intent i) {
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no request of the app is in flight and nothing more is due. */
    static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            main.idle();
            Dispatcher r = retrofit();
            quiet = busy(d) || r != null && busy(r) || busy(xutils()) ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        main.idle();
    }

    private static boolean busy(Dispatcher d) {
        return d.runningCallsCount() + d.queuedCallsCount() > 0;
    }

    /** The dispatcher that every xUtils client of the older screens shares. */
    private static Dispatcher xutils() {
        try {
            Field f = HttpUtils.class.getDeclaredField("BASE");
            f.setAccessible(true);
            return ((OkHttpClient) f.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The dispatcher of the app's Retrofit client, once the app has made it. */
    private static Dispatcher retrofit() {
        try {
            Field f = RetrofitUtils.class.getDeclaredField("sRetrofit");
            f.setAccessible(true);
            Retrofit r = (Retrofit) f.get(null);
            return r == null ? null : ((OkHttpClient) r.callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the step with the network down (the proxy port closed). */
    static void offline(Runnable step) {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            Field f = RetrofitUtils.class.getDeclaredField("sRetrofit");
            f.setAccessible(true);
            Retrofit r = (Retrofit) f.get(null);
            if (r != null) ((OkHttpClient) r.callFactory()).connectionPool().evictAll();
            step.run();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** A finger pulls the list down and lets go. */
    static void pull(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 650; y += 50)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, 100, 650, 0));
        settle();
    }

    /** Lets ms pass on the app's clock (its delayed steps run), waiting for the network on the way. */
    static void later(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        assertTrue("field not shown", e.isShown());
        e.requestFocus();
        e.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps a shown, enabled view and waits for what the tap sets off. */
    static void click(View v) {
        assertNotNull("no such view", v);
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("not enabled: " + v, v.isEnabled());
        v.performClick();
        settle();
    }

    static boolean enabled(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts a screen shows: every shown TextView with text, in view-tree order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The first shown TextView whose text is s (exact) or holds s. */
    static TextView find(View root, String s, boolean exact) {
        if (!root.isShown()) return null;
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (exact ? t.equals(s) : t.contains(s)) return (TextView) root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), s, exact);
                if (t != null) return t;
            }
        return null;
    }

    static String stored(String key) {
        return SpUtil.getStringData(app(), key, "");
    }

    /** A mobile number that no test has used in this backend yet. */
    static String newPhone() {
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    /** Registers an account through the backend's API, as another device would (SMS code, login type 000). */
    static void account(String phone, String password) {
        String open = SymmetricEncoder.aesEncrypt("testdevice", app().getString(R.string.native_secret_key3));
        String pub = call("security/securityInfo", "openToken", open).optString("publicToken");
        call("api/resource/sendCode", "phone", AsymmetricEncryption.encodeByPublicKey(phone, pub));
        JSONObject r = call("api/systemAccess/login", "type", "000", "phonenumber", phone, "password", password,
                "verificationCode", TestBackend.smsCode(phone));
        assertTrue(r.toString(), r.optBoolean("success"));
    }

    /** Whether the backend accepts this phone and password (login type 001). */
    static boolean canLogin(String phone, String password) {
        return call("api/systemAccess/login", "type", "001", "phonenumber", phone, "password", password).optInt("code") == 113;
    }

    /** The main screen on the 我的 tab. */
    static Activity openMineTab() {
        Activity main;
        try {
            main = show(new Intent(app(), Class.forName("com.norterix.moke.home.activity.ActivityMainFragment")));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        click(main, R.id.ll_mine);
        later(300);
        return main;
    }

    /** Posts a form to the backend as the app's client does (path relative to the API, or a whole URL). */
    static JSONObject call(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return post(path, form.build());
    }

    static JSONObject post(String path, RequestBody body) {
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(path.startsWith("http") ? path : API + path).post(body).build()).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new account, logged in: the login answer stored as the login screen stores it; gives the user id. */
    static String loggedIn() {
        String phone = newPhone();
        account(phone, "secret123");
        String body = call("api/systemAccess/login", "type", "001", "phonenumber", phone, "password", "secret123").toString();
        UserInfoUtil.saveInfo(app(), GsonUtil.json2bean(body, Login2Bean.class).data);
        return stored("user_id");
    }
}
