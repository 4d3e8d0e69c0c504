package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.features.editor.EditActivity;
import com.norterix.moke.home.activity.FinalizationActivity;
import com.norterix.moke.home.activity.PaintActivity;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.utils.AppUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.UserInfoUtil;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;

/** Painting jobs 33–36: the colouring editor, fill colouring, finishing a painting, photo to outline. */
public class PaintJobsTest extends UiTest {
    private static final String API = "http://api.service.example/artisticHomeAPIRun20190313/";

    private static String loggedIn() {
        String phone = newPhone();
        account(phone, "secret123");
        String body = call("api/systemAccess/login", "type", "001", "phonenumber", phone, "password", "secret123").toString();
        UserInfoUtil.saveInfo(app(), GsonUtil.json2bean(body, Login2Bean.class).data);
        return stored("user_id");
    }

    private static JSONObject call(String path, String... kv) {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) f.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(API + path).post(f.build()).build()).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View root, String s) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the text s, or the nearest enclosing view that answers taps. */
    private static void tap(Activity a, String s) {
        View v = find(a.getWindow().getDecorView(), s);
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

    /** Job 33: a class's drawings; a member drawing sends to the VIP page; a free SVG drawing becomes a project in the editor. */
    @Test
    public void colourLineDrawing() {
        Activity p = paint();
        assertTrue(texts(p).toString(), texts(p).containsAll(java.util.Arrays.asList("动物", "花卉", "12人已画")));

        // 花卉: its first drawing is for members only → the VIP page
        tap(p, "花卉");
        Activity flowers = next();
        later(300);
        assertTrue(texts(flowers).toString(), texts(flowers).contains("花卉线稿。"));
        click((View) cells(flowers, R.id.xrv_list, R.id.image_paint).get(0).getParent());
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

        try { Object sv = edit.findViewById(R.id.editor); java.lang.reflect.Field f = sv.getClass().getDeclaredField("renderer"); f.setAccessible(true); Object r = f.get(sv);
            java.lang.reflect.Field c = r.getClass().getDeclaredField("canvasTexture"); c.setAccessible(true); Object ct = c.get(r);
            System.out.println("DEBUG unsaved " + ct.getClass().getMethod("unsavedTiles").invoke(ct)); } catch (Exception e) { e.printStackTrace(); }
        // done: the tiles are saved into the project and the export goes to the finishing screen
        click(edit, R.id.image_done);
        later(1000);
        Intent fin = shadowOf(app()).getNextStartedActivity();
        assertEquals(FinalizationActivity.class.getName(), fin.getComponent().getClassName());
        assertTrue(new File(fin.getStringExtra("path")).length() > 0);
        System.out.println("DEBUG files " + java.util.Arrays.toString(project.list()));
        String[] tiles = project.list((d, n) -> n.startsWith("kPIGBrushingTileIndex_") && !n.endsWith(".pending"));
        assertTrue(java.util.Arrays.toString(project.list()), tiles.length > 0);
    }
}
