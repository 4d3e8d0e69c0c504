// Stand-in for the UMeng share SDK (com.umeng.socialize.media): a video to share.
package com.umeng.socialize.media;

public class UMVideo {
    private final String url;
    private String title;
    private String description;
    private String h5Url;
    private UMImage thumb;

    public UMVideo(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
