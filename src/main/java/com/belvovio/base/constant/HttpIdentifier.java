/*
 * Defines integer request identifiers that tell calls apart, plus two connection-failure texts.
 * The integers run from 1000 to 1038 with none at 1010. Each value is distinct, so one identifier
 * matches exactly one request. They are compile-time constants, which callers compile in as
 * literals, so changing a value means rebuilding every class that uses it.
 */
package com.belvovio.base.constant;

/**
 * Only holds constants, so it is never instantiated.
 */
public class HttpIdentifier {
    public static final String CONNECT_FAILED = "无法连接到服务器";
    public static final String SERVER_CONN_FAILED = "Failed to connect to";
    /**
     * The numbering starts here, and new identifiers should take a value that no other constant
     * uses.
     */
    public static final int articleInformList=1000;//获取文章列表数据
    public static final int getTeacherByClass=1001; //根据画法类型获取首页教师
    public static final int getTeacherBanner=1002;//获取教师banner
    public static final int getHomePage=1003;//首页
    public static final int getUserInfo=1004;//获取个人信息
    public static final int logout=1005;//退出登陆
    public static final int ALIPAY=1006;//支付宝支付
    public static final int weChatpay=1007;//微信支付
    public static final int loginFromThird=1008;//三方登陆
    /**
     * The next value jumps to 1011, and no constant holds 1010.
     */
    public static final int createOrder=1009;//生成订单
    public static final int queryWorksById=1011;//作品详情
    public static final int delStoresWithUser=1012;//取消收藏
    public static final int collectOne=1013;//收藏
    public static final int pay=1014;//客户端支付
    public static final int payState=1015;//支付状态
    public static final int Coursesinorder=1016; //所学课程
    public static final int CoursesinorderMore=1017; //所学课程的更多
    public static final int coursesinorderbyid=1018;//所学课程的详情
    public static final int pigMentClassifications =1019; //调色分类
    public static final int pigMents =1020;//获取颜色列表
    public static final int textureInfos=1021;//获取拧图列表
    public static final int textureInfosItem=1022;//获取拧图明细
    public static final int slideInfos =1023;//轮播图
    public static final int slideInfosItem=1024;//轮播图明细
    public static final int isPaintVip =1025; //判断是不是VIP用户
    public static final int paintVipCard=1026;//获取用户VIP卡片信息
    public static final int paintOrderVipCard =1027;//下单领取VIP
    public static final int getMyBuyCourse =1028;//获取我购买的课程
    public static final int getTrendingSearch = 1029; //获取热搜索关键词
    public static final int getTransformationIcon = 1030; //获取捕捉形象
    public static final int getIndexPrefectureList = 1031; //获取首页专区数据
    public static final int getPrefectureCourse=1032;//获取专区&关注 的课程
    public static final int getPrefectureCourseList=1033;//获取专区课程列表
    public static final int getAttentionTeacherCourseDynamic=1034;//获取关注中老师的动态
    public static final int getAttentionTeacher=1035;//获取关注老师列表
    /**
     * Has no comment, unlike its neighbour 1037, and each of the two keeps its own value.
     */
    public static final int qureyPigMent = 1036;
    public static final int qureyPigMent2 = 1037;//查询调色结果
    public static final int getOrder = 1038;//获取订单

}
