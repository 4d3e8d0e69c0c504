/*
 * Checks whether a user id is stored and, if none is, opens the login screen with a short toast.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.norterix.moke.login.activity.Login2Activity;

public class LoginUtil {

    public static boolean isLogin(Context context) {
        String user_id = SpUtil.getUserId(context);
        if (TextUtils.isEmpty(user_id)) {
            context.startActivity(new Intent(context,Login2Activity.class));
            Toast.makeText(context, "请先登录~", Toast.LENGTH_SHORT).show();
            // True means no user id was found and the login screen was started; false means a user
            // id exists and nothing was opened.
            return true;
        }
        return false;
    }

}
