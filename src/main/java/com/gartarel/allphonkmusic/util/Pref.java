package com.gartarel.allphonkmusic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartarel.allphonkmusic.model.ConfigResponse;

/**
 * SharedPreferences wrapper for the stored config, the ad-ready flag and the night mode. Each
 * config field is kept under its own key.
 */
public class Pref {

    private static final String PREF_NAME = "pref";

    /**
     * Key names, not values: getData(rewardType) returns the stored reward type, and
     * getinterstital() returns the value stored under the key interstital.
     */
    public final String rewardType = "rewardType";
    public final String interstital = "interstital";

    private static final String INTERSTITAL_TYPE = "interstitalType";
    private static final String INTERSTITAL_COUNT = "interstital_count";
    private static final String NATIVE_TYPE = "nativeType";
    private static final String NATIVE_COUNT = "native_count";
    private static final String NATIVE = "native";
    private static final String BANNER_TYPE = "bannerType";
    private static final String BANNER = "banner";
    private static final String BANNER_VIDEO = "bannervideo";
    private static final String REWARD_ID = "rewardID";
    private static final String START_APP_ID = "startAppid";
    private static final String UNITY_GAME_ID = "unityGameid";
    private static final String POST_SHARE = "postShare";
    private static final String AD_READY = "adReady";
    private static final String NIGHT_MODE = "nightMode";

    private final SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the config record from the server. A null string removes its key, so the getter
     * falls back to its default.
     */
    public void saveData(ConfigResponse.DataItem data) {
        preferences.edit()
                .putString(INTERSTITAL_TYPE, data.getInterstitalType())
                .putString(interstital, data.getInterstital())
                .putInt(INTERSTITAL_COUNT, data.getInterstitalCount())
                .putString(NATIVE_TYPE, data.getNativeType())
                .putInt(NATIVE_COUNT, data.getNative_count())
                .putString(NATIVE, data.getNativead())
                .putString(BANNER_TYPE, data.getBannerType())
                .putString(BANNER, data.getBanner())
                .putString(BANNER_VIDEO, data.getBannervideo())
                .putString(rewardType, data.getRewardType())
                .putString(REWARD_ID, data.getRewardID())
                .putString(START_APP_ID, data.getStartAppid())
                .putString(UNITY_GAME_ID, data.getUnityGameid())
                .putBoolean(POST_SHARE, data.isPostShare())
                .apply();
    }

    /**
     * Returns the string stored under key, or "" when there is none.
     */
    public String getData(String key) {
        return preferences.getString(key, "");
    }

    public String getinterstitalType() {
        return preferences.getString(INTERSTITAL_TYPE, Constant.OFF);
    }

    public String getinterstital() {
        return preferences.getString(interstital, "");
    }

    public int getinterstitalCount() {
        return preferences.getInt(INTERSTITAL_COUNT, 0);
    }

    public String getnativeType() {
        return preferences.getString(NATIVE_TYPE, Constant.OFF);
    }

    public int getnative_count() {
        return preferences.getInt(NATIVE_COUNT, 0);
    }

    public String getnativead() {
        return preferences.getString(NATIVE, "");
    }

    public String getbannerType() {
        return preferences.getString(BANNER_TYPE, Constant.OFF);
    }

    public String getbanner() {
        return preferences.getString(BANNER, "");
    }

    public String getbannervideo() {
        return preferences.getString(BANNER_VIDEO, Constant.OFF);
    }

    public String getrewardID() {
        return preferences.getString(REWARD_ID, "");
    }

    /**
     * Null when unset, so the SDK is not started without an id.
     */
    public String getstartAppid() {
        return preferences.getString(START_APP_ID, null);
    }

    /**
     * Null when unset, so the SDK is not started without an id.
     */
    public String getunityGameid() {
        return preferences.getString(UNITY_GAME_ID, null);
    }

    public boolean isPostShare() {
        return preferences.getBoolean(POST_SHARE, false);
    }

    /**
     * False until the config or the licence check says ads may run.
     */
    public boolean isAdReady() {
        return preferences.getBoolean(AD_READY, false);
    }

    public void setAdReady(boolean adReady) {
        preferences.edit().putBoolean(AD_READY, adReady).apply();
    }

    /**
     * "yes" or "no", or null when the user never chose.
     */
    public String getNightMode() {
        return preferences.getString(NIGHT_MODE, null);
    }

    /**
     * Written at once (commit), because the caller ends the process right after.
     */
    public void setNightMode(String mode) {
        preferences.edit().putString(NIGHT_MODE, mode).commit();
    }
}
