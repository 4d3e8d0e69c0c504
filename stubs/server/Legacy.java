/*
 * Part of the backend replacement (see Backend): the older API families on the same state —
 * B /LearnAndArtisticHomeFifth/ (RSA-encrypted values, session by openToken), C /MKTerrace/ (session cookie),
 * D /LearnAndArtisticHome/externalDataSource/, E /MKTerra/, and the QQ OpenAPI /oauth2.0/me.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Backend.o;
import static server.Backend.str;

class Legacy {
    final Backend b;
    final Api a;

    Legacy(Backend b) {
        this.b = b;
        this.a = new Api(b);
    }

    static void register(Backend b) {
        new Legacy(b).routes();
    }

    void on(String path, Backend.Route r) {
        b.routes.put(path, r);
    }

    /** Family B sends every business value encrypted with publicToken. */
    void onB(String path, Backend.Route r) {
        on("B/" + path, req -> {
            for (Map.Entry<String, String> e : req.p.entrySet()) {
                if (e.getKey().endsWith("Token")) continue;
                String v = b.rsaDecrypt(e.getValue());
                if (v != null) e.setValue(v);
            }
            return r.run(req);
        });
    }

    /** For paths both B and C have. */
    void onBC(String path, Backend.Route r) {
        onB(path, r);
        on("C/" + path, r);
    }

    String uid(Backend.Req r) {
        String u = r.sid == null ? null : b.sessions.get(r.sid);
        if (u == null && r.has("openToken")) u = b.sessions.get(device(r));
        return u == null ? "" : u;
    }

    /** The device an openToken stands for (RSA over the AES device id, under either key), so a renewed token keeps the session. */
    String device(Backend.Req r) {
        String aes = b.rsaDecrypt(r.s("openToken"));
        if (aes == null) return r.s("openToken");
        String d = b.aesDecrypt(aes, "native_secret_key2");
        if (d == null) d = b.aesDecrypt(aes, "native_secret_key3");
        return "device:" + (d == null ? aes : d);
    }

    void session(Backend.Req r, String uid) {
        if (r.has("openToken")) b.sessions.put(device(r), uid);
        if (r.sid == null) r.sid = r.setSid = UUID.randomUUID().toString();
        b.sessions.put(r.sid, uid);
    }

    JsonObject work(JsonObject w, String viewer) {
        JsonObject u = a.user(str(w, "uid"));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : b.where("comments", "wid", str(w, "id"))) {
            if (!str(c, "parent").isEmpty()) continue;
            JsonObject cu = a.user(str(c, "userid"));
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject x : b.where("comments", "parent", str(c, "id")))
                replies.add(o("id", str(x, "id"), "content", str(x, "content"), "recommentsid", str(c, "id"), "recommentuid", str(x, "userid"),
                        "recommentUser", small(a.user(str(x, "userid"))), "recommentedUser", small(a.user(str(x, "comented_user"))),
                        "studyVideoRecommentsList", new ArrayList<JsonObject>()));
            comments.add(o("id", str(c, "id"), "userid", str(c, "userid"), "content", str(c, "content"), "createtime", str(c, "createtime"),
                    "nickname", str(cu, "nickname"), "imageurl", str(cu, "imageurl"), "comented_user", str(c, "comented_user"),
                    "user", small(cu), "studyVideoRecomments", replies));
        }
        return o("wid", str(w, "id"), "wname", str(w, "wname"), "wsaveurl", str(w, "wsaveurl"), "smallimageurl", str(w, "smWimg"),
                "wdiscription", str(w, "wdiscription"), "userid", str(w, "uid"), "isPrass", a.has("like", viewer, str(w, "id")) ? "1" : "0",
                "prassnum", a.count("like", str(w, "id")), "isCollection", a.collected(viewer, str(w, "id")) != null ? "1" : "0",
                "clicknum", "0", "createtime", str(w, "wcreatetime"), "imagewidth", 800, "imageheight", 600, "isapri", "Y",
                "user", o("id", str(u, "id"), "nickname", str(u, "nickname"), "imageurl", str(u, "imageurl"), "username", str(u, "username")),
                "studyVedioCommentList", comments);
    }

    JsonObject small(JsonObject u) {
        return u == null ? o("id", "", "nickname", "", "imageurl", "") : o("id", str(u, "id"), "nickname", str(u, "nickname"),
                "imageurl", str(u, "imageurl"), "username", str(u, "username"));
    }

    List<JsonObject> works(List<JsonObject> l, Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        int start = r.i("limitStart", 0), n = r.i("limitNum", 20);
        List<JsonObject> all = Api.rev(l);
        for (int i = start; i < Math.min(all.size(), start + n); i++) out.add(work(all.get(i), uid(r)));
        return out;
    }

    Object list(List<JsonObject> l) {
        return o("queryResult", l.isEmpty() ? Backend.j("null") : Backend.j(l));
    }

    JsonObject userFlat(JsonObject u, String viewer) {
        JsonObject v = a.view(u);
        v.addProperty("imageURL", str(u, "imageurl"));
        v.addProperty("attentionState", viewer.equals(str(u, "id")) ? "3" : a.follows(viewer, str(u, "id")) ? "1" : "2");
        v.addProperty("email", str(u, "email"));
        v.addProperty("userid", str(u, "id"));
        List<JsonObject> ws = new ArrayList<>();
        long prass = 0;
        for (JsonObject w : Api.rev(b.where("works", "uid", str(u, "id")))) {
            JsonObject x = work(w, viewer);
            x.remove("studyVedioCommentList");
            x.remove("user");
            prass += Backend.num(x, "prassnum");
            ws.add(x);
        }
        v.addProperty("prassnumSum", String.valueOf(prass));
        v.add("works", Backend.j(ws));
        return v;
    }

    /** Family D beans read int ids: the list's position stands for it. */
    List<JsonObject> numbered(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) out.add(o("id", out.size() + 1, "name", str(x, "name"), "iscommoncourse", "0", "createtime", str(x, "createtime")));
        return out;
    }

    JsonObject ting(JsonObject w) {
        return o("lid", str(w, "id"), "lname", str(w, "lname"), "lmodel", "1", "teachername", str(w, "teacherName"),
                "prasenum", str(w, "prasenum"), "isCollection", "0", "clicknum", str(w, "clicknum"), "lcreatetime", str(w, "lcreatetime"),
                "lsavename", str(w, "lsavename"), "lcontent", str(w, "lcontent"), "lsaveurl", str(w, "lsaveurl"));
    }

    void routes() {
        onB("security/securityInfo", r -> {
            String device = b.aesDecrypt(r.s("openToken"), "native_secret_key2");
            if (device == null) return o("message", "设备标识无效");
            return o("message", "数字签名获取成功", "publicToken", b.publicToken());
        });
        onB("systemAccess/login", r -> {
            JsonObject u = r.has("phoneNum") ? b.find("users", "phonenumber", r.s("phoneNum")) : b.find("users", "email", r.s("email"));
            if (u == null || r.s("password").isEmpty() || !r.s("password").equals(str(u, "password"))) return o("result", "2");
            session(r, str(u, "id"));
            u.addProperty("registrationId", r.s("registrationId"));
            return o("result", "1", "info", o("id", str(u, "id"), "username", str(u, "username"), "nickname", str(u, "nickname"),
                    "invatnumber", str(u, "invatnumber")));
        });
        onB("systemAccess/loginFromThird", r -> {
            JsonObject u = b.find("users", "qqnumber", r.s("uid"));
            if (u == null) u = b.find("users", "vxtoken", r.s("uid"));
            if (u == null) return o("result", "2");
            session(r, str(u, "id"));
            return o("registerUserInfo", o("id", str(u, "id"), "username", str(u, "username"), "nickname", str(u, "nickname"),
                    "invatnumber", str(u, "invatnumber"), "gold", Backend.num(u, "gold")));
        });
        onB("systemAccess/logout", r -> {
            b.sessions.remove(r.s("openToken"));
            return o("result", "1");
        });
        onBC("appreciate/queryWorksById", r -> {
            JsonObject w = b.find("works", "id", r.s("wid"));
            return w == null ? o("result", "0") : work(w, uid(r));
        });
        onBC("appreciate/optInById", r -> {
            if (uid(r).isEmpty() || b.find("works", "id", r.s("wid")) == null) return o("optResult", "0", "optInfo", "请先登录");
            a.mark("like", uid(r), r.s("wid"), true);
            return o("optResult", "1", "optInfo", "点赞成功");
        });
        onBC("appreciate/cancelInById", r -> {
            if (uid(r).isEmpty()) return o("optResult", "0", "optInfo", "请先登录");
            a.mark("like", uid(r), r.s("wid"), false);
            return o("optResult", "1", "optInfo", "已取消");
        });
        onBC("appreciate/commentAndRecomment", r -> {
            if (uid(r).isEmpty()) return o("commentResult", "10", "commentInfo", "请先登录");
            boolean reply = "2".equals(r.s("commentWay"));
            JsonObject to = reply ? b.find("comments", "id", r.s("wid")) : null;
            String wid = reply ? (to == null ? r.s("wid") : str(to, "wid")) : r.s("commentId");
            if (b.find("works", "id", wid) == null || r.s("commentMode").trim().isEmpty()) return o("commentResult", "0", "commentInfo", "评论失败");
            b.table("comments").add(o("id", b.newId("c"), "wid", wid, "userid", uid(r), "content", r.s("commentMode"),
                    "comented_user", reply ? r.s("commentId") : "", "parent", to == null ? "" : str(to, "parent").isEmpty() ? str(to, "id") : str(to, "parent"),
                    "createtime", System.currentTimeMillis()));
            return o("commentResult", "1", "commentInfo", "评论成功");
        });
        onBC("appreciate/delAppreciateInfo", r -> {
            String id = r.s("delId"), me = uid(r);
            if ("1".equals(r.s("model"))) b.table("works").removeIf(w -> str(w, "id").equals(id) && str(w, "uid").equals(me));
            else b.table("comments").removeIf(c -> str(c, "id").equals(id) && str(c, "userid").equals(me));
            return o("result", "1");
        });
        onB("appreciate/reportWork", r -> {
            if (uid(r).isEmpty()) return o("data", o("state", "001"));
            b.table("reports").add(o("userid", uid(r), "wid", r.s("wid"), "wtype", "1"));
            return o("data", o("state", "002"));
        });
        onBC("appreciate/queryWorksInStudy", r -> {
            if (uid(r).isEmpty()) return o("queryResult", "0");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : b.table("works")) if (a.follows(uid(r), str(w, "uid"))) l.add(w);
            return list(works(l, r));
        });
        on("C/appreciate/queryWorks", r -> {
            if ("2".equals(r.s("queryMode"))) { // the ranking: users by the likes their works got
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject u : b.table("users")) {
                    JsonObject x = userFlat(u, uid(r));
                    x.addProperty("works", String.valueOf(x.getAsJsonArray("works").size()));
                    l.add(x);
                }
                l.sort((x, y) -> Long.compare(Backend.num(y, "prassnumSum"), Backend.num(x, "prassnumSum")));
                return list(l.subList(0, Math.min(l.size(), r.i("limitNum", 10))));
            }
            List<JsonObject> l = works(b.table("works"), r);
            if (!"0".equals(r.s("queryMode", "0"))) l.sort((x, y) -> Long.compare(Backend.num(y, "prassnum"), Backend.num(x, "prassnum")));
            return list(l);
        });
        onBC("appreciate/queryWorksByUserid", r -> {
            JsonObject u = a.user(r.s("uid"));
            return list(u == null ? new ArrayList<JsonObject>() : java.util.Collections.singletonList(userFlat(u, uid(r))));
        });
        onBC("appreciate/queryUserHisTory", r -> Backend.j(works(b.where("works", "uid", r.s("uid")), r)));
        onBC("collect/collectOne", r -> {
            if (uid(r).isEmpty()) return o("collectAddResult", "0", "collectAddInfo", "请先登录");
            if (a.collected(uid(r), r.s("resurl")) == null)
                b.table("collects").add(o("id", b.newId("k"), "userid", uid(r), "resurl", r.s("resurl"), "mold", r.s("mold"),
                        "title", r.s("title"), "content", r.s("content"), "image", r.s("image"), "createtime", System.currentTimeMillis()));
            return o("collectAddResult", "1", "collectAddInfo", "收藏成功");
        });
        onB("collect/delStoresWithUser", r -> {
            String me = uid(r).isEmpty() ? r.s("uid") : uid(r);
            b.table("collects").removeIf(c -> str(c, "userid").equals(me) && (str(c, "resurl").equals(r.s("id")) || str(c, "id").equals(r.s("id"))));
            return o("result", "1");
        });
        on("C/collect/delStores", r -> {
            b.table("collects").removeIf(c -> str(c, "userid").equals(uid(r)) && str(c, "id").equals(r.s("id")));
            return o("collectDelResult", "1", "collectDelInfo", "已删除");
        });
        on("C/collect/getStores", r -> {
            List<JsonObject> l = Api.rev(b.where("collects", "userid", uid(r)));
            int start = r.i("limitStart", 0);
            return o("collectAddInfo", l.subList(Math.min(start, l.size()), Math.min(l.size(), start + r.i("limitNum", 20))));
        });
        onB("personalCenter/addBlackListWithUserId", r -> {
            a.mark("black", r.s("self", uid(r)), r.s("black"), true);
            return o("result", "1");
        });
        onBC("personalCenter/attentionPerson", r -> {
            if (uid(r).isEmpty() || a.user(r.s("attentionId")) == null) return o("commentResult", "0", "commentInfo", "请先登录");
            if (uid(r).equals(r.s("attentionId"))) return o("commentResult", "0", "commentInfo", "不能关注自己");
            a.mark("follow", uid(r), r.s("attentionId"), true);
            return o("commentResult", "1", "commentInfo", "关注成功");
        });
        on("C/personalCenter/cancenAttention", r -> {
            a.mark("follow", uid(r), r.s("uid"), false);
            return o("cancenResult", "1", "cancenInfo", "已取消关注");
        });
        onB("personalCenter/signsList", r -> o("signsListResult", "1", "signsListInfo", b.where("signs", "userid", uid(r))));
        onBC("study/studyModelListShow", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : b.table("articles")) {
                JsonObject bk = b.find("books", "bookID", str(a, "bookID"));
                if (r.has("groupCode") && (bk == null || !r.s("groupCode").equals(str(bk, "classID")))) continue;
                l.add(o("id", str(a, "articleID"), "title", str(a, "articleName"), "conetnt", str(a, "articleAbstract"), "content", str(a, "articleAbstract"),
                        "clicknum", Backend.num(a, "clicknum"), "resurl", str(a, "articleImg")));
            }
            return o("resultSize", String.valueOf(l.size()), "resultInfo", l);
        });
        on("C/classMode/getClassInfo", r -> {
            if (uid(r).isEmpty()) return o("queryInfo", "未登录");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.table("courses")) l.add(o("id", str(c, "id"), "name", str(c, "NAME"), "gold", str(c, "gold"),
                    "unlock", a.bought(uid(r), str(c, "id")) ? "1" : "0", "thumbnail", str(c, "thumbnail")));
            return o("queryInfo", l);
        });
        on("C/classMode/unlockSectionById", r -> o("unlockResult", "0", "unlockInfo", "金币不足,无法解锁"));
        on("C/first/queryFirstPageShowInfo", r -> {
            // mode 1: the article block (HomeTowInfo); mode 2: the newest works (HomeOneInfo)
            List<JsonObject> l = new ArrayList<>();
            if ("1".equals(r.s("queryMode"))) for (JsonObject x : b.table("articles"))
                l.add(o("id", str(x, "articleID"), "title", str(x, "articleName"), "content", str(x, "articleAbstract"), "clicknum", Backend.num(x, "clicknum"), "resurl", str(x, "articleImg")));
            else l.addAll(works(b.table("works"), r));
            return o("queryResult", l.subList(0, Math.min(l.size(), r.i("limitNum", 5))));
        });
        on("C/listenUp/clickEvent", r -> {
            JsonObject w = b.find("listenWorks", "id", r.s("lwid"));
            if (w != null) w.addProperty("clicknum", Backend.num(w, "clicknum") + 1);
            return o("result", "1");
        });
        on("C/listenUp/getFirstListenWorksById", r -> {
            JsonObject w = b.find("listenWorks", "id", r.s("lwid"));
            return w == null ? o("result", "0") : ting(w);
        });
        on("C/listenUp/getListenUpInfos", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : b.table("listenWorks")) l.add(ting(w));
            return o("queryResult", l);
        });
        on("C/personalCenter/changeUserInfo", r -> {
            JsonObject u = a.user(r.s("id", uid(r)));
            if (u == null) return o("updateResult", "0", "updateInfo", "用户不存在");
            if (r.p.containsKey("nickname") && r.s("nickname").trim().isEmpty()) return o("updateResult", "0", "updateInfo", "昵称不能为空");
            String to = r.s("phonenumber", r.s("email"));
            if (!to.isEmpty() && b.sessions.remove("verified:" + to) == null) return o("updateResult", "0", "updateInfo", "验证码错误");
            for (String k : new String[]{"nickname", "phonenumber", "email"}) if (r.has(k)) u.addProperty(k, r.s(k));
            return o("updateResult", "1", "updateInfo", "修改成功");
        });
        on("C/personalCenter/getAttentions", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : b.table("marks")) {
                if (!"follow".equals(str(m, "kind"))) continue;
                boolean fans = "1".equals(r.s("model"));
                if (!(fans ? str(m, "target") : str(m, "uid")).equals(uid(r))) continue;
                JsonObject u = a.user(fans ? str(m, "uid") : str(m, "target"));
                if (u != null) l.add(userFlat(u, uid(r)));
            }
            return o("queryInfo", l);
        });
        on("C/personalCenter/getInvitationCode", r -> o("imgname", "files/img1.png"));
        on("C/personalCenter/getUserInfo", r -> {
            JsonObject u = a.user(r.s("userid", uid(r)));
            return u == null ? o("result", "0") : userFlat(u, uid(r));
        });
        on("C/personalCenter/modifyInfo", r -> {
            JsonObject u = r.has("phoneNum") ? b.find("users", "phonenumber", r.s("phoneNum")) : b.find("users", "email", r.s("email"));
            if (u == null || r.s("password").isEmpty() || !"1".equals(b.sessions.get("verified:" + r.sid))) return o("result", "0");
            u.addProperty("password", r.s("password"));
            return o("result", "1");
        });
        on("C/personalCenter/searchFriend", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : b.table("users")) if (str(u, "nickname").contains(r.s("model"))) l.add(userFlat(u, uid(r)));
            return Backend.j(l);
        });
        on("C/practice/getPractices", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : b.table("practices"))
                if (str(p, "name").contains(r.s("title")))
                    l.add(o("id", str(p, "id"), "createdate", str(p, "createtime"), "image", str(p, "covermap"), "title", str(p, "name"), "content", str(p, "name")));
            return Backend.j(l);
        });
        on("C/resource/sendCode", r -> {
            String to = r.s("phoneNum", r.s("email"));
            if (to.isEmpty()) return o("result", "0");
            b.sendSms(to);
            if (r.sid == null) r.sid = r.setSid = UUID.randomUUID().toString();
            b.sessions.put("phone:" + r.sid, to);
            return o("result", "1");
        });
        on("C/resource/verifyCode", r -> {
            String to = r.sid == null ? null : b.sessions.get("phone:" + r.sid);
            if (to == null) for (Map.Entry<String, String> e : b.sms.entrySet()) if (e.getValue().equals(r.s("inCode"))) to = e.getKey();
            boolean okCode = to != null && b.checkSms(to, r.s("inCode"));
            if (okCode) {
                if (r.sid != null) b.sessions.put("verified:" + r.sid, "1");
                b.sessions.put("verified:" + to, "1");
            }
            return o("result", okCode ? "1" : "0");
        });
        on("C/study/clickModelCord", r -> o("result", "1"));
        on("C/study/getStudyGroup", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.table("articleClasses"))
                l.add(o("id", str(c, "classID"), "groupcode", r.s("groupCode"), "groupname", str(c, "className")));
            return Backend.j(l);
        });
        on("C/suggestion/insertSuggestion", r -> {
            if (r.s("content").trim().isEmpty()) return o("suggestionsAddResult", "0", "suggestionsAddInfo", "请输入内容");
            b.table("feedback").add(o("uid", uid(r), "content", r.s("content"), "time", System.currentTimeMillis()));
            return o("suggestionsAddResult", "1", "suggestionsAddInfo", "提交成功");
        });
        on("C/systemAccess/register", r -> {
            String to = r.s("phoneNum", r.s("email"));
            if (to.isEmpty() || r.s("password").isEmpty()) return o("result", "4");
            if (!b.checkSms(to, r.s("verificationCode"))) return o("result", "2");
            if (b.find("users", "phonenumber", to) != null || b.find("users", "email", to) != null) return o("result", "3");
            JsonObject u = a.newUser(r.has("phoneNum") ? to : "", r.s("password"));
            if (!r.has("phoneNum")) u.addProperty("email", to);
            u.addProperty("localcity", r.s("locationCity"));
            session(r, str(u, "id"));
            return o("result", "1");
        });
        on("C/systemAccess/registerInfoUniquenessAccess", r -> {
            String to = r.s("phoneNum", r.s("email"));
            boolean used = b.find("users", "phonenumber", to) != null || b.find("users", "email", to) != null;
            return o("result", used ? "2" : "1", "info", used ? "该账号已注册" : "可以注册");
        });
        on("D/lessonGradeService/findByAll", r -> o("list", numbered(b.table("grades"))));
        on("D/lessonCourseService/getLessonCourse", r -> o("list", numbered(b.table("teacherClasses"))));
        on("D/lessonCoursetypeService/getLessonCoursetypeByMap", r -> o("list", numbered(b.table("teacherClasses"))));
        on("D/lessonUserVideoService/playLessonVideo", r -> o("map", o("isPayed", b.testPaid, "userid", r.s("userid"), "videoid", r.s("videoid"))));
        on("D/lessonVideo/lessonVideoService/findByAllPagination", r -> {
            // its readers take the id as a number: the digits of the course's id
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.table("courses"))
                l.add(o("id", Long.parseLong(str(c, "id").replaceAll("\\D", "")), "title", str(c, "NAME"), "description", str(c, "content"), "thumbnail", str(c, "thumbnail"),
                        "surfaceplot", str(c, "thumbnail"), "gold", str(c, "gold"), "hits", Backend.num(c, "clicksum"), "createtime", Backend.num(c, "createtime")));
            return o("page", o("list", l, "pageNo", 1, "pageSize", 100, "rowCount", l.size()));
        });
        on("E/version/isUpdate", r -> o("result", "0", "info", "已是最新版本", "version", r.s("version")));
        on("oauth2.0/me", r -> {
            String id = UUID.nameUUIDFromBytes(r.s("access_token").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            String body = "callback({\"client_id\":\"stand-in\",\"openid\":\"" + id + "\",\"unionid\":\"UID_" + id + "\"});";
            return new Backend.Raw(body.getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
        });
    }
}
