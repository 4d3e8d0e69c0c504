/*
 * Models custom text as a list of lines, each holding a list of entries with one word string.
 */
package com.norterix.moke.custom.bean;

import java.util.List;

public class WordCustomBean {
    public List<LineBean> wordCustom;

    public static class LineBean {
        public List<LineWordBean> wordCustomLine;
    }

    public static class LineWordBean {
        public String word;
    }
}
