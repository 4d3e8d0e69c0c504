/*
 * Robolectric UI tests for the 艺圈 tab and the screens reached from it: browsing, liking,
 * collecting, following, commenting, reporting, deleting, uploading pictures and video, the 关注
 * feed, work details opened from 我的收藏, and following lecturers. Setup goes through the backend's
 * HTTP API with post (accounts, works, comments, collects) and, where state is changed directly,
 * into the TestBackend object by reflection. Each person is a new account made with one password,
 * so follows and likes start empty per test. Screens the app starts are caught with open and shown
 * with show.
 */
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
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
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
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The 艺圈 tab. */
public class CircleJobsTest extends UiTest {
    /**
     * One password for every account made here, so idOf can log any of them in.
     */
    private static final String PWD = "secret123";

    /** A new account; gives its phone number. */
    private static String person() {
        String phone = newPhone();
        account(phone, PWD);
        return phone;
    }

    /**
     * Gets the user id by logging in through the API with type 001 and reading data.id from the
     * reply.
     */
    private static String idOf(String phone) {
        return post("api/systemAccess/login", new FormBody.Builder().add("type", "001").add("phonenumber", phone)
                .add("password", PWD).build()).optJSONObject("data").optString("id");
    }

    /** That person posts a work with one picture (as the 艺圈 upload does). */
    private static void work(String phone, String text) {
        // A multipart post like the upload screen's: user id, description and a four-byte file
        // sent as image/png.
        String u = idOf(phone);
        JSONObject r = post("api/appreciate/updateWorks", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", u).addFormDataPart("wdiscription", text)
                .addFormDataPart("file", "w.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}))
                .build());
        // The reply's code must be 102; the whole reply is the failure message.
        assertEquals(r.toString(), 102, r.optInt("code"));
    }

    /** Logged in on the login screen, the main screen on the 艺圈 tab. */
    private static Activity circle(String phone) {
        // The login screen is shown directly rather than reached through the app's navigation.
        Activity login = show(new Intent(app(), Login2Activity.class));
        type(login, R.id.et_user_telephone, phone);
        type(login, R.id.et_telephone_psd, PWD);
        click(login, R.id.btn_login);
        // The main screen is taken from the started activities, so other screens started on the
        // way are skipped.
        Activity main = open(ActivityMainFragment.class);
        click(main, R.id.ll_circle);
        // Waits before returning so the tab's content can load.
        later(500);
        return main;
    }

    /** The shown view with this id inside the list item that shows the text s. */
    private static View inItem(View root, String s, int id) {
        // Climbs from the text to the direct child of the nearest RecyclerView, the whole item; an
        // id of 0 returns that item itself.
        View v = find(root, s, false);
        assertNotNull("not shown: " + s + " in " + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return id == 0 ? v : v.findViewById(id);
    }

    /** The screen of class c that the app started last (other starts, e.g. a share chooser, are dropped). */
    private static Activity open(Class<? extends Activity> c) {
        Intent last = null;
        // Drains every started intent and keeps the last one for c, so older starts are dropped
        // and do not linger for the next open call.
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) last = i;
        }
        assertNotNull("not started: " + c.getSimpleName(), last);
        return show(last);
    }

    private static View dialog() {
        // Only the latest dialog is checked; it must still be showing, so an already closed one
        // counts as none.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The feed shows another's work; its detail follows, likes, collects and takes a comment. */
    @Test
    public void browseLikeCollectCommentFollow() {
        // The work is posted by one person and browsed by another, so the options for someone
        // else's work apply.
        work(person(), "春江花月夜");
        Activity main = circle(person());
        click(inItem(main.getWindow().getDecorView(), "春江花月夜", 0));
        Activity detail = open(WorkDetailAllActivity.class);
        later(300);
        View d = detail.getWindow().getDecorView();
        TextView likes = (TextView) inItem(d, "春江花月夜", R.id.tv_like_count);
        // Likes start at 0 for a new work.
        assertEquals("0", likes.getText().toString());
        click(inItem(d, "春江花月夜", R.id.ll_like));
        assertEquals("1", ((TextView) inItem(d, "春江花月夜", R.id.tv_like_count)).getText().toString());
        click(inItem(d, "春江花月夜", R.id.iv_collect));
        assertEquals("收藏成功", toast());
        TextView follow = (TextView) inItem(d, "春江花月夜", R.id.tv_attention);
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        // Following removes the button: no view with + 关注 remains in the page.
        assertTrue(texts(d).toString(), find(d, "+ 关注", false) == null);
        click(inItem(d, "春江花月夜", R.id.ll_message));
        // Comments open in a dialog, whose views are searched through its window.
        View c = dialog();
        click(c.findViewById(R.id.rl_publish));
        // Publishing an empty comment is refused with a toast.
        assertEquals("请输入内容~", toast());
        ((EditText) c.findViewById(R.id.et_user_comment)).setText("笔力遒劲");
        click(c.findViewById(R.id.rl_publish));
        assertNotNull(texts(c).toString(), find(c, "笔力遒劲", false));
        // Long-pressing one's own comment gives only this toast instead of a report menu.
        inItem(c, "笔力遒劲", 0).performLongClick();
        assertEquals("那是你自己的评论", toast());
    }

    /** The id of what the backend replacement was asked to report last (a work or a comment). */
    private static String reported() throws Exception {
        // TestBackend.start gives the running backend object; its private table method is called
        // by name for the reports rows, and wid of the last row is read with get and getAsString,
        // so only the newest report is checked.
        Object s = TestBackend.start();
        java.lang.reflect.Method t = s.getClass().getDeclaredMethod("table", String.class);
        t.setAccessible(true);
        java.util.List<?> l = (java.util.List<?>) t.invoke(s, "reports");
        Object wid = l.get(l.size() - 1).getClass().getMethod("get", String.class).invoke(l.get(l.size() - 1), "wid");
        return (String) wid.getClass().getMethod("getAsString").invoke(wid);
    }

    /** That person comments on the work; gives the comment's id. */
    private static String comment(String phone, String wid, String text) {
        // Posts a top-level comment and returns its id from data.id.
        return post("api/appreciate/commentAndRecomment", new FormBody.Builder().add("userid", idOf(phone)).add("wid", wid)
                .add("content", text).build()).optJSONObject("data").optString("id");
    }

    /** A work of another and the comment long-pressed under it are reported; one's own work is deleted and gone from the feed. */
    @Test
    public void reportAndDelete() throws Exception {
        // The author, the two commenters and me are four different accounts.
        String wid = work(person(), "寒江独钓", "w.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        comment(person(), wid, "孤舟蓑笠");
        String second = comment(person(), wid, "独钓寒江");
        String me = person();
        work(me, "自家小品");
        Activity main = circle(me);
        click(inItem(main.getWindow().getDecorView(), "寒江独钓", 0));
        Activity other = open(WorkDetailAllActivity.class);
        // On another's work the menu's top button leads to a second dialog whose first button
        // files the report.
        click(other, R.id.iv_more);
        click(dialog().findViewById(R.id.button_top));
        click(dialog().findViewById(R.id.button_1));
        assertEquals("已举报", toast());
        assertEquals(wid, reported());
        click(inItem(other.getWindow().getDecorView(), "寒江独钓", R.id.ll_message));
        ((RecyclerView) dialog().findViewById(R.id.recycle_comment)).scrollToPosition(1);
        settle();
        inItem(dialog(), "独钓寒江", 0).performLongClick();
        click(dialog().findViewById(R.id.button_top));
        click(dialog().findViewById(R.id.button_1));
        assertEquals("已举报", toast());
        assertEquals(second, reported());
        // The main screen from circle is still there, and its feed opens my own work.
        click(inItem(main.getWindow().getDecorView(), "自家小品", 0));
        Activity mine = open(WorkDetailAllActivity.class);
        click(mine, R.id.iv_more);
        // On one's own work the same top button deletes it, and the page stops showing its text.
        click(dialog().findViewById(R.id.button_top));
        assertTrue(texts(mine).toString(), find(mine.getWindow().getDecorView(), "自家小品", false) == null);
        // A new login gives a freshly loaded feed: the reported work of another stays, the deleted
        // one is gone.
        Activity again = circle(me);
        assertTrue(find(again.getWindow().getDecorView(), "寒江独钓", false) != null && find(again.getWindow().getDecorView(), "自家小品", false) == null);
    }

    /** 上传 and liking need a login; picked pictures are published, then a video chosen, trimmed and uploaded shows in the newest feed. */
    @Test
    public void upload() {
        work(person(), "枫桥夜泊");
        // Main screen without a login: liking and uploading are refused with toasts.
        Activity out = show(new Intent(app(), ActivityMainFragment.class));
        click(out, R.id.ll_circle);
        later(300);
        click(inItem(out.getWindow().getDecorView(), "枫桥夜泊", R.id.ll_like));
        assertEquals("请先登录~", toast());
        click(out, R.id.iv_upload);
        assertEquals("登录才可以发布作品~", toast());
        Activity main = circle(person());
        click(main, R.id.iv_upload);
        // button_camera in the upload menu opens the picture upload page.
        click(dialog().findViewById(R.id.button_camera));
        Activity up = open(ActivityUploadPro.class);
        // Publishing with nothing picked is refused.
        click(up, R.id.tv_publish);
        assertEquals("请选择上传内容", toast());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture().getPath(), 0, 1, "image/png"));
        try { // the host hands the picker's answer back (request code 188)
            // onActivityResult is protected, so it is called by reflection with the picked list
            // under extra_result_media; reflection failures become assertion errors.
            java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(up, 188, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        type(up, R.id.et_dis, "寒山寺"); // back with a description and a picture asks before the work is lost
        up.onBackPressed();
        settle();
        assertTrue(texts(dialog()).toString(), find(dialog(), "还没有发布完成", false) != null && !up.isFinishing());
        // button_other closes the dialog and leaves the page open, so it can still publish.
        click(dialog().findViewById(R.id.button_other));
        click(up, R.id.tv_publish);
        // A successful publish shows a toast and finishes the page.
        assertEquals("上传成功", toast());
        assertTrue(up.isFinishing());

        // a video: chosen in the system picker, trimmed (Robolectric's extractor hands the registered track's samples), uploaded
        File clip = new File(app().getCacheDir(), "clip.mp4");
        try (FileOutputStream o = new FileOutputStream(clip)) {
            o.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(clip.getPath()),
                android.media.MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // A duration of 5000 ms is registered for the clip, which the trimmer's range label shows
        // as five seconds.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // Storage read permission is granted before the video page opens; the page then starts a
        // chooser for the file.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.iv_upload);
        click(dialog().findViewById(R.id.button_video));
        Activity video = open(ActivityUploadPro.class);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(video).getNextStartedActivityForResult();
        // The chooser's answer is fed back with the clip's file URI, which leads to the trimmer.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        org.robolectric.Shadows.shadowOf(video).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        settle();
        Activity trim = open(com.norterix.moke.world_and_study.activity.ActivityTrimmerVideo.class);
        assertEquals("00:00 - 00:05  共5秒", ((TextView) trim.findViewById(R.id.tv_range)).getText().toString());
        click(trim, R.id.tv_save);
        // Polls up to 30 times until the trimmer finishes; the next assert reports it if it never
        // does.
        for (int i = 0; i < 30 && !trim.isFinishing(); i++) later(100);
        assertTrue("trimmer not closed", trim.isFinishing());
        // The delete-video icon showing means the trimmed clip is attached to the page.
        assertTrue(video.findViewById(R.id.iv_delect_video).isShown());
        type(video, R.id.et_dis, "江雪短片");
        click(video, R.id.tv_publish);
        assertEquals("上传成功", toast());
        assertTrue(video.isFinishing());
        Activity again = circle(person());
        View root = again.getWindow().getDecorView();
        ((android.support.v4.view.ViewPager) up(again.findViewById(R.id.recycle_view_lecturer), android.support.v4.view.ViewPager.class)).setCurrentItem(2);
        settle();
        assertTrue(texts(root).toString(), find(root, "江雪短片", false) != null);
        // The backend's list for wstate 2 is read directly, to check the stored file names of the
        // video and its thumbnail.
        org.json.JSONArray l = post("api/appreciate/getWork", new FormBody.Builder().add("wstate", "2").add("pageNo", "1").add("pageSize", "10").build()).optJSONArray("data");
        JSONObject w = null;
        // The last matching work wins; none leaves w null and fails the assert.
        for (int i = 0; i < l.length(); i++) if ("江雪短片".equals(l.optJSONObject(i).optString("wdiscription"))) w = l.optJSONObject(i);
        assertTrue(String.valueOf(w), w != null && w.optString("wimg").endsWith(".mp4") && w.optString("smWimg").endsWith(".jpg"));
    }

    /**
     * Writes an 8×8 ARGB bitmap as PNG into the cache directory and returns that file.
     */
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

    /** Makes the account with this phone a lecturer in the backend's state (as its operators would on approval); gives its nickname. */
    private static String lecturer(String phone) throws Exception {
        // Finds the user row by phone in the users table by reflection and sets its state to 2 on
        // the row object that find returned; the nickname is read from that same row.
        Object s = TestBackend.start();
        java.lang.reflect.Method m = s.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        m.setAccessible(true);
        Object u = m.invoke(s, "users", "phonenumber", phone);
        u.getClass().getMethod("addProperty", String.class, String.class).invoke(u, "state", "2");
        Object nick = u.getClass().getMethod("get", String.class).invoke(u, "nickname");
        return (String) nick.getClass().getMethod("getAsString").invoke(nick);
    }

    /** That person posts a work with one file of this name; gives the work's id. */
    private static String work(String phone, String text, String file, byte[] data) {
        JSONObject r = post("api/appreciate/updateWorks", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", idOf(phone)).addFormDataPart("wdiscription", text)
                .addFormDataPart("file", file, RequestBody.create(MediaType.parse("application/octet-stream"), data)).build());
        // Returns the new work's id from data.id; unlike the two-argument work, the reply code is
        // not checked.
        return r.optJSONObject("data").optString("id");
    }

    /** The shown TextView whose whole text is s. */
    private static View up(View v, Class<?> c) {
        while (!c.isInstance(v)) v = (View) v.getParent();
        // v is now the nearest ancestor of the starting view, or the view itself, that is an
        // instance of c.
        return v;
    }

    /** The 艺圈 tab's 关注 page (its refresh layout), shown. */
    private static View attention(Activity main) {
        // The lecturer strip serves as an anchor: its enclosing ViewPager and SmartRefreshLayout
        // are reached by climbing from it.
        View strip = main.findViewById(R.id.recycle_view_lecturer);
        ((android.support.v4.view.ViewPager) up(strip, android.support.v4.view.ViewPager.class)).setCurrentItem(0);
        settle();
        // Page 0 of the pager is 关注; the refresh layout around the strip is returned so that pull
        // can refresh it.
        return up(strip, com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    }

    /** 关注 lists recommended lecturers; following one brings their work into the feed; like, collect and share it; a reload keeps the states; unfollowing drops the work. */
    @Test
    public void attentionFeed() throws Exception {
        String teacher = person();
        // Two lecturers with one work each, so following one or both can be told apart in the
        // feed.
        String name = lecturer(teacher);
        work(teacher, "兰亭序临本");
        String other = person();
        String otherName = lecturer(other);
        work(other, "祭侄文稿临本");
        String me = person();
        Activity main = circle(me);
        View feed = attention(main);
        android.support.v7.widget.RecyclerView strip = main.findViewById(R.id.recycle_view_lecturer);
        // Scrolled to the last item before searching, so the strip has bound its far rows.
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        settle();
        assertEquals("+ 关注", ((TextView) inItem(strip, name, R.id.tv_attention)).getText().toString());
        // Before the follow, the feed does not show the teacher's work.
        assertTrue(texts(feed).toString(), find(feed, "兰亭序临本", false) == null);
        click(inItem(strip, name, R.id.tv_attention));
        assertEquals("已关注", ((TextView) inItem(strip, name, R.id.tv_attention)).getText().toString());
        click(inItem(strip, otherName, R.id.tv_attention));
        // Feed refreshed with a pull; the works of both followed lecturers now show.
        pull(feed);
        assertTrue(texts(feed).toString(), find(feed, "祭侄文稿临本", false) != null);
        View row = inItem(feed, "兰亭序临本", 0);
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        click(row.findViewById(R.id.ll_like));
        // Row looked up again after the like before its count is read.
        row = inItem(feed, "兰亭序临本", 0);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        click(row.findViewById(R.id.iv_collect));
        assertTrue(inItem(feed, "兰亭序临本", R.id.iv_collect).isSelected());
        click(inItem(feed, "兰亭序临本", R.id.iv_share));
        View share = dialog();
        click(share.findViewById(R.id.ll_wx));
        // Choosing ll_wx closes the share sheet.
        assertTrue("share sheet still open", !share.isShown());

        // After a new login the like count and the like and collect states come back from the
        // backend.
        Activity again = circle(me);
        feed = attention(again);
        row = inItem(feed, "兰亭序临本", 0);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        assertTrue(row.findViewById(R.id.iv_like).isSelected() && row.findViewById(R.id.iv_collect).isSelected());
        // Uncollect on the reloaded row clears the state.
        click(row.findViewById(R.id.iv_collect));
        assertTrue(!inItem(feed, "兰亭序临本", R.id.iv_collect).isSelected());

        // unfollowing one lecturer drops their work from the feed; the other's stays
        strip = again.findViewById(R.id.recycle_view_lecturer);
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        settle();
        // Unfollow turns the button back, and the next pull refresh drops only this lecturer's
        // work.
        click(inItem(strip, name, R.id.tv_attention));
        assertEquals("+ 关注", ((TextView) inItem(strip, name, R.id.tv_attention)).getText().toString());
        pull(feed);
        assertTrue(texts(feed).toString(), find(feed, "兰亭序临本", false) == null && find(feed, "祭侄文稿临本", false) != null);
    }

    private static byte[] gif() {
        // Decodes a fixed Base64 string into the bytes uploaded as the .gif work file.
        return java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
    }

    /** A work opened from 我的收藏: 取消收藏 and collect, like, share, states after a reload; report a comment, reply to one, delete one's own; view and save its picture. */
    @Test
    public void workInfoReplyDeleteAndSavePicture() throws Exception {
        String author = person();
        String wid = work(author, "秋山图", "autumn.gif", gif());
        String other = person();
        // other's comment is the one replied to below, and the second comment is the one reported.
        post("api/appreciate/commentAndRecomment", new FormBody.Builder().add("userid", idOf(other)).add("wid", wid).add("content", "墨色很好").build());
        String second = comment(person(), wid, "留白得当");
        String me = person();
        // The work is collected through the API, with mold 1 and the work id as resurl, so it
        // lists in 我的收藏.
        post("api/collect/collectOne", new FormBody.Builder().add("userid", idOf(me)).add("resurl", wid).add("mold", "1").add("content", "秋山图").build());
        Activity main = circle(me);
        click(main, R.id.ll_mine);
        // ll_top_classify_2_2 on the mine tab opens the collections; page 2 of its pager lists
        // collected works.
        click(main, R.id.ll_top_classify_2_2);
        Activity collected = open(com.norterix.moke.mine.activity.UserCollectActivity.class);
        ((android.support.v4.view.ViewPager) collected.findViewById(R.id.view_pager)).setCurrentItem(2);
        settle();
        click(inItem(collected.getWindow().getDecorView(), "秋山图", 0));
        Activity info = open(com.norterix.moke.world_and_study.activity.ActivityWorldProductionInfo.class);
        // The opening intent is kept, so the same page can be shown again later as a reload.
        Intent open = info.getIntent();
        assertTrue(texts(info).toString(), texts(info).contains("秋山图"));
        assertTrue(info.findViewById(R.id.iv_collect).isSelected());
        click(info, R.id.ll_home_collect);
        assertEquals("取消收藏", toast());
        assertTrue(!info.findViewById(R.id.iv_collect).isSelected());
        click(info, R.id.ll_home_collect);
        assertTrue(info.findViewById(R.id.iv_collect).isSelected());
        assertEquals("0", ((TextView) info.findViewById(R.id.tv_text_zan)).getText().toString());
        // a double tap, the second before the first reply: liked once
        info.findViewById(R.id.ll_dianzan_qing).performClick();
        // Idling the main looper runs queued main-thread work between the two taps; the count must
        // still end at 1.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        click(info, R.id.ll_dianzan_qing);
        assertEquals("1", ((TextView) info.findViewById(R.id.tv_text_zan)).getText().toString());
        click(info, R.id.ll_home_share);
        View share = dialog();
        click(share.findViewById(R.id.ll_wx));
        assertTrue("share sheet still open", !share.isShown());

        // Shown again from the saved intent: the like count and both states load from the backend.
        Activity again = show(open);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_text_zan)).getText().toString());
        assertTrue(again.findViewById(R.id.iv_isdianzan).isSelected() && again.findViewById(R.id.iv_collect).isSelected());
        click(again, R.id.ll_ping);
        View c = dialog();
        RecyclerView comments = c.findViewById(R.id.recycle_comment);
        // Scrolled so the second comment is bound.
        comments.scrollToPosition(1);
        settle();
        inItem(c, "留白得当", 0).performLongClick();
        click(dialog().findViewById(R.id.button_top));
        click(dialog().findViewById(R.id.button_1));
        assertEquals("已举报", toast());
        assertEquals(second, reported());
        comments.scrollToPosition(0);
        settle();
        // Tapping another's comment opens a menu whose top button makes the next publish a reply.
        click(inItem(c, "墨色很好", 0));
        click(dialog().findViewById(R.id.button_top));
        ((EditText) c.findViewById(R.id.et_user_comment)).setText("谢谢指点");
        click(c.findViewById(R.id.rl_publish));
        assertTrue(texts(c).toString(), find(c, "谢谢指点", false) != null && find(c, "回复", false) != null);
        // text_xiaoxi counts comments: the two posted ones plus the reply gives 3.
        assertEquals("3", ((TextView) again.findViewById(R.id.text_xiaoxi)).getText().toString());
        click(inItem(c, "谢谢指点", 0));
        // A delete tried offline fails with 网络异常 and leaves the count at 3.
        offline(() -> click(dialog().findViewById(R.id.button_top)));
        assertEquals("网络异常", toast());
        assertEquals("3", ((TextView) again.findViewById(R.id.text_xiaoxi)).getText().toString());
        click(inItem(c, "谢谢指点", 0));
        click(dialog().findViewById(R.id.button_top));
        // Online the delete goes through: the reply goes, the comment it answered stays, and the
        // count drops to 2.
        assertEquals("删除成功", toast());
        assertTrue(texts(c).toString(), find(c, "谢谢指点", false) == null && find(c, "墨色很好", false) != null);
        assertEquals("2", ((TextView) again.findViewById(R.id.text_xiaoxi)).getText().toString());
        // 回复 picked, the comments closed without posting and opened again: a new comment is a plain one
        click(inItem(c, "墨色很好", 0));
        click(dialog().findViewById(R.id.button_top));
        click(c.findViewById(R.id.iv_close));
        click(again, R.id.ll_ping);
        c = dialog();
        ((EditText) c.findViewById(R.id.et_user_comment)).setText("笔墨相宜");
        click(c.findViewById(R.id.rl_publish));
        // The text is exactly 笔墨相宜, with no reply prefix, so the earlier reply target was cleared.
        assertEquals("笔墨相宜", ((TextView) inItem(c, "笔墨相宜", R.id.tv_comment)).getText().toString());

        // Tapping the work's picture opens the full picture screen.
        click(again, R.id.iv_gif_production);
        Activity pic = open(com.norterix.moke.activity.QzPicActivity.class);
        click(pic, R.id.iv_xiazai);
        assertEquals("保存成功", toast());
        // Saved pictures land in 学艺家 under external storage; the loop polls up to 50 times for the
        // first file.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "学艺家");
        for (int i = 0; i < 50 && (saved.list() == null || saved.list().length == 0); i++) later(100);
        assertTrue("picture not saved", saved.list() != null && saved.list().length == 1);
        assertTrue("picture not shown", ((android.widget.ImageView) pic.findViewById(R.id.quanzi_img)).getDrawable() != null);
        pic.findViewById(R.id.quanzi_img).performLongClick();
        // Long press opens a popup whose save item writes a second file.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.item_popupwindows_save));
        assertEquals("成功保存到 : 文件管理/学艺家", toast());
        for (int i = 0; i < 50 && saved.list().length < 2; i++) later(100);
        // Two files: one from the download button, one from the popup.
        assertEquals(2, saved.list().length);
    }

    /** The author deletes their work: while the request fails the page stays; once it goes through the page closes. */
    @Test
    public void deletingOwnWork() {
        String author = person();
        String wid = work(author, "寒林图", "winter.gif", gif());
        // circle only logs the author in; its main screen is not used.
        circle(author);
        // The detail page is opened directly with the work id.
        Activity info = show(new Intent(app(), com.norterix.moke.world_and_study.activity.ActivityWorldProductionInfo.class).putExtra("wid", wid));
        // Both clicks run offline, so the confirmed delete fails.
        offline(() -> {
            click(info, R.id.q_find_delect);
            click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        });
        later(400);
        assertEquals("网络异常", toast());
        // A failed delete keeps the page open; the next try, online, closes it.
        assertTrue(!info.isFinishing());
        click(info, R.id.q_find_delect);
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        later(400);
        assertEquals("作品删除成功", toast());
        assertTrue(info.isFinishing());
    }

    private static String text(Activity a, int id) {
        // The view with this id must exist and be a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A picture-text lesson of this teacher in the backend's state (as its operators would publish it), until the returned undo runs. */
    @SuppressWarnings("unchecked")
    private static Runnable lesson(String teacher) throws Exception {
        // Copies the backend's course c3 with deepCopy, gives the copy the id own-<teacher> and
        // this teacher, and appends it to the courses table; the returned Runnable removes that
        // row object.
        Object s = TestBackend.start();
        java.lang.reflect.Method t = s.getClass().getDeclaredMethod("table", String.class), f = s.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        t.setAccessible(true);
        f.setAccessible(true);
        java.util.List<Object> l = (java.util.List<Object>) t.invoke(s, "courses");
        Object c = f.invoke(s, "courses", "id", "c3");
        Object row = c.getClass().getMethod("deepCopy").invoke(c);
        row.getClass().getMethod("addProperty", String.class, String.class).invoke(row, "id", "own-" + teacher);
        row.getClass().getMethod("addProperty", String.class, String.class).invoke(row, "teacher", teacher);
        l.add(row);
        return () -> l.remove(row);
    }

    private static Intent homepage(String uid, int isteacher) {
        // isteacher goes under lecturer_if_or_not_for_homepage; the test passes 1 for a lecturer's
        // page and 2 for one's own.
        return new Intent(app(), com.norterix.moke.mine.activity.ActivityLecturerHomepage.class)
                .putExtra("lecturer_id_for_visit_homepage", uid).putExtra("lecturer_if_or_not_for_homepage", isteacher);
    }

    /** Follow and unfollow on a lecturer's homepage (both users' counts change), in the famous teachers and in my teachers; logged out. */
    @Test
    public void followFromHomepageFamousTeachersAndMyTeachers() throws Exception {
        String teacher = person();
        String name = lecturer(teacher);
        // Logged out, following from the homepage is refused with a toast.
        Activity out = show(homepage(idOf(teacher), 1));
        click(out, R.id.tv_attention);
        assertEquals("您还没有登录~", toast());

        // the lecturer on their own picture-text lesson
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://xyj.example/files/voice1.wav"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 500));
        // The lesson row exists only inside this block; finally removes it even when an assert
        // fails.
        Runnable undo = lesson(idOf(teacher));
        try {
            circle(teacher);
            Activity own = show(new Intent(app(), com.norterix.moke.world_and_study.activity.ActivityLessonImageText.class)
                    .putExtra("fragment_inner_list_2_activity_image_text", "own-" + idOf(teacher)));
            // A lecturer following themselves from their own lesson is refused.
            click(own, R.id.ll_attention);
            assertEquals("您自己的账户", toast());
        } finally {
            undo.run();
        }

        String me = person();
        Activity main = circle(me);
        attention(main);
        android.support.v7.widget.RecyclerView strip = main.findViewById(R.id.recycle_view_lecturer);
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        settle();
        click(inItem(strip, name, 0));
        Activity home = open(com.norterix.moke.mine.activity.ActivityLecturerHomepage.class);
        assertEquals(name, text(home, R.id.tv_lecturer_name));
        assertEquals("+ 关注", text(home, R.id.tv_attention));
        // The fresh teacher's fans count starts at 0 and follows each follow and unfollow.
        assertEquals("粉丝 0", text(home, R.id.tv_count_fans));
        click(home, R.id.tv_attention);
        assertEquals("已关注", text(home, R.id.tv_attention));
        assertEquals("粉丝 1", text(home, R.id.tv_count_fans));
        // My own homepage, opened with 2, shows 编辑 instead of a follow button and counts my
        // follows.
        Activity mine = show(homepage(idOf(me), 2));
        assertEquals("编辑", text(mine, R.id.tv_attention));
        assertEquals("关注 1", text(mine, R.id.tv_count_attention));
        click(home, R.id.tv_attention);
        assertEquals("+ 关注", text(home, R.id.tv_attention));
        assertEquals("粉丝 0", text(home, R.id.tv_count_fans));
        // A new instance of my homepage after unfollowing shows 0 follows.
        assertEquals("关注 0", text(show(homepage(idOf(me), 2)), R.id.tv_count_attention));

        // following nobody, 我的老师 recommends the teachers' courses with a follow button
        click(main, R.id.ll_mine);
        // ll_top_classify_2_3 on the mine tab opens 我的老师.
        click(main, R.id.ll_top_classify_2_3);
        Activity teachers = open(com.norterix.moke.home.activity.ActivityMyTeacher.class);
        click(inItem(teachers.getWindow().getDecorView(), "楷书入门", R.id.tv_attention));
        assertEquals("关注成功", toast());
        assertEquals("已关注", ((TextView) inItem(teachers.getWindow().getDecorView(), "楷书入门", R.id.tv_attention)).getText().toString());
        click(inItem(teachers.getWindow().getDecorView(), "楷书入门", R.id.tv_attention));
        assertEquals("已取消关注", toast());

        // the famous teachers list of a class
        click(main, R.id.ll_home);
        later(300);
        // The 名师 icon is found by its text and climbed to its ll_classify container, which takes
        // the click.
        View icon = find(main.getWindow().getDecorView(), "名师", true);
        while (icon.getId() != R.id.ll_classify) icon = (View) icon.getParent();
        click(icon);
        Activity famous = open(com.norterix.moke.home.activity.FamousTeachActivity.class);
        TextView follow = (TextView) inItem(famous.getWindow().getDecorView(), "王老师", R.id.tv_follow);
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        assertEquals("关注成功", toast());
        assertEquals("已关注", ((TextView) inItem(famous.getWindow().getDecorView(), "王老师", R.id.tv_follow)).getText().toString());
        click(inItem(famous.getWindow().getDecorView(), "王老师", R.id.tv_follow));
        assertEquals("已取消关注", toast());
    }

    /** 我的老师: after the only followed teacher is unfollowed on their page, a pull to refresh drops them from the followed teachers. */
    @Test
    public void myTeachersRefreshDropsAnUnfollowedTeacher() {
        Activity main = circle(person());
        click(main, R.id.ll_mine);
        click(main, R.id.ll_top_classify_2_3);
        Activity teachers = open(com.norterix.moke.home.activity.ActivityMyTeacher.class);
        // The followed-teachers list, kept to compare its item count across refreshes.
        android.support.v7.widget.RecyclerView followed = teachers.findViewById(R.id.recycle_view_teacher);
        click(inItem(teachers.getWindow().getDecorView(), "楷书入门", R.id.tv_attention));
        assertEquals("关注成功", toast());
        // A pull refresh makes the teacher just followed the one followed item.
        pull(teachers.findViewById(R.id.refresh_layout));
        assertEquals(1, followed.getAdapter().getItemCount());
        // Its first child opens that teacher's homepage.
        click(followed.getChildAt(0));
        Activity home = open(com.norterix.moke.mine.activity.ActivityLecturerHomepage.class);
        assertEquals("已关注", text(home, R.id.tv_attention));
        click(home, R.id.tv_attention);
        assertEquals("+ 关注", text(home, R.id.tv_attention));
        // After the unfollow on the homepage, another refresh empties the list and shows the empty
        // notice.
        pull(teachers.findViewById(R.id.refresh_layout));
        assertEquals(0, followed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, teachers.findViewById(R.id.tv_head_nothing).getVisibility());
    }
}
