/*
 * When the device reports no connected network, rewrites the request's cache control so OkHttp
 * serves it only from its cache, accepting entries up to seven days stale. When online, the
 * request passes through unchanged.
 */
package com.dranotix.voltron;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An application interceptor: with no network, a request is answered from the HTTP cache only,
 * with answers up to a week old.
 */
class OfflineCacheInterceptor implements Interceptor {

    private static final int MAX_STALE_DAYS = 7;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With onlyIfCached, OkHttp does not touch the network and answers with a 504 if nothing
        // usable is cached.
        if (!isOnline()) {
            request = request.newBuilder()
                    .cacheControl(new CacheControl.Builder()
                            .onlyIfCached()
                            .maxStale(MAX_STALE_DAYS, TimeUnit.DAYS)
                            .build())
                    .build();
        }
        return chain.proceed(request);
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) Voltron.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the device is treated as online, so requests go out
        // normally.
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
