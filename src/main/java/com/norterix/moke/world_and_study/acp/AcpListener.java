/*
 * Callback for a permission request outcome, reporting denied permission names or a grant.
 */
package com.norterix.moke.world_and_study.acp;

import java.util.List;

public interface AcpListener {
    void onDenied(List<String> permissions);

    void onGranted();
}
