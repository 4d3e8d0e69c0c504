package com.norterix.moke;

import android.app.Activity;
import android.content.Intent;

import com.norterix.moke.activity.*;
import com.norterix.moke.custom.activity.ActivityWordCustom;
import com.norterix.moke.home.activity.*;
import com.norterix.moke.mine.activity.WordTypeActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class OlderLibraryTest extends UiTest {
    private static void tryOpen(Intent i) {
        try {
            Activity a = show(i);
            later(500);
            System.out.println("SMOKE OK " + i.getComponent().getShortClassName() + " " + texts(a));
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + i.getComponent().getShortClassName() + " " + t);
            Throwable c = t;
            while (c.getCause() != null) c = c.getCause();
            StackTraceElement[] st = c.getStackTrace();
            for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("   at " + st[k]);
            System.out.println("   root " + c);
        }
    }

    @Test
    public void smoke() {
        tryOpen(new Intent(app(), ActivityExercise.class).putExtra("typeface_way", 1).putExtra("library_content", ""));
        tryOpen(new Intent(app(), ActivityFonts.class));
        tryOpen(new Intent(app(), ActivityHadDownFont.class).putExtra("tagTypeface", "DownLoadTypeface"));
        tryOpen(new Intent(app(), ActivityExerciseWordFont.class));
        tryOpen(new Intent(app(), WordTypeActivity.class));
        tryOpen(new Intent(app(), CopyBookActivity.class).putExtra("id", "ac1").putExtra("name", "唐诗"));
        tryOpen(new Intent(app(), HomeZoomPicActivity.class).putExtra("url", new ArrayList<>(Arrays.asList("files/img1.png"))).putExtra("content", new ArrayList<>(Arrays.asList("c"))).putExtra("title", new ArrayList<>(Arrays.asList("t"))).putExtra("id", new ArrayList<>(Arrays.asList("1"))).putExtra("positon", 0));
        tryOpen(new Intent(app(), ActivityCopybook.class).putExtra("typeface_way", 1).putExtra("text", "永和九年").putExtra("path", "fonts/xingkai.ttf"));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        tryOpen(new Intent(app(), ActivityWordCustom.class).putExtra("typeface_way", 1).putExtra("et_text", "永和九年").putExtra("typename", "行楷").putExtra("path", "fonts/xingkai.ttf"));
    }
}
