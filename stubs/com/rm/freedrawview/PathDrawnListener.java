// Stand-in for FreeDrawView (com.rm.freedrawview): stroke start and end callbacks.
package com.rm.freedrawview;

public interface PathDrawnListener {
    void onNewPathDrawn();

    void onPathStart();
}
