/*
 * Event type whose instances are created with a boolean argument.
 */
package com.norterix.moke.home.player.event;

public class DownloadEvent {
    public DownloadEvent(boolean flag) {
    }

}
