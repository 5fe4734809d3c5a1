package com.gartarel.allphonkmusic.restApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for WebApi.Api.BASE_URL once and hands the same one to every caller.
 * Callbacks run on the main thread, where the callers touch their views.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit createAPI() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WebApi.Api.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
