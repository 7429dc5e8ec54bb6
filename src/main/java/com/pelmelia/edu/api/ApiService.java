/*
 * Collects the server's request paths as string constants. The first path segment splits them into
 * a login service, an education service and a payment service. Each constant holds only a path,
 * which is relative to API_BASE. The class has no methods or mutable state, so nothing here sets
 * an order of calls. The banner comments group endpoints by feature, not by which service serves
 * them.
 */
package com.pelmelia.edu.api;

/**
 * Every field is a static final String set from a literal, which makes it a compile-time constant
 * that Java copies into each class that reads it; after editing a value, rebuild every caller or
 * the old text stays in use. Each path starts with a slash and the base ends without one, so
 * API_BASE + API_PSW_LOGIN yields exactly one slash between host and path.
 */
public final class ApiService {

    /**
     * API服务器的地址
     */
    public static final String API_BASE = "https://www.coursehub.example";

    //===========================登录相关接口=======================================

    /**
     * 密码登录
     */
    public static final String API_PSW_LOGIN = "/login-server/login/passWordLogin";

    /**
     * 验证码登录
     */
    public static final String API_MOBILE_LOGIN = "/login-server/login/mobileLogin";

    /**
     * 获取验证码
     */
    public static final String API_MOBILE_CODE = "/login-server/login/getMobileCode";

    /**
     * 判断登录用户身份
     */
    public static final String API_CHECK_OTHER_UNIID = "/login-server/login/checkOtherUniId";

    /**
     * 完善信息：机构客户
     * 完善信息：个人客户
     */
    public static final String API_INSERT_COMPANY = "/educate-server/mechanism/insert/company";
    /**
     * The person variant differs from the company one only in its last segment, insert/person
     * against insert/company, and both sit under mechanism.
     */
    public static final String API_INSERT_PERSON = "/educate-server/mechanism/insert/person";
    /**
     * 查询单个机构信息
     */
    public static final String API_MECHANISM_SELECT = "/educate-server/mechanism/selectById";
    /**
     * 机构签到状态的查询以及签到接口
     */
    public static final String API_IS_SIGN_IN = "/educate-server/mechanism/isSignIn";
    /**
     * isSignIn reads the institution's sign-in state and signIn performs the sign-in; both share
     * the mechanism prefix and the comment above.
     */
    public static final String API_SIGN_IN = "/educate-server/mechanism/signIn";

    //=========================用户相关接口=====================================

    /**
     * 登录用户信息以及机构用户信息
     */
    public static final String API_LOGIN_USER_INFO = "/educate-server/home/getLoginUserInfo";
    /**
     * Companion of the login-user path: both sit under home, one returning the logged-in user and
     * this one the institution user.
     */
    public static final String API_MECHANISM_USER_INFO = "/educate-server/home/getMechanismUserInfo";

    /**
     * 实名认证接口
     */
    public static final String API_REAL_AUTH = "/educate-server/home/realNameAuthentication";

    /**
     * 我的学习等级接口
     */
    public static final String API_STUDY_GRADE = "/educate-server/home/queryMyStudyGrade";

    /**
     * 我的接口
     */
    public static final String API_USER_CONFIG = "/educate-server/app/userConfig/findOne";
    /**
     * The four userConfig paths share one prefix: findOne reads the profile, and the other three
     * each change or add one part of it.
     */
    public static final String API_UPDATE_HEAD_IMG = "/educate-server/app/userConfig/updateHeadImg";
    /**
     * Renaming this constant leaves requests unchanged, because only its string value is the path.
     */
    public static final String API_UPDATE_NIKE_NAME = "/educate-server/app/userConfig/updateNikeName";
    /**
     * Feedback submission also sits under userConfig rather than under a path of its own.
     */
    public static final String API_ADD_USER_FEEDBACK = "/educate-server/app/userConfig/addUserFeedback";

    /**
     * 我的课程列表
     */
    public static final String API_MY_COURSE = "/educate-server/course/queryMyCourse";

    /**
     * 我的直播课程列表
     */
    public static final String API_LIVE_LIST = "/educate-server/live/queryMyLive";

    /**
     * 已购订单列表
     */
    public static final String API_ORDER_LIST = "/educate-server/myOrder/select";

    /**
     * 消息列表
     */
    public static final String API_MSG_LIST = "/educate-server/message/select";

    /**
     * 我的收藏列表
     */
    public static final String API_COLLECT_LIST = "/educate-server/myCollect/queryMyCollect";

    /**
     * 我的关注列表
     */
    public static final String API_FOLLOW_LIST = "/educate-server/myFollow/queryMyFollow";

    //================================下单相关接口========================================

    /**
     * 统一下单支付
     */
    public static final String API_PAY_ORDER = "/pay-server/pay/app/unifiedOrder";

    /**
     * 开通VIP
     */
    public static final String API_PAY_VIP = "/pay-server/pay/member/app/unifiedOrder";

    /**
     * 根据直播ID查询直播
     */
    public static final String API_LIVE_BY_LIVE_ID = "/educate-server/live/select/cloud/liveByLiveId";

    //==================================直播相关接口=======================================

    /**
     * 教师直播中的课程
     */
    public static final String API_TEACHER_IS_LIVE = "/educate-server/live/queryTeacherIsLive";

    /**
     * 机构直播课程列表
     */
    public static final String API_MECHANISM_LIVE_LIST = "/educate-server/mechanism/queryLiveCourseInfoList";

    /**
     * 课程开始监播接口
     */
    public static final String API_COURSE_MONITOR_START = "/educate-server/live/courseMonitorStart";

    /**
     * 直播信息
     */
    public static final String API_LIVE_INFO = "/educate-server/live/cloud/address/info";

    /**
     * 直播开始监播接口
     */
    public static final String API_LIVE_MONITOR_START = "/educate-server/live/liveMonitorStart";

    /**
     * 讲师后台，开始、结束以及暂停录制接口
     */
    public static final String API_START_RECORD = "/educate-server/live/startRecord";
    /**
     * The constant name and the path segment differ here: API_STOP_RECORD maps to endRecord, so
     * search for endRecord, not stop, when tracing this endpoint.
     */
    public static final String API_STOP_RECORD = "/educate-server/live/endRecord";
    /**
     * Pausing maps to the suspend segment, which is also named differently from its constant.
     */
    public static final String API_PAUSE_RECORD = "/educate-server/live/suspend";

    /**
     * 讲师后台签到推流监播数据
     */
    public static final String API_SIGNIN_MONITOR_START = "/educate-server/live/signInMonitorStart";

    /**
     * 讲师端查询是否正在被监控
     */
    public static final String API_QUERY_IS_OPEN_MONITOR = "/educate-server/attendClass/queryIsOpenMonitor";

    /**
     * 讲师端查询是否开启直播监控
     */
    public static final String API_QUERY_IS_OPEN_LIVE_MONITOR = "/educate-server/attendClass/queryIsOpenLiveMonitor";

    /**
     * 查询教师资质的机构信息
     */
    public static final String API_AUTH_CLAZZ = "/educate-server/attendClass/queryMyAuthorizeMechanisms";

    /**
     * 查看对应的机构所有直播课程列表
     */
    public static final String API_AUTH_LIVE = "/educate-server/live/authLive";

    /**
     * 查询机构直播列表
     */
    public static final String API_AUTH_LIVES = "/educate-server/attendClass/queryMechanismLives";

    /**
     * 成员后台关闭或开启监控按钮
     */
    public static final String API_CLOSE_LIVE_MONITOR = "/educate-server/attendClass/closeLiveMonitor";
    /**
     * The open and close monitor paths differ only in their verb and sit under attendClass, not
     * under live like the start-monitor paths above.
     */
    public static final String API_OPEN_LIVE_MONITOR = "/educate-server/attendClass/openLiveMonitor";

    /**
     * 删除成员权限
     */
    public static final String API_DELETE_AUTH_CLAZZ = "/educate-server/attendClass/deleteMechanismAuthorize";

    //===================================课程相关接口====================================

    /**
     * 首页热门课程展示
     */
    public static final String API_HOT_COURSE = "/educate-server/home/queryHotCourse";

    /**
     * 首页精选课程
     */
    public static final String API_SIFT_COURSE = "/educate-server/home/querySelected";

    /**
     * 首页搜索
     */
    public static final String API_HOME_SEARCH = "/educate-server/home/query";

    /**
     * 按学科分类查询课程
     */
    public static final String API_COURSE_SUBJECT_SORT = "/educate-server/course/queryCourseBySubjectSort";

    /**
     * 首页数据
     */
    public static final String API_QUERY_HOME = "/educate-server/home/queryHome";

    /**
     * 机构课程列表
     */
    public static final String API_MECHANISM_COURSE = "/educate-server/course/queryMechanismCourse";

    /**
     * 机构课程列表分类接口
     */
    public static final String API_MECHANISM_COURSE_BYSORT = "/educate-server/course/queryMechanismCourseBySort";

    /**
     * 创建直播限制
     */
    public static final String API_LIVE_LIMIT_ADD = "/educate-server/liveLimit/add";

    /**
     * 删除直播限制
     */
    public static final String API_LIVE_LIMIT_DEL = "/educate-server/liveLimit/del";

    /**
     * 课程详情
     */
    public static final String API_COURSE_FINDONE = "/educate-server/course/findOne";

    /**
     * 课程的目录
     */
    public static final String API_COURSE_DIRECTORY = "/educate-server/course/queryCourseVideoChapterById";

    /**
     * 课程的评论列表
     */
    public static final String API_COURSE_COMMENT = "/educate-server/courseComment/queryCourseComment";

    /**
     * 新增评论
     */
    public static final String API_ADD_COURSE_COMMENT = "/educate-server/courseComment/addCourseComment";

    /**
     * 课程的收藏，关注
     */
    public static final String API_COLLECT_STATE = "/educate-server/myCollect/collect";

    /**
     * The follow action sits under myFollow and the collect path above sits under myCollect; each
     * list is read through the matching query path in the user section.
     */
    public static final String API_FOLLOW_STATE = "/educate-server/myFollow/follow";

    /**
     * 上传文件接口
     */
    public static final String API_UPLOAD_IMG = "/educate-server/file/uploadImg";
}
