/*
 * Holds one article's details in data: author, background, body, charge, id, image path, name and
 * type. It also holds nested idea, note and voice objects, each carrying one or two strings.
 */
package com.norterix.moke.home.bean;

public class FontArticleDetailsBean {

    /**
     * data : {"articleAuthor":"怀素","articleBackground":"背景","articleBody":"代金券类","articleCharge":"";"","articleID":"pc904997218ddf61c231c71f31f24770","articleImg":"/resources/images/book/75.jpg","articleName":"自叙帖赏析","articleType":"画法","idea":{"ideaContent":"个人感想"},"note":{"noteContent":"字体注释"},"voice":{"voiceTime":"1000","voiceURL":"/resources/html/ueditor1_4_3/jsp/upload/audio/20170928/1506588448099012993.m4a"}}
     * code : 0
     * success : true
     */

    public DataBean data;
    public int code;
    public boolean success;

    public static class DataBean {
        /**
         * articleAuthor : 怀素
         * articleBackground : 背景
         * articleBody : 代金券类
         * articleCharge : ";"
         * articleID : pc904997218ddf61c231c71f31f24770
         * articleImg : /resources/images/book/75.jpg
         * articleName : 自叙帖赏析
         * articleType : 画法
         * idea : {"ideaContent":"个人感想"}
         * note : {"noteContent":"字体注释"}
         * voice : {"voiceTime":"1000","voiceURL":"/resources/html/ueditor1_4_3/jsp/upload/audio/20170928/1506588448099012993.m4a"}
         */

        public String articleAuthor;
        public String articleBackground;
        public String articleBody;
        /**
         * articleCharge is kept as a String, not a number.
         */
        public String articleCharge;
        public String articleID;
        public String articleImg;
        public String articleName;
        public String articleType;
        /**
         * idea, note and voice are separate objects. Any that the reply omits stays null, so check
         * before reading ideaContent, noteContent or voiceURL.
         */
        public IdeaBean idea;
        public NoteBean note;
        public VoiceBean voice;

        public static class IdeaBean {
            /**
             * ideaContent : 个人感想
             */

            public String ideaContent;
        }

        public static class NoteBean {
            /**
             * noteContent : 字体注释
             */

            public String noteContent;
        }

        public static class VoiceBean {
            /**
             * voiceTime : 1000
             * voiceURL : /resources/html/ueditor1_4_3/jsp/upload/audio/20170928/1506588448099012993.m4a
             */

            public String voiceTime;
            /**
             * voiceTime is a string ("1000" in the sample), so it needs parsing before arithmetic.
             * voiceURL is a server-relative path with no host.
             */
            public String voiceURL;
        }
    }
}
