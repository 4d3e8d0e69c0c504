/*
 * Lecturer domains grouped by category. Each DataBean has a name, a type string and a list of
 * ObjBean entries with their creator, id, custom flag and numeric type.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LecturerDomainBean {

    public int code;
    public boolean success;

    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public String type;
        //java.lang.String cannot be cast to java.util.List

        public List<ObjBean> obj;
        public static class ObjBean  {
            public long createtime;
            public String createuser;
            public String id;
            public String iscustom;
            public String name;
            public int type;

            /**
             * Sets all six fields, so an entry can be built directly in code. No other constructor
             * is declared.
             */
            public ObjBean(long createtime, String createuser, String id, String iscustom, String name, int type) {
                this.createtime = createtime;
                this.createuser = createuser;
                this.id = id;
                this.iscustom = iscustom;
                this.name = name;
                this.type = type;
            }
        }
    }

}
