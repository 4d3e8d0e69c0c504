/*
 * Opens or creates font_2.db at version 1 with a fonts table shaped like FontsHelper's, except
 * that fontid is TEXT, so FontsDao_2 stores and compares ids as strings.
 */
package com.norterix.moke.home.db.fontdb_2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * 自定义字体数据库，用于存储获取到的字体
 */

public class FontsHelper_2 extends SQLiteOpenHelper implements BaseColumns {

    /**
     * Renaming a column here also requires changing the literal names in FontsDao_2's raw SQL
     * queries.
     */
    public static final String _USERID = "userid";
    public static final String FONT_NAME = "fontname";
    public static final String FONT_ID = "fontid";
    public static final String FONT_CONTENT_NAME = "fontcontentname";// 选择了哪些字体内容
    public static final String FONT_PIC_URL = "fontpicurl";
    public static final String FONT_CATEGORY_SIGN = "fontcategorysign";
    public static final String FONT_DB = "font_2.db";
    public static final String FONT_TABLE = "fonts";
    public static final int FONT_VERSION = 1;

    public FontsHelper_2(Context context) {
        super(context, FONT_DB, null, FONT_VERSION);
    }


    /**
     * Runs only when font_2.db does not exist yet, during the first getWritableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "create table " + FONT_TABLE + " (_id Integer primary key autoincrement,"
                        + _USERID + " text,"
                        + FONT_NAME + " text,"
                        + FONT_ID + " text,"
                        + FONT_CONTENT_NAME + " text,"
                        + FONT_PIC_URL + " text,"
                        + FONT_CATEGORY_SIGN + " text)");
    }

    /**
     * Runs only when FONT_VERSION is raised above the stored version; as written, it leaves the
     * existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
