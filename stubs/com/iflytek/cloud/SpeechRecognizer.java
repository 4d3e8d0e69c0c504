// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): no speech engine is reached, so no words
// are recognised. A session reports its start, then end of speech and "no speech" (10118) when
// stopped or when the silence time (vad_bos) runs out.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private final Runnable timeout = this::stopListening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer r = new SpeechRecognizer();
        if (initListener != null) {
            r.main.post(() -> initListener.onInit(0));
        }
        return r;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener l) {
        cancel();
        listener = l;
        main.post(l::onBeginOfSpeech);
        long silence = 5000;
        try {
            silence = Long.parseLong(params.get("vad_bos"));
        } catch (NumberFormatException ignored) {
        }
        main.postDelayed(timeout, silence);
        return 0;
    }

    public void stopListening() {
        final RecognizerListener l = listener;
        cancel();
        if (l != null) {
            main.post(() -> {
                l.onEndOfSpeech();
                l.onError(new SpeechError(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦"));
            });
        }
    }

    public void cancel() {
        main.removeCallbacks(timeout);
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
