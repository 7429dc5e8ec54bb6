// Stand-in for the app's backend (login-server, educate-server, pay-server; not served): a small HTTP server
// on 127.0.0.1 with in-memory state seeded from seed.json, answering in the envelope ResponseParser reads.
package com.pelmelia.edu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmelia.edu.utils.AESUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The backend stand-in. Tests call {@link #start(int)} (0 = any free port) and point the app's
 * {@code api.base} setting at {@link #baseUrl()}; {@link #lastCode(String)} reads the SMS a user would get.
 */
public class BackendServer implements HttpHandler {

    /** Paths that answer without a logged-in user. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/login/checkOtherUniId",
            "/login/getMobileCode", "/login/mobileLogin", "/login/passWordLogin", "/home/queryHome",
            "/message/select", "/file/uploadImg"));
    private static final String ID_CARD = "\\d{17}[\\dXx]";

    static class User {
        String userId, mobile, passWord, nickName, headImg, unionid, realName, idCard;
        int notice, camera;
        List<String> collects = new ArrayList<>(), courses = new ArrayList<>();
    }

    static class Org {
        String id, mechanismName, mechanismLogo, mechanismShow, mechanismIntroduce, mechanismAddress, contactName,
                contactMobile, companyName, companyCreditCode, masterUserId;
        long companyCreateTime;
        List<String> teachers = new ArrayList<>(), authorised = new ArrayList<>(), followers = new ArrayList<>();
    }

    static class Sort {
        String id, subjectName, pid, sortImgUrl;
    }

    static class Chapter {
        String id, chapterName, videoResourcesUrl, videoImgUrl;
    }

    static class Comment {
        String id, userId, commentContent;
        long createTime;
    }

    static class Course {
        String snowflakeId, courseName, courseQkey, courseImg, coursePrice, scribePrice, vipPrice, mechanismId,
                subjectSortId, courseDescribe, courseDetails;
        int coursePlayHeat, likeCount, isRecommend, isHotOrSelected;
        long createTime;
        List<Chapter> chapters = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Live {
        String id, mechanismId, teacherUserId, liveTitle, liveIntroduce, liveImgUrl, liveCode;
        long createTime, updateTime;
        int isEnd;
        /** Recording state: 0 not started, 1 recording, 2 paused, 3 ended. */
        String record = "0";
    }

    /** A student's answer to a monitor: kind "live", "course" or "signIn". */
    static class Answer {
        String userId, kind;
        long time;
    }

    /** A monitor (type "1") or clock-in (type "0") the teacher opened in a live room. */
    static class Monitor {
        String id, liveId, type, frequency;
        long openTime, closeTime;
        List<Answer> answers = new ArrayList<>();
    }

    static class Msg {
        String messageTitle, messageContent;
        long createTime;
    }

    static class Order {
        String id, orderNo, userId, courseId, courseName, courseImg, payPrice;
        int payType, orderState;
        long createTime;
    }

    static class Seed {
        Map<String, String> settings = new HashMap<>();
        List<User> users = new ArrayList<>();
        List<Org> mechanisms = new ArrayList<>();
        List<Sort> sorts = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<String> banners = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
        List<Live> lives = new ArrayList<>();
        List<Monitor> monitors = new ArrayList<>();
    }

    /** A refusal: answered with code "FAIL" and this user-facing message. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> signIns = new HashSet<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> applications = new ArrayList<>(), feedbacks = new ArrayList<>();
    private HttpServer server;
    private Seed db;
    private long nextId = 100000;

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s);
        s.db = s.loadSeed();
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("port", 8080));
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (port " + s.port() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code issued to this phone. */
    public String lastCode(String mobile) {
        return lastSms.get(mobile);
    }

    private Seed loadSeed() throws IOException {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("seed.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(Paths.get("stubs/server/data/seed.json"));
        return gson.fromJson(new String(bytes, StandardCharsets.UTF_8).replace("{base}", baseUrl()), Seed.class);
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/") || path.startsWith("/img/")) {
            serveFile(ex, path);
            return;
        }
        String p = path.replaceFirst("^/(educate|login|pay)-server", "");
        int status = 200;
        Map<String, Object> body;
        try {
            Map<String, String> q = params(ex, p);
            String token = ex.getRequestHeaders().getFirst("tlh-auth-token-key");
            User u = token == null ? null : user(tokens.get(token));
            if (u == null && !OPEN.contains(p)) {
                body = envelope("EX_NOT_LOGIN", "请先登录", null);
            } else {
                Object data = route(p, q, u);
                if (data == NOT_FOUND) {
                    status = 404;
                    body = envelope("NOT_FOUND", "接口不存在", null);
                } else {
                    body = envelope("SUCCESS", "成功", data);
                }
            }
        } catch (Refusal r) {
            body = envelope("FAIL", r.getMessage(), null);
        } catch (RuntimeException e) {
            System.err.println("[server] " + path + ": " + e);
            body = envelope("FAIL", "参数错误", null);
        }
        reply(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static final Object NOT_FOUND = new Object();

    private Object route(String p, Map<String, String> q, User u) {
        switch (p) {
            case "/login/checkOtherUniId": return checkOtherUniId(q.get("otherUniId"));
            case "/login/getMobileCode": return mobileCode(q.get("mobile"));
            case "/login/mobileLogin": return mobileLogin(q);
            case "/login/passWordLogin": return passWordLogin(q);
            case "/home/queryHome": return home(q.get("qKey"));
            case "/home/getLoginUserInfo": return map("userId", u.userId, "nickName", u.nickName, "headImg", u.headImg);
            case "/home/queryHotCourse": return courses(c -> c.isHotOrSelected == 1);
            case "/home/querySelected": return courses(c -> c.isHotOrSelected == 2);
            case "/home/getMechanismUserInfo": return mechanismUserInfo(org(q.get("mechanismId")), u);
            case "/home/realNameAuthentication": return realName(q, u);
            case "/home/queryMyStudyGrade": return studyGrade(u);
            case "/course/queryCourseBySubjectSort": return bySubjectSort(q.get("sortId"), q.get("subjectId"));
            case "/course/queryCourseVideoChapterById": return chapters(course(q.get("courseSnowflakeId")), u);
            case "/course/queryMechanismCourse": return mechanismCourses(org(q.get("mechanismId")));
            case "/course/queryMechanismCourseBySort": return mechanismCoursesBySort(org(q.get("mechanismId")));
            case "/course/queryMyCourse": return u.courses.stream().map(this::course).map(this::courseJson)
                    .collect(Collectors.toList());
            case "/course/findOne": return findOne(course(q.get("snowflakeId")), u);
            case "/courseComment/queryCourseComment": return comments(course(q.get("courseSnowflakeId")));
            case "/courseComment/addCourseComment": return addComment(course(q.get("courseSnowflakeId")), q, u);
            case "/file/uploadImg": return q.get("@file");
            case "/mechanism/insert/company": return apply(q, u, "company", "contactName", "contactMobile",
                    "companyLegalPerson", "companyLegalPersonCard", "companyCreditCode", "companyName",
                    "companyLegalPersonCardFront", "companyLegalPersonCardBack", "companyBusinessLicense");
            case "/mechanism/insert/person": return apply(q, u, "person", "contactName", "contactMobile",
                    "legalPerson", "legalPersonCard", "legalPersonCardFront", "legalPersonCardBack");
            case "/mechanism/selectById": return mechanismJson(org(q.get("mechanismId")), u);
            case "/mechanism/isSignIn": return signIns.contains(signKey(org(q.get("mechanismId")), u)) ? 1 : 0;
            case "/mechanism/signIn": return signIn(org(q.get("mechanismId")), u);
            case "/mechanism/queryLiveCourseInfoList": return playbacks(org(q.get("mechanismId")), u);
            case "/myFollow/follow": return follow(q.get("followState"), org(q.get("mechanismId")), u);
            case "/myFollow/queryMyFollow": return orgList(o -> o.followers.contains(u.userId), q.get("qKey"));
            case "/myCollect/collect": return collect(q.get("collectState"), course(q.get("courseSnowflakeId")), u);
            case "/myCollect/queryMyCollect": return myCollect(q.get("qKey"), u);
            case "/myOrder/select": return myOrders(Integer.parseInt(q.get("pageNo")),
                    Integer.parseInt(q.get("pageSize")), u);
            case "/attendClass/queryMyAuthorizeMechanisms": return orgList(o -> o.authorised.contains(u.userId), null);
            case "/attendClass/deleteMechanismAuthorize": return deleteAuthorize(org(q.get("mechanismId")), u);
            case "/attendClass/queryMechanismLives": return mechanismLives(org(q.get("mechanismId")), u);
            case "/attendClass/openLiveMonitor": return openMonitor(live(q.get("liveId")), q, u);
            case "/attendClass/closeLiveMonitor": return closeMonitor(q.get("onlyMonitorId"), u);
            case "/attendClass/queryIsOpenLiveMonitor": return openMonitorState(live(q.get("liveId")), u, "1");
            case "/attendClass/queryIsOpenMonitor": return openMonitorState(live(q.get("liveId")), u, "0");
            case "/live/authLive": return authLive(q.get("code"), u);
            case "/live/cloud/address/info": {
                Live l = watchable(live(q.get("liveId")), u);
                return map("liveName", l.liveTitle, "teacherUserId", l.teacherUserId);
            }
            case "/live/select/cloud/liveByLiveId": {
                Live l = watchable(live(q.get("liveId")), u);
                Org o = org(l.mechanismId);
                return map("liveTitle", l.liveTitle, "mechanismLogo", o.mechanismLogo, "mechanismName",
                        o.mechanismName, "liveImgUrl", l.liveImgUrl);
            }
            case "/live/queryTeacherIsLive": return watchable(live(q.get("roomId")), u).record;
            case "/live/queryMyLive": return myLives(org(q.get("mechanismId")), u);
            case "/live/startRecord": return record(live(q.get("liveId")), u, "1", "开始录制");
            case "/live/suspend": return record(live(q.get("liveId")), u, "2", "暂停录制");
            case "/live/endRecord": return record(live(q.get("liveId")), u, "3", "结束录制");
            case "/live/liveMonitorStart": return answer(q, u, "live");
            case "/live/courseMonitorStart": return answer(q, u, "course");
            case "/live/signInMonitorStart": return answer(q, u, "signIn");
            case "/message/select": return db.messages.stream()
                    .sorted(Comparator.comparingLong((Msg m) -> m.createTime).reversed())
                    .map(m -> map("messageTitle", m.messageTitle, "messageContent", m.messageContent,
                            "createTime", m.createTime)).collect(Collectors.toList());
            case "/app/userConfig/findOne": return map("notice", u.notice, "camera", u.camera,
                    "weChat", u.unionid != null ? 1 : 0);
            case "/app/userConfig/updateHeadImg": {
                sameUser(q, u);
                u.headImg = required(q, "headImg", "请上传头像");
                return "头像修改成功";
            }
            case "/app/userConfig/updateNikeName":
                u.nickName = required(q, "nikeName", "昵称不能为空");
                return "昵称修改成功";
            case "/app/userConfig/addUserFeedback":
                sameUser(q, u);
                feedbacks.add(map("userId", u.userId, "feedback", required(q, "feedback", "请输入反馈内容")));
                return "反馈成功";
            case "/pay/app/unifiedOrder": return payCourse(q, u);
            case "/pay/member/app/unifiedOrder": return pay(q, u, null, "VIP会员", null, db.settings.get("vipPrice"));
            default: return NOT_FOUND;
        }
    }

    // ------------------------------------------------------------------ login

    private Object checkOtherUniId(String id) {
        check(id != null && !id.isEmpty(), "参数错误");
        boolean phone = id.matches("1\\d{10}");
        return map("isMobile", phone && byMobile(id) != null ? 1 : 0,
                "isWechat", !phone && db.users.stream().anyMatch(x -> id.equals(x.unionid)) ? 1 : 0);
    }

    private Object mobileCode(String mobile) {
        check(mobile != null && mobile.matches("1\\d{10}"), "手机号码格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[SMS] " + mobile + ": " + code);
        return "验证码已发送";
    }

    /** Right code: registers the phone (new user) or resets its password. */
    private Object mobileLogin(Map<String, String> q) {
        String mobile = q.get("mobile");
        String code = q.get("code");
        check(code != null && code.equals(codes.get(mobile)), "验证码错误");
        String pw = q.get("passWord");
        check(pw != null && pw.length() >= 6, "密码不能少于6位");
        codes.remove(mobile);
        User x = byMobile(mobile);
        if (x == null) {
            x = new User();
            x.userId = newId();
            x.mobile = mobile;
            x.nickName = "用户" + mobile.substring(7);
            x.headImg = baseUrl() + "/img/9E9E9E.png";
            x.notice = 1;
            db.users.add(x);
        }
        x.passWord = pw;
        return token(x);
    }

    private Object passWordLogin(Map<String, String> q) {
        User x = byMobile(q.get("loginName"));
        check(x != null, "该手机号未注册");
        check(x.passWord != null && x.passWord.equals(q.get("passWord")), "密码错误");
        return token(x);
    }

    private Object token(User x) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, x.userId);
        return map("token", t);
    }

    // ------------------------------------------------------------------ courses

    private Object home(String qKey) {
        Predicate<Course> filter = qKey == null ? c -> c.isRecommend == 1
                : c -> c.courseName.contains(qKey) || c.courseQkey.contains(qKey);
        return map("homeBanner", db.banners.stream().map(b -> map("bannerImage", b)).collect(Collectors.toList()),
                "homeSubjectSort", db.sorts.stream().filter(s -> "0".equals(s.pid)).map(this::sortJson)
                        .collect(Collectors.toList()),
                "homeCourse", courses(filter));
    }

    private List<Object> courses(Predicate<Course> filter) {
        return db.courses.stream().filter(filter).sorted(Comparator.comparingInt((Course c) -> c.coursePlayHeat)
                .reversed()).map(this::courseJson).collect(Collectors.toList());
    }

    private Object bySubjectSort(String sortId, String subjectId) {
        Sort sort = db.sorts.stream().filter(s -> s.id.equals(sortId)).findFirst().orElse(null);
        check(sort != null, "分类不存在");
        List<Sort> subs = db.sorts.stream().filter(s -> sort.id.equals(s.pid)).collect(Collectors.toList());
        Set<String> ids = subs.stream().map(s -> s.id).filter(id -> subjectId == null || subjectId.isEmpty()
                || id.equals(subjectId)).collect(Collectors.toSet());
        check(!ids.isEmpty() || subs.isEmpty(), "分类不存在");
        ids.add(sort.id);
        // The list begins with the "all" entry (empty id) that the app's first chip stands for.
        List<Object> list = new ArrayList<>(List.of(map("id", "", "subjectName", "全部", "pid", sort.id)));
        subs.stream().map(this::sortJson).forEach(list::add);
        return map("subjectSortList", list, "courses", courses(c -> ids.contains(c.subjectSortId)));
    }

    private Object chapters(Course c, User u) {
        boolean open = unlocked(c, u);
        return c.chapters.stream().map(ch -> map("id", ch.id, "chapterName", ch.chapterName,
                "videoResourcesUrl", open ? ch.videoResourcesUrl : null, "videoImgUrl", ch.videoImgUrl))
                .collect(Collectors.toList());
    }

    private Object mechanismCourses(Org o) {
        return courses(c -> c.mechanismId.equals(o.id));
    }

    /** The organisation's courses grouped by sub-subject: {id, subjectName, courses}. */
    private Object mechanismCoursesBySort(Org o) {
        List<Object> groups = new ArrayList<>();
        for (Sort s : db.sorts) {
            List<Object> list = courses(c -> c.mechanismId.equals(o.id) && c.subjectSortId.equals(s.id));
            if (!list.isEmpty()) {
                groups.add(map("id", s.id, "subjectName", s.subjectName, "courses", list));
            }
        }
        return groups;
    }

    /** Course detail; opening a free course adds it to the user's courses. */
    private Object findOne(Course c, User u) {
        boolean unlocked = unlocked(c, u);
        if (unlocked && !u.courses.contains(c.snowflakeId)) {
            u.courses.add(c.snowflakeId);
        }
        Org o = org(c.mechanismId);
        return map("courseInfo", map("snowflakeId", c.snowflakeId, "courseName", c.courseName, "courseImg",
                        c.courseImg, "coursePrice", c.coursePrice, "vipPrice", c.vipPrice, "scribePrice", c.scribePrice,
                        "mechanismName", o.mechanismName, "courseDescribe", c.courseDescribe,
                        "courseDetails", map("courseDetails", c.courseDetails)),
                "mechanismInfo", map("id", o.id, "mechanismName", o.mechanismName, "mechanismLogo", o.mechanismLogo),
                "relationship", map("is_unlock", unlocked ? 1 : 0,
                        "is_collect", u.collects.contains(c.snowflakeId) ? 1 : 0));
    }

    /** Free courses are open to all; a paid one only with a paid order (nothing here marks one paid). */
    private boolean unlocked(Course c, User u) {
        return "0".equals(c.coursePrice) || orders.stream().anyMatch(x -> x.userId.equals(u.userId)
                && c.snowflakeId.equals(x.courseId) && x.orderState == 1);
    }

    private Object comments(Course c) {
        return c.comments.stream().sorted(Comparator.comparingLong((Comment m) -> m.createTime).reversed())
                .map(m -> {
                    User w = user(m.userId);
                    return map("id", m.id, "commentContent", m.commentContent, "nickName", w.nickName,
                            "headImg", w.headImg, "createTime", m.createTime);
                }).collect(Collectors.toList());
    }

    private Object addComment(Course c, Map<String, String> q, User u) {
        String text = required(q, "commentContent", "评论内容不能为空");
        check(unlocked(c, u), "请先购买课程");
        Comment m = new Comment();
        m.id = newId();
        m.userId = u.userId;
        m.commentContent = text;
        m.createTime = System.currentTimeMillis();
        c.comments.add(m);
        return "评论成功";
    }

    private Object collect(String state, Course c, User u) {
        boolean has = u.collects.contains(c.snowflakeId);
        if ("1".equals(state)) {
            check(!has, "已经收藏过该课程");
            u.collects.add(c.snowflakeId);
            return "收藏成功";
        }
        check("0".equals(state), "参数错误");
        check(has, "尚未收藏该课程");
        u.collects.remove(c.snowflakeId);
        return "取消收藏成功";
    }

    private Object myCollect(String qKey, User u) {
        return u.collects.stream().map(this::course).filter(c -> matches(c.courseName, qKey)).map(c -> map(
                "snowflakeId", c.snowflakeId, "courseName", c.courseName, "courseImg", c.courseImg,
                "coursePrice", c.coursePrice, "mechanismName", org(c.mechanismId).mechanismName))
                .collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ organisations

    private Object mechanismUserInfo(Org o, User u) {
        return map("isTeacher", o.teachers.contains(u.userId) ? 1 : 0,
                "isMaster", u.userId.equals(o.masterUserId) ? 1 : 0);
    }

    private String signKey(Org o, User u) {
        return u.userId + "/" + o.id + "/" + LocalDate.now(ZoneId.of("Asia/Shanghai"));
    }

    private Object signIn(Org o, User u) {
        check(signIns.add(signKey(o, u)), "今天已经签到");
        return 1;
    }

    /** followState is the state the user is in now: 0 not followed (follow it), 1 followed (unfollow). */
    private Object follow(String state, Org o, User u) {
        boolean has = o.followers.contains(u.userId);
        if ("0".equals(state)) {
            check(!has, "已经关注该机构");
            o.followers.add(u.userId);
            return "关注成功";
        }
        check("1".equals(state), "参数错误");
        check(has, "尚未关注该机构");
        o.followers.remove(u.userId);
        return "取消关注成功";
    }

    private Object orgList(Predicate<Org> filter, String qKey) {
        return db.mechanisms.stream().filter(filter).filter(o -> matches(o.mechanismName, qKey)).map(o -> map("id",
                o.id, "mechanismName", o.mechanismName, "mechanismLogo", o.mechanismLogo)).collect(Collectors.toList());
    }

    private Object deleteAuthorize(Org o, User u) {
        check(o.authorised.remove(u.userId), "未获得该机构授权");
        return "删除成功";
    }

    private Object apply(Map<String, String> q, User u, String kind, String... fields) {
        sameUser(q, u);
        Map<String, String> form = new LinkedHashMap<>();
        form.put("kind", kind);
        form.put("userId", u.userId);
        for (String f : fields) {
            form.put(f, required(q, f, "请完善申请信息"));
        }
        check(form.get("company".equals(kind) ? "companyLegalPersonCard" : "legalPersonCard").matches(ID_CARD),
                "身份证号码格式错误");
        applications.add(form);
        return "申请已提交，请等待审核";
    }

    private Object realName(Map<String, String> q, User u) {
        String name = required(q, "realName", "请输入姓名");
        String id = required(q, "idCard", "请输入身份证号码");
        check(id.matches(ID_CARD), "身份证号码格式错误");
        u.realName = name;
        u.idCard = id;
        return "实名认证成功";
    }

    private Map<String, Object> mechanismJson(Org o, User u) {
        return map("mechanismName", o.mechanismName, "mechanismLogo", o.mechanismLogo, "contactName", o.contactName,
                "mechanismShow", o.mechanismShow, "mechanismAddress", o.mechanismAddress, "companyName", o.companyName,
                "companyCreditCode", o.companyCreditCode, "isCompany", o.followers.contains(u.userId) ? 1 : 0,
                "mechanismIntroduce", o.mechanismIntroduce, "contactMobile", o.contactMobile,
                "companyCreateTime", o.companyCreateTime);
    }

    // ------------------------------------------------------------------ live rooms and monitors

    private Object authLive(String code, User u) {
        Live l = db.lives.stream().filter(x -> x.liveCode.equalsIgnoreCase(String.valueOf(code)))
                .findFirst().orElse(null);
        check(l != null, "授权码错误");
        check(l.isEnd == 0, "直播已结束");
        Org o = org(l.mechanismId);
        if (!o.authorised.contains(u.userId)) {
            o.authorised.add(u.userId);
        }
        return map("liveId", l.id);
    }

    private boolean member(Org o, User u) {
        return o.authorised.contains(u.userId) || o.teachers.contains(u.userId) || u.userId.equals(o.masterUserId);
    }

    private Live watchable(Live l, User u) {
        check(member(org(l.mechanismId), u), "未获得该直播的授权");
        return l;
    }

    private Object mechanismLives(Org o, User u) {
        check(member(o, u), "未获得该机构授权");
        return db.lives.stream().filter(l -> l.mechanismId.equals(o.id) && l.isEnd == 0).map(l -> map("liveId", l.id,
                "liveTitle", l.liveTitle, "liveImgUrl", l.liveImgUrl, "teacherName", user(l.teacherUserId).nickName))
                .collect(Collectors.toList());
    }

    /** Teachers see their own live rooms, the organisation's master sees all. */
    private Object myLives(Org o, User u) {
        boolean master = u.userId.equals(o.masterUserId);
        check(master || o.teachers.contains(u.userId), "您不是该机构的讲师");
        return db.lives.stream().filter(l -> l.mechanismId.equals(o.id) && (master || l.teacherUserId.equals(u.userId)))
                .map(l -> teacherLiveJson(l, u)).collect(Collectors.toList());
    }

    /** Ended lives (playbacks) of the organisation, as JSON text (the app reads a String). */
    private Object playbacks(Org o, User u) {
        return gson.toJson(db.lives.stream().filter(l -> l.mechanismId.equals(o.id) && l.isEnd == 1)
                .map(l -> teacherLiveJson(l, u)).collect(Collectors.toList()));
    }

    private Map<String, Object> teacherLiveJson(Live l, User u) {
        return map("id", l.id, "mechanismId", l.mechanismId, "chatRoomId", l.id, "liveTitle", l.liveTitle,
                "liveIntroduce", l.liveIntroduce, "liveCode", l.liveCode, "liveImgUrl", l.liveImgUrl,
                "createTime", l.createTime, "updateTime", l.updateTime, "isDelete", 0, "isEnd", l.isEnd,
                "teacherName", user(l.teacherUserId).nickName, "mechanismName", org(l.mechanismId).mechanismName,
                "createUserId", l.teacherUserId, "hasPower", l.teacherUserId.equals(u.userId));
    }

    private Live teaching(Live l, User u) {
        check(l.teacherUserId.equals(u.userId), "无权操作该直播");
        return l;
    }

    /** Recording: start from not started/paused, pause while recording, end while recording or paused. */
    private Object record(Live l, User u, String to, String done) {
        teaching(l, u);
        String from = l.record;
        boolean ok = "1".equals(to) ? "0".equals(from) || "2".equals(from)
                : "2".equals(to) ? "1".equals(from) : "1".equals(from) || "2".equals(from);
        check(ok, "3".equals(from) ? "录制已结束" : "1".equals(to) ? "正在录制中" : "尚未开始录制");
        l.record = to;
        l.updateTime = System.currentTimeMillis();
        return done;
    }

    private Object openMonitor(Live l, Map<String, String> q, User u) {
        teaching(l, u);
        String type = q.get("type");
        check("0".equals(type) || "1".equals(type), "参数错误");
        long frequency = Long.parseLong(q.get("frequency"));
        check(frequency > 0, "监测间隔错误");
        check(openMonitor(l.id, type) == null, "0".equals(type) ? "打卡已开启" : "监测已开启");
        Monitor m = new Monitor();
        m.id = newId();
        m.liveId = l.id;
        m.type = type;
        m.frequency = String.valueOf(frequency);
        m.openTime = System.currentTimeMillis();
        db.monitors.add(m);
        return m.id;
    }

    private Monitor openMonitor(String liveId, String type) {
        return db.monitors.stream().filter(m -> m.liveId.equals(liveId) && m.type.equals(type) && m.closeTime == 0)
                .findFirst().orElse(null);
    }

    private Monitor monitor(String id) {
        Monitor m = db.monitors.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        check(m != null, "监测不存在");
        return m;
    }

    private Object closeMonitor(String id, User u) {
        Monitor m = monitor(id);
        teaching(live(m.liveId), u);
        check(m.closeTime == 0, "监测已关闭");
        m.closeTime = System.currentTimeMillis();
        return "关闭成功";
    }

    /** The open monitor (type "1") or clock-in (type "0") of a live room, as an OpenLiveMonitorBean. */
    private Object openMonitorState(Live l, User u, String type) {
        Monitor m = openMonitor(watchable(l, u).id, type);
        return map("isOpenLiveMonitor", m != null, "onlyMonitorId", m == null ? null : m.id,
                "frequency", m == null ? null : m.frequency);
    }

    /** A student's answer: once per clock-in, once per interval of a monitor. */
    private Object answer(Map<String, String> q, User u, String kind) {
        Monitor m = monitor(q.get("onlyMonitorId"));
        check(m.liveId.equals(q.get("liveId")), "监测不存在");
        watchable(live(m.liveId), u);
        check(m.closeTime == 0, "监测已结束");
        boolean signIn = "signIn".equals(kind);
        check(m.type.equals(signIn ? "0" : "1"), signIn ? "当前不是打卡" : "当前不是监测");
        long now = System.currentTimeMillis();
        long frequency = Long.parseLong(m.frequency);
        long slot = (now - m.openTime) / frequency;
        check(m.answers.stream().noneMatch(a -> a.userId.equals(u.userId) && a.kind.equals(kind)
                && (signIn || (a.time - m.openTime) / frequency == slot)), signIn ? "已经打卡" : "本轮已确认");
        Answer a = new Answer();
        a.userId = u.userId;
        a.kind = kind;
        a.time = now;
        m.answers.add(a);
        return signIn ? "打卡成功" : "确认成功";
    }

    /** Monitors of the organisations that authorised the user, or that the user answered, as RecordBeans. */
    private Object studyGrade(User u) {
        List<Object> course = new ArrayList<>(), live = new ArrayList<>(), signIn = new ArrayList<>();
        for (Monitor m : db.monitors) {
            Live l = live(m.liveId);
            boolean authorised = org(l.mechanismId).authorised.contains(u.userId);
            if ("0".equals(m.type)) {
                addRecord(signIn, m, l, u, "signIn", authorised);
            } else {
                addRecord(live, m, l, u, "live", authorised);
                addRecord(course, m, l, u, "course", false);
            }
        }
        return map("courseMonitorList", course, "liveMonitorList", live, "singInScoreVos", signIn);
    }

    private void addRecord(List<Object> list, Monitor m, Live l, User u, String kind, boolean always) {
        List<Answer> mine = m.answers.stream().filter(a -> a.userId.equals(u.userId) && a.kind.equals(kind))
                .collect(Collectors.toList());
        if (mine.isEmpty() && !always) {
            return;
        }
        long end = m.closeTime > 0 ? m.closeTime : System.currentTimeMillis();
        long frequency = Long.parseLong(m.frequency);
        list.add(map("countNum", "0".equals(m.type) ? 1 : (int) ((end - m.openTime) / frequency + 1),
                "sendNum", mine.size(),
                "successNum", (int) mine.stream().map(a -> (a.time - m.openTime) / frequency).distinct().count(),
                "liveImgUrl", l.liveImgUrl, "mechanismName", org(l.mechanismId).mechanismName,
                "date", m.openTime, "startTime", m.openTime, "duration", String.valueOf((end - m.openTime) / 60000),
                "spot", mine.stream().map(a -> (int) ((a.time - m.openTime) / 60000)).collect(Collectors.toList()),
                "roomId", l.id, "liveTitle", l.liveTitle, "liveIntroduce", l.liveIntroduce));
    }

    // ------------------------------------------------------------------ orders

    private Object payCourse(Map<String, String> q, User u) {
        Course c = course(q.get("courseId"));
        check(c.mechanismId.equals(q.get("mechanismId")), "机构信息不一致");
        check(!"0".equals(c.coursePrice), "免费课程无需购买");
        return pay(q, u, c.snowflakeId, c.courseName, c.courseImg, c.coursePrice);
    }

    /** Creates an unpaid order; payType 1 answers WeChat prepay fields, 2 an Alipay order string. */
    private Object pay(Map<String, String> q, User u, String courseId, String name, String img, String price) {
        sameUser(q, u);
        String payType = q.get("payType");
        check("1".equals(payType) || "2".equals(payType), "不支持的支付方式");
        Order o = new Order();
        o.id = newId();
        o.createTime = System.currentTimeMillis();
        o.orderNo = o.createTime + o.id;
        o.userId = u.userId;
        o.courseId = courseId;
        o.courseName = name;
        o.courseImg = img;
        o.payPrice = price;
        o.payType = Integer.parseInt(payType);
        orders.add(o);
        String key = db.settings.get("payKey");
        if (o.payType == 1) {
            Map<String, String> f = new TreeMap<>();
            f.put("appid", System.getProperty("wechat.appid", "wx_pelmelia_dev"));
            f.put("partnerid", db.settings.get("wechatPartnerId"));
            // The prepay id is made up from the order number here, whereas a real one is returned
            // by WeChat Pay's unified order API.
            f.put("prepayid", "wx" + o.orderNo);
            f.put("package", "Sign=WXPay");
            f.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            f.put("timestamp", String.valueOf(o.createTime / 1000));
            String plain = f.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                    .collect(Collectors.joining("&")) + "&key=" + key;
            f.put("sign", hex(digest("MD5", plain)).toUpperCase());
            return f;
        }
        Map<String, String> f = new TreeMap<>();
        f.put("app_id", db.settings.get("alipayAppId"));
        f.put("biz_content", gson.toJson(map("out_trade_no", o.orderNo, "subject", name,
                "total_amount", new BigDecimal(price).movePointLeft(2).toPlainString())));
        f.put("charset", "utf-8");
        f.put("method", "alipay.trade.app.pay");
        // Alipay's app payment accepts only RSA or RSA2 signatures, so this HMAC-SHA256 signature
        // over the seed's payKey will not pass Alipay's verification.
        f.put("sign_type", "HMAC-SHA256");
        f.put("timestamp", String.valueOf(o.createTime));
        f.put("version", "1.0");
        String plain = f.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        String sign = Base64.getEncoder().encodeToString(hmac(key, plain));
        return f.entrySet().stream().map(e -> e.getKey() + "=" + enc(e.getValue())).collect(Collectors.joining("&"))
                + "&sign=" + enc(sign);
    }

    private Object myOrders(int pageNo, int pageSize, User u) {
        check(pageNo >= 1 && pageSize >= 1, "分页参数错误");
        List<Order> mine = orders.stream().filter(o -> o.userId.equals(u.userId))
                .sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed()).collect(Collectors.toList());
        List<Object> page = mine.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).map(o -> map("id", o.id,
                "orderNo", o.orderNo, "courseId", o.courseId, "courseName", o.courseName, "courseImg", o.courseImg,
                "payPrice", o.payPrice, "payType", o.payType, "orderState", o.orderState, "createTime", o.createTime))
                .collect(Collectors.toList());
        return map("datas", page, "totalPage", (mine.size() + pageSize - 1) / pageSize);
    }

    // ------------------------------------------------------------------ lookups and JSON

    private User user(String id) {
        return db.users.stream().filter(x -> x.userId.equals(id)).findFirst().orElse(null);
    }

    private User byMobile(String mobile) {
        return db.users.stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private Org org(String id) {
        Org o = db.mechanisms.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        check(o != null, "机构不存在");
        return o;
    }

    private Course course(String id) {
        Course c = db.courses.stream().filter(x -> x.snowflakeId.equals(id)).findFirst().orElse(null);
        check(c != null, "课程不存在");
        return c;
    }

    private Live live(String id) {
        Live l = db.lives.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        check(l != null, "直播不存在");
        return l;
    }

    private Map<String, Object> sortJson(Sort s) {
        return map("id", s.id, "subjectName", s.subjectName, "pid", s.pid, "sortImgUrl", s.sortImgUrl,
                "superName", db.sorts.stream().filter(x -> x.id.equals(s.pid)).map(x -> x.subjectName)
                        .findFirst().orElse(""), "isDelete", 0,
                "children", db.sorts.stream().filter(x -> s.id.equals(x.pid)).map(x -> x.subjectName)
                        .collect(Collectors.joining(",")));
    }

    private Map<String, Object> courseJson(Course c) {
        return map("id", c.snowflakeId, "snowflakeId", c.snowflakeId, "courseName", c.courseName,
                "coursePlayHeat", c.coursePlayHeat, "courseQkey", c.courseQkey, "courseImg", c.courseImg,
                "coursePrice", c.coursePrice, "scribePrice", c.scribePrice, "vipPrice", c.vipPrice,
                "isCharge", "0".equals(c.coursePrice) ? 0 : 1, "likeCount", c.likeCount,
                "commentCount", c.comments.size(), "mechanismName", org(c.mechanismId).mechanismName,
                "courseDescribe", c.courseDescribe, "courseDetails", c.courseDetails, "mechanismId", c.mechanismId,
                "subjectSortId", c.subjectSortId, "isRecommend", c.isRecommend, "isHotOrSelected", c.isHotOrSelected,
                "createTime", c.createTime);
    }

    private static boolean matches(String text, String qKey) {
        return qKey == null || text.contains(qKey);
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    private static String required(Map<String, String> q, String key, String message) {
        String v = q.get(key);
        check(v != null && !v.trim().isEmpty(), message);
        return v.trim();
    }

    private static void sameUser(Map<String, String> q, User u) {
        check(u.userId.equals(q.get("userId")), "用户信息不一致");
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static Map<String, Object> envelope(String code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    // ------------------------------------------------------------------ request parsing

    /** Query string, plus the JSON body (decrypted for login POSTs) or the stored multipart file as "@file". */
    private Map<String, String> params(HttpExchange ex, String p) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
                }
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            byte[] file = filePart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            check(file != null && file.length > 0, "请选择上传的文件");
            String id = newId();
            files.put(id, file);
            q.put("@file", baseUrl() + "/files/" + id + ".jpg");
        } else if (body.length > 0) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (p.startsWith("/login/")) {
                json = JsonParser.parseString(decrypt(json.get("data").getAsString())).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                            : e.getValue().toString());
                }
            }
        }
        return q;
    }

    private static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance(AESUtils.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtils.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AESUtils.IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refusal("请求数据错误");
        }
    }

    /** The content of the part named "file" of a multipart body. */
    private static byte[] filePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, delimiter, at + delimiter.length);
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headEnd + 4, next - 2);
            }
            at = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ files and helpers

    /** Uploaded files under /files/ID.jpg; placeholder images under /img/RRGGBB.png (one solid colour). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "image/jpeg";
        if (path.startsWith("/files/")) {
            data = files.get(path.substring(7).replaceFirst("\\.jpg$", ""));
        } else if (path.matches("/img/[0-9A-Fa-f]{6}\\.png")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(path.substring(5, 11), 16)));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            data = out.toByteArray();
            type = "image/png";
        }
        readAll(ex.getRequestBody());
        if (data == null) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(ex, 200, type, data);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
