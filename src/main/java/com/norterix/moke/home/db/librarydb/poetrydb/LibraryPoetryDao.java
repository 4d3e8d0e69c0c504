/*
 * Stores poems, each with a title, author, body and position string, in the table set up by
 * LibraryPoetryHelper, and reads them back as LibraryInfoBean objects. insert calls isExistWithPos
 * first and writes only when no row has that position, so one position holds at most one poem.
 * queryInfoWithContent filters by a title keyword and queryAll returns the whole table, and both
 * fill all four fields of each bean. Every method gets its database from the shared helper and
 * closes its cursor and the database before returning.
 */
package com.norterix.moke.home.db.librarydb.poetrydb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.home.bean.LibraryInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LibraryPoetryDao {
    private LibraryPoetryHelper mHelper;
    public LibraryPoetryDao(Context context){
        mHelper = new LibraryPoetryHelper(context);
    }

    /**
     * 插入诗词信息
     * @param infoBean 诗词对应的信息
     * @return true 表示插入成功, false 表示已经存在或插入失败
     */
    public boolean insert(LibraryInfoBean infoBean){
        // Duplicates are checked by position, not by title. Two poems with the same title at
        // positions "1" and "2" are both stored, while a second poem at "1" returns false.
        if (!isExistWithPos(infoBean.position)){
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(LibraryPoetryHelper.POETRY_TITLE_NAME, infoBean.titleName);
            contentValues.put(LibraryPoetryHelper.POETRY_AUTHOR_NAME, infoBean.authorName);
            contentValues.put(LibraryPoetryHelper.POETRY_CONTENT, infoBean.content);
            contentValues.put(LibraryPoetryHelper.POETRY_POSITION, infoBean.position);
            long poetry_poetry = db.insert(LibraryPoetryHelper.POETRY_TABLE, null, contentValues);
            db.close();
            // A result of -1 from insert means the write failed; any other value is the new row
            // id.
            return poetry_poetry != -1;
        }else {
            return false;
        }
    }

    /**
     * 确定是否已经有了对应position下的诗词
     * @param position 诗词对应的位置信息
     * @return 返回true 代表已经占位,插入时候就不在插入新的，false 代表未占位，可以进行插入
     */
    public boolean isExistWithPos(String position) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // This is an exact string match on position. moveToNext is true only when at least one row
        // exists, and that becomes the result.
        Cursor cursor = db.rawQuery("select * from " + LibraryPoetryHelper.POETRY_TABLE +
                " where " + LibraryPoetryHelper.POETRY_POSITION + " =?", new String[]{position});
        boolean exists = cursor.moveToNext();
        cursor.close();
        db.close();
        return exists;
    }

    /**
     * 根据 title 模糊查询诗词信息
     * @param title 标题关键字
     * @return 查询到的诗词信息
     */
    public List<LibraryInfoBean> queryInfoWithContent(String title){
        List<LibraryInfoBean> allInfo = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Only the title is searched. "月" matches any title
        // containing it, and an empty keyword returns every poem with a non-null title.
        Cursor cursor = db.rawQuery("select * from " + LibraryPoetryHelper.POETRY_TABLE +
                " where " + LibraryPoetryHelper.POETRY_TITLE_NAME + " like ?", new String[]{"%" + title + "%"});
        while (cursor.moveToNext()){
            LibraryInfoBean infoBean = new LibraryInfoBean();
            // Indexes are looked up by column name because select * returns every column,
            // including _ID, in table order.
            infoBean.titleName = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_TITLE_NAME));
            infoBean.authorName = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_AUTHOR_NAME));
            infoBean.content = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_CONTENT));
            infoBean.position = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_POSITION));
            allInfo.add(infoBean);
        }
        cursor.close();
        db.close();
        return allInfo;
    }

    /**
     * 得到所有诗词的信息
     * @return 所有诗词信息
     */
    public List<LibraryInfoBean> queryAll() {
        List<LibraryInfoBean> allInfo = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Requests the four data columns explicitly, with no filter, grouping, ordering or limit,
        // so rows arrive in whatever order the database yields.
        Cursor cursor = db.query(LibraryPoetryHelper.POETRY_TABLE,
                new String[]{LibraryPoetryHelper.POETRY_TITLE_NAME, LibraryPoetryHelper.POETRY_AUTHOR_NAME, LibraryPoetryHelper.POETRY_CONTENT, LibraryPoetryHelper.POETRY_POSITION},
                null, null, null, null, null, null);
        while (cursor.moveToNext()){
            LibraryInfoBean infoBean = new LibraryInfoBean();
            String titleName = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_TITLE_NAME));
            String authorName = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_AUTHOR_NAME));
            String content = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_CONTENT));
            String position = cursor.getString(cursor.getColumnIndex(LibraryPoetryHelper.POETRY_POSITION));
            infoBean.titleName = titleName;
            infoBean.authorName = authorName;
            infoBean.content = content;
            infoBean.position = position;
            allInfo.add(infoBean);
        }
        cursor.close();
        db.close();
        return allInfo;
    }
}
