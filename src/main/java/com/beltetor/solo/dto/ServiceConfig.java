/*
 * Holds client settings that arrive from the server as a flat string map, with built-in defaults,
 * and shares them through one process-wide instance. getInstance creates that instance once,
 * either from the copy AppPreferences returns or from the defaults. parseMapToObj later merges a
 * new map into it in place, converting numbers with parseInt and parseLong and nested lists and
 * objects with fastjson. Getters mostly return fields as stored, while getFirst_show_test_page,
 * hideLive and getProGuideShowVideo turn string or integer flags into booleans.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ServiceConfig implements Serializable {

    /**
     * Shared instance, null until the first getInstance call; afterwards no code in this class
     * replaces it, it is only mutated in place.
     */
    private static ServiceConfig instance;

    /**
     * Default instrument choices as id/name pairs, parsed from an embedded JSON array whenever an
     * object is constructed; a non-empty live_course_instrument_enum value in the map replaces the
     * whole list.
     */
    private List<IdNamePair> live_course_instrument_enum = JSON.parseArray("[{\"id\":1,\"name\":\"民谣吉他\"},{\"id\":2,\"name\":\"古典吉他\"},{\"id\":3,\"name\":\"电吉他\"},{\"id\":4,\"name\":\"尤克里里\"},{\"id\":5,\"name\":\"贝斯\"},{\"id\":6,\"name\":\"鼓/打击乐\"},{\"id\":7,\"name\":\"黑白键\"},{\"id\":8,\"name\":\"民乐\"},{\"id\":9,\"name\":\"声乐\"},{\"id\":10,\"name\":\"其他乐器\"}]", IdNamePair.class);
    /**
     * Same pattern for the target-audience choices, replaced as a whole by the
     * live_course_target_audience_enum key.
     */
    private List<IdNamePair> live_course_target_audience_enum = JSON.parseArray("[{\"id\":1,\"name\":\"所有人\"},{\"id\":2,\"name\":\"零基础入门\"},{\"id\":3,\"name\":\"初级,进阶提高\"},{\"id\":4,\"name\":\"中高级,Get炫技才艺\"}]", IdNamePair.class);
    /**
     * Show flags held as raw strings with default "0"; unlike first_show_test_page, no helper here
     * converts them, so callers compare the text themselves.
     */
    public String module_order_show = "0";
    public String module_address_show = "0";
    //TV 扫描
    public String tv_scan_show = "0";
    //版本
    public String version = "0";
    /**
     * Parsed with Integer.parseInt during a refresh, so a value such as "1" becomes 1, while
     * non-numeric text throws and stops the rest of the merge.
     */
    public Integer force_client_update = 0;

    //图片的HOST
    public String common_pic_host = EnvironmentUtils.getImageBaseUrl();

    /**
     * Neither share text has a key in parseMapToObj, so only their setters change them.
     */
    public String live_course_signup_end_share_content = "分享给小伙伴邀TA共同体验";
    public String live_course_teacher_publish_end_share_content = "听说，爱分享的老师赚更多喔";

    /**
     * Changed only through its setter, because parseMapToObj reads no key for it, unlike the
     * teacher-home and heartbeat values below.
     */
    public Integer live_can_start_early_time = 15;
    public Integer module_teacher_home_show = 1;
    /**
     * Both heartbeat intervals are parsed as integers from their own keys and keep these defaults
     * when the key is absent or empty.
     */
    public Integer live_host_heartbeat_interval_time = 15;
    public Integer live_calling_user_heartbeat_interval_time = 10;
    public String async_prepare_chapter_file_error = "文件已损坏,请删除后重新下载";

    /**
     * parseMapToObj never writes this field; the live_effect_download_url key is stored into
     * effectUrl, so this keeps "" unless its setter is called.
     */
    public String live_effect_download_url = "";

    /**
     * Read with Long.parseLong, so the map must hold a plain decimal integer for it.
     */
    public Long market_last_update_time = 0L;
    public Integer live_network_interval_second = 180;

    //为1时隐藏直播
    public Integer not_display_entertainment = 0;

    public Integer training_communication_validate = 1;

    /**
     * getProGuideShowVideo treats only the value 1 as on; the default 0 and any other number read
     * as off.
     */
    public Integer pro_grading_immersive_guide = 0;

    public Integer signup_not_bound_phone = 0;

    /**
     * Promotion payloads decoded by fastjson from JSON text in the map. Unlike the scalar
     * settings, each is set back to null by a refresh whose map lacks its key, so callers must
     * expect null.
     */
    public LivePromotionResponse course_detail_subscript_promotion;
    public LivePromotionResponse course_detail_popup_promotion;
    public LivePromotionResponse home_page_popup_promotion;
    public LivePromotionResponse purse_promotion;
    public LivePromotionResponse charge_promotion;
    public LivePromotionResponse course_pay_complete_promotion;
    public LivePromotionResponse audition_promotion;

    /**
     * The two help-post ids start equal and are overridden independently, each only when its own
     * key is present and non-empty.
     */
    public Long tune_help_posts_id = 23356L;
    public Long metronome_help_posts_id = 23356L;

    /**
     * Kept as text; getFirst_show_test_page turns it into a flag.
     */
    public String first_show_test_page = "1";
    public String auto_grading_label = "暂时跳过";

    /**
     * Icon popup data, cleared to null by a refresh that lacks home_page_popup, just like the
     * promotion fields.
     */
    public CommonIconResponse home_page_popup;

    public Integer reminded_time = 20;

    /**
     * Builds the shared config lazily under the class lock, so concurrent first callers load it
     * only once. The stored copy from AppPreferences is preferred, and a default-valued object is
     * created only when that lookup yields null. Later calls return the same object without
     * reloading it, so updates come only from parseMapToObj or the setters.
     */
    public static ServiceConfig getInstance() {
        synchronized (ServiceConfig.class) {
            if (instance == null) {
                instance = AppPreferences.getServiceConfig(AppActivityTracker.getApplication());

                if (instance == null) {
                    instance = new ServiceConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Returns true only when the stored text equals "1"; "0", "true" or any other string gives
     * false. The setter takes the raw string, so reading and writing use different types.
     */
    public Boolean getFirst_show_test_page() {
        return first_show_test_page.equals("1");
    }

    public void setFirst_show_test_page(String first_show_test_page) {
        this.first_show_test_page = first_show_test_page;
    }

    public void setAuto_grading_label(String auto_grading_label) {
        this.auto_grading_label = auto_grading_label;
    }

    public LivePromotionResponse getHome_page_popup_promotion() {
        return home_page_popup_promotion;
    }

    public LivePromotionResponse getAudition_promotion() {
        return audition_promotion;
    }

    public CommonIconResponse getHome_page_popup() {
        return home_page_popup;
    }

    public void setHome_page_popup(CommonIconResponse home_page_popup) {
        this.home_page_popup = home_page_popup;
    }

    public Long getTune_help_posts_id() {
        return tune_help_posts_id;
    }

    public void setTune_help_posts_id(Long tune_help_posts_id) {
        this.tune_help_posts_id = tune_help_posts_id;
    }

    public Long getMetronome_help_posts_id() {
        return metronome_help_posts_id;
    }

    public void setMetronome_help_posts_id(Long metronome_help_posts_id) {
        this.metronome_help_posts_id = metronome_help_posts_id;
    }

    public Integer getLive_network_interval_second() {
        return live_network_interval_second;
    }

    public void setLive_network_interval_second(Integer live_network_interval_second) {
        this.live_network_interval_second = live_network_interval_second;
    }

    /**
     * True only when not_display_entertainment is exactly 1; the Integer is unboxed for the
     * comparison.
     */
    public boolean hideLive() {
        return not_display_entertainment == 1;
    }

    public Integer getTraining_communication_validate() {
        return training_communication_validate;
    }


    public boolean getProGuideShowVideo() {
        return pro_grading_immersive_guide == 1;
    }

    /**
     * Filled from the live_effect_download_url key and has no default, so it stays null until a
     * refresh sends that key or setEffectUrl runs.
     */
    public String effectUrl;

    public String getEffectUrl() {
        return effectUrl;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    public LivePromotionResponse getCourse_detail_subscript_promotion() {
        return course_detail_subscript_promotion;
    }

    public LivePromotionResponse getCourse_detail_popup_promotion() {
        return course_detail_popup_promotion;
    }

    public LivePromotionResponse getPurse_promotion() {
        return purse_promotion;
    }

    public LivePromotionResponse getCharge_promotion() {
        return charge_promotion;
    }

    public LivePromotionResponse getCourse_pay_complete_promotion() {
        return course_pay_complete_promotion;
    }

    public Long getMarket_last_update_time() {
        return market_last_update_time;
    }

    public void setMarket_last_update_time(Long market_last_update_time) {
        this.market_last_update_time = market_last_update_time;
    }

    public String getAsync_prepare_chapter_file_error() {
        return async_prepare_chapter_file_error;
    }

    public void setAsync_prepare_chapter_file_error(String async_prepare_chapter_file_error) {
        this.async_prepare_chapter_file_error = async_prepare_chapter_file_error;
    }

    public Integer getLive_host_heartbeat_interval_time() {
        return live_host_heartbeat_interval_time;
    }

    public void setLive_host_heartbeat_interval_time(Integer live_host_heartbeat_interval_time) {
        this.live_host_heartbeat_interval_time = live_host_heartbeat_interval_time;
    }

    public Integer getLive_calling_user_heartbeat_interval_time() {
        return live_calling_user_heartbeat_interval_time;
    }

    public void setLive_calling_user_heartbeat_interval_time(Integer live_calling_user_heartbeat_interval_time) {
        this.live_calling_user_heartbeat_interval_time = live_calling_user_heartbeat_interval_time;
    }

    public String getLive_course_teacher_publish_end_share_content() {
        return live_course_teacher_publish_end_share_content;
    }

    public void setLive_course_teacher_publish_end_share_content(String live_course_teacher_publish_end_share_content) {
        this.live_course_teacher_publish_end_share_content = live_course_teacher_publish_end_share_content;
    }

    public Integer getModule_teacher_home_show() {
        return module_teacher_home_show;
    }

    public void setModule_teacher_home_show(Integer module_teacher_home_show) {
        this.module_teacher_home_show = module_teacher_home_show;
    }

    public Integer getLive_can_start_early_time() {
        return live_can_start_early_time;
    }

    public void setLive_can_start_early_time(Integer live_can_start_early_time) {
        this.live_can_start_early_time = live_can_start_early_time;
    }

    public String getModule_order_show() {
        return module_order_show;
    }

    public void setModule_order_show(String module_order_show) {
        this.module_order_show = module_order_show;
    }

    public String getModule_address_show() {
        return module_address_show;
    }

    public void setModule_address_show(String module_address_show) {
        this.module_address_show = module_address_show;
    }

    public String getTv_scan_show() {
        return tv_scan_show;
    }

    public void setTv_scan_show(String tv_scan_show) {
        this.tv_scan_show = tv_scan_show;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getForce_client_update() {
        return force_client_update;
    }

    public void setForce_client_update(Integer force_client_update) {
        this.force_client_update = force_client_update;
    }

    /**
     * Merges a server key/value map into this object in place. String and numeric settings change
     * only when their key is present and non-empty, so earlier values survive; the promotion
     * objects and home_page_popup are instead reset to null when their key is absent. Keys are
     * handled top to bottom, so an uncaught exception from a number or JSON parse leaves the
     * fields before it updated and those after it untouched. service_config must not be null. The
     * annotation excludes the method from fastjson serialization.
     */
    @JSONField(serialize = false)
    public void parseMapToObj(HashMap<String, String> service_config) {
        if (notEmpty(service_config, "version")) this.version = service_config.get("version");
        if (notEmpty(service_config, "tv_scan_show")) this.tv_scan_show = service_config.get("tv_scan_show");
        if (notEmpty(service_config, "module_address_show"))
            this.module_address_show = service_config.get("module_address_show");
        if (notEmpty(service_config, "module_order_show"))
            this.module_order_show = service_config.get("module_order_show");

        // The received array replaces the default list entirely rather than being merged with it.
        if (notEmpty(service_config, "live_course_instrument_enum"))
            this.live_course_instrument_enum = JSON.parseArray(service_config.get("live_course_instrument_enum"), IdNamePair.class);

        if (notEmpty(service_config, "live_course_target_audience_enum"))
            this.live_course_target_audience_enum = JSON.parseArray(service_config.get("live_course_target_audience_enum"), IdNamePair.class);

        if (notEmpty(service_config, "force_client_update"))
            this.force_client_update = Integer.parseInt(service_config.get("force_client_update"));
        if (notEmpty(service_config, "common_pic_host"))
            this.common_pic_host = service_config.get("common_pic_host");

        if (notEmpty(service_config, "module_teacher_home_show"))
            this.module_teacher_home_show = Integer.parseInt(service_config.get("module_teacher_home_show"));

        if (notEmpty(service_config, "live_host_heartbeat_interval_time"))
            this.live_host_heartbeat_interval_time = Integer.parseInt(service_config.get("live_host_heartbeat_interval_time"));

        if (notEmpty(service_config, "live_calling_user_heartbeat_interval_time"))
            this.live_calling_user_heartbeat_interval_time = Integer.parseInt(service_config.get("live_calling_user_heartbeat_interval_time"));
        if (notEmpty(service_config, "async_prepare_chapter_file_error"))
            this.async_prepare_chapter_file_error = service_config.get("async_prepare_chapter_file_error");

        if (notEmpty(service_config, "market_last_update_time"))
            this.market_last_update_time = Long.parseLong(service_config.get("market_last_update_time"));

        if (notEmpty(service_config, "reminded_time"))
            this.reminded_time = Integer.parseInt(service_config.get("reminded_time"));

        // This is the only promotion parsed inside try/catch: text that fastjson cannot decode
        // sets the field to null instead of aborting the merge.
        if (notEmpty(service_config, "course_detail_subscript_promotion")) {
            try {
                this.course_detail_subscript_promotion = JSON.parseObject(service_config.get("course_detail_subscript_promotion"), LivePromotionResponse.class);
            } catch (Exception e) {
                this.course_detail_subscript_promotion = null;
            }
        } else {
            this.course_detail_subscript_promotion = null;
        }

        // These promotions have no catch, so malformed JSON throws out of the method and the keys
        // after it are not applied.
        if (notEmpty(service_config, "course_detail_popup_promotion"))
            this.course_detail_popup_promotion = JSON.parseObject(service_config.get("course_detail_popup_promotion"), LivePromotionResponse.class);
        else
            this.course_detail_popup_promotion = null;

        if (notEmpty(service_config, "home_page_popup_promotion"))
            this.home_page_popup_promotion = JSON.parseObject(service_config.get("home_page_popup_promotion"), LivePromotionResponse.class);
        else
            this.home_page_popup_promotion = null;

        if (notEmpty(service_config, "purse_promotion"))
            this.purse_promotion = JSON.parseObject(service_config.get("purse_promotion"), LivePromotionResponse.class);
        else
            this.purse_promotion = null;

        if (notEmpty(service_config, "charge_promotion"))
            this.charge_promotion = JSON.parseObject(service_config.get("charge_promotion"), LivePromotionResponse.class);
        else
            this.charge_promotion = null;

        if (notEmpty(service_config, "course_pay_complete_promotion"))
            this.course_pay_complete_promotion = JSON.parseObject(service_config.get("course_pay_complete_promotion"), LivePromotionResponse.class);
        else
            this.course_pay_complete_promotion = null;

        if (notEmpty(service_config, "audition_promotion"))
            this.audition_promotion = JSON.parseObject(service_config.get("audition_promotion"), LivePromotionResponse.class);
        else
            this.audition_promotion = null;

        if (notEmpty(service_config, "live_effect_download_url"))
            this.effectUrl = service_config.get("live_effect_download_url");

        if (notEmpty(service_config, "live_network_interval_second")) {
            this.live_network_interval_second = Integer.parseInt(service_config.get("live_network_interval_second"));
        }
        // The help-post ids keep their current values when absent, while home_page_popup just
        // below is cleared.
        if (notEmpty(service_config, "tune_help_posts_id")) {
            this.tune_help_posts_id = Long.parseLong(service_config.get("tune_help_posts_id"));
        }

        if (notEmpty(service_config, "home_page_popup")) {
            this.home_page_popup = JSON.parseObject(service_config.get("home_page_popup"), CommonIconResponse.class);

        } else {
            this.home_page_popup = null;
        }

        if (notEmpty(service_config, "metronome_help_posts_id")) {
            this.metronome_help_posts_id = Long.parseLong(service_config.get("metronome_help_posts_id"));
        }

        if (notEmpty(service_config, "not_display_entertainment")) {
            this.not_display_entertainment = Integer.parseInt(service_config.get("not_display_entertainment"));
        }

        if (notEmpty(service_config, "training_communication_validate")) {
            this.training_communication_validate = Integer.parseInt(service_config.get("training_communication_validate"));
        }

        if (notEmpty(service_config, "pro_grading_immersive_guide")) {
            this.pro_grading_immersive_guide = Integer.parseInt(service_config.get("pro_grading_immersive_guide"));
        }

        if (notEmpty(service_config, "signup_not_bound_phone")) {
            this.signup_not_bound_phone = Integer.parseInt(service_config.get("signup_not_bound_phone"));
        }

        // Only a non-empty value replaces the text, so the default "1" stays unless the server
        // sends another string.
        if (notEmpty(service_config, "first_show_test_page")) {
            this.first_show_test_page = service_config.get("first_show_test_page");
        }
        if (notEmpty(service_config, "auto_grading_label")) {
            this.auto_grading_label = service_config.get("auto_grading_label");
        }
    }

    public Integer getSignup_not_bound_phone() {
        return signup_not_bound_phone;
    }

    public String getAuto_grading_label() {
        return auto_grading_label;
    }

    public String getLive_course_signup_end_share_content() {
        return live_course_signup_end_share_content;
    }

    public void setLive_course_signup_end_share_content(String live_course_signup_end_share_content) {
        this.live_course_signup_end_share_content = live_course_signup_end_share_content;
    }

    /**
     * Looks up the key once and passes the value to StringUtils2.isNotEmpty for the test.
     * HashMap.get returns null for an absent key, so absence and emptiness both go through that
     * one call. Also excluded from fastjson serialization.
     */
    @JSONField(serialize = false)
    boolean notEmpty(HashMap<String, String> service_config, String key) {
        return StringUtils2.isNotEmpty(service_config.get(key));
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes the shared configuration.
     */
    public List<IdNamePair> getLive_course_instrument_enum() {
        return live_course_instrument_enum;
    }

    public void setLive_course_instrument_enum(List<IdNamePair> live_course_instrument_enum) {
        this.live_course_instrument_enum = live_course_instrument_enum;
    }

    public List<IdNamePair> getLive_course_target_audience_enum() {
        return live_course_target_audience_enum;
    }

    public void setLive_course_target_audience_enum(List<IdNamePair> live_course_target_audience_enum) {
        this.live_course_target_audience_enum = live_course_target_audience_enum;
    }

    /**
     * Starts from EnvironmentUtils.getImageBaseUrl() at construction; a non-empty common_pic_host
     * map value replaces it.
     */
    public String getCommon_pic_host() {
        return common_pic_host;
    }

    public void setCommon_pic_host(String common_pic_host) {
        this.common_pic_host = common_pic_host;
    }

    /**
     * Defaults to 20 and is replaced by the integer parsed from the reminded_time key.
     */
    public Integer getReminded_time() {
        return reminded_time;
    }

    public void setReminded_time(Integer reminded_time) {
        this.reminded_time = reminded_time;
    }

    /**
     * Returns the field that parseMapToObj never fills; the server-sent URL is read through
     * getEffectUrl.
     */
    public String getLive_effect_download_url() {
        return live_effect_download_url;
    }

    public void setLive_effect_download_url(String live_effect_download_url) {
        this.live_effect_download_url = live_effect_download_url;
    }
}
