/*
 * Lecturer search reply: the paging echo in page and the matched teachers, each with a name, id,
 * image URL, field text, fan count and state.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LecturerSearchResultBean {
    public DataMapBean dataMap;
    public boolean success;
    public int code;

    public static class DataMapBean {
        public PageBean page;
        public List<ListBean> teacher;

        public static class PageBean {
            /**
             * Page fields other than offSet are kept as Strings, as the existing comment suggests
             * the reply shape requires.
             */
            public String pageSize;
            //Cannot deserialize instance of `int` out of START_OBJECT token

            public String loginUser;
            public String pageNo;
            public String searchKeyWord;
            public String code;
            public int offSet;

        }

        public static class ListBean {
            /**
             * NAME and FIELDS are upper-case names, which map only to keys with that exact
             * spelling.
             */
            public String NAME;
            public String id;
            public String url;
            public String FIELDS;
            public int fansNum;
            public int state;
        }
    }
}
