/*
 * Declares the server's REST calls for Retrofit: each method fills one relative path template from
 * WebApi.Api with its @Path arguments. Except for the session check, each also sends the CACHE and
 * USERAGENT header lines. Replies are parsed into the model classes, mostly as lists of
 * PostResponse or CatResponse. A method only builds a Call, and no request is sent until that Call
 * is executed or enqueued.
 */
package com.gartarel.allphonkmusic.restApi;

import com.gartarel.allphonkmusic.model.BannerResponse;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.model.ConfigResponse;
import com.gartarel.allphonkmusic.model.IntroResp;
import com.gartarel.allphonkmusic.model.OtherResponse;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.WebApi.Api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET(Api.PromotionBanner)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<BannerResponse>> getHomeBanner();

    @GET(Api.SUBCAT)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<CatResponse>> getsubCat(@Path("cat") String cat,
                                      @Path("type") String type,
                                      @Path("shortBy") String shortBy);

    @GET(Api.CAT)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<CatResponse>> getCatData(@Path("shortBy") String shortBy);

    /**
     * Retrofit fills placeholders by name, not by position. The template starts {scat}/{cat}, so
     * getSongPostCat("a","b",5,"t",1,true) requests api/v1/SongPostbyCat/b/a/5/t/1/true, with the
     * boolean's text filling {shortBy}.
     */
    @GET(Api.SONG_POST_BY_CAT)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<PostResponse>> getSongPostCat(@Path("cat") String cat,
                                            @Path("scat") String scat,
                                            @Path("id") int id,
                                            @Path("type") String type,
                                            @Path("page") int page,
                                            @Path("shortBy") boolean shuffle);

    @GET(Api.FEED_POST)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<PostResponse>> getHomeFeed(@Path("shortBy") String shortBy,
                                         @Path("page") int page);

    @GET(Api.POST)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<PostResponse>> getPost(@Path("type") String type,
                                     @Path("page") int page);

    @GET(Api.POST_BY_CAT)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<PostResponse>> getPostCat(@Path("cat") String cat,
                                        @Path("type") String type,
                                        @Path("page") int page,
                                        @Path("shortBy") String shortBy);

    /**
     * The template order is type, query, page, so the query lands in the middle segment; Retrofit
     * URL-encodes it, turning a space into %20.
     */
    @GET(Api.POST_SEARCH)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<PostResponse>> getPostResult(@Path("query") String query,
                                           @Path("type") String type,
                                           @Path("page") int page);

    /**
     * Takes a complete URL at call time instead of a template, and sends none of the shared
     * headers.
     */
    @GET
    Call<OtherResponse> CheckSession(@Url String Url);

    @GET(Api.CONFIG)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<ConfigResponse> getConfig();

    @GET(Api.INTROS)
    @Headers({Api.CACHE,Api.USERAGENT})
    Call<List<IntroResp>> getIntro();
}
