/*
 * Stores arbitrary beans in one SQLite table. Each row holds the bean's class name and its Gson
 * JSON, and the type column tells bean types apart. insert writes the row, copies the
 * autoincrement row id into the bean's @PrimaryKey field and rewrites the JSON so it carries that
 * id. delete(Object) later reads the id back from that field. The single instance is created
 * lazily from App.getContext().
 */
package com.norterix.moke.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.norterix.moke.App;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Keeps beans (the downloaded fonts, Zikutable) in SQLite: one row per bean, with the bean as
 * JSON. The bean's @PrimaryKey int field gets the row id on insert and names the row to delete.
 */
public class DatabaseManager {
    private static DatabaseManager sInstance;
    private final SQLiteOpenHelper mHelper;
    private final Gson mGson = new Gson();

    private DatabaseManager(Context context) {
        mHelper = new SQLiteOpenHelper(context, "ziku.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the database file is first created, and this is the only
                // schema. Version 1 with an empty onUpgrade leaves the table as is.
                db.execSQL("CREATE TABLE beans (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, json TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * synchronized ensures concurrent first calls get one shared instance.
     */
    public static synchronized DatabaseManager getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseManager(App.getContext());
        }
        return sInstance;
    }

    private static Field keyField(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    public long insert(Object bean) {
        ContentValues values = new ContentValues();
        values.put("type", bean.getClass().getName());
        values.put("json", mGson.toJson(bean));
        long rowId = mHelper.getWritableDatabase().insert("beans", null, values);
        Field key = keyField(bean.getClass());
        // SQLiteDatabase.insert returns -1 on failure. In that case the bean's key is left as it
        // was.
        if (key != null && rowId != -1) {
            try {
                // The key field must be an int for setInt. The long row id is narrowed to int.
                key.setInt(bean, (int) rowId);
                ContentValues update = new ContentValues();
                update.put("json", mGson.toJson(bean));
                // This second write stores the id inside the JSON. Without it, beans read back by
                // getQueryAll would carry the default key, and delete(Object) on them would match
                // no row.
                mHelper.getWritableDatabase().update("beans", update, "id=?", new String[]{String.valueOf(rowId)});
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return rowId;
    }

    public <T> ArrayList<T> getQueryAll(Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query("beans", new String[]{"json"}, "type=?",
                new String[]{clazz.getName()}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(mGson.fromJson(cursor.getString(0), clazz));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public int delete(Object bean) {
        Field key = keyField(bean.getClass());
        if (key == null) {
            return 0;
        }
        try {
            // The match needs both type and id, so equal ids stored under another class are
            // untouched. It returns the number of rows deleted.
            return mHelper.getWritableDatabase().delete("beans", "type=? AND id=?",
                    new String[]{bean.getClass().getName(), String.valueOf(key.getInt(bean))});
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    public int delete(Class<?> clazz) {
        // Deletes every row stored under exactly this class name and returns how many were
        // removed.
        return mHelper.getWritableDatabase().delete("beans", "type=?", new String[]{clazz.getName()});
    }
}
