package com.norterix.moke.base;

import com.belvovio.base.config.DefaultConfig;

import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The body text the base screens hand to their callbacks: the body itself when the status is 2xx
 * and it is a JSON object, a {"code": -2,...} object otherwise, DefaultConfig.HTTP_FALLBACK_RESPONSE
 * when the call failed or the body could not be read.
 */
public final class HttpResult {
    private HttpResult() {
    }

    public static String body(Response<ResponseBody> response) {
        try {
            ResponseBody raw = response.isSuccessful() ? response.body() : response.errorBody();
            String responseBody = raw == null ? "" : raw.string().trim();
            String code = String.valueOf(response.code());
            if (!(code.startsWith("2") && responseBody.length() != 0 && responseBody.startsWith("{"))) {
                responseBody = String.format(Locale.CHINA,
                        "{\"code\": -2,\"msg\":\"%s\",\"status\":%d}",
                        response.message(),
                        response.code());
            }
            return responseBody;
        } catch (Exception e) {
            e.printStackTrace();
            return DefaultConfig.HTTP_FALLBACK_RESPONSE;
        }
    }

    public static String fallback() {
        return DefaultConfig.HTTP_FALLBACK_RESPONSE;
    }
}
