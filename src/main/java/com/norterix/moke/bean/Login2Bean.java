/*
 * Login reply holder: code, message and success at top level, and data carrying the user record as
 * a SuccessInfo.
 */
package com.norterix.moke.bean;

import java.io.Serializable;

public class Login2Bean{
    public int code;
    public String message;
    public boolean success;
    public SuccessInfo data;

    public class SuccessInfo implements Serializable {
        public String verificationCode;
        public String id;
        public String localcity;
        public String username;
        public String password;
        public String type;
        public String state;
        public String nickname;
        public String sex;
        public String vxtoken;
        public String imageurl;
        public String phonenumber;
        public String imgname;
        public String hobby;
        public String invatnumber;
        public String invatpelple;
        /**
         * Primitive ints, so age, grade and gold read 0 when never set, unlike the string fields,
         * which read null.
         */
        public int age;
        public int grade;
        public int gold;
    }
}
