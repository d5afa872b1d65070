package com.dranotix.voltron;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For the web-service-proxy authentication, where the client certificate identifies the app: adds
 * the app's user agent, the accepted types and the language to every request.
 */
class TapWSProxyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request = original.newBuilder()
                .header(TapUWDInterceptor.NAME_USER_AGENT, Voltron.getUserAgent())
                .header(TapUWDInterceptor.NAME_ACCEPT, TapUWDInterceptor.VALUE_ACCEPT)
                .header(TapUWDInterceptor.NAME_CONTENT_TYPE, TapUWDInterceptor.VALUE_CONTENT_TYPE)
                .header(TapUWDInterceptor.NAME_LANGUAGE, TapUWDInterceptor.VALUE_LANGUAGE)
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    }
}
