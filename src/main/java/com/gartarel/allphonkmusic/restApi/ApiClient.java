package com.gartarel.allphonkmusic.restApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for WebApi.Api.BASE_URL once and hands the same one to every caller.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit createAPI() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WebApi.Api.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
