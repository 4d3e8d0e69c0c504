/*
 * A list of comments with a status flag and code. Each DataBean carries the commenter, the text,
 * an optional image or voice URL and the replied-to user. The playback time, playing flag and type
 * fields are filled locally, not by the server.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class CommentListBean {

    public boolean success;
    public int code;
    /**
     * Each element is one comment. Its uid is the comment id, and comented_user and
     * commentEdUserName identify the user being replied to.
     */
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String userid;
        public String content;
        public String imageurl;// 图片url
        public String wid;
        public long createtime;
        public String comented_user;
        public String userName;
        public int isteacher;
        public String nickname;
        public String userImg;// 用户头像
        public String sound;//语音url
        public String commentEdUserName;// 被评论用户名称
        public String uid;// 评论id
        //我自己保存上次语音播放的时间，方面播放时候显示
        public long time;
        //我自己踢新增的假数据，方面控制语音播放的样式
        public boolean playing;
        public String isauditDelete;
        //我自己添加的假接口，区分留言的类型
        public String type;

    }
}
