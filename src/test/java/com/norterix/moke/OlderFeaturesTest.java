/*
 * Drives the older Android screens under Robolectric: the daily sign-in calendar, competition
 * sign-up with its contact and contestant forms and work upload, the invitation code picture, and
 * the older main screen's version check. Each test starts a screen with an explicit intent through
 * `show`. It acts through clicks and typed text, then checks toasts, shown texts, started
 * activities or log entries. The private helpers read the latest dialog's window, type into an
 * `EditText` by id, and search a view tree for a `TextView` with exact text. Logged-in state
 * changes what the screens do, so some tests check the logged-out path first and call `loggedIn`
 * before repeating.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.norterix.moke.activity.MainFragmentActivity;
import com.norterix.moke.activity.QianDaoActivity;
import com.norterix.moke.activity.YaoQingActivity;
import com.norterix.moke.home.activity.ActivityHomeCompetitionDetails;
import com.norterix.moke.home.fragment.FragmentDialogWindow;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.mine.activity.UserCompetitionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The older screens that hold features of their own, each opened with the intent its host gives: sign-in, competitions, invitation. */
public class OlderFeaturesTest extends UiTest {
    private static final String PWD = "secret123";

    /** The window of the dialog shown last. */
    private static View dialog() {
        // The delay gives a dialog that is shown from queued work time to appear before the most
        // recently shown one is read.
        later(200);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        // The id must resolve to an `EditText` or the cast fails. `setText` replaces any text
        // already there rather than appending.
        EditText e = root.findViewById(id);
        e.setText(text);
    }

    private static View item(View root, String text) {
        // Depth-first and pre-order, so the first match in child order wins. The match is on the
        // whole text: a label "姓名：李小明" is not found by "李小明".
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = item(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        // Reached for a matching-less leaf and for a group none of whose descendants match.
        return null;
    }

    /** The sign-up dialog the competition screen opened last. */
    private static View signUpDialog(Activity details) {
        later(300);
        // Keeps the last `FragmentDialogWindow` in the fragment list, so when several are
        // attached, the latest-added one is used.
        FragmentDialogWindow w = null;
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments())
            if (f instanceof FragmentDialogWindow) w = (FragmentDialogWindow) f;
        assertNotNull("no sign-up dialog", w);
        return w.getDialog().getWindow().getDecorView();
    }

    @Test
    public void dailySignInIsStoredOncePerDayAndShownOnTheCalendar() {
        // not logged in: the calendar sends to the login screen (MyFragment starts it with a plain intent)
        show(new Intent(app(), QianDaoActivity.class));
        // With no login, starting the calendar screen leads straight to the login screen as the
        // next started activity.
        assertEquals(Login2Activity.class, next().getClass());

        loggedIn();
        // The day of month as shown in a calendar cell, e.g. "5" on the fifth, with no leading
        // zero.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Two visits on the same day must both report a one-day streak and one marked cell, so a
        // second visit does not count a second sign-in.
        for (int visit = 0; visit < 2; visit++) {
            Activity q = show(new Intent(app(), QianDaoActivity.class));
            assertTrue(texts(q).toString(), texts(q).containsAll(java.util.Arrays.asList("连续签到第1天", "今天获得5金币")));
            assertEquals("1", ((TextView) q.findViewById(R.id.tv_start)).getText().toString());
            GridView grid = q.findViewById(R.id.gv_calendar);
            int marked = 0;
            // Cells are scanned from position 7 to the end. Each `getView` call with a null
            // convertView builds a fresh cell, so no cell's state leaks into the next.
            for (int p = 7; p < grid.getCount(); p++) {
                TextView day = grid.getAdapter().getView(p, null, grid).findViewById(R.id.tv_calendar_day);
                // A background on a day cell is the sign-in mark. Exactly one cell, today's, may
                // carry it.
                if (day.getBackground() != null) {
                    assertEquals(today, day.getText().toString());
                    marked++;
                }
            }
            assertEquals(1, marked);
        }
    }

    @Test
    public void competitionSignUpContactContestantsProgressAndWork() {
        // not logged in: 确定 on either tab of the sign-up dialog asks for contestants
        Activity first = show(new Intent(app(), ActivityHomeCompetitionDetails.class)
                .putExtra(ActivityHomeCompetitionDetails.COMPETITION_ITEM, "m1"));
        // Logged out first: on the default tab, confirming with nobody chosen is refused. Tab
        // index 1 is then checked for its minimum team size.
        click(first, R.id.iv_sign_up);
        View empty = signUpDialog(first);
        click(empty.findViewById(R.id.tv_details_dialog_sure));
        assertEquals("请选择报名人", toast());
        click(((com.ogaclejapan.smarttablayout.SmartTabLayout) empty.findViewById(R.id.smartTabLayoutCompetitor)).getTabAt(1));
        later(300);
        click(empty.findViewById(R.id.tv_details_dialog_sure));
        assertEquals("亲，团中报名不能少于3个人", toast());
        first.finish();

        // After login the same competition, passed as the "m1" extra, is opened again in a new
        // details screen.
        loggedIn();
        Activity details = show(new Intent(app(), ActivityHomeCompetitionDetails.class)
                .putExtra(ActivityHomeCompetitionDetails.COMPETITION_ITEM, "m1"));
        later(300);
        assertTrue(texts(details).toString(), texts(details).containsAll(java.util.Arrays.asList("少儿书法大赛", "适合人群：6-16岁")));
        click(details, R.id.iv_sign_up);
        View signUp = signUpDialog(details);
        assertTrue(texts(signUp).toString(), texts(signUp).contains("请先添加报名信息"));
        click(signUp.findViewById(R.id.tv_details_dialog_sure));
        // With no sign-up info saved, confirming sends the user to the my-competitions screen
        // instead of signing up.
        Activity mine = next();
        assertEquals(UserCompetitionActivity.class, mine.getClass());

        // no contact yet: the contact form opens by itself; an incomplete one is refused
        View form = dialog();
        click(form.findViewById(R.id.tv_details_dialog_sure));
        assertEquals("信息不全", toast());
        // closed unfilled, the add button asks for the contact first; the contact form opens again from its edit button
        click(form.findViewById(R.id.tv_details_back));
        // Once the unfilled form is closed, adding a contestant is refused until the contact is
        // completed through the edit button.
        click(mine, R.id.tv_add_competitor);
        assertEquals("请先完善联系人信息", toast());
        click(mine, R.id.iv_compile_teacher_info);
        form = dialog();
        type(form, R.id.et_compile_teacher_name, "王老师");
        type(form, R.id.et_compile_teacher_organization, "墨香书院");
        type(form, R.id.et_compile_teacher_address, "杭州市西湖区");
        type(form, R.id.et_compile_teacher_email, "wang@example.com");
        click(form.findViewById(R.id.tv_details_dialog_sure));
        assertEquals("保存成功", toast());
        assertTrue(texts(mine).toString(), texts(mine).containsAll(java.util.Arrays.asList("指导老师：王老师", "机构：墨香书院")));
        click(mine, R.id.tv_add_competitor);
        View add = dialog();
        type(add, R.id.et_compile_student_name, "李小明");
        type(add, R.id.et_compile_student_age, "9");
        click(add.findViewById(R.id.tv_details_dialog_sure));
        assertEquals("添加成功", toast());
        assertTrue(texts(mine).toString(), texts(mine).contains("姓名：李小明"));
        mine.finish();

        // sign up the contestant in person
        click(details, R.id.iv_sign_up);
        signUp = signUpDialog(details);
        click(signUp.findViewById(R.id.tv_details_dialog_sure));
        assertEquals("请选择报名人", toast());
        // The name `TextView` is found by exact text; its parent is the row that takes the
        // selection tap.
        View who = item(signUp, "李小明");
        assertNotNull(texts(signUp).toString(), who);
        click((View) who.getParent());
        assertTrue(texts(signUp).contains("已选1人"));
        click(signUp.findViewById(R.id.tv_details_dialog_sure));
        // Confirming the chosen contestant first shows a summary dialog with the count. Confirming
        // that one shows the finished dialog, whose `tv_finish` must be visible.
        View info = dialog();
        assertTrue(texts(info).toString(), texts(info).containsAll(java.util.Arrays.asList("李小明", "共1人")));
        click(info.findViewById(R.id.tv_details_dialog_sure));
        View done = dialog();
        assertNotNull(done.findViewById(R.id.tv_finish));
        assertTrue(done.findViewById(R.id.tv_finish).isShown());

        // a competition message pushed to the device is kept, and shown under 参赛信息
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"name\":\"少儿书法大赛\",\"message\":\"初赛将于下周开始\",\"type\":\"matchMessage\"}"));
        settle();
        // my competitions: the message, its stages, and the work uploaded for the contestant
        mine = show(new Intent(app(), UserCompetitionActivity.class));
        // Tabs are addressed by index: 1 holds messages, 2 the competition and its stages, 3 the
        // contestants and their works.
        ViewGroup tabs = mine.findViewById(R.id.tabLayout_user_competition);
        click(((com.ogaclejapan.smarttablayout.SmartTabLayout) tabs).getTabAt(1));
        later(300);
        assertTrue(texts(mine).toString(), texts(mine).contains("初赛将于下周开始"));
        click(((com.ogaclejapan.smarttablayout.SmartTabLayout) tabs).getTabAt(2));
        later(300);
        assertTrue(texts(mine).toString(), texts(mine).containsAll(java.util.Arrays.asList("少儿书法大赛", "报名", "评审")));
        // The shown texts are joined by ", " inside brackets, so the date range must sit between
        // two other texts. For example "[…, 2023-12-01~2024-01-15, …]" matches; a range that is
        // the last text does not.
        assertTrue(texts(mine).toString(), texts(mine).toString().matches(".*, 2023-\\d\\d-\\d\\d~2024-01-1\\d,.*"));
        click(((com.ogaclejapan.smarttablayout.SmartTabLayout) tabs).getTabAt(3));
        later(300);
        View row = item(mine.getWindow().getDecorView(), "李小明");
        assertNotNull(texts(mine).toString(), row);
        // The row is the name's parent; the upload button and the work-name field are looked up
        // inside that same row.
        row = (View) row.getParent();
        click(row.findViewById(R.id.iv_upload_pro));
        assertEquals("请输入作品名", toast());
        ((EditText) row.findViewById(R.id.et_user_production_name)).setText("春晓");
        click(row.findViewById(R.id.iv_user_upload));
        // Tapping upload starts the picture picker for a result, and this call takes that pending
        // start so its request intent can be answered.
        ShadowActivity.IntentForResult pick = shadowOf(mine).getNextStartedActivityForResult();
        assertNotNull(pick);
        String path = new File("stubs/server/files/img1.png").getAbsolutePath();
        // One PNG from the stub files is reported as picked, with its compressed path set to the
        // same file and marked compressed.
        LocalMedia m = new LocalMedia(path, 0, PictureConfig.TYPE_IMAGE, "image/png");
        m.setCompressPath(path);
        m.setCompressed(true);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(m);
        // `receiveResult` delivers `RESULT_OK` with the selection list to the screen as if the
        // picker had returned it.
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        click(row.findViewById(R.id.iv_upload_pro));
        later(300);
        assertTrue(texts(mine).toString(), texts(mine).contains("作品名称：春晓"));
    }

    @Test
    public void invitationShowsTheCodePictureAndShares() {
        loggedIn();
        Activity y = show(new Intent(app(), YaoQingActivity.class));
        ImageView code = y.findViewById(R.id.erwei);
        // Polls about every 100 ms, at most 50 times, until the code picture has been set.
        for (int i = 0; i < 50 && code.getDrawable() == null; i++) later(100);
        assertNotNull("no invitation code picture", code.getDrawable());
        click(y, R.id.lt_my_weixin);
        later(100);
        assertEquals("成功了", toast());
    }

    /** The version check of the older main screen, opening on its home page; its tabs are walked in OlderScreensTest. */
    @Test
    public void olderMainScreenChecksItsVersion() {
        // someone has posted a work, which the older home page shows
        RequestBody work = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userid", loggedIn())
                .addFormDataPart("wdiscription", "墨竹").addFormDataPart("file", "w.png",
                        RequestBody.create(MediaType.parse("image/png"), new File("stubs/server/files/img2.png"))).build();
        // The request goes through the client of the app's `OkGo` instance, so it shares that
        // client's configuration.
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url("http://api.service.example/artisticHomeAPIRun20190313/api/appreciate/updateWorks").post(work).build()).execute()) {
            assertTrue(r.isSuccessful());
        } catch (java.io.IOException e) {
            // An I/O failure is rethrown as an `AssertionError` so the test fails instead of
            // declaring a checked exception.
            throw new AssertionError(e);
        }
        // Logs are cleared so that only entries written after this start are counted under the
        // screen's tag.
        ShadowLog.clear();
        Activity main = show(new Intent(app(), MainFragmentActivity.class));
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("MainFragmentActivity").isEmpty(); i++) later(100);
        java.util.List<ShadowLog.LogItem> version = ShadowLog.getLogsForTag("MainFragmentActivity");
        // Exactly one log entry is expected under that tag, and its message must not be the
        // failure text "失败".
        assertEquals(1, version.size());
        assertFalse("the version check failed", "失败".equals(version.get(0).msg));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbone)).isChecked());
        assertTrue(texts(main).toString(), texts(main).contains("春晓"));
    }
}
