/*
 * Reply holder for one article: code and success at top level, and data carrying the article's id,
 * title, date, two image fields, body text and its store count, kept as a string.
 */
package com.norterix.moke.bean;

public class GradeDetailBean {
    public int code;
    public boolean success;
    public DetailsInfoBean data;

    public class DetailsInfoBean {
        public String id;
        public String title;//文章的标题
        public String createdate;
        public String dyimage; //原图片 在上面显示
        public String image;
        public String content; //文章的正文内容
        public String store;//收藏数量
    }
}
