/*
 * Names the poetry database, its version, its table and its columns, and creates that table when
 * the file is first made. LibraryPoetryDao builds every statement from these constants.
 */
package com.norterix.moke.home.db.librarydb.poetrydb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class LibraryPoetryHelper extends SQLiteOpenHelper implements BaseColumns {
    public static final String LIBRARY_DB = "librarypoetry.db";
    public static final int POETRY_VERSION = 1;
    /**
     * This is the table name that every DAO statement uses. It is separate from the database file
     * name held in LIBRARY_DB.
     */
    public static final String POETRY_TABLE = "poetry_poetry";
    public static final String POETRY_TITLE_NAME = "poetry_title_name";     //诗词标题
    public static final String POETRY_AUTHOR_NAME = "poetry_author_name";      //作者名
    public static final String POETRY_CONTENT = "poetry_content";           //正文内容
    public static final String POETRY_POSITION = "poetry_position";         //位置比对
    public static final String POETRY_TYPE_NAME = "lb_type_name";          //分类名称

    public LibraryPoetryHelper(Context context) {
        super(context, LIBRARY_DB, null, POETRY_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is absent. _ID from BaseColumns fills itself, and the
        // four text columns have no constraints, so one poem per position is kept only by the
        // DAO's check.
        sqLiteDatabase.execSQL("create table " + POETRY_TABLE + "(" +
                _ID + " Integer primary key autoincrement," +
                POETRY_TITLE_NAME + " text," +
                POETRY_AUTHOR_NAME + " text," +
                POETRY_CONTENT + " text," +
                POETRY_POSITION + " text" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
