// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a dialog with cancel and submit buttons above the picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout body;
    protected final TextView submit;
    protected final TextView cancel;

    protected BasePickerView(Context context, String submitText, String cancelText, boolean cancelable, boolean isDialog) {
        this.context = context;
        // Always a Dialog here; in Android-PickerView only isDialog mode uses one, otherwise the
        // picker is added over the activity's decor view and slides in from the bottom.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setTextColor(0xFF057DFF);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        bar.addView(cancel, new FrameLayout.LayoutParams(-2, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        submit = new TextView(context);
        submit.setText(submitText);
        submit.setTextColor(0xFF057DFF);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(submit, new FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        body = new LinearLayout(context);
        body.setGravity(Gravity.CENTER);
        root.addView(body, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null && !isDialog) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
