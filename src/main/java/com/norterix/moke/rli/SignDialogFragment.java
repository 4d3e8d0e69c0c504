/*
 * Shows a sign-in success dialog with the points earned and calls a listener when its confirm
 * button is pressed. Create it with newInstance, because onCreateDialog reads the score from the
 * arguments.
 */
package com.norterix.moke.rli;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 签到成功的提示，确定后回调
 */
public class SignDialogFragment extends DialogFragment {
    private static final String ARG_SCORE = "score";
    private OnConfirmListener mOnConfirmListener;

    public static SignDialogFragment newInstance(int score) {
        SignDialogFragment fragment = new SignDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SCORE, score);
        // The score goes into the arguments bundle, which the fragment system keeps when it
        // recreates the dialog.
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, as with the plain constructor, the message shows 0 points.
        int score = getArguments() == null ? 0 : getArguments().getInt(ARG_SCORE);
        return new AlertDialog.Builder(getActivity())
                .setTitle("签到成功")
                .setMessage("获得 " + score + " 积分")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the button only closes the dialog.
                        if (mOnConfirmListener != null) {
                            mOnConfirmListener.onConfirm();
                        }
                    }
                })
                .create();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
