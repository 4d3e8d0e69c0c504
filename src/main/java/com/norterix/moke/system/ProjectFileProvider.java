/*
 * FileProvider that reports one fixed project MIME type for every URI it serves.
 */
package com.norterix.moke.system;

import android.net.Uri;
import android.support.v4.content.FileProvider;

public final class ProjectFileProvider extends FileProvider {
  public static final String MIME_TYPE = "vnd.com.pixite.pigment/project";

  /**
   * Ignores the URI entirely, so every served file reports this type.
   */
  @Override public String getType(Uri uri) {
    return MIME_TYPE;
  }
}
