/*
 * Stores and searches text entries keyed by a position string in the SQLite table defined by
 * LibraryWisdomHelper. Each public method opens the database from the shared helper, runs one
 * statement and closes it again, so callers need no open or close step of their own. insert first
 * calls isExistWithPos and adds a row only when that position is absent. The two query methods
 * turn each matched row into a new LibraryInfoBean.
 */
package com.norterix.moke.home.db.librarydb.wisdomdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.home.bean.LibraryInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LibraryWisdomDao {
    private final LibraryWisdomHelper mHelper;

    public LibraryWisdomDao(Context context)
    {
        mHelper = new LibraryWisdomHelper(context);
    }

    /**
     * Returns false both when the position is already stored and when SQLite reports -1 for a
     * failed insert. The existence check opens and closes its own connection before this method
     * opens another.
     */
    public boolean insert(LibraryInfoBean libraryInfoBean)
    {
        if(!isExistWithPos(libraryInfoBean.position))
        {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(LibraryWisdomHelper.WISDOM_POSITION,libraryInfoBean.position);
            values.put(LibraryWisdomHelper.WISDOM_CONTENT,libraryInfoBean.content);
            long insert = db.insert(LibraryWisdomHelper.WISDOM_TABLE, null, values);
            db.close();
            return (insert == -1 ? false : true);
        }
        else
            return false;
    }

    public boolean isExistWithPos(String position)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + LibraryWisdomHelper.WISDOM_TABLE
                + " where " + LibraryWisdomHelper.WISDOM_POSITION + "=?",
                new String[]{position});
        // moveToNext is true only if at least one row matched, so a position stored more than once
        // still reads as present.
        boolean exists = cursor.moveToNext();
        cursor.close();
        db.close();
        return exists;
    }

    public List<LibraryInfoBean> queryAllWithContent(String key)
    {
        List<LibraryInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The key is wrapped in % on both sides, so a key of "sun" also matches content "sunrise";
        // any % or _ inside the key acts as a LIKE wildcard too.
        Cursor cursor = db.rawQuery("select * from " + LibraryWisdomHelper.WISDOM_TABLE
                + " where " + LibraryWisdomHelper.WISDOM_CONTENT + " like ?",
                new String[]{"%" + key + "%"});

        while (cursor.moveToNext())
        {
            LibraryInfoBean bean = new LibraryInfoBean();

            String position = cursor.getString(cursor.getColumnIndex(LibraryWisdomHelper.WISDOM_POSITION));
            String content = cursor.getString(cursor.getColumnIndex(LibraryWisdomHelper.WISDOM_CONTENT));
            bean.position = position;
            bean.content = content;
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    public List<LibraryInfoBean> queryAll()
    {
        List<LibraryInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();

        // No selection, order or limit is given, so every row comes back in whatever order SQLite
        // returns.
        Cursor cursor = db.query(LibraryWisdomHelper.WISDOM_TABLE, new String[]
                        { LibraryWisdomHelper.WISDOM_POSITION, LibraryWisdomHelper.WISDOM_CONTENT },
                null, null, null, null, null);
        while (cursor.moveToNext())
        {
            LibraryInfoBean bean = new LibraryInfoBean();

            String position = cursor.getString(cursor.getColumnIndex(LibraryWisdomHelper.WISDOM_POSITION));
            String content = cursor.getString(cursor.getColumnIndex(LibraryWisdomHelper.WISDOM_CONTENT));
            bean.position = position;
            bean.content = content;
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }
}
