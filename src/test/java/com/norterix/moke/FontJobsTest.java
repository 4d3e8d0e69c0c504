package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norterix.moke.home.activity.ActivityFontCopyBook;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.custom.activity.ActivityMergeCustom;
import com.norterix.moke.home.activity.ActivityFontDetails;
import com.norterix.moke.home.activity.ActivityFontLinmo;
import com.norterix.moke.home.activity.ActivityFontList;
import com.norterix.moke.home.activity.ActivityFontShare;
import com.norterix.moke.home.activity.ActivityFontShare2;
import com.norterix.moke.home.activity.ActivityFontSearch;
import com.norterix.moke.home.activity.ActivityFontWord;
import com.norterix.moke.home.activity.ActivityFontYinZhang;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.utils.SpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.support.v7.widget.RecyclerView;
import com.norterix.moke.home.activity.ActivityFontVideo;
import com.norterix.moke.home.activity.ActivityFontArticleList;
import com.norterix.moke.home.activity.ActivityFontArticleDetails;

import java.io.File;

/**
 * Jobs of the copybook and font suite (24–32), entered as a logged-in user does: 首页's 字帖 icon (type 2) → ActivityFontWord.
 */
public class FontJobsTest extends UiTest {
    private static final String API = "http://api.service.example/artisticHomeAPIRun20190313/";

    /** A logged-in user taps the 字帖 icon (type 2) on 首页: the font suite's first screen. */
    private static Activity fontWord() {
        loggedIn();
        return fromHome();
    }

    /** 首页 → 字帖; 首页 then goes to the background, as it does under the screen it opened. */
    private static Activity fromHome() {
        ActivityController<ActivityMainFragment> home = Robolectric.buildActivity(ActivityMainFragment.class).setup();
        later(300);
        tap(home.get().getWindow().getDecorView(), "字帖");
        Activity w = next();
        assertEquals(ActivityFontWord.class, w.getClass());
        home.pause().stop();
        later(300);
        return w;
    }

    /** Lets one more frame run, so the re-enabling a tap posts to its view (ButterKnife) is not carried into the next test. */
    @After
    public void lastFrame() {
        later(100);
    }

    /** Dictation through the speech stand-in adds no words; typed text becomes a copybook grid of its characters; an emptied text is refused. */
    @Test
    public void copyBook() {
        Activity w = fontWord();
        click(w, R.id.tv_clear);
        click(w, R.id.ll_1);
        assertEquals("请先编辑内容!", toast());
        type(w, R.id.ev_content, "永和九年");
        for (int i = 0; i < 2; i++) {
            click(w, R.id.ll_touch);
            later(300);
            assertTrue(toast(), java.util.Arrays.asList("开始说话", "结束说话", "您没有说话").contains(toast()));
        }
        assertEquals("永和九年", ((TextView) w.findViewById(R.id.ev_content)).getText().toString());
        click(w, R.id.ll_1);
        Activity book = next();
        assertEquals(ActivityFontCopyBook.class, book.getClass());
        later(300);
        assertTrue(texts(book).toString(), texts(book).containsAll(java.util.Arrays.asList("永", "和", "九", "年")));
        // one cell a character (no "_" cells); the play marker only where a stroke video is held for the character and font
        View cells = book.findViewById(R.id.recycle_view);
        assertEquals(texts(book).toString(), 4, ((RecyclerView) cells).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(cells, 1).findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, item(cells, 2).findViewById(R.id.iv_video).getVisibility());
    }

    /** The list's item view at position i, laid out as the screen shows it. */
    private static View item(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View v = rv.getLayoutManager().findViewByPosition(i);
        assertTrue("no item " + i + " of " + rv.getAdapter().getItemCount(), v != null);
        return v;
    }

    /** Taps the text s, or the nearest enclosing view that answers taps. */
    private static void tap(View root, String s) {
        View v = find(root, s, true);
        assertTrue("not shown: " + s + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
        later(500);
    }

    /** 选择字体 lists the font classes; a free font downloads into download/fonts/<id>.ttf and becomes the chosen font. */
    @Test
    public void downloadFont() {
        Activity w = fontWord();
        click(w, R.id.cv_font);
        Activity list = next();
        assertEquals(ActivityFontList.class, list.getClass());
        later(300);
        View root = list.getWindow().getDecorView();
        assertTrue(texts(list).toString(), texts(list).contains("楷书") && texts(list).contains("行书"));
        tap(root, "行书");
        tap(root, "行楷");
        assertEquals("您当前为非会员状态，请充值后下载使用!", toast());
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        later(300);
        tap(root, "楷体");
        later(2000);
        File ttf = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_FONT_FILE + "/f1.ttf");
        assertTrue(ttf.length() > 0);
        assertTrue(list.isFinishing());
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent, shadowOf(list).getResultCode(),
                shadowOf(list).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("f1", stored("font_word"));
        Activity again = fromHome();
        assertTrue(texts(again).toString(), texts(again).contains("楷体"));
    }

    /** 印章 on the tracing sheet, with no seal yet, makes one (five characters are refused); it is then listed, set and deleted. */
    @Test
    public void seal() {
        framesByClock();
        Activity w = fontWord();
        type(w, R.id.ev_content, "永和九年");
        click(w, R.id.ll_2);
        Activity l = next();
        later(300);
        click(l, R.id.ll_2);
        later(300);
        Activity a = next();
        assertEquals(ActivityFontYinZhang.class, a.getClass());
        later(300);
        type(a, R.id.et_content, "墨韵书香斋");
        assertEquals("最多输入4个字", toast());
        assertEquals("墨韵书香", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        type(a, R.id.et_content, "墨韵");
        click(a, R.id.btn_get);
        later(1000);
        assertEquals("保存成功", toast());
        assertTrue(a.isFinishing());

        later(100);
        click(l, R.id.ll_2);
        later(300);
        RecyclerView seals = popup().findViewById(R.id.recycle_view);
        assertEquals(1, seals.getChildCount());
        click(seals.getChildAt(0));
        later(300);
        assertTrue(l.findViewById(R.id.iv_seal).isShown());

        click(l, R.id.ll_2);
        later(300);
        seals = popup().findViewById(R.id.recycle_view);
        seals.getChildAt(0).performLongClick();
        settle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        later(300);
        assertEquals(0, seals.getChildCount());
    }

    /** The user buys a membership card through the API (order, then the payment answered as made): vc1 书法会员, vc3 绘画会员. */
    private static void member(String uid, String card) {
        JSONObject o = call("api/userMemberController/getOrder", "createuser", uid, "goodsid", card);
        TestBackend.setPaid(true);
        try {
            JSONObject r = call("api/userMemberController/payState", "ordernumber", o.optJSONObject("data").optString("ordernumber"));
            assertEquals(r.toString(), 2001, r.optInt("code"));
        } finally {
            TestBackend.setPaid(false);
        }
    }

    /** 字帖 of the text, then its character at position i: that character's video page. */
    private static View videoPage(Activity w, String text, int i) {
        type(w, R.id.ev_content, text);
        click(w, R.id.ll_1);
        Activity book = next();
        later(300);
        click(item(book.findViewById(R.id.recycle_view), i));
        Activity v = next();
        assertEquals(ActivityFontVideo.class, v.getClass());
        later(300);
        ViewPager pager = v.findViewById(R.id.view_pager_word);
        String ch = String.valueOf(text.charAt(i));
        for (int k = 0; k < pager.getChildCount(); k++)
            if (ch.contentEquals(((TextView) pager.getChildAt(k).findViewById(R.id.tv_word)).getText())) return pager.getChildAt(k);
        throw new AssertionError("no page for " + ch);
    }

    /**
     * A copybook character opens its page; the player is refused to a non-member and to a painting member (绘画会员), a
     * member gets the video held for that font and character.
     */
    @Test
    public void strokeVideo() {
        String uid = loggedIn();
        View page = videoPage(fromHome(), "永和", 1);
        click(page.findViewById(R.id.rl_2));
        click(page.findViewById(R.id.thumb));
        assertEquals("请开通会员观看", toast());
        assertEquals("http://media.example/files/stroke2.mp4", String.valueOf(((cn.jzvd.JZVideoPlayer) page.findViewById(R.id.player_font)).getCurrentUrl()));

        member(uid, "vc3");
        page = videoPage(fromHome(), "永和", 1);
        click(page.findViewById(R.id.rl_2));
        ShadowToast.reset();
        click(page.findViewById(R.id.thumb));
        assertEquals("请开通会员观看", toast());

        member(uid, "vc1");
        page = videoPage(fromHome(), "永和", 0);
        click(page.findViewById(R.id.rl_2));
        ShadowToast.reset();
        click(page.findViewById(R.id.thumb));
        assertFalse(ShadowToast.showedToast("请开通会员观看"));
        cn.jzvd.JZVideoPlayer player = page.findViewById(R.id.player_font);
        assertEquals("http://media.example/files/stroke1.mp4", String.valueOf(player.getCurrentUrl()));
    }

    /** A search lists matching articles and enters the history; clear all empties it; empty or unmatched queries are refused. */
    @Test
    public void search() {
        Activity w = fontWord();
        click(w, R.id.iv_search);
        Activity s = next();
        assertEquals(ActivityFontSearch.class, s.getClass());
        EditText et = s.findViewById(R.id.et_content);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("请输入内容", toast());
        type(s, R.id.et_content, "无此文章");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        later(300);
        assertEquals("搜索结果为空!", toast());
        type(s, R.id.et_content, "李白");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        later(300);
        assertTrue(s.findViewById(R.id.ll_2).isShown());
        View item = item(s.findViewById(R.id.rv_article), 0);
        String shown = shadowOf((android.webkit.WebView) item.findViewById(R.id.wv_title)).getLastLoadDataWithBaseURL().data;
        assertEquals("静夜思", shown);

        Activity s2 = show(new Intent(app(), ActivityFontSearch.class));
        later(300);
        assertTrue(texts(s2).toString(), texts(s2).contains("李白") && texts(s2).contains("无此文章"));
        click(s2, R.id.iv_clear_destory);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(texts(s2).toString(), texts(s2).contains("李白"));
    }

    /** The player of an article's 朗读 page finds the seeded voice (one second). */
    private static void articleVoice() {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://voice.example/files/voice.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 100));
    }

    /** 美文 lists classes and books; a member article is refused to a non-member; a free one opens and is practised. */
    @Test
    public void articles() {
        Activity w = fontWord();
        ((ViewPager) w.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        later(300);
        View root = w.getWindow().getDecorView();
        assertTrue(texts(w).toString(), texts(w).contains("唐诗") && texts(w).contains("宋词"));
        tap(root, "唐诗选");
        Activity list = next();
        assertEquals(ActivityFontArticleList.class, list.getClass());
        later(300);
        assertFalse("nothing read yet", list.findViewById(R.id.tv_last_record).isShown());
        tap(list.getWindow().getDecorView(), "静夜思");
        assertEquals("您的账户为非会员账户!", toast());
        articleVoice();
        tap(list.getWindow().getDecorView(), "春晓");
        Activity details = next();
        assertEquals(ActivityFontArticleDetails.class, details.getClass());
        later(300);
        tap(details.getWindow().getDecorView(), "朗读");
        assertTrue(texts(details).toString(), texts(details).contains("00:01"));
        click(details, R.id.iv_bi);
        Activity again = next();
        assertEquals(ActivityFontWord.class, again.getClass());
        later(300);
        String text = ((EditText) again.findViewById(R.id.ev_content)).getText().toString();
        assertTrue(text, text.startsWith("春晓\n孟浩然\n春眠不觉晓"));
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        later(300);
        tap(again.getWindow().getDecorView(), "唐诗选");
        Activity reopened = next();
        later(300);
        assertTrue(texts(reopened).toString(), texts(reopened).contains("上次学到：春晓"));
    }

    /** The newest window's view: a popup panel or dialog the screen just opened. */
    @SuppressWarnings("unchecked")
    private static View popup() {
        try {
            Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            java.util.List<View> v = (java.util.List<View>) f.get(g);
            return v.get(v.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Where the text s stands on the screen. */
    private static int[] at(View root, String s) {
        TextView t = find(root, s, true);
        assertTrue("not shown: " + s, t != null);
        int[] xy = new int[2];
        t.getLocationOnScreen(xy);
        return xy;
    }

    /**
     * The tracing sheet keeps two pre-draw listeners that set its overlays' layout params, so it lays itself out again on every
     * frame (as on a device). Frames then run only as the test moves the clock, not on every idle of the looper.
     */
    private static void framesByClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** 临摹 shows the text; orientation, colour and texture settings are stored and change the sheet; a character opens its page, whose stroke video sends a non-member to the member page. */
    @Test
    public void tracingSheet() {
        framesByClock();
        Activity w = fontWord();
        type(w, R.id.ev_content, "永和\n九年");
        click(w, R.id.ll_2);
        Activity l = next();
        assertEquals(ActivityFontLinmo.class, l.getClass());
        later(300);
        View root = l.getWindow().getDecorView();
        assertTrue(texts(l).toString(), texts(l).containsAll(java.util.Arrays.asList("永", "和", "九", "年")));
        assertEquals(at(root, "永")[0], at(root, "和")[0]);
        assertTrue(at(root, "永")[1] < at(root, "和")[1]);

        click(l, R.id.ll_5);
        later(200);
        tap(popup(), "横排");
        later(300);
        assertEquals(1, SpUtil.getInt(app(), "font_orentation"));
        assertEquals(at(root, "永")[1], at(root, "和")[1]);
        assertTrue(at(root, "永")[0] < at(root, "和")[0]);

        click(l, R.id.ll_4);
        later(200);
        tap(popup(), "红袖柿蒂");
        later(300);
        assertEquals(l.getResources().getColor(R.color.color_ffd700), find(root, "永", true).getCurrentTextColor());

        click(l, R.id.ll_3);
        later(200);
        tap(popup(), "银色纹理");
        later(300);
        android.widget.ImageView texture = l.findViewById(R.id.iv_back_texture);
        assertEquals(R.mipmap.icon_wenli_yin_back, shadowOf(texture.getDrawable()).getCreatedFromResId());

        Activity again = show(l.getIntent());
        later(300);
        View root2 = again.getWindow().getDecorView();
        assertEquals(at(root2, "九")[1], at(root2, "年")[1]);
        assertEquals(l.getResources().getColor(R.color.color_ffd700), find(root2, "九", true).getCurrentTextColor());

        tap(root2, "九");
        Activity d = next();
        assertEquals(ActivityFontDetails.class, d.getClass());
        later(300);
        assertEquals("九", ((TextView) d.findViewById(R.id.tv_big)).getText().toString());
        click(d, R.id.iv_font_next);
        assertEquals("年", ((TextView) d.findViewById(R.id.tv_big)).getText().toString());
        later(100);
        click(d, R.id.iv_font_next);
        assertEquals("没有了", toast());
        later(100);
        click(d, R.id.iv_video);
        assertEquals(toast(), "com.norterix.moke.mine.activity.ActivityAllVip", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo in the app's cache, as the system picker hands it back. */
    private static File photo() {
        File f = new File(app().getCacheDir(), "photo.png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The user picks the photo in the gallery the screen opened. */
    private static void pick(Activity a, File f) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(a).getNextStartedActivityForResult();
            assertTrue("no gallery opened", r != null);
        } while (!Intent.ACTION_GET_CONTENT.equals(r.intent.getAction()));
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        later(300);
    }

    /** 合成 lays the tracing sheet over a picked photo; it is saved, then uploaded, and shows in the 艺术圈 feed. */
    @Test
    public void mergeAndUpload() {
        framesByClock();
        Activity w = fontWord();
        type(w, R.id.ev_content, "上善若水");
        click(w, R.id.ll_2);
        Activity l = next();
        later(300);
        click(l, R.id.ll_1);
        Activity m = next();
        assertEquals(ActivityMergeCustom.class, m.getClass());
        later(300);
        assertTrue(((android.widget.ImageView) m.findViewById(R.id.iv_matrix)).getDrawable() != null);
        pick(m, photo());
        assertTrue(((android.widget.ImageView) m.findViewById(R.id.iv_background)).getDrawable() != null);
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.CAMERA);
        int before = dir.list().length;
        click(m, R.id.imBtn_catalog);
        later(200);
        tap(popup(), "保存图片");
        assertEquals("已保存到：文件管理/" + Constants.CAMERA, toast());
        assertEquals(before + 1, dir.list().length);
        later(100);
        click(m, R.id.imBtn_catalog);
        later(200);
        tap(popup(), "上传到艺术圈");
        later(500);
        assertEquals("上传成功", toast());
        assertTrue(m.isFinishing());

        Activity main = show(new Intent(app(), ActivityMainFragment.class));
        click(main, R.id.ll_circle);
        later(500);
        assertTrue(texts(main).toString(), texts(main).contains(stored("nick_name")));
    }

    /** 分享 on a copybook lays its text out with the user's name; it is saved, and sent through the share sheet. */
    @Test
    public void share() {
        Activity w = fontWord();
        type(w, R.id.ev_content, "海纳百川");
        click(w, R.id.ll_1);
        Activity book = next();
        later(300);
        click(book, R.id.iv_share);
        Activity s = next();
        assertEquals(ActivityFontShare.class, s.getClass());
        later(300);
        assertTrue(texts(s).toString(), texts(s).containsAll(java.util.Arrays.asList("海", "纳", "百", "川", SpUtil.getUserName(app()))));
        click(s, R.id.iv_3);
        click(s, R.id.iv_background2);
        assertEquals("您是非会员用户!", toast());

        File dir = new File(Environment.getExternalStorageDirectory(), "字帖工坊");
        click(s, R.id.iv_save);
        assertEquals("保存到: 文件管理/字帖工坊", toast());
        int saved = dir.list().length;
        assertTrue(saved > 0);
        later(100);
        click(s, R.id.iv_share);
        later(300);
        assertTrue(texts(s).contains("扫码下载"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(java.util.Arrays.asList("微信", "朋友圈", "QQ", "QQ空间")));
        tap(sheet, "QQ");
        assertFalse(texts(s).contains("扫码下载"));
        assertEquals(saved, dir.list().length);

        ((ViewPager) w.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        later(300);
        tap(w.getWindow().getDecorView(), "唐诗选");
        Activity list = next();
        later(300);
        articleVoice();
        tap(list.getWindow().getDecorView(), "春晓");
        Activity details = next();
        later(300);
        click(details, R.id.iv_share);
        Activity s2 = next();
        assertEquals(ActivityFontShare2.class, s2.getClass());
        later(300);
        assertTrue(texts(s2).toString(), texts(s2).containsAll(java.util.Arrays.asList("春晓", "孟浩然", "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。")));
        File dir2 = new File(Environment.getExternalStorageDirectory(), "示例应用");
        click(s2, R.id.ll_share_save);
        assertEquals("保存到: 文件管理/示例应用", toast());
        int saved2 = dir2.list().length;
        later(100);
        click(s2, R.id.ll_share_qq);
        later(300);
        assertTrue(texts(s2).contains("扫码下载"));
        assertEquals(saved2, dir2.list().length);
    }

    /** In a line with a space, a character opens its own page, and the page goes on from it. */
    @Test
    public void tracingSheetCharacterAfterASpace() {
        framesByClock();
        Activity w = fontWord();
        type(w, R.id.ev_content, "永 和");
        click(w, R.id.ll_2);
        Activity l = next();
        assertEquals(ActivityFontLinmo.class, l.getClass());
        later(300);
        tap(l.getWindow().getDecorView(), "和");
        Activity d = next();
        assertEquals(ActivityFontDetails.class, d.getClass());
        later(300);
        assertEquals("和", ((TextView) d.findViewById(R.id.tv_big)).getText().toString());
        click(d, R.id.iv_font_next);
        assertEquals("没有了", toast());
    }
}
