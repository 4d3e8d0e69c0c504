/*
 * Opens the "seal.db" file at version 1 and creates its single table, sealtablename, the first
 * time the database is opened. Its public constants are the table and column names that
 * SealNameDao builds its statements from, and _ID comes from BaseColumns.
 */
package com.norterix.moke.custom.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * 描述 存储印章名称的数据库
 */
public class SealNameHelper extends SQLiteOpenHelper implements BaseColumns {

    /**
     * 定义数据库名称
     */
    private static final String DB_SEAL_NAME = "seal.db";

    public static final String TABLE_NAME = "sealtablename";
    public static final String _USERID = "userid";
    public static final String SEAL_NAME="sealname";
    public static final String _TIME = "sealtime";
    public static final String _BACK_TYPE = "backtype";

    /**
     * 版本号
     */
    private static final int VERSION_SEAL = 1;

    public SealNameHelper(Context context) {
        super(context, DB_SEAL_NAME, null, VERSION_SEAL);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Each type fragment carries its own trailing comma except the last, giving create table
        // sealtablename(_id Integer primary key autoincrement,sealname text,userid text,sealtime
        // Long).
        StringBuilder sbu = new StringBuilder();
        sbu.append("create table ");
        sbu.append(TABLE_NAME);
        sbu.append("(");
        sbu.append(_ID);
        sbu.append(" Integer primary key autoincrement,");
        sbu.append(SEAL_NAME);
        sbu.append(" text,");
        sbu.append(_USERID);
        sbu.append(" text,");
        sbu.append(_TIME);
        sbu.append(" Long");
        sbu.append(")");
        sqLiteDatabase.execSQL(sbu.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
