/*
 * Opens or creates font.db at version 1 and defines the fonts table that FontsDao reads and
 * writes: an autoincrement _id plus six columns, where fontid is INTEGER and the rest are text.
 * FontsDao builds its values and queries from these constants.
 */
package com.norterix.moke.home.db.fontdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * 自定义字体数据库，用于存储获取到的字体
 */

public class FontsHelper extends SQLiteOpenHelper implements BaseColumns {

    /**
     * Renaming a column here also requires changing the literal names in FontsDao's raw SQL
     * queries.
     */
    public static final String _USERID = "userid";
    public static final String FONT_NAME = "fontname";
    public static final String FONT_ID = "fontid";
    public static final String FONT_CONTENT_NAME = "fontcontentname";// 选择了哪些字体内容
    public static final String FONT_PIC_URL = "fontpicurl";
    public static final String FONT_CATEGORY_SIGN = "fontcategorysign";
    public static final String FONT_DB = "font.db";
    public static final String FONT_TABLE = "fonts";
    public static final int FONT_VERSION = 1;

    public FontsHelper(Context context) {
        super(context, FONT_DB, null, FONT_VERSION);
    }


    /**
     * Runs only when font.db does not exist yet, during the first getWritableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "create table " + FONT_TABLE + " (_id Integer primary key autoincrement,"
                        + _USERID + " text,"
                        + FONT_NAME + " text,"
                        + FONT_ID + " Integer,"
                        + FONT_CONTENT_NAME + " text,"
                        + FONT_PIC_URL + " text,"
                        + FONT_CATEGORY_SIGN + " text)");
    }

    /**
     * Runs only when FONT_VERSION is raised above the stored version; as written, it leaves the
     * existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
