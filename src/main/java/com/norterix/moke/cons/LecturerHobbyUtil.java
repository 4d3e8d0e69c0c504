/*
 * Writes a fixed default set of hobby entries for one user through LecturerHobbyDao.add, one call
 * per category and subcategory pair, under six top categories. A new DAO is built from the given
 * Context on each call. Nothing here checks for existing rows, so calling initHobby again for the
 * same user repeats every add.
 */
package com.norterix.moke.cons;

import android.content.Context;

import com.norterix.moke.mine.dao.LecturerHobbyDao;

/**
 * Description: 为艺术家写入默认的兴趣分类
 */
public class LecturerHobbyUtil {

    /**
     * The userid is passed unchanged to every add, so a null or empty id ends up in every entry.
     */
    public static void initHobby(Context context, String userid) {
        // The DAO is local, so it lives only for this one seeding run.
        LecturerHobbyDao lecturerHobbyDao = new LecturerHobbyDao(context) ;
        lecturerHobbyDao.add(userid, "绘画", "儿童画") ;
        lecturerHobbyDao.add(userid, "绘画", "卡通画") ;
        lecturerHobbyDao.add(userid, "绘画", "国画") ;
        lecturerHobbyDao.add(userid, "绘画", "素描") ;
        lecturerHobbyDao.add(userid, "绘画", "水粉") ;
        lecturerHobbyDao.add(userid, "绘画", "速写") ;
        lecturerHobbyDao.add(userid, "绘画", "油画") ;

        // Each group repeats its first argument as the parent category and varies only the
        // subcategory.
        lecturerHobbyDao.add(userid, "手工", "纸粘土") ;
        lecturerHobbyDao.add(userid, "手工", "纸艺") ;
        lecturerHobbyDao.add(userid, "手工", "陶艺") ;
        lecturerHobbyDao.add(userid, "手工", "废物利用") ;

        lecturerHobbyDao.add(userid, "音乐", "流行") ;
        lecturerHobbyDao.add(userid, "音乐", "流行") ;
        lecturerHobbyDao.add(userid, "音乐", "英伦") ;
        lecturerHobbyDao.add(userid, "音乐", "乡村") ;
        lecturerHobbyDao.add(userid, "音乐", "摇滚") ;
        lecturerHobbyDao.add(userid, "音乐", "经典") ;
        lecturerHobbyDao.add(userid, "音乐", "电子") ;

        lecturerHobbyDao.add(userid, "舞蹈", "古典舞") ;
        lecturerHobbyDao.add(userid, "舞蹈", "芭蕾舞") ;
        lecturerHobbyDao.add(userid, "舞蹈", "民族舞") ;
        lecturerHobbyDao.add(userid, "舞蹈", "民间舞") ;

        lecturerHobbyDao.add(userid, "书法", "楷书") ;
        lecturerHobbyDao.add(userid, "书法", "隶书") ;
        lecturerHobbyDao.add(userid, "书法", "行书") ;
        lecturerHobbyDao.add(userid, "书法", "草书") ;
        lecturerHobbyDao.add(userid, "书法", "篆书") ;

        lecturerHobbyDao.add(userid, "文学", "诗歌") ;
        lecturerHobbyDao.add(userid, "文学", "散文") ;
        lecturerHobbyDao.add(userid, "文学", "小说") ;
        lecturerHobbyDao.add(userid, "文学", "神话故事") ;
        lecturerHobbyDao.add(userid, "文学", "传说") ;
    }
}
