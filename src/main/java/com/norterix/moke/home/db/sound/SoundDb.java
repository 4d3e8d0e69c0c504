/*
 * Keeps a per-user list of songs in the table defined by SoundListHelper and hands them back as
 * music library SongInfo objects. save replaces any row with the same user id and song id by
 * deleting it and inserting a fresh one. querySongs reads every song for one user, while existed
 * and delete work on a single user and song pair. Each call opens and closes its own connection
 * from the shared helper.
 */
package com.norterix.moke.home.db.sound;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.aidl.model.TempInfo;

import java.util.ArrayList;
import java.util.List;

public class SoundDb
{
    private SoundListHelper mHelper;

    public SoundDb(Context context)
    {
        mHelper = new SoundListHelper(context);
    }

    public boolean save(String userId, String sName, String sId, String sCover, String sUrl, int sCode, String sAudition, long sDuration)
    {
        // Deleting before inserting keeps at most one row per user and song pair for saves made
        // here, and the replacement row gets a larger autoincrement _id than every earlier row.
        if (existed(userId, sId))
        {
            delete(userId, sId);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SoundListHelper._USERID, userId);
        values.put(SoundListHelper._sNAME, sName);
        values.put(SoundListHelper._sID, sId);
        values.put(SoundListHelper._sCOVER, sCover);
        values.put(SoundListHelper._sURL, sUrl);
        values.put(SoundListHelper._sCODE, sCode);
        values.put(SoundListHelper._sAUDITION, sAudition);
        values.put(SoundListHelper._sDURATION, sDuration);
        long insert = db.insert(SoundListHelper.TABLE_NAME, null, values);
        db.close();
        // insert returns -1 on failure, so true means the new row was written.
        return (insert != -1 ? true : false);
    }

    public List<SongInfo> querySongs(String userid)
    {
        List<SongInfo> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + SoundListHelper.TABLE_NAME
                + " where " + SoundListHelper._USERID + "=?", new String[]{userid});
        // Rows come back without an ORDER BY, and a user with no saved songs yields an empty list
        // rather than null.
        while (cursor.moveToNext())
        {
            SongInfo songInfo = new SongInfo();
            String name = cursor.getString(cursor.getColumnIndex(SoundListHelper._sNAME));
            String id = cursor.getString(cursor.getColumnIndex(SoundListHelper._sID));
            String cover = cursor.getString(cursor.getColumnIndex(SoundListHelper._sCOVER));
            String url = cursor.getString(cursor.getColumnIndex(SoundListHelper._sURL));
            // scode is stored as an integer and handed to SongInfo as its track number, while the
            // duration is read back as a long.
            int code = cursor.getInt(cursor.getColumnIndex(SoundListHelper._sCODE));
            String audition = cursor.getString(cursor.getColumnIndex(SoundListHelper._sAUDITION));
            long duration = cursor.getLong(cursor.getColumnIndex(SoundListHelper._sDURATION));

            songInfo.setSongName(name);
            songInfo.setSongId(id);
            songInfo.setSongId(id);
            songInfo.setSongCover(cover);
            songInfo.setSongUrl(url);
            songInfo.setDuration(duration);
            songInfo.setTrackNumber(code);
            // The audition string travels in the first temp slot of a TempInfo attached to the
            // song.
            TempInfo info = new TempInfo();
            info.setTemp_1(audition);
            songInfo.setTempInfo(info);

            list.add(songInfo);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Both the user id and the song id must match, so the same song saved by two users counts as
     * two separate rows.
     */
    public boolean existed(String userId, String sId)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + SoundListHelper.TABLE_NAME +
                        " where " + SoundListHelper._USERID + " =? and " + SoundListHelper._sID + " =?",
                new String[]{userId, sId});
        boolean existed = cursor.moveToNext();
        cursor.close();
        db.close();
        return existed;
    }

    public boolean delete(String userId, String sId)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int delete = db.delete(SoundListHelper.TABLE_NAME, SoundListHelper._USERID + "=? and " + SoundListHelper._sID + "=?", new String[]{userId, sId});
        db.close();
        // Returns true when at least one row was removed and false when the pair was not stored.
        return (delete == 0 ? false : true);
    }
}
