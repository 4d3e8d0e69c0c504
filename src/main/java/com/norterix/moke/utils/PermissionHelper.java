/*
 * Runtime permission requests for one activity. requestPermissions records the rationale and
 * listener, then either reports a grant at once or asks the system for the missing permissions
 * under one request code. The activity's result callback must be forwarded to
 * handleRequestPermissionsResult, which sorts the answers and calls the listener. Only the most
 * recent request's listener and rationale are kept.
 */
package com.norterix.moke.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells the listener the outcome; the screen hands its
 * onRequestPermissionsResult to handleRequestPermissionsResult.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 0x2019;
    private final Activity mActivity;
    private PermissionListener mListener;
    private String mRationale;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String rationale, PermissionListener listener, String... permissions) {
        mRationale = rationale;
        mListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Called synchronously, with the full array that was passed in.
            listener.doAfterGrand(permissions);
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission whose result is missing counts as denied. If the request was
            // interrupted and grantResults is empty, every asked permission ends up in denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            // Receives only the permissions that were missing at request time, not the full list
            // given to requestPermissions.
            mListener.doAfterGrand(permissions);
        } else {
            Toast.makeText(mActivity, mRationale, Toast.LENGTH_SHORT).show();
            mListener.doAfterDenied(denied.toArray(new String[0]));
        }
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
