/*
 * Models a home response that bundles three lists under dataMap: banners, icons and hot keywords.
 * HomePageBannerBean and HomePageTypeBean are nested directly in the response class while
 * HotKeywordsBean sits inside DataMapBean, so references to them differ in depth. Each list
 * element is a plain holder; code and success carry the outcome.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class TrendingSearchBean {

    /**
     * dataMap : {"banner":[{"description":"","id":"3EC21B500F734852A350F02CB15A3A76","isshow":"Y","model":"02","path":"7fffd2c1c97b4ab68bb3f7964cf9d686.jpg","sort":2},{"description":"我们教你画画","href":"","id":"5F9EA522B46C4336B857827D53F27B11","isshow":"Y","model":"01","path":"28f4252775114382a0a0170575e3c977.png","sort":1}],"icon":[{"icon":"773ab6dbf9e7487c85f784803403fc0f.png","name":"音绘本","type":1},{"icon":"38692b85f8ba4e43821955bb756d600d.png","name":"作品集","type":2},{"icon":"59914041ab8a48b0a78b6ad47a2797f8.png","name":"图案","type":3},{"icon":"1001e4ebbf0a4b8b9afdcee0a10336f0.png","name":"门店","type":4},{"icon":"5b35acb5e6c743ffb24270d879e34360.png","name":"学员","type":5},{"icon":"f1e05812a1d44f78bf0e6912fb4165be.png","name":"上传记录","type":6}],"hotKeywords":[{"code":"","groupid":110,"id":45001,"name":"12"}]}
     * code : 1
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;

    /**
     * The first sample banner omits href, leaving that field null, while the second carries it.
     */
    public static class HomePageBannerBean {   //  轮播图
        /**
         * description :
         * id : 3EC21B500F734852A350F02CB15A3A76
         * isshow : Y
         * model : 02
         * path : 7fffd2c1c97b4ab68bb3f7964cf9d686.jpg
         * sort : 2
         */

        public String description;
        public String href;         //  路径
        public String id;           //  id
        /**
         * isshow is text; the sample uses "Y", so visibility checks compare strings.
         */
        public String isshow;       //  是否展示在app
        public String model;        //  模块
        public String path;         //  路径前缀
        /**
         * sort is kept as a string; the sample gives 2 and 1, so ordering banners numerically
         * needs a parse, since a text compare would put "10" before "2".
         */
        public String sort;         //  排序
    }

    public static class HomePageTypeBean {  //       首页的图片
        /**
         * icon : 773ab6dbf9e7487c85f784803403fc0f.png
         * name : 音绘本
         * type : 1
         */

        public String icon; //  图片路径地址
        public String name; //图片名字
        /**
         * The sample icons carry types 1 through 6 in order, matching the list in the trailing
         * comment; nothing here rejects other values.
         */
        public int type;    // 图片的类型 1：音绘本,2：作品集,3：图案,4：门店 5:学员   6:上传记录
    }

    /**
     * Any of the three lists stays null when its key is missing, and may also be empty.
     */
    public static class DataMapBean {
        /**
         * banner : [{"description":"","id":"3EC21B500F734852A350F02CB15A3A76","isshow":"Y","model":"02","path":"7fffd2c1c97b4ab68bb3f7964cf9d686.jpg","sort":2},{"description":"我们教你画画","href":"","id":"5F9EA522B46C4336B857827D53F27B11","isshow":"Y","model":"01","path":"28f4252775114382a0a0170575e3c977.png","sort":1}]
         * icon : [{"icon":"773ab6dbf9e7487c85f784803403fc0f.png","name":"音绘本","type":1},{"icon":"38692b85f8ba4e43821955bb756d600d.png","name":"作品集","type":2},{"icon":"59914041ab8a48b0a78b6ad47a2797f8.png","name":"图案","type":3},{"icon":"1001e4ebbf0a4b8b9afdcee0a10336f0.png","name":"门店","type":4},{"icon":"5b35acb5e6c743ffb24270d879e34360.png","name":"学员","type":5},{"icon":"f1e05812a1d44f78bf0e6912fb4165be.png","name":"上传记录","type":6}]
         * hotKeywords : [{"code":"","groupid":110,"id":45001,"name":"12"}]
         */

        public List<HomePageBannerBean> banner;   //  轮播图
        public List<HomePageTypeBean> icon;        // homeIcon图片
        public List<HotKeywordsBean> hotKeywords; //    热词

        /**
         * groupid and id are ints, while code and name are strings; the sample keyword name is
         * "12", so a numeric-looking keyword is still text.
         */
        public static class HotKeywordsBean {
            /**
             * code :
             * groupid : 110
             * id : 45001
             * name : 12
             */

            public String code;
            public int groupid;
            public int id;
            public String name;
        }
    }
}
