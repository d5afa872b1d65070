package com.dranotix.voltron;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One OkHttpClient for all units, so they share its connection pool and threads. Each unit
 * derives its own client from it with newBuilder().
 */
public final class OkHttpProvider {

    private static final long TIMEOUT_SECONDS = 30;
    private static OkHttpProvider instance;

    private OkHttpClient defaultOkhttpClient;

    private OkHttpProvider() {
    }

    public static synchronized OkHttpProvider getInstance() {
        if (instance == null) {
            instance = new OkHttpProvider();
        }
        return instance;
    }

    public synchronized OkHttpClient getDefaultOkhttpClient() {
        if (defaultOkhttpClient == null) {
            defaultOkhttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return defaultOkhttpClient;
    }
}
