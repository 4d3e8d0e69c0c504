package com.norterix.moke.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.view.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a login stores (UserInfoUtil.saveInfo) is what the screens read back through SpUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoKeysTest {

    @Test
    public void loginAnswerIsReadBackByTheScreens() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SpUtil.getUserId(context));

        Login2Bean login = GsonUtil.json2bean("{\"code\":102,\"success\":true,\"message\":\"登录成功\",\"data\":"
                + "{\"id\":\"u42\",\"username\":\"13800000000\",\"nickname\":\"墨友\",\"gold\":120,\"state\":\"1\","
                + "\"imgname\":\"a.png\",\"phonenumber\":\"13800000000\"}}", Login2Bean.class);
        UserInfoUtil.saveInfo(context, login.data);

        assertEquals("u42", SpUtil.getUserId(context));
        assertEquals("13800000000", SpUtil.getUserName(context));
        assertEquals("1", SpUtil.getUserLecturerState(context));
        assertEquals("墨友", SpUtil.getStringData(context, "nick_name", ""));
        // the gold balance, as the main screen (ActivityMainFragment.USER_GOLD) and the course screen read it
        assertEquals(120, SpUtil.getInt(context, "usergold"));
        // the older screens read the same preferences
        assertEquals("a.png", SharedPreferencesUtil.getStringData(context, "user_image", ""));
        assertEquals("u42", context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", ""));
    }
}
