package com.norterix.moke.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Url {
    /**
     *登录
     * 第三方登录
     * @param openToken
     * @param publicToken
     * @param uid
     * @param registrationId
     * @return
     */

    @POST("systemAccess/loginFromThird")
    @FormUrlEncoded
    Call<ResponseBody> loginFromThird(
            @Field ("openToken")String openToken,
            @Field("publicToken")String publicToken,
            @Field("uid")String uid,
            @Field("registrationId")String registrationId);

    /**
     *
     * 退出登录
     * @param openToken
     * @param publicToken
     * @return
     */
    @GET("systemAccess/logout")
    Call<ResponseBody>  logout(
            @Query("openToken")String openToken,
            @Query("publicToken")String publicToken);

    /**
     * 点击跳转专区
     * @param id
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("api/homePage/getPrefectureCourseList")
    Call<ResponseBody>  getPrefectureCourseList(@Query("id")String id,
                                              @Query("pageNo") int pageNo ,
                                              @Query("pageSize") int pageSize);
    /***
     * 更新作品
     * @param description
     * @param file
     * @return
     */
    @Multipart
    @POST("api/appreciate/updateWorks")
    Call<ResponseBody> uploadFile(@Part("description")RequestBody description,
                                  @Part MultipartBody.Part file);

    /***
     * 按类别查询老师
     * @param loginUserId
     * @param teacherclass
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("api/accountUserLabel/getTeacherByClass")
    Call<ResponseBody> getTeacherByClass(
            @Query("loginUser")String loginUserId,
            @Query("teacherclass") String teacherclass,
            @Query("pageNo") int pageNo,
            @Query("pageSize")  int pageSize
    );
    /**
     * 根据用户接口查看已关注的老师
     * @param loginUser
     * @return
     */
    @GET("api/accountUserLabel/getAttentionTeacher")
    Call<ResponseBody> getAttentionTeacher(@Query("loginUser")String loginUser);
    /**
     * 查询已关注老师图片
     * @param loginUser 登录
     * @param pageNo 页码
     * @param pageSize 条数
     * @return
     */
    @GET("api/accountUserLabel/getAttentionTeacherCourseDynamic")
    Call<ResponseBody> getAttentionTeacherCourseDynamic(@Query("loginUser")String loginUser,
                                                         @Query("pageNo") int pageNo ,
                                                         @Query("pageSize") int pageSize);
    /**
     *查询老师专区图片
     *
     */
    @GET("api/accountUserLabel/getTeacherBanner")
    Call<ResponseBody> getTeacherBanner(
            @Query("loginTeacher")String loginTeacher);
    /**
     * 首页广告图片
     * @return
     */
    @GET("api/homePage/getHomePage")
    Call<ResponseBody> getHomePage();
    /**
     *特色专区
     */

    @GET("api/homePage/getIndexPrefectureList")
    Call<ResponseBody> getIndexPrefectureList();
    /**
       * 点击跳转专区的icon
       * @param id
       * @return
       */
    @GET("api/homePage/getPrefectureCourse")
    Call<ResponseBody>  getPrefectureCourse(@Query("id")String id);
    /**
     *变身icon
     */
    @GET("api/homePage/getTransformationIcon")
    Call<ResponseBody>  getTransformationIcon();
    /**
     *获取热搜
     */
    @GET("api/homePage/getTrendingSearch")
    Call<ResponseBody>  getTrendingSearch();
    /**
     *获取用户信息
     */
    @GET("api/personalCenter/getUserInfo")
    Call<ResponseBody>  getUserInfo(@Query("uid") String uid);

    /***
     *
     * 查询图库作品
     * @param pageNo
     * @param pageSize
     * @param userId
     * @return
     */
    @GET("api/appreciate/queryWorksInStudy")
    Call<ResponseBody>  queryWorksById(@Query("pageNo") int pageNo ,
                                     @Query("pageSize") int pageSize ,
                                     @Query("userid") String userId
    );
    /***
     * 获取VIP图片类别
     * @param userId
     * @return
     */
    @GET("api/drawing/pigMentClassifications")
    Call<ResponseBody>  pigMentClassifications(@Query("userid") String userId);
    /***
     * 获取vip图片
     * @param vipId
     * @param stringSource
     * @param stringUserId  //用户ID
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("api/drawing/pigMents")
    Call<ResponseBody>
    pigMents(
             @Query("classification") String vipId,
             @Query("source") String stringSource,
             @Query("loginuser") String stringUserId,
             @Query("pageNo") int pageNo ,
             @Query("pageSize") int pageSize
    );
    /***
     * 判断图片
     * @param mold
     * @param isVectorGraph
     * @param loginUser
     * @param geng
     * @return
     */
    @GET("api/drawing/qureyPigMent")
    Call<ResponseBody> qureyPigMent(@Query("source") String mold,
                                    @Query("drawingModel")  String isVectorGraph,
                                    @Query("loginuser") String loginUser,
                                    @Query("vectorgraph") String geng
    );

    /***
     * 判断是否绘图vip
     * @param mold
     * @param isVectorGraph
     * @param loginUser
     * @return
     */
    @GET("api/drawing/qureyPigMent")
    Call<ResponseBody> isPaintVip(@Query("source") String mold,
                                  @Query("drawingModel") String isVectorGraph,
                                  @Query("loginuser") String loginUser);

    /**收藏
     * @param userid
     * @param imagePath
     * @param name
     * @param id
     * @param url
     * @param mold
     * @return
     */
    @GET("api/collect/collectOne")
    Call<ResponseBody> collectOne( @Query("userid") String userid,
                                   @Query("image") String imagePath,
                                   @Query("title") String name, @Query("content") String id,
                                   @Query("resurl") String url, @Query("mold") String mold);

    /**删除用户取消收藏
     * @param userid
     * @param uid
     * @param wid
     * @return
     */

    @GET("api/collect/delStoresWithUser")
    Call<ResponseBody> delStoresWithUser(@Query("userid") String userid,
                                         @Query("uid") String uid,
                                         @Query("wid") String wid);

    /***
     *分类接口
     * @param code
     * @param pageNo
     * @param pageSize
     */
    @GET("api/drawing/getDrawingbackgroundFrame")
    Call<ResponseBody>
    textureInfos(@Query("code") int code,
                 @Query("pageNo") int pageNo ,
                 @Query("pageSize") int pageSize
    );
    /**
     * 查询贴图子分类
     * @param id
     * @param loginuser 登录人
     * @return
     */
    @GET("api/drawing/getDrawingbackgroundFrameUrl")
    Call<ResponseBody>
    textureInfosItem(@Query("id") String id,@Query("loginuser") String loginuser);

    /**支付宝支付接口
     * @param body
     * @param subject
     * @param orderNo
     * @param amount
     * @param userid
     * @return
     */
    @POST("api/alipaytradeapppay/pay")
    @FormUrlEncoded
    Call<ResponseBody> pay(@Field("body") String body,
                           @Field("subject") String subject,
                           @Field("order_no") String orderNo,
                           @Field("amount")String amount,
                           @Field("userid")String userid);
    /**支付支付后回调
     * @param userid
     * @param ordernumber
     * @return
     */
    @GET("api/alipaytradeapppay/payState")
    Call<ResponseBody> payState(@Query("uid") String userid,
                                @Query("ordernumber") String ordernumber);

    /**微信支付接口
     * @param userid
     * @return
     */
    @POST("api/weChatPay/weChatpay")
    @FormUrlEncoded
    Call<ResponseBody> weChatpay(@Field("userid") String userid);

    /**获取vip会员卡
     * @return
     */
    @GET("api/userMemberController/getOrder")
    Call<ResponseBody> getOrder(@Query("goodsid") String goodsid,
                             @Query("createuser") String userid);
    /**获取绘图Vip会员卡
     * @return
     */
    @GET("api/drawingmemberpay/getOrder")
    Call<ResponseBody> setPaintVipCard(@Query("goodsid") String goodsid,
                                       @Query("createuser") String userid);
    /**获取绘图Vip会员卡
     * @return
     */
    @GET("api/drawing/getpigMentsMember")
    Call<ResponseBody> getPaintVipCard();
    //判断是否    开通vip会员
    @GET("api/drawingmemberpay/payState")
    Call<ResponseBody> payPaintVipState(@Query("uid") String userid,
                                        @Query("ordernumber") String ordernumber);


    /**创建订单
     * @param goodsid
     * @param userid
     * @return
     */
    @POST("api/pay/createOrder")
    @FormUrlEncoded
    Call<ResponseBody> createOrder(@Field("goodsid") String goodsid,
                                   @Field("createuser") String userid);

    /**支付类接口
     * @param intField
     * @param intField1
     * @return
     */
    @POST("api/pay/pay")
    @FormUrlEncoded
    Call<ResponseBody> pay(@Field("id") String intField,
                           @Field("paytype") String intField1);

    /**支付绘画类别vip
     * @param intField
     * @param intField1
     * @return
     */
    @POST("api/drawingmemberpay/pay")
    Call<ResponseBody> payPaintVip(@Query("id") String intField,
                                   @Query("paytype") String intField1);

    /**支付vip类接口
     * @param intField
     * @param intField1
     * @return
     */
    @POST("api/userMemberController/pay")
    Call<ResponseBody> payVip(@Query("id") String intField,
                              @Query("paytype")String intField1);

    /***
     * 判断是否开通vip
     * @param intField
     * @param intField1
     * @return
     */
    @GET("api/userMemberController/payState")
    Call<ResponseBody> payVipState(@Query("uid") String intField,
                                   @Query("ordernumber") String intField1);

    /**
     * 用户课程接口
     * @param intField 登录人员id
     * @param intField1 页码
     * @param intField2 条数
     * @return
     */
    @GET("api/courses/CoursesInfo/getMyBuyCourse")
    Call<ResponseBody> getMyBuyCourse(@Query("loginUser")String intField,
                                  @Query("pageNo") int intField1,
                                  @Query("pageSize") int intField2);

    /**
     * 查询用户课程详情
     * @param intField
     * @param intField1
     * @return
     */
    @POST("api/courses/CoursesInfo/coursesinorderbyid")
    @FormUrlEncoded
    Call<ResponseBody> coursesinorderbyid(@Field("loginUser")String intField,@Field("orderId")String intField1);


    /**
     * 分页查询用户课程订单
     * @return
     */
    @POST("api/courses/CoursesInfo/Coursesinorder")
    @FormUrlEncoded
    Call<ResponseBody> Coursesinorder(@Field("loginUser")String stringField,@Field("pageNo")int stringField1,@Field("pageSize")int stringField2);


    /**
     * 微信登录
     * @param wxopenId wxopenId
     * @param headUrl 头像地址
     * @param trueName 昵称
     * @param sex 性别
     * @param unionid unionid
     * @return
     */
    @POST("new/patLogin/thirdLogin")
    @FormUrlEncoded
    Call<ResponseBody> wxLogin(@Field("wxopenId") String wxopenId,
                               @Field("headUrl") String headUrl,
                               @Field("trueName") String trueName,
                               @Field("sex") String sex,
                               @Field("unionid") String unionid);

    /**
     * 分页查询文章
     * @param userid 登录人员id
     * @param pageNo 页码
     * @param pageSize 条数
     * @return
     */

   @GET("api/articleInform/articleInformList")
    Call<ResponseBody> articleInformList(@Query("userid") String userid,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

}
