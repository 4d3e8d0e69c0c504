/*
 * Builds the form parameters for the app's server calls, one static method per request. Each
 * method creates a fresh OkGo HttpParams, puts its arguments under the key names the server reads,
 * and returns it for the caller to attach to a request. No state is kept between calls, so the
 * methods can be called in any order. Optional values are handled per method: some keys are left
 * out when a string is empty or a flag is false, one method uses -1 to mean "not set", and one
 * returns null instead of a parameter set.
 */
package com.norterix.moke.utils;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * All members are static builders, so the class is used without an instance.
 */
public class HttpUtils {
    /**
     * 登录请求参数
     *
     * @param needPhone      是否需要手机号的请求参数
     * @param phonenumber    手机号
     * @param needPsd        是否需要手机密码的请求参数
     * @param password       手机密码
     * @param needQQ         是否需要qq号的请求参数
     * @param qqnumber       qq号
     * @param needVx         是不是需要vx
     * @param vxtoken        vx
     */


    public static HttpParams requestLoginParams(String registrationId, String type,
                                                boolean needPhone, String phonenumber,
                                                boolean needPsd, String password,
                                                boolean needQQ, String qqnumber,
                                                boolean needVx, String vxtoken, boolean needCode, String verificationCode) {

        // registrationId and type are always sent, and each credential is added only when its need
        // flag is true; otherwise its value argument is ignored. For example, a phone-and-password
        // login with needPhone and needPsd true and the other flags false yields registrationId,
        // type, phonenumber and password, and nothing else.
        HttpParams params = new HttpParams();
        // The empty boolean array fills the varargs flag of HttpParams.put with no value, so the
        // library's default handling of a repeated key applies; the same pattern recurs below
        // except for the file entry.
        params.put("registrationId", registrationId, new boolean[]{});
        params.put("type", type, new boolean[]{});
        if (needPhone) {
            params.put("phonenumber", phonenumber, new boolean[]{});
        }
        if (needPsd) {
            params.put("password", password, new boolean[]{});
        }
        if (needQQ) {
            params.put("qqnumber", qqnumber, new boolean[]{});
        }
        if (needVx) {
            params.put("vxtoken", vxtoken, new boolean[]{});
        }

        if (needCode) {
            params.put("verificationCode", verificationCode, new boolean[]{});
        }

        return params;
    }

    /**
     * 首页获取列表数据接口
     */
    public static HttpParams requestParams(int currentPage, int size, String userid, boolean showRankWay, int rankWay) {
        // currentPage and size go out as pageNo and pageSize, the paging pair the other list
        // builders here use too.
        HttpParams params = new HttpParams();
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", size, new boolean[]{});
        // TextUtils.isEmpty is true for both null and "", so a missing user still sends the userid
        // key with an empty value instead of dropping it; for example, userid null gives
        // userid="".
        if (TextUtils.isEmpty(userid)) {
            params.put("userid", "", new boolean[]{});
        } else {
            params.put("userid", userid, new boolean[]{});
        }
        // The model key is present only when showRankWay is true; with showRankWay false the
        // rankWay value is ignored, whatever it holds.
        if (showRankWay) {
            params.put("model", rankWay, new boolean[]{});
        }
        return params;

    }

    /**
     * 首页评论接口
     */
    public static HttpParams requestCommentParams(String userId, String postId, String conment, String comtented_user) {
        // postId is sent as wid and comtented_user as comented_user, beside the userid and the
        // comment text as content.
        HttpParams params = new HttpParams();
        params.put("userid", userId, new boolean[]{});
        params.put("wid", postId, new boolean[]{});
        params.put("content", conment, new boolean[]{});
        params.put("comented_user", comtented_user, new boolean[]{});
        return params;
    }

    /**
     * 首页点赞传参
     */
    public static HttpParams requestLikeParams(String userid, String wid) {
        // Same userid and wid pair as the comment call, without content.
        HttpParams params = new HttpParams();
        params.put("userid", userid, new boolean[]{});
        params.put("wid", wid, new boolean[]{});
        return params;
    }

    /**
     * 个人页点击删除
     */
    public static HttpParams requestDeleteParams(String wid, int timeline) {
        // The post id is sent as delId and timeline as model.
        HttpParams params = new HttpParams();
        params.put("delId", wid, new boolean[]{});
        params.put("model", timeline, new boolean[]{});
        return params;
    }

    /**
     * 首页跳到个人页的传参
     */
    public static HttpParams requestPersonParams(String uid, String userId) {
        // uid and userid are passed through as given; neither is checked for emptiness.
        HttpParams params = new HttpParams();
        params.put("uid", uid, new boolean[]{});
        params.put("userid", userId, new boolean[]{});
        return params;
    }

    /**
     * 首页收藏传参
     */
    public static HttpParams requestCollectParams(String userId, String picurl, String proname, String wdiscription, String wid, String mold) {
        // userid, image and mold are always sent; title is skipped when proname is null or empty.
        HttpParams params = new HttpParams();
        params.put("userid", userId, new boolean[]{});
        params.put("image", picurl, new boolean[]{});
        if (!TextUtils.isEmpty(proname)) {
            params.put("title", proname, new boolean[]{});
        }
        // An empty description is replaced by the literal placeholder "空", so the content key
        // always carries a non-empty value.
        if (TextUtils.isEmpty(wdiscription)) {
            params.put("content", "空", new boolean[]{});
        } else {
            params.put("content", wdiscription, new boolean[]{});
        }
        if (!TextUtils.isEmpty(wid)) {
            params.put("resurl", wid, new boolean[]{});
        }
        params.put("resurl", wid, new boolean[]{});
        params.put("mold", mold, new boolean[]{});
        return params;
    }

    /**
     * 个人页我的作品页
     */
    public static HttpParams requestUserProParams(int currentPage, int size, String userId) {
        // userid is put as given, without the empty check that requestParams does.
        HttpParams params = new HttpParams();
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", size, new boolean[]{});
        params.put("userid", userId, new boolean[]{});
        return params;
    }

    /**
     * 个人页传参
     */
    public static HttpParams requestAttentionParams(String userid, String friendid) {
        // The caller's own id goes out as selfid and the other user's as friendid.
        HttpParams params = new HttpParams();
        params.put("selfid", userid, new boolean[]{});
        params.put("friendid", friendid, new boolean[]{});
        return params;
    }

    /**
     * 我的收藏页面取消收藏
     */
    public static HttpParams requestCollectCancelParams(String userId, String uid, String id) {
        HttpParams params = new HttpParams();
        params.put("userid", userId, new boolean[]{});
        params.put("uid", uid, new boolean[]{});
        params.put("id", id, new boolean[]{});
        return params;
    }

    /**
     * 个人页更换背景图片和头像
     */
    public static HttpParams requestUploadImgParams(String id, File file) {
        // The image is put through the File overload, without a flag array, so it travels as a
        // file entry of the parameters and not as a string value; id is a plain text field beside
        // it.
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[]{});
        params.put("imageFile", file);
        return params;
    }

    /**
     * Only id is always sent; each profile field is added only when non-empty, so a caller can
     * pass null or "" for every field it leaves alone. For example, passing only a new nickname
     * yields just id and nickname.
     */
    public static HttpParams requestChangeUserInfo(String id, String nickname, String hobby, String sex, String localcity, String portrait, String teacherclass, String intro) {
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[]{});
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname, new boolean[]{});
        }
        if (!TextUtils.isEmpty(hobby)) {
            params.put("hobby", hobby, new boolean[]{});
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex, new boolean[]{});
        }
        if (!TextUtils.isEmpty(localcity)) {
            params.put("localcity", localcity, new boolean[]{});
        }



        if (!TextUtils.isEmpty(portrait)) {
            params.put("portrait", portrait, new boolean[]{});
        }
        if (!TextUtils.isEmpty(teacherclass)) {
            params.put("teacherclass", teacherclass, new boolean[]{});
        }
        if (!TextUtils.isEmpty(intro)) {
            params.put("intro", intro, new boolean[]{});
        }

        return params;
    }

    /**
     * Page size is fixed at 10 here instead of being passed in, and content is added only for a
     * non-empty search text, so an empty search box sends no content key.
     */
    public static HttpParams requestAttentionAllParams(String userId, int currentPager, String searchText) {
        HttpParams params = new HttpParams();
        params.put("loginUser", userId, new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("pageSize", 10, new boolean[]{});
        if (!TextUtils.isEmpty(searchText)) {
            params.put("content", searchText, new boolean[]{});
        }
        return params;
    }

    /**
     * Both ids are sent as given under selfid and blackid, with no emptiness check.
     */
    public static HttpParams requestAddBlackParams(String selfid,String blackid) {
        HttpParams params = new HttpParams();
        params.put("selfid", selfid, new boolean[]{});
        params.put("blackid", blackid, new boolean[]{});
        return params;
    }

    /**
     * 我的收藏列表
     */
    public static HttpParams requestCollectListParams(String userId, int currentPage, int num) {
        // The userid key is dropped entirely when userId is empty, where requestParams would send
        // it as an empty string.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId, new boolean[]{});
        }
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", num, new boolean[]{});
        return params;
    }

    /**
     * Takes page number, page size and model as strings, unlike the other list builders that take
     * ints; the values are sent unchanged.
     */
    public static HttpParams requestAddFriendParams(String currentPage, String num, String userId, String timeline) {
        HttpParams params = new HttpParams();
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", num, new boolean[]{});
        params.put("userid", userId, new boolean[]{});
        params.put("model", timeline, new boolean[]{});

        return params;

    }


    /**
     * 作品页评论传参方面
     */
    public static HttpParams requestArticleParams(String wid, String userid) {
        // The work id goes out under id, not under wid as in requestLikeParams.
        HttpParams params = new HttpParams();
        params.put("id", wid, new boolean[]{});
        params.put("userid", userid, new boolean[]{});
        return params;
    }


    /**
     * 作品页评论
     */
    public static HttpParams requestListParams(int currentPage, int num, String model) {
        // model is passed through as a string with no default.
        HttpParams params = new HttpParams();
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", num, new boolean[]{});
        params.put("model", model, new boolean[]{});
        return params;
    }


    /**
     * Every filter is sent even when empty: plateId as plate, courserId as direction, course as
     * category and text as name.
     */
    public static HttpParams requestVideoListParams(String plateId, String courserId, String course, String text, int currentPage, int num) {

        HttpParams params = new HttpParams();
        params.put("plate", plateId, new boolean[]{});
        params.put("direction", courserId, new boolean[]{});
        params.put("category", course, new boolean[]{});
        params.put("name", text, new boolean[]{});
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", num, new boolean[]{});
        return params;
    }


    /**
     * userId is sent as kid and uid as uid.
     */
    public static HttpParams requestVideoDetailsParams(String userId, String uid) {
        HttpParams paramsAll = new HttpParams();
        paramsAll.put("kid", userId, new boolean[]{});
        paramsAll.put("uid", uid, new boolean[]{});
        return paramsAll;
    }


    /**
     * The single argument goes out as kid, the key that requestVideoDetailsParams fills from its
     * userId, and no uid key is sent.
     */
    public static HttpParams requestVideoDetailsParamsWithoutId(String uid) {
        HttpParams paramsAll = new HttpParams();
        paramsAll.put("kid", uid, new boolean[]{});
        return paramsAll;
    }


    /**
     * id is sent as goldid beside keid and uid.
     */
    public static HttpParams requestVideoParams(String keid, String uid, String id) {
        HttpParams paramsAll = new HttpParams();
        paramsAll.put("keid", keid, new boolean[]{});
        paramsAll.put("uid", uid, new boolean[]{});
        paramsAll.put("goldid", id, new boolean[]{});
        return paramsAll;
    }

    public static HttpParams requestListenerParams(String mode, int currentPage, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", pageSize, new boolean[]{});
        // mode is sent as queryModel.
        params.put("queryModel", mode, new boolean[]{});
        return params;

    }

    /**
     * courserId becomes category and searchText becomes name, both sent even when empty; the final
     * modifier on courserId has no effect on the result.
     */
    public static HttpParams requestPracticeParams(final String courserId, String searchText, int currentPage, int num) {
        HttpParams params = new HttpParams();
        params.put("category", courserId, new boolean[]{});
        params.put("name", searchText, new boolean[]{});
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", num, new boolean[]{});
        return params;
    }

    /**
     * string1 goes out as content, together with the user id.
     */
    public static HttpParams requestFeedback(String string1, String userId) {
        HttpParams params = new HttpParams();
        params.put("content", string1, new boolean[]{});
        params.put("userid", userId, new boolean[]{});
        return params;
    }


    /**
     * Sends only the given version name, as currentVersion.
     */
    public static HttpParams requestUploadParams(String versionName) {
        HttpParams params = new HttpParams();
        params.put("currentVersion", versionName, new boolean[]{});
        return params;
    }

    /**
     * titleId is sent as direction, together with the paging pair.
     */
    public static HttpParams requestCompetitionListParams(final String titleId, int currentPage, int num) {
        HttpParams params = new HttpParams();
        params.put("direction", titleId, new boolean[]{});
        params.put("pageNo", currentPage, new boolean[]{});
        params.put("pageSize", num, new boolean[]{});
        return params;
    }

    /**
     * id goes out as direction and userId as userid.
     */
    public static HttpParams requestSetupParams(String id, String userId) {
        HttpParams params = new HttpParams();
        params.put("direction", id, new boolean[]{});
        params.put("userid", userId, new boolean[]{});
        return params;
    }

    /**
     * The keys are swapped against requestSetupParams: here the user id is sent as id and txt as
     * direction, with mode as type.
     */
    public static HttpParams requestSetupPersonParams(String mode, String userId, String txt) {
        HttpParams params = new HttpParams();
        params.put("type", mode, new boolean[]{});
        params.put("id", userId, new boolean[]{});
        params.put("direction", txt, new boolean[]{});
        return params;
    }

    /**
     * The teacher's fields are renamed on the way out: nickName to name, positionField to address,
     * org to mechanism and teacherEmail to qqemail.
     */
    public static HttpParams requestTeacherParams(String userId, String nickName, String positionField, String org, String teacherEmail) {
        HttpParams params = new HttpParams();
        params.put("id", userId, new boolean[]{});
        params.put("name", nickName, new boolean[]{});
        params.put("address", positionField, new boolean[]{});
        params.put("mechanism", org, new boolean[]{});
        params.put("qqemail", teacherEmail, new boolean[]{});
        return params;
    }

    public static HttpParams requestAddStudentParams(int model, String userId, String name, String age, boolean nameStr) {
        HttpParams params = new HttpParams();
        // model chooses the key for the user id: 1 sends it as contacts, and any other value,
        // including 0 or a negative, sends it as id. For example, model 2 with userId "7" yields
        // id=7.
        if (model==1){
            params.put("contacts", userId, new boolean[]{});
        }else {
            params.put("id", userId, new boolean[]{});
        }
        params.put("name", name, new boolean[]{});
        params.put("age", age, new boolean[]{});
        // The boolean nameStr goes through the boolean overload of put and is sent as isNameSame.
        params.put("isNameSame", nameStr, new boolean[]{});
        return params;
    }

    /**
     * Same type, id and direction keys as requestSetupPersonParams, filled from mode, ETUserId and
     * chooseCourserType.
     */
    public static HttpParams requestSubmitParams(String mode, String ETUserId, String chooseCourserType) {
        HttpParams params = new HttpParams();
        params.put("type", mode, new boolean[]{});
        params.put("id", ETUserId, new boolean[]{});
        params.put("direction", chooseCourserType, new boolean[]{});
        return params;
    }

    /**
     * recId goes out as match.
     */
    public static HttpParams requestCompProductionParams(String userid, String recId) {
        HttpParams params = new HttpParams();
        params.put("userid", userid, new boolean[]{});
        params.put("match", recId, new boolean[]{});
        return params;
    }

    /**
     * source is fixed to "1" here, while requestRecoverPaint takes it from the caller; paint_id
     * becomes classification, and userId goes out as lower-case loginuser, unlike the loginUser
     * key used elsewhere.
     */
    public static HttpParams requestPaintParams(String paint_id, String userId, int currentPager, int sizePager) {
        HttpParams params = new HttpParams();
        params.put("classification", paint_id, new boolean[]{});
        params.put("loginuser", userId, new boolean[]{});
        params.put("source", "1", new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("pageSize", sizePager, new boolean[]{});
        return params;
    }

    /**
     * imageID is sent as drawingModel and userId as lower-case loginuser.
     */
    public static HttpParams requestRecoverPaint(String source, String imageID, String userId) {
        HttpParams params = new HttpParams();
        params.put("drawingModel", imageID, new boolean[]{});
        params.put("loginuser", userId, new boolean[]{});
        params.put("source", source, new boolean[]{});
        return params;
    }

    /**
     * Every lecturer field is sent as given, empty or not, under realname, email, wxcode, field
     * and teacherclass.
     */
    public static HttpParams requestBecomeLecturer(String userId, String lecturerName, String lecturerEmail, String lecturerWX, String strDomain, String teacherTitleID) {
        HttpParams params = new HttpParams();
        params.put("userid", userId, new boolean[]{});
        params.put("realname", lecturerName, new boolean[]{});
        params.put("email", lecturerEmail, new boolean[]{});
        params.put("wxcode", lecturerWX, new boolean[]{});
        params.put("field", strDomain, new boolean[]{});
        params.put("teacherclass", teacherTitleID, new boolean[]{});
        return params;
    }

    /**
     * 获得课程详情标签筛选结果数据
     */
    public static HttpParams requestLessonItemLabelInfo(int page, int pageSize, String labelID,
                                                        int gradeStr, int orderStr, int priceStr) {

        // node, pageNo and pageSize are always sent; each of the three filters uses -1 to mean not
        // set and is then left out. For example, gradeStr 2, orderStr -1 and priceStr 0 yield
        // gradeUsed=2 and priceRange=0 with no orderCode, since 0 counts as a real value here.
        HttpParams params = new HttpParams();
        params.put("pageNo", page, new boolean[]{});
        params.put("pageSize", pageSize, new boolean[]{});
        params.put("node", labelID, new boolean[]{});
        if (gradeStr != -1) {
            params.put("gradeUsed", gradeStr, new boolean[]{});
        }
        if (orderStr != -1) {
            params.put("orderCode", orderStr, new boolean[]{});
        }
        if (priceStr != -1) {
            params.put("priceRange", priceStr, new boolean[]{});
        }
        return params;
    }

    /**
     * combine selected label
     */
    public static HttpParams requestAllLebal(String userId, String labelType) {
        // labelType goes out as code.
        HttpParams params = new HttpParams();
        params.put("loginUser", userId, new boolean[]{});
        params.put("code", labelType, new boolean[]{});
        return params;
    }

    /**
     * ParamsTitle is sent as a single nodes string, so any joining of several labels has to happen
     * before the call.
     */
    public static HttpParams requestChangeLessonLebal(String loginUserID, String ParamsTitle) {
        HttpParams params = new HttpParams();
        params.put("loginUser", loginUserID, new boolean[]{});
        params.put("nodes", ParamsTitle, new boolean[]{});
        return params;
    }

    public static HttpParams requestLessonSearchParams(String loginUser) {
        HttpParams params = new HttpParams();
        // Returns null, not an empty parameter set, when loginUser is null or empty, so a caller
        // must check the result before attaching it to a request.
        if (!TextUtils.isEmpty(loginUser)) {
            params.put("loginUser", loginUser, new boolean[]{});
            return params;
        }
        return null;
    }

    public static HttpParams requestLessonSearchParamsList(int by,int pageSize,String showPrice,String titleStrId,String loginUser,String editInput ) {
        HttpParams params = new HttpParams();
        // by is the page number; showPrice goes out as code and editInput as searchKeyWord, the
        // latter even when empty, while loginUser and node are added only when non-empty.
        params.put("pageNo", by, new boolean[]{});
        params.put("pageSize",pageSize, new boolean[]{});
        params.put("code", showPrice, new boolean[]{});
        params.put("searchKeyWord", editInput, new boolean[]{});
        if (!TextUtils.isEmpty(loginUser)) {
            params.put("loginUser", loginUser, new boolean[]{});
        }
        if (!TextUtils.isEmpty(titleStrId)) {
            params.put("node",titleStrId , new boolean[]{});
        }
        return params;
    }



    public static HttpParams requestDeleteHistoryItemSrarch(String historyID, String editInput, String loginUser) {
        HttpParams paramsDelete = new HttpParams();
        // historyID goes out as keywords and editInput as word; all three values are sent
        // unchecked.
        paramsDelete.put("keywords", historyID, new boolean[]{});
        paramsDelete.put("word", editInput, new boolean[]{});
        paramsDelete.put("loginUser", loginUser, new boolean[]{});
        return paramsDelete;

    }

    public static HttpParams requestLessonDetailsParams(String loginUser, String coursesId) {
        // coursesId is always sent; loginUser only when loginUser is non-empty.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(loginUser)) {
            params.put("loginUser", loginUser, new boolean[]{});
        }
        params.put("coursesId", coursesId, new boolean[]{});
        return params;
    }
    /**
     * 获取课程详情评论列表
     */
    public static HttpParams requestLessonVideoComment(String coursesID, int currentPager, int sizePager) {
        HttpParams params = new HttpParams();
        // The course key here is spelled coursesID, unlike coursesId in the neighbouring builders.
        params.put("coursesID", coursesID, new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("pageSize", sizePager, new boolean[]{});
        return params;
    }


    /**
     * 作品列表
     */
    public static HttpParams requestLessonVideoProduction(String loginUserID, String coursesId, int currentPager, int sizePager) {

        HttpParams params = new HttpParams();
        // As in requestLessonDetailsParams, loginUser is skipped when empty, while coursesId and
        // the paging pair are always sent.
        if (!TextUtils.isEmpty(loginUserID)) {
            params.put("loginUser", loginUserID, new boolean[]{});
        }
        params.put("coursesId", coursesId, new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("pageSize", sizePager, new boolean[]{});
        return params;
    }

    /**
     * 课后作业详情
     */
    public static HttpParams requestLessonVideoTask(String loginUserID, String workId) {
        HttpParams params = new HttpParams();
        // workId is always sent; loginUser only when non-empty.
        if (!TextUtils.isEmpty(loginUserID)) {
            params.put("loginUser", loginUserID, new boolean[]{});
        }
        params.put("workId", workId, new boolean[]{});
        return params;
    }


    /**
     * 讲师主页-课程管理
     */
    public static HttpParams requestLecturerHomepageManage(String loginTeacherID, int currentPager, int sizePager) {

        HttpParams params = new HttpParams();
        // The teacher id goes out as loginTeacher, not as loginUser.
        params.put("loginTeacher", loginTeacherID, new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("pageSize", sizePager, new boolean[]{});
        return params;
    }

    /**
     * 课程评论列表接口
     */
    public static HttpParams requestLessonReviewParams(String coursesId, int currentPager, int sizePager,
                                                       int grade_id) {
        HttpParams params = new HttpParams();
        // grade_id is sent as code; pageSize is put before pageNo, which does not change the
        // values sent.
        params.put("coursesId", coursesId, new boolean[]{});
        params.put("pageSize", sizePager, new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("code", grade_id, new boolean[]{});
        return params;
    }

    /**
     * 获勇课程章节学习记录
     */
    public static HttpParams requestLessonLearningRecordParams(String coursesId, String loginTeacherID,
                                                               int currentPager, int sizePager) {
        HttpParams params = new HttpParams();
        // Both the course and the teacher keys are always sent; neither value is checked for
        // emptiness.
        params.put("coursesId", coursesId, new boolean[]{});
        params.put("loginTeacher", loginTeacherID, new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("pageSize", sizePager, new boolean[]{});
        return params;
    }

    /***
     * 点击卓越学员
     */
    public static HttpParams requestChangeLessonProductionExcellent(String loginTeacherID,
                                                                    String productionId) {

        HttpParams params = new HttpParams();
        // loginTeacherID and productionId are sent as loginTeacher and productionid, with a
        // lower-case id.
        params.put("loginTeacher", loginTeacherID, new boolean[]{});
        params.put("productionid", productionId, new boolean[]{});
        return params;
    }

    /**
     * 点击评价发送评价
     */
    public static HttpParams requestLessonProductionSendReviewMessage(String productionId, String content,
                                                                      String loginTeacherID) {
        // Same two keys as requestChangeLessonProductionExcellent, plus the review text as
        // content.
        HttpParams params = new HttpParams();
        params.put("loginTeacher", loginTeacherID, new boolean[]{});
        params.put("productionid", productionId, new boolean[]{});
        params.put("content", content, new boolean[]{});
        return params;
    }

    /**
     * 课程内部作品点赞接口
     */
    public static HttpParams requestLessonInnerProductionLikeParams(String loginUserId,
                                                                    String productionId) {

        // Uses loginUser instead of loginTeacher, with the same productionid key.
        HttpParams params = new HttpParams();
        params.put("loginUser", loginUserId, new boolean[]{});
        params.put("productionid", productionId, new boolean[]{});
        return params;
    }

    /**
     * 添加课程评分和评论接口
     */

    public static HttpParams requestLessonCommentAndScoreParams(String coursesId,
                                                                String loginUserId,
                                                                String inputStr,
                                                                int grade) {


        // grade is sent as a number and inputStr as content; grade gets no range check here.
        HttpParams params = new HttpParams();
        params.put("coursesId", coursesId, new boolean[]{});
        params.put("loginUser", loginUserId, new boolean[]{});
        params.put("grade", grade, new boolean[]{});
        params.put("content", inputStr, new boolean[]{});
        return params;
    }

    /**
     * 获取用户课程学习记录
     */
    public static HttpParams requestAllUserLearningLesson(String loginUserId,
                                                          int currentPager, int sizePager) {


        // The user id and the paging pair go out as loginUser, pageNo and pageSize.
        HttpParams params = new HttpParams();
        params.put("loginUser", loginUserId, new boolean[]{});
        params.put("pageNo", currentPager, new boolean[]{});
        params.put("pageSize", sizePager, new boolean[]{});
        return params;
    }

    /**
     * 网校分享
     */
    public static HttpParams requestLessonShareParams(String courserId, int type) {


        // courserId becomes coursesId, and type is passed as a number.
        HttpParams params = new HttpParams();
        params.put("coursesId", courserId, new boolean[]{});
        params.put("type", type, new boolean[]{});
        return params;
    }

    /**
     * 学习记录表添加数据
     */
    public static HttpParams requestAddToRecordParams(String goldId, String userId, Double locationRate) {
        // goldId is sent as coursesId, userId as loginUser and locationRate as gold.
        HttpParams params = new HttpParams();
        params.put("coursesId", goldId, new boolean[]{});
        params.put("loginUser", userId, new boolean[]{});
        params.put("gold", locationRate, new boolean[]{});
        return params;

    }

    /**
     * 记录时长
     */
    public static HttpParams requestLearningTimeParams(String userId, String classHourId, int classstate, long showtime, int learningTime) {
        // showtime is a long and learningTime an int; both are sent as numbers beside classHourID
        // and classstate.
        HttpParams params = new HttpParams();
        params.put("loginUser", userId, new boolean[]{});
        params.put("classHourID", classHourId, new boolean[]{});
        params.put("classstate", classstate, new boolean[]{});
        params.put("showtime", showtime, new boolean[]{});
        params.put("learningTime", learningTime, new boolean[]{});
        return params;
    }

    /**
     * 讲师主页
     */
    public static HttpParams requestLecturerHomepage(String loginUserID, String uid, int lessonClass) {

        HttpParams params = new HttpParams();
        // loginUser is dropped when empty; uid and lessonClass, sent as code, are always present.
        if (!TextUtils.isEmpty(loginUserID)) {
            params.put("loginUser", loginUserID, new boolean[]{});
        }
        params.put("uid", uid, new boolean[]{});
        params.put("code", lessonClass, new boolean[]{});
        return params;
    }


}
