package com.norterix.moke.home.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * output the information of WordStyleItem to the Db
 */
public class DbWordStyleDao {

    private DbWordStyleHelper mHelper;

    /**
     * The helper comes from the caller, so several DAOs can share one helper.
     */
    public DbWordStyleDao(DbWordStyleHelper dbWordStyleHelper) {
        mHelper = dbWordStyleHelper;
    }

    /**
     * ADD
     *
     * @param name   the word style name
     * @param picUrl the pic url
     * @return if add success
     */
    public boolean add(String name, String picUrl) {
        // Each add opens the writable database and closes it once the insert is done.
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DbConsts.DB_TABLE_NAME, name);
        values.put(DbConsts.DB_TABLE_URL, picUrl);
        //IF ADD SUCCESS, THE ROW ID WILL BE RETURNED, OTHERWISE -1
        long id = sqLiteDatabase.insert(DbConsts.DB_TABLE, null, values);
        sqLiteDatabase.close();
        return id != -1;
    }

    /**
     * Delete
     *
     * @param name the word style name
     * @return if delete success
     */
    public boolean delete(String name) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        //The number of deleted rows is returned
        int affectedRows = sqLiteDatabase.delete(DbConsts.DB_TABLE, DbConsts.DB_TABLE_NAME + "=?", new String[]{name});
        // Every row with this name is removed, not just the first one; true if at least one row
        // went.
        return affectedRows != 0;
    }
}
