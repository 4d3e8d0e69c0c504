/*
 * Runs a queue of guide layers over an activity's window, one at a time. addLayer queues layers
 * and show() restarts from the first. Each layer's view calls goNext() through the controller to
 * swap itself for the next one, and after the last layer the overlay is just removed.
 */
package com.github.mirobex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.mirobex.client.ILayerController;
import com.github.mirobex.layer.CommonGuideLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide layers over an activity, one after the other.
 */
public class MiroBexManager implements ILayerController {
    private final Activity mActivity;
    private final List<CommonGuideLayer> mLayers = new ArrayList<>();
    /**
     * -1 means nothing shown yet; goNext increments before indexing, so show() resetting to -1
     * lands on layer 0.
     */
    private int mIndex = -1;
    private View mShown;

    public MiroBexManager(Activity activity) {
        mActivity = activity;
    }

    public MiroBexManager addLayer(CommonGuideLayer layer) {
        mLayers.add(layer);
        return this;
    }

    public void show() {
        mIndex = -1;
        goNext();
    }

    @Override
    public void goNext() {
        // The decor view is the window's top-level view, so the overlay covers the whole window
        // rather than just the content area.
        ViewGroup content = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mShown != null) {
            content.removeView(mShown);
            mShown = null;
        }
        mIndex++;
        if (mIndex < mLayers.size()) {
            mShown = mLayers.get(mIndex).createView(this);
            content.addView(mShown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
