/*
 * Holds a second lazily built Retrofit instance, separate from RetrofitClient's, with the same
 * base path and Gson converter, and returns Api proxies from it. Its base URL is fixed by the
 * server setting at the moment getInstance() first runs.
 */
package com.garrevex.english.access;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client Launch uses for the version check, on the same server setting as
 * RetrofitClient.
 */
public class RetrofitVersion {

    private static RetrofitVersion mInstance;
    private final Retrofit retrofit;

    private RetrofitVersion() {
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitVersion getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitVersion();
        }
        return mInstance;
    }

    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
