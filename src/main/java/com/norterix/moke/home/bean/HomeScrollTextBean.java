/*
 * A two-field text holder, title and content, with no constructor or checks; either stays null if
 * never set, and content can be long, as the sample shows.
 */
package com.norterix.moke.home.bean;

/**
 * 跟随轮播文字的底部文字内容
 */
public class HomeScrollTextBean {

    /**
     * title : 世界母乳喂养周
     * content : 世界母乳喂养周，支持母乳喂养。每年8月1日到7日，是世界母乳喂养周。母乳是婴儿最理想的天然食品，能补充生长发育所需要的丰富营养，母乳喂养的好处数不胜数。为此，每年世界母乳喂养周期间，世界各地都会有各种宣传母乳喂养的活动。强调文明喂养，提高育儿质量．我国实行《中华人民共和国母婴保健法》和《农村计划生育技术服务管理条例》以来，对促进母婴保健，控制人口出生缺陷，提高母乳喂养水平起到了积极的作用。同时对婴幼儿奶制品生产厂家、经销企业以及医疗单位的宣传进行严密的监控和管理，加强食品卫生管理，严防不法生产经营者在广告中夸大其辞、虚假宣传、造假广告、诱导消费者损害母婴健康。
     */

    public String title;
    public String content;
}
