/*
 * Holds one book's article listing under dataMap: the book's own details, the last article opened
 * in it, and its list of articles. In the sample, bookClickLast carries the same articleID and
 * articleName as the first article entry.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class FontArticleListBean {
    /**
     * dataMap : {"article":[{"articleAbstract":"摘要","articleAuthor":"怀素","articleBody":"代金券类","articleCharge":";","articleID":"pc904997218ddf61c231c71f31f24770","articleImg":"/resources/images/book/75.jpg","articleName":"自叙帖赏析","articleType":"画法"}],"bookClickLast":{"articleID":"pc904997218ddf61c231c71f31f24770","articleName":"自叙帖赏析"},"bookContent":{"bookAbstracts":"","bookID":"002d0bb1b2964441769f356a2dbcdb92","bookImg":"/resources/images/book/75.jpg","bookName":"干石小楷毛笔书法入门与提高"}}
     * code : 0
     * success : true
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;

    public static class DataMapBean {
        /**
         * article : [{"articleAbstract":"摘要","articleAuthor":"怀素","articleBody":"代金券类","articleCharge":";","articleID":"pc904997218ddf61c231c71f31f24770","articleImg":"/resources/images/book/75.jpg","articleName":"自叙帖赏析","articleType":"画法"}]
         * bookClickLast : {"articleID":"pc904997218ddf61c231c71f31f24770","articleName":"自叙帖赏析"}
         * bookContent : {"bookAbstracts":"","bookID":"002d0bb1b2964441769f356a2dbcdb92","bookImg":"/resources/images/book/75.jpg","bookName":"干石小楷毛笔书法入门与提高"}
         */

        public BookClickLastBean bookClickLast;
        public BookContentBean bookContent;
        /**
         * This ArticleBean is the nested class below, not the top-level ArticleBean in the same
         * package; the two have different fields.
         */
        public List<ArticleBean> article;

        public static class BookClickLastBean {
            /**
             * articleID : pc904997218ddf61c231c71f31f24770
             * articleName : 自叙帖赏析
             */

            public String articleID;
            public String articleName;
        }

        public static class BookContentBean {
            /**
             * bookAbstracts :
             * bookID : 002d0bb1b2964441769f356a2dbcdb92
             * bookImg : /resources/images/book/75.jpg
             * bookName : 干石小楷毛笔书法入门与提高
             */

            public String bookAbstracts;
            public String bookID;
            public String bookImg;
            public String bookName;
        }

        public static class ArticleBean {
            /**
             * articleAbstract : 摘要
             * articleAuthor : 怀素
             * articleBody : 代金券类
             * articleCharge : ;
             * articleID : pc904997218ddf61c231c71f31f24770
             * articleImg : /resources/images/book/75.jpg
             * articleName : 自叙帖赏析
             * articleType : 画法
             */

            public String articleAbstract;
            /**
             * The entry has articleAbstract, which FontArticleDetailsBean.DataBean lacks. The
             * details class instead adds articleBackground, idea, note and voice.
             */
            public String articleAuthor;
            public String articleBody;
            public String articleCharge;
            public String articleID;
            public String articleImg;
            public String articleName;
            public String articleType;
        }
    }
}
