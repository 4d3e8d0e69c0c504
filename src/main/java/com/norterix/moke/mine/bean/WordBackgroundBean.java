/*
 * Holds two int values and a name, all set by the constructor.
 */
package com.norterix.moke.mine.bean;

public class WordBackgroundBean {

    public int background;
    public int backgroundTop;
    public String name;



    /**
     * Stores all three arguments as given with no checks, so a null name stays null.
     */
    public WordBackgroundBean(int background, int backgroundTop, String name) {
        this.background = background;
        this.backgroundTop = backgroundTop;
        this.name = name;
    }
}
