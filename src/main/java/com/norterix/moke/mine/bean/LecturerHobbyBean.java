/*
 * Holds a type and name pair filled by its constructor.
 */
package com.norterix.moke.mine.bean;

public class LecturerHobbyBean {
    public String type;
    public String name;

    /**
     * Stores both arguments as given, null included.
     */
    public LecturerHobbyBean(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
