/*
 * Part of the backend replacement (see Backend): the current API family, <host>/artisticHomeAPIRun20190313/...
 * Each route answers with the envelope and the success code its callers test.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static server.Backend.arr;
import static server.Backend.fail;
import static server.Backend.j;
import static server.Backend.num;
import static server.Backend.o;
import static server.Backend.ok;
import static server.Backend.page;
import static server.Backend.pageObj;
import static server.Backend.str;

/**
 * Routes for the API family: each on() call stores a lambda under a path in b.routes, and each
 * lambda reads request values through Backend.Req and answers with an ok or fail envelope. All
 * data lives in tables held by Backend (users, marks, works, courses, orders and more), so routes
 * change shared rows in place and later calls see those changes. The helpers from user() to
 * course() build the views the routes return; they copy rows before adding display fields.
 */
class Api {
    /**
     * The one Backend whose tables, SMS codes, devices and testPaid flag every route reads and
     * changes; register() passes it in, and all groups share it through this single instance.
     */
    final Backend b;
    /** Songs the home feed lists (getAllVoice) and then asks the details of, once each, as it loads: those listenPage calls are no plays. */
    final List<String> feedVoices = new ArrayList<>();

    Api(Backend b) {
        this.b = b;
    }

    /**
     * One Api instance serves every group, so state such as feedVoices is shared by all routes and
     * by all users. Each group method only registers lambdas; nothing runs until a request
     * arrives.
     */
    static void register(Backend b) {
        Api a = new Api(b);
        a.users();
        a.works();
        a.home();
        a.fonts();
        a.painting();
        a.courses();
        a.lecturer();
        a.match();
        a.pay();
    }

    /**
     * Registration only: the handler is kept under its path and Backend picks it when a request
     * for that path arrives.
     */
    void on(String path, Backend.Route r) {
        b.routes.put(path, r);
    }

    // ---- shared helpers

    JsonObject user(String id) {
        // Looks up the users row with that id; callers treat a null result as "no such user" and
        // answer with a failure.
        return b.find("users", "id", id);
    }

    JsonObject userOf(Backend.Req r, String... keys) {
        // The first key the request carries decides, even when its value names no user. For
        // example, with uid="x" (unknown) and a valid userid, userOf(r, "uid", "userid") gives
        // null and never tries userid.
        for (String k : keys) if (r.has(k)) return user(r.s(k));
        return null;
    }

    /** A user as the app sees it (no password). */
    JsonObject view(JsonObject u) {
        // The deep copy keeps the stored row intact: removing the password here, and any field a
        // route adds to the view later, never reaches the users table.
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    JsonObject newUser(String phone, String password) {
        // The id also serves as the invite number, and the default nickname takes the last four
        // digits of the phone: "13812345678" gives "用户5678". Math.max keeps substring valid for a
        // phone shorter than four characters. State "0" marks an ordinary user; routes in this
        // class treat only state "2" as a teacher.
        String id = b.newId("u");
        JsonObject u = o("id", id, "username", phone, "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "phonenumber", phone, "password", password, "imgname", "files/avatar.png", "imageurl", "files/avatar.png",
                "state", "0", "gold", 0, "sex", "", "localcity", "", "hobby", "", "intro", "", "portrait", "", "teacherclass", "",
                "surface", "files/banner.png", "birthday", 0, "age", 0, "grade", 0, "vxtoken", "", "qqnumber", "",
                "invatnumber", id, "invatpelple", "", "fontVip", 0, "memberLevel", 0, "registrationId", "", "learntime", 0);
        // The returned object is the live row now stored in the table, so callers that change it
        // (login binding, password reset) change the stored user; they pass it through view()
        // before answering.
        b.table("users").add(u);
        return u;
    }

    long now() {
        return System.currentTimeMillis();
    }

    /**
     * A linear scan of the marks table, which holds follows, likes, blacklist entries, labels and
     * learned lessons alike, told apart by kind; uid is the actor and target the thing marked.
     */
    boolean has(String kind, String uid, String target) {
        for (JsonObject x : b.table("marks"))
            if (str(x, "kind").equals(kind) && str(x, "uid").equals(uid) && str(x, "target").equals(target)) return true;
        return false;
    }

    /** Sets or clears a mark (like, helpful, ...); on == null toggles; gives the new state. */
    boolean mark(String kind, String uid, String target, Boolean on) {
        // Worked cases: on == null with an existing mark gives want=false, so the mark is removed
        // and false returned; on == true on an existing mark changes nothing and returns true.
        boolean was = has(kind, uid, target);
        boolean want = on == null ? !was : on;
        // removeIf drops every matching row, so duplicates added by other means would go as well.
        if (was && !want) b.table("marks").removeIf(x -> str(x, "kind").equals(kind) && str(x, "uid").equals(uid) && str(x, "target").equals(target));
        // A row is added only when none exists, so repeated likes or follows through this method
        // never create duplicates; the time field is what sorting by insertion reflects.
        if (!was && want) b.table("marks").add(o("kind", kind, "uid", uid, "target", target, "time", now()));
        return want;
    }

    /**
     * Counts over all users: this is how fans, like totals and comment likes are figured.
     */
    int count(String kind, String target) {
        int n = 0;
        for (JsonObject x : b.table("marks")) if (str(x, "kind").equals(kind) && str(x, "target").equals(target)) n++;
        return n;
    }

    /**
     * Rows are appended as marks are made, so reversing the matches puts the most recent first
     * (for example the latest follow heads the following list).
     */
    List<JsonObject> marks(String kind, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : b.table("marks")) if (str(x, "kind").equals(kind) && str(x, "uid").equals(uid)) l.add(x);
        Collections.reverse(l);
        return l;
    }

    /**
     * A follow mark has the follower as uid and the followed user as target.
     */
    boolean follows(String self, String friend) {
        return has("follow", self, friend);
    }

    int fans(String uid) {
        // Fans are the follow marks whose target is uid, from any follower.
        return count("follow", uid);
    }

    int attentions(String uid) {
        // The number of users this uid follows, read from its own follow marks.
        return marks("follow", uid).size();
    }

    JsonObject collected(String uid, String target) {
        // Collections are kept in their own table, not as marks; resurl holds the id of the
        // collected work, course or audio, and the first matching row is returned.
        for (JsonObject x : b.table("collects")) if (str(x, "userid").equals(uid) && str(x, "resurl").equals(target)) return x;
        return null;
    }

    List<JsonObject> seed(String table) {
        return b.table(table);
    }

    /**
     * Copies before reversing so the table order, which other routes depend on, stays as inserted;
     * the result lists newest rows first.
     */
    static List<JsonObject> rev(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    /**
     * Shorthand for a success envelope with no data and no extra part.
     */
    JsonObject ok0(int code, String msg) {
        return ok(code, msg, null, null);
    }

    /** A video/picture-text course as list items show it. */
    JsonObject course(JsonObject c) {
        // List items drop the nested classList and images arrays; the lesson tree is served by the
        // classList route instead. The teacher's name and picture are repeated under several keys
        // because different screens read different ones, and students is the number of enrol rows
        // for this course.
        JsonObject v = c.deepCopy();
        JsonObject t = user(str(c, "teacher"));
        v.remove("classList");
        v.remove("images");
        v.addProperty("name", str(c, "NAME"));
        v.addProperty("nickname", str(t, "nickname"));
        v.addProperty("teacherName", str(t, "nickname"));
        v.addProperty("teacherUrl", str(t, "imageurl"));
        v.addProperty("timageurl", str(t, "imageurl"));
        v.addProperty("timgageurl", str(t, "imageurl"));
        v.addProperty("students", b.where("enrols", "course", str(c, "id")).size());
        // price and url are copies of the stored gold and thumbnail fields, kept as strings.
        v.addProperty("price", str(c, "gold"));
        v.addProperty("url", str(c, "thumbnail"));
        v.addProperty("smailthumbnail", str(c, "smailThumbnail"));
        return v;
    }

    // ---- 4.1 / 4.2 security, login, register, SMS, profile, blacklist

    void users() {
        on("security/securityInfo", r -> {
            // The openToken arrives AES-encrypted; a token that does not decrypt gives null and
            // the 100 failure. Each device id is stored once, since contains() is checked before
            // adding.
            String device = b.aesDecrypt(r.s("openToken"), "native_secret_key3");
            if (device == null) return fail(100, "设备标识无效");
            if (!b.devices.contains(device)) b.devices.add(device);
            JsonObject o = ok(200, "数字签名获取成功", null, null);
            o.addProperty("publicToken", b.publicToken());
            return o;
        });
        on("api/resource/sendCode", r -> {
            // The phone is RSA-decrypted first; it must then be 1 followed by ten digits, eleven
            // in all, as in "13800000000", or the 134 failure comes back.
            String phone = b.rsaDecrypt(r.s("phone"));
            if (phone == null || !phone.matches("1\\d{10}")) return fail(134, "短信发送失败,请重试");
            // The code kept by Backend for this phone is what login later checks through checkSms
            // and what phoneNumUniquenessAccess looks for in b.sms.
            b.sendSms(phone);
            return ok0(1, "验证码已发送");
        });
        on("api/systemAccess/phoneNumUniquenessAccess", r -> {
            String phone = r.s("phonenumber");
            // Here the phone arrives in plain text, unlike sendCode, and the same eleven-digit
            // rule applies.
            if (!phone.matches("1\\d{10}")) return fail(101, "请输入正确手机号");
            // a taken phone is refused (147) before a code is sent; once a code is out (reset, bind) it goes on
            if (b.find("users", "phonenumber", phone) != null && !b.sms.containsKey(phone)) return fail(147, "该手机号已注册");
            return ok0(102, "该手机号可以使用");
        });
        // One route serves register, password login, code login, reset and third-party binding;
        // the type field picks the branch.
        on("api/systemAccess/login", this::login);
        on("api/systemAccess/loginSign", r -> {
            JsonObject u = userOf(r, "userid");
            if (u == null) return fail(101, "用户不存在");
            // Stores the push registration id on the live user row.
            u.addProperty("registrationId", r.s("registrationId"));
            return ok0(1, "ok");
        });
        // No session is kept on this side, so logout only answers success.
        on("api/systemAccess/logout", r -> ok0(1, "退出成功"));
        on("api/personalCenter/getUserInfo", r -> {
            // The user id may come as uid, userid or loginUser, tried in that order.
            JsonObject u = userOf(r, "uid", "userid", "loginUser");
            if (u == null) return fail(101, "用户不存在");
            String id = str(u, "id");
            JsonObject v = view(u);
            // students adds up enrol rows course by course, so one user enrolled in two of this
            // teacher's courses counts twice.
            int courses = b.where("courses", "teacher", id).size(), students = 0;
            for (JsonObject c : b.where("courses", "teacher", id)) students += b.where("enrols", "course", str(c, "id")).size();
            JsonArray x = new JsonArray(), y = new JsonArray();
            // Builds a seven-day chart, oldest day first. day is the count of whole days since the
            // epoch in UTC, the same unit recordVideoTime stores in learnlog. d=6 gives label "1"
            // for six days ago and d=0 gives label "7" for today; Y holds the minutes logged that
            // day.
            for (int d = 6; d >= 0; d--) {
                long day = (now() / 86400000L - d);
                int mins = 0;
                for (JsonObject l : b.where("learnlog", "uid", id)) if (num(l, "day") == day) mins += num(l, "minutes");
                x.add(String.valueOf(7 - d));
                y.add(mins);
            }
            // The first members row of the user, whatever its plan, feeds the membership text.
            JsonObject member = b.find("members", "uid", id);
            // The user view is sent both as data and inside the extra object, where the counts,
            // chart and banners sit beside it.
            return ok(102, "", v, o("user", v, "countAttentionnum", attentions(id), "fansNumber", fans(id),
                    "worksum", b.where("works", "uid", id).size(), "sutents", o("coursesum", courses, "studentsum", students),
                    "memberInformation", o("content", member == null ? "未开通会员" : "会员有效期至" + str(member, "until")),
                    "chartData", o("X", x, "Y", y), "learningTime", o("showtime", num(u, "learntime")),
                    "memberBanner", seed("memberBanners")));
        });
        on("api/personalCenter/changeUserInfo", r -> {
            JsonObject u = userOf(r, "id");
            if (u == null) return fail(101, "用户不存在");
            // Only these keys are copied, and only when present. A birthday is parsed as
            // yyyy-MM-dd in the default zone into epoch milliseconds; since birthday comes last, a
            // text in another form makes parse throw after the other fields have already been
            // written.
            for (String k : new String[]{"nickname", "hobby", "sex", "localcity", "portrait", "teacherclass", "intro", "birthday"})
                if (r.has(k)) u.add(k, "birthday".equals(k) ? j(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(r.s(k)).getTime()) : j(r.s(k)));
            return ok(1, "修改成功", 1, null);
        });
        // The imageFile part becomes the avatar and the surface part the profile banner; upload()
        // does the saving.
        on("api/personalCenter/changeImage", r -> upload(r, "imageFile", "imageurl"));
        on("api/personalCenter/changeSurface", r -> upload(r, "surface", "surface"));
        on("api/personalCenter/getBlackListWithUserId", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Blacklist entries are "black" marks with the owner as uid, listed newest first;
            // entries whose target user no longer exists are skipped.
            for (JsonObject m : marks("black", r.s("userid"))) {
                JsonObject bu = user(str(m, "target"));
                if (bu == null) continue;
                JsonObject v = view(bu);
                l.add(o("id", str(m, "target"), "selfid", r.s("userid"), "blackid", str(m, "target"), "uid", str(m, "target"),
                        "nickname", str(bu, "nickname"), "imageurl", str(bu, "imageurl"), "intro", str(bu, "intro"),
                        "hobby", str(bu, "hobby"), "isteacher", "2".equals(str(bu, "state")) ? 1 : 0, "createtime", num(m, "time"),
                        "blackUser", v, "selfUser", view(user(r.s("userid")))));
            }
            return ok(1, "", l, null);
        });
        on("api/personalCenter/removeBlackListWithUserId", r -> {
            // Passes false rather than null, so this only removes and never toggles a mark back
            // on.
            mark("black", r.s("selfid"), r.s("blackid"), false);
            return ok0(1, "已移出黑名单");
        });
        on("api/personalCenter/searchFriend", r -> {
            // HttpUtils.requestAddFriendParams sends the page index as pageSize and the text as model
            List<JsonObject> l = new ArrayList<>();
            // Matching is a substring test on the nickname, so an empty model matches every user;
            // the caller is left out of the results.
            for (JsonObject u : b.table("users"))
                if (str(u, "nickname").contains(r.s("model")) && !str(u, "id").equals(r.s("userid"))) {
                    JsonObject v = view(u);
                    v.addProperty("isteacher", "2".equals(str(u, "state")) ? 1 : 0);
                    l.add(v);
                }
            // An empty result answers with failure code 9999 rather than an empty page.
            if (l.isEmpty()) return fail(9999, "没有找到该用户");
            // All matches go out as one page, with rowCount and pageSize both equal to the number
            // found.
            return ok(1, "", o("list", l, "pageNo", 1, "pageSize", l.size(), "rowCount", l.size(), "pageCount", 1,
                    "firstResult", 0, "offsetSize", 0, "t", o("userid", r.s("userid"))), null);
        });
        on("api/personalCenter/signsList", r -> {
            // opening the calendar signs the day in, once per day; the answer lists this month's sign-ins
            JsonObject u = user(r.s("id"));
            if (u == null) return fail(101, "请先登录");
            java.time.LocalDate today = java.time.LocalDate.now();
            List<JsonObject> mine = b.where("signs", "userid", r.s("id"));
            // Signs are appended, so the last row of this user is the latest sign-in.
            JsonObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            // Signing happens only when there is no sign for today yet, so reopening the calendar
            // on the same day adds nothing and awards no gold.
            if (last == null || !day(last).equals(today)) {
                // The streak grows only if the last sign was yesterday: last contidays "3" from
                // yesterday gives 4; a gap of two days restarts at 1.
                long days = last != null && day(last).equals(today.minusDays(1)) ? num(last, "contidays") + 1 : 1;
                b.table("signs").add(o("id", b.newId("s"), "userid", r.s("id"), "signdate", String.valueOf(System.currentTimeMillis()),
                        "contidays", String.valueOf(days), "iscontinuous", days > 1 ? "1" : "0"));
                // The reward is five gold per streak day, capped at 25: day 1 gives 5, day 3 gives
                // 15, day 6 still gives 25.
                u.addProperty("gold", num(u, "gold") + Math.min(5 * days, 25));
            }
            List<JsonObject> month = new ArrayList<>();
            // A sign belongs to the month when its date and today fall in the same month, compared
            // through their first days.
            for (JsonObject x : b.where("signs", "userid", r.s("id")))
                if (day(x).withDayOfMonth(1).equals(today.withDayOfMonth(1))) month.add(x);
            return ok(1, "", month, null);
        });
    }

    /**
     * signdate is stored as a millisecond string and read as a number; converting in the system
     * zone makes today and yesterday match local dates.
     */
    static java.time.LocalDate day(JsonObject sign) {
        return java.time.Instant.ofEpochMilli(num(sign, "signdate")).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * Only the first uploaded part of that name is saved; the user is looked up by id and the
     * saved path is written into the given field.
     */
    Object upload(Backend.Req r, String part, String field) {
        JsonObject u = userOf(r, "id");
        List<Backend.Part> parts = r.parts(part);
        if (u == null || parts.isEmpty()) return fail(101, "上传失败");
        String path = b.save(parts.get(0));
        u.addProperty(field, path);
        // An avatar also updates imgname so both avatar fields carry the same path.
        if ("imageurl".equals(field)) u.addProperty("imgname", path);
        return ok(1, "上传成功", o("id", str(u, "id"), "surface", str(u, "surface"), "url", path), null);
    }

    /**
     * Types: 000 register, 001 password login, 002 code login (creating the account if needed),
     * 003 password reset, 004 QQ and 005 WeChat login or binding.
     */
    Object login(Backend.Req r) {
        String type = r.s("type"), phone = r.s("phonenumber"), pwd = r.s("password"), code = r.s("verificationCode");
        JsonObject u = b.find("users", "phonenumber", phone);
        // The code is checked up front for every type, although 001 and the token-only branch of
        // 004/005 never look at the result.
        boolean codeOk = b.checkSms(phone, code);
        switch (type) {
            case "000":
                if (!codeOk) return fail(135, "验证码错误");
                if (u != null) return fail(146, "该手机号已注册,请直接登录");
                if (pwd.isEmpty()) return fail(132, "请输入密码");
                // Removing the used code means it cannot be used twice; it also makes
                // phoneNumUniquenessAccess refuse the now registered phone again, since that route
                // lets a taken phone through only while a code is pending.
                b.sms.remove(phone);
                return ok(157, "注册成功", view(newUser(phone, pwd)), null);
            case "001":
                // Password login compares the stored password as plain text; an unknown phone and
                // a wrong password give the same 141 answer.
                if (u == null || pwd.isEmpty() || !pwd.equals(str(u, "password"))) return fail(141, "手机号或密码错误");
                return ok(113, "登录成功", view(u), null);
            case "002":
                if (!codeOk) return fail(135, "验证码错误");
                b.sms.remove(phone);
                // A code login for an unknown phone registers it on the spot with an empty
                // password, so 001 cannot log that account in until 003 sets one.
                return ok(157, "登录成功", view(u == null ? newUser(phone, "") : u), null);
            case "003":
                if (!codeOk) return fail(135, "验证码错误");
                if (u == null) return fail(131, "该手机号尚未注册");
                if (pwd.isEmpty()) return fail(132, "请输入新密码");
                b.sms.remove(phone);
                u.addProperty("password", pwd);
                return ok(136, "密码修改成功", view(u), null);
            case "004":
            case "005":
                // field is the user column the token is stored in and looked up by: qqnumber for
                // 004, vxtoken for 005.
                String field = "004".equals(type) ? "qqnumber" : "vxtoken", token = r.s(field);
                // Without a phone number this is a token login; 142 or 152 tells the app the token
                // is not yet bound and it must ask for a phone.
                if (!r.has("phonenumber")) {
                    JsonObject x = b.find("users", field, token);
                    if (x == null) return fail("004".equals(type) ? 142 : 152, "请绑定手机号");
                    return ok(113, "登录成功", view(x), null);
                }
                if (!codeOk) return fail(135, "验证码错误");
                if (token.isEmpty()) return fail(101, "授权信息为空");
                b.sms.remove(phone);
                // Binding to an unknown phone creates the account first; on a known phone the
                // token overwrites any earlier one.
                if (u == null) u = newUser(phone, "");
                u.addProperty(field, token);
                return ok(155, "绑定成功", view(u), null);
            default:
                return fail(100, "参数非法");
        }
    }

    // ---- 4.3 / 4.4 / 4.5 follows, works, likes, comments, collections, notices

    JsonObject work(JsonObject w, String viewer) {
        // Works a viewer sees: the author's name and picture are added under several keys, and the
        // flags use 1 for yes and 2 for no. likeSum and prassnum both hold the like count, and
        // csum counts the work's comment rows.
        JsonObject v = w.deepCopy();
        JsonObject a = user(str(w, "uid"));
        String id = str(w, "id");
        v.addProperty("unickname", str(a, "nickname"));
        v.addProperty("nickname", str(a, "nickname"));
        v.addProperty("uImageurl", str(a, "imageurl"));
        v.addProperty("imageurl", str(a, "imageurl"));
        v.addProperty("isteacher", "2".equals(str(a, "state")) ? 1 : 0);
        // The viewer's own like, collection and follow state; an empty viewer id simply finds no
        // marks.
        v.addProperty("islike", has("like", viewer, id) ? 1 : 2);
        v.addProperty("iscollection", collected(viewer, id) != null ? 1 : 2);
        v.addProperty("isattention", follows(viewer, str(w, "uid")) ? 1 : 2);
        v.addProperty("likeSum", count("like", id));
        v.addProperty("prassnum", count("like", id));
        v.addProperty("csum", b.where("comments", "wid", id).size());
        // Works carry no teacher remarks here; production() replaces this array with the remarks
        // table rows.
        v.add("teacherRemark", new JsonArray());
        return v;
    }

    List<JsonObject> works(List<JsonObject> l, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        // Input is in table order, so reversing puts the latest published works first.
        for (JsonObject w : rev(l)) out.add(work(w, viewer));
        return out;
    }

    JsonObject comment(JsonObject c) {
        JsonObject v = c.deepCopy();
        // comented_user names the user being answered; for a top-level comment it is empty and
        // commentEdUserName comes from that lookup.
        JsonObject u = user(str(c, "userid")), to = user(str(c, "comented_user"));
        v.addProperty("userName", str(u, "nickname"));
        v.addProperty("nickname", str(u, "nickname"));
        v.addProperty("userImg", str(u, "imageurl"));
        v.addProperty("imageurl", str(u, "imageurl"));
        v.addProperty("isteacher", "2".equals(str(u, "state")) ? 1 : 0);
        v.addProperty("commentEdUserName", str(to, "nickname"));
        return v;
    }

    /** Publishes a work from file parts (images, or a video plus its cover); null when there is no file. */
    JsonObject publish(Backend.Req r, String uid, String text, String course) {
        // Nothing is stored here; the caller adds the returned work to works or productions, so a
        // request without file parts stores nothing.
        List<Backend.Part> files = r.parts("file");
        if (files.isEmpty()) return null;
        JsonArray mores = new JsonArray();
        List<Backend.Part> covers = r.parts("cover");
        // Only the first cover part is used. A cover marks the upload as a video (type "1") and
        // serves as thumbnail for every file; without one each image is its own thumbnail and type
        // is "0".
        String first = null, cover = covers.isEmpty() ? null : b.save(covers.get(0));
        int sort = 0;
        for (Backend.Part p : files) {
            String path = b.save(p);
            if (first == null) first = path;
            // Each file becomes one entry with a running sort number; two images with no cover
            // give sort 0 and 1, each thumbnail pointing at its own path.
            mores.add(o("id", b.newId("m"), "wsaveurl", path, "smallimageurl", cover == null ? path : cover, "img", path,
                    "thumbnail", cover == null ? path : cover, "imageWidth", 800, "imageHeight", 600, "sort", sort++, "userid", uid,
                    "createtime", now(), "type", cover == null ? "0" : "1"));
        }
        // The work's thumbnail is the cover if there is one, else the first file, which also
        // serves as the main image.
        String thumb = cover == null ? first : cover;
        return o("id", b.newId("w"), "uid", uid, "userid", uid, "wdiscription", text, "wname", first, "wimg", first,
                "smWimg", thumb, "wsaveurl", first, "thumbnail", thumb, "img", first, "content", text, "worksMores", mores,
                "productionMore", mores, "imageWidth", 800, "imageHeight", 600, "wcreatetime", now(), "createtime", now(),
                "type", cover == null ? "0" : "1", "course", course, "recommend", "0");
    }

    void works() {
        on("api/personalCenter/attentionPerson", r -> {
            String self = r.s("selfid"), friend = r.s("friendid");
            // The follower must be given and the followed user must exist; an unknown friend id
            // gets 101.
            if (self.isEmpty() || user(friend) == null) return fail(101, "参数为空");
            if (self.equals(friend)) return fail(110, "不能关注自己");
            // The notice is written only when the follow is new, so following again does not
            // notify twice; type "3" is the follow notice.
            if (!follows(self, friend)) b.table("notices").add(o("id", b.newId("n"), "to", friend, "source", self, "sourceName", str(user(self), "nickname"),
                    "sourceImageurl", str(user(self), "imageurl"), "wid", "", "worksImg", "", "type", "3", "content", "关注了你", "createtime", now(), "look", 0));
            mark("follow", self, friend, true);
            return ok0(103, "关注成功");
        });
        on("api/personalCenter/cancenAttention", r -> {
            // Unfollowing reads userid and uid rather than the selfid and friendid attentionPerson
            // uses.
            mark("follow", r.s("userid"), r.s("uid"), false);
            return ok0(103, "已取消关注");
        });
        // 关注 (1) / 粉丝 (2) / 学员 (3) lists of uid, as AttentionInfoActivity reads them; content filters by nickname
        for (String k : new String[]{"getAttention", "getFans", "getStudents"})
            on("api/personalCenter/" + k, r -> {
                // Each of the three routes captures its own k, so one lambda body serves all three
                // lists.
                String uid = r.s("uid");
                List<String> ids = new ArrayList<>();
                // Followed users, newest follow first.
                if ("getAttention".equals(k)) for (JsonObject m : marks("follow", uid)) ids.add(str(m, "target"));
                else if ("getFans".equals(k)) {
                    // Fans come from the whole marks table reversed, so the newest follower is
                    // first.
                    for (JsonObject m : rev(b.table("marks"))) if (str(m, "kind").equals("follow") && str(m, "target").equals(uid)) ids.add(str(m, "uid"));
                } else for (JsonObject c : b.where("courses", "teacher", uid))
                    for (JsonObject e : b.where("enrols", "course", str(c, "id"))) if (!ids.contains(str(e, "uid"))) ids.add(str(e, "uid"));
                List<JsonObject> l = new ArrayList<>();
                for (String id : ids) {
                    JsonObject u = user(id);
                    // Users that no longer exist are skipped; an empty content filter matches
                    // every nickname.
                    if (u == null || !str(u, "nickname").contains(r.s("content"))) continue;
                    // isteacher uses 2 for "no" here, and createtime is the time of this request
                    // rather than of the follow.
                    l.add(o("friendid", id, "fansid", id, "nickname", str(u, "nickname"), "imageurl", str(u, "imageurl"), "intro", str(u, "intro"),
                            "hobby", str(u, "hobby"), "isteacher", "2".equals(str(u, "state")) ? 1 : 2, "createtime", now(),
                            "attentionState", follows(r.s("loginUser"), id) ? 1 : 0));
                }
                // The request's paging values are echoed back under page so the app can ask for
                // the next page.
                return ok(1, "", page(l, r), o("page", o("loginUser", r.s("loginUser"), "uid", uid, "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"))));
            });
        on("api/personalCenter/homePage", r -> {
            JsonObject u = userOf(r, "uid");
            if (u == null) return fail(101, "该讲师不存在");
            // Student totals count enrol rows per course, as in getUserInfo.
            String id = str(u, "id");
            JsonObject v = view(u);
            int students = 0;
            for (JsonObject c : b.where("courses", "teacher", id)) students += b.where("enrols", "course", str(c, "id")).size();
            v.addProperty("fans", fans(id));
            v.addProperty("attention", attentions(id));
            // gzstate shows whether the logged-in viewer follows this user.
            v.addProperty("gzstate", follows(r.s("loginUser"), id) ? 1 : 0);
            v.addProperty("studentSum", students);
            v.addProperty("introduce", str(u, "intro"));
            // teacherclass holds an id on the user row; the answer replaces it with that class's
            // name from teacherClasses.
            v.addProperty("teacherclass", str(b.find("teacherClasses", "id", str(u, "teacherclass")), "classname"));
            return ok(1, "", null, o("userContent", v, "user", v, "worksum", b.where("works", "uid", id).size(),
                    "fansNumber", fans(id), "countAttentionnum", attentions(id)));
        });
        on("api/accountUserLabel/getAttentionTeacher", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Only followed users whose state is "2" are listed, newest follow first.
            for (JsonObject m : marks("follow", r.s("loginUser"))) {
                JsonObject u = user(str(m, "target"));
                if (u != null && "2".equals(str(u, "state")))
                    l.add(o("uid", str(u, "id"), "id", str(u, "id"), "nickname", str(u, "nickname"), "imageurl", str(u, "imageurl"),
                            "uimageurl", str(u, "imageurl"), "isattention", 1));
            }
            return ok(1, "", l, null);
        });
        on("api/accountUserLabel/getAttentionTeacherCourseDynamic", r -> {
            List<JsonObject> l = new ArrayList<>();
            // following no teacher, the courses of all teachers are recommended (推荐动态, with their follow buttons)
            boolean none = true;
            // none stays true only when the user follows no course teacher at all.
            for (JsonObject c : seed("courses")) if (follows(r.s("loginUser"), str(c, "teacher"))) none = false;
            for (JsonObject c : seed("courses"))
                if (none || follows(r.s("loginUser"), str(c, "teacher"))) {
                    JsonObject t = user(str(c, "teacher"));
                    l.add(o("id", str(c, "id"), "NAME", str(c, "NAME"), "thumbnail", str(c, "thumbnail"), "coursetype", str(c, "type"),
                            "createtime", num(c, "createtime"), "nickname", str(t, "nickname"), "imageurl", str(t, "imageurl"),
                            "uimageurl", str(t, "imageurl"), "uid", str(t, "id"), "isattention", none ? 2 : 1));
                }
            return ok(1, "", page(l, r), null);
        });
        on("api/appreciate/getRecommendTen", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : b.table("users"))
                if ("2".equals(str(u, "state")) && !str(u, "id").equals(r.s("userid"))) {
                    JsonObject v = view(u);
                    v.addProperty("isattention", follows(r.s("userid"), str(u, "id")) ? 1 : 2);
                    v.addProperty("fansNum", fans(str(u, "id")));
                    l.add(v);
                }
            return ok(1, "", l, null);
        });
        // loginUser is both the owner of the works and the viewer whose likes are shown.
        on("api/personalCenter/getWorkByUser", r -> ok(1, "", pageObj(works(b.where("works", "uid", r.s("loginUser")), r.s("loginUser")), r), null));
        // uid names the author and userid the viewer, so flags reflect the viewer rather than the
        // author.
        on("api/appreciate/queryWorksByUserid", r -> ok(1, "", works(b.where("works", "uid", r.s("uid")), r.s("userid")), null));
        on("api/appreciate/getWork", r -> {
            String viewer = r.s("userid");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : b.table("works"))
                if (!"3".equals(r.s("wstate")) || follows(viewer, str(w, "uid"))) l.add(w);
            List<JsonObject> out = works(l, viewer);
            // wstate "1" ranks by like count; List.sort is stable, so equal counts keep the
            // newest-first order works() produced.
            if ("1".equals(r.s("wstate"))) out.sort((x, y) -> Long.compare(num(y, "likeSum"), num(x, "likeSum")));
            return ok(1, "", page(out, r), null);
        });
        on("api/appreciate/getWorkById", r -> {
            JsonObject w = b.find("works", "id", r.s("wid"));
            // A missing work answers 131, which the app reads as deleted.
            return w == null ? fail(131, "作品已删除") : ok(1, "", work(w, r.s("userid")), null);
        });
        on("api/appreciate/updateWorks", r -> {
            JsonObject u = userOf(r, "userid");
            if (u == null) return fail(101, "请先登录");
            // Plain works carry an empty course; productions uploaded through a course pass its id
            // instead.
            JsonObject w = publish(r, str(u, "id"), r.s("wdiscription"), "");
            if (w == null) return fail(101, "请选择上传内容");
            b.table("works").add(w);
            return ok(102, "上传成功", w, null);
        });
        on("api/appreciate/optInById", r -> {
            // The work must exist and a user id be given, but the user id is not looked up.
            if (b.find("works", "id", r.s("wid")) == null || r.s("userid").isEmpty()) return fail(101, "作品不存在");
            mark("like", r.s("userid"), r.s("wid"), true);
            // notice() writes nothing when the liker is the author, and the notice is written on
            // each successful call.
            notice(r.s("userid"), r.s("wid"), "1", "赞了你的作品");
            return ok0(103, "点赞成功");
        });
        on("api/appreciate/cancelInById", r -> {
            mark("like", r.s("userid"), r.s("wid"), false);
            return ok0(103, "已取消点赞");
        });
        on("api/appreciate/getCommentByWid", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Comments are listed in table order, oldest first.
            for (JsonObject c : b.where("comments", "wid", r.s("wid"))) l.add(comment(c));
            return ok(1, "", l, null);
        });
        on("api/appreciate/commentAndRecomment", r -> {
            if (user(r.s("userid")) == null) return fail(101, "请先登录");
            // Blank or whitespace-only text is refused.
            if (r.s("content").trim().isEmpty()) return fail(101, "请输入内容");
            if (b.find("works", "id", r.s("wid")) == null) return fail(131, "作品已删除");
            JsonObject c = o("id", b.newId("c"), "wid", r.s("wid"), "userid", r.s("userid"), "uid", r.s("userid"), "content", r.s("content"),
                    "comented_user", r.s("comented_user"), "createtime", now(), "time", now(), "sound", "", "type", "0");
            b.table("comments").add(c);
            // The comment text itself becomes the notice content, with type "2".
            notice(r.s("userid"), r.s("wid"), "2", r.s("content"));
            return ok(1, "评论成功", comment(c), null);
        });
        on("api/appreciate/delAppreciateInfo", r -> {
            String id = r.s("delId");
            // model "1" deletes a work, and only when uid is its author; any other model removes
            // the comment with that id.
            if ("1".equals(r.s("model"))) {
                b.table("works").removeIf(w -> str(w, "id").equals(id) && str(w, "uid").equals(r.s("uid")));
                return ok0(1, "作品删除成功");
            }
            b.table("comments").removeIf(c -> str(c, "id").equals(id));
            return ok0(1, "删除成功");
        });
        on("api/appreciate/reportWorkComm", r -> {
            // Reports are only stored; nothing here reads them back.
            b.table("reports").add(o("userid", r.s("userid"), "wid", r.s("wid"), "reason", r.s("reportConten"), "wtype", r.s("wtype"), "time", now()));
            return ok0(1, "已举报");
        });
        on("api/appreciate/myCreation", r -> {
            // Any code other than "2" lists published works; "2" lists course productions, which
            // production() decorates with course and remark fields.
            if (!"2".equals(r.s("code"))) return ok(1, "", page(works(b.where("works", "uid", r.s("userid")), r.s("userid")), r), null);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : rev(b.where("productions", "uid", r.s("userid")))) l.add(production(w, r.s("userid")));
            return ok(1, "", page(l, r), null);
        });
        on("api/appreciate/getAccountMessages", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Notices addressed to the user, newest first; listing them marks them as read.
            for (JsonObject n : rev(b.where("notices", "to", r.s("userid")))) {
                JsonObject w = b.find("works", "id", str(n, "wid")), u = user(str(n, "source"));
                String t = str(n, "type");
                l.add(o("sourceUserId", str(n, "source"), "sourceNickname", str(n, "sourceName"), "sourceImageurl", str(n, "sourceImageurl"),
                        "sourceIsteacher", u != null && "2".equals(str(u, "state")) ? 1 : 0, "workId", str(n, "wid"), "worksImg", str(n, "worksImg"),
                        "wdiscription", str(w, "wdiscription"), "messageContent", str(n, "content"), "messageCreatetime", num(n, "createtime"),
                        "messageType", "1".equals(t) ? "4" : "2".equals(t) ? "1" : t, "islook", num(n, "look") == 0 ? "2" : "1"));
                // Marked read only after the entry is built, so this listing still reports each
                // new notice as unread and the next one does not.
                n.addProperty("look", 1);
            }
            return ok(1, "", page(l, r), null);
        });
        on("api/appreciate/haveNoLook", r -> {
            int n = 0;
            // Counts notices still at look 0, the ones getAccountMessages has not yet listed.
            for (JsonObject x : b.where("notices", "to", r.s("uid"))) if (num(x, "look") == 0) n++;
            return ok(1, "", null, o("isLook", o("haveNoLook", n)));
        });
        on("api/collect/collectOne", r -> {
            String uid = r.s("userid"), target = r.s("resurl");
            if (user(uid) == null) return fail(101, "请先登录");
            JsonObject c = collected(uid, target);
            // Collecting twice returns the existing row unchanged; a new title or image sent the
            // second time is ignored.
            if (c == null) {
                c = o("id", b.newId("k"), "userid", uid, "resurl", target, "mold", r.s("mold"), "title", r.s("title"),
                        "content", r.s("content", "空"), "image", r.s("image"), "createtime", now());
                b.table("collects").add(c);
            }
            return ok(102, "收藏成功", c, null);
        });
        on("api/collect/delStoresWithUser", r -> {
            // The user may come as userid or uid; target may be the collected item's id or the
            // collection row's own id, the store value getMyStores returns.
            String uid = r.s("userid", r.s("uid")), target = r.s("id");
            b.table("collects").removeIf(c -> str(c, "userid").equals(uid) && (str(c, "resurl").equals(target) || str(c, "id").equals(target)));
            // 101 here comes with a success envelope, unlike the many fail(101) answers elsewhere.
            return ok0(101, "取消收藏");
        });
        on("api/collect/getMyStores", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : rev(b.where("collects", "userid", r.s("loginUser")))) {
                String mold = str(c, "mold"), code = r.s("code");
                boolean course = b.find("courses", "id", str(c, "resurl")) != null, listen = "2".equals(mold) || "12".equals(mold);
                // code "1" keeps courses, "2" keeps audio collections (mold 2 or 12), "3" keeps
                // everything else; an empty code keeps all.
                if (!code.isEmpty() && !(("1".equals(code) && course) || ("2".equals(code) && listen) || ("3".equals(code) && !course && !listen)))
                    continue;
                JsonObject v = c.deepCopy();
                JsonObject w = b.find("works", "id", str(c, "resurl"));
                // A collected work or course is replaced by its current view, so a course view
                // wins if an id matched both; otherwise the collection row itself is returned.
                if (w != null) v = work(w, r.s("loginUser"));
                JsonObject k = b.find("courses", "id", str(c, "resurl"));
                if (k != null) v = course(k);
                // id becomes the collected item's id and store the collection row id, which
                // delStoresWithUser accepts.
                v.addProperty("id", str(c, "resurl"));
                v.addProperty("store", str(c, "id"));
                v.addProperty("type", k != null ? str(k, "type") : mold);
                if (k != null) {
                    v.addProperty("courseid", str(k, "id"));
                    v.addProperty("coursename", str(k, "NAME"));
                    v.addProperty("applysum", b.where("enrols", "course", str(k, "id")).size());
                }
                // The thumbnail, title, content and time saved with the collection override those
                // of the live item.
                v.addProperty("thumbnail", str(c, "image"));
                if (!str(c, "title").isEmpty()) v.addProperty("NAME", str(c, "title"));
                v.addProperty("content", str(c, "content"));
                v.addProperty("createtime", num(c, "createtime"));
                l.add(v);
            }
            return ok(1, "", page(l, r), null);
        });
    }

    void notice(String from, String wid, String type, String text) {
        JsonObject w = b.find("works", "id", wid), u = user(from);
        // No notice when the work is gone or when users act on their own work; the work's small
        // image is kept so the message list can show it.
        if (w == null || str(w, "uid").equals(from)) return;
        b.table("notices").add(o("id", b.newId("n"), "to", str(w, "uid"), "source", from, "sourceName", str(u, "nickname"),
                "sourceImageurl", str(u, "imageurl"), "wid", wid, "worksImg", str(w, "smWimg"), "type", type, "content", text,
                "createtime", now(), "look", 0));
    }

    // ---- 4.6 / 4.7 home page, history, listening

    JsonObject voice(JsonObject v, String uid) {
        JsonObject x = v.deepCopy();
        // Flags the viewer's collection with 1 or 0 and counts the audio's comments under message.
        x.addProperty("iscollection", collected(uid, str(v, "id")) != null ? 1 : 0);
        x.addProperty("message", b.where("listenComments", "voiceId", str(v, "id")).size());
        return x;
    }

    void home() {
        on("api/homePage/getTrendingSearch", r -> ok(1, "", null, o("hotKeywords", seed("hotKeywords"), "banner", seed("banners"))));
        on("api/homePage/getTransformationIcon", r -> ok(1, "", null, o("icon", seed("icons"), "banner", seed("banners"))));
        on("api/homePage/getIndexPrefectureList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : seed("prefectures")) {
                JsonObject v = p.deepCopy();
                // sum is the number of courses filed under the prefecture.
                v.addProperty("sum", b.where("courses", "prefecture", str(p, "id")).size());
                l.add(v);
            }
            return ok(1, "", l, null);
        });
        on("api/homePage/getPrefectureCourse", r -> {
            JsonObject p = b.find("prefectures", "id", r.s("id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.where("courses", "prefecture", r.s("id"))) l.add(course(c));
            return ok(1, "", null, o("prefecture", str(p, "id"), "courseList", l));
        });
        on("api/homePage/getPrefectureCourseList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.where("courses", "prefecture", r.s("id"))) l.add(course(c));
            // The list is paged; the request's paging values are echoed under page.
            return ok(1, "", page(l, r), o("page", o("pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "id", r.s("id"), "offSet", 0)));
        });
        on("api/homePage/browseHistory", r -> {
            List<JsonObject> cs = new ArrayList<>(), ls = new ArrayList<>();
            // History rows are read newest first, and each target is sorted into course or audio
            // history by which table holds its id.
            for (JsonObject h : rev(b.where("history", "uid", r.s("loginUser")))) {
                JsonObject c = b.find("courses", "id", str(h, "target")), v = b.find("voices", "id", str(h, "target"));
                if (c != null) cs.add(o("id", str(c, "id"), "name", str(c, "NAME"), "title", str(c, "NAME"), "thumb", str(c, "thumbnail"),
                        "thumbnail", str(c, "thumbnail"), "gold", str(c, "gold"), "type", str(c, "type"), "time", num(h, "time"), "content", str(c, "content")));
                if (v != null) ls.add(o("id", str(v, "id"), "listen", str(v, "id"), "title", str(v, "title"), "lname", str(v, "title"), "name", str(v, "title"),
                        "lcontent", str(v, "subhead"), "thumb", str(v, "coverurl"), "thumbnail", str(v, "coverurl"), "lsavename", str(v, "coverurl"),
                        "type", "3", "time", num(h, "time")));
            }
            // code "2" leaves out courses and "1" leaves out audio; any other code returns both
            // lists, each paged on its own.
            return ok(1, "", null, o("courseHistory", "2".equals(r.s("code")) ? new ArrayList<>() : page(cs, r),
                    "listenHistory", "1".equals(r.s("code")) ? new ArrayList<>() : page(ls, r),
                    "page", o("code", r.s("code"), "loginUser", r.s("loginUser"), "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "offSet", 0)));
        });
        on("api/homePage/deleteHistory", r -> {
            String code = r.s("code");
            // An empty code clears all of the user's history; "1" removes rows whose target is a
            // course; any other code removes the rest. With code "2", an audio row gives false ==
            // false, which is true, so it is removed.
            b.table("history").removeIf(h -> str(h, "uid").equals(r.s("loginUser"))
                    && (code.isEmpty() || ("1".equals(code) == (b.find("courses", "id", str(h, "target")) != null))));
            return ok(1, "删除成功", 1, null);
        });
        on("api/homePage/saveClick", r -> {
            // Clicks are only logged.
            b.table("clicks").add(o("uid", r.s("loginUser"), "type", r.s("type"), "model", r.s("model"), "time", now()));
            return ok0(1, "ok");
        });
        on("api/listen/getAllVoice", r -> {
            // Listing the feed resets the shared list to every voice id, ready for the detail
            // calls the feed makes next.
            feedVoices.clear();
            for (JsonObject v : seed("voices")) feedVoices.add(str(v, "id"));
            return ok(1, "", seed("voices"), null);
        });
        on("api/listen/listenPage", r -> {
            JsonObject v = b.find("voices", "id", r.s("voiceId"));
            if (v == null) return fail(131, "该音频已下架");
            // remove() succeeds once per id after each feed load. After a feed of v1 and v2, the
            // first listenPage for v1 removes it and logs nothing; a second call for v1 finds it
            // gone and writes history. The list is one for all users.
            if (!feedVoices.remove(str(v, "id"))) history(r.s("loginUser"), str(v, "id")); // the player's call: a song played
            return ok(1, "", voice(v, r.s("loginUser")), null);
        });
        // Voices whose album field equals the requested album, in table order.
        on("api/listen/albumCatalog", r -> ok(1, "", b.where("voices", "album", r.s("album")), null));
        on("api/listen/drawingCatalog", r -> ok(1, "", page(seed("voices"), r), null));
        on("api/listen/listenBanner", r -> ok(1, "", seed("listenBanners"), null));
        on("api/listen/listenCommentList", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Comments on one audio, newest first, each with the viewer's like flag and the like
            // count.
            for (JsonObject c : rev(b.where("listenComments", "voiceId", r.s("voiceId")))) {
                JsonObject v = c.deepCopy();
                v.addProperty("islike", has("listenLike", r.s("loginUser"), str(c, "id")) ? 1 : 0);
                v.addProperty("likesum", count("listenLike", str(c, "id")));
                l.add(v);
            }
            return ok(1, "", page(l, r), o("pagedata", o("loginUser", r.s("loginUser"), "voiceId", r.s("voiceId"), "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "offSet", 0)));
        });
        on("api/listen/listenComment", r -> {
            // beObserver is optional: without it the comment is top-level (type "1"), with it a
            // reply (type "2") carrying that user's name and picture.
            JsonObject u = userOf(r, "loginUser"), to = userOf(r, "beObserver");
            if (u == null) return fail(101, "请先登录");
            if (r.s("content").trim().isEmpty()) return fail(101, "请输入内容");
            JsonObject c = o("id", b.newId("lc"), "voiceId", r.s("voiceId"), "content", r.s("content"), "createtime", String.valueOf(now()),
                    "observerid", str(u, "id"), "observername", str(u, "nickname"), "observerimage", str(u, "imageurl"),
                    "observeristea", "2".equals(str(u, "state")) ? 1 : 0, "beobserverid", str(to, "id"), "beobservername", to == null ? null : str(to, "nickname"),
                    "beobserverimage", str(to, "imageurl"), "beobserveristea", "2".equals(str(to, "state")) ? 1 : 0,
                    "islike", 0, "likesum", 0, "type", to == null ? "1" : "2", "puser", str(to, "id"), "users", str(u, "id"));
            b.table("listenComments").add(c);
            return ok(2000, "评论成功", c, null);
        });
        on("api/listen/commentLike", r -> {
            if (user(r.s("loginUser")) == null) return fail(101, "请先登录");
            // With a code, "1" unlikes and anything else likes; without one the like toggles. code
            // "1" on a liked comment gives on=false and the answer "已取消点赞".
            boolean on = mark("listenLike", r.s("loginUser"), r.s("leaveId"), r.has("code") ? !"1".equals(r.s("code")) : null);
            // The data part is the comment's new like count.
            return ok(2000, on ? "点赞成功" : "已取消点赞", count("listenLike", r.s("leaveId")), null);
        });
        on("api/listen/highQualityImag", r -> {
            JsonObject v = b.find("voices", "id", r.s("voiceId"));
            if (v == null) return fail(131, "该音频已下架");
            // The original artwork requires a plan "1" membership.
            if (!member(r.s("loginUser"))) return fail(2001, "请开通会员使用原图");
            return ok(2000, "", o("id", str(v, "id"), "artwork", str(v, "artwork"), "url", str(v, "artwork")), null);
        });
        on("api/listen/goHelp", r -> {
            String id = b.newId("h");
            b.table("helps").add(o("id", id, "uid", r.s("loginUser"), "voiceId", r.s("voiceId"), "time", now()));
            // The new help id is returned as data.
            return ok(2000, "", id, null);
        });
        on("api/listenWorks/getListenWorks", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : seed("listenWorks")) {
                JsonObject v = w.deepCopy();
                v.addProperty("isCollect", 0);
                l.add(v);
            }
            // queryModel "1" ranks by clicknum, highest first; otherwise table order.
            if ("1".equals(r.s("queryModel"))) l.sort((x, y) -> Long.compare(num(y, "clicknum"), num(x, "clicknum")));
            // pageNo and pageSize default to 1 and 20 when absent.
            return ok(1, "", null, o("works", o("list", page(l, r), "pageNo", r.i("pageNo", 1), "pageSize", r.i("pageSize", 20),
                    "rowCount", l.size(), "pageCount", 1, "firstResult", 0, "offsetSize", 0, "t", o("queryModel", r.s("queryModel")))));
        });
        on("api/listenWorks/getWorksbyId", r -> {
            JsonObject w = b.find("listenWorks", "id", r.s("id"));
            if (w == null) return fail(131, "该音频已下架");
            JsonObject v = w.deepCopy();
            v.addProperty("isCollect", collected(r.s("userid"), r.s("id")) != null ? 1 : 0);
            // Viewing an audio work writes browse history for userid; history() skips an empty id.
            history(r.s("userid"), r.s("id"));
            return ok(200, "", null, o("works", v));
        });
    }

    void history(String uid, String target) {
        // Without a user id nothing is recorded.
        if (uid.isEmpty()) return;
        // Removing the old row before appending keeps one row per user and target, with the latest
        // view last, which browseHistory's reversal shows first.
        b.table("history").removeIf(h -> str(h, "uid").equals(uid) && str(h, "target").equals(target));
        b.table("history").add(o("uid", uid, "target", target, "time", now()));
    }

    /** Membership of a plan (the plans' "member": "1" 书法会员 for fonts, articles; "2" 绘画会员 for paintings): held only after a
     *  paid order of that plan (payment stays unpaid unless a test switches Backend.testPaid). */
    boolean member(String uid) {
        return member(uid, "1");
    }

    boolean member(String uid, String plan) {
        // Any members row of that plan counts; its until text is only displayed and is not
        // compared with today.
        for (JsonObject m : b.where("members", "uid", uid)) if (plan.equals(str(m, "plan"))) return true;
        return false;
    }

    // ---- 4.8 fonts, copybooks, seals, classic articles

    void fonts() {
        // Two route prefixes: practice fonts, seals and videos under f, classic articles under g.
        String f = "api/fontsStrong/fontsStronPractiseController/", g = "api/fontsStrong/fontsStrongGoodarticleController/";
        on(f + "getTypefaceClass", r -> ok(1, "", seed("typefaceClasses"), null));
        on(f + "getTypefaceByClass", r -> ok(1, "", b.where("typefaces", "typefaceClass", r.s("typefaceClass")), null));
        on(f + "getTypefaceDownloadURL", r -> {
            JsonObject t = b.find("typefaces", "id", r.s("typeface"));
            if (t == null) return fail(131, "该字体不存在");
            // charge "0" marks a free font; any other value needs a plan "1" membership.
            if (!"0".equals(str(t, "charge")) && !member(r.s("loginUser"))) return fail(2001, "您当前为非会员状态，请充值后下载使用!");
            return ok(2000, "", o("id", str(t, "id"), "url", str(t, "url")), null);
        });
        // The member state is the data part, 1 or 0.
        on(f + "getFontMemberState", r -> ok(2000, "", member(r.s("loginUser")) ? 1 : 0, null));
        // code defaults to "1", and the member flag rides in the extra object.
        on(f + "getFontAuxiliaryMeans", r -> ok(1, "", b.where("auxiliary", "code", r.s("code", "1")),
                o("member", member(r.s("loginUser")) ? 1 : 0)));
        on(f + "getFontVideoByFont", r -> {
            // The first video matching both the character and fontType answers.
            for (JsonObject v : b.where("fontVideos", "font", r.s("font")))
                if (str(v, "fontType").equals(r.s("fontType"))) return ok(2000, "", o("url", str(v, "url"), "rotat", str(v, "rotat")), null);
            return fail(131, "该字体相关视频正在补充中...");
        });
        on(f + "fontCopy", r -> {
            String text = r.s("content");
            if (text.isEmpty()) return fail(9001, "请先编辑内容!");
            List<JsonObject> l = new ArrayList<>();
            // Characters arrive joined by "_": "永_和" gives two entries. A character with no video
            // gets an empty videoURL.
            for (String ch : text.split("_")) {
                String url = "";
                // Here the last matching video wins, while getFontVideoByFont uses the first.
                for (JsonObject v : b.where("fontVideos", "font", ch)) if (str(v, "fontType").equals(r.s("fontType"))) url = str(v, "url");
                l.add(o("font", ch, "videoURL", url, "wordColor", 0));
            }
            return ok(1, "", l, null);
        });
        // The user's seals, newest first.
        on(f + "getUserseal", r -> ok(1, "", rev(b.where("seals", "loginUser", r.s("loginUser"))), null));
        on(f + "uploadSeal", r -> {
            List<Backend.Part> p = r.parts("file");
            if (p.isEmpty() || r.s("loginUser").isEmpty()) return fail(101, "保存失败");
            String path = b.save(p.get(0));
            // One saved image serves as small image, big image and seal.
            JsonObject s = o("id", b.newId("s"), "loginUser", r.s("loginUser"), "name", r.s("sealtext"), "sealID", r.s("sealID"),
                    "smallImage", path, "bigImage", path, "seal", path, "type", "1", "charge", "0");
            b.table("seals").add(s);
            return ok(2000, "保存成功", s, null);
        });
        on(f + "deleteUserseal", r -> {
            // Only a seal owned by loginUser is removed, but the answer reports success either
            // way.
            b.table("seals").removeIf(s -> str(s, "id").equals(r.s("seal")) && str(s, "loginUser").equals(r.s("loginUser")));
            return ok(2000, "删除成功", o("id", r.s("seal")), null);
        });
        on(g + "getGoodarticleClass", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : seed("articleClasses")) {
                // Each class carries its books and their count.
                List<JsonObject> books = b.where("books", "classID", str(c, "classID"));
                l.add(o("classID", str(c, "classID"), "className", str(c, "className"), "booksum", books.size(), "book", books));
            }
            return ok(1, "", l, null);
        });
        on(g + "getGoodarticleClassMore", r -> ok(1, "", b.where("books", "classID", r.s("id")), null));
        on(g + "getGoodarticleByBook", r -> {
            JsonObject book = b.find("books", "bookID", r.s("bookID"));
            if (book == null) return fail(131, "该内容已下架!");
            JsonObject last = null;
            // Reads are appended, so the last row for this book is the most recently opened
            // article.
            for (JsonObject h : b.where("articleReads", "uid", r.s("loginUser")))
                if (str(h, "bookID").equals(r.s("bookID"))) last = h;
            JsonObject a = last == null ? null : b.find("articles", "articleID", str(last, "articleID"));
            return ok(1, "", null, o("article", b.where("articles", "bookID", r.s("bookID")), "bookContent", book,
                    "bookClickLast", a == null ? null : o("articleID", str(a, "articleID"), "articleName", str(a, "articleName"))));
        });
        on(g + "getGoodarticleByID", r -> {
            JsonObject a = b.find("articles", "articleID", r.s("articleID"));
            if (a == null) return fail(131, "该内容已下架!");
            // A non-free article needs a plan "1" membership; that failure uses code 1003.
            if (!"0".equals(str(a, "articleCharge")) && !member(r.s("loginUser"))) return fail(1003, "您的账户为非会员账户!");
            // A read is recorded only for a logged-in request and after the membership check; rows
            // are not deduplicated, and getGoodarticleByBook takes the last.
            if (r.has("loginUser"))
                b.table("articleReads").add(o("uid", r.s("loginUser"), "bookID", str(a, "bookID"), "articleID", str(a, "articleID")));
            return ok(1, "", a, null);
        });
        on(g + "getGoodarticleSearch", r -> ok(1, "", rev(b.where("articleSearches", "USER", r.s("loginUser"))), null));
        on(g + "searchGoodarticle", r -> {
            String q = r.s("searchContent");
            if (r.has("loginUser") && !q.isEmpty()) {
                // Searching the same text again moves it to the end of the user's history instead
                // of adding a second entry.
                b.table("articleSearches").removeIf(s -> str(s, "USER").equals(r.s("loginUser")) && str(s, "name").equals(q));
                b.table("articleSearches").add(o("id", b.newId("as"), "USER", r.s("loginUser"), "name", q, "creattime", now(), "isdelete", "0"));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : seed("articles"))
                if (!q.isEmpty() && (str(a, "articleName").contains(q) || str(a, "articleAuthor").contains(q)))
                    l.add(o("id", str(a, "articleID"), "articleName", str(a, "articleName"), "articleAuthor", str(a, "articleAuthor"),
                            "articleBody", str(a, "articleAbstract"), "articleCharge", str(a, "articleCharge")));
            return ok(1, l.isEmpty() ? "搜索结果为空!" : "", l, null);
        });
        on(g + "goodarticleSearchDeleteAll", r -> {
            b.table("articleSearches").removeIf(s -> str(s, "USER").equals(r.s("loginUser")));
            return ok(2000, "已清空", o("id", r.s("loginUser")), null);
        });
        on("api/practice/getCategorys", r -> ok(1, "", seed("practiceCategories"), null));
        on("api/practice/getPractices", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : seed("practices"))
                if ((!r.has("category") || str(p, "category").equals(r.s("category"))) && str(p, "name").contains(r.s("name"))) l.add(p);
            // No match answers failure 9999 rather than an empty page.
            if (l.isEmpty()) return fail(9999, "暂无数据");
            return ok(1, "", pageObj(l, r), null);
        });
    }

    // ---- 4.9 painting

    JsonObject painting(JsonObject p, String uid) {
        JsonObject v = p.deepCopy();
        // ispublic is "1" for a free drawing (charge "0").
        v.addProperty("ispublic", "0".equals(str(p, "charge")) ? "1" : "0");
        for (JsonObject s : b.where("paintings", "drawingModel", str(p, "id")))
            if (str(s, "loginuser").equals(uid)) {
                v.addProperty("previewimg", str(s, "previewimg"));
                v.addProperty("isfinished", str(s, "isfinished"));
            }
        return v;
    }

    void painting() {
        on("api/drawing/pigMentClassifications", r -> ok(1, "", seed("pigmentClasses"), o("slideshow", seed("banners"))));
        on("api/drawing/pigMents", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : b.where("pigments", "classification", r.has("classification") ? r.s("classification") : null))
                l.add(painting(p, r.s("loginuser")));
            JsonObject cls = b.find("pigmentClasses", "id", r.s("classification"));
            JsonObject d = pageObj(l, r);
            d.add("t", o("classification", r.s("classification"), "loginuser", r.s("loginuser")));
            // The class row goes back under the key ckassCOntent, or an empty object when the
            // class is unknown.
            return ok(1002, "", d, o("ckassCOntent", cls == null ? new JsonObject() : cls));
        });
        on("api/drawing/qureyPigMent", r -> {
            JsonObject p = b.find("pigments", "id", r.s("drawingModel"));
            if (p == null) return fail(131, "数据错误");
            JsonObject v = painting(p, r.s("loginuser"));
            v.addProperty("drawing_model", str(p, "id"));
            // With vectorgraph present the drawing is returned without the membership check below.
            if (r.has("vectorgraph")) return ok(1, "", v, null);
            // the membership check: 1002 = not a member of this drawing's plan
            if (!"0".equals(str(p, "charge")) && !member(r.s("loginuser"), "2")) return fail(1002, "请开通会员使用");
            return ok(1, "", v, null);
        });
        on("api/drawing/deletePigMents", r -> {
            // Resetting removes the user's saved painting and returns the blank model, with code
            // 1003.
            b.table("paintings").removeIf(s -> str(s, "drawingModel").equals(r.s("drawingModel")) && str(s, "loginuser").equals(r.s("loginuser")));
            JsonObject p = b.find("pigments", "id", r.s("drawingModel"));
            return p == null ? fail(131, "数据错误") : ok(1003, "已重置", p, null);
        });
        on("api/drawing/savePigMents", r -> {
            List<Backend.Part> p = r.parts("file");
            if (p.isEmpty() || r.s("loginuser").isEmpty()) return fail(101, "保存失败");
            String path = b.save(p.get(0));
            // Saving replaces any earlier save of the same model by the same user, so a model has
            // one save per user.
            b.table("paintings").removeIf(s -> str(s, "drawingModel").equals(r.s("drawingModel")) && str(s, "loginuser").equals(r.s("loginuser")));
            b.table("paintings").add(o("drawingModel", r.s("drawingModel"), "loginuser", r.s("loginuser"), "previewimg", path,
                    "isfinished", r.s("isfinished"), "drawing_data", r.s("drawingData")));
            return ok(1, "保存成功", 1, o("previewimg", path));
        });
        // Textures are filtered by code, "1" when absent.
        on("api/drawing/getDrawingbackgroundFrame", r -> ok(1, "", pageObj(b.where("textures", "code", r.s("code", "1")), r), null));
        on("api/drawing/getDrawingbackgroundFrameUrl", r -> {
            JsonObject x = b.find("textures", "id", r.s("id"));
            return x == null ? fail(131, "数据错误") : ok(1, "", null, o("url", o("url", str(x, "url"))));
        });
        on("api/drawing/getpigMentsMember", r -> ok(1, "", seed("drawingMembers"), null));
    }

    // ---- 4.10 courses

    JsonObject classList(JsonObject c, String uid) {
        // One purchase state covers the whole course, so every chapter and lesson gets the same
        // isbuy; islearn comes from the user's "learned" marks.
        boolean bought = bought(uid, str(c, "id"));
        JsonArray out = new JsonArray();
        JsonElement cl = c.get("classList");
        if (cl != null) for (JsonElement e : cl.getAsJsonArray()) {
            // Chapters are deep-copied before their lessons are changed, so the flags never reach
            // the stored course.
            JsonObject k = e.getAsJsonObject().deepCopy();
            k.addProperty("isbuy", bought ? 1 : 0);
            JsonElement hs = k.get("classHour");
            if (hs != null) for (JsonElement h : hs.getAsJsonArray()) {
                JsonObject ho = h.getAsJsonObject();
                ho.addProperty("isbuy", bought ? 1 : 0);
                ho.addProperty("islearn", has("learned", uid, str(ho, "id")) ? 1 : 0);
                // Lessons without a subset array get an empty one.
                if (!ho.has("subset")) ho.add("subset", new JsonArray());
            }
            out.add(k);
        }
        return o("classList", out);
    }

    boolean bought(String uid, String course) {
        JsonObject c = b.find("courses", "id", course);
        // A course whose gold is empty or parses to 0 counts as bought by everyone: "0.00" gives
        // 0.0 and true. Otherwise a paid order (bystate "1") by the user for it is required.
        if (c != null && Double.parseDouble(str(c, "gold").isEmpty() ? "0" : str(c, "gold")) == 0) return true;
        for (JsonObject x : b.where("orders", "createuser", uid))
            if (str(x, "goodsid").equals(course) && "1".equals(str(x, "bystate"))) return true;
        return false;
    }

    boolean enrolled(String uid, String course) {
        // Enrolment is separate from purchase: theClassRecord and payState add the rows.
        for (JsonObject e : b.where("enrols", "uid", uid)) if (str(e, "course").equals(course)) return true;
        return false;
    }

    JsonObject review(JsonObject x) {
        JsonObject v = x.deepCopy();
        // Reviews keep the author id in loginUser; the author's name and picture are added for
        // display.
        JsonObject u = user(str(x, "loginUser"));
        v.addProperty("nickname", str(u, "nickname"));
        v.addProperty("imageurl", str(u, "imageurl"));
        return v;
    }

    JsonObject production(JsonObject w, String uid) {
        // Starts from the work view and overrides its flags for course screens: islike uses 1/0
        // here instead of 1/2, and teacherRemark holds the rows of the remarks table.
        JsonObject v = work(w, uid);
        v.addProperty("islike", has("like", uid, str(w, "id")) ? 1 : 0);
        v.addProperty("likesum", count("like", str(w, "id")));
        v.addProperty("commentsum", b.where("prodComments", "production", str(w, "id")).size());
        JsonArray rem = new JsonArray();
        for (JsonObject x : b.where("remarks", "work", str(w, "id"))) rem.add(x);
        v.add("teacherRemark", rem);
        v.addProperty("isremark", rem.size() > 0 ? 1 : 0);
        JsonObject c = b.find("courses", "id", str(w, "course"));
        v.addProperty("coursename", str(c, "NAME"));
        v.addProperty("courseid", str(c, "id"));
        v.addProperty("coursethumbnail", str(c, "thumbnail"));
        v.addProperty("productioncontent", str(w, "content"));
        v.addProperty("studyname", str(user(str(w, "uid")), "nickname"));
        v.addProperty("creattime", num(w, "createtime"));
        // workstate is 2 once a teacher has recommended the production (recommend "1"), else 1.
        v.addProperty("workstate", "1".equals(str(w, "recommend")) ? 2 : 1);
        return v;
    }

    void courses() {
        String ci = "api/courses/CoursesInfo/", cp = "api/courses/CoursesProduction/";
        on(ci + "coursesDetails", r -> {
            JsonObject c = b.find("courses", "id", r.s("coursesId"));
            if (c == null) return fail(131, "课程不存在");
            String uid = r.s("loginUser");
            // Opening a course writes browse history for the viewer.
            history(uid, str(c, "id"));
            JsonObject d = course(c);
            double avg = 0;
            List<JsonObject> rs = b.where("reviews", "coursesId", str(c, "id"));
            for (JsonObject x : rs) avg += num(x, "grade");
            // The average of the review grades, or 5 with no reviews: grades 4 and 5 give 4.5.
            d.addProperty("average", rs.isEmpty() ? 5 : avg / rs.size());
            d.addProperty("iscollect", collected(uid, str(c, "id")) != null ? 1 : 0);
            // state tells enrolment and isbuy purchase; a free course has isbuy 1 before any
            // enrolment.
            d.addProperty("state", enrolled(uid, str(c, "id")) ? "1" : "0");
            d.addProperty("isbuy", bought(uid, str(c, "id")) ? 1 : 0);
            d.addProperty("learning", b.where("enrols", "course", str(c, "id")).size());
            JsonObject t = user(str(c, "teacher"));
            JsonObject tv = t == null ? new JsonObject() : view(t);
            tv.addProperty("isattention", follows(uid, str(t, "id")) ? 1 : 0);
            JsonObject first = null;
            JsonElement cl = c.get("classList");
            // The first lesson of the first chapter, when both exist, is sent so the player can
            // start; otherwise null.
            if (cl != null && cl.getAsJsonArray().size() > 0) {
                JsonElement hs = cl.getAsJsonArray().get(0).getAsJsonObject().get("classHour");
                if (hs != null && hs.getAsJsonArray().size() > 0) first = hs.getAsJsonArray().get(0).getAsJsonObject();
            }
            // Courses without their own introduction get their content wrapped in a paragraph.
            if (!d.has("courseintroduction")) d.addProperty("courseintroduction", "<p>" + str(c, "content") + "</p>");
            return ok(2000, "", null, o("coursesDetails", d, "teacher", tv, "firstvideoClassHour", first == null ? null : arr(first)));
        });
        on(ci + "classList", r -> {
            JsonObject c = b.find("courses", "id", r.s("coursesId"));
            if (c == null) return fail(131, "课程不存在");
            JsonObject dm = classList(c, r.s("loginUser"));
            dm.add("studyschedule", o("course", str(c, "id"), "thumbnail", str(c, "thumbnail"), "smail_thumbnail", str(c, "smailThumbnail"), "plate", 0));
            // videoSum counts chapters in classList, not lessons.
            dm.addProperty("videoSum", dm.getAsJsonArray("classList").size());
            dm.addProperty("imgtextSum", 0);
            dm.addProperty("homeworkSum", 0);
            return ok(2000, "", null, dm);
        });
        on(ci + "getVideoUrl", r -> {
            for (JsonObject c : seed("courses")) {
                // Lesson ids are looked up across all courses; the first course holding the id
                // decides.
                JsonObject ho = hour(c, r.s("videoId"));
                if (ho == null) continue;
                // istest "1" marks a free preview lesson; other lessons need the course bought,
                // which includes free courses.
                if (!"1".equals(str(ho, "istest")) && !bought(r.s("userid"), str(c, "id"))) return fail(2001, "请购买课程后观看");
                return ok(2000, "", str(ho, "url"), null);
            }
            return fail(131, "视频不存在");
        });
        on(ci + "getHomeWork", r -> {
            for (JsonObject c : seed("courses")) {
                JsonObject ho = hour(c, r.s("workId"));
                // The first lesson with that id that has homework answers; a lesson without it
                // lets the search go on.
                if (ho != null && ho.has("homework")) return ok(1003, "", null, o("homework", ho.get("homework")));
            }
            return fail(131, "暂无作业");
        });
        on(ci + "imagcoursesDetails", r -> {
            JsonObject c = b.find("courses", "id", r.s("coursesId"));
            if (c == null) return fail(131, "课程不存在");
            String uid = r.s("loginUser");
            history(uid, str(c, "id"));
            JsonObject t = user(str(c, "teacher"));
            // Likes belong to the course, so every image carries the same like count and the
            // viewer's same flags.
            int likes = count("courseLike", str(c, "id"));
            JsonArray imgs = new JsonArray();
            JsonElement il = c.get("images");
            if (il != null) for (JsonElement e : il.getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("likesum", likes);
                x.addProperty("islike", has("courseLike", uid, str(c, "id")) ? 1 : 0);
                x.addProperty("iscollect", collected(uid, str(c, "id")) != null ? 1 : 0);
                x.addProperty("isattention", follows(uid, str(t, "id")) ? 1 : 0);
                x.addProperty("coursesId", str(c, "id"));
                x.addProperty("teacherID", str(t, "id"));
                x.addProperty("NAME", str(c, "NAME"));
                x.addProperty("nickname", str(t, "nickname"));
                x.addProperty("imageurl", str(t, "imageurl"));
                imgs.add(x);
            }
            JsonObject teacher = o("teacherID", str(t, "id"), "imageurl", str(t, "imageurl"), "nickname", str(t, "nickname"),
                    "coursesId", str(c, "id"), "coursesName", str(c, "NAME"), "content", str(c, "content"),
                    "coursesThumbnail", str(c, "thumbnail"), "coursesSmailThumbnail", str(c, "smailThumbnail"),
                    "isattention", follows(uid, str(t, "id")) ? 1 : 0, "islike", has("courseLike", uid, str(c, "id")) ? 1 : 0,
                    "likesum", likes, "iscollect", collected(uid, str(c, "id")) != null ? 1 : 0, "collectsum", b.where("collects", "resurl", str(c, "id")).size(),
                    "buyState", bought(uid, str(c, "id")) ? 1 : 0);
            List<JsonObject> three = new ArrayList<>();
            // Recommends the first three other courses in table order.
            for (JsonObject x : seed("courses")) if (!str(x, "id").equals(str(c, "id")) && three.size() < 3) three.add(course(x));
            return ok(1002, "", null, o("getImageList", imgs, "getTeacher", arr(teacher), "getThreerecommend", three));
        });
        on(ci + "islike", r -> {
            if (r.s("loginUser").isEmpty()) return fail(101, "请先登录");
            // Toggles the course like; the code tells the result, 1005 liked and 1003 unliked,
            // with the new count as data.
            boolean on = mark("courseLike", r.s("loginUser"), r.s("coursesId"), null);
            return ok(on ? 1005 : 1003, on ? "点赞成功" : "已取消点赞", count("courseLike", r.s("coursesId")), null);
        });
        on(ci + "coursesShare", r -> {
            JsonObject c = b.find("courses", "id", r.s("coursesId"));
            return c == null ? fail(131, "课程不存在") : ok(1, "", 0, o("imgCoursesShare", arr(str(c, "thumbnail"))));
        });
        on(ci + "recordVideoTime", r -> {
            JsonObject u = userOf(r, "loginUser");
            if (u == null) return fail(101, "请先登录");
            // The larger of the two times is taken, in milliseconds, and added to the user's
            // total.
            int ms = Math.max(r.i("learningTime", 0), r.i("showtime", 0));
            u.addProperty("learntime", num(u, "learntime") + ms);
            mark("learned", str(u, "id"), r.s("classHourID"), true);
            // Minutes are whole, and at least 1: 90000 ms gives 1, and 30000 ms gives 0 then 1.
            // day uses the same epoch-day unit getUserInfo's chart reads.
            b.table("learnlog").add(o("uid", str(u, "id"), "day", now() / 86400000L, "minutes", Math.max(1, ms / 60000)));
            // Every enrolment of the user gets this time as last learned, which plan() sorts by.
            for (JsonObject e : b.where("enrols", "uid", str(u, "id"))) e.addProperty("learntime", now());
            return ok0(2000, "ok");
        });
        on(cp + "theClassRecord", r -> {
            String uid = r.s("loginUser"), id = r.s("coursesId");
            if (user(uid) == null || b.find("courses", "id", id) == null) return fail(101, "参数为空");
            // Only a bought or free course can be joined; joining twice adds no second enrol row.
            if (!bought(uid, id)) return fail(2001, "请购买课程后学习");
            if (!enrolled(uid, id)) b.table("enrols").add(o("uid", uid, "course", id, "applytime", now(), "learntime", now()));
            return ok0(1003, "报名成功");
        });
        // Enrolled courses as plan() builds them, paged.
        on(ci + "inTheCourse", r -> ok(1, "", null, o("LearningCourses", page(plan(r), r))));
        on(ci + "deleteInTheCourse", r -> {
            b.table("enrols").removeIf(e -> str(e, "uid").equals(r.s("loginUser")) && str(e, "course").equals(r.s("course")));
            return ok(2000, "删除成功", 1, null);
        });
        on(ci + "InTheCourse", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Reshapes the plan rows for the learning screen; learingtime carries the enrolment's
            // last learned time.
            for (JsonObject x : plan(r))
                l.add(o("course", str(x, "courseid"), "name", str(x, "coursename"), "thumbnail", str(x, "smallthumbnail"),
                        "smailThumbnail", str(x, "smallthumbnail"), "type", str(x, "type"), "plate", 0,
                        "videoLastLearing", o("id", "", "learingtime", num(x, "learntime"))));
            JsonObject u = userOf(r, "loginUser");
            return ok(2000, "", null, o("LearningCourses", pageObj(l, r), "Showtime", o("showtime", num(u, "learntime"))));
        });
        on(ci + "coursesManagement", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.where("courses", "teacher", r.s("loginUser"))) {
                JsonObject v = course(c);
                v.addProperty("applysum", b.where("enrols", "course", str(c, "id")).size());
                // storesum is given as 0 here, while students are counted.
                v.addProperty("storesum", 0);
                l.add(v);
            }
            return ok(1, "", page(l, r), null);
        });
        on(ci + "coursesApplyRecord", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Applicants of the course, newest first, leaving out users that no longer exist.
            for (JsonObject e : rev(b.where("enrols", "course", r.s("course")))) {
                JsonObject u = user(str(e, "uid"));
                if (u == null) continue;
                l.add(o("id", str(u, "id"), "userid", str(u, "id"), "uid", str(u, "id"), "nickname", str(u, "nickname"), "imageurl", str(u, "imageurl"),
                        "isteacher", "2".equals(str(u, "state")) ? 1 : 2, "createtime", num(e, "applytime"), "time", num(e, "applytime")));
            }
            return ok(1, "", page(l, r), null);
        });
        on("api/courses/CoursesAppraise/coursesReview", r -> {
            List<JsonObject> l = new ArrayList<>();
            // This route reads the course id as coursesID; reviews are newest first.
            for (JsonObject x : rev(b.where("reviews", "coursesId", r.s("coursesID")))) l.add(review(x));
            return ok(2000, "", null, o("coursesReview", pageObj(l, r)));
        });
        on("api/courses/CoursesAppraise/commentsCourses", r -> {
            if (user(r.s("loginUser")) == null) return fail(101, "您还没有登录~");
            if (r.s("content").trim().isEmpty()) return fail(101, "请填写内容");
            // grade defaults to 5 when absent.
            JsonObject x = o("id", b.newId("r"), "coursesId", r.s("coursesId"), "loginUser", r.s("loginUser"),
                    "grade", r.i("grade", 5), "content", r.s("content"), "appraisetime", now(), "createtime", now());
            b.table("reviews").add(x);
            return ok(2000, "评论成功", review(x), null);
        });
        on("api/courses/CoursesAppraise/getCourseAppraise", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Reviews of courses that loginUser teaches, newest first, each with its course fields
            // added.
            for (JsonObject x : rev(b.table("reviews"))) {
                JsonObject c = b.find("courses", "id", str(x, "coursesId"));
                if (c == null || !str(c, "teacher").equals(r.s("loginUser"))) continue;
                JsonObject v = review(x);
                v.addProperty("appraise", str(x, "content"));
                v.addProperty("appraiseuser", str(x, "loginUser"));
                v.addProperty("coursename", str(c, "NAME"));
                v.addProperty("courseid", str(c, "id"));
                v.addProperty("coursethumbnail", str(c, "thumbnail"));
                v.addProperty("NAME", str(c, "NAME"));
                v.addProperty("thumbnail", str(c, "thumbnail"));
                v.addProperty("course", str(c, "id"));
                v.addProperty("uid", str(x, "loginUser"));
                v.addProperty("isteacher", "2".equals(str(user(str(x, "loginUser")), "state")) ? 1 : 2);
                l.add(v);
            }
            return ok(1, "", page(l, r), null);
        });
        on("api/courses/nodes", r -> {
            // code "2" lists the label classes; any other code lists notes.
            if ("2".equals(r.s("code"))) return ok(1, "", null, o("classes", seed("labelClasses")));
            List<String> mine = new ArrayList<>();
            for (JsonObject m : marks("label", r.s("loginUser"))) mine.add(str(m, "target"));
            List<JsonObject> notes = new ArrayList<>();
            for (JsonObject c : seed("labelClasses"))
                for (JsonElement n : c.getAsJsonArray("note"))
                    if (mine.isEmpty() ? notes.size() < 4 : mine.contains(str(n.getAsJsonObject(), "id"))) notes.add(n.getAsJsonObject());
            return ok(1, "", null, o("notes", notes));
        });
        on("api/courses/nodesCustomized", r -> {
            if (user(r.s("loginUser")) == null) return fail(101, "请先登录,再进行私人订制!");
            // Customising replaces the set: all of the user's label marks are dropped before the
            // comma-separated ids are added, empty pieces skipped.
            b.table("marks").removeIf(m -> str(m, "kind").equals("label") && str(m, "uid").equals(r.s("loginUser")));
            for (String n : r.s("nodes").split(",")) if (!n.trim().isEmpty()) mark("label", r.s("loginUser"), n.trim(), true);
            return ok0(1, "定制成功");
        });
        on("api/courses/courseList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : seed("courses")) {
                // node filters on the course's comma-separated node list.
                if (r.has("node") && !Arrays.asList(str(c, "node").split(",")).contains(r.s("node"))) continue;
                String price = r.s("priceRange");
                double gold = Double.parseDouble(str(c, "gold").isEmpty() ? "0" : str(c, "gold"));
                // priceRange "0" keeps free courses only and "1" paid courses only; any other
                // value keeps both.
                if ("0".equals(price) && gold > 0 || "1".equals(price) && gold == 0) continue;
                l.add(course(c));
            }
            // orderCode "1" ranks by the course's appraise value, highest first, and "2" by
            // clicksum.
            if ("1".equals(r.s("orderCode"))) l.sort((x, y) -> Double.compare(y.get("appraise").getAsDouble(), x.get("appraise").getAsDouble()));
            if ("2".equals(r.s("orderCode"))) l.sort((x, y) -> Long.compare(num(y, "clicksum"), num(x, "clicksum")));
            // "3" sorts by gold ascending (factor 1) and "4" descending (factor -1): golds 10, 0,
            // 5 give 0, 5, 10 for "3" and 10, 5, 0 for "4".
            if ("3".equals(r.s("orderCode")) || "4".equals(r.s("orderCode")))
                l.sort((x, y) -> ("3".equals(r.s("orderCode")) ? 1 : -1) * Double.compare(x.get("gold").getAsDouble(), y.get("gold").getAsDouble()));
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject x : seed("banners"))
                banners.add(o("id", str(x, "id"), "img", str(x, "path"), "url", str(x, "href"), "type", str(x, "model"), "node", r.s("node"), "sort", num(x, "sort")));
            // The course list goes out twice: paged as an object in data and as a page in
            // extra.course.
            return ok(1001, "", pageObj(l, r), o("course", page(l, r), "banners", banners,
                    "page", o("pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "node", r.s("node"), "offSet", 0)));
        });
        on("api/courses/courseListSearch", r -> {
            // The searching user's id arrives in node; a search is remembered only for a known
            // user and a non-empty keyword.
            String q = r.s("searchKeyWord"), uid = r.s("node");
            if (user(uid) != null && !q.isEmpty()) {
                b.table("searches").removeIf(s -> str(s, "uid").equals(uid) && str(s, "name").equals(q));
                b.table("searches").add(o("id", b.newId("q"), "uid", uid, "name", q));
            }
            // code "2" searches teachers by nickname; otherwise courses by name or content.
            if ("2".equals(r.s("code"))) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject u : b.table("users"))
                    if ("2".equals(str(u, "state")) && str(u, "nickname").contains(q))
                        l.add(o("id", str(u, "id"), "NAME", str(u, "nickname"), "url", str(u, "imageurl"), "FIELDS", str(u, "intro"),
                                "fansNum", fans(str(u, "id")), "state", follows(uid, str(u, "id")) ? 1 : 0));
                return ok(1003, "", null, o("teacher", page(l, r), "page", o("pageNo", r.s("pageNo"), "searchKeyWord", q, "code", "2", "offSet", 0)));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : seed("courses")) if (str(c, "NAME").contains(q) || str(c, "content").contains(q)) l.add(course(c));
            return ok(1003, "", page(l, r), o("course", page(l, r), "page", o("pageNo", r.s("pageNo"), "searchKeyWord", q, "code", "1", "offSet", 0)));
        });
        String hs = "api/courses/coursesHistorysearch/";
        on(hs + "searchKeywordsList", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject k : seed("hotKeywords")) hot.add(o("id", str(k, "id"), "name", str(k, "name")));
            // The user's past searches, newest first, next to the hot keywords.
            return ok(1003, "", null, o("hotKeywords", hot, "historyKeywords", rev(b.where("searches", "uid", r.s("loginUser")))));
        });
        on(hs + "searchKeywordsDelete", r -> {
            // A history entry goes when either its id equals keywords or its text equals word.
            b.table("searches").removeIf(s -> str(s, "uid").equals(r.s("loginUser")) && (str(s, "id").equals(r.s("keywords")) || str(s, "name").equals(r.s("word"))));
            return ok0(1005, "删除成功");
        });
        on(hs + "searchKeywordsDeleteAll", r -> {
            b.table("searches").removeIf(s -> str(s, "uid").equals(r.s("loginUser")));
            return ok0(1005, "删除成功");
        });
        on("api/course/getPeriodbyId", r -> {
            JsonObject c = b.find("courses", "id", r.s("kid"));
            if (c == null) return fail(101, "课程不存在");
            List<JsonObject> hours = new ArrayList<>();
            for (JsonElement k : classList(c, r.s("uid")).getAsJsonArray("classList"))
                for (JsonElement h : k.getAsJsonObject().getAsJsonArray("classHour")) {
                    JsonObject ho = h.getAsJsonObject();
                    // Lessons of all chapters are flattened; state carries the purchase flag
                    // classList() added.
                    hours.add(o("id", str(ho, "id"), "name", str(ho, "NAME"), "gold", str(c, "gold"), "state", num(ho, "isbuy"), "thumbnail", str(ho, "thumbnail")));
                }
            // url is the first lesson's video, looked up in the stored course.
            return ok(1, "", null, o("url", hours.isEmpty() ? "" : str(hour(c, str(hours.get(0), "id")), "url"), "classhour", hours,
                    "classhourGolds", o("gold", str(c, "gold"))));
        });
        // Every request answers the not-enough-gold failure; courses are bought through the order
        // and pay routes.
        on("api/course/getCourses", r -> fail(2001, "金币不足,请先充值"));
        on(cp + "uploading", r -> {
            JsonObject u = userOf(r, "userid");
            if (u == null) return fail(101, "请先登录");
            // The course id comes from courses; publish() stores it in the work's course field,
            // which course screens filter on.
            JsonObject w = publish(r, str(u, "id"), r.s("content"), r.s("courses"));
            if (w == null) return fail(101, "请选择上传内容");
            b.table("productions").add(w);
            // With isPublish "1" the same object also goes into works, so a later change such as
            // recommend shows in both tables, and deleteProuction removes both.
            if ("1".equals(r.s("isPublish"))) b.table("works").add(w);
            return ok(2000, "上传成功", o("img", str(w, "img"), "thumbnail", str(w, "thumbnail"), "content", str(w, "content"),
                    "productionMore", w.get("productionMore"), "id", str(w, "id")), null);
        });
        on(cp + "hotProduction", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Without coursesId null is passed as the course to match.
            for (JsonObject w : rev(b.where("productions", "course", r.has("coursesId") ? r.s("coursesId") : null)))
                l.add(production(w, r.s("loginUser")));
            return ok(2000, "", null, o("Production", pageObj(l, r)));
        });
        on(cp + "productionLike", r -> {
            if (r.s("loginUser").isEmpty()) return fail(101, "请先登录账户");
            // Production likes are "like" marks, the same kind as work likes, so a production also
            // published as a work shares one count.
            boolean on = mark("like", r.s("loginUser"), r.s("productionid"), null);
            return ok(on ? 1005 : 1003, on ? "点赞成功" : "已取消点赞", count("like", r.s("productionid")), null);
        });
        on(cp + "commentsWorks", r -> {
            JsonObject u = userOf(r, "userid");
            if (u == null) return fail(101, "请先登录");
            if (r.s("content").trim().isEmpty()) return fail(101, "请输入内容~");
            JsonObject c = o("id", b.newId("pc"), "production", r.s("production"), "wid", r.s("production"), "userid", str(u, "id"),
                    "content", r.s("content"), "createtime", now(), "time", now(), "comented_user", "", "sound", "", "type", "0");
            b.table("prodComments").add(c);
            return ok(2000, "评论成功", comment(c), null);
        });
        on(cp + "getReviewByWork", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Teacher remarks come first, with time taken from remarktime, then ordinary comments.
            for (JsonObject x : b.where("remarks", "work", r.s("works"))) {
                JsonObject c = comment(x);
                c.addProperty("time", num(x, "remarktime"));
                l.add(c);
            }
            for (JsonObject c : b.where("prodComments", "production", r.s("works"))) l.add(comment(c));
            return ok(2000, "", pageObj(l, r), null);
        });
        on(cp + "getReview", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : rev(b.table("productions"))) {
                JsonObject c = b.find("courses", "id", str(w, "course"));
                if (c == null || !str(c, "teacher").equals(r.s("userid"))) continue;
                if (r.has("courseid") && !str(c, "id").equals(r.s("courseid"))) continue;
                JsonObject v = production(w, r.s("userid"));
                // code "1" keeps only productions without remarks, "2" only remarked ones; any
                // other code keeps all.
                if ("1".equals(r.s("code")) && num(v, "isremark") == 1 || "2".equals(r.s("code")) && num(v, "isremark") == 0) continue;
                l.add(v);
            }
            return ok(1, "", page(l, r), null);
        });
        on(cp + "practiceReview", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.where("courses", "teacher", r.s("userid"))) {
                int n = 0;
                // noremark counts the course's productions that no remark points to.
                for (JsonObject w : b.where("productions", "course", str(c, "id"))) if (b.where("remarks", "work", str(w, "id")).isEmpty()) n++;
                l.add(o("id", str(c, "id"), "NAME", str(c, "NAME"), "thumbnail", str(c, "thumbnail"), "type", str(c, "type"),
                        "teacher", str(c, "teacher"), "noreviewSum", o("noremark", n)));
            }
            return ok(1, "", page(l, r), o("pagedata", o("userid", r.s("userid"), "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "offSet", 0)));
        });
        on(cp + "commended", r -> {
            JsonObject w = b.find("productions", "id", r.s("work"));
            if (w == null) return fail(131, "作品已删除");
            // The code is stored as recommend; "1" makes production() report workstate 2.
            w.addProperty("recommend", r.s("code"));
            return ok0(2000, "1".equals(r.s("code")) ? "推荐成功" : "已取消推荐");
        });
        // A text remark stores the text as content with type "0".
        on(cp + "reviewWorkWithContent", r -> remark(r, r.s("content"), "", "0"));
        on(cp + "reviewWorkWithSound", r -> {
            List<Backend.Part> p = r.parts("file");
            if (p.isEmpty()) return fail(101, "上传失败");
            // A voice remark stores the saved file path as content and copies the sound value,
            // with type "1".
            return remark(r, b.save(p.get(0)), r.s("sound"), "1");
        });
        on(cp + "deleteCourseRemark", r -> {
            // Only the remark's author can remove it, matched on remarkid.
            b.table("remarks").removeIf(x -> str(x, "remarkid").equals(r.s("remarkid")) && str(x, "remarkuser").equals(r.s("userid")));
            return ok0(2000, "删除成功");
        });
        on(cp + "deleteProuction", r -> {
            b.table("productions").removeIf(w -> str(w, "id").equals(r.s("work")) && str(w, "uid").equals(r.s("userid")));
            // Removes the production and its published copy, both only when userid is the author.
            b.table("works").removeIf(w -> str(w, "id").equals(r.s("work")) && str(w, "uid").equals(r.s("userid")));
            return ok0(2000, "删除成功");
        });
    }

    List<JsonObject> plan(Backend.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : rev(b.where("enrols", "uid", r.s("loginUser")))) {
            JsonObject c = b.find("courses", "id", str(e, "course"));
            // code "0", the default, keeps every enrolled course; any other code keeps courses of
            // that type. learntime is read from the enrol row, which theClassRecord and payState
            // both create.
            if (c != null && ("0".equals(r.s("code", "0")) || r.s("code").equals(str(c, "type")))) l.add(o("courseid", str(c, "id"), "coursename", str(c, "NAME"), "smallthumbnail", str(c, "smailThumbnail"),
                    "type", str(c, "type"), "plate", 0, "applytime", num(e, "applytime"), "learntime", e.get("learntime").getAsLong()));
        }
        // sort "1" lists by enrolment time, newest first; otherwise by last learned time, which
        // recordVideoTime updates.
        if ("1".equals(r.s("sort"))) l.sort((x, y) -> Long.compare(y.get("applytime").getAsLong(), x.get("applytime").getAsLong()));
        else l.sort((x, y) -> Long.compare(y.get("learntime").getAsLong(), x.get("learntime").getAsLong()));
        return l;
    }

    JsonObject hour(JsonObject c, String id) {
        JsonElement cl = c.get("classList");
        // Chapters are searched in order and the first lesson with the id is returned; a course
        // without a classList gives null.
        if (cl != null) for (JsonElement k : cl.getAsJsonArray())
            for (JsonElement h : k.getAsJsonObject().getAsJsonArray("classHour"))
                if (str(h.getAsJsonObject(), "id").equals(id)) return h.getAsJsonObject();
        return null;
    }

    Object remark(Backend.Req r, String content, String sound, String type) {
        JsonObject w = b.find("productions", "id", r.s("work"));
        JsonObject u = userOf(r, "userid");
        if (w == null || u == null) return fail(131, "作品已删除");
        // newId is called twice, so remarkid and id differ; deleteCourseRemark matches on
        // remarkid.
        JsonObject x = o("remarkid", b.newId("rm"), "id", b.newId("rm"), "work", str(w, "id"), "production", str(w, "id"),
                "productionid", str(w, "id"), "coursesId", str(w, "course"), "remarkuser", str(u, "id"), "userid", str(u, "id"),
                "content", content, "sound", sound, "type", type, "remarktime", now());
        b.table("remarks").add(x);
        return ok(2000, "评论成功", x, null);
    }

    // ---- 4.11 becoming a lecturer

    void lecturer() {
        on("api/accountUserLabel/getCategoryLabels", r -> ok(1, "", seed("teacherClasses"), null));
        on("api/accountUserLabel/findLabel", r -> ok(1, "", seed("domains"), null));
        on("api/accountUserLabel/submitTeacher", r -> {
            JsonObject u = userOf(r, "userid");
            if (u == null) return fail(101, "请先登录");
            if (r.s("realname").isEmpty() || r.s("field").isEmpty()) return fail(101, "参数为空");
            // Applying sets state "1"; teacher checks in this class test for "2", so the applicant
            // is not yet counted as a teacher.
            u.addProperty("state", "1");
            u.addProperty("teacherclass", r.s("teacherclass"));
            b.table("applications").add(o("userid", str(u, "id"), "realname", r.s("realname"), "email", r.s("email"),
                    "wxcode", r.s("wxcode"), "field", r.s("field"), "teacherclass", r.s("teacherclass"), "time", now()));
            return ok(1, "提交成功,请等待审核", new ArrayList<>(), null);
        });
        on("api/accountUserLabel/recommendTeacher", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : b.table("users"))
                if ("2".equals(str(u, "state")))
                    l.add(o("USER", str(u, "id"), "id", str(u, "id"), "nickname", str(u, "nickname"), "imageurl", str(u, "imageurl"),
                            "portrait", str(u, "portrait"), "students", fans(str(u, "id")), "weight", 0,
                            "areyes", follows(r.s("userid"), str(u, "id")) ? 1 : 0, "createtime", 0));
            return ok(2000, "", l, null);
        });
        on("api/accountUserLabel/getTeacherByClass", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : b.table("users")) {
                // The class filter applies only when teacherclass is sent.
                if (!"2".equals(str(u, "state")) || r.has("teacherclass") && !str(u, "teacherclass").equals(r.s("teacherclass"))) continue;
                List<JsonObject> cs = b.where("courses", "teacher", str(u, "id"));
                // Courses are appended, so the last one is the teacher's newest, shown as
                // newCourse.
                JsonObject last = cs.isEmpty() ? null : cs.get(cs.size() - 1);
                l.add(o("USER", str(u, "id"), "id", str(u, "id"), "nickname", str(u, "nickname"), "imageurl", str(u, "imageurl"),
                        "portrait", str(u, "portrait"), "intro", str(u, "intro"), "teacherclass", str(u, "teacherclass"),
                        "studentsum", fans(str(u, "id")), "coursesum", cs.size(), "state", follows(r.s("loginUser"), str(u, "id")) ? 1 : 0,
                        "coursename", str(last, "NAME"), "createtime", 0,
                        "newCourse", o("courseid", str(last, "id"), "coursename", str(last, "NAME"))));
            }
            return ok(1, "", page(l, r), o("page", o("loginUser", r.s("loginUser"), "teacherclass", r.s("teacherclass"), "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "offSet", 0)));
        });
        on("api/accountUserLabel/getTeacherBanner", r -> {
            JsonObject u = userOf(r, "loginTeacher");
            return ok(1, "", null, o("isTeacher", u != null && "2".equals(str(u, "state")) ? 1 : 0, "teacherBanner", seed("teacherBanners"),
                    "teacherClass", seed("teacherClasses")));
        });
        on("api/personalCenter/coursesListByUser", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : b.where("courses", "teacher", r.s("loginUser"))) l.add(course(c));
            return ok(1, "", pageObj(l, r), null);
        });
        on("api/personalCenter/getCourseHistory", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : rev(b.where("enrols", "uid", r.s("uid")))) {
                JsonObject c = b.find("courses", "id", str(e, "course"));
                if (c != null) l.add(course(c));
            }
            return ok(1, "", page(l, r), o("page", o("uid", r.s("uid"), "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "offSet", 0)));
        });
        on("front/*", r -> {
            // H5 pages (shares, in-app WebView): front/<kind>/<id>
            String[] k = r.key.replaceFirst("^B/", "").split("/");
            String id = k.length > 2 ? k[2] : "", title = "示例应用", body = "";
            JsonObject a = b.find("articles", "articleID", id), w = b.find("works", "id", id), c = b.find("courses", "id", id), u = user(id);
            if (a != null) {
                title = str(a, "articleName");
                body = "<p>" + str(a, "articleAuthor") + "</p><p>" + str(a, "articleBody") + "</p>";
            } else if (w != null) {
                title = str(user(str(w, "uid")), "nickname");
                body = "<img src=\"/" + str(w, "wimg") + "\"><p>" + str(w, "wdiscription") + "</p>";
            } else if (c != null) {
                title = str(c, "NAME");
                body = "<img src=\"/" + str(c, "thumbnail") + "\"><p>" + str(c, "content") + "</p>";
            } else if (u != null) {
                title = str(u, "nickname");
                body = "<img src=\"/" + str(u, "imageurl") + "\"><p>" + str(u, "intro") + "</p>";
            } else {
                body = "<p>内容不存在</p>";
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
            // Answers raw UTF-8 HTML instead of a JSON envelope.
            return new Backend.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        });
        on("api/articleInform/getarticleInformbyId", r -> {
            JsonObject a = b.find("articles", "articleID", r.s("id"));
            if (a == null) return fail(131, "该内容已下架!");
            // isCollect checks the viewer's collection of this article id.
            return ok(1, "", o("id", str(a, "articleID"), "title", str(a, "articleName"), "content", str(a, "articleBody"),
                    "resurl", str(a, "articleImg"), "isCollect", collected(r.s("userid"), r.s("id")) != null ? 1 : 0), null);
        });
    }

    // ---- 4.12 competitions

    void match() {
        String m = "api/match/";
        on(m + "findMatchByDirection", r -> {
            JsonObject x = b.find("matches", "id", r.s("id"));
            // Success here uses code 102.
            return x == null ? fail(101, "赛事不存在") : ok(102, "", x, null);
        });
        on(m + "findContestantsByContact", r -> {
            // the sign-up pages read 102 as "no contact yet" and 104 as the contact with its contestants (maybe none)
            JsonObject c = b.find("contacts", "id", r.s("userid"));
            if (c == null) return fail(102, "请先完善联系人信息");
            JsonObject d = c.deepCopy();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : b.where("contestants", "contacts", r.s("userid"))) l.add(o("id", str(x, "id"), "name", str(x, "name")));
            d.add("contestants", j(l));
            d.addProperty("isedit", 1);
            return ok(104, "", null, d);
        });
        on(m + "signUp", r -> {
            JsonObject match = b.find("matches", "id", r.s("direction"));
            if (match == null || r.s("id").isEmpty()) return fail(101, "参数为空");
            // The id list is comma-separated; each id names a contestant or the contact (the user)
            // themself, and unknown ids are skipped.
            for (String id : r.s("id").split(",")) {
                JsonObject who = b.find("contestants", "id", id.trim());
                if (who == null) who = b.find("contacts", "id", id.trim());
                if (who == null) continue;
                // A contact id is the user's own id; for a contestant the owning contact's id is
                // used, so the signup is listed under the user either way.
                String uid = b.find("contacts", "id", id.trim()) != null ? id.trim() : str(who, "contacts");
                // Signing the same person up again for a match replaces the earlier signup,
                // dropping any uploaded work.
                b.table("signups").removeIf(s -> str(s, "contestant").equals(id.trim()) && str(s, "match").equals(str(match, "id")));
                b.table("signups").add(o("id", b.newId("sg"), "match", str(match, "id"), "contestant", id.trim(), "userid", uid,
                        "contestantname", str(who, "name"), "work", "", "workname", "", "isedit", 1));
            }
            return ok0(104, "报名成功");
        });
        on(m + "getManagement", r -> {
            // UserCompetitionControlFragment opens the contact form on 102 and shows the data on 101
            JsonObject c = b.find("contacts", "id", r.s("uid"));
            if (c == null) return fail(102, "请先完善联系人信息");
            return ok(101, "", null, o("Contact", c, "pothunter", b.where("contestants", "contacts", r.s("uid"))));
        });
        on(m + "completeContactInformation", r -> {
            JsonObject u = userOf(r, "id");
            if (u == null) return fail(101, "请先登录");
            JsonObject c = b.find("contacts", "id", str(u, "id"));
            // The first save creates the contact from the user's phone and WeChat token; the four
            // editable fields are set from the request on each save.
            if (c == null) b.table("contacts").add(c = o("id", str(u, "id"), "phone", str(u, "phonenumber"), "vxtoken", str(u, "vxtoken")));
            for (String k : new String[]{"name", "address", "mechanism", "qqemail"}) c.addProperty(k, r.s(k));
            return ok(103, "保存成功", null, o("Contact", c, "pothunter", b.where("contestants", "contacts", str(u, "id"))));
        });
        on(m + "addContestant", r -> {
            if (b.find("contacts", "id", r.s("contacts")) == null) return fail(101, "请先完善联系人信息");
            if (r.s("name").isEmpty()) return fail(101, "参数为空");
            // Adding needs an existing contact; age defaults to 0.
            JsonObject x = o("id", b.newId("ct"), "contacts", r.s("contacts"), "name", r.s("name"), "age", r.i("age", 0), "isNameSame", r.s("isNameSame"));
            b.table("contestants").add(x);
            return ok(104, "添加成功", null, o("contestant", x, "pothunter", b.where("contestants", "contacts", r.s("contacts"))));
        });
        on(m + "updateContestant", r -> {
            JsonObject x = b.find("contestants", "id", r.s("id"));
            if (x == null) return fail(101, "参赛人员不存在");
            if (r.has("name")) x.addProperty("name", r.s("name"));
            if (r.has("age")) x.addProperty("age", r.i("age", 0));
            // isNameSame is written on each update, even when not sent.
            x.addProperty("isNameSame", r.s("isNameSame"));
            return ok(103, "修改成功", null, o("contestant", x));
        });
        on(m + "deleteContestant", r -> {
            b.table("contestants").removeIf(x -> str(x, "id").equals(r.s("id")));
            return ok(102, "删除成功", null, o());
        });
        on(m + "eventRecordWithUserid", r -> {
            List<JsonObject> l = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            // Each match appears once even when several contestants of the user signed up for it.
            for (JsonObject s : b.where("signups", "userid", r.s("userid"))) {
                JsonObject x = b.find("matches", "id", str(s, "match"));
                if (x != null && !seen.contains(str(x, "id"))) {
                    seen.add(str(x, "id"));
                    l.add(o("id", str(x, "id"), "name", str(x, "name")));
                }
            }
            return l.isEmpty() ? fail(101, "暂无参赛记录") : ok(103, "", l, null);
        });
        on(m + "findProcessesByMatch", r -> {
            // the stages as the progress list shows them: dates as text, state 0 not begun / 1 running / 2 over
            List<JsonObject> l = new ArrayList<>();
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            long now = System.currentTimeMillis();
            for (JsonObject x : b.where("processes", "match", r.s("match")))
                l.add(o("id", str(x, "id"), "name", str(x, "name"), "starttime", f.format(new java.util.Date(num(x, "starttime"))),
                        "endtime", f.format(new java.util.Date(num(x, "endtime"))), "state", now < num(x, "starttime") ? 0 : now < num(x, "endtime") ? 1 : 2));
            return ok(1, "", l, null);
        });
        on(m + "findWorksByCondition", r -> {
            List<JsonObject> l = new ArrayList<>();
            // The user's signups for one match, each holding its uploaded work.
            for (JsonObject s : b.where("signups", "userid", r.s("userid"))) if (str(s, "match").equals(r.s("match"))) l.add(s);
            return ok(1, "", l, null);
        });
        on(m + "workUpload", r -> {
            JsonObject s = b.find("signups", "id", r.s("id"));
            if (s == null) return fail(101, "参赛记录不存在");
            if (r.has("name")) s.addProperty("workname", r.s("name"));
            List<Backend.Part> p = r.parts("work");
            // Without a file only the name changes and the answer is success code 1.
            if (p.isEmpty()) return ok0(1, "修改成功");
            s.addProperty("work", b.save(p.get(0)));
            return ok(103, "上传成功", null, o("matchWork", s));
        });
    }

    // ---- 4.13 orders, payment (always unpaid unless a test sets Backend.testPaid), membership

    Object order(Backend.Req r, String kind) {
        JsonObject u = userOf(r, "createuser");
        if (u == null) return fail(101, "请先登录");
        String goods = r.s("goodsid");
        // Course orders look the goods up in the courses table first; other kinds go through the
        // plan lists below.
        JsonObject g = "course".equals(kind) ? b.find("courses", "id", goods) : null;
        JsonObject of = null;
        // The matching plan or one of its content entries becomes the goods; a content entry also
        // sets of to its plan. The loop goes on, so a later match replaces an earlier one.
        if (g == null) for (JsonObject plan : seed("course".equals(kind) ? "courses" : "drawing".equals(kind) ? "drawingMembers" : "vipPlans")) {
            if (str(plan, "id").equals(goods)) g = plan;
            JsonElement cs = plan.get("content");
            if (cs != null) for (JsonElement c : cs.getAsJsonArray()) if (str(c.getAsJsonObject(), "id").equals(goods)) {
                g = c.getAsJsonObject();
                of = plan;
            }
        }
        if (g == null) return fail(2001, "商品不存在");
        // Bought includes free courses, so a free course cannot be ordered at all.
        if ("course".equals(kind) && bought(str(u, "id"), goods)) return fail(1005, "此课程已购买不可重复购买");
        String id = b.newId("o");
        JsonObject x = o("id", id, "formid", id, "ordernumber", "NO" + System.currentTimeMillis() + id, "goodsid", goods, "kind", kind,
                "createuser", str(u, "id"), "goodscontent", str(g, "NAME").isEmpty() ? str(g, "name") : str(g, "NAME"),
                "goodsprice", Double.parseDouble(str(g, "gold").isEmpty() ? "0" : str(g, "gold")) / ("member".equals(kind) ? 100 : 1), "thumbnail", str(g, "thumbnail"),
                "coursethumbnail", str(g, "thumbnail"), "memberimage", str(of == null ? g : of, "icon"), "name", str(g, "NAME").isEmpty() ? str(g, "name") : str(g, "NAME"),
                "type", "course".equals(kind) ? "0" : "1", "CODE", "0", "createtime", now(), "buytime", 0, "bystate", "0", "paytype", "",
                "plan", "drawing".equals(kind) ? "2" : str(of, "member"));
        b.table("orders").add(x);
        return ok(1, "下单成功", x, null);
    }

    Object pay(Backend.Req r) {
        JsonObject x = b.find("orders", "id", r.s("id"));
        if (x == null) return fail(101, "订单不存在");
        // Stores the chosen pay type; the order stays unpaid until payState.
        x.addProperty("paytype", r.s("paytype"));
        JsonObject p = "1".equals(r.s("paytype")) ? o("orderString", "app_id=stand-in&out_trade_no=" + str(x, "ordernumber"))
                : o("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "prepay" + str(x, "id"), "noncestr", b.newId("n"),
                "timestamp", String.valueOf(now() / 1000), "packageValue", "Sign=WXPay", "sign", "stand-in");
        // paytype "1" answers the order-string object itself; any other value wraps the app-pay
        // fields in startAppPay. The same object is sent as data and as extra.
        JsonObject d = "1".equals(r.s("paytype")) ? p : o("startAppPay", p);
        return ok(1, "", d, d);
    }

    Object payState(Backend.Req r) {
        JsonObject x = null;
        // With several orders sharing a number, the last one is taken.
        for (JsonObject o : b.where("orders", "ordernumber", r.s("ordernumber"))) x = o;
        if (x == null) return fail(2000, "订单不存在");
        // Until b.testPaid is set, every existing order answers unpaid.
        if (!testPaid()) return fail(2000, "订单未支付");
        // Paying is applied once: a repeated status query on a paid order changes nothing.
        if (!"1".equals(str(x, "bystate"))) {
            x.addProperty("bystate", "1");
            x.addProperty("CODE", "3");
            x.addProperty("buytime", now());
            // Non-course orders grant a membership of the order's plan; course orders enrol the
            // buyer unless already enrolled.
            if (!"course".equals(str(x, "kind"))) b.table("members").add(o("uid", str(x, "createuser"), "plan", str(x, "plan"), "until", "2099-12-31"));
            else if (!enrolled(str(x, "createuser"), str(x, "goodsid")))
                b.table("enrols").add(o("uid", str(x, "createuser"), "course", str(x, "goodsid"), "applytime", now(), "learntime", now()));
        }
        // 2001 is the success code here, though other routes use it for failures.
        return ok0(2001, "支付成功");
    }

    boolean testPaid() {
        return b.testPaid;
    }

    void pay() {
        on("api/pay/createOrder", r -> order(r, "course"));
        on("api/drawingmemberpay/getOrder", r -> order(r, "drawing"));
        on("api/userMemberController/getOrder", r -> order(r, "member"));
        // All five pay paths share pay(), and the three status paths share payState().
        for (String p : new String[]{"api/pay/pay", "api/drawingmemberpay/pay", "api/userMemberController/pay",
                "api/alipaytradeapppay/pay", "api/weChatPay/weChatpay"})
            on(p, this::pay);
        for (String p : new String[]{"api/alipaytradeapppay/payState", "api/drawingmemberpay/payState", "api/userMemberController/payState"})
            on(p, this::payState);
        on("api/userMemberController/getAllMemberContent", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : seed("vipPlans")) {
                JsonObject v = p.deepCopy(), mem = null;
                // The last members row of the plan is the one shown.
                for (JsonObject m : b.where("members", "uid", r.s("loginUser"))) if (str(m, "plan").equals(str(p, "member"))) mem = m;
                v.addProperty("loginUser", r.s("loginUser"));
                v.add("userMemberExpiration", o("content", mem == null ? "未开通" : "有效期至" + str(mem, "until")));
                l.add(v);
            }
            return ok(1, "", l, null);
        });
        // The user's orders of every kind, newest first.
        on("api/courses/CoursesInfo/getMyOrder", r -> ok(1, "", page(rev(b.where("orders", "createuser", r.s("loginUser"))), r),
                o("pagedata", o("loginUser", r.s("loginUser"), "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "offsetSize", 0))));
        on("api/courses/CoursesInfo/getMyBuyCourse", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rev(b.where("orders", "createuser", r.s("loginUser"))))
                if ("1".equals(str(x, "bystate")) && "course".equals(str(x, "kind"))) {
                    JsonObject v = x.deepCopy();
                    v.addProperty("type", "1");
                    l.add(v);
                }
            return ok(1, "", page(l, r), o("pagedata", o("loginUser", r.s("loginUser"), "pageNo", r.s("pageNo"), "pageSize", r.s("pageSize"), "offsetSize", 0)));
        });
        on("api/courses/CoursesInfo/coursesinorderbyid", r -> {
            if (user(r.s("loginUser")) == null) return fail(1001, "查询账户不存在");
            JsonObject x = b.find("orders", "id", r.s("orderId"));
            // orderId may hold either the order id or its order number; an order of another user
            // answers as not found.
            if (x == null) x = b.find("orders", "ordernumber", r.s("orderId"));
            return x == null || !str(x, "createuser").equals(r.s("loginUser")) ? fail(1000, "订单不存在") : ok(2000, "", x, null);
        });
        on("api/courses/CoursesInfo/Coursesinorder", r -> {
            List<JsonObject> l = new ArrayList<>();
            // The user's course orders, paid or not, newest first.
            for (JsonObject x : rev(b.where("orders", "createuser", r.s("loginUser")))) if ("course".equals(str(x, "kind"))) l.add(x);
            return ok(2000, "", pageObj(l, r), null);
        });
    }
}
