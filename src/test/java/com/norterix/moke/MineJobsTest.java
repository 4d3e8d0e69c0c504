/*
 * Drives the app's personal-center screens under Robolectric: accounts, works, orders and follows
 * are set up through calls to the test backend, and the results are checked in the views the
 * screens show. Most tests start with mine(), which creates a fresh account, keeps its phone and
 * id in the phone and uid fields, and opens the main screen on the 我的 tab. Later helpers and
 * backend calls read those fields, so mine(), or the same three steps written out, must run first.
 * Navigation goes through open(), which empties the queue of started activities before clicking.
 * Text lookups go through tap and tapExact, which climb from the matched view to the first
 * ancestor that has a click listener.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.activity.AppInfoActivity;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.home.activity.ActivityMyTeacher;
import com.norterix.moke.mine.activity.ActivityClearCache;
import com.norterix.moke.mine.activity.ActivityHadBought;
import com.norterix.moke.mine.activity.ActivityHadBoughtList;
import com.norterix.moke.mine.activity.ActivityLearningPlan;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.mine.activity.ActivityLecturerInfo;
import com.norterix.moke.mine.activity.ActivityLecturerIntro;
import com.norterix.moke.mine.activity.ActivityMyCreate;
import com.norterix.moke.mine.activity.ActivityNewMessage;
import com.norterix.moke.mine.activity.AttentionInfoActivity;
import com.norterix.moke.mine.activity.FeedbackActivity;
import com.norterix.moke.mine.activity.OrderResultActivity;
import com.norterix.moke.mine.activity.SettingActivity;
import com.norterix.moke.mine.activity.UserAccountActivity;
import com.norterix.moke.mine.activity.UserBlackListActivity;
import com.norterix.moke.mine.activity.UserCollectActivity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.UserInfoUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.sunnyart.secutiry.SymmetricEncoder;

import cn.jpush.android.api.JPushInterface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The 我的 tab and the 关注 list: walked from the tab, and shorter tests that start at the inner screens. */
public class MineJobsTest extends UiTest {
    /**
     * Every account made here uses this one password, so idOf and mineTab can log in with only a
     * phone number.
     */
    private static final String PWD = "secret123";
    /**
     * Phone of the current test's account. mineTab logs in with it, so it must be set before
     * mineTab runs.
     */
    private String phone;
    /**
     * Backend id of the current test's account, read from a login answer by idOf and passed to the
     * backend calls that act for this user.
     */
    private String uid;

    /** A new account, logged in (login answer stored as the login screen stores it), on the 我的 tab. */
    private Activity mine() {
        // account() must come before idOf, because idOf logs in with this phone and the shared
        // password.
        phone = newPhone();
        account(phone, PWD);
        uid = idOf(phone);
        return mineTab();
    }

    /** The main screen as the login screen leaves it (login answer stored by UserInfoUtil.saveInfo), on the 我的 tab. */
    private Activity mineTab() {
        // Logs in again with the phone field. The answer's data part is parsed into a Login2Bean
        // and saved as the logged-in user before the tab opens, so the screens read this account's
        // state as it is now.
        String body = post("api/systemAccess/login", new FormBody.Builder().add("type", "001").add("phonenumber", phone)
                .add("password", PWD).build()).toString();
        com.norterix.moke.utils.UserInfoUtil.saveInfo(app(), com.norterix.moke.utils.GsonUtil.json2bean(body, com.norterix.moke.bean.Login2Bean.class).data);
        return openMineTab();
    }

    /**
     * Logs in and reads data.id from the answer. optJSONObject gives null when the answer has no
     * data object, and the optString call on it would then throw a NullPointerException.
     */
    private static String idOf(String phone) {
        return post("api/systemAccess/login", new FormBody.Builder().add("type", "001").add("phonenumber", phone)
                .add("password", PWD).build()).optJSONObject("data").optString("id");
    }

    /** Another person with an account of their own (another device). */
    private static String other() {
        // Makes an account that is never saved as the logged-in user, so only its id is kept.
        // Tests use it as the other side of a follow, like, comment or blacklist entry.
        String p = newPhone();
        account(p, PWD);
        return idOf(p);
    }

    /** Posts a work with one picture for user u (as the 艺圈 upload does); gives its id. */
    private static String work(String u, String text) {
        // Sends a multipart form with the user id, the description text and a four-byte body typed
        // image/png as the picture file.
        JSONObject r = post("api/appreciate/updateWorks", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", u).addFormDataPart("wdiscription", text)
                .addFormDataPart("file", "w.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}))
                .build());
        // The upload answers code 102 on success. The whole answer is the assertion message, so a
        // failure shows what came back.
        assertEquals(r.toString(), 102, r.optInt("code"));
        return r.optJSONObject("data").optString("id");
    }

    /** Taps the text s, or the nearest enclosing view that answers taps. */
    private static void tap(View root, String s) {
        // find is called with false as its third argument. The assertion message lists the texts
        // under root, so a miss shows what was on screen.
        View v = find(root, s, false);
        assertNotNull("not shown: " + s + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The click goes to the matched view if it has a listener, otherwise to its nearest
        // ancestor that has one. If none has a listener, the climb stops at the topmost View and
        // that view is clicked.
        click(v);
        later(200);
    }

    private static View screen(Activity a) {
        // The decor view is the window's root, so lookups from it cover the whole window, title
        // area included.
        return a.getWindow().getDecorView();
    }

    private static View dialog() {
        // ShadowDialog gives the most recently created dialog, so callers must open the dialog
        // they mean just before calling this. The two assertions fail the test when no dialog was
        // created or it is no longer showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("dialog not showing", d.isShowing());
        return d.getWindow().getDecorView();
    }

    /**
     * Same lookup as tap, using false as find's third argument, over the activity's whole window.
     */
    private static boolean shows(Activity a, String s) {
        return find(screen(a), s, false) != null;
    }

    private static Activity open(Activity from, int id, Class<? extends Activity> expected) {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The loop above empties the queue of started activities, so leftovers from earlier steps
        // can't be taken for the screen this click starts.
        click(from, id);
        Activity a = next();
        // Fails at once if the click leads to a different screen class.
        assertEquals(expected, a.getClass());
        // Gives the new screen 300 ms through later() before its views are read. start() waits the
        // same.
        later(300);
        return a;
    }

    private static Activity start(Class<? extends Activity> c) {
        // Shows the activity straight from an Intent, without a tap, for tests that begin on an
        // inner screen.
        Activity a = show(new Intent(app(), c));
        later(300);
        return a;
    }

    private static void tapExact(View root, String s) {
        // Same as tap, except that find is called with true as its third argument.
        View v = find(root, s, true);
        assertNotNull("not shown: " + s + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
        later(200);
    }

    private static File file(File dir, String name) throws IOException {
        // mkdirs creates any missing folders and does nothing when they exist. The file gets 2048
        // zero bytes, so it has a non-zero size on disk.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[2048]);
        }
        return f;
    }

    /** My homepage from the avatar, with my name and share; an unknown id closes with a toast. */
    @Test
    public void homepage() {
        // mine() leaves the main screen on 我的 with this fresh account logged in.
        Activity main = mine();
        String name = ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString();
        // A new account's shown name starts with 用户. The next check makes sure the logged-out text
        // 登录 / 注册 is absent.
        assertTrue(name, name.startsWith("用户"));
        assertFalse(texts(main).toString(), shows(main, "登录 / 注册"));
        Activity home = open(main, R.id.rl_user_info, ActivityLecturerHomepage.class);
        assertTrue(texts(home).toString(), shows(home, name) && shows(home, "编辑") && shows(home, "TA的动态"));
        // The icon opens a share sheet, and tapping 微信 in it must close that dialog.
        click(home, R.id.iv_lecturer_change_or_share);
        tap(dialog(), "微信");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Starting the homepage for an id the backend doesn't know must show the toast and finish
        // that screen.
        ActivityLecturerHomepage.startAction(home, "nobody", 2);
        Activity gone = next();
        later(200);
        assertEquals("该讲师不存在!", toast());
        assertTrue(gone.isFinishing());
    }

    /** Edit nickname and signature from my homepage; they are stored and shown again; an empty signature is refused. */
    @Test
    public void editProfile() throws Exception {
        Activity main = mine();
        Activity home = open(main, R.id.rl_user_info, ActivityLecturerHomepage.class);
        Activity info = open(home, R.id.tv_attention, ActivityLecturerInfo.class);
        EditText name = info.findViewById(R.id.et_lecturer_name);
        // Sending the IME action SEND from the name field submits the nickname. The check below
        // requires that the backend got the changeUserInfo request over TLS.
        name.setText("墨池小友");
        name.onEditorAction(EditorInfo.IME_ACTION_SEND);
        later(300);
        assertEquals("修改成功", toast());
        assertTrue("profile sent in clear", TestBackend.overTls("/artisticHomeAPIRun20190313/api/personalCenter/changeUserInfo"));

        // 所在地: the picker lists the provinces, the second wheel the cities of the one picked
        click(info, R.id.rl_address);
        // Wheels are gathered in view-tree order, so index 0 is the province wheel and index 1 the
        // city wheel.
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(dialog(), wheels);
        // Index 2 of the province list must be 浙江省, so spinning the first wheel down 2 items from
        // the top picks it. The city wheel then holds that province's cities, where index 1 is 宁波市
        // and one step down picks it.
        assertEquals("浙江省", wheels.get(0).getDisplayedValues()[2]);
        spin(wheels.get(0), 2);
        assertEquals("宁波市", wheels.get(1).getDisplayedValues()[1]);
        spin(wheels.get(1), 1);
        tapExact(dialog(), "确定");
        assertEquals("修改成功", toast());
        // The two picked names are joined with no separator.
        assertEquals("浙江省宁波市", ((TextView) info.findViewById(R.id.tv_address)).getText().toString());

        click(info, R.id.rl_intro_);
        // The intro screen is started for a result. The test shows its intent itself and later
        // hands the result back to info by hand with receiveResult.
        Intent forIntro = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity intro = show(forIntro);
        assertEquals(ActivityLecturerIntro.class, intro.getClass());
        // An empty text must be refused with a toast.
        type(intro, R.id.et_lecturer_intro, "");
        click(intro, R.id.iv_done);
        assertEquals("请输入内容", toast());
        type(intro, R.id.et_lecturer_intro, "每天练字一页");
        click(intro, R.id.iv_done);
        assertTrue(intro.isFinishing());
        // The intro screen's result code and intent are passed back as if the system returned
        // them, so info can show the new text.
        shadowOf(info).receiveResult(forIntro, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        later(300);
        assertTrue(texts(info).toString(), texts(info).contains("每天练字一页"));
        // The nickname typed earlier must survive the round trip through the intro screen.
        assertEquals("墨池小友", name.getText().toString());

        // In the date dialog, the DatePicker is the first child of the second child of the content
        // view's first child. Its month is 0-based, so updateDate(1992, 5, 18) means June 18 and
        // the row shows 1992-06-18.
        click(info, R.id.rl_birth);
        ((android.widget.DatePicker) ((ViewGroup) ((ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0))
                .updateDate(1992, 5, 18);
        tapExact(dialog(), "确定");
        later(300);
        assertEquals("1992-06-18", ((TextView) info.findViewById(R.id.tv_birth)).getText().toString());

        // After approval, mineTab logs in again and saves a fresh login answer, so the tab is
        // built from the approved account with its saved nickname.
        approve(phone);
        Activity again = mineTab();
        assertEquals("墨池小友", ((TextView) again.findViewById(R.id.tv_user_name)).getText().toString());

        // approved as a lecturer: 讲师类别 is picked from the list and shown by its name
        info = open(open(again, R.id.rl_user_info, ActivityLecturerHomepage.class), R.id.tv_attention, ActivityLecturerInfo.class);
        // The 讲师类别 list is opened for a result and handed back by hand, the same way as the intro
        // screen.
        click(info, R.id.rl_lecturer_type);
        Intent forType = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity type = show(forType);
        later(300);
        tapExact(screen(type), "绘画");
        assertTrue(type.isFinishing());
        shadowOf(info).receiveResult(forType, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        later(300);
        assertEquals("绘画", ((TextView) info.findViewById(R.id.tv_lecturer_type)).getText().toString());
    }

    /** The operators approve the account with this phone as a lecturer (in the backend's state). */
    private static void approve(String phone) throws Exception {
        // Reaches into the backend's state by reflection. TestBackend.start() gives the server
        // object, its find method looks up the users row whose phonenumber equals phone, and
        // addProperty sets that row's state to "2".
        Object s = TestBackend.start();
        java.lang.reflect.Method m = s.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        // getDeclaredMethod also finds non-public methods, and setAccessible(true) lets this one
        // be invoked from outside its class.
        m.setAccessible(true);
        Object u = m.invoke(s, "users", "phonenumber", phone);
        u.getClass().getMethod("addProperty", String.class, String.class).invoke(u, "state", "2");
    }

    /** The picker's wheels, in order. */
    private static void wheels(View v, List<NumberPicker> out) {
        // Depth-first, children in index order, so wheels come out in layout order. Because of the
        // else-if, a NumberPicker's own children are never searched.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    /** Turns a picker wheel down by n items, as the down key does: each turn scrolls the wheel over the frames the display draws. */
    private static void spin(NumberPicker w, int n) {
        // Each step sends a full down-key press and release, which moves the wheel one item. The
        // wheel animates its scroll, so 30 frames of 16 ms (about 480 ms) are run on the main
        // looper, with computeScroll after each, letting the scroll settle before the next press.
        for (int i = 0; i < n; i++) {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            for (int f = 0; f < 30; f++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                w.computeScroll();
            }
        }
        later(200);
    }

    /** Another user's like, comment and follow show as messages; the red dot follows haveNoLook. */
    @Test
    public void messages() {
        // The account is set up by hand instead of with mine(), because the work, the fan and the
        // fan's follow, like and comment must all exist before the tab first loads.
        phone = newPhone();
        account(phone, PWD);
        uid = idOf(phone);
        String wid = work(uid, "临帖一张");
        String fan = other();
        // The fan gets a nickname so the message list can be searched for it.
        call("api/personalCenter/changeUserInfo", "id", fan, "nickname", "小书童");
        call("api/personalCenter/attentionPerson", "selfid", fan, "friendid", uid);
        call("api/appreciate/optInById", "userid", fan, "wid", wid);
        call("api/appreciate/commentAndRecomment", "userid", fan, "wid", wid, "content", "写得真好", "comented_user", uid);

        Activity main = mineTab();
        // The red dot must show on load while unread messages exist. Opening the message box must
        // hide it on the main screen.
        assertTrue(main.findViewById(R.id.iv_new_message).isShown());
        Activity box = open(main, R.id.iv_my_add_person, ActivityNewMessage.class);
        List<String> t = texts(box);
        assertTrue(t.toString(), t.contains("小书童") && t.contains("写得真好") && t.contains("给你留言") && t.contains("临帖一张"));
        assertFalse(main.findViewById(R.id.iv_new_message).isShown());
    }

    /** What I collected is listed. */
    @Test
    public void collections() {
        // Two collections are made through the backend: course c1 with mold 7, and the other
        // user's work with mold 1. A third is made by tapping 收藏 on the picture-text screen.
        Activity main = mine();
        String wid = work(other(), "collected work");
        call("api/collect/collectOne", "userid", uid, "resurl", "c1", "mold", "7", "title", "楷书入门");
        call("api/collect/collectOne", "userid", uid, "resurl", wid, "mold", "1", "title", "collected work");
        // Registers media info for that audio URL with ShadowMediaPlayer: a 1000 ms duration and a
        // 500 ms preparation delay, so a player set to it can prepare.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://xyj.example/files/voice1.wav"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 500));
        Activity it = show(new Intent(app(), ActivityLessonImageText.class).putExtra("fragment_inner_list_2_activity_image_text", "c3"));
        later(300);
        click(it, R.id.ll_image_text_shoucang);
        later(300);
        assertEquals("收藏成功", toast());
        Activity c = open(main, R.id.ll_top_classify_2_2, UserCollectActivity.class);
        // both courses under 课程 (the picture-text one, collected last, first); the work alone under 作品
        assertTrue(texts(c).toString(), shows(c, "水墨花鸟"));
        // Two course rows are expected. Switching the pager to item 2 then shows the 作品 page,
        // which must hold the one work.
        assertEquals(2, list(c).getAdapter().getItemCount());
        ((android.support.v4.view.ViewPager) c.findViewById(R.id.view_pager)).setCurrentItem(2);
        later(300);
        assertTrue(texts(c).toString(), shows(c, "collected work"));
        assertEquals(1, list(c).getAdapter().getItemCount());
    }

    /** The list on the page the screen's pager shows. */
    private static android.support.v7.widget.RecyclerView list(Activity a) {
        // Asks the FragmentPagerAdapter for the fragment at the pager's current item and looks up
        // recycle_view in that fragment's view.
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recycle_view);
    }

    /** My works with likes and comments; delete one. */
    @Test
    public void myWorks() {
        phone = newPhone();
        account(phone, PWD);
        uid = idOf(phone);
        work(uid, "第一幅字");
        String wid = work(uid, "第二幅字");
        // Another account likes the second work, so its row must show a count of 1.
        call("api/appreciate/optInById", "userid", other(), "wid", wid);
        Activity main = mineTab();
        Activity my = open(main, R.id.ll_top_classify_2_1, ActivityMyCreate.class);
        assertTrue(texts(my).toString(), shows(my, "第二幅字") && texts(my).contains("1"));
        // Climbs from the title text to the ancestor that holds ll_item_1_1. That control,
        // clicked, opens the dialog with 删除.
        View row = (View) find(screen(my), "第二幅字", false).getParent();
        while (row.findViewById(R.id.ll_item_1_1) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.ll_item_1_1));
        tap(dialog(), "删除");
        assertEquals("删除成功", toast());
        // The old screen is finished and the list is opened again, so it loads anew from the
        // backend.
        my.finish();
        Activity again = open(main, R.id.ll_top_classify_2_1, ActivityMyCreate.class);
        assertTrue(texts(again).toString(), shows(again, "第一幅字") && !shows(again, "第二幅字"));
    }

    /** Followed teachers and their courses. */
    @Test
    public void myTeachers() {
        Activity main = mine();
        // t1 is never created here, so the backend must already hold it, with the teacher name and
        // course checked below.
        call("api/personalCenter/attentionPerson", "selfid", uid, "friendid", "t1");
        Activity t = open(main, R.id.ll_top_classify_2_3, ActivityMyTeacher.class);
        assertTrue(texts(t).toString(), shows(t, "王老师") && shows(t, "楷书入门"));
    }

    /** A course in progress is listed; removed by a long press, it stays gone. */
    @Test
    public void learningPlan() {
        Activity main = mine();
        // Records a class visit for course c1, which the plan then lists.
        call("api/courses/CoursesProduction/theClassRecord", "loginUser", uid, "coursesId", "c1");
        Activity plan = open(main, R.id.ll_top_classify_2_4, ActivityLearningPlan.class);
        assertTrue(texts(plan).toString(), shows(plan, "楷书入门"));
        View item = find(screen(plan), "楷书入门", false);
        while (!(item.getParent() instanceof android.support.v7.widget.RecyclerView)) item = (View) item.getParent();
        // The climb above stops at the RecyclerView's direct child, the row itself, which gets the
        // long press. The positive button of the AlertDialog that opens confirms the removal.
        item.performLongClick();
        later(200);
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        later(300);
        plan.finish();
        Activity again = open(main, R.id.ll_top_classify_2_4, ActivityLearningPlan.class);
        assertFalse(texts(again).toString(), shows(again, "楷书入门"));
    }

    /** The orders I made, unpaid. */
    @Test
    public void ordersFromTab() {
        Activity main = mine();
        // createOrder answers code 1 on success. Its data.goodscontent is the name the order list
        // must show.
        JSONObject o = call("api/pay/createOrder", "createuser", uid, "goodsid", "c2");
        assertEquals(o.toString(), 1, o.optInt("code"));
        Activity list = open(main, R.id.ll_bottom_classify_2_4, ActivityHadBoughtList.class);
        String name = o.optJSONObject("data").optString("goodscontent");
        assertTrue(texts(list).toString(), shows(list, name));
    }

    /** Invite friends through the share sheet. */
    @Test
    public void invite() {
        Activity main = mine();
        // The invite row opens a share sheet, and tapping QQ must close it.
        click(main, R.id.ll_bottom_classify_2_2);
        View sheet = dialog();
        tap(sheet, "QQ");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Settings: account, blacklist, about, rate, feedback. */
    @Test
    public void settings() {
        Activity main = mine();
        // bad gets a nickname so its blacklist entry can be found by that text.
        String bad = other();
        call("api/personalCenter/changeUserInfo", "id", bad, "nickname", "捣乱的人");
        // The main version only lists and removes; the older screens add (an older client of the same account).
        String open = SymmetricEncoder.aesEncrypt("testdevice", app().getString(R.string.native_secret_key3));
        String pub = call("security/securityInfo", "openToken", open).optString("publicToken");
        JSONObject r = post("http://api.service.example/LearnAndArtisticHomeFifth/personalCenter/addBlackListWithUserId", new FormBody.Builder()
                .add("self", AsymmetricEncryption.encodeByPublicKey(uid, pub)).add("black", AsymmetricEncryption.encodeByPublicKey(bad, pub)).build());
        Activity set = open(main, R.id.iv_user_setting, SettingActivity.class);

        Activity acc = open(set, R.id.rl_account, UserAccountActivity.class);
        assertTrue(texts(acc).toString(), texts(acc).contains(phone));

        Activity black = open(set, R.id.rl_black_list, UserBlackListActivity.class);
        // The add answer r goes into the message, so an empty list shows what the add call
        // returned.
        assertTrue(r + " " + texts(black), shows(black, "捣乱的人"));
        assertFalse(shows(black, "没有黑名单用户"));
        tap(screen(black), "取消拉黑");
        assertEquals("已移出黑名单", toast());
        // Reopened after the only entry is removed, the blacklist must show its empty-list text.
        assertTrue(shows(open(set, R.id.rl_black_list, UserBlackListActivity.class), "没有黑名单用户"));

        Activity about = open(set, R.id.rl_about_moke, AppInfoActivity.class);
        assertTrue(texts(about).contains("关于学艺家"));
        assertEquals("file:///android_asset/xueyijia_shuoming.html", shadowOf((android.webkit.WebView) about.findViewById(R.id.wv_content)).getLastLoadedUrl());

        click(set, R.id.rl_go_grade);
        // The rate row starts a market intent for this package, not an app screen, so the intent
        // is read from the queue directly.
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertNotNull(market);
        assertEquals("market://details?id=com.norterix.moke", market.getDataString());

        Activity fb = open(set, R.id.rl_feedback, FeedbackActivity.class);
        click(fb, R.id.tijiao);
        assertEquals("输入框不能为空！", toast());
    }

    /** The 关注 count opens the people I follow. */
    @Test
    public void attentionList() {
        // The follow is made after mine() has built the tab, so mineTab logs in again and rebuilds
        // it with the new count.
        Activity main = mine();
        call("api/personalCenter/attentionPerson", "selfid", uid, "friendid", "t1");
        Activity again = mineTab();
        Activity list = open(again, R.id.tv_user_attention, AttentionInfoActivity.class);
        assertTrue(texts(list).toString(), shows(list, "王老师"));
    }

    /**
     * The order made for a paid course is listed unpaid, and its detail opens; once paid it is listed paid with the course's
     * picture, beside an unpaid membership card with its plan's picture; another account's order is refused.
     */
    @Test
    public void orders() {
        // The id comes from loggedIn() and is held in a local that hides the uid field for this
        // test.
        String uid = loggedIn();
        JSONObject o = call("api/pay/createOrder", "createuser", uid, "goodsid", "c2");
        assertEquals(o.toString(), 1, o.optInt("code"));
        String name = o.optJSONObject("data").optString("goodscontent");
        Activity list = start(ActivityHadBoughtList.class);
        // An order that was never paid is listed with the 已取消 label.
        assertTrue(texts(list).toString(), texts(list).contains(name) && texts(list).contains("已取消"));
        tapExact(list.getWindow().getDecorView(), name);
        Activity detail = next();
        later(500);
        assertEquals(OrderResultActivity.class, detail.getClass());
        assertTrue(texts(detail).toString(), texts(detail).contains(o.optJSONObject("data").optString("ordernumber"))
                && texts(detail).contains("未支付"));

        // setPaid(true) makes payState answer as paid, with code 2001. The finally block sets it
        // back even when the assertion fails, so later calls don't see a paid state.
        TestBackend.setPaid(true);
        try {
            assertEquals(2001, call("api/alipaytradeapppay/payState", "ordernumber", o.optJSONObject("data").optString("ordernumber")).optInt("code"));
        } finally {
            TestBackend.setPaid(false);
        }
        // Makes an unpaid membership order for vc1. Its row must show the plan's picture.
        call("api/userMemberController/getOrder", "createuser", uid, "goodsid", "vc1");
        list = start(ActivityHadBoughtList.class);
        // Each text is climbed to the row that is a direct child of the RecyclerView, so that
        // row's status and picture views can be read.
        View card = find(screen(list), "月卡", true), course = find(screen(list), name, true);
        while (!(card.getParent() instanceof android.support.v7.widget.RecyclerView)) card = (View) card.getParent();
        while (!(course.getParent() instanceof android.support.v7.widget.RecyclerView)) course = (View) course.getParent();
        assertEquals("已付款", ((TextView) course.findViewById(R.id.tv_order)).getText().toString());
        // The check relies on the controller's string form naming the image URI it loads.
        assertTrue(String.valueOf(((SimpleDraweeView) course.findViewById(R.id.iv_thumb)).getController()).contains("http://img.example/files/img2.png"));
        assertEquals("已取消", ((TextView) card.findViewById(R.id.tv_order)).getText().toString());
        assertTrue(String.valueOf(((SimpleDraweeView) card.findViewById(R.id.iv_thumb)).getController()).contains("http://img.example/files/img1.png"));

        // Stores another id under user_id, so the detail query for this order runs as an account
        // the backend doesn't know and must answer 查询账户不存在.
        com.norterix.moke.utils.SpUtil.saveStringData(app(), "user_id", "nobody");
        OrderResultActivity.startAction(app(), o.optJSONObject("data").optString("formid"));
        next();
        later(500);
        assertEquals("查询账户不存在", toast());
    }

    /** 清除缓存: downloaded fonts and their table rows, then the app's cache, are really deleted. */
    @Test
    public void clearCache() throws IOException {
        // A 2048-byte font file, a Zikutable row pointing at it, and a cache file are made before
        // the screen opens, so both clear actions have something to delete.
        loggedIn();
        File fonts = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_FONT_FILE);
        File font = file(fonts, "f1.ttf");
        Zikutable row = new Zikutable();
        row.setName("楷体");
        row.setZitittf(font.getPath());
        row.setImg("files/img1.png");
        DatabaseManager.getInstance().insert(row);
        File cached = file(app().getCacheDir(), "page.tmp");

        Activity a = start(ActivityClearCache.class);
        click(a, R.id.rl_clear_font);
        tapExact(dialog(), "清除缓存字体");
        assertEquals("清除成功", toast());
        assertFalse(font.exists());
        // Clearing fonts must delete the file and empty the whole Zikutable table.
        assertTrue(DatabaseManager.getInstance().getQueryAll(Zikutable.class).isEmpty());

        click(a, R.id.rl_clear_cache);
        tapExact(dialog(), "清除缓存数据");
        assertEquals("已清除", toast());
        assertFalse(cached.exists());
        // After the cache is cleared, the size shown must read 0.0M.
        assertTrue(texts(a).contains("0.0M"));
    }

    /** 关于: the about page shows its title and loads its page from the assets. */
    @Test
    public void about() {
        // startAction is given the application context, and next() gives the screen it started.
        AppInfoActivity.startAction(app());
        Activity a = next();
        assertTrue(texts(a).contains("关于学艺家"));
        WebView w = a.findViewById(R.id.wv_content);
        assertEquals("file:///android_asset/xueyijia_shuoming.html", shadowOf(w).getLastLoadedUrl());
    }

    /** 意见反馈: the page opens through startAction, refuses an empty text and sends a text to the backend. */
    @Test
    public void feedback() {
        FeedbackActivity.startAction(app());
        Activity a = next();
        assertTrue(texts(a).contains("意见反馈"));
        click(a, R.id.tijiao);
        assertEquals("输入框不能为空！", toast());
        // After typing a text, the same button must send it and show the success toast.
        type(a, R.id.fee_wenzi, "希望多些隶书课程");
        click(a, R.id.tijiao);
        assertEquals("提交成功！", toast());
    }

    /** 签名: an empty text is refused; a text is handed back to the profile page. */
    @Test
    public void signature() {
        loggedIn();
        // The old signature arrives through the lecturer_intro extra. The new one must go back in
        // the result under the same key.
        Activity a = show(new Intent(app(), ActivityLecturerIntro.class).putExtra("lecturer_intro", "旧签名"));
        assertTrue(texts(a).contains("旧签名"));
        type(a, R.id.et_lecturer_intro, "");
        click(a, R.id.iv_done);
        assertEquals("请输入内容", toast());
        // A refused empty text leaves the screen open.
        assertFalse(a.isFinishing());
        type(a, R.id.et_lecturer_intro, "每天练字一页");
        click(a, R.id.iv_done);
        assertTrue(a.isFinishing());
        assertEquals("每天练字一页", shadowOf(a).getResultIntent().getStringExtra("lecturer_intro"));
    }
    /** 通知: a custom message delivered as the JPush host does is stored by the receiver, lights the red dot and is listed under 通知. */
    @Test
    public void pushNotices() {
        mine();
        // The broadcast carries the received-message action, the app's package as category, and
        // the message JSON under EXTRA_MESSAGE. settle() then lets the receiver finish before the
        // tab is rebuilt.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName()).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"name\":\"楷书入门\",\"message\":\"小周报名了你的课程\",\"type\":\"courseApply\",\"courseid\":\"c1\",\"coursetype\":\"1\"}");
        app().sendBroadcast(push);
        settle();
        Activity main = mineTab();
        assertTrue(main.findViewById(R.id.iv_new_message).isShown());
        Activity box = open(main, R.id.iv_my_add_person, ActivityNewMessage.class);
        // The 通知 tab must list the pushed message with the 报课成功通知 title.
        tapExact(screen(box), "通知");
        assertTrue(texts(box).toString(), texts(box).contains("小周报名了你的课程") && texts(box).contains("报课成功通知"));
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The queue is emptied first, so the intent read after this tap is the one it started. The
        // message's courseid c1 becomes the lesson_item_id extra.
        tapExact(screen(box), "小周报名了你的课程");
        Intent lesson = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityLessonDetails.class.getName(), lesson.getComponent().getClassName());
        assertEquals("c1", lesson.getStringExtra("lesson_item_id"));
    }

    /** 头像: a picture from the picker is cropped, uploaded, stored and shown again on 我的. */
    @Test
    public void avatar() throws IOException {
        Activity main = mine();
        Activity home = open(main, R.id.rl_user_info, ActivityLecturerHomepage.class);
        Activity info = open(home, R.id.tv_attention, ActivityLecturerInfo.class);
        click(info, R.id.rl_lecturer_photo);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // The photo row asks for a picture with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(app().getCacheDir(), "me.png");
        // A 40x30 RGB PNG is written to the cache and handed back to info as the picker's result,
        // by file URI.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        later(500);
        // The backend must have stored a path under upload/. The rebuilt tab must load it with the
        // image host in front.
        String url = call("api/personalCenter/getUserInfo", "uid", uid).optJSONObject("data").optString("imageurl");
        assertTrue(url, url.startsWith("upload/"));
        Activity again = mineTab();
        String shown = String.valueOf(((SimpleDraweeView) again.findViewById(R.id.iv_user_head_photo)).getController());
        assertTrue(shown, shown.contains("http://img.example/" + url));
    }

    /** 已购: a paid course is listed and opens its lesson page. */
    @Test
    public void hadBought() {
        Activity main = mine();
        JSONObject o = call("api/pay/createOrder", "createuser", uid, "goodsid", "c4");
        // Same paid-state switch as in orders, here for course c4.
        TestBackend.setPaid(true);
        try {
            assertEquals(2001, call("api/alipaytradeapppay/payState", "ordernumber", o.optJSONObject("data").optString("ordernumber")).optInt("code"));
        } finally {
            TestBackend.setPaid(false);
        }
        Activity bought = open(main, R.id.ll_bottom_classify_2_5, ActivityHadBought.class);
        assertTrue(texts(bought).toString(), texts(bought).contains("工笔人物"));
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The queue is emptied first, so the intent read after the tap is the lesson page this row
        // opens, for course c4.
        tapExact(screen(bought), "工笔人物");
        Intent lesson = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityLessonDetails.class.getName(), lesson.getComponent().getClassName());
        assertEquals("c4", lesson.getStringExtra("lesson_item_id"));
    }
}
