/*
 * Drives the app's lecturer screens under Robolectric: each test seeds data through direct API
 * calls, logs a user in by storing a login answer, then walks activities by clicking view ids or
 * visible texts and checks toasts, shown texts and stored preferences. The private helpers carry
 * that flow: open and opened take the next started activity and assert its class, tap and row find
 * views by text and climb to a clickable or id-bearing ancestor, and dialog gives the newest
 * showing dialog's views. Screens are reached in the order a user would walk them, because each
 * opened call consumes the next started activity.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.mine.activity.ActivityBecomeLecturerDomainBackstage;
import com.norterix.moke.mine.activity.ActivityBecomeLecturerInfo;
import com.norterix.moke.mine.activity.ActivityBecomeLecturerState;
import com.norterix.moke.mine.activity.ActivityLecturer;
import com.norterix.moke.mine.activity.ActivityLecturerType;
import com.norterix.moke.mine.activity.ActivityLessonManage;
import com.norterix.moke.mine.activity.ActivityMyCreate;
import com.norterix.moke.mine.activity.ActivityRemarkDetails;
import com.norterix.moke.mine.activity.ActivityRemarkExercise;
import com.norterix.moke.mine.activity.ActivitySetupRecord;
import com.norterix.moke.mine.activity.ActivityStudentComment;
import com.norterix.moke.mine.manager.AudioManager;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.UserInfoUtil;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Becoming a lecturer; a lecturer's courses, enrolments and student comments; reviewing student works. */
public class LecturerJobsTest extends UiTest {
    /**
     * Shared password for every account made by student and by the lecturer application test.
     */
    private static final String PWD = "secret123";
    /** The seeded lecturer 王老师 (t1), teacher of 楷书入门 and 行书进阶. */
    private static final String TEACHER = "13800000001", TEACHER_PWD = "teacher123";

    /** Stores the login answer for phone as the login screen does; gives the user id. */
    private static String login(String phone, String pwd) {
        // The response is turned back into text so GsonUtil can map it onto Login2Bean, the same
        // shape the login screen stores.
        String body = call("api/systemAccess/login", "type", "001", "phonenumber", phone, "password", pwd).toString();
        UserInfoUtil.saveInfo(app(), GsonUtil.json2bean(body, Login2Bean.class).data);
        // The returned id is read back from storage, so it reflects what saveInfo actually wrote.
        return stored("user_id");
    }

    /** Another person's account, with a nickname; gives the id. */
    private static String student(String nickname) {
        String phone = newPhone();
        account(phone, PWD);
        // Logs in by API only, without saving anything, so the currently stored user is left as it
        // was.
        String id = call("api/systemAccess/login", "type", "001", "phonenumber", phone, "password", PWD).optJSONObject("data").optString("id");
        // The nickname set here is what the lecturer later sees in enrolment and comment lists.
        call("api/personalCenter/changeUserInfo", "id", id, "nickname", nickname);
        return id;
    }

    /**
     * Before clicking, the loop empties the queue of already started activities, so opened sees
     * the one this click starts and not an older one.
     */
    private static Activity open(Activity from, int id, Class<? extends Activity> expected) {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        click(from, id);
        return opened(expected);
    }

    private static Activity opened(Class<? extends Activity> expected) {
        // Assumes exactly one new activity was started; the class check fails the test if another
        // screen opened.
        Activity a = next();
        assertEquals(expected, a.getClass());
        // Gives the new screen time to load its data before callers read its texts.
        later(300);
        return a;
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the text s (whole text), or the nearest enclosing view that answers taps. */
    private static void tap(View root, String s) {
        // Passing true asks for a whole-text match; the failure message lists every text on the
        // screen to help locate a wrong label.
        View v = find(root, s, true);
        assertNotNull("not shown: " + s + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The climb before this stops at the first ancestor with a click listener, since plain
        // text views in list rows often carry none themselves.
        click(v);
        later(200);
    }

    /** The list row around the text s that holds the view id. */
    private static View row(Activity a, String s, int id) {
        // Partial match, so a row can be found by a fragment of its content.
        View v = find(screen(a), s, false);
        assertNotNull("not shown: " + s + " in " + texts(a), v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // The result is the innermost ancestor containing id, which scopes later findViewById
        // calls to that one row.
        return v;
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // A dialog that was dismissed is still the latest one, so visibility is checked too.
        assertTrue("dialog not showing", d.isShowing());
        return d.getWindow().getDecorView();
    }

    private static String homework(String uid, String text) {
        // Uploads homework as a multipart form against course c1 with a four-byte image part; the
        // student never logs in through the screen.
        JSONObject r = post("api/courses/CoursesProduction/uploading", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", uid).addFormDataPart("content", text).addFormDataPart("courses", "c1")
                .addFormDataPart("file", "h.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}))
                .build());
        // Code 2000 is the success answer; the whole response becomes the failure message.
        assertEquals(r.toString(), 2000, r.optInt("code"));
        return r.optJSONObject("data").optString("id");
    }

    /** A voice remark bubble of one second or more ("1``"). */
    private static boolean voice(java.util.List<String> texts) {
        // Matches a positive count without a leading zero followed by two backticks, e.g. "1``" or
        // "12``" but not "0``".
        for (String t : texts) if (t.matches("[1-9]\\d*``")) return true;
        return false;
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal and the touch lands at (1, 1) with no meta keys.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        settle();
    }

    /** 我的 → 成为讲师 → type → domains → details → the state page; the next login shows the stored state. */
    @Test
    public void becomeLecturer() {
        // A fresh number each run keeps the account free of any earlier application.
        String phone = newPhone();
        account(phone, PWD);
        login(phone, PWD);
        Activity main = openMineTab();
        Activity intro = open(main, R.id.ll_bottom_classify_2_3, ActivityLecturer.class);
        click(intro, R.id.tv_join_now);
        Activity type = opened(ActivityLecturerType.class);
        tap(screen(type), "书法");
        Activity domain = opened(ActivityBecomeLecturerDomainBackstage.class);
        click(domain, R.id.textview_selected);
        assertEquals("请选择您的擅长领域!", toast());
        String[] six = {"楷书", "行书", "隶书", "篆书", "国画", "油画"};
        // Selecting all six exceeds the limit, which the next click must reject.
        for (String t : six) tap(screen(domain), t);
        click(domain, R.id.textview_selected);
        assertEquals("领域选择不能超过 5 个", toast());
        // Tapping the last four again is expected to deselect them, leaving the first two, which
        // the info page must then show joined by a comma.
        for (int i = 2; i < six.length; i++) tap(screen(domain), six[i]);
        click(domain, R.id.textview_selected);
        Activity info = opened(ActivityBecomeLecturerInfo.class);
        assertTrue(texts(info).toString(), find(screen(info), "楷书,行书", false) != null);
        click(info, R.id.textview_commit_info);
        assertEquals("姓名没有填写", toast());
        type(info, R.id.et_lecturer_name, "王小明");
        // An address without a domain part lets the email format check be reached after the name
        // check passes.
        type(info, R.id.et_email, "wang");
        type(info, R.id.et_weixin, "wx_wang");
        click(info, R.id.textview_commit_info);
        assertEquals("请填写正确格式的邮箱", toast());
        type(info, R.id.et_email, "wang@example.com");
        click(info, R.id.textview_commit_info);
        Activity state = opened(ActivityBecomeLecturerState.class);
        assertTrue(texts(state).toString(), texts(state).contains("审核中"));
        // State "1" is what the app stores for an application under review.
        assertEquals("1", stored("user_lecturer_state"));
        // Checks the test backend saw the submission arrive over TLS.
        assertTrue("application sent in clear", TestBackend.overTls("/artisticHomeAPIRun20190313/api/accountUserLabel/submitTeacher"));

        // Log out as 设置 does, then log in again through the login screen: the state comes from the replacement.
        SpUtil.removeTag(app(), "user_id");
        // Forcing "0" means a later "1" can only have come from the fresh login answer.
        SpUtil.saveStringData(app(), "user_lecturer_state", "0");
        Activity again = logIn(phone, PWD);
        assertEquals("1", stored("user_lecturer_state"));
        click(again, R.id.ll_mine);
        later(300);
        Activity shown = open(again, R.id.ll_bottom_classify_2_3, ActivityBecomeLecturerState.class);
        assertTrue(texts(shown).toString(), texts(shown).contains("审核中"));
    }

    /** The lecturer's courses, who enrolled in one, and what students wrote; an unknown state is refused. */
    @Test
    public void lecturerCourses() {
        String sid = student("学员小周");
        // Enrols the student in c1 so the lecturer's enrolment record has an entry.
        call("api/courses/CoursesProduction/theClassRecord", "loginUser", sid, "coursesId", "c1");
        call("api/courses/CoursesAppraise/commentsCourses", "loginUser", sid, "coursesId", "c1", "content", "讲得很清楚", "grade", "3");

        login(TEACHER, TEACHER_PWD);
        // An empty lecturer state is not a known value, so opening the lecturer entry must be
        // refused with the network-error toast.
        SpUtil.saveStringData(app(), "user_lecturer_state", "");
        click(openMineTab(), R.id.ll_bottom_classify_2_3);
        assertEquals("当前网络异常", toast());

        // Logging in again restores the real state from the login answer before the remaining
        // screens are opened.
        login(TEACHER, TEACHER_PWD);
        Activity main = openMineTab();
        Activity manage = open(main, R.id.ll_top_classify_1, ActivityLessonManage.class);
        assertTrue(texts(manage).toString(), texts(manage).contains("楷书入门") && texts(manage).contains("行书进阶"));
        tap(screen(manage), "楷书入门");
        Activity record = opened(ActivitySetupRecord.class);
        assertTrue(texts(record).toString(), texts(record).contains("楷书入门") && texts(record).contains("学员小周报课成功"));

        // Starts from main again; the lesson screens opened earlier stay on the back stack.
        Activity comments = open(main, R.id.ll_top_classify_4, ActivityStudentComment.class);
        assertTrue(texts(comments).toString(), texts(comments).contains("学员小周") && texts(comments).contains("讲得很清楚"));
    }

    /** The lecturer remarks on a student's homework in text and voice; the student sees both in 我的作品. */
    @Test
    public void remarkWork() throws IOException {
        String sid = student("学员小林");
        homework(sid, "临帖作业一");

        login(TEACHER, TEACHER_PWD);
        Activity main = openMineTab();
        Activity exercise = open(main, R.id.ll_top_classify_2, ActivityRemarkExercise.class);
        // The lecturer's list shows both the course and a pending-works count text.
        assertTrue(texts(exercise).toString(), texts(exercise).contains("楷书入门") && find(screen(exercise), "份作品待点评", false) != null);
        tap(screen(exercise), "楷书入门");
        Activity details = opened(ActivityRemarkDetails.class);
        View work = row(details, "临帖作业一", R.id.ll_item_2_2);

        click(work.findViewById(R.id.ll_item_2_2));
        // Sending with the comment box still empty must be refused.
        click(dialog().findViewById(R.id.tv_user_send));
        assertEquals("请输入内容~", toast());
        ((EditText) dialog().findViewById(R.id.et_user_comment)).setText("结构很稳");
        click(dialog().findViewById(R.id.tv_user_send));
        assertEquals("评论成功", toast());
        assertTrue(texts(details).toString(), texts(details).contains("结构很稳"));

        // The row is looked up afresh because the list now shows the new comment.
        work = row(details, "临帖作业一", R.id.ll_item_2_3);
        click(work.findViewById(R.id.ll_item_2_3));
        // the microphone is asked for, and the lecturer allows it
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertTrue(asked != null && java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        int[] allowed = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(allowed, android.content.pm.PackageManager.PERMISSION_GRANTED);
        // The permission result is delivered to the activity by hand, with every requested
        // permission marked granted.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allowed);
        settle();
        View record = dialog().findViewById(R.id.rl_bg);
        record.performLongClick();
        settle();
        // Releasing right after the long press gives a recording too short to keep.
        touch(record, MotionEvent.ACTION_UP);
        assertTrue(texts(dialog()).toString(), find(dialog(), "时间太短", false) != null);
        // Lets the short-recording notice clear before the next attempt.
        later(1500);

        record.performLongClick();
        settle();
        // Writes an AMR header and silence to the file the recorder is using, so the saved remark
        // has content.
        String file = AudioManager.getInstance(FileUtils.getAppRecordDir(app()).toString()).getCurrentFilePath();
        try (FileOutputStream o = new FileOutputStream(file)) { // what the microphone would have written
            o.write("#!AMR\n".getBytes());
            o.write(new byte[1600]);
        }
        // Keeps the recording held for about 1.8 seconds of real time, past one second, so the
        // bubble shows "1``" or more.
        for (long end = System.currentTimeMillis() + 1800; System.currentTimeMillis() < end; ) settle();
        touch(record, MotionEvent.ACTION_UP);
        later(300);
        assertTrue(texts(details).toString(), voice(texts(details)));

        // The student's phone is read from the backend, then that account logs in through login.
        login(call("api/personalCenter/getUserInfo", "uid", sid).optJSONObject("data").optString("phonenumber"), PWD);
        Activity mine = openMineTab();
        Activity my = open(mine, R.id.ll_top_classify_2_1, ActivityMyCreate.class);
        // The course-homework tab must list the work together with both the text and the voice
        // remark.
        tap(screen(my), "课程作业");
        assertTrue(texts(my).toString(), texts(my).contains("临帖作业一") && texts(my).contains("结构很稳") && voice(texts(my)));
    }
}
