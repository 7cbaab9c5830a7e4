/*
 * Builds a new Retrofit instance on every call, using the base address the caller passes and
 * reading JSON with Gson. ApiService calls then give the endpoint address of each request through
 * @Url.
 */
package com.dorvalix.videodownloaderapp.apis;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's content API for a base address from the remote config.
 */
public class ApiClient {
    /**
     * A client kept by callers that build their own (SkitsLoadTask); getClient does not use it.
     */
    public static Retrofit retrofit;

    /**
     * A client for baseUrl (for example config gmBase) that reads JSON with Gson.
     */
    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
