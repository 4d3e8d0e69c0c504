/*
 * Stores competition push messages in a local SQLite table and reads them back for one user and
 * type. Both methods take a database handle from a single CompetitionInfoHelper and use it for one
 * insert or one query. They close it before returning, so calls need no set order and keep no
 * state between them.
 */
package com.norterix.moke.mine.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.mine.bean.CompetitionPushInfoBean;
import com.norterix.moke.mine.db.CompetitionInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class CompetitionInfoDao {
    private final CompetitionInfoHelper mHelper;

    public CompetitionInfoDao(Context context) {
        mHelper = new CompetitionInfoHelper(context);
    }

    /**
     * Writes one row with all five columns, and SQLite assigns the _id key. SQLiteDatabase.insert
     * returns -1 on failure, which becomes false here; any new row id becomes true.
     */
    public boolean saveCompetition(String userid, String name
            , String message, String type, long time) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CompetitionInfoHelper._USERID, userid);
        values.put(CompetitionInfoHelper._NAME, name);
        values.put(CompetitionInfoHelper._MESSAGE, message);
        values.put(CompetitionInfoHelper._TYPE, type);
        values.put(CompetitionInfoHelper._TIME, time);
        long id = db.insert(CompetitionInfoHelper.TABLE_NAME, null, values);
        db.close();
        if (id == -1) {
            return false;
        }
        return true;
    }

    public List<CompetitionPushInfoBean> queryAll(String type, String userid) {
        List<CompetitionPushInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Selects only name, message and time for rows that match both type and userid, with the
        // largest time first: for times 100, 300 and 200 the list comes back as 300, 200, 100. A
        // user with no such rows gets an empty list.
        Cursor cursor = db.query(CompetitionInfoHelper.TABLE_NAME,
                new String[]{CompetitionInfoHelper._NAME
                        , CompetitionInfoHelper._MESSAGE
                        , CompetitionInfoHelper._TIME},
                CompetitionInfoHelper._TYPE + "=? and " + CompetitionInfoHelper._USERID + "=?",
                new String[]{type,userid}, null, null, CompetitionInfoHelper._TIME + " desc");
        while (cursor.moveToNext()) {
            CompetitionPushInfoBean bean = new CompetitionPushInfoBean();
            String name = cursor.getString(cursor.getColumnIndex(CompetitionInfoHelper._NAME));
            String message = cursor.getString(cursor.getColumnIndex(CompetitionInfoHelper._MESSAGE));
            long time = cursor.getLong(cursor.getColumnIndex(CompetitionInfoHelper._TIME));
            bean.name = name;
            bean.message = message;
            bean.time = time;
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }
}
