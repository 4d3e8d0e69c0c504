package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.norterix.moke.activity.AppInfoActivity;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.mine.activity.ActivityClearCache;
import com.norterix.moke.mine.activity.ActivityHadBoughtList;
import com.norterix.moke.mine.activity.ActivityLecturerIntro;
import com.norterix.moke.mine.activity.FeedbackActivity;
import com.norterix.moke.mine.activity.OrderResultActivity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.UserInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the 我的 tab (42–49, 53, 54). The tab itself (MineFragment) and most of its screens are not in the build yet, so these
 * start at the screen the tab opens, for a user logged in the way the login screen stores it.
 */
public class MineJobsTest extends UiTest {
    private static final String API = "http://api.service.example/artisticHomeAPIRun20190313/";

    /** A new account, logged in: the login answer stored as the login screen stores it; gives the user id. */
    private static String loggedIn() {
        String phone = newPhone();
        account(phone, "secret123");
        String body = call("api/systemAccess/login", "type", "001", "phonenumber", phone, "password", "secret123").toString();
        UserInfoUtil.saveInfo(app(), GsonUtil.json2bean(body, Login2Bean.class).data);
        return stored("user_id");
    }

    private static JSONObject call(String path, String... kv) {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) f.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(API + path).post(f.build()).build()).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Activity open(Class<? extends Activity> c) {
        Activity a = show(new Intent(app(), c));
        later(300);
        return a;
    }

    private static TextView find(View root, String s) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the text s, or the nearest enclosing view that answers taps. */
    private static void tap(View root, String s) {
        View v = find(root, s);
        assertTrue("not shown: " + s + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
        later(200);
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[2048]);
        }
        return f;
    }

    /** Job 49: the order made for a paid course is listed unpaid, and its detail opens; another account's order is refused. */
    @Test
    public void orders() {
        String uid = loggedIn();
        JSONObject o = call("api/pay/createOrder", "createuser", uid, "goodsid", "c2");
        assertEquals(o.toString(), 1, o.optInt("code"));
        String name = o.optJSONObject("data").optString("goodscontent");
        Activity list = open(ActivityHadBoughtList.class);
        assertTrue(texts(list).toString(), texts(list).contains(name) && texts(list).contains("已取消"));
        tap(list.getWindow().getDecorView(), name);
        Activity detail = next();
        later(500);
        assertEquals(OrderResultActivity.class, detail.getClass());
        assertTrue(texts(detail).toString(), texts(detail).contains(o.optJSONObject("data").optString("ordernumber"))
                && texts(detail).contains("未支付"));

        com.norterix.moke.utils.SpUtil.saveStringData(app(), "user_id", "nobody");
        OrderResultActivity.startAction(app(), o.optJSONObject("data").optString("formid"));
        next();
        later(500);
        assertEquals("查询账户不存在", toast());
    }

    /** Job 54, 清除缓存: downloaded fonts and their table rows, then the app's cache, are really deleted. */
    @Test
    public void clearCache() throws IOException {
        loggedIn();
        File fonts = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_FONT_FILE);
        File font = file(fonts, "f1.ttf");
        Zikutable row = new Zikutable();
        row.setName("楷体");
        row.setZitittf(font.getPath());
        row.setImg("files/img1.png");
        DatabaseManager.getInstance().insert(row);
        File cached = file(app().getCacheDir(), "page.tmp");

        Activity a = open(ActivityClearCache.class);
        click(a, R.id.rl_clear_font);
        tap(dialog(), "清除缓存字体");
        assertEquals("清除成功", toast());
        assertFalse(font.exists());
        assertTrue(DatabaseManager.getInstance().getQueryAll(Zikutable.class).isEmpty());

        click(a, R.id.rl_clear_cache);
        tap(dialog(), "清除缓存数据");
        assertEquals("已清除", toast());
        assertFalse(cached.exists());
        assertTrue(texts(a).contains("0.0M"));
    }

    /** Job 54, 关于: the about page shows its title and loads its page from the assets. */
    @Test
    public void about() {
        AppInfoActivity.startAction(app());
        Activity a = next();
        assertTrue(texts(a).contains("关于学艺家"));
        WebView w = a.findViewById(R.id.wv_content);
        assertEquals("file:///android_asset/xueyijia_shuoming.html", shadowOf(w).getLastLoadedUrl());
    }

    /** Job 54, 意见反馈: the page opens through startAction and refuses an empty text. */
    @Test
    public void feedback() {
        FeedbackActivity.startAction(app());
        Activity a = next();
        assertTrue(texts(a).contains("意见反馈"));
        click(a, R.id.tijiao);
        assertEquals("输入框不能为空！", toast());
    }

    /** Job 43, 签名: an empty text is refused; a text is handed back to the profile page. */
    @Test
    public void signature() {
        loggedIn();
        Activity a = show(new Intent(app(), ActivityLecturerIntro.class).putExtra("lecturer_intro", "旧签名"));
        assertTrue(texts(a).contains("旧签名"));
        type(a, R.id.et_lecturer_intro, "");
        click(a, R.id.iv_done);
        assertEquals("请输入内容", toast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_lecturer_intro, "每天练字一页");
        click(a, R.id.iv_done);
        assertTrue(a.isFinishing());
        assertEquals("每天练字一页", shadowOf(a).getResultIntent().getStringExtra("lecturer_intro"));
    }
}
