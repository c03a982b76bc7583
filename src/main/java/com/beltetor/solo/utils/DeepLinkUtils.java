package com.beltetor.solo.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.CountEvent;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Deep Link 工具类
 */
public class DeepLinkUtils {

    public final static String ERROR_PAGE_URL = "file:///android_asset/error_page.html";
    private static final String POP_VIEW_PARAM = "isPopView";

    /**
     * Prefixes are tested with startsWith in the order listed, so the first match wins. The result
     * is null when no prefix matches, and also for signSuccess. Ids come from the query through
     * Long.parseLong or Integer.parseInt, which throw NumberFormatException when the parameter is
     * missing (null) or not numeric, so callers then get an exception rather than null.
     */
    public static Intent getIntentByUrl(String url, Context mContext) {
        HashMap<String, String> paramsMap = DeepLinkUtils.parseQueryParams(url);
        Intent intent = null;
        if (url.startsWith("kedouinc://user/personal_center")) {
            intent = IntentUtils.getUserDetailIntentById(Long.parseLong(paramsMap.get("otherUserId")), mContext);
        } else if (url.startsWith("kedouinc://opus/detail")) {
            intent = IntentUtils.getPostDetailIntent(mContext, Long.parseLong(paramsMap.get("opusId")));
        } else if (url.startsWith("kedouinc://post/detail")) {
            intent = IntentUtils.getPostDetailIntent(mContext, Long.parseLong(paramsMap.get("opusId")));
        } else if (url.startsWith("kedouinc://subform/waterwall")) {
            intent = IntentUtils.getCategoryPostListDefaultIntent(mContext, Long.parseLong(paramsMap.get("childFormId")));
        } else if (url.startsWith("kedouinc://signSuccess")) {
            // pointAmount is optional: missing or empty gives null and no event. For example,
            // pointAmount=30 posts a CountEvent with count 30, while pointAmount=0 posts nothing.
            String pointAmount = paramsMap.get("pointAmount");
            Long tabAmount = TextUtils.isEmpty(pointAmount) ? null : Long.valueOf(Long.parseLong(pointAmount));
            if (tabAmount != null && tabAmount != 0) {
                CountEvent countEvent = new CountEvent();
                countEvent.setCount(tabAmount.intValue());
                EventBusUtils.post(countEvent);
            }
        } else if (url.startsWith("kedouinc://trainingCategory") || url.startsWith("kedouinc://train/main")) {
            // Opens the index page on tab 1 and finishes the current screen, so mContext must be a
            // TuoActivity here or the cast throws ClassCastException.
            intent = IntentUtils.getIndexPageIntent(mContext, 1);
            TuoActivity activity = (TuoActivity) mContext;
            activity.finish();
        } else if (url.startsWith("kedouinc://oneSetDetail")) {
            intent = IntentUtils.getChapterPlanListIntent(mContext, Long.parseLong(paramsMap.get("setId")), "H5");
        } else if (url.startsWith("kedouinc://activeStar")) {
            intent = IntentUtils.getActiveStarIntent(mContext);
        } else if (url.startsWith("kedouinc://trainingTalent")) {
            intent = IntentUtils.getTrainingTalentIntent(mContext);
        } else if (url.startsWith("kedouinc://column")) {
            intent = IntentUtils.getClassRoomIntentByType(mContext, Integer.parseInt(paramsMap.get("selectedIndex")));
        } else if (url.startsWith("kedouinc://bindingMobile")) {
            intent = IntentUtils.getAccountInfoIntent(mContext);
        } else if (url.startsWith("kedouinc://profileComplete")) {
            intent = IntentUtils.getUserProfileEditIntent(mContext);
        } else if (url.startsWith("kedouinc://deployCourse")) {
            intent = IntentUtils.getDeployCourseMainIntent(mContext, 0l);
        } else if (url.startsWith("kedouinc://courseDetail")) {
            intent = IntentUtils.getCourseDetailIntent(mContext, Long.parseLong(paramsMap.get("courseId")));
        } else if (url.startsWith("kedouinc://profileComplete")) {
            intent = IntentUtils.getUserProfileEditIntent(mContext);
        } else if (url.startsWith("kedouinc://bindingMobile")) {
            intent = IntentUtils.getAccountInfoIntent(mContext);
        } else if (url.startsWith("kedouinc://coursePlaza")) {
            intent = IntentUtils.getTeachSquareIntent(mContext);
        } else if (url.startsWith("kedouinc://oneyuanCourse")) {
            intent = IntentUtils.getCourseTypeListIntent(mContext, 1);
        } else if (url.startsWith("kedouinc://subjectCourse")) {
            intent = IntentUtils.getCourseTypeListIntent(mContext, 2);
        } else if (url.startsWith("kedouinc://livingCourse")) {
            intent = IntentUtils.getCourseStatusListIntent(mContext, 1);
        } else if (url.startsWith("kedouinc://couponList")) {
            intent = IntentUtils.getCouponManagerIntent(mContext, 0);
        } else if (url.startsWith("kedouinc://teacherCenter")) {
            intent = IntentUtils.getTeacherCenterIntent(mContext, Long.parseLong(paramsMap.get("userId")));
        } else if (url.startsWith("kedouinc://signedCourse")) {
            // Built from a Router path string rather than an IntentUtils factory.
            intent = Router.buildPostcard("/live/signed_course").getIntent(mContext);
        } else if (url.startsWith("kedouinc://live/lecturercertification")) {
            intent = IntentUtils.getCertificationLecturerIntent(mContext);
        } else if (url.startsWith("kedouinc://live/courseItemPlaza")) {
            intent = IntentUtils.getIndexPageIntent(mContext, 1);
        } else if (url.startsWith("kedouinc://live/liveTeacherStore")) {
            intent = IntentUtils.getLecturerShopIntent(mContext, Long.valueOf(Long.parseLong(paramsMap.get("teacherId"))));
        } else if (url.startsWith("kedouinc://live/courseItemDetail")) {
            intent = IntentUtils.getTeachShopDetailIntent(mContext, Long.parseLong(paramsMap.get("courseItemId")));
        } else if (url.startsWith("kedouinc://user/privateChat")) {
            intent = IntentUtils.getPrivateChatIntent(mContext, Long.parseLong(paramsMap.get("userId")), (PrivateChatAnalyze) null);
        }
        return intent;
    }

    /**
     * 判断是不是应用内自定义url
     */
    public static boolean isInternalUrl(String url) {
        // Null or empty is false; otherwise true for the kedouinc: scheme or when RoutePaths says
        // the URL is under its base URL.
        return StringUtils2.isNotEmpty(url) && (url.startsWith("kedouinc:") || RoutePaths.isUnderBaseUrl(url));
    }

    /**
     * 应用内路由能处理的url，同 isInternalUrl
     */
    public static boolean isAppRouteUrl(String url) {
        return isInternalUrl(url);
    }

    /**
     * Delegates to isInternalUrl, so it follows any change to that rule.
     */
    public static boolean isRouteUrl(String url) {
        return isInternalUrl(url);
    }

    /**
     * 判断是不是finger协议自定义url
     */
    public static boolean isFingerUrl(String url) {
        return StringUtils2.isNotEmpty(url) && url.startsWith("finger:");
    }


    public static HashMap<String, String> parseQueryParams(String url) {
        HashMap<String, String> querys = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return querys;
        }
        try {
            // With no '?', indexOf gives -1, so the whole URL is parsed as the query string.
            String params = url.substring(url.indexOf("?") + 1);
            String[] paramsarr = params.split("&");
            for (String param : paramsarr) {
                int sym = param.indexOf("=");
                // A parameter without '=', or one starting with '=', is kept as an undecoded key
                // with a null value.
                String key = sym > 0 ? URLDecoder.decode(param.substring(0, sym), "UTF-8") : param;
                // The pre-increment moves sym past '=' before the length check. So "a=" gives key
                // "a" with value null rather than an empty string, while "a=1" gives "1".
                String value = sym > 0 && param.length() > ++sym ? URLDecoder.decode(param.substring(sym), "UTF-8") : null;
                // Repeated keys overwrite, so the last occurrence wins.
                querys.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return querys;
        }

        return querys;
    }

    public static boolean isPopViewUrl(String url) {
        HashMap<String, String> paramsMap = DeepLinkUtils.parseQueryParams(url);
        // Only the exact value "1" counts; a bare isPopView with no value, or any other value,
        // gives false.
        return paramsMap.containsKey(POP_VIEW_PARAM) && "1".equals(paramsMap.get(POP_VIEW_PARAM));
    }

    public static ShareForward parseShareForward(String shareStr){
        return JSON.parseObject(shareStr, ShareForward.class);
    }
}
