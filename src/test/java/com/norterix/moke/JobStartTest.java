/*
 * Covers first contact with the app: the splash that fetches tokens and routes after about a
 * second, browsing as a guest, Back on the splash, and a walk through the main screens by touch on
 * a phone-sized window. The touch walk has its own helpers. tap sends a real down and up pair
 * through the window root. usable checks each shown control of a screen for size, placement and
 * reachability. It calls scrolls to relax the placement check inside scrolling containers, and hit
 * to find which view a tap at a control's centre would reach. shown finds the visible view with an
 * id when hidden copies of it exist.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norterix.moke.guide.WelcomeActivity;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.login.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The splash with its token handshake and routing, and browsing as a guest; the way in on a phone. */
public class JobStartTest extends UiTest {

    @Test
    public void splashStoresTokensAndRoutesToLoginGuide() {
        Activity splash = launch();
        assertEquals(WelcomeActivity.class, splash.getClass());
        // Nothing is started at once; routing waits for the splash delay.
        assertFalse("routed before its second", started());
        later(1000);
        // The handshake leaves a publicToken over 100 characters and a non-empty openToken.
        assertTrue(stored("publicToken").length() > 100);
        assertFalse(stored("openToken").isEmpty());
        assertEquals(GuideActivity.class, next().getClass());
        assertTrue(splash.isFinishing());

        // first launch is over: with no user the next start routes to the login guide again
        assertFalse(app().getSharedPreferences("config", 0).getBoolean("is_first", true));
        // A second start with no user goes straight to the guide, which offers login, quick
        // register and watching without login.
        Activity guide = start();
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(texts(guide).containsAll(java.util.Arrays.asList("去登录", "快捷注册", "免登录观看")));
    }

    @Test
    public void guestBrowsesMainTabsAndMineShowsLoggedOut() {
        Activity guide = start();
        // ll_no_login enters the main screen as a guest and closes the guide.
        click(guide, R.id.ll_no_login);
        Activity main = next();
        assertEquals(ActivityMainFragment.class, main.getClass());
        assertTrue(guide.isFinishing());
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("首页", "学习", "艺术圈", "我的")));

        click(main, R.id.ll_mine);
        // As a guest the 我的 tab shows the logged-out label, and the member centre refuses with a
        // toast and opens nothing.
        assertTrue(texts(main).contains("暂未登录"));
        click(main, R.id.ll_bottom_classify_2_6); // 会员中心
        assertEquals("请先登录~", toast());
        assertFalse(started());
    }

    @Test
    public void backOnTheSplashOpensNothingAfter() {
        Activity splash = launch();
        // Back is pressed inside the splash delay; after the delay has passed, no routing screen
        // may open.
        splash.onBackPressed();
        later(1000);
        assertTrue(splash.isFinishing());
        assertFalse("a screen opened after Back", started());
    }

    /** The way in by touch on a 360 x 740 dp phone: sign-in, the four tabs, a list and a dialog, each screen usable. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void walkInByTouchOnAPhone() {
        // The qualifiers give a 360 x 740 dp window at xhdpi, that is 720 x 1480 px, and usable
        // checks each control against that window.
        String phone = newPhone();
        account(phone, "secret123");
        Activity guide = start();
        usable(guide.getWindow().getDecorView());
        // tap goes through the window's touch dispatch, so a covered or off-window button fails
        // here where a direct click would pass.
        tap(guide.findViewById(R.id.tv_login_guide));
        Activity login = next();
        usable(login.getWindow().getDecorView());
        type(login, R.id.et_user_telephone, phone);
        type(login, R.id.et_telephone_psd, "secret123");
        tap(login.findViewById(R.id.btn_login));
        Activity main = mainScreen();
        usable(main.getWindow().getDecorView());
        // Visits the other three tabs in turn, checking each after 300 ms for the switch to lay
        // out.
        for (int tab : new int[]{R.id.ll_learn, R.id.ll_circle, R.id.ll_mine}) {
            tap(main.findViewById(tab));
            later(300);
            usable(main.getWindow().getDecorView());
        }
        // The invite row opens a share dialog, which has its own window and is checked on its own.
        tap(main.findViewById(R.id.ll_bottom_classify_2_2)); // 邀请好友
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        usable(share.getWindow().getDecorView());
        // The dialog is dismissed so the tab below it can be tapped.
        share.dismiss();
        tap(main.findViewById(R.id.ll_circle));
        // Several tabs can hold a recycle_view. shown returns only the one in the visible tab, and
        // its first child is the first card on screen.
        tap(((ViewGroup) shown(main.getWindow().getDecorView(), R.id.recycle_view)).getChildAt(0)); // the first work
        usable(next().getWindow().getDecorView());
    }

    private static View shown(View v, int id) {
        // Hidden subtrees are skipped whole, and the search is depth first, so the first visible
        // match in tree order wins.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = shown(((ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps at the centre of a view through its window, as a finger does. */
    private static void tap(View v) {
        // A hidden view fails at once, as a finger could not reach it.
        assertTrue("not shown: " + v, v.isShown());
        int[] p = new int[2];
        v.getLocationInWindow(p);
        // The centre is computed in floats: a view at x 20 with width 101 is tapped at 70.5.
        float x = p[0] + v.getWidth() / 2f, y = p[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t and the same point; the up comes 50 ms later, so the pair
        // reads as one short tap.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // settle lets the click's posted work run before the caller looks at the result.
        settle();
    }

    /** Each shown control (a text, an id or a click) has a size, lies on the window unless it scrolls, and takes a tap. */
    private static void usable(View v) {
        // A hidden view and all its children are left out.
        if (!v.isShown()) return;
        // Checks only views a user could notice: those with an id, clickable ones and texts with
        // content.
        if (v.getId() > 0 || v.isClickable() || v instanceof TextView && ((TextView) v).length() > 0) {
            // Non-clickable views with nothing to show may be 0 px: an empty text, or a childless
            // group without background.
            boolean empty = !v.isClickable() && (v instanceof TextView && ((TextView) v).length() == 0
                    || v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0 && v.getBackground() == null);
            assertTrue("0 px: " + v, empty || v.getWidth() > 0 && v.getHeight() > 0);
            int[] p = new int[2];
            v.getLocationInWindow(p);
            View root = v.getRootView();
            // Views inside scrolling containers may lie partly outside the window by design, so
            // only the others must fit inside the root.
            if (!scrolls(v)) assertTrue("off the window: " + v, p[0] >= 0 && p[1] >= 0
                    && p[0] + v.getWidth() <= root.getWidth() && p[1] + v.getHeight() <= root.getHeight());
            // Reachability is tested for clickable views outside scrolling containers.
            if (v.isClickable() && v.getWidth() > 0 && !scrolls(v)) {
                // The tap point is the view's centre. hit gives the topmost clickable view there,
                // and the loop climbs from it: a clickable child of v still counts as reaching v,
                // while a sibling drawn over v does not.
                View hit = hit(root, p[0] + v.getWidth() / 2, p[1] + v.getHeight() / 2);
                while (hit != null && hit != v) hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
                assertTrue("a tap does not reach " + v, hit == v);
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) usable(((ViewGroup) v).getChildAt(i));
    }

    private static boolean scrolls(View v) {
        // Climbs every ancestor until the parent is no longer a View, which is the top of the
        // window.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent())
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView || p instanceof AdapterView
                    || p instanceof ViewPager) return true;
        return false;
    }

    /** The view a tap at (x, y) of the window reaches: the topmost clickable one, as touches are handed down. */
    private static View hit(View v, int x, int y) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        // Bounds are half-open: a view at x 0 with width 100 takes x from 0 to 99. A non-visible
        // view blocks its whole subtree.
        if (v.getVisibility() != View.VISIBLE || x < p[0] || y < p[1] || x >= p[0] + v.getWidth() || y >= p[1] + v.getHeight())
            return null;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View t = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (t != null) return t;
            }
        // A non-clickable view with no clickable child under the point returns null, so its parent
        // or a view below it takes the tap.
        return v.isClickable() ? v : null;
    }
}
