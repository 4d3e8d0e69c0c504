/*
 * Holds five String fields for one item: id, title, content, an image reference and createdate.
 */
package com.norterix.moke.bean;

public class MovBean {
    private String id;
    private String title;
    private String content;
    private String image;
    /**
     * A raw String with no date parsing, so its format is whatever was stored. Comparing two
     * values as Strings orders them by characters, not by time.
     */
    private String createdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
