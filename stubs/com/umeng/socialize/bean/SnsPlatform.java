// Stand-in for the UMeng share SDK (com.umeng.socialize): a platform descriptor.
package com.umeng.socialize.bean;

public class SnsPlatform {
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
    }
}
