/*
 * Carries four boxed counters and five strings between callers through plain getters and setters,
 * with no validation or derived state; each setter simply replaces the stored value, so the last
 * write wins.
 */
package com.norterix.moke.bean;

public class PayBean {
    /**
     * The four Integer fields start as null, so unboxing any of them into an int before it has
     * been set throws a NullPointerException; check for null first.
     */
    private Integer hits;
    private String loginInfo;
    private String loginState;
    private Integer payGold;
    private Integer unlockGold;
    private Integer unlockResult;
    /**
     * The identifiers are kept as String, so compare them with equals rather than ==.
     */
    private String userid;
    private String videoUrl;
    private String videoid;

    public Integer getHits() {
        return hits;
    }

    public void setHits(Integer hits) {
        this.hits = hits;
    }

    public Integer getPayGold() {
        return payGold;
    }

    public void setPayGold(Integer payGold) {
        this.payGold = payGold;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getUnlockGold() {
        return unlockGold;
    }

    public void setUnlockGold(Integer unlockGold) {
        this.unlockGold = unlockGold;
    }

    public String getLoginState() {
        return loginState;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getUnlockResult() {
        return unlockResult;
    }

    public void setUnlockResult(Integer unlockResult) {
        this.unlockResult = unlockResult;
    }
}
