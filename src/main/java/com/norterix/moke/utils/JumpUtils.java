/*
 * Static helpers that open app screens. Each builds an explicit Intent for a target activity,
 * attaches the extras that screen reads under fixed string keys, and starts it from the caller's
 * context. bannerToInfo maps a banner's string model code to one of these targets. For audio items
 * it also starts playback through MusicManager before showing the detail screen. The extra keys
 * are shared with the target activities, so renaming a key here needs the same change where it is
 * read.
 */
package com.norterix.moke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.norterix.moke.bean.ListenerInfoItem;
import com.norterix.moke.home.activity.ActivityHomeCompetitionDetails;
import com.norterix.moke.home.activity.ActivityListeDetails;
import com.norterix.moke.home.activity.ActivityListenerDetail;
import com.norterix.moke.home.activity.ActivityPaintingDetails;
import com.norterix.moke.home.activity.PaintActivity;
import com.norterix.moke.home.activity.WebUrlActivity;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.mine.activity.ActivityBecomeLecturerDomainBackstage;
import com.norterix.moke.mine.activity.ActivityBecomeLecturerInfo;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.mine.activity.ActivityLecturerInfo;
import com.norterix.moke.world_and_study.activity.ActivityLessonCategorySearch;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.activity.ActivityWorldProductionInfo;
import com.norterix.moke.world_and_study.bean.PeopleProductionInfo;

import java.util.List;

public class JumpUtils {
    public static void gotoLessSearch(Activity context) {
        // No extras are attached, so the search screen opens with nothing preset.
        Intent intent = new Intent(context, ActivityLessonCategorySearch.class);

        context.startActivity(intent);
    }

    /**
     * 跳转到竞赛的详情页
     *
     * @param context
     * @param competitionitem
     */
    public static void gotoCompetitionDetailsActivity(FragmentActivity context, String competitionitem) {
        Intent intent = new Intent(context, ActivityHomeCompetitionDetails.class);
        intent.putExtra("competitionitem", competitionitem);
        context.startActivity(intent);
    }

    /**
     * 跳转到听力详细信息页面
     *
     * @param homeListListItem
     */
    public static void gotoListenerDetailsActivity(Activity context, ListenerInfoItem homeListListItem) {
        Intent intent = new Intent(context, ActivityListenerDetail.class);
        // Only the item's id goes into the Intent, so the detail screen must load everything else
        // itself; homeListListItem must not be null.
        intent.putExtra("listenerid", homeListListItem.getId());
        context.startActivity(intent);
    }

    /**
     * 跳转到学院和世界的详细页面
     *
     * @param item
     */
    public static void gotoWorldNewestDetailsActivity(Activity context, PeopleProductionInfo.DataBean.ListBean item) {
        Intent intent = new Intent(context, ActivityWorldProductionInfo.class);
        // Only the wid field of the list entry is passed on.
        intent.putExtra("wid", item.wid);
        context.startActivity(intent);
    }


    /**
     * 从用户的关注或者粉丝跳到用户的详情页面
     *
     * @param cls
     */
    public static void fromUserToAttentionUserDetailsActivity(Activity context, Class cls, String id, int isteacher) {
        // The caller supplies the target class, so any screen that reads these two keys can be
        // opened this way; bannerToInfo's model 6 uses the same keys with the flag fixed at 1.
        Intent intent = new Intent(context, cls);
        intent.putExtra("lecturer_id_for_visit_homepage", id);
        intent.putExtra("lecturer_if_or_not_for_homepage", isteacher);
        context.startActivity(intent);
    }

    /**
     * 跳转到登录页面
     *
     * @param activity
     */
    public static void gotoLoginActivity(Activity activity) {
        // Delegates to IntentUtil with no extras.
        IntentUtil.startIntent(activity, Login2Activity.class);
    }

    /**
     * 跳转带ID值的信息更新页面
     *
     * @param type
     * @param typeID
     * @param context
     */
    public static void gotoBecomeLecturerInfo(String type, String typeID, String domain, ActivityBecomeLecturerDomainBackstage context) {
        // The three strings arrive at the info screen under lecturer_type, lecturer_id and
        // lecturer_domain.
        Intent intent = new Intent(context, ActivityBecomeLecturerInfo.class);
        intent.putExtra("lecturer_type", type);
        intent.putExtra("lecturer_id", typeID);
        intent.putExtra("lecturer_domain", domain);
        context.startActivity(intent);
    }

    /**
     * 跳转其他的页面
     *
     * @param context
     * @param domain
     */
    public static void gotoChangeLecturerDomain(ActivityLecturerInfo context, String domain) {
        Intent intent = new Intent(context, ActivityBecomeLecturerDomainBackstage.class);
        // The domain argument is stored under the lecturer_type key, the same key
        // gotoBecomeLecturerInfo uses for its type argument.
        intent.putExtra("lecturer_type", domain);
        intent.putExtra("lecturer_domain_change", 1);
        // Started for a result, so ActivityLecturerInfo receives the reply in onActivityResult
        // with request code 2000.
        context.startActivityForResult(intent, 2000);

    }

    public static void gotoPaintActivity(Activity context) {
        Intent intent = new Intent(context, PaintActivity.class);
        context.startActivity(intent);
    }


    public static void bannerToInfo(Context context, String model, String id, String imgUrl, List<SongInfo> mSongInfoList) {

        // model is logged and then compared with equals, so it must not be null.
        LogUtils.e(model);
        // Codes are compared as exact strings, so a value such as "01" or " 1" falls through to
        // the final else.
        if (model.equals("1")) {
            Intent intent = new Intent(context, WebUrlActivity.class);
            // For model 1 the id argument carries the web address itself.
            intent.putExtra("url", id);
            context.startActivity(intent);
        } else if (model.equals("2")) {
            ActivityLessonImageText.startAction(context, id);
        } else if (model.equals("3")) {
            Intent intent = new Intent(context, ActivityLessonDetails.class);
            intent.putExtra("lesson_item_id", id);
            context.startActivity(intent);
        } else if (model.equals("4")) {
            //暂不处理
        } else if (model.equals("5")) {

            // Model 5 acts only when id matches a song already in MusicManager's current play
            // list; if no entry matches, no screen opens and no toast is shown.
            List<SongInfo> songInfos = MusicManager.get().getPlayList();
            for (int i = 0; i < songInfos.size(); i++) {
                if (id.equals(songInfos.get(i).getSongId())) {
                    // Playback starts at index i only when the song id last saved through SpUtil
                    // differs from id, so the same song is not restarted.
                    if (!SpUtil.getSongId(context).equals(id)) {
                        MusicManager.get().playMusic(songInfos, i);
                    }
                    // The loop does not break, so an id that appears twice in the play list
                    // repeats these steps for each match.
                    ActivityListeDetails.startAction(context, 1, id);
                }
            }

        } else if (model.equals("6")) {
            Intent intent = new Intent(context, ActivityLecturerHomepage.class);
            intent.putExtra("lecturer_id_for_visit_homepage", id);
            // The homepage flag is fixed at 1 here, whereas fromUserToAttentionUserDetailsActivity
            // takes it from its isteacher argument.
            intent.putExtra("lecturer_if_or_not_for_homepage", 1);
            context.startActivity(intent);
        } else if (model.equals("7")) {
            //绘画
            Toast.makeText(context, "绘一绘详情页", Toast.LENGTH_SHORT).show();
            // Model 7 is the only branch that uses imgUrl.
            ActivityPaintingDetails.startAction(context, imgUrl, id);
        } else if (model.equals("8")) {
            //充值
            ActivityAllVip.startAction(context, 1);
        } else {
            // Reached for any code other than 1 through 8; code 4 is matched but does nothing.
            Toast.makeText(context, "非法连接", Toast.LENGTH_SHORT).show();
        }

    }
}
