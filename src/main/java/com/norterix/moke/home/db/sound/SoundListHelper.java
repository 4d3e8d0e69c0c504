package com.norterix.moke.home.db.sound;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Rows are per user and song. No constraint stops duplicate (userid, sid) pairs; SoundDb.save
 * keeps a single row by deleting before it inserts.
 */
public class SoundListHelper extends SQLiteOpenHelper implements BaseColumns
{
    public static final String DB_NAME = "sound.db";
    public static final String TABLE_NAME = "soundlist";
    public static final String _USERID = "userid";
    public static final String _sNAME = "sname";
    public static final String _sID = "sid";
    public static final String _sURL = "surl";
    public static final String _sCOVER = "scover";
    public static final String _sCODE = "scode";
    public static final String _sAUDITION = "saudition";
    public static final String _sDURATION = "sduration";
    private final static int version = 1;

    public SoundListHelper(Context context)
    {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // "long" is not an SQLite type name, so that column gets NUMERIC affinity. The sid column
        // has TEXT affinity, so a numeric-looking sid such as "007" is stored and read back as
        // "007". Lookups match because the bound "007" is compared as the same text.
        sqLiteDatabase.execSQL("create table " + TABLE_NAME +
                " (_id Integer primary key autoincrement, " +
                _USERID + " text, " +
                _sNAME + " text, " +
                _sID + " text, " +
                _sURL + " text, " +
                _sCOVER + " text, " +
                _sCODE + " integer, " +
                _sAUDITION + " text, " +
                _sDURATION + " long)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {

    }
}
