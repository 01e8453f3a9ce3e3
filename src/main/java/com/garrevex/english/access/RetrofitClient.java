/*
 * Builds one lazily created Retrofit instance on the base URL server() + "FinalApi/public/", with
 * Gson converting bodies, and hands out Api proxies from it. server() reads a system property on
 * every call, but this client reads it only once, when getInstance() first builds the instance.
 * Later changes reach new readers of server() but not this instance.
 */
package com.garrevex.english.access;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the account API (Api), built on first use. It also holds the single
 * server setting that every network caller of the app reads through server().
 */
public class RetrofitClient {

    private static RetrofitClient mInstance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The server root, ending in "/". The system property garrevex.server sets it; without it the
     * content server stand-in on this machine (stubs/server.py) is used.
     */
    public static String server() {
        return System.getProperty("garrevex.server", "http://127.0.0.1:18089/");
    }

    /**
     * Synchronized so that two threads arriving first do not build two instances.
     */
    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        // Each call returns a new proxy over the same Retrofit instance.
        return retrofit.create(Api.class);
    }
}
