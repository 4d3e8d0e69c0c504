/*
 * Flat record of type, name and message strings plus a long time; it has no status envelope,
 * unlike its neighbours.
 */
package com.norterix.moke.mine.bean;

public class CompetitionPushInfoBean {

    public String type;
    public long time;
    public String name;
    public String message;
}
