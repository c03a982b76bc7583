/*
 * Keeps the user's favorite instrument as JSON under one preferences key and reads it back to
 * derive a display name and category id, falling back to defaults. It also sends a chosen
 * instrument to the server and decides when to open the evaluation guide page. A successful submit
 * replaces the cached profile's tags, opens the main page, and may open the guide. Both guide
 * paths set the shown-guide flag, so the guide appears at most once through these methods.
 */
package com.beltetor.solo.view.welcome.musicalpreference;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserTag;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.ArrayList;

public class MusicalPreferencesHelper {
    private static final String FAVORITE_INSTRUMENT_KEY = "favoriteInstrument";

    public static void submitFavoriteInstrument(final MusicalPreferencesBaseResponse response){
        ArrayList<UserTag> list = new ArrayList<>();
        // The single choice is sent as a one-element tag list built from its id and name.
        list.add(new UserTag(response.getId(),response.getName()));
        UserApi.getInstance().updateMusicalPreferences(list, UserSession.getInstance().getTokenUserId(), new OkHttpRequestCallBack<Void>() {

            @Override
            public void onBizSuccess(Void aVoid) {
                /**
                 * 本地数据更新
                 */
                UserProfile profile = UserSession.getInstance().getProfile();
                if(profile != null){
                    // The local profile's tags become a one-element list holding the response
                    // object itself, replacing any earlier tags.
                    ArrayList userTags = new ArrayList<>();
                    userTags.add(response);
                    profile.setUserTags(userTags);
                    UserSession.getInstance().setProfile(profile,true);
                }
                Router.buildPostcard("/app/main").navigation();

                // Unlike showEvaluationGuideIfNeeded, this path checks only the flag and VIP
                // status, not the service config or the profile's category levels.
                if (!AppPreferences.getHasShowedVipGuide() && CategoryPreferences.isVip()) {
                    Router.buildPostcard("/member/evaluation_guide")
                            .withLong("categoryId", CategoryPreferences.getCategoryId())
                            .navigation();
                }
                // The flag is set even when the guide was not opened, so a later
                // showEvaluationGuideIfNeeded call will skip it.
                AppPreferences.setHasShowedVipGuide(true);
            }
        });
    }

    public static void clearFavoriteInstrument(){
        // Writes an empty string rather than removing the key. getFavoriteInstrument treats empty
        // as absent and returns null.
        AppPreferences.setDefaultString(FAVORITE_INSTRUMENT_KEY,"");
    }

    /**
     * 进入主页判断是否要进入sc
     * NOTE 调起sc之后就把hasShowedVipGuide标识为true
     */
    public static void showEvaluationGuideIfNeeded(UserProfile profile) {
        // All four conditions must hold. The profile must be non-null, because its category level
        // list is read directly.
        if (!AppPreferences.getHasShowedVipGuide() && CategoryPreferences.isVip() &&
                ServiceConfig.getInstance().getFirst_show_test_page()
                && CollectionUtils.isEmpty(profile.getVipUserCategoryLevelResponseList())) {
            Router.buildPostcard("/member/evaluation_guide")
                    .withLong("categoryId", CategoryPreferences.getCategoryId())
                    .navigation();

            AppPreferences.setHasShowedVipGuide(true);
        }
    }

    /**
     * 取出用户保存的favoriteInstrument
     * Preference有 ->取出返回
     * Preferences无 ->返回null
     */
    public static MusicalPreferencesBaseResponse getFavoriteInstrument(){
        String fi = AppPreferences.getDefaultStringSync(FAVORITE_INSTRUMENT_KEY,"");
        if(!TextUtils.isEmpty(fi)){
            // The stored JSON is parsed into the concrete MusicalPreferencesResponse type and
            // returned through the base type.
            return JSONObject.parseObject(fi, MusicalPreferencesResponse.class);
        }
        return null;
    }


    /**
     * 保存到Preference文件中
     */
    public static void saveFavoriteInstrument(MusicalPreferencesBaseResponse resp){
        AppPreferences.setDefaultString(FAVORITE_INSTRUMENT_KEY, JSON.toJSONString(resp));
    }

    public static String getFavoriteInstrumentName(){
        MusicalPreferencesBaseResponse response = MusicalPreferencesHelper.getFavoriteInstrument();
        if(response!=null){
            return response.getName();
        }else{
            // This fixed name is returned whenever nothing has been saved or the saved value is
            // empty.
            return "民谣吉他";
        }
    }


    public static long getDefaultCategoryId(){
        // With nothing saved, the category id is 1.
        return MusicalPreferencesHelper.getCategoryIdOrDefault(1);
    }

    /**
     * The int default is widened to long on return. A saved instrument's category id always takes
     * precedence.
     */
    public static long getCategoryIdOrDefault(int defaultId) {
        MusicalPreferencesBaseResponse response = MusicalPreferencesHelper.getFavoriteInstrument();
        if(response != null){
            return response.getCategoryId();
        }else{
            return defaultId;
        }
    }


}
