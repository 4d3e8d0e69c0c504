// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.ui): the dictation dialog. No speech engine
// is reached: after the silence time it reports "no speech" (10118) and closes.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;
    private long silence = 5000;
    private final Runnable timeout = () -> {
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onError(new SpeechError(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦"));
        }
    };

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(context);
        hint.setText("请说话");
        box.addView(hint);
        TextView link = new TextView(context);
        link.setTag("textlink");
        box.addView(link);
        setContentView(box);
        setOnDismissListener(d -> main.removeCallbacks(timeout));
        if (initListener != null) {
            main.post(() -> initListener.onInit(0));
        }
    }

    /**
     * Only vad_bos is kept, and true comes back for every key, whereas the iFlytek dialog stores
     * each parameter for the session.
     */
    public boolean setParameter(String key, String value) {
        if ("vad_bos".equals(key) && value != null) {
            try {
                silence = Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        main.removeCallbacks(timeout);
        main.postDelayed(timeout, silence);
    }
}
