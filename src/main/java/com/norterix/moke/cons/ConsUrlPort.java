/*
 * Holds one int code for each request declared in ConsUrl, with values ranging from 0x22b8 to
 * 0x2327. Code that handles several requests can compare a received code against these constants
 * to tell which request a response belongs to. They are plain constants with no enum or registry
 * behind them, so nothing checks them except the code that compares them.
 */
package com.norterix.moke.cons;

/**
 * 接口的方法码
 */
public class ConsUrlPort {

    /**
     * Codes are not assigned in declaration order, and 0x22b8 (decimal 8888) is the lowest. Each
     * new code needs a value not used elsewhere in this class. Two equal codes would make their
     * requests indistinguishable and would fail to compile as labels in one switch.
     */
    public static final int articleInformList = 0x22b8;      //首页最新资讯
    /**
     * Being static final int constants, these values are copied into compiled callers, so changing
     * one requires recompiling those callers.
     */
    public static final int articleInformNewest = 0x22b9;    //首页最新内容
    /**
     * ATTENTION_USER and ATTENTIONPERSON both describe following a user, matching the two ConsUrl
     * methods that post to attentionPerson. The separate codes keep the two call sites
     * distinguishable.
     */
    public static final int ATTENTION_USER = 0x22bb;         //关注

    /**
     * This pairs with CANCENATTENTION in the same way, because two ConsUrl methods call the
     * cancenAttention endpoint.
     */
    public static final int ATTENTION_USER_CANCEL = 0x22bc;  //取消关注
    public static final int COMMENT_LIST = 0x22c1;           //评论列表
    /**
     * Liking and unliking get adjacent but separate codes, 0x22bd and 0x22be, so one handler can
     * tell the two toggled results apart.
     */
    public static final int LIKE_PRODUCTION = 0x22bd;        //喜欢作品
    public static final int UNLIKE_PRODUCTION = 0x22be;      //取消喜欢作品

    public static final int REQUESTCOLLECT = 0x22bf;         //收藏
    public static final int RECOMMEND_LECTURERS = 0x22ba;    //推荐讲师
    public static final int LECTURE_TYPE = 0x22c8;           //分类类型，老师分类和学生分类
    public static final int HISTORY_SCAN = 0x22c9;           //历史浏览
    public static final int SHOW_NEW_MESSAGE = 0x22c7;       //未读消息
    public static final int PRODUCTION_DETAIL = 0x22c6;      //品评内容


    public static final int REPORT_COMMENT_OR_PRO = 0x22c4;  //举报

    public static final int DELETE_PRODUCTION = 0x22c5;      //删除品评
    public static final int SEND_COMMENT = 0x22c2;           //发送评论
    /**
     * At 0x22c0 this value falls between the collect-related codes above. Only the value matters,
     * not where the constant is declared.
     */
    public static final int REQUESTCANCELCOLLECT = 0x22c0;   //取消收藏
    public static final int DELETE_HISTORY = 0x22ca;         //删除用户历史
    public static final int GETUSERINFO = 0x22cb;            //个人信息
    public static final int INTHECOURSE = 0x22cc;            //获取二级课程内容
    public static final int HOMEPAGE = 0x22cd;               //个人主页
    public static final int ATTENTIONPERSON = 0x22ce;        //关注某人
    public static final int CANCENATTENTION = 0x22cf;        //取关某人
    public static final int COURSESLISTBYUSER = 0x22d0;      //获取用户课程
    public static final int GETCOURSEHISTORY = 0x22d2;       //个人主页课程浏览
    public static final int GETWORKBYUSER = 0x22d1;          //更多作品
    public static final int GETMYORDER = 0x22d3;             //获取用户（我的）订单
    public static final int CHANGEUSERINFO = 0x22d4;         //更改用户个人信息
    /**
     * GETATTENTION, GETFANS and GETSTUDENTS cover three endpoints that take the same loginUser,
     * paging, uid and content parameters. Their responses can share handling, with only these
     * codes telling them apart.
     */
    public static final int GETATTENTION = 0x22d7;           //获取个人主页关注
    public static final int GETFANS = 0x22d5;                //获取个人主页粉丝
    public static final int GETSTUDENTS = 0x22d6;            //获取个人主页学生列表

    public static final int GETCOMMENTS = 0x22d8;            //我的品评未通过审核批注或作业评语
    public static final int GETCOURSEAPPRAISE = 0x22e0;      //获取课程后台管理的作品品评
    public static final int COURSESMANAGEMENT = 0x22e1;      //后台管理个人课程列表
    public static final int GETMYSTORES = 0x22e2;            //获取我的收藏信息
    public static final int DELETECOURSEREMARK = 0x22e3;     //删除我的品评评论
    public static final int DELETEPROUCTION = 0x22e6;        //删除我的品评作品
    public static final int DELETEINTHECOURSE = 0x22da;      //删除用户课程
    public static final int SAVECLICK = 0x22db;              //课程其他信息(观察员)
    public static final int GETACCOUNTMESSAGES = 0x22dc;     //账户通知消息
    public static final int MYCREATION = 0x22dd;             //我的品评创作中和未通过的数量
    public static final int PRACTICEREVIEW = 0x22de;         //我的品评之练习品评
    public static final int GETREVIEW = 0x22df;              //获取品评
    public static final int COURSESAPPLYRECORD = 0x22d9;     //获取某个课程的申请记录
    public static final int PRODUCTIONLIKE = 0x22ea;         //作品点赞
    public static final int HOTPRODUCTION = 0x22eb;          //查询课程内的热门作品
    /**
     * This code is for the text review. Its voice counterpart, REVIEWWORKWITHSOUND, goes through a
     * multipart upload.
     */
    public static final int REVIEWWORKWITHCONTENT = 0x22e5;  //提交课程评价
    public static final int COMMENDED = 0x22e4;              //点赞作品

    public static final int REVIEWWORKWITHSOUND = 0x22e7;    //提交课程评价（语音）
    public static final int COMMENTSWORKS = 0x22e9;          //评论（回复）用户的作品（品评）
    public static final int GETREVIEWBYWORK = 0x22e8;        //查询作品品评
    public static final int GETFONTVIDEOBYFONT = 0x22f5;     //获取具体字的视频
    public static final int GETGOODARTICLEBYBOOK = 0x22f1;   //获取书籍类型的文章列表
    public static final int GETGOODARTICLEBYID = 0x22f2;     //根据ID获取文章内容
    public static final int GETGOODARTICLECLASS = 0x22ef;    //获取名家好文类型
    public static final int GETGOODARTICLECLASSMORE = 0x22f0;//获取好文类型更多列表
    public static final int GETTYPEFACECLASS = 0x22ec;       //获取字帖类型
    public static final int GETTYPEFACEBYCLASS = 0x22ed;     //根据字帖类型获取字帖
    public static final int GETTYPEFACEDOWNLOADURL = 0x22ee; //字帖下载
    public static final int FONTCOPY = 0x22f3;               //字帖拍照
    public static final int GETFONTAUXILIARYMEANS = 0x22f4;  //获取字体相关点赞量、评论量、转载量
    public static final int GETFONTMEMBERSTATE = 0x22fc;     //查询会员在字帖页面所能享受的服务
    public static final int GETALLMEMBERCONTENT = 0x22fd;    //用户是否为会员
    public static final int DRAWINGCATALOG = 0x22fe;         //首页最新图文课件
    public static final int GETUSERSEAL = 0x22f6;            //获取用户所有印章
    /**
     * UPLOADSEAL belongs to the multipart uploadSeal call, which sends the seal image as a body
     * part.
     */
    public static final int UPLOADSEAL = 0x22f7;             //上传用户印章
    public static final int GETGOODARTICLESEARCH = 0x22f9;   //获取推荐搜索及历史搜索
    public static final int SEARCHGOODARTICLE = 0x22fa;      //搜索名家好文
    public static final int GOODARTICLESEARCHDELETEALL = 0x22fb;//清空名家好文搜索历史
    public static final int DELETEUSERSEAL = 0x22f8;         //删除用户印章
    public static final int LISTENPAGE = 0x2301;             //根据课件ID获取百科资讯详情
    public static final int LISTENCOMMENTLIST = 0x2302;      //课件留言列表
    public static final int LISTENCOMMENT = 0x2303;          //课件留言
    public static final int COMMENTLIKE = 0x2304;            //留言点赞
    public static final int GETALLVOICE = 0x2300;            //课件全部推荐（精选）
    public static final int ALBUMCATALOG = 0x2305;           //首页最新资讯和课件分类列表
    /**
     * At 0x2327, DELETE_COMMENT lies well above the other codes, which otherwise end at 0x2307.
     */
    public static final int DELETE_COMMENT = 0x2327;         //删除文章或者评论
    public static final int LISTENBANNER = 0x22ff;           //精选banner图
    public static final int GOHELP = 0x2307;                 //课件点赞
    /**
     * Gaps such as 0x22c3 and 0x2308 through 0x2326 hold no constant here, so a new code can take
     * one of them.
     */
    public static final int HIGHQUALITYIMAG = 0x2306;        //高清图片
}
