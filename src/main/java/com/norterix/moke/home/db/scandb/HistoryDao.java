/*
 * Keeps a local history of items, each with an id, title, content, thumbnail and type string, in
 * the table defined by HistoryHelper. save adds a row only when isExist finds no row with the same
 * id. The query methods rebuild CourseHistoryBean objects for one or two types, and the delete
 * methods clear whole types. Every method opens its own connection from the shared helper and
 * closes it before returning, so the calls can be made in any order.
 */
package com.norterix.moke.home.db.scandb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.home.bean.HistoryScanBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao
{
    private final HistoryHelper mHelper;

    public HistoryDao(Context context)
    {
        mHelper = new HistoryHelper(context);
    }

    /**
     * 保存记录（已存在则不保存）
     */
    public boolean save(String id, String title, String content, String thumb, String type)
    {
        // The duplicate test looks at the id alone, across all types. After save("7", …, "video"),
        // a later save("7", …, "audio") returns false and leaves the first row, including its
        // type, unchanged.
        if (isExist(id))
        {
            return false;
        }

        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HistoryHelper.HISTORY_ITEM_ID, id);
        values.put(HistoryHelper.HISTORY_TITLE, title);
        values.put(HistoryHelper.HISTORY_CONTENT, content);
        values.put(HistoryHelper.HISTORY_THUMB, thumb);
        values.put(HistoryHelper.HISTORY_TYPE, type);
        long insert = db.insert(HistoryHelper.HISTORY_TABLE, null, values);
        db.close();
        // SQLiteDatabase.insert returns -1 on failure, so true means a row was written.
        return (insert != -1);
    }

    /**
     * 查询
     */
    public List<HistoryScanBean.DataMapBean.CourseHistoryBean> quary(String type)
    {
        List<HistoryScanBean.DataMapBean.CourseHistoryBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(HistoryHelper.HISTORY_TABLE, new String[]
                        { HistoryHelper.HISTORY_ITEM_ID, HistoryHelper.HISTORY_TITLE ,
                        HistoryHelper.HISTORY_CONTENT, HistoryHelper.HISTORY_THUMB },
                HistoryHelper.HISTORY_TYPE + "=?", new String[] { type }
                , null, null, null);
        while (cursor.moveToNext())
        {
            HistoryScanBean.DataMapBean.CourseHistoryBean nativeBean = new HistoryScanBean.DataMapBean.CourseHistoryBean();

            String history_id = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_ITEM_ID));
            String history_title = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_TITLE));
            String history_content = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_CONTENT));
            String history_thumb = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_THUMB));

            nativeBean.id = history_id;
            nativeBean.title = history_title;
            nativeBean.content = history_content;
            nativeBean.thumb = history_thumb;
            // Copied from the argument rather than read from the row; the type column is not
            // fetched, and the selection already made it equal to this value.
            nativeBean.type = type;
            list.add(nativeBean);

        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询两种类型的记录
     */
    public List<HistoryScanBean.DataMapBean.CourseHistoryBean> quary2(String type, String type2)
    {
        List<HistoryScanBean.DataMapBean.CourseHistoryBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Selects rows of either type and also fetches the type column, because each bean must
        // record which of the two types its own row has.
        Cursor cursor = db.query(HistoryHelper.HISTORY_TABLE, new String[]
                        { HistoryHelper.HISTORY_ITEM_ID, HistoryHelper.HISTORY_TITLE ,
                        HistoryHelper.HISTORY_CONTENT, HistoryHelper.HISTORY_THUMB, HistoryHelper.HISTORY_TYPE },
                HistoryHelper.HISTORY_TYPE + "=? or " + HistoryHelper.HISTORY_TYPE + "=?", new String[] { type, type2 }
                , null, null, null);
        while (cursor.moveToNext())
        {
            HistoryScanBean.DataMapBean.CourseHistoryBean nativeBean = new HistoryScanBean.DataMapBean.CourseHistoryBean();

            String history_id = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_ITEM_ID));
            String history_title = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_TITLE));
            String history_content = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_CONTENT));
            String history_thumb = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_THUMB));

            nativeBean.id = history_id;
            nativeBean.title = history_title;
            nativeBean.content = history_content;
            nativeBean.thumb = history_thumb;
            nativeBean.type = cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_TYPE));
            list.add(nativeBean);

        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 删除记录
     */
    public boolean deleteType2(String type, String type2)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Removes every row whose type equals either argument; passing the same value twice
        // behaves like deleteType.
        int delete = db.delete(HistoryHelper.HISTORY_TABLE,
                HistoryHelper.HISTORY_TYPE + "=? or " + HistoryHelper.HISTORY_TYPE + "=?", new String[] { type, type2 });
        db.close();
        // delete returns the number of removed rows, so false only means no row of those types was
        // stored.
        if (delete == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * 删除记录
     */
    public boolean deleteType(String type)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Removes every row of the one type; the result is true when at least one row went.
        int delete = db.delete(HistoryHelper.HISTORY_TABLE, HistoryHelper.HISTORY_TYPE + "=?", new String[] { type });
        db.close();
        if (delete == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * 验证是否已存在
     */
    public boolean isExist(String id)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Only the item id column is fetched, because the result is used just to see whether any
        // matching row exists.
        Cursor cursor = db.query(HistoryHelper.HISTORY_TABLE, new String[] { HistoryHelper.HISTORY_ITEM_ID },
                HistoryHelper.HISTORY_ITEM_ID + "=?", new String[] { id }
                , null, null, null);
        boolean exists = cursor.moveToNext();
        cursor.close();
        db.close();
        return exists;
    }
}
