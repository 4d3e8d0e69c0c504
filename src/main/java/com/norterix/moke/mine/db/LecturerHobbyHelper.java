/*
 * Opens lecturerhobby.db and, on first use, creates its one table of user id, type and name
 * columns; LecturerHobbyDao reads and writes it through this helper.
 */
package com.norterix.moke.mine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class LecturerHobbyHelper extends SQLiteOpenHelper implements BaseColumns {
    public static final String HOBBY_USERID = "lecturer_hobby_userid";
    public static final String TABLE_LECTURER_HOBBY = "table_lecturer_hobby";
    public static final String DB_NAME = "lecturerhobby.db";
    public static final String HOBBY_TYPE = "hobby_type";
    public static final String HOBBY_NAME = "hobby_name";
    /**
     * Passed to SQLiteOpenHelper, which calls onUpgrade when a stored database has a lower version
     * than this.
     */
    private static final int DB_VERSION = 1;

    public LecturerHobbyHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _ID comes from BaseColumns and names the autoincrement key column.
        db.execSQL("create table "
                + TABLE_LECTURER_HOBBY + "("
                + _ID + " Integer primary key autoincrement,"
                + HOBBY_USERID + " text,"
                + HOBBY_TYPE + " text,"
                + HOBBY_NAME + " text"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
