/*
 * Covers the older library screens and the practice editor they return to: the
 * poetry/wisdom/couplet/word-list library, character-font downloads, the font manager, horizontal
 * and vertical writing grids, the copybook screens and the vertical editor's popups.
 * `ActivityExercise` is singleTask, so tests that need it keep its `ActivityController` from
 * `exercise`. `backTo` then feeds the next started intent to that same instance as a new intent
 * instead of building another one. Downloads are confirmed by polling for a toast with `until`,
 * then by rows in `DatabaseManager` and the downloaded file's length. Other helpers tap the
 * clickable ancestor of a text, read a `TextView` by id and fetch the latest dialog.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.norterix.moke.activity.ActivityZiKuContent;
import com.norterix.moke.activity.CalligraphyActivity;
import com.norterix.moke.activity.CalligraphyDetailsActivity;
import com.norterix.moke.activity.CopyBookActivity;
import com.norterix.moke.activity.HadLoadZiKuActivity;
import com.norterix.moke.activity.HomeZoomPicActivity;
import com.norterix.moke.activity.PoetryActivity;
import com.norterix.moke.activity.TuPianActivity;
import com.norterix.moke.activity.ZiKuActivity;
import com.norterix.moke.activity.ZiKuContentActivity;
import com.norterix.moke.activity.ZiKuShowActivity;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.custom.activity.ActivityWordCustom;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.home.activity.ActivityCopybook;
import com.norterix.moke.home.activity.ActivityExercise;
import com.norterix.moke.home.activity.ActivityExerciseWordFont;
import com.norterix.moke.home.activity.ActivityFonts;
import com.norterix.moke.home.activity.ActivityHadDownFont;
import com.norterix.moke.home.activity.ActivityPoetryLibrary;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.mine.activity.WordTypeActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older library screens, each opened with the intent its host gives: the poetry / wisdom / couplet /
 * word-list library, the 字库 character library with its font downloads, and the 横版 / 竖版 writing screens.
 */
public class OlderLibraryTest extends UiTest {

    /** The practice editor as its hosts (ZiKuAdapter, FragmentFonts...) start it; kept so a singleTask return can reach it. */
    private static ActivityController<ActivityExercise> exercise() {
        // Empty library content and typeface_way 1 match how the hosts start the editor; `setup`
        // takes it through create, start and resume.
        Intent i = new Intent(app(), ActivityExercise.class).putExtra("library_content", "").putExtra("typeface_way", 1);
        ActivityController<ActivityExercise> c = Robolectric.buildActivity(ActivityExercise.class, i).setup();
        settle();
        return c;
    }

    /** ActivityExercise is singleTask: a start of it goes back to the open one (onNewIntent, onRestart). */
    private static Intent backTo(ActivityController<ActivityExercise> c) {
        // The first started intent is kept and the rest are drained, so later `next()` or
        // `getNextStartedActivity` calls do not see stale starts.
        Intent i = shadowOf(app()).getNextStartedActivity();
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        assertNotNull("no screen was started", i);
        assertEquals(ActivityExercise.class.getName(), i.getComponent().getClassName());
        // Mirrors a singleTask return: the editor is stopped, receives the intent while stopped,
        // then restarts and resumes. The test reads the editor only after this order completes.
        c.pause().stop();
        c.newIntent(i);
        c.restart().resume();
        settle();
        return i;
    }

    private static void until(Callable<Boolean> done) {
        // At most 100 tries about 100 ms apart, so roughly ten seconds. An exception from the
        // condition fails at once and is not retried.
        for (int n = 0; n < 100; n++) {
            try {
                if (done.call()) return;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            later(100);
        }
        throw new AssertionError("timed out");
    }

    /** Taps the row (the nearest clickable parent) that shows text. */
    private static void tapRow(View root, String text) {
        View v = find(root, text, true);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** 诗词库: the four local tables, a search, a miss, and the picked poem back in the editor. */
    @Test
    public void poetryLibrary() {
        ActivityController<ActivityExercise> ex = exercise();
        // The library button in the editor opens the poetry library as the next started screen.
        click(ex.get(), R.id.iv_ziku_set);
        Activity lib = next();
        assertEquals(ActivityPoetryLibrary.class, lib.getClass());
        List<String> t = texts(lib);
        assertTrue(t.toString(), t.contains("诗词") && t.contains("名言") && t.contains("对联") && t.contains("字表"));
        assertTrue(t.contains("咏鹅") && t.contains("静夜思"));

        // A search keeps only entries whose texts contain the query, so "静夜" leaves 静夜思 and drops
        // 咏鹅.
        type(lib, R.id.et_search_content, "静夜");
        click(lib, R.id.tv_search);
        t = texts(lib.findViewById(R.id.rv_library));
        assertTrue(t.toString(), t.contains("静夜思") && !t.contains("咏鹅"));

        // A search with no hits shows a toast and leaves the full list in place.
        type(lib, R.id.et_search_content, "没有这首诗");
        click(lib, R.id.tv_search);
        assertEquals("没有您搜索的内容!", toast());
        assertTrue(texts(lib.findViewById(R.id.rv_library)).contains("咏鹅"));

        // Page 3 is the word-list table. Searching "姓氏" there leaves a single grade heading as the
        // page's only text.
        ViewPager vp = lib.findViewById(R.id.vp_library);
        vp.setCurrentItem(3);
        settle();
        View words = ((FragmentPagerAdapter) vp.getAdapter()).getItem(3).getView();
        assertTrue(texts(words).toString(), texts(words).contains("一年级上册") && texts(words).contains("二年级下册"));
        type(lib, R.id.et_search_content, "姓氏");
        click(lib, R.id.tv_search);
        assertEquals("[一年级下册]", texts(words).toString());

        vp.setCurrentItem(0);
        settle();
        // An empty search restores the full poem list before a poem is tapped.
        type(lib, R.id.et_search_content, "");
        click(lib, R.id.tv_search);
        // Picking a poem finishes the library and starts the editor again; `backTo` hands that
        // intent to the kept editor.
        tapRow(lib.findViewById(R.id.rv_library), "静夜思");
        assertTrue(lib.isFinishing());
        backTo(ex);
        // The editor text starts with the title followed by a newline.
        assertTrue(text(ex.get(), R.id.et_wenzi), text(ex.get(), R.id.et_wenzi).startsWith("静夜思\n"));
    }

    /** 字库: categories and practices from the server, a search miss, a font download kept in Zikutable, the downloaded list. */
    @Test
    public void ziKuDownload() {
        Activity zk = show(new Intent(app(), ZiKuActivity.class));
        later(300);
        List<String> t = texts(zk);
        assertTrue(t.toString(), t.contains("楷书") && t.contains("隶书") && t.contains("1.永字八法"));

        type(zk, R.id.et_search_content, "没有的帖");
        // A search that matches nothing shows the empty-state picture; an empty search then
        // restores the list.
        click(zk, R.id.iv_search);
        assertTrue(zk.findViewById(R.id.iv_nothing).isShown());
        type(zk, R.id.et_search_content, "");
        click(zk, R.id.iv_search);

        // This button starts the download of the first font. The test waits for its completion
        // toast, which names the font.
        click(zk, R.id.iv_load_delect);
        until(() -> "永字八法--下载完成".equals(toast()));
        // The download is kept as the first `Zikutable` row, and the font file it points to must
        // be non-empty.
        Zikutable row = DatabaseManager.getInstance().getQueryAll(Zikutable.class).get(0);
        assertEquals("永字八法", row.getName());
        assertTrue(new java.io.File(row.getZitittf()).length() > 0);

        click(zk, R.id.tv_had_load_zitie);
        Activity had = next();
        assertEquals(HadLoadZiKuActivity.class, had.getClass());
        assertTrue(texts(had).toString(), texts(had).contains("永字八法"));
        android.widget.ListView lv = had.findViewById(R.id.lv_had_load);
        // Tapping the first downloaded font starts the editor with that font file's path in the
        // "ziti" extra.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent ex = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityExercise.class.getName(), ex.getComponent().getClassName());
        assertEquals(row.getZitittf(), ex.getStringExtra("ziti"));

        // Opened with the "DownLoadTypeface" tag, the delete button removes every `Zikutable` row.
        had = show(new Intent(app(), HadLoadZiKuActivity.class).putExtra("tagTypeface", "DownLoadTypeface"));
        click(had, R.id.tv_had_load_delect);
        assertTrue(DatabaseManager.getInstance().getQueryAll(Zikutable.class).isEmpty());
    }

    /** 字体管理: a practice font downloaded into FontsDao becomes the editor's font; the downloaded-font list shows it. */
    @Test
    public void fontsForExercise() {
        ActivityController<ActivityExercise> ex = exercise();
        // Before any practice font is downloaded, the font-name button refuses with a toast.
        click(ex.get(), R.id.rl_type_name);
        assertEquals("您还没有下载其他字体!", toast());

        click(ex.get(), R.id.iv_wen_type);
        Activity fonts = next();
        assertEquals(ActivityFonts.class, fonts.getClass());
        assertTrue(texts(fonts).toString(), texts(fonts).contains("楷书") && texts(fonts).contains("1、永字八法"));
        // The first tap on an undownloaded font opens a dialog whose `tv_down` starts the
        // download.
        tapRow(fonts.getWindow().getDecorView(), "1、永字八法");
        click(dialog().findViewById(R.id.tv_down));
        until(() -> "下载完成!".equals(toast()));

        // Tapped again once downloaded, the font goes back to the editor with typeface_way 2
        // instead of the starting 1.
        tapRow(fonts.getWindow().getDecorView(), "1、永字八法");
        Intent i = backTo(ex);
        assertEquals(2, i.getIntExtra("typeface_way", 0));
        assertEquals("永字八法", text(ex.get(), R.id.tv_font_name));

        Activity had = show(new Intent(app(), ActivityHadDownFont.class).putExtra("tagTypeface", "DownLoadTypeface"));
        assertTrue(texts(had).toString(), texts(had).contains("永字八法"));
    }

    /** 横版 / 竖版: the typed words as a grid of characters, one character large, and the 竖版 editor; empty text refused. */
    @Test
    public void writeWords() {
        ActivityController<ActivityExercise> ex = exercise();
        Activity a = ex.get();
        // After clearing, both layouts refuse empty text, each with its own toast.
        click(a, R.id.tv_clear);
        click(a, R.id.tv_heng_ban);
        assertEquals("输入不能为空", toast());
        click(a, R.id.tv_shu_ban);
        assertEquals("亲,请输入内容...", toast());

        type(a, R.id.et_wenzi, "永和九年");
        click(a, R.id.tv_heng_ban);
        Activity grid = next();
        assertEquals(CalligraphyDetailsActivity.class, grid.getClass());
        // The grid starts with 学艺家 and one blank cell, then one cell per typed character. "永和九年"
        // gives eight cells.
        assertEquals("[学, 艺, 家,  , 永, 和, 九, 年]", texts(grid).toString());
        GridView gv = grid.findViewById(R.id.gv_shu_view);
        // Position 5 counts 学 0, 艺 1, 家 2, blank 3, 永 4, so it is 和; the large view's pager opens
        // on that same index.
        gv.performItemClick(gv.getChildAt(5), 5, 5);
        Activity big = next();
        assertEquals(TuPianActivity.class, big.getClass());
        assertEquals(5, ((ViewPager) big.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(texts(big).contains("和"));

        ShadowChoreographer.setPaused(true); // its pre-draw listener relays out on every frame: frames run only as time passes
        click(a, R.id.tv_shu_ban);
        Activity custom = next();
        assertEquals(ActivityWordCustom.class, custom.getClass());
        later(100);
        assertTrue(texts(custom).toString(), texts(custom).containsAll(java.util.Arrays.asList("【毛笔】行楷简", "永", "和")));
    }

    /** The 藏字阁 entry screens: ActivityZiKuContent (with its caller's font), ZiKuContentActivity and CalligraphyActivity. */
    @Test
    public void ziKuContentScreens() {
        Activity c = show(new Intent(app(), ActivityZiKuContent.class).putExtra("typeface_way", 1)
                .putExtra("ziti", "fonts/xingkai.ttf").putExtra("ziti_name", "行楷"));
        // The title shows the font name passed in "ziti_name".
        assertEquals("行楷", text(c, R.id.app_name));
        click(c, R.id.tv_clear);
        click(c, R.id.tv_heng_ban);
        assertEquals("输入不能为空", toast());
        type(c, R.id.et_wenzi, "春风");
        click(c, R.id.tv_heng_ban);
        Activity grid = next();
        // "春风" gives the same prefix of three characters and a blank cell, then two cells.
        assertEquals("[学, 艺, 家,  , 春, 风]", texts(grid).toString());
        click(c, R.id.iv_ziku_set);
        Activity poetry = next();
        assertEquals(PoetryActivity.class, poetry.getClass());
        // The library button here opens a `WebView` screen instead of the native library, and its
        // last loaded URL ends in "/shici".
        assertTrue(shadowOf((WebView) poetry.findViewById(R.id.wv_content)).getLastLoadedUrl().endsWith("/shici"));

        Activity old = show(new Intent(app(), ZiKuContentActivity.class));
        type(old, R.id.et_wenzi, "明月");
        // The vertical button on this screen opens `ZiKuShowActivity`, which shows the typed text.
        click(old, R.id.tv_shu_ban);
        Activity showIt = next();
        assertEquals(ZiKuShowActivity.class, showIt.getClass());
        assertTrue(texts(showIt).toString(), texts(showIt).contains("明月"));
        click(old, R.id.tv_clear);
        assertEquals("", text(old, R.id.et_wenzi));
        click(old, R.id.tv_heng_ban);
        assertEquals("输入不能为空", toast());

        Activity cal = show(new Intent(app(), CalligraphyActivity.class));
        click(cal, R.id.bt_sou);
        assertEquals("输入框不能为空！", toast());
        type(cal, R.id.et_wenzi, "山水");
        // The search button opens a grid screen laid out like the others: prefix, blank cell, then
        // the characters.
        click(cal, R.id.bt_sou);
        assertEquals("[学, 艺, 家,  , 山, 水]", texts(next()).toString());
    }

    /** 字帖: CopyBookActivity lists a group's copybooks from the older API; one opens large with its title and text. */
    @Test
    public void copyBook() {
        launch();
        later(1000);
        Activity cb = show(new Intent(app(), CopyBookActivity.class).putExtra("id", "ac1").putExtra("name", "唐诗"));
        assertEquals("唐诗", text(cb, R.id.app_name));
        GridView gv = cb.findViewById(R.id.copy_gview);
        // The group passed by "id" holds two copybooks in the grid.
        assertEquals(2, gv.getAdapter().getCount());
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        Activity pic = next();
        assertEquals(HomeZoomPicActivity.class, pic.getClass());
        later(300);
        assertEquals("春晓", text(pic, R.id.tv_copybook_title));
        assertEquals("春眠不觉晓", text(pic, R.id.tv_study_content));
        // The copybook picture loads asynchronously, so its drawable is polled for.
        until(() -> ((android.widget.ImageView) pic.findViewById(R.id.iv_zitie_pic)).getDrawable() != null);
        // made again by the system (as after a rotation), the page shows the same copybook
        ActivityController<HomeZoomPicActivity> again = Robolectric.buildActivity(HomeZoomPicActivity.class, pic.getIntent()).setup().recreate();
        later(300);
        assertEquals("春晓", text(again.get(), R.id.tv_copybook_title));
        // Saving from the original page, with no login made in this test, starts the login screen.
        click(pic, R.id.baocun);
        assertEquals(Login2Activity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
    /** The other entries to the practice fonts: WordTypeActivity, ActivityExerciseWordFont (its download dialog), ActivityCopybook. */
    @Test
    public void otherFontScreens() {
        Activity wt = show(new Intent(app(), WordTypeActivity.class));
        later(300);
        assertTrue(texts(wt).toString(), texts(wt).containsAll(java.util.Arrays.asList("楷书", "隶书", "1.永字八法")));
        // The downloaded-fonts button opens `HadLoadZiKuActivity`.
        click(wt, R.id.tv_had_load_zitie);
        assertEquals(HadLoadZiKuActivity.class, next().getClass());

        Activity ew = show(new Intent(app(), ActivityExerciseWordFont.class));
        later(300);
        assertTrue(texts(ew).toString(), texts(ew).contains("1 . 永字八法"));
        android.widget.ListView lv = ew.findViewById(R.id.lv_exercise_type);
        // Tapping the first font opens a dialog. Its download button opens a second dialog titled
        // with the font name, which closes once `btn_start` has finished.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        click(dialog().findViewById(R.id.tv_download));
        Dialog down = dialog();
        assertEquals("永字八法", ((TextView) down.findViewById(R.id.tv_download_title)).getText().toString());
        click(down.findViewById(R.id.btn_start));
        until(() -> !down.isShowing());
        assertTrue(texts(ew).toString(), texts(ew).contains("1 . 永字八法"));

        Activity book = show(new Intent(app(), ActivityCopybook.class).putExtra("typeface_way", 1).putExtra("text", "清风").putExtra("path", "fonts/xingkai.ttf"));
        assertTrue(texts(book).toString(), texts(book).containsAll(java.util.Arrays.asList("学", "艺", "家", "清", "风")));
    }

    /** 字帖 (ActivityCopybook): the line break after 学艺家 takes an empty cell, not a raw line break. */
    @Test
    public void copybookLineBreak() {
        Activity book = show(new Intent(app(), ActivityCopybook.class).putExtra("typeface_way", 1).putExtra("text", "清风").putExtra("path", "fonts/xingkai.ttf"));
        // The cell after 家 holds a single space, which shows in the list as the blank element
        // between "家," and "清".
        assertEquals("[学, 艺, 家,  , 清, 风]", texts(book.findViewById(R.id.rv_all_word)).toString());
    }

    /** A poem picked from the library and then edited keeps the edit when the editor comes back from 字体管理. */
    @Test
    public void editedLibraryTextKept() {
        ActivityController<ActivityExercise> ex = exercise();
        click(ex.get(), R.id.iv_ziku_set);
        Activity lib = next();
        tapRow(lib.findViewById(R.id.rv_library), "静夜思");
        backTo(ex);
        type(ex.get(), R.id.et_wenzi, "床前明月光");
        // The fonts screen is only opened; the editor is then stopped and restarted without a new
        // intent, like returning from it.
        click(ex.get(), R.id.iv_wen_type);
        assertEquals(ActivityFonts.class, next().getClass());
        ex.pause().stop();
        ex.restart().resume();
        settle();
        // The edited text must survive the restart and not be replaced by the poem picked earlier.
        assertEquals("床前明月光", text(ex.get(), R.id.et_wenzi));
    }

    /** A downloaded font picked from the editor's font list is the font that 竖版 names. */
    @Test
    public void pickedFontNamePassedOn() {
        ActivityController<ActivityExercise> ex = exercise();
        click(ex.get(), R.id.iv_wen_type);
        Activity fonts = next();
        tapRow(fonts.getWindow().getDecorView(), "1、永字八法");
        click(dialog().findViewById(R.id.tv_down));
        until(() -> "下载完成!".equals(toast()));
        // With the fonts screen closed, the editor restarts without a new intent, so the font must
        // be picked from its popup list.
        fonts.finish();
        ex.pause().stop();
        ex.restart().resume();
        settle();
        click(ex.get(), R.id.rl_type_name);
        tapRow(shadowOf(app()).getLatestPopupWindow().getContentView(), "永字八法");
        assertEquals("永字八法", text(ex.get(), R.id.tv_font_name));
        click(ex.get(), R.id.tv_shu_ban);
        // The vertical layout is started with the picked font's name in the "typename" extra.
        assertEquals("永字八法", shadowOf(app()).getNextStartedActivity().getStringExtra("typename"));
    }

    /**
     * 竖版: the 印章 popup and its 获取印章 dialog, the catalog menu, the lines' rim, and a tapped character's writing dialog
     * open and show their views; back crosses into the line before, and the next tap opens on the tapped character again.
     */
    @Test
    public void customWordPopups() {
        // The rim preference is set before the editor opens, so the vertical screen draws line
        // edges.
        com.norterix.moke.utils.SpUtil.saveBoolean(app(), ActivityWordCustom.WORD_RIM_CHECKBOX, true);
        ActivityController<ActivityExercise> ex = exercise();
        // The full-width comma is one character of its own, placed before 九.
        type(ex.get(), R.id.et_wenzi, "永和，九年");
        ShadowChoreographer.setPaused(true);
        click(ex.get(), R.id.tv_shu_ban);
        Activity custom = next();
        later(100);
        click(custom, R.id.iv_seal);
        View seal = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(texts(seal).toString(), texts(seal).containsAll(java.util.Arrays.asList("获取印章", "我的印章")));
        tapRow(seal, "获取印章");
        assertEquals("墨客", ((TextView) dialog().findViewById(R.id.et_seal_name)).getText().toString());
        click(dialog().findViewById(R.id.tv_seal_cancel));
        later(100); // ButterKnife takes the next tap only after a frame
        click(custom, R.id.imBtn_catalog);
        later(100);
        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(texts(menu).toString(), texts(menu).contains("字体透明度80%"));
        shadowOf(app()).getLatestPopupWindow().dismiss();
        // the rim: thick outer left and right edges, thin edges between the lines
        android.support.v7.widget.RecyclerView rows = custom.findViewById(R.id.rv_word);
        List<Float> thick = new java.util.ArrayList<>();
        // A `Canvas` that records only vertical lines (equal x) drawn with stroke width 10, at
        // their x position.
        rows.getItemDecorationAt(0).onDraw(new android.graphics.Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, android.graphics.Paint p) {
                if (x0 == x1 && p.getStrokeWidth() == 10) thick.add(x0);
            }
        }, rows, new android.support.v7.widget.RecyclerView.State());
        // The outermost left and right edges of the laid-out rows; e.g. children at x 0 and 200,
        // each 200 wide, expect thick lines at exactly 0 and 400.
        float left = Float.MAX_VALUE, right = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            left = Math.min(left, rows.getChildAt(i).getX());
            right = Math.max(right, rows.getChildAt(i).getX() + rows.getChildAt(i).getWidth());
        }
        java.util.Collections.sort(thick);
        // Exactly two thick lines, on the outer edges; any thick line between rows would make the
        // list longer.
        assertEquals(java.util.Arrays.asList(left, right), thick);

        // A tapped character opens the writing dialog showing it, with a measured ink view.
        tapRow(custom.findViewById(R.id.frame_layout), "和");
        later(100);
        assertEquals("和", ((TextView) dialog().findViewById(R.id.tv_show_word)).getText().toString());
        assertTrue(dialog().findViewById(R.id.ink_view).getHeight() > 0);
        click(dialog().findViewById(R.id.iv_close));
        later(600);
        tapRow(custom.findViewById(R.id.frame_layout), "九");
        later(100);
        // Back from 九 steps to the character before it, the comma, which lies in the preceding
        // line.
        click(dialog().findViewById(R.id.iv_word_back));
        assertEquals("，", ((TextView) dialog().findViewById(R.id.tv_show_word)).getText().toString());
        click(dialog().findViewById(R.id.iv_close));
        later(600);
        assertTrue(texts(custom).toString(), texts(custom).containsAll(java.util.Arrays.asList("永", "和", "九", "年")));
        // After closing, a new tap on 九 opens on 九, not on the character last shown in the dialog.
        tapRow(custom.findViewById(R.id.frame_layout), "九");
        later(100);
        assertEquals("九", ((TextView) dialog().findViewById(R.id.tv_show_word)).getText().toString());
    }
}
