/*
 * Holds one list of CourseInfo entries behind a getter and setter; the list is null until set.
 */
package com.norterix.moke.bean;

import java.util.List;

public class CourseBean {
    private List<CourseInfo> list;

    public List<CourseInfo> getList() {
        return list;
    }

    public void setList(List<CourseInfo> list) {
        this.list = list;
    }
}
