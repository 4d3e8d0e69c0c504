/*
 * Defines the single-table SQLite database behind LibraryWisdomDao, creating it on first open with
 * an autoincrement _id plus text position and content columns.
 */
package com.norterix.moke.home.db.librarydb.wisdomdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class LibraryWisdomHelper extends SQLiteOpenHelper implements BaseColumns {
    public static final String WISDOM_DB = "librarywisdom.db";
    public static final int WISDOM_VERSION = 1;
    public static final String WISDOM_TABLE = "wisdom_table";
    public static final String WISDOM_POSITION = "wisdom_position";
    public static final String WISDOM_CONTENT = "wisdom_content";

    public LibraryWisdomHelper(Context context) {
        super(context, WISDOM_DB, null, WISDOM_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Position carries no unique constraint here; LibraryWisdomDao.insert keeps to one row per
        // position by checking isExistWithPos before it inserts.
        String sql = "create table " + WISDOM_TABLE +
                "(_id Integer primary key autoincrement," +
                WISDOM_POSITION + " text," +
                WISDOM_CONTENT + " text)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
