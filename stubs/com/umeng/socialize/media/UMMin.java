// Stand-in for the UMeng share SDK (com.umeng.socialize.media): a mini program to share.
package com.umeng.socialize.media;

public class UMMin {
    private final String url;
    private String path;
    private String title;
    private String userName;
    private UMImage thumb;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
