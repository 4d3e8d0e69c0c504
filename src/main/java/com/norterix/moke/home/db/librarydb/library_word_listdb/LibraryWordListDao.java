/*
 * Keeps copybook lessons, each a grade, a lesson title and a body text, in the table set up by
 * LibraryWordListHelper. insert checks infoExistWithLesson first, so a title is stored at most
 * once whatever grade it is given. queryGrade lists the distinct grades, and a caller can pass one
 * of them to either queryInfoWithGrade overload. One overload returns all lessons in that grade,
 * the other only those whose titles contain a keyword. Every method gets its database from the
 * shared helper, and each query closes its cursor and the database before returning.
 */
package com.norterix.moke.home.db.librarydb.library_word_listdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.home.bean.LibraryInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LibraryWordListDao {
    private final LibraryWordListHelper mHelper;
    public LibraryWordListDao(Context context){
        mHelper = new LibraryWordListHelper(context);
    }

    /**
     * 插入一条新的字帖数据进表中
     * @param infoBean 对应的字帖数据信息
     * @return true 表示插入成功, false 表示已经存在或插入失败
     */
    public boolean insert(LibraryInfoBean infoBean) {
        // Uniqueness is checked on the title alone. Inserting "静夜思" under a second grade returns
        // false because a row already holds that title.
        if (!infoExistWithLesson(infoBean.titleName)){
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(LibraryWordListHelper.WORDLIST_GRADE, infoBean.grade);
            contentValues.put(LibraryWordListHelper.WORDLIST_LESSONNAME, infoBean.titleName);
            contentValues.put(LibraryWordListHelper.WORDLIST_LESSONCONTENT, infoBean.content);
            long wordlist_table = db.insert(LibraryWordListHelper.WORDLIST_TABLE, null, contentValues);
            db.close();
            // A result of -1 from insert means the write failed; any other value is the new row
            // id.
            return wordlist_table != -1;
        }else {
            return false;
        }
    }

    /**
     * 根据 title 来确定是否存在当前的字帖
     * @param lessonName 对应的字帖title
     * @return true 存在, false 不存在
     */
    public boolean infoExistWithLesson(String lessonName) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // This is an exact match on the title column. One row is enough, so the cursor is read at
        // most once.
        Cursor cursor = db.rawQuery("select * from " + LibraryWordListHelper.WORDLIST_TABLE +
                " where " + LibraryWordListHelper.WORDLIST_LESSONNAME + " =?", new String[]{lessonName});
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
     * 查询表中字帖的年级都有哪些（分类标题）--去重
     * @return 年级列表
     */
    public List<String> queryGrade(){
        List<String> gradeList = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Grouping by the grade column folds duplicate grades into one row each. Rows graded A, B,
        // A yield A and B once each, and the query orders the groups by _ID.
        Cursor cursor = db.query(LibraryWordListHelper.WORDLIST_TABLE,
                new String[]{LibraryWordListHelper.WORDLIST_GRADE},
                null,
                null,
                LibraryWordListHelper.WORDLIST_GRADE,
                null,
                LibraryWordListHelper._ID);
        while (cursor.moveToNext()){
            String grade = cursor.getString(cursor.getColumnIndex(LibraryWordListHelper.WORDLIST_GRADE));
            gradeList.add(grade);
        }
        cursor.close();
        db.close();
        return gradeList;
    }

    /**
     * 根据分类标题查表找到对应的 lesson 内容（题目内容）和正文内容
     * @param grade 分类标题
     * @return 查询到的字帖信息
     */
    public List<LibraryInfoBean> queryInfoWithGrade(String grade){
        List<LibraryInfoBean> infoList = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // This is an exact match on grade. Each bean's grade is set from the argument instead of
        // being read back, which gives the same value because only equal rows are returned.
        Cursor cursor = db.rawQuery("select * from " +
                LibraryWordListHelper.WORDLIST_TABLE +
                " where " +
                LibraryWordListHelper.WORDLIST_GRADE +
                " =?", new String[]{grade});
        while (cursor.moveToNext()){
            LibraryInfoBean libraryInfoBean = new LibraryInfoBean();
            libraryInfoBean.grade = grade;
            libraryInfoBean.titleName = cursor.getString(cursor.getColumnIndex(LibraryWordListHelper.WORDLIST_LESSONNAME));
            libraryInfoBean.content = cursor.getString(cursor.getColumnIndex(LibraryWordListHelper.WORDLIST_LESSONCONTENT));
            infoList.add(libraryInfoBean);
        }
        cursor.close();
        db.close();
        return infoList;
    }

    /**
     * 根据分类标题查表找到对应的 lesson 内容（题目内容）和正文内容/根据grade和题目进行模糊查找
     * @param grade   分类的标题
     * @param content 关键标题
     * @return 查询到的字帖信息
     */
    public List<LibraryInfoBean> queryInfoWithGrade(String grade, String content){
        List<LibraryInfoBean> infoList = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The grade must match exactly, while the title is matched as a substring. For example,
        // grade "一年级" with keyword "春" returns the lessons in that grade whose titles contain "春".
        // An empty keyword returns every lesson in the grade that has a title.
        Cursor cursor = db.rawQuery("select * from " +
                LibraryWordListHelper.WORDLIST_TABLE +
                " where " +
                LibraryWordListHelper.WORDLIST_GRADE +
                " =? and " +
                LibraryWordListHelper.WORDLIST_LESSONNAME +
                " like ?", new String[]{grade, "%" + content + "%"});
        while (cursor.moveToNext()){
            LibraryInfoBean libraryInfoBean = new LibraryInfoBean();
            libraryInfoBean.grade = grade;
            libraryInfoBean.titleName = cursor.getString(cursor.getColumnIndex(LibraryWordListHelper.WORDLIST_LESSONNAME));
            libraryInfoBean.content = cursor.getString(cursor.getColumnIndex(LibraryWordListHelper.WORDLIST_LESSONCONTENT));
            infoList.add(libraryInfoBean);
        }
        cursor.close();
        db.close();
        return infoList;
    }
}
