// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a plain stand-in. The served SDK's pay thread spins for
// minutes under Robolectric and reaches no server; here no payment is ever made: payV2 answers that the user left
// without paying (resultStatus 6001), and the app then asks its backend for the order's state.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
