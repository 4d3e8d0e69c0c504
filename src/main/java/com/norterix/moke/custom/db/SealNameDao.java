/*
 * Persists seal names per user id in one SQLite table and reads them back, with SealNameHelper
 * supplying the database file, the table and column names. Each public method opens its own
 * connection through the shared helper, runs a single statement and closes that connection before
 * returning, so callers hold no open database or cursor between calls. The table has no uniqueness
 * rule on user id and name, so the same pair can be saved more than once; getCount reports how
 * many such rows exist and delete removes all of them.
 */
package com.norterix.moke.custom.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 印章名称存储
 */
public class SealNameDao {

    /**
     * One helper per DAO; every method below obtains its database from it and closes that database
     * before returning.
     */
    private final SealNameHelper mHelper;

    public SealNameDao(Context context) {
        mHelper = new SealNameHelper(context);
    }

    /**
     * 保存印章名称
     */
    public boolean saveSealName(String sealUserId, String sealName, long time) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SealNameHelper._USERID, sealUserId);
        values.put(SealNameHelper.SEAL_NAME, sealName);
        values.put(SealNameHelper._TIME, time);
        // insert returns the new row id, or -1 when the row could not be written, which becomes
        // false below.
        long insert = db.insert(SealNameHelper.TABLE_NAME, null, values);
        db.close();
        return insert != -1;
    }

    /**
     * 返回数据库中该用户所有的印章名称
     */
    public List<String> queryAllSeal(String sealUserId) {
        List<String> allSeal = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // The literal "userid" in the selection is the value of SealNameHelper._USERID. No order
        // is given, so rows come back in whatever order SQLite yields them.
        Cursor query = db.query(SealNameHelper.TABLE_NAME, new String[]{SealNameHelper.SEAL_NAME},
                "userid=?", new String[]{sealUserId}, null, null, null);
        // An empty cursor skips the loop and an empty list is returned; duplicate saves appear as
        // repeated names.
        while (query.moveToNext()) {
            String name = query.getString(query.getColumnIndex(SealNameHelper.SEAL_NAME));
            allSeal.add(name);
        }
        query.close();
        db.close();
        return allSeal;
    }


    /**
     * 删除该用户下相应名称的印章
     */
    public void delete(String sealUserID, String name) {
        //调用getWritableDatabase打开数据库进行写操作
        SQLiteDatabase db = mHelper.getWritableDatabase();
        //根据用户id和印章名称删除相应的数据
        String selection = SealNameHelper._USERID + " = ?" + " and " + SealNameHelper.SEAL_NAME + " = ?";
        // Every row matching both the id and the name is removed, so duplicates saved earlier all
        // disappear together.
        db.delete(SealNameHelper.TABLE_NAME, selection, new String[]{sealUserID, name});
        db.close();
    }

    public int getCount(String sealUserID, String sealName) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        String sql = "select count(*) from " + SealNameHelper.TABLE_NAME + " where " + SealNameHelper._USERID + "=? and " + SealNameHelper.SEAL_NAME + "=?";
        Cursor query = db.rawQuery(sql, new String[]{sealUserID, sealName});
        // count(*) without GROUP BY always yields exactly one row, so after this move column 0
        // holds the count, which is 0 when nothing matches.
        query.moveToNext();
        int i = query.getInt(0);
        query.close();
        db.close();
        return i;
    }

}
