/*
 * Keeps per-user notices in a local SQLite table with one row per course id and a text flag. The
 * flag is "0" when a row is saved and is set to "1" by changeItem or changeAllNew. save skips
 * course ids the user already has, and the list queries return beans with the largest time first.
 * queryNews counts rows by flag value, and each method takes its own handle from one NoticeHelper.
 */
package com.norterix.moke.mine.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.mine.db.NoticeHelper;
import com.norterix.moke.service.bean.PushBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao {
    private NoticeHelper mHelper;
    public NoticeDao(Context context) {
        mHelper = new NoticeHelper(context);
    }

    /**
     * When existed finds this course id for the user, nothing is written and true is returned, so
     * a repeated notice counts as saved. Otherwise one row is inserted with the flag at "0", and
     * an insert result of -1 becomes false.
     */
    public boolean save(String userid, String name
            , String message, String type, int typecode, long time
            , String coursetype, String courseid) {
        if (existed(courseid,userid)) {
            return true;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NoticeHelper._USERID, userid);
        values.put(NoticeHelper._NAME, name);
        values.put(NoticeHelper._MESSAGE, message);
        values.put(NoticeHelper._TYPE, type);
        values.put(NoticeHelper._TYPECODE, typecode);
        values.put(NoticeHelper._TIME, time);
        values.put(NoticeHelper._COURSETYPE, coursetype);
        values.put(NoticeHelper._COURSEID, courseid);
        values.put(NoticeHelper._ISNEW, "0");
        long id = db.insert(NoticeHelper.TABLE_NAME, null, values);
        db.close();
        if (id == -1) {
            return false;
        }
        return true;
    }

    /**
     * Returns this user's rows of one type, largest time first, with the flag copied as stored.
     * typecode is not selected here, so it is never assigned on these beans.
     */
    public List<PushBean> queryList(String userid, String type) {
        List<PushBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(NoticeHelper.TABLE_NAME
                , new String[]{NoticeHelper._NAME
                        , NoticeHelper._MESSAGE
                        , NoticeHelper._TIME
                        , NoticeHelper._COURSETYPE
                        , NoticeHelper._COURSEID
                        , NoticeHelper._ISNEW}
                , NoticeHelper._TYPE + "=? and " + NoticeHelper._USERID + "=?"
                , new String[]{type, userid}, null, null, NoticeHelper._TIME + " desc");
        while (cursor.moveToNext()) {
            PushBean bean = new PushBean();
            String name = cursor.getString(cursor.getColumnIndex(NoticeHelper._NAME));
            String message = cursor.getString(cursor.getColumnIndex(NoticeHelper._MESSAGE));
            long time = cursor.getLong(cursor.getColumnIndex(NoticeHelper._TIME));
            String coursetype = cursor.getString(cursor.getColumnIndex(NoticeHelper._COURSETYPE));
            String courseid = cursor.getString(cursor.getColumnIndex(NoticeHelper._COURSEID));
            String isNew = cursor.getString(cursor.getColumnIndex(NoticeHelper._ISNEW));
            bean.name = name;
            bean.message = message;
            bean.time = time;
            bean.coursetype = coursetype;
            bean.courseid = courseid;
            bean.isNew = isNew;
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Works like queryList but matches either of two type values and also reads typecode. The
     * parentheses group the two type tests so the user filter applies to both: for type "a", type1
     * "b" and user u the clause reads (type=a or type=b) and (userid=u).
     */
    public List<PushBean> queryListWithId(String userid, String type, String type1) {
        List<PushBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(NoticeHelper.TABLE_NAME
                , new String[]{NoticeHelper._NAME
                        , NoticeHelper._MESSAGE
                        , NoticeHelper._TIME
                        , NoticeHelper._COURSETYPE
                        , NoticeHelper._COURSEID
                        , NoticeHelper._ISNEW
                        , NoticeHelper._TYPECODE}
                , "(" + NoticeHelper._TYPE + "=? or " + NoticeHelper._TYPE + " =?) and (" + NoticeHelper._USERID + "=?)"
                , new String[]{type, type1, userid}, null, null, NoticeHelper._TIME + " desc");
        while (cursor.moveToNext()) {
            PushBean bean = new PushBean();
            String name = cursor.getString(cursor.getColumnIndex(NoticeHelper._NAME));
            String message = cursor.getString(cursor.getColumnIndex(NoticeHelper._MESSAGE));
            long time = cursor.getLong(cursor.getColumnIndex(NoticeHelper._TIME));
            String coursetype = cursor.getString(cursor.getColumnIndex(NoticeHelper._COURSETYPE));
            String courseid = cursor.getString(cursor.getColumnIndex(NoticeHelper._COURSEID));
            String isNew = cursor.getString(cursor.getColumnIndex(NoticeHelper._ISNEW));
            int typecode = cursor.getInt(cursor.getColumnIndex(NoticeHelper._TYPECODE));
            bean.name = name;
            bean.message = message;
            bean.time = time;
            bean.coursetype = coursetype;
            bean.courseid = courseid;
            bean.isNew = isNew;
            bean.typecode = typecode;
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Counts this user's rows whose flag equals isNew by stepping through every row of the cursor;
     * no matching rows gives 0.
     */
    public int queryNews(String userid, String isNew) {
        int count = 0;
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + NoticeHelper.TABLE_NAME
                + " where " + NoticeHelper._USERID + " =? and " + NoticeHelper._ISNEW + " =?"
                , new String[]{userid, isNew});
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Sets the flag to "1" on every row this user has with the given flag value. The course ids
     * are collected, and the cursor and handle closed, before any update runs, because changeItem
     * opens and closes its own handle for each id.
     */
    public void changeAllNew(String userid, String isNew) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + NoticeHelper.TABLE_NAME
                + " where " + NoticeHelper._USERID + " =? and " + NoticeHelper._ISNEW + " =?"
                , new String[]{userid, isNew});
        List<String> courseids = new ArrayList<>();
        while (cursor.moveToNext()) {
            String courseid = cursor.getString(cursor.getColumnIndex(NoticeHelper._COURSEID));
            courseids.add(courseid);
        }
        cursor.close();
        db.close();
        for (String courseid : courseids) {
            changeItem(userid, courseid);
        }
    }

    /**
     * Sets the flag to "1" on all of this user's rows with the given course id. If no row matches,
     * the update changes nothing and raises no error.
     */
    public void changeItem(String userid, String courseid) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NoticeHelper._ISNEW, "1");
        db.update(NoticeHelper.TABLE_NAME
                , values
                , NoticeHelper._USERID + "=? and " + NoticeHelper._COURSEID + "=?"
                , new String[]{userid, courseid});
        db.close();
    }

    /**
     * Returns true as soon as the cursor has a row that matches both course id and user, closing
     * the cursor first. save uses this so it does not write a second row for a course id the user
     * already has.
     */
    public boolean existed(String courseid,String userid) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + NoticeHelper.TABLE_NAME
                + " where " + NoticeHelper._COURSEID + " =? and " + NoticeHelper._USERID + " =?"
                , new String[]{courseid,userid});
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
}
