/*
 * Process-wide values shared through static fields: action and screen keys, sort orders, mutable
 * state such as the current category and the interstitial trigger counter, cached lists, and the
 * network names that stored ad settings are compared against.
 */
package com.gartarel.allphonkmusic.util;

import com.gartarel.allphonkmusic.model.IntroResp;
import com.gartarel.allphonkmusic.model.PostResponse;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    public static String MAINTENANCE = "maintenance";
    public static String UPDATE = "update";
    public static final String LOCK_SCREEN = "lock_screen";
    public static final String HOME_SCREEN = "home_screen";
    public static final String LINK = "link";
    public static final String SHARE = "share";
    public static final String DOWNLOAD = "download";
    public static final String SET_WITH = "setwith";

    public static final String CAT = "cat";

    public static String SHORT_BY_RANDOM = "random";
    public static String SHORT_BY_LATEST = "DESC";
    public static String SHORT_BY_OLD = "ASC";
    public static String CAT_ID = "";
    public static String CAT_TITLE = "";
    public static String CAT_TYPE = "";
    /**
     * AdsManager.showInterstital compares this with the configured interstitial count; ad
     * callbacks reset it to 0 when an ad closes or displays.
     */
    public static int INT_COUNT = 0;
    public static int AdRequest = 0;
    public static String WALLPAPER_VIEW_TYPES = "";
    public static boolean isAdRequest = true;
    public static boolean FORCE_RTL = false;


    //ModelClass
    public static List<PostResponse> list = new ArrayList<>();

    public static List<IntroResp> Intros = new ArrayList<>();

    public static String POSTACTVY="";


    /*AdStrings*/
    public static final String OFF = "off";
    /**
     * These names are matched against the stored interstitial type in AdsManager's switch
     * statements, where unity and startapp are written as literals instead.
     */
    public static final String YANDEX = "yandex";
    public static final String FB = "fb";
    public static final String ADMOB = "admob";
    public static final String APPLOVIN = "applovin";
    public static final String BOTH = "both";

    public static String ACTIVE="on";
}
