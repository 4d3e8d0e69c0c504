/*
 * Holds one course video entry: numeric id, gold and hits, plus text for the title, description,
 * two image references and creation time, each with a getter and setter. The int fields default to
 * 0 when never set, so a 0 cannot be told apart from a missing value. createtime is kept as
 * unparsed text.
 */
package com.norterix.moke.bean;

public class AllClassVideoInfo {
    private int id;
    private String title;
    private String description;
    private String thumbnail;
    private String surfaceplot;
    private String createtime;
    private int gold;
    private int hits;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSurfaceplot() {
        return surfaceplot;
    }

    public void setSurfaceplot(String surfaceplot) {
        this.surfaceplot = surfaceplot;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }
}
