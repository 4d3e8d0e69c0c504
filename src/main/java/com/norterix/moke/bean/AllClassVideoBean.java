/*
 * Wraps a list of course video entries. The list is null until set and is returned as the same
 * reference.
 */
package com.norterix.moke.bean;

import java.util.List;

public class AllClassVideoBean {
    private List<AllClassVideoInfo> list;

    public List<AllClassVideoInfo> getList() {
        return list;
    }

    public void setList(List<AllClassVideoInfo> list) {
        this.list = list;
    }
}
