package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.activity.PaintStrokeActivity;
import com.norterix.moke.features.editor.EditActivity;
import com.norterix.moke.home.activity.ActivityDrawDone;
import com.norterix.moke.home.activity.ActivityPaintingDetails;
import com.norterix.moke.home.activity.FinalizationActivity;
import com.norterix.moke.home.activity.PaintActivity;
import com.norterix.moke.home.activity.PaintItemActivity;
import com.norterix.moke.home.activity.ShowPicActivity;
import com.norterix.moke.home.activity.ShowPicBeforeActivity;
import com.norterix.moke.home.photoview.ColourImageView;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.utils.AppUtils;
import com.rm.freedrawview.FreeDrawView;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Painting: the colouring editor, fill colouring, finishing a painting, photo to outline. */
public class PaintJobsTest extends UiTest {

    /** Taps the text s, or the nearest enclosing view that answers taps. */
    private static void tap(Activity a, String s) {
        View v = find(a.getWindow().getDecorView(), s, true);
        assertTrue("not shown: " + s + " in " + texts(a), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
        later(300);
    }

    /** 首页 → 涂色 (icon type 3), logged in: the painting classes. */
    private static Activity paint() {
        loggedIn();
        Activity main = show(new Intent(app(), ActivityMainFragment.class));
        later(300);
        shadowOf(app()).clearNextStartedActivities();
        tap(main, "涂色");
        Activity p = next();
        assertEquals(PaintActivity.class, p.getClass());
        later(300);
        return p;
    }

    /** The views with this id in the list, laid out as the screen shows it. */
    private static java.util.List<View> cells(Activity a, int list, int id) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        java.util.List<View> out = new java.util.ArrayList<>();
        collect(rv, id, out);
        return out;
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /**
     * One frame of the editor's GL surface, on its GL thread, as the display would drive it on a device (Robolectric has no EGL
     * surface): surface created and sized on the first frame, then the frame itself; then the main looper runs what it posted.
     */
    private static void frame(Activity edit) {
        try {
            android.opengl.GLSurfaceView v = edit.findViewById(R.id.editor);
            java.lang.reflect.Field f = v.getClass().getDeclaredField("renderer");
            f.setAccessible(true);
            android.opengl.GLSurfaceView.Renderer r = (android.opengl.GLSurfaceView.Renderer) f.get(v);
            java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
            boolean first = v.getTag(R.id.editor) == null;
            v.setTag(R.id.editor, Boolean.TRUE);
            v.queueEvent(() -> {
                try {
                    if (first) {
                        r.onSurfaceCreated(null, null);
                        r.onSurfaceChanged(null, 1080, 1080);
                    }
                    r.onDrawFrame(null);
                } finally {
                    done.countDown();
                }
            });
            assertTrue("the GL thread did not run the frame", done.await(20, java.util.concurrent.TimeUnit.SECONDS));
            later(200);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A class's drawings; a member drawing sends to the VIP page; a free SVG drawing becomes a project in the editor. */
    @Test
    public void colourLineDrawing() {
        Activity p = paint();
        assertTrue(texts(p).toString(), texts(p).containsAll(java.util.Arrays.asList("动物", "花卉", "12人已画")));

        // 山水 (grid): its first drawing is for members only → the VIP page
        java.util.List<View> grid = cells(p, R.id.xr_paint, R.id.rl_container);
        assertEquals(2, grid.size());
        click(grid.get(0));
        Activity hills = next();
        assertEquals(PaintItemActivity.class, hills.getClass());
        later(300);
        click(cells(hills, R.id.xrv_list, R.id.image_paint).get(0));
        assertEquals(ActivityAllVip.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // 动物: the free SVG drawing (second cell) is downloaded, made a project and opened in the editor
        tap(p, "动物");
        Activity animals = next();
        later(300);
        click(cells(animals, R.id.xrv_list, R.id.image_paint).get(1));
        later(1000);
        Activity edit = next();
        assertEquals(EditActivity.class, edit.getClass());
        File project = new File(app().getExternalFilesDir(null), "projects/d1");
        assertTrue(new File(project, "page.svg").length() > 0);
        frame(edit);
        assertTrue(!enabled(edit, R.id.iv_undo) && !enabled(edit, R.id.iv_redo));

        // brush: the third of the list; its size and opacity show, and it is remembered
        click(edit, R.id.brushes);
        View brush = cells(edit, R.id.rv_brushes, View.NO_ID).get(2);
        click(brush);
        assertTrue(texts(edit).toString(), texts(edit).contains("笔刷大小"));
        assertEquals(brush.getContentDescription(), AppUtils.getAppComponent().brushPrefs().lastBrushName());
        // colour: the third swatch
        click(edit, R.id.cv_three);
        assertTrue(edit.findViewById(R.id.cv_three).isSelected());

        // a stroke, then undo and redo
        View surface = edit.findViewById(R.id.editor);
        touch(surface, MotionEvent.ACTION_DOWN, 300, 300);
        touch(surface, MotionEvent.ACTION_MOVE, 400, 400);
        touch(surface, MotionEvent.ACTION_MOVE, 500, 500);
        touch(surface, MotionEvent.ACTION_UP, 500, 500);
        frame(edit);
        assertTrue(enabled(edit, R.id.iv_undo) && !enabled(edit, R.id.iv_redo));
        click(edit, R.id.iv_undo);
        frame(edit);
        assertTrue(!enabled(edit, R.id.iv_undo) && enabled(edit, R.id.iv_redo));
        click(edit, R.id.iv_redo);
        frame(edit);
        assertTrue(enabled(edit, R.id.iv_undo) && !enabled(edit, R.id.iv_redo));

        // done: the tiles are saved into the project and the export goes to the finishing screen
        click(edit, R.id.image_done);
        for (int i = 0; i < 100 && !started(); i++) later(200);
        Intent fin = shadowOf(app()).getNextStartedActivity();
        assertEquals(FinalizationActivity.class.getName(), fin.getComponent().getClassName());
        assertTrue(new File(fin.getStringExtra("path")).length() > 0);
        Activity finish = show(fin);
        assertTrue(finish.findViewById(R.id.iv_work).isShown() && finish.findViewById(R.id.rv_filter).isShown());
        java.io.FilenameFilter tile = (d, n) -> n.startsWith("kPIGBrushingTileIndex_") && !n.endsWith(".pending");
        for (int i = 0; i < 50 && project.list(tile).length == 0; i++) later(200);
        assertTrue(java.util.Arrays.toString(project.list()), project.list(tile).length > 0);
    }

    /** Taps the fill picture at (x, y) of its view; the tap counts once the double-tap time is over. */
    private static void tapPicture(Activity a, float x, float y) {
        View v = a.findViewById(R.id.image_fill_area);
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        later(400);
    }

    /** A drawing without SVG is coloured area by area, saved to the server and finished; logged out, saving is refused. */
    @Test
    public void colourByFill() {
        // logged out, from a painting banner (model 7): the save is refused
        Activity out = show(new Intent(app(), ActivityPaintingDetails.class)
                .putExtra("paint_image_name", "files/img5.png").putExtra("paint_image_id", "d3"));
        later(500);
        tapPicture(out, 5, 5);
        click(out, R.id.image_done);
        assertEquals("数据错误", toast());

        Activity p = paint();
        tap(p, "动物");
        Activity animals = next();
        later(300);
        click((View) cells(animals, R.id.xrv_list, R.id.image_paint).get(0).getParent());
        Activity fill = next();
        assertEquals(ActivityPaintingDetails.class, fill.getClass());
        later(500);
        assertTrue(!enabled(fill, R.id.iv_undo) && !enabled(fill, R.id.iv_redo));
        Bitmap picture = ((ColourImageView) fill.findViewById(R.id.image_fill_area)).getmBitmap();
        int before = picture.getPixel(1, 1);
        click(fill, R.id.iv_color_3);
        tapPicture(fill, 5, 5);
        assertTrue(picture.getPixel(1, 1) != before && enabled(fill, R.id.iv_undo));
        click(fill, R.id.iv_undo);
        assertTrue(picture.getPixel(1, 1) == before && enabled(fill, R.id.iv_redo));
        click(fill, R.id.iv_redo);
        int coloured = picture.getPixel(1, 1);
        assertTrue(coloured != before);
        // a tap on the line (x 16 of the picture) colours it; undo makes just the line black again, redo colours it again
        int line = picture.getPixel(16, 5);
        float[] onLine = {16.5f, 5.5f};
        ((ColourImageView) fill.findViewById(R.id.image_fill_area)).getImageMatrix().mapPoints(onLine);
        tapPicture(fill, onLine[0], onLine[1]);
        assertEquals(coloured, picture.getPixel(16, 5));
        click(fill, R.id.iv_undo);
        assertEquals(line, picture.getPixel(16, 5));
        assertEquals(coloured, picture.getPixel(1, 1));
        click(fill, R.id.iv_redo);
        assertEquals(coloured, picture.getPixel(16, 5));

        // done: the coloured picture is saved as the user's painting and the finishing screen shows it
        click(fill, R.id.image_done);
        Intent fin = shadowOf(app()).getNextStartedActivity();
        assertEquals(FinalizationActivity.class.getName(), fin.getComponent().getClassName());
        String saved = fin.getStringExtra("mImageUrl");
        assertTrue(saved, saved.startsWith("upload/"));
        JSONObject d = call("api/drawing/qureyPigMent", "drawingModel", "d3", "loginuser", stored("user_id"), "source", "1").optJSONObject("data");
        assertEquals(saved, d.optString("previewimg"));
    }

    /** Texture and frame from the server, save to 学艺家 (kept after leaving), share, publish to the circle (offline: refused). */
    @Test
    public void finishPainting() throws Exception {
        String uid = loggedIn();
        org.robolectric.android.controller.ActivityController<FinalizationActivity> screen = org.robolectric.Robolectric.buildActivity(FinalizationActivity.class,
                new Intent(app(), FinalizationActivity.class).putExtra("mImageUrl", "files/img3.png").putExtra("mImageID", "d3").putExtra("mUserId", uid)).setup();
        Activity fin = screen.get();
        later(300);
        // textures: none, 宣纸, 绢; a texture lies behind the work
        java.util.List<View> textures = cells(fin, R.id.rv_filter, R.id.iv_texture);
        assertEquals(3, textures.size());
        click((View) textures.get(1).getParent());
        later(500);
        assertTrue(((android.widget.ImageView) fin.findViewById(R.id.iv_back_image)).getDrawable() != null);
        // frames: none, 木框, 金框; a frame goes around the work
        click(fin, R.id.ll_frame);
        later(500);
        java.util.List<View> frames = cells(fin, R.id.rv_border, R.id.iv_texture);
        assertEquals(3, frames.size());
        click((View) frames.get(1).getParent());
        later(300);
        assertTrue(fin.findViewById(R.id.iv_slide_view).isShown());
        // the framed picture (the snapshot of the work) shows inside the frame, at 60% of its side
        android.widget.ImageView framed = fin.findViewById(R.id.frame_view);
        assertTrue(framed.isShown() && framed.getDrawable() != null);
        assertEquals((int) (fin.findViewById(R.id.iv_slide_view).getWidth() * 0.6), framed.getWidth());

        // save: the picture goes to 学艺家, the dialog offers save, share and publish
        File dir = new File(Environment.getExternalStorageDirectory(), "学艺家");
        java.util.List<String> earlier = dir.exists() ? java.util.Arrays.asList(dir.list()) : java.util.Collections.emptyList();
        click(fin, R.id.iv_save);
        File[] kept = dir.listFiles((d, n) -> n.endsWith(".png") && !earlier.contains(n));
        assertTrue(kept != null && kept.length == 1);
        android.app.Dialog done = ShadowDialog.getLatestDialog();
        click(done.findViewById(R.id.tv_paint_save));
        assertEquals("已保存到:文件管理/学艺家", toast());
        click(done.findViewById(R.id.ll_wx));
        later(300);
        assertEquals("分享成功", toast());

        // publish: offline it fails; online the work is in the circle
        TextView publish = done.findViewById(R.id.tv_paint_publish_circle);
        offline(() -> click(publish));
        assertEquals("上传失败", toast());
        click(publish);
        assertEquals("上传成功", toast());
        assertEquals("已发布到艺圈 继续涂吧", publish.getText().toString());
        assertTrue(call("api/appreciate/getWork", "userid", uid, "pageNo", "1", "pageSize", "50").toString().contains("\"uid\":\"" + uid + "\""));

        // leaving the screen keeps the picture that 保存 saved
        click(fin, R.id.iv_back);
        screen.pause().stop().destroy();
        assertTrue(kept[0].exists());
    }

    /** A picked photo becomes an outline (slider, black-and-white mode), is painted over free-hand and saved as a poster. */
    @Test
    public void photoToOutline() throws Exception {
        Activity p = paint();
        click(p, R.id.iv_photo);
        Activity before = next();
        assertEquals(ShowPicBeforeActivity.class, before.getClass());
        // the gallery is closed without a pick: nothing opens
        click(before, R.id.btn_go);
        ShadowActivity.IntentForResult g = shadowOf(before).getNextStartedActivityForResult();
        shadowOf(before).receiveResult(g.intent, Activity.RESULT_CANCELED, null);
        later(200);
        assertTrue(!started());

        // a photo, dark on the left and light on the right
        File f = new File(app().getCacheDir(), "photo.png");
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffeeeeee);
        for (int y = 0; y < 60; y++) for (int x = 0; x < 30; x++) b.setPixel(x, y, 0xff202020);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        click(before, R.id.btn_go);
        g = shadowOf(before).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, g.intent.getAction());
        shadowOf(before).receiveResult(g.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        later(300);
        Activity show = next();
        assertEquals(ShowPicActivity.class, show.getClass());
        later(500);
        android.widget.SeekBar outline = show.findViewById(R.id.sb_one);
        outline.setProgress(80);
        later(300);
        click(show, R.id.ll_heibai);
        assertTrue(show.findViewById(R.id.sb_two).isShown() && show.findViewById(R.id.iv_black).isShown() && !outline.isShown());
        click(show, R.id.ll_luokuo);
        assertTrue(outline.isShown());
        click(show, R.id.tv_next);
        for (int i = 0; i < 50 && !started(); i++) later(100);
        Activity stroke = next();
        assertEquals(PaintStrokeActivity.class, stroke.getClass());
        // the outline: the edge between the halves is drawn, the white around it is clear
        Bitmap line = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) stroke.findViewById(R.id.iv_bitmap)).getDrawable()).getBitmap();
        int[] px = new int[line.getWidth() * line.getHeight()];
        line.getPixels(px, 0, line.getWidth(), 0, 0, line.getWidth(), line.getHeight());
        boolean clear = false, drawn = false;
        for (int c : px) {
            clear |= c == 0;
            drawn |= c == 0xff000000;
        }
        assertTrue(clear && drawn);

        // free-hand: thicker brush, a stroke, undo, redo
        click(stroke, R.id.iv_pen);
        assertTrue(stroke.findViewById(R.id.ll_seek).isShown());
        ((android.widget.SeekBar) stroke.findViewById(R.id.seek_bar)).setProgress(20);
        assertEquals(55f, ((FreeDrawView) stroke.findViewById(R.id.civ_img)).getPaintWidth(), 0.01f);
        View canvas = stroke.findViewById(R.id.civ_img);
        touch(canvas, MotionEvent.ACTION_DOWN, 5, 5);
        touch(canvas, MotionEvent.ACTION_MOVE, 20, 20);
        touch(canvas, MotionEvent.ACTION_UP, 30, 30);
        assertTrue(enabled(stroke, R.id.iv_undo) && !enabled(stroke, R.id.iv_redo));
        click(stroke, R.id.iv_undo);
        assertTrue(!enabled(stroke, R.id.iv_undo) && enabled(stroke, R.id.iv_redo));
        click(stroke, R.id.iv_redo);
        assertTrue(enabled(stroke, R.id.iv_undo));

        // save: the picture goes to 学艺家 and the poster screen shows it for sharing
        click(stroke, R.id.iv_save);
        Activity done = next();
        assertEquals(ActivityDrawDone.class, done.getClass());
        String saved = done.getIntent().getStringExtra("done_uri");
        assertTrue(saved, saved.contains("学艺家") && new File(saved).length() > 0);
        // it holds the drawing: the outline and the strokes over it, as tall as the outline
        assertEquals(line.getHeight(), android.graphics.BitmapFactory.decodeFile(saved).getHeight());
        click(done, R.id.ll_wx);
        assertTrue(done.findViewById(R.id.iv_iamge).isShown());
    }

    /** The editor, opened by another app on an SVG drawing ("edit with"). */
    private static Activity editFromAnotherApp() throws Exception {
        File svg = new File(app().getCacheDir(), "outline.svg");
        java.nio.file.Files.write(svg.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"><rect width=\"5\" height=\"5\"/></svg>".getBytes("UTF-8"));
        Activity edit = show(new Intent(Intent.ACTION_EDIT).setClass(app(), EditActivity.class).setDataAndType(android.net.Uri.fromFile(svg), "image/svg+xml"));
        File page = new File(app().getExternalFilesDir(null), "projects/import/page.svg");
        for (int i = 0; i < 50 && !page.exists(); i++) later(100);
        return edit;
    }

    /** An SVG drawing that another app hands to the editor becomes a new project, without the error dialog. */
    @Test
    public void editDrawingFromAnotherApp() throws Exception {
        editFromAnotherApp();
        assertTrue(new File(app().getExternalFilesDir(null), "projects/import/page.svg").length() > 0);
        String error = app().getString(R.string.error_loading_external_image);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            assertTrue(!d.isShowing() || find(d.getWindow().getDecorView(), error, true) == null);
    }

    /** The eraser, left through the tool pane's done button, no longer shows as on. */
    @Test
    public void eraserOffThroughToolPane() throws Exception {
        Activity edit = editFromAnotherApp();
        click(edit, R.id.image_clear);
        assertTrue(edit.findViewById(R.id.image_clear).isSelected());
        click(edit, R.id.iv_complete);
        assertTrue(!edit.findViewById(R.id.image_clear).isSelected());
    }
}
