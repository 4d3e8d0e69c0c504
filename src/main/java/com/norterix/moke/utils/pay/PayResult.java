/*
 * Pulls the status and result strings out of a payment result map and ignores any other keys.
 */
package com.norterix.moke.utils.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The Alipay SDK's payV2 result map: resultStatus ("9000" = paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers must null-check the getters before
        // comparing.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
