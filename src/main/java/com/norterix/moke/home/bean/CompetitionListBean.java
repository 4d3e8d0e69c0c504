/*
 * Holds one page of competitions from a reply's data object, with code, success and message beside
 * it. Each list entry carries a name, an area, a cover map, an id, a people count and start and
 * end times.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class CompetitionListBean {


    /**
     * data : {"firstResult":0,"list":[{"area":"统一发表","covermap":"统一发表","endtime":1531150421000,"id":"edafca191aa57d15b58030ac7a85a791","name":"统一发表","people":-1096691,"starttime":1531150408000}],"offsetSize":0,"pageCount":0,"pageNo":0,"pageSize":0,"rowCount":0}
     * code : 0
     * success : true
     * message : 
     */

    public DataBean data;
    public int code;
    public boolean success;
    public String message;

    /**
     * The paging fields match ArticleInformsBean, but there is no t block here.
     */
    public static class DataBean {
        /**
         * firstResult : 0
         * list : [{"area":"统一发表","covermap":"统一发表","endtime":1531150421000,"id":"edafca191aa57d15b58030ac7a85a791","name":"统一发表","people":-1096691,"starttime":1531150408000}]
         * offsetSize : 0
         * pageCount : 0
         * pageNo : 0
         * pageSize : 0
         * rowCount : 0
         */

        public int firstResult;
        public int offsetSize;
        public int pageCount;
        public int pageNo;
        public int pageSize;
        public int rowCount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * area : 统一发表
             * covermap : 统一发表
             * endtime : 1531150421000
             * id : edafca191aa57d15b58030ac7a85a791
             * name : 统一发表
             * people : -1096691
             * starttime : 1531150408000
             */

            public String area;
            public String covermap;
            /**
             * endtime and starttime are longs because values like 1531150421000 exceed int range.
             */
            public long endtime;
            public String id;
            public String name;
            /**
             * people is a signed int, and the sample holds -1096691, so code reading it cannot
             * assume a non-negative count.
             */
            public int people;
            public long starttime;
        }
    }
}
