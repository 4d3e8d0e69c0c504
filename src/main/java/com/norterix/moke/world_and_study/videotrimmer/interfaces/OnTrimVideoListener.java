/*
 * Callback for a trim action: a result Uri, cancel, an error message, and a start notice.
 */
package com.norterix.moke.world_and_study.videotrimmer.interfaces;

import android.net.Uri;

/**
 * Callback listener
 */
public interface OnTrimVideoListener {

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);

    void onTrimStarted();
}
