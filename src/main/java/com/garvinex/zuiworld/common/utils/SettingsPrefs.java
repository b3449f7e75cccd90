/*
 * Wraps one preference file, settings.pref, behind static getters and setters for login data, the
 * server base URL, patch bookkeeping, feedback-card and like counters, cached JSON lists and
 * splash ad data. init must run before any other accessor, because each one goes through the
 * helper it creates. Every getter supplies its own default for a missing key. The key strings tie
 * stored values together across launches, so renaming a key loses whatever was saved under it. The
 * login-screen flag lives only in a static field and resets when the process restarts.
 */
package com.garvinex.zuiworld.common.utils;

import android.content.Context;

import com.garvinex.library.utils.prefs.PreferencesHelper;
import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPrefs {

    /**
     * Used only to obtain the PreferencesHelper in init.
     */
    private static Context context;
    /**
     * Null until init runs, and every persisted accessor dereferences it.
     */
    private static PreferencesHelper prefs;
    private static boolean loginShowing;

    public static void init(Context context) {
        SettingsPrefs.context = context;
        prefs = PreferencesHelper.getInstance(SettingsPrefs.context, "settings.pref");
    }

    /**
     * True only when the stored user JSON yields a uid above zero. With nothing stored or with
     * unparseable JSON, the answer comes from the default uid of a new UserModel.
     */
    public static boolean hasLoginUser() {
        return getUserInfo().getUid() > 0;
    }

    /**
     * An empty stored string and JSON that fails to parse both fall back to a new UserModel, so
     * callers see the same result for no saved user and for corrupt data.
     */
    public static UserModel getUserInfo() {
        String str = getLoginUserInfo();
        UserModel model;
        if (str.equals("")) {
            model = new UserModel();
        } else {
            try {
                model = UserModel.fromJson(new JSONObject(str));
            } catch (JSONException e) {
                model = new UserModel();
            }
        }
        return model;
    }

    public static void setLoginUserToken(String token) {
        prefs.putString("login_user_token", token);
    }

    public static String getLoginUserToken() {
        return prefs.getString("login_user_token", "");
    }

    public static void setLoginUserInfo(String json) {
        prefs.putString("login_user_info", json);
    }

    /**
     * Stores an empty string rather than removing the key, which getUserInfo treats the same as
     * nothing saved. The login token is a separate key and is left as it was.
     */
    public static void clearLoginUserInfo() {
        prefs.putString("login_user_info", "");
    }

    public static String getLoginUserInfo() {
        return prefs.getString("login_user_info", "");
    }

    public static void setApiBaseUrl(String apiBaseUrl) {
        prefs.putString("api_base_url", apiBaseUrl);
    }

    /**
     * When nothing has been saved, the built-in base URL is returned; a value stored with
     * setApiBaseUrl replaces it on later launches.
     */
    public static String getApiBaseUrl() {
        return prefs.getString("api_base_url", "http://www.app.example/");
    }

    /**
     * Set by the login screen while it is open; kept in memory only.
     */
    public static void setLoginShowing(boolean showing) {
        loginShowing = showing;
    }

    public static boolean isLoginShowing() {
        return loginShowing;
    }

    public static void setForceUpdate(boolean forceUpdate) {
        prefs.putBoolean("force_update", forceUpdate);
    }

    public static void setLastPatchJson(String patch) {
        prefs.putString("last_patch_json", patch);
    }

    public static String getLastPatchJson() {
        return prefs.getString("last_patch_json", "");
    }

    /**
     * Kept under its own key, apart from the last patch JSON, and empty when nothing has been
     * recorded.
     */
    public static void setApplyPatchFailedPatchMd5(String md5) {
        prefs.putString("apply_patch_failed_patch_md5", md5);
    }

    public static String getApplyPatchFailedPatchMd5() {
        return prefs.getString("apply_patch_failed_patch_md5", "");
    }

    public static void setIWantBuyWxDesc(String str) {
        prefs.putString("i_want_buy_wx_desc", str);
    }

    public static String getIWantBuyWxDesc() {
        return prefs.getString("i_want_buy_wx_desc", "");
    }

    public static void setFirstOpenApp(boolean firstOpenApp) {
        prefs.putBoolean("is_first_open_app", firstOpenApp);
    }

    /**
     * Defaults to true, so a fresh install reads as a first open until false is stored.
     */
    public static boolean isFirstOpenApp() {
        return prefs.getBoolean("is_first_open_app", true);
    }

    public static void setClickFeedbackCardCloseTimes(int clickFeedbackCardCloseTimes) {
        prefs.putInt("click_feedback_card_close_times", clickFeedbackCardCloseTimes);
    }

    public static int getClickFeedbackCardCloseTimes() {
        return prefs.getInt("click_feedback_card_close_times", 0);
    }

    /**
     * Nothing here resets the per-day counters when the last open date changes. Callers must
     * compare dates and store 0 themselves.
     */
    public static void setCloseFeedbackCardOpenTimesByDay(int openTimesByDay) {
        prefs.putInt("close_feedback_card_open_times_by_day", openTimesByDay);
    }

    public static int getCloseFeedbackCardOpenTimesByDay() {
        return prefs.getInt("close_feedback_card_open_times_by_day", 0);
    }

    public static void setLastOpenDate(String lastOpenDate) {
        prefs.putString("last_open_date", lastOpenDate);
    }

    public static String getLastOpenDate() {
        return prefs.getString("last_open_date", "");
    }

    public static void setMessageCount(int count) {
        prefs.putInt("message_count", count);
    }

    public static int getMessageCount() {
        return prefs.getInt("message_count", 0);
    }

    public static void setClickFeedbackCardClose(boolean isClick) {
        prefs.putBoolean("is_click_feedback_card_close", isClick);
    }

    public static boolean isClickFeedbackCardClose() {
        return prefs.getBoolean("is_click_feedback_card_close", false);
    }

    public static void setClickFeedbackCardItem(boolean isClick) {
        prefs.putBoolean("is_click_feedback_card_item", isClick);
    }

    public static boolean isClickFeedbackCardItem() {
        return prefs.getBoolean("is_click_feedback_card_item", false);
    }

    public static void setFirstClickLike(boolean isFirstClickLike) {
        prefs.putBoolean("is_first_click_like", isFirstClickLike);
    }

    public static boolean isFirstClickLike() {
        // Defaults to true, like isFirstOpenApp, until a first like is recorded.
        return prefs.getBoolean("is_first_click_like", true);
    }

    public static void setFirstClickLikeRecommendId(String id) {
        prefs.putString("first_click_like_recommend_id", id);
    }

    public static String getFirstClickLikeRecommendId() {
        return prefs.getString("first_click_like_recommend_id", "");
    }

    public static void setFirstClickLikeRecommendType(int type) {
        prefs.putInt("first_click_like_recommend_type", type);
    }

    public static int getFirstClickLikeRecommendType() {
        // A value of -1 means no type has been saved; the matching id defaults to the empty
        // string.
        return prefs.getInt("first_click_like_recommend_type", -1);
    }

    public static void setHasRequestPermission(boolean hasRequestPermission) {
        prefs.putBoolean("has_request_permission", hasRequestPermission);
    }

    public static boolean getHasRequestPermission() {
        return prefs.getBoolean("has_request_permission", false);
    }

    public static void setLastUpdateDailyArticleTime(long lastUpdateDailyArticleTime) {
        prefs.putLong("last_update_daily_article_time", lastUpdateDailyArticleTime);
    }

    public static long getLastUpdateDailyArticleTime() {
        // Returns 0 when no time has been saved, so any stored time compares as later.
        return prefs.getLong("last_update_daily_article_time", 0L);
    }

    public static void setHasSeenGuideVideo(boolean hasSeenGuideVideo) {
        prefs.putBoolean("has_seen_guide_video", hasSeenGuideVideo);
    }

    public static boolean hasSeenGuideVideo() {
        return prefs.getBoolean("has_seen_guide_video", false);
    }

    public static void setCachedCategoriesJson(String json) {
        prefs.putString("cached_categories_json", json);
    }

    public static String getCachedCategoriesJson() {
        return prefs.getString("cached_categories_json", "");
    }

    public static void setCachedDesignerCategoriesJson(String json) {
        prefs.putString("cached_designer_categories_json", json);
    }

    public static String getCachedDesignerCategoriesJson() {
        return prefs.getString("cached_designer_categories_json", "");
    }

    public static void setOpenTimesByDay(int openTimesByDay) {
        prefs.putInt("open_times_by_day", openTimesByDay);
    }

    public static int getOpenTimesByDay() {
        return prefs.getInt("open_times_by_day", 0);
    }

    public static void setCachedSalesActivityTabsJson(String json) {
        prefs.putString("cached_sales_activity_tabs_json", json);
    }

    public static String getCachedSalesActivityTabsJson() {
        return prefs.getString("cached_sales_activity_tabs_json", "");
    }

    public static void setAdSplashLinkUrl(String str) {
        prefs.putString("ad_splash_link_url", str);
    }

    public static String getAdSplashLinkUrl() {
        return prefs.getString("ad_splash_link_url", "");
    }

    public static void setAdSplashAppId(int id) {
        prefs.putInt("ad_splash_app_id", id);
    }

    public static int getAdSplashAppId() {
        // A value of -1 means no splash ad id has been saved.
        return prefs.getInt("ad_splash_app_id", -1);
    }

    // 获取/设置推荐模块推荐商品 广告数据
    public static void setLastRecommendProductAdJson(String json) {
        // The key is spelled without the n in recommend. Changing it would stop reading ad data
        // already saved under this key.
        prefs.putString("last_recommed_product_ad_json", json);
    }

    public static String getLastRecommendProductAdJson() {
        return prefs.getString("last_recommed_product_ad_json", "");
    }
}
