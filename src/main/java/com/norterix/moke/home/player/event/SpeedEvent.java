package com.norterix.moke.home.player.event;

/**
 * EventBus event carrying a new playback speed, 1 being normal speed.
 */
public class SpeedEvent {
    private float speed;

    public SpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
