/*
 * Broadcast receiver that, for each intent it receives, builds an IWXAPI through WXAPIFactory with
 * a null app ID and then registers the app ID string on it.
 */
package com.norterix.moke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
