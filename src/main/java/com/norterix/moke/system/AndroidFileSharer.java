package com.norterix.moke.system;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shares project files with another app through ProjectFileProvider (authority
 * "<package>.fileprovider"), as one send of all the files.
 */
public class AndroidFileSharer implements FileSharer {
  private final Activity activity;

  @Inject public AndroidFileSharer(Activity activity) {
    this.activity = activity;
  }

  @Override public void shareFiles(List<File> files) {
    ArrayList<Uri> uris = new ArrayList<>();
    for (File file : files) {
      uris.add(ProjectFileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
    }
    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
        .setType(ProjectFileProvider.MIME_TYPE)
        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    activity.startActivity(Intent.createChooser(intent, null));
  }
}
