/*
 * Declares the client's backend HTTP calls as a Retrofit service. Retrofit.create turns the
 * interface into an implementation, and each method builds a Call for one relative path under the
 * configured base URL. Every argument is sent as a URL query parameter, including those on POST
 * methods, so most POST requests carry only query parameters. Each method returns
 * Call<ResponseBody>, which leaves the raw response for the caller to read and parse. A Call runs
 * once, through execute or enqueue, and clone gives a fresh copy for a retry.
 */
package com.norterix.moke.cons;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ConsUrl {
    /**
     * 首页最新资讯和课件分类列表
     */
    @GET("api/listen/albumCatalog")
    Call<ResponseBody> albumCatalog(@Query("album") String album, @Query("loginUser") String loginUser);

    /**
     * 关注某人
     * api/personalCenter/attentionPerson
     */
    @POST("api/personalCenter/attentionPerson")
    Call<ResponseBody> attentionPerson(@Query("selfid") String selfid, @Query("friendid") String friendid);

    /**
     * 取消关注
     * api/personalCenter/cancenAttention
     */
    @GET("api/personalCenter/cancenAttention")
    Call<ResponseBody> cancenAttention(@Query("uid") String uid, @Query("userid") String userid);

    /**
     * 更换用户信息
     * api/personalCenter/changeUserInfo
     */
    @POST("api/personalCenter/changeUserInfo")
    Call<ResponseBody> changeUserInfo(@Query("id") String id,
                                      @Query("nickname") String nickname,
                                      @Query("hobby") String hobby,
                                      @Query("sex") String sex,
                                      @Query("localcity") String localcity,
                                      @Query("portrait") String portrait,
                                      @Query("teacherclass") String teacherclass,
                                      @Query("intro") String intro,
                                      @Query("birthday") String birthday);

    /**
     * 点赞作品
     * api/courses/CoursesProduction/commended
     */
    @POST("api/courses/CoursesProduction/commended")
    Call<ResponseBody> commended(@Query("userid") String userid,
                                 @Query("work") String work,
                                 @Query("code") String code);

    /**
     * 评论及回复
     * api/appreciate/commentAndRecomment
     */
    @GET("api/appreciate/commentAndRecomment")
    Call<ResponseBody> commentAndRecommentPro(@Query("userid") String userid,
                                              @Query("wid") String wid,
                                              @Query("content") String content,
                                              @Query("comented_user") String comentedUser);

    /**
     * 留言点赞
     * api/listen/commentLike
     */
    @POST("api/listen/commentLike")
    Call<ResponseBody> commentLike(@Query("leaveId") String leaveId,
                                   @Query("code") String code,
                                   @Query("loginUser") String loginUser);

    /**
     * 评论（回复）用户的作品（品评）
     * api/courses/CoursesProduction/commentsWorks
     */
    @POST("api/courses/CoursesProduction/commentsWorks")
    Call<ResponseBody> commentsWorks(@Query("userid") String userid,
                                     @Query("production") String production,
                                     @Query("content") String content);

    /**
     * 获取某个课程的申请记录
     * api/courses/CoursesInfo/coursesApplyRecord
     */
    @GET("api/courses/CoursesInfo/coursesApplyRecord")
    Call<ResponseBody> coursesApplyRecord(@Query("course") String course, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取我的课程内容
     * api/personalCenter/coursesListByUser
     */
    @GET("api/personalCenter/coursesListByUser")
    Call<ResponseBody> coursesListByUser(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 后台管理个人“我的”课程列表
     * api/courses/CoursesInfo/coursesManagement
     */
    @GET("api/courses/CoursesInfo/coursesManagement")
    Call<ResponseBody> coursesManagement(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 删除我的品评评论
     * api/courses/CoursesProduction/deleteCourseRemark
     */
    @POST("api/courses/CoursesProduction/deleteCourseRemark")
    Call<ResponseBody> deleteCourseRemark(@Query("userid") String userid, @Query("remarkid") String remarkid);

    /**
     * 删除我的品评作品
     * api/courses/CoursesProduction/deleteProuction
     */
    @POST("api/courses/CoursesProduction/deleteProuction")
    Call<ResponseBody> deleteProuction(@Query("userid") String userid, @Query("work") String work);


    /**
     * 删除我的浏览历史
     * api/homePage/deleteHistory
     */
    @POST("api/homePage/deleteHistory")
    Call<ResponseBody> deleteHistory(@Query("loginUser") String loginUser, @Query("code") int code);

    /**
     * 删除用户课程
     * api/courses/CoursesInfo/deleteInTheCourse
     */
    @POST("api/courses/CoursesInfo/deleteInTheCourse")
    Call<ResponseBody> deleteInTheCourse(@Query("loginUser") String loginUser, @Query("course") String course);

    /**
     * 删除用户印章
     * api/fontsStrong/fontsStronPractiseController/deleteUserseal
     */
    @POST("api/fontsStrong/fontsStronPractiseController/deleteUserseal")
    Call<ResponseBody> deleteUserseal(@Query("loginUser") String loginUser, @Query("seal") String seal);

    /**
     * 首页最新图文课件
     * api/listen/drawingCatalog
     */
    @GET("api/listen/drawingCatalog")
    Call<ResponseBody> drawingCatalog(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 字帖拍照
     * api/fontsStrong/fontsStronPractiseController/fontCopy
     */
    @GET("api/fontsStrong/fontsStronPractiseController/fontCopy")
    Call<ResponseBody> fontCopy(@Query("fontType") String fontType, @Query("content") String content);

    /**
     * 账户通知消息
     * api/appreciate/getAccountMessages
     */
    @GET("api/appreciate/getAccountMessages")
    Call<ResponseBody> getAccountMessages(@Query("userid") String userid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 用户是否为会员
     * api/userMemberController/getAllMemberContent
     */
    @GET("api/userMemberController/getAllMemberContent")
    Call<ResponseBody> getAllMemberContent(@Query("loginUser") String loginUser);

    /**
     * 课件全部推荐（精选）
     * api/listen/getAllVoice
     */
    @GET("api/listen/getAllVoice")
    Call<ResponseBody> getAllVoice();

    /**
     * 个人主页关注
     * api/personalCenter/getAttention
     */
    @GET("api/personalCenter/getAttention")
    Call<ResponseBody> getAttention(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("uid") String uid, @Query("content") String content);

    /**
     * 我的品评未通过审核批注或作业评语
     * api/personalCenter/getComments
     */
    @GET("api/personalCenter/getComments")
    Call<ResponseBody> getComments(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取课程评价
     * api/courses/CoursesAppraise/getCourseAppraise
     */
    @GET("api/courses/CoursesAppraise/getCourseAppraise")
    Call<ResponseBody> getCourseAppraise(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 个人主页课程浏览
     * api/personalCenter/getCourseHistory
     */
    @GET("api/personalCenter/getCourseHistory")
    Call<ResponseBody> getCourseHistory(@Query("uid") String uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 个人主页粉丝
     * api/personalCenter/getFans
     */
    @GET("api/personalCenter/getFans")
    Call<ResponseBody> getFans(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("uid") String uid, @Query("content") String content);

    /**
     * 获取字体相关点赞量、评论量、转载量
     * api/fontsStrong/fontsStronPractiseController/getFontAuxiliaryMeans
     */
    @GET("api/fontsStrong/fontsStronPractiseController/getFontAuxiliaryMeans")
    Call<ResponseBody> getFontAuxiliaryMeans(@Query("code") String code, @Query("loginUser") String loginUser);

    /**
     * 查询会员在字帖页面所能享受的服务
     * api/fontsStrong/fontsStronPractiseController/getFontMemberState
     */
    @GET("api/fontsStrong/fontsStronPractiseController/getFontMemberState")
    Call<ResponseBody> getFontMemberState(@Query("loginUser") String loginUser);

    /**
     * 获取具体字的视频
     * api/fontsStrong/fontsStronPractiseController/getFontVideoByFont
     */
    @GET("api/fontsStrong/fontsStronPractiseController/getFontVideoByFont")
    Call<ResponseBody> getFontVideoByFont(@Query("font") String font, @Query("fontType") String fontType, @Query("loginUser") String loginUser);

    /**
     * 获取书籍类型的文章列表
     * api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleByBook
     */
    @GET("api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleByBook")
    Call<ResponseBody> getGoodarticleByBook(@Query("bookID") String bookID, @Query("loginUser") String loginUser);

    /**
     * 根据ID获取文章内容
     * api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleByID
     */
    @GET("api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleByID")
    Call<ResponseBody> getGoodarticleByID(@Query("articleID") String articleID, @Query("loginUser") String loginUser);

    /**
     * 获取名家好文类型
     * api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleClass
     */
    @GET("api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleClass")
    Call<ResponseBody> getGoodarticleClass();


    /**
     * 获取好文类型更多列表
     * api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleClassMore
     */
    @GET("api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleClassMore")
    Call<ResponseBody> getGoodarticleClassMore(@Query("id") String id);

    /**
     * 获取推荐搜索及历史搜索
     * api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleSearch
     */
    @GET("api/fontsStrong/fontsStrongGoodarticleController/getGoodarticleSearch")
    Call<ResponseBody> getGoodarticleSearch(@Query("loginUser") String loginUser);

    /**
     * 获取我的订单
     * api/courses/CoursesInfo/getMyOrder
     */
    @GET("api/courses/CoursesInfo/getMyOrder")
    Call<ResponseBody> getMyOrder(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 我的收藏
     * api/collect/getMyStores
     */
    @GET("api/collect/getMyStores")
    Call<ResponseBody> getMyStores(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("code") String code);

    /**
     * 获取品评
     * api/courses/CoursesProduction/getReview
     */
    @GET("api/courses/CoursesProduction/getReview")
    Call<ResponseBody> getReview(@Query("userid") String userid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("courseid") String courseid, @Query("code") String code);

    /**
     * 查询作品品评
     * api/courses/CoursesProduction/getReviewByWork
     */
    @GET("api/courses/CoursesProduction/getReviewByWork")
    Call<ResponseBody> getReviewByWork(@Query("works") String works, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 个人主页学员
     * api/personalCenter/getStudents
     */
    @GET("api/personalCenter/getStudents")
    Call<ResponseBody> getStudents(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("uid") String uid, @Query("content") String content);

    /**
     * 根据字帖类型获取字帖
     * api/fontsStrong/fontsStronPractiseController/getTypefaceByClass
     */
    @GET("api/fontsStrong/fontsStronPractiseController/getTypefaceByClass")
    Call<ResponseBody> getTypefaceByClass(@Query("typefaceClass") String typefaceClass);

    /**
     * 获取字帖类型
     * api/fontsStrong/fontsStronPractiseController/getTypefaceClass
     */
    @GET("api/fontsStrong/fontsStronPractiseController/getTypefaceClass")
    Call<ResponseBody> getTypefaceClass();

    /**
     * 字帖下载
     * api/fontsStrong/fontsStronPractiseController/getTypefaceDownloadURL
     */
    @GET("api/fontsStrong/fontsStronPractiseController/getTypefaceDownloadURL")
    Call<ResponseBody> getTypefaceDownloadURL(@Query("loginUser") String loginUser, @Query("typeface") String typeface);

    /**
     * 个人主页获取基本信息
     * api/personalCenter/getUserInfo
     */
    @GET("api/personalCenter/getUserInfo")
    Call<ResponseBody> getUserInfo(@Query("uid") String uid);

    /**
     * 获取用户所有印章
     * api/fontsStrong/fontsStronPractiseController/getUserseal
     */
    @GET("api/fontsStrong/fontsStronPractiseController/getUserseal")
    Call<ResponseBody> getUserseal(@Query("loginUser") String loginUser);

    /**
     * 更多作品
     * api/personalCenter/getWorkByUser
     */
    @GET("api/personalCenter/getWorkByUser")
    Call<ResponseBody> getWorkByUser(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 课件点赞
     * api/listen/goHelp
     */
    @POST("api/listen/goHelp")
    Call<ResponseBody> goHelp(@Query("loginUser") String loginUser, @Query("voiceId") String voiceId);

    /**
     * 清空名家好文搜索历史
     * api/fontsStrong/fontsStrongGoodarticleController/goodarticleSearchDeleteAll
     */
    @POST("api/fontsStrong/fontsStrongGoodarticleController/goodarticleSearchDeleteAll")
    Call<ResponseBody> goodarticleSearchDeleteAll(@Query("loginUser") String loginUser);

    /**
     * 高清图片
     * api/listen/highQualityImag
     */
    @GET("api/listen/highQualityImag")
    Call<ResponseBody> highQualityImag(@Query("voiceId") String voiceId, @Query("loginUser") String loginUser);

    /**
     * 个人主页
     * api/personalCenter/homePage
     */
    @GET("api/personalCenter/homePage")
    Call<ResponseBody> homePage(@Query("loginUser") String loginUser, @Query("uid") String uid, @Query("code") int code);

    /**
     * 查询课程内的热门作品
     * api/courses/CoursesProduction/hotProduction
     */
    @POST("api/courses/CoursesProduction/hotProduction")
    Call<ResponseBody> hotProduction(@Query("loginUser") String loginUser, @Query("coursesId") String coursesId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取二级课程内容
     * api/courses/CoursesInfo/inTheCourse
     */
    @GET("api/courses/CoursesInfo/inTheCourse")
    Call<ResponseBody> inTheCourse(@Query("loginUser") String loginUser, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sort") String sort, @Query("code") String code);

    /**
     * 精选banner图;recommend精选,general普通;
     * api/listen/listenBanner
     */
    @GET("api/listen/listenBanner")
    Call<ResponseBody> listenBanner();

    /**
     * 留言
     * api/listen/listenComment
     */
    @POST("api/listen/listenComment")
    Call<ResponseBody> listenComment(@Query("content") String content,
                                     @Query("beObserver") String beObserver,
                                     @Query("loginUser") String loginUser,
                                     @Query("voiceId") String voiceId);

    /**
     * 课件留言列表
     * api/listen/listenCommentList
     */
    @GET("api/listen/listenCommentList")
    Call<ResponseBody> listenCommentList(@Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize,
                                         @Query("loginUser") String loginUser,
                                         @Query("voiceId") String voiceId);

    /**
     * 根据课件ID获取百科资讯详情
     * api/listen/listenPage
     */
    @GET("api/listen/listenPage")
    Call<ResponseBody> listenPage(@Query("voiceId") String voiceId, @Query("loginUser") String loginUser);

    /**
     * 我的品评创作中和未通过的数量
     * api/appreciate/myCreation
     */
    @GET("api/appreciate/myCreation")
    Call<ResponseBody> myCreation(@Query("userid") String userid, @Query("code") String code, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 我的品评之练习品评
     * api/courses/CoursesProduction/practiceReview
     */
    @GET("api/courses/CoursesProduction/practiceReview")
    Call<ResponseBody> practiceReview(@Query("userid") String userid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 作品点赞
     * api/courses/CoursesProduction/productionLike
     */
    @POST("api/courses/CoursesProduction/productionLike")
    Call<ResponseBody> productionLike(@Query("loginUser") String loginUser, @Query("productionid") String productionid);


    /**
     * 首页推荐文章列表
     */
    @GET("api/appreciate/getWork")
    Call<ResponseBody> requestCircleInfo(@Query("pageNo") int page, @Query("pageSize") int pageSize, @Query("wstate") int wstate, @Query("userid") String userid);


    /**
     * 首页最新品评列表
     */
    @GET("api/appreciate/queryWorks")
    Call<ResponseBody> requestCircleNewest(@Query("pageNo") int page, @Query("pageSize") int pageSize, @Query("userid") String userid);


    /**
     * 收藏内容
     */
    @GET("api/collect/collectOne")
    Call<ResponseBody> requestCollect(@Query("userid") String userid, @Query("image") String image, @Query("title") String title, @Query("content") String content, @Query("resurl") String resurl, @Query("mold") String mold);

    /**
     * 文章和推荐的评论列表
     */
    @GET("api/appreciate/getCommentByWid")
    Call<ResponseBody> requestCommentList(@Query("wid") String workId, @Query("userid") String userid);

    /**
     * 删除文章或者评论
     */
    @GET("api/appreciate/delAppreciateInfo")
    Call<ResponseBody> requestDeleteComment(@Query("delId") String workId, @Query("model") int model, @Query("uid") String uid);

    /**
     * 获取历史浏览
     */
    @GET("api/homePage/browseHistory")
    Call<ResponseBody> requestHistoryScan(@Query("code") int code, @Query("loginUser") String uid, @Query("pageNo") int page, @Query("pageSize") int size);

    /**
     * 分类类型
     */
    @GET("api/accountUserLabel/getCategoryLabels")
    Call<ResponseBody> requestLectureType();

    /**
     * 点赞
     */
    @GET("api/appreciate/optInById")
    Call<ResponseBody> requestLike(@Query("userid") String userid, @Query("wid") String wid);

    /**
     * 未读信息
     */
    @GET("api/appreciate/haveNoLook")
    Call<ResponseBody> requestNewMessage(@Query("uid") String uid);

    /**
     * 获取品评文章内容
     */
    @GET("api/appreciate/getWorkById")
    Call<ResponseBody> requestProInfo(@Query("userid") String userid, @Query("wid") String wid);

    /**
     * 推荐讲师
     */
    @GET("api/appreciate/getRecommendTen")
    Call<ResponseBody> requestRecommendLecturers(@Query("userid") String userid);

    /**
     * 举报
     */
    @GET("api/appreciate/reportWorkComm")
    Call<ResponseBody> requestReport(@Query("userid") String userid, @Query("wid") String wid, @Query("reportConten") String content, @Query("wtype") String wtype);


    /**
     * 取消点赞
     */
    @GET("api/appreciate/cancelInById")
    Call<ResponseBody> requestUnlike(@Query("userid") String userid, @Query("wid") String wid);


    /**
     * 取消关注
     */
    @GET("api/personalCenter/cancenAttention")
    Call<ResponseBody> requestCancelAttention(@Query("userid") String userid, @Query("uid") String uid);


    /**
     * 取消收藏
     */
    @GET("api/collect/delStoresWithUser")
    Call<ResponseBody> requestCancelCollect(@Query("userid") String userid, @Query("uid") String uid, @Query("id") String collectId);

    /**
     * 关注某人
     */
    @POST("api/personalCenter/attentionPerson")
    Call<ResponseBody> requestAttention(@Query("selfid") String userid, @Query("friendid") String friendid);

    /**
     * 提交课程评价
     */
    @POST("api/courses/CoursesProduction/reviewWorkWithContent")
    Call<ResponseBody> reviewWorkWithContent(@Query("userid") String userid, @Query("work") String workId, @Query("content") String content);

    /**
     * 课程其他信息(观察员)
     * api/homePage/saveClick
     */
    @POST("api/homePage/saveClick")
    Call<ResponseBody> saveClick(@Query("loginUser") String loginUser,
                                 @Query("type") String type,
                                 @Query("model") String model);

    /**
     * 搜索名家好文
     * api/fontsStrong/fontsStrongGoodarticleController/searchGoodarticle
     */
    @GET("api/fontsStrong/fontsStrongGoodarticleController/searchGoodarticle")
    Call<ResponseBody> searchGoodarticle(@Query("searchContent") String searchContent, @Query("loginUser") String loginUser);

    /**
     * 上传用户印章
     * api/fontsStrong/fontsStronPractiseController/uploadSeal
     */
    @Multipart
    @POST("api/fontsStrong/fontsStronPractiseController/uploadSeal")
    Call<ResponseBody> uploadSeal(@Query("loginUser") String loginUser,
                                  @Query("sealID") String sealID,
                                  @Query("sealtext") String sealtext,
                                  @Part MultipartBody.Part file);


    /**
     * 提交课程评价（语音）
     */
    @Multipart
    @POST("api/courses/CoursesProduction/reviewWorkWithSound")
    Call<ResponseBody> reviewWorkWithSound(@Query("userid") String userid,
                                           @Query("work") String workId,
                                           @Query("sound") String sound,
                                           @Part MultipartBody.Part file);
}
