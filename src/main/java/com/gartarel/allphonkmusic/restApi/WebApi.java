/*
 * Holds the server address, the request path templates and the header lines that ApiInterface's
 * annotations refer to. Fields of an interface are implicitly public static final, so each string
 * here is a compile-time constant, which annotation arguments require.
 */
package com.gartarel.allphonkmusic.restApi;

public interface WebApi {
    interface Api {

          String BASE_URL = "https://phonkmusic.example/";
         String CHECK="api/v1/check/{valid}";
            String API = "api/v1/";

            /**
             * Absolute media locations, built by appending a folder to BASE_URL, unlike the
             * relative api/v1/ templates below.
             */
            String SONG = BASE_URL + "song/";
        String VIDEO_URL = BASE_URL + "video/";
        String THUMB = BASE_URL + "images/";
        String WALLPAPER = BASE_URL + "wallpaper/";
        String PDF = BASE_URL + "pdf/";
        // request headers
        String CACHE = "Cache-Control: max-age=0";
        String USERAGENT = "Data-Agent: remobs";


        String SUBCAT = "api/v1/subcat/{cat}/{type}/{shortBy}";
        String SONG_POST_BY_CAT = "api/v1/SongPostbyCat/{scat}/{cat}/{id}/{type}/{page}/{shortBy}";
        String POST = "api/v1/post/{type}/{page}";
        String POST_BY_CAT = "api/v1/PostbyCat/{cat}/{type}/{page}/{shortBy}";
        String POST_SEARCH = "api/v1/post/{type}/{query}/{page}";
        String CAT = "api/v1/category/{shortBy}";
        String FEED_POST = "api/v1/feedpost/{shortBy}/{page}";
        String PromotionBanner = "api/v1/promotionBanner";
        String CONFIG = "api/v1/config";
        String INTROS = "api/v1/appIntro";
        String Valid = CHECK;


    }
}
