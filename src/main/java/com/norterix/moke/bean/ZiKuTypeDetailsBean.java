/*
 * Holds an int id plus name and covermap behind accessors, and also a public url field that has
 * none.
 */
package com.norterix.moke.bean;

public class ZiKuTypeDetailsBean {
    private int id;
    private String name;
    private String covermap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCovermap() {
        return covermap;
    }

    public void setCovermap(String covermap) {
        this.covermap = covermap;
    }

    /**
     * Public, with no getter or setter, so it is read and written directly rather than through
     * accessors.
     */
    public String url;
}
