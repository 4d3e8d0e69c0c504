// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a recognition error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** No speech was heard. */
    public static final int ERROR_NO_SPEECH = 10118;
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "（错误码:" + code + "）" : getMessage();
    }
}
