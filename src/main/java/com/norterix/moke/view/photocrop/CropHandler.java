package com.norterix.moke.view.photocrop;

import android.content.Intent;
import android.net.Uri;

/**
 * Callbacks for one crop run. getCropParams supplies the settings, and handleIntent receives the
 * returned intent together with its request code. The outcome is then reported through one of the
 * other methods.
 */
public interface CropHandler {

    /**
     * called after the crop photo operation
     *
     * @param uri the output file uri
     */
    void onPhotoCropped(Uri uri);

    /**
     * called after the compress operation
     *
     * @param uri the output file uri
     */
    void onCompressed(Uri uri);

    /**
     * called when the crop operation canceled,such as when click the back
     * button
     */
    void onCancel();

    /**
     * called when the crop operateion work failed
     *
     * @param message the error message
     */
    void onFailed(String message);

    /**
     * return the final param to bear the crop
     *
     * @return the crop params
     */
    CropParams getCropParams();

    /**
     * do crop work
     *
     * @param data      the data which the intent bring back
     * @param requestCode           the request code
     */
    void handleIntent(Intent data, int requestCode);

}
