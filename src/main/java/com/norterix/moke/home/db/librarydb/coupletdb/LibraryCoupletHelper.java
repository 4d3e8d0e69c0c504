/*
 * Names the couplet database, its version and its columns, and creates its single table when the
 * file is first made. LibraryCoupletDao builds its queries from these constants.
 */
package com.norterix.moke.home.db.librarydb.coupletdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class LibraryCoupletHelper extends SQLiteOpenHelper implements BaseColumns{
    public static final String COUPLET_DB = "librarycouplet.db";
    public static final int COUPLET_VERSION = 1;
    public static final String COUPLET_TABLE = "couplet_table";
    public static final String COUPLET_POSITION = "couplet_position";
    public static final String COUPLET_CONTENT = "couplet_content";
    public LibraryCoupletHelper(Context context) {
        super(context, COUPLET_DB, null, COUPLET_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not exist yet. _ID comes from BaseColumns and
        // fills itself, while position and content are plain text columns with no unique or
        // not-null constraint.
        sqLiteDatabase.execSQL("create table " +
                COUPLET_TABLE + "(" +
                _ID + " Integer primary key autoincrement," +
                COUPLET_POSITION + " text," +
                COUPLET_CONTENT + " text" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
