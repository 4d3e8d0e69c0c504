/*
 * Event bundling a list position, a string like flag and the like count; the constructor takes
 * isLike first, then position, then likeNum.
 */
package com.norterix.moke.home.event;

public class EventChangeLike {
    public  int position;
    public  String isLike;//0为没点赞。1为点了赞
    public  int likeNum;
    public EventChangeLike(String isLike,int position,int likeNum){
        this.position=position;
        this.isLike=isLike;
        this.likeNum=likeNum;
    }
}
