/*
 * Names the SQLite file, schema version, table and two columns that DbWordStyleHelper and
 * DbWordStyleDao use for word styles.
 */
package com.norterix.moke.home.db;

/**
 * 携带字体的常量内容
 */

public class DbConsts {
    public static final String DB_NAME = "sunny.db";
    public static final int DB_VERSION = 1;
    public static final String DB_TABLE = "word_style_table";
    public static final String DB_TABLE_NAME = "word_style_name";
    public static final String DB_TABLE_URL = "word_style_pic_url";
}
