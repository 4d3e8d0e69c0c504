/*
 * Robolectric UI tests for the home screen and the screens it opens: feed, banners, search, famous
 * teachers and browsing history, all served by TestBackend. Each test shows a screen, waits with
 * net() for Retrofit's OkHttp calls to finish and the main looper to settle, then checks the shown
 * texts, toasts or the next started intent. offline() fails the network by pointing http.proxyPort
 * at port 1 and restoring it afterwards. addRow() and lecturer() change the backend's state
 * through reflection. The history field is written by audioHistory() and read by the test that
 * calls it.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.home.activity.ActivityHistoryScan;
import com.norterix.moke.home.activity.ActivityListenerDetail;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.home.activity.ActivityMoreLesson;
import com.norterix.moke.home.activity.DiscoverDetailActivity;
import com.norterix.moke.home.activity.FamousTeachActivity;
import com.norterix.moke.home.activity.WebUrlActivity;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.world_and_study.activity.ActivityLessonCategorySearch;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;

import java.lang.reflect.Method;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home feed, banner links, search, famous teachers and browsing history. */
public class HomeJobsTest extends UiTest {

    /** The home tab's feed goes through Retrofit's own client: wait for it too. */
    private static OkHttpClient retrofitClient() {
        try {
            // RetrofitUtils.retrofit() is private and static, so it is made accessible and invoked
            // with a null receiver; callFactory() gives the OkHttpClient the feed's calls run on.
            Method m = RetrofitUtils.class.getDeclaredMethod("retrofit");
            m.setAccessible(true);
            return (OkHttpClient) ((retrofit2.Retrofit) m.invoke(null)).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void net() {
        // Five rounds, each waiting while the dispatcher still has running calls, so calls started
        // while earlier answers are handled are waited for too. Each wait is capped at 10 seconds,
        // so a call that never ends costs at most 50 seconds before the test goes on.
        for (int i = 0; i < 5; i++) {
            long end = System.currentTimeMillis() + 10000;
            while (retrofitClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) settle();
            // One more settle after the dispatcher drains, so the last answer's callback posted to
            // the main looper runs before the round ends.
            settle();
        }
    }

    private static Activity home() {
        Activity main = show(new Intent(app(), ActivityMainFragment.class));
        net();
        // The feed's own start-ups are dropped, so startedClass() and getNextStartedActivity()
        // then see only what the test's taps start.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** The shown view whose text is t (or one holding it, with the given id). */
    private static View up(View v, int id) {
        while (v != null && v.getId() != id) v = (View) v.getParent();
        // Reaching a view with no parent leaves v null, and the assertion fails instead of
        // returning nothing.
        assertTrue("no parent with that id", v != null);
        return v;
    }

    private static View tap(Activity a, String text) {
        // Despite its name this only finds the shown view with that text and returns it; callers
        // click it or walk up from it with up() or item().
        View v = find(a.getWindow().getDecorView(), text, true);
        assertTrue("not shown: " + text + " in " + texts(a), v != null);
        return v;
    }

    private static String startedClass() {
        // Peeks without consuming, so the same intent can still be taken later; null means no
        // screen was started.
        Intent i = shadowOf(app()).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Runs the screen's opening with the network down (the proxy port closed). */
    private static Activity offline(Intent i) {
        String port = System.getProperty("http.proxyPort");
        // Port 1 is the closed proxy port: new connections fail, so every call started inside the
        // try ends in a network error.
        System.setProperty("http.proxyPort", "1");
        // Pooled connections would otherwise be reused and bypass the closed port.
        retrofitClient().connectionPool().evictAll();
        try {
            Activity a = show(i);
            net();
            return a;
        } finally {
            // Restored in finally, so a failing show() or net() does not leave later tests
            // offline.
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Adds a row to the backend's state (as its operators would), until the returned undo runs. */
    @SuppressWarnings("unchecked")
    private static Runnable addRow(String table, String json) throws Exception {
        // start() gives the running backend object; its private table(name) returns the live list
        // of rows, so adding to it changes what later requests see.
        Object s = TestBackend.start();
        Method m = s.getClass().getDeclaredMethod("table", String.class);
        m.setAccessible(true);
        List<Object> l = (List<Object>) m.invoke(s, table);
        // JsonParser is loaded through the class loader of the table's first row, so the new row
        // has the same classes as the rows already there; this needs the table to hold at least
        // one row.
        Object row = l.get(0).getClass().getClassLoader().loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        l.add(row);
        // The undo removes that exact row object, leaving the table as before; callers run it in
        // finally.
        return () -> l.remove(row);
    }

    private static void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the positive button of the newest dialog, then waits for the request the
        // confirmation starts.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        net();
    }

    @Test
    public void homeFeedShowsWordsIconsSectionsAndMore() {
        Activity main = home();
        List<String> t = texts(main);
        assertTrue(t.containsAll(java.util.Arrays.asList("楷书", "名师", "字帖", "书法专区", "绘画专区")));
        assertTrue(t.toString(), t.contains("楷书入门") && t.contains("水墨花鸟"));

        // logged out, the copybook icon (type 2) sends to login
        click(up(tap(main, "字帖"), R.id.ll_classify));
        assertTrue(ShadowToast.showedToast("请先登录~"));
        assertEquals(Login2Activity.class.getName(), startedClass());
        // The login intent is dropped so it is not taken by next() below.
        shadowOf(app()).clearNextStartedActivities();

        // 更多 of the first section lists the section's courses
        click(up(tap(main, "书法专区"), R.id.ll_lesson).findViewById(R.id.ll_lesson_more));
        Activity more = next();
        net();
        assertEquals(ActivityMoreLesson.class, more.getClass());
        assertTrue(texts(more).containsAll(java.util.Arrays.asList("书法专区", "楷书入门", "行书进阶")));
    }

    @Test
    public void homeFeedFailureShowsRetry() {
        Activity main = offline(new Intent(app(), ActivityMainFragment.class));
        assertEquals("网络错误", toast());
        // The port is restored by now, so the retry's request reaches the backend and fills the
        // feed.
        click(tap(main, "加载失败，点击重试"));
        net();
        assertTrue(texts(main).contains("书法专区"));
    }

    @Test
    public void bannersOpenTheirScreens() {
        Activity main = home();
        // the section banner of model 1 opens the web page on its URL
        View banner = null;
        // Keeps the last shown section banner among the touchables.
        for (View v : main.getWindow().getDecorView().getTouchables()) if (v.getId() == R.id.banner_lesson && v.isShown()) banner = v;
        assertTrue("no section banner shown", banner != null);
        click(banner);
        Activity web = next();
        assertEquals(WebUrlActivity.class, web.getClass());
        assertEquals("http://media.example/files/page.html", shadowOf((WebView) web.findViewById(R.id.wv_item)).getLastLoadedUrl());

        // the top banner's first picture (model 3) opens its lesson
        ViewPager pager = null;
        // Pages of the banner sit directly under its ViewPager; the first such touchable is
        // clicked and the loop stops.
        for (View v : main.findViewById(R.id.banner_normal).getTouchables()) if (v.getParent() instanceof ViewPager) { click(v); break; }
        Intent lesson = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityLessonDetails.class.getName(), lesson.getComponent().getClassName());
        // The lesson intent carries the course id under lesson_item_id.
        assertEquals("c1", lesson.getStringExtra("lesson_item_id"));
    }

    @Test
    public void bannerOfUnknownModelIsRefused() throws Exception {
        // A second prefecture whose banner has btype 99, a model the home screen does not handle.
        Runnable undo = addRow("prefectures", "{\"id\":\"p9\",\"name\":\"活动\",\"type\":1,\"prefectureBanner\":{\"bid\":\"x\",\"bimg\":\"files/img6.png\",\"bhref\":\"x\",\"btype\":\"99\"}}");
        try {
            Activity main = home();
            List<View> banners = new java.util.ArrayList<>();
            for (View v : main.getWindow().getDecorView().getTouchables()) if (v.getId() == R.id.banner_lesson && v.isShown()) banners.add(v);
            // Two section banners: the seeded one and the added one, which is expected second.
            assertEquals(2, banners.size());
            click(banners.get(1));
            assertEquals("非法连接", toast());
            // Refused: only the toast shows and no screen is started.
            assertEquals(null, startedClass());
        } finally {
            undo.run();
        }
    }

    @Test
    public void searchFindsLessonsAndLecturersKeepsAndDeletesWords() throws Exception {
        String phone = newPhone();
        account(phone, "secret123");
        // Made a lecturer before logging in, so the logged-in account is one of the lecturers the
        // search can list.
        String me = lecturer(phone);
        Activity main = logIn(phone, "secret123");
        net();
        shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.ll_home_search_2);
        Activity search = next();
        assertEquals(ActivityLessonCategorySearch.class, search.getClass());
        assertTrue(texts(search).containsAll(java.util.Arrays.asList("热门搜索", "楷书", "水墨")));

        type(search, R.id.et_lesson_category_search, "楷书");
        click(search, R.id.tv_search);
        assertTrue(texts(search).contains("楷书入门"));
        assertTrue(!texts(search).contains("水墨花鸟"));
        // a refresh that fails ends, so the next one brings the courses back
        View lessons = find(search.getWindow().getDecorView(), "楷书入门", true);
        while (!(lessons instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) lessons = (View) lessons.getParent();
        View pulled = lessons;
        // The pull runs with the network down: the failed refresh clears the listed courses, and
        // it must end so the next pull can run.
        offline(() -> pull(pulled));
        assertTrue(!texts(search).contains("楷书入门"));
        pull(lessons);
        assertTrue(texts(search).contains("楷书入门"));
        // a second and a third search list their own courses
        type(search, R.id.et_lesson_category_search, "水墨");
        click(search, R.id.tv_search);
        assertTrue(texts(search).toString(), texts(search).contains("水墨花鸟") && !texts(search).contains("楷书入门"));
        type(search, R.id.et_lesson_category_search, "楷书");
        click(search, R.id.tv_search);
        assertTrue(texts(search).toString(), texts(search).contains("楷书入门") && !texts(search).contains("水墨花鸟"));

        ((ViewPager) search.findViewById(R.id.viewpager_search_result)).setCurrentItem(1);
        settle();
        type(search, R.id.et_lesson_category_search, "李");
        click(search, R.id.tv_search);
        assertTrue(texts(search).contains("李老师"));
        type(search, R.id.et_lesson_category_search, "王");
        click(search, R.id.tv_search);
        type(search, R.id.et_lesson_category_search, "李");
        click(search, R.id.tv_search);
        // The name's parent row holds that lecturer's follow button.
        click(((View) tap(search, "李老师").getParent()).findViewById(R.id.ll_attention));
        assertEquals("关注成功", toast());
        assertTrue(texts(search).contains("已关注"));
        // a lecturer finds themself in the results and cannot follow themself
        type(search, R.id.et_lesson_category_search, me);
        click(search, R.id.tv_search);
        // Searched in the result pager only, since the word also stands in the search box.
        click(((View) find(search.findViewById(R.id.viewpager_search_result), me, true).getParent()).findViewById(R.id.ll_attention));
        assertEquals("不能关注自己", toast());

        // back to the word lists: the searches of both tabs are kept; delete one, then all
        click(search, R.id.iv_cancel);
        View words = search.findViewById(R.id.recyclerView_history);
        // Searches of both tabs share one list, newest first, each word once at its latest search:
        // 楷书 was searched twice, last before 李 and 王, and 水墨 once, before that second 楷书.
        assertEquals(java.util.Arrays.asList(me, "李", "王", "楷书", "水墨"), texts(words));
        click(up(find(words, "李", true), R.id.ll_history_item).findViewById(R.id.iv_history_search_clear));
        assertEquals("删除成功", toast());
        assertEquals(java.util.Arrays.asList(me, "王", "楷书", "水墨"), texts(words));
        click(search, R.id.iv_clear_all_histroy);
        // Clearing all asks first; the positive button performs it.
        confirm();
        assertEquals(0, texts(words).size());
    }

    @Test
    public void famousTeachersShowClassesTeachersAndBannerWork() {
        Activity main = home();
        // Opens the famous-teachers screen the way a user does, through the 名师 icon.
        click(up(tap(main, "名师"), R.id.ll_classify));
        Activity famous = next();
        net();
        assertTrue(texts(famous).containsAll(java.util.Arrays.asList("书法", "绘画", "王老师")));

        List<View> pages = new java.util.ArrayList<>();
        for (View v : famous.findViewById(R.id.banner_normal).getTouchables()) pages.add(v);
        click(pages.get(0));
        Intent work = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityListenerDetail.class.getName(), work.getComponent().getClassName());
        // A work banner carries its id under listenerid.
        assertEquals("lw1", work.getStringExtra("listenerid"));
        View bannerView = famous.findViewById(R.id.banner_normal);
        ViewPager bannerPager = null;
        for (View v : pages) if (v.getParent() instanceof ViewPager) bannerPager = (ViewPager) v.getParent();
        // Moving the banner to its second page makes a different picture the last touchable, which
        // opens an article page.
        bannerPager.setCurrentItem(1);
        settle();
        pages = bannerView.getTouchables();
        click(pages.get(pages.size() - 1));
        Activity article = next();
        assertEquals(DiscoverDetailActivity.class, article.getClass());
        // The article page loads the backend's /front/articles/<id> URL.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.wv_item)).getLastLoadedUrl().endsWith("/front/articles/ar1"));
    }

    @Test
    public void famousTeachersOfflineSayNetworkError() {
        // The screen's first request fails, so only the error toast is checked.
        offline(new Intent(app(), FamousTeachActivity.class));
        assertEquals("网络错误", toast());
    }

    @Test
    public void famousTeachersListOfflineShowsRetry() throws Exception {
        // the classes come slowly (the backend holds its answer until the screen is up), then the network drops
        Activity famous;
        // While this thread holds the backend object's lock the backend's answer waits; the lock
        // is released once setup has returned.
        synchronized (TestBackend.start()) {
            famous = org.robolectric.Robolectric.buildActivity(FamousTeachActivity.class).setup().get();
        }
        // Sleeps instead of settling, so the answer is fetched but handled, with any calls it
        // starts, only inside net() below while the network is down.
        for (long end = System.currentTimeMillis() + 10000; retrofitClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end; ) Thread.sleep(10);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        retrofitClient().connectionPool().evictAll();
        try {
            net();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("网络错误", toast());
        List<String> t = texts(famous);
        // Classes were shown from the held answer; the teacher list failed, so it shows retry and
        // not the loading text.
        assertTrue(t.toString(), t.contains("书法") && t.contains("加载失败，点击重试") && !t.contains("加载中..."));
        click(tap(famous, "加载失败，点击重试"));
        net();
        assertTrue(texts(famous).toString(), texts(famous).contains("王老师"));
    }

    @Test
    public void historyListsPlayedAudioAndClears() {
        // Both songs' files get a one-second duration in the media player shadow, so either can be
        // played.
        for (String f : java.util.Arrays.asList("voice1", "voice2"))
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "http://media.example/files/" + f + ".wav"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 100));
        String phone = newPhone();
        account(phone, "secret123");
        Activity main = logIn(phone, "secret123");
        net();
        // Logging in and loading the feed adds nothing to the audio history.
        List<String> listed = audioHistory(main); // the feed loaded every song, none was played
        assertTrue(listed.toString(), !listed.contains("春晓") && !listed.contains("静夜思"));
        click(main, R.id.rl_message_2); // the player, on the first song
        Activity player = next();
        net();
        String played = ((TextView) player.findViewById(R.id.tv_music_title)).getText().toString();
        listed = audioHistory(main);
        // Only the song the player opened, one of the two, enters the history.
        assertTrue(listed.toString(), listed.contains(played) && !listed.contains("春晓".equals(played) ? "静夜思" : "春晓"));
        // history was set by the last audioHistory() call.
        click(history, R.id.iv_clear);
        confirm();
        assertTrue(!texts(history).contains(played));
    }

    /**
     * The history screen the last audioHistory() opened, kept so the test can clear it afterwards.
     */
    private Activity history;

    /** Opens 学习记录 on its 音频 tab; gives the texts shown. */
    private List<String> audioHistory(Activity main) {
        // Pending intents are dropped so next() returns the history screen itself.
        shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.iv_learning_class_2);
        history = next();
        net();
        assertEquals(ActivityHistoryScan.class, history.getClass());
        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(1);
        net();
        return texts(history);
    }

    /** Makes the account with this phone a lecturer in the backend's state (as its operators would on approval); gives its nickname. */
    private static String lecturer(String phone) throws Exception {
        Object s = TestBackend.start();
        // The backend's private find(table, field, value) returns the user row whose phonenumber
        // matches.
        Method m = s.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        m.setAccessible(true);
        Object u = m.invoke(s, "users", "phonenumber", phone);
        // state "2" is written to the row itself, so later requests see the account as a lecturer.
        u.getClass().getMethod("addProperty", String.class, String.class).invoke(u, "state", "2");
        Object nick = u.getClass().getMethod("get", String.class).invoke(u, "nickname");
        return (String) nick.getClass().getMethod("getAsString").invoke(nick);
    }

    /** The list item (child of its RecyclerView) that holds v. */
    private static View item(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Opens a screen as its host does; the returned controller closes it (back), so its onDestroy runs. */
    private static org.robolectric.android.controller.ActivityController<? extends Activity> open(Intent i) {
        try {
            // The class named in the intent is built with that intent and set up through resume;
            // net() then waits for its opening requests.
            org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(
                    Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
            net();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loggedOutHistoryKeepsOpenedLessonAndListenedWork() {
        // Two voice files get different lengths: 2000 ms on one host and 1000 ms on the other.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://media-host.example/files/voice1.wav"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 300));
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://xyj.example/files/voice1.wav"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 100));
        Activity main = home();
        // The lesson is opened and then destroyed, so its record is kept on the device without a
        // login.
        click(item(tap(main, "楷书入门")));
        org.robolectric.android.controller.ActivityController<? extends Activity> lesson = open(shadowOf(app()).getNextStartedActivity());
        lesson.pause().stop().destroy();
        click(item(tap(main, "水墨花鸟"))); // a picture-text lesson
        open(shadowOf(app()).getNextStartedActivity()).pause().stop().destroy();
        click(up(tap(main, "名师"), R.id.ll_classify));
        Activity famous = next();
        net();
        for (View v : famous.findViewById(R.id.banner_normal).getTouchables()) { click(v); break; }
        org.robolectric.android.controller.ActivityController<? extends Activity> work = open(shadowOf(app()).getNextStartedActivity());
        assertEquals(ActivityListenerDetail.class, work.get().getClass());
        later(400);
        // 00:02 shows the work plays the 2000 ms file from the first host, not the 1000 ms one.
        assertTrue(texts(work.get()).toString(), texts(work.get()).containsAll(java.util.Arrays.asList("书法的故事", "00:02")));
        work.pause().stop().destroy();

        // logged out, the history comes from this device: the lesson and the listened work; clearing a tab empties it
        click(main, R.id.iv_learning_class_2);
        Activity history = next();
        assertEquals(ActivityHistoryScan.class, history.getClass());
        assertTrue(texts(history).toString(), texts(history).contains("楷书入门"));
        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        assertTrue(texts(history).toString(), texts(history).containsAll(java.util.Arrays.asList("书法的故事", "讲述汉字书写的历史。")));
        // Clearing acts on the shown tab only: the 音频 tab is emptied while the lesson tab keeps
        // 楷书入门.
        click(history, R.id.iv_clear);
        confirm();
        assertTrue(texts(history).toString(), !texts(history).contains("书法的故事"));
        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(0);
        settle();
        assertTrue(texts(history).toString(), texts(history).contains("楷书入门"));
        // a kept picture-text lesson opens on the picture-text screen, not the video one
        click(item(tap(history, "水墨花鸟")));
        // The kept lesson records its kind, so a picture-text lesson opens
        // ActivityLessonImageText.
        assertEquals(ActivityLessonImageText.class.getName(), startedClass());
    }
}
