// Stand-in for ImageWatcher (com.github.ielse.imagewatcher): puts an ImageWatcher over the activity and opens it on the clicked
// image of a group.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private int errorRes;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setErrorImageRes(int res) {
        errorRes = res;
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> group, List<Uri> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(watcher,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.setErrorImageRes(errorRes);
        int position = 0;
        if (group != null) {
            for (int i = 0; i < group.size(); i++) {
                if (group.valueAt(i) == clicked) {
                    position = group.keyAt(i);
                    break;
                }
            }
        }
        watcher.show(urls, position);
    }
}
