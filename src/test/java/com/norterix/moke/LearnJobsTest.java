/*
 * Exercises the 学习 tab and what opens from it: course lists by label with sort and filter, the
 * label picker, video and picture-text courses, comments, buying a course or a membership on the
 * order screen, uploading homework, and liking and commenting on works. Most actions go through
 * press. It clicks, then net waits until the app's OkHttp dispatcher behind Retrofit has had no
 * running or queued call for three settle rounds, then waits 200 ms more, so assertions see
 * responses already applied. Screens open with next, or with nextController where a test drives
 * the lifecycle; both take the intent started last and drop older ones. Tests switch payment
 * success on with TestBackend.setPaid only inside try/finally.
 */
package com.norterix.moke;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.home.activity.OrderDetailActivity;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.world_and_study.activity.ActivityLessonAllLabel;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.activity.ActivityUploadTask;
import com.norterix.moke.world_and_study.activity.ActivityUploadTaskSuccess;
import com.norterix.moke.world_and_study.fragment.FragmentAllLesson;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import retrofit2.Retrofit;

/** The 学习 tab, video and picture-text courses, comments, buying a course or membership, homework, hot works. */
public class LearnJobsTest extends UiTest {

    /** A new account, logged in, on the 学习 tab of the main screen. */
    private static Activity learner() {
        // Each call makes its own account, so collections, purchases and memberships start empty.
        String phone = newPhone();
        account(phone, "secret123");
        Activity main = logIn(phone, "secret123");
        // The 学习 tab is a tab of the main screen, not a new activity.
        press(main, R.id.ll_learn);
        later(200);
        return main;
    }

    /** Waits, as settle() does, also for the calls the app sends through its Retrofit client. */
    private static void net() {
        okhttp3.Dispatcher d;
        try {
            // RetrofitUtils keeps its client in the private static sRetrofit field, read by
            // reflection. A null field means no client exists yet, so there is nothing to wait
            // for.
            java.lang.reflect.Field f = RetrofitUtils.class.getDeclaredField("sRetrofit");
            f.setAccessible(true);
            Retrofit r = (Retrofit) f.get(null);
            if (r == null) return;
            // The call factory is cast to OkHttpClient for its dispatcher, which counts running
            // and queued calls.
            d = ((okhttp3.OkHttpClient) r.callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A round with any call in flight resets quiet to 0. If calls run in rounds 1 and 2,
        // rounds 3 to 5 are quiet and the loop ends after n reaches 5. The cap of 400 rounds stops
        // the wait if calls never end.
        for (int quiet = 0, n = 0; quiet < 3 && n < 400; n++) {
            settle();
            quiet = d.runningCallsCount() + d.queuedCallsCount() > 0 ? 0 : quiet + 1;
        }
    }

    private static void press(View v) {
        click(v);
        // Waits for the requests the click sent, then 200 ms for UI posted after their responses.
        net();
        later(200);
    }

    private static void press(Activity a, int id) {
        press(a.findViewById(id));
    }

    /** The first shown text view under root whose text is exactly s. */
    /** Taps the text s, or the nearest enclosing view that answers taps. */
    private static void tap(View root, String s) {
        View v = find(root, s, true);
        // On failure the message lists every text under root, to show what was there instead.
        assertNotNull("not shown: " + s + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        press(v);
    }

    private static void tap(Activity a, String s) {
        tap(a.getWindow().getDecorView(), s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page of the label tab the user looks at. */
    private static View page(Activity main) {
        // Looks inside FragmentAllLesson's child fragments. More than one can have a view, so the
        // page must both be marked visible to the user and actually be shown.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof FragmentAllLesson)
                for (Fragment p : f.getChildFragmentManager().getFragments())
                    if (p != null && p.getUserVisibleHint() && p.getView() != null && p.getView().isShown()) return p.getView();
        throw new AssertionError("no label page shown");
    }

    private static List<String> titles(Activity main) {
        List<String> out = new ArrayList<>();
        collect(page(main), R.id.tv_lesson_title, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Pre-order, depth first, so titles come in tree order.
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** 学习 tab → label tab → course card: the course screen. */
    private static Activity course(Activity main, String label, String title) {
        // The label is found anywhere on the main screen, but the title only inside the current
        // page, so a card of the same name in another page is not hit.
        tap(main, label);
        tap(page(main), title);
        Activity a = next();
        net();
        later(200);
        return a;
    }

    /** The popup window shown last (the filter pop-up). */
    private static View popup() {
        try {
            // WindowManagerGlobal keeps the root view of each added window in its private mViews
            // list. The last entry is the window added most recently, here the filter pop-up.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object wm = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<?> views = (List<?>) f.get(wm);
            return (View) views.get(views.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must also still be showing, so a dismissed one fails here.
        assertTrue("no dialog shown", d != null && d.isShowing());
        return d;
    }

    /** The intent of the screen started last (Robolectric gives the most recent first); older ones are dropped. */
    private static Intent latest() {
        Intent last = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", last);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        return last;
    }

    /** Opens the screen started last. */
    static Activity next() {
        // show opens the intent, and net then waits for the requests the new screen sends as it
        // starts.
        Activity a = show(latest());
        net();
        return a;
    }

    /** Opens the screen started last and keeps its controller (to leave and come back to it). */
    private static ActivityController<? extends Activity> nextController() {
        Intent last = latest();
        try {
            // The activity class is named in the intent's component and loaded by name. setup()
            // runs it from create through resume and keeps the controller for later lifecycle
            // calls.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(last.getComponent().getClassName()).asSubclass(Activity.class), last).setup();
            net();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** On the order screen: pays with WeChat, comes back from the WeChat app and gives the payment result the screen shows. */
    private static String payWithWeChat(ActivityController<? extends Activity> order) {
        press(order.get(), R.id.ll_wx);
        press(order.get(), R.id.btn_pay);
        // Pausing and stopping, then restarting and resuming the same controller, stands for
        // leaving to WeChat and returning. The wait and net below let the result dialog appear.
        order.pause().stop().restart().start().resume();
        later(1500);
        net();
        List<String> t = texts(dialog().getWindow().getDecorView());
        // When neither outcome is shown, the whole text list is returned, so the failing assertion
        // prints what the dialog held.
        return t.contains("支付成功") ? "支付成功" : t.contains("支付失败") ? "支付失败" : t.toString();
    }

    private static File picture(int n) {
        // The path is relative, so it resolves against the working directory of the test run.
        return new File("stubs/server/files/img" + n + ".png").getAbsoluteFile();
    }

    @Test
    public void coursesByLabelAreSortedAndFiltered() {
        Activity main = learner();
        assertEquals(asList("楷书", "行书", "国画", "工笔"), texts(main.findViewById(R.id.tab_layout_lesson_title)));
        // The first label tab shows one course; the 行书 tab shows both courses.
        assertEquals(asList("楷书入门"), titles(main));
        tap(main, "行书");
        assertEquals(asList("楷书入门", "行书进阶"), titles(main));
        press(main, R.id.iv_shaixuan);
        tap(popup(), "价格最高");
        tap(popup(), "确定");
        // Sorting by highest price puts the 99-yuan 行书进阶 before 楷书入门, which plays for free.
        assertEquals(asList("行书进阶", "楷书入门"), titles(main));
        press(main, R.id.iv_shaixuan);
        tap(popup(), "免费");
        tap(popup(), "确定");
        // The free filter leaves only the free course.
        assertEquals(asList("楷书入门"), titles(main));
        // a pull down refreshes the list, and the filter stays
        View list = page(main).findViewById(R.id.refreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // A 300 px pull: down at y 50, moves from 100 to 350 in 50 px steps, each timed t plus its
        // y, and up at t plus 400.
        for (int y = 100; y <= 350; y += 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 350, 0));
        net();
        assertEquals(asList("楷书入门"), titles(main));
        press(main, R.id.iv_shaixuan);
        tap(popup(), "价格最高");
        tap(popup(), "免费");
        // Reset clears both the sort and the free choice, so confirming brings back the default
        // order.
        tap(popup(), "重置");
        tap(popup(), "确定");
        assertEquals(asList("楷书入门", "行书进阶"), titles(main));
        tap(page(main), "楷书入门");
        assertEquals(ActivityLessonDetails.class, next().getClass());
    }

    @Test
    public void myLabelsRebuildTheTabs() {
        Activity main = learner();
        press(main, R.id.rv_fenlei);
        Activity labels = next();
        assertEquals(ActivityLessonAllLabel.class, labels.getClass());
        later(200);
        // The picker opens with all four current labels selected; each tap below toggles one off.
        assertEquals("已选择4个标签", text(labels, R.id.textview_hobby_count));
        for (String n : asList("楷书", "行书", "国画", "工笔")) tap(labels, n);
        assertEquals("已选择0个标签", text(labels, R.id.textview_hobby_count));
        press(labels, R.id.textview_selected);
        // Submitting with none selected is refused with a toast, and the screen stays open.
        assertEquals("请选择您的擅长领域!", toast());

        tap(labels, "国画");
        tap(labels, "工笔");
        press(labels, R.id.textview_selected);
        assertEquals("定制成功", toast());
        // A successful submit closes the picker, and the main screen's tabs and first page are
        // rebuilt from the two labels kept.
        assertTrue(labels.isFinishing());
        later(200);
        assertEquals(asList("国画", "工笔"), texts(main.findViewById(R.id.tab_layout_lesson_title)));
        assertEquals(asList("水墨花鸟", "工笔人物"), titles(main));
    }

    @Test
    public void freeVideoCoursePlaysAndPaidOneStaysLocked() {
        Activity main = learner();
        Activity lesson = course(main, "楷书", "楷书入门");
        assertEquals("楷书入门", text(lesson, R.id.tv_video_title));
        assertTrue(texts(lesson).containsAll(asList("目录", "详情", "作品", "基本笔画", "第1课", "第2课", "03:00")));
        // Before playing, the second button reads 立即播放. Pressing it loads the lesson URL into the
        // player and turns the button into 上传作品.
        assertEquals("立即播放", text(lesson, R.id.tv_second));
        press(lesson, R.id.tv_second);
        JZVideoPlayer player = lesson.findViewById(R.id.video_lesson);
        assertEquals("http://lessons.example/files/lesson.mp4", player.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals("上传作品", text(lesson, R.id.tv_second));
        // The first button toggles the collection and its label each time.
        press(lesson, R.id.tv_first);
        assertEquals("已收藏", text(lesson, R.id.tv_first));
        press(lesson, R.id.tv_first);
        assertEquals("收藏", text(lesson, R.id.tv_first));

        Activity paid = course(main, "行书", "行书进阶");
        // A paid course offers 立即购买 and shows its price.
        assertEquals("立即购买", text(paid, R.id.tv_second));
        assertEquals("99元", text(paid, R.id.tv_video_pay));
        tap(paid, "第2课");
        // Starting the second lesson of an unbought course only shows a toast asking to buy first.
        press(paid.findViewById(R.id.video_lesson).findViewById(R.id.start));
        assertEquals("请购买课程后观看", toast());
    }

    @Test
    public void courseCommentIsStoredAndListed() {
        Activity main = learner();
        Activity lesson = course(main, "楷书", "楷书入门");
        tap(lesson, "详情");
        assertTrue(texts(lesson).toString(), texts(lesson).containsAll(asList("王老师", "楷书", "行书")));
        press(lesson, R.id.tv_comment);
        Dialog d = dialog();
        // Submitting an empty comment is refused; the dialog stays for the text and a rating of 3.
        press(d.findViewById(R.id.tv_second));
        assertEquals("请填写内容", toast());
        ((EditText) d.findViewById(R.id.et_comment_content)).setText("笔画讲得很清楚");
        ((ScaleRatingBar) d.findViewById(R.id.ratingbar_of_lesson)).setRating(3);
        press(d.findViewById(R.id.tv_second));
        assertEquals("评论成功", toast());
        later(200);
        assertTrue(texts(lesson).contains("笔画讲得很清楚"));

        // Reopening the course reloads it, and the score shows the rating as 3.0分.
        lesson = course(main, "楷书", "楷书入门");
        assertEquals("3.0分", text(lesson, R.id.tv_score));
        tap(lesson, "详情");
        assertTrue(texts(lesson).contains("笔画讲得很清楚"));
    }

    @Test
    public void pictureTextCourseReadsPlaysLikesFollowsCollectsShares() {
        // MediaInfo gives the voice a duration of 1000 ms and a preparation delay of 1500 ms. The
        // later(1500) after pressing the sound icon waits out that delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://xyj.example/files/voice1.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 1500));
        Activity main = learner();
        Activity it = course(main, "国画", "水墨花鸟");
        assertEquals(ActivityLessonImageText.class, it.getClass());
        assertTrue(texts(it).containsAll(asList("水墨花鸟", "李老师", "图文课程：水墨花鸟的画法。", "点赞 0", "收藏 0")));
        // the article's two pictures and the three recommended courses are all laid out; the page scrolls down to the last one
        RecyclerView pictures = it.findViewById(R.id.recyclerView_image), more = it.findViewById(R.id.recyclerView_image_text_recommend);
        // The child counts show that all items are laid out, not just the first ones.
        assertEquals(2, pictures.getChildCount());
        assertEquals(3, more.getChildCount());
        View page = more;
        while (!(page instanceof NestedScrollView)) page = (View) page.getParent();
        // Scrolling by the whole content height reaches the end of the page, where the third
        // recommended card must be at least partly visible.
        page.scrollTo(0, ((ViewGroup) page).getChildAt(0).getHeight());
        assertTrue(more.getChildAt(2).getGlobalVisibleRect(new Rect()));
        press(it, R.id.iv_sound);
        assertEquals("音频正在加载中...", toast());
        later(1500);
        // The sound icon is selected while the audio plays.
        assertTrue("audio not playing", it.findViewById(R.id.iv_sound).isSelected());

        // Like, follow and collect each update their labels after the backend answers; collect
        // also shows a toast.
        press(it, R.id.ll_image_text_dianzan);
        assertEquals("点赞 1", text(it, R.id.tv_image_text_dianzan));
        press(it, R.id.ll_attention);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(it, R.id.tv_attention));
        press(it, R.id.ll_image_text_shoucang);
        assertEquals("收藏成功", toast());
        assertEquals("收藏 1", text(it, R.id.tv_image_text_shoucang));
        press(it, R.id.iv_show_list);
        // Picking WeChat in the share dialog closes the dialog.
        Dialog share = dialog();
        press(share.findViewById(R.id.ll_share_wx));
        assertFalse(share.isShowing());
    }

    @Test
    public void buyingACourseStaysUnpaidUntilPaymentIsMade() {
        Activity main = learner();
        Activity lesson = course(main, "行书", "行书进阶");
        press(lesson, R.id.tv_second);
        // The controller is kept so the WeChat round trip can be run on this order screen.
        ActivityController<? extends Activity> order = nextController();
        assertEquals(OrderDetailActivity.class, order.get().getClass());
        assertTrue(texts(order.get()).containsAll(asList("行书进阶", "￥99.0")));
        // Back shows a dialog instead of leaving, and its btn_ok also leaves the order screen
        // open.
        order.get().onBackPressed();
        assertFalse(order.get().isFinishing());
        press(dialog().findViewById(R.id.btn_ok));
        assertFalse(order.get().isFinishing());
        // The backend is not set to paid, so the WeChat round trip ends in failure.
        assertEquals("支付失败", payWithWeChat(order));
        // Confirming the failure closes the order, and the course still offers to buy.
        press(dialog().findViewById(R.id.btn_pl_enter));
        assertTrue(order.get().isFinishing());
        assertEquals("立即购买", text(lesson, R.id.tv_second));
        press(lesson, R.id.tv_second);
        order = nextController();
        // Alipay has no lifecycle round trip; its failure dialog appears after the 1.5 s wait.
        press(order.get(), R.id.ll_alipay);
        press(order.get(), R.id.btn_pay);
        later(1500);
        net();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("支付失败"));
        press(dialog().findViewById(R.id.btn_pl_enter));
        assertEquals("立即购买", text(lesson, R.id.tv_second));

        try {
            // setPaid is reset in finally, so a failing assertion cannot leave the backend paid
            // for later tests.
            TestBackend.setPaid(true);
            press(lesson, R.id.tv_second);
            order = nextController();
            assertEquals("支付成功", payWithWeChat(order));
            // The success dialog is cancelled, and the order screen is closed through its close
            // icon and the dialog's cancel.
            dialog().cancel();
            press(order.get(), R.id.iv_close);
            press(dialog().findViewById(R.id.btn_cancel));
        } finally {
            TestBackend.setPaid(false);
        }
        // this screen missed the result: buying again is refused
        press(lesson, R.id.tv_second);
        // The new order screen finishes by itself and shows a toast that the course is already
        // bought.
        assertTrue(nextController().get().isFinishing());
        assertEquals("此课程以购买不可重复购买", toast());

        // A fresh copy of the course screen sees the purchase: 上传作品 is offered, and the second
        // lesson starts preparing.
        lesson = course(main, "行书", "行书进阶");
        assertEquals("上传作品", text(lesson, R.id.tv_second));
        tap(lesson, "第2课");
        press(lesson.findViewById(R.id.video_lesson).findViewById(R.id.start));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, ((JZVideoPlayer) lesson.findViewById(R.id.video_lesson)).currentState);
    }

    @Test
    public void membershipPlansArePricedAndOrderStaysUnpaid() {
        Activity main = learner();
        press(main, R.id.ll_mine);
        tap(main, "会员中心");
        Activity vip = next();
        assertEquals(ActivityAllVip.class, vip.getClass());
        later(200);
        // The month card is chosen first, at 30.00. Tapping the year row moves the price to
        // 198.00.
        assertEquals("￥30.00", text(vip, R.id.tv_pay_price));
        assertTrue(texts(vip).containsAll(asList("月卡 30.00 元", "年卡 198.00 元", "365天")));
        tap(vip, "年卡 198.00 元");
        assertEquals("￥198.00", text(vip, R.id.tv_pay_price));
        // Pressing the price starts the order, which shows the amount with one decimal.
        press(vip, R.id.tv_pay_price);
        ActivityController<? extends Activity> order = nextController();
        assertTrue(texts(order.get()).containsAll(asList("年卡", "￥198.0")));
        assertEquals("支付失败", payWithWeChat(order));
        // Confirming the failure closes that order.
        press(dialog().findViewById(R.id.btn_pl_enter));

        // a paid 绘画会员 card is that plan's alone: its page shows the term, the 书法会员 page stays 未开通
        android.support.v4.view.ViewPager plans = vip.findViewById(R.id.vp_img);
        // Before any payment, both plan pages show 未开通.
        assertEquals(asList("未开通", "未开通"), texts(plans));
        // Jumps to the second plan page without animation; its first plan costs 25.00.
        plans.setCurrentItem(1, false);
        later(200);
        assertEquals("￥25.00", text(vip, R.id.tv_pay_price));
        // paying at once orders the price shown, this page's first plan, not the row picked on the other page
        press(vip, R.id.tv_pay_price);
        order = nextController();
        assertTrue(texts(order.get()).toString(), texts(order.get()).containsAll(asList("月卡", "￥25.0")));
        // Closes this order unpaid through the close icon and the dialog's cancel.
        press(order.get(), R.id.iv_close);
        press(dialog().findViewById(R.id.btn_cancel));
        // Picks the month row on this page before the paid order.
        tap(vip, "月卡 25.00 元");
        try {
            TestBackend.setPaid(true);
            press(vip, R.id.tv_pay_price);
            order = nextController();
            assertTrue(texts(order.get()).containsAll(asList("月卡", "￥25.0")));
            assertEquals("支付成功", payWithWeChat(order));
        } finally {
            TestBackend.setPaid(false);
        }
        // A new member screen, loaded after the payment, shows the term only on the second page.
        tap(main, "会员中心");
        plans = next().findViewById(R.id.vp_img);
        later(200);
        assertEquals(asList("未开通", "有效期至2099-12-31"), texts(plans));
    }

    @Test
    public void homeworkIsUploadedAndListedAmongTheCourseWorks() {
        Activity main = learner();
        Activity lesson = course(main, "楷书", "楷书入门");
        // The first press plays the lesson and turns the button into 上传作品; the second press opens
        // the upload screen.
        press(lesson, R.id.tv_second);
        assertEquals("上传作品", text(lesson, R.id.tv_second));
        press(lesson, R.id.tv_second);
        Activity upload = next();
        assertEquals(ActivityUploadTask.class, upload.getClass());
        // On opening, the upload screen starts the picture picker for a result with
        // CHOOSE_REQUEST. The same intent is the next one in the app's started queue.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(pick.intent, shadowOf(app()).getNextStartedActivity());
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        press(upload, R.id.tv_publish);
        // Publishing with nothing picked is refused with a toast.
        assertEquals("请选择上传内容", toast());

        ArrayList<LocalMedia> chosen = new ArrayList<>();
        // Two local PNG files, img1 and img2, stand as the picker's selection.
        for (int n : new int[]{1, 2}) chosen.add(new LocalMedia(picture(n).getPath(), 0, PictureConfig.TYPE_IMAGE, "image/png"));
        // receiveResult delivers RESULT_OK with the selection as if the picker had returned it.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        type(upload, R.id.et_dis, "临写十遍");
        press(upload, R.id.tv_publish);
        // If the upload is refused, the message carries the toast that says why.
        assertTrue("upload refused: " + toast(), upload.isFinishing());
        Activity done = next();
        assertEquals(ActivityUploadTaskSuccess.class, done.getClass());
        assertTrue(upload.isFinishing());
        ViewGroup pictures = done.findViewById(R.id.iv_pictures);
        int shown = 0;
        for (int i = 0; i < pictures.getChildCount(); i++) if (pictures.getChildAt(i).isShown()) shown++;
        // Counts only shown children of iv_pictures, so the success screen must show exactly the
        // two uploaded pictures.
        assertEquals(2, shown);

        // Back on the course screen, the 作品 tab lists the work by its description.
        tap(lesson, "作品");
        assertTrue(texts(lesson).contains("临写十遍"));
    }

    @Test
    public void hotWorksAreLikedAndCommented() {
        String other = newPhone();
        account(other, "secret123");
        // Logs the other account in through the API to get its user id for the upload.
        String uid = post("api/systemAccess/login", new FormBody.Builder().add("type", "001").add("phonenumber", other)
                .add("password", "secret123").build()).optJSONObject("data").optString("id");
        // Uploads a work for course c4 as the other user, with isPublish 0 and a PNG file.
        JSONObject r = post("api/courses/CoursesProduction/uploading", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", uid).addFormDataPart("courses", "c4").addFormDataPart("isPublish", "0")
                .addFormDataPart("content", "工笔小稿")
                .addFormDataPart("file", "w.png", RequestBody.create(MediaType.parse("image/png"), picture(4))).build());
        // These calls count as accepted when the response code is 2000; a failing assertion prints
        // the whole response.
        assertEquals(r.toString(), 2000, r.optInt("code"));
        String work = r.optJSONObject("data").optString("id"); // the course's lecturer (t2) remarks on it in text and voice
        // The text review and the 2000 ms voice review are both posted with userid t2.
        r = post("api/courses/CoursesProduction/reviewWorkWithContent", new FormBody.Builder().add("userid", "t2").add("work", work)
                .add("content", "衣纹再细些").build());
        assertEquals(r.toString(), 2000, r.optInt("code"));
        r = post("api/courses/CoursesProduction/reviewWorkWithSound", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", "t2").addFormDataPart("work", work).addFormDataPart("sound", "2000")
                .addFormDataPart("file", "r.amr", RequestBody.create(MediaType.parse("audio/amr"), "#!AMR\n")).build());
        assertEquals(r.toString(), 2000, r.optInt("code"));
        // The voice review's content is a path; it is joined to the media host below to register
        // the clip with ShadowMediaPlayer.
        String voice = r.optJSONObject("data").optString("content");

        Activity main = learner();
        // The 工笔人物 course lists the other user's work under 作品.
        Activity lesson = course(main, "工笔", "工笔人物");
        tap(lesson, "作品");
        assertTrue(texts(lesson).contains("工笔小稿"));
        // Each press on the like icon toggles it: the count goes to 1 and the icon is selected,
        // then the count returns to 0.
        press(lesson, R.id.iv_dianzan);
        later(200);
        assertEquals("1", text(lesson, R.id.tv_dianzan_count));
        assertTrue(lesson.findViewById(R.id.iv_dianzan).isSelected());
        press(lesson, R.id.iv_dianzan);
        later(200);
        assertEquals("0", text(lesson, R.id.tv_dianzan_count));

        press(lesson, R.id.iv_message);
        Dialog d = dialog();
        // The comment dialog lists the text review and the voice review, labelled 2`` for its 2000
        // ms length.
        assertTrue(texts(d.getWindow().getDecorView()).toString(), texts(d.getWindow().getDecorView()).containsAll(asList("衣纹再细些", "2``")));
        // the voice remark's bubble animates while it plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/" + voice), new ShadowMediaPlayer.MediaInfo(2000, 100));
        // The bubble is the parent of the 2`` label and holds the play icon and the animated
        // image.
        View bubble = (View) find(d.getWindow().getDecorView(), "2``", true).getParent();
        press(bubble.findViewById(R.id.iv_d_sound));
        // The bubble's AnimationDrawable must be running while the voice plays.
        assertTrue(((AnimationDrawable) bubble.findViewById(R.id.ll_d_sound_img).getBackground()).isRunning());
        press(d.findViewById(R.id.rl_publish));
        // Publishing an empty comment is refused with a toast.
        assertEquals("请输入内容~", toast());
        ((EditText) d.findViewById(R.id.et_user_comment)).setText("线条很稳");
        press(d.findViewById(R.id.rl_publish));
        later(200);
        // The posted comment then appears in the dialog's list.
        assertTrue(texts(d.getWindow().getDecorView()).contains("线条很稳"));
    }
}
