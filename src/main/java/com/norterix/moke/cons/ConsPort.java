/*
 * Groups constants for the app's server calls into two nested classes. LOGIN_CODE holds numeric
 * result codes, whose meanings are given in the Chinese notes next to them. LOGIN_PORT holds
 * three-digit string tags, one for each way of registering or logging in.
 */
package com.norterix.moke.cons;

/**
 * 操作接口相关常量
 */
public class ConsPort {

    /**
     * The codes fall into ranges: 1000s, 2000s, 9000s and 100 to 157. Several numbers carry the
     * same meaning, for example 111 and 122 both mean a repeated binding. A caller must therefore
     * match the exact number, not the meaning.
     */
    public static class LOGIN_CODE{

        public static final int CODE_1 = 1;
        //header 超时

        /*
         * 1000 验证码错误
         * 1001 3分钟内，操作次数大于等于5次
         * 1002 参数有误
         * 1003 用户名或密码错误
         * 1004 已经登录
         * 1005 非法
         * */
        public static final int CODE_1000 = 1000;
        public static final int CODE_1001 = 1001;
        public static final int CODE_1002 = 1002;
        public static final int CODE_1003 = 1003;
        public static final int CODE_1004 = 1004;
        public static final int CODE_1005 = 1005;
        /*
         * 2000 系统异常
         * 2001 用户名已经使用
         * */
        public static final int CODE_2000 = 2000;
        public static final int CODE_2001 = 2001;
        /**
         * Has no description, unlike its neighbours 2000 and 2001.
         */
        public static final int CODE_2002 = 2002;

        public static final int CODE_2019 = 2019;//电话号码已经使用
        public static final int CODE_9001 = 9001;//验证码已经发送
        /**
         * Holds the same 9999 both as an int and, on the next line, as a String. That way it can
         * be compared with a code that arrives as a number or as text.
         */
        public static int CODE_9999 = 9999;//接口异常
        public static String CODE_9999_STR = "9999";//接口异常

        /**
         * From here on the fields are static but not final. They are not compile-time constants,
         * so they cannot serve as switch case labels, unlike the final codes above.
         */
        public static int CODE_100 = 100;//参数非法
        public static int CODE_101 = 101;//参数为空
        public static int CODE_102 = 102;//超出限制
        public static int CODE_103 = 103;//无
        public static int CODE_104 = 104;//绑定错误
        public static int CODE_105 = 105;//解绑错误

        public static int CODE_110 = 110;//重复提交
        public static int CODE_111 = 111;//重复绑定
        public static int CODE_112 = 112;//重复签到
        public static int CODE_113 = 113;//错误
        public static int CODE_114 = 114;//登录过期

        /**
         * The 120s repeat meanings from the 110s, such as repeated binding and error. The two
         * ranges are still separate numbers.
         */
        public static int CODE_120 = 120;//未绑定该字
        public static int CODE_121 = 121;//未绑定
        public static int CODE_122 = 122;//重复绑定
        public static int CODE_123 = 123;//错误
        public static int CODE_124 = 124;//没有权限

        public static int CODE_131 = 131;//资源不存在
        public static int CODE_132 = 132;//参数不能为空
        public static int CODE_133 = 133;//用户没有实名认证
        public static int CODE_134 = 134;//发送邮件错误
        public static int CODE_135 = 135;//验证码短信错误
        public static int CODE_136 = 136;//验证码过于频繁

        public static int CODE_140 = 140;//重复实名认证
        public static int CODE_141 = 141;//错误
        public static int CODE_142 = 142;//验证码错误
        public static int CODE_143 = 143;//没有权限
        public static int CODE_144 = 144;//已经绑定银行卡
        public static int CODE_145 = 145;//参数不能为空
        public static int CODE_146 = 146;//参数非法
        /**
         * Number 147 has the same meaning as 2019 above.
         */
        public static int CODE_147 = 147;//手机号码已经使用

        public static int CODE_150 = 150;//参数非法
        public static int CODE_151 = 151;//参数为空
        public static int CODE_152 = 152;//找不到根据该条件的数据
        public static int CODE_153 = 153;//无权该操作
        public static int CODE_154 = 154;//错误
        public static int CODE_155 = 155;//错误
        public static int CODE_156 = 156;//未缴纳保证金
        public static int CODE_157 = 157;//超出规定的时间范围
    }

    /**
     * The tags are strings, which keeps leading zeros such as "000". They must be compared with
     * equals, not as numbers.
     */
    public static class LOGIN_PORT{
        //注册
        public static String PORT_REGISTER="000";
        //正常登录
        public static String PORT_LOGIN_NORMAL="001";
        //验证码登录
        public static String PORT_LOGIN_SMS="002";
        //忘记密码
        public static String PORT_FORGET_PSD="003";
        //qq登录
        public static String PORT_LOGIN_QQ="004";
        //微信登录
        public static String PORT_LOGIN_WX="005";
    }

}
