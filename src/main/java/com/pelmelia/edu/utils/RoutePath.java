/*
 * Collects the ARouter route strings the app navigates by, one constant per screen; ResponseParser
 * uses PATH_LOGIN to send users to login.
 */
package com.pelmelia.edu.utils;

/**
 * ARouter matches these strings exactly against the paths its destinations registered, so changing
 * a value here means changing it at its registration too. Each path has the form "/group/name",
 * and all of them sit in the "ui" group. Some strings differ from their constant's name, such as
 * PATH_PRIVACY_POLICY pointing at "ActPrivacyPolicy" and PATH_MY_COURSE at "AcCourse", so search
 * by the string, not the constant name.
 */
public final class RoutePath {

    /**主页*/
    public static final String PATH_HOME = "/ui/AcMain";

    /**启动页*/
    public static final String PATH_LAUNCH = "/ui/AcLaunch";

    /**登录页*/
    public static final String PATH_LOGIN = "/ui/AcLogin";

    /**密码登录页*/
    public static final String PATH_PSW_LOGIN = "/ui/AcPswLogin";

    /**免密登录页*/
    public static final String PATH_MOBILE_LOGIN = "/ui/AcMobileLogin";

    /**设置页*/
    public static final String PATH_SETTING = "/ui/AcSetting";

    /**修改昵称页*/
    public static final String PATH_MODIFY_NICKNAME = "/ui/AcModifyNickname";

    /**直播间页*/
    public static final String PATH_LIVE_ROOM = "/ui/AcLiveRoom";

    /**搜索页*/
    public static final String PATH_SEARCH = "/ui/AcSearch";

    /**机构主页*/
    public static final String PATH_ACAGENCY_HOME = "/ui/AcAgencyHome";

    /**隐私政策*/
    public static final String PATH_PRIVACY_POLICY = "/ui/ActPrivacyPolicy";

    /**消息页*/
    public static final String PATH_MSG = "/ui/AcMsg";

    /**我的课程页*/
    public static final String PATH_MY_COURSE = "/ui/AcCourse";

    /**课程详情页*/
    public static final String PATH_COURSE_DETAIL = "/ui/AcCourseDetail";

    /**关注页*/
    public static final String PATH_FOCUS_ON = "/ui/AcFocusOn";

    /**观看直播页*/
    public static final String PATH_LOOK_LIVE = "/ui/AcLookLive";

    /**学习记录*/
    public static final String PATH_LEARNING_RECORD = "/ui/AcLearningRecord";

    /**订单页面*/
    public static final String PATH_ORDER_LIST = "/ui/AcOrderList";

    /**我的收藏*/
    public static final String PATH_COLLECTION = "/ui/AcCollection";

    /**机构首页*/
    public static final String PATH_ORGANIZATION = "/ui/AcOrganization";

    /**去支付页面*/
    public static final String PATH_PAY_ORDER = "/ui/AcPayOrder";

    /**注册页*/
    public static final String PATH_REGISTER = "/ui/AcRegister";

    /**开播页*/
    public static final String PATH_OPEN_LIVE = "/ui/AcOpenLive";

    /**升级vip页*/
    public static final String PATH_UPGRADE_VIP = "/ui/AcUpgradeVip";

    /**课程分类及筛选*/
    public static final String PATH_COURSE_SORT = "/ui/AcCourseSort";
}
