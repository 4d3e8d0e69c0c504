/*
 * Holds app-wide constant values: time spans in milliseconds, relative storage folder paths,
 * Intent extra and preference keys, page sizes, and nested groups of keys and codes. There is no
 * state or behaviour here; other classes only read these values. Several public path constants are
 * built from private folder-name segments, so callers see only the combined path. These are static
 * final primitives and strings, so the compiler copies their values into callers, and changing one
 * needs those callers rebuilt.
 */
package com.norterix.moke.cons;

import java.io.File;

/**
 * All members are static, so the class is only used through its name and nested class names.
 */
public class Constants {
    /**
     * Private segment used only to build SAVE_MASTER_FILE.
     */
    private static final String MASTER_MAP = "master";
    /**
     * 保护时间
     */
    public static final int PROTECT_TIME = 60000;
    /**
     * 一分钟
     */
    public static final long ONE_MINUTE = 60000;
    /**
     * 一小时
     */
    public static final long ONE_HOUR = 3600000;
    /**
     * 一天
     */
    public static final long ONE_DAY = ONE_HOUR * 24;
    /**
     * 一个月:30天
     */
    public static final long ONE_MOUTH = ONE_DAY * 30;

    /**
     * 基本文件夹
     */
    public static final String BASE_SAVE = "sunnyart";

    /**
     * 保存印章位置 sunnyart/seals
     */
    public static final String SAVE_SEAL_NAME = "seals";
    /**
     * 缓存内容位置 sunnyart/cache
     */
    private static final String SAVE_CACHE_NAME = "cache";

    /**
     * 下载文件
     */
    private static final String SAVE_DOWNLOAD_FILE = "download";
    public static final String LISTENER_ID = "listenerid";

    /**
     * 保存字体的名字
     */
    private static final String SAVE_FONT_NAME = "fonts";

    /**
     * 需要传到 字体 页面 的参数
     */
    public static final String TAG_INTENT_VALUE = "typeface";
    /**
     * Alternative value next to TAG_INTENT_VALUE, under the same typeface-page parameter group.
     */
    public static final String TAG_INTENT_VALUE_DOWN = "DownLoadTypeface";
    public static final String TAG_INTENT_NAME = "tagTypeface";
    /**
     * Same text as CAMERA, held under a separate name.
     */
    public static final String SAVE_TO_NATIVE = "学艺家";
    /**
     * 字体在本地
     */
    public static final String TYPEFACE_NATIVE = "fonts/xingkai.ttf";
    /**
     * 字体图片 保存
     */
    public static final String SAVE_SEAL = BASE_SAVE + File.separator + SAVE_SEAL_NAME;
    /**
     * 缓存内容
     */
    public static final String SAVE_CACHE_CONTENT = BASE_SAVE + File.separator + SAVE_CACHE_NAME;
    /**
     * 下载文件
     */
    public static final String SAVE_DOWN_FILE = BASE_SAVE + File.separator + SAVE_DOWNLOAD_FILE;
    /**
     * 下载字体文件
     */
    public static final String SAVE_FONT_FILE = BASE_SAVE + File.separator + SAVE_DOWNLOAD_FILE + File.separator + SAVE_FONT_NAME;
    /**
     * Resolves to sunnyart/download/master when the separator is '/'. Like the other SAVE_ paths
     * it is relative, so a caller must join it to a root directory.
     */
    public static final String SAVE_MASTER_FILE = BASE_SAVE + File.separator + SAVE_DOWNLOAD_FILE + File.separator + MASTER_MAP;
    private static final String SAVE_JSON_RESULT = "json";
    /**
     * Resolves to sunnyart/json when the separator is '/'.
     */
    public static final String SAVE_JSON_RESULT_FILE = BASE_SAVE + File.separator + SAVE_JSON_RESULT;

    /**
     * ActivityMergeCustom uses this as the folder under the external storage root where merged
     * PNGs are written, and also in its save toast. SAVE_To_CAMERA is an alias of it.
     */
    public static final String CAMERA = "学艺家";

    /**
     * 音频 上传的文件路径 名字
     */
    public static final String SAVE_AUDIO_NAME = "audio/";
    /**
     * 滑动时间间隔
     */
    public static final int SCROLL_TIME_INTERVAL = 4000;
    /**
     * 停留时间
     */
    public static final long STAY_TIME = 1000;
    public static final int PAGE_SIZE_10 = 10;
    /**
     * PAGE_SIZE_10 and PAGE_SIZE are separate page lengths of 10 and 20, so changing one does not
     * change the other.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * 画图界面 回传的图片id 和 name
     */
    public static final String PAINT_IMAGE_ID = "paint_image_id";
    /**
     * Pairs with PAINT_IMAGE_ID as the key for the name returned from the drawing screen.
     */
    public static final String PAINT_IMAGE_NAME = "paint_image_name";
    /**
     * 保存到相册的文件夹名字
     */
    public static final String SAVE_To_CAMERA = CAMERA ;
    public static final String FRAGMENT_PRODUCTION_CHOOSE_FOR_TASK = "task_production";
    public static final String FRAGMENT_LESSON_INNER_LIST_ID = "fragment_lesson_inner_list_id";

    /**
     * Holds a fixed remote address for the share image; it is a compile-time constant and is not
     * read from settings.
     */
    public static class ADDRESS {
        /**
         * 分享的时候用到的 图片地址
         */
        public static final String SHARE_IMAGE = "http://img.example/upload1/20180730/75311532922245280.jpg";
    }
    /**
     * 小弹窗的宽度的减少值   比如大弹窗（小弹窗显示）宽度为300 那 小弹窗为(300-DIALOG_WIDTH_REDUCE)宽度
     */
    public static final int DIALOG_WIDTH_REDUCE = 50 ;
    /**
     * Intent extra keys used between screens. WORD_FILE_PATH is read by
     * ActivityMergeCustom.initInfo to find the draft image, so the sender and receiver must use
     * this same constant.
     */
    public static class SIGNSTRING {
        /** 跳转图文详情页面的标示 */
        public static final String FRAGMENT_INNER_LIST_2_ACTIVITY_IMAGE_TEXT_URL = "fragment_inner_list_2_activity_image_text_url";
        /**
         * ID counterpart of the URL key above, for the same image-text detail screen.
         */
        public static final String FRAGMENT_INNER_LIST_2_ACTIVITY_IMAGE_TEXT_ID = "fragment_inner_list_2_activity_image_text";
        /** 艺术家分类标签标示 */
        public static final String LECTURER_TYPE_CHANGE = "lecturer_type_change";
        /** 艺术家名字标签标示 */
        public static final String LECTURER_NAME_CHANGE = "lecturer_name_change" ;
        /** 艺术家擅长领域标签标示 */
        public static final String LECTURER_DOMAIN_CHANGE = "lecturer_domain_change" ;
        /** 艺术家分类类型标签标示 */
        public static final String LECTURER_TYPE_CHANGE_COUNT = "lecturer_type_change_count" ;
        /** 艺术家分类类型id */
        public static final String LECTURER_TYPE = "lecturer_type";
        /** 艺术家id */
        public static final String LECTURER_ID = "lecturer_id" ;
        /** 艺术家擅长领域id */
        public static final String LECTURER_DOMAIN = "lecturer_domain" ;
        /** 艺术家名字标签标示 */
        public static final String LECTURER_NAME_CHANGE_SIGN = "lecturer_name_change_sign";
        /** 课程详情 标示符 */
        public static final String LESSON_ITEM_ID = "lesson_item_id" ;
        /** 字体生成方式 标示符 */
        public static final String TYPEFACE_WAY = "typeface_way" ;
        /** 是否是艺术家开通访问主页 标示符 */
        public static final String LECTURER_IF_OR_NOT_FOR_HOMEPAGE = "lecturer_if_or_not_for_homepage";
        /** 传入艺术家id 用于访问主页 标示符 */
        public static final String LECTURER_ID_FOR_VISIT_HOMEPAGE = "lecturer_id_for_visit_homepage";
        /** 展示已生成字稿路径 */
        public static final String WORD_FILE_PATH = "word_file_path";
        /** 课程回放连接 */
        public static final String EXTRA_VIDEO_PATH = "extra_video_path";

    }

    /**
     * These are key names under which user fields are stored or passed, not user data themselves.
     */
    public static class USER_INFO {
        public static final String USER_ID = "user_id";
        /** 手机号码标示符 */
        public static final String USER_PHONE_NUMBER = "user_phone_number";
        /** 用户名标示符 */
        public static final String USER_NAME = "user_name";
        public static final String USER_IAMGE= "user_image";
        public static final String USER_GOLD = "user_gold";
        public static final String NICK_NAME = "nick_name";
        /** 艺术家状态 */
        public static final String USER_LECTURER_STATE = "user_lecturer_state";
        public static final String USER_WX_TOKEN = "user_wx_token";

    }

    /**
     * Each constant's value equals the number in its name, so a changed value must also get a new
     * name to stay readable.
     */
    public static class NUMBER {
        public static final int NUMBER_1 = 1;
        public static final int NUMBER_2 = 2;
        public static final int NUMBER_5 = 5;
        public static final int NUMBER_15 = 15;
        public static final int NUMBER_20 = 20;
        public static final int NUMBER_30 = 30;
        public static final int NUMBER_60 = 60;
        public static final int NUMBER_2000 = 2000;
        public static final int NUMBER_2001 = 2001;
        public static final int NUMBER_3001 = 3001;
    }

    /**
     * These codes are Strings, not ints, so compare them with equals rather than ==.
     */
    public static class IS_LIKE {
        public static final String IS_LIKE_0 = "0";
        public static final String IS_LIKE_1 = "1";
        public static final String IS_LIKE_2 = "2";
        public static final String IS_LIKE_3 = "3";
        public static final String IS_LIKE_4 = "4";
        public static final String IS_LIKE_5 = "5";
        public static final String IS_LIKE_6 = "6";
        public static final String IS_LIKE_7 = "7";
        public static final String IS_LIKE_8 = "8";
        public static final String IS_LIKE_9 = "9";
        public static final String IS_LIKE_10 = "10";
    }

    /**
     * String type names for push messages; an incoming type must match exactly, including case.
     */
    public static class PUSH_CONS {
        /** 课程消息 */
        public static final String COURSE_MESSAGE = "courseMessage";
        /** 课程预约 */
        public static final String COURSE_APPLY = "courseApply";
        /** 作品评阅 */
        public static final String REVIEW_WORK = "reviewWork";
    }
}
