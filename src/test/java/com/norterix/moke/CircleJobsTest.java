package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.world_and_study.activity.ActivityUploadPro;
import com.norterix.moke.world_and_study.activity.WorkDetailAllActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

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
        Activity main = open(ActivityMainFragment.class);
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

    /** Jobs 37, 38, 39, 41: the feed shows another's work; its detail follows, likes, collects and takes a comment. */
    @Test
    public void browseLikeCollectCommentFollow() {
        work(person(), "春江花月夜");
        Activity main = circle(person());
        click(inItem(main.getWindow().getDecorView(), "春江花月夜", 0));
        Activity detail = open(WorkDetailAllActivity.class);
        later(300);
        View d = detail.getWindow().getDecorView();
        TextView likes = (TextView) inItem(d, "春江花月夜", R.id.tv_like_count);
        assertEquals("0", likes.getText().toString());
        click(inItem(d, "春江花月夜", R.id.ll_like));
        assertEquals("1", ((TextView) inItem(d, "春江花月夜", R.id.tv_like_count)).getText().toString());
        click(inItem(d, "春江花月夜", R.id.iv_collect));
        assertEquals("收藏成功", toast());
        TextView follow = (TextView) inItem(d, "春江花月夜", R.id.tv_attention);
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        assertTrue(texts(d).toString(), find(d, "+ 关注") == null);
        click(inItem(d, "春江花月夜", R.id.ll_message));
        View c = dialog();
        click(c.findViewById(R.id.rl_publish));
        assertEquals("请输入内容~", toast());
        ((EditText) c.findViewById(R.id.et_user_comment)).setText("笔力遒劲");
        click(c.findViewById(R.id.rl_publish));
        assertNotNull(texts(c).toString(), find(c, "笔力遒劲"));
        inItem(c, "笔力遒劲", 0).performLongClick();
        assertEquals("那是你自己的评论", toast());
    }

    /** Job 39: a work of another is reported; one's own work is deleted and gone from the feed. */
    @Test
    public void reportAndDelete() {
        work(person(), "寒江独钓");
        String me = person();
        work(me, "自家小品");
        Activity main = circle(me);
        click(inItem(main.getWindow().getDecorView(), "寒江独钓", 0));
        Activity other = open(WorkDetailAllActivity.class);
        click(other, R.id.iv_more);
        click(dialog().findViewById(R.id.button_top));
        click(dialog().findViewById(R.id.button_1));
        assertEquals("已举报", toast());
        click(inItem(main.getWindow().getDecorView(), "自家小品", 0));
        Activity mine = open(WorkDetailAllActivity.class);
        click(mine, R.id.iv_more);
        click(dialog().findViewById(R.id.button_top));
        assertTrue(texts(mine).toString(), find(mine.getWindow().getDecorView(), "自家小品") == null);
        Activity again = circle(me);
        assertTrue(find(again.getWindow().getDecorView(), "寒江独钓") != null && find(again.getWindow().getDecorView(), "自家小品") == null);
    }

    /** Job 40 (and 37 logged out): 上传 and liking need a login; the upload screen publishes picked pictures only. */
    @Test
    public void upload() {
        work(person(), "枫桥夜泊");
        Activity out = show(new Intent(app(), ActivityMainFragment.class));
        click(out, R.id.ll_circle);
        later(300);
        click(inItem(out.getWindow().getDecorView(), "枫桥夜泊", R.id.ll_like));
        assertEquals("请先登录~", toast());
        click(out, R.id.iv_upload);
        assertEquals("登录才可以发布作品~", toast());
        Activity main = circle(person());
        click(main, R.id.iv_upload);
        click(dialog().findViewById(R.id.button_camera));
        Activity up = open(ActivityUploadPro.class);
        click(up, R.id.tv_publish);
        assertEquals("请选择上传内容", toast());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture().getPath(), 0, 1, "image/png"));
        try { // the host hands the picker's answer back (request code 188)
            java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(up, 188, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        click(up, R.id.tv_publish);
        assertEquals("上传成功", toast());
        assertTrue(up.isFinishing());
    }

    private static File picture() {
        File f = new File(app().getCacheDir(), "pick.png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }
}
