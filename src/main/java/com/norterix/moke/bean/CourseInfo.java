/*
 * Carries one course record: a numeric id plus three String fields, createtime and iscommoncourse
 * among them. No date or boolean parsing happens here.
 */
package com.norterix.moke.bean;

public class CourseInfo {
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String name;
    private String createtime;
    private String iscommoncourse;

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIscommoncourse() {
        return iscommoncourse;
    }

    public void setIscommoncourse(String iscommoncourse) {
        this.iscommoncourse = iscommoncourse;
    }
}
