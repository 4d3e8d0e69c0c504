/*
 * Opens the competition.db file and, when that file is first created, builds the single table that
 * the competition DAO reads and writes.
 */
package com.norterix.moke.mine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class CompetitionInfoHelper extends SQLiteOpenHelper implements BaseColumns {
    public static final String DB_NAME = "competition.db";
    public static final String TABLE_NAME = "competitioninfo";
    public static final String _NAME = "name";
    public static final String _MESSAGE = "message";
    public static final String _TIME = "time";
    public static final String _TYPE = "type";
    public static final String _USERID = "userid";
    public static final int DB_VERSION = 1;

    public CompetitionInfoHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Under SQLite's rules the declared
        // type long gives the time column numeric affinity, so whole-number times are stored as
        // integers and the DAO's time desc order sorts them as numbers.
        db.execSQL("create table "
                + TABLE_NAME
                + "(_id Integer primary key autoincrement,"
                + _USERID + " text,"
                + _TYPE + " text,"
                + _NAME + " text,"
                + _MESSAGE + " text,"
                + _TIME + " long)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
