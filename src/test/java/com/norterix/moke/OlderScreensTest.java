/*
 * Drives the app's older activities and fragments under Robolectric, each opened by class name
 * with the extras its host passes, against the test backend. Accounts come from a fresh phone
 * number and the shared password; me() stores the login answer, the phone and the password for the
 * older re-login, while other() makes a second person whose works, likes and follows the screens
 * then display. Posting, GETs and reflection on the backend's works table prepare data the screens
 * read. Navigation is checked by draining earlier started activities, acting, and matching the
 * class name of the next one started.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.norterix.moke.activity.PinglunActivity;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.db.Logout;
import com.norterix.moke.home.fragment.MusicDetailsFragment;
import com.norterix.moke.home.service.ListenerService;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.UserInfoUtil;
import com.norterix.moke.world_and_study.fragment.FragmentFriendCircle;
import com.sunnyart.secutiry.AsymmetricEncryption;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The older screens (activity.*, fragment.*, and the unreachable duplicates of main-version screens), each opened with the intent its host gives. */
public class OlderScreensTest extends UiTest {
    private static final String API = "http://api.service.example/artisticHomeAPIRun20190313/";
    /**
     * The one password every account in this class is created with, logged in with and checked by
     * canLogin.
     */
    private static final String PWD = "secret123";

    /**
     * Extras are read as key/value pairs; the loop stops at k + 1 < length, so an odd trailing key
     * is dropped: to("activity.X", "wid", "7", "url") puts only wid=7.
     */
    private static Intent to(String cls, String... extras) {
        Intent i = new Intent().setClassName(app(), "com.norterix.moke." + cls);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /**
     * Calls later(300) and settle() after show(), so callers read the screen only after those have
     * run.
     */
    private static Activity open(String cls, String... extras) {
        Activity a = show(to(cls, extras));
        later(300);
        settle();
        return a;
    }

    /**
     * Password login (type "001"); gives the whole JSON answer, whose data object holds the
     * account's id and nickname.
     */
    private static JSONObject login(String phone) {
        return post("api/systemAccess/login", new FormBody.Builder().add("type", "001").add("phonenumber", phone).add("password", PWD).build());
    }

    /** Another person with an account of their own; gives the login answer's data (id, nickname). */
    private static JSONObject other() {
        // A new number each call, so every call makes a distinct person.
        String p = newPhone();
        account(p, PWD);
        // Gives null when the answer carries no data object.
        return login(p).optJSONObject("data");
    }

    /** A new account, logged in as the login screen leaves it; for the older screens also the re-login of db.Logout (yong/pass). */
    private static String me() {
        String phone = newPhone();
        account(phone, PWD);
        // The login answer goes through Gson into Login2Bean, and only its data part is saved as
        // the current user.
        UserInfoUtil.saveInfo(app(), GsonUtil.json2bean(login(phone).toString(), Login2Bean.class).data);
        // yong and pass are the keys db.Logout's re-login reads; logout is set to "0" together
        // with them.
        SpUtil.saveStringData(app(), "yong", phone);
        SpUtil.saveStringData(app(), "pass", PWD);
        SpUtil.saveStringData(app(), "logout", "0");
        return phone;
    }

    /** Posts a work with one picture for user u (as the 艺圈 upload does); gives its id. */
    private static String work(String u, String text) {
        // Multipart upload in the fields the backend expects (userid, wdiscription, file), with a
        // short byte body typed image/png as the picture.
        JSONObject r = post("api/appreciate/updateWorks", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", u).addFormDataPart("wdiscription", text)
                .addFormDataPart("file", "w.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}))
                .build());
        // The new work's id is read from the answer's data object.
        return r.optJSONObject("data").optString("id");
    }

    private static String get(String url) {
        // A blocking call through OkGo's own OkHttp client; try-with-resources closes the response
        // once its body has been read as a string.
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            // Wrapped in AssertionError so callers need no checked exception and a failed request
            // fails the test.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, String s) {
        // List.contains compares whole texts with equals, so s must match a shown text exactly,
        // not a part of it.
        return texts(a).contains(s);
    }

    private static Activity opened(String expected) {
        // Takes the next started activity and fails unless its class is com.norterix.moke plus the
        // expected name.
        Activity a = next();
        assertEquals("com.norterix.moke." + expected, a.getClass().getName());
        later(300);
        settle();
        return a;
    }

    /** Older art circle (family B): a work's page with like, comment, collect; its author's page with follow; the followed circle
     * (w&s.FragmentFriendCircle, which nothing hosts, in a bare activity) and the comment list (PinglunActivity with the list its host stores). */
    @Test
    public void workDetailsLikeCommentFollow() {
        // Other accounts and works are made first, so me() is the account logged in when the
        // screens open.
        start();
        JSONObject author = other();
        String wid = work(author.optString("id"), "墨竹图");
        me();
        Activity d = open("activity.WorldNewestDetailsActivity", "wid", wid, "url", "");
        assertTrue(texts(d).toString(), shows(d, "墨竹图") && shows(d, author.optString("nickname")));
        // The count shown before the like; the like below makes it 1.
        assertEquals("0", text(d, R.id.tv_text_zan));
        click(d, R.id.ll_dianzan_qing);
        assertEquals("1", text(d, R.id.tv_text_zan));
        // Sending with an empty box must be refused with a toast.
        click(d, R.id.ll_ping);
        click(d, R.id.but_comment_send);
        assertEquals("评论不能为空", toast());
        // The comment box is opened again before typing into it.
        click(d, R.id.ll_ping);
        type(d, R.id.edit_comment, "笔力遒劲");
        click(d, R.id.but_comment_send);
        later(300);
        // One comment so far, so the count reads 1.
        assertEquals("1", text(d, R.id.text_xiaoxi));
        assertTrue(texts(d).toString(), shows(d, "笔力遒劲"));
        click(d, R.id.tv_shoucang);
        assertEquals("收藏成功！", toast());

        click(d, R.id.iv_user_img);
        Activity u = opened("activity.UserInfoActivity");
        assertTrue(texts(u).toString(), shows(u, author.optString("nickname")) && shows(u, "关注"));
        // One work posted by the author at the start, and one like from the step above, give 1 and
        // 1.
        assertEquals("1", text(u, R.id.tv_paihang_zuopin_num));
        assertEquals("1", text(u, R.id.tv_diannzan_num));
        // tap() drains earlier starts so the avatar click is the one matched.
        tap(u, R.id.iv_user_img, "activity.WholeImageActivity");
        click(u, R.id.tv_paihang_guanzhu);
        // Reopened with uid and user_name so the page reloads the follow state just set.
        Activity again = open("activity.UserInfoActivity", "uid", author.optString("id"), "user_name", author.optString("username"));
        assertTrue(texts(again).toString(), shows(again, "已关注"));
        // A second follow press only toasts that the author is already followed.
        click(again, R.id.tv_paihang_guanzhu);
        assertEquals("已关注", toast());
        // TestBackend.overTls must report the follow request as received over TLS.
        assertTrue("session sent in clear", TestBackend.overTls("/LearnAndArtisticHomeFifth/personalCenter/attentionPerson"));

        // FragmentFriendCircle has no host here, so a plain FragmentActivity is built and set up
        // to hold it.
        org.robolectric.android.controller.ActivityController<FragmentActivity> circle = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = circle.get();
        // commitNow attaches the fragment synchronously, so its views exist before later(300) runs
        // its loading.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentFriendCircle()).commitNow();
        later(300);
        assertTrue(texts(host).toString(), texts(host).contains("墨竹图") && texts(host).contains(author.optString("nickname")));
        // The like given on the work's page shows here as 1.
        assertEquals("1", ((TextView) host.findViewById(R.id.tv_zan)).getText().toString());
        // Pressing q__qing takes the like back (cancelInById), so the count drops to 0.
        click(host.findViewById(R.id.q__qing));
        assertEquals("0", ((TextView) host.findViewById(R.id.tv_zan)).getText().toString());
        assertTrue("session sent in clear", TestBackend.overTls("/LearnAndArtisticHomeFifth/appreciate/queryWorksInStudy")
                && TestBackend.overTls("/LearnAndArtisticHomeFifth/appreciate/cancelInById"));
        click(host.findViewById(R.id.q_ping));
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // recreate() rebuilds the activity and its fragments; the dialog fragment must be gone
        // afterwards.
        circle.recreate(); // the reply box, rebuilt by the system without its listener, closes
        settle();
        assertTrue(circle.get().getSupportFragmentManager().findFragmentByTag("dialog") == null);
        String pub = stored("publicToken");
        // The raw answer of queryWorksInStudy is stored under bao with the stored tokens;
        // limitStart 0 and limitNum 10 are each encrypted with the public token before being
        // URL-encoded.
        SpUtil.saveStringData(app(), "bao", get("http://service.example/LearnAndArtisticHomeFifth/appreciate/queryWorksInStudy?openToken="
                + Uri.encode(stored("openToken")) + "&publicToken=" + Uri.encode(pub) + "&limitStart=" + Uri.encode(AsymmetricEncryption.encodeByPublicKey("0", pub))
                + "&limitNum=" + Uri.encode(AsymmetricEncryption.encodeByPublicKey("10", pub))));
        // The id extra is put as the int 0.
        Activity pl = show(new Intent(app(), PinglunActivity.class).putExtra("id", 0));
        assertTrue(texts(pl).toString(), shows(pl, "笔力遒劲"));
    }

    /** Finding a user to follow (mine.UserAddFriendActivity): search by nickname, then the person's page. */
    @Test
    public void findUserToFollow() {
        // The friend must exist before the search, and me() runs last so the search is made by a
        // logged-in account.
        JSONObject friend = other();
        me();
        Activity a = open("mine.activity.UserAddFriendActivity");
        click(a, R.id.iv_add_sousuo);
        assertEquals("请输入搜索内容", toast());
        type(a, R.id.et_add_soupeng, "无此人");
        click(a, R.id.iv_add_sousuo);
        assertEquals("没有找到该用户", toast());
        type(a, R.id.et_add_soupeng, friend.optString("nickname"));
        click(a, R.id.iv_add_sousuo);
        later(300);
        assertTrue(texts(a).toString(), shows(a, friend.optString("nickname")));
        AdapterView<?> list = a.findViewById(R.id.lv_add_guan_listview);
        // The first visible row, at position 0, opens the found person's page.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity home = opened("mine.activity.ActivityLecturerHomepage");
        assertTrue(texts(home).toString(), shows(home, friend.optString("nickname")));
    }

    private static Activity tap(Activity a, int id, String expected) {
        while (started()) next();
        click(a, id);
        return opened(expected);
    }

    /** After the app's start, a new account logged in through the older session (db.Logout, as the older screens re-login). */
    private static String older() {
        start();
        String phone = me();
        // Re-logs in with the yong/pass that me() stored.
        new Logout().loginagain(app());
        settle();
        // login "1" in storage marks the older session as logged in.
        assertEquals("1", stored("login"));
        assertTrue("password sent in clear", TestBackend.overTls("/LearnAndArtisticHomeFifth/systemAccess/login"));
        return phone;
    }

    /** Taps the row of a list that shows this text. */
    private static void row(AdapterView<?> list, String text) {
        // Only the rows on screen are searched; the position passed is getFirstVisiblePosition() +
        // i so it matches the adapter's position.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                return;
            }
        // Failing lists the texts of the whole list, to show what was there.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Rebinding the phone (ZhangHuActivity → YiBangDingActivity → BangDingActivity), the nickname shown on the older 我 tab, the
     * ranking and a ranked user's page, the people search. */
    @Test
    public void accountBindingNicknameRanking() {
        JSONObject author = other();
        work(author.optString("id"), "兰亭序");
        // logid is the stored id of the logged-in older session.
        String phone = older(), id = stored("logid");
        // This user likes the second work, so the author ends with two works and one like, as
        // checked on PaiHangActivity.
        post("api/appreciate/optInById", new FormBody.Builder().add("userid", id).add("wid", work(author.optString("id"), "祭侄稿")).build());
        // ZhangHuActivity reads username and phonenumber from these extras.
        Activity z = open("activity.ZhangHuActivity", "username", "mk" + phone, "phonenumber", phone);
        assertEquals("账户和安全", text(z, R.id.wo_name));
        assertEquals(phone, text(z, R.id.mk_phonenumber));
        Activity y = press(z, R.id.phonenumber, "activity.YiBangDingActivity");
        assertTrue(texts(y).toString(), shows(y, "绑定手机") && shows(y, phone));
        // Asks for a code, so smsCode(phone) has one to read afterwards.
        click(y, R.id.bd_huoqu);
        // Submitting before a code is typed is refused.
        click(y, R.id.bd_butt);
        assertEquals("不能为空！", toast());
        // The code the backend recorded for this phone.
        type(y, R.id.bd_code, TestBackend.smsCode(phone));
        click(y, R.id.bd_butt);
        Activity bd = opened("activity.BangDingActivity");
        assertTrue(texts(bd).toString(), shows(bd, "绑定手机"));
        String fresh = newPhone();
        type(bd, R.id.bd_name, fresh);
        click(bd, R.id.bd_huoqu);
        type(bd, R.id.bd_code, TestBackend.smsCode(fresh));
        click(bd, R.id.bd_butt);
        // After binding the new number the screen finishes, the new number logs in and the old one
        // no longer does.
        assertTrue(bd.isFinishing() && canLogin(fresh, PWD) && !canLogin(phone, PWD));

        Activity n = open("activity.NiChenActivity", "id", id, "name", "墨客");
        assertTrue(texts(n).toString(), shows(n, "昵称修改") && shows(n, "墨客"));
        // A lone space is refused as an empty nickname.
        type(n, R.id.xiugai, " ");
        click(n, R.id.positiveButton);
        assertEquals("昵称不能为空", toast());
        // The suffix from index 7 of the new number makes the nickname differ between runs; a
        // number shorter than 7 characters would throw.
        type(n, R.id.xiugai, "临池" + fresh.substring(7));
        click(n, R.id.positiveButton);
        assertTrue(n.isFinishing());
        Activity m = open("activity.MainFragmentActivity");
        tab(m, R.id.rbfour);
        settle();
        // The older 我 tab shows the nickname set just before.
        assertEquals("临池" + fresh.substring(7), text(m, R.id.my_name)); // in the part of fragment_my that the main version hides

        Activity w = open("activity.WorldPaihangActivity");
        assertEquals("1", stored("login")); // the ranking keeps the older session (it clears it only for a guest)
        AdapterView<?> ranked = w.findViewById(R.id.pai_listview);
        // Every on-screen row with the author's nickname must show the guanzhu drawable.
        for (int i = 0; i < ranked.getChildCount(); i++)
            if (texts(ranked.getChildAt(i)).contains(author.optString("nickname")))
                assertEquals(R.mipmap.guanzhu, shadowOf(((ImageView) ranked.getChildAt(i).findViewById(R.id.iv_isguanzhu)).getDrawable())
                        .getCreatedFromResId()); // not followed
        row(w.findViewById(R.id.pai_listview), author.optString("nickname"));
        Activity p = opened("activity.PaiHangActivity");
        assertTrue(texts(p).toString(), shows(p, author.optString("nickname")) && shows(p, "关注"));
        // Two works and one like, from the posts and the like at the start.
        assertEquals("2", text(p, R.id.tv_paihang_zuopin_num));
        assertEquals("1", text(p, R.id.tv_diannzan_num));

        Activity s = open("activity.AddPeopleActivity");
        type(s, R.id.add_soupeng, "无此人");
        click(s, R.id.add_sousuo);
        // A search with no match leaves the result list with no rows.
        assertEquals(0, ((AdapterView<?>) s.findViewById(R.id.add_guan_listview)).getChildCount());
        type(s, R.id.add_soupeng, author.optString("nickname"));
        click(s, R.id.add_sousuo);
        assertTrue(texts(s).toString(), shows(s, author.optString("nickname")));
    }

    /** Presses a view of an older screen that the layout it shares with a main-version screen keeps hidden (see the report). */
    private static void tab(Activity m, int id) {
        // View.performClick runs the click listener whether or not the view is shown or laid out.
        m.findViewById(id).performClick();
        later(300);
    }

    private static Activity press(Activity a, int id, String expected) {
        while (started()) next();
        tab(a, id);
        return opened(expected);
    }

    /** Opens the older main screen on the circle that a fresh start holds (the seed's works alone); the works tests posted are put
     * back afterwards. */
    @SuppressWarnings("unchecked")
    private static Activity onTheSeedsCircle() {
        try {
            // The running backend; its private table method is called through reflection.
            Object live = TestBackend.start();
            Method table = live.getClass().getDeclaredMethod("table", String.class);
            table.setAccessible(true);
            // posted keeps a copy of the live works list to put back afterwards.
            List<Object> works = (List<Object>) table.invoke(live, "works"), posted = new ArrayList<>(works);
            works.clear();
            // The live list is refilled with the works of a second backend built from
            // stubs/server, that is, only what the seed holds.
            works.addAll((List<Object>) table.invoke(live.getClass().getConstructor(File.class).newInstance(new File("stubs/server")), "works"));
            // The finally restores the posted works even when opening the screen fails, so later
            // steps still see them.
            try {
                return open("activity.MainFragmentActivity");
            } finally {
                works.clear();
                works.addAll(posted);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }

    /** The older main screen (activity.MainFragmentActivity) logged out: the home feed and the work it opens, the study lists, the
     * screens the tabs open (classes, practices, newest works, ranking); a listening piece's page. */
    @Test
    public void olderTabs() {
        // On the seed's works alone the 首页 shows 王老师 as the newest work's author.
        assertEquals("王老师", text(onTheSeedsCircle(), R.id.home_name)); // the 首页 shows the circle's newest work and its author
        JSONObject author = other();
        // A newer work by a new author, which the home feed must show once reopened.
        work(author.optString("id"), "多宝塔碑");
        Activity m = open("activity.MainFragmentActivity");
        assertTrue(texts(m).toString(), shows(m, author.optString("nickname")) && shows(m, "春晓"));
        Activity d = tap(m, R.id.home_img, "activity.AppreciateDetailsActivity");
        assertTrue(texts(d).toString(), shows(d, "多宝塔碑") && shows(d, author.optString("nickname")));
        // tab() is used because the layout keeps ping hidden.
        tab(d, R.id.ping);
        click(d, R.id.but_comment_send);
        assertEquals("评论不能为空", toast());
        // Logged out, saving is refused with a toast asking to log in.
        click(d, R.id.baocun);
        assertEquals("请先登录", toast());
        assertTrue(shows(open("activity.TingDetailsActivity", "id", "lw1"), "书法的故事"));
        Activity c = press(m, R.id.classroom, "activity.ClassActivity");
        assertTrue(texts(c).toString(), shows(c, "全部") && shows(c, "书法") && shows(c, "绘画"));
        Activity mv = press(m, R.id.xiaoshou, "activity.MoveActivity");
        assertTrue(texts(mv).toString(), shows(mv, "永字八法") && shows(mv, "曹全碑"));
        tab(m, R.id.rbtwo);
        settle();
        // The first text on the screen is the tab's title.
        assertEquals("学习", texts(m).get(0));
        assertTrue(texts(m).toString(), shows(m, "春眠不觉晓"));
        tab(m, R.id.rbthree);
        assertEquals("世界", texts(m).get(0));
        Activity z = tap(m, R.id.ll_world_find, "activity.ZuixinActivity");
        assertTrue(texts(z).toString(), shows(z, "发现") && ((RecyclerView) z.findViewById(R.id.grid_view)).getAdapter().getItemCount() > 0);
        tap(m, R.id.ll_world_ranking, "activity.WorldPaihangActivity");
        // Logged out, the attention entry leads to the login screen.
        tap(m, R.id.ll_world_attention, "login.activity.Login2Activity");
        tab(m, R.id.rbfour);
        tab(m, R.id.shoucan);
        // Logged out, shoucan only toasts.
        assertEquals("请先登录！", toast());
        Activity r = press(m, R.id.my_login, "activity.RegisterActivity");
        assertTrue(texts(r).toString(), shows(r, "注册"));
        tab(r, R.id.bt_reg);
        // Registering with empty fields is refused.
        assertEquals("手机/邮箱不能为空", toast());
    }

    /** The duplicates of main-version screens that read the current API, opened with their hosts' extras: each shows its content. */
    @Test
    public void duplicates() {
        // Gives the shadow media player a duration of 1000 ms and a preparation delay of 100 ms
        // for that address, so playback can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/files/voice1.wav"), new ShadowMediaPlayer.MediaInfo(1000, 100));
        Intent play = new Intent(app(), ListenerService.class).putExtra("listener_url", "files/voice1.wav");
        // Binding to ListenerService returns the binder of an instance created and started with
        // the same intent.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), ListenerService.class),
                Robolectric.buildService(ListenerService.class, play).create().startCommand(0, 1).get().onBind(play));
        // a guest's collect is refused and the star stays hollow
        Activity guest = open("home.activity.ActivityListenerLesson", "listenerid", "lw1");
        // Logged out, collecting is refused and the star keeps its hollow drawable.
        click(guest, R.id.iv_listener_collect);
        assertEquals("请先登录", toast());
        ImageView star = guest.findViewById(R.id.iv_listener_collect);
        assertEquals(R.mipmap.icon_xingxing_red_hollow, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Logged in from here on, so the duplicates below show the content for a user.
        me();
        // Each row gives the class, a text that must be shown, and then the extras as key/value
        // pairs.
        String[][] all = {{"activity.WenZhangActivity", "春晓", "id", "ar1"}, {"home.activity.ActivityListener", "书法的故事"},
                {"home.activity.ActivityListenerLesson", "书法的故事", "listenerid", "lw1"}, {"home.activity.BecomeVipActivity", "年度画卷会员"},
                {"home.activity.ActivityHomeCategoryStudyDetailsXutil", "第2课", "courseId", "c1"}, {"mine.activity.ActivityAboutSunny", "关于我们"},
                {"mine.activity.ActivityBecomeLecturerDomain", "楷书"}, {"mine.activity.ActivityUserLearningLesson", "在学课程"},
                {"mine.activity.ActivityHadBoughtLesson", "暂无数据"}, {"activity.WorldHistoryNews", "消息"}};
        for (String[] x : all) {
            // copyOfRange from index 2 passes only the extras.
            Activity a = open(x[0], java.util.Arrays.copyOfRange(x, 2, x.length));
            assertTrue(x[0] + " " + texts(a), shows(a, x[1]));
        }
        Activity vip = open("home.activity.BecomeVipActivity");
        // Tapping the year option opens the order page.
        tap(vip, R.id.rl_pay_year, "home.activity.OrderDetailActivity");
        Activity up = open("world_and_study.activity.ActivityShangChuan", "isAppri", "Y");
        click(up, R.id.tv_upload_baocun);
        // Saving before a work is chosen is refused.
        assertEquals("请选择作品", toast());
        // These rows hold a class and its extras; each screen only has to open.
        String[][] plain = {{"activity.AboutXYJActivity"}, {"activity.WholeImageActivity", "imageUrl", "files/avatar.png"}, {"activity.PingFenActivity"},
                {"activity.ResetActivity"}, {"activity.TingDetailsActivity", "id", "lw1"}, {"activity.GuanZhuActivity", "id", "1"},
                {"activity.ShouCanActivity"}, {"activity.WorldAttentionActivity"}};
        for (String[] x : plain) open(x[0], java.util.Arrays.copyOfRange(x, 1, x.length));
        Bundle args = new Bundle();
        // MusicDetailsFragment reads voice_id from its arguments.
        args.putString("voice_id", "v1");
        MusicDetailsFragment music = new MusicDetailsFragment();
        music.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, music).commitNow();
        later(300);
        assertTrue(texts(host).toString(), shows(host, "专辑"));
        click(host.findViewById(R.id.ll_shoucang));
        // The collect icon is selected after the tap.
        assertTrue(host.findViewById(R.id.iv_collect).isSelected());
    }

    /** The lecturer's domains (mine.ActivityBecomeLecturerDomain) opened by a second account on the same device show its domains too. */
    @Test
    public void lecturerDomainsForASecondAccount() {
        // The first account opens the domains once before a second account is made on the same
        // device.
        me();
        open("mine.activity.ActivityBecomeLecturerDomain");
        me();
        Activity a = open("mine.activity.ActivityBecomeLecturerDomain");
        // The second account must also see 楷书.
        assertTrue(texts(a).toString(), shows(a, "楷书"));
    }

    /** Rebinding the phone with a wrong code says so, on the bound phone's check (activity.YiBangDingActivity) and on the
     *  new phone's (activity.BangDingActivity), and keeps the bound phone. */
    @Test
    public void rebindingWithWrongCode() {
        String phone = older();
        Activity z = open("activity.ZhangHuActivity", "username", "mk" + phone, "phonenumber", phone);
        Activity y = press(z, R.id.phonenumber, "activity.YiBangDingActivity");
        click(y, R.id.bd_huoqu);
        String code = TestBackend.smsCode(phone);
        // A code sure to differ from the real one: 111111 when the real code is 000000, otherwise
        // 000000.
        type(y, R.id.bd_code, code.equals("000000") ? "111111" : "000000");
        click(y, R.id.bd_butt);
        assertEquals("验证码错误！", toast());
        // With the right code the check passes and BangDingActivity opens.
        type(y, R.id.bd_code, code);
        click(y, R.id.bd_butt);
        Activity bd = opened("activity.BangDingActivity");
        String fresh = newPhone();
        type(bd, R.id.bd_name, fresh);
        click(bd, R.id.bd_huoqu);
        // The same choice of a wrong code, for the new number.
        type(bd, R.id.bd_code, "000000".equals(TestBackend.smsCode(fresh)) ? "111111" : "000000");
        click(bd, R.id.bd_butt);
        assertEquals("验证码错误", toast());
        // The screen stays open, the old number still logs in and the new one does not.
        assertTrue(!bd.isFinishing() && canLogin(phone, PWD) && !canLogin(fresh, PWD));
    }

    /** A second people search (activity.AddPeopleActivity) that finds no one shows none of the first search's people. */
    @Test
    public void peopleSearchFindingNoOne() {
        JSONObject friend = other();
        older();
        Activity s = open("activity.AddPeopleActivity");
        type(s, R.id.add_soupeng, friend.optString("nickname"));
        click(s, R.id.add_sousuo);
        // The first search shows the friend.
        assertTrue(texts(s).toString(), shows(s, friend.optString("nickname")));
        type(s, R.id.add_soupeng, "无此人");
        click(s, R.id.add_sousuo);
        // After a search with no match, the friend's row must be gone.
        assertTrue(texts(s).toString(), !shows(s, friend.optString("nickname")));
    }

    /** Sharing an article (activity.WenZhangActivity) to WeChat from its share panel. */
    @Test
    public void articleShare() {
        Activity a = open("activity.WenZhangActivity", "id", "ar1");
        assertTrue(texts(a).toString(), shows(a, "春晓"));
        click(a, R.id.tv_you_fenxiang);
        // The share panel is the latest popup window shown.
        android.widget.PopupWindow panel = shadowOf(app()).getLatestPopupWindow();
        click(panel.getContentView().findViewById(R.id.rb_weixin));
        // Choosing WeChat closes the panel and leaves the article open.
        assertTrue(!panel.isShowing() && !a.isFinishing());
    }

    /** The older 首页's 换一换 on the article block steps through the (fewer than five) articles and comes back to the first. */
    @Test
    public void olderHomeArticleSwitchCycles() {
        Activity m = open("activity.MainFragmentActivity");
        // The article shown first; the loop below presses 换一换 until it returns.
        String first = text(m, R.id.two_name);
        assertTrue(!first.isEmpty());
        int taps = 0;
        do {
            tab(m, R.id.two_huan);
            taps++;
        } while (!first.equals(text(m, R.id.two_name)) && taps < 5);
        // Fails when the first article does not return within five presses.
        assertEquals(first, text(m, R.id.two_name));
    }

    /** The older 学习 tab's copybook page with the two groups the backend holds: a style button with no group opens nothing, 行 opens. */
    @Test
    public void olderCopybookButtonsFollowTheGroups() {
        Activity m = open("activity.MainFragmentActivity");
        tab(m, R.id.rbtwo);
        // Opens the copybook page; the starts drained next keep it from counting as a copybook.
        tab(m, R.id.tx_zitie);
        while (started()) next();
        tab(m, R.id.book_kai);
        // kai has no group at the backend, so nothing starts.
        assertTrue(!started());
        tab(m, R.id.book_hang);
        Intent book = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.norterix.moke.activity.CopyBookActivity", book.getComponent().getClassName());
        // The hang button starts CopyBookActivity with the group's name as its extra.
        assertEquals("唐诗", book.getStringExtra("name"));
    }

    /** The older 学习 tab's video page with the two groups the backend holds: an icon with no group keeps the shown one, 隶 switches. */
    @Test
    public void olderVideoIconsFollowTheGroups() {
        Activity m = open("activity.MainFragmentActivity");
        tab(m, R.id.rbtwo);
        // db.App.vedioid is the static the video icons change.
        String shown = com.norterix.moke.db.App.vedioid;
        assertTrue(!shown.isEmpty());
        touch(m.findViewById(R.id.kai));
        // Touching kai, which has no group, leaves the shown video in place.
        assertEquals(shown, com.norterix.moke.db.App.vedioid);
        touch(m.findViewById(R.id.li));
        // li has a group, so the shown video changes.
        assertTrue(!shown.equals(com.norterix.moke.db.App.vedioid));
    }

    private static void touch(android.view.View v) {
        // A down and an up at (1, 1), dispatched straight to the view, then settle().
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /** The followed circle (w&s.FragmentFriendCircle), pulled to refresh: each of two works still shows its own comment under it. */
    @Test
    public void friendCircleShowsEachWorksOwnCommentsAfterRefresh() {
        start();
        JSONObject author = other();
        String first = work(author.optString("id"), "兰亭序");
        String second = work(author.optString("id"), "祭侄文稿");
        me();
        // The older session logs in with the yong/pass that me() stored.
        new Logout().loginagain(app());
        settle();
        String uid = stored("user_id");
        // Follows the author and comments once on each work, so the circle shows both works with
        // their own comment.
        call("api/personalCenter/attentionPerson", "selfid", uid, "friendid", author.optString("id"));
        call("api/appreciate/commentAndRecomment", "userid", uid, "wid", first, "content", "甲评");
        call("api/appreciate/commentAndRecomment", "userid", uid, "wid", second, "content", "乙评");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentFriendCircle circle = new FragmentFriendCircle();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        later(300);
        // The pull-to-refresh path loads the circle again.
        circle.onRefresh();
        later(300);
        android.widget.ListView works = host.findViewById(R.id.q_listview);
        java.util.Set<String> seen = new java.util.HashSet<>();
        // Two passes, with a scroll between, because one screen of rows may not hold both works.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < works.getChildCount(); i++) {
                List<String> t = texts(works.getChildAt(i));
                // Rows that show neither work are skipped.
                String name = t.contains("兰亭序") ? "兰亭序" : t.contains("祭侄文稿") ? "祭侄文稿" : null;
                if (name == null) continue;
                android.widget.ListView comments = works.getChildAt(i).findViewById(R.id.lv_data);
                // The first comment under each work must be that work's own.
                assertEquals(t.toString(), name.equals("兰亭序") ? "甲评" : "乙评",
                        ((com.norterix.moke.bean.DiyData) comments.getAdapter().getItem(0)).getContent());
                seen.add(name);
            }
            // Selecting the row after the headers plus one moves the list to the other work.
            works.setSelection(works.getHeaderViewsCount() + 1); // scrolls down to the other work
            later(300);
            settle();
        }
        // Both works must have been checked.
        assertEquals(2, seen.size());
    }

    /** The older main screen's 听 opens the audio list before anything was played. */
    @Test
    public void olderListenOpensTheAudioList() {
        // Clears the player's playlist, so nothing has been played when 听 is pressed.
        com.lzx.musiclibrary.manager.MusicManager.get().getPlayList().clear(); // nothing played yet
        Activity m = open("activity.MainFragmentActivity");
        Activity l = press(m, R.id.ting, "home.activity.ActivityMusicList");
        // The audio list opens and shows 春晓.
        assertTrue(texts(l).toString(), shows(l, "春晓"));
    }
}
