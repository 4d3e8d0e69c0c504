package com.norterix.moke.home.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *
 * SQLiteOpenHelper should be subclassed and provided with a structure to create our database
 *
 */

public class DbWordStyleHelper extends SQLiteOpenHelper {
    public DbWordStyleHelper(Context context) {
        // A null factory means default cursors. The version decides whether onCreate or onUpgrade
        // runs.
        super(context, DbConsts.DB_NAME, null, DbConsts.DB_VERSION);
    }

    /**
     * Runs only when sunny.db does not exist yet. SQLite does not enforce varchar(40), so longer
     * names are stored as given.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // pic_url may be very long, so it uses "text"
        sqLiteDatabase.execSQL("create table " + DbConsts.DB_TABLE
        + "(_id Integer primary key autoincrement,"
        + DbConsts.DB_TABLE_NAME + " varchar(40),"
        + DbConsts.DB_TABLE_URL + " text)");
    }

    /**
     * Left empty, so a version bump leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
