/*
 * Stores couplet entries, each a position string plus its text, in the table that
 * LibraryCoupletHelper creates, and reads them back as LibraryInfoBean objects with only position
 * and content set. insert calls isExistWithPosition first and writes only when no row has that
 * position, so position works as the key although the schema does not enforce it. One query
 * searches the text for a substring and the other reads the whole table. Every method gets its
 * database from the one shared helper and closes each cursor it opens.
 */
package com.norterix.moke.home.db.librarydb.coupletdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.home.bean.LibraryInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LibraryCoupletDao {
    private final LibraryCoupletHelper mHelper;
    public LibraryCoupletDao(Context context){
        // The helper only creates the database file when a method first asks it for a database.
        mHelper = new LibraryCoupletHelper(context);
    }

    /**
     * 插入一条新数据进表中
     * @param infoBean 对应对联的数据信息
     * @return false 表示已经存在或插入失败, true 表示插入成功
     */
    public boolean insert(LibraryInfoBean infoBean){
        // The existence check closes its own connection before the write below opens one.
        // Inserting position "3" a second time therefore returns false and leaves the table
        // untouched.
        if (!isExistWithPosition(infoBean.position)){
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(LibraryCoupletHelper.COUPLET_POSITION, infoBean.position);
            contentValues.put(LibraryCoupletHelper.COUPLET_CONTENT, infoBean.content);
            long couplet_table = db.insert(LibraryCoupletHelper.COUPLET_TABLE, null, contentValues);
            db.close();
            // SQLiteDatabase.insert returns the new row id, or -1 on error, so any other value
            // counts as success.
            return couplet_table != -1;
        }else {
            return false;
        }
    }

    /**
     * 判断数据是否存在
     * @param position 对应对联行数
     * @return true 表示已经存在, false 表示不存在
     */
    public boolean isExistWithPosition(String position) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from couplet_table where couplet_position=?", new String[]{position});
        if (cursor.moveToNext()){
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * 根据联内容模糊查询对应的联
     * @param content 当前联内容
     * @return 返回查询到的联的信息
     */
    public List<LibraryInfoBean> queryAllWithContent(String content) {
        List<LibraryInfoBean> allInfo = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The keyword is bound between % wildcards, so "春" matches any text containing it. A % or
        // _ typed in the keyword also acts as a wildcard, and a null keyword becomes the literal
        // text "null".
        Cursor cursor = db.rawQuery("select * from couplet_table where couplet_content like ?", new String[]{"%" + content + "%"});
        while (cursor.moveToNext()){
            LibraryInfoBean infoBean = new LibraryInfoBean();
            String position = cursor.getString(cursor.getColumnIndex(LibraryCoupletHelper.COUPLET_POSITION));
            String nowContent = cursor.getString(cursor.getColumnIndex(LibraryCoupletHelper.COUPLET_CONTENT));
            infoBean.position = position;
            infoBean.content = nowContent;
            allInfo.add(infoBean);
        }
        cursor.close();
        db.close();
        return allInfo;
    }

    /**
     * 得到所有对联的信息
     * @return 内容
     */
    public List<LibraryInfoBean> queryAll() {
        List<LibraryInfoBean> allInfo = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Only the position and content columns are selected, with no filter or ordering, so every
        // row comes back in whatever order the database yields.
        Cursor cursor = db.query(LibraryCoupletHelper.COUPLET_TABLE,
                new String[]{LibraryCoupletHelper.COUPLET_POSITION, LibraryCoupletHelper.COUPLET_CONTENT},
                null, null, null, null, null);
        while (cursor.moveToNext()){
            LibraryInfoBean libraryInfoBean = new LibraryInfoBean();
            String position = cursor.getString(cursor.getColumnIndex(LibraryCoupletHelper.COUPLET_POSITION));
            String content = cursor.getString(cursor.getColumnIndex(LibraryCoupletHelper.COUPLET_CONTENT));
            libraryInfoBean.position = position;
            libraryInfoBean.content = content;
            allInfo.add(libraryInfoBean);
        }
        cursor.close();
        return allInfo;
    }
}
