// Stand-in for Banner 1.4 (com.youth.banner): makes and fills the view of one banner item.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
