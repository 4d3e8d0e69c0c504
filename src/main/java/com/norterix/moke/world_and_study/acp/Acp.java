/*
 * request narrows the asked permissions to those not yet granted. If none are missing it answers
 * at once; otherwise it adds a RequestFragment carrying the listener and the missing list. The
 * fragment asks the system in onCreate, gathers the denied permissions in
 * onRequestPermissionsResult, removes itself and reports once.
 */
package com.norterix.moke.world_and_study.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: request() calls onGranted at once when all are held; otherwise a headless
 * fragment in the calling screen asks for the missing ones and reports the outcome.
 */
public class Acp {
    private static final String TAG = "acp_request";
    private final FragmentActivity mActivity;

    private Acp(FragmentActivity activity) {
        mActivity = activity;
    }

    public static Acp getInstance(Context context) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException; each
        // call creates a new instance.
        return new Acp((FragmentActivity) context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            // For example, asking for camera and storage with camera already granted leaves only
            // storage to request.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state; the fragment is then lost if the activity is restored.
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set directly before the fragment is added and not saved, so a fragment the system
         * recreates has both fields null.
         */
        AcpListener listener;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment without permissions was not set up by request, so it removes itself
            // without asking.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code is not checked in the result, since this fragment issues only one
            // request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            // An empty result means the request was interrupted; every requested permission is
            // then reported as denied.
            if (perms.length == 0 && permissions != null) {
                for (String permission : permissions) {
                    denied.add(permission);
                }
            }
            for (int i = 0; i < perms.length; i++) {
                // A missing entry in grantResults counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            // The null check covers a fragment that is no longer attached to a manager.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
