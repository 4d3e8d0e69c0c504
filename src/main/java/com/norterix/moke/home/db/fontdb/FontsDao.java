/*
 * Stores fetched fonts as rows of the fonts table in font.db and reads them back. Each method asks
 * FontsHelper for a writable database, which creates the table on first use, and then runs one
 * insert, delete or query; most methods close the database afterwards, so the next call reopens
 * it. Lookups match by exact font name, by numeric font id, or by a substring of the content name
 * within one category sign. List results come back as FontDbBean objects.
 */
package com.norterix.moke.home.db.fontdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norterix.moke.home.bean.FontDbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * font content name;font dynamic name;font_pic_url;
 * <p>
 * 字体内容名；字体动态名；字体照片链接
 */

public class FontsDao {

    /**
     * One helper serves the whole life of the DAO, so every call goes through the same font.db
     * helper.
     */
    private final FontsHelper mHelper;

    /**
     * Creating the DAO only builds the helper; font.db is first opened, or created, by the first
     * method call.
     */
    public FontsDao(Context context) {
        super();
        mHelper = new FontsHelper(context);
    }

    /**
     * @return true:save success
     * 保存字体
     */
    public boolean saveFont(String userid, String fontname, int fontid, String fontcontentname,
                            String fontPicUrl, String fontCategorySign) {
        // If font.db does not exist yet, getWritableDatabase runs FontsHelper.onCreate first, so
        // the table is in place before the insert.
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FontsHelper._USERID, userid);
        values.put(FontsHelper.FONT_NAME, fontname);
        values.put(FontsHelper.FONT_ID, fontid);
        values.put(FontsHelper.FONT_CONTENT_NAME, fontcontentname);
        values.put(FontsHelper.FONT_PIC_URL, fontPicUrl);
        values.put(FontsHelper.FONT_CATEGORY_SIGN, fontCategorySign);

        // insert returns the new _id, which starts at 1 under autoincrement, or -1 when the row
        // could not be written, so only -1 means failure.
        long id = sqLiteDatabase.insert(FontsHelper.FONT_TABLE, null, values);
        sqLiteDatabase.close();

        return id != -1;
    }

    /**
     * @return true:save success
     * 保存字体
     * font_id 字段为字符串
     */
    public boolean saveFont(String userid, String fontname, String fontid, String fontcontentname,
                            String fontPicUrl, String fontCategorySign) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FontsHelper._USERID, userid);
        values.put(FontsHelper.FONT_NAME, fontname);
        // Here fontid is a string going into the INTEGER column: SQLite's type affinity stores
        // numeric text such as "12" as the integer 12, so queryFont(12) still finds it, while
        // non-numeric text stays text.
        values.put(FontsHelper.FONT_ID, fontid);
        values.put(FontsHelper.FONT_CONTENT_NAME, fontcontentname);
        values.put(FontsHelper.FONT_PIC_URL, fontPicUrl);
        values.put(FontsHelper.FONT_CATEGORY_SIGN, fontCategorySign);

        long id = sqLiteDatabase.insert(FontsHelper.FONT_TABLE, null, values);
        sqLiteDatabase.close();

        return id != -1;
    }

    //根据名字删除字体
    public boolean deleteFontWithName(String fontName) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // Removes every row with this exact name, so duplicates saved under one name all go at
        // once; false means no row matched.
        int affectedRows = sqLiteDatabase
                .delete(FontsHelper.FONT_TABLE, FontsHelper.FONT_NAME + "=?", new String[]{fontName});
        sqLiteDatabase.close();
        return affectedRows != 0;
    }

    //根据id删除字体
    public boolean deleteFontWithId(int fontId) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // The id is bound as text, but SQLite applies the column's INTEGER affinity in the
        // comparison, so 7 matches a row stored with fontid 7.
        int affectedRows = sqLiteDatabase
                .delete(FontsHelper.FONT_TABLE, FontsHelper.FONT_ID + "=?", new String[]{String.valueOf(fontId)});
        sqLiteDatabase.close();
        return affectedRows != 0;
    }

    /**
     * 删除所有数据，清空表名
     */

    public boolean deleteAll() {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        int affectedRows = sqLiteDatabase.delete(FontsHelper.FONT_TABLE, null, null);
        return affectedRows != 0;
    }

    /**
     * 根据id查询是否存在数据
     *
     * @param fontId 字体id
     * @return 存在与否
     */
    public boolean queryFont(int fontId) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // The table and column names are literals here and must be changed together with
        // FontsHelper.FONT_TABLE and FONT_ID.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from fonts where fontid=?",
                new String[]{String.valueOf(fontId)});

        // Only whether a first row exists matters: moveToNext on a fresh cursor moves to that row
        // and returns false for an empty result.
        if (cursor.moveToNext()) {
            cursor.close();
            sqLiteDatabase.close();
            return true;
        }
        cursor.close();
        sqLiteDatabase.close();
        return false;
    }


    /**
     * find whether the font is already store
     *
     * @param fontname The Name Of The Font You want Queried
     * @return if exist, true;else false;
     */
    public boolean queryExistsWithName(String fontname) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // Plain = compares with SQLite's default binary collation, so the name must match exactly,
        // case included.
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from fonts where fontname =?", new String[]{fontname});

        if (cursor.moveToNext()) {
            cursor.close();
            sqLiteDatabase.close();
            return true;
        }
        cursor.close();
        sqLiteDatabase.close();
        return false;
    }


    /**
     * find the content name of the font stored with the given name
     *
     * @param fontname The Name Of The Font You want Queried
     * @return the font content name if exist, else "";
     */
    public String queryNameWithName(String fontname) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from fonts where fontname =?", new String[]{fontname});

        // When several rows share a name, only the first row the query returns is read; the empty
        // string stands for no match.
        if (cursor.moveToNext()) {
            String contentName = cursor.getString(cursor.getColumnIndex(FontsHelper.FONT_CONTENT_NAME));
            cursor.close();
            sqLiteDatabase.close();
            return contentName;
        }
        cursor.close();
        sqLiteDatabase.close();
        return "";
    }

    /**
     * 根据内容名模糊查找
     *
     * @param word_style_name      字体内容名
     * @param font_category_number 字体门类号
     * @return the matching fonts
     */
    public List<FontDbBean> queryDimFont(String word_style_name, String font_category_number) {
        List<FontDbBean> searchList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // The argument is wrapped in %: for example "ab" becomes "%ab%", matching any content name
        // that contains ab, case-insensitive for ASCII under SQLite LIKE. Any % or _ inside the
        // argument also acts as a wildcard, while the category sign must match exactly.
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from fonts where fontcontentname like ?"
                        + " and fontcategorysign=?", new String[]{"%" + word_style_name + "%", font_category_number});

        while (cursor.moveToNext()) {
            FontDbBean dbFontBean = new FontDbBean();
            String fontname = cursor.getString(cursor.getColumnIndex(FontsHelper.FONT_NAME));
            // fontid is read with getInt, matching the INTEGER column this helper creates.
            int fontid = cursor.getInt(cursor.getColumnIndex(FontsHelper.FONT_ID));
            String fontContentName = cursor.getString(cursor.getColumnIndex(FontsHelper.FONT_CONTENT_NAME));
            String fontPicUrl = cursor.getString(cursor.getColumnIndex(FontsHelper.FONT_PIC_URL));

            dbFontBean.fontName = fontname;
            dbFontBean.fontId = fontid;
            dbFontBean.fontContentName = fontContentName;
            dbFontBean.fontPicUrl = fontPicUrl;

            searchList.add(dbFontBean);
        }
        cursor.close();
        sqLiteDatabase.close();
        return searchList;
    }


    /**
     * 搜索所有数据库中的字体
     * 并存储到对象之中
     *
     * @return 字体搜索池
     */

    public List<FontDbBean> quaryAllFont() {
        List<FontDbBean> searchList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // The projection lists only four columns, so userid and the category sign are not read and
        // are not set on the beans; null selection returns every row.
        Cursor cursor = sqLiteDatabase.query(FontsHelper.FONT_TABLE, new String[]{
                        FontsHelper.FONT_NAME,
                        FontsHelper.FONT_ID,
                        FontsHelper.FONT_CONTENT_NAME,
                        FontsHelper.FONT_PIC_URL},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            FontDbBean dbFontBean = new FontDbBean();
            String fontname = cursor.getString(cursor.getColumnIndex(FontsHelper.FONT_NAME));
            int fontid = cursor.getInt(cursor.getColumnIndex(FontsHelper.FONT_ID));
            String fontContentName = cursor.getString(cursor.getColumnIndex(FontsHelper.FONT_CONTENT_NAME));
            String fontPicUrl = cursor.getString(cursor.getColumnIndex(FontsHelper.FONT_PIC_URL));

            dbFontBean.fontName = fontname;
            dbFontBean.fontId = fontid;
            dbFontBean.fontContentName = fontContentName;
            dbFontBean.fontPicUrl = fontPicUrl;

            searchList.add(dbFontBean);
        }
        cursor.close();
        sqLiteDatabase.close();

        return searchList;
    }

}
