/*
 * Models a single-track detail response: data holds album, titles, audio and background
 * references, duration text and a collection value, plus its own inner code and message ints
 * beside the outer code and success.
 */
package com.norterix.moke.home.bean;

public class MusicDetailsBean {

    /**
     * data : {"album":"超级银河","audition":"01","id":"8B8FD6F31E5C44D49CBB33D4A6B4B6DA","iscollection":2305,"photosize":"","title":"挪威的森林","type":"","voicetime":"2349","voiceurl":"27.mp3"}
     * code : 1
     */

    public DataBean data;
    public int code;
    public boolean success;

    public static class DataBean {
        /**
         * album : 超级银河
         * audition : 01
         * id : 8B8FD6F31E5C44D49CBB33D4A6B4B6DA
         */

        public int code;
        public String album;
        public String audition;
        public String backgroundurl;
        public String id;

        /**
         * iscollection is an int; the sample value is 2305, so nothing here limits it to 0 and 1.
         */
        public int iscollection;
        public int message;

        public String photosize;
        public String subhead;
        public String title;
        public String type;
        public String voicetime;
        public String voiceurl;
    }
}
