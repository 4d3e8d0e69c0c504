/*
 * Callback interface reporting an ImageView together with an integer id.
 */
package com.norterix.moke.mine.listener;

import android.widget.ImageView;

public interface IChangeProductionListener {
    void onChange(ImageView imageView, int id);
}
