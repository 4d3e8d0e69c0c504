/*
 * Gives screens a short toast and one reusable loading dialog. showProgress creates the dialog on
 * first use. It shows the dialog only if the activity is not finishing and the dialog is not
 * already up, so repeated calls do not stack dialogs. onDestroy dismisses it before the activity
 * goes.
 */
package com.norterix.moke.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the older screens and of AppBaseActivity: toast and a "加载中" progress dialog.
 */
public abstract class ActivitySuper extends AppCompatActivity {
    /**
     * Created lazily and then kept for the life of the activity.
     */
    private ProgressDialog mLoadingDialog;

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog on a finishing activity can fail with a window error, so that case is
        // skipped.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
