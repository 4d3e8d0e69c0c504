/*
 * Keeps a second font store in font_2.db, where the font id is text, and saves a font only if its
 * id is not stored yet. Each call opens a writable database through FontsHelper_2 and runs one
 * statement; all but deleteAll close the database afterwards. Because of that, saveFont's
 * existence check and its insert each open and close the database in turn. Lookups go by id, by
 * user plus id, by name, or by a content-name substring within a category, and list results are
 * FontDbBean objects with the id in fontId_2.
 */
package com.norterix.moke.home.db.fontdb_2;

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

public class FontsDao_2 {

    /**
     * The helper points at font_2.db, a different file from FontsDao's font.db, so rows saved in
     * one store are not seen by the other.
     */
    private final FontsHelper_2 mHelper;

    /**
     * Only builds the helper; font_2.db is first opened, or created, by the first method call.
     */
    public FontsDao_2(Context context) {
        super();
        mHelper = new FontsHelper_2(context);
    }

    /**
     * @return false:existed or failed true:save success
     * 保存字体
     * font_id 字段为字符串
     */
    public boolean saveFont(String userid, String fontname, String fontid, String fontcontentname,
                            String fontPicUrl, String fontCategorySign) {
        // Duplicate ids are refused regardless of user: a stored id makes the method return false
        // without writing, so false covers both "already there" and "insert failed".
        boolean existed = existsWithID(fontid);
        if (existed) {//如果存在则不保存至数据库
            return false;
        }
        // The database is reopened here because existsWithID closed it.
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FontsHelper_2._USERID, userid);
        values.put(FontsHelper_2.FONT_NAME, fontname);
        // fontid goes into a TEXT column, so "12" and "012" count as different ids.
        values.put(FontsHelper_2.FONT_ID, fontid);
        values.put(FontsHelper_2.FONT_CONTENT_NAME, fontcontentname);
        values.put(FontsHelper_2.FONT_PIC_URL, fontPicUrl);
        values.put(FontsHelper_2.FONT_CATEGORY_SIGN, fontCategorySign);

        // -1 means the row was not written; otherwise this is the new _id, starting at 1.
        long id = sqLiteDatabase.insert(FontsHelper_2.FONT_TABLE, null, values);
        sqLiteDatabase.close();

        return id != -1;
    }

    //根据名字删除字体
    public boolean deleteFontWithName(String fontName) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // Deletes every row with this exact name; false means no row matched.
        int affectedRows = sqLiteDatabase
                .delete(FontsHelper_2.FONT_TABLE, FontsHelper_2.FONT_NAME + "=?", new String[]{fontName});
        sqLiteDatabase.close();
        return affectedRows != 0;
    }

    //根据id删除字体
    public boolean deleteFontWithId(String fontId) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // The comparison is text against a TEXT column, so the id must equal the stored string
        // exactly.
        int affectedRows = sqLiteDatabase
                .delete(FontsHelper_2.FONT_TABLE, FontsHelper_2.FONT_ID + "=?", new String[]{fontId});
        sqLiteDatabase.close();
        return affectedRows != 0;
    }

    /**
     * 删除所有数据，清空表名
     */

    public boolean deleteAll() {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        int affectedRows = sqLiteDatabase.delete(FontsHelper_2.FONT_TABLE, null, null);
        return affectedRows != 0;
    }

    /**
     * 根据id查询是否存在数据
     *
     * @param fontId 字体id
     * @return 存在与否
     */
    public boolean queryFont(String fontId) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // Gives the same answer as existsWithID; the literal table and column names must follow
        // the FontsHelper_2 constants.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from fonts where fontid=?",
                new String[]{fontId});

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
     * 查询用户id中是否query字体信息
     *
     * @param userId userID
     * @param fontId fontID
     * @return exist:true  not exist:false
     */
    public boolean queryFont2(String userId, String fontId) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // Matches only when both the user id and the font id agree. Since saveFont refuses any
        // stored id whatever the user, an id saved through it belongs to at most one user's row.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from fonts where userid=? and fontid=?",
                new String[]{userId, fontId});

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
        // Exact match under SQLite's default binary collation, case included.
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
     * find whether the font is already store
     *
     * @param fontid The ID Of The Font You want Queried
     * @return if exist, true;else false;
     */
    public boolean existsWithID(String fontid) {
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // saveFont calls this before each insert; it returns true once any row holds this exact id
        // string.
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from fonts where fontid =?", new String[]{fontid});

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

        // Reads only the first row the query returns when names repeat; the empty string means no
        // match.
        if (cursor.moveToNext()) {
            String contentName = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_CONTENT_NAME));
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
        // For example "ab" becomes "%ab%", matching content names that contain ab,
        // case-insensitive for ASCII; any % or _ in the argument also acts as a wildcard, and the
        // category sign must match exactly.
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from fonts where fontcontentname like ?"
                        + " and fontcategorysign=?", new String[]{"%" + word_style_name + "%", font_category_number});

        while (cursor.moveToNext()) {
            FontDbBean dbFontBean = new FontDbBean();
            String fontname = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_NAME));
            // fontid is read with getString to match the TEXT column, and it goes into fontId_2
            // rather than fontId.
            String fontid = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_ID));
            String fontContentName = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_CONTENT_NAME));
            String fontPicUrl = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_PIC_URL));

            dbFontBean.fontName = fontname;
            dbFontBean.fontId_2 = fontid;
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
        // Only four columns are projected, so userid and the category sign are not read or set on
        // the beans; null selection returns every row.
        Cursor cursor = sqLiteDatabase.query(FontsHelper_2.FONT_TABLE, new String[]{FontsHelper_2.FONT_NAME,
                        FontsHelper_2.FONT_ID,
                        FontsHelper_2.FONT_CONTENT_NAME,
                        FontsHelper_2.FONT_PIC_URL},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            FontDbBean dbFontBean = new FontDbBean();
            String fontname = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_NAME));
            String fontid = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_ID));
            String fontContentName = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_CONTENT_NAME));
            String fontPicUrl = cursor.getString(cursor.getColumnIndex(FontsHelper_2.FONT_PIC_URL));

            dbFontBean.fontName = fontname;
            dbFontBean.fontId_2 = fontid;
            dbFontBean.fontContentName = fontContentName;
            dbFontBean.fontPicUrl = fontPicUrl;

            searchList.add(dbFontBean);
        }
        cursor.close();
        sqLiteDatabase.close();
        return searchList;
    }

}
