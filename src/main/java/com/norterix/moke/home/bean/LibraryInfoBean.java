/*
 * Plain holder with four constructors that fill different subsets of the same five fields;
 * whatever a constructor does not set stays null.
 */
package com.norterix.moke.home.bean;

/**
 * 论文库的数目bean
 */
public class LibraryInfoBean {
    public String position;   //位置
    public String titleName;  //标题
    public String authorName; //作者
    public String grade;      //难度
    public String content;    //页数

    public LibraryInfoBean() {
    }

    /**
     * Leaves grade null.
     */
    public LibraryInfoBean(String position, String titleName, String authorName, String content) {
        this.position = position;
        this.titleName = titleName;
        this.authorName = authorName;
        this.content = content;
    }

    /**
     * Leaves position and authorName null.
     */
    public LibraryInfoBean(String grade, String titleName, String content) {
        this.grade = grade;
        this.titleName = titleName;
        this.content = content;
    }

    /**
     * Sets only position and content; titleName, authorName and grade stay null.
     */
    public LibraryInfoBean(String position, String content) {
        this.position = position;
        this.content = content;
    }
}
