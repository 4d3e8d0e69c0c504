package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norterix.moke.guide.WelcomeActivity;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.login.activity.GuideActivity;

import org.junit.Test;

/** Jobs 1 and 2: the splash with its token handshake and routing, and browsing as a guest. */
public class JobStartTest extends UiTest {

    @Test
    public void splashStoresTokensAndRoutesToLoginGuide() {
        Activity splash = launch();
        assertEquals(WelcomeActivity.class, splash.getClass());
        assertFalse("routed before its second", started());
        later(1000);
        assertTrue(stored("publicToken").length() > 100);
        assertFalse(stored("openToken").isEmpty());
        assertEquals(GuideActivity.class, next().getClass());
        assertTrue(splash.isFinishing());

        // first launch is over: with no user the next start routes to the login guide again
        assertFalse(app().getSharedPreferences("config", 0).getBoolean("is_first", true));
        Activity guide = start();
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(texts(guide).containsAll(java.util.Arrays.asList("去登录", "快捷注册", "免登录观看")));
    }

    @Test
    public void guestBrowsesMainTabsAndMineShowsLoggedOut() {
        Activity guide = start();
        click(guide, R.id.ll_no_login);
        Activity main = next();
        assertEquals(ActivityMainFragment.class, main.getClass());
        assertTrue(guide.isFinishing());
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("首页", "学习", "艺术圈", "我的")));

        click(main, R.id.ll_mine);
        assertTrue(texts(main).contains("暂未登录"));
        click(main, R.id.ll_bottom_classify_2_6); // 会员中心
        assertEquals("请先登录~", toast());
        assertFalse(started());
    }

    @Test
    public void backOnTheSplashOpensNothingAfter() {
        Activity splash = launch();
        splash.onBackPressed();
        later(1000);
        assertTrue(splash.isFinishing());
        assertFalse("a screen opened after Back", started());
    }
}
