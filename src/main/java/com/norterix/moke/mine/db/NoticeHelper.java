/*
 * Opens notice.db and, on first use, creates the noticeinfo table with the columns NoticeDao saves
 * and queries, including the typecode integer and the isnew text flag.
 */
package com.norterix.moke.mine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class NoticeHelper extends SQLiteOpenHelper implements BaseColumns {
    private static final int version = 1;
    public static final String DB_NAME = "notice.db";
    public static final String TABLE_NAME = "noticeinfo";
    public static final String _MESSAGE = "message";
    public static final String _TIME = "time";
    public static final String _NAME = "name";
    public static final String _TYPE = "type";
    public static final String _USERID = "userid";
    public static final String _COURSETYPE = "coursetype";
    public static final String _COURSEID = "courseid";
    public static final String _TYPECODE = "typecode";
    public static final String _ISNEW = "isnew";

    public NoticeHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // isnew is declared as text, so NoticeDao stores and compares it as the strings "0" and
        // "1". time uses the type name long, which SQLite gives numeric affinity, so the time desc
        // ordering in NoticeDao compares numbers.
        db.execSQL("create table "
                + TABLE_NAME
                + "(_id Integer primary key autoincrement,"
                + _USERID + " text,"
                + _TYPE + " text,"
                + _TYPECODE + " integer,"
                + _NAME + " text," + _MESSAGE + " text," + _TIME + " long, " + _COURSETYPE + " text, " + _COURSEID + " text, " + _ISNEW + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
