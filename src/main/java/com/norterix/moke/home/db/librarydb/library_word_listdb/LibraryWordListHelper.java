/*
 * Names the copybook database, its version and its columns, and creates the one table the
 * word-list DAO reads and writes when the database file is first made.
 */
package com.norterix.moke.home.db.librarydb.library_word_listdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class LibraryWordListHelper extends SQLiteOpenHelper implements BaseColumns{
    public static final String WORDLIST_DB = "library_wordlist.db";
    public static final int WORDLIST_VERSION = 1;
    public static final String WORDLIST_TABLE = "wordlist_table";
    public static final String WORDLIST_GRADE = "wordlist_grade";          //年级(分类标题)
    public static final String WORDLIST_LESSONNAME = "wordlist_lessonname"; //题目名
    public static final String WORDLIST_LESSONCONTENT = "wordlist_lessoncontent"; //内容

    public LibraryWordListHelper(Context context) {
        super(context, WORDLIST_DB, null, WORDLIST_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Called only when the file does not exist yet. Besides the auto-filled _ID from
        // BaseColumns, grade, lesson title and body are text columns without constraints, so
        // duplicate titles are kept out only by the DAO's check.
        sqLiteDatabase.execSQL("create table " + WORDLIST_TABLE + "(" +
                _ID + " Integer primary key autoincrement," +
                WORDLIST_GRADE + " text," +
                WORDLIST_LESSONNAME + " text," +
                WORDLIST_LESSONCONTENT + " text" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
