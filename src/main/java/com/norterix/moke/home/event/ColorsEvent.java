/*
 * Event object pairing a theme string with an int position, both set once in the constructor and
 * read through getters.
 */
package com.norterix.moke.home.event;

/**
 * 颜色改变事件
 */
public class ColorsEvent {
    String theme;
    int position;


    public ColorsEvent(String theme, int position) {
        this.theme = theme;
        this.position = position;

    }

    public String getTheme() {

        return theme;
    }

    public int getPosition() {

        return position;
    }
}
