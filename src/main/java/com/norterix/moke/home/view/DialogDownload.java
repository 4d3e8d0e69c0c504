/*
 * Shows a dialog whose text view reports download progress as a percentage, with the window sized
 * to the layout's natural size. Call show before setPersent, because only show looks up the text
 * view.
 */
package com.norterix.moke.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norterix.moke.R;

public class DialogDownload {
    private Context mContext;
    private TextView mTvDown;
    private AlertDialog mDialog;

    public DialogDownload(Context context) {
        mContext = context;
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_font,null);
        // Measuring with zero (unspecified) specs yields the layout's natural size, which is
        // copied into the window attributes once the dialog is shown.
        view.measure(0,0);
        mTvDown = (TextView) view.findViewById(R.id.tv_down_font);
        dialog.setView(view);
        mDialog = dialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = view.getMeasuredWidth();
        attributes.height = view.getMeasuredHeight();
        mDialog.getWindow().setAttributes(attributes);
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setPersent(int persent) {
        // A value of 45 becomes the text "45%".
        mTvDown.setText(persent+"%");
    }
}
