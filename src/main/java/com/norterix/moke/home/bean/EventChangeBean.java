package com.norterix.moke.home.bean;

/**
 * EventBus event: a change code (1 a new message, 3001 notices read) or the url of a newly saved
 * picture preview.
 */
public class EventChangeBean {
    public int changed;
    private String url;

    public EventChangeBean(int changed) {
        this.changed = changed;
    }

    public EventChangeBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
