/*
 * Holds the app's fixed server settings: the OA base address, the full endpoint URLs used by the
 * sync, login, calendar, notice and update code, two helpers that build portrait image URLs from a
 * user id, and a lookup table from grid names to activity classes. Every member is static, so the
 * values are fixed once the class is loaded and shared by all callers.
 */
package com.velvovel.zssypt.util;

import com.velvovel.zssypt.SoftwareBPMActivity;
import com.velvovel.zssypt.SoftwareCalendarActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 一些配置信息(Http 服务器IP,Http Url前缀 等常量)
 */
public class ConfigUtil {

    public static final String FeedBack_UserId = "admin";

    // OA 服务器地址: 系统属性 zssypt.server 可指向别的服务器
    public static final String HttpUrlPreFix_Base                   = System.getProperty("zssypt.server", "http://203.0.113.10/");

    public static final String HttpUrlPerFix_EWM     = "http://203.0.113.10/project/zjfy/mobile/ewm/";


    /**
     * A literal rather than built from HttpUrlPreFix_Base, so the zssypt.server property does not
     * redirect it.
     */
    public static final String HTTPUrlPreFix_DoReadComplete    = "http://203.0.113.10/api/bpm/doReadComplete"; //已阅提交

    /**
     * Gets "?lastSyncTime=..." appended by LoadUtil.LoadOftenContact when an earlier sync stamp
     * exists; otherwise it is requested bare, as a full download.
     */
    public static final String HttpUrlPreFix_OftenContact_Sync             = HttpUrlPreFix_Base + "api/user/syncOften";
    public static final String HttpUrlPreFix_OftenContact_DoSave        = "http://203.0.113.10/api/user/doSaveOften";
    public static final String HttpUrlPreFix_OftenContact_DoDelete       = "http://203.0.113.10/api/user/doDeleteOften";

    /**
     * Used by LoadUtil.LoadAddressBook in the same way: the incremental query string is appended
     * only when a stored sync time is present.
     */
    public static final String HttpUrlPreFix_AddressBook_Sync     = HttpUrlPreFix_Base + "api/user/sync";

    public static final String HttpUrlPreFix_FeedBack = "http://203.0.113.10/api/app/feedback";

    /**
     * The auth endpoints (this one, the access code, login and password change) use https, while
     * most of the other endpoints use plain http.
     */
    public static final String HttpUrlPreFix_Api_SmsPwd = "https://203.0.113.10/api/auth/smsPassword";

    public static final String HttpUrlPreFix_GroupAndUser = "http://203.0.113.10/api/user/groupAndUser";

    public static final String HttpUrlPreFix_CalendarToWorkLog          = "http://203.0.113.10//api/calendar/doCalendarToWorkLogAdd";   //会议日历转事务日志


    public static final String HttpUrlPerFix_Calendar            = "http://203.0.113.10/api/calendar/rcap";  //会议日历
    public static final String HttpUrlPerFix_Calendar_Del         = "http://203.0.113.10/api/calendar/rcap/"; //会议日历取消

    public static final String HttpUrlPreFix_Notice          = "http://203.0.113.10/api/oa/notice";
    public static final String HttpUrlPreFix_Notice_List = "http://203.0.113.10/api/oa/notice/list";


    public static final String HttpUrlPreFix_Auth_Code     =     "https://203.0.113.10/api/auth/driverAccessCode";      //登录前获取验证码地址

    public static final String HttpUrlPreFix_Auth          =     "https://203.0.113.10/api/auth";      //登录地址APP

    public static final String HttpUrlPreFix_Calendar_BadgeInfo = "http://203.0.113.10/api/app/badgeInfo";  //获取提示个数

    public static final String HttpUrlPreFix_Auth_EditPass     = "https://203.0.113.10/api/auth/changePassword";

    public static final String HttpUrlPreFix_Calendar_Month = "http://203.0.113.10/api/calendar/rcap/month";
    /**
     * Ends with "date=", so a caller must append the date value directly to this string.
     */
    public static final String HttpUrlPreFix_Calendar_Date    = "http://203.0.113.10/api/calendar/rcap/date?date=";

    public static final String HttpUrlPreFix_Update                     = "http://203.0.113.10/api/app/version";
    public static final String HttpUrlPreFix_Home                           = "http://203.0.113.10/interIndex.do?method=index";
    public static final String HttpUrlPreFix_Home2                        = "http://203.0.113.10/moa/index1.html";

    public static final String HttpUrlPreFix_EWM     = "http://203.0.113.10/Project/JcxyOA/MOA/JSP/ew/index.html";

    public static final String HttpUrlPreFix_App                   = "http://203.0.113.10/api/app";

    public static final String HttpUrlPreFix_jcxy_Api             = "http://203.0.113.10/api/oa";

    /**
     * Ends with "id=", so the notice id is concatenated straight onto this string.
     */
    public static final String HttpUrlPreFix_NoticeDetail         = "http://203.0.113.10/project/wzzy/mobile/NoticeView.jsp?id=";

    public static final String HttpUrlPreFix_UPDATE = HttpUrlPreFix_Base + "versionUpdateInfo.do?method=version";
    public static final String HttpUrlPreFix_Api  = HttpUrlPreFix_Base + "api";


    /**
     * A separate literal base that the zssypt.server property does not affect; the calendar test
     * prefix below is derived from it.
     */
    public static final String HttpUrlPreFix_Base_Test  = "http://203.0.113.10/";
    /**
     * Ends with a slash, so callers append the remaining calendar path without a leading slash.
     */
    public static final String HttpUrlPreFix_Calendar_Test         = HttpUrlPreFix_Base_Test + "api/calendar/";


    // 头像地址
    public static String getHeadImgUrlByUserId(String userId){
        return "http://203.0.113.10/upload/portrait/thumb/" + userId + "_" + "144x144.jpg";
    }
    /**
     * Returns the full-size portrait, "<userId>.jpg" under the origin folder. For example, id 42
     * gives a path ending in "origin/42.jpg"; there is no size suffix.
     */
    public static String getHeadImgUrlByUserIdBig(String userId){
        return "http://203.0.113.10/upload/portrait/origin/" + userId + ".jpg";
    }

    // 软件网格和软件的class的映射关系
    public static final Map<String, Class<?>> SoftwareClassMapx = new HashMap<String, Class<?>>();
    static {
        SoftwareClassMapx.put("Bpm", SoftwareBPMActivity.class);
        SoftwareClassMapx.put("Calendar", SoftwareCalendarActivity.class);
    }

}
