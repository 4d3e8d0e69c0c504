/*
 * Holds books grouped by class. Each data entry has a class id and name, a booksum and a list of
 * books, and each book has an id, a name and an image path.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class FontArticleBean {
    /**
     * data : [{"book":[{"bookID":"002d0bb1b2964441769f356a2dbcdb92","bookName":"干石小楷毛笔书法入门与提高","img":"/resources/images/book/75.jpg"}],"booksum":11,"classID":"0134faf0f88e4c1d621db6fd8edecb3c","className":"毛笔书法"},{"book":[{"bookID":"002d0bb1b2964441769f356a2dbcdb92","bookName":"干石小楷毛笔书法入门与提高","img":"/resources/images/book/75.jpg"}],"booksum":11,"classID":"0134faf0f88e4c1d621db6fd8edecb3c","className":"毛笔书法"}]
     * code : 0
     * success : true
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * book : [{"bookID":"002d0bb1b2964441769f356a2dbcdb92","bookName":"干石小楷毛笔书法入门与提高","img":"/resources/images/book/75.jpg"}]
         * booksum : 11
         * classID : 0134faf0f88e4c1d621db6fd8edecb3c
         * className : 毛笔书法
         */

        public String classID;
        public String className;

        /**
         * booksum is a separate count, 11 in the sample where book holds a single entry, so it is
         * not the same as book.size().
         */
        public int booksum;
        /**
         * Each entry also declares code, success and a second BookBean list named data. The sample
         * entries do not contain these keys, so they stay at 0, false and null unless the reply
         * fills them.
         */
        public int code;
        public boolean success;
        public List<BookBean> book;
        public List<BookBean> data;
        public static class BookBean {
            /**
             * bookID : 002d0bb1b2964441769f356a2dbcdb92
             * bookName : 干石小楷毛笔书法入门与提高
             * img : /resources/images/book/75.jpg
             */

            public String bookID;
            public String bookName;
            public String img;
        }
    }
}
