package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.world_and_study.activity.WorkDetailAllActivity;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 37–41 of the 艺圈 tab. */
public class CircleJobsTest extends UiTest {
    private static final String API = "http://api.service.example/artisticHomeAPIRun20190313/";
    private static final String PWD = "secret123";

    private static JSONObject post(String path, RequestBody body) {
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(API + path).post(body).build()).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new account; gives its phone number. */
    private static String person() {
        String phone = newPhone();
        account(phone, PWD);
        return phone;
    }

    private static String idOf(String phone) {
        return post("api/systemAccess/login", new FormBody.Builder().add("type", "001").add("phonenumber", phone)
                .add("password", PWD).build()).optJSONObject("data").optString("id");
    }

    /** That person posts a work with one picture (as the 艺圈 upload does). */
    private static void work(String phone, String text) {
        String u = idOf(phone);
        JSONObject r = post("api/appreciate/updateWorks", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", u).addFormDataPart("wdiscription", text)
                .addFormDataPart("file", "w.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}))
                .build());
        assertEquals(r.toString(), 102, r.optInt("code"));
    }

    /** Logged in on the login screen, the main screen on the 艺圈 tab. */
    private static Activity circle(String phone) {
        Activity login = show(new Intent(app(), Login2Activity.class));
        type(login, R.id.et_user_telephone, phone);
        type(login, R.id.et_telephone_psd, PWD);
        click(login, R.id.btn_login);
        Activity main = next();
        click(main, R.id.ll_circle);
        later(500);
        return main;
    }

    private static View find(View root, String s) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    /** The shown view with this id inside the list item that shows the text s. */
    private static View inItem(View root, String s, int id) {
        View v = find(root, s);
        assertNotNull("not shown: " + s + " in " + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return id == 0 ? v : v.findViewById(id);
    }

    /** The screen of class c that the app started last (other starts, e.g. a share chooser, are dropped). */
    private static Activity open(Class<? extends Activity> c) {
        Intent last = null;
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity()) != null; ) {
            System.out.println("STARTED " + i);
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) last = i;
        }
        assertNotNull("not started: " + c.getSimpleName(), last);
        return show(last);
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Job 37/38/39: the feed shows another's work; its detail likes, collects and takes a comment. */
    @Test
    public void browseLikeCollectComment() {
        work(person(), "春江花月夜");
        Activity main = circle(person());
        System.out.println("CIRCLE " + texts(main));
        click(inItem(main.getWindow().getDecorView(), "春江花月夜", 0));
        Activity detail = open(WorkDetailAllActivity.class);
        later(300);
        View d = detail.getWindow().getDecorView();
        System.out.println("DETAIL " + texts(d));
        TextView likes = (TextView) inItem(d, "春江花月夜", R.id.tv_like_count);
        System.out.println("LIKES " + likes.getText());
        click(inItem(d, "春江花月夜", R.id.ll_like));
        System.out.println("LIKES " + likes.getText() + " " + toast());
        click(inItem(d, "春江花月夜", R.id.iv_collect));
        assertEquals("收藏成功", toast());
        click(inItem(d, "春江花月夜", R.id.ll_message));
        View c = dialog();
        click(c.findViewById(R.id.rl_publish));
        assertEquals("请输入内容~", toast());
        ((EditText) c.findViewById(R.id.et_user_comment)).setText("笔力遒劲");
        click(c.findViewById(R.id.rl_publish));
        System.out.println("COMMENTS " + texts(c) + " " + toast());
        assertNotNull(find(c, "笔力遒劲"));
    }
}
