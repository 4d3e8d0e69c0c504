/*
 * Keeps a per-user list of named items, grouped by type, in a local SQLite table and answers
 * lookups by user, type and name. add and delete first run a lookup, then open a second handle to
 * make the change. Each method that opens a handle closes it before returning, so no connection or
 * cursor outlives a call. Reads also use getWritableDatabase.
 */
package com.norterix.moke.mine.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.mine.db.LecturerHobbyHelper;

import java.util.ArrayList;
import java.util.List;

public class LecturerHobbyDao{
    private final LecturerHobbyHelper mHelper;

    public LecturerHobbyDao(Context context){
        mHelper = new LecturerHobbyHelper(context);
    }

    /**
     * Adds a row only when this user has no row with this type and item yet. Returns false when the row
     * was skipped or the insert failed.
     */
    public boolean add(String userid, String type, String item){

        //存在则返回
        if (queryAllName(userid, type).contains(item)) {
            return false;
        }

        //不存在则添加
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LecturerHobbyHelper.HOBBY_USERID, userid);
        values.put(LecturerHobbyHelper.HOBBY_TYPE, type);
        values.put(LecturerHobbyHelper.HOBBY_NAME, item);
        long id = db.insert(LecturerHobbyHelper.TABLE_LECTURER_HOBBY, null, values);
        db.close();
        if (id == -1) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when the pre-check finds a row and the delete then removes at least one. One
     * call can remove several rows when the same user, type and item were stored more than once.
     */
    public boolean delete(String userid, String type, String item){

        //存在才删除
        if (isExistWithPosition(type,item)) {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            int deleteNum = db.delete(LecturerHobbyHelper.TABLE_LECTURER_HOBBY
                    , LecturerHobbyHelper.HOBBY_USERID + "=? and "
                            + LecturerHobbyHelper.HOBBY_NAME + "=? and "
                            + LecturerHobbyHelper.HOBBY_TYPE + "=?"
                    , new String[]{userid, item, type});
            db.close();
            if (deleteNum == 0) {
                return false;
            }
        }else{
            return false;
        }
        return true;
    }

    /**
     * Lists each distinct type this user has, in the order the rows come back: rows typed A, B, A
     * give [A, B]. The contains check on the list drops repeats; the query itself does not.
     */
    public List<String> queryAllType(String userid){
        List<String> types = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.query(LecturerHobbyHelper.TABLE_LECTURER_HOBBY
                , new String[]{LecturerHobbyHelper.HOBBY_TYPE}
                , LecturerHobbyHelper.HOBBY_USERID + "=?"
                , new String[]{userid}, null, null, null);
        while (cursor.moveToNext()){
            String type = cursor.getString(cursor.getColumnIndex(LecturerHobbyHelper.HOBBY_TYPE));
            if (!types.contains(type)) {
                types.add(type);
            }
        }
        cursor.close();
        db.close();
        return types;
    }

    /**
     * Returns the names stored for one user and type, with no ordering and no removal of repeats.
     * add uses this list to skip items that are already present.
     */
    public List<String> queryAllName(String userid,String type){
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.query(LecturerHobbyHelper.TABLE_LECTURER_HOBBY
                , new String[]{LecturerHobbyHelper.HOBBY_NAME}
                , LecturerHobbyHelper.HOBBY_USERID + " = ? and "
                        + LecturerHobbyHelper.HOBBY_TYPE + " =?"
                , new String[]{userid, type}, null, null, null);
        while (cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex(LecturerHobbyHelper.HOBBY_NAME));
            names.add(name);
        }
        cursor.close();
        db.close();
        return names;
    }

    /**
     * Finds the type under which this user stored a name. When several rows match, each pass of
     * the loop overwrites the result, so the type from the last row read is returned. With no
     * match, the initial empty string is returned.
     */
    public String queryTypeWithName(String userid,String hobby_name) {
        String name = "";
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.query(LecturerHobbyHelper.TABLE_LECTURER_HOBBY
                , new String[]{LecturerHobbyHelper.HOBBY_TYPE}
                , LecturerHobbyHelper.HOBBY_USERID + " = ? and "
                        + LecturerHobbyHelper.HOBBY_NAME + " =?"
                , new String[]{userid, hobby_name}, null, null, null);
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(LecturerHobbyHelper.HOBBY_TYPE));
        }
        cursor.close();
        db.close();
        return name;
    }

    /**
     * Checks by type and item alone, across all users, and stops at the first row found. The raw
     * SQL spells out the same table and column names that LecturerHobbyHelper defines.
     */
    private boolean isExistWithPosition(String type, String item) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from table_lecturer_hobby where hobby_type=? and hobby_name = ?"
                , new String[]{type, item});
        if (cursor.moveToNext()) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Reports whether this user holds the item under any type; finding one row is enough.
     */
    public boolean isExistWithItem(String useId, String itemContent) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from table_lecturer_hobby where lecturer_hobby_userid=? and hobby_name =?"
                , new String[]{useId, itemContent});
        if (cursor.moveToNext()) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }
}
