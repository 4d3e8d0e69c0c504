/*
 * Robolectric UI tests for the audio list, the player detail screen and comments on audio, driven
 * through helpers of UiTest. Each test logs in a new account through home, which also registers
 * media info for the two song files, then clicks through screens and checks titles, selection
 * states and toasts. player runs before and after every test and resets the shared MusicManager by
 * reflection. The first test ends by checking that a closing home screen stores the queue in
 * SoundDb.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.norterix.moke.home.activity.ActivityListeDetails;
import com.norterix.moke.home.activity.ActivityListenMessage;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.home.activity.ActivityMusicList;
import com.norterix.moke.home.db.sound.SoundDb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The audio list and player, comments and likes on audio. */
public class AudioJobsTest extends UiTest {

    /** Screens of earlier tests are never destroyed: they leave the shared player playing or paused, and its listeners. */
    @Before
    @After
    public void player() throws Exception {
        // releasePlayer and mListeners are private members of the music library, reached by name;
        // if either is renamed, setup fails with a reflection exception.
        Method stop = MusicManager.class.getDeclaredMethod("releasePlayer");
        stop.setAccessible(true);
        stop.invoke(MusicManager.get());
        // The listener list is emptied in place, so the manager keeps the same list object.
        Field f = MusicManager.class.getDeclaredField("mListeners");
        f.setAccessible(true);
        ((List<?>) f.get(MusicManager.get())).clear();
    }

    /**
     * Finds the view showing text t, then climbs its parents to the first one with the given id;
     * that id must be on an ancestor of the text.
     */
    private static View item(Activity a, String t, int id) {
        View v = find(a.getWindow().getDecorView(), t, true);
        assertTrue("not shown: " + t + " in " + texts(a), v != null);
        while (v.getId() != id) v = (View) v.getParent();
        return v;
    }

    /** The row of a list that shows text t. */
    private static View row(View list, String t) {
        // Climbs to the list's direct child, the whole row, so clicks and isSelected apply to the
        // row rather than to its text.
        View v = find(list, t, true);
        assertTrue("no row " + t, v != null);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    private static String title(Activity a) {
        // On the list screen the title is read inside the mini player, so another view with the
        // same id elsewhere is not picked; other screens are searched as a whole.
        View bar = a.findViewById(R.id.ll_music_details); // the list's mini player
        return ((TextView) (bar != null ? bar : a.getWindow().getDecorView()).findViewById(R.id.tv_music_title)).getText().toString();
    }

    /** Logs a new account in and gives the home screen, the player's songs known. */
    private static Activity home() {
        // Media info (duration 1000 ms, preparation delay 100 ms) is keyed by data source, so
        // these URLs must match exactly what the player is asked to play.
        for (String f : Arrays.asList("voice1", "voice2"))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/files/" + f + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(1000, 100));
        // A fresh phone number per call, so tests share no account or saved queue.
        String phone = newPhone();
        account(phone, "secret123");
        return logIn(phone, "secret123");
    }

    @Test
    public void audioListPlaysTheQueueInItsModesCollectsAndSavesIt() {
        click(item(home(), "听课", R.id.ll_classify));
        Activity list = next();
        assertEquals(ActivityMusicList.class, list.getClass());
        // Waits so the list has loaded and the player started before texts are read.
        later(300);
        assertTrue(texts(list).containsAll(Arrays.asList("听画", "春晓", "静夜思", "唐·李白")));
        // The first song of the list is the one playing at start.
        assertEquals("春晓", title(list));
        assertFalse("no banner picture", list.findViewById(R.id.banner).getTouchables().isEmpty());
        assertTrue("not playing", list.findViewById(R.id.iv_music_play).isSelected());
        click(list, R.id.iv_music_play);
        assertFalse(list.findViewById(R.id.iv_music_play).isSelected());
        click(list, R.id.iv_music_play);
        // Resuming is checked only after a wait, unlike pausing.
        later(200);
        assertTrue(list.findViewById(R.id.iv_music_play).isSelected());

        click(row(list.findViewById(R.id.recycle_view), "静夜思"));
        Activity details = next();
        assertEquals(ActivityListeDetails.class, details.getClass());
        later(300);
        assertEquals("静夜思", title(details));
        // The list's mini player follows the song picked on the detail screen.
        assertEquals("静夜思", title(list));

        // Next from the last queued song goes back to the first.
        click(details, R.id.iv_music_next);
        assertEquals("春晓", title(details));
        click(details, R.id.iv_music_moshi);
        assertEquals("单曲循环", toast());
        // In single-repeat mode, previous from the first song is refused with a toast.
        click(details, R.id.iv_music_previous);
        assertEquals("没有上一首了", toast());
        click(details, R.id.iv_music_moshi);
        assertEquals("随机播放", toast());
        click(details, R.id.iv_music_moshi);
        assertEquals("列表循环", toast());
        // Back in list-loop mode, previous from the first song wraps round to the last.
        click(details, R.id.iv_music_previous);
        assertEquals("静夜思", title(details));

        click(details, R.id.iv_music_list); // the queue, the playing song marked; a tap plays another
        View queue = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view);
        assertTrue(texts(queue).toString(), texts(queue).containsAll(Arrays.asList("唐诗 - 春晓", "唐诗 - 静夜思")));
        // The queue dialog marks the playing song by selecting its row.
        assertTrue(row(queue, "唐诗 - 静夜思").isSelected());
        click(row(queue, "唐诗 - 春晓"));
        assertEquals("春晓", title(details));

        click(details, R.id.ll_yuantu);
        assertEquals("请开通会员使用原图", toast());

        // Collect toggles: the second tap clears it.
        click(details, R.id.ll_shoucang);
        assertTrue(details.findViewById(R.id.iv_collect).isSelected());
        click(details, R.id.ll_shoucang);
        assertFalse(details.findViewById(R.id.iv_collect).isSelected());

        click(details, R.id.ll_zhuanji); // the album of the song, from the catalogue
        Dialog album = ShadowDialog.getLatestDialog();
        assertTrue(texts(album.getWindow().getDecorView()).contains("专辑:唐诗"));
        // Picking a song in the album dialog plays it.
        click(row(album.findViewById(R.id.recycle_view), "唐诗 - 静夜思"));
        assertEquals("静夜思", title(details));

        // A separate home screen instance is built so the test can take it through pause, stop and
        // destroy itself.
        ActivityController<ActivityMainFragment> home = Robolectric.buildActivity(ActivityMainFragment.class).setup();
        settle();
        home.pause().stop().destroy(); // the home page saves the queue as it closes
        List<String> saved = new ArrayList<>();
        // The queue is read back for the logged-in user id in stored order, which must match the
        // queue's order.
        for (SongInfo s : new SoundDb(app()).querySongs(stored("user_id"))) saved.add(s.getSongName());
        assertEquals(Arrays.asList("春晓", "静夜思"), saved);
    }

    @Test
    public void audioCommentIsListedAndLiked() {
        click(home(), R.id.rl_message_2); // the playing icon
        Activity details = next();
        assertEquals(ActivityListeDetails.class, details.getClass());
        click(details, R.id.ll_liuyan);
        Activity msg = next();
        assertEquals(ActivityListenMessage.class, msg.getClass());
        // Sending with an empty input is refused with a toast.
        click(msg, R.id.tv_message_send);
        assertEquals("请输入内容", toast());
        type(msg, R.id.et_message, "画得真好");
        click(msg, R.id.tv_message_send);
        assertTrue(texts(msg).toString(), texts(msg).containsAll(Arrays.asList("画得真好", "的留言")));
        click(like(msg));
        assertTrue(like(msg).isSelected());
        // The detail screen's comment count shows 1 without being reopened.
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_message_count)).getText().toString());

        click(details, R.id.ll_liuyan); // opened again: the stored comment, liked
        msg = next();
        assertTrue(texts(msg).contains("画得真好"));
        assertTrue(like(msg).isSelected());
        click(like(msg));
        assertFalse(like(msg).isSelected());
    }

    /**
     * The like icon inside the comment row that shows 画得真好.
     */
    private static View like(Activity msg) {
        return item(msg, "画得真好", R.id.ll_item).findViewById(R.id.iv_like);
    }
}
