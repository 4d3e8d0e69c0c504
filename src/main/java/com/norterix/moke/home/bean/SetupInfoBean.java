package com.norterix.moke.home.bean;

import java.util.List;

public class SetupInfoBean {


    /**
     * dataMap : {"contestants":[{"createtime":1533013816000,"id":"8C334E40A90F4965A127BFEF7FDD128C","name":"","operator":"","remark":"","status":""}],"address":"","name":"","phone":"","qqemail":"","isedit":0,"mechanism":"","id":"AdxWOHB1qzNJXWaV1+nY8w=="}
     * message : 获取参赛人员成功
     * success : true
     * code : 200
     */

    public DataMapBean dataMap;
    public String message;
    public boolean success;
    public int code;

    public static class DataMapBean {
        /**
         * contestants : [{"createtime":1533013816000,"id":"8C334E40A90F4965A127BFEF7FDD128C","name":"","operator":"","remark":"","status":""}]
         * address :
         * name :
         * phone :
         * qqemail :
         * isedit : 0
         * mechanism :
         * id : AdxWOHB1qzNJXWaV1+nY8w==
         */

        public String address;  //    申请人地址
        public String name;     //  申请人姓名
        public String phone;    //  申请人电话
        public String qqemail;  //申请人邮箱
        public int isedit;      //申请是否被审核 0 未审核 1已审核
        public String mechanism;  //申请人机构名
        /**
         * This id has a different form from the contestant ids, so treat it only as opaque text.
         */
        public String id;         // 申请人员编号
        /**
         * Each contestant keeps only id and name. The other keys in the sample, such as status and
         * remark, are dropped.
         */
        public List<ContestantsBean> contestants;

        /**
         * In the sample, name is empty, so an entry can exist with no name.
         */
        public static class ContestantsBean {
            /**
             * createtime : 1533013816000
             * id : 8C334E40A90F4965A127BFEF7FDD128C
             * name :
             * operator :
             * remark :
             * status :
             */

            public String id;  //   参赛员工编号
            public String name; //  参赛员工
        }
    }
}
