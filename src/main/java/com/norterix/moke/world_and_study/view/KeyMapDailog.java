/*
 * A DialogFragment that shows a one-line text input pinned to the bottom of the screen, built in
 * code with an orange 发送 label beside it. A tap on the label trims the text and refuses empty
 * input with a toast. Otherwise it swaps the label for a spinner, hides the keyboard and hands the
 * text to the SendBackListener given to the constructor. The spinner stays until the caller calls
 * hideProgressdialog, so the caller decides when a send is over; nothing here dismisses the dialog
 * after a send.
 */
package com.norterix.moke.world_and_study.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 底部弹出的输入框，点“发送”把文字交给 SendBackListener，发送中显示进度
 */
public class KeyMapDailog extends DialogFragment {
    private String mHint;
    private SendBackListener mSendBackListener;
    /**
     * Both views are created in onCreateDialog and stay null until then, which hideProgressdialog
     * checks.
     */
    private ProgressBar mProgressBar;
    private TextView mTvSend;

    /**
     * Receives the trimmed, non-empty text on each tap of 发送; once hideProgressdialog shows the
     * label again, another tap calls it again.
     */
    public interface SendBackListener {
        void sendBack(String inputText);
    }

    /**
     * No-argument constructor, the one Android uses when it recreates a fragment; it leaves the
     * listener null, so onCreate dismisses such an instance.
     */
    public KeyMapDailog() {
    }

    /**
     * Hint and listener are kept only in fields, not in the fragment's arguments, so a recreated
     * instance has neither.
     */
    public KeyMapDailog(String hint, SendBackListener sendBackListener) {
        mHint = hint;
        mSendBackListener = sendBackListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mSendBackListener == null) {
            // rebuilt by the system after a rotation: nobody to hand the text to
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 10 dp in pixels; e.g. at density 3.0 this is 30 px, giving 30 px padding around the row
        // and a 90×90 px spinner.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        final EditText editText = new EditText(context);
        editText.setHint(mHint);
        // Width 0 with weight 1 makes the input take all the width that the spinner and label
        // leave over.
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mProgressBar = new ProgressBar(context);
        // Hidden with GONE rather than INVISIBLE, so it takes no room and the label sits right
        // next to the input until a send starts.
        mProgressBar.setVisibility(View.GONE);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        mTvSend = new TextView(context);
        mTvSend.setText("发送");
        mTvSend.setTextColor(0xFFF79903);
        mTvSend.setPadding(pad, pad, pad, pad);
        root.addView(mTvSend);
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and is refused.
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getActivity(), "输入内容为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The label is hidden while the spinner shows, so a second tap cannot send again
                // until hideProgressdialog brings it back.
                mProgressBar.setVisibility(View.VISIBLE);
                mTvSend.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                if (mSendBackListener != null) {
                    mSendBackListener.sendBack(text);
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Asks for the soft keyboard to open together with the dialog, so typing can start at
            // once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    /**
     * Puts the 发送 label back after a send and hides the spinner; before onCreateDialog has run it
     * does nothing. Checking only mProgressBar is enough because both views are assigned in the
     * same method.
     */
    public void hideProgressdialog() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
            mTvSend.setVisibility(View.VISIBLE);
        }
    }
}
