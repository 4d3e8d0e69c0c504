/*
 * Holds the app's server endpoint addresses as string constants in two groups. The first group is
 * built on BASE_URL, the second on BASE_URL_3, and a few share and picture entries stand apart.
 * Every path is joined to its base when the class is compiled, so these addresses never change at
 * run time. Because each value is a constant expression, Java copies it into every class that
 * reads it. Changing a base or path therefore needs those callers to be recompiled as well, not
 * just this file.
 */
package com.norterix.moke.cons;

/**
 * 软件环境相关api，静态数据
 */
public class Api {

    /**
     * Prefix for the first group of endpoints below. It ends with a slash, so each suffix in that
     * group starts straight with its path segment and adds no slash of its own.
     */
    public static final String BASE_URL="http://legacy-api.example/LearnAndArtisticHomeFifth/";
    /**
     * PUBLICKEY belongs to the first group. PUBLIC_KEY further down points at the same path under
     * the second base; the two names differ only by the underscore, so check which one a caller
     * uses.
     */
    public static final String PUBLICKEY = BASE_URL +"security/securityInfo";//获取公钥
    public static final String GUANZHU = BASE_URL +"personalCenter/attentionPerson";//点击关注
    public static final String ZUOPING = BASE_URL +"appreciate/queryWorksById";//查看作者作品
    public static final String DENGLU = BASE_URL +"systemAccess/login";//登录
    /**
     * A few of the first-group entries have no trailing description; their meaning can only be
     * read from the path.
     */
    public static final String DELETAPPRECIATEINFO = BASE_URL +"appreciate/delAppreciateInfo";
    public static final String TIANJIAOSHOUCAN = BASE_URL +"collect/collectOne";//添加收藏
    public static final String PINGLUN = BASE_URL +"appreciate/commentAndRecomment";//写作品评论
    public static final String PINGLUNDE = BASE_URL +"appreciate/queryWorksByUserid";//查看所有
    public static final String LIEBIAO = BASE_URL +"study/studyModelListShow";//获取练字分组列表数据
    public static final String REPORTWORK = BASE_URL +"appreciate/reportWork";
    public static final String LOGOUT = BASE_URL +"systemAccess/logout";
    public static final String MYWORK = BASE_URL +"appreciate/queryUserHisTory";
    public static final String QUXIAODIANZAN = BASE_URL +"appreciate/cancelInById";
    public static final String DIANZAN = BASE_URL +"appreciate/optInById";
    /**
     * Login through a third party in the first group. The second group has no matching entry here.
     */
    public static final String LOGINFROMTHIRD = BASE_URL +"systemAccess/loginFromThird";
    public static final String QUANZI = BASE_URL +"appreciate/queryWorksInStudy";//查看所有
    public static final String CANCLECOLLECT = BASE_URL +"collect/delStoresWithUser";
    public static final String QIANDAO = BASE_URL +"personalCenter/signsList";
    public static final String ADDHEIMINGDAN = BASE_URL +"personalCenter/addBlackListWithUserId";
    /**
     * The full address is written out rather than built from BASE_URL_3. Its text begins the same
     * as BASE_URL_3 followed by an api path, but editing BASE_URL_3 will not update it.
     */
    public static final String UPLOADSEAL = "http://api.example/artisticHomeAPIRun20190313/api/fontsStrong/fontsStronPractiseController/uploadSeal";//上传印章


    /**
     * Prefix for the second group. Almost every entry built on it adds an "api/" segment, which
     * the first group does not.
     */
    public static final String BASE_URL_3="http://api.example/artisticHomeAPIRun20190313/";
    /**
     * The same host as BASE_URL_3, but without BASE_URL_3's path segment. Nothing in this class is
     * built on it.
     */
    public static final String BASE_PICTURE_3="http://api.example/";
    /**
     * Unlike most second-group entries, this path has no "api/" segment, so it matches the first
     * group's key path apart from the base.
     */
    public static final String PUBLIC_KEY = BASE_URL_3 +"security/securityInfo";//获取公钥
    public static final String LOGIN_3 = BASE_URL_3 +"api/systemAccess/login";//借用登录
    public static final String LOGIN_SIGN_3 = BASE_URL_3 +"api/systemAccess/loginSign";//签到
    public static final String USER_EXIT = BASE_URL_3 +"api/systemAccess/logout";//退出登录
    public static final String USER_INFOMATION = BASE_URL_3 +"api/personalCenter/getUserInfo";//用户详细信息（主页面）
    /**
     * Uses the same path as PINGLUNDE, with "api/" added, but under the second base.
     */
    public static final String RANKING_INFOMATION = BASE_URL_3 +"api/appreciate/queryWorksByUserid";//排行榜数据
    public static final String ARTICLE_INFO = BASE_URL_3 +"api/articleInform/getarticleInformbyId";//查看文章详情
    public static final String USER_SIGN_IN_ALL = BASE_URL_3 +"api/personalCenter/signsList";//查看签到列表
    public static final String USER_ALL_PRODUCTION = BASE_URL_3 +"api/appreciate/queryUserHisTory";//查看用户的所有作品
    public static final String CHANGE_USER_HEAD_PORTRAIT = BASE_URL_3 +"api/personalCenter/changeImage";//修改头像
    public static final String CHANGE_BACKGROUND = BASE_URL_3 +"api/personalCenter/changeSurface";//修改背景
    /**
     * The "_3" suffix marks the second-group version of a first-group call; here it is the
     * counterpart of GUANZHU.
     */
    public static final String ATTENTION_OTHERS_3 = BASE_URL_3 +"api/personalCenter/attentionPerson";//关注他人
    public static final String PRACTICE_CATEGORY_3 = BASE_URL_3 +"api/practice/getCategorys";//得到练字分组
    public static final String PRACTICE_LIST_3 = BASE_URL_3 +"api/practice/getPractices";//得到所有的帖子
    /**
     * Counterparts of DIANZAN and QUXIAODIANZAN on the second base. Both share the appreciate
     * segment and differ only in the final path name.
     */
    public static final String LIKE_PRODUCTION_3 = BASE_URL_3 +"api/appreciate/optInById";//点赞
    public static final String UNLIKE_INFOMATION_3 = BASE_URL_3 +"api/appreciate/cancelInById";//取消点赞
    /**
     * These two are relative fragments with no base prepended. Each ends with a slash so that an
     * identifier can be appended after it; a caller must supply both the host and that identifier.
     */
    public static final String SHARE_WORK_INFO = "front/workInfo/";//分享作品地址
    public static final String SHARE_ARTICLE_3 = "front/article/";//分享文章id
    /**
     * The listen list and its detail view share the listenWorks segment. The detail call is told
     * apart only by its final path name.
     */
    public static final String LISTENER_LIST_3 = BASE_URL_3 +"api/listenWorks/getListenWorks";//偷听列表
    public static final String LISTENER_DETAILS_3 = BASE_URL_3 +"api/listenWorks/getWorksbyId";//偷听详情
    public static final String COLLECT_3 = BASE_URL_3 +"api/collect/collectOne";//收藏
    public static final String CANCEL_COLLECT_3 = BASE_URL_3 +"api/collect/delStoresWithUser";//取消收藏
    /**
     * Phone uniqueness check and SMS code sending are separate calls under different segments:
     * systemAccess and resource.
     */
    public static final String PHONE_UNIQUENESS = BASE_URL_3 +"api/systemAccess/phoneNumUniquenessAccess";//手机号唯一校验
    public static final String PHONE_SMS_CODE = BASE_URL_3 +"api/resource/sendCode";//发送验证码
    public static final String UPDATE_PRODUCTION_3 = BASE_URL_3 +"api/appreciate/updateWorks";//修改 作品信息
    public static final String SEARCH_OTHERS = BASE_URL_3 +"api/personalCenter/searchFriend";//查询他人信息
    /**
     * These three video entries sit under different segments. Two use "course" and VIDEO_URL uses
     * "courses/CoursesInfo", so they cannot be built from one shared sub-prefix.
     */
    public static final String VIDEO_LESSON_INFOMATION = BASE_URL_3 +"api/course/getPeriodbyId";//当前视频课程信息
    public static final String VIDEO_URL = BASE_URL_3 +"api/courses/CoursesInfo/getVideoUrl";//视频播放地址
    public static final String VIDEO_PLAY_OR_BUY = BASE_URL_3 +"api/course/getCourses";//当前视频课程信息
    /**
     * The competition endpoints all share the "api/match/" segment. They cover contestants,
     * contact details, sign-up, uploads and progress.
     */
    public static final String COMPETITION_LIST_DETAILS = BASE_URL_3 +"api/match/findMatchByDirection";//书赛画赛列表详情 按照方向分类
    public static final String COMPETITION_SET_UP = BASE_URL_3 +"api/match/findContestantsByContact";//比赛用户填写的联系人信息
    /**
     * Add, update and delete of a contestant are three separate paths. The teacher/contact details
     * are completed through their own call.
     */
    public static final String COMPETITION_ADD_STUDENT_INFO = BASE_URL_3 +"api/match/addContestant";//新请求添加参加比赛人的信息
    public static final String COMPETITION_ADD_TEACHER_INFO = BASE_URL_3 +"api/match/completeContactInformation";//完善联系人信息
    public static final String COMPETITION_CHANGE_STUDENT_INFO = BASE_URL_3 +"api/match/updateContestant";//重新请求更新参加比赛人的信息
    public static final String COMPETITION_DELETE_STUDENT_INFO = BASE_URL_3 +"api/match/deleteContestant";//重新请求删除参加比赛人的信息
    public static final String COMPETITION_SIGN_UP = BASE_URL_3 +"api/match/signUp";//提交用户信息，和对应的比赛id到后台
    public static final String COMPETITION_CONTROL = BASE_URL_3 +"api/match/getManagement";//请求比赛和管理信息
    public static final String COMPETITION_INFO = BASE_URL_3 +"api/match/eventRecordWithUserid";//获取比赛记录信息
    public static final String COMPETITION_PRODUCTION_UPLOAD = BASE_URL_3 +"api/match/workUpload";//提交作品
    public static final String COMPETITION_PRODUCTION_INFO = BASE_URL_3 +"api/match/findWorksByCondition";//按条件查询作品
    public static final String COMPETITION_PROGRESS = BASE_URL_3 +"api/match/findProcessesByMatch";//比赛进程信息
    public static final String FEEDBACK_OURES = BASE_URL_3 +"api/feedback/addFeedback";//添加反馈和建议
    /**
     * Lecturer labels, recommendations and applications live under accountUserLabel. The course
     * rating call sits under the courses tree instead.
     */
    public static final String LECTURER_SELECT_LABLE = BASE_URL_3 +"api/accountUserLabel/findLabel";//加载讲师标签
    public static final String LECTURER_RECOMMEND_TEACHER = BASE_URL_3 +"api/accountUserLabel/recommendTeacher";//推荐老师
    public static final String LECTURER_LESSON_COMMENT_AND_SCORE = BASE_URL_3 +"api/courses/CoursesAppraise/commentsCourses";//视频课上传评论和评分
    public static final String LECTURER_BECOME_LECTURER = BASE_URL_3 +"api/accountUserLabel/submitTeacher";//提交老师/讲师信息
    /**
     * Blacklist listing and removal use the second base. Adding to the blacklist exists only in
     * the first group, as ADDHEIMINGDAN.
     */
    public static final String BLACKLIST_INFO = BASE_URL_3 +"api/personalCenter/getBlackListWithUserId";//黑名单列表
    public static final String CANCEL_ATTENTION = BASE_URL_3 +"api/personalCenter/cancenAttention";//取消关注
    public static final String REMOVE_BLACKLIST = BASE_URL_3 +"api/personalCenter/removeBlackListWithUserId";//移除黑名单
    public static final String CHANGE_USER_INFO = BASE_URL_3 +"api/personalCenter/changeUserInfo";//修改用户信息
    /**
     * Paint colour read, save and delete share the "api/drawing/" segment. PAINTING_RECOVER_PAINT
     * is the one that points at the delete path.
     */
    public static final String PAINTING_COLOR_CLASSIFY = BASE_URL_3 +"api/drawing/pigMents";//绘画中颜料信息
    public static final String PAINTING_COLOR_UPLOAD = BASE_URL_3 +"api/drawing/savePigMents";//保存绘画中颜料信息
    public static final String PAINTING_RECOVER_PAINT = BASE_URL_3 +"api/drawing/deletePigMents";//删除绘画中颜料信息
/***********************************************-------------------------------------课程--------------------------------********************************************/
    public static final String LESSON_ITEM_VIDEO_ALL_LIST = BASE_URL_3 +"/api/courses/CoursesInfo/classList";//查询所有列表 选课
    /**
     * Video and picture-text course details are separate paths. They differ only in the final
     * name, coursesDetails versus imagcoursesDetails.
     */
    public static final String LESSON_ITEM_VIDEO_DETAILS = BASE_URL_3 +"api/courses/CoursesInfo/coursesDetails";//视频课程详情
    public static final String LESSON_ITEM_VIDEO_IMAGE_TEXT = BASE_URL_3 +"api/courses/CoursesInfo/imagcoursesDetails";//图文课程详情
    public static final String LESSON_ITEM_VIDEO_COMMENT = BASE_URL_3 +"api/courses/CoursesAppraise/coursesReview";//视频课程用户点评
    public static final String LESSON_ITEM_VIDEO_TASK = BASE_URL_3 +"api/courses/CoursesInfo/getHomeWork";//视频课程作业

    /**
     * Tag-filtered listing, search, tag update and the full tag list sit directly under
     * "api/courses/", not under CoursesInfo.
     */
    public static final String LESSON_ITEM_LABEL_INFO = BASE_URL_3 +"api/courses/courseList";//查询所有列表 按照标签进行查询 课程详情
    public static final String LESSON_SEARCH_LIST = BASE_URL_3 +"api/courses/courseListSearch";//搜索列表
    public static final String LESSON_CHANGE_LABEL = BASE_URL_3 +"api/courses/nodesCustomized";//更新标签
    public static final String LESSON_ALL_LABEL = BASE_URL_3 +"api/courses/nodes";//查询所有标签
    public static final String LESSON_USER_LEARNING = BASE_URL_3 +"api/courses/CoursesInfo/InTheCourse";//查询用户学过得内容
    /**
     * Adding a course record goes through CoursesProduction. Playback time is stored through
     * CoursesInfo, so the two calls use different sub-paths.
     */
    public static final String LESSON_VIDEO_ADD_TO_RECORD = BASE_URL_3 +"api/courses/CoursesProduction/theClassRecord";//加入课程记录
    public static final String LESSON_LEARNING_RECORD_TIME = BASE_URL_3 +"api/courses/CoursesInfo/recordVideoTime";//记录课程时间
    /**
     * The keyword list and both delete calls share the coursesHistorysearch segment. One delete
     * removes a single entry and the other removes all of them.
     */
    public static final String LESSON_SEARCH_KEYWORD = BASE_URL_3 +"api/courses/coursesHistorysearch/searchKeywordsList";//搜索关键字
    public static final String SEARCH_HISTORY_ITEM_DELETE = BASE_URL_3 +"api/courses/coursesHistorysearch/searchKeywordsDelete";//删除单条搜索记录
    public static final String SEARCH_HISTORY_ALL_DELETE = BASE_URL_3 +"api/courses/coursesHistorysearch/searchKeywordsDeleteAll";//删除全部搜索记录
    public static final String LESSON_USER_IS_LIKE = BASE_URL_3 +"api/courses/CoursesInfo/islike";//判断用户是否喜欢该课程
    /**
     * Last entry of the second group. Sharing picture-text courses goes through this server call,
     * unlike the relative share fragments above.
     */
    public static final String LESSON_IMAGE_TEXT_SHARE= BASE_URL_3 +"api/courses/CoursesInfo/coursesShare";//图文课程分享
}
