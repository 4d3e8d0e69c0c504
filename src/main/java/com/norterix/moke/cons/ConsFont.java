/*
 * Names the keys for values kept in SharedPreferences for the writing and seal screens. It also
 * holds two int values and a video speed key. Each string is only a key name, so two constants
 * holding the same text read and write the same stored entry.
 */
package com.norterix.moke.cons;

/**
 * SharedPreferences 存取key，数据格式map<String,String)></>
 */
public class ConsFont {
    //颜色绑定范围
    public static final String FONT_CHANGE_COLOR="font_change_color";
    //所有字 数组
    public static final String FONT_ALL_CONTENT="font_all_content";
    //篆刻印章 一层绑定id
    public static final String FONT_NAME="font_name";
    /**
     * A second key that runs alongside FONT_NAME. Its text differs, so it is stored separately.
     */
    public static final String FONT_NAME_2="font_name_2";
    //篆刻印章 二层绑定 根据要求出的的每个字的参数数据
    public static final String FONT_WORD="font_word";
    public static final String FONT_WORD_2="font_word_2";
    /**
     * Stored under its own key, apart from FONT_WORD and FONT_WORD_2.
     */
    public static final String FONT_WORD_WIDTH="font_word_width";
    //生成绘画的宽
    public static final String FONT_FANGXIANG="font_fangxiang";
    //生成绘画的高
    public static final String FONT_ORENTATION="font_orentation";
    //背景图绑定id
    public static final String FONT_BEI_JING="font_bei_jing";
    //氏姓氏 名字界限指示
    public static final String FONT_VIP="font_vip";
    //单字位置指示
    public static final String FONT_ALPHA="font_alpha";
    //改字的网格分数删格字大小 千万控制
    public static final String FONT_BIANKUANG="font_biankuang";
    //改字的网格分数删格字内大小
    public static final String FONT_BIANKUANG_SIZE_IN="font_size_in_1";
    //改字的网格分数删格字外大小 (内+外=总的大小，防止换算错误)
    public static final String FONT_BIANKUANG_SIZE_OUT="font_size_out_1";


    /**
     * Unlike the rest of this class, these two are ints rather than key names; they are 2001 and
     * 2000.
     */
    public static final int FONT_ARTICLE_DETAILS=2001;
    public static final int FONT_LIANZI=2000;
    public static final String FONT_YINZHANG = "font_yinzhang";
    public static final String FONT_WORD_COLOR = "font_word_color";
    public static final String FONT_DI_WEN = "font_di_wen";
    public static final String FONT_DI_WEN_SELECT = "font_di_wen_select";
    /**
     * The position key and the colour key next to it are two different entries.
     */
    public static final String FONT_TEXT_COLOR_POSITION = "font_text_color_position";
    //当前选择的下表标识
    public static final String FONT_TEXT_COLOR = "font_text_color";
    //第一组颜色 选择颜色名称
    public static final String FONT_COLOR_CHOOSE_1 = "font_color_choose_1";
    //第二组颜色 选择颜色名称
    public static final String FONT_COLOR_CHOOSE_2 ="font_color_choose_2";
    //第三组颜色 选择颜色名称
    public static final String FONT_COLOR_CHOOSE_3 = "font_color_choose_3";
    //第一组颜色 颜色值
    public static final String FONT_COLOR_VALUE_1 = "font_color_value_1";
    //第二组颜色 颜色值
    public static final String FONT_COLOR_VALUE_2 = "font_color_value_2";
    //第三组颜色 颜色值
    public static final String FONT_COLOR_VALUE_3 = "font_color_value_3";
    //大格子id 选择颜色名称
    public static final String FONT_TEXT_GONGGE_BIG_URL = "font_text_gongge_big_url";
    /**
     * Holds exactly the same text as FONT_TEXT_GONGGE_BIG_URL, so both names refer to one stored
     * entry.
     */
    public static final String FONT_TEXT_GONGGE_BIG_URL_2 = "font_text_gongge_big_url";
    //大格子id 颜色值
    public static final String FONT_TEXT_GONGGE_ID = "font_text_gongge_id";
    /**
     * Same text as FONT_TEXT_GONGGE_ID; a write through either name replaces the value seen by the
     * other.
     */
    public static final String FONT_TEXT_GONGGE_ID_2 = "font_text_gongge_id";
    //小格子id 选择颜色名称
    public static final String FONT_TEXT_GONGGE_SMALL_URL = "font_text_gongge_small_url";
    /**
     * Same text as FONT_TEXT_GONGGE_SMALL_URL, so there is only one entry behind both names.
     */
    public static final String FONT_TEXT_GONGGE_SMALL_URL_2 = "font_text_gongge_small_url";
    //视频播放速度
    public static final String VIDEO_SPEED = "video_speed";
}
