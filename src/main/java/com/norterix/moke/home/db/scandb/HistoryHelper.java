/*
 * Creates the local history database and gives HistoryDao a single table with an autoincrement _id
 * and five text columns for item id, title, content, thumbnail and type.
 */
package com.norterix.moke.home.db.scandb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class HistoryHelper extends SQLiteOpenHelper implements BaseColumns
{
    private static final String DB_HISTORY = "xyj_history.db";
    private static final int HISTORY_VERSION = 1;
    public static final String HISTORY_TABLE = "xyj_history_table";
    public static final String HISTORY_ITEM_ID = "xyj_history_item_id";
    public static final String HISTORY_TITLE = "xyj_history_title";
    public static final String HISTORY_CONTENT = "xyj_history_content";
    public static final String HISTORY_THUMB = "xyj_history_thumb";
    public static final String HISTORY_TYPE = "xyj_history_type";

    public HistoryHelper(Context context)
    {
        super(context, DB_HISTORY, null, HISTORY_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is unique or indexed; HistoryDao.save avoids duplicate item ids by calling
        // isExist before inserting.
        String sql = "create table " + HISTORY_TABLE +
                "(_id Integer primary key autoincrement," +
                HISTORY_ITEM_ID + " text," +
                HISTORY_TITLE + " text," +
                HISTORY_CONTENT + " text," +
                HISTORY_THUMB + " text," +
                HISTORY_TYPE + " text)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
