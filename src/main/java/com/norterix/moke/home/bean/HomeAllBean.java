/*
 * Holds one home-screen response: a status code, a success flag and a dataMap that gathers article
 * items, three levels of plates, listening entries and popular works into one object. Only
 * SecondLevelPlatesBean is defined here; every other list element type is borrowed from other bean
 * classes, so changing those classes changes this response's shape too.
 */
package com.norterix.moke.home.bean;

import com.norterix.moke.bean.ListenerInfoItem;
import com.norterix.moke.world_and_study.bean.PeopleProductionInfo;
import com.norterix.moke.world_and_study.bean.StudyLessonsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸以及所有主图
 */
public class HomeAllBean {

    public DataMapBean dataMap;
    public int code;
    public boolean success;

    public static class DataMapBean {
        /**
         * Declared as ArrayList rather than List, so code that reads it gets ArrayList methods
         * without a cast.
         */
        public ArrayList<ArticleBean.DataMapBean.ArticleInformsBean.ListBean> articles;
        public List<StudyLessonsBean> forthLevelPlates;  //4级栏目
        public List<StudyLessonsBean> thirdLevelPlates;  //3级栏目
        public List<SecondLevelPlatesBean> secondLevelPlates;//2级栏目
        public List<ListenerInfoItem> storeMap;   //听书
        public List<PeopleProductionInfo.DataBean.ListBean> workMap; //人气作品

        public static class SecondLevelPlatesBean {
            /**
             * createtime : 1522332514000
             * id : 02EB6E7A31C743A1A1515EE37377B874
             * isshow : Y
             * level : 02
             * name : 幼儿
             * showvalue : 02EB6E7A31C743A1A1515EE37377B874
             */

            public long createtime;
            public String id;
            public String isshow;
            public String level;
            public String name;
            public String showvalue;
        }
    }
}
