/*
 * Registers the "ui" group's screens in a shared route table so a path string can be resolved to
 * an activity class. The single method takes a map owned by the caller and adds one RouteMeta per
 * screen. Each entry is keyed by a mixed-case path and carries the lowercase path, the group name
 * "ui", an optional map from extra names to integer type codes, and two fixed integers. The class
 * keeps no state of its own, so calling loadInto again just overwrites the same keys with equal
 * entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelmelia.edu.ui.ac.AcAgencyHome;
import com.pelmelia.edu.ui.ac.AcCollection;
import com.pelmelia.edu.ui.ac.AcCourse;
import com.pelmelia.edu.ui.ac.AcCourseDetail;
import com.pelmelia.edu.ui.ac.AcCourseSort;
import com.pelmelia.edu.ui.ac.AcFocusOn;
import com.pelmelia.edu.ui.ac.AcLearningRecord;
import com.pelmelia.edu.ui.ac.AcLiveRoom;
import com.pelmelia.edu.ui.ac.AcLogin;
import com.pelmelia.edu.ui.ac.AcLookLive;
import com.pelmelia.edu.ui.ac.AcMain;
import com.pelmelia.edu.ui.ac.AcMobileLogin;
import com.pelmelia.edu.ui.ac.AcModifyNickname;
import com.pelmelia.edu.ui.ac.AcMsg;
import com.pelmelia.edu.ui.ac.AcOpenLive;
import com.pelmelia.edu.ui.ac.AcOrderList;
import com.pelmelia.edu.ui.ac.AcOrganization;
import com.pelmelia.edu.ui.ac.AcPayOrder;
import com.pelmelia.edu.ui.ac.AcPswLogin;
import com.pelmelia.edu.ui.ac.AcRegister;
import com.pelmelia.edu.ui.ac.AcSearch;
import com.pelmelia.edu.ui.ac.AcSetting;
import com.pelmelia.edu.ui.ac.AcUpgradeVip;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router load all of this group's routes at once, passing in the
 * table to fill.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Entries go in with put, so an existing key is replaced rather than duplicated; atlas must be
   * non-null because put is called on it directly.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep the class name's case, but the path stored inside RouteMeta is all lowercase, so a
    // lookup in this map must use the exact key text, e.g. "/ui/AcAgencyHome", not
    // "/ui/acagencyhome". The last two arguments, -1 and -2147483648 (Integer.MIN_VALUE), are the
    // same on every entry here. The anonymous HashMap subclass fills its single pair in an
    // instance initializer; where that slot is null, as for AcCollection, the route lists no
    // extras.
    atlas.put("/ui/AcAgencyHome", RouteMeta.build(RouteType.ACTIVITY, AcAgencyHome.class, "/ui/acagencyhome", "ui", new java.util.HashMap<String, Integer>(){{put("mechanism_Id", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcCollection", RouteMeta.build(RouteType.ACTIVITY, AcCollection.class, "/ui/accollection", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcCourse", RouteMeta.build(RouteType.ACTIVITY, AcCourse.class, "/ui/accourse", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcCourseDetail", RouteMeta.build(RouteType.ACTIVITY, AcCourseDetail.class, "/ui/accoursedetail", "ui", new java.util.HashMap<String, Integer>(){{put("course_id", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcCourseSort", RouteMeta.build(RouteType.ACTIVITY, AcCourseSort.class, "/ui/accoursesort", "ui", new java.util.HashMap<String, Integer>(){{put("data_model", 10); }}, -1, -2147483648));
    atlas.put("/ui/AcFocusOn", RouteMeta.build(RouteType.ACTIVITY, AcFocusOn.class, "/ui/acfocuson", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcLearningRecord", RouteMeta.build(RouteType.ACTIVITY, AcLearningRecord.class, "/ui/aclearningrecord", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcLiveRoom", RouteMeta.build(RouteType.ACTIVITY, AcLiveRoom.class, "/ui/acliveroom", "ui", new java.util.HashMap<String, Integer>(){{put("mechanism_Id", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcLogin", RouteMeta.build(RouteType.ACTIVITY, AcLogin.class, "/ui/aclogin", "ui", null, -1, -2147483648));
    // A route may list several extras: here three names all carry code 8, and AcOpenLive repeats
    // the same three names with the same codes.
    atlas.put("/ui/AcLookLive", RouteMeta.build(RouteType.ACTIVITY, AcLookLive.class, "/ui/aclooklive", "ui", new java.util.HashMap<String, Integer>(){{put("live_Id", 8); put("teacher_Id", 8); put("live_title", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcMain", RouteMeta.build(RouteType.ACTIVITY, AcMain.class, "/ui/acmain", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcMobileLogin", RouteMeta.build(RouteType.ACTIVITY, AcMobileLogin.class, "/ui/acmobilelogin", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcModifyNickname", RouteMeta.build(RouteType.ACTIVITY, AcModifyNickname.class, "/ui/acmodifynickname", "ui", new java.util.HashMap<String, Integer>(){{put("data_model", 8); }}, -1, -2147483648));
    // The code tied to a name belongs to each route, not to the name everywhere: data_model is 8
    // here and on AcModifyNickname, but 10 on AcCourseSort and AcPayOrder.
    atlas.put("/ui/AcMsg", RouteMeta.build(RouteType.ACTIVITY, AcMsg.class, "/ui/acmsg", "ui", new java.util.HashMap<String, Integer>(){{put("data_model", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcOpenLive", RouteMeta.build(RouteType.ACTIVITY, AcOpenLive.class, "/ui/acopenlive", "ui", new java.util.HashMap<String, Integer>(){{put("live_Id", 8); put("teacher_Id", 8); put("live_title", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcOrderList", RouteMeta.build(RouteType.ACTIVITY, AcOrderList.class, "/ui/acorderlist", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcOrganization", RouteMeta.build(RouteType.ACTIVITY, AcOrganization.class, "/ui/acorganization", "ui", new java.util.HashMap<String, Integer>(){{put("mechanism_Id", 8); }}, -1, -2147483648));
    // This is the only entry that uses code 0, for is_buy_vip, and it sits next to data_model with
    // code 10 in the same map.
    atlas.put("/ui/AcPayOrder", RouteMeta.build(RouteType.ACTIVITY, AcPayOrder.class, "/ui/acpayorder", "ui", new java.util.HashMap<String, Integer>(){{put("is_buy_vip", 0); put("data_model", 10); }}, -1, -2147483648));
    atlas.put("/ui/AcPswLogin", RouteMeta.build(RouteType.ACTIVITY, AcPswLogin.class, "/ui/acpswlogin", "ui", new java.util.HashMap<String, Integer>(){{put("mobile", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcRegister", RouteMeta.build(RouteType.ACTIVITY, AcRegister.class, "/ui/acregister", "ui", new java.util.HashMap<String, Integer>(){{put("mobile", 8); }}, -1, -2147483648));
    atlas.put("/ui/AcSearch", RouteMeta.build(RouteType.ACTIVITY, AcSearch.class, "/ui/acsearch", "ui", null, -1, -2147483648));
    atlas.put("/ui/AcSetting", RouteMeta.build(RouteType.ACTIVITY, AcSetting.class, "/ui/acsetting", "ui", null, -1, -2147483648));
    // To add a screen to this group, add one more put with the same argument order: type, class,
    // lowercase path, group, params, then the two fixed integers.
    atlas.put("/ui/AcUpgradeVip", RouteMeta.build(RouteType.ACTIVITY, AcUpgradeVip.class, "/ui/acupgradevip", "ui", null, -1, -2147483648));
  }
}
